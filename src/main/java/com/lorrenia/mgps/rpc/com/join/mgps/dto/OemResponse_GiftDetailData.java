/*
 * A concrete OemResponse<OemData.GiftDetailData>, and RpcOemClient_.giftDetail parses its reply
 * into this class.
 */
package com.lorrenia.mgps.rpc.com.join.mgps.dto;

import com.lorrenia.mgps.dto.OemData;
import com.lorrenia.mgps.dto.OemResponse;

public class OemResponse_GiftDetailData
    extends OemResponse<OemData.GiftDetailData>
{

}
