/*
 * Tests the zone page (ForumActivity_) under Robolectric against the forum server: its header,
 * tabs, paging, follow flow, praises, post menus, video, gifts and members. Most tests open a zone
 * through openZone and read rows rendered by zone.adapter. The first adapter row holds the tabs,
 * so gift rows start at position 1. Some tests replace one server endpoint with server.route, to
 * hold an answer back or to answer with an error. Several tests sign in again after changing the
 * server's account data, so that the account's new state is read.
 */
package com.lorrenia.mgps.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.PopupWindow;

import com.lorrenia.android.app.common.utils.JsonMapper;
import com.lorrenia.android.app.mgsim.R;
import com.lorrenia.mgps.Util.AccountUtil_;
import com.lorrenia.mgps.Util.ForumUtil;
import com.lorrenia.mgps.adapter.ForumAdapter;
import com.lorrenia.mgps.adapter.ForumAdapter.ViewType;
import com.lorrenia.mgps.customview.MyDialog;
import com.lorrenia.mgps.dialog.ForumDialog;
import com.lorrenia.mgps.dialog.LodingDialog;
import com.lorrenia.mgps.dto.AccountBean;
import com.lorrenia.mgps.dto.ForumBean;
import com.lorrenia.mgps.rpc.RpcConstant;
import com.papa.sim.statistic.StatFactory;

import host.server.StubServer;

import it.sephiroth.android.library.widget.HListView;

import org.codehaus.jackson.map.ObjectMapper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVideoView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * A zone page (ForumActivity), opened as the app opens it, against the forum server stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class ForumActivityTest extends ForumScreens {

    @Test
    public void showsTheZoneItsTabsPostsAndTopBannerWhichOpensAnotherZone() throws Exception {
        // Zone 12's header shows its name, user, post and follower counts, and description. Its
        // first adapter row carries all six tab labels.
        final ForumActivity_ zone = openZone(12);
        assertEquals("星海冒险", zone.layout_title.getText().toString());
        assertEquals("1280", zone.forum_users_tv.getText().toString());
        assertEquals("13", zone.forum_posts_tv.getText().toString());
        assertEquals("1", zone.forum_follow_tv.getText().toString());
        assertEquals("星海冒险玩家的交流专区", zone.forumDescTv.getText().toString());
        View tabs = zone.adapter.getView(0, null, zone.listView);
        for (String tab : new String[]{"看帖", "最新", "精华", "求助", "成员", "礼包"}) {
            assertTrue(tab, find(tabs, tab) != null);
        }
        assertTrue(shows(zone.listView, "新人必读：专区规则"));
        assertTrue(shows(zone.listView, "第一关通关视频"));

        // The banner's height stays at zero until it has content, so a positive height means that
        // it has loaded.
        waitFor("the banner", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return zone.forumTopAd.getLayoutParams().height > 0;
            }
        });
        // The banner leads to zone 13. The click is recorded as a statistic naming the source zone
        // and banner index, and the zone it opens loads with its own title.
        zone.forumTopAd.performClick();
        Intent other = started(ForumActivity_.class);
        assertEquals(13, JsonMapper.getInstance().fromJson(other.getStringExtra(ForumActivity.KEY_FORUM_BEAN), ForumBean.class).getFid());
        assertEquals("ForumSubjectBanner[12, 0]", StatFactory.getInstance(app).getSent().get(0).toString());
        ForumActivity_ fire = loaded(Robolectric.buildActivity(ForumActivity_.class, other).setup().get());
        assertEquals("火焰传说", fire.layout_title.getText().toString());
        // its post without pictures comes without a picture list
        assertTrue(shows(fire.listView, "新版本什么时候出？"));
    }

    @Test
    public void aTabTapShowsThatTabsPosts() throws Exception {
        ForumActivity_ zone = openZone(12);
        // The featured tab swaps the post list: its guide shows, and the video post from the
        // default tab does not. Returning to the default tab brings the video post back.
        openTab(zone, "精华", ViewType.POST_HEADER);
        assertTrue(shows(zone.listView, "能量晶石全收集攻略"));
        assertFalse(shows(zone.listView, "第一关通关视频"));
        openTab(zone, "看帖", ViewType.POST_TOP);
        assertTrue(shows(zone.listView, "第一关通关视频"));
    }

    @Test
    public void loadsMorePagesUntilNoneAndRefreshStartsOver() throws Exception {
        final ForumActivity_ zone = openZone(12);
        assertTrue(shows(zone.listView, "闲聊 11"));
        assertFalse(shows(zone.listView, "闲聊 13"));
        // The footer is rendered once from the last adapter position, and its text is read again
        // later. The checks hold only because this is the footer view the list keeps updating.
        final View footer = zone.listView.getAdapter().getView(zone.listView.getCount() - 1, null, zone.listView);
        footer.findViewById(R.id.forum_list_footer_content).performClick();
        waitFor("page 2", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Page 2 has arrived once its post shows and the footer offers load-more again.
                return shows(zone.listView, "闲聊 13") && text(footer, R.id.forum_list_footer_text).equals("点击加载更多");
            }
        });
        // A further load-more gets an empty page, so the footer switches to its end-of-list text.
        footer.findViewById(R.id.forum_list_footer_content).performClick();
        waitFor("no more", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return text(footer, R.id.forum_list_footer_text).equals("没有更多了");
            }
        });

        // Refresh drops the later pages. The same footer goes back to offering load-more, and the
        // refresh indicator stops.
        zone.refresh.performClick();
        waitFor("page 1 again", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !shows(zone.listView, "闲聊 13") && text(footer, R.id.forum_list_footer_text).equals("点击加载更多")
                        && !zone.listView.isRefreshing();
            }
        });
    }

    /**
     * Load-more fired again while page 2 is on its way does not ask for it again, and the rows
     * change on the UI thread only.
     */
    @Test
    public void loadMoreFiredAgainWhilePageTwoIsOnItsWayAsksForItOnce() throws Exception {
        final ForumActivity_ zone = openZone(12);
        // Holds the index endpoint's answer back until the test counts the latch down, so page 2
        // stays in flight.
        final CountDownLatch answer = new CountDownLatch(1);
        // Counts how many times page 2 was actually requested.
        final AtomicInteger asked = new AtomicInteger();
        server.route("anv3frapi.example", "/forum/forum/index", new StubServer.Endpoint() {
            @Override
            public Object answer(StubServer.Request request) throws IOException {
                asked.incrementAndGet();
                try {
                    answer.await();
                } catch (InterruptedException e) {
                    throw new IOException(e);
                }
                // The delayed page holds one post, pid 90, whose subject the final wait looks for.
                return new ObjectMapper().readTree("{\"error\":0,\"data\":{\"posts_list\":[{\"pid\":90,\"fid\":12,"
                        + "\"subject\":\"慢慢来的帖子\",\"message\":\"\",\"tag_info\":[],\"rs_list\":[],\"nickname\":\"小明\"}]}}");
            }
        });
        long done = tasksDone();
        // Starts the page-2 load; the wait checks that one background task is now running.
        zone.listView.getAdapter().getView(zone.listView.getCount() - 1, null, zone.listView)
                .findViewById(R.id.forum_list_footer_content).performClick();
        waitForTasks(done, 1);
        // Fired twice more while the first request is blocked. Each wait allows one more finished
        // task with one still running, so neither call may start a second request.
        zone.pullLoadCurrentTabData();
        waitForTasks(done + 1, 1);
        zone.pullLoadCurrentTabData();
        waitForTasks(done + 2, 1);

        // Row snapshot taken while the answer is still held back.
        List<ForumAdapter.ViewBean> rows = new ArrayList<ForumAdapter.ViewBean>(zone.listData);
        // Releases the blocked answer; afterwards the server must have been asked exactly once.
        answer.countDown();
        waitForTasks(done + 3, 0);
        assertEquals(1, asked.get());
        // With the background work done but the main looper not yet run, the rows must still equal
        // the snapshot.
        assertTrue("rows changed off the UI thread", rows.equals(zone.listData));
        waitFor("page 2", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return shows(zone.listView, "慢慢来的帖子");
            }
        });
    }

    @Test
    public void followsAndAfterAConfirmUnfollowsTheZone() throws Exception {
        signIn(101);
        final ForumActivity_ zone = openZone(12);
        // The follow button and follower count go 关注/1, then 已关注/2 after the follow, then 关注/1
        // after the confirmed unfollow.
        assertEquals("关注", zone.forumFollowBtn.getText().toString());
        zone.forumFollowBtn.performClick();
        waitFor("followed", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "关注成功".equals(ShadowToast.getTextOfLatestToast());
            }
        });
        assertEquals("已关注", zone.forumFollowBtn.getText().toString());
        assertEquals("2", zone.forum_follow_tv.getText().toString());

        zone.forumFollowBtn.performClick();
        ForumDialog confirm = (ForumDialog) ShadowDialog.getLatestDialog();
        // The confirmation dialog's title names the zone it will unfollow.
        assertEquals("取消关注\"星海冒险\"吗？", text(confirm.findViewById(R.id.forum_dialog_title).getRootView(), R.id.forum_dialog_title));
        confirm.findViewById(R.id.forum_dialog_positive).performClick();
        waitFor("unfollowed", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "取消关注成功".equals(ShadowToast.getTextOfLatestToast());
            }
        });
        assertEquals("关注", zone.forumFollowBtn.getText().toString());
        assertEquals("1", zone.forum_follow_tv.getText().toString());
    }

    @Test
    public void aSignedOutFollowTapAsksForASignInAndLeavesTheZoneUnfollowed() throws Exception {
        final ForumActivity_ zone = openZone(12);
        // Signed out, a follow tap warns and opens the account centre. Button and count stay as
        // they were.
        zone.forumFollowBtn.performClick();
        waitFor("the sign-in request", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "用户未登录，请先登录".equals(ShadowToast.getTextOfLatestToast());
            }
        });
        started(MyAccountCenterActivity.class);
        assertEquals("关注", zone.forumFollowBtn.getText().toString());
        assertEquals("1", zone.forum_follow_tv.getText().toString());
    }

    @Test
    public void aFollowTheServerRefusesIsTakenBack() throws Exception {
        signIn(101);
        final ForumActivity_ zone = openZone(12);
        // From here the follow endpoint answers with error 500. The tap's failure toast shows, and
        // the button and count are back at their unfollowed values.
        server.route("anv3frapi.example", "/forum/forum/follow", new StubServer.Endpoint() {
            @Override
            public Object answer(StubServer.Request request) throws IOException {
                return new ObjectMapper().readTree("{\"error\":500}");
            }
        });
        zone.forumFollowBtn.performClick();
        waitFor("the failure", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "关注失败".equals(ShadowToast.getTextOfLatestToast());
            }
        });
        assertEquals("关注", zone.forumFollowBtn.getText().toString());
        assertEquals("1", zone.forum_follow_tv.getText().toString());
    }

    /**
     * The caller gets the zones followed and the zone with its follow flag, as JSON.
     */
    @Test
    public void givesTheFollowChangesBackToTheCaller() throws Exception {
        signIn(101);
        // A zone already followed (fid 14) is passed in with the bean, as the launcher does with
        // its list of followed zones.
        ForumBean followedBefore = new ForumBean();
        followedBefore.setFid(14);
        followedBefore.setIs_follow(true);
        ForumBean bean = new ForumBean();
        bean.setFid(12);
        ForumUtil.goForumActivity(caller, bean, Collections.singletonList(followedBefore));
        ForumActivity_ zone = loaded(Robolectric.buildActivity(ForumActivity_.class, started(ForumActivity_.class)).setup().get());
        zone.forumFollowBtn.performClick();
        waitFor("followed", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "关注成功".equals(ShadowToast.getTextOfLatestToast());
            }
        });
        // Going back sets the result: the passed list with zone 12 appended after 14, both
        // followed, plus the changed zone with its new follower count and a follow flag.
        zone.onBackPressed();

        assertEquals(ForumActivity.RESULT_CODE_FORUM_INFO, shadowOf(zone).getResultCode());
        Intent result = shadowOf(zone).getResultIntent();
        List<ForumBean> followed = ForumUtil.convert2ForumBeanList(result.getStringExtra("followedForums"));
        assertEquals(2, followed.size());
        assertEquals(14, followed.get(0).getFid());
        assertEquals(12, followed.get(1).getFid());
        assertTrue(followed.get(0).is_follow() && followed.get(1).is_follow());
        ForumBean changed = JsonMapper.getInstance().fromJson(result.getStringExtra("followChangedForum"), ForumBean.class);
        assertEquals(12, changed.getFid());
        assertTrue(changed.is_follow());
        assertEquals(2, changed.getFollow_count());
        assertTrue(result.getBooleanExtra("followChangedForumIsFollow", false));
    }

    @Test
    public void writingAPostIsRefusedWithoutSignInOrTheZonesVipRight() throws Exception {
        // Signed out, writing a post warns and opens the account centre.
        openZone(12).forum_post.performClick();
        assertEquals("用户未登录，请登录", ShadowToast.getTextOfLatestToast());
        started(MyAccountCenterActivity.class);

        signIn(101);
        // Zone 13 needs VIP to post, so an unpaid signed-in user is sent to the pay centre, and no
        // statistic is recorded.
        openZone(13).forum_post.performClick();
        assertEquals(RpcConstant.PAPA_PAY_CENTER, started(ShareWebBackDirectActivity.class).getStringExtra(ForumUtil.KEY_URL));
        assertTrue(StatFactory.getInstance(app).getSent().isEmpty());
    }

    @Test
    public void writesAPostOrAHelpRequestWhereTheUserMay() throws Exception {
        signIn(101);
        openZone(12).forum_post.performClick();
        // In zone 12, the post button offers a chooser. Its help item opens the editor with the
        // zone id and help flag 1, and records the submit statistic for account 101.
        PopupWindow chooser = shadowOf(app).getLatestPopupWindow();
        chooser.getContentView().findViewById(R.id.goSendHelp).performClick();
        Intent post = started(SharePostsActivity.class);
        assertEquals(12, post.getIntExtra(ForumUtil.KEY_FID, 0));
        assertEquals(1, post.getIntExtra(ForumUtil.KEY_HELP, 0));
        assertEquals("SubmitPost[101]", StatFactory.getInstance(app).getSent().get(0).toString());

        // The server now marks 101 as paid. Signing in again reloads that into the account.
        server.setPaid(101, 1, 0);
        signIn(101);
        openZone(13).forum_post.performClick();
        post = started(SharePostsActivity.class);
        assertEquals(13, post.getIntExtra(ForumUtil.KEY_FID, 0));
        // Default 1 makes the check prove that the editor was given help = 0 explicitly.
        assertEquals(0, post.getIntExtra(ForumUtil.KEY_HELP, 1));
    }

    @Test
    public void praisesAPostAndTakesItBackWhenTheServerFindsTheAccountIncomplete() throws Exception {
        signIn(101);
        ForumActivity_ zone = openZone(12);
        // Post 2 starts with two praises; a tap raises the count at once to 3.
        assertEquals("2", text(row(zone, ViewType.POST_FOOTER, "postId", 2), R.id.forum_post_praise));
        ((View) row(zone, ViewType.POST_FOOTER, "postId", 2).findViewById(R.id.forum_post_praise).getParent()).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("3", text(row(zone, ViewType.POST_FOOTER, "postId", 2), R.id.forum_post_praise));
        // opened again (once the request is through), the zone shows the praise the server kept
        waitFor("the praise kept", new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                // openZone is called on each check, so the server's stored count is read afresh
                // until it shows the kept praise.
                return "3".equals(text(row(openZone(12), ViewType.POST_FOOTER, "postId", 2), R.id.forum_post_praise));
            }
        });

        // an account that the server finds incomplete (706): the praise is undone
        AccountBean stale = new AccountBean();
        stale.setUid(104);
        stale.setToken("token-104");
        // Saves account 104 directly, without the sign-in flow. The client then treats the account
        // as usable and sends the praise, and the server rejects it.
        AccountUtil_.getInstance_(app).saveAccountData(stale, app);
        final ForumActivity_ second = openZone(12);
        // the count goes up at once and back down on the answer; left up, it would read 4
        ((View) row(second, ViewType.POST_FOOTER, "postId", 2).findViewById(R.id.forum_post_praise).getParent()).performClick();
        waitFor("the complete-account dialog", new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                // The dialog must be up, and the count back at 3 rather than 4.
                return ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                        && "3".equals(text(row(second, ViewType.POST_FOOTER, "postId", 2), R.id.forum_post_praise));
            }
        });
        assertEquals("完善账号", text(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_util_title).getRootView(), R.id.dialog_util_title));

        // a tourist account is stopped before any request
        signIn(104);
        ForumActivity_ third = openZone(12);
        ((View) row(third, ViewType.POST_FOOTER, "postId", 2).findViewById(R.id.forum_post_praise).getParent()).performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("3", text(row(third, ViewType.POST_FOOTER, "postId", 2), R.id.forum_post_praise));
    }

    @Test
    public void opensPostsPicturesTheUserCentreAndTheVipPage() throws Exception {
        // Account 103 is made VIP, so the header of post 4 (presumably by 103) shows a VIP1 flag
        // that links to the VIP page.
        server.setPaid(103, 1, 0);
        ForumActivity_ zone = openZone(12);
        // Subject and pinned rows each open the post page with their own pid.
        row(zone, ViewType.POST_SUBJECT, "pid", 2).performClick();
        assertEquals(2, started(ForumPostActivity.class).getIntExtra(ForumUtil.KEY_PID, 0));
        row(zone, ViewType.POST_TOP, "pid", 1).performClick();
        assertEquals(1, started(ForumPostActivity.class).getIntExtra(ForumUtil.KEY_PID, 0));

        // The second thumbnail of post 3 opens the picture pager at index 1, with all four picture
        // URLs of that post.
        row(zone, ViewType.POST_IMAGE_THUMBNAIL, "pid", 3).findViewById(R.id.img_m_2).performClick();
        Intent pictures = started(ImagePagerActivity.class);
        assertEquals(1, pictures.getIntExtra(ForumUtil.KEY_INDEX, -1));
        assertEquals("http://img.example/post/3-2.png", pictures.getStringArrayExtra(ForumUtil.KEY_URLS)[1]);
        assertEquals(4, pictures.getStringArrayExtra(ForumUtil.KEY_URLS).length);

        View author = row(zone, ViewType.POST_HEADER, "pid", 4);
        // The author's avatar opens the account centre.
        author.findViewById(R.id.forum_post_avatar_src).performClick();
        started(MyAccountCenterActivity.class);
        assertEquals("VIP1", text(author, R.id.vipFlag));
        author.findViewById(R.id.vipFlag).performClick();
        started(ShareWebBackDirectActivity.class);
    }

    @Test
    public void postMenuRepliesAndDeletesTheUsersOwnPost() throws Exception {
        signIn(101);
        final ForumActivity_ zone = openZone(12);
        // Post 3's menu has no delete item for account 101, but reply still opens the post.
        row(zone, ViewType.POST_HEADER, "pid", 3).findViewById(R.id.forumExtFunc).performClick();
        PopupWindow menu = shadowOf(app).getLatestPopupWindow();
        assertTrue(menu.isShowing());
        assertEquals(View.GONE, menu.getContentView().findViewById(R.id.forumExtDelete).getVisibility());
        menu.getContentView().findViewById(R.id.forumExtReply).performClick();
        assertEquals(3, started(ForumPostActivity.class).getIntExtra(ForumUtil.KEY_PID, 0));

        // Post 2's menu is opened next, and its delete goes through menu, the popup from the first
        // tap. The test relies on the same window being reused.
        row(zone, ViewType.POST_HEADER, "pid", 2).findViewById(R.id.forumExtFunc).performClick();
        menu.getContentView().findViewById(R.id.forumExtDelete).performClick();
        waitFor("the post deleted", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "删除成功".equals(ShadowToast.getTextOfLatestToast()) && !shows(zone.listView, "第一关通关视频");
            }
        });
        // Deleting drops post 2 from the list, and the zone's post count falls from 13 to 12 when
        // the zone is reopened.
        assertEquals("12", openZone(12).forum_posts_tv.getText().toString());
    }

    @Test
    public void playsAPostsVideoInTheListAndFullScreen() throws Exception {
        // The controller is kept so that the configuration change can be sent to this activity.
        ActivityController<ForumActivity_> controller = Robolectric.buildActivity(ForumActivity_.class, zoneIntent(12)).setup();
        ForumActivity_ zone = loaded(controller.get());
        // Taps the cover of the first on-screen video thumbnail row; the player inside the zone
        // page takes its path and starts once prepared.
        onScreen(zone, ViewType.POST_VIDEO_THUMBNAIL, null, 0).findViewById(R.id.cover).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, zone.videoContainer.getVisibility());
        ShadowVideoView player = shadowOf(zone.video);
        assertEquals("http://video.example/12/2.mp4", player.getVideoPath());
        player.getOnPreparedListener().onPrepared(null);
        assertEquals(ShadowVideoView.START, player.getCurrentVideoState());

        // Switching to landscape hides the pull-to-refresh frame so the video fills the screen.
        RuntimeEnvironment.setQualifiers("+land");
        controller.configurationChange();
        assertEquals(View.GONE, zone.mPtrFrame.getVisibility());
        // In full screen, back is consumed: the activity stays open and asks for portrait again.
        assertTrue(zone.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertFalse(zone.isFinishing());
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, zone.getRequestedOrientation());
    }

    @Test
    public void claimsAGiftCodeThenShowsAndCopiesIt() throws Exception {
        signIn(101);
        final ForumActivity_ zone = openZone(12);
        // The second gift shows as already taken and the first as claimable.
        openTab(zone, "礼包", ViewType.GIFT_ITEM);
        assertEquals("已领完", text(gift(zone, 1), R.id.actionButton));
        assertEquals("领取", text(gift(zone, 0), R.id.actionButton));
        gift(zone, 0).findViewById(R.id.actionButton).performClick();
        waitFor("the code", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The claim ends in a MyDialog holding the code.
                return ShadowDialog.getLatestDialog() instanceof MyDialog && ShadowDialog.getLatestDialog().isShowing();
            }
        });
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("领号成功", text(dialog.getWindow().getDecorView(), R.id.tip_title));
        assertEquals("XH-0001", text(dialog.getWindow().getDecorView(), R.id.saveCodeContent));
        dialog.findViewById(R.id.dialog_button_ok).performClick();

        // After the dialog closes, the first gift's button changes to view. Viewing shows the same
        // code with its claimed time, and the copy button puts the code on the clipboard.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("查看", text(gift(zone, 0), R.id.actionButton));
        gift(zone, 0).findViewById(R.id.actionButton).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        dialog = ShadowDialog.getLatestDialog();
        assertEquals("已领取", text(dialog.getWindow().getDecorView(), R.id.tip_title));
        assertEquals("XH-0001", text(dialog.getWindow().getDecorView(), R.id.saveCodeContent));
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.dialog_time).getVisibility());
        assertFalse(text(dialog.getWindow().getDecorView(), R.id.dialog_time).isEmpty());
        dialog.findViewById(R.id.saveCodeTv).performClick();
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("XH-0001", clipboard.getText().toString());
    }

    @Test
    public void aFailedClaimTakesItsLoadingDialogAway() throws Exception {
        signIn(101);
        final ForumActivity_ zone = openZone(12);
        openTab(zone, "礼包", ViewType.GIFT_ITEM);
        // Calls the gift list's claim entry directly for gift g2 of type 1, which the server
        // refuses.
        zone.adapter.setOnReceiveCdk("g2", "1", 0);
        waitFor("the failure", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "礼包码获取失败".equals(ShadowToast.getTextOfLatestToast());
            }
        });
        waitForBackground();
        // No loading dialog may still be showing after the failure.
        for (Dialog shown : ShadowDialog.getShownDialogs()) {
            assertFalse(shown instanceof LodingDialog && shown.isShowing());
        }
    }

    /**
     * A refresh while offline, then the reload: the zone's tabs are as before, and a claim shows
     * its code.
     */
    @Test
    public void theReloadAfterAnOfflineRefreshKeepsOneSetOfTabs() throws Exception {
        signIn(101);
        final ForumActivity_ zone = openZone(12);
        // Offline, the refresh fails and the loading view offers a reload button.
        setOnline(false);
        zone.refresh.performClick();
        final View reload = zone.loadingView.findViewById(R.id.forum_loading_reload);
        waitFor("the reload button", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return reload.isShown();
            }
        });
        setOnline(true);
        // Back online, the reload rebuilds the page. The gift tab must then still work, showing
        // the claimed code.
        reload.performClick();
        loaded(zone);
        openTab(zone, "礼包", ViewType.GIFT_ITEM);
        gift(zone, 0).findViewById(R.id.actionButton).performClick();
        waitFor("the code", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ShadowDialog.getLatestDialog() instanceof MyDialog && ShadowDialog.getLatestDialog().isShowing();
            }
        });
        assertEquals("XH-0001", text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.saveCodeContent));
    }

    /**
     * A VIP gift (type 6) is claimed through the same entry as the others (the gift list's
     * listener): an unpaid user gets the VIP dialog and no code, a VIP user the code.
     */
    @Test
    public void vipGiftIsRefusedToUnpaidUsersAndGivenToVipUsers() throws Exception {
        signIn(101);
        ForumActivity_ zone = openZone(12);
        openTab(zone, "礼包", ViewType.GIFT_ITEM);
        // Type 6 marks a VIP gift. Account 101 is not paid yet, so a VIP dialog appears, and its
        // OK button opens the pay page.
        zone.adapter.setOnReceiveCdk("g3", "6", 0);
        shadowOf(Looper.getMainLooper()).idle();
        Dialog vip = ShadowDialog.getLatestDialog();
        assertEquals("VIP专享", text(vip.getWindow().getDecorView(), R.id.dialog_util_title));
        vip.findViewById(R.id.dialog_util_ok).performClick();
        started(ShareWebBackDirectActivity.class);

        // After the server marks 101 paid and the account is re-read, the same claim returns the
        // VIP code.
        server.setPaid(101, 1, 0);
        signIn(101);
        zone = openZone(12);
        openTab(zone, "礼包", ViewType.GIFT_ITEM);
        zone.adapter.setOnReceiveCdk("g3", "6", 0);
        waitFor("the VIP code", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ShadowDialog.getLatestDialog() instanceof MyDialog && ShadowDialog.getLatestDialog().isShowing()
                        && "VIP-0001".equals(text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.saveCodeContent));
            }
        });
    }

    @Test
    public void giftDetailOpensAndTheGiftItMarksUsedShowsItsCode() throws Exception {
        ForumActivity_ zone = openZone(12);
        openTab(zone, "礼包", ViewType.GIFT_ITEM);
        // Tapping a gift row opens its detail screen for a result, with the gift id in the intent.
        gift(zone, 1).performClick();
        ShadowActivity.IntentForResult detail = shadowOf(zone).getNextStartedActivityForResult();
        assertEquals(OemDetailActivity.class.getName(), detail.intent.getComponent().getClassName());
        assertEquals("g2", detail.intent.getStringExtra(ForumUtil.KEY_ID));
        // Replays a detail result of code 1 whose JSON marks g2 used with its code. The row then
        // offers to view it, and viewing shows that code.
        shadowOf(zone).receiveResult(detail.intent, 1,
                new Intent().putExtra("receivedOemDetail", "{\"id\":\"g2\",\"is_used\":true,\"gift_cdk\":\"XH-9\"}"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("查看", text(gift(zone, 1), R.id.actionButton));
        gift(zone, 1).findViewById(R.id.actionButton).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("XH-9", text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.saveCodeContent));
    }

    @Test
    public void memberTabShowsTheUserTheModeratorsAndTheMembers() throws Exception {
        signIn(101);
        ForumActivity_ zone = openZone(12);
        // The members tab lists the user's own section first, with the user's nickname and a
        // not-joined note, then moderators in a horizontal list, then the member count and
        // members.
        openTab(zone, "成员", ViewType.MEMBER_HEADER);
        assertEquals("我在本专区", text(row(zone, ViewType.MEMBER_HEADER, null, 0), R.id.sectionTitle));
        View me = row(zone, ViewType.MEMBER_MY, null, 0);
        assertEquals("小明", text(me, R.id.nickName));
        assertEquals("还未加入本专区", text(me, R.id.desc));
        HListView moderators = (HListView) row(zone, ViewType.MEMBER_MODERATORS, null, 0).findViewById(R.id.list);
        assertEquals("老王", text(moderators.getAdapter().getView(0, null, moderators), R.id.itemName));
        assertTrue(shows(zone.listView, "专区成员（1）"));
        View member = row(zone, ViewType.MEMBER_ITEM, null, 0);
        assertEquals("阿花", text(member, R.id.nickName));
        // A member's description ends with the joined zone's name.
        assertTrue(text(member, R.id.desc).endsWith("加入星海冒险"));
    }

    private View gift(ForumActivity_ zone, int index) {
        // Adapter position 0 is the tab row, so gift n is at position n + 1.
        return zone.adapter.getView(1 + index, null, zone.listView);
    }

    /**
     * Builds the zone intent through the app's own entry point, started from caller, and returns
     * the intent that was started.
     */
    private Intent zoneIntent(int fid) {
        ForumBean bean = new ForumBean();
        bean.setFid(fid);
        ForumUtil.goForumActivity(caller, bean);
        return started(ForumActivity_.class);
    }
}
