/*
 * Declares a two-call REST client for forum gift endpoints on oemRootUrl. The generated
 * implementation substitutes the arguments into each query and decodes the JSON reply into an
 * OemResponse wrapping a nested OemData type.
 */
package com.lorrenia.mgps.rpc;

import com.lorrenia.android.app.common.rest.MyFormHttpMessageConverter;
import com.lorrenia.android.app.common.rest.MyMappingJacksonHttpMessageConverter;
import com.lorrenia.mgps.dto.OemData;
import com.lorrenia.mgps.dto.OemResponse;

import org.androidannotations.annotations.rest.Get;
import org.androidannotations.annotations.rest.Rest;
import org.androidannotations.api.rest.RestClientErrorHandling;
import org.androidannotations.api.rest.RestClientHeaders;

/**
 * Uses its own form converter and interceptor, unlike RpcNetMatchClient, though both share
 * RPCRequestFactory.
 */
@Rest(
        rootUrl = RpcConstant.oemRootUrl,
        converters = {MyFormHttpMessageConverter.class,
                MyMappingJacksonHttpMessageConverter.class},
        interceptors = {HttpBasicAuthenticatorInterceptor_Oem.class},
        requestFactory = RPCRequestFactory.class)
public interface RpcOemClient extends RestClientErrorHandling, RestClientHeaders {
    @Get("/forum/gift/gift_detail?uid={uid}&oid={oid}")
    OemResponse<OemData.GiftDetailData> giftDetail(int uid, String oid);

    @Get("/forum/gift/get_gift?uid={uid}&token={token}&oid={oid}")
    OemResponse<OemData.GiftGetCdkData> giftGetCdk(int uid, String token, String oid);
}
