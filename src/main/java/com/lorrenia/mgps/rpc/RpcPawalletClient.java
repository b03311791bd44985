/*
 * Declares the wallet REST client for AndroidAnnotations' @Rest, and RpcPawalletClient_ builds its
 * RestTemplate from the root URL, converters, interceptor and request factory listed here. The two
 * extended interfaces add the error-handler, header, cookie and auth setters that
 * RpcPawalletClient_ implements.
 */
package com.lorrenia.mgps.rpc;

import com.lorrenia.android.app.common.rest.MyFormHttpMessageConverter;
import com.lorrenia.android.app.common.rest.MyMappingJacksonHttpMessageConverter;
import com.lorrenia.mgps.dto.PapayVoucherResultMain;
import com.lorrenia.mgps.dto.ResultMyVoucherBean;

import org.androidannotations.annotations.rest.Post;
import org.androidannotations.annotations.rest.Rest;
import org.androidannotations.api.rest.RestClientErrorHandling;
import org.androidannotations.api.rest.RestClientHeaders;
import org.springframework.util.LinkedMultiValueMap;

/**
 * The wallet server: the user's vouchers, a page at a time (form fields uid, token, page, limit).
 */
@Rest(
        rootUrl = RpcConstant.payUrl,
        converters = {MyFormHttpMessageConverter.class,
                MyMappingJacksonHttpMessageConverter.class},
        interceptors = {HttpBasicAuthenticatorInterceptor.class},
        requestFactory = RPCRequestFactory.class)
public interface RpcPawalletClient extends RestClientErrorHandling, RestClientHeaders {

    // The path is appended to RpcConstant.payUrl, and the map is posted as the request body.
    @Post("/wallet/coupon/my_coupon")
    PapayVoucherResultMain<ResultMyVoucherBean> getMyVoucher(LinkedMultiValueMap<String, String> map);
}
