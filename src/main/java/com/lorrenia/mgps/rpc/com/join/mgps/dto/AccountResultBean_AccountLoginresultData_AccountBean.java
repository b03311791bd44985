/*
 * A concrete AccountResultBean over AccountLoginresultData<AccountBean>, so a Class object keeps
 * both nested type arguments despite erasure.
 */
package com.lorrenia.mgps.rpc.com.join.mgps.dto;

import com.lorrenia.mgps.dto.AccountBean;
import com.lorrenia.mgps.dto.AccountLoginresultData;
import com.lorrenia.mgps.dto.AccountResultBean;

public class AccountResultBean_AccountLoginresultData_AccountBean
    extends AccountResultBean<AccountLoginresultData<AccountBean>>
{

}
