/*
 * Lists a game's comments as two kinds of row, each ViewBean naming its kind and its data. getView
 * picks the layout by viewType. A COMMENT row fills the name, text and praise count and wires the
 * praise and reply taps. A REPLY row rebuilds its reply lines from the comment's subs. The adapter
 * only reports taps; rows change when the caller edits the list it passed in and redraws.
 */
package com.lorrenia.mgps.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorrenia.android.app.mgsim.R;
import com.lorrenia.mgps.dto.InformationCommentBean;

import java.util.List;

/**
 * A game's comments on its detail page: a comment row (name, text, praise count with its praise
 * button, reply button), and under a comment that has replies a row with its replies, each of
 * which can be answered. The taps go to the listener.
 */
public class GameCommentAdapter extends BaseAdapter {

    /**
     * Each callback gets the bean behind the tapped row or line, not a position.
     */
    public interface Listener {
        void onPraise(InformationCommentBean bean);

        void onReplyReply(InformationCommentBean.Sub sub);

        void onReply(InformationCommentBean bean);
    }

    public enum ViewType {
        COMMENT, REPLY
    }

    public static class ViewBean {
        ViewType viewType;
        Object obj;

        public ViewBean(ViewType viewType, Object obj) {
            this.viewType = viewType;
            this.obj = obj;
        }

        public static class Comment {
            public InformationCommentBean comment;

            public Comment(InformationCommentBean comment) {
                this.comment = comment;
            }
        }

        /**
         * The replies of a comment from the first-th on: all of them, or only that one when not
         * showAll.
         */
        public static class Reply {
            public String commentId;
            public InformationCommentBean comment;
            /**
             * Index into the comment's sub list where this row starts.
             */
            public int first;
            public boolean showAll;

            public Reply(String commentId, InformationCommentBean comment, int first, boolean showAll) {
                this.commentId = commentId;
                this.comment = comment;
                this.first = first;
                this.showAll = showAll;
            }
        }
    }

    private final Context mContext;
    /**
     * The caller's list itself, not a copy, so rows added to it show up once notifyDataSetChanged
     * is called.
     */
    private final List<ViewBean> items;
    private final Listener listener;

    public GameCommentAdapter(Context context, List<ViewBean> items, Listener listener) {
        this.mContext = context;
        this.items = items;
        this.listener = listener;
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
    public int getViewTypeCount() {
        // Two ids, so COMMENT and REPLY rows are recycled only into rows of their own kind.
        return ViewType.values().length;
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position).viewType.ordinal();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewBean item = items.get(position);
        // Any type other than COMMENT is drawn as a reply row, whose obj must be a Reply.
        if (item.viewType == ViewType.COMMENT) {
            return commentView(((ViewBean.Comment) item.obj).comment, convertView, parent);
        }
        return replyView((ViewBean.Reply) item.obj, convertView, parent);
    }

    private View commentView(final InformationCommentBean comment, View view, ViewGroup parent) {
        if (view == null) {
            view = LayoutInflater.from(mContext).inflate(R.layout.detail_comment_item, parent, false);
        }
        ((TextView) view.findViewById(R.id.commentUser)).setText(comment.getUser_name());
        ((TextView) view.findViewById(R.id.commentContent)).setText(comment.getContent());
        TextView praise = (TextView) view.findViewById(R.id.commentPraise);
        // The praise count fills the format argument of detail_comment_praise.
        praise.setText(mContext.getString(R.string.detail_comment_praise, comment.getPraise_count()));
        // Handlers are set again on every bind, so a recycled row reports the comment it now
        // shows.
        praise.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onPraise(comment);
            }
        });
        view.findViewById(R.id.commentReply).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onReply(comment);
            }
        });
        return view;
    }

    private View replyView(ViewBean.Reply reply, View view, ViewGroup parent) {
        if (view == null) {
            view = LayoutInflater.from(mContext).inflate(R.layout.detail_comment_reply, parent, false);
        }
        LinearLayout replies = (LinearLayout) view.findViewById(R.id.replyList);
        // Cleared because a recycled reply row still holds the lines of the comment it showed
        // before.
        replies.removeAllViews();
        List<InformationCommentBean.Sub> subs = reply.comment.getSub();
        // The end is exclusive. Example with 5 replies and first = 2: with showAll, end is 5 and
        // indices 2, 3 and 4 show; without it, end = min(5, 3) = 3 and only index 2 shows. When
        // first is at or past the end, no lines are added.
        int end = reply.showAll ? subs.size() : Math.min(subs.size(), reply.first + 1);
        for (int i = reply.first; i < end; i++) {
            final InformationCommentBean.Sub sub = subs.get(i);
            // Inflated with the list as parent but not attached, so its layout params come from
            // the list; addView below attaches it.
            TextView line = (TextView) LayoutInflater.from(mContext).inflate(R.layout.detail_comment_reply_line, replies, false);
            // The reply's user name and content fill the two format arguments of
            // detail_comment_reply_line.
            line.setText(mContext.getString(R.string.detail_comment_reply_line, sub.getUser_name(), sub.getContent()));
            line.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onReplyReply(sub);
                }
            });
            replies.addView(line);
        }
        return view;
    }
}
