/*
 * A concrete ResultMainBean<List<RankingDataBean>>, so a Class literal of this type keeps the
 * element type.
 */
package com.lorrenia.mgps.rpc.com.join.mgps.dto;

import com.lorrenia.mgps.dto.RankingDataBean;
import com.lorrenia.mgps.dto.ResultMainBean;
import java.util.List;

public class ResultMainBean_List_RankingDataBean
    extends ResultMainBean<List<RankingDataBean>>
{

}
