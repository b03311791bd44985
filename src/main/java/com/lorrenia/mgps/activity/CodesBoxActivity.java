/*
 * Shows the user's game gift packages in a paged pull-to-refresh list, falls back to a recommend
 * list when the user has none, and lets the user claim a gift code. afterViews wires the listeners
 * and adapters and starts the first fetch. getGameGiftPackage runs off the UI thread, requests
 * page pn of pc items, and hands the result to UI-thread methods that switch between the loading,
 * failure, user-list and recommend-list views. handler1 is given to the recommend adapter; a claim
 * it receives runs in getGiftPackageOperation and ends in showDialog, which shows the code with a
 * download or start button driven by downloadTask. Download events from EventBus keep that task
 * current; pn and isRequesting are shared between the UI and background threads.
 */
package com.lorrenia.mgps.activity;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.github.snowdream.android.app.downloader.DownloadTask;
import com.lorrenia.android.app.common.db.manager.DownloadTaskManager;
import com.lorrenia.android.app.common.utils.APKUtils;
import com.lorrenia.android.app.common.utils.APKUtils_;
import com.lorrenia.android.app.common.utils.NetWorkUtils;
import com.lorrenia.android.app.mgsim.R;
import com.lorrenia.mgps.Util.AccountUtil_;
import com.lorrenia.mgps.Util.EventBusUtil;
import com.lorrenia.mgps.Util.IntentUtil;
import com.lorrenia.mgps.Util.RequestBeanUtil;
import com.lorrenia.mgps.Util.StringUtils;
import com.lorrenia.mgps.Util.ToastUtils;
import com.lorrenia.mgps.Util.UtilsMy;
import com.lorrenia.mgps.adapter.CodesBoxAdapter;
import com.lorrenia.mgps.adapter.CodesRecommendAdapter;
import com.lorrenia.mgps.customview.IXListViewLoadMore;
import com.lorrenia.mgps.customview.IXListViewRefreshListener;
import com.lorrenia.mgps.customview.MyDialog;
import com.lorrenia.mgps.customview.XListView2;
import com.lorrenia.mgps.dto.AccountBean;
import com.lorrenia.mgps.dto.CommonRequestBean;
import com.lorrenia.mgps.dto.DetailResultBean;
import com.lorrenia.mgps.dto.GiftPackageArgs;
import com.lorrenia.mgps.dto.GiftPackageBean;
import com.lorrenia.mgps.dto.GiftPackageDataInfoBean;
import com.lorrenia.mgps.dto.GiftPackageDataOperationBean;
import com.lorrenia.mgps.dto.GiftPackageOperationBean;
import com.lorrenia.mgps.enums.Dtype;
import com.lorrenia.mgps.event.DownloadTaskEvent;
import com.lorrenia.mgps.ptr.PtrClassicFrameLayout;
import com.lorrenia.mgps.rpc.RpcClient;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.rest.RestService;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@EActivity(R.layout.codes_box_activity)
public class CodesBoxActivity extends Activity {
    @ViewById
    XListView2 listView;
    @ViewById
    TextView title_textview;
    @RestService
    RpcClient rpcClient;
    @ViewById
    ListView recommendView;
    @ViewById
    LinearLayout loding_layout, loding_faile;
    @ViewById
    PtrClassicFrameLayout mPtrFrame;
    private DownloadTask downloadTask;
    private Context context;
    /**
     * The user id from the launching intent; it goes into every list request and is forwarded to
     * the detail screen.
     */
    @Extra
    int Uid;
    /**
     * Both lists are created once in afterViews and then only cleared and appended in place, so
     * the adapters built on them see each change after notifyDataSetChanged.
     */
    private List<GiftPackageDataInfoBean> giftPackageDataBeans;
    private List<GiftPackageDataInfoBean> giftPackageRecommendDataBeans;
    /**
     * Volatile because the list listeners write it on the UI thread while getGameGiftPackage reads
     * and resets it on a background thread.
     */
    private volatile boolean isRequesting;
    /**
     * pc is the page size, set to 20 in afterViews; pn is the next page to request, starting at 1
     * and increased after each page that returns user items.
     */
    private int pc;
    private int pn;
    private CodesBoxAdapter codesBoxAdapter;
    private CodesRecommendAdapter codesRecommendAdapter;
    private RelativeLayout emptyGiftPackageLayout;
    private MyDialog myDialog;
    private Button dialog_button_cancel;
    private TextView textview_gift_get;

    @AfterViews
    void afterViews() {
        context = CodesBoxActivity.this;
        // Starting at page 1 also makes showFailed treat a failure as a full-screen error rather
        // than an end-of-list marker.
        pn = 1;
        // Registration lets onEventMainThread receive download events; it is paired with the
        // unregister in onDestroy.
        EventBusUtil.getInstance().register(this);
        listView.setPreLoadCount(10);
        listView.setPullLoadEnable(new IXListViewLoadMore() {
            @Override
            public void onLoadMore() {
                // Ignores load-more while a fetch is in flight, so two requests cannot read the
                // same pn and append the same page twice.
                if (isRequesting)
                    return;
                isRequesting = true;
                getGameGiftPackage();
            }
        });
        listView.setPullRefreshEnable(new IXListViewRefreshListener() {
            @Override
            public void onRefresh() {
                if (isRequesting)
                    return;
                // Refresh restarts at page 1; when that page succeeds, pn becomes 2 and
                // showMain(datas) clears the old items before adding the new ones.
                pn = 1;
                isRequesting = true;
                getGameGiftPackage();

            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> av, View v, int pos,
                                    long id) {
                // Positions outside the data list are dropped so get never throws.
                if (pos >= giftPackageDataBeans.size() || pos < 0)
                    return;
                GiftPackageDataInfoBean giftPackageDataBean = giftPackageDataBeans
                        .get(pos);
                GiftsDetailActivity_.intent(context)
                        .giftPackageDataInfoBean(giftPackageDataBean).Uid(Uid)
                        .start();

            }
        });
        title_textview.setText("游戏礼包");
        // A page that returns fewer than this many items ends paging in showMain(datas).
        pc = 20;
        giftPackageDataBeans = new ArrayList<>();
        giftPackageRecommendDataBeans = new ArrayList<>();
        codesBoxAdapter = new CodesBoxAdapter(context, giftPackageDataBeans);
        codesRecommendAdapter = new CodesRecommendAdapter(context,
                giftPackageRecommendDataBeans, handler1);
        // The header is inflated with no parent and added to recommendView, not listView; it holds
        // the empty-state text that showMain sets.
        View emptyView = LayoutInflater.from(context).inflate(
                R.layout.codes_box_header, null);
        emptyGiftPackageLayout = (RelativeLayout) emptyView
                .findViewById(R.id.emptyGiftPackageLayout);
        textview_gift_get = (TextView) emptyView
                .findViewById(R.id.textview_gift_get);
        // Swallows clicks on the header so they don't reach the list
        emptyGiftPackageLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

            }
        });
        listView.setAdapter(codesBoxAdapter);
        // The header is added before setAdapter, which ListView requires on older Android
        // versions.
        recommendView.addHeaderView(emptyView);
        recommendView.setAdapter(codesRecommendAdapter);
        showLoading();
        getGameGiftPackage();
    }

    /**
     * Builds the list request for the given page, using the current Uid and page size pc.
     */
    public CommonRequestBean getRequestBean(int pn) {
        return RequestBeanUtil.getInstance(getApplicationContext())
                .getGiftPackageRequestBean(Uid, pn, pc, "");
    }

    /**
     * 尝试更新游戏礼包
     */
    @Background
    void getGameGiftPackage() {
        // The offline branch below skips the request and the footer update and only shows the
        // failure state.
        if (NetWorkUtils.isNetworkConnected(context)) {
            isRequesting = true;
            try {
                CommonRequestBean<GiftPackageArgs> requestBean = getRequestBean(pn);
                GiftPackageBean giftPackageBean = rpcClient
                        .getGiftPackageData(requestBean);
                // Any flag other than "1", or no response at all, is treated as a failed load.
                if (giftPackageBean == null
                        || !giftPackageBean.getFlag().equals("1")) {
                    showFailed();
                    return;
                }
                List<GiftPackageDataInfoBean> datas = giftPackageBean
                        .getMessages().getData().getUser();
                List<GiftPackageDataInfoBean> datas2 = giftPackageBean
                        .getMessages().getData().getRecommend();
                // Only on the first page, an empty user list with a non-null recommend list
                // switches to the recommend view, and pn stays at 1. The same empty user list on a
                // later page falls to the next check and calls showFailed, which then only marks
                // the list as having no more items.
                if ((datas == null || datas.size() <= 0) && datas2 != null
                        && pn == 1) {
                    giftPackageRecommendDataBeans.clear();
                    giftPackageRecommendDataBeans.addAll(datas2);
                    showMain();
                    return;
                }
                if (datas == null || datas.size() <= 0) {
                    showFailed();
                    return;
                }
                // pn is raised before showMain is posted, so showMain sees 2 right after the first
                // page loads. For example, a refresh sets pn to 1, success raises it to 2, and
                // showMain replaces the old items.
                pn++;
                showMain(datas);
            } catch (Exception e) {
                e.printStackTrace();
                showFailed();
                return;
            } finally {
                // Runs on every path through the try, including the early returns and the catch,
                // so load-more and refresh are never left blocked or spinning. The offline branch
                // below resets isRequesting itself, since the list listeners set it before calling.
                isRequesting = false;
                updateListFooter();
            }
        } else {
            isRequesting = false;
            showFailed();
        }
    }

    // 领取礼包码
    @Background
    void getGiftPackageOperation(AccountBean accountBean,
                                 GiftPackageDataInfoBean giftPackageDataInfoBean) {
        // The offline check fails fast with the same toast that a failed request produces.
        if (!NetWorkUtils.isNetworkConnected(this)) {
            showToast("领取失败");
            return;
        }
        // Stays null when the request throws, which lets the finally block tell a failed call
        // apart from a server reply.
        GiftPackageOperationBean giftPackageOperationBean = null;
        try {
            CommonRequestBean requestBean = RequestBeanUtil
                    .getInstance(getApplicationContext())
                    .getGiftPackageOperationRequestBean(
                            accountBean.getUid(),
                            giftPackageDataInfoBean.getGift_package_id(),
                            giftPackageDataInfoBean.getGift_package_game_id());
            giftPackageOperationBean = rpcClient
                    .getGiftPackageOperation(requestBean);

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // All outcome handling sits in finally, so an exception still ends in a toast instead
            // of silence.
            if (giftPackageOperationBean == null) {
                showToast("领取失败");
            } else {
                // A flag of "0" is a rejection; its error text is shown only when the code is
                // "1001" and the text is present, and other rejection codes show nothing.
                if (giftPackageOperationBean.getFlag().equals("0")) {
                    String errorInf = giftPackageOperationBean.getError_info();
                    if (errorInf != null
                            && giftPackageOperationBean.getCode().equals(
                            "1001")) {
                        showToast(errorInf);
                    }
                } else {
                    List<GiftPackageDataOperationBean> datas = giftPackageOperationBean
                            .getMessages().getData();
                    if (datas != null && datas.size() > 0) {
                        GiftPackageDataOperationBean giftPackageDataOperationBean = datas
                                .get(0);
                        // The claimed bean is marked, and so is each user-list bean with the same
                        // package id, which also gets its overdue value from the claimed bean; the
                        // claimed bean may come from the recommend list and be a different object.
                        giftPackageDataInfoBean.setGift_package_status(1);
                        for (int i = 0; i < giftPackageDataBeans.size(); i++) {
                            GiftPackageDataInfoBean giftPackageDataBean = giftPackageDataBeans
                                    .get(i);
                            if (giftPackageDataInfoBean.getGift_package_id() == giftPackageDataBean
                                    .getGift_package_id()) {
                                giftPackageDataBean
                                        .setGift_package_status(1);
                                giftPackageDataBean
                                        .setGift_package_overdue(giftPackageDataInfoBean
                                                .getGift_package_overdue());
                            }
                        }
                        // When the recommend list is showing, the package list is fetched again on
                        // its own background call.
                        if (giftPackageRecommendDataBeans != null
                                && giftPackageRecommendDataBeans.size() > 0) {
                            getGameGiftPackage();
                        }
                        // The dialog is posted to the UI thread; it also calls
                        // notifyDataSetChanged so the status changes made here are drawn.
                        showDialog(giftPackageDataOperationBean);
                    } else {
                        showToast("领取失败");
                    }
                }

            }

        }

    }

    @UiThread
    void showDialog(
            final GiftPackageDataOperationBean giftPackageDataOperationBean) {

        // Redraws the user list so the claimed status set on the background thread appears.
        codesBoxAdapter.notifyDataSetChanged();
        myDialog = new MyDialog(context,
                R.style.MyDialog);
        myDialog.setContentView(R.layout.save_code_dialog);
        dialog_button_cancel = (Button) myDialog
                .findViewById(R.id.dialog_button_cancle);
        Button dialog_button_ok = (Button) myDialog
                .findViewById(R.id.dialog_button_ok);
        TextView tip_title = (TextView) myDialog.findViewById(R.id.tip_title);
        TextView saveCodeTv = (TextView) myDialog.findViewById(R.id.saveCodeTv);
        TextView saveCodeContent = (TextView) myDialog
                .findViewById(R.id.saveCodeContent);
        tip_title.setText("领号成功");
        saveCodeContent.setText(giftPackageDataOperationBean.getGift_info()
                .getGift_package_code());
        dialog_button_ok.setText("关闭");
        dialog_button_cancel.setText("下载游戏");
        final DetailResultBean detailResultBean =  giftPackageDataOperationBean.getGame_info();
        if (detailResultBean != null) {
            if (detailResultBean != null
                    && detailResultBean.getCrc_sign_id() != null) {
                // An existing task for the same game is reused so the button reflects its real
                // status; otherwise a new task comes from the game info and its status is derived
                // below.
                downloadTask = DownloadTaskManager.getInstance().getByGameId(
                        detailResultBean.getCrc_sign_id());
                if (downloadTask == null) {
                    downloadTask = detailResultBean.getDownloadtaskDown();
                    if (UtilsMy.checkIsAndroidGame(detailResultBean
                            .getTag_info())) {
                        downloadTask.setFileType(Dtype.android.name());
                        boolean isInstalled = APKUtils_.getInstance_(
                                getApplicationContext()).checkInstall(
                                getApplicationContext(),
                                detailResultBean.getPackage_name());
                        if (isInstalled == true) {
                            APKUtils.APKInfo apkInfo = APKUtils_.getInstance_(
                                    getApplicationContext()).getInstallAPKInfo(
                                    getApplicationContext(),
                                    detailResultBean.getPackage_name());
                            // For example, an installed versionCode of 3 with a server ver of "5"
                            // gives status 9; a ver of "3" or an empty ver gives 5. A game that is
                            // not installed, or is not an Android game, gets status 0.
                            if (StringUtils.isNotEmpty(detailResultBean
                                    .getVer())
                                    && apkInfo.getVersionCode() < (Integer
                                    .parseInt(detailResultBean.getVer()))) {
                                downloadTask
                                        .setStatus(9);
                            } else
                                downloadTask
                                        .setStatus(5);
                        } else {
                            downloadTask
                                    .setStatus(0);
                        }
                    } else {
                        downloadTask
                                .setStatus(0);
                    }
                } else {
                    // A reused task has its download type and screenshot refreshed from the latest
                    // game info.
                    downloadTask.setDownloadType(detailResultBean
                            .getDownloadType());
                    downloadTask.setScreenshot_pic(detailResultBean
                            .getScreenshot_pic());
                }

                // Statuses 0 and 9 keep the download label, and setGiftButn adjusts the button
                // from down_status; 5 shows the start label; any other status, such as that of a
                // reused task, shows the in-progress label.
                switch (downloadTask.getStatus()) {
                    case 0:
                    case 9:
                        dialog_button_cancel.setText("下载游戏");
                        UtilsMy.setGiftButn(dialog_button_cancel, detailResultBean.getDown_status());
                        break;
                    case 5:
                        dialog_button_cancel.setText("启动游戏");
                        break;
                    default:
                        dialog_button_cancel.setText("下载中..");
                        break;
                }
            }
        }
        // Without game info there is no game to download or start, so only the code is shown.
        if (detailResultBean == null || detailResultBean.getCrc_sign_id() == null) {
            dialog_button_cancel.setVisibility(View.GONE);
        }
        if (myDialog != null) {
            if (myDialog.isShowing())
                return;
            myDialog.show();
        }
        saveCodeTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Copies the gift code to the system clipboard and toasts the code followed by a
                // copied notice.
                ClipboardManager cmb = (ClipboardManager) context
                        .getSystemService(Context.CLIPBOARD_SERVICE);
                cmb.setText(giftPackageDataOperationBean.getGift_info()
                        .getGift_package_code());
                ToastUtils.getInstance(CodesBoxActivity.this.context)
                        .showToastSystem(
                                giftPackageDataOperationBean.getGift_info()
                                        .getGift_package_code()
                                        + "已复制到剪贴板");
            }
        });
        dialog_button_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (myDialog != null) {
                    if (myDialog.isShowing())
                        myDialog.dismiss();
                }
            }
        });
        dialog_button_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (myDialog != null) {
                    if (myDialog.isShowing())
                        myDialog.dismiss();
                }
                // The action follows the status at click time, which onEventMainThread may have
                // changed by replacing downloadTask.
                switch (downloadTask.getStatus()) {
                    case 0:
                    case 9:
                        if (detailResultBean != null) {
                            UtilsMy.downloadGame(context,
                                    downloadTask, detailResultBean.getTp_down_url(),
                                    detailResultBean.getOther_down_switch(),detailResultBean.getCdn_down_switch());
                        }
                        // After the download starts, the local task's status is set to 2, so the
                        // label logic above would no longer read it as 0 or 9.
                        downloadTask
                                .setStatus(2);
                        break;
                    case 5:
                        UtilsMy.startGame(context,
                                downloadTask);
                        break;
                    default:
                        break;
                }

            }
        });
    }

    @UiThread
    void showToast(String str) {
        ToastUtils.getInstance(context).showToastSystem(str);
    }

    /**
     * The recommend-only view; the header text shows the no-gift string when the recommend list is
     * empty and the recommend string otherwise.
     */
    @UiThread
    void showMain() {
        emptyGiftPackageLayout.setVisibility(View.VISIBLE);
        loding_layout.setVisibility(View.GONE);
        loding_faile.setVisibility(View.GONE);
        mPtrFrame.setVisibility(View.GONE);
        recommendView.setVisibility(View.VISIBLE);
        codesRecommendAdapter.notifyDataSetChanged();
        if (giftPackageRecommendDataBeans.size() == 0) {
            textview_gift_get.setText(getString(R.string.mygift_no));
        } else {
            textview_gift_get.setText(getString(R.string.mygift_recommend));

        }
    }

    @UiThread
    void showMain(List<GiftPackageDataInfoBean> datas) {
        // A pn of 2 means the page just loaded was page 1, so items from an earlier load or
        // refresh are replaced instead of appended.
        if (pn == 2) {
            giftPackageDataBeans.clear();
        }
        emptyGiftPackageLayout.setVisibility(View.GONE);
        loding_layout.setVisibility(View.GONE);
        loding_faile.setVisibility(View.GONE);
        mPtrFrame.setVisibility(View.VISIBLE);
        recommendView.setVisibility(View.GONE);
        if (datas.size() > 0) {
            giftPackageDataBeans.addAll(datas);
            // For example, 13 items with pc at 20 marks the last page, and further load-more
            // stops.
            if (datas.size() < pc) {
                listView.setNoMore();
            }
        }
        codesBoxAdapter.notifyDataSetChanged();
    }

    @UiThread
    void showLoading() {
        emptyGiftPackageLayout.setVisibility(View.GONE);
        loding_layout.setVisibility(View.VISIBLE);
        loding_faile.setVisibility(View.GONE);
        mPtrFrame.setVisibility(View.GONE);
    }

    /**
     * Called from the finally block on every networked fetch, so both the refresh and the
     * load-more indicators stop.
     */
    @UiThread
    void updateListFooter() {
        listView.stopRefresh();
        listView.stopLoadMore();
    }

    @UiThread
    void showFailed() {
        // A first-page failure replaces the screen with the failure layout; a failure on a later
        // page only marks the end of the list and keeps the loaded items.
        if (pn == 1) {
            emptyGiftPackageLayout.setVisibility(View.GONE);
            loding_layout.setVisibility(View.GONE);
            loding_faile.setVisibility(View.VISIBLE);
            mPtrFrame.setVisibility(View.GONE);
        } else {
            listView.setNoMore();
        }
    }

    @Click
    void back_image() {
        this.finish();
    }

    /**
     * The reload button restarts from page 1 behind the loading view.
     */
    @Click
    void relodingimag() {
        pn = 1;
        showLoading();
        getGameGiftPackage();
    }

    @Click
    void setNetwork() {
        UtilsMy.setNetWorlk(context);
    }

    /**
     * Created during field initialisation on the main thread, so messages are handled there. A
     * message whose obj is a package opens the login screen when no account is stored, and
     * otherwise claims that package.
     */
    Handler handler1 = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            AccountBean accountBean = AccountUtil_.getInstance_(
                    getApplicationContext()).getAccountData();
            if (accountBean == null) {
                IntentUtil.getInstance().goMyAccountLoginActivity(
                        context, 0, 2);
            } else {
                GiftPackageDataInfoBean giftPackageDataInfoBean = (GiftPackageDataInfoBean) msg.obj;
                getGiftPackageOperation(accountBean, giftPackageDataInfoBean);
            }

        }
    };

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Delivered on the main thread. Events whose task has a different crc_link_type_val from the
     * dialog's task are ignored; a matching event replaces downloadTask, so the dialog button's
     * next click reads the new status.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(DownloadTaskEvent downloadTaskEvent) {
        DownloadTask downloadTaskhand = downloadTaskEvent.getDownloadTask();
        if (downloadTaskhand == null || downloadTask == null) {
            return;
        }
        if (!downloadTaskhand.getCrc_link_type_val().equals(
                downloadTask.getCrc_link_type_val())) {
            return;
        }
        downloadTask = downloadTaskhand;
        switch (downloadTaskEvent.getStatus()) {
            case 5:
            case 11:
                if (downloadTaskhand == null || downloadTask == null) {
                    return;
                }

                if (!downloadTaskhand.getCrc_link_type_val().equals(
                        downloadTask.getCrc_link_type_val())) {
                    return;
                }
                downloadTask = downloadTaskhand;
                break;
            case 8:
                // A matching event with status 8 passes the task to wrapDownloadTask, but only
                // when the task has a path.
                if (downloadTask != null && downloadTask.getPath() != null) {
                    UtilsMy.wrapDownloadTask(downloadTask);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Unregisters from EventBus and dismisses any open dialog before the activity goes away, so
     * neither outlives it.
     */
    @Override
    protected void onDestroy() {
        EventBusUtil.getInstance().unregister(this);
        if (myDialog != null) {
            if (myDialog.isShowing())
                myDialog.dismiss();
        }
        super.onDestroy();
    }
}
