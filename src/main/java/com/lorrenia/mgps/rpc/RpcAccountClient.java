/*
 * Declares the account server's four endpoints for the REST code generator, which builds
 * RpcAccountClient_ from these annotations. Every call is a POST of a form map, written by
 * FormHttpMessageConverter and read back as JSON by the custom Jackson converter. Each request
 * goes through the interceptor and request factory named in @Rest.
 */
package com.lorrenia.mgps.rpc;

import com.lorrenia.android.app.common.rest.MyMappingJacksonHttpMessageConverter;
import com.lorrenia.mgps.dto.AccountBean;
import com.lorrenia.mgps.dto.AccountLoginresultData;
import com.lorrenia.mgps.dto.AccountResultBean;
import com.lorrenia.mgps.dto.AccountResultMainBean;
import com.lorrenia.mgps.dto.AccountTokenSuccess;
import com.lorrenia.mgps.dto.GameWorldResponse;

import org.androidannotations.annotations.rest.Post;
import org.androidannotations.annotations.rest.Rest;
import org.androidannotations.api.rest.RestClientErrorHandling;
import org.androidannotations.api.rest.RestClientHeaders;
import org.springframework.http.converter.FormHttpMessageConverter;
import org.springframework.util.LinkedMultiValueMap;

/**
 * The account server: token checks, user info and sign-up through another platform, as form
 * posts of the request beans' getParams() on the account paths that RpcNetMatchClient uses too.
 */
@Rest(
        rootUrl = RpcConstant.accountRootUrl,
        converters = {FormHttpMessageConverter.class,
                MyMappingJacksonHttpMessageConverter.class},
        interceptors = {HttpBasicAuthenticatorInterceptor3.class},
        requestFactory = RPCRequestFactory.class)
public interface RpcAccountClient extends RestClientErrorHandling, RestClientHeaders {

    // Paths here have no leading slash and are appended straight to accountRootUrl, so that root
    // has to end in '/'; the forum client's paths start with '/' instead.
    @Post("v14/user/login/chk_token")
    AccountResultMainBean<AccountTokenSuccess> getCheckToken(LinkedMultiValueMap<String, String> map);

    @Post("v14/user/info")
    AccountResultMainBean<AccountBean> getUserInfo(LinkedMultiValueMap<String, String> map);

    // The inner AccountResultMainBean is a raw type, so no payload type is given for its contents.
    @Post("v14/user/login/chk_token_expired")
    GameWorldResponse<AccountResultMainBean> getTokenTimeOutMessage(LinkedMultiValueMap<String, String> map);

    @Post("v14/user/register/third_way_register")
    AccountResultBean<AccountLoginresultData<AccountBean>> reginByThirdWay(LinkedMultiValueMap<String, String> map);
}
