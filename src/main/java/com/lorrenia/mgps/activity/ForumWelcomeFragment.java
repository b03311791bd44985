/*
 * Shows the forum welcome list (banner ad blocks, a followed or recommended forum section, then
 * paged posts), first from cached ForumTable rows and then from the server. afterViews wires the
 * views and calls loading, which queues the cache load and then the server load on one serial
 * background executor. Each loader stores its results in the shared volatile lists through
 * @UiThread updaters, and notifyAdapterDataChanged rebuilds listData as ViewBean rows for the
 * adapter. changeLoadingState ORs failure bits together to choose between the list and an error
 * view. Row callbacks drive follow, praise, delete and video playback, and the player position
 * goes to the host activity through FragmentCallBack.
 */
package com.lorrenia.mgps.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableStringBuilder;
import android.util.Log;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.lorrenia.android.app.common.manager.DialogManager;
import com.lorrenia.android.app.common.utils.NetWorkUtils;
import com.lorrenia.android.app.common.view.RoundImageView;
import com.lorrenia.android.app.mgsim.R;
import com.lorrenia.mgps.Util.AccountUtil_;
import com.lorrenia.mgps.Util.DialogUtil_;
import com.lorrenia.mgps.Util.ForumUtil;
import com.lorrenia.mgps.Util.ImageHandler;
import com.lorrenia.mgps.Util.IntentUtil;
import com.lorrenia.mgps.Util.RequestBeanUtil;
import com.lorrenia.mgps.Util.StringUtils;
import com.lorrenia.mgps.Util.ToastUtils;
import com.lorrenia.mgps.adapter.ForumWelcomeAdapter;
import com.lorrenia.mgps.adapter.ForumWelcomeAdapter.ForumPostsOnClickListener;
import com.lorrenia.mgps.adapter.ForumWelcomeAdapter.ViewBean;
import com.lorrenia.mgps.adapter.ForumWelcomeAdapter.ViewBean.PostFooter;
import com.lorrenia.mgps.adapter.ForumWelcomeAdapter.ViewBean.PostImageThumbnail;
import com.lorrenia.mgps.adapter.ForumWelcomeAdapter.ViewBean.PostMessage;
import com.lorrenia.mgps.adapter.ForumWelcomeAdapter.ViewBean.PostVideoThumbnail;
import com.lorrenia.mgps.adapter.ForumWelcomeAdapter.ViewType;
import com.lorrenia.mgps.customview.ForumExtFuncPopWindow;
import com.lorrenia.mgps.customview.ForumExtFuncPopWindow_;
import com.lorrenia.mgps.customview.ForumLoadingView;
import com.lorrenia.mgps.customview.IXListViewLoadMore;
import com.lorrenia.mgps.customview.IXListViewRefreshListener;
import com.lorrenia.mgps.customview.MyDialog;
import com.lorrenia.mgps.customview.XListView2;
import com.lorrenia.mgps.db.manager.ForumTableManager;
import com.lorrenia.mgps.db.tables.ForumTable;
import com.lorrenia.mgps.dialog.ForumDialog;
import com.lorrenia.mgps.dto.AccountBean;
import com.lorrenia.mgps.dto.AccountResultMainBean;
import com.lorrenia.mgps.dto.AccountTokenSuccess;
import com.lorrenia.mgps.dto.CheckTokenRequestBean;
import com.lorrenia.mgps.dto.ForumBannerBean;
import com.lorrenia.mgps.dto.ForumBannerBean.ForumBannerMessagesData;
import com.lorrenia.mgps.dto.ForumBean;
import com.lorrenia.mgps.dto.ForumBean.ForumEvent;
import com.lorrenia.mgps.dto.ForumBean.ForumPostsBean;
import com.lorrenia.mgps.dto.ForumBean.ForumPostsBean.ResBean;
import com.lorrenia.mgps.dto.ForumBean.ForumProfilePostUserInfoBean;
import com.lorrenia.mgps.dto.ForumData;
import com.lorrenia.mgps.dto.ForumData.ForumForumFollowData;
import com.lorrenia.mgps.dto.ForumData.ForumForumWelcomeData;
import com.lorrenia.mgps.dto.ForumData.ForumForumWelcomePostsData;
import com.lorrenia.mgps.dto.ForumData.ForumPostsDeleteData;
import com.lorrenia.mgps.dto.ForumData.ForumProfilePostsData;
import com.lorrenia.mgps.dto.ForumRequestBean;
import com.lorrenia.mgps.dto.ForumRequestBean.ForumFollowRequestBean;
import com.lorrenia.mgps.dto.ForumResponse;
import com.lorrenia.mgps.pref.FragmentCallBack;
import com.lorrenia.mgps.pref.PrefDef_;
import com.lorrenia.mgps.rpc.RpcAccountClient;
import com.lorrenia.mgps.rpc.RpcClient;
import com.lorrenia.mgps.rpc.RpcForumClient;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.Receiver;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.res.StringRes;
import org.androidannotations.annotations.rest.RestService;
import org.androidannotations.annotations.sharedpreferences.Pref;

@EFragment(R.layout.mg_forum_welcome_fragment)
public class ForumWelcomeFragment extends ImageHandler.AdFragment implements AbsListView.OnScrollListener {
    /**
     * Injected from the layout, but initViews reassigns actionbarLayout, back_image,
     * myProfileMessage, profileMessageFlag and profileMessageFlagNoNum from the host activity's
     * window. After afterViews these fields hold the views found there.
     */
    @ViewById
    RelativeLayout actionbarLayout;
    @ViewById
    ImageView back_image;
    @ViewById
    RelativeLayout myProfileMessage;
    @ViewById
    RelativeLayout refresh;
    /**
     * Spun by startRefreshAnim during a refresh started by refresh(); mHandler clears the
     * animation when the list indicators stop.
     */
    @ViewById
    ImageView refreshImg;
    @ViewById
    TextView profileMessageFlag;
    @ViewById
    TextView profileMessageFlagNoNum;
    /**
     * Not injected: initViews assigns these two from the activity window, so they are null until
     * afterViews has run.
     */
    TextView forum_title_center;
    RelativeLayout search;
    /**
     * Full-screen state view driven only by changeLoadingState, which also gives it the reload
     * listener.
     */
    @ViewById
    ForumLoadingView loadingView;
    /**
     * Pull-to-refresh list with a load-more footer; its indicators are stopped through mHandler so
     * that stopping always happens on the handler's thread.
     */
    @ViewById
    XListView2 forum_posts_list;
    /**
     * Messages for serverConnectionException and netWorkException, looked up by resource name.
     */
    @StringRes(resName = "net_excption")
    String netExcption;
    @StringRes(resName = "connect_server_excption")
    String netConnectException;
    @RestService
    RpcClient rpcClient;
    @RestService
    RpcAccountClient rpcAccountClient;
    @RestService
    RpcForumClient rpcForumClient;
    @Pref
    PrefDef_ prefDef;
    /**
     * Kept in a field so refresh() can run the same reload path as a pull gesture on the list.
     */
    IXListViewRefreshListener listViewRefreshListener;
    private final String TAG = ForumWelcomeFragment.class.getSimpleName();
    /**
     * The forum section first shows MY_FORUM_SHOW_THRESHOLD_DEFAULT forums. Each expand adds
     * MY_FORUM_SHOW_SPLIT_NUMBER, and the section builders then round the count to a multiple of
     * the split number.
     */
    private final int MY_FORUM_SHOW_SPLIT_NUMBER = 4;
    private final int MY_FORUM_SHOW_THRESHOLD_DEFAULT = 2;
    volatile List<ViewBean> listData;
    volatile List<ForumBean.ForumPostsBean> forumPosts;
    /**
     * midAdBean becomes the block placed after the first three posts, topAdBean the block at the
     * head of the list, and adBean the hideable block, which needs at least three entries. All
     * three are filled in place from the banner response or its cached copy, never replaced.
     */
    volatile ForumBean.ForumWelcomeAdBean midAdBean;
    volatile ForumBean.ForumWelcomeAdBean topAdBean;
    volatile ForumBean.ForumWelcomeAdBean adBean;
    /**
     * Created on first use and reused by showUnFollowPrompt for every unfollow confirmation.
     */
    private ForumDialog forumDialog;

    @AfterViews
    void afterViews() {
        // context must be set first: initViews casts it to Activity to reach the window, and every
        // loader and helper reads it.
        context = getActivity();
        initViews();
        loading();
    }

    /**
     * Reset to the default by the pull-refresh listener and grown by onShowMyForumMore.
     * setMyForumViewData and setRecommandForumViewData normalize and clamp it on every rebuild, so
     * it also records how many forums are currently shown.
     */
    private int myForumShownCount = MY_FORUM_SHOW_THRESHOLD_DEFAULT;
    private Context context;
    /**
     * myForums holds the followed forums. It decides whether the followed section or the
     * recommended section is shown, and alreadyFollowed reads it to answer follow-state questions.
     */
    private volatile List<ForumBean> myForums;
    private volatile List<ForumBean.ForumTopicBean> topicBeans;
    private volatile List<ForumBean> recommandForums;
    private volatile List<ForumBean> hotForums;

    final private int HOT_FORUM_POSITIOIN = 10;
    /**
     * Number of posts placed before the mid ad block. It is also the post count above which
     * notifyAdapterDataChanged switches from the short layout to the split layout.
     */
    private final int POSITION_FORUM_TOP_BLOCK = 3;

    @Override
    public void onStart() {
        super.onStart();

    }

    /**
     * Order matters: loginStateValid may trigger a full refresh when the login state changed while
     * away. timeRefreshData reloads stale data. checkAndGoForumActivity then completes a
     * navigation that was deferred until after login.
     */
    @Override
    public void onResume() {
        super.onResume();
        loginStateValid();
        timeRefreshData();
        checkAndGoForumActivity();
        refreshCheckInIcon();
    }

    /**
     * Result codes 1 and 2 are handled the same way. The followedForums extra is parsed and
     * replaces the followed forum list. A missing Intent or an unparsable extra throws, and the
     * catch only prints the trace, so the list stays unchanged.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        try {
            if (resultCode == 1) {
                String followedForumsStr = data.getStringExtra("followedForums");
                List<ForumBean> forumList = ForumUtil.convert2ForumBeanList(followedForumsStr);
                refreshFollowedForums(forumList);
            } else if (resultCode == 2) {
                String followedForumsStr = data.getStringExtra("followedForums");
                List<ForumBean> forumList = ForumUtil.convert2ForumBeanList(followedForumsStr);
                refreshFollowedForums(forumList);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);


    }

    /**
     * Configures the action bar views in the host window, creates the shared collections and the
     * adapter, and installs the pull-refresh, load-more, scroll and touch handlers. It must finish
     * before any loader runs, because the rebuild code dereferences these collections without null
     * checks.
     */
    private void initViews() {

        // The action bar views are looked up through the activity window rather than the fragment
        // view, so they resolve against the whole activity hierarchy.
        Window window = ((Activity) context).getWindow();

        actionbarLayout = (RelativeLayout) window.findViewById(R.id.actionbarLayout);
        back_image = (ImageView) window.findViewById(R.id.back_image);
        forum_title_center = (TextView) window.findViewById(R.id.forum_title_center);
        myProfileMessage = (RelativeLayout) window.findViewById(R.id.myProfileMessage);
        search = (RelativeLayout) window.findViewById(R.id.search);
        profileMessageFlag = (TextView) window.findViewById(R.id.profileMessageFlag);
        profileMessageFlagNoNum = (TextView) window.findViewById(R.id.profileMessageFlagNoNum);

        // Start state: no back arrow, a visible title and search entry, and the message entry and
        // both unread badges hidden.
        back_image.setVisibility(View.GONE);
        forum_title_center.setVisibility(View.VISIBLE);
        profileMessageFlagNoNum.setVisibility(View.GONE);
        profileMessageFlag.setVisibility(View.GONE);

        myProfileMessage.setVisibility(View.GONE);
        search.setVisibility(View.VISIBLE);

        search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ForumUtil.goForumSearchHintActivity(v.getContext());

            }
        });

        myProfileMessage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                myProfileMessage();
            }
        });

        LayoutInflater inflater = LayoutInflater.from(getActivity());
        inflater.inflate(R.layout.mg_forum_welcome_header, null);

        // Every shared collection and ad holder starts empty rather than null.
        // notifyAdapterDataChanged calls forumPosts.size() directly, and the banner loaders call
        // setters on the ad holders in place.
        myForums = new ArrayList<ForumBean>();
        recommandForums = new ArrayList<ForumBean>();
        hotForums = new ArrayList<ForumBean>();
        forumPosts = new ArrayList<ForumBean.ForumPostsBean>();
        midAdBean = new ForumBean.ForumWelcomeAdBean();
        topAdBean = new ForumBean.ForumWelcomeAdBean();
        adBean = new ForumBean.ForumWelcomeAdBean();

        // The mid block is tagged with position 3, matching where notifyAdapterDataChanged inserts
        // it.
        midAdBean.setPosition(POSITION_FORUM_TOP_BLOCK);

        listData = new ArrayList<ViewBean>();

        // One adapter lives for the whole fragment; notifyAdapter gives it the rebuilt listData
        // each time.
        newAdapter = new ForumWelcomeAdapter(getActivity());

        newAdapter.setForumPostsOnClickListener(mForumPostsOnClickListener);
        forum_posts_list.setPreLoadCount(ForumUtil.preloadCount);
        forum_posts_list.setAdapter(newAdapter);

        // Runs when the footer asks for more posts. Offline, it toasts and stops the indicators at
        // once.
        forum_posts_list.setPullLoadEnable(new IXListViewLoadMore() {
            @Override
            public void onLoadMore() {
                if (!NetWorkUtils.isNetworkConnected(context)) {
                    showToast(ForumWelcomeFragment.this.getString(R.string.net_connect_failed));
                    stopXlistRefreshAndLoadMore();
                    return;
                }
                // getWelcomePostsData is @Background, so this returns immediately. The loadingPage
                // check below therefore sees the value left by earlier requests: -1 means an
                // earlier page came back empty, so the footer is stopped without waiting.
                getWelcomePostsData(pageCount + 1);
                if (loadingPage == -1) {
                    stopXlistRefreshAndLoadMore();
                }
            }

        });
        // Pull-to-refresh reloads everything from page 1.
        listViewRefreshListener = new IXListViewRefreshListener() {
            @Override
            public void onRefresh() {
                if (!NetWorkUtils.isNetworkConnected(context)) {
                    showToast(ForumWelcomeFragment.this.getString(R.string.net_connect_failed));
                    stopXlistRefreshAndLoadMore();
                    return;
                }
                // Collapses the forum section back to its default size on every refresh.
                myForumShownCount = MY_FORUM_SHOW_THRESHOLD_DEFAULT;
                // Clears the -1 end-of-data marker. Otherwise getWelcomePostsData(1) would be
                // refused and only stop the indicators.
                loadingPage = 0;
                loadSrvData();
            }

        };
        forum_posts_list.setPullRefreshEnable(listViewRefreshListener);
        forum_posts_list.setOnScrollListener(this);

        // The load-more footer stays hidden until the first server page has been handled;
        // getWelcomePostsData shows it again in its finally block for page 1.
        hidePullLoad();


        // Feeds touches to mGestureDetector so that a fling pauses Fresco image loading;
        // onScrollStateChanged resumes it when scrolling stops.
        forum_posts_list.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                mGestureDetector.onTouchEvent(event);
                // Returning false leaves the touch unconsumed, so the list still scrolls and
                // handles pulls.
                return false;
            }
        });

    }

    /**
     * Starts a full load. The cache load and the server load share the serial executor "loading",
     * so server results always arrive after the cached ones.
     */
    private void loading() {
        // The full-screen loading state is shown only when there are no posts, no entries in any
        // of the three ad holders and no hot forums. A reload over existing content keeps that
        // content visible.
        if ((forumPosts == null || forumPosts.size() == 0)
                && (midAdBean == null || midAdBean.getAdBeans() == null || midAdBean.getAdBeans().size() == 0)
                && (topAdBean == null || topAdBean.getAdBeans() == null || topAdBean.getAdBeans().size() == 0)
                && (adBean == null || adBean.getAdBeans() == null || adBean.getAdBeans().size() == 0)
                && (hotForums == null || hotForums.size() == 0)) {
            changeLoadingState(LOADING);
        }
        loadDBData();
        // Offline, the network-failure flag is added. Combined with cache failures, this makes
        // changeLoadingState show the error view.
        if (NetWorkUtils.isNetworkConnected(context)) {
            loadSrvData();
        } else {
            showToast(getString(R.string.net_connect_failed));
            changeLoadingState(LOADING_NETWORK_FAILED);
        }
    }

    /**
     * Loads all three cached sections, then rebuilds the list.
     */
    @Background(serial = "loading")
    void loadDBData() {
        loadDBForumWelcomeBannerData();
        loadDBForumWelcomeData();
        // This call is queued separately because the method is itself @Background. Its posts
        // arrive later through updatePosts, which triggers a second rebuild.
        loadDBForumWelcomePostsData();
        notifyAdapterDataChanged();
    }

    /**
     * -1 while no video is playing; otherwise the listData index of the playing video row, set by
     * onPlayVideo.
     */
    private int currentPlayPosition = -1;

    /**
     * Restores the three ad holders from the cached banner row. An empty cache, a parse result of
     * null or any exception adds the cache-banner failure bit.
     */
    private void loadDBForumWelcomeBannerData() {
        try {
            ForumTable table = ForumTableManager.getInstance().getByType(ForumEvent.ForumWelcomeBanner);
            if (StringUtils.isEmpty(table.getArgs1())) {
                changeLoadingState(LOADING_DB_BANNER_FAILED);
            } else {
                ForumBannerBean.ForumBannerMessagesData messagesDate = ForumUtil.convert2ForumForumWelcomeBannerData(table.getArgs1());
                String adTitle = "";
                String adSubTitle = "";
                if (messagesDate != null) {
                    // Each group contributes only the banner list of its first element. The top
                    // group feeds midAdBean and the mid group feeds topAdBean, the same mapping
                    // getWelcomeBannerData uses.
                    List<ForumBannerBean.ForumBannerDataBannerCellBean> midBannerBeanRes =
                            (messagesDate.getTop() == null || messagesDate.getTop().size() == 0) ? null : messagesDate.getTop().get(0).getBanner();
                    List<ForumBannerBean.ForumBannerDataBannerCellBean> topBannerBeanRes =
                            (messagesDate.getMid() == null || messagesDate.getMid().size() == 0) ? null : messagesDate.getMid().get(0).getBanner();

                    List<ForumBannerBean.ForumBannerDataBannerCellBean> adBannerBeanRes =
                            (messagesDate.getAd() == null || messagesDate.getAd().size() == 0) ? null : messagesDate.getAd().get(0).getBanner();

                    // The ad group also carries the title and subtitle shown with the hideable
                    // block. These stay empty strings when the group is absent.
                    if (messagesDate.getAd() != null && messagesDate.getAd().size() != 0) {
                        ForumBannerBean.ForumBannerDataBannerBean bean = messagesDate.getAd().get(0);
                        adBannerBeanRes = bean.getBanner();
                        adTitle = bean.getTitle();
                        adSubTitle = bean.getSub_title();
                    }
                    adBean.setAdBeans(adBannerBeanRes);
                    adBean.setTitle(adTitle);
                    adBean.setSub_title(adSubTitle);
                    topAdBean.setAdBeans(topBannerBeanRes);
                    midAdBean.setAdBeans(midBannerBeanRes);
                    // Any successful cache section is enough to switch the state view to the list.
                    changeLoadingState(LOADING_SUCCESS);
                } else {
                    changeLoadingState(LOADING_DB_BANNER_FAILED);
                }
            }
        } catch (Exception e) {
            changeLoadingState(LOADING_DB_BANNER_FAILED);
            e.printStackTrace();
        }
    }

    /**
     * Restores the hot, followed, topic and recommended forum lists from the cached welcome row.
     * It runs on the loadDBData thread, while the update calls post their work to the UI thread.
     */
    void loadDBForumWelcomeData() {
        try {
            ForumTable table = ForumTableManager.getInstance().getByType(ForumEvent.ForumWelcome);
            if (StringUtils.isEmpty(table.getArgs1())) {
                changeLoadingState(LOADING_DB_HEADER_FAILED);
            } else {
                ForumForumWelcomeData welcomeData = ForumUtil.convert2ForumForumWelcomeData(table.getArgs1());
                if (welcomeData != null) {
                    List<ForumBean> _hotList = welcomeData.getHot_list();
                    List<ForumBean> _myForumList = welcomeData.getMember_list();
                    List<ForumBean> _recommandForumList = welcomeData.getRecommend_list();
                    List<ForumBean.ForumTopicBean> _topicList = welcomeData.getTopic_list();
                    welcomeData.isSign_in_status();

                    // The updaters differ on empty input: updateHotForum and updateTopicList keep
                    // old data, while updateMyForum and updateRecommandForum clear their lists.
                    updateHotForum(_hotList);
                    updateMyForum(_myForumList);

                    updateTopicList(_topicList);
                    updateRecommandForum(_recommandForumList);
                    changeLoadingState(LOADING_SUCCESS);
                } else {
                    changeLoadingState(LOADING_DB_HEADER_FAILED);
                }
            }
        } catch (Exception e) {
            changeLoadingState(LOADING_DB_HEADER_FAILED);
            e.printStackTrace();
        }
    }

    /**
     * Restores the cached first page of posts. Only page 1 is ever saved, by
     * saveForumWelcomePostsData.
     */
    @Background
    void loadDBForumWelcomePostsData() {
        try {
            ForumTable table = ForumTableManager.getInstance().getByType(ForumEvent.ForumWelcomePosts);
            if (StringUtils.isEmpty(table.getArgs1())) {
                changeLoadingState(LOADING_DB_POSTS_FAILED);
                return;
            }
            ForumForumWelcomePostsData postsData = ForumUtil.convert2ForumForumWelcomePostsData(table.getArgs1());
            List<ForumBean.ForumPostsBean> _postList = null;
            if (postsData != null) {
                _postList = postsData.getPosts_list();
            }
            // An empty cached list counts as a failure, so a first launch offline reaches the
            // network-failure view.
            if (_postList == null || _postList.size() == 0) {
                changeLoadingState(LOADING_DB_POSTS_FAILED);
            } else {
                // Estimates how many pages the cached posts span. For example, with a limit of 10,
                // 25 posts give ceil(2.5) = 3 and 8 posts give 1. Only page 1 clears existing
                // posts in updatePosts; any other value appends.
                pageCount = (int) Math.ceil(1f * _postList.size() / ForumUtil.limit);
                updatePosts(_postList, pageCount);
                changeLoadingState(LOADING_SUCCESS);
            }

        } catch (Exception e) {
            changeLoadingState(LOADING_DB_POSTS_FAILED);
            e.printStackTrace();
        }
    }

    @Background(serial = "loading")
    void loadSrvData() {
        try {
            if (NetWorkUtils.isNetworkConnected(context)) {
                getWelcomeBannerData();
                getWelcomeHeaderData();
                getWelcomePostsData(1);
            } else {
                showToast(getString(R.string.net_connect_failed));
                changeLoadingState(LOADING_NETWORK_FAILED);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fetches the hot, followed, topic and recommended forum lists. When an account exists, the
     * account's uid and token go with the device id.
     */
    @Background
    void getWelcomeHeaderData() {
        if (NetWorkUtils.isNetworkConnected(context)) {
            try {
                ForumForumWelcomeData forumWelcomeData = null;
                AccountUtil_ accountUtil = AccountUtil_.getInstance_(context);
                AccountBean accountBean = accountUtil.getAccountData();
                ForumResponse<ForumForumWelcomeData> responseForum;
                // With no stored account, the request carries only the device id.
                if (accountBean == null) {
                    responseForum = rpcForumClient.getForumWelcomeData(RequestBeanUtil.getInstance(context).
                            getImei());
                } else {
                    responseForum = rpcForumClient.getForumWelcomeData(accountBean.getUid(), accountBean.getToken(),
                            RequestBeanUtil.getInstance(context).getImei());
                }
                if (responseForum != null) {
                    forumWelcomeData = responseForum.getData();
                }
                if (forumWelcomeData != null) {
                    List<ForumBean> _hotList = forumWelcomeData.getHot_list();
                    List<ForumBean> _myForumList = forumWelcomeData.getMember_list();
                    List<ForumBean> _recommandForumList = forumWelcomeData.getRecommend_list();
                    List<ForumBean.ForumTopicBean> _topicList = forumWelcomeData.getTopic_list();
                    forumWelcomeData.isSign_in_status();

                    // The response is cached before the lists are updated, so
                    // loadDBForumWelcomeData can restore the same data next time.
                    saveForumWelcomeData(forumWelcomeData);

                    updateHotForum(_hotList);
                    updateMyForum(_myForumList);
                    updateTopicList(_topicList);
                    updateRecommandForum(_recommandForumList);
                    // The updates above run on the UI thread; the rows are rebuilt after them.
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            notifyAdapterDataChanged();
                        }
                    });
                }
                // Reached even when the response or its data is null. Only an exception marks the
                // server header as failed.
                changeLoadingState(LOADING_SUCCESS);
            } catch (Exception e) {

                changeLoadingState(LOADING_SRV_HEADER_FAILED);
                e.printStackTrace();
            }
        } else {
            showToast(getString(R.string.net_connect_failed));
            changeLoadingState(LOADING_NETWORK_FAILED);
        }

    }

    /**
     * pageCount is the last page of posts that returned data. loadingPage is the page in flight: 0
     * when idle, and -1 after an empty page, which blocks later pages until a refresh resets it.
     */
    private int pageCount = 0;
    private int loadingPage = 0;


    /**
     * Loads one page of posts. Page 1 replaces the list and is cached; later pages append. Every
     * finished request stops the list indicators.
     */
    @Background
    void getWelcomePostsData(int page) {
        Log.d(TAG, "method getWelcomePostsData() called.");
        if (NetWorkUtils.isNetworkConnected(context)) {
            // A request for the page already in flight is dropped silently. For example, two
            // load-more events for page 3 before the first returns produce one request.
            if (page != loadingPage) {
                // After an empty page, requests for any other page only stop the indicators. The
                // refresh listener and timeRefreshData set loadingPage to 0 before reloading.
                if (loadingPage == -1) {
                    stopXlistRefreshAndLoadMore();
                    return;
                } else {
                    loadingPage = page;
                    try {
                        ForumForumWelcomePostsData postsData = null;
                        ForumResponse<ForumForumWelcomePostsData> responseForum;
                        // showMoreLoading has no effect in this class.
                        if (page > 1) {
                            showMoreLoading();
                        }
                        // The uid and token variant is chosen by ForumUtil.isLogined, and the
                        // account bean it reads comes from ForumUtil.getAccountBeann.
                        AccountBean accountBean = ForumUtil.getAccountBeann(context);
                        if (ForumUtil.isLogined(context)) {
                            responseForum = rpcForumClient.getForumWelcomePostsData(page, ForumUtil.limit, accountBean.getUid(),
                                    accountBean.getToken(), RequestBeanUtil.getInstance(context).getImei());
                        } else {
                            responseForum = rpcForumClient.getForumWelcomePostsData(page, ForumUtil.limit, RequestBeanUtil.
                                    getInstance(context).getImei());
                        }
                        // A null response first resets loadingPage to 0. postsData stays null, so
                        // the empty-list branch below then sets it to -1, and a null response also
                        // ends paging.
                        if (responseForum != null) {
                            postsData = responseForum.getData();
                        } else {
                            loadingPage = 0;
                        }
                        List<ForumBean.ForumPostsBean> _postList = null;
                        if (postsData != null) {
                            _postList = postsData.getPosts_list();
                        }
                        // An empty or missing list marks the end of the posts and switches the
                        // footer to its no-more state.
                        if (_postList == null || _postList.size() == 0) {
                            loadingPage = -1;
                            setXListNoMore();
                        } else {
                            // pageCount moves only on a page that returned posts. The next
                            // load-more asks for pageCount + 1.
                            pageCount = page;
                            if (page == 1) {
                                saveForumWelcomePostsData(postsData);
                            }
                            updatePosts(_postList, page);
                        }
                        changeLoadingState(LOADING_SUCCESS);
                    } catch (Exception e) {
                        changeLoadingState(LOADING_SRV_POSTS_FAILED);
                        e.printStackTrace();
                    } finally {
                        // Clears the in-flight page so the next load-more can go ahead. The -1 end
                        // marker is kept.
                        if (loadingPage != -1) {
                            loadingPage = 0;
                        }
                        // The footer is revealed after the first page, whether it succeeded or
                        // failed.
                        if (page == 1) {
                            showPullLoad();
                        }
                        stopXlistRefreshAndLoadMore();
                    }
                }
            }
        } else {
            showToast(getString(R.string.net_connect_failed));
            changeLoadingState(LOADING_NETWORK_FAILED);
            stopXlistRefreshAndLoadMore();
        }
    }

    @UiThread
    void stopLoadMore() {
        forum_posts_list.stopLoadMore();
    }

    @UiThread
    void setXListNoMore() {
        forum_posts_list.setNoMore();
    }

    /**
     * Handler() with no Looper argument binds to the Looper of the thread that creates the
     * fragment. Every message is handled the same way, whatever its what value. Runnables posted
     * with post() run without reaching handleMessage.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            forum_posts_list.stopRefresh();
            forum_posts_list.stopLoadMore();
            // Re-applies the no-more footer, because stopLoadMore is called just before it.
            if (loadingPage == -1) {
                forum_posts_list.setNoMore();
            }
            stopRefreshAnim();
        }
    };

    /**
     * While the pull header is showing, the stop is delayed by 2 * 1000 = 2000 ms, so the refresh
     * header stays up for two seconds before collapsing. Otherwise it stops at once.
     */
    @UiThread
    void stopXlistRefreshAndLoadMore() {
        if (forum_posts_list.isRefreshing()) {
            mHandler.sendEmptyMessageDelayed(0, 2 * 1000);
        } else {
            mHandler.sendEmptyMessage(0);
        }
    }

    /**
     * Caches the banner data under the ForumWelcomeBanner type. The row time is in seconds
     * (milliseconds / 1000), and timeRefreshData multiplies it back.
     */
    private void saveForumWelcomeBannerData(ForumBannerMessagesData data) {
        String arg = ForumUtil.convert(data);
        ForumTable table = new ForumTable();
        table.setType(ForumEvent.ForumWelcomeBanner.name());
        table.setArgs1(arg);
        table.setTime(String.valueOf(System.currentTimeMillis() / 1000));
        ForumTableManager.getInstance().updateByTable(table);
    }

    /**
     * Caches the welcome header data under the ForumWelcome type with a seconds timestamp.
     */
    private void saveForumWelcomeData(ForumForumWelcomeData welcomeData) {
        String arg = ForumUtil.convert(welcomeData);
        ForumTable table = new ForumTable();
        table.setType(ForumEvent.ForumWelcome.name());
        table.setArgs1(arg);
        table.setTime(String.valueOf(System.currentTimeMillis() / 1000));
        ForumTableManager.getInstance().updateByTable(table);
    }

    private void saveForumWelcomePostsData(ForumForumWelcomePostsData postsData) {
        // Only page 1 is saved, and not when empty, so the cached row keeps the last first page.
        if (postsData == null || postsData.getPosts_list() == null || postsData.getPosts_list().size() == 0) {
            return;
        }
        String arg = ForumUtil.convert(postsData);
        ForumTable table = new ForumTable();
        table.setType(ForumEvent.ForumWelcomePosts.name());
        table.setArgs1(arg);
        table.setTime(String.valueOf(System.currentTimeMillis() / 1000));
        ForumTableManager.getInstance().updateByTable(table);
    }

    /**
     * Rebuilds listData from scratch on every call: the optional top ad block, the my-forum or
     * recommended section, the hideable ad block, then the posts. It runs on the UI thread, which
     * reads listData, even when a background loader calls it.
     */
    @UiThread
    synchronized void notifyAdapterDataChanged() {
        // A top block row is built in every case but added only when topAdBean has entries. Either
        // way listData starts empty, so each call is a full rebuild.
        ViewBean topBlockBean = new ViewBean(ViewType.TOP_BLOCK, new ViewBean.AdBlock());
        if (topAdBean != null) {
            topBlockBean = new ViewBean(ViewType.TOP_BLOCK, new ViewBean.AdBlock(topAdBean));
        }
        if (topAdBean != null && topAdBean.getAdBeans() != null && topAdBean.getAdBeans().size() != 0) {
            listData.clear();
            listData.add(topBlockBean);
        } else {
            if (listData.contains(topBlockBean)) {
                listData.remove(topBlockBean);
            }
            listData.clear();
        }
        // Logged in with at least one followed forum gives the followed section; otherwise the
        // recommended section is built, sized by the same myForumShownCount.
        if (ForumUtil.isLogined(context) && (myForums != null && myForums.size() > 0)) {
            processMyForum();
        } else {
            processRecommandForum();
        }

        // The hideable ad block always sits between the forum section and the first post.
        setHideableAdViewData();


        // With three posts or fewer, all posts come first and the mid block follows them, if it
        // has entries.
        if (forumPosts.size() <= POSITION_FORUM_TOP_BLOCK) {
            setPostViewsData(forumPosts);
            setForumTopicViewData();
        } else {
            int itemSize = forumPosts.size();
            int adSize = 0;
            // These two slices give posts at indices 0 and 1, then the post at index 2. So the
            // first three posts precede the mid block, just as in the short layout.
            setPostViewsData(forumPosts.subList(0, POSITION_FORUM_TOP_BLOCK - 1));
            if (adSize > 0) {
                setBaiduAdViewData(0);
            }
            setPostViewsData(forumPosts.subList(POSITION_FORUM_TOP_BLOCK - 1, POSITION_FORUM_TOP_BLOCK));
            setForumTopicViewData();
            boolean hideTopicDivider = false;
            // When a mid block is actually shown, the first post after it is flagged to hide its
            // header.
            if (midAdBean != null && (midAdBean.getAdBeans() != null && midAdBean.getAdBeans().size() != 0)) {
                hideTopicDivider = true;
            }
            if (adSize >= 2) {
                if (itemSize > POSITION_FORUM_TOP_BLOCK * 2) {
                    setPostViewsData(forumPosts.subList(POSITION_FORUM_TOP_BLOCK, (POSITION_FORUM_TOP_BLOCK) * 2), hideTopicDivider ? 0 : -1);
                } else {
                    setPostViewsData(forumPosts.subList(POSITION_FORUM_TOP_BLOCK, forumPosts.size()), hideTopicDivider ? 0 : -1);
                }
                int adShowPosition = POSITION_FORUM_TOP_BLOCK * 2;
                for (int i = 1; i < adSize; i++) {
                    if (adSize > i) {
                        setBaiduAdViewData(i);
                    }
                    if (itemSize < adShowPosition) {
                        break;
                    }
                    if (itemSize > adShowPosition + 5) {
                        setPostViewsData(forumPosts.subList(adShowPosition, adShowPosition + 5));
                    } else {
                        setPostViewsData(forumPosts.subList(adShowPosition, forumPosts.size()));
                    }

                    adShowPosition = adShowPosition + 5;
                }
                if (itemSize > adShowPosition) {
                    setPostViewsData(forumPosts.subList(adShowPosition, forumPosts.size()));
                }
            } else {
                // The rest of the posts follow from index 3. Index 0 in the hide list refers to
                // the first post of this slice, so with 7 posts and a visible mid block, post 3
                // gets hideHeader true and posts 4 to 6 do not. The value -1 matches no index.
                setPostViewsData(forumPosts.subList(POSITION_FORUM_TOP_BLOCK, forumPosts.size()), hideTopicDivider ? 0 : -1);
            }
        }
        // Runs on the UI thread after the rows are complete, so the adapter never sees a
        // half-built list.
        notifyAdapter();
    }

    /**
     * Adds the hideable ad block unless the user hid it through showHideAdBlockDialog, whose
     * preference persists.
     */
    void setHideableAdViewData() {
        if (prefDef.isHideAdBlock().get()) {
            return;
        }
        // Fewer than three entries, including none or a null list, means no block.
        if (adBean == null || adBean.getAdBeans() == null || adBean.getAdBeans().size() < 3) {
            return;
        }
        try {
            ViewBean adBlockBean = new ViewBean(ViewType.AD_BLOCK, new ViewBean.AdBlock(adBean));
            listData.add(adBlockBean);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Gives the adapter the same listData instance that notifyAdapterDataChanged fills, then asks
     * it to redraw.
     */
    @UiThread
    void notifyAdapter() {
        newAdapter.setItems(listData);
        newAdapter.notifyDataSetChanged();
    }

    /**
     * Replaces the topic list only with non-empty input, so an empty response keeps the previous
     * topics.
     */
    @UiThread
    void updateTopicList(List<ForumBean.ForumTopicBean> topicList) {
        if (topicList == null || topicList.size() == 0) {
            return;
        }
        if (topicBeans == null) {
            topicBeans = new ArrayList<ForumBean.ForumTopicBean>();
        }
        topicBeans.clear();
        topicBeans.addAll(topicList);
    }

    /**
     * Like updateTopicList, a null or empty list keeps the previous hot forums.
     */
    @UiThread
    void updateHotForum(List<ForumBean> forumAllBeans) {
        if (forumAllBeans == null || forumAllBeans.size() == 0) {
            return;
        }
        hotForums.clear();
        hotForums.addAll(forumAllBeans);
    }

    /**
     * Unlike the hot list, null becomes an empty list and clears myForums. A header response
     * without member forums therefore switches the screen to the recommended section.
     */
    @UiThread
    void updateMyForum(List<ForumBean> beans) {
        if (myForums == null) {
            myForums = new ArrayList<ForumBean>();
        }
        if (beans == null) {
            beans = new ArrayList<ForumBean>();
        }
        myForums.clear();
        myForums.addAll(beans);
    }

    /**
     * Same replace-or-clear behaviour as updateMyForum, for the recommended forums.
     */
    @UiThread
    void updateRecommandForum(List<ForumBean> beans) {
        if (recommandForums == null) {
            recommandForums = new ArrayList<ForumBean>();
        }
        if (beans == null) {
            beans = new ArrayList<ForumBean>();
        }
        recommandForums.clear();
        recommandForums.addAll(beans);
    }

    /**
     * Appends the followed-forum rows under the instance lock that notifyAdapterDataChanged also
     * holds.
     */
    synchronized void processMyForum() {
        if (myForums != null && myForums.size() == 0) {
        }
        setMyForumViewData(myForums);
    }

    synchronized void processRecommandForum() {
        if (recommandForums != null && recommandForums.size() == 0) {
        }
        setRecommandForumViewData(recommandForums);
    }

    /**
     * Page 1 replaces the posts and resets pageCount to 1; other pages append. Null or empty input
     * is ignored, and the list is rebuilt after every change.
     */
    @UiThread
    void updatePosts(List<ForumBean.ForumPostsBean> posts, int page) {
        if (posts == null || posts.size() == 0) {
            return;
        }
        if (page == 1) {

            forumPosts.clear();
            pageCount = 1;
            // A fresh first page ends any pull refresh in progress.
            stopXlistRefreshAndLoadMore();
        }
        forumPosts.addAll(posts);
        notifyAdapterDataChanged();
    }

    /**
     * Asks the server to delete a post. Only a response whose data reports success removes the row
     * through notifyDeletePost; other outcomes only print or toast.
     */
    @Background
    void deletePosts(Context context, int pid) {
        try {
            if (NetWorkUtils.isNetworkConnected(context)) {
                // ForumUtil.getForumPostsDeleteParam is called twice: once to check for null, and
                // once more to build the request.
                if (ForumUtil.getForumPostsDeleteParam(context, pid) != null) {
                    ForumResponse<ForumPostsDeleteData> responce = rpcForumClient.deletePosts(ForumUtil.getForumPostsDeleteParam(context,
                            pid).getParams());
                    ForumPostsDeleteData data = null;
                    if (responce != null) {
                        data = responce.getData();
                    }
                    if (data != null && data.isResult()) {
                        boolean success = true;
                        notifyDeletePost(pid, success);
                    }
                }
            } else {
                showToast(getString(R.string.net_connect_failed));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * On success, removes the first post with this pid from forumPosts and rebuilds the rows; the
     * method returns right after that removal. On failure, only a toast is shown.
     */
    @UiThread
    void notifyDeletePost(int pid, boolean success) {
        if (success) {
            if (forumPosts != null && forumPosts.size() != 0) {
                for (int i = 0; i < forumPosts.size(); i++) {
                    ForumBean.ForumPostsBean bean = forumPosts.get(i);
                    if (bean.getPid() == pid) {
                        forumPosts.remove(bean);
                        stopXlistRefreshAndLoadMore();
                        notifyAdapterDataChanged();
                        return;
                    }
                }
            }
            ToastUtils.getInstance(context).showToastSystem("删除成功");
        } else {
            ToastUtils.getInstance(context).showToastSystem("删除失败");

        }
    }

    /**
     * Sends a praise toggle whose effect onPraise already applied to the row. Error 706 or any
     * exception reverts it by toggling again, so the count and flag return to their values before
     * the tap.
     */
    @Background
    void praisePosts(int curPid) {
        try {
            // This isLogined is the private check for an account with a non-empty token, not
            // ForumUtil.isLogined.
            if (!isLogined(context)) {
                showMessage(context.getString(R.string.forum_user_not_login));
            } else if (checkLogin()) {
                ForumRequestBean.ForumPostsPraiseRequestBean request = ForumUtil.getForumPostsPraiseRequestParam(context,
                        curPid);
                request.setDevice_id(RequestBeanUtil.getInstance(context).getImei());
                ForumResponse<ForumData.ForumPostsPraiseData> responce = rpcForumClient.praiseForumPosts(request.getParams());
                if (responce != null) {
                    if (responce.getError() == 706) {
                        // revert the optimistic praise change and ask to complete the account
                        refreshPraiseChanged(curPid);
                        showDialog();
                    } else {
                        ForumData.ForumPostsPraiseData data = responce.getData();
                        if (data.isResult()) {
                        }
                        // The server's praise result is stored together with its request through
                        // ForumUtil.
                        ForumUtil.saveForumPostsPraiseRequestResult(request, data);
                    }
                }
            }
        } catch (Exception e) {
            refreshPraiseChanged(curPid);
            e.printStackTrace();
        }
    }

    @Background
    void saveWelcomeInfo2Db(ForumForumWelcomeData data) {
        ForumTable table = new ForumTable();
        table.setArgs1(ForumUtil.convert(data));
        table.setTime(String.valueOf(System.currentTimeMillis() / 1000));
        ForumTableManager.getInstance().updateByTable(table);
    }

    @UiThread
    void serverConnectionException() {
        DialogManager.getInstance().makeText(context, netConnectException, 1);
    }

    @UiThread
    void netWorkException() {
        DialogManager.getInstance().makeText(context, netExcption, 1);
    }

    ForumPostsOnClickListener mForumPostsOnClickListener = new ForumPostsOnClickListener() {
        @Override
        public void onPraise(int pid) {
            if (!isLogined(context)) {
                showMessage(context.getString(R.string.forum_user_not_login));
                return;
            }
            if (!validAccount()) {
                showDialog();
                return;
            } else {
                refreshPraiseChanged(pid);
                praisePosts(pid);

            }
        }

        @Override
        public void onGoForumPost(int pid) {
            ForumPostsBean bean = new ForumPostsBean();
            bean.setPid(pid);
            ForumUtil.goForumPostActivity(getActivity(), bean);
        }

        // When no post has this pid, show receives null and opens nothing.
        @Override
        public void onForumExtFunc(int pid) {
            ForumPostsBean bean = getForumPostsBeanByPid(pid);
            show(bean);
        }

        // Logged-in users pass the followed list along so the forum screen knows the follow state.
        @Override
        public void onGoForum(ForumBean bean) {
            if (ForumUtil.isLogined(context)) {
                ForumUtil.goForumActivity(context, bean, myForums);
            } else {
                ForumUtil.goForumActivity(context, bean);
            }
        }

        @Override
        public void onGoForumAll() {
            if (ForumUtil.isLogined(context)) {
                ForumUtil.goForumAllActivity(context, myForums);
            } else {
                ForumUtil.goForumAllActivity(context);
            }
        }

        // Grows the section, then rebuilds. Traced with the default 2: 2 + 4 = 6, which is not a
        // multiple of 4, so the builder rounds it to 6 - 2 + 4 = 8. The next tap gives 12, and any
        // count at or above the forum total is clamped to that total.
        @Override
        public void onShowMyForumMore() {
            myForumShownCount = myForumShownCount + MY_FORUM_SHOW_SPLIT_NUMBER;
            notifyAdapterDataChanged();
        }

        // Already-followed forums need confirmation before unfollowing; otherwise the follow
        // request goes out directly. False means the rows are not rebuilt after the response.
        @Override
        public void onForumFollow(ForumBean forumBean) {
            if (forumBean.is_follow()) {
                showUnFollowPrompt(forumBean);
            } else {
                doForumFollow(forumBean, false);
            }
        }

        // Same as onForumFollow, but true makes doForumFollow rebuild the rows after the response,
        // so the recommended item shows its new state.
        @Override
        public void onForumFollowRecommand(ForumBean forumBean) {
            if (forumBean.is_follow()) {
                showUnFollowPrompt(forumBean);
            } else {
                doForumFollow(forumBean, true);
            }

        }

        // Starts playback of the video in the row at this position. The host receives the command
        // with the position, source and thumbnail, and is then told where the row sits.
        @Override
        public void onPlayVideo(int position) {
            // The position indexes listData directly, and the cast needs that row to be a video
            // thumbnail row.
            ViewBean viewBean = listData.get(position);
            PostVideoThumbnail videoBean = (PostVideoThumbnail) viewBean.getObj();
            currentPlayPosition = position;
            if (fragmentCallBack != null) {
                Bundle arg = new Bundle();
                arg.putString("key_mediacmd", MGMainActivity.MediaCmd.CMD_PLAY.name());
                arg.putStringArray("key_mediacmd_params", new String[]{""
                        + currentPlayPosition, videoBean.videoSrc, videoBean.thumnailUrl});
                fragmentCallBack.callbackPlayVideo(arg);
                // Sends the current row offset right away, so the player is placed before any
                // scroll event arrives.
                notifyPlayViewOffset();
            }
        }

        @Override
        public void onHideAdBlock(String title) {
            showHideAdBlockDialog(title);
        }
    };

    ForumWelcomeAdapter newAdapter;

    /**
     * Opens the message screen when logged in. Otherwise checkLogin opens the account center, and
     * the flag makes checkAndGoForumActivity open the message screen on the next resume or login
     * once logged in.
     */
    @Click
    void myProfileMessage() {
        if (!checkLogin()) {
            forumGoFlag = FORUM_GO_FORUMPROFILEMESSAGEACTIVITY;
        } else {
            ForumUtil.goForumProfileMessageActivity(context);
        }
    }

    /**
     * Loading state is a bit set. The low bits 1, 2 and 4 name the banner, header and posts
     * sections; 16, 32 and 64 mark network, server and cache failures. LOADING_FAILED (256) and
     * LOADING_SUCCESS (512) are terminal states.
     */
    private final int LOADING = 0;
    private final int LOADING_FAILED = 1 << 8;
    private final int LOADING_SUCCESS = 1 << 9;

    /**
     * Values: network 17, server banner 33, header 34, posts 36, cache banner 65, header 66, posts
     * 68. The network flag shares the banner bit 1.
     */
    private final int LOADING_NETWORK_FAILED = 1 << 4 | 1;
    private final int LOADING_SRV_BANNER_FAILED = 1 << 5 | 1;
    private final int LOADING_SRV_HEADER_FAILED = 1 << 5 | 2;
    private final int LOADING_SRV_POSTS_FAILED = 1 << 5 | 1 << 2;
    private final int LOADING_DB_BANNER_FAILED = 1 << 6 | 1;
    private final int LOADING_DB_HEADER_FAILED = 1 << 6 | 1 << 1;
    private final int LOADING_DB_POSTS_FAILED = 1 << 6 | 1 << 2;

    private int loadingState = LOADING;

    /**
     * Merges a new state report into loadingState and switches loadingView. LOADING resets it, any
     * success shows the list, and failure bits accumulate until a failure pattern completes.
     */
    @UiThread
    void changeLoadingState(int loadingMsg) {
        // once loaded successfully the state no longer changes
        if (loadingState == LOADING_SUCCESS) {
            return;
        }
        if (loadingMsg == LOADING_SUCCESS) {
            loadingState = LOADING_SUCCESS;
            loadingView.change(2);
            return;
        }
        // Reached only while not yet successful. A reload after a failure clears the bits and
        // shows the loading animation again.
        if (loadingMsg == LOADING) {
            loadingState = LOADING;
            loadingView.reset();
            loadingView.change(1);
            return;
        }
        // Bits only accumulate. The section bits are shared between cache and server, so they
        // combine. For example, cache banner 65, server header 34 and server posts 36 give 64|32|7
        // = 103.
        loadingState = loadingState | loadingMsg;
        int loadDbFailed = LOADING_DB_BANNER_FAILED | LOADING_DB_HEADER_FAILED | LOADING_DB_POSTS_FAILED;
        int loadSrvFailed = LOADING_SRV_BANNER_FAILED | LOADING_SRV_HEADER_FAILED | LOADING_SRV_POSTS_FAILED;
        // The first pattern needs every failure bit: 64|32|16|7 = 119. The second needs cache and
        // network failures: 64|16|7 = 87, which is what a first launch offline produces. Either
        // one shows the error view with a reload listener.
        if (checkFailed(loadSrvFailed | loadDbFailed | LOADING_NETWORK_FAILED)
                || (checkFailed(loadDbFailed) && checkFailed(LOADING_NETWORK_FAILED))) {
            loadingState = LOADING_FAILED;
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
            return;
        }
        // Otherwise, cache and server failures together, with mask 64|32|7 = 103, show the failure
        // message with a reload listener. State 103 from the example above matches here.
        if (checkFailed(loadSrvFailed | loadDbFailed)) {
            loadingState = LOADING_FAILED;
            loadingView.setFailedMsg("加载失败，再试试吧~");
            loadingView.setListener(new ForumLoadingView.ForumLoadingStateListener() {
                @Override
                public void onReloading() {
                    loading();
                }
            });
            loadingView.change(16);
        }
    }

    /**
     * True only when every bit of reason is set. For example, state 103 & 71 = 71 gives true,
     * while state 65 & 71 = 65 gives false.
     */
    boolean checkFailed(int reason) {
        return (loadingState & reason) == reason;
    }

    @UiThread
    void showToast(String msg) {
        ToastUtils.getInstance(context).showToastSystem(msg);
    }

    /**
     * Adds the mid ad block row only when midAdBean has entries, so an empty block leaves no gap
     * between posts.
     */
    void setForumTopicViewData() {
        if (midAdBean == null || midAdBean.getAdBeans() == null || midAdBean.getAdBeans().size() == 0) {
            return;
        }
        ViewBean midBlockBean = new ViewBean(ViewType.MID_BLOCK, new ViewBean.AdBlock());
        if (midAdBean != null) {
            midBlockBean = new ViewBean(ViewType.MID_BLOCK, new ViewBean.AdBlock(midAdBean));
        }
        listData.add(midBlockBean);
    }

    void setBaiduAdViewData(int position) {
    }

    /**
     * Adds the rows of each post in order. An exception while building one post stops the rest of
     * this slice, and the trace is only printed.
     */
    private void setPostViewsData(List<ForumPostsBean> posts) {
        if (posts == null || posts.size() == 0) {
            return;
        }
        try {
            for (int i = 0; i < posts.size(); i++) {
                setPostViewData(posts.get(i));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * hideHeaderIndexs are positions inside this slice, not in forumPosts. Posts whose slice index
     * is listed are built with a hidden header.
     */
    private void setPostViewsData(List<ForumPostsBean> posts, int... hideHeaderIndexs) {
        if (posts == null || posts.size() == 0) {
            return;
        }
        List<Integer> indexes = new ArrayList<>();
        for (int i = 0; hideHeaderIndexs != null && i < hideHeaderIndexs.length; i++) {
            indexes.add(hideHeaderIndexs[i]);
        }
        try {
            for (int i = 0; i < posts.size(); i++) {
                setPostViewData(posts.get(i), indexes.contains(i));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setPostViewData(ForumPostsBean posts) {
        setPostViewData(posts, false);
    }

    /**
     * Builds the rows of one post in order: a header, a subject if it is not blank, a message if
     * it is not blank, at most one media row, and a footer.
     */
    private void setPostViewData(ForumPostsBean posts, boolean hideHeader) {
        final AccountUtil_ accountUtil = AccountUtil_.getInstance_(context);
        AccountBean accountBean = accountUtil.getAccountData();
        ViewBean headerBean;
        // The header is marked as the user's own post when the post uid equals the stored account
        // uid. With no account, it is never marked.
        headerBean = new ViewBean(ViewType.POST_HEADER, new ViewBean.PostHeader(hideHeader, posts.getAvatar_src(),
                posts.getNickname(), posts.getAdd_time(), posts.getFirst() > 0, posts.getPid(), posts.getFid(),
                accountBean != null && posts.getUid() == accountBean.getUid(), posts.getForum_auth() == 1,
                posts.getVip_level(), posts.getSvip_level()));
        listData.add(headerBean);
        if (posts.getSubject() != null && !StringUtils.isEmpty(posts.getSubject().trim())) {
            ViewBean subjectBean = new ViewBean(ViewType.POST_SUBJECT, new ViewBean.PostSubject(posts.getBest() > 0,
                    posts.getSubject(), posts.getPid(), posts.getFid(), posts.getHelp() > 0, "" + posts.getHelp_money(),
                    posts.getTag_info()));
            listData.add(subjectBean);
        }
        // Without a subject, the best, help and tag markers move into the message row. With a
        // subject, the message row is built with those markers off and no tag info.
        boolean showTagInMessage = (posts.getSubject() == null || StringUtils.isEmpty(posts.getSubject().trim()));
        if (!StringUtils.isEmpty(posts.getMessage()) && !StringUtils.isEmpty(posts.getMessage().trim())) {
            ViewBean messageBean;

            SpannableStringBuilder ssb = ForumUtil.getPostSSB(context, posts.getMessage(),
                    showTagInMessage, posts.getHelp() > 0, "" + posts.getHelp_money(), posts.getTag_info());
            PostMessage item = new PostMessage(showTagInMessage && posts.getBest() > 0,
                    posts.getMessage(), posts.getPid(), posts.getFid(), showTagInMessage && posts.getHelp() > 0,
                    "" + posts.getHelp_money(), showTagInMessage ? posts.getTag_info() : null, showTagInMessage,
                    ssb);

            messageBean = new ViewBean(ViewType.POST_MESSAGE, item);
            listData.add(messageBean);

            // Lets the adapter's layout manager lay out the message text while the rows are built.
            newAdapter.getLayoutManager().initLayout(item);
        }
        List<ResBean> resBeans = posts.getRs_list();
        List<String> picRawList = new ArrayList<>();
        boolean isContainVideo = posts.isAttach_video();
        String videoSrc = "";
        String videoThumbnail = "";
        String actionBarTitle = "";
        // Sorts resources: every pic raw URL is collected, and only the first video fills the
        // video source and thumbnail. A resource whose type is null throws here, which ends the
        // caller's slice.
        for (int i = 0; resBeans != null && (i < resBeans.size()); i++) {
            ResBean resBean = resBeans.get(i);
            if (resBean.getType().equals("pic")) {
                picRawList.add(resBean.getRaw());
            } else if (resBean.getType().equals("video") && StringUtils.isEmpty(videoSrc)) {
                videoThumbnail = resBean.getThumb();
                videoSrc = resBean.getRaw();
            }
        }
        // The title passed to the video player is the subject, else the message, else empty.
        if (StringUtils.isNotEmpty(posts.getSubject()))
            actionBarTitle = posts.getSubject();
        else if (StringUtils.isNotEmpty(posts.getMessage()))
            actionBarTitle = posts.getMessage();

        // The post's video flag decides the media row. A video post gets a video thumbnail even
        // when no video resource was found; otherwise any resource list produces an image row.
        if (isContainVideo) {
            ViewBean thumbnailBean = new ViewBean(ViewType.POST_VIDEO_THUMBNAIL, new PostVideoThumbnail(videoThumbnail,
                    videoSrc, actionBarTitle));
            listData.add(thumbnailBean);
        } else if (resBeans != null && resBeans.size() != 0) {
            ViewBean thumbnailBean = new ViewBean(ViewType.POST_IMAGE_THUMBNAIL, new PostImageThumbnail(resBeans,
                    picRawList, posts.getPid()));
            listData.add(thumbnailBean);
        }
        // The footer carries view, comment and praise counts. refreshPraiseChanged edits the
        // praise fields on the post bean, and a rebuild then copies them into a new footer row.
        ViewBean footerBean = new ViewBean(ViewType.POST_FOOTER, new PostFooter(posts.getPid(), posts.getFid(),
                posts.getFname(), posts.getView(), posts.getCommit(), posts.getPraise(),
                posts.is_praise(), false));
        listData.add(footerBean);
    }

    /**
     * Builds the followed-forum section in a local list and appends it to the shared listData at
     * the end, under the instance lock.
     */
    private synchronized void setMyForumViewData(List<ForumBean> forumBeans) {
        List<ViewBean> listData = new ArrayList<ViewBean>();
        if (listData == null) {
            listData = new ArrayList<ViewBean>();
        }
        ViewBean headerBean = new ViewBean(ViewType.MY_FORUM_HEADER, new ViewBean.MyForumHeader("我的专区"));
        listData.add(headerBean);
        // Normalizes the shown count. Values at or below 2 become 2; others round down to a
        // multiple of 4 and then add 4. For example, 6 becomes 8, 9 becomes 12, and 12 stays 12.
        if (myForumShownCount <= MY_FORUM_SHOW_THRESHOLD_DEFAULT) {
            myForumShownCount = MY_FORUM_SHOW_THRESHOLD_DEFAULT;
        } else if (myForumShownCount % MY_FORUM_SHOW_SPLIT_NUMBER != 0) {
            myForumShownCount = Math.abs(myForumShownCount
                    - (myForumShownCount % MY_FORUM_SHOW_SPLIT_NUMBER))
                    + MY_FORUM_SHOW_SPLIT_NUMBER;
        }
        // At most myForumShownCount items, each flagged as not coming from the recommended list.
        for (int i = 0; (i < forumBeans.size()) && (i < myForumShownCount); i++) {
            try {
                ViewBean itemBean = new ViewBean(ViewType.MY_FORUM_ITEM, new ViewBean.MyForumItem(forumBeans.get(i), false));
                listData.add(itemBean);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // When every forum fits, the count is clamped to the total and the plain footer is added.
        // Otherwise the footer carries the number hidden: with 10 forums and 8 shown, 2.
        if (myForumShownCount >= forumBeans.size()) {
            myForumShownCount = forumBeans.size();
            ViewBean footerBean = new ViewBean(ViewType.MY_FORUM_MORE_FOOTER, new ViewBean.MyForumFooter());
            listData.add(footerBean);
        } else if (myForumShownCount < forumBeans.size()) {
            // The ternary cannot reach 0 on this branch, because it runs only when the count is
            // below the total.
            ViewBean footerBean = new ViewBean(ViewType.MY_FORUM_FOOTER, new ViewBean.MyForumFooter((forumBeans.size() - myForumShownCount) > 0
                    ? forumBeans.size() - myForumShownCount : 0));
            listData.add(footerBean);
        }
        // Appending last keeps the section in one block after the optional top ad block.
        this.listData.addAll(listData);
    }

    /**
     * Same sizing and footer rules as setMyForumViewData, but with a different header title and
     * items flagged as recommended.
     */
    private synchronized void setRecommandForumViewData(List<ForumBean> forumBeans) {
        List<ViewBean> listData = new ArrayList<ViewBean>();
        if (listData == null) {
            listData = new ArrayList<ViewBean>();
        }
        ViewBean headerBean = new ViewBean(ViewType.MY_FORUM_HEADER, new ViewBean.MyForumHeader("推荐关注"));
        listData.add(headerBean);
        if (myForumShownCount <= MY_FORUM_SHOW_THRESHOLD_DEFAULT) {
            myForumShownCount = MY_FORUM_SHOW_THRESHOLD_DEFAULT;
        } else if (myForumShownCount % MY_FORUM_SHOW_SPLIT_NUMBER != 0) {
            myForumShownCount = Math.abs(myForumShownCount
                    - (myForumShownCount % MY_FORUM_SHOW_SPLIT_NUMBER))
                    + MY_FORUM_SHOW_SPLIT_NUMBER;
        }
        for (int i = 0; (i < forumBeans.size()) && (i < myForumShownCount); i++) {
            try {
                ViewBean itemBean = new ViewBean(ViewType.MY_FORUM_ITEM, new ViewBean.MyForumItem(forumBeans.get(i), true));
                listData.add(itemBean);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (myForumShownCount >= forumBeans.size()) {
            myForumShownCount = forumBeans.size();
            ViewBean footerBean = new ViewBean(ViewType.MY_FORUM_MORE_FOOTER, new ViewBean.MyForumFooter());
            listData.add(footerBean);
        } else if (myForumShownCount < forumBeans.size()) {
            ViewBean footerBean = new ViewBean(ViewType.MY_FORUM_FOOTER, new ViewBean.MyForumFooter((forumBeans.size() - myForumShownCount) > 0
                    ? forumBeans.size() - myForumShownCount : 0));
            listData.add(footerBean);
        }
        this.listData.addAll(listData);
    }

    /**
     * Fetches the banner groups. A response flag of "1" counts as success; any other flag, a null
     * response or an exception adds the server-banner failure bit.
     */
    @Background
    void getWelcomeBannerData() {
        if (NetWorkUtils.isNetworkConnected(context)) {
            try {
                List<ForumBannerBean.ForumBannerDataBannerCellBean> adBannerBeanRes = null;
                String adTitle = "";
                String adSubTitle = "";
                ForumBannerBean.ForumBannerRequestBean requestBean = ForumUtil.getForumBannerRequestBean(context, 1);
                ForumBannerBean.ForumBannerResponseBean bannerResponseBean = rpcClient.getCommunityBanner(requestBean);
                if (bannerResponseBean != null && bannerResponseBean.getFlag().equals("1")) {
                    // Success is reported before the payload is checked. A response without data
                    // still shows the list and keeps the previous banners.
                    changeLoadingState(LOADING_SUCCESS);
                    if (bannerResponseBean.getMessages() == null
                            || bannerResponseBean.getMessages().getData() == null) {
                        return;
                    }
                    ForumBannerBean.ForumBannerMessagesData messagesDate = bannerResponseBean.getMessages().getData();
                    // Same group mapping as the cache load: top feeds midAdBean, mid feeds
                    // topAdBean, and ad fills adBean with its title and subtitle.
                    List<ForumBannerBean.ForumBannerDataBannerCellBean> midBannerBeanRes =
                            (messagesDate.getTop() == null || messagesDate.getTop().size() == 0) ? null : messagesDate.getTop().get(0).getBanner();
                    List<ForumBannerBean.ForumBannerDataBannerCellBean> topBannerBeanRes =
                            ((messagesDate.getMid() == null || messagesDate.getMid().size() == 0) ? null : messagesDate.getMid().get(0).getBanner());
                    if (messagesDate.getAd() != null && messagesDate.getAd().size() != 0) {
                        ForumBannerBean.ForumBannerDataBannerBean bean = messagesDate.getAd().get(0);
                        adBannerBeanRes = bean.getBanner();
                        adTitle = bean.getTitle();
                        adSubTitle = bean.getSub_title();
                    }
                    // The message data is cached before the holders are updated.
                    saveForumWelcomeBannerData(messagesDate);
                    adBean.setAdBeans(adBannerBeanRes);
                    adBean.setTitle(adTitle);
                    adBean.setSub_title(adSubTitle);
                    topAdBean.setAdBeans(topBannerBeanRes);
                    midAdBean.setAdBeans(midBannerBeanRes);
                    notifyAdapterDataChanged();
                } else {
                    changeLoadingState(LOADING_SRV_BANNER_FAILED);
                }
            } catch (Exception e) {
                changeLoadingState(LOADING_SRV_BANNER_FAILED);
                e.printStackTrace();
            }
        } else {
            showToast(getString(R.string.net_connect_failed));
            changeLoadingState(LOADING_NETWORK_FAILED);
        }
    }

    @UiThread
    void showMoreLoading() {
    }

    /**
     * Clears the badge preference, if set, before opening the egg screen.
     */
    void checkIn() {
        if (prefDef.isShowLuckyEggBadge().get()) {
            prefDef.isShowLuckyEggBadge().put(false);
        }
        IntentUtil.getInstance().goSmashGoldenEgg(context);
    }

    /**
     * Guards goLuckyEgg against overlapping token checks; set at the start of each check and
     * cleared in its finally.
     */
    private boolean isCheckToken = false;

    /**
     * Opens the egg screen only after the server confirms the stored token. While a check is
     * running, further taps return at once.
     */
    @Background
    void goLuckyEgg() {
        if (NetWorkUtils.isNetworkConnected(context)) {
            try {
                if (isCheckToken) {
                    return;
                }
                isCheckToken = true;
                AccountUtil_ accountUtil = AccountUtil_.getInstance_(context);
                AccountBean accountBean = accountUtil.getAccountData();
                // Not logged in opens the account center. The finally block still clears
                // isCheckToken after this return.
                if (!ForumUtil.isLogined(context)) {
                    ForumUtil.goMyAccountCenterActivity(context);
                    showToast(getResources().getString(R.string.forum_user_not_login));
                    return;
                }
                String uid = accountBean.getUid() + "";
                String token = accountBean.getToken();
                CheckTokenRequestBean requestBean = new CheckTokenRequestBean();
                requestBean.setUid(uid);
                requestBean.setToken(token);
                // A valid token opens the egg screen. An invalid one toasts and opens the account
                // center, and a null response does nothing.
                AccountResultMainBean<AccountTokenSuccess> responce = rpcAccountClient.getCheckToken(requestBean.getParams());
                if (responce != null) {
                    AccountTokenSuccess data = responce.getData();
                    if (data != null && data.is_success()) {
                        IntentUtil.getInstance().goSmashGoldenEgg(context);
                    } else {
                        showToast(getString(R.string.forum_user_login_invalid));
                        ForumUtil.goMyAccountCenterActivity(context);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                isCheckToken = false;
            }
        } else {
            showToast(getString(R.string.net_connect_failed));
        }
    }

    void refreshCheckInIcon() {
    }

    void refreshCheckIn(ForumBean.ForumProfilePostUserInfoBean user) {

    }

    /**
     * Fetches the user's profile info and passes it on for the check-in state and the unread
     * message count. It returns at once without an account or with uid 0.
     */
    @Background
    void pullMyProfileInfo() {
        if (NetWorkUtils.isNetworkConnected(context)) {
            try {
                AccountUtil_ accountUtil = AccountUtil_.getInstance_(context);
                AccountBean accountBean = accountUtil.getAccountData();
                if (accountBean == null || accountBean.getUid() == 0) {
                    return;
                }
                ForumResponse<ForumProfilePostsData> responseForum = rpcForumClient.getForumProfilePosts(accountBean.getUid(),
                        accountBean.getToken(), 1, 0, RequestBeanUtil.getInstance(context).getImei());
                if (responseForum != null) {
                    ForumProfilePostsData data = responseForum.getData();
                    if (data != null) {
                        ForumProfilePostUserInfoBean user = data.getUser_info();
                        refreshCheckIn(user);
                        refreshUnreadMessageCount(user);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * Reports the unread message count to the host in a Bundle under "UnReadMessage". Nothing is
     * sent without a user or a host callback.
     */
    @UiThread
    void refreshUnreadMessageCount(ForumBean.ForumProfilePostUserInfoBean user) {
        if (user != null) {
            int unreadInfoCount = user.getUnread_message();
            if (fragmentCallBack != null) {
                Bundle arg = new Bundle();
                arg.putInt("UnReadMessage", unreadInfoCount);
                fragmentCallBack.callbackUnReadMessage(arg);
            }
        }
    }

    /**
     * Loads the repeating rotate animation with a linear interpolator, so the spin runs at an even
     * speed.
     */
    Animation getRefreshAnimation() {
        Animation refreshAnim = AnimationUtils.loadAnimation(context, R.anim.rotate_repeat);
        LinearInterpolator lin = new LinearInterpolator();
        refreshAnim.setInterpolator(lin);
        return refreshAnim;
    }

    /**
     * Clears any running animation first, so repeated refreshes restart the spin instead of
     * stacking.
     */
    void startRefreshAnim() {
        final Animation animation = getRefreshAnimation();
        if (animation != null) {
            refreshImg.clearAnimation();
            refreshImg.startAnimation(animation);
        }
    }

    void stopRefreshAnim() {
        refreshImg.clearAnimation();
    }

    @Click
    void refresh() {
        // Rebuilds rows from memory, scrolls to the top, starts the spin animation and reloads as
        // a pull does; mHandler stops the animation when refresh and load-more end.
        notifyAdapterDataChanged();
        forum_posts_list.showHeaderLoading();
        forum_posts_list.smoothScrollToPosition(0);
        startRefreshAnim();
        listViewRefreshListener.onRefresh();
    }


    /**
     * Asks for confirmation before unfollowing, reusing one dialog across calls.
     */
    private void showUnFollowPrompt(final ForumBean forumBean) {
        if (forumDialog == null) {
            forumDialog = new ForumDialog(context);
        }
        forumDialog.setPositiveText("确定");
        forumDialog.setNegativeText("取消");
        forumDialog.setContentVisibility(View.GONE);
        String title = "确实要取消关注吗？";
        // The forum name goes into the title when it is non-empty; otherwise a generic title is
        // used.
        if (forumBean != null && StringUtils.isNotEmpty(forumBean.getName())) {
            title = "取消关注" + "\"" + forumBean.getName() + "\"" + "吗？";
        }
        forumDialog.setTitle(title).setNegativeListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                forumDialog.dismiss();
            }
        });
        // Confirming calls doForumFollow with the followed bean, which toggles it to unfollowed
        // and sends the request.
        forumDialog.setPositiveListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                doForumFollow(forumBean, false);
                forumDialog.dismiss();
            }
        });
        // Calling again while the dialog is open only updates its texts and listeners.
        if (!forumDialog.isShowing()) {
            forumDialog.show();
        }
    }

    /**
     * Forum ids whose follow request is in flight, mapped to their follow state before the tap.
     * The map is guarded by its own lock.
     */
    LinkedHashMap<Integer, Boolean> forumFollowingList = new LinkedHashMap<>();

    /**
     * Toggles a forum's follow state at once, then confirms it with the server. A second tap on
     * the same forum while its request runs is ignored.
     */
    @Background
    void doForumFollow(ForumBean fb, boolean _toggleBeforeLoading) {
        if (fb == null)
            return;
        if (!NetWorkUtils.isNetworkConnected(context)) {
            showToast(getString(R.string.net_connect_failed));
            return;
        }
        boolean old;
        // The check, the record and the toggle happen under one lock, so two threads cannot both
        // start a request for one fid.
        synchronized (forumFollowingList) {
            if (forumFollowingList.containsKey(fb.getFid()))
                return;
            old = fb.is_follow();
            forumFollowingList.put(fb.getFid(), old);
            fb.setIs_follow(!fb.is_follow());
        }
        try {
            // Following a forum already in myForums skips the server and reports success directly.
            if (!old && alreadyFollowed(fb.getFid())) {
                processForumFollowRequestSuccess(fb);
                doForumFollowSuccessTip(fb);
                return;
            }
            // Without an account, uid 0 and an empty token are sent.
            int uid = 0;
            String token = "";
            AccountUtil_ accountUtil = AccountUtil_.getInstance_(context);
            AccountBean accountBean = accountUtil.getAccountData();
            if (accountBean != null) {
                uid = accountBean.getUid();
                token = accountBean.getToken();
            }
            ForumFollowRequestBean requestBean = new ForumFollowRequestBean(fb.getFid(), uid, token,
                    RequestBeanUtil.getInstance(context).getImei());
            ForumResponse<ForumForumFollowData> response = rpcForumClient.followForum(requestBean.getParams());
            if (response != null) {
                // Error 0 applies the server's follow state and updates myForums. Error 701 undoes
                // the toggle, logs the account out and toasts. Other codes undo the toggle through
                // doForumFollowErrorTip.
                switch (response.getError()) {
                    case 0:
                        ForumForumFollowData data = response.getData();
                        fb.setIs_follow(data.isFollow());
                        processForumFollowRequestSuccess(fb);
                        doForumFollowSuccessTip(fb);
                        break;
                    case 701:
                        if (fb != null) {
                            fb.setIs_follow(!fb.is_follow());
                            notifyAdapterDataChanged();
                        }
                        AccountUtil_.getInstance_(context).accountLoginOut(context);
                        showToast(getResources().getString(R.string.forum_user_login_invalid));
                        break;
                    default:
                        doForumFollowErrorTip(fb);
                        break;
                }
                // Only the recommended path rebuilds here. For the other path,
                // doForumFollowSuccessTip calls notifyAdapter, which redraws rows without
                // rebuilding them.
                if (_toggleBeforeLoading) {
                    notifyAdapterDataChanged();
                }
            } else {
                doForumFollowErrorTip(fb);
            }

        } catch (Exception e) {
            doForumFollowErrorTip(fb);
            e.printStackTrace();
        } finally {
            // Always frees the fid, even after an error or the early success return, so the forum
            // can be tapped again.
            synchronized (forumFollowingList) {
                forumFollowingList.remove(fb.getFid());
            }
        }
    }

    /**
     * Syncs myForums with a follow result. A matching fid that is followed on both sides is left
     * alone; any other match is removed; no match appends fb.
     */
    private void processForumFollowRequestSuccess(ForumBean fb) {
        if (myForums == null)
            myForums = new ArrayList<ForumBean>();
        for (int i = 0; i < myForums.size(); i++) {
            ForumBean forumBean = myForums.get(i);
            if (fb.getFid() != forumBean.getFid()) {
                continue;
            }
            if (fb.is_follow() == forumBean.is_follow() && fb.is_follow()) {
                return;
            }
            myForums.remove(i);
            return;
        }
        myForums.add(fb);
    }


    /**
     * Same sequence as onResume, plus pullMyProfileInfo to fetch the unread message count for the
     * new account.
     */
    public void onLoginSuccess() {
        loginStateValid();
        pullMyProfileInfo();
        timeRefreshData();
        checkAndGoForumActivity();
        refreshCheckInIcon();
    }

    /**
     * The toast follows the new state, which the toggle and the response have already set.
     */
    void doForumFollowSuccessTip(ForumBean fb) {
        if (fb != null) {
            if (fb.is_follow()) {
                showToast("关注成功");
            } else {
                showToast("取消关注成功");
            }
            notifyAdapter();
        }
    }

    /**
     * Chooses the toast from the failed target state, then reverts it. For example, tapping follow
     * on an unfollowed forum sets true, a failure toasts the follow failure, and the forum returns
     * to false.
     */
    void doForumFollowErrorTip(ForumBean fb) {
        if (fb != null) {
            if (fb.is_follow()) {
                showToast("关注失败");
            } else {
                showToast("取消关注失败");
            }
            fb.setIs_follow(!fb.is_follow());
            notifyAdapterDataChanged();
        }
    }

    /**
     * Linear search of myForums by fid; false when the list is empty or null.
     */
    boolean alreadyFollowed(int fid) {
        if (myForums != null && myForums.size() > 0) {
            for (int i = 0; i < myForums.size(); i++) {
                if (fid == myForums.get(i).getFid()) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Replaces the followed forums with the list returned by another screen, then re-syncs the
     * follow flags. It does nothing when logged out, and a null list throws from addAll.
     */
    void refreshFollowedForums(List<ForumBean> forumList) {
        if (ForumUtil.isLogined(context)) {
            myForums.clear();
            myForums.addAll(forumList);
            // With no followed forums left, every recommended forum is marked unfollowed.
            if (myForums.size() == 0) {
                for (int i = 0; recommandForums != null && i < recommandForums.size(); i++) {
                    recommandForums.get(i).setIs_follow(false);
                }
            }
            // Hot forum flags are recomputed from the new myForums before the rebuild.
            refreshHotForumState();
            notifyAdapterDataChanged();
        }
    }

    void refreshHotForumState() {
        for (int i = 0; hotForums != null && i < hotForums.size(); i++) {
            ForumBean bean = hotForums.get(i);
            if (alreadyFollowed(bean.getFid())) {
                bean.setIs_follow(true);
            } else {
                bean.setIs_follow(false);
            }
        }
    }

    /**
     * Set in onAttach; null when the host is not MGMainActivity. Video commands and unread counts
     * go through it.
     */
    FragmentCallBack fragmentCallBack = null;

    /**
     * Connects to the host activity so it can receive video and unread callbacks and can trigger
     * refresh().
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            // The cast throws ClassCastException for any other host; the catch leaves
            // fragmentCallBack null.
            fragmentCallBack = (MGMainActivity) getActivity();
            if (fragmentCallBack instanceof MGMainActivity) {
                ((MGMainActivity) fragmentCallBack).setOnMGMainActivityListener(new MGMainActivity.OnMGMainActivityListener() {
                    public void onForumWelcomeRefresh() {
                        refresh();
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * On a logout broadcast, reports the count from a freshly created user bean, so the host's
     * unread badge is refreshed without a network call.
     */
    @Receiver(actions = "com.lorrenia.android.app.mgsim.broadcast.action_login_out")
    void registerLoginOut() {
        refreshUnreadMessageCount(new ForumProfilePostUserInfoBean());
    }

    /**
     * Reloads everything when the cached posts are older than the refresh interval. It runs only
     * after a successful load.
     */
    @Background
    void timeRefreshData() {
        try {
            if (loadingState == LOADING_SUCCESS) {
                if (ForumTableManager.getInstance() == null) {
                    return;
                }
                ForumTable table = ForumTableManager.getInstance()
                        .getByType(ForumEvent.ForumWelcomePosts);
                // The row time is in seconds and is multiplied by 1000. For example, a row saved
                // at 1,000,000 s checked at 1,000,600,000 ms is 600,000 ms old. A missing row also
                // reloads; an unparsable time throws and is caught.
                if (table == null
                        || System.currentTimeMillis() - Long.parseLong(table.getTime()) * 1000 > ForumUtil.interval4RefreshWelcomeFragment) {
                    loadingPage = 0;
                    loading();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns whether the user is logged in. When not, it also opens the account center and shows
     * a toast.
     */
    boolean checkLogin() {
        boolean ret = false;
        if (!ForumUtil.isLogined(context)) {
            ForumUtil.goMyAccountCenterActivity(context);
            ToastUtils.getInstance(context).showToastSystem(
                    context.getResources().getString(
                            R.string.forum_user_not_login));
        } else {
            ret = true;
        }
        return ret;
    }

    /**
     * Completes the navigation deferred by myProfileMessage. The flag is cleared whether or not
     * the user is now logged in, so the deferred step is tried once.
     */
    void checkAndGoForumActivity() {

        switch (forumGoFlag) {
            case FORUM_GO_FORUMPROFILEMESSAGEACTIVITY:
                if (ForumUtil.isLogined(context)) {
                    ForumUtil
                            .goForumProfileMessageActivity(context);
                }
                break;
            default:
                break;
        }
        forumGoFlag = 0;
    }

    /**
     * forumGoFlag is 0 when nothing is pending and FORUM_GO_FORUMPROFILEMESSAGEACTIVITY after a
     * message tap while logged out.
     */
    private final int FORUM_GO_FORUMPROFILEMESSAGEACTIVITY = 1;
    private int forumGoFlag = 0;

    /**
     * Refreshes the screen only when the login state changed since the last check. Cached 1 and
     * now logged out, or cached 0 and now logged in, refresh. A matching state does nothing, and
     * the first call only records the state.
     */
    private void loginStateValid() {
        if (isLogined == -1) {
            loginStateSet();
        } else if (isLogined != 1 || !ForumUtil.isLogined(context)) {
            if (isLogined != 0 || ForumUtil.isLogined(context)) {
                loginStateSet();
                refresh();
            }
        }
    }

    private void loginStateSet(){
        if(ForumUtil.isLogined(context)){
            isLogined=1;
        }else{
            isLogined=0;
        }
    }

    /**
     * -1 until the first loginStateValid call, then 1 for logged in and 0 for logged out.
     */
    private int isLogined = -1;

    /**
     * A fling pauses Fresco's image pipeline, so images are not decoded during fast scrolls;
     * onScrollStateChanged resumes it when scrolling stops.
     */
    GestureDetector mGestureDetector=new GestureDetector
            (new GestureDetector.SimpleOnGestureListener()
            {

                @Override
                public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {

                    Fresco.getImagePipeline().pause();
                    return super.onFling(e1, e2, velocityX, velocityY);
                }
            });

    /**
     * Returns the first post with this pid, or null when none is loaded.
     */
    ForumBean.ForumPostsBean getForumPostsBeanByPid(int pid) {
        ForumBean.ForumPostsBean bean = null;
        if (forumPosts != null) {
            for (ForumBean.ForumPostsBean _b : forumPosts) {
                if (pid == _b.getPid()) {
                    bean = _b;
                    break;
                }
            }
        }
        return bean;
    }

    /**
     * Callbacks from the post menu. Favorite and best changes are copied onto the matching post in
     * forumPosts without a rebuild, so they show the next time the rows are rebuilt.
     */
    private ForumExtFuncPopWindow.IForumExtFuncListener iForumExtFuncListener = new ForumExtFuncPopWindow.IForumExtFuncListener() {
        @Override
        public void onReport(ForumPostsBean fpb) {

        }

        // A delete done from the menu goes through the same removal as deletePosts.
        @Override
        public void onDelete(int pid, boolean isSuccess) {
            notifyDeletePost(pid, isSuccess);
        }

        @Override
        public void onCancel() {

        }

        @Override
        public void onFavorite(ForumBean.ForumPostsBean bean) {
            ForumPostsBean ftb = getForumPostsBeanByPid(bean.getPid());
            if (ftb != null) {
                ftb.setIs_favorite(bean.is_favorite());
            }
        }

        @Override
        public void onReply(int pid) {

        }

        @Override
        public void onBest(ForumBean.ForumPostsBean bean) {
            ForumPostsBean ftb = getForumPostsBeanByPid(bean.getPid());
            if (ftb != null) {
                ftb.setBest(bean.getBest());
            }
        }
    };

    /**
     * Anchors the post menu to the activity's bottom view and registers the listener before
     * showing it; a null bean opens nothing.
     */
    void show(ForumPostsBean bean) {
        if (bean != null) {
            View mView = ((Activity) context).findViewById(com.calrarex.gba.aso.R.id.bottom);
            ForumExtFuncPopWindow pop = ForumExtFuncPopWindow_.getInstance_(context);
            pop.setForumExtFuncListener(iForumExtFuncListener);
            pop.show(mView, bean);
        }
    }

    /**
     * When scrolling stops, the host is told to play in the background unless a video is playing
     * and its row is on screen. Image loading paused by a fling is resumed.
     */
    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
            playBackground(!(currentPlayPosition != -1 && isPlayPositionVisible()));
            if (Fresco.getImagePipeline().isPaused()) {
                Fresco.getImagePipeline().resume();
            }
        }
    }

    /**
     * Extends the visible range upward in the play-position checks and shifts the computed child
     * index by the same amount.
     */
    int playPositionOffset = 0;

    /**
     * Every scroll step reports the playing row's offset, so the host can move the player along
     * with the list.
     */
    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        notifyPlayViewOffset();
    }

    /**
     * Toggles the praise flag and count of the first post with this pid. For example, praised with
     * 10 becomes unpraised with 9, and unpraised with 10 becomes praised with 11.
     */
    private void refreshPraiseChanged(int pid) {
        if (forumPosts != null && forumPosts.size() != 0) {
            for (ForumBean.ForumPostsBean postsBean : forumPosts) {
                if (postsBean.getPid() == pid) {
                    // The count is adjusted from the old flag before the flag flips, so the two
                    // stay consistent.
                    postsBean.setPraise(postsBean.is_praise() ? postsBean.getPraise() - 1 : postsBean.getPraise() + 1);
                    postsBean.setIs_praise(!postsBean.is_praise());
                    notifyAdapterDataChanged();
                    break;
                }
            }
        }
    }

    /**
     * In landscape the list is made INVISIBLE, which keeps its layout and scroll position, and it
     * is shown again in portrait.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            forum_posts_list.setVisibility(View.INVISIBLE);
        } else {
            forum_posts_list.setVisibility(View.VISIBLE);
        }
    }

    /**
     * True when a video is playing and its position lies between the first visible position minus
     * playPositionOffset and the last visible position.
     */
    boolean isPlayPositionVisible() {
        boolean ret = false;
        if (currentPlayPosition == -1) {
        } else {
            int firstVisibleItem = forum_posts_list.getFirstVisiblePosition();
            int lastVisibleItem = forum_posts_list.getLastVisiblePosition();
            if (currentPlayPosition >= firstVisibleItem - playPositionOffset && currentPlayPosition <= lastVisibleItem) {
                ret = true;
            }
        }
        return ret;
    }

    /**
     * Tells the host where the playing video row is, so the player can follow it. Visible rows
     * also switch the player to the foreground, off-screen ones to the background.
     */
    void notifyPlayViewOffset() {
        int position = currentPlayPosition;
        if (currentPlayPosition != -1) {
            int firstVisibleItem = forum_posts_list.getFirstVisiblePosition();
            int lastVisibleItem = forum_posts_list.getLastVisiblePosition();

            if (currentPlayPosition >= firstVisibleItem - playPositionOffset && currentPlayPosition <= lastVisibleItem) {
                playBackground(false);
                // Converts the adapter position to a child index: playing at 12 with 10 first
                // visible gives child 2. Off screen, the unadjusted position is passed to
                // getChildAt, which returns null past the last child.
                position = currentPlayPosition - firstVisibleItem + playPositionOffset;
            } else {
                playBackground(true);
            }
            View view = forum_posts_list.getChildAt(position);
            if (view != null) {
                // Both values are sent as strings: the action bar bottom, and the row's top plus
                // that bottom, as offsets for CMD_TRANSLATE_Y.
                int top = actionbarLayout.getBottom();
                int offsetY = forum_posts_list.getTop();
                offsetY = view.getTop();
                Bundle arg = new Bundle();
                arg.putString("key_mediacmd",
                        MGMainActivity.MediaCmd.CMD_TRANSLATE_Y.name());
                arg.putStringArray("key_mediacmd_params",
                        new String[]{"" + top, "" + (offsetY + top)});
                fragmentCallBack.callbackPlayVideo(arg);
            }
        }

    }

    /**
     * Sends the background-play flag to the host as a string parameter.
     */
    void playBackground(boolean flag) {
        Bundle arg = new Bundle();
        arg.putString("key_mediacmd", MGMainActivity.MediaCmd.CMD_PLAY_BACKGROUND.name());
        arg.putStringArray("key_mediacmd_params", new String[]{String.valueOf(flag)});
        fragmentCallBack.callbackPlayVideo(arg);
    }

    /**
     * Requires a stored account that is not a tourist account; praising needs it.
     */
    boolean validAccount() {
        AccountBean accountBean = accountBean(context);
        return ((accountBean != null) && !AccountUtil_.getInstance_(context).isTourist());
    }

    /**
     * Logged in here means a stored account with a non-empty token.
     */
    private boolean isLogined(Context context) {
        AccountBean accountBean = accountBean(context);
        return (accountBean != null) && StringUtils.isNotEmpty(accountBean.getToken());
    }

    private AccountBean accountBean(Context context) {
        AccountUtil_ accountUtil = AccountUtil_.getInstance_(context);
        return accountUtil.getAccountData();
    }

    MyDialog mDialog = null;

    @UiThread
    void showDialog() {
        // A dialog that is already open is not shown a second time.
        if (mDialog != null && mDialog.isShowing()) {
            return;
        }
        mDialog = DialogUtil_.getInstance_(context).showCompleteDialog(context);
        mDialog.show();
    }

    /**
     * Dismisses whichever dialog mDialog currently holds, if it is showing.
     */
    private void dialogDismiss() {
        if (mDialog != null && (mDialog.isShowing())) {
            mDialog.dismiss();
        }
    }

    @UiThread
    void showMessage(String tip) {
        ToastUtils.getInstance(context).showToastSystem(tip);
    }

    /**
     * Builds a new confirmation dialog for hiding the ad block and stores it in mDialog, replacing
     * any dialog held there. The block title is inserted into the message text.
     */
    @UiThread
    void showHideAdBlockDialog(final String title) {
        mDialog = new MyDialog(context, R.style.MyDialog);
        mDialog.setContentView(R.layout.bind_dialog);
        final Button dialog_button_cancel = (Button) mDialog
                .findViewById(R.id.dialog_button_cancel);
        final Button dialog_button_ok = (Button) mDialog
                .findViewById(R.id.dialog_button_ok);
        TextView tip_title = (TextView) mDialog.findViewById(R.id.tip_title);
        TextView dialog_content = (TextView) mDialog
                .findViewById(R.id.dialog_content);
        TextView dialog_desci = (TextView) mDialog.findViewById(R.id.dialog_desci);
        tip_title.setText("隐藏栏目");
        dialog_content.setText(getString(R.string.hide_ad_block, title));

        dialog_desci.setVisibility(View.GONE);
        // The button with the cancel id carries the hide action and the button with the ok id only
        // dismisses, matching the texts set here.
        dialog_button_cancel.setText("隐藏");
        dialog_button_ok.setText("取消");
        dialog_button_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The hide preference persists, so setHideableAdViewData leaves the block out of
                // this rebuild and all later ones.
                prefDef.isHideAdBlock().put(true);
                dialogDismiss();
                notifyAdapterDataChanged();

            }
        });
        dialog_button_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogDismiss();
            }
        });
        if (mDialog != null && !mDialog.isShowing()) {
            mDialog.show();
        }
    }

    /**
     * Null-guarded, because it is posted to the UI thread and may run when the list is not set.
     */
    @UiThread
    void hidePullLoad() {
        if (forum_posts_list != null) {
            forum_posts_list.hidePullLoad();
        }
    }

    @UiThread
    void showPullLoad() {
        if (forum_posts_list != null) {
            forum_posts_list.showPullLoad();
        }
    }

    class ViewHolder {
        RoundImageView icon;
        TextView name;
        TextView users;
        TextView posts;
    }
}
