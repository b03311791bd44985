/*
 * Fixes AccountResultMainBean's type argument to AccountBean, so the argument can still be read
 * from this class.
 */
package com.lorrenia.mgps.rpc.com.join.mgps.dto;

import com.lorrenia.mgps.dto.AccountBean;
import com.lorrenia.mgps.dto.AccountResultMainBean;

public class AccountResultMainBean_AccountBean
    extends AccountResultMainBean<AccountBean>
{

}
