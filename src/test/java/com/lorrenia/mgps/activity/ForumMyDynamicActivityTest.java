/*
 * Tests the my-posts screen, which open() reaches through IntentUtil with an app-module link of
 * the "my" jump type and then builds from the started intent. loaded waits until the list has
 * settled, since more than one page-1 load can run. headers counts posts by their POST_HEADER
 * rows, row finds a row by view type and an int field of its item read by reflection, and footer
 * builds the list's last row. signInFromTheScreen drives the sign-in screen and resumes the page
 * through its controller so the posts load again.
 */
package com.lorrenia.mgps.activity;

import static com.lorrenia.mgps.activity.MyVoucherActivityTest.pullDown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.PopupWindow;

import com.lorrenia.android.app.common.utils.JsonMapper;
import com.lorrenia.android.app.mgsim.R;
import com.lorrenia.mgps.Util.AccountUtil_;
import com.lorrenia.mgps.Util.ForumUtil;
import com.lorrenia.mgps.Util.IntentDateBean;
import com.lorrenia.mgps.Util.IntentUtil;
import com.lorrenia.mgps.Util.StaticFinalNumberUtil;
import com.lorrenia.mgps.adapter.ForumAdapter.ViewType;
import com.lorrenia.mgps.dto.AccountBean;
import com.lorrenia.mgps.dto.ForumBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVideoView;

import java.util.concurrent.Callable;

/**
 * My posts (ForumMyDynamicActivity), opened as the app opens it (the "my" link of IntentUtil),
 * against the forum and account server stand-ins.
 */
@RunWith(RobolectricTestRunner.class)
public class ForumMyDynamicActivityTest extends ForumScreens {

    @Test
    public void listsMyPostsTenAPageLoadsTheNextAndPullToRefreshStartsOver() throws Exception {
        signIn(101);
        final ForumMyDynamicActivity_ mine = loaded(open().get());
        assertEquals("我的帖子", mine.layout_title.getText().toString());
        assertEquals(View.VISIBLE, mine.my_post_tip.getVisibility());
        // Each post adds one POST_HEADER row, so ten headers means a full first page.
        assertEquals(10, headers(mine));
        assertTrue(shows(mine.forum_posts_list, "第一关通关视频"));
        assertFalse(shows(mine.forum_posts_list, "新手求带"));

        // The footer is fetched once and its text is read after each load, so the test relies on
        // the list handing back the same footer view object each time.
        final View footer = footer(mine);
        footer.findViewById(R.id.forum_list_footer_content).performClick();
        waitFor("page 2", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Eleven headers means page 2 added one post; the footer text returning to the
                // load-more prompt shows that load has finished.
                return headers(mine) == 11 && text(footer, R.id.forum_list_footer_text).equals("点击加载更多");
            }
        });
        assertTrue(shows(mine.forum_posts_list, "新手求带"));
        footer.findViewById(R.id.forum_list_footer_content).performClick();
        waitFor("no more", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // A second click past the last page switches the footer to the no-more message.
                return text(footer, R.id.forum_list_footer_text).equals("没有更多了");
            }
        });

        // Pull-to-refresh drops the later pages: the wait needs ten headers again, the refresh
        // indicator off and the footer reset.
        pullDown(mine.mPtrFrame);
        waitFor("page 1 again", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return headers(mine) == 10 && !mine.forum_posts_list.isRefreshing()
                        && text(footer, R.id.forum_list_footer_text).equals("点击加载更多");
            }
        });
    }

    @Test
    public void listsAPostThatCameWithoutAPictureList() throws Exception {
        // Account 103's post has no picture list; the test only checks that its title still shows
        // in the list.
        signIn(103);
        ForumMyDynamicActivity_ mine = loaded(open().get());
        assertTrue(shows(mine.forum_posts_list, "新版本什么时候出？"));
    }

    @Test
    public void headerShowsTheUnreadCountAndOpensMyFavouritesAndComments() throws Exception {
        signIn(101);
        final ForumMyDynamicActivity_ mine = loaded(open().get());
        // The unread badge is polled for visibility first, since it appears after the list has
        // loaded; its count of 3 is read only then.
        waitFor("the badge", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return mine.unreadMessageCountBadge.getVisibility() == View.VISIBLE;
            }
        });
        assertEquals("3", mine.unreadMessageCountBadge.getText().toString());
        // Each header button is followed by a started check for the screen it should open.
        mine.accountFavorites.performClick();
        started(ForumProfileFavoritesActivity.class);
        mine.accountCommit.performClick();
        started(ForumProfileCommentActivity.class);
    }

    @Test
    public void praisesAndOpensAPostAndItsZone() throws Exception {
        signIn(101);
        ForumMyDynamicActivity_ mine = loaded(open().get());
        // The field is postId on footer items and pid on subject and header items; the click goes
        // to the praise count's parent view.
        View footer = row(mine, ViewType.POST_FOOTER, "postId", 2);
        assertEquals("2", text(footer, R.id.forum_post_praise));
        ((View) footer.findViewById(R.id.forum_post_praise).getParent()).performClick();
        // Idling the main looper runs the click, and the shown count reads 3 right away, before
        // the server's copy is checked below.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("3", text(row(mine, ViewType.POST_FOOTER, "postId", 2), R.id.forum_post_praise));
        // opened again (once the request is through), the page shows the praise the server kept
        waitFor("the praise kept", new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                // Each poll opens and loads a new page, so the 3 it sees comes from the server's
                // data, not from the first page's state.
                return "3".equals(text(row(loaded(open().get()), ViewType.POST_FOOTER, "postId", 2), R.id.forum_post_praise));
            }
        });

        // The subject row of pid 5 opens the post screen with KEY_PID 5; 0 is what would be read
        // if no extra were present.
        row(mine, ViewType.POST_SUBJECT, "pid", 5).performClick();
        assertEquals(5, started(ForumPostActivity.class).getIntExtra(ForumUtil.KEY_PID, 0));
        footer = row(mine, ViewType.POST_FOOTER, "postId", 20);
        assertEquals("火焰传说", text(footer, R.id.forum_name));
        ((View) footer.findViewById(R.id.forum_name).getParent()).performClick();
        // The zone screen receives the forum as JSON under KEY_FORUM_BEAN; post 20 belongs to fid
        // 13.
        Intent zone = started(ForumActivity_.class);
        assertEquals(13, JsonMapper.getInstance().fromJson(zone.getStringExtra(ForumActivity.KEY_FORUM_BEAN), ForumBean.class).getFid());
    }

    @Test
    public void playsAPostsVideoAndDeletesAPostFromItsMenu() throws Exception {
        signIn(101);
        final ForumMyDynamicActivity_ mine = loaded(open().get());
        // A null field takes the first video thumbnail row; clicking its cover shows the video
        // container and sets the player's path from that post.
        row(mine, ViewType.POST_VIDEO_THUMBNAIL, null, 0).findViewById(R.id.cover).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, mine.videoContainer.getVisibility());
        ShadowVideoView player = shadowOf(mine.video);
        assertEquals("http://video.example/12/2.mp4", player.getVideoPath());
        // The shadow video view does not prepare by itself, so onPrepared is called directly with
        // null; the page then starts playback.
        player.getOnPreparedListener().onPrepared(null);
        assertEquals(ShadowVideoView.START, player.getCurrentVideoState());

        // The extra-functions button on post 5's header opens a popup menu; its delete item
        // removes the post, leaving nine of the ten.
        row(mine, ViewType.POST_HEADER, "pid", 5).findViewById(R.id.forumExtFunc).performClick();
        PopupWindow menu = shadowOf(app).getLatestPopupWindow();
        assertTrue(menu.isShowing());
        menu.getContentView().findViewById(R.id.forumExtDelete).performClick();
        waitFor("the post deleted", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !shows(mine.forum_posts_list, "第五关的隐藏门在哪里？");
            }
        });
        assertEquals(9, headers(mine));
    }

    /**
     * A user with no post sees "no posts yet"; a tap on it opens the main screen's community tab.
     */
    @Test
    public void withNoPostsGoesToTheCommunityTab() throws Exception {
        signIn(104);
        // loaded is not used here, because it waits for at least one row and this account has
        // none.
        final ForumMyDynamicActivity_ mine = open().get();
        waitFor("the empty page", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return text(mine.loadingView, R.id.forum_loading_failed_msg).equals("还没有发布帖子~");
            }
        });
        // Tapping the empty message starts the main screen; building it from that intent checks
        // that the community tab is selected.
        mine.loadingView.findViewById(R.id.forum_loading_failed_msg).performClick();
        Intent main = started(MGMainActivity_.class);
        assertEquals(R.id.main_tab_community, Robolectric.buildActivity(MGMainActivity_.class, main).setup().get().main_tab_group.getCheckedRadioButtonId());
    }

    /**
     * A token the forum refuses (701) is checked with the account server; refused there too, the
     * user is signed out and sent to sign in. The login button opens the sign-in screen, telling
     * it where the user comes from; back signed in, the page shows the user's posts.
     */
    @Test
    public void aRefusedTokenSignsOutAndTheLoginButtonSignsInAgain() throws Exception {
        // The account is saved directly with an old token, without signIn, so the page's first
        // requests carry that token.
        AccountBean stale = new AccountBean();
        stale.setUid(101);
        stale.setToken("token-old");
        AccountUtil_.getInstance_(app).saveAccountData(stale, app);
        ActivityController<ForumMyDynamicActivity_> controller = open();
        final ForumMyDynamicActivity_ mine = controller.get();
        waitFor("the sign-out", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "验证登录失败，请重新登录.".equals(ShadowToast.getTextOfLatestToast());
            }
        });
        // The sign-out clears the saved account and starts the sign-in screen.
        assertNull(AccountUtil_.getInstance_(app).getAccountData());
        started(MyAccountLoginActivity_.class);
        // The login intent's from extra carries 701, the code that caused the sign-out.
        assertEquals(701, signInFromTheScreen(controller));
    }

    /** Opened signed out, the page signs in from its login button and then lists the posts. */
    @Test
    public void openedSignedOutListsThePostsAfterSigningInThere() throws Exception {
        ActivityController<ForumMyDynamicActivity_> controller = open();
        final ForumMyDynamicActivity_ mine = controller.get();
        waitFor("the page-1 loads and their failure", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // loadingPage is a private field read by reflection; 0 is the value loaded also
                // waits for, so this holds only once the page-1 attempts have ended in the failure
                // message.
                return mine.loadingView.getVisibility() == View.VISIBLE
                        && (Integer) ReflectionHelpers.getField(mine, "loadingPage") == 0
                        && text(mine.loadingView, R.id.forum_loading_failed_msg).equals("加载失败，再试试吧~");
            }
        });
        signInFromTheScreen(controller);
    }

    /**
     * Taps the login button, signs in as 101 there and comes back: the posts show. The sign-in
     * screen's "from" extra.
     */
    private int signInFromTheScreen(ActivityController<ForumMyDynamicActivity_> controller) throws Exception {
        final ForumMyDynamicActivity_ mine = controller.get();
        // The sign-in screen is started by the page's own login button, and the test builds it
        // from that started intent.
        mine.findViewById(R.id.login).performClick();
        Intent login = started(MyAccountLoginActivity_.class);
        final MyAccountLoginActivity_ screen = Robolectric.buildActivity(MyAccountLoginActivity_.class, login).setup().get();
        ((android.widget.EditText) screen.findViewById(R.id.loginUid)).setText("101");
        ((android.widget.EditText) screen.findViewById(R.id.loginToken)).setText("token-101");
        // On success, submitting finishes the sign-in screen; that finishing is the signal the
        // wait uses.
        screen.findViewById(R.id.loginSubmit).performClick();
        waitFor("sign-in", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return screen.isFinishing();
            }
        });
        // Pausing and resuming runs the page's onResume, which asks for page 1 with the new
        // account; nothing else reloads the list here.
        controller.pause().resume();
        waitFor("my posts", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return headers(mine) == 10;
            }
        });
        // Returns 0 when the extra is absent.
        return login.getIntExtra(MyAccountLoginActivity_.INTENT_FROM_EXTRA, 0);
    }

    private ActivityController<ForumMyDynamicActivity_> open() {
        // The link carries the same link and jump types the app uses, so IntentUtil picks the
        // activity and its extras itself.
        IntentDateBean link = new IntentDateBean();
        link.setLink_type(StaticFinalNumberUtil.LINK_TYPE_APP_MODULE);
        link.setJump_type(StaticFinalNumberUtil.JUMP_TYPE_APP_MY);
        IntentUtil.getInstance().intentActivity(caller, link);
        // setup takes the activity through create, start and resume, so its first loads begin
        // before open returns.
        return Robolectric.buildActivity(ForumMyDynamicActivity_.class, started(ForumMyDynamicActivity_.class)).setup();
    }

    /**
     * Waits for the posts and for the screen's loads to be over (afterViews and onResume both ask
     * for page 1): no request in flight for a while.
     */
    private static ForumMyDynamicActivity_ loaded(final ForumMyDynamicActivity_ mine) throws Exception {
        // The counter sits in an array so the anonymous Callable can change it.
        final int[] idle = {0};
        waitFor("my posts", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                boolean shown = mine.loadingView.getVisibility() == View.GONE && mine.forumProfileAdapter.getCount() > 0
                        && (Integer) ReflectionHelpers.getField(mine, "loadingPage") == 0;
                // Any poll where the list is hidden or empty, or a load is pending, resets the
                // counter, so the wait needs ten polls in a row with nothing loading. For example,
                // a second page-1 load starting on the sixth poll sends it back to 0.
                idle[0] = shown ? idle[0] + 1 : 0;
                return idle[0] >= 10;
            }
        });
        return mine;
    }

    private static int headers(ForumMyDynamicActivity_ mine) {
        int count = 0;
        for (int i = 0; i < mine.forumProfileAdapter.getCount(); i++) {
            count += mine.forumProfileAdapter.getItemViewType(i) == ViewType.POST_HEADER.ordinal() ? 1 : 0;
        }
        return count;
    }

    private static View footer(ForumMyDynamicActivity_ mine) {
        // Uses the list's own adapter and count, so position count-1 is the list's last row, where
        // the test expects the load-more footer.
        return mine.forum_posts_list.getAdapter().getView(mine.forum_posts_list.getCount() - 1, null, mine.forum_posts_list);
    }

    /** The view of the first row of this type whose payload has this int field (e.g. pid). */
    private static View row(ForumMyDynamicActivity_ mine, ViewType type, String field, int value) throws Exception {
        for (int i = 0; i < mine.forumProfileAdapter.getCount(); i++) {
            Object item = mine.forumProfileAdapter.getItem(i);
            // The view type is checked first, so getField runs only on items of the wanted type
            // and needs a public field of that name; when nothing matches, null comes back.
            if (mine.forumProfileAdapter.getItemViewType(i) == type.ordinal()
                    && (field == null || item.getClass().getField(field).getInt(item) == value)) {
                return mine.forumProfileAdapter.getView(i, null, mine.forum_posts_list);
            }
        }
        return null;
    }
}
