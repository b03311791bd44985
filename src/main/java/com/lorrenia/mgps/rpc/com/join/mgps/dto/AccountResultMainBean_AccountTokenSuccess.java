/*
 * A concrete AccountResultMainBean<AccountTokenSuccess>, whose generic superclass records the
 * payload type despite erasure.
 */
package com.lorrenia.mgps.rpc.com.join.mgps.dto;

import com.lorrenia.mgps.dto.AccountResultMainBean;
import com.lorrenia.mgps.dto.AccountTokenSuccess;

public class AccountResultMainBean_AccountTokenSuccess
    extends AccountResultMainBean<AccountTokenSuccess>
{

}
