/*
 * Shows one game's detail page: a screenshot pager, an HTML description, tag chips, recommended
 * games, a short hot-comment list and an action button whose label follows the game's download
 * task. The page data comes from the mDetailResultBean extra when it is supplied, and otherwise
 * from a background RPC keyed by the intent's crc link value. Both paths end in updateUI, showMain
 * and a delayed setIsScrollAble. The downloadTask field holds the button state: updateUI, onResume
 * and the EventBus handler replace or patch it, and updateButn draws it. The scroll offset sets
 * barAlpha, which updateBarByAlpha uses to fade the top bar in and swap its icons.
 */
package com.lorrenia.mgps.activity;

import android.content.Context;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.BaseActivity;
import com.facebook.drawee.view.SimpleDraweeView;
import com.github.snowdream.android.app.downloader.DownloadTask;
import com.lorrenia.android.app.common.db.manager.DownloadTaskManager;
import com.lorrenia.android.app.common.utils.APKUtils;
import com.lorrenia.android.app.common.utils.APKUtils_;
import com.lorrenia.android.app.common.utils.MyImageLoader;
import com.lorrenia.android.app.common.utils.NetWorkUtils;
import com.lorrenia.android.app.mgsim.R;
import com.lorrenia.mgps.Util.AccountUtil_;
import com.lorrenia.mgps.Util.DialogUtil_;
import com.lorrenia.mgps.Util.EventBusUtil;
import com.lorrenia.mgps.Util.ForumUtil_;
import com.lorrenia.mgps.Util.IntentDateBean;
import com.lorrenia.mgps.Util.IntentToDetialBean;
import com.lorrenia.mgps.Util.IntentUtil;
import com.lorrenia.mgps.Util.RequestBeanUtil;
import com.lorrenia.mgps.Util.StringUtils;
import com.lorrenia.mgps.Util.ToastUtils;
import com.lorrenia.mgps.Util.UtilsMy;
import com.lorrenia.mgps.adapter.GameCommentAdapter;
import com.lorrenia.mgps.adapter.GameDetailRecomAdapter;
import com.lorrenia.mgps.customview.CirclePageIndicator;
import com.lorrenia.mgps.customview.MyDialog;
import com.lorrenia.mgps.customview.MyGridView;
import com.lorrenia.mgps.customview.NoScrollListView;
import com.lorrenia.mgps.customview.PullableScrollView;
import com.lorrenia.mgps.customview.ScrollTextViewLayout;
import com.lorrenia.mgps.dto.AccountBean;
import com.lorrenia.mgps.dto.CommonRequestBean;
import com.lorrenia.mgps.dto.DetailResultBean;
import com.lorrenia.mgps.dto.DetialShowImageBean;
import com.lorrenia.mgps.dto.ExtBean;
import com.lorrenia.mgps.dto.ForumBean;
import com.lorrenia.mgps.dto.GamePariseRequest;
import com.lorrenia.mgps.dto.InformationCommentBack;
import com.lorrenia.mgps.dto.InformationCommentBean;
import com.lorrenia.mgps.dto.PariseBackData;
import com.lorrenia.mgps.dto.RecomRequestBean;
import com.lorrenia.mgps.dto.RecommendGameBean;
import com.lorrenia.mgps.dto.RequestAppDetialArgs;
import com.lorrenia.mgps.dto.RequestCommitArgs;
import com.lorrenia.mgps.dto.ResultMainBean;
import com.lorrenia.mgps.dto.TipBean;
import com.lorrenia.mgps.enums.Dtype;
import com.lorrenia.mgps.event.DownloadTaskEvent;
import com.lorrenia.mgps.pref.PrefDef_;
import com.lorrenia.mgps.rpc.RpcClient;
import com.lorrenia.mgps.rpc.RpcClient_;
import com.papa.sim.statistic.StatFactory;
import com.papa.sim.statistic.Where;
import com.php25.PDownload.DownloadTool;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.sharedpreferences.Pref;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@EActivity(R.layout.mg_mini_detail_layout)
public class MGMiniDetailActivity extends BaseActivity {

    /**
     * showLoding, showMain and showLodingFailed switch these two panels against mParentScrollView,
     * so only one of loading, failure or content is visible.
     */
    @ViewById
    LinearLayout loding_layout, loding_faile;
    @ViewById
    TextView shareUser,iWillUp;
    /**
     * updateButn sets this button's text and background from the download task status, and the
     * instalButtomButn click handler acts on that same status.
     */
    @ViewById
    Button instalButtomButn;
    @ViewById
    ImageView butn_showdownload;
    @ViewById
    LinearLayout downloadLayout;
    @ViewById
    RelativeLayout relateLayoutTab;
    @ViewById
    ImageView backBtn;
    @ViewById
    TextView titleTextview;
    @ViewById
    ImageView relodingimag;
    /**
     * Holds the screenshots through mPagertopAdapter; afterViews binds the indicator to it.
     */
    @ViewById
    ViewPager detial_mini_viewpager;
    /**
     * Its scroll offset changes barAlpha only while isScrollAble is true.
     */
    @ViewById
    PullableScrollView mParentScrollView;
    @ViewById
    LinearLayout tipsLayout;
    @ViewById
    CirclePageIndicator indecater;
    @ViewById
    TextView appName;
    @ViewById
    Button fourmButn;
    @ViewById
    SimpleDraweeView detialIconImage;
    @ViewById
    WebView webView;
    @ViewById
    LinearLayout recomContent;
    @ViewById
    NoScrollListView commitListView;
    @ViewById
    MyGridView recomListView;
    @ViewById
    RelativeLayout progressbarLayout;
    @ViewById
    RelativeLayout instalbutnLayout;

    @Pref
    PrefDef_ prefDef;

    /**
     * Written on a background thread by checkDownlodingNumber. updateBarByAlpha uses blue for the
     * download line only when both this and downloadingNumber are nonzero.
     */
    private int num;
    private int downloadingNumber;
    @ViewById
    TextView percent;
    @ViewById
    ProgressBar butnProgressBar;
    @ViewById
    RelativeLayout rLayoutTop, container;

    @ViewById
    LinearLayout adHomeView;

    /**
     * Its height minus the tab bar's height is the scroll distance over which the top bar goes
     * from transparent to opaque.
     */
    @ViewById
    RelativeLayout AdLayout;
    @ViewById
    ImageView hasNewFinishedGameImage;
    @ViewById
    TextView biground;
    @ViewById
    ImageView topBackground;
    @ViewById
    ImageView search_detial_image, search_detial_back;
    @ViewById
    View lineView;
    @ViewById
    ImageView downloadLine;

    /**
     * updateUI refills this list with screenshot views and passes it to setdata. The adapter
     * copies the views into its own list.
     */
    private List<View> mPages;
    private AccountBean accountBean;
    private ImageViewPagerAdapter mPagertopAdapter;
    /**
     * Stays false until the first onResume, so the first resume does not fetch comments again
     * (updateUI already fetches them), while later resumes do.
     */
    private boolean isResume;
    private int uid;
    /**
     * Set near the end of updateUI. updateButn and updateAdapter do nothing while it is null.
     */
    private DetailResultBean detailAllbean;
    private TextView commitCount, showAllCommit;
    private List<InformationCommentBean> commitDataBeanList;
    private GameCommentAdapter gameCommenAdapter;
    private Context context;

    @ViewById
    ImageView imageLoading;
    private Animation animation;
    /**
     * Ranges from 0 (fully transparent bar) to 255 (opaque bar), and also chooses white or grey
     * icons and line images.
     */
    private int barAlpha = 0;//透明度
    @ViewById
    ImageView download_bg;

    /**
     * Becomes true when the intent carries a Boolean; updateUI then runs the action button handler
     * once the task status is known.
     */
    private boolean defaultDown = false;
    /**
     * Flattened rows for GameCommentAdapter: each comment row, followed by at most one reply row.
     */
    private List<GameCommentAdapter.ViewBean> dataSet;
    /**
     * Computed by setIsScrollAble; while false, scrolling leaves the bar alpha as it is.
     */
    private boolean isScrollAble;

    @ViewById
    ScrollTextViewLayout scroll_text_layout;
    @ViewById
    TextView scroll_text;

    /**
     * Points at the intentdate extra. Its crc link value keys the detail fetch, the comment list,
     * the praise request and the download task lookup, so it must be set before any of those run.
     */
    private IntentDateBean intentDateBean;
    /**
     * 任务对象
     */
    private DownloadTask downloadTask;
    @Extra
    IntentDateBean intentdate;

    /**
     * When supplied, showData renders it directly and skips the network fetch.
     */
    @Extra
    DetailResultBean mDetailResultBean;
    @Extra
    ExtBean extBean;
    private List<DetialShowImageBean> showImageBeans;

    private LinearLayout.LayoutParams params;

    /**
     * PagerAdapter over a prepared list of views. Each page object is the view itself, so
     * isViewFromObject compares identity, and the add and remove calls work on the same instance.
     */
    public class ImageViewPagerAdapter extends PagerAdapter {

        public List<View> mListViews;

        public ImageViewPagerAdapter(List<View> list) {
            setdata(list);
        }

        /**
         * On the first call (from the constructor) mListViews is null, so only an empty list is
         * created and the argument's contents are not copied. Later calls clear the list and copy
         * the new views; a null argument leaves a new empty list. Example: construction with the
         * then-empty mPages gives 0 pages; updateUI with 3 screenshots clears, adds 3 and
         * notifies.
         */
        public void setdata(List<View> list) {

            if (list != null && mListViews != null) {
                mListViews.clear();
                mListViews.addAll(list);
            } else {
                mListViews = new ArrayList<View>();
            }
            notifyDataSetChanged();
        }

        /**
         * Removes exactly the view that instantiateItem added for this position.
         */
        @Override
        public void destroyItem(View container, int position, Object object) {
            ((ViewPager) container).removeView(mListViews.get(position));
        }

        @Override
        public void finishUpdate(View arg0) {
        }

        @Override
        public int getCount() {
            return mListViews.size();
        }

        @Override
        public Object instantiateItem(View container, int position) {
            ((ViewPager) container).addView(mListViews.get(position), 0);
            return mListViews.get(position);
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            return arg0 == arg1;
        }

        @Override
        public void restoreState(Parcelable arg0, ClassLoader arg1) {
        }

        /**
         * Returning null means no pager state is restored across recreation; pages are rebuilt
         * from the detail data.
         */
        @Override
        public Parcelable saveState() {
            return null;
        }

        @Override
        public void startUpdate(View arg0) {
        }
    }

    MyDialog mDialog = null;

    /**
     * A valid account needs stored account data and a non-tourist session; onPraise and
     * postPraised show the completion dialog when this fails.
     */
    boolean validAccount() {
        AccountBean accountBean = accountBean(context);
        AccountUtil_ accountUtil_ = AccountUtil_.getInstance_(getApplicationContext());
        return accountBean != null && !accountUtil_.isTourist();
    }

    /**
     * The dialog is created once and reused; a call while it is already showing returns without
     * showing it again.
     */
    @UiThread
    void showDialog() {
        if (mDialog != null) {
            if (mDialog.isShowing()) return;
        } else
            mDialog = DialogUtil_.getInstance_(MGMiniDetailActivity.this).showCompleteDialog(MGMiniDetailActivity.this);

        mDialog.show();
    }

    /**
     * The context argument is not used; account data is read through the application context.
     */
    private AccountBean accountBean(Context context) {
        AccountUtil_ accountUtil_ = AccountUtil_.getInstance_(getApplicationContext());
        AccountBean accountBean = accountUtil_.getAccountData();
        return accountBean;
    }

    /**
     * Both search views open the search hint screen and log a search visit tagged Where.detial1
     * with the current uid.
     */
    @Click
    void search_detial_back(){
        IntentUtil.getInstance().goSearchHintActivity(context);
        StatFactory.getInstance(context).sendVisitSearchPage(Where.detial1, AccountUtil_.getInstance_(context).getUid());
    }

    @Click
    void search_detial_image(){
        IntentUtil.getInstance().goSearchHintActivity(context);
        StatFactory.getInstance(context).sendVisitSearchPage(Where.detial1, AccountUtil_.getInstance_(context).getUid());
    }

    /**
     * Sets context and intentDateBean first, because the stats call, the listeners, getDetailData
     * and getRequestBean all read them. It registers for download events before any task exists,
     * then wires the adapters and the scroll listener, and calls showData last. The outer catch
     * swallows any failure silently.
     */
    @AfterViews
    void afterViews() {
        try {
            context = this;
            intentDateBean = intentdate;
            EventBusUtil.getInstance().register(this);//注册eventbus订阅者
            try {
                // Stats and preview failures are caught here so that the rest of setup still runs.
                StatFactory.getInstance(getApplicationContext()).sendVisitGamePage(intentDateBean.getCrc_link_type_val(), AccountUtil_.getInstance_(getApplicationContext()).getUid());
                // An IntentToDetialBean gives an icon and name to show before the detail arrives;
                // a Boolean instead asks for the download action to start automatically.
                if (intentDateBean.getObject() != null && intentDateBean.getObject() instanceof IntentToDetialBean) {
                    IntentToDetialBean object = (IntentToDetialBean) intentDateBean.getObject();
                    MyImageLoader.load(detialIconImage, object.getIconUrl());
                    appName.setText(object.getAppName());
                } else if (intentDateBean.getObject() != null && intentDateBean.getObject() instanceof Boolean) {
                    defaultDown = (Boolean) intentDateBean.getObject();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            isResume = false;

            mPages = new ArrayList<View>();

            mPagertopAdapter = new ImageViewPagerAdapter(mPages);
            dataSet = new ArrayList<GameCommentAdapter.ViewBean>();
            commitDataBeanList = new ArrayList<InformationCommentBean>();
            // onPraise sends users without account data to login and shows the dialog to tourist
            // accounts. Otherwise it calls postPraised, which reads the accountBean field set here
            // for the uid.
            GameCommentAdapter.Listener mlistener = new GameCommentAdapter.Listener() {
                @Override
                public void onPraise(InformationCommentBean bean) {
                    accountBean = AccountUtil_.getInstance_(getApplicationContext()).getAccountData();
                    if (null==accountBean) {
                        IntentUtil.getInstance().goMyAccountLoginActivity(context, 0, 2);
                    } else if (!validAccount()) {
                        showDialog();
                    } else {
                        postPraised(bean);
                    }
                }

                @Override
                public void onReplyReply(InformationCommentBean.Sub sub) {
                    InformationCommentBean informationCommentBean = new InformationCommentBean();
                    informationCommentBean.setComment_id(sub.getComment_id());
                    informationCommentBean.setUser_id(sub.getUser_id());
                    informationCommentBean.setUser_name(sub.getUser_name());
                    if (mDetailResultBean != null)
                        GameCommentActivity_.intent(context).CrcLinkTypeVal(mDetailResultBean.getCrc_sign_id()).isEdit(true).informationCommentBean(informationCommentBean).start();
                }

                @Override
                public void onReply(InformationCommentBean commitDataBean) {
                    if (mDetailResultBean != null)
                        GameCommentActivity_.intent(context).CrcLinkTypeVal(mDetailResultBean.getCrc_sign_id()).isEdit(true).informationCommentBean(commitDataBean).start();
                }
            };

            try {
                gameCommenAdapter = new GameCommentAdapter(context, dataSet, mlistener);
                detial_mini_viewpager.setAdapter(mPagertopAdapter);
                indecater.setViewPager(detial_mini_viewpager);
                download_bg.setVisibility(View.VISIBLE);
                search_detial_back.setVisibility(View.VISIBLE);
                mParentScrollView.setOnScrollChangedListener(new PullableScrollView.OnScrollChangedListener() {
                    @Override
                    public void onScrollChanged(ScrollView scrollView, int l, int t, int oldl, int oldt) {

                        if (isScrollAble) {
                            // alpha = t / length × 255, capped at 255. Example: AdLayout 600 px
                            // and tab 100 px give a length of 500; t = 250 gives 127; any t ≥ 500
                            // gives 255.
                            int length = AdLayout.getHeight() - relateLayoutTab.getHeight();
                            if (t < length) {
                                barAlpha = Math.abs((int) (new Float(t).floatValue() / new Float(length).floatValue() * 255));
                            } else {
                                barAlpha = 255;
                            }
                            updateBarByAlpha();

                        }
                    }
                });
                // Runs after the adapters exist, because updateUI fills them.
                showData();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e) {

        }
    }


    /**
     * Rebuilds the adapter rows from scratch, so repeated refreshes do not stack old rows.
     */
    void refreshViewItem() {
        dataSet.clear();
        addViewItem(commitDataBeanList);
    }

    /**
     * For each comment, adds a COMMENT row, plus one REPLY row (index 0, flag true) when it has
     * any sub-replies. A null list adds nothing. Example: two comments, the first with 3 subs,
     * give 3 rows.
     */
    void addViewItem(List<InformationCommentBean> commitDataBeans) {
        for (int i = 0; commitDataBeans != null && i < commitDataBeans.size(); i++) {

            InformationCommentBean data = commitDataBeans.get(i);
            GameCommentAdapter.ViewBean commentViewBean0 = new GameCommentAdapter.ViewBean(GameCommentAdapter.ViewType.COMMENT, new GameCommentAdapter.ViewBean.Comment(data));
            dataSet.add(commentViewBean0);
            List<InformationCommentBean.Sub> subList = data.getSub();
            if (subList != null && subList.size() > 0) {
                GameCommentAdapter.ViewBean replyViewBean0 = new GameCommentAdapter.ViewBean(GameCommentAdapter.ViewType.REPLY, new GameCommentAdapter.ViewBean.Reply(data.getComment_id(), data, 0, true));
                dataSet.add(replyViewBean0);
            }
        }
    }

    /**
     * With the extra present, updateUI is posted to the UI thread, and setIsScrollAble runs 300 ms
     * later so that layout heights are measured. Without the extra, the loading panel shows while
     * the fetch runs.
     */
    private void showData() {

        if (mDetailResultBean != null) {
            updateUI(mDetailResultBean);
            showMain();
            setIsScrollAble();
        } else {
            showLoding();
            getDetailData();
        }

    }


    /**
     * The title, back icon, download background and line image change only on a transition,
     * detected by the title's current visibility, so repeated scroll events do not reapply them.
     * The scroll-text drawable and search icon are set on every call.
     */
    void updateBarByAlpha() {
        if (barAlpha < 255) {
            if (titleTextview.getVisibility() == View.VISIBLE) {
                titleTextview.setVisibility(View.GONE);
                lineView.setVisibility(View.GONE);
                backBtn.setImageResource(R.drawable.detial_mini_backbutn_selecter);
                download_bg.setVisibility(View.VISIBLE);
                search_detial_back.setVisibility(View.VISIBLE);
                // White line over the transparent bar when nothing is downloading, blue when both
                // counts are nonzero.
                if (num == 0 || downloadingNumber == 0) {
                    downloadLine.setImageResource(R.drawable.line_white_detail_bg);
                } else {
                    downloadLine.setImageResource(R.drawable.line_blue_detail_bg);
                }
            }
            scroll_text_layout.setDrawable(getResources().getDrawable(R.drawable.papa_download_butn));
            search_detial_image.setImageResource(R.drawable.bg_game_detail_title_search);
        } else {
            if (titleTextview.getVisibility() == View.GONE) {
                titleTextview.setVisibility(View.VISIBLE);
                lineView.setVisibility(View.VISIBLE);
                backBtn.setImageResource(R.drawable.back_icon);
                download_bg.setVisibility(View.INVISIBLE);
                search_detial_back.setVisibility(View.INVISIBLE);
                if (num == 0 || downloadingNumber == 0) {
                    downloadLine.setImageResource(R.drawable.line_grey_detail_bg);
                } else {
                    downloadLine.setImageResource(R.drawable.line_blue_detail_bg);
                }
            }
            scroll_text_layout.setDrawable(getResources().getDrawable(R.drawable.papa_download_selector));
            search_detial_image.setImageResource(R.drawable.search_image);
        }

        // mutate() gives this view its own drawable state, so the alpha change does not affect
        // other users of the same background resource.
        topBackground.getBackground().mutate().setAlpha(barAlpha);
        topBackground.invalidate();
    }

    /**
     * Runs on a worker thread. It uses uid 0 when no account is stored, and uses the first
     * DetailResultBean when the flag is nonzero and the list is non-empty. Every other outcome,
     * including no network, an empty list or an exception, shows the failure panel, from which
     * relodingimag retries.
     */
    @Background
    void getDetailData() {
        if (!NetWorkUtils.isNetworkConnected(this)) {
            showLodingFailed();
            return;
        }
        try {
            AccountUtil_ accountUtil_ = AccountUtil_.getInstance_(getApplicationContext());
            AccountBean accountBean = accountUtil_.getAccountData();
            int uid = 0;
            if (accountBean != null) {
                uid = accountBean.getUid();
            }

            // The request carries the crc link value, the uid and the extBean extra from the
            // intent.
            RecomRequestBean<RequestAppDetialArgs> requestVisitBean = RequestBeanUtil.getInstance(getApplicationContext()).getAppDetialBean(intentDateBean.getCrc_link_type_val(), uid, extBean);
            RpcClient client = new RpcClient_(this);
            ResultMainBean<List<DetailResultBean>> detailResponse = client.getAppDetialData(requestVisitBean);
            if (detailResponse != null && detailResponse.getFlag() != 0) {
                List<DetailResultBean> detailResultBeans = detailResponse.getMessages().getData();
                if (detailResultBeans.size() != 0) {
                    DetailResultBean detailResultBean = detailResultBeans.get(0);
                    updateUI(detailResultBean);
                    showMain();
                    setIsScrollAble();
                } else {
                    showLodingFailed();
                }
            } else {
                if (detailResponse != null && detailResponse.getFlag() != 0) {
                    showLodingFailed();
                } else {
                    showLodingFailed();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            showLodingFailed();
        }
    }

    /**
     * Renders the whole page from one DetailResultBean on the UI thread. Everything sits in one
     * try, so one exception skips every later step; for example, a non-numeric size stops the code
     * before the description, comments, button and screenshots.
     */
    @UiThread
    void updateUI(DetailResultBean detailResultBean) {
        try {
            this.mDetailResultBean = detailResultBean;
            params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            params.setMargins(getResources().getDimensionPixelSize(R.dimen.detail_tipsitem_magin), 0, getResources().getDimensionPixelSize(R.dimen.detail_tipsitem_magin), 0);
            List<TipBean> tipBeans = detailResultBean.getTag_info();
            // Size arrives as megabytes in a string and is converted to bytes for formatting:
            // "12.5" → 12.5 × 1024 × 1024 = 13107200 bytes.
            long size = (long) (Double.parseDouble(detailResultBean.getSize()) * 1024 * 1024);
            String sizeString = UtilsMy.roundFileSize(size);
            UtilsMy.addTipsInView(tipBeans, sizeString, tipsLayout, context);
            showImageBeans = detailResultBean.getPic_info();
            if (detailResultBean.getForum_switch() == 1) {
                fourmButn.setVisibility(View.VISIBLE);
            } else {
                fourmButn.setVisibility(View.GONE);
            }


            titleTextview.setText(detailResultBean.getGame_name());
            webView.getSettings().setDefaultTextEncodingName("utf-8");
            // The description is HTML text loaded straight into the WebView with UTF-8 encoding.
            webView.loadData(detailResultBean.getDescribe(), "text/html;charset=UTF-8", "utf-8");
            webView.getSettings().setJavaScriptEnabled(true);
            webView.setWebChromeClient(new WebChromeClient());
            // Asks the parent not to intercept touch events, so gestures reach the WebView.
            webView.getParent().requestDisallowInterceptTouchEvent(true);

            // When the switch is on but the list is empty, recomContent keeps whatever visibility
            // the layout gave it.
            if (detailResultBean.getRecommend_game_switch() == 0) {
                recomContent.setVisibility(View.GONE);
            } else {
                List<RecommendGameBean> recommend_game = detailResultBean.getRecommend_game();
                if (detailResultBean.getRecommend_game() != null && detailResultBean.getRecommend_game().size() > 0) {
                    recomContent.setVisibility(View.VISIBLE);
                    GameDetailRecomAdapter gameDetailRecomAdapter = new GameDetailRecomAdapter(context, recommend_game);
                    recomListView.setAdapter(gameDetailRecomAdapter);
                }
            }

            // With comments on, the header shows the count and opens the comment screen in edit
            // mode, and the footer opens it read-only. Hot comments are then fetched in the
            // background.
            if (detailResultBean.getComment_switch() == 1) {
                commitListView.setVisibility(View.VISIBLE);
                final View headerView = LayoutInflater.from(context).inflate(R.layout.commit_header, null);
                View footerView = LayoutInflater.from(context).inflate(R.layout.commit_footer, null);
                commitListView.addHeaderView(headerView);
                commitListView.addFooterView(footerView);
                TextView commitImage = (TextView) headerView.findViewById(R.id.commitImage);
                commitCount = (TextView) headerView.findViewById(R.id.commitCount);
                commitCount.setText(" (" + detailResultBean.getComment_count() + ") ");

                commitImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        GameCommentActivity_.intent(context).CrcLinkTypeVal(detailResultBean.getCrc_sign_id()).isEdit(true).start();
                    }
                });

                showAllCommit = (TextView) footerView.findViewById(R.id.showAllCommit);

                showAllCommit.setText(("查看全部" + detailResultBean.getComment_count() + "条评论"));
                showAllCommit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        GameCommentActivity_.intent(context).CrcLinkTypeVal(detailResultBean.getCrc_sign_id()).isEdit(false).start();
                    }
                });
                commitListView.setAdapter(gameCommenAdapter);
                getGameCommentList();
            } else {
                commitListView.setVisibility(View.GONE);
            }
            this.detailAllbean = detailResultBean;
            if (StringUtils.isNotEmpty(detailResultBean.getSharer())) {
                shareUser.setText("分享者：" + detailResultBean.getSharer());
            } else {
                shareUser.setText("分享者：啪啪网友");
            }

            // An existing stored task for this game is reused with fresh download type and
            // screenshot. Otherwise a task is built from the detail. For Android games the status
            // comes from the installed package: an older versionCode than ver gives 9, any other
            // installed version gives 5, not installed gives 0. Non-Android games get 0. Example:
            // installed 20, ver "25" → 9.
            downloadTask = DownloadTaskManager.getInstance().getByGameId(detailResultBean.getCrc_sign_id());
            if (downloadTask == null) {
                downloadTask = detailResultBean.getDownloadtaskDown();
                if (UtilsMy.checkIsAndroidGame(detailResultBean.getTag_info())) {
                    downloadTask.setFileType(Dtype.android.name());
                    if (APKUtils_.getInstance_(getApplicationContext()).checkInstall(getApplicationContext(), detailResultBean.getPackage_name())) {
                        APKUtils.APKInfo apkInfo = APKUtils_.getInstance_(getApplicationContext()).getInstallAPKInfo(getApplicationContext(), detailResultBean.getPackage_name());
                        if (StringUtils.isNotEmpty(detailResultBean.getVer())&&apkInfo.getVersionCode() < Integer.parseInt(detailResultBean.getVer()) ) {
                            downloadTask.setStatus(9);
                        } else {
                            downloadTask.setStatus(5);
                        }
                    } else {
                        downloadTask.setStatus(0);
                    }
                } else {
                    downloadTask.setStatus(0);
                }
            } else {
                downloadTask.setDownloadType(detailResultBean.getDownloadType());
                downloadTask.setScreenshot_pic(detailResultBean.getScreenshot_pic());
            }
            // Must come after detailAllbean is set, since updateButn draws nothing without it.
            updateButn();

            // Rebuilds one center-cropped image view per screenshot, then hands the list to the
            // adapter.
            mPages.clear();
            for (int i = 0; i < showImageBeans.size(); i++) {
                SimpleDraweeView imageView = new SimpleDraweeView(this);
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                MyImageLoader.load(imageView, showImageBeans.get(i).getRemote().getPath());
                mPages.add(i, imageView);
            }
            mPagertopAdapter.setdata(mPages);
            MyImageLoader.load(detialIconImage, R.drawable.main_normal_icon, detailResultBean.getIco_remote(), MyImageLoader.makeRoundParams(context));
            appName.setText(detailResultBean.getGame_name());

            // Auto-start runs here because only now does downloadTask carry a computed status.
            if (defaultDown) {
                instalButtomButn();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @UiThread
    void showMessage(String messageString) {
        ToastUtils.getInstance(context).showToastSystem(messageString);

    }

    /**
     * Logged in means stored account data with a non-empty token.
     */
    private boolean isLogined(Context context) {
        AccountBean accountBean = accountBean(context);
        return accountBean != null && StringUtils.isNotEmpty(accountBean.getToken());
    }

    /**
     * Worker-thread praise request. It checks the network, the token login and a valid account,
     * then sends the game id, the comment id as a string and the uid. Flag 1 with a true first
     * result raises the local count, e.g. "7" → "8"; a non-numeric count leaves 0, so "0" is
     * stored. Other replies show a toast, and failures also refresh the list.
     */
    @Background
    void postPraised(InformationCommentBean pariseDatas) {
        if (!NetWorkUtils.isNetworkConnected(this)) {
            showToast("没有网络");
            return;
        }
        try {
            if (!isLogined(context)) {
                showMessage(context.getString(R.string.forum_user_not_login));
                return;
            }
            if (!validAccount()) {
                showDialog();
                return;
            }

            GamePariseRequest gamePariseRequest = new GamePariseRequest();
            gamePariseRequest.setGame_id(intentDateBean.getCrc_link_type_val());
            gamePariseRequest.setComment_id(pariseDatas.getComment_id() + "");
            gamePariseRequest.setUid(accountBean.getUid());
            CommonRequestBean<GamePariseRequest> commonRequestBean = RequestBeanUtil.getInstance(getApplicationContext()).getGameDetailParis(gamePariseRequest);
            RpcClient client = new RpcClient_(this);
            ResultMainBean<List<PariseBackData>> main = client.gamePostpraise(commonRequestBean);
            if (main != null && main.getFlag() == 1) {
                List<PariseBackData> pariseBackData = main.getMessages().getData();

                if (pariseBackData.size() > 0) {
                    PariseBackData betestBack = pariseBackData.get(0);
                    if (betestBack.isVal()) {
                        int parise = 0;
                        try {
                            parise = Integer.parseInt(pariseDatas.getPraise_count()) + 1;
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        pariseDatas.setPraise_count(parise + "");
                        updateAdapter();
                    } else
                        showToast("你已赞过");
                } else {
                    showToast("你已赞过");
                }
            } else {
                onPraiseFail();
                showToast("点赞失败");
            }
        } catch (Exception e) {
            e.printStackTrace();
            onPraiseFail();
            showToast("点赞失败");
        }

    }

    /**
     * A failed praise reloads the list so it shows the server's counts.
     */
    @UiThread
    void onPraiseFail() {
        updateAdapter();
    }

    /**
     * Reloads comments only when the page has comments turned on.
     */
    @UiThread
    void updateAdapter() {
        if (detailAllbean != null && detailAllbean.getComment_switch() == 1)
            getGameCommentList();
    }

    /**
     * Worker thread. Without network it does nothing. A usable hot list replaces the shown
     * comments and rechecks scrollability; exceptions, including a null response, are only logged.
     */
    @Background
    void getGameCommentList() {
        if (NetWorkUtils.isNetworkConnected(context)) {
            InformationCommentBack commitDataBeans = new InformationCommentBack();
            try {
                CommonRequestBean<RequestCommitArgs> request = getRequestBean();
                RpcClient client = new RpcClient_(this);
                ResultMainBean<InformationCommentBack> commitBean = client.getGameCommentListData(request);
                commitDataBeans = commitBean.getMessages().getData();
                if (null == commitDataBeans || null == commitDataBeans.getHot() || commitDataBeans.getHot().size() < 0) {

                } else {
                    List<InformationCommentBean> commitDataBeans1 = commitDataBeans.getHot();
                    notifyCommitData(commitDataBeans1);
                    setIsScrollAble();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The 300 ms delay lets the views be measured first. Scrollable means content height minus the
     * header is at least the visible height minus the tab bar. Example: 1800 − 600 = 1200 and 1000
     * − 100 = 900, so it scrolls; if the content were shorter, the bar would keep its current
     * alpha.
     */
    @UiThread(delay = 300L)
    void setIsScrollAble() {
        try {
            if (mParentScrollView.getChildAt(0).getHeight() - AdLayout.getHeight() < container.getHeight() - relateLayoutTab.getHeight()) {
                isScrollAble = false;
            } else {
                isScrollAble = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Runs on the UI thread because it changes the list that the adapter reads.
     */
    @UiThread
    void notifyCommitData(List<InformationCommentBean> commitDataBeans) {
        try {
            this.commitDataBeanList.clear();
            this.commitDataBeanList.addAll(commitDataBeans);
            refreshViewItem();
            gameCommenAdapter.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Refreshes the accountBean and uid fields. Without an account, uid keeps its previous value
     * (0 at first). It requests comments for this game with the fixed arguments 1 and 5 and the
     * isHot array {1}.
     */
    public CommonRequestBean getRequestBean() {
        AccountUtil_ accountUtil_ = AccountUtil_.getInstance_(getApplicationContext());
        accountBean = accountUtil_.getAccountData();
        if (accountBean != null) {
            uid = accountBean.getUid();
        }
        RequestBeanUtil requestBeanUtil = RequestBeanUtil.getInstance(getApplicationContext());
        int[] isHot = {1};
        CommonRequestBean<RequestCommitArgs> commonRequestBean = requestBeanUtil.getGameCommentListRequestBean(1, 5, uid, intentDateBean.getCrc_link_type_val(), isHot);
        return commonRequestBean;
    }

    /**
     * Toast failures are swallowed so that callers on any path continue.
     */
    @UiThread
    void showToast(String msg) {
        try {
            ToastUtils.getInstance(context).showToastSystem(msg);
        } catch (Exception e) {
        }
    }

    /**
     * showProgress and showInstallButn swap which of the two bottom layouts is visible.
     */
    private void showProgress() {
        instalbutnLayout.setVisibility(View.GONE);
        progressbarLayout.setVisibility(View.VISIBLE);
    }

    private void showInstallButn() {
        instalbutnLayout.setVisibility(View.VISIBLE);
        progressbarLayout.setVisibility(View.GONE);
    }

    /**
     * Draws nothing until both the detail and the task exist. It refreshes the task's progress and
     * resets the background, then the status picks the layout, text and icon. Statuses 2, 3 and 6
     * show the progress bar with a percentage, and only 2 shows the pause icon. Statuses 27 and
     * 10, and any status not listed, show text with the size in M; the last case also passes
     * through setDetialButn.
     */
    private void updateButn() {
        if (detailAllbean != null && downloadTask != null) {
            UtilsMy.wrapDownloadTask(downloadTask);
            instalButtomButn.setBackgroundResource(R.drawable.detial_simple_normal_selecter);
            if (downloadTask.getStatus()==9) {
                showInstallButn();
                instalButtomButn.setText("更新");
                butn_showdownload.setImageResource(R.drawable.detail_comment_download_continue);
                instalButtomButn.setBackgroundResource(R.drawable.detial_simple_install_selecter);

            } else if (downloadTask.getStatus() == 12) {
                showInstallButn();
                instalButtomButn.setText("解压中..");
                butn_showdownload.setImageResource(R.drawable.detail_comment_download_continue);
                butnProgressBar.setProgress((int) downloadTask.getProgress());
            } else if (downloadTask.getStatus() == 13) {
                showInstallButn();
                instalButtomButn.setText("解压");
                butn_showdownload.setImageResource(R.drawable.detail_comment_download_continue);
            } else if (downloadTask.getStatus() == 11) {
                showInstallButn();
                instalButtomButn.setText("安装");
                butn_showdownload.setImageResource(R.drawable.detail_comment_download_continue);
                instalButtomButn.setBackgroundResource(R.drawable.detial_simple_install_selecter);
            } else if (downloadTask.getStatus() == 5) {
                showInstallButn();
                instalButtomButn.setBackgroundResource(R.drawable.detial_simple_open_selecter);
                instalButtomButn.setText("启动");
                butn_showdownload.setImageResource(R.drawable.detail_comment_download_continue);
            } else if (downloadTask.getStatus() == 2) {
                showProgress();
                butn_showdownload.setImageResource(R.drawable.detail_comment_download_pause);
                UtilsMy.wrapDownloadTask(downloadTask);
                butnProgressBar.setProgress((int) downloadTask.getProgress());
                percent.setText(downloadTask.getProgress() + "%");
            } else if (downloadTask.getStatus() == 27) {
                showInstallButn();
                instalButtomButn.setText("暂停中" + "　" + detailAllbean.getSize() + "M");
                butn_showdownload.setImageResource(R.drawable.detail_comment_download_continue);
            } else if (downloadTask.getStatus() == 3 || downloadTask.getStatus() == 6) {
                showProgress();
                butn_showdownload.setImageResource(R.drawable.detail_comment_download_continue);
                UtilsMy.wrapDownloadTask(downloadTask);
                butnProgressBar.setProgress((int) downloadTask.getProgress());
                percent.setText(downloadTask.getProgress() + "%");
            } else if (downloadTask.getStatus() == 10) {
                showInstallButn();
                instalButtomButn.setText("等待" + "　" + detailAllbean.getSize() + "M");
                butn_showdownload.setImageResource(R.drawable.detail_comment_download_continue);
            } else {
                showInstallButn();
                instalButtomButn.setText("下载" + "　" + detailAllbean.getSize() + "M");
                butn_showdownload.setImageResource(R.drawable.detail_comment_download_continue);
                UtilsMy.setDetialButn(instalButtomButn,detailAllbean.getDown_status(),detailAllbean.getSize());
            }
            instalButtomButn.setVisibility(View.VISIBLE);

        }
    }

    /**
     * Counts are read on a worker thread and stored in fields, then the UI-thread methods update
     * the line animation and the badge.
     */
    @Background
    void checkDownlodingNumber() {
        try {
            num = DownloadTaskManager.getInstance().queryAllDownloadingNumber();
            downloadingNumber = DownloadTaskManager.getInstance().queryDownloadingNumber();
            updateLine(downloadingNumber);
            if (num != 0) {
                updateDownloadingPoint(num);
            } else {
                updateNoOpenPoint();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The moving line runs while any download is active and stops when downloadingNumber is 0.
     */
    @UiThread
    void updateLine(int downloadingNumber) {
        try {
            if (downloadingNumber == 0) {
                stopLineAnimation();
            } else {
                startLineAnimation();
            }
        } catch (Exception e) {

        }

    }

    /**
     * Counts below 100 get the round badge; 100 and above get a wider badge with a 7 dp top margin
     * and centered text. Example: 5 → round badge "5"; 120 → wide badge "120".
     */
    @UiThread
    void updateDownloadingPoint(int num) {
        try {
            if (num < 100) {
                RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) biground.getLayoutParams();
                lp.width = getResources().getDimensionPixelOffset(R.dimen.round_large_size);
                lp.height = getResources().getDimensionPixelOffset(R.dimen.round_large_size);
                biground.setLayoutParams(lp);
                biground.setCompoundDrawables(null, null, null, null);
                biground.setBackgroundResource(R.drawable.mygame_big_round);
                biground.setPadding(1, 0, 0, 1);
            } else {
                RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) biground.getLayoutParams();
                lp.width = getResources().getDimensionPixelOffset(R.dimen.dp70);
                lp.height = getResources().getDimensionPixelOffset(R.dimen.round_large_size);
                int margin_top = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 7, getResources().getDisplayMetrics());
                lp.setMargins(4, margin_top, 0, 0);
                biground.setGravity(Gravity.CENTER);
                biground.setLayoutParams(lp);
                biground.setCompoundDrawables(null, null, null, null);
                biground.setBackgroundResource(R.drawable.message_round);
                biground.setPadding(1, 0, 2, 1);
            }
            biground.setVisibility(View.VISIBLE);
            biground.setText(num + "");
        } catch(Exception e){}
    }



    /**
     * With no downloads, the animation stops and the badge is hidden and emptied.
     */
    @UiThread
    void updateNoOpenPoint() {
        try {
            stopLineAnimation();
            biground.setVisibility(View.GONE);
            biground.setText("");
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Once stopped, the line colour follows the bar: white while barAlpha is below 255, grey when
     * the bar is opaque.
     */
    void stopLineAnimation() {
        imageLoading.clearAnimation();

        if (barAlpha < 255) {
            downloadLine.setImageResource(R.drawable.line_white_detail_bg);
        } else {
            downloadLine.setImageResource(R.drawable.line_grey_detail_bg);
        }
        imageLoading.setVisibility(View.GONE);
    }

    /**
     * Reloads the translate animation on each start; setFillAfter keeps the image at the
     * animation's end position when it finishes.
     */
    void startLineAnimation() {
        downloadLine.setImageResource(R.drawable.line_blue_detail_bg);
        animation = AnimationUtils.loadAnimation(context, R.anim.img_translate);
        animation.setFillAfter(true);
        imageLoading.setVisibility(View.VISIBLE);
        imageLoading.startAnimation(animation);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

    }


    /**
     * Refreshes the account and reloads comments on every resume after the first. It reflects the
     * new-finished-game flag and recounts downloads. It then rebuilds downloadTask: the detail's
     * task, replaced by the stored task when one exists. For plugin number "46" the status is
     * recomputed from the installed package, and a stored status of 5 with the package missing
     * becomes 11. The button is redrawn last.
     */
    @Override
    public void onResume() {
        super.onResume();
        AccountUtil_ accountUtil_ = AccountUtil_.getInstance_(getApplicationContext());
        accountBean = accountUtil_.getAccountData();
        if (isResume) {
            getGameCommentList();
        }
        isResume = true;
        updateBarByAlpha();
        if (prefDef.isNewFinishedGame().get()) {
            hasNewFinishedGameImage.setVisibility(View.VISIBLE);
        } else {
            hasNewFinishedGameImage.setVisibility(View.GONE);
        }
        checkDownlodingNumber();
        // Reads intentDateBean, which afterViews set during creation, before any resume.
        DownloadTask downloadTaskOnResume = DownloadTaskManager.getInstance().getByGameId(intentDateBean.getCrc_link_type_val());
        if (detailAllbean != null) {
            downloadTask = detailAllbean.getDownloadtaskDown();
        }
        if (downloadTaskOnResume != null) {
            downloadTask = downloadTaskOnResume;
        }

        if (downloadTask!=null&&"46".equals(downloadTask.getPlugin_num())) {
            Boolean isInstall = APKUtils_.getInstance_(getApplicationContext()).checkInstall(getApplicationContext(), downloadTask.getPackageName());
            if (isInstall) {
                APKUtils.APKInfo apkInfo = APKUtils_.getInstance_(getApplicationContext()).getInstallAPKInfo(getApplicationContext(), downloadTask.getPackageName());
                if (StringUtils.isNotEmpty(downloadTask.getVer())&& apkInfo.getVersionCode() < Integer.parseInt(downloadTask.getVer())) {
                    downloadTask.setStatus(9);
                } else {
                    downloadTask.setStatus(5);
                }
            } else {
                if (downloadTaskOnResume != null && downloadTaskOnResume.getStatus() == 5) {
                    downloadTask.setStatus(11);//安装
                }
            }

        }
        updateButn();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Pairs with the registration in afterViews, so events stop reaching a destroyed activity.
        EventBusUtil.getInstance().unregister(this);// 取消eventbus订阅
        super.onDestroy();
    }

    /**
     * Events for the same crc link copy status, path and size into the current task; statuses 5
     * and 11 replace the task object itself. Statuses 2, 3, 5, 6, 7, 10, 11 and 27 recount
     * downloads whichever game the event is for. Every status except 8 ends by redrawing the
     * button.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(DownloadTaskEvent downloadTaskEvent) {
        DownloadTask downloadTaskhand = downloadTaskEvent.getDownloadTask();
        if (downloadTaskhand != null && downloadTask != null) {
            if (downloadTaskhand.getCrc_link_type_val().equals(downloadTask.getCrc_link_type_val())) {
                downloadTask.setStatus(downloadTaskhand.getStatus());
                downloadTask.setPath(downloadTaskhand.getPath());
                downloadTask.setSize(downloadTaskhand.getSize());
            }
        }
        switch (downloadTaskEvent.getStatus()) {
            case 3:
            case 6:
            case 10:
            case 27:
            case 7:
                checkDownlodingNumber();
                break;
            case 2://下载
                checkDownlodingNumber();
                break;
            case 5:
            case 11: {
                if (downloadTaskhand!=null&&downloadTask != null) {
                    if (downloadTaskhand.getCrc_link_type_val().equals(downloadTask.getCrc_link_type_val())) {
                        downloadTask = downloadTaskhand;
                    }
                }
                checkDownlodingNumber();
                break;
            }
            // Status 8 only refreshes the progress bar and percentage, and returns before
            // updateButn so the layout is not redrawn.
            case 8:
                if (downloadTask != null && downloadTask.getPath() != null) {
                    UtilsMy.wrapDownloadTask(downloadTask);
                    butnProgressBar.setProgress((int) downloadTask.getProgress());
                    percent.setText(downloadTask.getProgress() + "%");
                }
                return;
        }
        updateButn();
    }

    /**
     * The null checks cover views that are not yet injected or already released when a posted call
     * runs.
     */
    @UiThread
    void showMain() {

        if (loding_faile != null && loding_faile != null && mParentScrollView != null) {
            loding_faile.setVisibility(View.GONE);
            loding_layout.setVisibility(View.GONE);
            mParentScrollView.setVisibility(View.VISIBLE);
        }
    }

    @UiThread
    void showLoding() {
        if (loding_layout != null && loding_faile != null) {
            loding_layout.setVisibility(View.VISIBLE);
            loding_faile.setVisibility(View.GONE);
        }
    }

    @UiThread
    void showLodingFailed() {
        if (mParentScrollView != null && loding_faile != null && loding_layout != null) {
            mParentScrollView.setVisibility(View.GONE);
            loding_faile.setVisibility(View.VISIBLE);
            loding_layout.setVisibility(View.GONE);
        }
    }

    /**
     * Tapping the progress area pauses status 2 and resumes status 3 or 6 tagged with the detail
     * keyword; other statuses are ignored.
     */
    @Click
    void progress_layout() {
        if (downloadTask != null) {
            if (downloadTask.getStatus() == 2) {//下载中暂停
                DownloadTool.pause(downloadTask);
                updateButn();
            } else if (downloadTask.getStatus() == 3 || downloadTask.getStatus() == 6) {//下载中继续
                downloadTask.setKeyword(Where.detail.name());
                DownloadTool.download(downloadTask, context);
                updateButn();
            }
        }

    }

    /**
     * Acts on the task status: 2 or 10 pause; 12 and 27 do nothing; 13 unzips and returns without
     * a redraw; 5 starts the game; 9 updates; 11 installs the APK. Any other status starts a
     * download with the detail's alternative URL and switches, then starts the scrolling
     * indicator. Every path that reaches the end redraws the button.
     */
    @Click
    void instalButtomButn() {
        if (downloadTask != null) {
            if (downloadTask != null && ((downloadTask.getStatus() == 2 || downloadTask.getStatus() == 10))) {
                DownloadTool.pause(downloadTask);
            } else if (downloadTask.getStatus() == 12 || downloadTask.getStatus() == 27) {
                return;
            } else if (downloadTask.getStatus()==13){
                DownloadTool.unzip(this,downloadTask);
                return;
            } else if (downloadTask.getStatus() == 5) {
                UtilsMy.startGame(context, downloadTask);
            } else if (downloadTask.getStatus()==9) {
                if(!NetWorkUtils.isNetworkConnected(this)){
                    ToastUtils.getInstance(this).showToastSystem("无网络连接");
                    return;
                }
                // Download types 0 and 1 delete the old task and download again with the detail's
                // new version, URL and config fields, returning early on an empty crc link value;
                // type 2 goes to updatePeizhiwenjian.
                switch (downloadTask.getDownloadType()) {
                    case 0:
                    case 1:
                        if (downloadTask.getCrc_link_type_val() == null || downloadTask.getCrc_link_type_val().equals(""))
                            return;
                        DownloadTool.delDownloadTask(downloadTask);
                        downloadTask.setVer(detailAllbean.getVer());
                        downloadTask.setVer_name(detailAllbean.getVer_name());
                        downloadTask.setUrl(detailAllbean.getDown_url_remote());
                        downloadTask.setCfg_ver(detailAllbean.getCfg_ver());
                        downloadTask.setCfg_ver_name(detailAllbean.getCfg_ver_name());
                        downloadTask.setCfg_down_url(detailAllbean.getCfg_down_url());
                        downloadTask.setKeyword(Where.detail.name());
                        DownloadTool.download(downloadTask, context);
                        break;
                    case 2:
                        UtilsMy.updatePeizhiwenjian(downloadTask);
                        break;
                    }

            } else if (11==downloadTask.getStatus()) {
                UtilsMy.startInstallApk(downloadTask,this);
            } else {
                downloadTask.setKeyword(Where.detail.name());
                if(detailAllbean != null)
                UtilsMy.downloadGame(this,downloadTask, detailAllbean.getTp_down_url(), detailAllbean.getOther_down_switch(), detailAllbean.getCdn_down_switch());
                // Sets this text array on the download indicator and restarts its scrolling after
                // the download is queued.
                String[] mutiString = {"", "size", "", "size"};
                scroll_text_layout.setTextArray(mutiString);
                scroll_text_layout.setIsStop(false);
                scroll_text_layout.startScroll();

            }
            updateButn();
        }
    }

    @Click
    void setNetwork() {
        UtilsMy.setNetWorlk(context);//打开wifi或数据下载网络
    }

    @Click
    void backBtn() {
        finish();
    }

    /**
     * Users without account data get a toast and the login screen; otherwise the upload screen
     * opens with their account.
     */
    @Click
    void iWillUp() {
        AccountUtil_ accountUtil_ = AccountUtil_.getInstance_(getApplicationContext());
        AccountBean accountBean = accountUtil_.getAccountData();
        if (accountBean==null) {
            ToastUtils.getInstance(this).showToastSystem("让大伙知道分享者的大名");
            IntentUtil.getInstance().goMyAccountLoginActivity(context, 0, 2);
        } else {
            UploadActivity_.intent(this).accountBean(accountBean).start();
        }
    }

    /**
     * Opening the download center stops the indicator animation and clears the new-finished-game
     * flag together with its badge, so onResume does not show the badge again.
     */
    @Click
    void downloadLayout() {
        DownloadCenterActivity_.intent(context).start();
        scroll_text_layout.stopScroll();
        imageLoading.setVisibility(View.GONE);
        prefDef.isNewFinishedGame().put(false);
        hasNewFinishedGameImage.setVisibility(View.GONE);
    }

    /**
     * Retry from the failure panel: shows the loading panel and runs the detail fetch again.
     */
    @Click
    void relodingimag() {
        showLoding();
        getDetailData();
    }

    /**
     * Opens the game's forum once the detail is loaded, with the forum id narrowed to int.
     */
    @Click
    void fourmButn() {
        if (detailAllbean != null) {
            ForumBean forumBean = new ForumBean();
            forumBean.setFid((int) detailAllbean.getForum_id());
            ForumUtil_.getInstance_(this);
            ForumUtil_.goForumActivity(this, forumBean);
        }
    }
}
