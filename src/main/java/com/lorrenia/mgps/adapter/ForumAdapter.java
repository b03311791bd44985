/*
 * Turns a flat list of ViewBean entries into the rows of a forum screen. Each entry pairs a
 * ViewType with a payload object: getItemViewType reports the enum ordinal, and getView dispatches
 * on it to a per-type binder. Each binder inflates its layout once, caches the child views in a
 * holder stored as the view tag, and fills them from the payload. Taps on posts, praise, video
 * covers and gift buttons go to one shared ForumPostsOnClickListener, while some taps open screens
 * directly through ForumUtil. Rows share adapter-level state: cached thumbnail, video and
 * comment-image sizes, a StaticLayoutManager holding prebuilt text layouts keyed by post id, and
 * one CategoryPopupWindow reused by the category header. Callers fill the adapter through setItems
 * and then call notifyDataSetChanged.
 */
package com.lorrenia.mgps.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.SpannableStringBuilder;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.lorrenia.android.app.common.utils.DateUtils;
import com.lorrenia.android.app.common.utils.MyImageLoader;
import com.lorrenia.android.app.component.optimizetext.StaticLayoutManager;
import com.lorrenia.android.app.component.optimizetext.StaticLayoutView;
import com.lorrenia.android.app.component.optimizetext.TextProvider;
import com.lorrenia.android.app.mgsim.R;
import com.lorrenia.mgps.Util.ForumUtil;
import com.lorrenia.mgps.Util.Logger;
import com.lorrenia.mgps.Util.StringUtils;
import com.lorrenia.mgps.Util.ToastUtils;
import com.lorrenia.mgps.Util.UtilsMy;
import com.lorrenia.mgps.customview.RoundedDrawable;
import com.lorrenia.mgps.customview.SlidingTabForumLayout;
import com.lorrenia.mgps.customview.VipView;
import com.lorrenia.mgps.dto.ForumBean;
import com.lorrenia.mgps.dto.OemBean;

import it.sephiroth.android.library.widget.HListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Rows are typed by ViewType, so ListView keeps a separate recycle pool per type and each binder
 * can cast convertView's tag to its own holder class.
 */
public class ForumAdapter extends BaseAdapter {

    /**
     * Used to inflate layouts, resolve resources and display metrics, load images and build the
     * category popup.
     */
    private Context mContext;
    /**
     * Backing list; setItems copies into it and getItemBeans returns this same live instance.
     */
    private List<ViewBean> itemBeans;
    /**
     * Cache of prebuilt text layouts for POST_MESSAGE rows, looked up by the post id as a string;
     * getPostMessageView builds a missing entry on first bind and reuses it afterwards.
     */
    private StaticLayoutManager layoutManager;

    public StaticLayoutManager getLayoutManager() {
        return layoutManager;
    }

    /**
     * After a swap, later POST_MESSAGE binds look up and build their layouts in the new instance.
     */
    public void setLayoutManager(StaticLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
    }

    /**
     * Creates the empty list and the layout manager, and computes the thumbnail size up front so
     * the first image row already has imageThumbnailParams.
     */
    public ForumAdapter(Context context) {
        super();
        this.mContext = context;
        itemBeans = new ArrayList<ViewBean>();
        layoutManager = new StaticLayoutManager(context);
        initAttrs();
    }

    /**
     * Lazily fills the shared thumbnail size; the thumbnail helpers repeat the same null check
     * before they use it.
     */
    private void initAttrs() {
        if (imageThumbnailParams == null) {
            imageThumbnailParams = getThumbnailItemParam();
        }
    }

    @Override
    public int getCount() {
        // The constructor sets itemBeans and setItems only replaces its contents, so the null
        // branch is just a guard.
        return itemBeans != null ? itemBeans.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        // Returns the payload, not the ViewBean; each binder casts it to the nested class matching
        // the row's type, so a payload stored under the wrong ViewType makes that cast fail.
        return itemBeans != null ? itemBeans.get(position).getObj() : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        // One view type per enum constant. Adding a constant raises the count automatically, and
        // reordering constants changes the ordinals that ListView uses to choose a recycle pool.
        return ViewType.values().length;
    }

    @Override
    public int getItemViewType(int position) {

        // -1 equals AdapterView.ITEM_VIEW_TYPE_IGNORE, so such a row would not be recycled; it can
        // arise only when itemBeans is null.
        int type = -1;
        if (itemBeans != null) {
            ViewBean bean = itemBeans.get(position);
            type = bean.getViewType().ordinal();
        }

        return type;
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
    }

    public enum ViewType {
        FOTUM_TAB, // 版块
        POST_HEADER, // 帖子头信息
        POST_SUBJECT, // 帖子标题
        POST_MESSAGE, // 帖子内容
        POST_IMAGE, // 帖子图片区
        POST_VIDEO, // 帖子视频
        POST_IMAGE_THUMBNAIL, // 帖子图片区（多图）
        POST_VIDEO_THUMBNAIL, // 帖子视频（单个封面图）
        POST_FOOTER, // 帖子底部信息
        POST_TOP, // 置顶帖子
        GIFT_ITEM, // 礼品（兑换码）
        MEMBER_HEADER, // 圈子成员标题
        MEMBER_ITEM, // 圈子成员
        MEMBER_MODERATORS, // 圈子版主
        MEMBER_MY, // 我的版块
        BAIDUAD, // 百度广告
        FORUM_HEADER,
        FORUM_AD
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Because the result starts out as convertView, a type with no branch below, such as
        // POST_IMAGE or POST_VIDEO, returns the recycled view unchanged.
        View itemView = convertView;

        // ListView passes a convertView only from the same type's pool, which is why each binder
        // can cast the tag to its own holder without checking.
        int type = getItemViewType(position);

        if (type == ViewType.FOTUM_TAB.ordinal()) {// 帖子版块

            itemView = getForumTabView(position, convertView, parent);

        } else if (type == ViewType.POST_HEADER.ordinal()) {// 帖子头信息

            itemView = getPostHeaderView(position, convertView, parent);

        } else if (type == ViewType.POST_FOOTER.ordinal()) {// 帖子底部信息

            itemView = getPostFooterView(position, convertView, parent);

        } else if (type == ViewType.POST_IMAGE_THUMBNAIL.ordinal()) {// 帖子图片（多图）

            itemView = getPostImageThumbnailView(position, convertView, parent);
        } else if (type == ViewType.POST_VIDEO_THUMBNAIL.ordinal()) {// 帖子视频（单个封面图）

            itemView = getPostVideoThumbnailView(position, convertView, parent);

        } else if (type == ViewType.POST_MESSAGE.ordinal()) {// 帖子内容

            itemView = getPostMessageView(position, convertView, parent);
        } else if (type == ViewType.POST_SUBJECT.ordinal()) {// 帖子标题

            itemView = getPostSubjectView(position, convertView, parent);

        } else if (type == ViewType.POST_TOP.ordinal()) { // 置顶帖子

            itemView = getPostTopView(position, convertView, parent);

        } else if (type == ViewType.MEMBER_HEADER.ordinal()) { // 圈子成员标题

            itemView = getMemberHeaderView(position, convertView, parent);

        } else if (type == ViewType.MEMBER_ITEM.ordinal()) { // 圈子成员

            itemView = getMemberItemView(position, convertView, parent);

        } else if (type == ViewType.MEMBER_MODERATORS.ordinal()) {// 圈子版主

            itemView = getMemberModeratorsView(position, convertView, parent);

        } else if (type == ViewType.MEMBER_MY.ordinal()) {// 我的版块

            itemView = getMemberMyView(position, convertView, parent);
        } else if (type == ViewType.GIFT_ITEM.ordinal()) {// 网站礼包（兑换码）
            itemView = getGiftItemView(position, convertView, parent);
        } else if (type == ViewType.BAIDUAD.ordinal()) {// 百度广告
            itemView = getBaiduAdView(position, convertView, parent);
        } else if (type == ViewType.FORUM_AD.ordinal()) {// 主题列表广告
            itemView = getForumAdView(position, convertView, parent);
        } else if (type == ViewType.FORUM_HEADER.ordinal()) {
            itemView = getForumHeaderView(position, convertView, parent);
        }
        return itemView;
    }

    /**
     * Binds the category and search bar above a theme list. The holder's constructor stores itself
     * as the tag, so only the recycled path reads the tag back. Each bind resets the arrow and
     * layout to unselected and dismisses an open popup. That dismiss runs the popup's current
     * listener, which writes the popup's tab into the header item expanded last and relabels that
     * header.
     */
    private View getForumHeaderView(int position, View view, ViewGroup viewGroup) {
        ViewHolderForumHeader holder;
        if (view == null) {
            view = LayoutInflater.from(mContext).inflate(R.layout.forum_theme_list_header, null);
            holder = new ViewHolderForumHeader(view);
        } else {
            holder = (ViewHolderForumHeader) view.getTag();
        }
        if (holder != null) {
            // Kept final so the click listener can pass it to expandCategory, which writes the
            // chosen tab into item.currentTabBean. The next bind reads that field, so the choice
            // survives recycling.
            final ViewBean.ForumHeader item = (ViewBean.ForumHeader) getItem(position);
            ForumBean.ForumTabBean currentTabBean = item.currentTabBean;
            String title = currentTabBean.getTab_name();
            holder.category_rank_text_category.setText(title);
            holder.category_rank_arrow.setSelected(false);
            holder.category_layout.setSelected(false);
            if (categoryPopupWindow != null && categoryPopupWindow.isShowing()) {
                categoryPopupWindow.dismiss();
            }

            holder.search_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ForumUtil.goForumSearchHintActivity(v.getContext());
                }
            });

            // Copied into a final local so the anonymous listener keeps a reference to the header
            // that was tapped.
            final ViewHolderForumHeader temp = holder;
            holder.category_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    expandCategory(v, temp, item);
                }
            });
        }
        return view;
    }

    private View getForumAdView(int position, View convertView, ViewGroup parent) {
        return null;
    }

    private View getBaiduAdView(int position, View convertView, ViewGroup parent) {
        return convertView;
    }

    /**
     * Empty common supertype for most row holders; it carries no fields.
     */
    class ViewHolder {

    }

    /**
     * Caches the views of one gift row so that rebinding skips findViewById.
     */
    public class GiftItemViewHolder extends ViewHolder {
        public SimpleDraweeView icon;
        public TextView sectionTitle;
        public Button actionButton;
        public TextView title;
        public ImageView tag;
        public TextView giftDesc;
        public VipView vipFlagV;
    }

    /**
     * Binds a gift row from either a ForumGiftBean or an OemOemBean; the forum bean wins when both
     * are set. With neither bean, or with an empty type code, the method returns after setting
     * only the section title visibility. Any exception, including a non-numeric surplus count
     * passed to Integer.parseInt, is caught and logged, and the partly bound view is still
     * returned.
     */
    private View getGiftItemView(int position, View convertView, ViewGroup parent) {
        GiftItemViewHolder holder = null;
        if (convertView != null) {
            holder = (GiftItemViewHolder) convertView.getTag();
        } else {
            holder = new GiftItemViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.mg_forum_welcome_item_gift_item, null);
            holder.icon = (SimpleDraweeView) convertView.findViewById(R.id.forum_icon);
            holder.sectionTitle = (TextView) convertView.findViewById(R.id.sectionTitle);
            holder.title = (TextView) convertView.findViewById(R.id.title);
            holder.tag = (ImageView) convertView.findViewById(R.id.tag);
            holder.giftDesc = (TextView) convertView.findViewById(R.id.giftDesc);
            holder.actionButton = (Button) convertView.findViewById(R.id.actionButton);
            holder.vipFlagV = (VipView) convertView.findViewById(R.id.vipFlag);
            convertView.setTag(holder);
        }

        try {
            ViewBean.GiftItem item = (ViewBean.GiftItem) getItem(position);

            if (item.showSectionTitle) {
                holder.sectionTitle.setVisibility(View.VISIBLE);
            } else {
                holder.sectionTitle.setVisibility(View.GONE);
            }
            ForumBean.ForumGiftBean bean = item.bean;
            OemBean.OemOemBean oemBean = item.oemBean;
            String iconUrl;
            String title;
            String desc;
            String type;
            boolean isReceived;
            // Remaining stock. An empty count counts as 0, which shows the gray exhausted button
            // for type "1" below.
            int amount = 0;
            String cdkId;
            if (bean != null) {
                iconUrl = bean.getOem_icon();
                title = bean.getOem_name();
                desc = bean.getOem_title();
                type = bean.getOem_type();
                isReceived = bean.getReceive();
                if (StringUtils.isEmpty(bean.getSurplus_count())) {
                    amount = 0;
                } else {
                    amount = Integer.parseInt(bean.getSurplus_count());
                }
                cdkId = bean.getOem_id();
            } else {
                if (oemBean == null)
                    return convertView;
                iconUrl = oemBean.getOem_icon();
                title = oemBean.getOem_name();
                desc = oemBean.getOem_title();
                type = oemBean.getOem_type();
                isReceived = oemBean.isReceive();
                if (StringUtils.isEmpty(oemBean.getSurplus_amount())) {
                    amount = 0;
                } else {
                    amount = Integer.parseInt(oemBean.getSurplus_amount());
                }
                cdkId = oemBean.getOemId();
            }

            if (StringUtils.isEmpty(type))
                return convertView;
            Resources res = mContext.getResources();
            holder.title.setText(title);
            // The normal color is set on every bind so that a recycled row tinted for another type
            // returns to the default before the type check.
            holder.title.setTextColor(res.getColor(R.color.gift_type_normal));
            holder.giftDesc.setText(desc);


            // Only "3" and "4" get their own title colors; "2" and "1" keep the normal color set
            // just above.
            if (type.equals("3")) {
                holder.title.setTextColor(res.getColor(R.color.gift_type_exclusive));
            } else if (type.equals("4")) {
                holder.title.setTextColor(res.getColor(R.color.gift_type_exchange));
            } else if (type.equals("2")) {

            } else if (type.equals("1")) {

            }

            // The icon is loaded with the forum icon parameters from
            // MyImageLoader.makeForumIconParams.
            MyImageLoader.load(holder.icon, iconUrl, MyImageLoader.makeForumIconParams(mContext));

            // 0 未领取， 1 已领取
            int resId = R.drawable.received;
            // Defaults that no branch below overrides for a received gift of any type other than
            // "1": the received drawable with empty text.
            String text = "";

            final String finalType = type;
            final String finalCdkId = cdkId;
            final String finalCdkId1 = cdkId;
            // Opens the gift detail screen for this id; it is attached to the whole row further
            // down.
            View.OnClickListener mAcionListener = new View.OnClickListener(){

                @Override
                public void onClick(View v) {
                    OemBean.OemDetailBean bean = new OemBean.OemDetailBean();
                    bean.setId(finalCdkId1);
                    ForumUtil.goOemDetailActivity(v.getContext(),bean);
                }
            };

            // Default button action, which also opens the detail screen; the type "1" branches
            // replace it with a callback through setOnReceiveCdk.
            View.OnClickListener mButtonListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    OemBean.OemDetailBean bean = new OemBean.OemDetailBean();
                    bean.setId(finalCdkId1);
                    ForumUtil.goOemDetailActivity(v.getContext(),bean);
                }
            };
            // Worked cases. Not received, type "1", 5 left: orange 领取 button reporting (id, type,
            // 0). Same with 0 left: gray 已领完 button that keeps the detail-screen action. Not
            // received, any other type: 领取, but the tap opens the details. Received, type "1": 查看
            // reporting (id, type, 1).
            if (!isReceived) {
                if (type.equals("1")) {
                    if (amount > 0) {
                        resId = R.drawable.receive_orange;
                        text = "领取";
                        mButtonListener = new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                setOnReceiveCdk(finalCdkId, finalType,0);
                            }
                        };
                    } else {
                        resId = R.drawable.receive_gray;
                        text = "已领完";
                    }
                } else {
                    resId = R.drawable.receive_orange;
                    text = "领取";
                }
            } else {
                if (type.equals("1")) {
                    resId = R.drawable.receive_orange;
                    text = "查看";
                    mButtonListener = new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            setOnReceiveCdk(finalCdkId, finalType, 1);
                        }
                    };
                }
            }

            holder.actionButton.setBackgroundResource(resId);
            holder.actionButton.setText(text);
            holder.actionButton.setOnClickListener(mButtonListener);
            // The whole row opens the gift detail screen, separately from the button's own action.
            if (convertView != null) {
                convertView.setOnClickListener(mAcionListener);
            }
            // Type "6" sets the first VipView flag and "7" the second. Any other type hides the
            // badge, which also clears a badge left on a recycled row.
            boolean vipFlag = false;
            boolean svipFlag = false;
            if (type.equals("6")){
                vipFlag = true;
            }
            if (type.equals("7")){
                svipFlag = true;
            }

            if (vipFlag || svipFlag) {
                holder.vipFlagV.setVisibility(View.VISIBLE);
                holder.vipFlagV.setVipData(vipFlag ? 1 : 0, svipFlag ? 1 : 0);
            } else {
                holder.vipFlagV.setVisibility(View.GONE);
            }


        } catch (Exception e) {
            e.printStackTrace();
        }

        return convertView;
    }

    /**
     * Holds the sliding tab strip of a FOTUM_TAB row.
     */
    class ForumTabViewHolder extends ViewHolder {
        public SlidingTabForumLayout tabs;
    }

    /**
     * Binds the horizontally sliding tab strip. With four or fewer tabs the strip is told to
     * expand to fill the width; with five or more it keeps natural widths and scrolls. Scroll
     * state comes only from the item's position, offset and scrollX, so the strip reappears
     * wherever those fields point on each bind.
     */
    private View getForumTabView(int position, View convertView, ViewGroup parent) {
        ForumTabViewHolder holder = null;
        if (convertView != null) {
            holder = (ForumTabViewHolder) convertView.getTag();
        } else {
            holder = new ForumTabViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.mg_forum_forum_activity_item_tab, null);
            holder.tabs = (SlidingTabForumLayout) convertView.findViewById(R.id.tabs);
            convertView.setTag(holder);
        }

        try {
            ViewBean.ForumTab item = (ViewBean.ForumTab) getItem(position);

            if (item != null && item.tabBeans != null) {
                if (item.tabBeans.size() <= 4) {
                    holder.tabs.setShouldExpand(true);
                } else {
                    holder.tabs.setShouldExpand(false);
                }
                // The listener and tab list are set before notifyDataSetChanged so that the strip
                // rebuilds from the new list with the new listener in place.
                holder.tabs.setOnForumSlidingTabListener(item.slidingTabListener);
                holder.tabs.setItem(item.tabBeans);
                holder.tabs.notifyDataSetChanged();
                Logger.log("ForumAdapter", "item:", "position=" + item.position, "offset=" + item.offset, "scrollX=" + item.scrollX);
                holder.tabs.scrollToChild(item.position, item.offset);
                // Applied last; scrollTo sets an absolute horizontal offset taken from
                // item.scrollX.
                holder.tabs.scrollTo(item.scrollX, 0);
                holder.tabs.postInvalidate();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return convertView;
    }

    class PostHeaderViewHolder extends ViewHolder {
        /*
         * 帖子头栏
		 */
        public View dividerV;// 帖子上顶线
        public SimpleDraweeView avatarV;// 帖子头像
        public TextView nicknameV; // 帖子用户昵称、前去作者主页
        public TextView addTimeV; // 帖子发布时间
        public TextView stickieV; // 是否置顶
        public ImageView moderatorV; // 是否版主
        public RelativeLayout forumExtFuncV; // 帖子附加功能
        public ImageView flagBestAnswerV;
        public VipView vipFlagV;
    }

    /**
     * Binds the author line of a post: avatar, nickname, time, pinned and moderator marks,
     * best-answer flag and VIP badge. Tapping the row reports onGoForumPost(pid), and tapping
     * forumExtFuncV reports onDelete(pid) through the shared listener. Exceptions are caught, and
     * the view is returned as far as it was bound.
     */
    private View getPostHeaderView(int position, View convertView, ViewGroup parent) {
        PostHeaderViewHolder holder = null;
        if (convertView != null) {
            holder = (PostHeaderViewHolder) convertView.getTag();
        } else {
            holder = new PostHeaderViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.mg_forum_welcome_item_post_header, null);

            holder.dividerV = convertView.findViewById(R.id.forum_post_divider);
            holder.avatarV = (SimpleDraweeView) convertView.findViewById(R.id.forum_post_avatar_src);
            holder.nicknameV = (TextView) convertView.findViewById(R.id.forum_post_nickname);
            holder.addTimeV = (TextView) convertView.findViewById(R.id.forum_post_add_time);
            holder.stickieV = (TextView) convertView.findViewById(R.id.forum_post_stickie);
            holder.moderatorV = (ImageView) convertView.findViewById(R.id.forum_post_moderator);
            holder.forumExtFuncV = (RelativeLayout) convertView.findViewById(R.id.forumExtFunc);
            holder.flagBestAnswerV = (ImageView) convertView.findViewById(R.id.flagBestAnswer);
            holder.vipFlagV = (VipView) convertView.findViewById(R.id.vipFlag);
            convertView.setTag(holder);
        }

        try {
            ViewBean.PostHeader item = (ViewBean.PostHeader) getItem(position);
            if (item != null) {

                // Made visible on every bind, whatever item.showDelete holds.
                holder.forumExtFuncV.setVisibility(View.VISIBLE);
                holder.vipFlagV.setVipData(item.vip_level, item.svip_level);
                // Only solveFlag 1 shows the best-answer mark; every other value, including 0,
                // hides it.
                switch (item.solveFlag) {
                    case 1:
                        holder.flagBestAnswerV.setVisibility(View.VISIBLE);
                        break;
                    default:
                        holder.flagBestAnswerV.setVisibility(View.GONE);
                        break;
                }
                if (item.removeDivider) {
                    holder.dividerV.setVisibility(View.GONE);
                } else {
                    holder.dividerV.setVisibility(View.VISIBLE);
                }

                holder.nicknameV.setText(item.nickName);
                // timestamps holds seconds and the formatter receives milliseconds; the field is a
                // long, so 1500000000 becomes 1500000000000 without overflow.
                holder.addTimeV.setText(DateUtils.FormatForDownloadTime(item.timestamps * 1000));
                if (item.isTop) {
                    holder.stickieV.setVisibility(View.VISIBLE);
                } else {
                    holder.stickieV.setVisibility(View.GONE);
                }

                // Moderators get the app blue and the badge; other users get their color from
                // setVipTextColor, which also receives forum_nickname_color. Both branches set a
                // color, so a recycled row never keeps the previous user's color.
                if (item.isModerator) {
                    holder.nicknameV.setTextColor(mContext.getResources().getColor(R.color.app_blue_color));
                    holder.moderatorV.setVisibility(View.VISIBLE);
                } else {
                    UtilsMy.setVipTextColor(mContext, holder.nicknameV, item.vip_level, item.svip_level
                            , R.color.forum_nickname_color);
                    holder.moderatorV.setVisibility(View.GONE);
                }
                MyImageLoader.loadUserIcon(holder.avatarV, item.avatarSrc);

                final int pid = item.pid;

                setOnGoFurumPost(convertView, pid);
                setonDelete(holder.forumExtFuncV, pid);
                ForumUtil.goSpec(holder.avatarV, holder.nicknameV, holder.addTimeV);
                ForumUtil.goSpec1(holder.vipFlagV);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return convertView;
    }

    class PostFooterViewHolder extends ViewHolder {
        public TextView fnameV; // 帖子版块名
        public TextView postViewV;// 帖子浏览数
        public TextView postCommentV;// 帖子评论数
        public TextView postPraiseV;// 帖子点赞数
    }

    /**
     * Binds the counts bar under a post. The row opens the post, the praise area toggles praise
     * through setOnPraise, and the forum name block is hidden when the name is empty.
     */
    private View getPostFooterView(int position, View convertView, ViewGroup parent) {
        PostFooterViewHolder holder = null;

        if (convertView != null) {
            holder = (PostFooterViewHolder) convertView.getTag();
        } else {
            holder = new PostFooterViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.mg_forum_welcome_item_post_footer, null);
            holder.fnameV = (TextView) convertView.findViewById(R.id.forum_name);
            holder.postViewV = (TextView) convertView.findViewById(R.id.forum_post_view);
            holder.postCommentV = (TextView) convertView.findViewById(R.id.forum_post_commit);
            holder.postPraiseV = (TextView) convertView.findViewById(R.id.forum_post_praise);
            convertView.setTag(holder);
        }


        try {
            ViewBean.PostFooter item = (ViewBean.PostFooter) getItem(position);

            if (item != null) {

                // The divider is not cached in the holder, so it is looked up by id on each bind.
                if (item.isShowFooterDivider) {
                    convertView.findViewById(R.id.post_footer_divider).setVisibility(View.VISIBLE);
                } else {
                    convertView.findViewById(R.id.post_footer_divider).setVisibility(View.GONE);
                }
                holder.fnameV.setText(item.fname);
                // The name's parent group is toggled, so anything else in that group is shown or
                // hidden along with it.
                if (StringUtils.isEmpty(item.fname)) {
                    ((ViewGroup) holder.fnameV.getParent()).setVisibility(View.GONE);

                } else {
                    ((ViewGroup) holder.fnameV.getParent()).setVisibility(View.VISIBLE);
                }

                ForumUtil.setTextViewValue(holder.postViewV, item.viewTotal + "", "0");//浏览数
                ForumUtil.setTextViewValue(holder.postCommentV, item.commentTotal + "", "0");//评论数
                // refreshPraiseView finds the icon and count by id anywhere under the view it
                // receives, so passing the whole row works; it is run again on the praise area
                // below.
                refreshPraiseView(convertView, item.isPraise, item.praiseTotal); //点赞
                final int pid = item.postId;
                ((View) holder.postPraiseV.getParent()).setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        if (mForumPostsOnClickListener != null) {
                            mForumPostsOnClickListener.onPraise(pid);
                        }
                    }
                });

                // A view holds one click listener, so setOnPraise below replaces the one just set
                // on the praise area. Taps there therefore go through the animation and login
                // check in setOnPraise.
                setOnGoFurumPost(convertView, pid);
                refreshPraiseView((View) holder.postPraiseV.getParent(), item.isPraise, item.praiseTotal); //点赞
                setOnPraise((View) holder.postPraiseV.getParent(), pid);

            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return convertView;
    }

    class PostImageThumbnailViewHolder extends ViewHolder {
        public RelativeLayout imgContainerV;// 帖子图片容器
        public TextView imgCountV;// 帖子图片数
    }

    class PostImageViewHolder extends ViewHolder {
        public ImageView imgV;
    }

    /**
     * Binds a strip of up to three thumbnails through processImageThumbnailContent; a tap
     * elsewhere on the row opens the post.
     */
    private View getPostImageThumbnailView(int position, View convertView, ViewGroup parent) {
        PostImageThumbnailViewHolder holder = null;

        if (convertView != null) {
            holder = (PostImageThumbnailViewHolder) convertView.getTag();
        } else {
            holder = new PostImageThumbnailViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.mg_forum_welcome_item_post_thumbnail, null);
            holder.imgContainerV = (RelativeLayout) convertView.findViewById(R.id.forum_post_media_container);
            holder.imgCountV = (TextView) convertView.findViewById(R.id.images_count);
            convertView.setTag(holder);
        }
        try {
            ViewBean.PostImageThumbnail item = (ViewBean.PostImageThumbnail) getItem(position);
            if (item != null) {

                // Each thumbnail gets its own click listener, so a tap on it opens the image pager
                // or a web page instead of the post.
                processImageThumbnailContent(holder.imgContainerV, item);
                final int pid = item.pid;
                setOnGoFurumPost(convertView, pid);

            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return convertView;
    }

    class PostVideoThumbnailViewHolder extends ViewHolder {
        public SimpleDraweeView coverV;
        public ImageView playV;
    }

    /**
     * Binds a single video cover sized to the shared default video height; tapping the cover
     * reports the adapter position through onPlayVideo.
     */
    private View getPostVideoThumbnailView(int position, View convertView, ViewGroup parent) {
        PostVideoThumbnailViewHolder holder = null;

        if (convertView != null) {
            holder = (PostVideoThumbnailViewHolder) convertView.getTag();
        } else {
            holder = new PostVideoThumbnailViewHolder();
            convertView = LayoutInflater.from(mContext)
                    .inflate(R.layout.mg_forum_post_activity_item_post_video1, null);
            holder.coverV = (SimpleDraweeView) convertView.findViewById(R.id.cover);
            holder.playV = (ImageView) convertView.findViewById(R.id.play);
            convertView.setTag(holder);
        }
        try {
            ViewBean.PostVideoThumbnail item = (ViewBean.PostVideoThumbnail) getItem(position);
            if (item != null) {

                // The height is computed once per adapter and cached in postVideoDefaultHeight;
                // fresh LayoutParams with that height are applied on every bind.
                int itemHeight = getPostVideoDefaultHeight(mContext);
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, itemHeight);
                holder.coverV.setLayoutParams(params);

                String url = item.videoSrc;
                String thumbnail = item.thumnailUrl;

                /*
                 * 加载图片
				 */

                if (holder.coverV != null) {
                    // FIT_XY stretches the cover to fill the fixed box instead of cropping it.
                    holder.coverV.setScaleType(ImageView.ScaleType.FIT_XY);
                    MyImageLoader.load(holder.coverV, thumbnail);
                }

                // The position is passed as a string and parsed back to an int inside the click
                // handler.
                setOnGoPostVideoPlayer(holder.coverV, url, "" + position);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        return convertView;
    }

    class PostMessageViewHolder extends ViewHolder {

        public StaticLayoutView messageV;
    }

    /**
     * Binds the body text of a post with a prebuilt StaticLayout, so the text is laid out once per
     * post id rather than on every bind.
     */
    private View getPostMessageView(int position, View convertView, ViewGroup parent) {
        PostMessageViewHolder holder = null;

        if (convertView != null) {
            holder = (PostMessageViewHolder) convertView.getTag();
        } else {
            holder = new PostMessageViewHolder();
            convertView = LayoutInflater.from(mContext)
                    .inflate(R.layout.mg_forum_post_activity_item_post_message1, null);
            holder.messageV = (StaticLayoutView) convertView.findViewById(R.id.forum_post_message);
            convertView.setTag(holder);
        }

        try {
            ViewBean.PostMessage item = (ViewBean.PostMessage) getItem(position);

            if (item != null) {
                // Lookup is by the string form of pid, so two messages with the same pid share one
                // cached layout, and later text changes for that pid reuse the old layout.
                if (layoutManager.getLayout("" + item.pid) == null) {
                    layoutManager.initLayout(item);
                }

                holder.messageV.setLayout(layoutManager.getLayout("" + item.pid));
                ForumUtil.invalidate(holder.messageV);// 失效（以便重新加载）
                int pid = item.pid;

                setOnGoFurumPost(convertView, pid);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        return convertView;
    }

    class PostSubjectViewHolder extends ViewHolder {
        public TextView subjectV;// 帖子标题
        public Button bestV; // 精
    }

    /**
     * Binds a post title; ForumUtil.setCustomTextView receives the best, ask, reward and tag data
     * along with the subject text. A tap on the row opens the post.
     */
    private View getPostSubjectView(int position, View convertView, ViewGroup parent) {
        PostSubjectViewHolder holder = null;

        if (convertView != null) {
            holder = (PostSubjectViewHolder) convertView.getTag();
        } else {
            holder = new PostSubjectViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.mg_forum_welcome_item_post_subject, null);
            holder.bestV = (Button) convertView.findViewById(R.id.forum_post_best);
            holder.subjectV = (TextView) convertView.findViewById(R.id.forum_post_subject);
            convertView.setTag(holder);
        }

        try {
            ViewBean.PostSubject item = (ViewBean.PostSubject) getItem(position);

            if (item != null) {
                setCustomTextView(holder.subjectV, item.subject, item.isBest, item.isAsk, item.askMoney, item.tagInfos);

                int pid = item.pid;
                setOnGoFurumPost(convertView, pid);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return convertView;
    }

    class ForumTopViewHolder extends ViewHolder {
        public TextView subject;
        public TextView stickie;
        public Button forum_post_best;
        public ImageView forum_post_pic;
        public ImageView forum_post_video;
        public CharSequence stickieText;
        public ColorStateList stickieColors;
    }

    /**
     * Binds a pinned-post row with its subject, pinned tag and best mark. A tap on the row opens
     * the post screen directly through ForumUtil rather than through the shared listener.
     */
    private View getPostTopView(int position, View convertView, ViewGroup parent) {
        ForumTopViewHolder holder = null;

        try {
            if (convertView != null) {
                holder = (ForumTopViewHolder) convertView.getTag();
            } else {
                holder = new ForumTopViewHolder();
                convertView = LayoutInflater.from(mContext).inflate(R.layout.mg_forum_forum_activity_top_item, null);
                holder.subject = (TextView) convertView.findViewById(R.id.forum_post_subject);
                holder.stickie = (TextView) convertView.findViewById(R.id.forum_post_stickie);
                holder.forum_post_best = (Button) convertView.findViewById(R.id.forum_post_best);
                holder.forum_post_pic = (ImageView) convertView.findViewById(R.id.forum_post_pic);
                holder.forum_post_video = (ImageView) convertView.findViewById(R.id.forum_post_video);
                // The layout's own stickie text and colors are saved once at inflation, so that
                // binds using the default tag can restore them after a custom tag changed this
                // recycled view.
                if (holder.stickie != null) {
                    holder.stickieText = holder.stickie.getText();
                    holder.stickieColors = holder.stickie.getTextColors();
                }

                convertView.setTag(holder);
            }

            ViewBean.PostTop item = (ViewBean.PostTop) getItem(position);

            if (item != null) {
                if (StringUtils.isEmpty(item.subject)) {
                    holder.subject.setVisibility(View.GONE);
                } else {
                    holder.subject.setVisibility(View.VISIBLE);
                    holder.subject.setText(item.subject);
                }

                try {
                    // Only the first tag in stickieTag is used.
                    if (holder.stickie != null && item.stickieTag != null && item.stickieTag.size() != 0) {
                        Resources res = holder.stickie.getResources();
                        DisplayMetrics dm = holder.stickie.getResources().getDisplayMetrics();
                        ForumBean.ForumPostsBean.TagInfo tagInfo = item.stickieTag.get(0);
                        boolean isCustomTag = false;
                        // A tag whose id is "1" takes its text and its font, fill and border
                        // colors from the tag. Any other id, or an empty tag list, restores the
                        // saved defaults with the top_tips background. A color string that
                        // Color.parseColor cannot read throws, is caught by the inner catch, and
                        // leaves the tag partly styled while the rest of the row still binds.
                        if (StringUtils.isNotEmpty(tagInfo.getId()) && tagInfo.getId().equals("1")) {
                            isCustomTag = true;
                        }
                        if (isCustomTag) {
                            holder.stickie.setText(tagInfo.getName());
                            holder.stickie.setTextColor(Color.parseColor(tagInfo.getFont_color()));

                            // The fill color is wrapped by RoundedDrawable.fromDrawable; the
                            // border and corner settings apply only when the result really is a
                            // RoundedDrawable.
                            ColorDrawable cd = new ColorDrawable(Color.parseColor(tagInfo.getColor()));
                            // 创建圆角背景
                            Drawable d = RoundedDrawable.fromDrawable(cd);
                            if (d != null && d instanceof RoundedDrawable) {
                                ((RoundedDrawable) d).setBorderColor(Color.parseColor(tagInfo.getBorder_color()));
                                ((RoundedDrawable) d).setBorderWidth(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, dm));
                                ((RoundedDrawable) d).setCornerRadius(1.2f);
                                ((RoundedDrawable) d).setScaleType(ImageView.ScaleType.FIT_XY);
                            }
                            // View.setBackground exists from API 16 (Jelly Bean); older versions
                            // use the deprecated setBackgroundDrawable.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                                holder.stickie.setBackground(d);
                            } else {
                                holder.stickie.setBackgroundDrawable(d);
                            }
                        } else {

                            holder.stickie.setText(holder.stickieText);
                            holder.stickie.setTextColor(holder.stickieColors);
                            holder.stickie.setBackgroundResource(R.drawable.top_tips);
                        }
                    } else {

                        holder.stickie.setText(holder.stickieText);
                        holder.stickie.setTextColor(holder.stickieColors);
                        holder.stickie.setBackgroundResource(R.drawable.top_tips);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (item.isBest) {
                    holder.forum_post_best.setVisibility(View.VISIBLE);
                } else {
                    holder.forum_post_best.setVisibility(View.GONE);
                }
                // The picture and video markers are hidden on every bind, whatever isAttachPic and
                // isAttachVideo hold.
                holder.forum_post_pic.setVisibility(View.GONE);
                holder.forum_post_video.setVisibility(View.GONE);
                final int pid = item.pid;
                convertView.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // A minimal ForumPostsBean holding only the pid is enough to open the post
                        // screen.
                        ForumBean.ForumPostsBean bean = new ForumBean.ForumPostsBean();
                        bean.setPid(pid);
                        ForumUtil.goForumPostActivity(v.getContext(), bean);
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return convertView;
    }

    public class MemberHeaderViewHolder {
        public View dividerV;// 帖子上方分割线
        public TextView sectionTitleV;
    }

    /**
     * Binds a section title row of the member list; only the title text is set.
     */
    private View getMemberHeaderView(int position, View convertView, ViewGroup parent) {
        MemberHeaderViewHolder holder;
        if (convertView != null) {
            holder = (MemberHeaderViewHolder) convertView.getTag();
        } else {
            holder = new MemberHeaderViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.mg_forum_forum_t_member_item_header, null);

            holder.dividerV = convertView.findViewById(R.id.dividerTop);
            holder.sectionTitleV = (TextView) convertView.findViewById(R.id.sectionTitle);
            convertView.setTag(holder);
        }

        try {
            ViewBean.MemberHeader item = (ViewBean.MemberHeader) getItem(position);

            if (item != null) {
                String title = item.title;
                holder.sectionTitleV.setText(title);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        return convertView;
    }

    public class MemberItemViewHolder {
        public SimpleDraweeView avatarV;// 帖子头像
        public TextView nickNameV;
        public TextView descV;
        public RelativeLayout followV;
        public VipView vipFlagV;
    }

    /**
     * Binds one member with avatar, name, description and VIP badge; the follow control is hidden
     * in this row type. Concatenating the avatar source with "" turns a null source into the text
     * "null".
     */
    private View getMemberItemView(int position, View convertView, ViewGroup parent) {
        MemberItemViewHolder holder;
        if (convertView != null) {
            holder = (MemberItemViewHolder) convertView.getTag();
        } else {
            holder = new MemberItemViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.mg_forum_forum_t_member_item, null);
            holder.avatarV = (SimpleDraweeView) convertView.findViewById(R.id.avatar);
            holder.nickNameV = (TextView) convertView.findViewById(R.id.nickName);
            holder.descV = (TextView) convertView.findViewById(R.id.desc);
            holder.followV = (RelativeLayout) convertView.findViewById(R.id.follow);
            holder.vipFlagV = (VipView) convertView.findViewById(R.id.vipFlag);
            convertView.setTag(holder);
        }

        try {
            ViewBean.MemberItem item = (ViewBean.MemberItem) getItem(position);

            if (item != null) {
                MyImageLoader.loadUserIcon(holder.avatarV, "" + item.avatarSrc);
                holder.nickNameV.setText(item.nickName);
                holder.descV.setText(item.desc);

                holder.followV.setVisibility(View.GONE);
                holder.vipFlagV.setVipData(item.vip_level,item.svip_level);
                UtilsMy.setVipTextColor(mContext, holder.nickNameV, item.vip_level, item.svip_level);

                ForumUtil.goSpec(holder.avatarV, holder.nickNameV);
                ForumUtil.goSpec1(holder.vipFlagV);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        return convertView;
    }

    public static class MemberModeratorsViewHolder {
        public HListView listV;
        public TextView noMoreModerator;
    }

    /**
     * Binds the moderators strip. With no data it hides the horizontal list and shows
     * item.errorMsg in its place. Otherwise the list view creates one ModeratorAdapter on first
     * use and keeps reusing it, handing it the new data list on each bind. A null item makes the
     * item.data access throw, and the catch logs it.
     */
    private View getMemberModeratorsView(int position, View convertView, ViewGroup parent) {
        MemberModeratorsViewHolder holder;
        if (convertView != null) {
            holder = (MemberModeratorsViewHolder) convertView.getTag();
        } else {
            holder = new MemberModeratorsViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.mg_forum_forum_t_member_item_moderators, null);
            holder.listV = (HListView) convertView.findViewById(R.id.list);
            holder.noMoreModerator = (TextView) convertView.findViewById(R.id.noMoreModerator);
            convertView.setTag(holder);
        }

        try {
            ViewBean.MemberModerators item = (ViewBean.MemberModerators) getItem(position);
            if (item.data == null || item.data.size() == 0) {
                holder.listV.setVisibility(View.GONE);
                holder.noMoreModerator.setVisibility(View.VISIBLE);
                holder.noMoreModerator.setText(item.errorMsg);
            } else {
                holder.listV.setVisibility(View.VISIBLE);
                holder.noMoreModerator.setVisibility(View.GONE);
                ModeratorAdapter adapter = (ModeratorAdapter) holder.listV.getAdapter();
                if (adapter == null) {
                    adapter = new ModeratorAdapter();
                    holder.listV.setAdapter(adapter);
                }

                adapter.setData(item.data);
                adapter.notifyDataSetChanged();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        return convertView;
    }

    public static class MemberMyViewHolder {
        public SimpleDraweeView avatarV;// 帖子头像
        public TextView nickNameV;
        public TextView descV;
        public RelativeLayout followV;
        public Button followImgV;
        public Button followedImgV;
        public VipView vipFlagV;
    }

    /**
     * Binds the current user's own member row: avatar, name, description, VIP data and nickname
     * color.
     */
    private View getMemberMyView(int position, View convertView, ViewGroup parent) {
        MemberMyViewHolder holder;
        if (convertView != null) {
            holder = (MemberMyViewHolder) convertView.getTag();
        } else {
            holder = new MemberMyViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.mg_forum_forum_t_member_item_my, null);
            holder.avatarV = (SimpleDraweeView) convertView.findViewById(R.id.avatar);
            holder.nickNameV = (TextView) convertView.findViewById(R.id.nickName);
            holder.descV = (TextView) convertView.findViewById(R.id.desc);
            holder.followV = (RelativeLayout) convertView.findViewById(R.id.follow);
            holder.followImgV = (Button) convertView.findViewById(R.id.followImg);
            holder.followedImgV = (Button) convertView.findViewById(R.id.followedImg);
            holder.vipFlagV = (VipView) convertView.findViewById(R.id.vipFlag);
            convertView.setTag(holder);
        }

        try {
            ViewBean.MemberMy item = (ViewBean.MemberMy) getItem(position);

            if (item != null) {
                MyImageLoader.loadUserIcon(holder.avatarV, "" + item.avatarSrc);
                holder.nickNameV.setText(item.nickName);
                holder.descV.setText(item.desc);
                holder.vipFlagV.setVipData(item.vip_level, item.svip_level);
                UtilsMy.setVipTextColor(mContext, holder.nickNameV, item.vip_level, item.svip_level);
                ForumUtil.goSpec(holder.avatarV, holder.nickNameV);
                ForumUtil.goSpec1(holder.vipFlagV);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return convertView;
    }

    /**
     * Builds a SimpleAdapter that maps each map's "itemImg" and "itemName" values onto the itemImg
     * and itemName views of the moderator item layout; ModeratorAdapter reads the same two keys.
     */
    private SimpleAdapter getModeratorAdapter(ArrayList<HashMap<String, Object>> data) {
        SimpleAdapter simperAdapter = new SimpleAdapter(mContext, data,
                R.layout.mg_forum_forum_t_member_item_moderators_item, new String[]{"itemImg", "itemName"},
                new int[]{R.id.itemImg, R.id.itemName}) {
        };
        return simperAdapter;
    }


    /**
     * One list entry: viewType selects the binder, and obj is the payload that the binder casts to
     * one of the nested classes below, for example a PostHeader under POST_HEADER.
     */
    public static class ViewBean {
        ViewType viewType;
        Object obj;

        public ViewBean() {
            super();
        }

        public ViewBean(ViewType viewType, Object obj) {
            super();
            this.viewType = viewType;
            this.obj = obj;
        }


        public ViewType getViewType() {
            return viewType;
        }

        public void setViewType(ViewType viewType) {
            this.viewType = viewType;
        }

        public Object getObj() {
            return obj;
        }

        public void setObj(Object obj) {
            this.obj = obj;
        }

        /**
         * 界面数据结构
         */
        public static class GiftItem {
            /**
             * Each constructor sets only one of bean and oemBean; getGiftItemView reads bean
             * first. showSectionTitle decides whether the row's section title is visible.
             */
            public boolean showSectionTitle;
            public ForumBean.ForumGiftBean bean;
            public OemBean.OemOemBean oemBean;

            public GiftItem(boolean showSectionTitle, ForumBean.ForumGiftBean bean) {
                super();
                this.showSectionTitle = showSectionTitle;
                this.bean = bean;
            }

            public GiftItem(boolean showSectionTitle, OemBean.OemOemBean oemBean) {
                super();
                this.showSectionTitle = showSectionTitle;
                this.oemBean = oemBean;
            }
        }

        /**
         * Payload for MEMBER_MY; vip_level and svip_level feed both the VipView and the nickname
         * color.
         */
        public static class MemberMy {

            public String avatarSrc;// 头像地址
            public String nickName;// 昵称
            public String desc;// 描述
            public boolean isFollowed;// 是否已关注
            public int fid;
            public int vip_level;
            public int svip_level;

            public MemberMy(String avatarSrc, String nickName, String desc, boolean isFollowed, int fid, int vip_level, int svip_level) {
                super();
                this.avatarSrc = avatarSrc;
                this.nickName = nickName;
                this.desc = desc;
                this.isFollowed = isFollowed;
                this.fid = fid;
                this.vip_level = vip_level;
                this.svip_level = svip_level;
            }
        }

        public static class MemberModerators {

            /**
             * Each map is read with the keys itemImg, itemName, itemVipLevel and itemSvipLevel,
             * and the two level values must be Integer objects because ModeratorAdapter unboxes
             * them. errorMsg is shown instead of the list when data is null or empty.
             */
            public ArrayList<HashMap<String, Object>> data;
            public String errorMsg;

            public MemberModerators(ArrayList<HashMap<String, Object>> data, String errorMsg) {
                super();
                this.data = data;
                this.errorMsg = errorMsg;
            }
        }

        public static class MemberItem {

            public String avatarSrc;// 头像地址
            public String nickName;// 昵称
            public String desc;// 描述
            public int vip_level;
            public int svip_level;

            public MemberItem(String avatarSrc, String nickName, String desc, int vip_level, int svip_level) {
                super();
                this.avatarSrc = avatarSrc;
                this.nickName = nickName;
                this.desc = desc;
                this.vip_level = vip_level;
                this.svip_level = svip_level;
            }
        }

        public static class MemberHeader {

            public String title;

            public MemberHeader(String title) {
                super();
                this.title = title;
            }

        }

        /**
         * Payload for POST_TOP. stickieTag is private, but the adapter can still read it because
         * enclosing and nested classes share private access.
         */
        public static class PostTop {

            public int pid;
            public String subject;
            public boolean isBest;
            public boolean isAttachPic;
            public boolean isAttachVideo;
            private List<ForumBean.ForumPostsBean.TagInfo> stickieTag;

            public PostTop() {
                super();
            }

            public PostTop(int pid, String subject, boolean isBest, boolean isAttachPic, boolean isAttachVideo, List<ForumBean.ForumPostsBean.TagInfo> stickieTag) {
                super();
                this.pid = pid;
                this.subject = subject;
                this.isBest = isBest;
                this.isAttachPic = isAttachPic;
                this.isAttachVideo = isAttachVideo;
                this.stickieTag = stickieTag;
            }
        }

        /**
         * Payload for POST_FOOTER; postId is used both for the row tap and for praise, and
         * isShowFooterDivider toggles the post_footer_divider view.
         */
        public static class PostFooter {

            public int postId;
            public int fid;
            public String fname;// 版块名
            public int viewTotal; // 浏览
            public int commentTotal;// 评论
            public int praiseTotal;// 点赞
            public boolean isPraise;// 是否点赞
            public boolean isShowFooterDivider;

            public PostFooter() {
                super();
            }

            public PostFooter(int postId, int fid, String fname, int viewTotal, int commentTotal, int praiseTotal, boolean isPraise, boolean isShowFooterDivider) {
                super();
                this.postId = postId;
                this.fid = fid;
                this.fname = fname;
                this.viewTotal = viewTotal;
                this.commentTotal = commentTotal;
                this.praiseTotal = praiseTotal;
                this.isPraise = isPraise;
                this.isShowFooterDivider = isShowFooterDivider;
            }
        }

        public static class PostVideoThumbnail {

            /**
             * Cover image URL loaded into the video row.
             */
            public String thumnailUrl;
            public String videoSrc;
            public String actionBarTitle;

            public PostVideoThumbnail(String thumnailUrl, String videoSrc, String actionBarTitle) {
                this.thumnailUrl = thumnailUrl;
                this.videoSrc = videoSrc;
                this.actionBarTitle = actionBarTitle;
            }
        }

        /**
         * resBeans drives the three visible slots and their types, while imgUrlLargeList is the
         * full list handed to the image pager and counted for the total label. The two lists can
         * therefore have different lengths.
         */
        public static class PostImageThumbnail {

            public List<ForumBean.ForumPostsBean.ResBean> resBeans;// 图片地址列表
            public List<String> imgUrlLargeList;// 大图地址列表
            public int pid;
            public PostImageThumbnail(List<ForumBean.ForumPostsBean.ResBean> resBeans, List<String> imgUrlLargeList, int pid) {
                this.resBeans = resBeans;
                this.imgUrlLargeList = imgUrlLargeList;
                this.pid = pid;
            }
        }

        /**
         * Payload for POST_MESSAGE. As a TextProvider it supplies the pid as its key and ssb as
         * its content value, so ssb rather than message is what getContentValue returns to the
         * layout manager.
         */
        public static class PostMessage implements TextProvider {

            public boolean startWithBest;
            public String message;
            public int pid;
            public int fid;
            public boolean isAsk;
            public String askMoney;
            public List<ForumBean.ForumPostsBean.TagInfo> tagInfos;
            public SpannableStringBuilder ssb;

            public PostMessage() {
                super();
            }

            public PostMessage(boolean startWithBest, String message, int pid, int fid, boolean isAsk, String askMoney
                    , List<ForumBean.ForumPostsBean.TagInfo> tagInfos, SpannableStringBuilder ssb) {
                super();
                this.startWithBest = startWithBest;
                this.message = message;
                this.pid = pid;
                this.fid = fid;
                this.isAsk = isAsk;
                this.askMoney = askMoney;
                this.tagInfos = tagInfos;
                this.ssb = ssb;
            }

            /**
             * The same string that getPostMessageView uses to look up the cached layout.
             */
            @Override
            public String getUniqueKey() {
                return "" + pid;
            }

            @Override
            public SpannableStringBuilder getContentValue() {
                return ssb;
            }

        }

        /**
         * Payload for POST_SUBJECT; its flags and tagInfos are passed straight to
         * ForumUtil.setCustomTextView.
         */
        public static class PostSubject {

            public boolean isBest;
            public String subject;
            public int pid;
            public int fid;
            public boolean isAsk;
            public String askMoney;
            public List<ForumBean.ForumPostsBean.TagInfo> tagInfos;

            public PostSubject() {
                super();
            }

            public PostSubject(boolean isBest, String subject, int pid, int fid, boolean isAsk, String askMoney, List<ForumBean.ForumPostsBean.TagInfo> tagInfos) {
                super();
                this.isBest = isBest;
                this.subject = subject;
                this.pid = pid;
                this.fid = fid;
                this.isAsk = isAsk;
                this.askMoney = askMoney;
                this.tagInfos = tagInfos;
            }
        }

        /**
         * Payload for POST_HEADER; timestamps holds seconds and is multiplied by 1000 at bind
         * time, and a solveFlag of 1 shows the best-answer mark.
         */
        public static class PostHeader {

            public boolean removeDivider;
            public String avatarSrc;// 头像地址
            public String nickName;// 昵称
            public long timestamps;// 发布时间
            public boolean isTop;// 是否置顶
            public int pid;
            public int fid;
            public boolean showDelete;
            public boolean isModerator;
            public int solveFlag;//帖子标记，1 最佳答案
            public int vip_level;
            public int svip_level;

            public PostHeader() {
                super();
            }

            public PostHeader(boolean removeDivider, String avatarSrc, String nickName, long timestamps, boolean isTop, int pid, int fid, boolean showDelete, boolean isModerator, int solveFlag, int vip_level, int svip_level) {
                super();
                this.removeDivider = removeDivider;
                this.avatarSrc = avatarSrc;
                this.nickName = nickName;
                this.timestamps = timestamps;
                this.isTop = isTop;
                this.pid = pid;
                this.fid = fid;
                this.showDelete = showDelete;
                this.isModerator = isModerator;
                this.solveFlag = solveFlag;
                this.vip_level = vip_level;
                this.svip_level = svip_level;
            }
        }

        /**
         * Payload for FOTUM_TAB: the tab list, the listener handed to the strip, and the scroll
         * state restored on every bind.
         */
        public static class ForumTab {

            public List<ForumBean.ForumTabBean> tabBeans;
            public SlidingTabForumLayout.OnForumSlidingTabListener slidingTabListener;
            public int position;
            public int offset;
            public int scrollX;

            public ForumTab(List<ForumBean.ForumTabBean> tabBeans, SlidingTabForumLayout.OnForumSlidingTabListener slidingTabListener, int position, int offset, int scrollX) {
                super();
                this.tabBeans = tabBeans;
                this.slidingTabListener = slidingTabListener;
                this.position = position;
                this.offset = offset;
                this.scrollX = scrollX;
            }
        }

        /**
         * Payload for FORUM_HEADER. currentTabBean is overwritten when a category popup opened
         * from this header is dismissed, and the next bind displays it.
         */
        public static class ForumHeader {
            public ForumBean.ForumTabBean currentTabBean;//当前分类

            public List<ForumBean.ForumTabBean> tabBeanList;//分类列表

            public ForumHeader(ForumBean.ForumTabBean currentTabBean, List<ForumBean.ForumTabBean> tabBeanList) {
                this.currentTabBean = currentTabBean;
                this.tabBeanList = tabBeanList;
            }
        }
    }

    /**
     * Returns the adapter's own list, so edits made through it change the rows directly and still
     * need notifyDataSetChanged.
     */
    public List<ViewBean> getItemBeans() {
        return itemBeans;
    }

    /**
     * Copies the entries into the existing list, so later changes to the caller's list do not
     * reach the adapter; a null argument leaves the current rows as they are. It does not notify
     * observers, so callers follow it with notifyDataSetChanged.
     */
    public void setItems(List<ViewBean> itemBeans) {
        if (itemBeans != null) {
            if (this.itemBeans == null) {
                this.itemBeans = new ArrayList<ViewBean>();
            }
            this.itemBeans.clear();
            this.itemBeans.addAll(itemBeans);
        }
    }

    private void setCustomTextView(TextView tv, String message,
                                   boolean best, boolean ask, String moneyForAnswer, List<ForumBean.ForumPostsBean.TagInfo> tagInfos) {
        ForumUtil.setCustomTextView(tv, message, best, ask, moneyForAnswer, tagInfos);
    }

    /**
     * Fills the three thumbnail slots of a multi-image row from resBeans. Slots past the end of
     * resBeans are hidden, "pic" entries open the image pager and "video" entries open a web page.
     * A null item or an empty resBeans hides the whole container.
     */
    private void processImageThumbnailContent(RelativeLayout container, ViewBean.PostImageThumbnail item) {
        if (item == null || item.resBeans.size() == 0) {
            container.setVisibility(View.GONE);
        } else {
            List<String> imgUrlLargeList = item.imgUrlLargeList;
            if (imageThumbnailParams == null) {
                imageThumbnailParams = getThumbnailItemParam();
            }

            List<String> imgRawList = item.imgUrlLargeList;
            TextView count = (TextView) container.findViewById(R.id.images_count);
            // The total label appears only with more than three large images: five URLs show 共5张
            // while the strip still shows three thumbnails.
            if (imgRawList != null && imgRawList.size() > 3) {
                count.setVisibility(View.VISIBLE);
                count.setText("共" + imgRawList.size() + "张");
            } else {
                count.setVisibility(View.GONE);
            }

            int[] imgIds = {R.id.img_m_1, R.id.img_m_2, R.id.img_m_3};
            int videoCount = 0;
            // videoCount shifts the pager index past video entries: for resBeans [video, pic, pic]
            // the two pictures open the pager at indexes 0 and 1 instead of 1 and 2.
            for (int i = 0; i < 3; i++) {
                SimpleDraweeView img = (SimpleDraweeView) container.findViewById(imgIds[i]);
                // A recycled row may have shown more thumbnails, so each slot beyond the current
                // count is hidden explicitly.
                if (i >= item.resBeans.size()) {
                    img.setVisibility(View.GONE);
                } else {
                    ForumBean.ForumPostsBean.ResBean resBean = item.resBeans.get(i);
                    if (resBean.getType().equals("pic")) {
                        setImageThumb(img, i, resBean.getThumb(), i - videoCount, imgRawList);
                    } else if (resBean.getType().equals("video")) {
                        videoCount++;
                        setVideoThumb(img, i, resBean.getThumb(), resBean.getRaw());
                    }
                }
            }
        }
    }

    /**
     * Sizes, loads and wires one picture thumbnail. showIndex is the slot position, and only slot
     * 0 gets no left margin. imgIndex is the position in rawPicList at which the pager opens; the
     * two differ once a video comes before the picture.
     */
    void setImageThumb(SimpleDraweeView img, int showIndex, String url, final int imgIndex, final List<String> rawPicList) {

        if (imageThumbnailParams == null) {
            imageThumbnailParams = getThumbnailItemParam();
        }

        DisplayMetrics dm = mContext.getResources().getDisplayMetrics();
        float density = dm.density;
        // A 6 dp gap between thumbnails, for example 18 px at density 3.
        int spacing = (int) (6.f * density);

        LinearLayout.LayoutParams cParams = new LinearLayout.LayoutParams(imageThumbnailParams.width, imageThumbnailParams.height);
        if (showIndex > 0) {
            cParams.setMargins(spacing, 0, 0, 0);
        } else {
            cParams.setMargins(0, 0, 0, 0);
        }

        // An empty thumbnail URL hides the slot so that it takes no space in the strip.
        if (!StringUtils.isEmpty(url)) {
            img.setVisibility(View.VISIBLE);
            img.setLayoutParams(cParams);

            img.setScaleType(ImageView.ScaleType.CENTER_CROP);
            MyImageLoader.load(img, url, ScalingUtils.ScaleType.CENTER_CROP);

            img.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                    // Without a raw list there is nothing to page through, so the tap does
                    // nothing.
                    if (rawPicList == null) {
                        return;
                    }
                    // The list is copied to an array on each tap, so the pager receives the list's
                    // contents at that moment.
                    String[] strArr = new String[rawPicList.size()];
                    rawPicList.toArray(strArr);
                    ForumUtil.goImagePagerActivity(v.getContext(), imgIndex, strArr);
                }
            });
        } else {
            img.setVisibility(View.GONE);
        }
    }

    /**
     * Sizes and loads the slot the same way as setImageThumb, but a tap opens href, the resource's
     * raw link, through goShareWebBackDirectActivity instead of the pager.
     */
    void setVideoThumb(SimpleDraweeView img, int showIndex, String url, final String href) {

        if (imageThumbnailParams == null) {
            imageThumbnailParams = getThumbnailItemParam();
        }

        DisplayMetrics dm = mContext.getResources().getDisplayMetrics();
        float density = dm.density;
        int spacing = (int) (6.f * density);

        LinearLayout.LayoutParams cParams = new LinearLayout.LayoutParams(imageThumbnailParams.width, imageThumbnailParams.height);
        if (showIndex > 0) {
            cParams.setMargins(spacing, 0, 0, 0);
        } else {
            cParams.setMargins(0, 0, 0, 0);
        }

        if (!StringUtils.isEmpty(url)) {
            img.setVisibility(View.VISIBLE);
            img.setLayoutParams(cParams);

            img.setScaleType(ImageView.ScaleType.CENTER_CROP);
            MyImageLoader.load(img, url, ScalingUtils.ScaleType.CENTER_CROP);

            img.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    ForumUtil.goShareWebBackDirectActivity(v.getContext(), href);
                }
            });
        } else {
            img.setVisibility(View.GONE);
        }
    }

    /**
     * Shared size for every thumbnail slot, computed from the screen width and reused by all rows.
     */
    LinearLayout.LayoutParams imageThumbnailParams;

    /**
     * Square thumbnail size: a third of the screen width after the item padding on both sides and
     * a spacing term are removed, then capped. For widthPixels 1080, density 3 and a 36 px
     * padding, spacing is 18 and the spacing term is 18 * 3 * 2 = 108. (1080 - 72 - 108) / 3 =
     * 300, below both caps of 630 and 480, giving 300 x 300.
     */
    LinearLayout.LayoutParams getThumbnailItemParam() {
        DisplayMetrics dm = mContext.getResources().getDisplayMetrics();
        float density = dm.density;
        int width = dm.widthPixels;

        int maxWidth = (int) (210.f * density);
        int maxHeight = (int) (160.f * density);
        int spacing = (int) (6.f * density);
        int pading = mContext.getResources().getDimensionPixelSize(R.dimen.mg_forum_forums_item_padding);
        int itemWidth = (int) (width - pading * 2 - spacing * density * 2) / 3;
        int itemHeight = itemWidth;

        // A width above maxWidth becomes maxWidth, and a width between maxHeight and maxWidth
        // becomes maxHeight; the height always equals the width.
        if (itemWidth > maxWidth) {
            itemWidth = maxWidth;
            itemHeight = maxWidth;
        } else if (itemWidth > maxHeight) {
            itemWidth = maxHeight;
            itemHeight = maxHeight;
        }

        LinearLayout.LayoutParams cParams = new LinearLayout.LayoutParams(itemWidth, itemHeight);

        return cParams;
    }

    /**
     * Sizes a media view to the screen width minus 6 scaled dp on each side at a 1.8 to 1 ratio:
     * 1080 px at scaledDensity 3 gives 1044 x 580. An empty URL hides the view instead. The view
     * must already carry LinearLayout.LayoutParams, since they are cast and edited in place.
     */
    private void setPostImageAndVideoImageParam(ImageView view, String imgUrl) {
        if (StringUtils.isEmpty(imgUrl)) {
            view.setVisibility(View.GONE);
        } else {

            view.setVisibility(View.VISIBLE);
            Context context = view.getContext();
            int width = context.getResources().getDisplayMetrics().widthPixels;
            float density = context.getResources().getDisplayMetrics().scaledDensity;
            int spacing = (int) (6 * density);
            int itemWidth = width - spacing * 2;
            float mag = 1.8f;
            int itemHeight = (int) (itemWidth * 1.0f / mag);

            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) view.getLayoutParams();
            params.width = itemWidth;
            params.height = itemHeight;
            view.setLayoutParams(params);
        }
    }

    /**
     * 0 means not computed yet; getPostVideoDefaultHeight fills it on first use.
     */
    int postVideoDefaultHeight = 0;

    /**
     * Cover height at a 1.8 to 1 ratio of the screen width minus the post padding on both sides:
     * 1080 px with a 30 px padding gives 1020 / 1.8 = 566. A null context returns 0 without
     * caching, and a computed 0 is recomputed on the next call.
     */
    private int getPostVideoDefaultHeight(Context context) {
        if (context == null) {
            return 0;
        }
        if (postVideoDefaultHeight == 0) {
            Resources res = context.getResources();
            int width = res.getDisplayMetrics().widthPixels;
            float mag = 1.8f;
            int padding = res.getDimensionPixelSize(R.dimen.mg_forum_post_item_padding);

            width = width - padding * 2;
            int height = (int) (width * 1.0f / mag);
            postVideoDefaultHeight = height;
        }
        return postVideoDefaultHeight;
    }

    /**
     * Flips the praise state held in the bean and moves its count one step the matching way, so
     * liked with 10 becomes not liked with 9. It then redraws parent from the updated bean.
     */
    private void reversePraise(View parent, ForumBean.ForumPostsBean bean) {
        boolean like = bean.is_praise();
        int count = bean.getPraise();

        if (like) {
            count--;
        } else {
            count++;
        }

        bean.setPraise(count);
        bean.setIs_praise(!like);
        refreshPraiseView(parent, bean.is_praise(), bean.getPraise());
    }

    /**
     * Both views are looked up by id under parent, so parent can be the whole row or just the
     * praise area. The count text is set the same way in both branches; only the icon changes.
     */
    private void refreshPraiseView(View parent, boolean like, int count) {
        TextView praise = (TextView) parent.findViewById(R.id.forum_post_praise);
        ImageView praiseIcon = (ImageView) parent.findViewById(R.id.forum_post_praise_icon);
        if (like) {
            praiseIcon.setImageResource(R.drawable.like);
            praise.setText("" + count);
        } else {
            praiseIcon.setImageResource(R.drawable.unlike);
            praise.setText("" + count);
        }
    }

    /**
     * Cached once. It is the first view's own LayoutParams object with its bottom margin changed,
     * so every view that later receives it shares that one instance.
     */
    LinearLayout.LayoutParams fFooterDividerParam;

    LinearLayout.LayoutParams getFooterDividerParam(View view) {

        if (fFooterDividerParam == null) {
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) view.getLayoutParams();
            // density is cast to int before the multiplication, so 2.625 becomes 2 and the margin
            // is 12 px rather than about 15.
            int padding = 6 * (int) view.getContext().getResources().getDisplayMetrics().density;
            params.setMargins(0, 0, 0, padding);
            fFooterDividerParam = params;
        }

        return fFooterDividerParam;
    }

    LinearLayout.LayoutParams commentImageParam;

    /**
     * Size for a comment image, computed from the first pWidth only and then cached. With
     * scaledDensity 2 and pWidth 500, maxWidth is 450, so the width is 450 and the height 450 /
     * 1.5 = 300, with 8 px top and bottom margins. A pWidth of 0 or less gives a MATCH_PARENT
     * width and the 150-sp cap as the height.
     */
    LinearLayout.LayoutParams getCommentImageItemParams(int pWidth) {
        if (commentImageParam == null) {
            float scaledDensity = mContext.getResources().getDisplayMetrics().scaledDensity;
            int maxWidth = (int) (225.f * scaledDensity);
            int maxHeight = (int) (150.f * scaledDensity);
            int padding = (int) (4.f * scaledDensity);

            int itemWidth = 0;
            if (pWidth > maxWidth) {
                itemWidth = maxWidth;
            } else if (pWidth > 0) {
                itemWidth = pWidth;
            }

            int itemHeight = (int) (itemWidth / 1.5f);
            if (pWidth <= 0) {
                itemWidth = LinearLayout.LayoutParams.MATCH_PARENT;
                itemHeight = maxHeight;
            }

            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(itemWidth, itemHeight);
            params.setMargins(0, padding, 0, padding);
            commentImageParam = params;
        }

        return commentImageParam;
    }

    /**
     * 论坛接口
     */
    public interface ForumPostsOnClickListener {

        /**
         * Callbacks for user actions on rows. Every call site in this adapter checks the listener
         * for null first, so with no listener set those taps do nothing.
         */
        public void onGoForumPost(int pid);

        public void onGoForum(int fid);

        public void onDelete(int pid);

        public void onPraise(int pid);

        public void onPlayVideo(int position);

        /**
         * isReceived is 0 when the claim button is tapped and 1 when the view button of a received
         * type "1" gift is tapped.
         */
        public void onReceiveCdk(String cdkId, String type, int isReceived);
    }

    /**
     * One listener serves all rows; each click handler reads this field at tap time, so replacing
     * the listener takes effect on the next tap.
     */
    private ForumPostsOnClickListener mForumPostsOnClickListener = null;

    public void setForumPostsOnClickListener(ForumPostsOnClickListener l) {
        this.mForumPostsOnClickListener = l;
    }

    /**
     * The listener field is read when the tap happens, not when the handler is attached, so a
     * listener set after binding still receives taps.
     */
    public void setOnGoFurumPost(View v, final int pid) {
        v.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                if (mForumPostsOnClickListener != null) {
                    mForumPostsOnClickListener.onGoForumPost(pid);
                }
            }
        });
    }

    /**
     * Same pattern, reporting a forum id to onGoForum.
     */
    public void setOnGoFurum(View v, final int fid) {
        v.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (mForumPostsOnClickListener != null) {
                    mForumPostsOnClickListener.onGoForum(fid);
                }
            }
        });
    }

    /**
     * Reports the given id to onDelete; getPostHeaderView passes the post id here.
     */
    public void setonDelete(View v, final int fid) {
        v.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (mForumPostsOnClickListener != null) {
                    mForumPostsOnClickListener.onDelete(fid);

                }

            }
        });
    }

    /**
     * Plays the scale animation on the praise icon first, even when no listener is set. With a
     * listener, a logged-in user triggers onPraise(pid). Otherwise a toast asks the user to log
     * in, the account center opens, and no praise is reported. The icon is looked up under the
     * tapped view, so that view must contain forum_post_praise_icon.
     */
    public void setOnPraise(View v, final int pid) {
        v.setOnClickListener(new View.OnClickListener() {


            public void onClick(final View v) {
                Animation scale = AnimationUtils.loadAnimation(mContext, R.anim.scale_reset);
                View praiseIconV = v.findViewById(R.id.forum_post_praise_icon);
                praiseIconV.startAnimation(scale);

                if (mForumPostsOnClickListener != null) {
                    Context context = v.getContext();
                    if (ForumUtil.isLogined(context)) {
                        mForumPostsOnClickListener.onPraise(pid);
                    } else {
                        ToastUtils.getInstance(context).showToastSystem("用户未登录，请登录");
                        ForumUtil.goMyAccountCenterActivity(context);
                    }
                }

            }
        });
    }

    /**
     * A null view is skipped, so callers need not check for one.
     */
    public void setOnGoPostVideoPlayer(View v, final String videoSrc, final String position) {
        if (v != null) {
            v.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                    // Parses the string form of the position back into the index reported to
                    // onPlayVideo.
                    int index = Integer.parseInt(position);

                    if (mForumPostsOnClickListener != null) {
                        mForumPostsOnClickListener.onPlayVideo(index);
                    }
                }
            });
        }
    }

    /**
     * Called directly from the gift button listeners rather than attached to a view.
     */
    public void setOnReceiveCdk(final String id,final String type,int isReceived){
        if (mForumPostsOnClickListener != null) {
            mForumPostsOnClickListener.onReceiveCdk(id,type,isReceived);
        }
    }

    /**
     * One popup shared by every header row, created on the first expand.
     */
    CategoryPopupWindow categoryPopupWindow;

    /**
     * Loads the header's current tab and tab list into the shared popup, rebuilds its rows and
     * installs a dismiss listener. That listener stores the tab in item.currentTabBean, relabels
     * this header and clears its selected state. The popup is then shown under view and the header
     * is marked selected. The listener is replaced on each expand, so a dismiss affects only the
     * header expanded last.
     */
    private void expandCategory(View view, final ViewHolderForumHeader temp, final ViewBean.ForumHeader item) {
        if (categoryPopupWindow == null) {
            categoryPopupWindow = new CategoryPopupWindow(mContext);
        }
        categoryPopupWindow.setCurrentTabBean(item.currentTabBean);
        categoryPopupWindow.setTabBeanList(item.tabBeanList);
        categoryPopupWindow.refresh();
        categoryPopupWindow.setListener(new CategoryPopupWindow.OnClickListener() {
            @Override
            public void onClick(ForumBean.ForumTabBean currentTabBean) {
                item.currentTabBean = currentTabBean;
                temp.category_rank_text_category.setText(currentTabBean.getTab_name());
                temp.category_rank_arrow.setSelected(false);
                temp.category_layout.setSelected(false);
            }
        });
        expandCategory(true, view);
        temp.category_rank_arrow.setSelected(true);
        temp.category_layout.setSelected(true);
    }

    /**
     * Shows the popup anchored below view when expand is true and dismisses it otherwise; does
     * nothing before the popup exists.
     */
    void expandCategory(boolean expand, View view) {
        if (categoryPopupWindow != null) {
            if (expand) {
                categoryPopupWindow.showAsDropDown(view);
            } else {
                categoryPopupWindow.dismiss();
            }
        }
    }

    /**
     * Full-size drop-down listing tabs four to a row. Its currentTabBean holds the selection, and
     * a dismiss caused by a tab tap, a backdrop tap or an outside touch reports that tab to the
     * listener.
     */
    public static class CategoryPopupWindow extends PopupWindow {

        Context mContext;
        LinearLayout parent;
        OnClickListener mListener;
        ForumBean.ForumTabBean currentTabBean;
        List<ForumBean.ForumTabBean> tabBeanList;

        /**
         * setupAttrs runs before init. init's refresh has no tab list yet, so the popup stays
         * empty until setTabBeanList and refresh are called.
         */
        public CategoryPopupWindow(Context context) {
            super(context);
            mContext = context;
            setupAttrs();
            init();
        }

        private void setupAttrs() {
            // Giving the window a background drawable is what lets PopupWindow react to outside
            // touches and the back key on older platform versions.
            setBackgroundDrawable(new BitmapDrawable());
            setTouchable(true);
            setOutsideTouchable(true);
            setTouchInterceptor(new View.OnTouchListener() {

                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // A touch outside the window closes it and is consumed; every other event gets
                    // the normal handling.
                    if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
                        dismiss();
                        return true;
                    }
                    return false;
                }
            });
        }

        public ForumBean.ForumTabBean getCurrentTabBean() {
            return currentTabBean;
        }

        public void setCurrentTabBean(ForumBean.ForumTabBean currentTabBean) {
            this.currentTabBean = currentTabBean;
        }

        public List<ForumBean.ForumTabBean> getTabBeanList() {
            return tabBeanList;
        }

        public void setTabBeanList(List<ForumBean.ForumTabBean> tabBeanList) {
            this.tabBeanList = tabBeanList;
        }

        private void init() {
            View view = LayoutInflater.from(mContext).inflate(R.layout.forum_theme_category_parent, null);
            // Tapping the backdrop of the content closes the popup; tab labels carry their own
            // listeners.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
            parent = (LinearLayout) view.findViewById(R.id.group);
            setContentView(view);
            setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
            setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            refresh();
        }

        @Override
        public void dismiss() {
            // The listener runs after the window has closed and receives the final currentTabBean.
            super.dismiss();
            if (mListener != null) {
                mListener.onClick(currentTabBean);
            }
        }

        public interface OnClickListener {
            void onClick(ForumBean.ForumTabBean currentTabBean);
        }

        public OnClickListener getListener() {
            return mListener;
        }

        public void setListener(OnClickListener mListener) {
            this.mListener = mListener;
        }

        /**
         * Clears the group and rebuilds it. A new four-slot row is inflated whenever i % 4 is 0,
         * and tab i goes into slot i % 4. With six tabs, rows are created at i = 0 and i = 4, and
         * the second row fills only tv1 and tv2, leaving tv3 and tv4 as inflated. The current tab
         * is matched by tab_type, not by identity.
         */
        public void refresh() {
            if (parent != null) {
                parent.removeAllViews();
            }
            if (tabBeanList != null && tabBeanList.size() != 0) {
                View itemParent = null;
                TextView[] textViews = null;
                for (int i = 0; i < tabBeanList.size(); i++) {
                    final ForumBean.ForumTabBean tabBean = tabBeanList.get(i);
                    final int mod = i % 4;
                    if (mod == 0) {
                        itemParent = LayoutInflater.from(mContext).inflate(R.layout.forum_theme_category_item, null);
                        TextView tv1 = (TextView) itemParent.findViewById(R.id.tv1);
                        TextView tv2 = (TextView) itemParent.findViewById(R.id.tv2);
                        TextView tv3 = (TextView) itemParent.findViewById(R.id.tv3);
                        TextView tv4 = (TextView) itemParent.findViewById(R.id.tv4);
                        textViews = new TextView[]{tv1, tv2, tv3, tv4};
                        parent.addView(itemParent);
                    }
                    String name = tabBean.getTab_name();
                    boolean isThis = false;
                    if (currentTabBean != null && currentTabBean.getTab_type().equals(tabBean.getTab_type())) {
                        isThis = true;
                    }
                    // The first color marks the current tab and the second marks all the others.
                    String color = isThis ? "#d92a0c" : "#a9a9a9";
                    TextView curView = textViews[mod];
                    curView.setVisibility(View.VISIBLE);
                    curView.setText(name);
                    curView.setTextColor(Color.parseColor(color));
                    curView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The selection is stored first so that the dismiss called next
                            // reports this tab.
                            currentTabBean = tabBean;
                            dismiss();
                        }
                    });
                }
            }
        }
    }

    /**
     * Holder for the forum header. Its constructor looks up the views and stores itself as the
     * tag, so getForumHeaderView only reads the tag on recycled views.
     */
    class ViewHolderForumHeader extends ViewHolder {
        public LinearLayout category_layout;//分类
        public LinearLayout search_layout;//搜索
        public View category_rank_arrow;
        public TextView category_rank_text_category;

        public ViewHolderForumHeader(View convertView) {
            super();
            category_layout = (LinearLayout) convertView.findViewById(R.id.category_layout);
            search_layout = (LinearLayout) convertView.findViewById(R.id.search_layout);
            category_rank_arrow = convertView.findViewById(R.id.category_rank_arrow);
            category_rank_text_category = (TextView) convertView.findViewById(R.id.category_rank_text_category);
            convertView.setTag(this);
        }

    }

    /**
     * 圈子界面 版主列表适配器
     */
    public class ModeratorAdapter extends BaseAdapter {
        /**
         * Adapter for the horizontal moderator strip. It holds the list from the MemberModerators
         * item by reference, without copying it.
         */
        private ArrayList<HashMap<String, Object>> data;
        /**
         * Keys expected in each map. The two level values are unboxed from Integer, so a missing
         * level key throws, and getView catches the exception.
         */
        final String KEY_ITEM_IMG = "itemImg";
        final String KEY_ITEM_NAME = "itemName";
        final String KEY_ITEM_VIP_LEVEL = "itemVipLevel";
        final String KEY_ITEM_SVIP_LEVEL = "itemSvipLevel";

        public ArrayList<HashMap<String, Object>> getData() {
            return data;
        }

        public void setData(ArrayList<HashMap<String, Object>> data) {
            this.data = data;
        }

        @Override
        public int getCount() {
            return data == null ? 0 : data.size();
        }

        @Override
        public Object getItem(int position) {
            return data == null ? null : data.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        public View getView(final int position, View convertView, ViewGroup parent) {
            try {
                ModeratorViewHolder holder;
                if (convertView != null) {
                    holder = (ModeratorViewHolder) convertView.getTag();
                } else {
                    holder = new ModeratorViewHolder();
                    convertView = LayoutInflater.from(mContext)
                            .inflate(R.layout.mg_forum_forum_t_member_item_moderators_item, null);
                    holder.img = (SimpleDraweeView) convertView.findViewById(R.id.itemImg);
                    holder.name = (TextView) convertView.findViewById(R.id.itemName);
                    holder.vipView = (VipView) convertView.findViewById(R.id.vipView);
                    convertView.setTag(holder);
                }
                // The unchecked cast relies on every element being a HashMap<String, Object>, as
                // MemberModerators.data declares.
                HashMap<String, Object> map = (HashMap<String, Object>) getItem(position);
                String avatarSrc = (String) map.get(KEY_ITEM_IMG);
                String nickName = (String) map.get(KEY_ITEM_NAME);
                int vip_level = (Integer) map.get(KEY_ITEM_VIP_LEVEL);
                int svip_level = (Integer) map.get(KEY_ITEM_SVIP_LEVEL);
                MyImageLoader.loadUserIcon(holder.img, avatarSrc);
                holder.name.setText(nickName);
                holder.vipView.setVipData(vip_level, svip_level);
                UtilsMy.setVipTextColor(mContext, holder.name, vip_level, svip_level);

                ForumUtil.goSpec(holder.img, holder.name);
                ForumUtil.goSpec1(holder.vipView);
            } catch (Exception e) {
                e.printStackTrace();
            }

            return convertView;
        }

        /**
         * 版主inner viewholder
         */
        class ModeratorViewHolder {
            public SimpleDraweeView img;
            public TextView name;// nickName链接“作者主页”;
            public TextView noMoreModerator;// 暂无版主
            public VipView vipView;
        }
    }

}
