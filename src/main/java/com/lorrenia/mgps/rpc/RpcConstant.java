/*
 * Holds the network addresses that the REST clients and other code build requests from: a few full
 * host URLs, many relative endpoint paths grouped by feature, one debug flag and one shared
 * account slot. Host constants feed the @Rest annotations of RpcNetMatchClient (fightRootUrl) and
 * RpcOemClient (oemRootUrl). Annotation values must be compile-time constants, so each host and
 * path here is a static final String built only from literals or other such constants. The one
 * mutable field, accountBean, is process-wide state that any code can read or replace.
 */
package com.lorrenia.mgps.rpc;

import com.lorrenia.mgps.dto.AccountBean;

/**
 * Has only static members and is used through the class name. Because the final Strings are
 * compile-time constants, the compiler copies their values into each class that reads them, so a
 * changed value reaches those classes only when they are recompiled as well.
 */
public class RpcConstant {

    public final static String rootUrl = "http://anv8.ctapi.example";
    public final static String payUrl = "http://payv1.example";
    //baidu AD
    public final static String baiduad = "/app/baiduad";
    public final static String postUrl = "/stdserver/api";
    public final static String functionSwitchUrl = "/app/app_ad_switch";
    //    首页Banner推荐的游戏等
    public final static String topIndexPostUrl = "/home/topindex";
    //    模拟器
    public final static String fcPostUrl = "/simulator/fc";
    public final static String sfcPostUrl = "/simulator/sfc";
    public final static String gbaPostUrl = "/simulator/gba";
    public final static String mdPostUrl = "/simulator/md";
    public final static String fbaPostUrl = "/simulator/fba";
    public final static String androidPostUrl = "/simulator/android";
    public final static String pspPostUrl = "/simulator/psp";
    //    软件新版本检测
    public final static String appVerPostUrl = "/ver/chkappver";
    //    获取有用户游戏收藏列表
    public final static String collectionPostUrl = "/collection/gamelist";
    //    游戏回复评论列表
    public final static String collectionCommentList = "/collection/replycommentlist";
    //    回复游戏评论功能
    public final static String collectionPostComment = "/collection/postcomment";
    //    点赞功能
    public final static String collectionPostpraise = "/collection/postpraise";
    public final static String searchAutoPostUrl = "/search/searchauto";
    //    弹窗广告
    public final static String homePopupAd = "/advertisement/popupad";
    public final static String adMyGameTopAd = "/advertisement/my_game_top_ad";
    public final static String gameMainAd = "/advertisement/game_sureface_bottom_ad";
    //    搜索
    public final static String searchInfoPostUrl = "/search/searchinfo";
    //    获取热门资讯
    public final static String informationHomePostUrl = "/information/homepage";
    public final static String informationListPostUrl = "/information/listsv2";
    public final static String informationInfoPostUrl = "/information/infov2";
    public final static String commentListPostUrl = "/information/commentlist";
    public final static String postInformationCommentPostUrl = "/information/postcomment";
    //    攻略模块
    public final static String strategyInfoPostUrl = "/app/strategyinfo";
    //    对战模块
    public final static String warModuleListPostUrl = "/battle/warmodulelist";
    public final static String recommendwifi = "/home/recommendwifi";
    //    游戏详情
    public final static String gameInfoPostUrl = "/game/gameinfo";
    //    游戏详情
    public final static String gameInfoPostUrlv3 = "/game/gameinfov3";
    //    领取每日金铜
    public final static String rewadCopper = "/reward/copper/every_day_copper_receive_v2";
    //游戏专题
    public final static String gameTopic = "/game/game_topic";
    public final static String gameFollow = "/add/gamefollow"; // 遗愿
    public final static String gameBeSpeak = "/add/gamebespeak"; // 预约
    /**
     * Built by concatenation, so it reads "/add/gamefollow/unfollow" and follows any edit to
     * gameFollow; it stays a compile-time constant because both operands are constants.
     */
    public final static String gameUnFollow = gameFollow + "/unfollow"; // 取消游戏收藏
    /**
     * Resolves to "/add/gamebespeak/unbespeak" in the same way.
     */
    public final static String gameUnBeSpeak = gameBeSpeak + "/unbespeak"; // 取消预约游戏
    /*games*/
    //    游戏uv记录
    public final static String gameUVPostUrl = "/game/gameuv";
    //    添加游戏下载收藏列表
    public final static String collectAppInfoPostUrl = "/add/collectappinfo";
    //    游戏列表
    public final static String gameListPostUrl = "/game/gamelist";
    //    游戏分类
    public final static String gameTypeListPostUrl = "/game/gametypelist";
    public final static String gameOtherUrl = "/home/everydaynewgame";
    public final static String gameOtherPostUrl = "/home/recentlygameother";
    //    新游
    public final static String gameNewUrl = "/game/everydaynewgame";
    //     游戏发现
    public final static String gameDiscover = "/game/gamediscover";
    //    相关攻略 更多的逻辑
    public final static String gamestartegyMore = "/game/gamestrategypost";
    //    资讯回复评论列表
    public final static String replyCommentList = "/information/replycommentlist";
    //    大厂出品
    public final static String largeSingleCompany = "/largesingle/company";
    //    单机破解
    public final static String largeSingleCrack = "/largesingle/crack";
    //    大型单机
    public final static String largeSingleLarge = "/largesingle/large";
    //    新游预览
    public final static String largeSingleNew = "/largesingle/onthenew";
    //    中文游戏
    public final static String largeSingleCN = "/largesingle/languecn";
    //    不删档测试
    public final static String onlineGameOpenTest = "/onlinegame/opentest";
    //    首发新游
    public final static String onlineGametheFirst = "/onlinegame/thefirst";
    public final static String onlineGameNoOpen = "/onlinegame/notopentest";
    //    礼包
    public final static String onlineGameGiftPackage = "/onlinegame/gift";
    //    游戏列表
    public final static String gamesurFacePostUrl = "/game/gamesurface";
    //    游戏礼包列表
    public final static String gameGiftPackageList = "/game/gamegiftpackageownerlist";
    //    游戏礼包详情
    public final static String gameGiftPackageInfo = "/game/gamegiftpackageinfo";
    //    领取游戏礼包
    public final static String gameGiftPackageOperation = "/game/gamegiftpackagereceive";
    public final static String gameGiftMore = "/game/game_gift_more_by_game_id";
    //    游戏资讯（真正新闻资讯详情数据）  不是攻略
    public final static String gameInformationMore = "/game/game_information_more_by_game_id";
    //    开服详情信息
    public final static String gameServiceMore = "/game/gameopenserver";
    //    游戏详情模块    点赞功能接口
    public final static String gamePostPraise = "/game/postpraise";
    // 游戏回复评论功能
    public final static String postGameCommentReplyPostUrl = "/game/postgamecomment";
    //    游戏版本更新提示
    public final static String gameVerPostUrl = "/game/gamever";
    //    随机搜索关键词（for 搜索和捕捉游戏）
    public final static String randomGamePostUrl = "/game/randomgame";
    public final static String appDataBack = "/game/recovergame";
    // 获取首页悬浮广告 (游戏页)
    public final static String gameHomeFloatadUrl = "/home/floatad";
    //    游戏回复评论列表
    public final static String gameCommentListPostUrl = "/game/replycommentlist";
    //    游戏排行榜
    public final static String gameRankingv3 = "/game/gamerankingv3";
    //    资讯或攻略模块  点赞功能接口
    public final static String informationPostpraise = "/information/postpraise";
    //    个人中心
    public final static String personalcenter = "/user/personalcenter";
    public final static String communityBarPostUrl = "/community/banner";
    public final static String communityZonePostUrl = "/community/areabanner";

    //    P币充值
    public final static String pabiIntent = "/user/mycopperjumpinfo";
    //    账号中心地址
    public final static String accountRootUrl = "http://anv3cjapi.example/";
    public final static String fightRootUrl = "http://anv3btapi.example/";
    /**
     * Has no trailing slash, matching RpcOemClient paths that begin with "/". forumRootUrl holds
     * the same host in a separate constant, so editing one does not change the other.
     */
    public final static String oemRootUrl = "http://anv3frapi.example";
    public final static String forumRootUrl = "http://anv3frapi.example";
    public final static String forumCheckInUrl = forumRootUrl + "/forum/profile/sign";
    public final static String forumSmashGoldenEggsUrl = forumRootUrl + "/forum/profile/lucky_egg/index";
    //    注册极光推送
    public final static String regPushDevicePostUrl = "/add/regpushdevice";
    /**
     * Ends at "action=", so an action name is appended directly to form a complete query;
     * papaAlipayCallBack below is built that way.
     */
    public final static String PAPA_PAY_CENTER = "http://pay3.example/index.php?action=";
    /**
     * Ends with an empty resource_id parameter, so a resource id must be appended to this string
     * before it forms a usable URL.
     */
    public final static String papaAlipayCallBack = PAPA_PAY_CENTER + "alipaymobile/notifyUrl_papa&resource_id=";
    public static final String battlehall = "/battle/battlehall"; // 大厅
    /**
     * A compile-time false that is inlined into every reader, so turning logging on means editing
     * this value and rebuilding each class that reads it.
     */
    public final static boolean logIsDebug = false;
    /**
     * The only non-final field. It starts null, so readers must handle null until some code
     * assigns an account.
     */
    public static AccountBean accountBean = null;
    //    对战模块首页
    public final static String warIndexPostUrl = "/battle/warindex";
    public final static String mustPalay = "/home/willplay";
    public final static String vipMessage = "/app/vip_message";
    public final static String recommendGameUrl = "/search/recommendgame";

}
