package com.lorrenia.mgps.Util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.lorrenia.android.app.common.utils.JsonMapper;
import com.lorrenia.mgps.activity.CodesBoxActivity_;
import com.lorrenia.mgps.activity.ForumActivity;
import com.lorrenia.mgps.activity.ForumActivity_;
import com.lorrenia.mgps.activity.LargeSingePlayerGameActivity_;
import com.lorrenia.mgps.activity.MGMiniDetailActivity_;
import com.lorrenia.mgps.activity.ForumMyDynamicActivity_;
import com.lorrenia.mgps.activity.MGMainActivity_;
import com.lorrenia.mgps.activity.MyAccountLoginActivity_;
import com.lorrenia.mgps.activity.MyVoucherActivity_;
import com.lorrenia.mgps.activity.SearchHintActivity;
import com.lorrenia.mgps.dto.ForumBean;
import com.lorrenia.mgps.rpc.RpcConstant;

/**
 * Opens the screen a link leads to (IntentDateBean: StaticFinalNumberUtil's link and jump types),
 * and the sign-in and VIP pages.
 */
public class IntentUtil {

    private static IntentUtil instance;

    public static synchronized IntentUtil getInstance() {
        if (instance == null) {
            instance = new IntentUtil();
        }
        return instance;
    }

    public void goMyAccountLoginActivity(Context context) {
        MyAccountLoginActivity_.intent(context).start();
    }

    /**
     * The sign-in screen, for a result when opened from an activity; intentFrom tells it where
     * the user comes from.
     */
    public void goMyAccountLoginActivity(Context context, int requestCode, int intentFrom) {
        MyAccountLoginActivity_.intent(context).intentFrom(intentFrom).startForResult(requestCode);
    }

    /**
     * The app's game search.
     */
    public void goSearchHintActivity(Context context) {
        Intent intent = new Intent(context, SearchHintActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * The page where VIP is bought (the pay centre), shown in the app's web page.
     */
    public void goVipForum(Context context) {
        ForumUtil.goShareWebBackDirectActivity(context, RpcConstant.PAPA_PAY_CENTER);
    }

    /**
     * The lucky-egg page of the forum, shown in the app's web page.
     */
    public void goSmashGoldenEgg(Context context) {
        ForumUtil.goShareWebBackDirectActivity(context, RpcConstant.forumSmashGoldenEggsUrl);
    }

    /**
     * Opens where the link leads: a zone (link_type_val = fid), a post (pid), a module of the app
     * (jump_type), a page in the app's web page or in the browser, the battle tab. Links to screens
     * the app does not have lead nowhere.
     */
    public void intentActivity(Context context, IntentDateBean bean) {
        if (bean == null) {
            return;
        }
        String value = bean.getLink_type_val();
        switch (bean.getLink_type()) {
            case StaticFinalNumberUtil.LINK_TYPE_APP_DETIAL:
                // a game's detail page (crc_link_type_val); object: its icon and name, or TRUE to download
                MGMiniDetailActivity_.intent(context).intentdate(bean).extBean(bean.getExtBean()).start();
                break;
            case StaticFinalNumberUtil.LINK_TYPE_APP_COMMUNITY_FID:
                ForumBean forum = new ForumBean();
                forum.setFid(Integer.parseInt(value));
                ForumActivity_.IntentBuilder_ builder = ForumActivity_.intent(context)
                        .extra(ForumActivity.KEY_FORUM_BEAN, JsonMapper.toJsonString(forum));
                if (bean.getExtBean() != null) {
                    builder.extBean(bean.getExtBean());
                }
                builder.startForResult(ForumActivity.RESULT_CODE_FORUM_INFO);
                break;
            case StaticFinalNumberUtil.LINK_TYPE_APP_COMMUNITY_DETIAL:
                ForumBean.ForumPostsBean post = new ForumBean.ForumPostsBean();
                post.setPid(Integer.parseInt(value));
                ForumUtil.goForumPostActivity(context, post);
                break;
            case StaticFinalNumberUtil.LINK_TYPE_APP_MODULE:
                // a module of the app, by jump type
                switch (bean.getJump_type()) {
                    case StaticFinalNumberUtil.JUMP_TYPE_APP_HOME:
                        goMainTab(context, StaticFinalNumberUtil.mgPapaMainFragment);
                        break;
                    case StaticFinalNumberUtil.JUMP_TYPE_COUPON:
                        MyVoucherActivity_.intent(context).start();
                        break;
                    case StaticFinalNumberUtil.JUMP_TYPE_GIFT:
                        CodesBoxActivity_.intent(context).Uid(Integer.parseInt(AccountUtil_.getInstance_(context).getUid())).start();
                        break;
                    case StaticFinalNumberUtil.JUMP_TYPE_APP_FIGHT:
                        goMainTab(context, StaticFinalNumberUtil.fightFragment);
                        break;
                    case StaticFinalNumberUtil.JUMP_TYPE_APP_FORUM:
                        goMainTab(context, StaticFinalNumberUtil.communityFragment);
                        break;
                    case StaticFinalNumberUtil.JUMP_TYPE_APP_MY:
                        ForumMyDynamicActivity_.intent(context).start();
                        break;
                    case StaticFinalNumberUtil.JUMP_TYPE_GAMEINFOLIST:
                        // the game lists' screen, on the online games (the home's hot online games)
                        LargeSingePlayerGameActivity_.intent(context).toLargeGameOrGameOL(1).start();
                        break;
                }
                break;
            case StaticFinalNumberUtil.LINK_TYPE_APP_INNER:
                ForumUtil.goShareWebBackDirectActivity(context, value);
                break;
            case StaticFinalNumberUtil.LINK_TYPE_APP_FIGHT_HOME:
                goMainTab(context, StaticFinalNumberUtil.fightFragment);
                break;
            case StaticFinalNumberUtil.LINK_TYPE_APP_FIGHT_LOACL:
                // local battles are played from the battle tab
                goMainTab(context, StaticFinalNumberUtil.fightFragment);
                break;
            case StaticFinalNumberUtil.LINK_TYPE_APP_IE:
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(value));
                if (!(context instanceof Activity)) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                context.startActivity(intent);
                break;
        }
    }

    /**
     * The main screen on one of its tabs (StaticFinalNumberUtil's fragment numbers).
     */
    private void goMainTab(Context context, int tab) {
        MGMainActivity_.intent(context).firstTab(tab).start();
    }
}
