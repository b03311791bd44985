/*
 * A ResultMainBean bound to RecomeWifiDatabean, so the argument survives erasure.
 */
package com.lorrenia.mgps.rpc.com.join.mgps.dto;

import com.lorrenia.mgps.dto.RecomeWifiDatabean;
import com.lorrenia.mgps.dto.ResultMainBean;

public class ResultMainBean_RecomeWifiDatabean
    extends ResultMainBean<RecomeWifiDatabean>
{

}
