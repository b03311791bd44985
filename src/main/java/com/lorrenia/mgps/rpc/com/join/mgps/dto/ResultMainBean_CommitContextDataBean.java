/*
 * Fixes ResultMainBean's argument to CommitContextDataBean in a class that a Class literal can
 * name.
 */
package com.lorrenia.mgps.rpc.com.join.mgps.dto;

import com.lorrenia.mgps.dto.CommitContextDataBean;
import com.lorrenia.mgps.dto.ResultMainBean;

public class ResultMainBean_CommitContextDataBean
    extends ResultMainBean<CommitContextDataBean>
{

}
