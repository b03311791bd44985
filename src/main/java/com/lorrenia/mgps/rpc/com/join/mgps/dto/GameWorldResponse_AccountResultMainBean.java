/*
 * Fixes GameWorldResponse's argument to the raw AccountResultMainBean, whose own argument stays
 * unspecified.
 */
package com.lorrenia.mgps.rpc.com.join.mgps.dto;

import com.lorrenia.mgps.dto.AccountResultMainBean;
import com.lorrenia.mgps.dto.GameWorldResponse;

public class GameWorldResponse_AccountResultMainBean
    extends GameWorldResponse<AccountResultMainBean>
{

}
