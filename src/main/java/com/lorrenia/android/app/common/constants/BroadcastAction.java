/*
 * Collects the action strings that broadcast senders and receivers share, so both sides refer to
 * one constant instead of repeating the literal. The class holds only public static final String
 * fields, with no methods or state. These are compile-time constants, so their values are inlined
 * where they are used, and changing a value means rebuilding every module that references it. Most
 * values share the "com.lorrenia.android.app.mgsim.broadcast." prefix, and each value must stay
 * distinct, since a duplicate would make two actions indistinguishable to a receiver.
 */
package com.lorrenia.android.app.common.constants;

/**
 * desc:广播ACTION统一管理类
 *
 */
public class BroadcastAction {

    public static final String ACTION_UNREAD_NOTIFY = "com.lorrenia.android.app.mgsim.broadcast.action_unread_notify";
    public static final String ACTION_PURCHASE_REFRESH = "com.lorrenia.android.app.mgsim.broadcast.action_purchase_refresh";
    public static final String ACTION_UPDATE_USER_PURCHASE_INFO = "com.lorrenia.android.app.mgsim.broadcast.action_update_user_purchase_info";
    /**
     * Unlike the upper-case constant name, the value uses camel case in its suffix; match it
     * exactly, including letter case.
     */
    public static final String ACTION_HideShareTip = "com.lorrenia.android.app.mgsim.broadcast.action_hideShareTip";


    /**
     * This action and the next two use the shorter "com.lorrenia." prefix instead of the mgsim one;
     * keep them as they are, since senders and receivers compare the whole string.
     */
    public static final String ACTION_DOWNAPP_BY_GAMEID = "com.lorrenia.downloadbygameid.action.broadcast";
    //安装apk action
    public static final String ACTION_INSTALL_BROADCAST_RESVERED = "com.lorrenia.apkinstal.action.broadcast";
    public static final String ACTION_INSTALL_OBB_DATA_APK = "com.lorrenia.apkinstalldataobb.action.broadcast";

    /*下载完成广播*/
    public static final String ACTION_DOWNLOAD_COMPLETE = "com.lorrenia.android.app.mgsim.broadcast.downloadComplete";

    /**
     * The start, pause and delete actions use camel-case suffixes, unlike the underscore style of
     * the two update actions below.
     */
    public static final String ACTION_DOWNLOAD_START = "com.lorrenia.android.app.mgsim.broadcast.downloadStart";

    public static final String ACTION_DOWNLOAD_PAUSE = "com.lorrenia.android.app.mgsim.broadcast.downloadPause";

    public static final String ACTION_DOWNLOAD_DEL = "com.lorrenia.android.app.mgsim.broadcast.downloadDel";

    /**
     * Distinct from ACTION_DOWNLOAD_COMPLETE above because the suffix differs, so a receiver
     * registered for one will not get the other.
     */
    public static final String ACTION_DOWNLOAD_UPDATE_COMPLETE = "com.lorrenia.android.app.mgsim.broadcast.download_update_complete";

    public static final String ACTION_DOWNLOAD_UPDATE_PROGRESS = "com.lorrenia.android.app.mgsim.broadcast.download_update_progress";

    public static final String ACTION_APP_FINISH = "com.lorrenia.android.app.mgsim.broadcast.appfinish";
    /**
     * 登陆成功
     */
    public static final String ACTION_LOGIN_SUCCESS = "com.lorrenia.android.app.mgsim.broadcast.action_login_success";
    /**
     * 账号状态变化
     */
    public static final String ACTION_ACCOUNT_STATUES_CHANGE = "com.lorrenia.android.app.mgsim.broadcast.account_status_change";
    /**
     * uid变化
     */
    public static final String ACTION_ACCOUNT_STATUES_UIDCHANGE = "com.lorrenia.android.app.mgsim.broadcast.account_status_uidchange";
    /**
     * 主页tab切换
     */
    public static final String ACTION_MAIN_TAB_CHANGE = "com.lorrenia.android.app.mgsim.broadcast.account_maintab_change";
    /**
     * 网络错误
     */
    public static final String ACTION_NETWORK_ERROR = "com.lorrenia.android.app.mgsim.broadcast.network_error";
    /**
     * 检查app版本
     */
    public static final String ACTION_CHECK_VERSION = "com.lorrenia.android.app.mgsim.broadcast.action_check_version";
    /**
     * 备份游戏完成广播
     */
    public static final String ACTION_BACKUP_GAME_FINISH = "com.lorrenia.android.app.mgsim.broadcast.backup_game_finish";
    /*本地对战结束*/
    public static final String ACTION_LOCAL_BATTLE_FINISH = "com.lorrenia.android.app.mgsim.broadcast.action_local_battle_finish";

    /**
     * The constant name says DOWNANDUNZIP while the value ends in down_and_unzip_success, so use
     * the constant rather than rebuilding the string from the name.
     */
    public static final String ACTION_ROM_DOWNANDUNZIP_SUCCESS = "com.lorrenia.android.app.mgsim.broadcast.down_and_unzip_success";

    public static final String ACTION_INSUFFICIENT_STORAGE = "com.lorrenia.android.app.mgsim.broadcast.action_insufficient_storage";

    public static final String ACTION_LOGIN_OUT = "com.lorrenia.android.app.mgsim.broadcast.action_login_out";

    public static final String ACTION_REWARD_ANIM = "com.lorrenia.android.app.mgsim.broadcast.action_reward_anim";

    public static final String ACTION_RAISE_VIP_SUCCESS="com.lorrenia.android.app.mgsim.broadcast.action_raise_vip_success";//VIP提升成功通知

    /**
     * The value ends only in ".interrupt", with no download wording, so search by constant name
     * rather than by value text.
     */
    public static final String ACTION_DOWNLOAD_INTERRUPT = "com.lorrenia.android.app.mgsim.broadcast.interrupt";//下载中断时广播
}
