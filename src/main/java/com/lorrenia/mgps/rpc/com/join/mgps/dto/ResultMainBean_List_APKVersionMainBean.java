/*
 * A concrete ResultMainBean<List<APKVersionMainBean>>, so the list's element type also survives
 * erasure.
 */
package com.lorrenia.mgps.rpc.com.join.mgps.dto;

import com.lorrenia.mgps.dto.APKVersionMainBean;
import com.lorrenia.mgps.dto.ResultMainBean;
import java.util.List;

public class ResultMainBean_List_APKVersionMainBean
    extends ResultMainBean<List<APKVersionMainBean>>
{

}
