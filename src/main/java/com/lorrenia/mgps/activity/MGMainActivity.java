package com.lorrenia.mgps.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.lorrenia.android.app.common.constants.BroadcastAction;
import com.lorrenia.android.app.component.video.MediaController;
import com.lorrenia.android.app.component.video.MyVideoView;
import com.lorrenia.android.app.mgsim.R;
import com.lorrenia.mgps.Util.IntentDateBean;
import com.lorrenia.mgps.Util.IntentUtil;
import com.lorrenia.mgps.Util.StaticFinalNumberUtil;
import com.lorrenia.mgps.Util.StringUtils;
import com.lorrenia.mgps.Util.ToastUtils;
import com.lorrenia.mgps.pref.FragmentCallBack;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

/**
 * The main screen: a tab bar over the home, community and battle tabs
 * (StaticFinalNumberUtil.mgPapaMainFragment, communityFragment, fightFragment). It plays the
 * community tab's videos over its list (FragmentCallBack.callbackPlayVideo), shows the tab's unread
 * message count on the tab, asks the tab to refresh when the tab is tapped again, and tells it of a
 * sign-in and of the results of the screens it opened.
 */
@EActivity(R.layout.mg_main_layout)
public class MGMainActivity extends FragmentActivity implements FragmentCallBack {

    /**
     * The video commands of the forum screens (their names travel in a Bundle).
     */
    public enum MediaCmd {
        CMD_PLAY, CMD_PLAY_BACKGROUND, CMD_PAUSE, CMD_STOP, CMD_FULLSCREEN, CMD_TRANSLATE_Y
    }

    /**
     * The community tab, told when the user asks it to refresh.
     */
    public interface OnMGMainActivityListener {
        void onForumWelcomeRefresh();
    }

    @ViewById
    RadioGroup main_tab_group;

    /**
     * The tab to show first (StaticFinalNumberUtil's fragment numbers), when a link opens the
     * main screen on a tab.
     */
    @Extra
    int firstTab = StaticFinalNumberUtil.mgPapaMainFragment;

    /**
     * Where a push notification leads (JPushUtils.JPushIntent), opened through IntentUtil.
     */
    @Extra
    IntentDateBean intentDateBean;

    @ViewById
    RadioButton main_tab_community;

    @ViewById
    FrameLayout videoContainer;

    @ViewById
    MyVideoView video;

    private OnMGMainActivityListener onMGMainActivityListener;
    /**
     * Set when the checked tab changes, so that a tap that changed it is not taken for a tap again.
     */
    private boolean tabChanged;
    /**
     * The list position of the video playing, -1 for none.
     */
    private int videoIndex = -1;

    private final BroadcastReceiver loginSuccessReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Fragment community = tabFragments.get(StaticFinalNumberUtil.communityFragment);
            if (community instanceof ForumWelcomeFragment) {
                ((ForumWelcomeFragment) community).onLoginSuccess();
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        IntentFilter filter = new IntentFilter(BroadcastAction.ACTION_LOGIN_SUCCESS);
        if (Build.VERSION.SDK_INT >= 33) {
            registerReceiver(loginSuccessReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(loginSuccessReceiver, filter);
        }
    }

    @Override
    protected void onDestroy() {
        unregisterReceiver(loginSuccessReceiver);
        super.onDestroy();
    }

    private final SparseArray<Fragment> tabFragments = new SparseArray<Fragment>();
    private int currentTab = -1;

    @AfterViews
    void afterViews() {
        main_tab_group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                tabChanged = true;
                showTab(tabOf(checkedId));
            }
        });
        main_tab_community.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!tabChanged && onMGMainActivityListener != null) {
                    onMGMainActivityListener.onForumWelcomeRefresh();
                }
                tabChanged = false;
            }
        });
        checkTab(firstTab);
        if (intentDateBean != null) {
            IntentUtil.getInstance().intentActivity(this, intentDateBean);
        }
        MediaController controller = new MediaController(this);
        controller.setAnchorView(video);
        controller.setMediaPlayer(video);
        video.setMediaController(controller);
        video.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                video.start();
            }
        });
        video.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                stopVideo();
            }
        });
        video.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                stopVideo();
                ToastUtils.getInstance(MGMainActivity.this).showToastSystem(getString(R.string.main_video_failed));
                return true;
            }
        });
    }

    /**
     * Checks the button of a tab (StaticFinalNumberUtil's fragment numbers), which shows it.
     */
    private void checkTab(int tab) {
        int checkedId = R.id.main_tab_home;
        for (int i = 0; i < main_tab_group.getChildCount(); i++) {
            if (tabOf(main_tab_group.getChildAt(i).getId()) == tab) {
                checkedId = main_tab_group.getChildAt(i).getId();
            }
        }
        main_tab_group.check(checkedId);
    }

    /**
     * The screen is single-task: a later start that names a tab or a push's link comes here.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent.hasExtra("firstTab")) {
            setIntent(intent);
            checkTab(firstTab);
        }
        if (intent.hasExtra("intentDateBean")) {
            setIntent(intent);
            IntentUtil.getInstance().intentActivity(this, intentDateBean);
        }
    }

    private int tabOf(int checkedId) {
        if (checkedId == R.id.main_tab_community) {
            return StaticFinalNumberUtil.communityFragment;
        } else if (checkedId == R.id.main_tab_fight) {
            return StaticFinalNumberUtil.fightFragment;
        }
        return StaticFinalNumberUtil.mgPapaMainFragment;
    }

    /**
     * The fragment of a tab, made the first time the tab is shown; null for a tab whose screen is
     * not there.
     */
    protected Fragment createTabFragment(int tab) {
        if (tab == StaticFinalNumberUtil.mgPapaMainFragment) {
            return MGPapaMainFragmentNew_.builder().build();
        }
        if (tab == StaticFinalNumberUtil.fightFragment) {
            return MGFightFragment2_.builder().build();
        }
        if (tab == StaticFinalNumberUtil.communityFragment) {
            return ForumWelcomeFragment_.builder().build();
        }
        return null;
    }

    public void setOnMGMainActivityListener(OnMGMainActivityListener listener) {
        onMGMainActivityListener = listener;
    }

    public void showTab(int tab) {
        if (tab == currentTab) {
            return;
        }
        stopVideo();
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        Fragment current = tabFragments.get(currentTab);
        if (current != null) {
            transaction.hide(current);
        }
        Fragment next = tabFragments.get(tab);
        if (next == null) {
            next = createTabFragment(tab);
            if (next != null) {
                tabFragments.put(tab, next);
                transaction.add(R.id.main_content, next);
            }
        } else {
            transaction.show(next);
        }
        transaction.commitAllowingStateLoss();
        currentTab = tab;
    }

    /**
     * The screens the community tab opens (a zone, all zones) report to this activity; the tab
     * takes their results.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Fragment community = tabFragments.get(StaticFinalNumberUtil.communityFragment);
        if (community != null) {
            community.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * argument "UnReadMessage": the community's unread message count, shown on its tab.
     */
    @Override
    public void callbackUnReadMessage(Bundle argument) {
        int count = argument.getInt("UnReadMessage");
        main_tab_community.setText(count > 0 ? getString(R.string.main_tab_community_unread, count)
                : getString(R.string.main_tab_community));
    }

    /**
     * A video command of the community tab: ForumActivity.KEY_MEDIACMD names a MediaCmd and
     * KEY_MEDIACMDPARAMS holds its parameters. CMD_PLAY: the row's position, the video and its
     * cover; CMD_PLAY_BACKGROUND: "true" when the row left the screen; CMD_TRANSLATE_Y: the list's
     * top and the row's top in the tab.
     */
    @Override
    public void callbackPlayVideo(Bundle argument) {
        String[] params = argument.getStringArray(ForumActivity.KEY_MEDIACMDPARAMS);
        switch (MediaCmd.valueOf(argument.getString(ForumActivity.KEY_MEDIACMD))) {
            case CMD_PLAY:
                playVideo(Integer.parseInt(params[0]), params[1]);
                break;
            case CMD_PLAY_BACKGROUND:
                if (Boolean.parseBoolean(params[0])) {
                    stopVideo();
                }
                break;
            case CMD_PAUSE:
                video.pause();
                break;
            case CMD_STOP:
                stopVideo();
                break;
            case CMD_FULLSCREEN:
                video.setFullScreen(!video.isFullScreen());
                break;
            case CMD_TRANSLATE_Y:
                if (getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE) {
                    videoContainer.setTranslationY(Integer.parseInt(params[1]));
                }
                break;
        }
    }

    private void playVideo(int index, String url) {
        if (index == videoIndex || StringUtils.isEmpty(url)) {
            return;
        }
        stopVideo();
        videoIndex = index;
        video.getLayoutParams().height = videoHeight();
        videoContainer.setVisibility(View.VISIBLE);
        video.setVideoPath(url);
    }

    void stopVideo() {
        if (videoIndex == -1) {
            return;
        }
        videoIndex = -1;
        video.stopPlayback();
        if (video.isFullScreen()) {
            video.setFullScreen(false);
        }
        videoContainer.setVisibility(View.GONE);
    }

    /**
     * As high as a video row of the list: its width (less the row's padding) / 1.8.
     */
    private int videoHeight() {
        int padding = getResources().getDimensionPixelSize(R.dimen.mg_forum_post_item_padding);
        return (int) ((getResources().getDisplayMetrics().widthPixels - padding * 2) / 1.8f);
    }

    /**
     * Full screen (landscape while a video plays): the video fills the screen without the tab bar.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        boolean fullScreen = newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE && videoIndex != -1;
        main_tab_group.setVisibility(fullScreen ? View.GONE : View.VISIBLE);
        video.getLayoutParams().height = fullScreen ? ViewGroup.LayoutParams.MATCH_PARENT : videoHeight();
        if (fullScreen) {
            videoContainer.setTranslationY(0);
        }
        video.requestLayout();
    }

    @Override
    public void onBackPressed() {
        if (video.isFullScreen()) {
            video.setFullScreen(false);
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        stopVideo();
        super.onPause();
    }

    @Override
    public void callbackHome(Bundle argument) {
    }

    @Override
    public void callbackDownloadCenterVisible(Bundle argument) {
    }

    @Override
    public void callbackClassifyTipsVisible(Bundle argument) {
    }

    @Override
    public void callbackClassify(Bundle argument) {
    }

    @Override
    public void callbackForumWelcome(Bundle argument) {
    }

    @Override
    public void callbackFunChart(Bundle argument) {
    }
}
