/*
 * Binds ResultMainBean to List<SearchDataBean>, so a Class object carries the element type.
 */
package com.lorrenia.mgps.rpc.com.join.mgps.dto;

import com.lorrenia.mgps.dto.ResultMainBean;
import com.lorrenia.mgps.dto.SearchDataBean;
import java.util.List;

public class ResultMainBean_List_SearchDataBean
    extends ResultMainBean<List<SearchDataBean>>
{

}
