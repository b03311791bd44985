/*
 * Holds int and String code tables for game modes, tabs, home page slots, download types, jump and
 * link targets, display types, download events, game categories and button states, plus three
 * shared lists of DownloadFile and a new-message flag. Each group is its own numbering, and values
 * repeat across groups, so a code only means something next to its group. The lists and the
 * non-final fields are static and mutable, so every caller in the process reads and writes the
 * same objects.
 */
package com.lorrenia.mgps.Util;

import com.php25.PDownload.DownloadFile;

import java.util.ArrayList;
import java.util.List;

public class StaticFinalNumberUtil {

    /**
     * Module list codes; 2 and 3 are the only values defined here.
     */
    public final static int MODULE_LIST_CRACK = 2;
    public final static int MODULE_LIST_LARGE = 3;

    /**
     * Game mode codes use 0 and 2 through 6; 1 is not assigned in this group, and the declaration
     * order is not numeric.
     */
    public static final int LocalType = 5;
    public static final int MatchingType = 4;
    public static final int RoomType = 6;
    public static final int PassType = 3;
    public static final int PkType = 2;
    public static final int WaradType = 0;


    /**
     * Tab indexes run 0 to 5, with the main fragment at 0.
     */
    public static final int classifyFragment = 1;
    public static final int downloadCenter = 2;
    public static final int communityFragment = 3;
    public static final int fightFragment = 4;
    public static final int MyDynamicFragment = 5;
    public static final int mgPapaMainFragment = 0;
    /**
     * These two string keys hold the same text as their names.
     */
    public static final String UnReadMessage = "UnReadMessage";
    public static final String MyDynamicTabIntent = "MyDynamicTabIntent";

    /**
     * Home page slot codes run 1 to 21 in declaration order.
     */
    public static final int PAPAMAIN_guessYouLikes = 1;
    public static final int PAPAMAIN_topline = 2;
    public static final int PAPAMAIN_gamerecommend_left = 3;
    public static final int PAPAMAIN_gamerecommend_right = 4;
    public static final int PAPAMAIN_gamerecommend_top = 5;
    public static final int PAPAMAIN_gameinterest_Top = 6;
    public static final int PAPAMAIN_gameinterest_Middle = 7;
    public static final int PAPAMAIN_gameinterest_Bottom = 8;
    public static final int PAPAMAIN_gameinterest_More = 9;
    public static final int PAPAMAIN_gamebroadcast_Top=10;
    public static final int PAPAMAIN_gamebroadcast_Bottom=11;
    public static final int PAPAMAIN_gamebroadcast_More=12;
    public static final int PAPAMAIN_gamebroadcast_Recently = 13;
    public static final int PAPAMAIN_gamebroadcast_HotSingleGame = 14;
    public static final int PAPAMAIN_gamebroadcast_hotSingleGameListTop = 15;
    public static final int PAPAMAIN_gamebroadcast_hotSingleGameListMore = 16;
    public static final int PAPAMAIN_gamebroadcast_gamebroadcastBottom2 = 17;
    public static final int PAPAMAIN_gamebroadcast_HotOnlineGame = 18;
    public static final int PAPAMAIN_gamebroadcast_HotOnlineGameListTop = 19;
    public static final int PAPAMAIN_gamebroadcast_HotOnlineGameListMore = 20;
    public static final int PAPAMAIN_toptip = 21;
    /**
     * PAPAMAIN_fastentry reuses 14, the same value as PAPAMAIN_gamebroadcast_HotSingleGame, so a
     * switch over these codes cannot have a separate case for each.
     */
    public static final int PAPAMAIN_fastentry = 14;



    public static final int DOWNLOAD_TYPE_NORMAL = 0;// 普通下载
    public static final int DOWNLOAD_TYPE_ROM = 1;//下载ROM
    public static final int DOWNLOAD_TYPE_PEIZHI = 2;//下载配置


    /**
     * Jump codes use 1 to 4, 6 to 8 and 10 to 14; 5 and 9 are not assigned here.
     */
    public static final int JUMP_TYPE_APP_HOME = 1;// ! APP接口，跳转到首页
    public static final int JUMP_TYPE_APP_CLASSFY = 2;// APP接口，跳转到分类
    public static final int JUMP_TYPE_APP_FIGHT = 3;// APP借口，跳转到对战
    public static final int JUMP_TYPE_APP_FORUM = 4;// APP借口，跳转到圈子
    public static final int JUMP_TYPE_APP_MY = 6;// APP借口，跳转到我的
    public static final int JUMP_TYPE_GAMEINFOLIST = 8;// APP借口，游戏列表
    public static final int JUMP_TYPE_FIND = 7;// ! 发现
    public static final int JUMP_TYPE_PAYCENTER = 10;// ! 支付中心
    public static final int JUMP_TYPE_COUPON = 11;// ! 优惠卷
    public static final int JUMP_TYPE_GIFT = 12; // ! 游戏礼包
    public static final int JUMP_TYPE_TOPIC = 13; // ! 游戏专题
    public static final int JUMP_TYPE_BRAND = 14;//品牌专区


    /**
     * Link codes are contiguous from 1 to 12.
     */
    public static final int LINK_TYPE_APP_DETIAL = 1; // 应用详情页
    public static final int LINK_TYPE_APP_COLLECTION = 2;
    public static final int LINK_TYPE_APP_MODULE = 3; // APP接口，模块接口
    public static final int LINK_TYPE_APP_INNER = 4; // ! APP接口 内部连接
    public static final int LINK_TYPE_APP_IE = 5; // ! APP接口 调用外部浏览器打开
    public static final int LINK_TYPE_APP_GAMEINFO = 6; // ! APP接口 游戏信息
    public static final int LINK_TYPE_APP_COMMUNITY_FID = 7; // ! APP接口 根据byId访问圈子列表
    public static final int LINK_TYPE_APP_COMMUNITY_DETIAL = 8; // ! APP接口 文章详情页面
    public static final int LINK_TYPE_APP_FIGHT_HOME = 9; // ! APP接口 对战首页
    public static final int LINK_TYPE_APP_FIGHT_NET = 10; // ! APP接口 网络对战
    public static final int LINK_TYPE_APP_FIGHT_LOACL = 11; // ! APP接口 本地对战
    public static final int LINK_TYPE_APP_FORUM_COMPLI = 12; //社区编辑器


    /**
     * The three lists start empty, live for the whole process and are shared by every class that
     * touches them, so entries stay until some caller removes them.
     */
    public static List<DownloadFile> downloadFCCheckedFiles = new ArrayList<DownloadFile>(); //勾选移动的游戏
    public static List<DownloadFile> downloadJGCheckedFiles = new ArrayList<DownloadFile>(); //勾选游戏
    public static List<DownloadFile> downloadCheckedFiles = new ArrayList<DownloadFile>();

    /**
     * Display type codes are contiguous from 1 to 6.
     */
    public static final int SHOW_TYPE_DAYBOUT = 1;
    public static final int SHOW_TYPE_TOP3 = 2;
    public static final int SHOW_TYPE_AD_SINGGAME = 3;
    public static final int SHOW_TYPE_APPLISTITEM = 4;
    public static final int SHOW_TYPE_AD_YONGYEAR = 5;
    public static final int SHOW_TYPE_AD_COOLGAME = 6;

    /**
     * Download event codes run 1 to 10 without gaps.
     */
    public static final int RECVER_ONSTART = 1;// 开始下载
    public static final int RECVER_ONSTOP = 2;// 暂停下载
    public static final int RECVER_ONDELET = 3;// 删除下载
    public static final int RECVER_ONPROGRESSUPDATE = 4;// 进度更新
    public static final int RECVER_ONSUCCESS = 5; //下载成功
    public static final int RECVER_ONERROR = 6;// 下载失败
    public static final int RECVER_WAITING = 7;// 等待下载
    public static final int RECVER_ZIP = 8;// 正在解压
    public static final int RECVER_ZIP_FAILED = 9;// 解压失败
    public static final int RECVER_ONSTOPPING = 10; //暂停操作

    /**
     * Category codes run 10 to 23 without gaps; 10 to 14 also appear in other groups, such as
     * RECVER_ONSTOPPING and PAPAMAIN_fastentry.
     */
    public static final int CLASSIFYJJ = 10; //街机
    public static final int CLASSIFYFC = 11; // fc
    public static final int CLASSIFYGBA = 12; //gba
    public static final int CLASSIFYSFC = 13; //sfc
    public static final int CLASSIFYPSP = 14; //psp
    public static final int CLASSIFYGAMEOL = 15; //网游
    public static final int CLASSIFYMD = 16; //md
    public static final int CLASSIFYPS = 17; //ps
    public static final int CLASSIFYGAMESIGN = 18; //手游
    public static final int CLASSIFYWSC = 19;//WSC游戏
    public static final int CLASSIFYNDS = 20; //NDS
    public static final int CLASSIFYGBC = 21; //GBC
    public static final int CLASSIFYN64 = 22; //N64
    public static final int CLASSIFYONS = 23; //动漫

    /**
     * HotType shares 1 with BUTN_SHOW_TYPE_OPEN; the button states that follow run 0 to 4.
     */
    public static final int HotType = 1; // 热门
    public static final int BUTN_SHOW_TYPE_INSTALL = 0;//安装
    public static final int BUTN_SHOW_TYPE_OPEN = 1;//打开
    public static final int BUTN_SHOW_TYPE_PAUSE = 2;//暂停
    public static final int BUTN_SHOW_TYPE_CONTINUE = 3;//继续
    public static final int BUTN_SHOW_TYPE_UPDATE = 4;//更新

    /**
     * 6 is also the value of RoomType, SHOW_TYPE_AD_COOLGAME and JUMP_TYPE_APP_MY.
     */
    public static final int GAMETOPIC = 6; //game topic


    /**
     * Not final, so it starts false and any class may set or clear it.
     */
    public static boolean ISNEWTIP = false;  //是否有新的消息

    /**
     * Unlike the keys above, these two are not final and can be reassigned; each starts equal to
     * its own name.
     */
    public static String GameType = "GameType";
    public static String BelongToTag = "BelongToTag";

}
