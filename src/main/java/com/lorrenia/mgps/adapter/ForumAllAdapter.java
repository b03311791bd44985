/*
 * Draws each zone row from a HotForumItem and reports taps on it to one OnForumAllListenr.
 * setItems copies the given rows. getView then reads the ForumBean at a position, fills the icon,
 * name and two counts, sets the follow button from is_follow, and binds both click handlers to
 * that bean. The adapter changes no follow state itself: the button shows a new state only once
 * the bean's is_follow changes and the row is drawn again.
 */
package com.lorrenia.mgps.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.lorrenia.android.app.common.utils.MyImageLoader;
import com.lorrenia.android.app.mgsim.R;
import com.lorrenia.mgps.Util.ForumUtil;
import com.lorrenia.mgps.dto.ForumBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The zones of one group: icon, name, counts and a follow button. A tap on the row opens the
 * zone; the button follows or unfollows it (through the listener).
 */
public class ForumAllAdapter extends BaseAdapter {

    /**
     * Both callbacks get the very ForumBean object held by the row, so a receiver can match it by
     * identity, as ForumWelcomeAdapter does.
     */
    public interface OnForumAllListenr {
        void onGoForum(ForumBean forumBean);

        void onForumFollow(ForumBean forumBean);
    }

    public enum ViewType {
        FORUM_ITEM
    }

    /**
     * obj must be a HotForumItem or a subclass of it, because getView casts it to HotForumItem.
     */
    public static class ViewBean {
        ViewType viewType;
        Object obj;

        public ViewBean(ViewType viewType, Object obj) {
            this.viewType = viewType;
            this.obj = obj;
        }

        public static class HotForumItem {
            public ForumBean forumBean;

            public HotForumItem(ForumBean forumBean) {
                this.forumBean = forumBean;
            }
        }
    }

    private final Context mContext;
    private final List<ViewBean> items = new ArrayList<ViewBean>();
    /**
     * Read when a tap happens, not when the row is drawn, so a listener set after drawing still
     * gets the taps; with none set, taps do nothing.
     */
    private OnForumAllListenr listener;

    public ForumAllAdapter(Context context) {
        mContext = context;
    }

    public void setOnForumAllListenr(OnForumAllListenr listener) {
        this.listener = listener;
    }

    /**
     * Copies into the adapter's own list, so later changes to the caller's list don't show; null
     * leaves the adapter empty. The list view is not notified here.
     */
    public void setItems(List<ViewBean> items) {
        this.items.clear();
        if (items != null) {
            this.items.addAll(items);
        }
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position).obj;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.mg_forum_all_item, parent, false);
        }
        // Recycled rows keep their old content, so every field and both click handlers below are
        // set again on each call, and the handlers capture this row's bean.
        final ForumBean forum = ((ViewBean.HotForumItem) getItem(position)).forumBean;
        MyImageLoader.load((SimpleDraweeView) convertView.findViewById(R.id.forum_icon), forum.getIcon_src(),
                MyImageLoader.makeForumIconParams(mContext));
        ((TextView) convertView.findViewById(R.id.forum_name)).setText(forum.getName());
        ((TextView) convertView.findViewById(R.id.forum_counts)).setText(mContext.getString(R.string.forum_all_counts,
                ForumUtil.formateFraction(forum.getFollow_count()), ForumUtil.formateFraction(forum.getPosts())));
        Button follow = (Button) convertView.findViewById(R.id.forumFollowBtn);
        // Followed shows the followed text on grey; not followed shows the follow text on orange.
        follow.setText(forum.is_follow() ? R.string.forum_followed : R.string.forum_follow);
        follow.setBackgroundResource(forum.is_follow() ? R.drawable.common_grey_selector : R.drawable.common_orange_selector);
        follow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onForumFollow(forum);
                }
            }
        });
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onGoForum(forum);
                }
            }
        });
        return convertView;
    }
}
