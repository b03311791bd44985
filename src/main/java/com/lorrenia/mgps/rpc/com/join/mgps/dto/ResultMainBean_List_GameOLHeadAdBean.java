/*
 * A concrete ResultMainBean<List<GameOLHeadAdBean>>, so a Class object carries the element type.
 */
package com.lorrenia.mgps.rpc.com.join.mgps.dto;

import com.lorrenia.mgps.dto.GameOLHeadAdBean;
import com.lorrenia.mgps.dto.ResultMainBean;
import java.util.List;

public class ResultMainBean_List_GameOLHeadAdBean
    extends ResultMainBean<List<GameOLHeadAdBean>>
{

}
