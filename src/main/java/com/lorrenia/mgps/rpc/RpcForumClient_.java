/*
 * Serves RpcForumClient over one Spring RestTemplate, built in the constructor to match the
 * interface's @Rest settings. GET methods copy their arguments into a map keyed by the placeholder
 * names and let RestTemplate expand them into rootUrl plus the path template. POST methods wrap
 * the caller's form map in an HttpEntity. Every call returns the body bound to a concrete
 * ForumResponse_ class; a Spring NestedRuntimeException is handed to the RestErrorHandler when one
 * is set, leaving the result null, and is rethrown otherwise.
 */
package com.lorrenia.mgps.rpc;

import android.content.Context;

import com.lorrenia.android.app.common.rest.MyFormHttpMessageConverter;
import com.lorrenia.android.app.common.rest.MyMappingJacksonHttpMessageConverter;
import com.lorrenia.mgps.dto.ForumData;
import com.lorrenia.mgps.dto.ForumResponse;
import com.lorrenia.mgps.rpc.com.join.mgps.dto.ForumResponse_ForumForumFollowData;
import com.lorrenia.mgps.rpc.com.join.mgps.dto.ForumResponse_ForumForumGroupsData;
import com.lorrenia.mgps.rpc.com.join.mgps.dto.ForumResponse_ForumForumPlateData;
import com.lorrenia.mgps.rpc.com.join.mgps.dto.ForumResponse_ForumForumWelcomeData;
import com.lorrenia.mgps.rpc.com.join.mgps.dto.ForumResponse_ForumForumWelcomePostsData;
import com.lorrenia.mgps.rpc.com.join.mgps.dto.ForumResponse_ForumPostsDeleteData;
import com.lorrenia.mgps.rpc.com.join.mgps.dto.ForumResponse_ForumPostsPraiseData;
import com.lorrenia.mgps.rpc.com.join.mgps.dto.ForumResponse_ForumProfilePostsData;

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

public final class RpcForumClient_
    implements RpcForumClient
{

    /**
     * Does all the HTTP work; a template passed to setRestTemplate replaces it whole, including
     * the converters, interceptor and timeouts set up below.
     */
    private RestTemplate restTemplate;
    private HttpAuthentication authentication;
    private HashMap<String, String> availableCookies;
    private HashMap<String, String> availableHeaders;
    /**
     * Paths begin with '/' and are appended to this by plain concatenation.
     */
    private String rootUrl;
    /**
     * Decides whether failures are reported or thrown; null means thrown.
     */
    private RestErrorHandler restErrorHandler;

    public RpcForumClient_(Context context) {
        restTemplate = new RestTemplate();
        availableCookies = new HashMap<String, String>();
        availableHeaders = new HashMap<String, String>();
        rootUrl = RpcConstant.forumRootUrl;
        // Only the two converters below remain: MyFormHttpMessageConverter writes the form maps of
        // the POSTs, and MyMappingJacksonHttpMessageConverter reads every JSON reply.
        restTemplate.getMessageConverters().clear();
        restTemplate.getMessageConverters().add(new MyFormHttpMessageConverter());
        restTemplate.getMessageConverters().add(new MyMappingJacksonHttpMessageConverter());
        // A fresh list owned by this client, to which the one interceptor is added; every request,
        // GET or POST, passes through it.
        restTemplate.setInterceptors(new ArrayList<ClientHttpRequestInterceptor>());
        restTemplate.getInterceptors().add(new HttpBasicAuthenticatorInterceptor_Oem());
        // 10 s connect and 20 s read timeouts per connection; RestTemplate reports a timeout as a
        // ResourceAccessException, a NestedRuntimeException, so it goes through the same catch as
        // any other failure.
        restTemplate.setRequestFactory(new RPCRequestFactory());
    }

    /**
     * Exposes the live template, so changes to its converters or interceptors affect every later
     * call of this client.
     */
    public RestTemplate getRestTemplate() {
        return restTemplate;
    }

    public void setRestTemplate(RestTemplate restTemplate) {
        this.restTemplate = restTemplate;
    }

    /**
     * Stores basic credentials, replacing any bearer or custom authentication set before.
     */
    public void setHttpBasicAuth(String username, String password) {
        authentication = new HttpBasicAuthentication(username, password);
    }

    /**
     * Keeps an HttpAuthentication producing "Bearer " plus the token; a later setHttpBasicAuth or
     * setAuthentication overwrites it, because all three share one field.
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
     * Null for names never stored; a second setCookie or setHeader with the same name replaces the
     * first value.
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

    /**
     * May be changed between calls; each method reads the current handler only when a request
     * fails.
     */
    public void setRestErrorHandler(RestErrorHandler restErrorHandler) {
        this.restErrorHandler = restErrorHandler;
    }

    public ForumResponse<ForumData.ForumForumPlateData> getForumPlateData(int fid, int page, int limit, String tab_type, int uid, String token, String from, String position, String device_id) {
        ForumResponse<ForumData.ForumForumPlateData> _result = null;
        try {
            // Keys have to match the {name} placeholders exactly; the int values are boxed here
            // and turned to text, like the Strings, when RestTemplate expands the template.
            HashMap<String, Object> urlVariables = new HashMap<String, Object>();
            urlVariables.put("fid", fid);
            urlVariables.put("page", page);
            urlVariables.put("limit", limit);
            urlVariables.put("tab_type", tab_type);
            urlVariables.put("uid", uid);
            urlVariables.put("token", token);
            urlVariables.put("from", from);
            urlVariables.put("position", position);
            urlVariables.put("device_id", device_id);
            // With fid 12, page 1 and limit 20, the query starts fid=12&page=1&limit=20, followed
            // by the other six values in template order. No body is sent (null entity), and the
            // reply is bound to ForumResponse_ForumForumPlateData because the generic return type
            // is erased at run time.
            _result = restTemplate.exchange((rootUrl +"/forum/forum/index?fid={fid}&page={page}&limit={limit}&tab_type={tab_type}&uid={uid}&token={token}&from={from}&position={position}&device_id={device_id}"), HttpMethod.GET, null, ForumResponse_ForumForumPlateData.class, urlVariables).getBody();
        } catch (final NestedRuntimeException e) {
            // With a handler, the exception is reported and swallowed and null is returned;
            // without one, it reaches the caller unchanged. Exceptions that are not
            // NestedRuntimeException always propagate.
            if (restErrorHandler!= null) {
                restErrorHandler.onRestClientExceptionThrown(e);
            } else {
                throw e;
            }
        }
        return _result;
    }

    public ForumResponse<ForumData.ForumPostsPraiseData> praiseForumPosts(LinkedMultiValueMap<String, String> map) {
        ForumResponse<ForumData.ForumPostsPraiseData> _result = null;
        try {
            // The caller's form map becomes the body as is; MyFormHttpMessageConverter writes it,
            // and the reply is read as ForumResponse_ForumPostsPraiseData.
            final HttpEntity<LinkedMultiValueMap<String, String>> _requestEntity = new HttpEntity<LinkedMultiValueMap<String, String>>(map);
            _result = restTemplate.exchange((rootUrl +"/forum/posts/praise"), HttpMethod.POST, _requestEntity, ForumResponse_ForumPostsPraiseData.class).getBody();
        } catch (final NestedRuntimeException e) {
            if (restErrorHandler!= null) {
                restErrorHandler.onRestClientExceptionThrown(e);
            } else {
                throw e;
            }
        }
        return _result;
    }

    public ForumResponse<ForumData.ForumForumFollowData> followForum(LinkedMultiValueMap<String, String> map) {
        ForumResponse<ForumData.ForumForumFollowData> _result = null;
        try {
            final HttpEntity<LinkedMultiValueMap<String, String>> _requestEntity = new HttpEntity<LinkedMultiValueMap<String, String>>(map);
            // Same form POST as praiseForumPosts, bound to the follow result class.
            _result = restTemplate.exchange((rootUrl +"/forum/forum/follow"), HttpMethod.POST, _requestEntity, ForumResponse_ForumForumFollowData.class).getBody();
        } catch (final NestedRuntimeException e) {
            if (restErrorHandler!= null) {
                restErrorHandler.onRestClientExceptionThrown(e);
            } else {
                throw e;
            }
        }
        return _result;
    }

    public ForumResponse<ForumData.ForumPostsDeleteData> deletePosts(LinkedMultiValueMap<String, String> map) {
        ForumResponse<ForumData.ForumPostsDeleteData> _result = null;
        try {
            final HttpEntity<LinkedMultiValueMap<String, String>> _requestEntity = new HttpEntity<LinkedMultiValueMap<String, String>>(map);
            // Same form POST, bound to the delete result class; whether the server deleted
            // anything is known only from the returned body.
            _result = restTemplate.exchange((rootUrl +"/forum/posts/delete"), HttpMethod.POST, _requestEntity, ForumResponse_ForumPostsDeleteData.class).getBody();
        } catch (final NestedRuntimeException e) {
            if (restErrorHandler!= null) {
                restErrorHandler.onRestClientExceptionThrown(e);
            } else {
                throw e;
            }
        }
        return _result;
    }

    public ForumResponse<ForumData.ForumProfilePostsData> getForumProfilePosts(int uid, String token, int page, int limit, String device_id) {
        ForumResponse<ForumData.ForumProfilePostsData> _result = null;
        try {
            HashMap<String, Object> urlVariables = new HashMap<String, Object>();
            urlVariables.put("uid", uid);
            urlVariables.put("token", token);
            urlVariables.put("page", page);
            urlVariables.put("limit", limit);
            urlVariables.put("device_id", device_id);
            // All five values go in the query; page and limit are sent exactly as passed.
            _result = restTemplate.exchange((rootUrl +"/forum/profile/posts?uid={uid}&token={token}&page={page}&limit={limit}&device_id={device_id}"), HttpMethod.GET, null, ForumResponse_ForumProfilePostsData.class, urlVariables).getBody();
        } catch (final NestedRuntimeException e) {
            if (restErrorHandler!= null) {
                restErrorHandler.onRestClientExceptionThrown(e);
            } else {
                throw e;
            }
        }
        return _result;
    }

    /**
     * The map holds device_id only, so the URL carries no uid or token.
     */
    public ForumResponse<ForumData.ForumForumWelcomeData> getForumWelcomeData(String device_id) {
        ForumResponse<ForumData.ForumForumWelcomeData> _result = null;
        try {
            HashMap<String, Object> urlVariables = new HashMap<String, Object>();
            urlVariables.put("device_id", device_id);
            _result = restTemplate.exchange((rootUrl +"/forum/welcome/index?device_id={device_id}"), HttpMethod.GET, null, ForumResponse_ForumForumWelcomeData.class, urlVariables).getBody();
        } catch (final NestedRuntimeException e) {
            if (restErrorHandler!= null) {
                restErrorHandler.onRestClientExceptionThrown(e);
            } else {
                throw e;
            }
        }
        return _result;
    }

    /**
     * Same path as the one-argument overload, with uid and token added to the query; the reply
     * type is the same.
     */
    public ForumResponse<ForumData.ForumForumWelcomeData> getForumWelcomeData(int uid, String token, String device_id) {
        ForumResponse<ForumData.ForumForumWelcomeData> _result = null;
        try {
            HashMap<String, Object> urlVariables = new HashMap<String, Object>();
            urlVariables.put("uid", uid);
            urlVariables.put("token", token);
            urlVariables.put("device_id", device_id);
            _result = restTemplate.exchange((rootUrl +"/forum/welcome/index?uid={uid}&token={token}&device_id={device_id}"), HttpMethod.GET, null, ForumResponse_ForumForumWelcomeData.class, urlVariables).getBody();
        } catch (final NestedRuntimeException e) {
            if (restErrorHandler!= null) {
                restErrorHandler.onRestClientExceptionThrown(e);
            } else {
                throw e;
            }
        }
        return _result;
    }

    /**
     * Anonymous form: only page, limit and device_id are expanded.
     */
    public ForumResponse<ForumData.ForumForumWelcomePostsData> getForumWelcomePostsData(int page, int limit, String device_id) {
        ForumResponse<ForumData.ForumForumWelcomePostsData> _result = null;
        try {
            HashMap<String, Object> urlVariables = new HashMap<String, Object>();
            urlVariables.put("page", page);
            urlVariables.put("limit", limit);
            urlVariables.put("device_id", device_id);
            _result = restTemplate.exchange((rootUrl +"/forum/welcome/posts?page={page}&limit={limit}&device_id={device_id}"), HttpMethod.GET, null, ForumResponse_ForumForumWelcomePostsData.class, urlVariables).getBody();
        } catch (final NestedRuntimeException e) {
            if (restErrorHandler!= null) {
                restErrorHandler.onRestClientExceptionThrown(e);
            } else {
                throw e;
            }
        }
        return _result;
    }

    /**
     * Signed-in form of the call above; the extra uid and token are the only difference in the
     * URL.
     */
    public ForumResponse<ForumData.ForumForumWelcomePostsData> getForumWelcomePostsData(int page, int limit, int uid, String token, String device_id) {
        ForumResponse<ForumData.ForumForumWelcomePostsData> _result = null;
        try {
            HashMap<String, Object> urlVariables = new HashMap<String, Object>();
            urlVariables.put("page", page);
            urlVariables.put("limit", limit);
            urlVariables.put("uid", uid);
            urlVariables.put("token", token);
            urlVariables.put("device_id", device_id);
            _result = restTemplate.exchange((rootUrl +"/forum/welcome/posts?page={page}&limit={limit}&uid={uid}&token={token}&device_id={device_id}"), HttpMethod.GET, null, ForumResponse_ForumForumWelcomePostsData.class, urlVariables).getBody();
        } catch (final NestedRuntimeException e) {
            if (restErrorHandler!= null) {
                restErrorHandler.onRestClientExceptionThrown(e);
            } else {
                throw e;
            }
        }
        return _result;
    }

    /**
     * The template needs all three values; each is expanded into the query of the groups path.
     */
    public ForumResponse<ForumData.ForumForumGroupsData> getForumGroupsData(int uid, String token, String device_id) {
        ForumResponse<ForumData.ForumForumGroupsData> _result = null;
        try {
            HashMap<String, Object> urlVariables = new HashMap<String, Object>();
            urlVariables.put("uid", uid);
            urlVariables.put("token", token);
            urlVariables.put("device_id", device_id);
            _result = restTemplate.exchange((rootUrl +"/forum/forum/groups?uid={uid}&token={token}&device_id={device_id}"), HttpMethod.GET, null, ForumResponse_ForumForumGroupsData.class, urlVariables).getBody();
        } catch (final NestedRuntimeException e) {
            if (restErrorHandler!= null) {
                restErrorHandler.onRestClientExceptionThrown(e);
            } else {
                throw e;
            }
        }
        // Null whenever a handler absorbed a failure; otherwise the parsed body.
        return _result;
    }

}
