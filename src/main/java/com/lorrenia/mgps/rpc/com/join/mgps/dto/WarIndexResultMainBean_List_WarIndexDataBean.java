/*
 * Binds WarIndexResultMainBean to List<WarIndexDataBean>, so the element type is kept in the
 * superclass.
 */
package com.lorrenia.mgps.rpc.com.join.mgps.dto;

import com.lorrenia.mgps.dto.WarIndexDataBean;
import com.lorrenia.mgps.dto.WarIndexResultMainBean;
import java.util.List;

public class WarIndexResultMainBean_List_WarIndexDataBean
    extends WarIndexResultMainBean<List<WarIndexDataBean>>
{

}
