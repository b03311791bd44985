/*
 * A concrete ResultMainBean<List<StatisticMainBean>>, so the list element type survives erasure.
 */
package com.lorrenia.mgps.rpc.com.join.mgps.dto;

import com.lorrenia.mgps.dto.ResultMainBean;
import com.lorrenia.mgps.dto.StatisticMainBean;
import java.util.List;

public class ResultMainBean_List_StatisticMainBean
    extends ResultMainBean<List<StatisticMainBean>>
{

}
