/*
 * RpcOemClient_.giftGetCdk reads its reply into this class, which fixes OemResponse to
 * OemData.GiftGetCdkData.
 */
package com.lorrenia.mgps.rpc.com.join.mgps.dto;

import com.lorrenia.mgps.dto.OemData;
import com.lorrenia.mgps.dto.OemResponse;

public class OemResponse_GiftGetCdkData
    extends OemResponse<OemData.GiftGetCdkData>
{

}
