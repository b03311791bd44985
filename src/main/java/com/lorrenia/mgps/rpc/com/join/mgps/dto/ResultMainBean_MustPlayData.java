/*
 * Fixes ResultMainBean's argument to MustPlayData in a concrete class.
 */
package com.lorrenia.mgps.rpc.com.join.mgps.dto;

import com.lorrenia.mgps.dto.MustPlayData;
import com.lorrenia.mgps.dto.ResultMainBean;

public class ResultMainBean_MustPlayData
    extends ResultMainBean<MustPlayData>
{

}
