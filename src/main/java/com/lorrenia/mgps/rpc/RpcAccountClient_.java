/*
 * Serves RpcAccountClient over one Spring RestTemplate, set up in the constructor with the
 * converters, interceptor and request factory that the interface's @Rest names. Each endpoint
 * method wraps the caller's form map in an HttpEntity, POSTs it to rootUrl plus the path, and
 * returns the parsed body. A Spring NestedRuntimeException goes to the RestErrorHandler if one was
 * set, which leaves the result null; otherwise it is rethrown. The template and the error handler
 * can be swapped between calls, and each call reads the current ones.
 */
package com.lorrenia.mgps.rpc;

import android.content.Context;

import com.lorrenia.android.app.common.rest.MyMappingJacksonHttpMessageConverter;
import com.lorrenia.mgps.dto.AccountBean;
import com.lorrenia.mgps.dto.AccountLoginresultData;
import com.lorrenia.mgps.dto.AccountResultBean;
import com.lorrenia.mgps.dto.AccountResultMainBean;
import com.lorrenia.mgps.dto.AccountTokenSuccess;
import com.lorrenia.mgps.dto.GameWorldResponse;
import com.lorrenia.mgps.rpc.com.join.mgps.dto.AccountResultBean_AccountLoginresultData_AccountBean;
import com.lorrenia.mgps.rpc.com.join.mgps.dto.AccountResultMainBean_AccountBean;
import com.lorrenia.mgps.rpc.com.join.mgps.dto.AccountResultMainBean_AccountTokenSuccess;
import com.lorrenia.mgps.rpc.com.join.mgps.dto.GameWorldResponse_AccountResultMainBean;

import java.util.ArrayList;
import java.util.HashMap;

import org.androidannotations.api.rest.RestErrorHandler;
import org.springframework.core.NestedRuntimeException;
import org.springframework.http.HttpAuthentication;
import org.springframework.http.HttpBasicAuthentication;
import org.springframework.http.HttpEntity;
import org.springframework.http.HttpMethod;
import org.springframework.http.client.ClientHttpRequestInterceptor;
import org.springframework.http.converter.FormHttpMessageConverter;
import org.springframework.util.LinkedMultiValueMap;
import org.springframework.web.client.RestTemplate;

public final class RpcAccountClient_
    implements RpcAccountClient
{

    /**
     * Does all the HTTP work; replacing it through setRestTemplate drops the converters,
     * interceptor and factory set up below unless the new template has its own.
     */
    private RestTemplate restTemplate;
    private HttpAuthentication authentication;
    private HashMap<String, String> availableCookies;
    private HashMap<String, String> availableHeaders;
    /**
     * Base that every path is appended to by plain string concatenation.
     */
    private String rootUrl;
    /**
     * Null until setRestErrorHandler is called; while it is null, request failures are thrown to
     * the caller.
     */
    private RestErrorHandler restErrorHandler;

    public RpcAccountClient_(Context context) {
        restTemplate = new RestTemplate();
        availableCookies = new HashMap<String, String>();
        availableHeaders = new HashMap<String, String>();
        rootUrl = RpcConstant.accountRootUrl;
        // Clearing first leaves exactly the two converters below: the form converter writes the
        // LinkedMultiValueMap request bodies, and the Jackson converter reads the JSON replies.
        restTemplate.getMessageConverters().clear();
        restTemplate.getMessageConverters().add(new FormHttpMessageConverter());
        restTemplate.getMessageConverters().add(new MyMappingJacksonHttpMessageConverter());
        // A fresh list is set before adding, so the interceptor is appended to a list this client
        // owns.
        restTemplate.setInterceptors(new ArrayList<ClientHttpRequestInterceptor>());
        restTemplate.getInterceptors().add(new HttpBasicAuthenticatorInterceptor3());
        // Gives each connection a 10 s connect and 20 s read timeout; RestTemplate reports a
        // timeout as a ResourceAccessException, which is handled like any other failure.
        restTemplate.setRequestFactory(new RPCRequestFactory());
    }

    public RestTemplate getRestTemplate() {
        return restTemplate;
    }

    public void setRestTemplate(RestTemplate restTemplate) {
        this.restTemplate = restTemplate;
    }

    public void setHttpBasicAuth(String username, String password) {
        authentication = new HttpBasicAuthentication(username, password);
    }

    /**
     * Stores an HttpAuthentication whose header value is "Bearer " followed by the token, so token
     * abc gives "Bearer abc"; it replaces any basic auth set earlier, since both write the same
     * field.
     */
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

    /**
     * Returns null for a name never set; setCookie with an existing name overwrites its value.
     */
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

    /**
     * The form map becomes the request body; the reply is bound to the non-generic
     * AccountResultMainBean_AccountTokenSuccess so that Jackson knows the payload type, which the
     * erased generic return type cannot carry.
     */
    public AccountResultMainBean<AccountTokenSuccess> getCheckToken(LinkedMultiValueMap<String, String> map) {
        AccountResultMainBean<AccountTokenSuccess> _result = null;
        try {
            final HttpEntity<LinkedMultiValueMap<String, String>> _requestEntity = new HttpEntity<LinkedMultiValueMap<String, String>>(map);
            _result = restTemplate.exchange((rootUrl +"v14/user/login/chk_token"), HttpMethod.POST, _requestEntity, AccountResultMainBean_AccountTokenSuccess.class).getBody();
        } catch (final NestedRuntimeException e) {
            // With a handler set, the exception is passed on and swallowed, so the method returns
            // the null assigned above; callers have to check for null.
            if (restErrorHandler!= null) {
                restErrorHandler.onRestClientExceptionThrown(e);
            } else {
                throw e;
            }
        }
        return _result;
    }

    public AccountResultMainBean<AccountBean> getUserInfo(LinkedMultiValueMap<String, String> map) {
        AccountResultMainBean<AccountBean> _result = null;
        try {
            final HttpEntity<LinkedMultiValueMap<String, String>> _requestEntity = new HttpEntity<LinkedMultiValueMap<String, String>>(map);
            _result = restTemplate.exchange((rootUrl +"v14/user/info"), HttpMethod.POST, _requestEntity, AccountResultMainBean_AccountBean.class).getBody();
        } catch (final NestedRuntimeException e) {
            if (restErrorHandler!= null) {
                restErrorHandler.onRestClientExceptionThrown(e);
            } else {
                throw e;
            }
        }
        return _result;
    }

    public GameWorldResponse<AccountResultMainBean> getTokenTimeOutMessage(LinkedMultiValueMap<String, String> map) {
        GameWorldResponse<AccountResultMainBean> _result = null;
        try {
            final HttpEntity<LinkedMultiValueMap<String, String>> _requestEntity = new HttpEntity<LinkedMultiValueMap<String, String>>(map);
            // Reads into GameWorldResponse_AccountResultMainBean, a concrete class that names the
            // response type for the converter.
            _result = restTemplate.exchange((rootUrl +"v14/user/login/chk_token_expired"), HttpMethod.POST, _requestEntity, GameWorldResponse_AccountResultMainBean.class).getBody();
        } catch (final NestedRuntimeException e) {
            if (restErrorHandler!= null) {
                restErrorHandler.onRestClientExceptionThrown(e);
            } else {
                throw e;
            }
        }
        return _result;
    }

    public AccountResultBean<AccountLoginresultData<AccountBean>> reginByThirdWay(LinkedMultiValueMap<String, String> map) {
        AccountResultBean<AccountLoginresultData<AccountBean>> _result = null;
        try {
            final HttpEntity<LinkedMultiValueMap<String, String>> _requestEntity = new HttpEntity<LinkedMultiValueMap<String, String>>(map);
            // Same POST-and-bind steps as the other methods; only the path and the concrete result
            // class differ.
            _result = restTemplate.exchange((rootUrl +"v14/user/register/third_way_register"), HttpMethod.POST, _requestEntity, AccountResultBean_AccountLoginresultData_AccountBean.class).getBody();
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
