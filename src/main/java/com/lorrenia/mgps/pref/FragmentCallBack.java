/*
 * Eight callbacks, each taking a Bundle, covering home, download center and classify tips
 * visibility, classify, unread messages, video play, forum welcome and chart tips.
 */
package com.lorrenia.mgps.pref;

import android.os.Bundle;

public interface FragmentCallBack {
    void callbackHome(Bundle argument);
    void callbackDownloadCenterVisible(Bundle argument);
    void callbackClassifyTipsVisible(Bundle argument);
    void callbackClassify(Bundle argument);
    void callbackUnReadMessage(Bundle argument);
    void callbackPlayVideo(Bundle argument);//H5游戏中联网游戏视频
    void callbackForumWelcome(Bundle argument);//分享游戏主界面提示语
    void callbackFunChart(Bundle argument);//显示隐藏趣玩榜提示语
}
