/*
 * RpcPawalletClient_.getMyVoucher parses its reply into this class, which fixes
 * PapayVoucherResultMain to ResultMyVoucherBean.
 */
package com.lorrenia.mgps.rpc.com.join.mgps.dto;

import com.lorrenia.mgps.dto.PapayVoucherResultMain;
import com.lorrenia.mgps.dto.ResultMyVoucherBean;

public class PapayVoucherResultMain_ResultMyVoucherBean
    extends PapayVoucherResultMain<ResultMyVoucherBean>
{

}
