/*
 * Binds ResultMainBean to BattlehallDatabean so that the argument survives erasure in this class.
 */
package com.lorrenia.mgps.rpc.com.join.mgps.dto;

import com.lorrenia.mgps.dto.BattlehallDatabean;
import com.lorrenia.mgps.dto.ResultMainBean;

public class ResultMainBean_BattlehallDatabean
    extends ResultMainBean<BattlehallDatabean>
{

}
