/*
 * A concrete ResultMainBean<GamedetialMoreGiftData>, so the type argument can still be read from
 * this class.
 */
package com.lorrenia.mgps.rpc.com.join.mgps.dto;

import com.lorrenia.mgps.dto.GamedetialMoreGiftData;
import com.lorrenia.mgps.dto.ResultMainBean;

public class ResultMainBean_GamedetialMoreGiftData
    extends ResultMainBean<GamedetialMoreGiftData>
{

}
