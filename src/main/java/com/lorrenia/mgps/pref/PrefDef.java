/*
 * Declares the keys of a single app-wide SharedPreferences file for AndroidAnnotations, which
 * generates the code that reads and writes them. Each method name is the key and its return type
 * the stored type, so renaming a method makes the app stop reading what was saved under the old
 * name. A Default annotation sets the value read while a key was never written; a method without
 * one gets the generator's default for its type. UNIQUE scope gives one file for the whole app
 * rather than one per activity.
 */
package com.lorrenia.mgps.pref;

import org.androidannotations.annotations.sharedpreferences.DefaultBoolean;
import org.androidannotations.annotations.sharedpreferences.DefaultInt;
import org.androidannotations.annotations.sharedpreferences.DefaultLong;
import org.androidannotations.annotations.sharedpreferences.DefaultString;
import org.androidannotations.annotations.sharedpreferences.SharedPref;

/**
 * Sharedpreference 折射技术 - 使用方法 此类为定义接口，如需新增或修改key请在此类中配置<br/>
 * 如要调用此类 请使用以下方法<br/>
 * 例子 1. injection： PrefDef prefs=new PrefDef_(getActivity()) 2.
 * 使用方式与操作sharedpreferences相同
 */
@SharedPref(value = SharedPref.Scope.UNIQUE)
public interface PrefDef {

	/**
	 * Flags that default to true read as true on a fresh install until something writes false.
	 */
	@DefaultBoolean(true)
	boolean showHistroyHint();
	@DefaultBoolean(true)
	boolean continueOnWifi();

	@DefaultBoolean(true)
	boolean isFirstRun();//第一次运行：true

	@DefaultString("")
	String upLoadConfig();
	@DefaultString("")
	String upLoadFileName();
	/**
	 * Unlike location below, localUserIcon has no Default annotation, so its unwritten value comes
	 * from the generator.
	 */
	String localUserIcon();
	@DefaultString("")
	String location();
	/**
	 * A stored 0 reads the same as a key never written, so callers cannot tell the two apart.
	 */
	@DefaultLong(0)
	long lastCheckInTime();

	String userId();
    String showName();
	@DefaultString("")
	String token();

	String rpcUserId();

	@DefaultBoolean(true)
	boolean firstCopyData();// 第一次拷贝数据

	@DefaultInt(0)
	int upLoadState();

	@DefaultString("")
	String upLoadGame();
	@DefaultBoolean(true)
	boolean firstClickShoubing();// 首次点击手柄监听界面的提示

	@DefaultBoolean(true)
	boolean firstClickUsericon();// 第一次点击用户头像

	@DefaultBoolean(true)
	boolean forumFirstClickUsericon();//论坛中 第一次点击用户头像 控制用户中心的开启方式

	@DefaultBoolean(true)
	boolean annonunceWhenDownload();// 下载时是否带广告，默认是带的

	@DefaultBoolean(true)
	boolean gprsIsOpen();// 设置中，标记2/3G网络是否打开，默认打开

	@DefaultBoolean(true)
	boolean wifiIsOpen();// 设置中，标记wifi网络是否打开，默认打开

	@DefaultBoolean(false)
	boolean plugHasUpdate();//插件是否有更新

	/**
	 * Defaults to -1, so an unwritten key can be told apart from a stored uid of 0.
	 */
	@DefaultInt(-1)
	int accountLoginUID(); //前一次登录的账号
	String accountLoginToken(); //前一次登录的账号Token
	@DefaultInt(1)
	int Member_id(); //收藏馆用户ID号

	@DefaultString("")
	String Member_name(); //收藏馆用户名称


	@DefaultInt(1)
	int gprsNoticeInfo();// 流量使用时，是否提醒裕量不足

	@DefaultBoolean(false)
	boolean isLogin(); //当前是否登陆

	@DefaultBoolean(true)
	boolean uncompleteDownload();// 未完成下载，默认是true

	@DefaultBoolean(true)
	boolean autoLogin(); //自动登陆设置，默认自动

	@DefaultBoolean(true)
	boolean isFirstCustomApk(); //首次运行自定义安装apk,设置为false

	@DefaultBoolean(true)
	boolean isFirstRunApkBackup(); //首次运行apk保存到本地后数据库属性修改,设置为false

	@DefaultBoolean(true)
	boolean isFirstRunRecomeWifi(); //首次在5.0及以上版本运行掉线重连,设置为false

	@DefaultBoolean(true)
	boolean isOnlyWifiReconnect(); //设置中的 只在无线网络下开启掉线重连功能

	@DefaultBoolean(true)
	boolean isShowSplash(); //显示闪屏页

	@DefaultBoolean(true)
	boolean isFirstClickClassify(); //首次进入发现页

	String downloadPath();//下载地址 配置
	int apName();//热点名 配置
	
	String emuApkTableList();//已安装模拟器的mode,以#分割,new

    //运营统计控制
    @DefaultString("-1")
	String statisticVisit();

	@DefaultLong(0)
	long lastSendAppTime();

	@DefaultBoolean(true)
	boolean needsendRigeister();

	String offlineId();

	@DefaultString("")
	String lodingImageMD5();
	@DefaultString("")
	String lastTopTip();

	@DefaultString("")
	String myGameAllTabSort();

	@DefaultBoolean(false)
	boolean isNewFinishedGame();

	@DefaultBoolean(true)
	boolean FirstShowMYgameTopTip();

	@DefaultBoolean(false)
	boolean isWifiConnectedBefore(); //上次是否为wifi状态联网，默认否

	/**
	 * Defaults to the string -1, not empty, so an unwritten key reads as -1.
	 */
	@DefaultString("-1")
	String ssidBefore();

	@DefaultString("")
	String lastHomeDataMd5();

	@DefaultBoolean(false)
	boolean showAnBattle();

	@DefaultBoolean(false)
	boolean isAcActived();//安车页面的活动中心是否显示 红点 true 显示 ，false 隐藏

	@DefaultBoolean(false)
	boolean isFcActived();//发现tab页中 发现 判断邀请码的按钮 是否显示 红点 true 显示 ，false 隐藏

	/**
	 * The key is the method name, get prefix included, and an unwritten key reads as alipaymobile.
	 */
	@DefaultString("alipaymobile")
	String getLastPayType(); //记录当前使用的支付方式

	String accountData();
	/**
	 * accountData and accountDataV2 are separate keys; writing one leaves the other unchanged.
	 */
	@DefaultString("")
	String accountDataV2();
	@DefaultBoolean(false)
	boolean shareTipClosed(); //分享游戏中心关闭更新

	@DefaultBoolean(false)
	boolean isHideAdBlock();

	@DefaultBoolean(false)
	boolean isFightActivity();

	@DefaultString("")
	String fightWifiInputIP();

	@DefaultString("")
	String battleWelcomeIn();

	@DefaultBoolean(true)
	boolean isShowLuckyEggBadge(); //好友对战红点



	@DefaultBoolean(true)
	boolean isReloadClassify();

	String worshipMarqueeHistory(); // 记录滚动条数据


	//WORLDGAME安卓接口方法：
	String gameWorldActive();         //活跃会员
	String gameWorldWorshipTop();     //膜拜排行会员
	String gameWorldGradeList();      //会员段位列表
	String worldStart();              //游戏段位标识

	@DefaultBoolean(true)
	boolean firstArena();//进场scheme跳竞技场规则介绍页面

	/**
	 *游戏中心顶部跑马灯tip显示控制
	 */
	@DefaultString("消耗铜板更改昵称")
	String changeNickNameNotice();

	/**
	 * Defaults to a fixed non-empty string, so an unwritten key never reads as empty.
	 */
	@DefaultString("12345")
	String lastClickPageAD();//最近一次点击的启动页广告参数

	//游戏中心顶部广告
	@DefaultString("")
	String gameTopAd();//能否显示顶部广告

	String PaBiData();//是否显示帕币引导弹窗

	@DefaultBoolean(false)
	boolean hideGameTopAd();//是否隐藏顶部广告区域

	/**
	 * Count, last label and last time are three independent keys, so a caller that updates one
	 * must write the others itself to keep them in step.
	 */
	@DefaultInt(0)
	int homePopupAdCount();//每次首页弹窗广告  统计

	@DefaultString("")
	String homePopupAdLast();//每次首页弹窗广告  展示后记录其label,若label相同 提示已看过  不在统计中

	@DefaultLong(0)
	long homePopupAdLastTime();//每次首页弹窗广告  显示上一次看广告的时间

}
