/*
 * Calls the OEM gift server's two GET endpoints through one Spring RestTemplate that the
 * constructor configures once, so every request passes through that template's converters,
 * interceptor and request factory. Each call fills a map of URI template variables, lets exchange
 * expand them into the query string, and parses the body into a concrete response subclass. If a
 * call throws a NestedRuntimeException and an error handler has been set, the exception goes to
 * that handler and the call returns null. With no handler set, the exception reaches the caller.
 */
package com.lorrenia.mgps.rpc;

import android.content.Context;

import com.lorrenia.android.app.common.rest.MyFormHttpMessageConverter;
import com.lorrenia.android.app.common.rest.MyMappingJacksonHttpMessageConverter;
import com.lorrenia.mgps.dto.OemData;
import com.lorrenia.mgps.dto.OemResponse;
import com.lorrenia.mgps.rpc.com.join.mgps.dto.OemResponse_GiftDetailData;
import com.lorrenia.mgps.rpc.com.join.mgps.dto.OemResponse_GiftGetCdkData;

import java.util.ArrayList;
import java.util.HashMap;

import org.androidannotations.api.rest.RestErrorHandler;
import org.springframework.core.NestedRuntimeException;
import org.springframework.http.HttpAuthentication;
import org.springframework.http.HttpBasicAuthentication;
import org.springframework.http.HttpMethod;
import org.springframework.http.client.ClientHttpRequestInterceptor;
import org.springframework.web.client.RestTemplate;

public final class RpcOemClient_
    implements RpcOemClient
{

    /**
     * setRestTemplate replaces this whole object, and the configuration made in the constructor
     * exists only on the instance created there.
     */
    private RestTemplate restTemplate;
    private HttpAuthentication authentication;
    private HashMap<String, String> availableCookies;
    private HashMap<String, String> availableHeaders;
    private String rootUrl;
    /**
     * Stays null until setRestErrorHandler is called, and while it is null request failures are
     * rethrown rather than absorbed.
     */
    private RestErrorHandler restErrorHandler;

    public RpcOemClient_(Context context) {
        restTemplate = new RestTemplate();
        availableCookies = new HashMap<String, String>();
        availableHeaders = new HashMap<String, String>();
        rootUrl = RpcConstant.oemRootUrl;
        // Clearing the defaults means only the two converters added below are tried, in this
        // order, for request bodies and replies.
        restTemplate.getMessageConverters().clear();
        restTemplate.getMessageConverters().add(new MyFormHttpMessageConverter());
        restTemplate.getMessageConverters().add(new MyMappingJacksonHttpMessageConverter());
        restTemplate.setInterceptors(new ArrayList<ClientHttpRequestInterceptor>());
        // Installs the _Oem interceptor, unlike RpcPawalletClient_, which installs
        // HttpBasicAuthenticatorInterceptor.
        restTemplate.getInterceptors().add(new HttpBasicAuthenticatorInterceptor_Oem());
        restTemplate.setRequestFactory(new RPCRequestFactory());
    }

    public RestTemplate getRestTemplate() {
        return restTemplate;
    }

    public void setRestTemplate(RestTemplate restTemplate) {
        this.restTemplate = restTemplate;
    }

    public void setHttpBasicAuth(String username, String password) {
        // setBearerAuth and setAuthentication write the same field, so whichever of the three runs
        // last decides its value.
        authentication = new HttpBasicAuthentication(username, password);
    }

    public void setBearerAuth(final String token) {
        authentication = new HttpAuthentication() {


            public String getHeaderValue() {
                // The header value is rebuilt from the token on each call, so token abc gives
                // Bearer abc.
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

    public OemResponse<OemData.GiftDetailData> giftDetail(int uid, String oid) {
        OemResponse<OemData.GiftDetailData> _result = null;
        try {
            HashMap<String, Object> urlVariables = new HashMap<String, Object>();
            urlVariables.put("uid", uid);
            urlVariables.put("oid", oid);
            // Spring fills each placeholder from the map and encodes the value for the URI, so uid
            // 42 and oid x7 give rootUrl + /forum/gift/gift_detail?uid=42&oid=x7.
            _result = restTemplate.exchange((rootUrl +"/forum/gift/gift_detail?uid={uid}&oid={oid}"), HttpMethod.GET, null, OemResponse_GiftDetailData.class, urlVariables).getBody();
        } catch (final NestedRuntimeException e) {
            // When a handler is set, the exception stops here and _result stays null, so callers
            // must check for a null reply.
            if (restErrorHandler!= null) {
                restErrorHandler.onRestClientExceptionThrown(e);
            } else {
                throw e;
            }
        }
        return _result;
    }

    public OemResponse<OemData.GiftGetCdkData> giftGetCdk(int uid, String token, String oid) {
        OemResponse<OemData.GiftGetCdkData> _result = null;
        try {
            HashMap<String, Object> urlVariables = new HashMap<String, Object>();
            urlVariables.put("uid", uid);
            urlVariables.put("token", token);
            urlVariables.put("oid", oid);
            // Follows the same pattern as giftDetail with a third variable, and the token travels
            // in the query string.
            _result = restTemplate.exchange((rootUrl +"/forum/gift/get_gift?uid={uid}&token={token}&oid={oid}"), HttpMethod.GET, null, OemResponse_GiftGetCdkData.class, urlVariables).getBody();
        } catch (final NestedRuntimeException e) {
            if (restErrorHandler!= null) {
                restErrorHandler.onRestClientExceptionThrown(e);
            } else {
                throw e;
            }
        }
        return _result;
    }

}
