/*
 * Shows the signed-in user's vouchers as a paged list. Pages of 10 are fetched from the voucher
 * RPC on a background thread, and the adapter, headers and footers are updated on the UI thread. A
 * refresh resets pager to 1 and a load-more increments it; failed later-page loads step it back.
 * When there are no coupons on the first page, setGameData fills the list with recommended games
 * under an empty-state header. The activity registers with AppMsgObserver in afterViews, reloads
 * from page 1 on each app message, and unregisters in onDestroy.
 */
package com.lorrenia.mgps.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lorrenia.android.app.common.utils.NetWorkUtils;
import com.lorrenia.android.app.mgsim.R;
import com.lorrenia.mgps.Util.AccountUtil_;
import com.lorrenia.mgps.Util.IntentDateBean;
import com.lorrenia.mgps.Util.StaticFinalNumberUtil;
import com.lorrenia.mgps.Util.IntentUtil;
import com.lorrenia.mgps.adapter.MyVoucherAdapter;
import com.lorrenia.mgps.baseactivity.BaseLoadingActivity;
import com.lorrenia.mgps.customview.IXListViewLoadMore;
import com.lorrenia.mgps.customview.IXListViewRefreshListener;
import com.lorrenia.mgps.customview.XListView2;
import com.lorrenia.mgps.dto.AccountVoucher;
import com.lorrenia.mgps.dto.AccountVoucherAd;
import com.lorrenia.mgps.dto.AccountVoucherGameBean;
import com.lorrenia.mgps.dto.PapayVoucherResultMain;
import com.lorrenia.mgps.dto.ResultMyVoucherBean;
import com.lorrenia.mgps.listener.AppMsgObserver;
import com.lorrenia.mgps.rpc.RpcPawalletClient;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.rest.RestService;
import org.springframework.util.LinkedMultiValueMap;

@EActivity(R.layout.activity_my_voucher)
public class MyVoucherActivity extends BaseLoadingActivity implements AppMsgObserver.OnAppMsgAction {
    @ViewById
    XListView2 listview;
    private MyVoucherAdapter mAdapter;
    @RestService
    RpcPawalletClient mRpcAccountClient;
    @ViewById
    TextView title_textview;
    @ViewById
    TextView textTopRight;
    /**
     * 1-based page number sent as "page". It is incremented before a load-more request and
     * decremented when that request fails, so the next load asks for the same page again.
     */
    private int pager = 1;
    /**
     * Shared with the adapter. It holds AccountVoucher items, or AccountVoucherGameBean items
     * after setGameData, and is changed only on the UI thread.
     */
    private List<Object> mBeans;
    private View headerView;
    private TextView messageHeader;
    private TextView textView2;
    private LinearLayout messageLayout;
    private LinearLayout searchHeaderLayout;
    /**
     * Set only by setGameData, once the list shows recommendations. updateUi shows the empty-state
     * header only while this is true and pager is 1.
     */
    private boolean isAddHeaderView;
    /**
     * Taken from the latest successful response; updateUi uses it to toggle hotVoucherLayout.
     */
    private boolean isShowRecommd;
    @ViewById
    LinearLayout hotVoucherLayout;
    /**
     * Taken from the latest successful response; textTopRight does nothing while this is null.
     */
    private AccountVoucherAd ad;

    @Override
    public int getLoadingLayoutResID() {
        return R.id.layout_my_voucher;
    }

    @AfterViews
    void afterViews() {
        title_textview.setText(R.string.papa_my_voucher);
        textTopRight.setText(R.string.voucher_use);
        mBeans = new ArrayList<>();
        mAdapter = new MyVoucherAdapter(mBeans, this);
        listview.setAdapter(mAdapter);
        listview.setPreLoadCount(10);
        listview.setPullLoadEnable(new IXListViewLoadMore() {
            @Override
            public void onLoadMore() {
                // For example, pager goes from 1 to 2 before page 2 is requested.
                pager++;
                loadData();
            }
        });
        listview.setPullRefreshEnable(new IXListViewRefreshListener() {
            @Override
            public void onRefresh() {
                pager = 1;
                loadData();
            }
        });
        // Inflated with no parent and added as a list header. Its inner layouts are toggled by
        // setGameData and updateUi.
        headerView = LayoutInflater.from(this).inflate(R.layout.search_failed_header, null);
        searchHeaderLayout = (LinearLayout) headerView.findViewById(R.id.searchHeaderLayout);
        messageLayout = (LinearLayout) headerView.findViewById(R.id.messageLayout);
        messageHeader = (TextView) headerView.findViewById(R.id.messageHeader);
        textView2 = (TextView) headerView.findViewById(R.id.textView2);
        textView2.setText(getString(R.string.voucher_my_number));
        messageHeader.setText(getString(R.string.voucher_my_no));
        listview.addHeaderView(headerView);
        // Paired with removeOnAppMsgAction in onDestroy.
        AppMsgObserver.getInst().addOnAppMsgAction(this);
        loadData();
    }


    @Background
    @Override
    public void loadData() {
        if (NetWorkUtils.isNetworkConnected(getApplicationContext())) {
            try {
                LinkedMultiValueMap<String, String> params = new LinkedMultiValueMap<>();
                params.add("uid", AccountUtil_.getInstance_(getApplicationContext()).getUid());
                params.add("token", AccountUtil_.getInstance_(getApplicationContext()).getToken());
                // With limit 10, pager 3 asks for the third block of ten coupons.
                params.add("page", pager + "");
                params.add("limit", "10");
                PapayVoucherResultMain<ResultMyVoucherBean> args = mRpcAccountClient.getMyVoucher(params);
                if (args != null) {
                    if (args.getError() == 0) {
                        // This local mBeans shadows the field, which is why the Runnable reaches
                        // the field as MyVoucherActivity.this.mBeans.
                        final List<AccountVoucher> mBeans = args.getData().getCoupons();
                        ad = args.getData().getAd();
                        isShowRecommd = args.getData().is_show_recommend_bar();
                        if (mBeans != null) {
                            if (mBeans.size() > 0) {
                                // Page 1 replaces the list and hides the empty-state header. Later
                                // pages append. The adapter's list changes on the UI thread only,
                                // ahead of updateUi.
                                final boolean firstPage = pager == 1;
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (firstPage) {
                                            MyVoucherActivity.this.mBeans.clear();
                                        }
                                        MyVoucherActivity.this.mBeans.addAll(mBeans);
                                    }
                                });
                                if (firstPage) {
                                    // Cleared so that updateUi hides the empty-state header once
                                    // page 1 returns coupons.
                                    isAddHeaderView = false;
                                }
                                // Queued on the main thread after the list-changing Runnable, so
                                // the adapter is notified only after the items are in place.
                                updateUi();
                                // A short page ends the list. For example, 7 coupons with a limit
                                // of 10 triggers noMore.
                                if (mBeans.size() < 10) { // 数量小于limit,没有更多数据
                                    noMore();
                                }
                            } else if (pager > 1) {
                                noMore();
                            } else {
                                setGameData(args);
                            }
                        } else {
                            setGameData(args);
                        }
                    } else {
                        // On a server error, page 1 can only show the failure state. A later page
                        // is rolled back and further loading is stopped.
                        if (pager == 1) {
                            showLodingFailed();
                        } else {
                            pager--;
                            noMore();
                        }
                    }
                } else {
                    // Applies to a null response, an exception and no network alike. pager is
                    // rolled back only above 1, so it never drops below 1.
                    if (pager > 1) pager--;
                    showLodingFailed();
                }
            } catch (Exception e) {
                e.printStackTrace();
                if (pager > 1) pager--;
                showLodingFailed();
            }
        } else {
            if (pager > 1) pager--;
            showLodingFailed();
            showNoNet();
        }

        // Runs after every outcome, so the refresh and load-more spinners always stop.
        updateListFooter();
    }

    @UiThread
    void showNoNet() {
        Toast.makeText(this, getString(R.string.net_connect_failed), Toast.LENGTH_SHORT).show();
    }

    /**
     * Called when coupons are null, or empty on the first page. The list is replaced with
     * recommended games, and paging is turned off.
     */
    @UiThread
    void setGameData(PapayVoucherResultMain<ResultMyVoucherBean> args) {
        // 这里是没有代金券传过来
        List<AccountVoucherGameBean> mGames = args.getData().getRecommend();
        // Tells updateUi to keep the empty-state header visible.
        isAddHeaderView = true;
        mBeans.clear();
        // With recommendations, the message row is shown on a white background. Without them, the
        // row is hidden and the header takes the default activity background.
        if (mGames != null && mGames.size() > 0) {
            mBeans.addAll(mGames);
            messageLayout.setVisibility(View.VISIBLE);
            searchHeaderLayout.setBackgroundResource(R.drawable.white_drawable);
        } else {
            messageLayout.setVisibility(View.GONE);
            searchHeaderLayout.setBackgroundResource(R.color.activity_default_background);
        }
        updateUi();
        // Recommendations are not paged, so the load-more footer is marked done and hidden.
        noMore();
        listview.hidePullLoad();
        if (mGames == null || mGames.size() <= 0) {
            listview.disablePullLoad();    // 没有推荐游戏隐藏上拉加载
        }
    }

    @UiThread
    void voucherNumberZero() {
        updateUi();
    }

    @Click
    void hotVoucherLayout() {
        HotVoucherActivity_.intent(this).start();
    }

    @UiThread
    void updateUi() {
        // True only after setGameData, and only while on page 1.
        if (isAddHeaderView && pager == 1) {
            // 代金券个数为零的时候才显示
            searchHeaderLayout.setVisibility(View.VISIBLE);
        } else {
            searchHeaderLayout.setVisibility(View.GONE);
        }
        // An empty list hides the pull-load footer; any items show it.
        if (mBeans.size() == 0) {
            listview.hidePullLoad();
        } else {
            listview.showPullLoad();
        }
        //设置顶部推荐
        if (isShowRecommd) {
            // 需要显示顶部按钮
            hotVoucherLayout.setVisibility(View.VISIBLE);
        } else {
            hotVoucherLayout.setVisibility(View.GONE);
        }
        // Each update removes the loading overlay before the adapter refreshes.
        hideLoadingLayout();
        mAdapter.notifyDataSetChanged();
    }

    @UiThread
    void updateListFooter() {
        listview.stopLoadMore();
        listview.stopRefresh();
    }

    @UiThread
    void showLodingFailed() {

        // The failure layout appears only when nothing is shown yet; items already loaded stay
        // visible after a failed refresh or load-more.
        if (mBeans == null || mBeans.size() == 0) {
            showFailLayout();
        }
    }

    @UiThread
    void noMore() {
        listview.setNoMore();
    }

    @Click
    void back_image() {
        finish();
    }

    @Click
    void textTopRight() {
        // Opens an in-app page using the link value and title of the ad from the latest response.
        if (ad != null) {
            IntentDateBean intentDateBean = new IntentDateBean();
            intentDateBean.setLink_type(StaticFinalNumberUtil.LINK_TYPE_APP_INNER);
            // 目前使用规则id都是4
            intentDateBean.setLink_type_val(ad.getLink().getLink_type_val());
            intentDateBean.setObject(ad.getTitle());
            IntentUtil.getInstance().intentActivity(this, intentDateBean);
        }
    }

    @Override
    public void onAppMsgChange() {
        // Works like pull-to-refresh, but also shows the pull-load footer again in case
        // setGameData had hidden it.
        pager = 1;
        listview.showPullLoad();
        loadData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the observer from calling onAppMsgChange on this finished activity.
        AppMsgObserver.getInst().removeOnAppMsgAction(this);
    }
}
