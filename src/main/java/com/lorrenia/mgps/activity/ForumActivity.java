/*
 * A screen for one forum. It reads the forum JSON from its intent and loads the header and tab
 * list with a first background request whose tab bean is null. It then loads pages of each tab
 * into a per-tab DataBean in sourceData. notifyAdapterDataChanged flattens the selected tab into
 * ForumAdapter rows. A floating tab strip and an in-list tab row share the fields position, offset
 * and scrollX, and an inline video container is moved over the playing row by string commands sent
 * through callbackPlayVideo. Follow, praise and gift-code actions update local beans first, and
 * setResult4Request hands the follow changes back to the caller.
 */
package com.lorrenia.mgps.activity;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.drawable.Animatable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableStringBuilder;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.BaseActivity;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.ControllerListener;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.image.ImageInfo;
import com.lorrenia.android.app.common.utils.DateUtils;
import com.lorrenia.android.app.common.utils.JsonMapper;
import com.lorrenia.android.app.common.utils.MyImageLoader;
import com.lorrenia.android.app.common.utils.NetWorkUtils;
import com.lorrenia.android.app.component.optimizetext.DisplayUtils;
import com.lorrenia.android.app.component.video.MediaController;
import com.lorrenia.android.app.component.video.MyVideoView;
import com.lorrenia.android.app.mgsim.R;
import com.lorrenia.mgps.Util.AccountUtil_;
import com.lorrenia.mgps.Util.DialogUtil_;
import com.lorrenia.mgps.Util.ForumUtil;
import com.lorrenia.mgps.Util.IntentDateBean;
import com.lorrenia.mgps.Util.IntentUtil;
import com.lorrenia.mgps.Util.Logger;
import com.lorrenia.mgps.Util.RequestBeanUtil;
import com.lorrenia.mgps.Util.StringUtils;
import com.lorrenia.mgps.Util.ToastUtils;
import com.lorrenia.mgps.adapter.ForumAdapter;
import com.lorrenia.mgps.customview.ForumExtFuncPopWindow;
import com.lorrenia.mgps.customview.ForumExtFuncPopWindow_;
import com.lorrenia.mgps.customview.ForumLoadingView;
import com.lorrenia.mgps.customview.ForumPopupWindow;
import com.lorrenia.mgps.customview.IXListViewLoadMore;
import com.lorrenia.mgps.customview.IXListViewRefreshListener;
import com.lorrenia.mgps.customview.MyDialog;
import com.lorrenia.mgps.customview.SlidingTabForumLayout;
import com.lorrenia.mgps.customview.XListView2;
import com.lorrenia.mgps.dialog.ForumDialog;
import com.lorrenia.mgps.dialog.LodingDialog;
import com.lorrenia.mgps.dto.AccountBean;
import com.lorrenia.mgps.dto.ExtBean;
import com.lorrenia.mgps.dto.ForumBannerBean;
import com.lorrenia.mgps.dto.ForumBean;
import com.lorrenia.mgps.dto.ForumData;
import com.lorrenia.mgps.dto.ForumRequestBean;
import com.lorrenia.mgps.dto.ForumResponse;
import com.lorrenia.mgps.dto.OemBean;
import com.lorrenia.mgps.dto.OemData;
import com.lorrenia.mgps.dto.OemRequestBean;
import com.lorrenia.mgps.dto.OemResponse;
import com.lorrenia.mgps.dto.ResultMainBean;
import com.lorrenia.mgps.ptr.PtrClassicFrameLayout;
import com.lorrenia.mgps.ptr.PtrFrameLayout;
import com.lorrenia.mgps.ptr.PtrUIHandler;
import com.lorrenia.mgps.ptr.indicator.PtrIndicator;
import com.lorrenia.mgps.rpc.RpcClient;
import com.lorrenia.mgps.rpc.RpcClient_;
import com.lorrenia.mgps.rpc.RpcForumClient;
import com.lorrenia.mgps.rpc.RpcOemClient;
import com.nineoldandroids.view.ViewHelper;
import com.papa.sim.statistic.StatFactory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.rest.RestService;

@EActivity(R.layout.mg_forum_forum_activity2)
public class ForumActivity extends BaseActivity implements AbsListView.OnScrollListener {

    /**
     * Intent extra holding the forum as a JSON string; getIntentInfo calls finish() when it is
     * empty and otherwise parses it into forum.
     */
    public static final String KEY_FORUM_BEAN = "key_forum_bean";
    public static final String KEY_FORUM_POSTS_REFRESH = "key_forum_posts_refresh";
    /**
     * Bundle keys for video commands: the command travels as an enum constant name and its
     * arguments as a String array, both unpacked by callbackPlayVideo.
     */
    public static final String KEY_MEDIACMD = "key_mediacmd";
    public static final String KEY_MEDIACMDPARAMS = "key_mediacmd_params";
    /**
     * Intent extra with the caller's followed-forum list as a string, parsed by
     * ForumUtil.convert2ForumBeanList and sent back, possibly changed, by setResult4Request.
     */
    public static final String KEY_FORUM_FOLLOWED_LIST = "key_forum_followed_list";
    /**
     * Result code that setResult4Request always passes, whether or not the follow state changed.
     */
    public static final int RESULT_CODE_FORUM_INFO = 1;

    /**
     * Commands accepted by callbackPlayVideo, which matches them by name() string rather than by
     * enum identity.
     */
    public enum MediaCmd {
        CMD_PLAY, CMD_PLAY_BACKGROUND, CMD_PAUSE, CMD_STOP, CMD_FULLSCREEN, CMD_TRANSLATE_Y
    }

    private String TAG = getClass().getSimpleName();

    /**
     * Tab count at or below which both tab strips are set to expand across their width, for
     * example 4 tabs expand and 5 tabs scroll.
     */
    final int tabExpandThreshold = 4;
    /**
     * Forum-info request state: validate sets 1 when the null-bean request starts from 0 or -1,
     * and the finally block of loadForumPostsData resets it to 0. While it is not 0, tab page
     * loads are skipped and forum_post does nothing.
     */
    int initTabFinished = 0;
    boolean tabCanShow = false;
    boolean tabShouldExpand = false;
    /**
     * Optional launch extra; its from and position values are sent with every plate request, and
     * empty strings are sent when it is absent.
     */
    @Extra
    ExtBean extBean;

    @ViewById
    SimpleDraweeView cover;

    @ViewById
    ImageView play;

    @ViewById
    FrameLayout videoContainer;

    @ViewById
    RelativeLayout videoLayout;

    @ViewById
    MyVideoView video;
    /**
     * Source and cover of the clip last passed to play; play compares the new URL with videoUrl to
     * decide between pausing, restarting or reloading.
     */
    String coverUrl;
    String videoUrl;

    /**
     * Created once by playVideo and then reused for every clip.
     */
    MediaController mediaController;

    /**
     * List row of the clip that is playing; stop sets it to -1, and a CMD_PLAY for the same row
     * returns early.
     */
    int videoIndex;

    @ViewById
    LinearLayout loadingLayout;

    @ViewById
    TextView layout_title;

    @RestService
    RpcForumClient rpcForumClient;
    @RestService
    RpcOemClient rpcOemClient;

    @ViewById
    XListView2 listView;

    @ViewById
    RelativeLayout actionbarLayout;

    /**
     * Shared refresh action, invoked by pull-to-refresh, by doRefresh from the refresh button and
     * by setSelectTabEvent when the chosen tab has no rows yet.
     */
    IXListViewRefreshListener listViewRefreshListener;

    @ViewById
    PtrClassicFrameLayout mPtrFrame;

    @ViewById
    RelativeLayout refresh;

    @ViewById
    ImageView refreshImg;

    @ViewById
    Button forum_post;

    @ViewById
    SlidingTabForumLayout tabHover;

    SimpleDraweeView forum_icon;

    TextView forum_name;

    @ViewById
    ForumLoadingView loadingView;

    TextView forum_posts_tv;
    TextView forum_users_tv;
    TextView forumDescTv;
    TextView forum_follow_tv;
    Button forumFollowBtn;
    SimpleDraweeView forumTopAd;
    ViewStub forumTopAdStub;

    @ViewById
    View bottom;
    boolean isContainHelp;
    ForumBean forum;
    ForumBean.ForumExtBean forumExt;
    List<ForumBean> followedForums;
    ForumAdapter adapter;

    /**
     * One DataBean per tab, in tab order, so the selected tab's data is sourceData.get(position);
     * processTabBeans replaces the whole list, which is why readers check position against size
     * first.
     */
    volatile List<DataBean> sourceData;
    volatile List<ForumBean.ForumTabBean> tabBeans;
    /**
     * Flattened adapter rows for the selected tab, cleared and rebuilt by
     * notifyAdapterDataChanged; adapter positions used for video tracking index into this list.
     */
    volatile List<ForumAdapter.ViewBean> listData;

    final String tipNoModeratorDefault = "版主信息获取失败";
    /**
     * Moderator message from the latest member-tab response; setMemberModerators shows
     * tipNoModeratorDefault when it is empty.
     */
    volatile String tipNoModerator = "";

    /**
     * Selected tab index plus the tab strip's child offset and horizontal scroll, shared so the
     * floating strip and the in-list tab row show the same place.
     */
    int position;
    int offset;
    int scrollX;
    /**
     * listData index of the row whose video is playing; -1 means none and makes
     * isPlayPositionVisible and notifyPlayViewOffset return at once.
     */
    int currentPlayPosition = -1;

    /**
     * One row of slack: a clip still counts as visible when its row is one above the first visible
     * item, and the same 1 is added when turning a row index into a child index.
     */
    int playPositionOffset = 1;

    ForumAdapter.ForumPostsOnClickListener mForumPostsOnClickListener;

    ForumExtFuncPopWindow extFuncPopWindow;

    ForumDialog forumDialog;

    /**
     * Runs on the main thread. Message 0 ends the list spinners and the refresh-button spin, and
     * shows the no-more footer when the selected tab is exhausted (pageLoading -1). Message 1
     * copies the strip scroll state into the in-list tab row.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    if (listView != null) {
                        listView.stopRefresh();
                        listView.stopLoadMore();
                        stopRefreshAnim();
                        // sourceData can be replaced by processTabBeans between posting and
                        // handling, so the index is checked again here.
                        if (sourceData != null && position < sourceData.size()) {
                            DataBean bean = sourceData.get(position);
                            if (bean.pageLoading == -1) {
                                listView.setNoMore();
                            }
                        }
                    }
                    break;
                case 1:
                    relocateListTabScroll();
                    break;
            }
        }
    }; //mHandler

    /**
     * Set while a follow request runs so that a second tap is ignored until the finally block
     * clears it.
     */
    boolean doingForumFollow = false;
    /**
     * Whether the video container should be visible; refreshActive applies it.
     */
    boolean isActive = false;
    /**
     * Last values given to offsetContainer in portrait; only mOffsetY moves the container.
     */
    int mTop = -1;
    int mOffsetY = -1;
    /**
     * Target full-screen state: fullscreen() sets it from the orientation, and toggleFullScreen
     * passes its inverse to the video view.
     */
    boolean mFullScreenFlag;
    /**
     * Cached inline video height in pixels; 0 means not yet computed by getVideoDefaultHeight.
     */
    int videoDefaultHeight = 0;

    /**
     * The order matters: the intent gives the title its forum, rpcClient must exist before
     * loading() starts the banner request, and the header and list must be built before data
     * arrives. finish() from getIntentInfo only schedules closing, so setup still runs. Any
     * exception is printed and swallowed.
     */
    @AfterViews
    void afterViews() {
        try {
            getIntentInfo();
            initActionBar();
            rpcClient = new RpcClient_(this);
            loadingView.reset();
            initViews();
            loading();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Starts the two first loads in parallel: loadSrvData fetches the header and tabs, and
     * getWelcomeZoneData fetches the top banner. When offline, state 9 shows a reload action that
     * calls this method again.
     */
    private void loading() {
        changeLoadingState(1);
        if (NetWorkUtils.isNetworkConnected(this)) {
            loadSrvData();
            getWelcomeZoneData();
        } else {
            changeLoadingState(9);
            showToast(getString(R.string.net_connect_failed));
        }
    }

    /**
     * The header view must be added to the list before initListView sets the adapter, which older
     * ListView versions require.
     */
    private void initViews() {
        changeLoadingState(1);
        initHeaderView();
        initListView();
    }

    private void initListView() {

        // Pull-to-refresh must stop the video, and header movement must re-align the video
        // container; see setVideoRefreshListener.
        setVideoRefreshListener();

        // Load-more fires this many rows before the end of the list, so the next page is requested
        // before the user reaches the bottom.
        listView.setPreLoadCount(ForumUtil.preloadCount);
        listView.setPullLoadEnable(new IXListViewLoadMore() {
            @Override
            public void onLoadMore() {
                // isNetWorkConnected shows the offline toast and stops the spinners itself, so
                // nothing else is needed when it returns false.
                if (isNetWorkConnected())
                    pullLoadCurrentTabData();
            }
        });
        // Refresh reloads page 1 of the selected tab and the banner; the forum header and tab list
        // are not fetched again here.
        listViewRefreshListener = new IXListViewRefreshListener() {
            @Override
            public void onRefresh() {
                if (isNetWorkConnected()) {
                    refreshCurrentTabData();
                    getWelcomeZoneData();
                }
            }
        };
        listView.setPullRefreshEnable(listViewRefreshListener);

        // Created before the adapter, so the first notifyAdapterDataChanged always has a list to
        // fill.
        listData = new ArrayList<ForumAdapter.ViewBean>();
        adapter = new ForumAdapter(this);
        listView.setAdapter(adapter);
        mForumPostsOnClickListener = new ForumAdapter.ForumPostsOnClickListener() {

            // Three gates: no account or an empty token gives a message, a tourist account gets
            // the completion dialog, and otherwise the praise flips locally first and is then
            // sent. praisePosts flips it back on error 706 or on an exception.
            @Override
            public void onPraise(int pid) {
                Context context = ForumActivity.this;
                if (!isLogined(context)) {
                    showMessage(context.getString(R.string.forum_user_not_login));
                } else if (!validAccount()) {
                    showDialog();
                } else {
                    refreshPraiseChanged(pid);
                    praisePosts(pid);
                }
            }

            @Override
            public void onGoForumPost(int pid) {
                ForumBean.ForumPostsBean bean = new ForumBean.ForumPostsBean();
                bean.setPid(pid);
                ForumUtil.goForumPostActivity(ForumActivity.this, bean);
            }

            @Override
            public void onDelete(int pid) {
                showExtPopWindow(getForumPostsBeanByPid(pid));
            }

            @Override
            public void onGoForum(int fid) {
                ForumBean bean = new ForumBean();
                bean.setFid(fid);
                ForumUtil.goForumActivity(ForumActivity.this, bean);
            }

            @Override
            public void onPlayVideo(int position) {
                ForumAdapter.ViewBean viewBean = listData.get(position);
                ForumAdapter.ViewBean.PostVideoThumbnail videoBean = (ForumAdapter.ViewBean.PostVideoThumbnail) viewBean.getObj();
                currentPlayPosition = position;
                Bundle arg = new Bundle();
                arg.putString(KEY_MEDIACMD, MGMainActivity.MediaCmd.CMD_PLAY.name());
                arg.putStringArray(KEY_MEDIACMDPARAMS, new String[]{"" + currentPlayPosition, videoBean.videoSrc, videoBean.thumnailUrl});
                callbackPlayVideo(arg);
                notifyPlayViewOffset();
            }

            @Override
            public void onReceiveCdk(String cdkId, String finalType, int eventType) {
                if (checkRight(finalType)) {
                    if (eventType == 0) {
                        Message msg = handler.obtainMessage();
                        msg.obj = cdkId;
                        msg.sendToTarget();
                    } else {
                        showDialog(getOemOemBeanById(cdkId), 2);
                    }
                }
            }
        };
        adapter.setForumPostsOnClickListener(mForumPostsOnClickListener);

        listView.setOnScrollListener(this);
        listView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                mGestureDetector.onTouchEvent(event);
                return false;
            }
        });
    }

    /**
     * Gate for a gift's final type. An empty type gives a toast and false. Type "6" needs
     * vip_level above 0 and type "7" needs svip_level above 0, each showing its upgrade dialog
     * otherwise. Every other non-empty type passes; for example type "6" with vip_level 0 shows
     * the VIP dialog and returns false.
     */
    private boolean checkRight(String finalType) {
        boolean flag = true;
        if (StringUtils.isEmpty(finalType)) {
            ToastUtils.getInstance(this).showToastSystem(getString(R.string.unknow_gift_type));
            flag = false;
        } else {
            AccountBean accountBean = AccountUtil_.getInstance_(this).getAccountData();
            if (finalType.equals("6")) {
                int level = accountBean.getVip_level();
                if (level <= 0) {
                    flag = false;
                    showVipDialog();
                }
            } else if (finalType.equals("7")) {
                int level = accountBean.getSvip_level();
                if (level <= 0) {
                    flag = false;
                    showSvipDialog();
                }
            }
        }
        return flag;
    }


    /**
     * Called once with the intent's forum and again in processForumInfo, so the title follows the
     * server's name; a fixed fallback title is used while the name is empty.
     */
    private void initActionBar() {
        forum_post.setVisibility(View.VISIBLE);
        if (forum != null && StringUtils.isNotEmpty(forum.getName())) {
            layout_title.setText(forum.getName());
        } else {
            layout_title.setText("论坛专区");
        }
    }

    /**
     * The result is set before finish() so the caller receives the follow changes.
     */
    @Click
    void back_image() {
        setResult4Request();
        finish();
    }

    @Override
    public void onBackPressed() {
        setResult4Request();
        super.onBackPressed();
    }

    /**
     * forum is set to an empty bean first, so a missing extra still leaves a non-null forum while
     * finish() is pending. A failed parse of the followed list falls back to an empty list, so
     * later add and remove calls can rely on it.
     */
    public void getIntentInfo() {
        try {
            forum = new ForumBean();
            String extra = (String) getIntent().getSerializableExtra(KEY_FORUM_BEAN);
            if (StringUtils.isEmpty(extra)) {
                finish();
            } else {
                forum = JsonMapper.getInstance().fromJson(extra, ForumBean.class);
                String followedForumsStr = getIntent().getStringExtra(KEY_FORUM_FOLLOWED_LIST);
                followedForums = ForumUtil.convert2ForumBeanList(followedForumsStr);
                if (followedForums == null) {
                    followedForums = new ArrayList<ForumBean>();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Removes any entry with the same fid before appending, so the list holds at most one entry
     * per forum, with the latest bean at the end.
     */
    void addToFollowedForums(ForumBean forumBean) {
        if (followedForums == null) {
            followedForums = new ArrayList<ForumBean>();
        }
        removeFromFollowedForums(forumBean);
        followedForums.add(forumBean);
    }

    /**
     * Removes only the first entry whose fid matches; the break also avoids stepping over elements
     * that shift after remove(i).
     */
    void removeFromFollowedForums(ForumBean forumBean) {
        if (followedForums == null) {
            followedForums = new ArrayList<ForumBean>();
        }
        if (followedForums.size() > 0) {
            for (int i = 0; i < followedForums.size(); i++) {
                ForumBean alreadyFollowedForum = followedForums.get(i);
                if (alreadyFollowedForum.getFid() == forumBean.getFid()) {
                    followedForums.remove(i);
                    break;
                }
            }
        }
    }

    /**
     * Packs four extras: the followed list as a string, the current forum as JSON, its fid (0 when
     * forum is null) and its follow flag.
     */
    void setResult4Request() {
        Intent intent = new Intent();
        intent.putExtra("followedForums", ForumUtil.convert(followedForums));
        intent.putExtra("followChangedForum", JsonMapper.toJsonString(forum));
        intent.putExtra("followChangedForumFid", forum != null ? forum.getFid() : 0);
        intent.putExtra("followChangedForumIsFollow", forum != null ? forum.is_follow() : false);
        setResult(RESULT_CODE_FORUM_INFO, intent);
    }

    /**
     * Ignored while the header request runs (initTabFinished not 0). Write rights come from two
     * flags where 1 allows: members may write, and VIPs may write. The user counts as VIP with
     * vip_level or svip_level above 0. For example member_is_write 0, vip_is_write 1 and vip_level
     * 2 passes every check and reaches the post branch.
     */
    @Click
    void forum_post() {
        if (forum != null) {
            if (initTabFinished != 0) {
                return;
            }
            if (!ForumUtil.isLogined(this)) {
                ToastUtils.getInstance(this).showToastSystem("用户未登录，请登录");
                ForumUtil.goMyAccountCenterActivity(this);
            } else {
                boolean isVip = false;
                AccountBean accountBean = AccountUtil_.getInstance_(this).getAccountData();
                int vip_level = accountBean.getVip_level();
                int svip_level = accountBean.getSvip_level();
                isVip = vip_level > 0 || svip_level > 0;
                if ((forum.getMember_is_write() != 1) && (forum.getVip_is_write() != 1)) {
                    IntentUtil.getInstance().goVipForum(ForumActivity.this);
                } else if ((forum.getMember_is_write() != 1) && (!isVip)) {
                    IntentUtil.getInstance().goVipForum(ForumActivity.this);
                } else if ((forum.getVip_is_write() != 1) && (isVip)) {
                    IntentUtil.getInstance().goVipForum(ForumActivity.this);
                } else {
                    try {
                        StatFactory.getInstance(this).sendSubmitPost(AccountUtil_.getInstance_(this).getUid() + "");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // With a help tab, the user picks a normal or help post from the popup;
                    // otherwise a normal post starts directly.
                    if (isContainHelp) {
                        showSendPostPopWindow();
                    } else {
                        goSharePost(false);
                    }
                }
            }
        }
    }

    /**
     * The help flag travels as 1 or 0 together with the forum id, and this activity's class is
     * passed to ForumUtil.goSharePostsActivity.
     */
    void goSharePost(boolean isHelp) {
        ForumRequestBean.ForumPostsSubmitRequestBean bean = new ForumRequestBean.ForumPostsSubmitRequestBean();
        bean.setFid(forum.getFid());
        bean.setHelp(isHelp ? 1 : 0);
        ForumUtil.goSharePostsActivity(this, bean, getClass());
    }

    SendPostPopWindow mSendPostPopWindow;

    /**
     * Popup above the bottom bar offering a normal post, a help post and cancel; every click,
     * cancel included, dismisses it.
     */
    class SendPostPopWindow extends ForumPopupWindow {

        public SendPostPopWindow(Context context) {
            super(context);
            initWithContext(context);
        }

        public SendPostPopWindow(Context context, View parent, int width, int height) {
            super(context, parent, width, height);
            initWithContext(context);
        }

        private void initWithContext(Context context) {
            View view = LayoutInflater.from(context).inflate(R.layout.mg_forum_forum_a_send_post_popwindow, null);
            setContentView(view);
            int width = ViewGroup.LayoutParams.MATCH_PARENT;
            int height = ViewGroup.LayoutParams.WRAP_CONTENT;
            setWidth(width);
            setHeight(height);
            View goSendPost = view.findViewById(R.id.goSendPost);
            View goSendHelp = view.findViewById(R.id.goSendHelp);
            View cancel = view.findViewById(R.id.cancel);
            View.OnClickListener listener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Cancel has no case here, so it only reaches dismiss().
                    switch (v.getId()) {
                        case R.id.goSendPost:
                            goSharePost(false);
                            break;
                        case R.id.goSendHelp:
                            goSharePost(true);
                            break;
                    }
                    dismiss();
                }
            };
            goSendPost.setOnClickListener(listener);
            goSendHelp.setOnClickListener(listener);
            cancel.setOnClickListener(listener);
        }

        /**
         * Counts the visible rows for the offset in showAsDropDown: 2 for normal post and cancel,
         * 3 when the help row is shown.
         */
        int refreshSendPopWindow() {
            View goSendHelp = getContentView().findViewById(R.id.goSendHelp);
            goSendHelp.setVisibility(View.GONE);
            int itemCount = 2;
            if (isContainHelp) {
                itemCount++;
                goSendHelp.setVisibility(View.VISIBLE);
            }
            return itemCount;
        }

        /**
         * A negative y offset places the popup above the anchor instead of below it; for example a
         * 48-pixel item height with 3 rows gives -144.
         */
        @Override
        public void showAsDropDown(View anchor) {
            int itemCount = refreshSendPopWindow();
            float itemHeight = mContext.getResources().getDimension(R.dimen.mg_forum_ext_func_item_height);
            int yoff = (int) (-itemHeight * itemCount);
            super.showAsDropDown(anchor, 0, yoff);
        }
    }

    /**
     * Reuses one popup instance and does nothing while it is already showing.
     */
    void showSendPostPopWindow() {
        if (mSendPostPopWindow == null || !mSendPostPopWindow.isShowing()) {
            if (mSendPostPopWindow == null) {
                mSendPostPopWindow = new SendPostPopWindow(this);
            }
            mSendPostPopWindow.showAsDropDown(bottom);
        }
    }

    /**
     * Dismisses and drops both popups, so the next use builds them again.
     */
    void clearPostPopWindow() {
        if (mSendPostPopWindow != null && mSendPostPopWindow.isShowing()) {
            mSendPostPopWindow.dismiss();
        }
        mSendPostPopWindow = null;

        if (extFuncPopWindow != null && extFuncPopWindow.isShowing()) {
            extFuncPopWindow.dismiss();
        }
        extFuncPopWindow = null;
    }

    /**
     * Loaded fresh on each call; the linear interpolator keeps the rotation at constant speed
     * while it repeats.
     */
    Animation getRefreshAnimation() {
        Animation refreshAnim = AnimationUtils.loadAnimation(this, R.anim.rotate_repeat);
        LinearInterpolator lin = new LinearInterpolator();
        refreshAnim.setInterpolator(lin);
        return refreshAnim;
    }

    void startRefreshAnim() {
        Animation animation = getRefreshAnimation();
        if (animation != null) {
            // Clearing first restarts the spin when it is already running.
            refreshImg.clearAnimation();
            refreshImg.startAnimation(animation);
        }
    }

    void stopRefreshAnim() {
        refreshImg.clearAnimation();
    }

    @Click
    void refresh() {
        startRefreshAnim();
        doRefresh();
    }

    /**
     * Same path as a pull: show the header loader, scroll to the top and run the shared refresh
     * listener.
     */
    public void doRefresh() {
        listView.showHeaderLoading();
        listView.smoothScrollToPosition(0);
        listViewRefreshListener.onRefresh();
    }

    /**
     * The header's views are looked up by hand because they live in this inflated header and not
     * in the activity layout.
     */
    void initHeaderView() {
        View headerView = LayoutInflater.from(this).inflate(R.layout.mg_forum_forum_activity_header, null);
        forumTopAd = (SimpleDraweeView) headerView.findViewById(R.id.forumTopAd);
        forum_icon = (SimpleDraweeView) headerView.findViewById(R.id.forum_icon);
        forum_name = (TextView) headerView.findViewById(R.id.forum_name);
        forum_users_tv = (TextView) headerView.findViewById(R.id.forum_users_tv);
        forum_posts_tv = (TextView) headerView.findViewById(R.id.forum_posts_tv);
        forumDescTv = (TextView) headerView.findViewById(R.id.forumDescTv);
        forum_follow_tv = (TextView) headerView.findViewById(R.id.forum_follow_tv);
        forumFollowBtn = (Button) headerView.findViewById(R.id.forumFollowBtn);

        forumFollowBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                forumFollowBtn();
            }
        });
        listView.addHeaderView(headerView);
    }


    /**
     * Runs on the UI thread. A null bean is ignored and keeps the intent's forum; otherwise the
     * server bean replaces forum, so later follow toggles and result extras use it. The
     * description row is hidden when empty, and the follow button and count are refreshed.
     */
    @UiThread
    void processForumInfo(ForumBean forumBean) {
        if (forumBean != null) {
            forum = forumBean;
            try {
                initActionBar();
                forum_name.setText(forumBean.getName() + "");
                forum_users_tv.setText(ForumUtil.formateFraction(forumBean.getUsers()));
                forum_posts_tv.setText(ForumUtil.formateFraction(forumBean.getPosts()));
                forum_follow_tv.setText(ForumUtil.formateFraction(forumBean.getFollow_count()));
                String desc = forumBean.getDescription();
                forumDescTv.setText(desc);
                if (StringUtils.isEmpty(desc)) {
                    forumDescTv.setVisibility(View.GONE);
                } else {
                    forumDescTv.setVisibility(View.VISIBLE);
                }
                MyImageLoader.load(forum_icon, forumBean.getIcon_src(), MyImageLoader.makeForumIconParams(this));
                refreshFollowState(forumBean.is_follow());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Marked for the UI thread so background methods can call it directly.
     */
    @UiThread
    void showToast(String msg) {
        ToastUtils.getInstance(this).showToastSystem(msg);
    }

    /**
     * The VIP and SVIP dialogs are dismissed before the activity goes, so their windows are not
     * left attached.
     */
    @Override
    protected void onDestroy() {
        dismissVipDialog();
        dismissSvipDialog();
        super.onDestroy();
    }

    private void clearMemory() {
        if (listData != null) {
            listData.clear();
        }
        if (sourceData != null) {
            sourceData.clear();
        }
        if (tabBeans != null) {
            tabBeans.clear();
        }
        if (followedForums != null) {
            followedForums.clear();
        }
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        if (myDialog != null && myDialog.isShowing()) {
            myDialog.dismiss();
        }
    }

    /**
     * Posts message 0 with a 1500 ms delay. Several calls in one load each post their own message;
     * handling it more than once only stops spinners that are already stopped.
     */
    @UiThread
    void stopXlistRefreshAndLoadMore() {
        mHandler.sendEmptyMessageDelayed(0, 1500L);
    }


    /**
     * A null bean means the header and tab-list request, which then starts the first tab's page 1
     * through initPagerInfo.
     */
    private void loadSrvData() {
        loadForumPostsData(null, 1);
    }

    /**
     * Resetting pageLoading to 0 lets an exhausted tab (-1) load again; page 1 makes the process
     * methods clear the old rows.
     */
    void refreshCurrentTabData() {
        if (sourceData != null && position < sourceData.size()) {
            DataBean bean = sourceData.get(position);
            if (bean != null) {
                bean.pageLoading = 0;
                loadForumPostsData(bean, 1);
            }
        }
    }

    /**
     * The next page is pageCount + 1, so after pages 1 to 3 this requests page 4. An exhausted tab
     * only stops the spinners.
     */
    void pullLoadCurrentTabData() {
        if (sourceData != null && position < sourceData.size()) {
            DataBean bean = sourceData.get(position);
            if (bean.pageLoading == -1) {
                stopXlistRefreshAndLoadMore();
            } else {
                loadForumPostsData(bean, bean.pageCount + 1);
            }
        }
    }

    /**
     * Returns true when the load should be skipped. A null bean never skips and marks the header
     * request as running (1). For a tab bean: skip while the header request runs, skip an
     * exhausted tab (-1) after stopping spinners, and skip when the same page is already in
     * flight. Otherwise the page is marked as in flight. For example pageLoading 2 with page 2
     * skips, while page 3 sets pageLoading to 3 and runs.
     */
    boolean validate(DataBean bean, int page) {
        boolean ret = false;
        if (bean == null) {
            if (initTabFinished == 0 || initTabFinished == -1) {
                initTabFinished = 1;
                ret = false;
            }
        } else {
            if (initTabFinished != 0) {
                ret = true;
            } else if (bean.pageLoading == -1) {
                stopXlistRefreshAndLoadMore();
                ret = true;
            } else if (page == bean.pageLoading) {
                ret = true;
            } else {
                bean.pageLoading = page;
                bean.pageLoading = page;
            }
        }
        return ret;
    }

    /**
     * A null or empty page counts as the end of the tab and also stops the spinners; the caller
     * then marks the tab exhausted.
     */
    boolean isNotMore(List<Object> objs) {
        boolean ret = false;
        if (objs == null || objs.size() == 0) {
            ret = true;
        }
        if (ret) {
            stopXlistRefreshAndLoadMore();
        }
        return ret;
    }

    /**
     * Runs off the UI thread. A null bean fetches the forum header and tab list. Any other bean
     * fetches one page of that tab. Only the list that matches the tab type is read from the
     * response, and each type goes to its own process method. The finally block resets pageLoading
     * to 0 unless the tab is exhausted (-1) or the call was skipped, which leaves a page in flight
     * marked, and resets initTabFinished to 0 for the forum-info call. It also runs on the early
     * returns inside the try, so the spinners always stop.
     */
    @Background
    void loadForumPostsData(DataBean bean, int page) {
        if (NetWorkUtils.isNetworkConnected(this)) {
            boolean skipped = false;
            try {
                if (validate(bean, page)) {
                    skipped = true;
                    if (!NetWorkUtils.isNetworkConnected(this)) {
                        stopXlistRefreshAndLoadMore();
                    }
                    return;
                }
                // Guests send uid 0 and an empty token; the device id is sent either way.
                AccountBean accountBean = ForumUtil.getAccountBeann(this);
                String deviceId = RequestBeanUtil.getInstance(this).getImei();
                int uid = 0;
                String token = "";
                if (ForumUtil.isLogined(this)) {
                    uid = accountBean.getUid();
                    token = accountBean.getToken();
                }

                String from = "";
                // This local String hides the int field position for the rest of the method, which
                // never needs the tab index.
                String position = "";
                if (extBean != null) {
                    from = extBean.getFrom();
                    position = extBean.getPosition();
                }

                // The header request sends an empty tab type; tab requests send the tab's own type
                // name.
                String tabType = "";
                if (bean != null && bean.tabType != null) {
                    tabType = bean.tabType.getTab_type();
                }

                // One endpoint serves both cases, with the page number and tab type choosing what
                // the response fills.
                ForumResponse<ForumData.ForumForumPlateData> response = rpcForumClient.getForumPlateData(forum.getFid(), page, ForumUtil.limit, tabType, uid, token,
                        from, position, deviceId);
                if (response != null) {
                    ForumData.ForumForumPlateData data = response.getData();
                    List list = null;
                    if (data != null) {
                        ForumBean _forumBean = data.getForum();
                        List<ForumBean.ForumTabBean> tabList = data.getTab_list();
                        if (bean != null) {
                            // Tab types are matched by name. A type that matches no branch leaves
                            // list null, so isNotMore below marks that tab exhausted after one
                            // request.
                            if (tabType.equals(ForumBean.ForumTabBean.Type.TAB_TYPE_NORMAL.getName())) {
                                list = data.getPosts_list();
                                processNormalPost(bean, page, list, data.getTop_list());
                            } else if (tabType.equals(ForumBean.ForumTabBean.Type.TAB_TYPE_LAST.getName())) {
                                list = data.getLast_posts_list();
                                processLastPost(bean, page, list);
                            } else if (tabType.equals(ForumBean.ForumTabBean.Type.TAB_TYPE_BEST.getName())) {
                                list = data.getBest_posts_list();
                                processBestPost(bean, page, list);
                            } else if (tabType.equals(ForumBean.ForumTabBean.Type.TAB_TYPE_HELP.getName())) {
                                list = data.getHelp_posts_list();
                                processHelpPost(bean, page, list);
                            } else if (tabType.equals(ForumBean.ForumTabBean.Type.TAB_TYPE_STRATEGY.getName())) {
                                list = data.getStrategy_posts_list();
                                processStrategyPost(bean, page, list);
                            } else if (tabType.equals(ForumBean.ForumTabBean.Type.TAB_TYPE_FORUM_MEMBER.getName())) {
                                list = data.getMembers_list();
                                List<ForumBean.ForumMemberBean> _moderatorList = data.getModeratorList();
                                String _error = data.getModerator_message();
                                // Stored before processMember so the rebuild it triggers already
                                // sees this request's moderator message.
                                tipNoModerator = _error;
                                processMember(bean, page, list, _moderatorList);
                            } else if (tabType.equals(ForumBean.ForumTabBean.Type.TAB_TYPE_ACTIVITY.getName())) {
                                list = data.getActivity_posts_list();
                                processActivityPost(bean, page, list);
                            } else if (tabType.equals(ForumBean.ForumTabBean.Type.TAB_TYPE_GIFT.getName())) {
                                list = data.getGift_posts_list();
                                processGift(bean, page, list);
                            }
                        } else {
                            processForumInfo(_forumBean);
                            processTabBeans(tabList);
                            if (tabBeans == null || tabBeans.size() == 0) {
                                changeLoadingState(10);
                            }
                            // Cleared before initPagerInfo because validate would skip the first
                            // tab's load while the header request is still marked as running.
                            initTabFinished = 0;
                            initPagerInfo();
                            return;
                        }
                        // An empty page sets pageLoading to -1, which the finally block keeps and
                        // setListMain turns into the no-more footer.
                        if (data == null || isNotMore(list)) {
                            bean.pageLoading = -1;
                            stopXlistRefreshAndLoadMore();
                            return;
                        }
                        // pageCount only moves after a non-empty page, so a failed or empty load
                        // leaves the next request on the same page number.
                        bean.pageCount = page;
                    }
                    changeLoadingState(2);
                } else {
                    changeLoadingState(4);
                }
            } catch (Exception e) {
                // State 16 shows a failure message whose reload action runs loading(), a full
                // reload of header, tabs and banner.
                if (initTabFinished != 0) {
                    initTabFinished = -1;
                }
                changeLoadingState(16);
                e.printStackTrace();
            } finally {
                if (bean != null) {
                    if (bean.pageLoading != -1 && !skipped) {
                        bean.pageLoading = 0;
                    }
                } else {
                    initTabFinished = 0;
                }

                // Reached on every path, early returns included, so the spinners are always
                // stopped.
                stopXlistRefreshAndLoadMore();
            }
        } else {
            showToast(getString(R.string.net_connect_failed));
            changeLoadingState(9);
            stopXlistRefreshAndLoadMore();
        }
    }


    /**
     * Page 1 replaces the stored gifts and resets pageCount to 1; later pages append. An empty or
     * null page leaves the stored gifts as they are. Called from the background load, and
     * notifyAdapterDataChanged moves the rebuild to the UI thread.
     */
    private void processGift(DataBean bean, int page, List<ForumBean.ForumGiftBean> obj) {
        if (bean != null) {
            if (bean.data == null) {
                bean.data = new ArrayList<ForumBean.ForumGiftBean>();
            }
            List<ForumBean.ForumGiftBean> dataBean = (List<ForumBean.ForumGiftBean>) bean.data;
            if (obj != null && obj.size() != 0) {
                if (page == 1) {
                    dataBean.clear();
                    bean.pageCount = 1;
                }
                dataBean.addAll(obj);
            }
            stopXlistRefreshAndLoadMore();
            notifyAdapterDataChanged();
        }
    }

    /**
     * Members follow the same page 1 replace and append rule as posts. The moderator list is
     * stored only when the member page is non-empty, so an empty page keeps the earlier
     * moderators.
     */
    private void processMember(DataBean bean, int page, List<ForumBean.ForumMemberBean> obj, List<ForumBean.ForumMemberBean> moderatorList) {
        if (bean != null) {
            if (bean.data == null) {
                bean.data = new ArrayList<ForumBean.ForumMemberBean>();
            }
            List<ForumBean.ForumMemberBean> dataBean = (List<ForumBean.ForumMemberBean>) bean.data;
            if (obj != null && obj.size() != 0) {
                if (page == 1) {
                    dataBean.clear();
                    bean.pageCount = 1;
                }
                dataBean.addAll(obj);
                bean.data1 = moderatorList;
            }
            stopXlistRefreshAndLoadMore();
            notifyAdapterDataChanged();
        }
    }

    /**
     * The activity, strategy, help, best and latest tabs share processPost; only the normal tab
     * differs, because it also carries pinned posts.
     */
    private void processActivityPost(DataBean bean, int page, List<ForumBean.ForumPostsBean> obj) {
        processPost(bean, page, obj);
    }

    private void processStrategyPost(DataBean bean, int page, List<ForumBean.ForumPostsBean> obj) {
        processPost(bean, page, obj);
    }

    private void processHelpPost(DataBean bean, int page, List<ForumBean.ForumPostsBean> obj) {
        processPost(bean, page, obj);
    }

    private void processBestPost(DataBean bean, int page, List<ForumBean.ForumPostsBean> obj) {
        processPost(bean, page, obj);
    }

    private void processLastPost(DataBean bean, int page, List<ForumBean.ForumPostsBean> obj) {
        processPost(bean, page, obj);
    }

    /**
     * Unlike posts, the pinned list in data1 is replaced on every page, even when the new top_list
     * is null or empty.
     */
    private synchronized void processNormalPost(DataBean bean, int page, List<ForumBean.ForumPostsBean> obj, List<ForumBean.ForumPostsBean> top_list) {
        if (bean != null) {
            if (bean.data == null) {
                bean.data = new ArrayList<ForumBean.ForumPostsBean>();
            }
            bean.data1 = top_list;
            List<ForumBean.ForumPostsBean> dataBean = (List<ForumBean.ForumPostsBean>) bean.data;
            if (obj != null && obj.size() != 0) {
                if (page == 1) {
                    dataBean.clear();
                    bean.pageCount = 1;
                }
                dataBean.addAll(obj);
            }

            stopXlistRefreshAndLoadMore();
            notifyAdapterDataChanged();
        }
    }

    /**
     * Page 1 replaces the stored posts and later pages append, for example page 1 with 20 posts
     * and then page 2 with 20 gives 40 rows. An empty page changes nothing here.
     */
    private void processPost(DataBean bean, int page, List<ForumBean.ForumPostsBean> obj) {
        if (bean != null) {
            if (bean.data == null) {
                bean.data = new ArrayList<ForumBean.ForumPostsBean>();
            }
            List<ForumBean.ForumPostsBean> dataBean = (List<ForumBean.ForumPostsBean>) bean.data;
            if (obj != null && obj.size() != 0) {
                if (page == 1) {
                    dataBean.clear();
                    bean.pageCount = 1;
                }
                dataBean.addAll(obj);
            }
            stopXlistRefreshAndLoadMore();
            notifyAdapterDataChanged();
        }
    }

    /**
     * Maps numeric states onto the loading view: 1 while loading, 2 once a response arrived, 4 for
     * a null response, 9 offline, 10 no posts and 16 after an exception. States 9, 10 and 16
     * install a reload listener that calls loading(); state 10 also makes its reload control
     * visible.
     */
    @UiThread
    void changeLoadingState(int state) {
        if (loadingView != null) {
            switch (state) {
                case 1:
                    loadingView.change(1);
                    break;
                case 2:
                    loadingView.change(2);
                    break;
                case 4:
                    loadingView.change(4);
                    break;
                case 9:
                    loadingView.setListener(new ForumLoadingView.ForumLoadingStateListener() {
                        @Override
                        public void onReloading() {
                            loading();
                        }

                        @Override
                        public void onEvent(View v) {
                            super.onEvent(v);
                        }
                    });
                    loadingView.change(9);
                    break;
                case 10:
                    loadingView.setFailedMsg("没有更多帖子哦~");
                    loadingView.setListener(new ForumLoadingView.ForumLoadingStateListener() {
                        @Override
                        public void onReloading() {
                            super.onReloading();
                            loading();
                        }

                        @Override
                        public void onEvent(View v) {
                        }
                    });
                    loadingView.setReloadingVisibility(View.VISIBLE);
                    loadingView.change(10);

                    break;
                case 16:
                    loadingView.setFailedMsg("加载失败，再试试吧~");
                    loadingView.setListener(new ForumLoadingView.ForumLoadingStateListener() {
                        @Override
                        public void onReloading() {
                            loading();
                        }
                    });
                    loadingView.change(16);
                    break;
            }
        }
    }

    /**
     * Flips one post's praise in the selected tab: the count moves by one based on the old flag,
     * then the flag flips. For example 10 unpraised becomes 11 praised, and a second call restores
     * 10, which is how praisePosts undoes it.
     */
    void refreshPraiseChanged(int pid) {
        List<ForumBean.ForumPostsBean> forumPosts = (List<ForumBean.ForumPostsBean>) sourceData.get(position).data;
        if (forumPosts != null && forumPosts.size() != 0) {
            for (ForumBean.ForumPostsBean postsBean : forumPosts) {
                if (postsBean.getPid() == pid) {
                    postsBean.setPraise(postsBean.is_praise() ? postsBean.getPraise() - 1 : postsBean.getPraise() + 1);
                    postsBean.setIs_praise(!postsBean.is_praise());
                    notifyAdapterDataChanged();
                    return;
                }
            }
        }
    }

    /**
     * Runs in the background after the local flip. Error 706 flips it back and shows the
     * completion dialog, other replies store the server result, and an exception flips it back
     * too.
     */
    @Background
    void praisePosts(int pid) {
        try {
            if (!ForumUtil.isLogined(this)) {
                ForumUtil.goMyAccountCenterActivity(this);
                ToastUtils.getInstance(this).showToastSystem("尚未登录，请先登录！");
            } else {
                ForumRequestBean.ForumPostsPraiseRequestBean request = ForumUtil.getForumPostsPraiseRequestParam(this, pid);
                request.setDevice_id(RequestBeanUtil.getInstance(this).getImei());
                ForumResponse<ForumData.ForumPostsPraiseData> response = rpcForumClient.praiseForumPosts(request.getParams());
                if (response != null) {
                    if (response.getError() == 706) {
                        refreshPraiseChanged(pid);
                        showDialog();
                    } else {
                        ForumData.ForumPostsPraiseData data = response.getData();
                        ForumUtil.saveForumPostsPraiseRequestResult(request, data);
                    }
                }
            }
        } catch (Exception e) {
            refreshPraiseChanged(pid);
            e.printStackTrace();
        }
    }

    /**
     * The popup and its listener are created once and reused for later posts. Favorite and best
     * changes are copied into the selected tab's bean found by pid, so the next rebuild shows
     * them.
     */
    void showExtPopWindow(ForumBean.ForumPostsBean bean) {
        if (bean != null) {
            if (extFuncPopWindow == null) {
                extFuncPopWindow = ForumExtFuncPopWindow_.getInstance_(this);
                extFuncPopWindow.setForumExtFuncListener(new ForumExtFuncPopWindow.IForumExtFuncListener() {
                    @Override
                    public void onReport(ForumBean.ForumPostsBean bean) {
                    }

                    @Override
                    public void onReply(int pid) {
                    }

                    @Override
                    public void onDelete(int pid, boolean success) {
                        notifyDeletePost(pid, success);
                    }

                    @Override
                    public void onCancel() {
                    }

                    @Override
                    public void onFavorite(ForumBean.ForumPostsBean bean) {
                        ForumBean.ForumPostsBean currentBean = getForumPostsBeanByPid(bean.getPid());
                        if (currentBean != null) {
                            currentBean.setIs_favorite(bean.is_favorite());
                        }
                    }

                    @Override
                    public void onBest(ForumBean.ForumPostsBean bean) {
                        ForumBean.ForumPostsBean currentBean = getForumPostsBeanByPid(bean.getPid());
                        if (currentBean != null) {
                            currentBean.setBest(bean.getBest());
                        }
                    }

                    // Removes the first post with this pid from the selected tab. Breaking right
                    // after remove keeps the for-each loop from continuing over the changed list,
                    // which would throw ConcurrentModificationException.
                    void notifyDeletePost(int pid, boolean success) {
                        DataBean dataBean = getCurrentDataBean();
                        List<ForumBean.ForumPostsBean> forumPosts = (List<ForumBean.ForumPostsBean>) dataBean.data;
                        if (success) {
                            if (forumPosts != null && forumPosts.size() != 0) {
                                for (ForumBean.ForumPostsBean b : forumPosts) {
                                    if (b.getPid() == pid) {
                                        forumPosts.remove(b);
                                        stopXlistRefreshAndLoadMore();
                                        notifyAdapterDataChanged();
                                        break;
                                    }
                                }
                            }
                            ToastUtils.getInstance(getBaseContext()).showToastSystem("删除成功");
                        } else {
                            ToastUtils.getInstance(getBaseContext()).showToastSystem("删除失败");
                        }
                    }
                });
            }
            extFuncPopWindow.show(bottom, bean);
        }
    }

    /**
     * Searches only the selected tab and returns null when the pid is not in it.
     */
    ForumBean.ForumPostsBean getForumPostsBeanByPid(int pid) {
        List<ForumBean.ForumPostsBean> list = (List<ForumBean.ForumPostsBean>) sourceData.get(position).data;
        if (list != null) {
            for (ForumBean.ForumPostsBean bean : list) {
                if (pid == bean.getPid()) {
                    return bean;
                }
            }
        }
        return null;
    }

    /**
     * On idle, the first visible row and its top offset are saved into the selected tab, so
     * setSelectTabEvent can restore them when the user returns. The image pipeline paused by a
     * fling is resumed here. Every state change is also passed to the video tracking.
     */
    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
            int firstVisibleItem = view.getFirstVisiblePosition();
            int topY = 0;
            if (view.getChildCount() > 0) {
                View firstVisibleChild = view.getChildAt(0);
                if (firstVisibleChild != null) {
                    topY = firstVisibleChild.getTop();
                }
            }
            if (sourceData != null && sourceData.size() > position) {
                DataBean bean = sourceData.get(position);
                bean.firstVisiblePosition = firstVisibleItem;
                bean.firstVisiblePositionTopY = topY;
            }
            Logger.log(TAG, "onScrollStateChanged", "firstVisibleItem=" + firstVisibleItem, "topY=" + topY);

            if(Fresco.getImagePipeline().isPaused()){
                Fresco.getImagePipeline().resume();
            }

        }
        videoScrollStateChanged(view, scrollState);
    }

    /**
     * Every scroll frame updates the floating strip's visibility and moves the video container
     * with its row.
     */
    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        refreshTabHoverVisivbility(firstVisibleItem);
        videoScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
    }

    /**
     * A followed forum asks for confirmation before unfollowing; following needs no confirmation.
     */
    @Click
    void forumFollowBtn() {
        if (forum != null) {
            if (forum.is_follow()) {
                showUnFollowPrompt();
            } else {
                doForumFollow();
            }
        }
    }

    /**
     * The dialog is reused, but its texts and listeners are set again on each call so the title
     * carries the current forum name.
     */
    private void showUnFollowPrompt() {
        if (forumDialog == null) {
            forumDialog = new ForumDialog(this);
        }
        forumDialog.setPositiveText("确定");
        forumDialog.setNegativeText("取消");
        forumDialog.setContentVisibility(View.GONE);
        forumDialog.setTitle("取消关注\"" + forum.getName() + "\"吗？").setNegativeListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                forumDialog.dismiss();
            }
        });
        forumDialog.setPositiveListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doForumFollow();
                forumDialog.dismiss();
            }
        });

        if (!forumDialog.isShowing()) {
            forumDialog.show();
        }
    }

    /**
     * Also redraws the follow count from forum, so count changes made before the call show up with
     * the new button style.
     */
    @UiThread
    void refreshFollowState(boolean followed) {
        if (forumFollowBtn != null && forum_follow_tv != null && forum != null) {
            if (followed) {
                forumFollowBtn.setText("已关注");
                forumFollowBtn.setTextSize(12);
                forumFollowBtn.setTextColor(0xFFA8A8A8);
                forumFollowBtn.setBackgroundResource(R.drawable.common_grey_selector);
            } else {
                forumFollowBtn.setText("关注");
                forumFollowBtn.setTextSize(13);
                forumFollowBtn.setTextColor(0xFFFFFFFF);
                forumFollowBtn.setBackgroundResource(R.drawable.common_orange_selector);
            }
            forum_follow_tv.setText(ForumUtil.formateFraction(forum.getFollow_count()));
        }
    }


    /**
     * Optimistic toggle: the count and the flag flip before the request. A 701 reply flips them
     * back. A null reply, any other error or an exception is undone by doForumFollowErrorTip. On
     * success the flag is taken from the server. doingForumFollow blocks a second request while
     * one is running.
     */
    @Background
    void doForumFollow() {
        // Works on the bean held at call time, so the optimistic change and its reversal hit the
        // same object.
        ForumBean forumBean = forum;
        if (forumBean == null || doingForumFollow) {
            return;
        }
        if (NetWorkUtils.isNetworkConnected(this)) {
            doingForumFollow = true;
            if (forumBean.is_follow()) {
                forumBean.setFollow_count(forumBean.getFollow_count() - 1);
            } else {
                forumBean.setFollow_count(forumBean.getFollow_count() + 1);
            }
            forumBean.setIs_follow(!forumBean.is_follow());
            refreshFollowState(forumBean.is_follow());
            try {
                ForumRequestBean.ForumFollowRequestBean requestBean = null;
                if (!ForumUtil.isLogined(this)) {
                    // A guest gets the optimistic flip undone by the same formula, for example 10
                    // unfollowed goes to 11 followed and back to 10, then is sent to the account
                    // screen.
                    forumBean.setFollow_count(forumBean.getFollow_count() + (forumBean.is_follow() ? -1 : 1));
                    forumBean.setIs_follow(!forumBean.is_follow());
                    refreshFollowState(forumBean.is_follow());
                    ForumUtil.goMyAccountCenterActivity(this);
                    showToast(getResources().getString(R.string.forum_user_not_login));
                } else {
                    int uid = 0;
                    String token = "";
                    AccountBean accountBean = AccountUtil_.getInstance_(this).getAccountData();
                    if (accountBean != null) {
                        uid = accountBean.getUid();
                        token = accountBean.getToken();
                    }
                    int fid = forumBean.getFid();
                    String imei = RequestBeanUtil.getInstance(this).getImei();
                    requestBean = new ForumRequestBean.ForumFollowRequestBean(fid, uid, token, imei);
                    ForumResponse<ForumData.ForumForumFollowData> response = rpcForumClient.followForum(requestBean.getParams());
                    if (response != null) {
                        switch (response.getError()) {
                            case 0:
                                ForumData.ForumForumFollowData data = response.getData();
                                // The server's flag replaces the optimistic one; the count is not
                                // adjusted again.
                                forumBean.setIs_follow(data.isFollow());
                                if (data.isFollow()) {
                                    // Follow time is kept in seconds; setMemberMy multiplies it by
                                    // 1000 for the date text.
                                    forumBean.setFollow_time(System.currentTimeMillis() / 1000);
                                }
                                refreshFollowState(forumBean.is_follow());
                                doForumFollowSuccessTip(forumBean);
                                break;
                            case 701:
                                if (forumBean != null) {
                                    if (forumBean.is_follow()) {
                                        forumBean.setFollow_count(forumBean.getFollow_count() - 1);
                                    } else {
                                        forumBean.setFollow_count(forumBean.getFollow_count() + 1);
                                    }
                                    forumBean.setIs_follow(!forumBean.is_follow());
                                    refreshFollowState(forumBean.is_follow());
                                }
                                showToast(getResources().getString(R.string.forum_user_login_invalid));
                                break;
                            default:
                                doForumFollowErrorTip();
                                break;
                        }
                    } else {
                        doForumFollowErrorTip();
                    }
                }
            } catch (Exception e) {
                doForumFollowErrorTip();
                e.printStackTrace();
            } finally {
                doingForumFollow = false;
            }
        } else {
            showToast(getString(R.string.net_connect_failed));
        }
    }

    /**
     * Keeps followedForums in step for setResult4Request and rebuilds the rows, so the member
     * tab's own row shows the new state.
     */
    void doForumFollowSuccessTip(ForumBean forumBean) {
        if (forumBean != null) {
            if (forumBean.is_follow()) {
                showToast("关注成功");
                addToFollowedForums(forumBean);
            } else {
                showToast("取消关注成功");
                removeFromFollowedForums(forumBean);
            }
            notifyAdapterDataChanged();
        }
    }

    /**
     * Undoes the optimistic flip on forum. The current flag shows what was attempted: true means a
     * follow failed, so the count drops by one and the flag goes back to false.
     */
    void doForumFollowErrorTip() {
        if (forum != null) {
            if (forum.is_follow()) {
                showToast("关注失败");
                forum.setFollow_count(forum.getFollow_count() - 1);
            } else {
                showToast("取消关注失败");
                forum.setFollow_count(forum.getFollow_count() + 1);
            }
            forum.setIs_follow(!forum.is_follow());
            refreshFollowState(forum.is_follow());
        }
    }


    /**
     * Replaces sourceData with one DataBean per tab. When the server sends no tabs, a single
     * normal tab is used. tabShouldExpand is true for 4 tabs or fewer. tabCanShow needs more than
     * one tab. isContainHelp records whether a help tab exists.
     */
    void processTabBeans(List<ForumBean.ForumTabBean> tabList) {
        tabBeans = tabList;
        // A new list each time, so all earlier tab data and scroll positions are dropped.
        sourceData = new ArrayList<DataBean>();

        if (tabBeans == null || tabBeans.size() == 0) {
            tabBeans = new ArrayList<ForumBean.ForumTabBean>();
            ForumBean.ForumTabBean bean = new ForumBean.ForumTabBean();
            bean.setTab_type(ForumBean.ForumTabBean.Type.TAB_TYPE_NORMAL.getName());
            bean.setTab_name("看帖");
            tabBeans.add(bean);
        }

        // Every tab starts with an empty list; gift and member tabs are cast to their own element
        // type later by their process and set methods.
        for (ForumBean.ForumTabBean bean : tabBeans) {
            DataBean dataBean = new DataBean();
            dataBean.tabType = bean;
            if (bean.getTab_type().equals(ForumBean.ForumTabBean.Type.TAB_TYPE_HELP.getName())) {
                isContainHelp = true;
                dataBean.data = new ArrayList<ForumBean.ForumPostsBean>();
            } else {
                dataBean.data = new ArrayList<ForumBean.ForumPostsBean>();
            }
            sourceData.add(dataBean);
        }

        if (sourceData != null && sourceData.size() <= tabExpandThreshold) {
            tabShouldExpand = true;
        } else {
            tabShouldExpand = false;
        }
        if (sourceData != null && sourceData.size() > 1) {
            tabCanShow = true;
        } else {
            tabCanShow = false;
        }

    }

    /**
     * Loads page 1 of the first tab; with no tabs nothing is requested.
     */
    void initPagerInfo() {
        if (sourceData == null || sourceData.size() == 0) {
            return;
        }
        loadForumPostsData(sourceData.get(0), 1);
    }


    /**
     * Configured only while the floating strip is hidden, so a rebuild does not reset a strip the
     * user is scrolling. Its listener records scroll state only while it is visible, the opposite
     * of the in-list row's listener, so the two never feed each other.
     */
    @UiThread
    void initTabHover() {
        try {
            if (tabHover.getVisibility() != View.VISIBLE) {
                if (tabBeans != null && tabBeans.size() <= tabExpandThreshold) {
                    tabHover.setShouldExpand(true);
                } else {
                    tabHover.setShouldExpand(false);
                }
                tabHover.setOnForumSlidingTabListener(new SlidingTabForumLayout.OnForumSlidingTabListener() {
                    @Override
                    public void onItemClick(int position) {
                        Logger.log(TAG, "setOnForumSlidingTabListener", "onItemClick", "position=" + position);
                        setSelectTabEvent(position);
                    }

                    @Override
                    public void onScroll(int position, int offset, int scrollX) {
                        Logger.log(TAG, "setOnForumSlidingTabListener", "onScroll", "position=" + position, "offset=" + offset, "scrollX=" + scrollX);
                        if (tabHover.getVisibility() == View.VISIBLE) {
                            setCurrentScroll(position, offset, scrollX);
                        }
                    }
                });
                tabHover.setItem(tabBeans);
                tabHover.notifyDataSetChanged();
                tabHover.scrollToChild(position, 0);
                tabHover.scrollTo(scrollX, 0);
                tabHover.postInvalidate();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Stops any video, switches the tab and scrolls the strip to it. An empty tab is loaded
     * through the refresh listener. Otherwise rows are rebuilt, and if the list is past row 2 the
     * saved position is restored; a saved position at or below 2 becomes row 2, for example
     * current 7 with saved 15 and top -30 gives setSelectionFromTop(15, -30).
     */
    void setSelectTabEvent(int position) {
        stop();
        this.position = position;
        tabHover.scrollToChild(this.position, 0);
        DataBean dataBean = getCurrentDataBean();
        int lastPosition = dataBean.firstVisiblePosition;
        int lastPositionScrollY = dataBean.firstVisiblePositionTopY;
        boolean isRefreshFirstPage = false;
        if (dataBean.tabType.getTab_type().equals(ForumBean.ForumTabBean.Type.TAB_TYPE_FORUM_MEMBER)) {
            List<ForumBean.ForumMemberBean> bean = (List<ForumBean.ForumMemberBean>) dataBean.data;
            if (bean == null || bean.size() == 0) {
                isRefreshFirstPage = true;
            }
        } else {
            List<ForumBean.ForumPostsBean> bean = (List<ForumBean.ForumPostsBean>) dataBean.data;
            if (bean == null || bean.size() == 0) {
                isRefreshFirstPage = true;
            }
        }

        if (isRefreshFirstPage) {
            listView.showPullLoad();
            listViewRefreshListener.onRefresh();
        } else {
            int currentPosition = listView.getFirstVisiblePosition();
            notifyAdapterDataChanged();
            if (currentPosition > 2) {
                if (lastPosition <= 2) {
                    listView.setSelectionFromTop(2, 0);
                } else {
                    listView.setSelectionFromTop(lastPosition, lastPositionScrollY);
                }
            }
        }
    }

    /**
     * Records the scroll state from whichever strip is moving and copies it to the other one.
     */
    void setCurrentScroll(int position, int offset, int scrollX) {
        this.position = position;
        this.offset = offset;
        this.scrollX = scrollX;
        refreshTabState();
    }

    /**
     * From list row 2 down, with more than one tab, the floating strip shows and takes the shared
     * scroll state; above row 2 it hides.
     */
    void refreshTabHoverVisivbility(int firstVisibleItem) {
        if (firstVisibleItem >= 2) {
            if (tabBeans != null && tabBeans.size() > 1) {
                if (tabHover.getVisibility() != View.VISIBLE) {
                    tabHover.setVisibility(View.VISIBLE);
                    relocateHoverTabScroll();
                }
            }
        } else {
            if (tabHover.getVisibility() == View.VISIBLE) {
                tabHover.setVisibility(View.GONE);
            }
        }
    }

    @UiThread
    void relocateHoverTabScroll() {
        if (tabHover != null) {
            tabHover.scrollToChild(position, offset);
            tabHover.scrollTo(scrollX, 0);
            tabHover.postInvalidate();
        }
    }

    /**
     * Writes the shared state into row 0's ForumTab, which setForumTabs adds only for two or more
     * tabs, hence the same guard. The adapter is not notified, so the change shows when that row
     * is bound again.
     */
    void relocateListTabScroll() {
        if (tabBeans == null || tabBeans.size() < 2) {
            return;
        }
        int tabPosition = 0;
        ForumAdapter.ViewBean viewBean = listData.get(tabPosition);
        if (viewBean.getViewType() == ForumAdapter.ViewType.FOTUM_TAB) {
            ForumAdapter.ViewBean.ForumTab forumTab = (ForumAdapter.ViewBean.ForumTab) viewBean.getObj();
            if (forumTab.position != position || forumTab.offset != offset || forumTab.scrollX != scrollX) {
                forumTab.position = position;
                forumTab.offset = offset;
                forumTab.scrollX = scrollX;
            }
        }
    }

    /**
     * The visible floating strip is the source, so the in-list row is updated; otherwise the
     * floating strip is updated.
     */
    void refreshTabState() {
        if (tabHover.getVisibility() == View.VISIBLE) {
            relocateListTabScroll();
        } else {
            relocateHoverTabScroll();
        }
    }

    /**
     * Returns false when offline, after showing the toast, state 9 and the spinner stop, so
     * callers only need to skip their work.
     */
    boolean isNetWorkConnected() {
        boolean ret = true;
        if (!NetWorkUtils.isNetworkConnected(getBaseContext())) {
            ret = false;
            showToast(getString(R.string.net_connect_failed));
            changeLoadingState(9);
            stopXlistRefreshAndLoadMore();
        }
        return ret;
    }

    /**
     * Rebuilds listData from scratch on every change, in this order: tab row, then pinned-strip
     * setup, then the current tab's rows. The order matters because relocateListTabScroll reads
     * the tab row at index 0. It runs on the UI thread, which reads listData, even when a
     * background load calls it.
     */
    @UiThread
    synchronized void notifyAdapterDataChanged() {
        if (listData == null) {
            listData = new ArrayList<ForumAdapter.ViewBean>();
        }
        listData.clear();
        Logger.log("notifyAdapterDataChanged", "start load view data and refresh ...");
        setForumTabs();
        initTabHover();
        setListMain();
        Logger.log("notifyAdapterDataChanged", "data prepared and start notify adapter ...");
        notifyAdapter();
    }

    /**
     * Returns null when no tabs are loaded yet or the index is out of range.
     */
    DataBean getCurrentDataBean() {
        DataBean ret = null;
        if (sourceData != null && position < sourceData.size()) {
            ret = sourceData.get(position);
        }
        return ret;
    }

    /**
     * Builds the selected tab's rows by tab type and then sets the footer: no-more for an
     * exhausted tab (-1), pull-load otherwise.
     */
    private void setListMain() {
        if (sourceData != null && position < sourceData.size()) {
            DataBean bean = sourceData.get(position);
            String tabType = bean.tabType.getTab_type();
            if (tabType.equals(ForumBean.ForumTabBean.Type.TAB_TYPE_NORMAL.getName())) {
                setNormalPost((List<ForumBean.ForumPostsBean>) bean.data, (List<ForumBean.ForumPostsBean>) bean.data1);
            } else if (tabType.equals(ForumBean.ForumTabBean.Type.TAB_TYPE_LAST.getName())) {
                setLastPost((List<ForumBean.ForumPostsBean>) bean.data);
            } else if (tabType.equals(ForumBean.ForumTabBean.Type.TAB_TYPE_BEST.getName())) {
                setBestPost((List<ForumBean.ForumPostsBean>) bean.data);
            } else if (tabType.equals(ForumBean.ForumTabBean.Type.TAB_TYPE_HELP.getName())) {
                setHelpPost((List<ForumBean.ForumPostsBean>) bean.data);
            } else if (tabType.equals(ForumBean.ForumTabBean.Type.TAB_TYPE_STRATEGY.getName())) {
                setStrategyPost((List<ForumBean.ForumPostsBean>) bean.data);
            } else if (tabType.equals(ForumBean.ForumTabBean.Type.TAB_TYPE_FORUM_MEMBER.getName())) {
                setForumMember((List<ForumBean.ForumMemberBean>) bean.data, (List<ForumBean.ForumMemberBean>) bean.data1);
            } else if (tabType.equals(ForumBean.ForumTabBean.Type.TAB_TYPE_ACTIVITY.getName())) {
                setActivityPost((List<ForumBean.ForumPostsBean>) bean.data);
            } else if (tabType.equals(ForumBean.ForumTabBean.Type.TAB_TYPE_GIFT.getName())) {
                setForumGift((List<ForumBean.ForumGiftBean>) bean.data);
            }
            if (bean.pageLoading == -1) {
                setNoMore();
            } else {
                showPullLoad();
            }
        }
    }

    @UiThread
    void showPullLoad() {
        if (listView != null) {
            listView.showPullLoad();
        }
    }

    @UiThread
    void setNoMore() {
        if (listView != null) {
            listView.setNoMore();
        }
    }

    /**
     * Only the first gift row shows the section title.
     */
    private void setForumGift(List<ForumBean.ForumGiftBean> data) {
        for (int i = 0; data != null && i < data.size(); i++) {
            ForumBean.ForumGiftBean bean = data.get(i);
            setGiftViewData(i == 0, bean);
        }
    }

    private void setGiftViewData(boolean showSectionTitle, ForumBean.ForumGiftBean bean) {
        ForumAdapter.ViewBean subjectBean = new ForumAdapter.ViewBean(ForumAdapter.ViewType.GIFT_ITEM, new ForumAdapter.ViewBean.GiftItem(showSectionTitle, bean));
        listData.add(subjectBean);
    }

    private void setActivityPost(List<ForumBean.ForumPostsBean> data) {
        setForumPostViewsData(data);
    }

    /**
     * Member tab rows, top to bottom: the user's own row, the moderators, then the member list.
     */
    private void setForumMember(List<ForumBean.ForumMemberBean> members, List<ForumBean.ForumMemberBean> moderators) {
        setMemberMy();
        setMemberModerators(moderators);
        setMemberMembers(members);
    }

    private void setStrategyPost(List<ForumBean.ForumPostsBean> data) {
        setForumPostViewsData(data);
    }

    private void setHelpPost(List<ForumBean.ForumPostsBean> data) {
        setForumPostViewsData(data);
    }

    private void setBestPost(List<ForumBean.ForumPostsBean> data) {
        setForumPostViewsData(data);
    }

    private void setLastPost(List<ForumBean.ForumPostsBean> data) {
        setForumPostViewsData(data);
    }

    /**
     * Pinned posts come before the normal posts.
     */
    void setNormalPost(List<ForumBean.ForumPostsBean> posts, List<ForumBean.ForumPostsBean> tops) {
        setForumTopViewsData(tops);
        setForumPostViewsData(posts);
    }

    /**
     * Only for a logged-in user. The join date is follow_time in seconds, converted to
     * milliseconds; when the forum is not followed, a fixed not-joined text replaces the date.
     */
    private void setMemberMy() {
        if (ForumUtil.isLogined(this)) {
            AccountBean accountBean = AccountUtil_.getInstance_(this).getAccountData();
            ForumAdapter.ViewBean headerBean = new ForumAdapter.ViewBean(ForumAdapter.ViewType.MEMBER_HEADER, new ForumAdapter.ViewBean.MemberHeader("我在本专区"));
            listData.add(headerBean);
            String desc = getString(R.string.forum_t_member_fragment_member_desc,
                    DateUtils.FormatForDownloadTime(forum.getFollow_time() * 1000L), forum.getName());
            if (!forum.is_follow()) {
                desc = "还未加入本专区";
            }
            ForumAdapter.ViewBean subjectBean = new ForumAdapter.ViewBean(ForumAdapter.ViewType.MEMBER_MY, new ForumAdapter.ViewBean.MemberMy(accountBean.getAvatarSrc(), accountBean.getNickname(), desc, forum.is_follow(), forum.getFid(), accountBean.getVip_level(), accountBean.getSvip_level()));
            listData.add(subjectBean);
        }
    }

    /**
     * The header count comes from the forum's follow_count, not from the size of this page. Each
     * member's add_time is in seconds and is multiplied by 1000 for the date.
     */
    private void setMemberMembers(List<ForumBean.ForumMemberBean> members) {
        if (members != null && members.size() != 0) {
            AccountUtil_.getInstance_(this).getAccountData();
            String title = getString(R.string.forum_t_member_fragment_members_title, "" + forum.getFollow_count());
            ForumAdapter.ViewBean headerBean = new ForumAdapter.ViewBean(ForumAdapter.ViewType.MEMBER_HEADER, new ForumAdapter.ViewBean.MemberHeader(title));
            listData.add(headerBean);
            for (ForumBean.ForumMemberBean bean : members) {
                String desc = getString(R.string.forum_t_member_fragment_member_desc, "" + DateUtils.FormatForDownloadTime(bean.getAdd_time() * 1000L), forum.getName());
                ForumAdapter.ViewBean subjectBean = new ForumAdapter.ViewBean(ForumAdapter.ViewType.MEMBER_ITEM, new ForumAdapter.ViewBean.MemberItem(bean.getAvatar_src(), bean.getNickname(), desc, bean
                        .getVip_level(),bean.getSvip_level()));
                listData.add(subjectBean);
            }
        }
    }

    /**
     * The header and the moderator row are always added, even with no moderators, so the moderator
     * message or its default shows. Each moderator becomes a map of avatar, name, VIP and SVIP
     * level for the adapter row.
     */
    private void setMemberModerators(List<ForumBean.ForumMemberBean> moderators) {
        AccountUtil_.getInstance_(this).getAccountData();
        ForumAdapter.ViewBean headerBean = new ForumAdapter.ViewBean(ForumAdapter.ViewType.MEMBER_HEADER, new ForumAdapter.ViewBean.MemberHeader("吧务管理人员"));
        listData.add(headerBean);

        ArrayList<HashMap<String, Object>> data = new ArrayList<HashMap<String, Object>>();
        if (moderators != null && moderators.size() > 0) {
            for (ForumBean.ForumMemberBean bean : moderators) {
                HashMap<String, Object> map = new HashMap<String, Object>();
                map.put("itemImg", bean.getAvatar_src());
                map.put("itemName", bean.getNickname());
                map.put("itemVipLevel", bean.getVip_level());
                map.put("itemSvipLevel", bean.getSvip_level());
                data.add(map);
            }
        }
        ForumAdapter.ViewBean subjectBean = new ForumAdapter.ViewBean(ForumAdapter.ViewType.MEMBER_MODERATORS, new ForumAdapter.ViewBean.MemberModerators(data,
                StringUtils.isEmpty(tipNoModerator) ? tipNoModeratorDefault : tipNoModerator));
        listData.add(subjectBean);
    }

    void setForumTopViewsData(List<ForumBean.ForumPostsBean> tops) {
        for (int i = 0; tops != null && i < tops.size(); i++) {
            setPostTopViewData(tops.get(i));
        }
    }

    /**
     * Each post is stamped with the forum's fid and name before its rows are built, since the
     * header and footer rows read them.
     */
    private void setForumPostViewsData(List<ForumBean.ForumPostsBean> posts) {
        if (posts == null || posts.size() == 0) {
            return;
        }
        int itemSize = posts.size();
        int adShowPosition = 3;
        int adPosition = 0;
        for (int i = 0; i < itemSize; i++) {
            ForumBean.ForumPostsBean bean = posts.get(i);
            bean.setFid(forum.getFid());
            bean.setFname(forum.getName());
            setPostViewData(bean);
            int adLength = 0;
            if (adLength > adPosition) {
                if (i == 2) {
                    adShowPosition += 5;
                    setBaiduAdViewData(adPosition);
                    adPosition++;
                } else if (i == (adShowPosition - 1)) {
                    adShowPosition += 5;
                    setBaiduAdViewData(adPosition);
                    adPosition++;
                }
            }
        }
    }


    void setBaiduAdViewData(int position) {
    }

    /**
     * The pinned row's title is the subject, or the message when the subject is empty.
     */
    private void setPostTopViewData(ForumBean.ForumPostsBean posts) {
        AccountUtil_.getInstance_(this).getAccountData();
        ForumAdapter.ViewBean postTopBean = new ForumAdapter.ViewBean(ForumAdapter.ViewType.POST_TOP, new ForumAdapter.ViewBean.PostTop(posts.getPid(), StringUtils.isEmpty(posts.getSubject()) ? posts.getMessage() : posts.getSubject(), posts
                .getBest() > 0, posts.isAttach_pic(), posts.isAttach_video(), posts.getTag_info()));
        listData.add(postTopBean);
    }

    /**
     * Each post becomes several rows: header, subject when non-blank, message when non-blank, one
     * media row, and a footer. The header marks the post as the user's own when its uid equals the
     * logged-in account uid.
     */
    private void setPostViewData(ForumBean.ForumPostsBean posts) {
        AccountBean accountBean = AccountUtil_.getInstance_(this).getAccountData();
        ForumAdapter.ViewBean headerBean = new ForumAdapter.ViewBean(ForumAdapter.ViewType.POST_HEADER, new ForumAdapter.ViewBean.PostHeader(false, posts.getAvatar_src(), posts.getNickname(), posts
                .getAdd_time(), posts.getFirst() > 0, posts.getPid(), posts.getFid(), accountBean != null && posts.getUid() == accountBean.getUid(), posts.getForum_auth() == 1, 0, posts.getVip_level(), posts
                .getSvip_level()));
        listData.add(headerBean);
        ForumAdapter.ViewBean subjectBean;
        if (posts.getSubject() != null && !StringUtils.isEmpty(posts.getSubject().trim())) {
            subjectBean = new ForumAdapter.ViewBean(ForumAdapter.ViewType.POST_SUBJECT, new ForumAdapter.ViewBean.PostSubject(posts.getBest() > 0, posts.getSubject(), posts.getPid(), posts.getFid(), posts.getHelp() > 0,
                    posts.getHelp_money() + "", posts.getTag_info()));
            listData.add(subjectBean);
        }
        // Without a subject, the best, help and tag markers are drawn inside the message row
        // instead.
        boolean showTagInMessage = false;
        if (posts.getSubject() == null || StringUtils.isEmpty(posts.getSubject().trim())) {
            showTagInMessage = true;
        }
        if (!StringUtils.isEmpty(posts.getMessage()) && !StringUtils.isEmpty(posts.getMessage().trim())) {
            SpannableStringBuilder ssb = ForumUtil.getPostSSB(this, posts.getMessage(), showTagInMessage, posts.getHelp() > 0, posts.getHelp_money() + "", posts.getTag_info());
            ForumAdapter.ViewBean.PostMessage item = new ForumAdapter.ViewBean.PostMessage(showTagInMessage && posts.getBest() > 0, posts.getMessage(), posts.getPid(), posts.getFid(), showTagInMessage &&
                    posts.getHelp() > 0, posts.getHelp_money() + "", showTagInMessage ? posts.getTag_info() : null, ssb);
            ForumAdapter.ViewBean messageBean = new ForumAdapter.ViewBean(ForumAdapter.ViewType.POST_MESSAGE, item);
            listData.add(messageBean);
            // The message layout is prepared now, while the rows are built, before the adapter
            // binds them.
            adapter.getLayoutManager().initLayout(item);
        }
        List<ForumBean.ForumPostsBean.ResBean> resBeans = posts.getRs_list();
        List<String> picRawList = new ArrayList<String>();
        boolean isContainVideo = posts.isAttach_video();
        String videoSrc = "";
        String videoThumbnail = "";
        String actionBarTitle = "";
        // Every picture's raw URL is collected, but only the first video's source and thumbnail
        // are kept.
        for (int i = 0; resBeans != null && i < resBeans.size(); i++) {
            ForumBean.ForumPostsBean.ResBean resBean = resBeans.get(i);
            if (resBean.getType().equals("pic")) {
                picRawList.add(resBean.getRaw());
            } else if (resBean.getType().equals("video") && StringUtils.isEmpty(videoSrc)) {
                videoThumbnail = resBean.getThumb();
                videoSrc = resBean.getRaw();
            }
        }
        if (StringUtils.isNotEmpty(posts.getSubject())) {
            actionBarTitle = posts.getSubject();
        } else if (StringUtils.isNotEmpty(posts.getMessage())) {
            actionBarTitle = posts.getMessage();
        }
        ForumAdapter.ViewBean thumbnailBean;
        // The post's video flag wins over pictures: such a post gets a video row and no image row.
        if (isContainVideo) {
            thumbnailBean = new ForumAdapter.ViewBean(ForumAdapter.ViewType.POST_VIDEO_THUMBNAIL, new ForumAdapter.ViewBean.PostVideoThumbnail(videoThumbnail, videoSrc, actionBarTitle));
            listData.add(thumbnailBean);
        } else if (resBeans != null && resBeans.size() != 0) {
            thumbnailBean = new ForumAdapter.ViewBean(ForumAdapter.ViewType.POST_IMAGE_THUMBNAIL, new ForumAdapter.ViewBean.PostImageThumbnail(resBeans, picRawList, posts.getPid()));
            listData.add(thumbnailBean);
        }
        ForumAdapter.ViewBean footerBean = new ForumAdapter.ViewBean(ForumAdapter.ViewType.POST_FOOTER, new ForumAdapter.ViewBean.PostFooter(posts.getPid(), posts.getFid(), posts.getFname(), posts.getView(), posts
                .getCommit(), posts.getPraise(), posts.is_praise(), false));
        listData.add(footerBean);
    }

    /**
     * Hands the same listData instance to the adapter and then refreshes it.
     */
    @UiThread
    void notifyAdapter() {
        if (adapter != null) {
            adapter.setItems(listData);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Adds the in-list tab row at index 0 only with two or more tabs. Its listener records scroll
     * state only while the floating strip is hidden.
     */
    void setForumTabs() {
        if (tabBeans == null || tabBeans.size() < 2) {
            return;
        }
        SlidingTabForumLayout.OnForumSlidingTabListener slidingTabListener = new SlidingTabForumLayout.OnForumSlidingTabListener() {
            @Override
            public void onItemClick(int position) {
                Logger.log("ForumAdapter", "setOnForumSlidingTabListener", "onItemClick", "position=" + position);
                setSelectTabEvent(position);
            }

            @Override
            public void onScroll(int position, int offset, int scrollX) {
                Logger.log("ForumAdapter", "setOnForumSlidingTabListener", "onScroll", "position=" + position, "offset=" + offset, "scrollX=" + scrollX);
                if (tabHover.getVisibility() != View.VISIBLE) {
                    setCurrentScroll(position, offset, scrollX);
                }
            }
        };
        ForumAdapter.ViewBean viewBean = new ForumAdapter.ViewBean(ForumAdapter.ViewType.FOTUM_TAB, new ForumAdapter.ViewBean.ForumTab(tabBeans, slidingTabListener, position, offset, scrollX));
        listData.add(viewBean);
    }

    /**
     * Command dispatcher for the inline player; arguments travel as strings and are parsed here.
     */
    public void callbackPlayVideo(Bundle arg) {
        if (arg == null) {
            return;
        }
        String cmd = arg.getString(KEY_MEDIACMD);
        // The parameters are stored as a String array and read back as Object[], then cast element
        // by element.
        Object[] params = (Object[]) arg.get(KEY_MEDIACMDPARAMS);

        Logger.log("callbackPlayVideo", "cmd=" + cmd, "params=" + params.toString());

        // CMD_PLAY arguments are row index, video URL and cover URL. A different row stops the
        // current clip first, and the same row returns without changes.
        if (cmd.equals(MediaCmd.CMD_PLAY.name())) {
            String videoUrl = null;
            String coverUrl = null;
            if (params != null) {
                for (int i = 0; i < params.length; i++) {
                    String val = (String) params[i];
                    switch (i) {
                        case 0: //position
                            int index = Integer.parseInt(val);
                            if (index != videoIndex) {
                                stop();
                                videoIndex = index;
                            } else {
                                return;
                            }
                            break;
                        case 1:
                            videoUrl = val;
                            break;
                        case 2:
                            coverUrl = val;
                            break;
                    }
                }
                Logger.log("CMD_PLAY", "videoUrl=" + videoUrl, "coverUrl=" + coverUrl);
                videoContainer.setVisibility(View.VISIBLE);
                video.setVisibility(View.VISIBLE);
                isActive = true;
                setVideoContainerParams();
                play(videoUrl, coverUrl);
            }
        } else if (cmd.equals(MediaCmd.CMD_PLAY_BACKGROUND.name())) {
            if (videoIndex != -1 && params != null) {
                String val = (String) params[0];
                boolean isBackground = Boolean.parseBoolean(val);
                if (isBackground) { //background
                    videoContainer.setVisibility(View.GONE);
                    video.setVisibility(View.GONE);
                    isActive = false;
                    stop();
                } else {
                    if (videoIndex != -1) {
                        videoContainer.setVisibility(View.VISIBLE);
                        video.setVisibility(View.VISIBLE);
                        isActive = true;
                    }
                }
            }
        } else if (cmd.equals(MediaCmd.CMD_PAUSE.name())) {
            pause();
        } else if (cmd.equals(MediaCmd.CMD_STOP.name())) {
            stop();
        } else if (cmd.equals(MediaCmd.CMD_FULLSCREEN.name())) {
            String p1 = "false";
            if (params != null) {
                for (int i = 0; i < params.length; i++) {
                    if (i == 0) {
                        p1 = (String) params[0];
                    }
                    if (i == 1) {
                        String s = (String) params[1];
                    }
                }
                Boolean.parseBoolean(p1);
            }
            fullscreen();
        } else if (cmd.equals(MediaCmd.CMD_TRANSLATE_Y.name())) {
            String p1 = "0";
            String p2 = "0";
            if (params != null) {
                for (int i = 0; i < params.length; i++) {
                    if (i == 0) {
                        p1 = (String) params[0];
                    }
                    if (i == 1) {
                        p2 = (String) params[1];
                    }
                }
                int top = Integer.parseInt(p1);
                int offset = Integer.parseInt(p2);
                Logger.log("CMD_TRANSLATE_Y", "top=" + top, "offset=" + offset);
                offsetContainer(top, offset);
            }
        }
    }

    /**
     * Same URL while playing pauses. A prepared player with the same URL restarts from 0, and any
     * other case resets the player. An empty URL then stops everything, otherwise the cover and
     * play button are hidden and playVideo starts.
     */
    void play(String videoUrl, String coverUrl) {
        if (this.videoUrl != null && this.videoUrl.equals(videoUrl) && video.isPlaying()) {
            pause();
        } else {
            if (video != null) {
                if (video.isPrepared() && this.videoUrl.equals(videoUrl)) {
                    video.seekTo(0);
                    resume();
                } else {
                    video.reset();
                }
            }
            this.videoUrl = videoUrl;
            this.coverUrl = coverUrl;
            if (StringUtils.isEmpty(this.videoUrl)) {
                stop();
            } else {
                cover.setVisibility(View.GONE);
                play.setVisibility(View.GONE);
                playVideo();
            }
        }
    }

    /**
     * Shows the cover while loading, stops any clip already playing and attaches the shared
     * controller. A prepared, idle player resumes; otherwise the path is set and the prepared
     * listener starts playback. Completion and errors move the player to the background, which
     * stops it. The listeners are set again on every call.
     */
    private void playVideo() {
        String url = videoUrl;
        String thumbnail = coverUrl;
        cover.setVisibility(View.VISIBLE);
        cover.setScaleType(ImageView.ScaleType.FIT_XY);
        MyImageLoader.load(cover, thumbnail);
        View loadingView = loadingLayout;
        if (mediaController == null) {
            mediaController = new MediaController(this);
            mediaController.ignoreFrom();
            mediaController.show();
            mediaController.setVisibility(View.VISIBLE);
            loadingView.setVisibility(View.GONE);
        }
        if (video.isPlaying()) {
            if (video != null) {
                video.stopPlayback();
                loadingView.setVisibility(View.GONE);
            }
            if (mediaController != null) {
                mediaController.setVisibility(View.GONE);
            }
        }
        video.setVisibility(View.VISIBLE);
        mediaController.setAnchorView(video);
        mediaController.setMediaPlayer(video);
        video.setMediaController(mediaController);
        video.requestFocus();
        loadingView.setVisibility(View.VISIBLE);
        if (video.isPrepared() && !video.isPlaying()) {
            resume();
            Logger.log("play a last video ...");
        } else {
            video.setVideoPath(url);
            Logger.log("play a new video ...");
        }

        video.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                playBackground(true);
            }
        });

        video.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                resume();
            }
        });

        video.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                playBackground(true);
                ToastUtils.getInstance(video.getContext()).showToastSystem("视频播放失败");
                return false;
            }
        });

        video.setScreenChangedListener(new MyVideoView.OnScreenChangedListener() {
            @Override
            public boolean onScreenChanged(boolean flag) {
                Logger.log("onScreenChanged", "fullscreen=" + flag);
                fullscreen();
                return false;
            }
        });

        play.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.setVisibility(View.GONE);
                resume();
            }
        });

    }

    /**
     * Shows the play button, whose click listener from playVideo calls resume.
     */
    void pause() {
        if (video != null & video.isPlaying()) {
            video.pause();
            play.setVisibility(View.VISIBLE);
        }
    }

    /**
     * A player that is not prepared goes back through playVideo, so resume can also start loading
     * the clip.
     */
    void resume() {
        if (video != null & video.isPrepared()) {
            loadingLayout.setVisibility(View.GONE);
            cover.setVisibility(View.GONE);
            play.setVisibility(View.GONE);
            video.start();
            if (mediaController != null) {
                mediaController.setVisibility(View.GONE);
            }
        } else {
            playVideo();
        }
    }

    /**
     * Rewinds, stops and resets the player, clears videoIndex and leaves full screen when not in
     * portrait. It runs on onPause, tab switches, refresh start and when the row scrolls away.
     */
    void stop() {
        if (video != null) {
            video.seekTo(0);
            video.stopPlayback();
            videoIndex = -1;
            video.reset();
            loadingLayout.setVisibility(View.GONE);
            if (mediaController != null) {
                mediaController.setVisibility(View.GONE);
            }
            play.setVisibility(View.VISIBLE);
            isActive = false;
            if (getResources().getConfiguration().orientation != Configuration.ORIENTATION_PORTRAIT) {
                toggleFullScreen();
            }
            videoContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Full-screen layout: the container fills its parent with no padding and the video layout
     * fills the container.
     */
    RelativeLayout.LayoutParams resetVideoContainerParams() {
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) videoContainer.getLayoutParams();
        if (params != null) {
            params.width = RelativeLayout.LayoutParams.MATCH_PARENT;
            params.height = RelativeLayout.LayoutParams.MATCH_PARENT;
            videoContainer.setPadding(0, 0, 0, 0);
        }
        if (videoLayout != null) {
            FrameLayout.LayoutParams videoParams = (FrameLayout.LayoutParams) videoLayout.getLayoutParams();
            if (videoParams != null) {
                videoParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
            }
            videoContainer.setTop(0);
        }
        return params;
    }

    /**
     * In-list layout: the video gets the default height, and the container wraps it with the post
     * item padding so it lines up with the list row below.
     */
    void setVideoContainerParams() {
        if (videoLayout != null) {
            FrameLayout.LayoutParams videoParams = (FrameLayout.LayoutParams) videoLayout.getLayoutParams();
            if (videoParams != null) {
                videoParams.height = getVideoDefaultHeight(this);
            }
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) videoContainer.getLayoutParams();
            int height = RelativeLayout.LayoutParams.WRAP_CONTENT;
            int left = getResources().getDimensionPixelSize(R.dimen.mg_forum_post_item_padding);
            int right = getResources().getDimensionPixelSize(R.dimen.mg_forum_post_item_padding);
            int top = getResources().getDimensionPixelSize(R.dimen.mg_forum_item_video_padding_top);
            int bottom = getResources().getDimensionPixelSize(R.dimen.mg_forum_item_video_padding_bottom);
            if (params != null) {
                params.height = height;
                videoContainer.setPadding(left, top, right, bottom);
            }
            videoLayout.postInvalidate();
        }
    }

    /**
     * Height for a 1.8 aspect ratio across the width minus both side paddings. For example width
     * 1080 with padding 30 gives (1080 - 60) / 1.8 = 566. The value is cached after the first
     * call; a null context returns 0.
     */
    int getVideoDefaultHeight(Context context) {
        if (context == null) {
            return 0;
        }
        if (videoDefaultHeight == 0) {
            Resources res = context.getResources();
            int widthPixels = res.getDisplayMetrics().widthPixels;
            float radioDefault = 1.8f;
            int paddingLR = res.getDimensionPixelSize(R.dimen.mg_forum_post_item_padding);
            int itemHeight = (int) (((float) (widthPixels - paddingLR * 2) * 1) / radioDefault);
            videoDefaultHeight = itemHeight;
        }
        return videoDefaultHeight;
    }

    /**
     * Applies isActive to the container's visibility.
     */
    void refreshActive() {
        if (isActive) {
            videoContainer.setVisibility(View.VISIBLE);
        } else {
            videoContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Landscape moves the container up by its own top so it starts at the top of the screen.
     * Portrait moves it to the row's offset, for example offsetY 420 gives translationY 420.
     */
    void offsetContainer(int top, int offsetY) {
        boolean isLandscape = false;
        isLandscape = getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
        if (isLandscape) {
            int tY = videoContainer.getTop();
            ViewHelper.setTranslationY(videoContainer, -tY);
        } else {
            mTop = top;
            mOffsetY = offsetY;
            Logger.log("offsetContainer", "mTop=" + mTop, "mOffsetY=" + mOffsetY);
            ViewHelper.setTranslationY(videoContainer, mOffsetY);
        }
    }

    /**
     * Landscape is treated as full screen, so this leaves it: the user interface comes back, the
     * list layout returns and the offset goes to 0. Portrait enters it by hiding the user
     * interface and stretching the container.
     */
    void fullscreen() {

        boolean isLandscape = false;
        isLandscape = getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
        if (isLandscape) {
            mFullScreenFlag = false;
            showUserUi();
            setVideoContainerParams();
            offsetContainer(0, 0);
        } else {
            mFullScreenFlag = true;
            hideUserUi();
            resetVideoContainerParams();
        }
    }

    /**
     * A fling pauses image loading so fast scrolling does not decode images; onScrollStateChanged
     * resumes it on idle. The touch listener returns false, so the list still handles every event.
     */
    GestureDetector mGestureDetector = new GestureDetector(new GestureDetector.SimpleOnGestureListener() {

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            Fresco.getImagePipeline().pause();
            return super.onFling(e1, e2, velocityX, velocityY);

        }
    });

    /**
     * Passes the inverse of mFullScreenFlag; onKeyDown sets the flag to true first, so back in
     * landscape requests false.
     */
    void toggleFullScreen() {
        if (video != null) {
            video.setFullScreen(!mFullScreenFlag);
        }
    }

    /**
     * Shows the action bar, list frame, refresh button and tab strip, and the system bars.
     */
    private void showUserUi() {
        actionbarLayout.setVisibility(View.VISIBLE);
        mPtrFrame.setVisibility(View.VISIBLE);
        refresh.setVisibility(View.VISIBLE);
        tabHover.setVisibility(View.VISIBLE);
        setSystemUiHide(false);
    }

    /**
     * Hides the action bar, list frame, refresh button, tab strip and system bars for full-screen
     * video.
     */
    private void hideUserUi() {
        actionbarLayout.setVisibility(View.GONE);
        mPtrFrame.setVisibility(View.GONE);
        refresh.setVisibility(View.GONE);
        tabHover.setVisibility(View.GONE);
        setSystemUiHide(true);
    }

    @Override
    protected void onPause() {
        // Playback stops whenever the screen leaves the foreground.
        stop();
        super.onPause();
    }

    /**
     * The first back press in landscape leaves full screen and is consumed; repeats and portrait
     * go to the default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean ret = true;
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            boolean isLandscape = false;
            isLandscape = getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
            if (isLandscape) {
                mFullScreenFlag = true;
                toggleFullScreen();
            } else {
                ret = super.onKeyDown(keyCode, event);
            }
        } else {
            ret = super.onKeyDown(keyCode, event);
        }
        return ret;
    }

    /**
     * On idle, the player moves to the background when its row is out of view and comes back when
     * it is visible again.
     */
    @UiThread
    void videoScrollStateChanged(AbsListView view, int scrollState) {
        if (scrollState == SCROLL_STATE_IDLE) {
            try {
                playBackground(!isPlayPositionVisible());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * Keeps the container on its row during each scroll frame; exceptions are printed and ignored.
     */
    @UiThread
    void videoScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        try {
            notifyPlayViewOffset();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Landscape hides the list frame and tab strip and pins the container to the top. Portrait
     * shows the list again and decides the strip's visibility from the current first row.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            mPtrFrame.setVisibility(View.GONE);
            tabHover.setVisibility(View.GONE);
            offsetContainer(0, 0);
        } else {
            mPtrFrame.setVisibility(View.VISIBLE);
            refreshTabHoverVisivbility(listView.getFirstVisiblePosition());
        }
    }

    /**
     * Starting a refresh stops the video, and moving the pull header re-aligns the container with
     * its row.
     */
    void setVideoRefreshListener() {
        mPtrFrame.addPtrUIHandler(new PtrUIHandler() {
            @Override
            public void onUIReset(PtrFrameLayout frame) {

            }

            @Override
            public void onUIRefreshPrepare(PtrFrameLayout frame) {

            }

            @Override
            public void onUIRefreshBegin(PtrFrameLayout frame) {
                stop();
            }

            @Override
            public void onUIRefreshComplete(PtrFrameLayout frame) {

            }

            @Override
            public void onUIPositionChange(PtrFrameLayout frame, boolean isUnderTouch, byte status, PtrIndicator ptrIndicator) {
                notifyPlayViewOffset();
            }
        });
    }


    /**
     * Visible means from one row above the first visible item through the last. For example row 5
     * with first 6 and last 12 counts, but with first 7 it does not.
     */
    boolean isPlayPositionVisible() {
        boolean ret = false;
        if (currentPlayPosition == -1) {
            return ret;
        }
        int firstVisibleItem = listView.getFirstVisiblePosition();
        int lastVisibleItem = listView.getLastVisiblePosition();
        Logger.log("isPlayPositionVisible", "currentPlayPosition=" + currentPlayPosition, "firstVisibleItem=" + firstVisibleItem, "lastVisibleItem=" + lastVisibleItem);
        if (currentPlayPosition >= firstVisibleItem - playPositionOffset && currentPlayPosition <= lastVisibleItem) {
            ret = true;
        }
        return ret;
    }

    /**
     * While the row is visible, the player comes forward and the row becomes a child index. For
     * example row 5 with first visible 4 gives child 2; with its top at 300 and the list top at
     * 120, the container is moved to 420.
     */
    void notifyPlayViewOffset() {
        int position = currentPlayPosition;
        if (currentPlayPosition == -1) {
            return;
        }

        int firstVisibleItem = listView.getFirstVisiblePosition();
        int lastVisibleItem = listView.getLastVisiblePosition();
        Logger.log("notifyPlayViewOffset", "currentPlayPosition=" + currentPlayPosition, "firstVisibleItem=" + firstVisibleItem, "lastVisibleItem=" + lastVisibleItem);
        if (currentPlayPosition >= firstVisibleItem - playPositionOffset && currentPlayPosition <= lastVisibleItem) {
            playBackground(false);
            position = currentPlayPosition - firstVisibleItem + playPositionOffset;
        } else {
            playBackground(true);
        }
        View view = listView.getChildAt(position);
        if (view != null) {
            int top = actionbarLayout.getBottom();
            int listTop = listView.getTop();
            int offsetY = view.getTop();
            offsetY += listTop;
            Bundle arg = new Bundle();
            arg.putString(KEY_MEDIACMD, MGMainActivity.MediaCmd.CMD_TRANSLATE_Y.name());
            arg.putStringArray(KEY_MEDIACMDPARAMS, new String[]{top + "", offsetY + ""});
            callbackPlayVideo(arg);
        }

    }

    /**
     * Sends the flag as the string "true" or "false", which CMD_PLAY_BACKGROUND parses back.
     */
    void playBackground(boolean flag) {
        Bundle arg = new Bundle();
        arg.putString(KEY_MEDIACMD, MGMainActivity.MediaCmd.CMD_PLAY_BACKGROUND.name());
        arg.putStringArray(KEY_MEDIACMDPARAMS, new String[]{String.valueOf(flag)});
        callbackPlayVideo(arg);
    }


    /**
     * Per-tab state. The scroll fields restore the position on tab return. data holds posts,
     * members or gifts by tab type, and data1 holds pinned posts or moderators. pageLoading is 0
     * when idle, the page number in flight, or -1 when exhausted; pageCount is the last non-empty
     * page.
     */
    class DataBean {
        public int firstVisiblePosition;
        public int firstVisiblePositionTopY;
        public Object data;
        public int pageLoading;
        public int pageCount;
        public ForumBean.ForumTabBean tabType;
        public Object data1;
    }

    /**
     * True only for an existing account that is not a tourist.
     */
    boolean validAccount() {
        boolean ret = false;
        AccountBean accountBean = accountBean(this);
        if (accountBean == null ||
                AccountUtil_.getInstance_(this).isTourist()) {
            ret = false;
        } else {
            ret = true;
        }
        return ret;
    }

    /**
     * Logged in means an account with a non-empty token.
     */
    private boolean isLogined(Context context) {
        AccountBean accountBean = accountBean(context);
        return !(accountBean == null || StringUtils.isEmpty(accountBean.getToken()));
    }

    private AccountBean accountBean(Context ctx) {
        return AccountUtil_.getInstance_(ctx).getAccountData();
    }

    MyDialog mDialog = null;

    /**
     * One completion dialog is reused, and nothing happens while it is showing.
     */
    @UiThread
    void showDialog() {
        if (mDialog != null) {
            if (mDialog.isShowing())
                return;
        } else {
            mDialog = DialogUtil_.getInstance_(this).showCompleteDialog(this);
        }
        mDialog.show();
    }

    private void dialogDismiss() {
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }

    /**
     * Toast on the UI thread; errors are printed and ignored.
     */
    @UiThread
    void showMessage(String message) {
        try {
            ToastUtils.getInstance(this).showToastSystem(message);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private MyDialog myDialog;

    /**
     * what 1 is a fresh claim and shows the top layout; what 2 is an earlier claim and shows the
     * bottom layout with the expiry time. An empty end time hides the time, and the copy action
     * puts the code on the clipboard. A new dialog is built on every call.
     */
    @UiThread
    void showDialog(ForumBean.ForumGiftBean data, int what) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        myDialog = new MyDialog(this, R.style.MyDialog);
        myDialog.setContentView(R.layout.save_code_dialog);
        Button dialog_button_cancel = (Button) myDialog.findViewById(R.id.dialog_button_cancle);
        Button dialog_button_ok = (Button) myDialog.findViewById(R.id.dialog_button_ok);
        LinearLayout layoutTop = (LinearLayout) myDialog.findViewById(R.id.layoutTop);
        LinearLayout layoutBottom = (LinearLayout) myDialog.findViewById(R.id.layoutBottom);
        TextView tip_title = (TextView) myDialog.findViewById(R.id.tip_title);
        TextView saveCodeTv = (TextView) myDialog.findViewById(R.id.saveCodeTv);
        TextView saveCodeContent = (TextView) myDialog.findViewById(R.id.saveCodeContent);
        TextView dialog_time = (TextView) myDialog.findViewById(R.id.dialog_time);
        final String cdkCode = data.getCdk_code();
        long expired = 0L;
        if (StringUtils.isNotEmpty(data.getOem_end_time())) {
            expired = Long.parseLong(data.getOem_end_time());
        }
        switch (what) {
            case 1:
                layoutTop.setVisibility(View.VISIBLE);
                layoutBottom.setVisibility(View.GONE);
                tip_title.setText("领号成功");
                break;
            case 2:
                tip_title.setText("已领取");
                layoutTop.setVisibility(View.GONE);
                layoutBottom.setVisibility(View.VISIBLE);
                dialog_time.setText(com.lorrenia.mgps.Util.DateUtils.longToStrTime(expired));
                break;
        }
        saveCodeContent.setText(cdkCode);
        dialog_button_ok.setText("关闭");
        dialog_button_cancel.setText("下载游戏");
        dialog_button_cancel.setVisibility(View.GONE);
        if (StringUtils.isEmpty(data.getOem_end_time())) {
            dialog_time.setVisibility(View.GONE);
        }
        saveCodeTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                cmb.setText(cdkCode);
                ToastUtils.getInstance(view.getContext()).showToastSystem(cdkCode + "已复制到剪贴板");
            }
        });
        dialog_button_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (myDialog != null && myDialog.isShowing()) {
                    myDialog.dismiss();
                }
            }
        });
        if (myDialog != null && !myDialog.isShowing()) {
            myDialog.show();
        }
    }

    private LodingDialog dialog;

    /**
     * Receives the gift id from onReceiveCdk. A guest is sent to login; otherwise a reusable
     * loading dialog is shown and the code is claimed in the background.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            Context context = ForumActivity.this;
            if (!ForumUtil.isLogined(context)) {
                IntentUtil.getInstance().goMyAccountLoginActivity(context);
            } else {
                String oemId = (String) msg.obj;

                if (dialog == null) {
                    dialog = DialogUtil_.getInstance_(context).getLodingDialog(context);
                }
                if (dialog != null && !dialog.isShowing()) {
                    dialog.showdialog();
                }
                receveCdk(oemId);
            }
        }
    };

    private RpcClient rpcClient;

    boolean receivingCdk = false;

    /**
     * Success needs error 0 and a non-empty code; then the gift bean is updated and the claim
     * dialog opens. Every other outcome shows the failure text, and the loading dialog is closed
     * in the finally block.
     */
    @Background
    void receveCdk(String oemId) {
        if (NetWorkUtils.isNetworkConnected(this)) {
            if (!receivingCdk) { //go on
            } else { //ignore
                return;
            }
            try {
                String failMsg = "礼包码获取失败";
                String successMsg = "礼包码获取成功";
                OemRequestBean.ReceiveCdkRequestBean request = new OemRequestBean.ReceiveCdkRequestBean();
                AccountBean accountBean = ForumUtil.getAccountBeann(this);
                RequestBeanUtil.getInstance(this).getImei();
                int uid = 0;
                String token = "";
                if (ForumUtil.isLogined(this)) {
                    uid = accountBean.getUid();
                    token = accountBean.getToken();
                }
                request.setUid(uid + "");
                request.setOid(oemId);

                OemResponse<OemData.GiftGetCdkData> response = rpcOemClient.giftGetCdk(uid, token, oemId);
                if (response != null && response.getError() == 0) {
                    OemData.GiftGetCdkData data = response.getData();
                    if (data != null && StringUtils.isNotEmpty(data.getGift_cdk())) {
                        processReceiveCdk(oemId, data);
                        showToast(successMsg);
                    } else {
                        String errorMsg = "";
                        if (StringUtils.isEmpty(errorMsg)) {
                            errorMsg = failMsg;
                        }
                        showToast(errorMsg);
                    }
                } else {
                    showToast(failMsg);
                }

            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                receivingCdk = false;
                dismissLodingDialog();
            }
        } else {
            showToast(getString(R.string.net_connect_failed));
            dismissLodingDialog();
        }
    }

    @UiThread
    void dismissLodingDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * Uses the last gift tab in sourceData. The matching gift is marked as received with its code
     * and end time, and its remaining count drops by one, for example "5" to "4". The claim dialog
     * opens and the rows are rebuilt; exceptions are printed and ignored.
     */
    private void processReceiveCdk(String oemId, OemData.GiftGetCdkData data) {
        try {
            String cdkCode = data.getGift_cdk();
            DataBean dataBean = null;

            if (sourceData != null) {
                for (int i = 0; i < sourceData.size(); i++) {
                    if (sourceData.get(i).tabType.getTab_type().equals(ForumBean.ForumTabBean.Type.TAB_TYPE_GIFT.getName())) {
                        dataBean = sourceData.get(i);
                    }
                }
            }
            if (dataBean.data != null) {
                List<ForumBean.ForumGiftBean> oemOemBeanList = (List<ForumBean.ForumGiftBean>) dataBean.data;
                for (ForumBean.ForumGiftBean oemOemBean : oemOemBeanList) {
                    if (oemOemBean.getOem_id().equals(oemId)) {
                        String surplusCount = oemOemBean.getSurplus_count() + "";
                        if (StringUtils.isNotEmpty(surplusCount)) {
                            oemOemBean.setSurplus_count(surplusCount);
                        }
                        if (StringUtils.isNotEmpty(cdkCode)) {
                            oemOemBean.setReceive(true);
                            oemOemBean.setCdk_code(cdkCode);
                            oemOemBean.setSurplus_count((Integer.parseInt(surplusCount) - 1) + "");
                            oemOemBean.setOem_end_time(data.getEnd_time() + "");
                        }
                        showDialog(oemOemBean, 1);
                        break;
                    }
                }
                refreshDetail();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Looks in the last gift tab and returns null when there is no gift tab or no gift with this
     * id.
     */
    private ForumBean.ForumGiftBean getOemOemBeanById(String id) {
        ForumBean.ForumGiftBean ret = null;
        DataBean dataBean = null;
        if (sourceData != null) {
            for (int i = 0; i < sourceData.size(); i++) {
                if (sourceData.get(i).tabType.getTab_type().equals(ForumBean.ForumTabBean.Type.TAB_TYPE_GIFT.getName())) {
                    dataBean = sourceData.get(i);
                }
            }
        }
        if (dataBean != null && dataBean.data != null) {
            List<ForumBean.ForumGiftBean> oemOemBeanList = (List<ForumBean.ForumGiftBean>) dataBean.data;
            for (ForumBean.ForumGiftBean oemOemBean : oemOemBeanList) {
                if (oemOemBean.getOem_id().equals(id)) {
                    ret = oemOemBean;
                    break;
                }
            }
        }
        return ret;
    }

    private void refreshDetail() {
        notifyAdapterDataChanged();
    }

    /**
     * Uses rpcClient from afterViews. A flag of 1 with data keeps the first entry's ad, an empty
     * list clears it, and showTopAd draws the result. When offline, the toast and state 9 are
     * shown.
     */
    @Background
    void getWelcomeZoneData() {
        if (NetWorkUtils.isNetworkConnected(this)) {
            try {
                ForumBannerBean.ForumBannerRequestBean requestBean = ForumUtil.getForumZoneRequestBean(this, forum.getFid());
                ResultMainBean<List<ForumBannerBean.ForumAreaBannerMessagesData>> response = rpcClient.getCommunityZone(requestBean);
                if (response != null && response.getFlag() == 1 && response.getMessages() != null && response.getMessages().getData() != null) {
                    List<ForumBannerBean.ForumAreaBannerMessagesData> data = (List) response.getMessages().getData();
                    if (data != null && data.size() > 0) {
                        adBean = data.get(0).getAd();
                    } else {
                        adBean = null;
                    }
                    showTopAd();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            showToast(getString(R.string.net_connect_failed));
            changeLoadingState(9);
        }
    }

    private ForumBannerBean.ForumBannerDataBannerBean adBean;


    /**
     * Shown only when the first banner cell has a picture and ad_switch 1. Its height is 0.21 of
     * the display width, for example 1080 gives 226. A click opens the banner's target and sends a
     * statistic; otherwise the ad view is hidden.
     */
    @UiThread
    void showTopAd() {
        if (adBean != null && adBean.getBanner() != null && adBean.getBanner().size() > 0
                && StringUtils.isNotEmpty(((ForumBannerBean.ForumBannerDataBannerCellBean) adBean.getBanner().get(0)).getPic_remote())
                && ((ForumBannerBean.ForumBannerDataBannerCellBean) adBean.getBanner().get(0)).getAd_switch() == 1) {
            final String src = ((ForumBannerBean.ForumBannerDataBannerCellBean) adBean.getBanner().get(0)).getPic_remote();
            if (forumTopAd != null) {
                float ratio = 0.21f;
                ViewGroup.LayoutParams params = forumTopAd.getLayoutParams();
                if (params.height != (int) (DisplayUtils.getDisplayWidth() * ratio)) {
                    params.height = (int) (DisplayUtils.getDisplayWidth() * ratio);
                    forumTopAd.setLayoutParams(params);
                }
                ControllerListener controllerListener = new ControllerListener<ImageInfo>() {
                    @Override
                    public void onSubmit(String id, Object callerContext) {
                    }

                    @Override
                    public void onFinalImageSet(String id, ImageInfo imageInfo, Animatable animatable) {
                    }

                    @Override
                    public void onIntermediateImageSet(String id, ImageInfo imageInfo) {
                    }

                    @Override
                    public void onIntermediateImageFailed(String id, Throwable throwable) {
                    }

                    @Override
                    public void onFailure(String id, Throwable throwable) {
                    }

                    @Override
                    public void onRelease(String id) {
                    }
                };
                DraweeController draweeController = Fresco.newDraweeControllerBuilder()
                        .setControllerListener(controllerListener)
                        .setUri(MyImageLoader.makeUri(src))
                        .build();
                forumTopAd.setController(draweeController);

                final IntentDateBean intentDateBean = ForumUtil.getIntentDateBean((ForumBannerBean.ForumBannerDataBannerCellBean) adBean.getBanner().get(0));
                ExtBean extBean = new ExtBean();
                intentDateBean.setExtBean(extBean);
                forumTopAd.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Context context = v.getContext();
                        if (intentDateBean != null) {
                            IntentUtil.getInstance().intentActivity(context, intentDateBean);
                            StatFactory.getInstance(context).sendForumSubjectBanner("" + forum.getFid(), AccountUtil_.getInstance_(context).getUid());
                        }
                    }
                });
            }
        } else {
            if (forumTopAd != null) {
                if (forumTopAd.getVisibility() != View.GONE) {
                    forumTopAd.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Result code 1 with data carries the gift detail JSON under receivedOemDetail.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == 1 && data != null) {
            String receivedOemDetailStr = data.getStringExtra("receivedOemDetail");
            refreshOemDetail(receivedOemDetailStr);
        }
    }

    /**
     * Only a used gift changes anything. The matching gift in the first gift tab is marked as
     * received with its code, and rows are rebuilt only when the gift tab is selected.
     */
    private void refreshOemDetail(String s) {
        if (StringUtils.isEmpty(s)) {
            return;
        }
        OemBean.OemDetailBean oemDetailBean = JsonMapper.getInstance().fromJson(s, OemBean.OemDetailBean.class);
        if (oemDetailBean.getIs_used()) {
            for (int i = 0; sourceData != null && i < sourceData.size(); i++) {
                DataBean bean = sourceData.get(i);
                if (bean.tabType.getTab_type().equals(ForumBean.ForumTabBean.Type.TAB_TYPE_GIFT.getName())) {

                    List<ForumBean.ForumGiftBean> giftBeans = (List<ForumBean.ForumGiftBean>) bean.data;
                    for (int j = 0; giftBeans != null && j < giftBeans.size(); j++) {
                        ForumBean.ForumGiftBean giftBean = giftBeans.get(j);
                        if (giftBean.getOem_id().equals(oemDetailBean.getId())) {
                            giftBean.setReceive(true);
                            giftBean.setCdk_code(oemDetailBean.getGift_cdk());
                            if (getCurrentDataBean().tabType.getTab_type().equals(ForumBean.ForumTabBean.Type.TAB_TYPE_GIFT.getName())) {
                                notifyAdapterDataChanged();
                            }
                            return;
                        }
                    }
                    return;
                }
            }
        }
    }

    /**
     * Each dialog is created on first use and reused; onDestroy dismisses them.
     */
    MyDialog mSvipDialog = null;
    MyDialog mVipDialog = null;

    /**
     * Does nothing while the SVIP dialog is already showing.
     */
    @UiThread
    void showSvipDialog() {
        if (mSvipDialog != null) {
            if (mSvipDialog.isShowing())
                return;
        } else {
            mSvipDialog = DialogUtil_.getInstance_(this).showSvipDialog(this);
        }
        mSvipDialog.show();
    }

    private void dismissSvipDialog() {
        if (mSvipDialog != null && mSvipDialog.isShowing()) {
            mSvipDialog.dismiss();
        }
    }

    /**
     * Does nothing while the VIP dialog is already showing.
     */
    @UiThread
    void showVipDialog() {
        if (mVipDialog != null) {
            if (mVipDialog.isShowing())
                return;
        } else {
            mVipDialog = DialogUtil_.getInstance_(this).showVipDialog(this);
        }
        mVipDialog.show();
    }

    private void dismissVipDialog() {
        if (mVipDialog != null && mVipDialog.isShowing()) {
            mVipDialog.dismiss();
        }
    }

}
