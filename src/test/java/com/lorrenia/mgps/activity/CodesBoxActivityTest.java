/*
 * Runs CodesBoxActivity_ against the stub server that ForumScreens provides, along with caller,
 * app, signIn, setOnline, waitFor, started and the text and row finders; rows, footer and pullDown
 * come from MyVoucherActivityTest. Signed in as user 101, the box pages that user's packages
 * twenty at a time. Signed out, it shows recommended packages, and their claim button first sends
 * the user through MyAccountLoginActivity_ and then shows a dialog with the code. Other tests open
 * a package's detail, download and then start the gift's game, and retry after a failed offline
 * load.
 */
package com.lorrenia.mgps.activity;

import static com.lorrenia.mgps.activity.MyVoucherActivityTest.footer;
import static com.lorrenia.mgps.activity.MyVoucherActivityTest.pullDown;
import static com.lorrenia.mgps.activity.MyVoucherActivityTest.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;

import com.calrarex.gba.EmuActivity;
import com.lorrenia.android.app.common.db.manager.DownloadTaskManager;
import com.lorrenia.android.app.common.servcie.DownloadService_;
import com.lorrenia.android.app.mgsim.R;
import com.lorrenia.mgps.Util.IntentDateBean;
import com.lorrenia.mgps.Util.IntentUtil;
import com.lorrenia.mgps.Util.StaticFinalNumberUtil;
import com.lorrenia.mgps.dto.GiftPackageDataInfoBean;

import host.server.StubServer;

import org.codehaus.jackson.map.ObjectMapper;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.util.concurrent.Callable;

/**
 * The gift-code box, opened as the app's links open it (IntentUtil, jump type JUMP_TYPE_GIFT,
 * for the signed-in user), against the gift server stand-in: user 101 has 21 packages, others
 * none; package 22 (game 1001) has 3 codes left.
 */
@RunWith(RobolectricTestRunner.class)
public class CodesBoxActivityTest extends ForumScreens {

    /**
     * Builds the activity from the intent that started() reports after IntentUtil fires, so the
     * box gets exactly the extras that IntentUtil puts there.
     */
    private CodesBoxActivity_ open() {
        IntentDateBean link = new IntentDateBean();
        link.setLink_type(StaticFinalNumberUtil.LINK_TYPE_APP_MODULE);
        link.setJump_type(StaticFinalNumberUtil.JUMP_TYPE_GIFT);
        IntentUtil.getInstance().intentActivity(caller, link);
        return Robolectric.buildActivity(CodesBoxActivity_.class, started(CodesBoxActivity_.class)).setup().get();
    }

    /**
     * Used for views that the box reveals only after a load finishes.
     */
    private static void waitShown(final View view) throws Exception {
        waitFor("view shown", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return view.getVisibility() == View.VISIBLE;
            }
        });
    }

    /** The claim button of the recommended package of this name. */
    private static Button claimButton(ListView recommend, String name) {
        // Starts after the header rows so that indexes match the adapter's data rows. Each row is
        // inflated fresh by getView and searched by name, so this works whether or not the
        // ListView has laid the row out. When no row matches it returns null, and the caller's
        // click then throws.
        for (int i = recommend.getHeaderViewsCount(); i < recommend.getCount(); i++) {
            View row = recommend.getAdapter().getView(i, null, recommend);
            if (find(row, name) != null) {
                return (Button) row.findViewById(R.id.gift_get);
            }
        }
        return null;
    }

    /** Claims package 22 for user 102, starting signed out; the code's dialog. */
    private View claim(CodesBoxActivity_ box) throws Exception {
        // The first tap, made while signed out, is expected to open the sign-in screen. Idling the
        // main looper lets that start be recorded before started() reads it.
        waitShown(box.recommendView);
        claimButton(box.recommendView, "星海冒险豪华礼包").performClick();
        shadowOf(Looper.getMainLooper()).idle();
        final MyAccountLoginActivity_ loginScreen = Robolectric.buildActivity(MyAccountLoginActivity_.class,
                started(MyAccountLoginActivity_.class)).setup().get();
        ((EditText) loginScreen.findViewById(R.id.loginUid)).setText("102");
        ((EditText) loginScreen.findViewById(R.id.loginToken)).setText("token-102");
        // Signs in as user 102 with its token. The wait ends when the login screen finishes, which
        // the test takes as signed in.
        loginScreen.findViewById(R.id.loginSubmit).performClick();
        waitFor("sign-in", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return loginScreen.isFinishing();
            }
        });
        // The button is looked up again because getView builds a new row each time. This second
        // tap makes the claim, and the dialog shows once the answer is handled.
        claimButton(box.recommendView, "星海冒险豪华礼包").performClick();
        waitFor("the code", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing();
            }
        });
        // Returns the dialog's decor view so that callers can read its fields by id.
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    @Test
    public void listsMyPackagesTwentyAPageLoadsMoreAndRefreshes() throws Exception {
        // The server holds 21 packages for user 101, so the first page has 20 rows and the second
        // page has 1.
        signIn(101);
        final CodesBoxActivity_ box = open();
        waitFor("the first page", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return rows(box.listView) == 20;
            }
        });
        assertEquals("游戏礼包", box.title_textview.getText().toString());
        View first = box.listView.getAdapter().getView(0, null, box.listView);
        // Packages are listed newest first: row 0 is package 21 with code C101-21, and row 20 is
        // package 1, marked overdue.
        assertEquals("新手礼包21", text(first, R.id.gift_name));
        assertEquals("礼包码：C101-21", text(first, R.id.gift_code));

        // A click on the footer content loads the next page. After that page, the footer text
        // changes to "没有更多了" because package 1 is the last.
        footer(box.listView).findViewById(R.id.forum_list_footer_content).performClick();
        waitFor("the next page", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return rows(box.listView) == 21 && text(footer(box.listView), R.id.forum_list_footer_text).equals("没有更多了");
            }
        });
        View last = box.listView.getAdapter().getView(20, null, box.listView);
        assertEquals("新手礼包1", text(last, R.id.gift_name));
        assertEquals(View.VISIBLE, last.findViewById(R.id.gift_overdue).getVisibility());

        // Waits until the pull-down refresh is back to exactly the first page's 20 rows and its
        // refreshing state has cleared.
        pullDown(box.mPtrFrame);
        waitFor("the refresh", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return rows(box.listView) == 20 && !box.listView.isRefreshing();
            }
        });
        // the refresh lets the list load its second page again
        footer(box.listView).findViewById(R.id.forum_list_footer_content).performClick();
        waitFor("the second page again", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return rows(box.listView) == 21;
            }
        });
    }

    @Test
    public void signedOutSeesRecommendedPackagesAndClaimsACodeAfterSigningIn() throws Exception {
        // Without signIn, the box hides the pull-to-refresh list and shows the recommended list,
        // with a hint row at position 0. Package 22 shows "剩余3个" from its 3 remaining codes.
        final CodesBoxActivity_ box = open();
        waitShown(box.recommendView);
        assertEquals(View.GONE, box.mPtrFrame.getVisibility());
        assertEquals("你还没有礼包，看看这些礼包吧", text(box.recommendView.getAdapter().getView(0, null, box.recommendView), R.id.textview_gift_get));
        assertTrue(shows(box.recommendView, "剩余3个") && shows(box.recommendView, "方块工坊周末礼包"));

        View dialog = claim(box);
        assertEquals("领号成功", text(dialog, R.id.tip_title));
        // XH22A1 is the first code that the server hands out for package 22. The other button
        // reads "下载游戏"; the next test expects it hidden when the answer lacks the game's info.
        assertEquals("XH22A1", text(dialog, R.id.saveCodeContent));
        assertEquals("下载游戏", text(dialog, R.id.dialog_button_cancle));
        // saveCodeTv copies the code to the clipboard and confirms with a toast; dialog_button_ok
        // closes the dialog.
        dialog.findViewById(R.id.saveCodeTv).performClick();
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("XH22A1", clipboard.getText().toString());
        assertEquals("XH22A1已复制到剪贴板", ShadowToast.getTextOfLatestToast());
        dialog.findViewById(R.id.dialog_button_ok).performClick();
        assertTrue(!ShadowDialog.getLatestDialog().isShowing());

        // the box was opened signed out (Uid 0), so it lists the packages again, one code less
        waitFor("the stock", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return shows(box.recommendView, "剩余2个");
            }
        });
        // A second claim by the same user is refused with a toast instead of a new code.
        claimButton(box.recommendView, "星海冒险豪华礼包").performClick();
        waitFor("the refusal", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "你已经领取过这个礼包了".equals(ShadowToast.getTextOfLatestToast());
            }
        });
    }

    @Test
    public void aCodeClaimedWithoutItsGamesInfoIsShownWithoutTheGameButton() throws Exception {
        final CodesBoxActivity_ box = open();
        // Replaces the claim route for this test only, before claim() taps. The answer's gift_info
        // holds nothing but a code.
        server.route("api.example", "/game/gamegiftpackagereceive", new StubServer.Endpoint() {
            @Override
            public Object answer(StubServer.Request request) throws IOException {
                return new ObjectMapper().readTree("{\"flag\":1,\"messages\":{\"data\":[{\"gift_info\":{\"gift_package_code\":\"XH22B7\"}}]}}");
            }
        });
        View dialog = claim(box);
        assertEquals("XH22B7", text(dialog, R.id.saveCodeContent));
        // Without game info the code is still shown, but the game button is gone.
        assertEquals(View.GONE, dialog.findViewById(R.id.dialog_button_cancle).getVisibility());
    }

    @Test
    public void aPackageOpensItsDetail() throws Exception {
        signIn(101);
        final CodesBoxActivity_ box = open();
        waitShown(box.mPtrFrame);
        // Clicks the second data row. Since packages are listed newest first, that row is package
        // 20, and the detail intent carries the package and the signed-in Uid 101.
        box.listView.performItemClick(box.listView.getAdapter().getView(1, null, box.listView), 1, 1);
        Intent detail = shadowOf(box).getNextStartedActivity();
        assertEquals(GiftsDetailActivity_.class.getName(), detail.getComponent().getClassName());
        assertEquals(20, ((GiftPackageDataInfoBean) detail.getSerializableExtra("giftPackageDataInfoBean")).getGift_package_id());
        assertEquals(101, detail.getIntExtra("Uid", 0));
    }

    @Test
    public void downloadsTheGiftsGameAndThenStartsIt() throws Exception {
        // Creates the DownloadService_ that the app queued, so the game button in the dialog
        // reaches a running service.
        Intent service = shadowOf(app).getNextStartedService();
        Robolectric.buildService(DownloadService_.class, service).create();
        final CodesBoxActivity_ box = open();
        View dialog = claim(box);
        Button game = (Button) dialog.findViewById(R.id.dialog_button_cancle);
        // This tap closes the dialog and starts downloading game 1001. The wait polls the database
        // row for status 5, the same status that DownloadServiceTest waits for before checking
        // files.
        game.performClick();
        assertTrue(!ShadowDialog.getLatestDialog().isShowing());
        waitFor("the download", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return DownloadTaskManager.getInstance().getByGameId("1001") != null
                        && DownloadTaskManager.getInstance().getByGameId("1001").getStatus() == 5;
            }
        });
        // the button follows the game's task: now the game is there, it starts it
        game.performClick();
        // The same button, tapped again, is expected to start EmuActivity with gameID "1001".
        Intent play = shadowOf(box).getNextStartedActivity();
        assertNotNull(play);
        assertEquals(EmuActivity.class.getName(), play.getComponent().getClassName());
        assertEquals("1001", play.getStringExtra("gameID"));
    }

    @Test
    public void offlineOffersNetworkSettingsAndRetries() throws Exception {
        // Going offline before opening makes the first load fail and show loding_faile. setNetwork
        // then opens the wireless settings.
        setOnline(false);
        signIn(101);
        final CodesBoxActivity_ box = open();
        waitShown(box.loding_faile);
        box.findViewById(R.id.setNetwork).performClick();
        assertEquals(Settings.ACTION_WIRELESS_SETTINGS, shadowOf(box).getNextStartedActivity().getAction());

        setOnline(true);
        // Back online, relodingimag retries. The wait ends once 20 rows are shown and the failure
        // view is gone.
        box.findViewById(R.id.relodingimag).performClick();
        waitFor("the packages", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return rows(box.listView) == 20 && box.loding_faile.getVisibility() == View.GONE;
            }
        });
    }
}
