/*
 * Static helpers shared by the forum screens, plus an observer list on the singleton instance.
 * Account checks read AccountUtil_, JSON conversion goes through JsonMapper, and request beans are
 * filled with the signed-in uid and token. Post and subject texts get coloured bracket labels, and
 * each go method builds an Intent with its extras. Every go method ends in start, which uses
 * startActivityForResult when the context is an Activity; otherwise it adds FLAG_ACTIVITY_NEW_TASK
 * and starts the screen without a result.
 */
package com.lorrenia.mgps.Util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import com.lorrenia.android.app.common.utils.JsonMapper;
import com.lorrenia.android.app.component.optimizetext.StaticLayoutView;
import com.lorrenia.android.app.mgsim.R;
import com.lorrenia.mgps.activity.ForumActivity;
import com.lorrenia.mgps.activity.ForumActivity_;
import com.lorrenia.mgps.activity.ForumAllActivity;
import com.lorrenia.mgps.activity.ForumAllActivity_;
import com.lorrenia.mgps.activity.ForumPostActivity;
import com.lorrenia.mgps.activity.ForumProfileCommentActivity;
import com.lorrenia.mgps.activity.ForumProfileFavoritesActivity;
import com.lorrenia.mgps.activity.ForumProfileMessageActivity;
import com.lorrenia.mgps.activity.ForumSearchHintActivity;
import com.lorrenia.mgps.activity.ImagePagerActivity;
import com.lorrenia.mgps.activity.MyAccountCenterActivity;
import com.lorrenia.mgps.activity.OemDetailActivity;
import com.lorrenia.mgps.activity.SharePostsActivity;
import com.lorrenia.mgps.activity.ShareWebBackDirectActivity;
import com.lorrenia.mgps.customview.VipView;
import com.lorrenia.mgps.dto.AccountBean;
import com.lorrenia.mgps.dto.ForumBannerBean;
import com.lorrenia.mgps.dto.ForumBean;
import com.lorrenia.mgps.dto.ForumData;
import com.lorrenia.mgps.dto.ForumRequestBean;
import com.lorrenia.mgps.dto.OemBean;

import org.androidannotations.annotations.EBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The forum screens' shared helpers: who is signed in, the forum beans as JSON, request beans,
 * text of posts and counts, and the way to each forum screen. Screens that return a result
 * (a zone, all zones, a gift's detail) are started for it when opened from an activity.
 */
@EBean(scope = EBean.Scope.Singleton)
public class ForumUtil {

    public static final int limit = 10;
    public static final int preloadCount = 3;
    /**
     * Five minutes in milliseconds: 5 * 60 * 1000 = 300000.
     */
    public static final long interval4RefreshWelcomeFragment = 5 * 60 * 1000L;

    /**
     * Extra keys written by the go methods below; the screen that is started reads its values
     * under these names.
     */
    public static final String KEY_PID = "pid";
    public static final String KEY_FID = "fid";
    public static final String KEY_HELP = "help";
    public static final String KEY_FROM = "from";
    public static final String KEY_ID = "id";
    public static final String KEY_INDEX = "index";
    public static final String KEY_URLS = "urls";
    public static final String KEY_URL = "url";
    /**
     * Request code that goOemDetailActivity passes to startActivityForResult, so the calling
     * Activity can tell this screen's result apart in onActivityResult.
     */
    public static final int REQUEST_OEM_DETAIL = 1;

    /**
     * Told of what the forum learns about the signed-in user; override what is needed.
     */
    public static class ForumObserver {
        public void onProfilePostsUserInfo(ForumBean.ForumProfilePostUserInfoBean userInfo) {
        }
    }

    /**
     * addObserver skips an observer already in the list (compared by equals), so each one is held
     * at most once; removeObserver takes it out.
     */
    private final List<ForumObserver> observers = new ArrayList<ForumObserver>();

    public void addObserver(ForumObserver observer) {
        if (!observers.contains(observer)) {
            observers.add(observer);
        }
    }

    public void removeObserver(ForumObserver observer) {
        observers.remove(observer);
    }

    public static AccountBean getAccountBeann(Context context) {
        // Reads through the process-wide AccountUtil_, which keeps the account in memory after its
        // first read from preferences.
        return AccountUtil_.getInstance_(context).getAccountData();
    }

    /**
     * Signed in with a token.
     */
    public static boolean isLogined(Context context) {
        AccountBean bean = getAccountBeann(context);
        // A stored account alone is not enough: its token must also pass StringUtils.isNotEmpty,
        // so an account without a token counts as signed out here while getAccountBeann still
        // returns it.
        return bean != null && StringUtils.isNotEmpty(bean.getToken());
    }

    public static void login(Context context) {
        IntentUtil.getInstance().goMyAccountLoginActivity(context);
    }

    public static String convert(Object object) {
        return JsonMapper.toJsonString(object);
    }

    /**
     * The zones of a JSON list, or null for empty or unreadable text.
     */
    public static List<ForumBean> convert2ForumBeanList(String json) {
        JsonMapper mapper = JsonMapper.getInstance();
        return mapper.fromJson(json, mapper.createCollectionType(ArrayList.class, ForumBean.class));
    }

    public static ForumBannerBean.ForumBannerMessagesData convert2ForumForumWelcomeBannerData(String json) {
        return JsonMapper.getInstance().fromJson(json, ForumBannerBean.ForumBannerMessagesData.class);
    }

    public static ForumData.ForumForumWelcomeData convert2ForumForumWelcomeData(String json) {
        return JsonMapper.getInstance().fromJson(json, ForumData.ForumForumWelcomeData.class);
    }

    public static ForumData.ForumForumWelcomePostsData convert2ForumForumWelcomePostsData(String json) {
        return JsonMapper.getInstance().fromJson(json, ForumData.ForumForumWelcomePostsData.class);
    }

    /**
     * The community banners of one kind (type).
     */
    public static ForumBannerBean.ForumBannerRequestBean getForumBannerRequestBean(Context context, int type) {
        // Only type is set here; getForumZoneRequestBean sets only fid, so each request carries
        // one of the two.
        ForumBannerBean.ForumBannerRequestArgs args = new ForumBannerBean.ForumBannerRequestArgs();
        args.setType(type);
        ForumBannerBean.ForumBannerRequestBean bean = new ForumBannerBean.ForumBannerRequestBean();
        bean.setArgs(args);
        return bean;
    }

    /**
     * The banner of one zone.
     */
    public static ForumBannerBean.ForumBannerRequestBean getForumZoneRequestBean(Context context, int fid) {
        ForumBannerBean.ForumBannerRequestArgs args = new ForumBannerBean.ForumBannerRequestArgs();
        args.setFid(fid);
        ForumBannerBean.ForumBannerRequestBean bean = new ForumBannerBean.ForumBannerRequestBean();
        bean.setArgs(args);
        return bean;
    }

    public static ForumRequestBean.ForumPostsPraiseRequestBean getForumPostsPraiseRequestParam(Context context, int pid) {
        return postRequest(context, new ForumRequestBean.ForumPostsPraiseRequestBean(), pid);
    }

    public static ForumRequestBean.ForumPostsDeleteRequestBean getForumPostsDeleteParam(Context context, int pid) {
        ForumRequestBean.ForumPostsDeleteRequestBean bean = postRequest(context, new ForumRequestBean.ForumPostsDeleteRequestBean(), pid);
        // On top of pid, uid and token, delete requests also carry the device IMEI taken from
        // RequestBeanUtil.
        bean.setDevice_id(RequestBeanUtil.getInstance(context).getImei());
        return bean;
    }

    /**
     * A request about one post, by the signed-in user.
     */
    private static <T extends ForumRequestBean.ForumPostsRequestBean> T postRequest(Context context, T bean, int pid) {
        AccountBean account = getAccountBeann(context);
        bean.setPid(pid);
        // When signed out, only pid is set, and uid and token keep the bean's defaults.
        if (account != null) {
            bean.setUid(account.getUid());
            bean.setToken(account.getToken());
        }
        return bean;
    }

    /**
     * The screens keep the praise they showed at once; the server's answer is only logged.
     */
    public static void saveForumPostsPraiseRequestResult(ForumRequestBean.ForumPostsPraiseRequestBean request, ForumData.ForumPostsPraiseData data) {
        Logger.log("praise", "pid=" + request.getPid(), "result=" + (data != null && data.isResult()));
    }

    /**
     * A count as shown: up to 9999 as it is, then in units of ten thousand, e.g. 12345 is "1.2万".
     */
    public static String formateFraction(int count) {
        // Counts below 10000 show as they are, so 9999 is "9999". From 10000 the count is divided
        // by 10000 and printed with one decimal: 10000 is "1.0万" and 155000 is "15.5万".
        if (count < 10000) {
            return String.valueOf(count);
        }
        // Locale.CHINA fixes the decimal point as a dot whatever the device's locale.
        return String.format(java.util.Locale.CHINA, "%.1f万", count / 10000f);
    }

    /**
     * A post's message, led by the help and tag labels when showTag (the post has no subject).
     */
    public static SpannableStringBuilder getPostSSB(Context context, String message, boolean showTag, boolean isHelp, String helpMoney,
                                                    List<ForumBean.ForumPostsBean.TagInfo> tagInfos) {
        // Without tags, the message is wrapped as it is, with null becoming empty text. With tags,
        // best is passed as false, so only the help label and the post's tags lead the message.
        if (!showTag) {
            return new SpannableStringBuilder(message == null ? "" : message);
        }
        return tagged(context, message, false, isHelp, helpMoney, tagInfos);
    }

    /**
     * A subject led by its labels: best, help with its reward, and the post's tags.
     */
    public static void setCustomTextView(TextView view, String message, boolean best, boolean ask, String money,
                                         List<ForumBean.ForumPostsBean.TagInfo> tagInfos) {
        view.setText(tagged(view.getContext(), message, best, ask, money, tagInfos));
    }

    private static SpannableStringBuilder tagged(Context context, String message, boolean best, boolean ask, String money,
                                                 List<ForumBean.ForumPostsBean.TagInfo> tagInfos) {
        SpannableStringBuilder ssb = new SpannableStringBuilder();
        if (best) {
            // Labels are added in this order: best, help with the money filled into its string,
            // then each tag; the message comes last.
            label(ssb, context.getString(R.string.forum_tag_best), context.getResources().getColor(R.color.forum_common_vip));
        }
        if (ask) {
            label(ssb, context.getString(R.string.forum_tag_help, money), context.getResources().getColor(R.color.forum_common_accent));
        }
        for (int i = 0; tagInfos != null && i < tagInfos.size(); i++) {
            ForumBean.ForumPostsBean.TagInfo tag = tagInfos.get(i);
            // Each tag starts with the accent colour. Color.parseColor throws for a malformed
            // colour string and also fails on null, and either case keeps the accent colour.
            int color = context.getResources().getColor(R.color.forum_common_accent);
            try {
                color = Color.parseColor(tag.getFont_color());
            } catch (RuntimeException e) {
                // a tag without a readable colour keeps the accent colour
            }
            label(ssb, tag.getName(), color);
        }
        ssb.append(message == null ? "" : message);
        return ssb;
    }

    private static void label(SpannableStringBuilder ssb, String text, int color) {
        // The span covers the brackets and the text but not the trailing space: a tag "Hot" at
        // start 0 is coloured from 0 to 5, and the space then makes the length 6.
        // EXCLUSIVE_EXCLUSIVE keeps the colour from spreading to text appended later.
        int start = ssb.length();
        ssb.append("[").append(text).append("]");
        ssb.setSpan(new ForegroundColorSpan(color), start, ssb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ssb.append(" ");
    }

    public static void setTextViewValue(TextView view, String value, String fallback) {
        // StringUtils.isEmpty decides when fallback is shown instead of value.
        view.setText(StringUtils.isEmpty(value) ? fallback : value);
    }

    /**
     * Draws a message view again after its text layout changed.
     */
    public static void invalidate(StaticLayoutView view) {
        // requestLayout comes first because a new text layout may change the view's height;
        // invalidate then redraws it.
        view.requestLayout();
        view.invalidate();
    }

    /**
     * A tap on a user's avatar, name or time opens the user centre.
     */
    public static void goSpec(View... views) {
        // Every view given gets the same listener, which replaces any click listener it already
        // had.
        for (View view : views) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The tapped view's own context is used, so start opens the screen for a
                    // result when that context is an Activity.
                    goMyAccountCenterActivity(v.getContext());
                }
            });
        }
    }

    /**
     * A tap on a VIP badge opens the VIP page.
     */
    public static void goSpec1(VipView view) {
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IntentUtil.getInstance().goVipForum(v.getContext());
            }
        });
    }

    /**
     * Where a banner cell leads.
     */
    public static IntentDateBean getIntentDateBean(ForumBannerBean.ForumBannerDataBannerCellBean cell) {
        // Copies the cell's template, link, link-value, checksum-link-value and jump fields into a
        // new bean; nothing else from the cell is carried over.
        IntentDateBean bean = new IntentDateBean();
        bean.setTpl_type(cell.getTpl_type());
        bean.setLink_type(cell.getLink_type());
        bean.setLink_type_val(cell.getLink_type_val());
        bean.setCrc_link_type_val(cell.getCrc_link_type_val());
        bean.setJump_type(cell.getJump_type());
        return bean;
    }

    public static void goForumActivity(Context context, ForumBean bean) {
        // With no followed list, the extra is left out instead of being sent as JSON for null.
        goForumActivity(context, bean, null);
    }

    /**
     * A zone page, given the zone as JSON and the caller's followed zones; it returns the follow
     * changes (ForumActivity.RESULT_CODE_FORUM_INFO).
     */
    public static void goForumActivity(Context context, ForumBean bean, List<ForumBean> followedForums) {
        Intent intent = new Intent(context, ForumActivity_.class);
        // The zone bean and the followed list travel as JSON strings made by convert.
        intent.putExtra(ForumActivity.KEY_FORUM_BEAN, convert(bean));
        if (followedForums != null) {
            intent.putExtra(ForumActivity.KEY_FORUM_FOLLOWED_LIST, convert(followedForums));
        }
        // Started for a result with ForumActivity.RESULT_CODE_FORUM_INFO as the request code when
        // the context is an Activity.
        start(context, intent, ForumActivity.RESULT_CODE_FORUM_INFO);
    }

    public static void goForumAllActivity(Context context) {
        goForumAllActivity(context, null);
    }

    public static void goForumAllActivity(Context context, List<ForumBean> followedForums) {
        Intent intent = new Intent(context, ForumAllActivity_.class);
        if (followedForums != null) {
            intent.putExtra(ForumAllActivity.KEY_FORUM_FOLLOWED_LIST, convert(followedForums));
        }
        // Started for a result with ForumAllActivity.RESULT_CODE_FORUM_ALL_INFO as the request
        // code, so the followed-zone changes can come back to an Activity caller.
        start(context, intent, ForumAllActivity.RESULT_CODE_FORUM_ALL_INFO);
    }

    public static void goForumPostActivity(Context context, ForumBean.ForumPostsBean bean) {
        // A request code of -1 makes startActivityForResult behave like startActivity, so no
        // result comes back from these screens.
        start(context, new Intent(context, ForumPostActivity.class).putExtra(KEY_PID, bean.getPid()), -1);
    }

    public static void goForumSearchHintActivity(Context context) {
        start(context, new Intent(context, ForumSearchHintActivity.class), -1);
    }

    public static void goForumProfileMessageActivity(Context context) {
        start(context, new Intent(context, ForumProfileMessageActivity.class), -1);
    }

    public static void goForumProfileCommentActivity(Context context) {
        start(context, new Intent(context, ForumProfileCommentActivity.class), -1);
    }

    public static void goForumProfileFavoritesActivity(Context context) {
        start(context, new Intent(context, ForumProfileFavoritesActivity.class), -1);
    }

    public static void goMyAccountCenterActivity(Context context) {
        start(context, new Intent(context, MyAccountCenterActivity.class), -1);
    }

    /**
     * Writing a post (help 1: a help request) in a zone, from the screen of class from.
     */
    public static void goSharePostsActivity(Context context, ForumRequestBean.ForumPostsSubmitRequestBean bean, Class<?> from) {
        Intent intent = new Intent(context, SharePostsActivity.class);
        intent.putExtra(KEY_FID, bean.getFid());
        intent.putExtra(KEY_HELP, bean.getHelp());
        // The calling screen is passed by its class name as a String extra.
        intent.putExtra(KEY_FROM, from.getName());
        start(context, intent, -1);
    }

    /**
     * A gift's detail page; it may return the gift as "receivedOemDetail" (JSON) with result 1.
     */
    public static void goOemDetailActivity(Context context, OemBean.OemDetailBean bean) {
        // Only the gift's id is passed; REQUEST_OEM_DETAIL marks the result that the calling
        // Activity receives.
        start(context, new Intent(context, OemDetailActivity.class).putExtra(KEY_ID, bean.getId()), REQUEST_OEM_DETAIL);
    }

    public static void goImagePagerActivity(Context context, int index, String[] urls) {
        // The index and the full url array go together, so the pager can open at that position.
        start(context, new Intent(context, ImagePagerActivity.class).putExtra(KEY_INDEX, index).putExtra(KEY_URLS, urls), -1);
    }

    public static void goShareWebBackDirectActivity(Context context, String url) {
        start(context, new Intent(context, ShareWebBackDirectActivity.class).putExtra(KEY_URL, url), -1);
    }

    private static void start(Context context, Intent intent, int requestCode) {
        // A context that is not an Activity has no task to start into, so FLAG_ACTIVITY_NEW_TASK
        // is required, and no result can come back to it.
        if (context instanceof Activity) {
            ((Activity) context).startActivityForResult(intent, requestCode);
        } else {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }
}
