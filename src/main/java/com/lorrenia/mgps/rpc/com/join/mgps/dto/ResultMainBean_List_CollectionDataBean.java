/*
 * A concrete ResultMainBean<List<CollectionDataBean>>, whose superclass keeps the element type
 * that a generic Class literal would drop.
 */
package com.lorrenia.mgps.rpc.com.join.mgps.dto;

import com.lorrenia.mgps.dto.CollectionDataBean;
import com.lorrenia.mgps.dto.ResultMainBean;
import java.util.List;

public class ResultMainBean_List_CollectionDataBean
    extends ResultMainBean<List<CollectionDataBean>>
{

}
