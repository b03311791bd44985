/*
 * Fixes ResultMainBean to List<ServiceStateForMore>, so the element type can be read at run time.
 */
package com.lorrenia.mgps.rpc.com.join.mgps.dto;

import com.lorrenia.mgps.dto.ResultMainBean;
import com.lorrenia.mgps.dto.ServiceStateForMore;
import java.util.List;

public class ResultMainBean_List_ServiceStateForMore
    extends ResultMainBean<List<ServiceStateForMore>>
{

}
