/*
 * Implements the wallet client declared by RpcPawalletClient. The constructor configures one
 * RestTemplate with the root URL, converter order, interceptor and request factory named in the
 * interface's @Rest annotation, and getMyVoucher posts through that template. The setters store
 * headers, cookies and authentication in fields. When an error handler is set, a
 * NestedRuntimeException is passed to it and the call returns null. With no handler, the exception
 * is rethrown.
 */
package com.lorrenia.mgps.rpc;

import android.content.Context;

import com.lorrenia.android.app.common.rest.MyFormHttpMessageConverter;
import com.lorrenia.android.app.common.rest.MyMappingJacksonHttpMessageConverter;
import com.lorrenia.mgps.dto.PapayVoucherResultMain;
import com.lorrenia.mgps.dto.ResultMyVoucherBean;
import com.lorrenia.mgps.rpc.com.join.mgps.dto.PapayVoucherResultMain_ResultMyVoucherBean;

import java.util.ArrayList;
import java.util.HashMap;

import org.androidannotations.api.rest.RestErrorHandler;
import org.springframework.core.NestedRuntimeException;
import org.springframework.http.HttpAuthentication;
import org.springframework.http.HttpBasicAuthentication;
import org.springframework.http.HttpEntity;
import org.springframework.http.HttpMethod;
import org.springframework.http.client.ClientHttpRequestInterceptor;
import org.springframework.util.LinkedMultiValueMap;
import org.springframework.web.client.RestTemplate;

public final class RpcPawalletClient_
    implements RpcPawalletClient
{

    private RestTemplate restTemplate;
    private HttpAuthentication authentication;
    private HashMap<String, String> availableCookies;
    private HashMap<String, String> availableHeaders;
    private String rootUrl;
    private RestErrorHandler restErrorHandler;

    public RpcPawalletClient_(Context context) {
        restTemplate = new RestTemplate();
        availableCookies = new HashMap<String, String>();
        availableHeaders = new HashMap<String, String>();
        rootUrl = RpcConstant.payUrl;
        // Clearing first leaves exactly the form and Jackson converters, so bodies and replies are
        // handled only by these two, tried in this order.
        restTemplate.getMessageConverters().clear();
        restTemplate.getMessageConverters().add(new MyFormHttpMessageConverter());
        restTemplate.getMessageConverters().add(new MyMappingJacksonHttpMessageConverter());
        restTemplate.setInterceptors(new ArrayList<ClientHttpRequestInterceptor>());
        restTemplate.getInterceptors().add(new HttpBasicAuthenticatorInterceptor());
        restTemplate.setRequestFactory(new RPCRequestFactory());
    }

    public RestTemplate getRestTemplate() {
        return restTemplate;
    }

    /**
     * Swapping the template discards the converters, interceptor and request factory set in the
     * constructor, unless the new template is configured the same way.
     */
    public void setRestTemplate(RestTemplate restTemplate) {
        this.restTemplate = restTemplate;
    }

    public void setHttpBasicAuth(String username, String password) {
        authentication = new HttpBasicAuthentication(username, password);
    }

    public void setBearerAuth(final String token) {
        authentication = new HttpAuthentication() {


            public String getHeaderValue() {
                return ("Bearer "+ token) ;
            }

        }
        ;
    }

    public void setAuthentication(HttpAuthentication authentication) {
        this.authentication = authentication;
    }

    public String getCookie(String cookieName) {
        return availableCookies.get(cookieName);
    }

    public String getHeader(String headerName) {
        return availableHeaders.get(headerName);
    }

    public void setCookie(String cookieName, String value) {
        availableCookies.put(cookieName, value);
    }

    public void setHeader(String headerName, String value) {
        availableHeaders.put(headerName, value);
    }

    public void setRestErrorHandler(RestErrorHandler restErrorHandler) {
        this.restErrorHandler = restErrorHandler;
    }

    public PapayVoucherResultMain<ResultMyVoucherBean> getMyVoucher(LinkedMultiValueMap<String, String> map) {
        PapayVoucherResultMain<ResultMyVoucherBean> _result = null;
        try {
            // The map is wrapped with no headers of its own, so the content type comes from
            // whichever converter writes the map.
            final HttpEntity<LinkedMultiValueMap<String, String>> _requestEntity = new HttpEntity<LinkedMultiValueMap<String, String>>(map);
            // There are no URI variables here because every parameter travels in the POST body.
            // The reply is read into the concrete PapayVoucherResultMain_ResultMyVoucherBean so
            // that the ResultMyVoucherBean type argument is known.
            _result = restTemplate.exchange((rootUrl +"/wallet/coupon/my_coupon"), HttpMethod.POST, _requestEntity, PapayVoucherResultMain_ResultMyVoucherBean.class).getBody();
        } catch (final NestedRuntimeException e) {
            // When a handler is set, the call returns null after reporting, so callers must handle
            // a null result.
            if (restErrorHandler!= null) {
                restErrorHandler.onRestClientExceptionThrown(e);
            } else {
                throw e;
            }
        }
        return _result;
    }

}
