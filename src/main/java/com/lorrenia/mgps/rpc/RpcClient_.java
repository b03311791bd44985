/*
 * Sends the app's server requests over HTTP. Each endpoint method wraps its request object as the
 * body of an HttpEntity, POSTs it to rootUrl plus a fixed path through one shared RestTemplate,
 * and returns the decoded response body. The constructor sets up that template before any call can
 * run: it replaces the message converters with a single MyMappingJacksonHttpMessageConverter,
 * installs a HttpBasicAuthenticatorInterceptor and swaps in an RPCRequestFactory. Every endpoint
 * follows one failure rule: a NestedRuntimeException goes to the RestErrorHandler when one has
 * been set, and the method then returns null; with no handler the exception is rethrown.
 * setRestTemplate and setRestErrorHandler change how later calls behave, so they belong before the
 * first request, while the auth, cookie and header setters only record values in fields.
 */
package com.lorrenia.mgps.rpc;

import android.content.Context;

import com.lorrenia.android.app.common.rest.MyMappingJacksonHttpMessageConverter;
import com.lorrenia.mgps.dto.APKVersionMainBean;
import com.lorrenia.mgps.dto.APKVersionRequestargs;
import com.lorrenia.mgps.dto.AllAppId;
import com.lorrenia.mgps.dto.AppDataBackupBean;
import com.lorrenia.mgps.dto.BaiduAdDataMain;
import com.lorrenia.mgps.dto.BattlehallDatabean;
import com.lorrenia.mgps.dto.CategoryBean;
import com.lorrenia.mgps.dto.CheckAppVersionBean;
import com.lorrenia.mgps.dto.ClassifyBean;
import com.lorrenia.mgps.dto.ClassifyGameBean;
import com.lorrenia.mgps.dto.ClassifyGameTagBean;
import com.lorrenia.mgps.dto.CollectionBean;
import com.lorrenia.mgps.dto.CollectionDataBean;
import com.lorrenia.mgps.dto.CollectionModuleBean;
import com.lorrenia.mgps.dto.CommentSendMessageResultBean;
import com.lorrenia.mgps.dto.CommitContextDataBean;
import com.lorrenia.mgps.dto.CommonRequestBean;
import com.lorrenia.mgps.dto.CommonRequestBeanInterface;
import com.lorrenia.mgps.dto.DetailResultBean;
import com.lorrenia.mgps.dto.DetailResultBeanV3;
import com.lorrenia.mgps.dto.EverydayNewGameResponse;
import com.lorrenia.mgps.dto.ForumBannerBean;
import com.lorrenia.mgps.dto.GameDiscoverMainBean;
import com.lorrenia.mgps.dto.GameInformationBean;
import com.lorrenia.mgps.dto.GameInformationCommentRequest;
import com.lorrenia.mgps.dto.GameOLDataBean;
import com.lorrenia.mgps.dto.GameOLFirstBean;
import com.lorrenia.mgps.dto.GameOLHeadAdBean;
import com.lorrenia.mgps.dto.GameOLNoOpenTestBean;
import com.lorrenia.mgps.dto.GamePariseRequest;
import com.lorrenia.mgps.dto.GameSignleCompanyListbean;
import com.lorrenia.mgps.dto.GameSortBean;
import com.lorrenia.mgps.dto.GameSortRequestBean;
import com.lorrenia.mgps.dto.GameTopicBean;
import com.lorrenia.mgps.dto.GamedetialMoreGiftData;
import com.lorrenia.mgps.dto.GamesurFaceMainBean;
import com.lorrenia.mgps.dto.GiftPackageArgs;
import com.lorrenia.mgps.dto.GiftPackageBean;
import com.lorrenia.mgps.dto.GiftPackageDataInfoBean;
import com.lorrenia.mgps.dto.GiftPackageInfoArgs;
import com.lorrenia.mgps.dto.GiftPackageInfoBean;
import com.lorrenia.mgps.dto.GiftPackageOperationArgs;
import com.lorrenia.mgps.dto.GiftPackageOperationBean;
import com.lorrenia.mgps.dto.InformationCommentBack;
import com.lorrenia.mgps.dto.InformationMainBean;
import com.lorrenia.mgps.dto.InformationSendBack;
import com.lorrenia.mgps.dto.InformationSendRequestBean;
import com.lorrenia.mgps.dto.MustPlayData;
import com.lorrenia.mgps.dto.MustPlayNetDataBean;
import com.lorrenia.mgps.dto.PAPAHomeBean;
import com.lorrenia.mgps.dto.PariseBackData;
import com.lorrenia.mgps.dto.PariseRequest;
import com.lorrenia.mgps.dto.PopupAdBean;
import com.lorrenia.mgps.dto.RankingDataBean;
import com.lorrenia.mgps.dto.RecomCentrebean;
import com.lorrenia.mgps.dto.RecomDataAllBean;
import com.lorrenia.mgps.dto.RecomDatabean;
import com.lorrenia.mgps.dto.RecomRequestArgs;
import com.lorrenia.mgps.dto.RecomRequestBean;
import com.lorrenia.mgps.dto.RecomeWifiDatabean;
import com.lorrenia.mgps.dto.RecommendInfomationBean;
import com.lorrenia.mgps.dto.RegisterRequestBean;
import com.lorrenia.mgps.dto.RequestADArgs;
import com.lorrenia.mgps.dto.RequestAppDetialArgs;
import com.lorrenia.mgps.dto.RequestBattlehallArgs;
import com.lorrenia.mgps.dto.RequestClassifyArgs;
import com.lorrenia.mgps.dto.RequestCollectionArgs;
import com.lorrenia.mgps.dto.RequestCommitArgs;
import com.lorrenia.mgps.dto.RequestGameIdArgs;
import com.lorrenia.mgps.dto.RequestInfoIdArgs;
import com.lorrenia.mgps.dto.RequestKeywordArgs;
import com.lorrenia.mgps.dto.RequestPnAndPcAndUidArgs;
import com.lorrenia.mgps.dto.RequestPnAndPcArgs;
import com.lorrenia.mgps.dto.RequestPnArgs;
import com.lorrenia.mgps.dto.RequestSimulatorArgs;
import com.lorrenia.mgps.dto.RequestTypePn;
import com.lorrenia.mgps.dto.RequestWarIndexArgs;
import com.lorrenia.mgps.dto.ResponseFunctionSwitchMsg;
import com.lorrenia.mgps.dto.ResultMainBean;
import com.lorrenia.mgps.dto.RewardBean;
import com.lorrenia.mgps.dto.SearchAppBean;
import com.lorrenia.mgps.dto.SearchAutoBean;
import com.lorrenia.mgps.dto.SearchDataBean;
import com.lorrenia.mgps.dto.SearchRecommendBean;
import com.lorrenia.mgps.dto.SendAppinfoMainbean;
import com.lorrenia.mgps.dto.ServiceStateForMore;
import com.lorrenia.mgps.dto.ShowViewDataBean;
import com.lorrenia.mgps.dto.StatisticMainBean;
import com.lorrenia.mgps.dto.VipPopData;
import com.lorrenia.mgps.dto.WarIndexDataBean;
import com.lorrenia.mgps.dto.WarIndexResultMainBean;
import com.lorrenia.mgps.dto.WarModuleBean;
import com.lorrenia.mgps.rpc.com.join.mgps.dto.ResultMainBean_BattlehallDatabean;
import com.lorrenia.mgps.rpc.com.join.mgps.dto.ResultMainBean_ClassifyBean;
import com.lorrenia.mgps.rpc.com.join.mgps.dto.ResultMainBean_CommitContextDataBean;
import com.lorrenia.mgps.rpc.com.join.mgps.dto.ResultMainBean_EverydayNewGameResponse;
import com.lorrenia.mgps.rpc.com.join.mgps.dto.ResultMainBean_GameOLDataBean_GameOLFirstBean;
import com.lorrenia.mgps.rpc.com.join.mgps.dto.ResultMainBean_GameOLDataBean_GameOLNoOpenTestBean;
import com.lorrenia.mgps.rpc.com.join.mgps.dto.ResultMainBean_GameSignleCompanyListbean;
import com.lorrenia.mgps.rpc.com.join.mgps.dto.ResultMainBean_GamedetialMoreGiftData;
import com.lorrenia.mgps.rpc.com.join.mgps.dto.ResultMainBean_InformationCommentBack;
import com.lorrenia.mgps.rpc.com.join.mgps.dto.ResultMainBean_InformationSendBack;
import com.lorrenia.mgps.rpc.com.join.mgps.dto.ResultMainBean_List_APKVersionMainBean;
import com.lorrenia.mgps.rpc.com.join.mgps.dto.ResultMainBean_List_BaiduAdDataMain;
import com.lorrenia.mgps.rpc.com.join.mgps.dto.ResultMainBean_List_CheckAppVersionBean;
import com.lorrenia.mgps.rpc.com.join.mgps.dto.ResultMainBean_List_ClassifyGameTagBean;
import com.lorrenia.mgps.rpc.com.join.mgps.dto.ResultMainBean_List_CollectionDataBean;
import com.lorrenia.mgps.rpc.com.join.mgps.dto.ResultMainBean_List_CommentSendMessageResultBean;
import com.lorrenia.mgps.rpc.com.join.mgps.dto.ResultMainBean_List_DetailResultBean;
import com.lorrenia.mgps.rpc.com.join.mgps.dto.ResultMainBean_List_DetailResultBeanV3;
import com.lorrenia.mgps.rpc.com.join.mgps.dto.ResultMainBean_List_ForumAreaBannerMessagesData;
import com.lorrenia.mgps.rpc.com.join.mgps.dto.ResultMainBean_List_GameInformationBean;
import com.lorrenia.mgps.rpc.com.join.mgps.dto.ResultMainBean_List_GameOLHeadAdBean;
import com.lorrenia.mgps.rpc.com.join.mgps.dto.ResultMainBean_List_GameSortBean;
import com.lorrenia.mgps.rpc.com.join.mgps.dto.ResultMainBean_List_GameTopicBean;
import com.lorrenia.mgps.rpc.com.join.mgps.dto.ResultMainBean_List_GiftPackageDataInfoBean;
import com.lorrenia.mgps.rpc.com.join.mgps.dto.ResultMainBean_List_MustPlayNetDataBean;
import com.lorrenia.mgps.rpc.com.join.mgps.dto.ResultMainBean_List_PAPAHomeBean;
import com.lorrenia.mgps.rpc.com.join.mgps.dto.ResultMainBean_List_PariseBackData;
import com.lorrenia.mgps.rpc.com.join.mgps.dto.ResultMainBean_List_RankingDataBean;
import com.lorrenia.mgps.rpc.com.join.mgps.dto.ResultMainBean_List_RecomCentrebean;
import com.lorrenia.mgps.rpc.com.join.mgps.dto.ResultMainBean_List_RecomDatabean;
import com.lorrenia.mgps.rpc.com.join.mgps.dto.ResultMainBean_List_RecommendInfomationBean;
import com.lorrenia.mgps.rpc.com.join.mgps.dto.ResultMainBean_List_RewardBean;
import com.lorrenia.mgps.rpc.com.join.mgps.dto.ResultMainBean_List_SearchDataBean;
import com.lorrenia.mgps.rpc.com.join.mgps.dto.ResultMainBean_List_ServiceStateForMore;
import com.lorrenia.mgps.rpc.com.join.mgps.dto.ResultMainBean_List_ShowViewDataBean;
import com.lorrenia.mgps.rpc.com.join.mgps.dto.ResultMainBean_List_StatisticMainBean;
import com.lorrenia.mgps.rpc.com.join.mgps.dto.ResultMainBean_List_VipPopData;
import com.lorrenia.mgps.rpc.com.join.mgps.dto.ResultMainBean_MustPlayData;
import com.lorrenia.mgps.rpc.com.join.mgps.dto.ResultMainBean_PopupAdBean;
import com.lorrenia.mgps.rpc.com.join.mgps.dto.ResultMainBean_RecomeWifiDatabean;
import com.lorrenia.mgps.rpc.com.join.mgps.dto.ResultMainBean_ResponseFunctionSwitchMsg;
import com.lorrenia.mgps.rpc.com.join.mgps.dto.ResultMainBean_Strings;
import com.lorrenia.mgps.rpc.com.join.mgps.dto.WarIndexResultMainBean_List_WarIndexDataBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.androidannotations.api.rest.RestErrorHandler;
import org.springframework.core.NestedRuntimeException;
import org.springframework.http.HttpAuthentication;
import org.springframework.http.HttpBasicAuthentication;
import org.springframework.http.HttpEntity;
import org.springframework.http.HttpMethod;
import org.springframework.http.client.ClientHttpRequestInterceptor;
import org.springframework.web.client.RestTemplate;

/**
 * Implements RpcClient with one method per endpoint. The endpoint methods keep nothing between
 * calls beyond the six fields below, and they read those fields at the moment each request runs.
 */
public final class RpcClient_
    implements RpcClient
{

    /**
     * Performs every request. It is read afresh inside each endpoint method, so a template swapped
     * in by setRestTemplate takes effect on the next call.
     */
    private RestTemplate restTemplate;
    /**
     * Holds whichever credential the last of setHttpBasicAuth, setBearerAuth or setAuthentication
     * stored. It stays null until one of them is called, because the constructor never assigns it.
     */
    private HttpAuthentication authentication;
    /**
     * Cookie values keyed by cookie name, written by setCookie and read by getCookie. The map
     * starts empty, so every lookup returns null until a value is stored.
     */
    private HashMap<String, String> availableCookies;
    /**
     * Header values keyed by header name, written by setHeader and read by getHeader. Like the
     * cookie map, it starts empty, and a name stored twice keeps only the second value.
     */
    private HashMap<String, String> availableHeaders;
    /**
     * Prefix for every endpoint path. Each method concatenates it with a path beginning with a
     * slash, so a trailing slash here would put a double slash into every URL.
     */
    private String rootUrl;
    /**
     * Null until setRestErrorHandler is called. While it is null, request failures propagate to
     * the caller instead of being reported and turned into a null result.
     */
    private RestErrorHandler restErrorHandler;

    public RpcClient_(Context context) {
        // The template is fully configured before the constructor returns, so any endpoint method
        // can be called straight after construction without further setup.
        restTemplate = new RestTemplate();
        availableCookies = new HashMap<String, String>();
        availableHeaders = new HashMap<String, String>();
        // Default base address that every relative path below is appended to when a request runs.
        rootUrl = "http://api.example";
        // Clearing the defaults leaves the custom Jackson converter as the only one, so it handles
        // both request bodies and responses. A body or content type it cannot handle then fails
        // with a RestClientException instead of falling back to another converter, and the
        // endpoint methods catch that like any other request failure.
        restTemplate.getMessageConverters().clear();
        restTemplate.getMessageConverters().add(new MyMappingJacksonHttpMessageConverter());
        // Starts from a new empty list, so the interceptor added on the next step is the only one
        // on this template.
        restTemplate.setInterceptors(new ArrayList<ClientHttpRequestInterceptor>());
        restTemplate.getInterceptors().add(new HttpBasicAuthenticatorInterceptor());
        // Installed last. From here on, the template creates each outgoing request through this
        // factory instead of its default one.
        restTemplate.setRequestFactory(new RPCRequestFactory());
    }

    /**
     * Returns the live template, not a copy, so converters or interceptors a caller changes on it
     * affect every later endpoint call.
     */
    public RestTemplate getRestTemplate() {
        return restTemplate;
    }

    /**
     * Replacing the template discards the constructor's converter, interceptor and request-factory
     * setup unless the supplied template already has them. Only calls made after this point use
     * the new instance.
     */
    public void setRestTemplate(RestTemplate restTemplate) {
        this.restTemplate = restTemplate;
    }

    public void setHttpBasicAuth(String username, String password) {
        // Overwrites any bearer or custom credential stored earlier. Only the most recent call
        // among the three authentication setters is kept.
        authentication = new HttpBasicAuthentication(username, password);
    }

    public void setBearerAuth(final String token) {
        // The anonymous HttpAuthentication captures the final token, so the header value is fixed
        // at the moment of this call. A later call replaces the whole object rather than changing
        // the token.
        authentication = new HttpAuthentication() {


            public String getHeaderValue() {
                // Joins the scheme and the token with one space. For example, token abc123 yields
                // Bearer abc123, and a null token yields the text Bearer null.
                return ("Bearer "+ token) ;
            }

        }
        ;
    }

    public void setAuthentication(HttpAuthentication authentication) {
        // Accepts any HttpAuthentication, including null, which clears a credential stored by
        // either of the two setters above.
        this.authentication = authentication;
    }

    public String getCookie(String cookieName) {
        // Returns null both for a name never set and for a name set to null, since HashMap.get
        // does not distinguish the two.
        return availableCookies.get(cookieName);
    }

    public String getHeader(String headerName) {
        // Same lookup rule as getCookie: an unknown name and a stored null both come back as null.
        return availableHeaders.get(headerName);
    }

    public void setCookie(String cookieName, String value) {
        // Storing a name that already exists replaces its value. A null value is stored as given
        // and reads back as null.
        availableCookies.put(cookieName, value);
    }

    public void setHeader(String headerName, String value) {
        // Same overwrite rule as setCookie, applied to the header map.
        availableHeaders.put(headerName, value);
    }

    public void setRestErrorHandler(RestErrorHandler restErrorHandler) {
        // Passing null restores the rethrow behaviour. Each endpoint reads this field only when
        // its request fails, so the handler can be set or cleared between calls.
        this.restErrorHandler = restErrorHandler;
    }

    /**
     * 资讯点赞
     */
    public ResultMainBean<List<PariseBackData>> informationPostpraise(CommonRequestBean<PariseRequest> requestInterface) {
        // Stays null when a failure is handled by the error handler, so callers must null-check
        // the result before reading it.
        ResultMainBean<List<PariseBackData>> _result = null;
        try {
            // The request object becomes the entire entity body with no extra headers. The single
            // Jackson converter installed in the constructor serialises it.
            final HttpEntity<CommonRequestBean<PariseRequest>> _requestEntity = new HttpEntity<CommonRequestBean<PariseRequest>>(requestInterface);
            // exchange POSTs to rootUrl plus the path and decodes the reply into
            // ResultMainBean_List_PariseBackData. That class is assignable to
            // ResultMainBean<List<PariseBackData>>, so it can stand in for the parameterised type,
            // which a class literal cannot name. An empty response body makes getBody() return
            // null, which the caller cannot tell apart from a handled failure.
            _result = restTemplate.exchange((rootUrl +"/information/postpraise"), HttpMethod.POST, _requestEntity, ResultMainBean_List_PariseBackData.class).getBody();
        } catch (final NestedRuntimeException e) {
            // Only NestedRuntimeException and its subclasses are caught. These include Spring's
            // RestClientException for HTTP status, I/O and conversion errors. Any other runtime
            // exception passes straight to the caller.
            if (restErrorHandler!= null) {
                // When the handler returns normally, control falls through to return null, so the
                // handler is the only place the failure is seen.
                restErrorHandler.onRestClientExceptionThrown(e);
            } else {
                // With no handler, the same exception object is rethrown, so the caller sees
                // Spring's original type and message.
                throw e;
            }
        }
        return _result;
    }

    /**
     * 添加游戏关注
     */
    public ResultMainBean getDetialGameFollow(CommonRequestBean<RequestGameIdArgs> request) {
        // Declared with the raw ResultMainBean type, so the caller receives no typed payload from
        // this endpoint.
        ResultMainBean _result = null;
        try {
            final HttpEntity<CommonRequestBean<RequestGameIdArgs>> _requestEntity = new HttpEntity<CommonRequestBean<RequestGameIdArgs>>(request);
            // Decodes into ResultMainBean.class with no type arguments. Follow and unfollow take
            // the same RequestGameIdArgs request and differ only by the trailing /unfollow path
            // segment.
            _result = restTemplate.exchange((rootUrl +"/add/gamefollow"), HttpMethod.POST, _requestEntity, ResultMainBean.class).getBody();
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
     * 本地数据备份
     */
    public ResultMainBean<List<SearchDataBean>> getAppDataBack(CommonRequestBean<AppDataBackupBean> requestInterface) {
        ResultMainBean<List<SearchDataBean>> _result = null;
        try {
            final HttpEntity<CommonRequestBean<AppDataBackupBean>> _requestEntity = new HttpEntity<CommonRequestBean<AppDataBackupBean>>(requestInterface);
            // Sends an AppDataBackupBean to the recover path and reads the reply as a list of
            // SearchDataBean through its named subtype.
            _result = restTemplate.exchange((rootUrl +"/game/recovergame"), HttpMethod.POST, _requestEntity, ResultMainBean_List_SearchDataBean.class).getBody();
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
     * 游戏点赞
     */
    public ResultMainBean<List<PariseBackData>> gamePostpraise(CommonRequestBean<GamePariseRequest> requestInterface) {
        ResultMainBean<List<PariseBackData>> _result = null;
        try {
            final HttpEntity<CommonRequestBean<GamePariseRequest>> _requestEntity = new HttpEntity<CommonRequestBean<GamePariseRequest>>(requestInterface);
            // Uses the same response subtype as informationPostpraise and
            // sendCollectionPostpraise. Only the request argument type, GamePariseRequest here,
            // and the path prefix differ between the three.
            _result = restTemplate.exchange((rootUrl +"/game/postpraise"), HttpMethod.POST, _requestEntity, ResultMainBean_List_PariseBackData.class).getBody();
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
     * 游戏排行
     */
    public ResultMainBean<List<RankingDataBean>> getRankingGame(CommonRequestBean<GameSortRequestBean> request) {
        ResultMainBean<List<RankingDataBean>> _result = null;
        try {
            final HttpEntity<CommonRequestBean<GameSortRequestBean>> _requestEntity = new HttpEntity<CommonRequestBean<GameSortRequestBean>>(request);
            // GameSortRequestBean is also the request type of getGameSort and getClassifyGame, so
            // one request shape drives three endpoints with different result types.
            _result = restTemplate.exchange((rootUrl +"/game/gamerankingv2"), HttpMethod.POST, _requestEntity, ResultMainBean_List_RankingDataBean.class).getBody();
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
     * 百度广告
     */
    public ResultMainBean<List<BaiduAdDataMain>> getBaiduAd(CommonRequestBean<RequestPnArgs> request) {
        ResultMainBean<List<BaiduAdDataMain>> _result = null;
        try {
            final HttpEntity<CommonRequestBean<RequestPnArgs>> _requestEntity = new HttpEntity<CommonRequestBean<RequestPnArgs>>(request);
            // Posts only a RequestPnArgs payload. The list reply is decoded through
            // ResultMainBean_List_BaiduAdDataMain, so each element arrives as a BaiduAdDataMain.
            _result = restTemplate.exchange((rootUrl +"/app/baiduad"), HttpMethod.POST, _requestEntity, ResultMainBean_List_BaiduAdDataMain.class).getBody();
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
     * 单机和游戏头部信息刷新
     */
    public ResultMainBean<GameSignleCompanyListbean> getGameLargeCompany(CommonRequestBean<RequestPnAndPcArgs> request) {
        // Holds a single GameSignleCompanyListbean payload rather than a list. This differs from
        // the other /largesingle methods, which decode GameOLDataBean<GameOLFirstBean>.
        ResultMainBean<GameSignleCompanyListbean> _result = null;
        try {
            final HttpEntity<CommonRequestBean<RequestPnAndPcArgs>> _requestEntity = new HttpEntity<CommonRequestBean<RequestPnAndPcArgs>>(request);
            // Takes the same RequestPnAndPcArgs request as the other /largesingle and /onlinegame
            // methods, but decodes with ResultMainBean_GameSignleCompanyListbean.
            _result = restTemplate.exchange((rootUrl +"/largesingle/company"), HttpMethod.POST, _requestEntity, ResultMainBean_GameSignleCompanyListbean.class).getBody();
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
     * 资讯跟帖列表接口
     */
    public ResultMainBean<InformationCommentBack> getInformation(CommonRequestBean<GameInformationCommentRequest> requestInterface) {
        ResultMainBean<InformationCommentBack> _result = null;
        try {
            final HttpEntity<CommonRequestBean<GameInformationCommentRequest>> _requestEntity = new HttpEntity<CommonRequestBean<GameInformationCommentRequest>>(requestInterface);
            // Decodes with ResultMainBean_InformationCommentBack, the class also used by
            // getGameCommentListData and getCollectionCommentList. The three comment lists
            // therefore share one response shape while their paths and request types differ.
            _result = restTemplate.exchange((rootUrl +"/information/replycommentlist"), HttpMethod.POST, _requestEntity, ResultMainBean_InformationCommentBack.class).getBody();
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
     * 游戏专题
     */
    public ResultMainBean<List<GameTopicBean>> getGameTopic(CommonRequestBean<GameTopicBean> request) {
        ResultMainBean<List<GameTopicBean>> _result = null;
        try {
            final HttpEntity<CommonRequestBean<GameTopicBean>> _requestEntity = new HttpEntity<CommonRequestBean<GameTopicBean>>(request);
            // GameTopicBean appears on both sides: the request carries one as its argument, and
            // the reply is decoded as a list of them.
            _result = restTemplate.exchange((rootUrl +"/game/game_topic"), HttpMethod.POST, _requestEntity, ResultMainBean_List_GameTopicBean.class).getBody();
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
     * 云玩首页接口
     */
    public ResultMainBean<List<PAPAHomeBean>> getPAPAHomeBean(CommonRequestBean request) {
        ResultMainBean<List<PAPAHomeBean>> _result = null;
        try {
            // Takes a raw CommonRequestBean with no type argument, so whatever argument object the
            // caller puts inside is sent without compile-time type checks.
            final HttpEntity<CommonRequestBean> _requestEntity = new HttpEntity<CommonRequestBean>(request);
            _result = restTemplate.exchange((rootUrl +"/home/topindex"), HttpMethod.POST, _requestEntity, ResultMainBean_List_PAPAHomeBean.class).getBody();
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
     * 删除游戏关注
     */
    public ResultMainBean getDetialGameUnFollow(CommonRequestBean<RequestGameIdArgs> request) {
        ResultMainBean _result = null;
        try {
            final HttpEntity<CommonRequestBean<RequestGameIdArgs>> _requestEntity = new HttpEntity<CommonRequestBean<RequestGameIdArgs>>(request);
            // Same request type and raw result type as getDetialGameFollow. A null return here
            // means either a handled failure or an empty reply body.
            _result = restTemplate.exchange((rootUrl +"/add/gamefollow/unfollow"), HttpMethod.POST, _requestEntity, ResultMainBean.class).getBody();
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
     * 获取安卓版本号
     */
    public ResultMainBean<List<APKVersionMainBean>> getAPKVersion(CommonRequestBean<APKVersionRequestargs> request) {
        ResultMainBean<List<APKVersionMainBean>> _result = null;
        try {
            final HttpEntity<CommonRequestBean<APKVersionRequestargs>> _requestEntity = new HttpEntity<CommonRequestBean<APKVersionRequestargs>>(request);
            // Posts an APKVersionRequestargs and reads a list of APKVersionMainBean through its
            // named subtype. An empty list and a null result are different outcomes for the
            // caller.
            _result = restTemplate.exchange((rootUrl +"/ver/chkappver"), HttpMethod.POST, _requestEntity, ResultMainBean_List_APKVersionMainBean.class).getBody();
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
     * 游戏库数据
     */
    public GameDiscoverMainBean getGameDiscoverData(CommonRequestBean<RequestPnAndPcArgs> requestInterface) {
        // Unlike most methods here, the declared result is not a ResultMainBean but the body type
        // itself.
        GameDiscoverMainBean _result = null;
        try {
            final HttpEntity<CommonRequestBean<RequestPnAndPcArgs>> _requestEntity = new HttpEntity<CommonRequestBean<RequestPnAndPcArgs>>(requestInterface);
            // Decodes the whole reply body directly into GameDiscoverMainBean, passing that class
            // literal since it has no type arguments to preserve.
            _result = restTemplate.exchange((rootUrl +"/game/gamediscover"), HttpMethod.POST, _requestEntity, GameDiscoverMainBean.class).getBody();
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
     * 收藏资讯发表评论/回复
     */
    public ResultMainBean<InformationSendBack> sendCollectionPostComment(CommonRequestBean<InformationSendRequestBean> requestInterface) {
        ResultMainBean<InformationSendBack> _result = null;
        try {
            final HttpEntity<CommonRequestBean<InformationSendRequestBean>> _requestEntity = new HttpEntity<CommonRequestBean<InformationSendRequestBean>>(requestInterface);
            // Takes the same InformationSendRequestBean as sendInformation but posts under
            // /collection and decodes an InformationSendBack payload instead of
            // CommitContextDataBean.
            _result = restTemplate.exchange((rootUrl +"/collection/postcomment"), HttpMethod.POST, _requestEntity, ResultMainBean_InformationSendBack.class).getBody();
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
     * 游戏分类标签状态
     */
    public ResultMainBean<List<ClassifyGameTagBean>> getGameClassifyState(CommonRequestBean<ClassifyGameBean> request) {
        ResultMainBean<List<ClassifyGameTagBean>> _result = null;
        try {
            final HttpEntity<CommonRequestBean<ClassifyGameBean>> _requestEntity = new HttpEntity<CommonRequestBean<ClassifyGameBean>>(request);
            // Sends a ClassifyGameBean and decodes a list of ClassifyGameTagBean via its named
            // subtype.
            _result = restTemplate.exchange((rootUrl +"/game/gametypestate"), HttpMethod.POST, _requestEntity, ResultMainBean_List_ClassifyGameTagBean.class).getBody();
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
     * 查看其他用户最近玩的游戏
     */
    public ResultMainBean<List<CollectionDataBean>> getLookOtherGame(CommonRequestBean<RequestSimulatorArgs> requestInterface) {
        ResultMainBean<List<CollectionDataBean>> _result = null;
        try {
            final HttpEntity<CommonRequestBean<RequestSimulatorArgs>> _requestEntity = new HttpEntity<CommonRequestBean<RequestSimulatorArgs>>(requestInterface);
            // getLookOtherGame and getPapaLookOther share the request type RequestSimulatorArgs
            // and the response subtype ResultMainBean_List_CollectionDataBean. They differ only in
            // the /home path they post to.
            _result = restTemplate.exchange((rootUrl +"/home/recentlygameother"), HttpMethod.POST, _requestEntity, ResultMainBean_List_CollectionDataBean.class).getBody();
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
     * 每日上新游戏
     */
    public ResultMainBean<List<CollectionDataBean>> getPapaLookOther(CommonRequestBean<RequestSimulatorArgs> requestInterface) {
        ResultMainBean<List<CollectionDataBean>> _result = null;
        try {
            final HttpEntity<CommonRequestBean<RequestSimulatorArgs>> _requestEntity = new HttpEntity<CommonRequestBean<RequestSimulatorArgs>>(requestInterface);
            // Posts to /home/everydaynewgame. getEverydayNewGame posts to /game/everydaynewgame
            // with the same request type but decodes a single EverydayNewGameResponse instead of a
            // list.
            _result = restTemplate.exchange((rootUrl +"/home/everydaynewgame"), HttpMethod.POST, _requestEntity, ResultMainBean_List_CollectionDataBean.class).getBody();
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
     * 获取社区轮播图
     */
    public ForumBannerBean.ForumBannerResponseBean getCommunityBanner(ForumBannerBean.ForumBannerRequestBean requestInterface) {
        // Declared with the nested response class of ForumBannerBean rather than a ResultMainBean,
        // matching what exchange is told to decode.
        ForumBannerBean.ForumBannerResponseBean _result = null;
        try {
            final HttpEntity<ForumBannerBean.ForumBannerRequestBean> _requestEntity = new HttpEntity<ForumBannerBean.ForumBannerRequestBean>(requestInterface);
            // Neither side uses CommonRequestBean or ResultMainBean. The request and the response
            // are the nested ForumBannerRequestBean and ForumBannerResponseBean classes, passed
            // directly as the entity body and the decode target.
            _result = restTemplate.exchange((rootUrl +"/community/banner"), HttpMethod.POST, _requestEntity, ForumBannerBean.ForumBannerResponseBean.class).getBody();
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
     * 获取游戏开服新服信息
     */
    public ResultMainBean<List<ServiceStateForMore>> getDetialServiceMore(CommonRequestBean<RequestGameIdArgs> request) {
        ResultMainBean<List<ServiceStateForMore>> _result = null;
        try {
            final HttpEntity<CommonRequestBean<RequestGameIdArgs>> _requestEntity = new HttpEntity<CommonRequestBean<RequestGameIdArgs>>(request);
            // Posts a RequestGameIdArgs and reads a list of ServiceStateForMore through its named
            // subtype.
            _result = restTemplate.exchange((rootUrl +"/game/gameopenserver"), HttpMethod.POST, _requestEntity, ResultMainBean_List_ServiceStateForMore.class).getBody();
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
     * 我的收藏游戏
     */
    public CollectionBean getCollectionData(CommonRequestBean<RequestCollectionArgs> request) {
        CollectionBean _result = null;
        try {
            final HttpEntity<CommonRequestBean<RequestCollectionArgs>> _requestEntity = new HttpEntity<CommonRequestBean<RequestCollectionArgs>>(request);
            // Posts to the same path with the same request type as getCollectionModuleData, but
            // decodes into CollectionBean. The method a caller picks decides how the same kind of
            // reply is read.
            _result = restTemplate.exchange((rootUrl +"/collection/gamelist"), HttpMethod.POST, _requestEntity, CollectionBean.class).getBody();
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
     * 中文单机游戏
     */
    public ResultMainBean<GameOLDataBean<GameOLFirstBean>> getGameLargeCN(CommonRequestBean<RequestPnAndPcArgs> request) {
        ResultMainBean<GameOLDataBean<GameOLFirstBean>> _result = null;
        try {
            final HttpEntity<CommonRequestBean<RequestPnAndPcArgs>> _requestEntity = new HttpEntity<CommonRequestBean<RequestPnAndPcArgs>>(request);
            // This method and getGameLargelarge, getGameLargeCrack, getGameLargeNew,
            // getGameOlFirstData and getGameOlOpenTest all decode with
            // ResultMainBean_GameOLDataBean_GameOLFirstBean. Only the path differs between them.
            _result = restTemplate.exchange((rootUrl +"/largesingle/languecn"), HttpMethod.POST, _requestEntity, ResultMainBean_GameOLDataBean_GameOLFirstBean.class).getBody();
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
     * 取消预约游戏
     */
    public ResultMainBean getDetialUnBeSpeak(CommonRequestBean<RequestGameIdArgs> request) {
        ResultMainBean _result = null;
        try {
            final HttpEntity<CommonRequestBean<RequestGameIdArgs>> _requestEntity = new HttpEntity<CommonRequestBean<RequestGameIdArgs>>(request);
            // Undoes getDetialBeSpeak by appending /unbespeak to that method's path. It takes the
            // same RequestGameIdArgs request and returns a raw ResultMainBean.
            _result = restTemplate.exchange((rootUrl +"/add/gamebespeak/unbespeak"), HttpMethod.POST, _requestEntity, ResultMainBean.class).getBody();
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
     * 大型单机游戏
     */
    public ResultMainBean<GameOLDataBean<GameOLFirstBean>> getGameLargelarge(CommonRequestBean<RequestPnAndPcArgs> request) {
        ResultMainBean<GameOLDataBean<GameOLFirstBean>> _result = null;
        try {
            final HttpEntity<CommonRequestBean<RequestPnAndPcArgs>> _requestEntity = new HttpEntity<CommonRequestBean<RequestPnAndPcArgs>>(request);
            // Identical to getGameLargeCN apart from the final path segment, large instead of
            // languecn.
            _result = restTemplate.exchange((rootUrl +"/largesingle/large"), HttpMethod.POST, _requestEntity, ResultMainBean_GameOLDataBean_GameOLFirstBean.class).getBody();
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
     * 游戏分类
     */
    public CategoryBean getCategoryListData(CommonRequestBean<ArrayList> request) {
        // CategoryBean is decoded directly, without a ResultMainBean layer.
        CategoryBean _result = null;
        try {
            final HttpEntity<CommonRequestBean<ArrayList>> _requestEntity = new HttpEntity<CommonRequestBean<ArrayList>>(request);
            // The request argument is a raw ArrayList, so its element type is not checked at
            // compile time. Its contents are serialised as given.
            _result = restTemplate.exchange((rootUrl +"/game/gametypelist"), HttpMethod.POST, _requestEntity, CategoryBean.class).getBody();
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
     * 资讯首页列表V2
     */
    public InformationMainBean getInformationIndexData(CommonRequestBean<RequestPnArgs> requestInterface) {
        InformationMainBean _result = null;
        try {
            final HttpEntity<CommonRequestBean<RequestPnArgs>> _requestEntity = new HttpEntity<CommonRequestBean<RequestPnArgs>>(requestInterface);
            // Decodes directly into InformationMainBean rather than a ResultMainBean subtype,
            // using the same RequestPnArgs request as several other methods.
            _result = restTemplate.exchange((rootUrl +"/information/listsv2"), HttpMethod.POST, _requestEntity, InformationMainBean.class).getBody();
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
     * app 弹窗广告
     */
    public ResultMainBean<PopupAdBean> getHomePopupAd(CommonRequestBean<RequestPnArgs> request) {
        ResultMainBean<PopupAdBean> _result = null;
        try {
            final HttpEntity<CommonRequestBean<RequestPnArgs>> _requestEntity = new HttpEntity<CommonRequestBean<RequestPnArgs>>(request);
            // Reads a single PopupAdBean payload through its named subtype rather than a list.
            _result = restTemplate.exchange((rootUrl +"/advertisement/popupad"), HttpMethod.POST, _requestEntity, ResultMainBean_PopupAdBean.class).getBody();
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
     * 资讯发表评论/回复
     */
    public ResultMainBean<CommitContextDataBean> sendInformation(CommonRequestBean<InformationSendRequestBean> requestInterface) {
        ResultMainBean<CommitContextDataBean> _result = null;
        try {
            final HttpEntity<CommonRequestBean<InformationSendRequestBean>> _requestEntity = new HttpEntity<CommonRequestBean<InformationSendRequestBean>>(requestInterface);
            // Shares the request type InformationSendRequestBean with sendCollectionPostComment,
            // but the reply payload here is a CommitContextDataBean, as in postGameCommentRelpy.
            _result = restTemplate.exchange((rootUrl +"/information/postcomment"), HttpMethod.POST, _requestEntity, ResultMainBean_CommitContextDataBean.class).getBody();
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
     * 预约游戏
     */
    public ResultMainBean getDetialBeSpeak(CommonRequestBean<RequestGameIdArgs> request) {
        ResultMainBean _result = null;
        try {
            final HttpEntity<CommonRequestBean<RequestGameIdArgs>> _requestEntity = new HttpEntity<CommonRequestBean<RequestGameIdArgs>>(request);
            // Posts to /add/gamebespeak and returns a raw ResultMainBean. getDetialUnBeSpeak posts
            // the same request type to this path plus /unbespeak.
            _result = restTemplate.exchange((rootUrl +"/add/gamebespeak"), HttpMethod.POST, _requestEntity, ResultMainBean.class).getBody();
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
     * 首页我的菜单
     */
    public ResultMainBean<List<RecomCentrebean>> getPersonaLcenter(CommonRequestBean<RequestPnArgs> request) {
        ResultMainBean<List<RecomCentrebean>> _result = null;
        try {
            final HttpEntity<CommonRequestBean<RequestPnArgs>> _requestEntity = new HttpEntity<CommonRequestBean<RequestPnArgs>>(request);
            // Posts a RequestPnArgs and decodes a list of RecomCentrebean through
            // ResultMainBean_List_RecomCentrebean.
            _result = restTemplate.exchange((rootUrl +"/user/personalcenter"), HttpMethod.POST, _requestEntity, ResultMainBean_List_RecomCentrebean.class).getBody();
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
     * APP每日更新游戏
     */
    public ResultMainBean<EverydayNewGameResponse> getEverydayNewGame(CommonRequestBean<RequestSimulatorArgs> requestInterface) {
        ResultMainBean<EverydayNewGameResponse> _result = null;
        try {
            final HttpEntity<CommonRequestBean<RequestSimulatorArgs>> _requestEntity = new HttpEntity<CommonRequestBean<RequestSimulatorArgs>>(requestInterface);
            // Single EverydayNewGameResponse payload, decoded from /game/everydaynewgame. This is
            // distinct from the /home path used by getPapaLookOther.
            _result = restTemplate.exchange((rootUrl +"/game/everydaynewgame"), HttpMethod.POST, _requestEntity, ResultMainBean_EverydayNewGameResponse.class).getBody();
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
     * 资讯，礼包，客服礼包，开测....（游戏信息）
     */
    public GamesurFaceMainBean getGamesurFace(RecomRequestBean<RequestAppDetialArgs> requestInterface) {
        // The whole reply body becomes a GamesurFaceMainBean, with no ResultMainBean layer.
        GamesurFaceMainBean _result = null;
        try {
            final HttpEntity<RecomRequestBean<RequestAppDetialArgs>> _requestEntity = new HttpEntity<RecomRequestBean<RequestAppDetialArgs>>(requestInterface);
            // Uses RecomRequestBean instead of CommonRequestBean as the envelope, as do
            // getAppDetialDataV3 and getAppDetialData. All three carry a RequestAppDetialArgs.
            _result = restTemplate.exchange((rootUrl +"/game/gamesurface"), HttpMethod.POST, _requestEntity, GamesurFaceMainBean.class).getBody();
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
     * 游戏大全未开测游戏
     */
    public ResultMainBean<GameOLDataBean<GameOLNoOpenTestBean>> getGameOlNoOpenTest(CommonRequestBean<RequestPnAndPcArgs> request) {
        // The payload's inner type is GameOLNoOpenTestBean, unlike the GameOLFirstBean used by the
        // sibling /onlinegame methods.
        ResultMainBean<GameOLDataBean<GameOLNoOpenTestBean>> _result = null;
        try {
            final HttpEntity<CommonRequestBean<RequestPnAndPcArgs>> _requestEntity = new HttpEntity<CommonRequestBean<RequestPnAndPcArgs>>(request);
            // Decodes with ResultMainBean_GameOLDataBean_GameOLNoOpenTestBean, the only method
            // here using that subtype. getGameOlOpenTest uses the GameOLFirstBean form instead.
            _result = restTemplate.exchange((rootUrl +"/onlinegame/notopentest"), HttpMethod.POST, _requestEntity, ResultMainBean_GameOLDataBean_GameOLNoOpenTestBean.class).getBody();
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
     * 检查游戏更新
     */
    public ResultMainBean<List<CheckAppVersionBean>> getAllAppVersion(CommonRequestBean<AllAppId> request) {
        ResultMainBean<List<CheckAppVersionBean>> _result = null;
        try {
            final HttpEntity<CommonRequestBean<AllAppId>> _requestEntity = new HttpEntity<CommonRequestBean<AllAppId>>(request);
            // Posts an AllAppId and reads a list of CheckAppVersionBean through its named subtype.
            _result = restTemplate.exchange((rootUrl +"/game/gamever"), HttpMethod.POST, _requestEntity, ResultMainBean_List_CheckAppVersionBean.class).getBody();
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
     * 游戏排序接口
     */
    public ResultMainBean<List<GameSortBean>> getGameSort(CommonRequestBean<GameSortRequestBean> request) {
        ResultMainBean<List<GameSortBean>> _result = null;
        try {
            final HttpEntity<CommonRequestBean<GameSortRequestBean>> _requestEntity = new HttpEntity<CommonRequestBean<GameSortRequestBean>>(request);
            // Same request type as getRankingGame and getClassifyGame. The list elements here
            // decode as GameSortBean.
            _result = restTemplate.exchange((rootUrl +"/game/gametypesort"), HttpMethod.POST, _requestEntity, ResultMainBean_List_GameSortBean.class).getBody();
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
     * 游戏首页广告资源
     */
    public ResultMainBean<List<RecomDatabean>> getgameMainAd(CommonRequestBean<RequestPnArgs> request) {
        ResultMainBean<List<RecomDatabean>> _result = null;
        try {
            final HttpEntity<CommonRequestBean<RequestPnArgs>> _requestEntity = new HttpEntity<CommonRequestBean<RequestPnArgs>>(request);
            // getgameMainAd and getMyGameTopAd both decode with ResultMainBean_List_RecomDatabean
            // from RequestPnArgs requests. They differ only in the /advertisement path.
            _result = restTemplate.exchange((rootUrl +"/advertisement/game_sureface_bottom_ad"), HttpMethod.POST, _requestEntity, ResultMainBean_List_RecomDatabean.class).getBody();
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
     * 统计上报
     */
    public ResultMainBean<List<StatisticMainBean>> getStat(CommonRequestBeanInterface requestInterface) {
        // The parameter is the interface type, so any implementation can be passed.
        // loadWarModuleList, loadOnlineNumber and the first getMustPlay overload accept the same
        // interface.
        ResultMainBean<List<StatisticMainBean>> _result = null;
        try {
            final HttpEntity<CommonRequestBeanInterface> _requestEntity = new HttpEntity<CommonRequestBeanInterface>(requestInterface);
            // Posts to /stdserver/api and reads a list of StatisticMainBean through its named
            // subtype.
            _result = restTemplate.exchange((rootUrl +"/stdserver/api"), HttpMethod.POST, _requestEntity, ResultMainBean_List_StatisticMainBean.class).getBody();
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
     * 游戏列表筛选
     */
    public SearchAppBean getGameListData(CommonRequestBean<RequestClassifyArgs> requestBeanInterface) {
        // SearchAppBean is also the result type of getRecommendGameData, getSearchAppData and
        // getGameRankingv3, so one body type serves several list endpoints.
        SearchAppBean _result = null;
        try {
            final HttpEntity<CommonRequestBean<RequestClassifyArgs>> _requestEntity = new HttpEntity<CommonRequestBean<RequestClassifyArgs>>(requestBeanInterface);
            // Posts a RequestClassifyArgs and decodes the whole reply directly as SearchAppBean.
            _result = restTemplate.exchange((rootUrl +"/game/gamelist"), HttpMethod.POST, _requestEntity, SearchAppBean.class).getBody();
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
     * 必备应用
     */
    public ResultMainBean<List<MustPlayNetDataBean>> getMustPlay(CommonRequestBeanInterface commonRequestBean) {
        // One of two getMustPlay overloads posting to /home/willplay. Java picks between them by
        // the argument's static type at compile time, and the choice decides the response shape.
        ResultMainBean<List<MustPlayNetDataBean>> _result = null;
        try {
            final HttpEntity<CommonRequestBeanInterface> _requestEntity = new HttpEntity<CommonRequestBeanInterface>(commonRequestBean);
            // This overload reads the reply as a list of MustPlayNetDataBean. The
            // CommonRequestBean<RecomRequestArgs> overload reads the same path as a single
            // MustPlayData.
            _result = restTemplate.exchange((rootUrl +"/home/willplay"), HttpMethod.POST, _requestEntity, ResultMainBean_List_MustPlayNetDataBean.class).getBody();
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
     * 搜索推荐游戏
     */
    public SearchRecommendBean getSearchRecommendData(CommonRequestBean commonRequestBean) {
        SearchRecommendBean _result = null;
        try {
            final HttpEntity<CommonRequestBean> _requestEntity = new HttpEntity<CommonRequestBean>(commonRequestBean);
            // Raw CommonRequestBean argument. The reply decodes directly into SearchRecommendBean
            // with no ResultMainBean layer.
            _result = restTemplate.exchange((rootUrl +"/game/randomgame"), HttpMethod.POST, _requestEntity, SearchRecommendBean.class).getBody();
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
     * 游戏跟帖列表接口
     */
    public ResultMainBean<InformationCommentBack> getGameCommentListData(CommonRequestBean<RequestCommitArgs> requestInterface) {
        ResultMainBean<InformationCommentBack> _result = null;
        try {
            final HttpEntity<CommonRequestBean<RequestCommitArgs>> _requestEntity = new HttpEntity<CommonRequestBean<RequestCommitArgs>>(requestInterface);
            // Decodes the same InformationCommentBack payload as getInformation, but from a
            // RequestCommitArgs request posted under /game.
            _result = restTemplate.exchange((rootUrl +"/game/replycommentlist"), HttpMethod.POST, _requestEntity, ResultMainBean_InformationCommentBack.class).getBody();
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
     * 必备应用
     */
    public ResultMainBean<MustPlayData> getMustPlay(CommonRequestBean<RecomRequestArgs> requestBean) {
        // Payload is a single MustPlayData, unlike the list returned by the other overload of the
        // same name.
        ResultMainBean<MustPlayData> _result = null;
        try {
            final HttpEntity<CommonRequestBean<RecomRequestArgs>> _requestEntity = new HttpEntity<CommonRequestBean<RecomRequestArgs>>(requestBean);
            // Same path as the other getMustPlay overload. Only the request argument type and the
            // decode target ResultMainBean_MustPlayData differ.
            _result = restTemplate.exchange((rootUrl +"/home/willplay"), HttpMethod.POST, _requestEntity, ResultMainBean_MustPlayData.class).getBody();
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
     * 礼包领取
     */
    public GiftPackageOperationBean getGiftPackageOperation(CommonRequestBean<GiftPackageOperationArgs> request) {
        // The declared result is the GiftPackageOperationBean body itself, not a ResultMainBean.
        GiftPackageOperationBean _result = null;
        try {
            final HttpEntity<CommonRequestBean<GiftPackageOperationArgs>> _requestEntity = new HttpEntity<CommonRequestBean<GiftPackageOperationArgs>>(request);
            // Posts a GiftPackageOperationArgs and decodes the entire reply directly into
            // GiftPackageOperationBean.
            _result = restTemplate.exchange((rootUrl +"/game/gamegiftpackagereceive"), HttpMethod.POST, _requestEntity, GiftPackageOperationBean.class).getBody();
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
     * 首页推荐WIFI
     */
    public ResultMainBean<RecomeWifiDatabean> getRecommendwifi(CommonRequestBean<RequestPnAndPcArgs> request) {
        ResultMainBean<RecomeWifiDatabean> _result = null;
        try {
            final HttpEntity<CommonRequestBean<RequestPnAndPcArgs>> _requestEntity = new HttpEntity<CommonRequestBean<RequestPnAndPcArgs>>(request);
            // Single RecomeWifiDatabean payload, decoded through its named subtype from a
            // RequestPnAndPcArgs request.
            _result = restTemplate.exchange((rootUrl +"/home/recommendwifi"), HttpMethod.POST, _requestEntity, ResultMainBean_RecomeWifiDatabean.class).getBody();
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
     * 游戏攻略
     */
    public ResultMainBean<List<RecommendInfomationBean>> getDetialStartegyMore(CommonRequestBean<RequestGameIdArgs> request) {
        ResultMainBean<List<RecommendInfomationBean>> _result = null;
        try {
            final HttpEntity<CommonRequestBean<RequestGameIdArgs>> _requestEntity = new HttpEntity<CommonRequestBean<RequestGameIdArgs>>(request);
            // Uses the same response subtype as getDetialInformationMore: both read lists of
            // RecommendInfomationBean from a RequestGameIdArgs request.
            _result = restTemplate.exchange((rootUrl +"/game/gamestrategypost"), HttpMethod.POST, _requestEntity, ResultMainBean_List_RecommendInfomationBean.class).getBody();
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
     * 搜索推荐游戏
     */
    public SearchAppBean getRecommendGameData(CommonRequestBean requestBeanInterface) {
        SearchAppBean _result = null;
        try {
            final HttpEntity<CommonRequestBean> _requestEntity = new HttpEntity<CommonRequestBean>(requestBeanInterface);
            // Posts under /search, unlike getSearchRecommendData, and decodes into SearchAppBean
            // rather than SearchRecommendBean, though both take a raw CommonRequestBean.
            _result = restTemplate.exchange((rootUrl +"/search/recommendgame"), HttpMethod.POST, _requestEntity, SearchAppBean.class).getBody();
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
     * 游戏大全礼包
     */
    public ResultMainBean<List<GiftPackageDataInfoBean>> getGameOlGiftPackage(CommonRequestBean<RequestPnAndPcArgs> request) {
        ResultMainBean<List<GiftPackageDataInfoBean>> _result = null;
        try {
            final HttpEntity<CommonRequestBean<RequestPnAndPcArgs>> _requestEntity = new HttpEntity<CommonRequestBean<RequestPnAndPcArgs>>(request);
            // Reads a list of GiftPackageDataInfoBean via its named subtype. getDetialGiftMore
            // returns a single GamedetialMoreGiftData instead.
            _result = restTemplate.exchange((rootUrl +"/onlinegame/gift"), HttpMethod.POST, _requestEntity, ResultMainBean_List_GiftPackageDataInfoBean.class).getBody();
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
     * 获取游戏更多礼包接口（礼包详情）
     */
    public ResultMainBean<GamedetialMoreGiftData> getDetialGiftMore(CommonRequestBean<RequestGameIdArgs> request) {
        ResultMainBean<GamedetialMoreGiftData> _result = null;
        try {
            final HttpEntity<CommonRequestBean<RequestGameIdArgs>> _requestEntity = new HttpEntity<CommonRequestBean<RequestGameIdArgs>>(request);
            // Posts a RequestGameIdArgs and decodes a single GamedetialMoreGiftData payload rather
            // than a list.
            _result = restTemplate.exchange((rootUrl +"/game/game_gift_more_by_game_id"), HttpMethod.POST, _requestEntity, ResultMainBean_GamedetialMoreGiftData.class).getBody();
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
     * 游戏大全汉化
     */
    public ResultMainBean<GameOLDataBean<GameOLFirstBean>> getGameLargeCrack(CommonRequestBean<RequestPnAndPcArgs> request) {
        ResultMainBean<GameOLDataBean<GameOLFirstBean>> _result = null;
        try {
            final HttpEntity<CommonRequestBean<RequestPnAndPcArgs>> _requestEntity = new HttpEntity<CommonRequestBean<RequestPnAndPcArgs>>(request);
            // Same request and response subtypes as the other /largesingle methods returning
            // GameOLFirstBean. Only the crack path segment differs.
            _result = restTemplate.exchange((rootUrl +"/largesingle/crack"), HttpMethod.POST, _requestEntity, ResultMainBean_GameOLDataBean_GameOLFirstBean.class).getBody();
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
     * 游戏详情信息V3
     */
    public ResultMainBean<List<DetailResultBeanV3>> getAppDetialDataV3(RecomRequestBean<RequestAppDetialArgs> request) {
        // Each element is a DetailResultBeanV3, while getAppDetialData returns DetailResultBean
        // elements for the same request type.
        ResultMainBean<List<DetailResultBeanV3>> _result = null;
        try {
            final HttpEntity<RecomRequestBean<RequestAppDetialArgs>> _requestEntity = new HttpEntity<RecomRequestBean<RequestAppDetialArgs>>(request);
            // Posts the RecomRequestBean envelope to the V3 path. getAppDetialData posts the same
            // request to /game/gameinfo but decodes a different element class.
            _result = restTemplate.exchange((rootUrl +"/game/gameinfov3"), HttpMethod.POST, _requestEntity, ResultMainBean_List_DetailResultBeanV3.class).getBody();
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
     * 收藏资讯
     */
    public ResultMainBean<List<CommentSendMessageResultBean>> sendAppInfo(CommonRequestBean<SendAppinfoMainbean> requestInterface) {
        ResultMainBean<List<CommentSendMessageResultBean>> _result = null;
        try {
            final HttpEntity<CommonRequestBean<SendAppinfoMainbean>> _requestEntity = new HttpEntity<CommonRequestBean<SendAppinfoMainbean>>(requestInterface);
            // sendAppInfo and sendJpushRegisterId both decode with
            // ResultMainBean_List_CommentSendMessageResultBean, so their callers read the same
            // reply shape.
            _result = restTemplate.exchange((rootUrl +"/add/collectappinfo"), HttpMethod.POST, _requestEntity, ResultMainBean_List_CommentSendMessageResultBean.class).getBody();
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
     * 游戏库游戏回复
     */
    public ResultMainBean<CommitContextDataBean> postGameCommentRelpy(CommonRequestBean request) {
        // The payload type matches sendInformation, though the request here is a raw
        // CommonRequestBean.
        ResultMainBean<CommitContextDataBean> _result = null;
        try {
            final HttpEntity<CommonRequestBean> _requestEntity = new HttpEntity<CommonRequestBean>(request);
            // Raw CommonRequestBean, so the argument inside is not type-checked. The reply decodes
            // through ResultMainBean_CommitContextDataBean.
            _result = restTemplate.exchange((rootUrl +"/game/postgamecomment"), HttpMethod.POST, _requestEntity, ResultMainBean_CommitContextDataBean.class).getBody();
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
     * 进入游戏资讯更多接口
     */
    public ResultMainBean<List<RecommendInfomationBean>> getDetialInformationMore(CommonRequestBean<RequestGameIdArgs> request) {
        ResultMainBean<List<RecommendInfomationBean>> _result = null;
        try {
            final HttpEntity<CommonRequestBean<RequestGameIdArgs>> _requestEntity = new HttpEntity<CommonRequestBean<RequestGameIdArgs>>(request);
            // Decodes with the same subtype as getDetialStartegyMore, from the same
            // RequestGameIdArgs request. Only the path differs.
            _result = restTemplate.exchange((rootUrl +"/game/game_information_more_by_game_id"), HttpMethod.POST, _requestEntity, ResultMainBean_List_RecommendInfomationBean.class).getBody();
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
     * 战网模块列表
     */
    public WarModuleBean loadWarModuleList(CommonRequestBeanInterface requestInterface) {
        // The whole reply body is decoded as WarModuleBean, with no ResultMainBean layer.
        WarModuleBean _result = null;
        try {
            final HttpEntity<CommonRequestBeanInterface> _requestEntity = new HttpEntity<CommonRequestBeanInterface>(requestInterface);
            // Accepts any CommonRequestBeanInterface and decodes directly into WarModuleBean.
            _result = restTemplate.exchange((rootUrl +"/battle/warmodulelist"), HttpMethod.POST, _requestEntity, WarModuleBean.class).getBody();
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
     * 泡币跳转信息
     */
    public ResultMainBean<List<GameOLHeadAdBean>> getPabiIntent(CommonRequestBean<RequestPnArgs> request) {
        ResultMainBean<List<GameOLHeadAdBean>> _result = null;
        try {
            final HttpEntity<CommonRequestBean<RequestPnArgs>> _requestEntity = new HttpEntity<CommonRequestBean<RequestPnArgs>>(request);
            // Posts a RequestPnArgs and decodes a list of GameOLHeadAdBean through its named
            // subtype.
            _result = restTemplate.exchange((rootUrl +"/user/mycopperjumpinfo"), HttpMethod.POST, _requestEntity, ResultMainBean_List_GameOLHeadAdBean.class).getBody();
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
     * 搜索关键字自动联想
     */
    public SearchAutoBean getSearchAutoData(CommonRequestBean<RequestKeywordArgs> requestBeanInterface) {
        SearchAutoBean _result = null;
        try {
            final HttpEntity<CommonRequestBean<RequestKeywordArgs>> _requestEntity = new HttpEntity<CommonRequestBean<RequestKeywordArgs>>(requestBeanInterface);
            // Sends a RequestKeywordArgs and decodes the whole reply directly as SearchAutoBean.
            // getSearchAppData uses the same request type but reads a SearchAppBean.
            _result = restTemplate.exchange((rootUrl +"/search/searchauto"), HttpMethod.POST, _requestEntity, SearchAutoBean.class).getBody();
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
     * 收藏资讯跟帖列表接口
     */
    public ResultMainBean<InformationCommentBack> getCollectionCommentList(CommonRequestBean<GameInformationCommentRequest> requestInterface) {
        ResultMainBean<InformationCommentBack> _result = null;
        try {
            final HttpEntity<CommonRequestBean<GameInformationCommentRequest>> _requestEntity = new HttpEntity<CommonRequestBean<GameInformationCommentRequest>>(requestInterface);
            // Third user of ResultMainBean_InformationCommentBack, posting a
            // GameInformationCommentRequest under /collection.
            _result = restTemplate.exchange((rootUrl +"/collection/replycommentlist"), HttpMethod.POST, _requestEntity, ResultMainBean_InformationCommentBack.class).getBody();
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
     * 我的收藏列表
     */
    public CollectionModuleBean getCollectionModuleData(CommonRequestBean<RequestCollectionArgs> request) {
        // Reads the same kind of reply as getCollectionData, but typed as CollectionModuleBean.
        CollectionModuleBean _result = null;
        try {
            final HttpEntity<CommonRequestBean<RequestCollectionArgs>> _requestEntity = new HttpEntity<CommonRequestBean<RequestCollectionArgs>>(request);
            // Same path and request type as getCollectionData. Only the decode target,
            // CollectionModuleBean, differs.
            _result = restTemplate.exchange((rootUrl +"/collection/gamelist"), HttpMethod.POST, _requestEntity, CollectionModuleBean.class).getBody();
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
     * 获取功能开关
     */
    public ResultMainBean<ResponseFunctionSwitchMsg> getFunctionSwitchUrl(CommonRequestBean<RequestADArgs> requestBeanInterface) {
        ResultMainBean<ResponseFunctionSwitchMsg> _result = null;
        try {
            final HttpEntity<CommonRequestBean<RequestADArgs>> _requestEntity = new HttpEntity<CommonRequestBean<RequestADArgs>>(requestBeanInterface);
            // Posts a RequestADArgs and reads a single ResponseFunctionSwitchMsg payload through
            // its named subtype.
            _result = restTemplate.exchange((rootUrl +"/app/app_ad_switch"), HttpMethod.POST, _requestEntity, ResultMainBean_ResponseFunctionSwitchMsg.class).getBody();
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
     * 单机新上线游戏
     */
    public ResultMainBean<GameOLDataBean<GameOLFirstBean>> getGameLargeNew(CommonRequestBean<RequestPnAndPcArgs> request) {
        ResultMainBean<GameOLDataBean<GameOLFirstBean>> _result = null;
        try {
            final HttpEntity<CommonRequestBean<RequestPnAndPcArgs>> _requestEntity = new HttpEntity<CommonRequestBean<RequestPnAndPcArgs>>(request);
            // Another /largesingle path decoded with
            // ResultMainBean_GameOLDataBean_GameOLFirstBean, using the onthenew segment.
            _result = restTemplate.exchange((rootUrl +"/largesingle/onthenew"), HttpMethod.POST, _requestEntity, ResultMainBean_GameOLDataBean_GameOLFirstBean.class).getBody();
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
     * 游戏详情信息
     */
    public ResultMainBean<List<DetailResultBean>> getAppDetialData(RecomRequestBean<RequestAppDetialArgs> request) {
        ResultMainBean<List<DetailResultBean>> _result = null;
        try {
            final HttpEntity<RecomRequestBean<RequestAppDetialArgs>> _requestEntity = new HttpEntity<RecomRequestBean<RequestAppDetialArgs>>(request);
            // Uses the same RecomRequestBean<RequestAppDetialArgs> request as getAppDetialDataV3
            // but decodes a list of DetailResultBean elements.
            _result = restTemplate.exchange((rootUrl +"/game/gameinfo"), HttpMethod.POST, _requestEntity, ResultMainBean_List_DetailResultBean.class).getBody();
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
     * 我的游戏顶部广告接口
     */
    public ResultMainBean<List<RecomDatabean>> getMyGameTopAd(CommonRequestBean<RequestPnArgs> request) {
        ResultMainBean<List<RecomDatabean>> _result = null;
        try {
            final HttpEntity<CommonRequestBean<RequestPnArgs>> _requestEntity = new HttpEntity<CommonRequestBean<RequestPnArgs>>(request);
            // Same request type and response subtype as getgameMainAd. Only the /advertisement
            // path segment differs.
            _result = restTemplate.exchange((rootUrl +"/advertisement/my_game_top_ad"), HttpMethod.POST, _requestEntity, ResultMainBean_List_RecomDatabean.class).getBody();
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
     * 首页浮动广告
     */
    public RecomDataAllBean getHomeFloatadData(CommonRequestBean requestInterface) {
        // The reply is read directly as RecomDataAllBean rather than a ResultMainBean.
        RecomDataAllBean _result = null;
        try {
            final HttpEntity<CommonRequestBean> _requestEntity = new HttpEntity<CommonRequestBean>(requestInterface);
            // Posts a raw CommonRequestBean and decodes the whole body directly into
            // RecomDataAllBean.
            _result = restTemplate.exchange((rootUrl +"/home/floatad"), HttpMethod.POST, _requestEntity, RecomDataAllBean.class).getBody();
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
     * 网游头部信息刷新
     */
    public ResultMainBean<GameOLDataBean<GameOLFirstBean>> getGameOlFirstData(CommonRequestBean<RequestPnAndPcArgs> request) {
        ResultMainBean<GameOLDataBean<GameOLFirstBean>> _result = null;
        try {
            final HttpEntity<CommonRequestBean<RequestPnAndPcArgs>> _requestEntity = new HttpEntity<CommonRequestBean<RequestPnAndPcArgs>>(request);
            // Shares its decode target with the /largesingle GameOLFirstBean methods but posts
            // under /onlinegame.
            _result = restTemplate.exchange((rootUrl +"/onlinegame/thefirst"), HttpMethod.POST, _requestEntity, ResultMainBean_GameOLDataBean_GameOLFirstBean.class).getBody();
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
     * 对战大厅
     */
    public ResultMainBean<BattlehallDatabean> getBattlehall(CommonRequestBean<RequestBattlehallArgs> request) {
        ResultMainBean<BattlehallDatabean> _result = null;
        try {
            final HttpEntity<CommonRequestBean<RequestBattlehallArgs>> _requestEntity = new HttpEntity<CommonRequestBean<RequestBattlehallArgs>>(request);
            // Posts a RequestBattlehallArgs and reads a single BattlehallDatabean payload through
            // its named subtype.
            _result = restTemplate.exchange((rootUrl +"/battle/battlehall"), HttpMethod.POST, _requestEntity, ResultMainBean_BattlehallDatabean.class).getBody();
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
     * 每日泡币领取
     */
    public ResultMainBean<List<RewardBean>> getRewadCopper(CommonRequestBean<RequestPnAndPcAndUidArgs> request) {
        ResultMainBean<List<RewardBean>> _result = null;
        try {
            final HttpEntity<CommonRequestBean<RequestPnAndPcAndUidArgs>> _requestEntity = new HttpEntity<CommonRequestBean<RequestPnAndPcAndUidArgs>>(request);
            // Posts a RequestPnAndPcAndUidArgs, the same request type as getVipMessage, and reads
            // a list of RewardBean.
            _result = restTemplate.exchange((rootUrl +"/reward/copper/every_day_copper_receive_v2"), HttpMethod.POST, _requestEntity, ResultMainBean_List_RewardBean.class).getBody();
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
     * 资讯详情
     */
    public ResultMainBean<List<GameInformationBean>> GameInformation(CommonRequestBean<RequestInfoIdArgs> requestInterface) {
        ResultMainBean<List<GameInformationBean>> _result = null;
        try {
            final HttpEntity<CommonRequestBean<RequestInfoIdArgs>> _requestEntity = new HttpEntity<CommonRequestBean<RequestInfoIdArgs>>(requestInterface);
            // The method name starts with a capital letter but behaves like the others. It posts a
            // RequestInfoIdArgs and decodes a list of GameInformationBean.
            _result = restTemplate.exchange((rootUrl +"/information/infov2"), HttpMethod.POST, _requestEntity, ResultMainBean_List_GameInformationBean.class).getBody();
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
     * 成长等级弹窗
     */
    public ResultMainBean<List<VipPopData>> getVipMessage(CommonRequestBean<RequestPnAndPcAndUidArgs> request) {
        ResultMainBean<List<VipPopData>> _result = null;
        try {
            final HttpEntity<CommonRequestBean<RequestPnAndPcAndUidArgs>> _requestEntity = new HttpEntity<CommonRequestBean<RequestPnAndPcAndUidArgs>>(request);
            // Same request type as getRewadCopper. The reply decodes as a list of VipPopData
            // through its named subtype.
            _result = restTemplate.exchange((rootUrl +"/app/vip_message"), HttpMethod.POST, _requestEntity, ResultMainBean_List_VipPopData.class).getBody();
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
     * 搜索游戏结果页
     */
    public SearchAppBean getSearchAppData(CommonRequestBean<RequestKeywordArgs> requestBeanInterface) {
        SearchAppBean _result = null;
        try {
            final HttpEntity<CommonRequestBean<RequestKeywordArgs>> _requestEntity = new HttpEntity<CommonRequestBean<RequestKeywordArgs>>(requestBeanInterface);
            // Same RequestKeywordArgs request as getSearchAutoData. The reply here is decoded as a
            // SearchAppBean.
            _result = restTemplate.exchange((rootUrl +"/search/searchinfo"), HttpMethod.POST, _requestEntity, SearchAppBean.class).getBody();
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
     * 礼包信息查询
     */
    public GiftPackageInfoBean getGiftPackageInfo(CommonRequestBean<GiftPackageInfoArgs> request) {
        // GiftPackageInfoBean is decoded directly, with no ResultMainBean layer.
        GiftPackageInfoBean _result = null;
        try {
            final HttpEntity<CommonRequestBean<GiftPackageInfoArgs>> _requestEntity = new HttpEntity<CommonRequestBean<GiftPackageInfoArgs>>(request);
            // Posts a GiftPackageInfoArgs and decodes the whole body into GiftPackageInfoBean.
            _result = restTemplate.exchange((rootUrl +"/game/gamegiftpackageinfo"), HttpMethod.POST, _requestEntity, GiftPackageInfoBean.class).getBody();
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
     * 游戏大全开测游戏
     */
    public ResultMainBean<GameOLDataBean<GameOLFirstBean>> getGameOlOpenTest(CommonRequestBean<RequestPnAndPcArgs> request) {
        ResultMainBean<GameOLDataBean<GameOLFirstBean>> _result = null;
        try {
            final HttpEntity<CommonRequestBean<RequestPnAndPcArgs>> _requestEntity = new HttpEntity<CommonRequestBean<RequestPnAndPcArgs>>(request);
            // Decodes the GameOLFirstBean form, while getGameOlNoOpenTest reads the
            // GameOLNoOpenTestBean form from a neighbouring /onlinegame path.
            _result = restTemplate.exchange((rootUrl +"/onlinegame/opentest"), HttpMethod.POST, _requestEntity, ResultMainBean_GameOLDataBean_GameOLFirstBean.class).getBody();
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
     * 收藏资讯点赞
     */
    public ResultMainBean<List<PariseBackData>> sendCollectionPostpraise(CommonRequestBean<PariseRequest> requestInterface) {
        ResultMainBean<List<PariseBackData>> _result = null;
        try {
            final HttpEntity<CommonRequestBean<PariseRequest>> _requestEntity = new HttpEntity<CommonRequestBean<PariseRequest>>(requestInterface);
            // Third praise endpoint sharing ResultMainBean_List_PariseBackData. It takes the same
            // PariseRequest type as informationPostpraise but posts under /collection.
            _result = restTemplate.exchange((rootUrl +"/collection/postpraise"), HttpMethod.POST, _requestEntity, ResultMainBean_List_PariseBackData.class).getBody();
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
     * 获取游戏在线人数
     */
    public ResultMainBean<String[]> loadOnlineNumber(CommonRequestBeanInterface requestInterface) {
        // Payload is a String array rather than a bean or list.
        ResultMainBean<String[]> _result = null;
        try {
            final HttpEntity<CommonRequestBeanInterface> _requestEntity = new HttpEntity<CommonRequestBeanInterface>(requestInterface);
            // ResultMainBean_Strings is the named subtype standing for ResultMainBean<String[]>,
            // so the payload arrives as an array of strings.
            _result = restTemplate.exchange((rootUrl +"/game/gameuv"), HttpMethod.POST, _requestEntity, ResultMainBean_Strings.class).getBody();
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
     * 显示攻略
     */
    public ResultMainBean<List<ShowViewDataBean>> getShowViewData(CommonRequestBean<ArrayList> requestInterface) {
        ResultMainBean<List<ShowViewDataBean>> _result = null;
        try {
            final HttpEntity<CommonRequestBean<ArrayList>> _requestEntity = new HttpEntity<CommonRequestBean<ArrayList>>(requestInterface);
            // Like getCategoryListData, the request argument is a raw ArrayList. The reply decodes
            // as a list of ShowViewDataBean.
            _result = restTemplate.exchange((rootUrl +"/app/strategyinfo"), HttpMethod.POST, _requestEntity, ResultMainBean_List_ShowViewDataBean.class).getBody();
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
     * 推送注册
     */
    public ResultMainBean<List<CommentSendMessageResultBean>> sendJpushRegisterId(CommonRequestBean<RegisterRequestBean> requestInterface) {
        ResultMainBean<List<CommentSendMessageResultBean>> _result = null;
        try {
            final HttpEntity<CommonRequestBean<RegisterRequestBean>> _requestEntity = new HttpEntity<CommonRequestBean<RegisterRequestBean>>(requestInterface);
            // Posts a RegisterRequestBean and reads the same CommentSendMessageResultBean list as
            // sendAppInfo.
            _result = restTemplate.exchange((rootUrl +"/add/regpushdevice"), HttpMethod.POST, _requestEntity, ResultMainBean_List_CommentSendMessageResultBean.class).getBody();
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
     * 获取所有社区专区头部banner
     */
    public ResultMainBean<List<ForumBannerBean.ForumAreaBannerMessagesData>> getCommunityZone(ForumBannerBean.ForumBannerRequestBean requestBean) {
        ResultMainBean<List<ForumBannerBean.ForumAreaBannerMessagesData>> _result = null;
        try {
            final HttpEntity<ForumBannerBean.ForumBannerRequestBean> _requestEntity = new HttpEntity<ForumBannerBean.ForumBannerRequestBean>(requestBean);
            // Takes the same ForumBannerRequestBean as getCommunityBanner, but wraps the reply in
            // a ResultMainBean list of ForumAreaBannerMessagesData.
            _result = restTemplate.exchange((rootUrl +"/community/areabanner"), HttpMethod.POST, _requestEntity, ResultMainBean_List_ForumAreaBannerMessagesData.class).getBody();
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
     * 我的礼包列表
     */
    public GiftPackageBean getGiftPackageData(CommonRequestBean<GiftPackageArgs> request) {
        GiftPackageBean _result = null;
        try {
            final HttpEntity<CommonRequestBean<GiftPackageArgs>> _requestEntity = new HttpEntity<CommonRequestBean<GiftPackageArgs>>(request);
            // Posts a GiftPackageArgs and decodes the whole body directly into GiftPackageBean.
            _result = restTemplate.exchange((rootUrl +"/game/gamegiftpackageownerlist"), HttpMethod.POST, _requestEntity, GiftPackageBean.class).getBody();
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
     * 游戏大全分类上线游戏
     */
    public ResultMainBean<ClassifyBean> getClassifyGame(CommonRequestBean<GameSortRequestBean> request) {
        ResultMainBean<ClassifyBean> _result = null;
        try {
            final HttpEntity<CommonRequestBean<GameSortRequestBean>> _requestEntity = new HttpEntity<CommonRequestBean<GameSortRequestBean>>(request);
            // Same GameSortRequestBean request as getRankingGame and getGameSort, but the payload
            // is a single ClassifyBean.
            _result = restTemplate.exchange((rootUrl +"/game/gametypelistv2"), HttpMethod.POST, _requestEntity, ResultMainBean_ClassifyBean.class).getBody();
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
     * 战网列表
     */
    public WarIndexResultMainBean<List<WarIndexDataBean>> loadWarIndex(CommonRequestBean<RequestWarIndexArgs> requestInterface) {
        // Uses WarIndexResultMainBean, not ResultMainBean, as the outer response type.
        WarIndexResultMainBean<List<WarIndexDataBean>> _result = null;
        try {
            final HttpEntity<CommonRequestBean<RequestWarIndexArgs>> _requestEntity = new HttpEntity<CommonRequestBean<RequestWarIndexArgs>>(requestInterface);
            // Decodes with WarIndexResultMainBean_List_WarIndexDataBean, the one method here whose
            // reply is not a ResultMainBean subtype.
            _result = restTemplate.exchange((rootUrl +"/battle/warindex"), HttpMethod.POST, _requestEntity, WarIndexResultMainBean_List_WarIndexDataBean.class).getBody();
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
     * 游戏排行榜
     */
    public SearchAppBean getGameRankingv3(CommonRequestBean<RequestTypePn> request) {
        SearchAppBean _result = null;
        try {
            final HttpEntity<CommonRequestBean<RequestTypePn>> _requestEntity = new HttpEntity<CommonRequestBean<RequestTypePn>>(request);
            // Posts a RequestTypePn and decodes directly into SearchAppBean, the same body type
            // used by the search and game-list methods.
            _result = restTemplate.exchange((rootUrl +"/game/gamerankingv3"), HttpMethod.POST, _requestEntity, SearchAppBean.class).getBody();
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
