/*
 * Builds the community home list from one list of typed rows and splits the drawing three ways.
 * setItems keeps the rows and derives two parallel lists: post rows for an inner ForumAdapter and
 * zone rows for an inner ForumAllAdapter, each holding null at the positions it does not own.
 * getView picks by type. Post types go to the ForumAdapter and MY_FORUM_ITEM to the
 * ForumAllAdapter, both at the same position, and the rest are drawn here. Events from both inner
 * adapters and from the rows drawn here reach a single ForumPostsOnClickListener, read at tap
 * time.
 */
package com.lorrenia.mgps.adapter;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.lorrenia.android.app.common.utils.MyImageLoader;
import com.lorrenia.android.app.component.optimizetext.StaticLayoutManager;
import com.lorrenia.android.app.mgsim.R;
import com.lorrenia.mgps.Util.ForumUtil;
import com.lorrenia.mgps.Util.IntentUtil;
import com.lorrenia.mgps.Util.StringUtils;
import com.lorrenia.mgps.dto.ForumBannerBean;
import com.lorrenia.mgps.dto.ForumBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The community home's list: the banner blocks, the my (or recommended) zones section and the
 * posts. Each row is a ViewBean whose ViewType picks the row. Post rows are drawn by a
 * ForumAdapter and zone rows by a ForumAllAdapter, each holding the same rows at the same
 * positions; this adapter draws the blocks, the section header and its footers.
 */
public class ForumWelcomeAdapter extends BaseAdapter {

    private final Context mContext;
    private final List<ViewBean> itemBeans = new ArrayList<ViewBean>();
    /**
     * This adapter uses the inner adapters only for getView and their events; it never asks them
     * for counts or view types, and its own types govern recycling.
     */
    private final ForumAdapter postRows;
    private final ForumAllAdapter forumRows;
    private ForumPostsOnClickListener mForumPostsOnClickListener;

    public ForumWelcomeAdapter(Context context) {
        mContext = context;
        postRows = new ForumAdapter(context);
        forumRows = new ForumAllAdapter(context);
        // Post events are translated into this adapter's listener calls; with no listener set they
        // are dropped, and CDK events are always ignored.
        postRows.setForumPostsOnClickListener(new ForumAdapter.ForumPostsOnClickListener() {
            @Override
            public void onGoForumPost(int pid) {
                if (mForumPostsOnClickListener != null) {
                    mForumPostsOnClickListener.onGoForumPost(pid);
                }
            }

            @Override
            public void onGoForum(int fid) {
                if (mForumPostsOnClickListener != null) {
                    // The post footer gives only a zone id, so a fresh ForumBean carrying just
                    // that fid is sent; its other fields keep their defaults.
                    ForumBean bean = new ForumBean();
                    bean.setFid(fid);
                    mForumPostsOnClickListener.onGoForum(bean);
                }
            }

            /**
             * The post header's function area: here it opens the post menu.
             */
            @Override
            public void onDelete(int pid) {
                if (mForumPostsOnClickListener != null) {
                    mForumPostsOnClickListener.onForumExtFunc(pid);
                }
            }

            @Override
            public void onPraise(int pid) {
                if (mForumPostsOnClickListener != null) {
                    mForumPostsOnClickListener.onPraise(pid);
                }
            }

            @Override
            public void onPlayVideo(int position) {
                if (mForumPostsOnClickListener != null) {
                    mForumPostsOnClickListener.onPlayVideo(position);
                }
            }

            @Override
            public void onReceiveCdk(String cdkId, String type, int isReceived) {
            }
        });
        forumRows.setOnForumAllListenr(new ForumAllAdapter.OnForumAllListenr() {
            @Override
            public void onGoForum(ForumBean forumBean) {
                if (mForumPostsOnClickListener != null) {
                    mForumPostsOnClickListener.onGoForum(forumBean);
                }
            }

            @Override
            public void onForumFollow(ForumBean forumBean) {
                if (mForumPostsOnClickListener == null) {
                    return;
                }
                // Follow taps are split by where the zone sits: isRecommend looks up the tapped
                // bean among the MY_FORUM_ITEM rows.
                if (isRecommend(forumBean)) {
                    mForumPostsOnClickListener.onForumFollowRecommand(forumBean);
                } else {
                    mForumPostsOnClickListener.onForumFollow(forumBean);
                }
            }
        });
    }

    /**
     * Matches by object identity. This works because setItems hands the same obj to forumRows, and
     * ForumAllAdapter passes the row's own bean back. Example: rows A (isRecommend false) and B
     * (true) with equal contents still give false for A's bean and true for B's. A bean that is
     * not found, for instance after setItems replaced the rows, gives false and so goes to
     * onForumFollow.
     */
    private boolean isRecommend(ForumBean forumBean) {
        for (ViewBean bean : itemBeans) {
            if (bean.obj instanceof ViewBean.MyForumItem && ((ViewBean.MyForumItem) bean.obj).forumBean == forumBean) {
                return ((ViewBean.MyForumItem) bean.obj).isRecommend;
            }
        }
        return false;
    }

    /**
     * The text layouts of the post messages (built ahead by the screen, looked up when drawn).
     */
    public StaticLayoutManager getLayoutManager() {
        return postRows.getLayoutManager();
    }

    public void setForumPostsOnClickListener(ForumPostsOnClickListener l) {
        mForumPostsOnClickListener = l;
    }

    /**
     * The rows are copied; the caller calls notifyDataSetChanged.
     */
    public void setItems(List<ViewBean> items) {
        // A null list is ignored, so the old rows and both inner adapters stay as they were.
        if (items == null) {
            return;
        }
        itemBeans.clear();
        itemBeans.addAll(items);
        // the other adapters hold their own rows at the same positions, null elsewhere
        List<ForumAdapter.ViewBean> posts = new ArrayList<ForumAdapter.ViewBean>();
        List<ForumAllAdapter.ViewBean> forums = new ArrayList<ForumAllAdapter.ViewBean>();
        // Example: rows [TOP_BLOCK, MY_FORUM_HEADER, MY_FORUM_ITEM, POST_HEADER] give posts [null,
        // null, null, header] and forums [null, null, item, null]. Position 3 here is then
        // position 3 in postRows, and position 2 is position 2 in forumRows.
        for (ViewBean bean : itemBeans) {
            ForumAdapter.ViewType postType = postType(bean.viewType);
            // The post row reuses the same obj; only its type is converted to ForumAdapter's.
            posts.add(postType == null ? null : new ForumAdapter.ViewBean(postType, bean.obj));
            forums.add(bean.viewType == ViewType.MY_FORUM_ITEM
                    ? new ForumAllAdapter.ViewBean(ForumAllAdapter.ViewType.FORUM_ITEM, bean.obj) : null);
        }
        postRows.setItems(posts);
        forumRows.setItems(forums);
    }

    /**
     * Returns ForumAdapter's type for each of the six post types and null for the other seven;
     * setItems and getView both use the null to tell post rows from the rest.
     */
    private static ForumAdapter.ViewType postType(ViewType type) {
        switch (type) {
            case POST_HEADER:
                return ForumAdapter.ViewType.POST_HEADER;
            case POST_SUBJECT:
                return ForumAdapter.ViewType.POST_SUBJECT;
            case POST_MESSAGE:
                return ForumAdapter.ViewType.POST_MESSAGE;
            case POST_VIDEO_THUMBNAIL:
                return ForumAdapter.ViewType.POST_VIDEO_THUMBNAIL;
            case POST_IMAGE_THUMBNAIL:
                return ForumAdapter.ViewType.POST_IMAGE_THUMBNAIL;
            case POST_FOOTER:
                return ForumAdapter.ViewType.POST_FOOTER;
            default:
                return null;
        }
    }

    @Override
    public int getCount() {
        return itemBeans.size();
    }

    @Override
    public Object getItem(int position) {
        return itemBeans.get(position).obj;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        // One id per constant, 13 in all, so getView only receives a convertView inflated for the
        // same ViewType, and each branch below reuses it without checking its layout.
        return ViewType.values().length;
    }

    @Override
    public int getItemViewType(int position) {
        return itemBeans.get(position).viewType.ordinal();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewType type = itemBeans.get(position).viewType;
        // Post rows are checked first, and their position is passed unchanged because postRows
        // holds its row at that same index.
        if (postType(type) != null) {
            return postRows.getView(position, convertView, parent);
        }
        switch (type) {
            case MY_FORUM_ITEM:
                // forumRows holds, at this same position, a FORUM_ITEM row wrapping this row's
                // MyForumItem.
                return forumRows.getView(position, convertView, parent);
            case MY_FORUM_HEADER:
                return getMyForumHeaderView(position, convertView, parent);
            case MY_FORUM_FOOTER:
            case MY_FORUM_MORE_FOOTER:
                return getMyForumFooterView(position, convertView, parent, type);
            // The remaining types are TOP_BLOCK, MID_BLOCK and AD_BLOCK, which all use the block
            // layout.
            default:
                return getBlockView(position, convertView, parent, type);
        }
    }

    private View getMyForumHeaderView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.mg_forum_welcome_item_my_forum_header, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.myForumTitle)).setText(((ViewBean.MyForumHeader) getItem(position)).title);
        return convertView;
    }

    /**
     * MY_FORUM_FOOTER shows more of the section; MY_FORUM_MORE_FOOTER (all shown) opens all zones.
     */
    private View getMyForumFooterView(int position, View convertView, ViewGroup parent, final ViewType type) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.mg_forum_welcome_item_my_forum_footer, parent, false);
        }
        // Both footers share one layout; only the text and the tap target differ, fixed by the
        // type captured in the click handler.
        TextView more = (TextView) convertView.findViewById(R.id.myForumMore);
        if (type == ViewType.MY_FORUM_FOOTER) {
            // remaining fills the format argument of community_forum_more, e.g. 4 when four zones
            // are still hidden.
            more.setText(mContext.getString(R.string.community_forum_more, ((ViewBean.MyForumFooter) getItem(position)).remaining));
        } else {
            more.setText(R.string.community_forum_all);
        }
        more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mForumPostsOnClickListener == null) {
                    return;
                }
                if (type == ViewType.MY_FORUM_FOOTER) {
                    mForumPostsOnClickListener.onShowMyForumMore();
                } else {
                    mForumPostsOnClickListener.onGoForumAll();
                }
            }
        });
        return convertView;
    }

    /**
     * A banner block: its images side by side, each opening its link. The ad block also shows its
     * title and a button that hides it.
     */
    private View getBlockView(int position, View convertView, ViewGroup parent, ViewType type) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.mg_forum_welcome_item_block, parent, false);
        }
        // The row must hold an AdBlock; its adBean may be null, since the no-argument constructor
        // leaves it so.
        final ForumBean.ForumWelcomeAdBean adBean = ((ViewBean.AdBlock) getItem(position)).adBean;
        View titleBar = convertView.findViewById(R.id.blockTitleBar);
        LinearLayout images = (LinearLayout) convertView.findViewById(R.id.blockImages);
        // Cleared because a recycled block row still holds the image views of the block it drew
        // before.
        images.removeAllViews();
        // Without data the row keeps its layout but shows no title bar and no images.
        if (adBean == null) {
            titleBar.setVisibility(View.GONE);
            return convertView;
        }
        // The title bar hides when StringUtils.isEmpty reports the title empty; both text views
        // are filled either way.
        titleBar.setVisibility(StringUtils.isEmpty(adBean.getTitle()) ? View.GONE : View.VISIBLE);
        ((TextView) convertView.findViewById(R.id.blockTitle)).setText(adBean.getTitle());
        ((TextView) convertView.findViewById(R.id.blockSubTitle)).setText(adBean.getSub_title());
        View hide = convertView.findViewById(R.id.blockHide);
        // Only AD_BLOCK rows show the hide button, never TOP_BLOCK or MID_BLOCK. The block's
        // title, passed to onHideAdBlock, is what tells the listener which block to hide.
        hide.setVisibility(type == ViewType.AD_BLOCK ? View.VISIBLE : View.GONE);
        hide.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mForumPostsOnClickListener != null) {
                    mForumPostsOnClickListener.onHideAdBlock(adBean.getTitle());
                }
            }
        });
        // 72dp converted to pixels for this screen, e.g. 144 px at density 2.0; it also sets the
        // gap between images.
        int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 72, mContext.getResources().getDisplayMetrics());
        for (int i = 0; adBean.getAdBeans() != null && i < adBean.getAdBeans().size(); i++) {
            final ForumBannerBean.ForumBannerDataBannerCellBean cell = adBean.getAdBeans().get(i);
            SimpleDraweeView image = new SimpleDraweeView(mContext);
            image.getHierarchy().setPlaceholderImage(R.color.forum_common_image_placeholder);
            // Width 0 with weight 1 gives every image an equal share of the row, so three cells
            // each take a third of the width left after the gaps.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, height, 1f);
            // Each image after the first gets a left gap of height/12, e.g. 144/12 = 12 px (6dp)
            // at density 2.0; the first image sits flush.
            params.setMargins(i == 0 ? 0 : height / 12, 0, 0, 0);
            images.addView(image, params);
            MyImageLoader.load(image, cell.getPic_remote());
            image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // ForumUtil turns the cell into intent data, which IntentUtil then opens with
                    // the tapped view's context.
                    IntentUtil.getInstance().intentActivity(v.getContext(), ForumUtil.getIntentDateBean(cell));
                }
            });
        }
        return convertView;
    }

    /**
     * What the rows report.
     */
    public interface ForumPostsOnClickListener {
        void onPraise(int pid);

        void onGoForumPost(int pid);

        /**
         * The post menu of a post.
         */
        void onForumExtFunc(int pid);

        void onGoForum(ForumBean bean);

        void onGoForumAll();

        void onShowMyForumMore();

        /**
         * Follow or unfollow a zone of my zones.
         */
        void onForumFollow(ForumBean bean);

        /**
         * Follow or unfollow a recommended zone.
         */
        void onForumFollowRecommand(ForumBean bean);

        /**
         * position is the video row's position in the list.
         */
        void onPlayVideo(int position);

        void onHideAdBlock(String title);
    }

    /**
     * The order of these constants is the order of the view type ids.
     */
    public enum ViewType {
        TOP_BLOCK, // 顶部推荐位
        MID_BLOCK, // 帖子中间推荐位
        AD_BLOCK, // 可隐藏的推荐栏目
        MY_FORUM_HEADER, // 我的专区/推荐关注 标题
        MY_FORUM_ITEM, // 专区
        MY_FORUM_FOOTER, // 展开更多
        MY_FORUM_MORE_FOOTER, // 全部专区
        POST_HEADER, // 帖子头信息
        POST_SUBJECT, // 帖子标题
        POST_MESSAGE, // 帖子内容
        POST_VIDEO_THUMBNAIL, // 帖子视频（单个封面图）
        POST_IMAGE_THUMBNAIL, // 帖子图片区（多图）
        POST_FOOTER // 帖子底部信息
    }

    /**
     * One row: viewType picks the row and obj is its data. The pairs are TOP_BLOCK, MID_BLOCK and
     * AD_BLOCK/AdBlock, MY_FORUM_HEADER/MyForumHeader, MY_FORUM_ITEM/MyForumItem,
     * MY_FORUM_FOOTER and MY_FORUM_MORE_FOOTER/MyForumFooter, and each POST_X/PostX.
     */
    public static class ViewBean {
        /**
         * Package-private fields read directly inside this file; the getters below give access
         * from outside the package.
         */
        ViewType viewType;
        Object obj;

        public ViewBean(ViewType viewType, Object obj) {
            this.viewType = viewType;
            this.obj = obj;
        }

        public ViewType getViewType() {
            return viewType;
        }

        public Object getObj() {
            return obj;
        }

        public static class AdBlock {
            public ForumBean.ForumWelcomeAdBean adBean;

            public AdBlock() {
            }

            public AdBlock(ForumBean.ForumWelcomeAdBean adBean) {
                this.adBean = adBean;
            }
        }

        public static class MyForumHeader {
            public String title;

            public MyForumHeader(String title) {
                this.title = title;
            }
        }

        public static class MyForumItem extends ForumAllAdapter.ViewBean.HotForumItem {
            /**
             * Decides which follow callback a tap on this zone's button fires; see isRecommend.
             */
            public boolean isRecommend;

            public MyForumItem(ForumBean forumBean, boolean isRecommend) {
                super(forumBean);
                this.isRecommend = isRecommend;
            }
        }

        public static class MyForumFooter {
            /**
             * How many zones are not shown yet.
             */
            public int remaining;

            public MyForumFooter() {
            }

            public MyForumFooter(int remaining) {
                this.remaining = remaining;
            }
        }

        /**
         * hideHeader drops the divider above the post; isMine: the signed-in user's post.
         */
        public static class PostHeader extends ForumAdapter.ViewBean.PostHeader {
            public PostHeader(boolean hideHeader, String avatarSrc, String nickName, long timestamps, boolean isTop, int pid,
                              int fid, boolean isMine, boolean isModerator, int vip_level, int svip_level) {
                super(hideHeader, avatarSrc, nickName, timestamps, isTop, pid, fid, isMine, isModerator, 0, vip_level, svip_level);
            }
        }

        public static class PostSubject extends ForumAdapter.ViewBean.PostSubject {
            public PostSubject(boolean isBest, String subject, int pid, int fid, boolean isAsk, String askMoney,
                               List<ForumBean.ForumPostsBean.TagInfo> tagInfos) {
                super(isBest, subject, pid, fid, isAsk, askMoney, tagInfos);
            }
        }

        /**
         * showTagInMessage: the post has no subject, so its labels lead the message.
         */
        public static class PostMessage extends ForumAdapter.ViewBean.PostMessage {
            public boolean showTagInMessage;

            public PostMessage(boolean startWithBest, String message, int pid, int fid, boolean isAsk, String askMoney,
                               List<ForumBean.ForumPostsBean.TagInfo> tagInfos, boolean showTagInMessage, SpannableStringBuilder ssb) {
                super(startWithBest, message, pid, fid, isAsk, askMoney, tagInfos, ssb);
                this.showTagInMessage = showTagInMessage;
            }
        }

        public static class PostVideoThumbnail extends ForumAdapter.ViewBean.PostVideoThumbnail {
            public PostVideoThumbnail(String thumnailUrl, String videoSrc, String actionBarTitle) {
                super(thumnailUrl, videoSrc, actionBarTitle);
            }
        }

        public static class PostImageThumbnail extends ForumAdapter.ViewBean.PostImageThumbnail {
            public PostImageThumbnail(List<ForumBean.ForumPostsBean.ResBean> resBeans, List<String> imgUrlLargeList, int pid) {
                super(resBeans, imgUrlLargeList, pid);
            }
        }

        public static class PostFooter extends ForumAdapter.ViewBean.PostFooter {
            public PostFooter(int postId, int fid, String fname, int viewTotal, int commentTotal, int praiseTotal,
                              boolean isPraise, boolean showDivider) {
                super(postId, fid, fname, viewTotal, commentTotal, praiseTotal, isPraise, showDivider);
            }
        }
    }
}
