/*
 * A concrete ResultMainBean<List<DetailResultBeanV3>>, in which the list's element type survives
 * erasure.
 */
package com.lorrenia.mgps.rpc.com.join.mgps.dto;

import com.lorrenia.mgps.dto.DetailResultBeanV3;
import com.lorrenia.mgps.dto.ResultMainBean;
import java.util.List;

public class ResultMainBean_List_DetailResultBeanV3
    extends ResultMainBean<List<DetailResultBeanV3>>
{

}
