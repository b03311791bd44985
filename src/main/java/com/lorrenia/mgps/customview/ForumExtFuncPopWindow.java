/*
 * A bottom menu for one forum post, with reply, delete and cancel. show() stores the post and
 * shows the delete entry only when the logged-in account's uid equals the post's uid. The delete
 * entry calls deletePost, which the generated subclass runs on a background executor. Its result
 * reaches the listener through deleted(), which the subclass posts to the main thread. bean is set
 * by show(), so the buttons act on the post passed to the most recent show() call.
 */
package com.lorrenia.mgps.customview;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lorrenia.android.app.mgsim.R;
import com.lorrenia.mgps.Util.AccountUtil_;
import com.lorrenia.mgps.Util.ForumUtil;
import com.lorrenia.mgps.dto.AccountBean;
import com.lorrenia.mgps.dto.ForumBean;
import com.lorrenia.mgps.dto.ForumData;
import com.lorrenia.mgps.dto.ForumResponse;
import com.lorrenia.mgps.rpc.RpcForumClient;

import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.rest.RestService;

/**
 * A post's menu, shown at the bottom of the screen: reply (opens the post), delete (the user's own
 * posts only; the forum server deletes it) and cancel. The listener hears what was done.
 */
@EBean
public class ForumExtFuncPopWindow extends ForumPopupWindow {

    /**
     * The listener receives only onReply, onCancel and onDelete from this menu.
     */
    public interface IForumExtFuncListener {
        void onReport(ForumBean.ForumPostsBean bean);

        void onReply(int pid);

        void onDelete(int pid, boolean success);

        void onCancel();

        void onFavorite(ForumBean.ForumPostsBean bean);

        void onBest(ForumBean.ForumPostsBean bean);
    }

    /**
     * Filled in by the generated subclass, which is why instances come from
     * ForumExtFuncPopWindow_.getInstance_.
     */
    @RestService
    RpcForumClient rpcForumClient;

    private IForumExtFuncListener listener;
    private ForumBean.ForumPostsBean bean;
    private final View delete;

    public ForumExtFuncPopWindow(Context context) {
        super(context);
        View view = LayoutInflater.from(context).inflate(R.layout.mg_forum_ext_func_popwindow, null);
        setContentView(view);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        delete = view.findViewById(R.id.forumExtDelete);
        // Each button dismisses the menu before acting.
        view.findViewById(R.id.forumExtReply).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                ForumUtil.goForumPostActivity(mContext, bean);
                if (listener != null) {
                    // The listener is told after the post screen has been opened.
                    listener.onReply(bean.getPid());
                }
            }
        });
        delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                deletePost(bean.getPid());
            }
        });
        view.findViewById(R.id.forumExtCancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (listener != null) {
                    listener.onCancel();
                }
            }
        });
    }

    public void setForumExtFuncListener(IForumExtFuncListener listener) {
        this.listener = listener;
    }

    /**
     * This must be called before any button is tapped, because every handler reads bean.
     */
    public void show(View anchor, ForumBean.ForumPostsBean bean) {
        this.bean = bean;
        AccountBean account = AccountUtil_.getInstance_(mContext).getAccountData();
        // A missing account hides delete.
        delete.setVisibility(account != null && account.getUid() == bean.getUid() ? View.VISIBLE : View.GONE);
        showAtLocation(anchor, Gravity.BOTTOM, 0, 0);
    }

    /**
     * Runs off the main thread when called through the generated subclass.
     */
    @Background
    void deletePost(int pid) {
        boolean success = false;
        try {
            ForumResponse<ForumData.ForumPostsDeleteData> response = rpcForumClient.deletePosts(ForumUtil.getForumPostsDeleteParam(mContext, pid).getParams());
            // Success requires a response with error 0 and data whose result is true; a null
            // response or an exception leaves it false.
            success = response != null && response.getError() == 0 && response.getData() != null && response.getData().isResult();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The listener hears the result whether or not the delete succeeded.
        deleted(pid, success);
    }

    @UiThread
    void deleted(int pid, boolean success) {
        if (listener != null) {
            listener.onDelete(pid, success);
        }
    }
}
