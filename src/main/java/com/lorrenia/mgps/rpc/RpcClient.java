package com.lorrenia.mgps.rpc;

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

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.rest.Post;
import org.androidannotations.annotations.rest.Rest;
import org.androidannotations.api.rest.RestClientErrorHandling;
import org.androidannotations.api.rest.RestClientHeaders;
import org.springframework.web.client.RestTemplate;

@Rest(rootUrl = "http://api.example", converters = {MyMappingJacksonHttpMessageConverter.class}, requestFactory = RPCRequestFactory.class, interceptors = {HttpBasicAuthenticatorInterceptor.class})
public interface RpcClient extends RestClientErrorHandling, RestClientHeaders {

    /**
     * 首页弹窗广告
     */
    @Post("/advertisement/popupad")
    ResultMainBean<PopupAdBean> getHomePopupAd(CommonRequestBean<RequestPnArgs> commonRequestBean);

    /**
     * 游戏版本检查
     */
    @Post("/game/gamever")
    ResultMainBean<List<CheckAppVersionBean>> getAllAppVersion(CommonRequestBean<AllAppId> commonRequestBean);

    // Sends the same RequestPnArgs wrapper as the pop-up and bottom ads, but reads back a list of
    // BaiduAdDataMain instead of RecomDatabean.
    @Post("/app/baiduad")
    ResultMainBean<List<BaiduAdDataMain>> getBaiduAd(CommonRequestBean<RequestPnArgs> requestArgs);

    /**
     * 游戏页底部广告
     */
    @Post("/advertisement/game_sureface_bottom_ad")
    ResultMainBean<List<RecomDatabean>> getgameMainAd(CommonRequestBean<RequestPnArgs> requestArgs);

    /**
     * 功能开关
     */
    @Post("/app/app_ad_switch")
    ResultMainBean<ResponseFunctionSwitchMsg> getFunctionSwitchUrl(CommonRequestBean<RequestADArgs> functionSwitchRequestBean);

    // Reads the response as a list, so the ResultMainBean data field must be a JSON array for the
    // converter to bind it.
    @Post("/user/personalcenter")//我的页面首页数据显示
    ResultMainBean<List<RecomCentrebean>> getPersonaLcenter(CommonRequestBean<RequestPnArgs> requestArgs);

    /**
     * 版本更新
     */
    @Post("/ver/chkappver")
    ResultMainBean<List<APKVersionMainBean>> getAPKVersion(CommonRequestBean<APKVersionRequestargs> commonRequestBean);

    /**
     * 获取游戏详情数据
     */
    @Post("/game/gameinfo")
    ResultMainBean<List<DetailResultBean>> getAppDetialData(RecomRequestBean<RequestAppDetialArgs> commonRequestBean);
    // Takes exactly the same RecomRequestBean argument type as getAppDetialData above, so a caller
    // can switch to this endpoint without changing the request. Only the element type of the
    // returned list differs.
    @Post("/game/gameinfov3")
    ResultMainBean<List<DetailResultBeanV3>> getAppDetialDataV3(RecomRequestBean<RequestAppDetialArgs> commonRequestBean);
    /**
     * 发表评论
     */
    @Post("/game/postgamecomment")
    ResultMainBean<CommitContextDataBean> postGameCommentRelpy(CommonRequestBean request);

    /**
     * 游戏评论回复列表
     */
    @Post("/game/replycommentlist")
    ResultMainBean<InformationCommentBack> getGameCommentListData(CommonRequestBean<RequestCommitArgs> commonRequestBean);

    /**
     * 游戏点赞
     */
    @Post("/game/postpraise")
    ResultMainBean<List<PariseBackData>> gamePostpraise(CommonRequestBean<GamePariseRequest> commonRequestBean);

    /**
     * 单机大作数据
     */
    @Post("/largesingle/large")
    ResultMainBean<GameOLDataBean<GameOLFirstBean>> getGameLargelarge(CommonRequestBean<RequestPnAndPcArgs> commonRequestBean);

    /**
     * 单机补丁数据
     */
    @Post("/largesingle/crack")
    ResultMainBean<GameOLDataBean<GameOLFirstBean>> getGameLargeCrack(CommonRequestBean<RequestPnAndPcArgs> commonRequestBean);

    /**
     * 单机大作 最新发布
     */
    @Post("/largesingle/onthenew")
    ResultMainBean<GameOLDataBean<GameOLFirstBean>> getGameLargeNew(CommonRequestBean<RequestPnAndPcArgs> commonRequestBean);

    /**
     * 单机大作 国服专享
     */
    @Post("/largesingle/languecn")
    ResultMainBean<GameOLDataBean<GameOLFirstBean>> getGameLargeCN(CommonRequestBean<RequestPnAndPcArgs> commonRequestBean);

    /**
     * 单机大作 厂商列表
     */
    @Post("/largesingle/company")
    ResultMainBean<GameSignleCompanyListbean> getGameLargeCompany(CommonRequestBean<RequestPnAndPcArgs> commonRequestBean);

    /**
     * 网游 首发
     */
    @Post("/onlinegame/thefirst")
    ResultMainBean<GameOLDataBean<GameOLFirstBean>> getGameOlFirstData(CommonRequestBean<RequestPnAndPcArgs> commonRequestBean);

    /**
     * 网游 礼包
     */
    @Post("/onlinegame/gift")
    ResultMainBean<List<GiftPackageDataInfoBean>> getGameOlGiftPackage(CommonRequestBean<RequestPnAndPcArgs> commonRequestBean);

    /**
     * 网游 未开测
     */
    @Post("/onlinegame/notopentest")
    ResultMainBean<GameOLDataBean<GameOLNoOpenTestBean>> getGameOlNoOpenTest(CommonRequestBean<RequestPnAndPcArgs> commonRequestBean);

    /**
     * 网游 开测
     */
    @Post("/onlinegame/opentest")
    ResultMainBean<GameOLDataBean<GameOLFirstBean>> getGameOlOpenTest(CommonRequestBean<RequestPnAndPcArgs> commonRequestBean);
    
    // Returns InformationMainBean directly rather than a ResultMainBean, so the top level of the
    // response JSON is bound to that class. Any status or message fields must therefore be
    // declared there.
    @Post("/information/listsv2")
    InformationMainBean getInformationIndexData(CommonRequestBean<RequestPnArgs> commonRequestBean);

    /**
     * 资讯数据
     */
    @Post("/information/infov2")
    ResultMainBean<List<GameInformationBean>> GameInformation(CommonRequestBean<RequestInfoIdArgs> commonRequestArgs);

    // Uses the same PariseBackData list response as gamePostpraise and sendCollectionPostpraise,
    // but takes PariseRequest rather than the game-specific GamePariseRequest.
    @Post("/information/postpraise")
    ResultMainBean<List<PariseBackData>> informationPostpraise(
            CommonRequestBean<PariseRequest> simulatorRefreshBeanRequest);

    /**
     * 资讯评论列表
     */
    @Post("/information/replycommentlist")
    ResultMainBean<InformationCommentBack> getInformation(
            CommonRequestBean<GameInformationCommentRequest> commonRequestBean);

    /**
     * 发表资讯评论
     */
    @Post("/information/postcomment")
    ResultMainBean<CommitContextDataBean> sendInformation(
            CommonRequestBean<InformationSendRequestBean> commitContextRequest);

    /**
     * 收集应用信息
     */
    @Post("/add/collectappinfo")
    ResultMainBean<List<CommentSendMessageResultBean>> sendAppInfo(
            CommonRequestBean<SendAppinfoMainbean> commonRequestBean);

    /**
     * 注册推送设备
     */
    @Post("/add/regpushdevice")
    ResultMainBean<List<CommentSendMessageResultBean>> sendJpushRegisterId(
            CommonRequestBean<RegisterRequestBean> commonRequestBean);

    /**
     * 搜索
     */
    @Post("/search/searchinfo")
    SearchAppBean getSearchAppData(CommonRequestBean<RequestKeywordArgs> commonRequestBean);

    // Shares RequestKeywordArgs with getSearchAppData, so one keyword request object can serve
    // both calls. The two responses bind to different classes, SearchAutoBean here and
    // SearchAppBean there.
    @Post("/search/searchauto")
    SearchAutoBean getSearchAutoData(CommonRequestBean<RequestKeywordArgs> commonRequestArgs);

    /**
     * 分类列表
     */
    @Post("/game/gametypelist")
    CategoryBean getCategoryListData(CommonRequestBean<ArrayList> commonRequest);

    // Like getCategoryListData, its args are a raw ArrayList. The converter serializes whatever
    // elements it holds with no type checking, and an empty list is sent as an empty JSON array.
    @Post("/app/strategyinfo")
    ResultMainBean<List<ShowViewDataBean>> getShowViewData(CommonRequestBean<ArrayList> commonRequest);

    /**
     * 游戏分类
     */
    @Post("/game/gamelist")
    SearchAppBean getGameListData(CommonRequestBean<RequestClassifyArgs> commonRequestBean);

    /**
     * 推荐游戏
     */
    @Post("/search/recommendgame")
    SearchAppBean getRecommendGameData(CommonRequestBean commonRequestArgs);

    /**
     * 随机游戏
     */
    @Post("/game/randomgame")
    SearchRecommendBean getSearchRecommendData(CommonRequestBean commonRequestArgs);

    /**
     * 获取游戏发现数据
     */
    @Post("/game/gamediscover")
    GameDiscoverMainBean getGameDiscoverData(
            CommonRequestBean<RequestPnAndPcArgs> simulatorRefreshBeanRequest);

    /**
     * 每日新游
     */
    @Post("/game/everydaynewgame")
    ResultMainBean<EverydayNewGameResponse> getEverydayNewGame(CommonRequestBean<RequestSimulatorArgs> commonRequestBean);

    /**
     * 游戏排行榜
     */
    @Post("/game/gamerankingv2")
    ResultMainBean<List<RankingDataBean>> getRankingGame(
            CommonRequestBean<GameSortRequestBean> simulatorRefreshBeanRequest);

    /**
     * 游戏分类排序
     */
    @Post("/game/gametypesort")
    ResultMainBean<List<GameSortBean>> getGameSort(
            CommonRequestBean<GameSortRequestBean> simulatorRefreshBeanRequest);

    /**
     * 游戏专题
     */
    @Post("/game/game_topic")
    ResultMainBean<List<GameTopicBean>> getGameTopic(
            CommonRequestBean<GameTopicBean> gameSortRequest);

    /**
     * 游戏分类列表
     */
    @Post("/game/gametypelistv2")
    ResultMainBean<ClassifyBean> getClassifyGame(
            CommonRequestBean<GameSortRequestBean> gameSortRequest);

    // Posts a ClassifyGameBean as its args, whereas the neighbouring ranking, sort and type-list
    // calls all send GameSortRequestBean. It reads back a list of ClassifyGameTagBean.
    @Post("/game/gametypestate")
    ResultMainBean<List<ClassifyGameTagBean>> getGameClassifyState(
            CommonRequestBean<ClassifyGameBean> gameSortRequest);

    /**
     * 游戏首页
     */
    @Post("/game/gamesurface")
    GamesurFaceMainBean getGamesurFace(RecomRequestBean<RequestAppDetialArgs> requestBean);

    /**
     * 取消预约
     */
    @Post("/add/gamebespeak/unbespeak")
    ResultMainBean getDetialUnBeSpeak(CommonRequestBean<RequestGameIdArgs> gameSortRequest);

    // This is the booking counterpart of /add/gamebespeak/unbespeak above, and it sends the same
    // RequestGameIdArgs. The raw ResultMainBean leaves the data payload untyped, so callers can
    // only rely on the wrapper's own fields. The follow and unfollow pair below works the same
    // way.
    @Post("/add/gamebespeak")
    ResultMainBean getDetialBeSpeak(CommonRequestBean<RequestGameIdArgs> gameSortRequest);

    /**
     * 关注游戏
     */
    @Post("/add/gamefollow")
    ResultMainBean getDetialGameFollow(CommonRequestBean<RequestGameIdArgs> gameSortRequest);

    /**
     * 取消关注游戏
     */
    @Post("/add/gamefollow/unfollow")
    ResultMainBean getDetialGameUnFollow(CommonRequestBean<RequestGameIdArgs> gameSortRequest);

    /**
     * 游戏更多礼包
     */
    @Post("/game/game_gift_more_by_game_id")
    ResultMainBean<GamedetialMoreGiftData> getDetialGiftMore(
            CommonRequestBean<RequestGameIdArgs> gameSortRequest);

    /**
     * 游戏相关资讯
     */
    @Post("/game/game_information_more_by_game_id")
    ResultMainBean<List<RecommendInfomationBean>> getDetialInformationMore(
            CommonRequestBean<RequestGameIdArgs> gameSortRequest);

    /**
     * 游戏攻略列表
     */
    @Post("/game/gamestrategypost")
    ResultMainBean<List<RecommendInfomationBean>> getDetialStartegyMore(
            CommonRequestBean<RequestGameIdArgs> gameSortRequest);

    /**
     * 开服列表
     */
    @Post("/game/gameopenserver")
    ResultMainBean<List<ServiceStateForMore>> getDetialServiceMore(
            CommonRequestBean<RequestGameIdArgs> gameSortRequest);

    /**
     * 首页每日上新接口
     */
    @Post("/home/everydaynewgame")
    ResultMainBean<List<CollectionDataBean>> getPapaLookOther(
            CommonRequestBean<RequestSimulatorArgs> requestBean);

    // Sends the same RequestSimulatorArgs and reads back the same CollectionDataBean list as
    // getPapaLookOther. Only the path differs between them.
    @Post("/home/recentlygameother")
    ResultMainBean<List<CollectionDataBean>> getLookOtherGame(
            CommonRequestBean<RequestSimulatorArgs> requestBean);

    /**
     * WiFi 推荐游戏
     */
    @Post("/home/recommendwifi")
    ResultMainBean<RecomeWifiDatabean> getRecommendwifi(
            CommonRequestBean<RequestPnAndPcArgs> requestBean);

    /**
     * 首页浮动广告
     */
    @Post("/home/floatad")
    RecomDataAllBean getHomeFloatadData(CommonRequestBean requestBean);

    // getCollectionModuleData posts to this same path with the same argument type. Each call binds
    // the one response body to a different class, so the two beans must both match the JSON the
    // endpoint returns.
    @Post("/collection/gamelist")
    CollectionBean getCollectionData(CommonRequestBean<RequestCollectionArgs> collectionDataBean);

    // Has the same endpoint and argument type as getCollectionData. Only the class the response is
    // parsed into differs, which is CollectionModuleBean here.
    @Post("/collection/gamelist")
    CollectionModuleBean getCollectionModuleData(CommonRequestBean<RequestCollectionArgs> argsBean);

    /**
     * 合集评论回复列表
     */
    @Post("/collection/replycommentlist")
    ResultMainBean<InformationCommentBack> getCollectionCommentList(
            CommonRequestBean<GameInformationCommentRequest> commonRequestBean);

    /**
     * 合集发表评论
     */
    @Post("/collection/postcomment")
    ResultMainBean<InformationSendBack> sendCollectionPostComment(
            CommonRequestBean<InformationSendRequestBean> commonRequestBean);

    // Mirrors informationPostpraise with PariseRequest args and a PariseBackData list response,
    // aimed at the collection endpoint.
    @Post("/collection/postpraise")
    ResultMainBean<List<PariseBackData>> sendCollectionPostpraise(
            CommonRequestBean<PariseRequest> argsBean);

    /**
     * 社区 banner
     */
    @Post("/community/banner")
    ForumBannerBean.ForumBannerResponseBean getCommunityBanner(ForumBannerBean.ForumBannerRequestBean requestBean);

    /**
     * 社区专区 banner
     */
    @Post("/community/areabanner")
    ResultMainBean<List<ForumBannerBean.ForumAreaBannerMessagesData>> getCommunityZone(
            ForumBannerBean.ForumBannerRequestBean requestBean);

    /**
     * 恢复游戏
     */
    @Post("/game/recovergame")
    ResultMainBean<List<SearchDataBean>> getAppDataBack(
            CommonRequestBean<AppDataBackupBean> appDataBack);

    // Returns SearchAppBean directly, the same type that search, game list and recommended games
    // return, so one parsing path on the caller side covers all of them. Its args are
    // RequestTypePn.
    @Post("/game/gamerankingv3")
    SearchAppBean getGameRankingv3(
            CommonRequestBean<RequestTypePn> data2);

    // Wraps a single BattlehallDatabean in ResultMainBean rather than a list, so the data field is
    // expected to be a JSON object.
    @Post("/battle/battlehall")
    ResultMainBean<BattlehallDatabean> getBattlehall(
            CommonRequestBean<RequestBattlehallArgs> data);

    // Reads into WarIndexResultMainBean instead of ResultMainBean, so the outer shape of this
    // response is defined by that class and not by the common wrapper.
    @Post("/battle/warindex")
    WarIndexResultMainBean<List<WarIndexDataBean>> loadWarIndex(
            CommonRequestBean<RequestWarIndexArgs> args);

    /**
     * 我的游戏顶部广告
     */
    @Post("/advertisement/my_game_top_ad")
    ResultMainBean<List<RecomDatabean>> getMyGameTopAd(CommonRequestBean<RequestPnArgs> commonRequestBean);

    // This is the first of three gift package calls, each with its own args and response type.
    // None of the three uses the ResultMainBean wrapper.
    @Post("/game/gamegiftpackageownerlist")
    GiftPackageBean getGiftPackageData(CommonRequestBean<GiftPackageArgs> commonRequestBean);

    // Sends GiftPackageInfoArgs and binds the response body directly into GiftPackageInfoBean.
    @Post("/game/gamegiftpackageinfo")
    GiftPackageInfoBean getGiftPackageInfo(CommonRequestBean<GiftPackageInfoArgs> commonRequestBean);

    // Although the method is named as a getter, it posts to the receive endpoint. The result comes
    // back as GiftPackageOperationBean rather than a ResultMainBean.
    @Post("/game/gamegiftpackagereceive")
    GiftPackageOperationBean getGiftPackageOperation(CommonRequestBean<GiftPackageOperationArgs> commonRequestBean);

    // Sends the common RequestPnArgs and binds the data field to a list of GameOLHeadAdBean.
    @Post("/user/mycopperjumpinfo")
    ResultMainBean<List<GameOLHeadAdBean>> getPabiIntent(CommonRequestBean<RequestPnArgs> commonRequestBean);

    /**
     * 天天领铜钱
     */
    @Post("/reward/copper/every_day_copper_receive_v2")
    ResultMainBean<List<RewardBean>> getRewadCopper(CommonRequestBean<RequestPnAndPcAndUidArgs> commonRequestBean);

    /**
     * VIP 消息
     */
    @Post("/app/vip_message")
    ResultMainBean<List<VipPopData>> getVipMessage(CommonRequestBean<RequestPnAndPcAndUidArgs> commonRequestBean);

    // The raw CommonRequestBean lets any args object be attached. The converter serializes it by
    // its runtime type, so nothing here restricts what the server receives.
    @Post("/home/topindex")
    ResultMainBean<List<PAPAHomeBean>> getPAPAHomeBean(CommonRequestBean commonRequestBean);

    /**
     * 必玩
     */
    @Post("/home/willplay")
    ResultMainBean<MustPlayData> getMustPlay(CommonRequestBean<RecomRequestArgs> commonRequestBean);

    /**
     * 统计数据
     */
    @Post("/stdserver/api")
    ResultMainBean<List<StatisticMainBean>> getStat(CommonRequestBeanInterface requestArgs);

    /**
     * 必玩
     *
     * @param requestArgs
     */
    @Post("/home/willplay")
    ResultMainBean<List<MustPlayNetDataBean>> getMustPlay(CommonRequestBeanInterface requestArgs);

    // The data field is bound to String[], so the server must send a JSON array of strings, and a
    // non-string element would fail conversion. It accepts any CommonRequestBeanInterface as the
    // body.
    @Post("/game/gameuv")
    ResultMainBean<String[]> loadOnlineNumber(CommonRequestBeanInterface args);

    // Maps the whole response into WarModuleBean without the ResultMainBean wrapper. Like the
    // other late-added calls, it takes the interface type rather than a concrete request bean.
    @Post("/battle/warmodulelist")
    WarModuleBean loadWarModuleList(CommonRequestBeanInterface args);

    // Returns the RestTemplate that every method above sends through. Callers use this to adjust
    // converters, interceptors or the request factory, and those changes apply to all later calls
    // on this instance.
    RestTemplate getRestTemplate();

    // Replaces the template used for every later call. The new template is used as given, so calls
    // then run with whatever converters, interceptors and request factory it carries rather than
    // those declared in @Rest.
    void setRestTemplate(RestTemplate restTemplate);

}
