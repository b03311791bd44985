/*
 * Shows the forums of one group and lets the user follow or unfollow each of them. The group
 * arrives as JSON in the fragment arguments and is parsed in onCreate. Once the views are bound,
 * its forums are wrapped into adapter rows, and a loading view reports whether rows are loading,
 * shown, missing or empty. Follow taps go through the adapter listener to doForumFollow, which
 * runs in the background, flips the bean at once, calls the forum RPC client and then keeps,
 * overwrites or rolls back that flip. Successful changes are reported to the host activity through
 * ForumAllCallback, and all view updates go back through @UiThread methods.
 */
package com.lorrenia.mgps.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.View;

import com.lorrenia.android.app.common.utils.JsonMapper;
import com.lorrenia.android.app.common.utils.NetWorkUtils;
import com.lorrenia.android.app.mgsim.R;
import com.lorrenia.mgps.Util.AccountUtil_;
import com.lorrenia.mgps.Util.ForumUtil;
import com.lorrenia.mgps.Util.RequestBeanUtil;
import com.lorrenia.mgps.Util.StringUtils;
import com.lorrenia.mgps.Util.ToastUtils;
import com.lorrenia.mgps.adapter.ForumAllAdapter;
import com.lorrenia.mgps.callbacks.ForumAllCallback;
import com.lorrenia.mgps.customview.ForumLoadingView;
import com.lorrenia.mgps.customview.XListView;
import com.lorrenia.mgps.dialog.ForumDialog;
import com.lorrenia.mgps.dto.AccountBean;
import com.lorrenia.mgps.dto.ForumBean;
import com.lorrenia.mgps.dto.ForumData;
import com.lorrenia.mgps.dto.ForumRequestBean;
import com.lorrenia.mgps.dto.ForumResponse;
import com.lorrenia.mgps.rpc.RpcForumClient;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.rest.RestService;

@EFragment(R.layout.mg_forum_all_fragment)
public class ForumsFragment extends Fragment {
    /**
     * AndroidAnnotations injects this client; doForumFollow uses it for the blocking follow
     * request.
     */
    @RestService
    RpcForumClient rpcForumClient;
    private ForumDialog forumDialog;
    @ViewById
    XListView forum_posts_list;
    @ViewById
    ForumLoadingView loadingView;
    /**
     * Created in init and refilled in place by setForumViewsData, so notifyAdapter always hands
     * the adapter the same list object.
     */
    volatile List<ForumAllAdapter.ViewBean> listData;
    ForumAllAdapter newAdapter;
    private static final String KEY_GROUPS_DATA = "key_groups_data";
    private static final String KEY_FRAGMENT_POS = "key_fragment_pos";

    /**
     * Stays null when the arguments hold no JSON, and notifyDataSetChanged then shows state 4.
     */
    ForumData.ForumForumGroupData data;
    private Context mContext;
    private ForumAllAdapter.OnForumAllListenr mOnForumAllListener;
    /**
     * 用于关注论坛的队列
     */
    LinkedHashMap<Integer, Boolean> forumFollowingList = new LinkedHashMap<Integer, Boolean>();
    List<ForumBean> followedForums = new ArrayList<ForumBean>();

    /**
     * Builds the generated subclass ForumsFragment_ and stores the group as a JSON string plus its
     * position in the arguments, where getExtraData reads them back.
     */
    public static ForumsFragment getNewInstance(
            ForumData.ForumForumGroupData groups_data, int position) {
        ForumsFragment newInstance = new ForumsFragment_();
        Bundle extras = new Bundle();
        extras.putCharSequence(KEY_GROUPS_DATA,
                JsonMapper.toJsonString(groups_data));
        extras.putInt(KEY_FRAGMENT_POS, position);
        newInstance.setArguments(extras);
        return newInstance;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = getActivity();

        getExtraData();
        // For logged-in users the followedForums list is passed along as well. A forum that is
        // already followed asks for confirmation before it is unfollowed, while an unfollowed one
        // is followed at once.
        mOnForumAllListener = new ForumAllAdapter.OnForumAllListenr() {
            @Override
            public void onGoForum(ForumBean forumBean) {
                Context context = mContext;
                if (ForumUtil.isLogined(context)) {
                    ForumUtil.goForumActivity(context, forumBean, followedForums);
                } else {
                    ForumUtil.goForumActivity(context, forumBean);
                }
            }

            @Override
            public void onForumFollow(ForumBean forumBean) {
                if (forumBean.is_follow()) {
                    showUnFollowPrompt(forumBean);
                } else {
                    doForumFollow(forumBean);
                }
            }
        };
    }

    /**
     * init must run first, because loadData clears listData and uses newAdapter, and both are
     * created in init.
     */
    @AfterViews
    void afterViews() {
        init();
        loadData();
    }

    /**
     * Sets state 1 and then fills the list synchronously from the group that onCreate has already
     * parsed.
     */
    private void loadData() {
        changeLoadingState(1);
        notifyDataSetChanged();
    }

    private void getExtraData() {
        String dataStr = getArguments().getString(KEY_GROUPS_DATA);
        int pos = getArguments().getInt(KEY_FRAGMENT_POS);
        // When the JSON string is empty, data keeps its null value.
        if (StringUtils.isNotEmpty(dataStr)) {
            data = JsonMapper.getInstance().fromJson(dataStr, ForumData.ForumForumGroupData.class);
        }
        this.position = pos;
    }

    int position;

    private void init() {
        forum_posts_list.disablePullLoad();
        forum_posts_list.disablePullRefreash();
        listData = new ArrayList<>();
        newAdapter = new ForumAllAdapter(mContext);
        newAdapter.setOnForumAllListenr(mOnForumAllListener);
        forum_posts_list.setAdapter(newAdapter);
    }

    /**
     * Wraps each forum as a FORUM_ITEM row in a new list, then replaces the contents of listData,
     * so listData ends up with one row per forum in order; three forums give three rows.
     */
    private void setForumViewsData(List<ForumBean> forumBeans) {
        List<ForumAllAdapter.ViewBean> listDataLocal = new ArrayList<>();
        if (listDataLocal == null) {
            listDataLocal = new ArrayList<>();
        }
        for (int i = 0; i < forumBeans.size(); i++) {
            ForumAllAdapter.ViewBean itemBean = new ForumAllAdapter.ViewBean(
                    ForumAllAdapter.ViewType.FORUM_ITEM, new ForumAllAdapter.ViewBean.HotForumItem(forumBeans.get(i)));
            listDataLocal.add(itemBean);
        }
        listData.clear();
        listData.addAll(listDataLocal);
    }

    /**
     * A null group gives state 4, and a null or empty forum list gives state 10 with its "no more"
     * message. Otherwise the rows are rebuilt, the adapter is refreshed and state 2 is set.
     */
    synchronized void notifyDataSetChanged() {
        if (data != null) {
            List<ForumBean> forums = data.getList();
            if (forums != null && forums.size() != 0) {
                setForumViewsData(forums);
                notifyAdapter();
                changeLoadingState(2);
            } else {
                changeLoadingState(10);
            }
        } else {
            changeLoadingState(4);
        }
    }

    /**
     * Running on the UI thread lets the background doForumFollow call this; each call hands
     * listData to the adapter again before it redraws.
     */
    @UiThread
    void notifyAdapter() {
        newAdapter.setItems(listData);
        newAdapter.notifyDataSetChanged();
    }

    @UiThread
    void changeLoadingState(int state) {
        // States 1 and 2 reset the view before switching, states 4 and 9 only switch, and any
        // other value is ignored.
        switch (state) {
            case 1:
                loadingView.reset();
                loadingView.change(1);
                break;
            case 2:
                loadingView.reset();
                loadingView.change(2);
                break;
            case 4:
                loadingView.change(4);
                break;
            case 9:
                loadingView.change(9);
                break;
            case 10:
                // The message embeds the group title, so a title T gives "没有更多T哦~"; an empty title
                // falls back to "专区".
                String group_title = "";
                if (data != null) {
                    group_title = data.getGroup_title();
                }
                if (StringUtils.isEmpty(group_title)) {
                    group_title = "专区";
                }
                loadingView.setFailedMsg("没有更多" + group_title + "哦~");
                loadingView.setListener(new ForumLoadingView.ForumLoadingStateListener() {
                    @Override
                    public void onEvent(View v) {
                    }

                    @Override
                    public void onReloading() {
                        super.onReloading();
                    }
                });
                loadingView.setReloadingVisibility(View.VISIBLE);
                loadingView.change(10);
                loadingView.setFailedImgVisibility(View.GONE);
                break;
            case 16:
                loadingView.setFailedMsg("加载失败~");
                loadingView.setListener(new ForumLoadingView.ForumLoadingStateListener() {
                    @Override
                    public void onReloading() {
                    }
                });
                loadingView.change(16);
                break;
            default:
                break;
        }
    }

    /**
     * 显示取消关注提示对话框
     */
    private void showUnFollowPrompt(final ForumBean forumBean) {
        // One dialog is created on first use and then reused. Its texts and both listeners are set
        // again on every call, so the buttons act on the forum passed this time.
        if (forumDialog == null) {
            forumDialog = new ForumDialog(mContext);
        }
        forumDialog.setPositiveText("确定");
        forumDialog.setNegativeText("取消");
        forumDialog.setContentVisibility(View.GONE);
        String tip = "确实要取消关注吗？";
        if (forumBean != null && StringUtils.isNotEmpty(forumBean.getName())) {
            tip = "取消关注\"" + forumBean.getName() + "\"吗？";
        }
        forumDialog.setTitle(tip).setNegativeListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        forumDialog.dismiss();
                    }
                });
        // Confirming calls doForumFollow, which flips is_follow from true to false and sends the
        // request.
        forumDialog.setPositiveListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doForumFollow(forumBean);
                forumDialog.dismiss();
            }
        });
        if (!forumDialog.isShowing()) {
            forumDialog.show();
        }
    }

    @Background
    void doForumFollow(ForumBean forumBean) {
        if (forumBean == null) {
            return;
        }
        // An entry keyed by fid marks a request in flight, so a second tap on the same forum
        // before that request finishes returns here without effect.
        synchronized (forumFollowingList) {
            if (forumFollowingList.containsKey(Integer.valueOf(forumBean.getFid()))) {
                return;
            }

            forumFollowingList.put(forumBean.getFid(), forumBean.is_follow());
        }
        // The flip is made before the request is sent, and each failure path below flips it back.
        forumBean.setIs_follow(!forumBean.is_follow());//迫不及待更改界面
        notifyAdapter();

        // Without a network no request is sent. The flip is undone and the in-flight entry is
        // removed here, because this return comes before the try whose finally would remove it.
        if (!NetWorkUtils.isNetworkConnected(mContext)) {
            showToast(getString(R.string.net_connect_failed));
            forumBean.setIs_follow(!forumBean.is_follow());
            notifyAdapter();
            synchronized (forumFollowingList) {
                forumFollowingList.remove(Integer.valueOf(forumBean.getFid()));
            }
            return;
        }
        try {
            // With no stored account, the request goes out with uid 0 and an empty token.
            int uid = 0;
            String token = "";
            AccountBean accountBean = AccountUtil_.getInstance_(mContext)
                    .getAccountData();
            if (accountBean != null) {
                uid = accountBean.getUid();
                token = accountBean.getToken();
            }
            int fid = forumBean.getFid();
            ForumRequestBean.ForumFollowRequestBean postParams = new ForumRequestBean.
                    ForumFollowRequestBean(fid, uid, token, RequestBeanUtil.getInstance(mContext).getImei());
            ForumResponse<ForumData.ForumForumFollowData> respnse = rpcForumClient
                    .followForum(postParams.getParams());
            // A null response counts as a failure, and the return still passes through finally,
            // which clears the in-flight entry.
            if (respnse == null) {
                doForumFollowErrorTip(forumBean);
                return;
            }
            switch (respnse.getError()) {
                case 0:
                    // On success the server's follow value replaces the local flip. This local
                    // data hides the group field, and a null data object throws into the catch,
                    // where it is handled as a failure.
                    ForumData.ForumForumFollowData data = respnse.getData();
                    forumBean.setIs_follow(data.isFollow());
                    doForumFollowSuccessTip(forumBean);
                    break;
                case 701:
                    // login expired: roll back the optimistic change
                    if (forumBean != null) {
                        forumBean.setIs_follow(!forumBean.is_follow());
                        notifyAdapter();
                    }
                    showToast(getResources().getString(
                            R.string.forum_user_login_invalid));
                    break;
                // Other error codes roll back the optimistic state and show a message.
                default:
                    doForumFollowErrorTip(forumBean);
                    break;
            }
        } catch (Exception e) {
            // Any exception from the account lookup, the RPC call or the success handling rolls
            // back the flip, just as an error code does.
            doForumFollowErrorTip(forumBean);
            e.printStackTrace();
        } finally {
            // Clearing the entry lets the next tap on this forum start a new request.
            synchronized (forumFollowingList) {
                forumFollowingList.remove(Integer.valueOf(forumBean.getFid()));
            }
        }
    }

    /**
     * The bean already holds the server's value, so true means a follow succeeded and false means
     * an unfollow succeeded; either way the bean is reported to the host.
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
            notifyAdapter();
        }
    }

    /**
     * The message is chosen from the flipped state before it is undone. For example, following an
     * unfollowed forum sets is_follow to true, so a failure shows "关注失败" and then sets it back to
     * false.
     */
    void doForumFollowErrorTip(ForumBean forumBean) {
        if (forumBean != null) {
            if (forumBean.is_follow()) {
                showToast("关注失败");
            } else {
                showToast("取消关注失败");
            }
            forumBean.setIs_follow(!forumBean.is_follow());
            notifyAdapter();
        }
    }


    ForumAllCallback mForumAllCallback;

    /**
     * Reports every forum of the group to the host callback, followed or not, with one Bundle per
     * forum.
     */
    void refreshFollowForums() {
        if (data != null && data.getList() != null) {
            List<ForumBean> forums = data.getList();
            for (int i = 0; i < forums.size(); i++) {
                ForumBean forumBean = forums.get(i);
                if (forumBean.is_follow()) {
                    addToFollowedForums(forumBean);
                } else {
                    removeFromFollowedForums(forumBean);
                }
            }
        }
    }


    /**
     * Copies a follow change made elsewhere onto the first forum with the same fid, then rebuilds
     * all rows. Unmatched ids, a null group and a null list change nothing.
     */
    public void notifyFollowStateChanged(ForumBean followChangedForumBean) {
        if (data != null && data.getList() != null) {
            List<ForumBean> forums = data.getList();
            for (int i = 0; i < forums.size(); i++) {
                ForumBean forumBean = forums.get(i);
                if (forumBean.getFid() == followChangedForumBean.getFid()) {
                    forumBean.setIs_follow(followChangedForumBean.is_follow());
                    notifyDataSetChanged();
                    break;
                }
            }
        }
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Follow reports reach the host only when its Context implements ForumAllCallback;
        // otherwise mForumAllCallback stays null and the reports are dropped.
        if (context != null && (context instanceof ForumAllCallback)) {
            mForumAllCallback = (ForumAllCallback) context;
        }
    }


    /**
     * Adding and removing send the same report, so the receiver reads is_follow from the bean to
     * tell which one happened.
     */
    void addToFollowedForums(ForumBean forumBean) {
        followForumChangedCallback(forumBean);
    }

    void removeFromFollowedForums(ForumBean forumBean) {
        followForumChangedCallback(forumBean);
    }


    /**
     * Sends the bean as JSON under the key "followChangedBean"; nothing is sent when no host
     * callback is attached.
     */
    void followForumChangedCallback(ForumBean bean) {
        Bundle b = new Bundle();
        b.putString("followChangedBean", JsonMapper.getInstance().toJson(bean));
        if (null != mForumAllCallback) {
            mForumAllCallback.followForum(b);
        }
    }

    @UiThread
    void showToast(String msg) {
        ToastUtils.getInstance(mContext).showToastSystem(msg);
    }
}
