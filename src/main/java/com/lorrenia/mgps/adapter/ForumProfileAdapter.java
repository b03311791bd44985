/*
 * Shows the user's own posts by handing all row work to an inner ForumAdapter and passing its
 * events on to this adapter's own listener. Counts, items, view types and views all come from that
 * inner adapter, so this adapter's ViewType and ViewBean only translate into ForumAdapter's by
 * constant name. After the inner adapter draws a footer row, getView adds the tap that opens the
 * footer's zone.
 */
package com.lorrenia.mgps.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.lorrenia.android.app.component.optimizetext.StaticLayoutManager;
import com.lorrenia.android.app.mgsim.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The rows of the user's own posts (ForumMyDynamicActivity): header, subject, message, video or
 * pictures and footer of each post. The rows look and act as the zone page's post rows
 * (ForumAdapter draws them); the footer's zone name opens that zone.
 */
public class ForumProfileAdapter extends BaseAdapter {

    /**
     * Holds every row; this adapter keeps no row list of its own.
     */
    private final ForumAdapter rows;
    private ForumPostsOnClickListener listener;

    public ForumProfileAdapter(Context context) {
        rows = new ForumAdapter(context);
        // Each event goes to the listener current at tap time and is dropped when none is set; CDK
        // events are ignored here.
        rows.setForumPostsOnClickListener(new ForumAdapter.ForumPostsOnClickListener() {
            @Override
            public void onGoForumPost(int pid) {
                if (listener != null) {
                    listener.onGoFurumPost(pid);
                }
            }

            @Override
            public void onGoForum(int fid) {
                if (listener != null) {
                    listener.onGoFurum(fid);
                }
            }

            @Override
            public void onDelete(int pid) {
                if (listener != null) {
                    listener.onDelete(pid);
                }
            }

            @Override
            public void onPraise(int pid) {
                if (listener != null) {
                    listener.onPraise(pid);
                }
            }

            @Override
            public void onPlayVideo(int position) {
                if (listener != null) {
                    listener.onPlayVideo(position);
                }
            }

            @Override
            public void onReceiveCdk(String cdkId, String type, int isReceived) {
            }
        });
    }

    public StaticLayoutManager getLayoutManager() {
        return rows.getLayoutManager();
    }

    public void setForumPostsOnClickListener(ForumPostsOnClickListener listener) {
        this.listener = listener;
    }

    public void setItems(List<ViewBean> items) {
        // ViewBean extends ForumAdapter.ViewBean, so the copy only widens the element type for the
        // inner adapter; null passes through as null.
        rows.setItems(items == null ? null : new ArrayList<ForumAdapter.ViewBean>(items));
    }

    @Override
    public int getCount() {
        return rows.getCount();
    }

    @Override
    public Object getItem(int position) {
        return rows.getItem(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Delegated so the list view recycles rows under the same type ids the inner adapter draws
     * with.
     */
    @Override
    public int getViewTypeCount() {
        return rows.getViewTypeCount();
    }

    @Override
    public int getItemViewType(int position) {
        return rows.getItemViewType(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = rows.getView(position, convertView, parent);
        // Footer rows get a second pass: the parent of the forum_name view is handed to the inner
        // adapter's setOnGoFurum together with the footer's fid.
        Object item = getItem(position);
        if (item instanceof ViewBean.PostFooter) {
            rows.setOnGoFurum((View) view.findViewById(R.id.forum_name).getParent(), ((ViewBean.PostFooter) item).fid);
        }
        return view;
    }

    public interface ForumPostsOnClickListener {

        void onPraise(int pid);

        void onGoFurumPost(int pid);

        void onDelete(int pid);

        void onGoFurum(int fid);

        void onPlayVideo(int position);
    }

    public enum ViewType {
        POST_HEADER, POST_SUBJECT, POST_MESSAGE, POST_VIDEO_THUMBNAIL, POST_IMAGE_THUMBNAIL, POST_FOOTER
    }

    /**
     * A row: its type and its data (ForumAdapter's row data; PostSubject, PostMessage,
     * PostVideoThumbnail, PostImageThumbnail and PostFooter are ForumAdapter's).
     */
    public static class ViewBean extends ForumAdapter.ViewBean {

        public ViewBean(ViewType viewType, Object obj) {
            // Maps by constant name, so POST_FOOTER here becomes
            // ForumAdapter.ViewType.POST_FOOTER. Enum.valueOf throws IllegalArgumentException when
            // no constant has that name, so each constant here needs a same-named one in
            // ForumAdapter.ViewType.
            super(ForumAdapter.ViewType.valueOf(viewType.name()), obj);
        }

        /**
         * A post's header; the author is never shown as a moderator here and there is no best
         * answer flag.
         */
        public static class PostHeader extends ForumAdapter.ViewBean.PostHeader {

            public PostHeader(boolean removeDivider, String avatarSrc, String nickName, long timestamps, boolean isTop, int pid, int fid,
                              boolean showDelete, int vip_level, int svip_level) {
                super(removeDivider, avatarSrc, nickName, timestamps, isTop, pid, fid, showDelete, false, 0, vip_level, svip_level);
            }
        }
    }
}
