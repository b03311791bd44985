/*
 * Binds a mixed home-screen list. Each MgpapaMainItemBean's showtype picks one of eleven row
 * layouts. getView either inflates that layout and caches a view holder in its tag, or reuses a
 * recycled one, and then fills the holder from the bean's recommendation lists. Many clicks take a
 * recommendation's first sub entry, stamp it with an ExtBean of home plus a position code, and
 * pass it to IntentUtil. Download rows turn a DownloadTask status into a button label and a click
 * action. The local-fight row drives two CountDownTimers that re-arm each other through the
 * Handler. setData swaps the list and refreshes.
 */
package com.lorrenia.mgps.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.github.snowdream.android.app.downloader.DownloadTask;
import com.lorrenia.android.app.common.db.manager.DownloadTaskManager;
import com.lorrenia.android.app.common.utils.APKUtils;
import com.lorrenia.android.app.common.utils.APKUtils_;
import com.lorrenia.android.app.common.utils.MyImageLoader;
import com.lorrenia.android.app.common.utils.NetWorkUtils;
import com.lorrenia.android.app.mgsim.R;
import com.lorrenia.mgps.Util.AccountUtil_;
import com.lorrenia.mgps.Util.DateUtils;
import com.lorrenia.mgps.Util.IntentDateBean;
import com.lorrenia.mgps.Util.StaticFinalNumberUtil;
import com.lorrenia.mgps.Util.IntentUtil;
import com.lorrenia.mgps.Util.LogUtil_;
import com.lorrenia.mgps.Util.StringUtils;
import com.lorrenia.mgps.Util.ToastUtils;
import com.lorrenia.mgps.Util.UtilsMy;
import com.lorrenia.mgps.activity.LargeSingePlayerGameActivity_;
import com.lorrenia.mgps.activity.MGInformationActivity_;
import com.lorrenia.mgps.activity.PapaEverydayNewGameActivity_;
import com.lorrenia.mgps.activity.PapaLookOtherActivity_;
import com.lorrenia.mgps.business.RecomDatabeanBusiness;
import com.lorrenia.mgps.dto.AppBean;
import com.lorrenia.mgps.dto.AppBeanMain;
import com.lorrenia.mgps.dto.AppMoreBean;
import com.lorrenia.mgps.dto.ExtBean;
import com.lorrenia.mgps.dto.MgpapaMainItemBean;
import com.lorrenia.mgps.dto.ModleBean;
import com.lorrenia.mgps.pref.PrefDef_;
import com.papa.sim.statistic.ExtFrom;
import com.papa.sim.statistic.StatFactory;
import com.php25.PDownload.DownloadTool;

import it.sephiroth.android.library.widget.AdapterView;
import it.sephiroth.android.library.widget.HListView;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * As a BaseAdapter behind a list, it gets recycled views sorted by view type. That sorting only
 * works while getItemViewType stays below getViewTypeCount, so every showtype a bean carries must
 * lie in 0 to 10. A view handed back for reuse is of the position's own type, which is what lets
 * the second switch in getView cast the tag without checking it.
 */
public class MGpapaMainAdapter extends BaseAdapter {
    Fragment fragment;
    /**
     * Showtype of the single-app row, which has an icon, tips, two progress bars and a button
     * bound through CollectionClick. It fills the gap between ITEMTITLE (2) and INTERSTINGTOP (4).
     * Unlike the other type constants, it is public and static.
     */
    public static final int RECENTLY = 3;
    private final LayoutInflater mInflater;
    private Map<Integer, ViewHolderHotGame> recentliHolderMapper;
    /**
     * Backing list shared with interstingAdapter. Each INTERSTINGMIDLE bind clears and refills it,
     * and clickImage indexes into it. A tap on a horizontal item therefore resolves against
     * whichever middle row was bound most recently.
     */
    private final ArrayList<RecomDatabeanBusiness> interestingMidle;
    /**
     * Created once in the constructor around interestingMidle and attached to the horizontal list
     * on every INTERSTINGMIDLE bind. Every middle row on screen therefore shares one adapter and
     * one data list.
     */
    private InterstingListAdapter interstingAdapter;
    /**
     * Instance copies of the showtype values 0 to 10, with RECENTLY holding 3. getView switches on
     * the same value twice: once to build or fetch the holder, and once to bind. A new type needs
     * a case in both switches and a matching rise in getViewTypeCount.
     */
    private final int TOPLINT = 0;
    private final int LOCALFIGHT_RECOM = 1;
    private final int ITEMTITLE = 2;
    private final int INTERSTINGTOP = 4;
    private final int INTERSTINGMIDLE = 5;
    private final int BORADCASTOP = 6;
    private final int BORADCASMIDLE = 7;
    private final int GESSYOULIKETOP = 8;
    private final int GESSYOULIKEITEM = 9;
    private final int BORADCASBOTTOM = 10;
    private List<MgpapaMainItemBean> mgpapaMainItemBeans;
    private Context context;
    /**
     * Static, so every adapter instance shares it. It holds the holder of the local-fight row that
     * was most recently inflated or recycled. timeTickShow, time24Show and the timer callbacks
     * write the countdown and the visibility switch into whatever holder it points to at that
     * moment.
     */
    private static ViewHoldertopRecom topRecom;
    /**
     * Counts down to 10:00 today. countDownTimer2 counts down to 23:59:59 today. Both are created
     * lazily and cleared when they finish.
     */
    private CountDownTimer countDownTimer;
    private CountDownTimer countDownTimer2;
    /**
     * Written into everday_newnumber once the 10:00 target has passed, either on a bind after
     * 10:00 or when the countdown finishes. The adapter only reads it, so its value has to be set
     * from outside before either of those moments.
     */
    public int newNumber;

    /**
     * Builds the inflater from the context and wires interstingAdapter to the empty shared list
     * once, so later binds only change the list contents. The bean list is kept by reference.
     * Changes the caller makes to it show up after the next notifyDataSetChanged, and getCount
     * reflects its current size.
     */
    public MGpapaMainAdapter(Context context, Fragment fragment, List<MgpapaMainItemBean> mgpapaMainItemBeans) {
        this.context = context;
        this.fragment = fragment;
        this.mInflater = (LayoutInflater) context.getSystemService(context.LAYOUT_INFLATER_SERVICE);
        this.recentliHolderMapper = new HashMap<>();
        this.interestingMidle = new ArrayList<RecomDatabeanBusiness>();
        interstingAdapter = new InterstingListAdapter(context, interestingMidle);
        this.mgpapaMainItemBeans = mgpapaMainItemBeans;
    }

    @Override
    public int getCount() {
        return mgpapaMainItemBeans.size();
    }

    @Override
    public Object getItem(int i) {
        return mgpapaMainItemBeans.get(i);
    }

    /**
     * Must cover every showtype a bean can carry. Eleven matches the constants 0 through 10, so a
     * bean whose showtype is 11 or more would be out of range for the list's recycler.
     */
    @Override
    public int getViewTypeCount() {
        return 11;
    }

    @Override
    public int getItemViewType(int position) {
        // Returns the bean's showtype as stored, with no range check. getView switches on this
        // same value. A value outside 0 to 10 falls to the default branch of both switches.
        return mgpapaMainItemBeans.get(position).getShowtype();
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    /**
     * Works in two passes. The first pass either inflates the layout for the row's type and stores
     * a new holder in the view's tag, or takes the holder back out of a recycled view's tag. The
     * second pass binds the bean at this position into that holder. Bindings run on new and
     * recycled views alike, so any view a case does not set keeps whatever its previous row put
     * there.
     */
    @Override
    public View getView(int position, View convertview, ViewGroup viewGroup) {
        // One holder variable per layout. After the first switch, only the variable matching the
        // type is non-null, and each binding case reads only its own variable.
        ViewHoldertopline viewHoldertopline = null;
        ViewHolderItemTitle viewHolderItemTitle = null;
        ViewHolderRecently recentlyholder = null;
        ViewHolderinterstingTop topIntersting = null;
        ViewHolderinterstingMidle midleIntersting = null;
        ViewHolderbroadcaseTop borad = null;
        ViewHolderbroadcaseBottom2 bottom2 = null;
        ViewHolderbroadcaseBottom bottom = null;
        ViewHolderGuessYouLikeTop guessyoulike = null;
        ViewHolderGuessLikeItem gussyoulikeitem = null;
        final int type = getItemViewType(position);
        // Layouts are inflated with a null parent, so the root layout params in each item layout
        // file are not applied at inflate time. The list supplies its own default params when the
        // view is added.
        if (convertview == null) {
            switch (type) {
                case TOPLINT://推荐PAPA利益点宣传
                    viewHoldertopline = new ViewHoldertopline();
                    convertview = mInflater.inflate(R.layout.toptip_layout, null);
                    viewHoldertopline.topTip = (LinearLayout) convertview.findViewById(R.id.topTip);
                    viewHoldertopline.topTipClose = (ImageView) convertview.findViewById(R.id.topTipClose);
                    viewHoldertopline.toptipText = (TextView) convertview.findViewById(R.id.toptipText);
                    convertview.setTag(viewHoldertopline);
                    break;
                case LOCALFIGHT_RECOM:
                    //推荐本地对战
                    topRecom = new ViewHoldertopRecom();
                    convertview = mInflater.inflate(R.layout.mgpapa_localfight_include, null);
                    //上一层
                    topRecom.localfight_layout = (LinearLayout) convertview.findViewById(R.id.localfight_layout);
                    //上半部分
                    topRecom.recommendTop = (RelativeLayout) convertview.findViewById(R.id.recommendTop);
                    topRecom.recommendRight = (RelativeLayout) convertview.findViewById(R.id.recommendRight);
                    topRecom.fight_appname = (TextView) convertview.findViewById(R.id.fight_appname);
                    topRecom.fight_lable = (TextView) convertview.findViewById(R.id.fight_lable);
                    topRecom.fightapp_image = (SimpleDraweeView) convertview.findViewById(R.id.fightapp_image);
                    topRecom.recomenTopName = (TextView) convertview.findViewById(R.id.recomenTopName);
                    topRecom.recomenTopSubTitle = (TextView) convertview.findViewById(R.id.recomenTopSubTitle);
                    topRecom.recomenTopImage = (SimpleDraweeView) convertview.findViewById(R.id.recomenTopImage);
                    //下半部分
                    topRecom.updatedmore = (RelativeLayout) convertview.findViewById(R.id.updatedmore);

                    topRecom.everday_newnumber = (TextView) convertview.findViewById(R.id.everday_newnumber);
                    topRecom.everday_newtime = (TextView) convertview.findViewById(R.id.everday_newtime);
                    topRecom.everdaytimetick = (LinearLayout) convertview.findViewById(R.id.everdaytimetick);
                    topRecom.time_h = (TextView) convertview.findViewById(R.id.time_h);
                    topRecom.time_m = (TextView) convertview.findViewById(R.id.time_m);
                    topRecom.time_s = (TextView) convertview.findViewById(R.id.time_s);
                    topRecom.recomenRightName = (TextView) convertview.findViewById(R.id.recomenRightName);
                    topRecom.recomenRightLabel = (TextView) convertview.findViewById(R.id.recomenRightLabel);
                    topRecom.recomenRightImage = (SimpleDraweeView) convertview.findViewById(R.id.recomenRightImage);
                    convertview.setTag(topRecom);
                    break;
                case ITEMTITLE:
                    viewHolderItemTitle = new ViewHolderItemTitle();
                    convertview = mInflater.inflate(R.layout.papmain_item_title_layout, null);
                    viewHolderItemTitle.titleText = (TextView) convertview.findViewById(R.id.titleText);
                    viewHolderItemTitle.look_other = (LinearLayout) convertview.findViewById(R.id.look_other);
                    convertview.setTag(viewHolderItemTitle);
                    break;
                case RECENTLY:
                    //推荐优先展示列表每日更新
                    recentlyholder = new ViewHolderRecently();
                    convertview = mInflater.inflate(R.layout.app_listview_item, null);
                    recentlyholder.icon = (SimpleDraweeView) convertview.findViewById(R.id.mgListviewItemIcon);
                    recentlyholder.giftPackageSwich=(ImageView)convertview.findViewById(R.id.giftPackageSwich);
                    recentlyholder.relateLayoutApp=(RelativeLayout) convertview.findViewById(R.id.relateLayoutApp);
                    recentlyholder.name = (TextView) convertview.findViewById(R.id.mgListviewItemAppname);
                    recentlyholder.rLayoutRight = (RelativeLayout) convertview.findViewById(R.id.rLayoutRight);
                    recentlyholder.mgListviewItemInstall = (TextView) convertview.findViewById(R.id.mgListviewItemInstall);
                    recentlyholder.describe = (TextView) convertview.findViewById(R.id.mgListviewItemDescribe);
                    recentlyholder.linearLayout2 = (LinearLayout) convertview.findViewById(R.id.linearLayout2);
                    recentlyholder.tipsLayout = (LinearLayout) convertview.findViewById(R.id.tipsLayout);
                    recentlyholder.appSize = (TextView) convertview.findViewById(R.id.appSize);
                    recentlyholder.lodingInfo = (TextView) convertview.findViewById(R.id.loding_info);
                    recentlyholder.progressBar = (ProgressBar) convertview.findViewById(R.id.progressBar);
                    recentlyholder.progressBarZip = (ProgressBar) convertview.findViewById(R.id.progressBarZip);
                    // The divider inside app_listview_item is forced visible for this row type at
                    // inflate time only. Recycled views keep the visibility they already had.
                    View line = convertview.findViewById(R.id.line);
                    line.setVisibility(View.VISIBLE);
                    convertview.setTag(recentlyholder);
                    break;
                case INTERSTINGTOP:
                    //推荐图片上部
                    topIntersting = new ViewHolderinterstingTop();
                    convertview = mInflater.inflate(R.layout.papamain_intersting_top_layout, null);
                    topIntersting.intersting_top_image = (SimpleDraweeView) convertview.findViewById(R.id.intersting_top_image);
                    convertview.setTag(topIntersting);
                    break;
                case INTERSTINGMIDLE:
                    //推荐图片中间
                    midleIntersting = new ViewHolderinterstingMidle();
                    convertview = mInflater.inflate(R.layout.papamain_intersting_midle_layout, null);
                    midleIntersting.interstinglist = (HListView) convertview.findViewById(R.id.interstinglist);
                    convertview.setTag(midleIntersting);
                    break;
                case BORADCASTOP:
                    //推荐播报上部
                    borad = new ViewHolderbroadcaseTop();
                    convertview = mInflater.inflate(R.layout.papamain_broadcase_top_layout, null);
                    borad.gamebroadcastTop = (LinearLayout) convertview.findViewById(R.id.gamebroadcastTop);
                    borad.gamebroadcastTopText1 = (TextView) convertview.findViewById(R.id.gamebroadcastTopText1);
                    borad.gamebroadcastTopText2 = (TextView) convertview.findViewById(R.id.gamebroadcastTopText2);
                    borad.gamebroadcastTopImage1 = (SimpleDraweeView) convertview.findViewById(R.id.gamebroadcastTopImage1);
                    borad.gamebroadcastTopImage2 = (SimpleDraweeView) convertview.findViewById(R.id.gamebroadcastTopImage2);
                    convertview.setTag(borad);
                    break;
                case BORADCASMIDLE:
                    //推荐播报中间
                    bottom = new ViewHolderbroadcaseBottom();
                    convertview = mInflater.inflate(R.layout.papamain_broadcase_bottom1_layout, null);
                    bottom.gamebroadcastbottom1 = (LinearLayout) convertview.findViewById(R.id.gamebroadcastbottom1);
                    bottom.gamebroadcastbottom1Image = (SimpleDraweeView) convertview.findViewById(R.id.gamebroadcastbottom1Image);
                    bottom.gamebroadcastbottom1Text1 = (TextView) convertview.findViewById(R.id.gamebroadcastbottom1Text1);
                    bottom.gamebroadcastbottom1Text2 = (TextView) convertview.findViewById(R.id.gamebroadcastbottom1Text2);
                    convertview.setTag(bottom);
                    break;
                case GESSYOULIKETOP:
                    //猜你喜欢标题
                    guessyoulike = new ViewHolderGuessYouLikeTop();
                    convertview = mInflater.inflate(R.layout.papamain_guessyoulike_top_layout, null);
                    guessyoulike.guessyoulikeTitle = (TextView) convertview.findViewById(R.id.guessyoulikeTitle);
                    guessyoulike.hideh5 = (TextView) convertview.findViewById(R.id.hideh5);
                    convertview.setTag(guessyoulike);
                    break;
                case GESSYOULIKEITEM:
                    //猜你喜欢条目
                    gussyoulikeitem = new ViewHolderGuessLikeItem();
                    convertview = mInflater.inflate(R.layout.papamain_guessyoulike_item_layout, null);
                    gussyoulikeitem.itemLeft = (LinearLayout) convertview.findViewById(R.id.itemLeft);
                    gussyoulikeitem.itemRight = (LinearLayout) convertview.findViewById(R.id.itemRight);
                    gussyoulikeitem.appimage = (SimpleDraweeView) convertview.findViewById(R.id.appimage);
                    gussyoulikeitem.appimage2 = (SimpleDraweeView) convertview.findViewById(R.id.appimage2);
                    gussyoulikeitem.appname = (TextView) convertview.findViewById(R.id.appname);
                    gussyoulikeitem.appname2 = (TextView) convertview.findViewById(R.id.appname2);
                    gussyoulikeitem.downloadapp = (TextView) convertview.findViewById(R.id.downloadapp);
                    gussyoulikeitem.downloadapp2 = (TextView) convertview.findViewById(R.id.downloadapp2);
                    convertview.setTag(gussyoulikeitem);
                    break;
                case BORADCASBOTTOM:
                    //推荐播报底部
                    bottom2 = new ViewHolderbroadcaseBottom2();
                    convertview = mInflater.inflate(R.layout.papamain_broadcase_bottom_layout, null);
                    bottom2.gamebroadcastBottom = (LinearLayout) convertview.findViewById(R.id.gamebroadcastBottom);
                    bottom2.gamebroadcastBottomText1 = (TextView) convertview.findViewById(R.id.gamebroadcastBottomText1);
                    bottom2.gamebroadcastBottomText2 = (TextView) convertview.findViewById(R.id.gamebroadcastBottomText2);
                    bottom2.gamebroadcastBottomImage1 = (SimpleDraweeView) convertview.findViewById(R.id.gamebroadcastBottomImage1);
                    bottom2.gamebroadcastBottomImage2 = (SimpleDraweeView) convertview.findViewById(R.id.gamebroadcastBottomImage2);
                    bottom2.gamebroadcastBottomImage3 = (SimpleDraweeView) convertview.findViewById(R.id.gamebroadcastBottomImage3);
                    convertview.setTag(bottom2);
                    break;
                default:
                    break;
            }
        } else {
            //hodler 保存
            switch (type) {
                case TOPLINT:
                    viewHoldertopline = (ViewHoldertopline) convertview.getTag();
                    break;
                case LOCALFIGHT_RECOM:
                    // Re-pointing the static field on recycle moves any running countdown's output
                    // onto this view, because the timer callbacks reach the views only through
                    // topRecom.
                    topRecom = (ViewHoldertopRecom) convertview.getTag();
                    break;
                case ITEMTITLE:
                    viewHolderItemTitle = (ViewHolderItemTitle) convertview.getTag();
                    break;
                case RECENTLY:
                    recentlyholder = (ViewHolderRecently) convertview.getTag();
                    break;
                case INTERSTINGTOP:
                    topIntersting = (ViewHolderinterstingTop) convertview.getTag();
                    break;
                case INTERSTINGMIDLE:
                    midleIntersting = (ViewHolderinterstingMidle) convertview.getTag();
                    break;
                case BORADCASTOP:
                    borad = (ViewHolderbroadcaseTop) convertview.getTag();
                    break;
                case BORADCASMIDLE:
                    bottom = (ViewHolderbroadcaseBottom) convertview.getTag();
                    break;
                case GESSYOULIKETOP:
                    guessyoulike = (ViewHolderGuessYouLikeTop) convertview.getTag();
                    break;
                case GESSYOULIKEITEM:
                    gussyoulikeitem = (ViewHolderGuessLikeItem) convertview.getTag();
                    break;
                case BORADCASBOTTOM:
                    bottom2 = (ViewHolderbroadcaseBottom2) convertview.getTag();
                    break;
                default:
                    break;
            }
        }
        //状态处理
        final MgpapaMainItemBean papaMainItemBean = mgpapaMainItemBeans.get(position);
        switch (type) {
            case TOPLINT:
                // Every non-null entry in the list is visited, but each pass rewrites the same tip
                // views and both listeners. The last non-null entry therefore decides what is
                // shown and what a tap opens.
                final List<RecomDatabeanBusiness> toptip = papaMainItemBean.getRecomDatabeans();
                if (toptip != null&&toptip.size()>0) {
                    for (int k = 0; k < toptip.size(); k++) {

                        RecomDatabeanBusiness modleBean2=toptip.get(k);
                        final AppBeanMain finalTopTipData;
                        if(modleBean2!=null){
                            List<AppBeanMain> topTipSub=modleBean2.getSub();
                            if(topTipSub!=null&&topTipSub.size()>0) {
                                finalTopTipData=topTipSub.get(0);
                            }else{
                                finalTopTipData=null;
                            }

                            // A fresh PrefDef_ is built for each entry to read lastTopTip. The
                            // comparison is exact string equality, so a label that differs in a
                            // single character counts as a new tip and is shown again.
                            String str=modleBean2.getMain().getLabel();
                            PrefDef_ prefDef_=new PrefDef_(context);
                            if(StringUtils.isNotEmpty(str)&&!str.equals(prefDef_.lastTopTip().get())){
                                viewHoldertopline.topTip.setVisibility(View.VISIBLE);
                                viewHoldertopline.toptipText.setText(toptip.get(k).getMain().getLabel());
                            }else{
                                viewHoldertopline.topTip.setVisibility(View.GONE);
                            }
                            // The tap stamps position 3-0 onto the captured sub's intent bean
                            // before launching it. The bean is changed through its setter, so it
                            // keeps that ExtBean for any later use.
                            viewHoldertopline.topTip.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // finalTopTipData is null when the entry has no sub. The click
                                    // then does nothing.
                                    if (finalTopTipData == null) {
                                        return;
                                    }
                                    IntentDateBean intentDateBean = finalTopTipData.getIntentDataBean();
                                    intentDateBean.setExtBean(new ExtBean("home", "3-0"));
                                    IntentUtil.getInstance().intentActivity(context, intentDateBean);

                                }
                            });
                            final ViewHoldertopline finalViewHoldertopline = viewHoldertopline;
                            // Closing hides the tip at once and stores the displayed text under
                            // lastTopTip. On the next bind, the label equals the stored value and
                            // the tip stays GONE. Example: label A is closed; later the server
                            // sends B; B differs from A, so the tip shows again.
                            viewHoldertopline.topTipClose.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    finalViewHoldertopline.topTip.setVisibility(View.GONE);
                                    PrefDef_ prefDef_=new PrefDef_(context);
                                    prefDef_.lastTopTip().put(finalViewHoldertopline.toptipText.getText().toString());
                                }
                            });
                        }
                    }
                }else{
                    // With a null or empty list the tip row is hidden, but its views keep the
                    // listeners set by earlier binds.
                    viewHoldertopline.topTip.setVisibility(View.GONE);
                }
                break;
            case LOCALFIGHT_RECOM:
                // Three independent blocks bind three cells, each from the first entry of its own
                // list. The left cell reads getRecomDatabeans, the top cell reads
                // getRecomDatabeans2, and the right cell reads getRecomDatabeans3. A null or empty
                // list leaves that cell with the text, image and listener of the recycled view.
                final List<RecomDatabeanBusiness> gamerecommend_left = papaMainItemBean.getRecomDatabeans();
                if (gamerecommend_left != null&&gamerecommend_left.size()>0) {
                    RecomDatabeanBusiness localfight = gamerecommend_left.get(0);
                    ModleBean modleBean = localfight.getMain();
                    topRecom.fight_appname.setText(modleBean.getSub_title());
                    topRecom.fight_lable.setText(modleBean.getLabel());
                    // The fight image gets round params from makeRoundParams. main_normal_icon is
                    // the placeholder shown until the remote picture loads.
                    MyImageLoader.load(topRecom.fightapp_image,R.drawable.main_normal_icon,modleBean.getPic_remote(),MyImageLoader.makeRoundParams(context));
                    if (localfight.getSub() != null&&localfight.getSub().size()>0) {
                    }
                    topRecom.localfight_layout.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            // Taps are acted on only at API 15 and above. The target is the first
                            // sub of the first entry, read from the captured list when tapped. A
                            // null or empty sub throws inside the try, the catch only prints the
                            // trace, and the tap then does nothing.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
                                try {
                                    LogUtil_.logVerbos("info",System.currentTimeMillis()+"  onclick");
                                    IntentDateBean intentDateBean = gamerecommend_left.get(0).getSub().get(0).getIntentDataBean();
                                    intentDateBean.setExtBean(new ExtBean("home", "4-1"));
                                    IntentUtil.getInstance().intentActivity(context, intentDateBean);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    });

                }
                final List<RecomDatabeanBusiness> gamerecommend_top = papaMainItemBean.getRecomDatabeans2();
                if (gamerecommend_top != null&&gamerecommend_top.size()>0) {
                    RecomDatabeanBusiness recomTip = gamerecommend_top.get(0);
                    ModleBean modleBean = recomTip.getMain();
                    topRecom.recomenTopName.setText(modleBean.getSub_title());
                    topRecom.recomenTopSubTitle.setText(modleBean.getLabel());
                    MyImageLoader.load(topRecom.recomenTopImage,R.drawable.main_normal_icon,modleBean.getPic_remote(), MyImageLoader.makeRoundParams(context));
                    topRecom.recommendTop.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            try {
                                IntentDateBean intentDateBean = gamerecommend_top.get(0).getSub().get(0).getIntentDataBean();
                                // ExtFrom.home.name() yields the enum constant's name, home.
                                // Position 4-2 is set through setters here, while the left and
                                // right cells use the two-argument ExtBean constructor.
                                ExtBean extBean=new ExtBean();
                                extBean.setFrom(ExtFrom.home.name());
                                extBean.setPosition("4-2");
                                intentDateBean.setExtBean(extBean);
                                IntentUtil.getInstance().intentActivity(context, intentDateBean);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }



                        }
                    });

                }

                final List<RecomDatabeanBusiness> gamerecommend_right = papaMainItemBean.getRecomDatabeans3();
                if (gamerecommend_right != null&&gamerecommend_right.size()>0) {
                    RecomDatabeanBusiness recomTip = gamerecommend_right.get(0);
                    ModleBean modleBean = recomTip.getMain();
                    topRecom.recomenRightName.setText(modleBean.getSub_title());
                    topRecom.recomenRightLabel.setText(modleBean.getLabel());
                    // Unlike the fight image and the top image, this picture is loaded without the
                    // round params passed to those two.
                    MyImageLoader.load(topRecom.recomenRightImage,R.drawable.main_normal_icon,modleBean.getPic_remote());
                    //绑定到Intent意图
                    topRecom.recommendRight.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            try {
                                IntentDateBean intentDateBean = gamerecommend_right.get(0).getSub().get(0).getIntentDataBean();
                                intentDateBean.setExtBean(new ExtBean("home", "4-4"));
                                IntentUtil.getInstance().intentActivity(context, intentDateBean);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }



                        }
                    });

                }

                // Both countdowns are checked on every bind of this row. A call creates a timer
                // only when none is running, and other calls only adjust visibility.
                timeTickShow();
                time24Show();
                // The countdown block and the updated block both open PapaEverydayNewGameActivity_
                // with everdayOrLookOther set to 0. The first uses the generated intent builder
                // and the second a plain Intent, so both blocks lead to the same screen whichever
                // of them is visible.
                topRecom.everdaytimetick.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        PapaEverydayNewGameActivity_.intent(context)
                                .extra("everdayOrLookOther", 0).start();
                    }
                });
                topRecom.updatedmore.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent localLoadCollect = new Intent(context, PapaEverydayNewGameActivity_.class);
                        localLoadCollect.putExtra("everdayOrLookOther", 0);
                        context.startActivity(localLoadCollect);
                    }
                });
                break;
            // moreType picks the section for the title row. Each case sets its own fixed title
            // text, which the first entry's main title overrides when present. Each case then sets
            // or clears the listeners on titleText and look_other, because a recycled title row
            // may still carry another section's listeners.
            case ITEMTITLE:
                final List<RecomDatabeanBusiness> recomDatabeans2 = papaMainItemBean.getRecomDatabeans2();
                final List<RecomDatabeanBusiness> recomDatabeans = papaMainItemBean.getRecomDatabeans();
                switch (papaMainItemBean.getMoreType()) {
                    case 0:
                        // Both listeners are cleared before checking the data. With no sub
                        // entries, the title therefore stays unclickable even though look_other
                        // may still be visible.
                        viewHolderItemTitle.look_other.setOnClickListener(null);
                        viewHolderItemTitle.titleText.setOnClickListener(null);
                        if (recomDatabeans != null && recomDatabeans.size() > 0) {
                            viewHolderItemTitle.look_other.setVisibility(View.VISIBLE);
                            RecomDatabeanBusiness papaRecentlyBean = recomDatabeans.get(0);
                            List<AppBeanMain> recommend = papaRecentlyBean.getSub();

                            // In this section, the title text is changed only when the first entry
                            // has a non-empty sub. Otherwise the recycled title text remains. Both
                            // targets open PapaLookOtherActivity_ with everdayOrLookOther set to
                            // 1.
                            if (recommend != null && recommend.size() != 0) {
                                ModleBean modleBean = papaRecentlyBean.getMain();
                                if (modleBean != null) {
                                    viewHolderItemTitle.titleText.setText(modleBean.getTitle());
                                }
                                viewHolderItemTitle.look_other.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        Intent localLoadCollect = new Intent(context, PapaLookOtherActivity_.class);
                                        localLoadCollect.putExtra("everdayOrLookOther", 1);
                                        context.startActivity(localLoadCollect);
                                    }
                                });
                                viewHolderItemTitle.titleText.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        Intent localLoadCollect = new Intent(context, PapaLookOtherActivity_.class);
                                        localLoadCollect.putExtra("everdayOrLookOther", 1);
                                        context.startActivity(localLoadCollect);
                                    }
                                });
                            }
                        } else {
                            viewHolderItemTitle.look_other.setVisibility(View.GONE);
                        }
                        break;
                    case 1:
                        // Clicks follow the first more entry of recomDatabeans2's first item, read
                        // at tap time, with position 6-0. An empty or null more list makes the tap
                        // do nothing.
                        viewHolderItemTitle.titleText.setText("好玩推荐");
                        if (recomDatabeans != null && recomDatabeans.size() > 0) {
                            RecomDatabeanBusiness recomDatabean = recomDatabeans.get(0);
                            viewHolderItemTitle.titleText.setText(recomDatabean.getMain().getTitle());
                        }
                        if (recomDatabeans2 != null && recomDatabeans2.size() > 0) {
                            viewHolderItemTitle.look_other.setVisibility(View.VISIBLE);
                            final RecomDatabeanBusiness recomDatabean = recomDatabeans2.get(0);
                            viewHolderItemTitle.look_other.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    List<AppMoreBean> more = recomDatabean.getMore();
                                    if(more!=null&&more.size()>0){
                                        AppMoreBean uBean=more.get(0);
                                        IntentDateBean intentDateBean=uBean.getIntentDataBean();
                                        intentDateBean.setExtBean(new ExtBean("home","6-0"));
                                        IntentUtil.getInstance().intentActivity(context, intentDateBean);
                                    }

                                }
                            });
                            viewHolderItemTitle.titleText.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    List<AppMoreBean> more = recomDatabean.getMore();
                                    if(more!=null&&more.size()>0){
                                        AppMoreBean uBean=more.get(0);
                                        IntentDateBean intentDateBean=uBean.getIntentDataBean();
                                        intentDateBean.setExtBean(new ExtBean("home","6-0"));
                                        IntentUtil.getInstance().intentActivity(context, intentDateBean);
                                    }

                                }
                            });
                        } else {
                            viewHolderItemTitle.look_other.setVisibility(View.GONE);
                            viewHolderItemTitle.titleText.setOnClickListener(null);
                        }
                        break;
                    // These listeners are attached whether or not there is data, because the
                    // target does not depend on it. Both open MGInformationActivity_ with a home
                    // ExtBean at position 7-0.
                    case 2:
                        viewHolderItemTitle.titleText.setText("大总管播报");
                        if (recomDatabeans != null && recomDatabeans.size() > 0) {
                            RecomDatabeanBusiness recomDatabean = recomDatabeans.get(0);
                            if (recomDatabean != null) {
                                ModleBean modleBean = recomDatabean.getMain();
                                viewHolderItemTitle.titleText.setText(modleBean.getTitle());
                            }
                            viewHolderItemTitle.look_other.setVisibility(View.VISIBLE);
                        } else {
                            viewHolderItemTitle.look_other.setVisibility(View.GONE);
                        }
                        viewHolderItemTitle.look_other.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                ExtBean extBean=new ExtBean();
                                extBean.setFrom(ExtFrom.home.name());
                                extBean.setPosition("7-0");
                                MGInformationActivity_.intent(context)
                                        .extBean(extBean)
                                        .start();
                            }
                        });
                        viewHolderItemTitle.titleText.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                ExtBean extBean=new ExtBean();
                                extBean.setFrom(ExtFrom.home.name());
                                extBean.setPosition("7-0");
                                MGInformationActivity_.intent(context)
                                        .extBean(extBean)
                                        .start();
                            }
                        });
                        break;
                    case 3:
                        viewHolderItemTitle.titleText.setText("热门单机");
                        if (recomDatabeans != null && recomDatabeans.size() > 0) {
                            RecomDatabeanBusiness recomDatabean = recomDatabeans.get(0);
                            viewHolderItemTitle.titleText.setText(recomDatabean.getMain().getTitle());
                        }
                        // Both targets are cleared first and are set again only when
                        // recomDatabeans2 has data. That list is only checked for size; its
                        // contents are never read in this section.
                        viewHolderItemTitle.look_other.setOnClickListener(null);
                        viewHolderItemTitle.titleText.setOnClickListener(null);
                        if (recomDatabeans2 != null && recomDatabeans2.size() > 0) {
                            viewHolderItemTitle.look_other.setVisibility(View.VISIBLE);
                            //进入大型单机
                            viewHolderItemTitle.look_other.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // The stat event 9-0 is sent after the activity is started. It
                                    // carries the account uid from AccountUtil_, and
                                    // toLargeGameOrGameOL(0) selects the first mode of that
                                    // screen.
                                    LargeSingePlayerGameActivity_.intent(context)
                                            .toLargeGameOrGameOL(0)
                                            .start();
                                    StatFactory.getInstance(context).sendAppPageClick(ExtFrom.home.name(), "9-0", AccountUtil_.getInstance_(context).getUid());
                                }
                            });
                            viewHolderItemTitle.titleText.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    LargeSingePlayerGameActivity_.intent(context)
                                            .toLargeGameOrGameOL(0)
                                            .start();
                                    StatFactory.getInstance(context).sendAppPageClick(ExtFrom.home.name(), "9-0", AccountUtil_.getInstance_(context).getUid());
                                }
                            });
                        } else {
                            viewHolderItemTitle.look_other.setVisibility(View.GONE);
                        }
                        break;
                    case 4:
                        viewHolderItemTitle.look_other.setOnClickListener(null);
                        viewHolderItemTitle.titleText.setOnClickListener(null);
                        viewHolderItemTitle.titleText.setText("热门网游");
                        // Unlike section 1, no ExtBean is set on the intent bean here. The 10-0
                        // page-click stat is sent only when a more entry exists, right after the
                        // launch.
                        if (recomDatabeans != null && recomDatabeans.size() > 0) {
                            RecomDatabeanBusiness recomDatabean = recomDatabeans.get(0);
                            viewHolderItemTitle.titleText.setText(recomDatabean.getMain().getTitle());
                        }
                        if (recomDatabeans2 != null && recomDatabeans2.size() > 0) {
                            viewHolderItemTitle.look_other.setVisibility(View.VISIBLE);
                            //热门网游
                            final RecomDatabeanBusiness recomDatabean = recomDatabeans2.get(0);
                            viewHolderItemTitle.look_other.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    List<AppMoreBean> more = recomDatabean.getMore();
                                    if(more!=null&&more.size()>0){
                                        AppMoreBean uBean=more.get(0);
                                        IntentDateBean intentDateBean =uBean.getIntentDataBean();
                                        IntentUtil.getInstance().intentActivity(context, intentDateBean);
                                        StatFactory.getInstance(context).sendAppPageClick(ExtFrom.home.name(), "10-0", AccountUtil_.getInstance_(context).getUid());
                                    }

                                }
                            });
                            viewHolderItemTitle.titleText.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    List<AppMoreBean> more = recomDatabean.getMore();
                                    if(more!=null&&more.size()>0){
                                        AppMoreBean uBean=more.get(0);
                                        IntentDateBean intentDateBean =uBean.getIntentDataBean();
                                        IntentUtil.getInstance().intentActivity(context, intentDateBean);
                                        StatFactory.getInstance(context).sendAppPageClick(ExtFrom.home.name(), "10-0", AccountUtil_.getInstance_(context).getUid());
                                    }

                                }
                            });
                        } else {
                            viewHolderItemTitle.look_other.setVisibility(View.GONE);
                        }
                        break;
                    default:
                        break;
                }


                break;
            case RECENTLY:
                // This case dereferences getRecomDatabeanLeft with no null check, so a RECENTLY
                // bean must carry a non-null left entry. The rest of the row is bound only when
                // that entry's sub list has at least one item.
                final RecomDatabeanBusiness recomDatabeanLeft = papaMainItemBean.getRecomDatabeanLeft();
                List<AppBeanMain> appResultBeans = recomDatabeanLeft.getSub();
                if (appResultBeans != null&&appResultBeans.size()>0) {
                    final AppBeanMain recentlyBeanLeft = appResultBeans.get(0);
                    final AppBean collectionBeanSub = recentlyBeanLeft.getGame_info();
                    DownloadTask task = recomDatabeanLeft.getDownloadTask();
                    // The gift badge shows only for the exact value 1. Any other value, including
                    // 0, hides it.
                    if (collectionBeanSub.getGift_package_switch() == 1) {
                        recentlyholder.giftPackageSwich.setVisibility(View.VISIBLE);
                    } else {
                        recentlyholder.giftPackageSwich.setVisibility(View.GONE);
                    }
                    recentlyholder.name.setText(collectionBeanSub.getGame_name());
                    recentlyholder.describe.setText(collectionBeanSub.getInfo());
                    // getAppSize is read as megabytes and scaled to bytes. For example, "12.5"
                    // gives 12.5 × 1024 × 1024 = 13107200 bytes, which feeds both the tips and the
                    // size text of the progress states. A null or non-numeric size throws here,
                    // after the name and description are already set.
                    double fileSize = Double.parseDouble(collectionBeanSub.getAppSize()) * 1024 * 1024;
                    long fileSizeLong = (long) fileSize;
                    MyImageLoader.load(recentlyholder.icon,collectionBeanSub.getIco_remote());
                    // The tips row gets the tag list plus the rounded size, for example about 12.5
                    // MB for the 13107200 bytes above.
                    UtilsMy.addTipsInView(collectionBeanSub.getTag_info(), UtilsMy.roundFileSize(fileSizeLong), recentlyholder.tipsLayout, context);
                    // With no task, the button reflects install state. For an Android game that is
                    // installed, the installed versionCode is compared with ver parsed as an int.
                    // For example, installed code 40 against ver "42" gives the update label, and
                    // 42 or higher gives the launch label. Entries that are not installed, or not
                    // Android games, get their label from setButnStatus using down_status.
                    if (task == null) {
                        updateUi(recentlyholder, true, false);

                        if (UtilsMy.checkIsAndroidGame(collectionBeanSub.getTag_info())) {

                            boolean isInstall = APKUtils_.getInstance_(context).checkInstall(context, collectionBeanSub.getPackageName());

                            if (isInstall) {
                                APKUtils.APKInfo apkInfo = APKUtils_.getInstance_(context).getInstallAPKInfo(context, collectionBeanSub.getPackageName());
                                // Integer.parseInt throws on a non-numeric ver. The non-empty
                                // check only guards against null and empty strings.
                                if (StringUtils.isNotEmpty(collectionBeanSub.getVer()) && (apkInfo.getVersionCode() < Integer.parseInt(collectionBeanSub.getVer()))) {
                                    recentlyholder.mgListviewItemInstall.setBackgroundResource(R.drawable.recom_green_butn);
                                    recentlyholder.mgListviewItemInstall.setText("更新");
                                    recentlyholder.mgListviewItemInstall.setTextColor(context.getResources().getColor(R.color.app_green_color));
                                } else {
                                    recentlyholder.mgListviewItemInstall.setBackgroundResource(R.drawable.recom_maincolor_butn);
                                    recentlyholder.mgListviewItemInstall.setText("启动");
                                    recentlyholder.mgListviewItemInstall.setTextColor(context.getResources().getColor(R.color.app_main_color));
                                }
                            } else {
                                recentlyholder.mgListviewItemInstall.setBackgroundResource(R.drawable.recom_green_butn);
                                UtilsMy.setButnStatus(recentlyholder.mgListviewItemInstall, recentlyholder.rLayoutRight, collectionBeanSub.getDown_status());
                            }
                        } else {
                            recentlyholder.mgListviewItemInstall.setBackgroundResource(R.drawable.recom_green_butn);
                            UtilsMy.setButnStatus(recentlyholder.mgListviewItemInstall, recentlyholder.rLayoutRight, collectionBeanSub.getDown_status());
                        }
                    } else {
                        // Each status sets label, colours and which block updateUi shows. Statuses
                        // 2, 3/6 and 10 show the download progress bar. 12 and 13 show the unzip
                        // bar with the full size on both sides of the slash. Status 27 sets the
                        // button alone.
                        switch (task.getStatus()) {
                            case 0:
                            case 7:
                                recentlyholder.mgListviewItemInstall.setBackgroundResource(R.drawable.recom_green_butn);
                                UtilsMy.setButnStatus(recentlyholder.mgListviewItemInstall, recentlyholder.rLayoutRight, collectionBeanSub.getDown_status());
                                updateUi(recentlyholder, true, false);
                                break;
                            case 2:
                                // wrapDownloadTask runs on the task before its values are read.
                                // The size text is the task's current bytes over the bean's byte
                                // size from above, not the task's own total. Example: 4194304
                                // bytes done of 13107200 shows about 4 MB over 12.5 MB.
                                UtilsMy.wrapDownloadTask(task);
                                recentlyholder.mgListviewItemInstall.setBackgroundResource(R.drawable.recom_blue_butn);
                                recentlyholder.mgListviewItemInstall.setText("暂停");
                                recentlyholder.mgListviewItemInstall.setTextColor(context.getResources().getColor(R.color.app_blue_color));
                                updateUi(recentlyholder, false, false);
                                if (task != null) {
                                    if (task.getSize() == 0) {
                                        recentlyholder.appSize.setText(UtilsMy.FormatFileSize(task.getCurrentSize())
                                                + "/" + UtilsMy.FormatFileSize(fileSizeLong));
                                    } else {
                                        recentlyholder.appSize.setText(UtilsMy.FormatFileSize(task.getCurrentSize())
                                                + "/" + UtilsMy.FormatFileSize(fileSizeLong));
                                    }
                                    // The progress is truncated to an int for the bar. The speed
                                    // string from the task is shown with /S appended.
                                    recentlyholder.progressBar.setProgress((int) task.getProgress());
                                    String speed = task.getSpeed();
                                    recentlyholder.lodingInfo.setText(speed + "/S");
                                }

                                break;
                            // A paused or failed-to-continue task shows the continue label with a
                            // fixed paused text. The progress reads are inside a try, so a task
                            // that throws here still leaves the label set.
                            case 3:
                            case 6:
                                recentlyholder.mgListviewItemInstall.setBackgroundResource(R.drawable.recom_blue_butn);
                                recentlyholder.mgListviewItemInstall.setText("继续");
                                recentlyholder.mgListviewItemInstall.setTextColor(context.getResources().getColor(R.color.app_blue_color));
                                updateUi(recentlyholder, false, false);
                                if (task != null) {
                                    try {
                                        if (task.getSize() == 0) {
                                            recentlyholder.appSize.setText(UtilsMy.FormatFileSize(task.getCurrentSize())
                                                    + "/" + UtilsMy.FormatFileSize(fileSizeLong));
                                        } else {
                                            recentlyholder.appSize.setText(UtilsMy.FormatFileSize(task.getCurrentSize())
                                                    + "/" + UtilsMy.FormatFileSize(fileSizeLong));
                                        }
                                        recentlyholder.progressBar.setProgress((int) task.getProgress());
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                                recentlyholder.lodingInfo.setText("暂停中");
                                break;
                            // A queued task shows the waiting label, bytes so far over the full
                            // size, and a fixed waiting text.
                            case 10:
                                recentlyholder.mgListviewItemInstall.setBackgroundResource(R.drawable.recom_blue_butn);
                                recentlyholder.mgListviewItemInstall.setText("等待");
                                recentlyholder.mgListviewItemInstall.setTextColor(context.getResources().getColor(R.color.app_blue_color));
                                updateUi(recentlyholder, false, false);
                                if (task != null) {
                                    recentlyholder.appSize.setText(UtilsMy.FormatFileSize(task.getCurrentSize())
                                            + "/" + UtilsMy.FormatFileSize(fileSizeLong));
                                    try {
                                        recentlyholder.progressBar.setProgress((int) task.getProgress());

                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                                recentlyholder.lodingInfo.setText("等待中");
                                break;
                            // Statuses 11, 5 and 9 switch back to the normal tips-and-description
                            // layout with a ready-state label. Status 5 passes isZip as true,
                            // which updateUi ignores whenever isNormal is true.
                            case 11:
                                recentlyholder.mgListviewItemInstall.setBackgroundResource(R.drawable.recom_green_butn);
                                recentlyholder.mgListviewItemInstall.setText("安装");
                                recentlyholder.mgListviewItemInstall.setTextColor(context.getResources().getColor(R.color.app_green_color));
                                updateUi(recentlyholder, true, false);
                                break;
                            case 5:
                                recentlyholder.mgListviewItemInstall.setBackgroundResource(R.drawable.recom_maincolor_butn);
                                recentlyholder.mgListviewItemInstall.setText("启动");
                                recentlyholder.mgListviewItemInstall.setTextColor(context.getResources().getColor(R.color.app_main_color));
                                updateUi(recentlyholder, true, true);
                                break;
                            case 9:
                                recentlyholder.mgListviewItemInstall.setBackgroundResource(R.drawable.recom_green_butn);
                                recentlyholder.mgListviewItemInstall.setText("更新");
                                recentlyholder.mgListviewItemInstall.setTextColor(context.getResources().getColor(R.color.app_green_color));
                                updateUi(recentlyholder, true, false);
                                break;
                            // Unzip progress uses progressBarZip. The size reads full size over
                            // full size because the download itself is complete, for example 12.5
                            // MB/12.5 MB.
                            case 12:
                                updateUi(recentlyholder, false, true);
                                recentlyholder.appSize.setText(UtilsMy.FormatFileSize(fileSizeLong) +
                                        "/" + UtilsMy.FormatFileSize(fileSizeLong));
                                recentlyholder.lodingInfo.setText("解压中..");
                                recentlyholder.progressBarZip.setProgress((int) task.getProgress());
                                recentlyholder.mgListviewItemInstall.setBackgroundResource(R.drawable.extract);
                                recentlyholder.mgListviewItemInstall.setText("解压中");
                                recentlyholder.mgListviewItemInstall.setTextColor(context.getResources().getColor(R.color.app_grey_color));
                                break;
                            case 13:
                                updateUi(recentlyholder, false, true);
                                recentlyholder.appSize.setText(UtilsMy.FormatFileSize(fileSizeLong) +
                                        "/" + UtilsMy.FormatFileSize(fileSizeLong));
                                recentlyholder.lodingInfo.setText("点击重新解压");
                                recentlyholder.progressBarZip.setProgress((int) task.getProgress());
                                recentlyholder.mgListviewItemInstall.setBackgroundResource(R.drawable.reextract);
                                recentlyholder.mgListviewItemInstall.setText("解压");
                                recentlyholder.mgListviewItemInstall.setTextColor(context.getResources().getColor(R.color.app_blue_color));
                                break;
                            case 27:
                                recentlyholder.mgListviewItemInstall.setBackgroundResource(R.drawable.recom_blue_butn);
                                recentlyholder.mgListviewItemInstall.setText("暂停中");
                                recentlyholder.mgListviewItemInstall.setTextColor(context.getResources().getColor(R.color.app_blue_color));
                                break;
                            default:
                                break;
                        }
                    }
                    // The arguments land in CollectionClick as position = moreType and moretype =
                    // moreType2. These are the same two values that pick the 9-, 10- or 5- prefix
                    // in the row click below.
                    recentlyholder.rLayoutRight.setOnClickListener(new CollectionClick(recomDatabeanLeft,papaMainItemBean.getMoreType(),papaMainItemBean.getMoreType2()));
                    recentlyholder.relateLayoutApp.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            IntentDateBean intentDateBean = recentlyBeanLeft.getIntentDataBean();
                            // Example: moreType2 1 with moreType 2 gives position 9-3. moreType2 2
                            // gives 10-3. Any other moreType2 gives 5-3. The sub bean was captured
                            // when the row was bound.
                            if(papaMainItemBean.getMoreType2()==1) {
                                intentDateBean.setExtBean(new ExtBean("home", "9-" + (papaMainItemBean.getMoreType() + 1)));
                            }else if(papaMainItemBean.getMoreType2()==2) {
                                intentDateBean.setExtBean(new ExtBean("home", "10-" + (papaMainItemBean.getMoreType() + 1)));
                            }else{
                                intentDateBean.setExtBean(new ExtBean("home", "5-" + (papaMainItemBean.getMoreType() + 1)));
                            }

                            IntentUtil.getInstance().intentActivity(context, intentDateBean);
                        }
                    });
                }
                break;
            case INTERSTINGTOP:
                final List<RecomDatabeanBusiness> gameinterest_top = papaMainItemBean.getRecomDatabeans();
                if (gameinterest_top != null&&gameinterest_top.size()>0) {
                    final RecomDatabeanBusiness topRecominter = gameinterest_top.get(0);
                    // banner_normal_icon is the placeholder. The tap re-reads the sub list at
                    // click time and does nothing if it is empty.
                    MyImageLoader.load(topIntersting.intersting_top_image,R.drawable.banner_normal_icon,topRecominter.getMain().getPic_remote());
                    topIntersting.intersting_top_image.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            List<AppBeanMain> interestTopList = topRecominter.getSub();
                            if(interestTopList!=null&&interestTopList.size()>0){
                                AppBeanMain appBeanMain=interestTopList.get(0);
                                IntentDateBean intentDateBean = appBeanMain.getIntentDataBean();
                                // The position code depends on moreType: 1 gives 9-1000, 2 gives
                                // 10-1000, and anything else gives 6-1-1.
                                if(papaMainItemBean.getMoreType()==1) {
                                    intentDateBean.setExtBean(new ExtBean("home", "9-1000"));
                                }else if(papaMainItemBean.getMoreType() ==2) {
                                    intentDateBean.setExtBean(new ExtBean("home", "10-1000"));
                                }else{
                                    intentDateBean.setExtBean(new ExtBean("home", "6-1-1"));
                                }
                                IntentUtil.getInstance().intentActivity(context, intentDateBean);
                            }
                        }
                    });
                }
                break;
            case INTERSTINGMIDLE:
                final List<RecomDatabeanBusiness> gameinterest_middle = papaMainItemBean.getRecomDatabeans();
                // The shared adapter is set and the listener replaced on every bind, and then the
                // shared list is refilled. addAll rejects null, so this row needs a non-null
                // recommendation list.
                midleIntersting.interstinglist.setAdapter(interstingAdapter);
                midleIntersting.interstinglist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // This position is the index within the horizontal list, which hides
                        // getView's own position parameter.
                        clickImage(position);
                    }
                });
                interestingMidle.clear();
                interestingMidle.addAll(gameinterest_middle);
                interstingAdapter.notifyDataSetChanged();
                break;
            case BORADCASTOP:
                final List<RecomDatabeanBusiness> gamebroadcast_top = papaMainItemBean.getRecomDatabeans();
                // Needs at least two entries. The first entry fills both texts and image one. The
                // second entry only supplies image two's picture. All three click targets open the
                // first entry's first sub with position 7-1.
                if (gamebroadcast_top != null&&gamebroadcast_top.size()>1) {
                    final RecomDatabeanBusiness gamebroadcastTop = gamebroadcast_top.get(0);
                    if (gamebroadcastTop != null) {
                        ModleBean modleBean = gamebroadcastTop.getMain();
                        borad.gamebroadcastTopText1.setText(modleBean.getSub_title());
                        borad.gamebroadcastTopText2.setText(modleBean.getLabel());
                        MyImageLoader.load(borad.gamebroadcastTopImage1,modleBean.getPic_remote());
                        borad.gamebroadcastTopImage1.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                List<AppBeanMain> sub = gamebroadcastTop.getSub();
                                if (sub != null&&sub.size()>0) {
                                    AppBeanMain appBeanMain=sub.get(0);
                                    IntentDateBean intentDateBean = appBeanMain.getIntentDataBean();
                                    intentDateBean.setExtBean(new ExtBean("home", "7-1"));
                                    IntentUtil.getInstance().intentActivity(context, intentDateBean);
                                }
                            }
                        });
                        borad.gamebroadcastTopImage2.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                List<AppBeanMain> sub = gamebroadcastTop.getSub();
                                if (sub != null && sub.size()>0) {
                                    AppBeanMain appBeanMain=sub.get(0);
                                    IntentDateBean intentDateBean = appBeanMain.getIntentDataBean();
                                    intentDateBean.setExtBean(new ExtBean("home", "7-1"));
                                    IntentUtil.getInstance().intentActivity(context, intentDateBean);
                                }
                            }
                        });
                        borad.gamebroadcastTop.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                List<AppBeanMain> sub = gamebroadcastTop.getSub();
                                if (sub != null&&sub.size()>0) {
                                    AppBeanMain appBeanMain=sub.get(0);
                                    IntentDateBean intentDateBean = appBeanMain.getIntentDataBean();
                                    intentDateBean.setExtBean(new ExtBean("home", "7-1"));
                                    IntentUtil.getInstance().intentActivity(context, intentDateBean);
                                }
                            }
                        });
                    }

                    // Image two is loaded after its listener is set. The listener stays tied to
                    // the first entry, because only the picture comes from this second entry.
                    final RecomDatabeanBusiness gamebroadcastTop2 = gamebroadcast_top.get(1);
                    if (gamebroadcastTop2 != null) {
                        ModleBean modleBean = gamebroadcastTop2.getMain();
                        MyImageLoader.load(borad.gamebroadcastTopImage2,modleBean.getPic_remote());
                    }
                }
                break;
            case BORADCASMIDLE:
                final List<RecomDatabeanBusiness> gamebroadcast_bottom = papaMainItemBean.getRecomDatabeans();
                if (gamebroadcast_bottom != null&&gamebroadcast_bottom.size()>0) {
                    final RecomDatabeanBusiness broadcast = gamebroadcast_bottom.get(0);
                    if (broadcast != null) {
                        ModleBean modleBean = broadcast.getMain();
                        bottom.gamebroadcastbottom1Text1.setText(modleBean.getSub_title());
                        bottom.gamebroadcastbottom1Text2.setText(modleBean.getLabel());
                        MyImageLoader.load(bottom.gamebroadcastbottom1Image,modleBean.getPic_remote());
                        bottom.gamebroadcastbottom1.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                List<AppBeanMain> sub = broadcast.getSub();
                                if (sub != null&&sub.size()>0) {
                                    AppBeanMain appBeanMain=sub.get(0);
                                    IntentDateBean intentDateBean = appBeanMain.getIntentDataBean();
                                    // The position code grows with moreType. For example, moreType
                                    // 0 gives 7-2 and moreType 1 gives 7-3.
                                    intentDateBean.setExtBean(new ExtBean("home", "7-" + (papaMainItemBean.getMoreType() + 2)));
                                    IntentUtil.getInstance().intentActivity(context, intentDateBean);
                                }
                            }
                        });
                    }
                }
                break;
            case GESSYOULIKETOP:
                guessyoulike.guessyoulikeTitle.setText("猜你喜欢");
                guessyoulike.hideh5.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The intent bean is built by hand with an inner link, not taken from the
                        // server data.
                        IntentDateBean intentDateBeanHide =new IntentDateBean();
                        intentDateBeanHide.setLink_type(StaticFinalNumberUtil.LINK_TYPE_APP_INNER);
                        intentDateBeanHide.setLink_type_val("http://h5.vendor.example/team.html");
                        intentDateBeanHide.setObject("啪啪有你更精彩");
                        IntentUtil.getInstance().intentActivity(context, intentDateBeanHide);
                    }
                });
                break;
            case GESSYOULIKEITEM:
                //猜你喜欢部分逻辑

                final RecomDatabeanBusiness gameGuessyoulikeLeft = papaMainItemBean.getRecomDatabeanLeft();
                final RecomDatabeanBusiness gameGuessyoulikeRight = papaMainItemBean.getRecomDatabeanRight();
                //居左
                updateGuesslike(gussyoulikeitem, gameGuessyoulikeLeft, papaMainItemBean.getMoreType(), 0);
                //居右
                updateGuesslike(gussyoulikeitem, gameGuessyoulikeRight,papaMainItemBean.getMoreType(), 1);

                break;
            case BORADCASBOTTOM:
                final List<RecomDatabeanBusiness> gamebroadcast_bottom2 = papaMainItemBean.getRecomDatabeans();
                // Needs at least three entries. The first entry supplies the title and subtitle
                // texts, image one and the row's click target at position 7-1000. The second and
                // third entries only supply the pictures for images two and three.
                if (gamebroadcast_bottom2 != null&&gamebroadcast_bottom2.size()>2) {
                    final RecomDatabeanBusiness recomDatabeanx = gamebroadcast_bottom2.get(0);
                    if (recomDatabeanx != null) {
                        ModleBean modleBean = recomDatabeanx.getMain();
                        bottom2.gamebroadcastBottomText1.setText(modleBean.getTitle());
                        bottom2.gamebroadcastBottomText2.setText(modleBean.getSub_title());
                        MyImageLoader.load(bottom2.gamebroadcastBottomImage1,modleBean.getPic_remote());
                        bottom2.gamebroadcastBottom.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                List<AppBeanMain> sub = recomDatabeanx.getSub();
                                if (sub != null&&sub.size()>0) {
                                    AppBeanMain appBeanMain=sub.get(0);
                                    IntentDateBean intentDateBean = appBeanMain.getIntentDataBean();
                                    intentDateBean.setExtBean(new ExtBean("home", "7-1000"));
                                    IntentUtil.getInstance().intentActivity(context, intentDateBean);
                                }
                            }
                        });
                    }

                    final RecomDatabeanBusiness recomDatabean2 = gamebroadcast_bottom2.get(1);
                    if (recomDatabean2 != null) {
                        ModleBean modleBean = recomDatabean2.getMain();
                        MyImageLoader.load(bottom2.gamebroadcastBottomImage2,modleBean.getPic_remote());
                    }

                    final RecomDatabeanBusiness recomDatabean3 = gamebroadcast_bottom2.get(2);
                    if (recomDatabean3 != null) {
                        ModleBean modleBean = recomDatabean3.getMain();
                        MyImageLoader.load(bottom2.gamebroadcastBottomImage3,modleBean.getPic_remote());
                    }
                }
                break;
            default:
                break;
        }
        return convertview;
    }

    /**
     * Replaces the list reference without copying it, then notifies the list. The new list's
     * showtypes must stay within 0 to 10 for the same reason as the constructor's list.
     */
    public void setData(List<MgpapaMainItemBean> mgpapaMainItemBeans) {
        this.mgpapaMainItemBeans = mgpapaMainItemBeans;
        notifyDataSetChanged();
    }


    /**
     * Fills one half of a guess-you-like row. fromLeftOrRight 0 picks the left views with index m
     * - 1, and 1 picks the right views with index m. Index i becomes position code 8-(i+1). Index
     * 0 gets the highlighted look-button style, which is applied again after binding so it
     * overrides the label and colours any link-type branch set.
     */
    void updateGuesslike(ViewHolderGuessLikeItem holder, RecomDatabeanBusiness gameGuessyoulike, int m, int fromLeftOrRight) {
        SimpleDraweeView imageView = null;
        TextView name = null;
        TextView downloadButnImg = null;
        int i = 0;
        switch (fromLeftOrRight) {
            case 0:
                imageView = holder.appimage;
                name = holder.appname;
                downloadButnImg = holder.downloadapp;
                // On the left side a null recommendation is not hidden. Only the style for index 0
                // or for other indexes is applied, and the bind step below is skipped.
                i = m - 1;
                if (i == 0) {
                    name.setTextColor(0xFFF67500);
                    downloadButnImg.setText("去看看");
                    Drawable drawable = context.getResources().getDrawable(R.drawable.arrow_white);
                    if (drawable != null) {
                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                        downloadButnImg.setCompoundDrawables(null, null, drawable, null);
                        downloadButnImg.setCompoundDrawablePadding(5);
                    }
                    downloadButnImg.setTextColor(0xFFFFFFFF);
                    downloadButnImg.setTextSize(9);
                    downloadButnImg.setPadding(9, 0, 9, 0);
                    downloadButnImg.setBackgroundResource(R.drawable.papa_lookbtn_normal);
                } else {
                    name.setTextColor(0xFF424242);
                    downloadButnImg.setTextAppearance(context, R.style.DownloadImageButnSmallStyle);
                    int dp_2 = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2, context.getResources().getDisplayMetrics());
                    downloadButnImg.setPadding(0, dp_2, 0, dp_2);
                    downloadButnImg.setCompoundDrawables(null, null, null, null);
                }
                break;
            case 1:

                // INVISIBLE keeps the right tile's space, so a row with only a left item keeps its
                // two-column layout.
                if (gameGuessyoulike == null) {
                    holder.itemRight.setVisibility(View.INVISIBLE);
                    return;
                } else {
                    holder.itemRight.setVisibility(View.VISIBLE);
                }
                imageView = holder.appimage2;
                name = holder.appname2;
                downloadButnImg = holder.downloadapp2;
                i = m;
                break;
            default:
                break;
        }
        if (gameGuessyoulike != null) {

            List<AppBeanMain> sub = gameGuessyoulike.getSub();
            if(sub!=null&&sub.size()>0) {
                AppBeanMain appBeanMain = sub.get(0);
                final IntentDateBean intentDateBean = appBeanMain.getIntentDataBean();
                final int finalI = i;
                // The ExtBean is set on the intent bean when the row is bound. The button, the
                // image and the link-type listeners all share this one bean, so they report the
                // same 8-(i+1) position.
                intentDateBean.setExtBean(new ExtBean("home", "8-" + (finalI + 1)));
                final ModleBean main = gameGuessyoulike.getMain();
                // The link type picks what the button does. Type 1 is an app with download
                // handling. Types 4 and 5 get an open label. Every other type gets a view label.
                // Types 4, 5 and the default set a 12sp text size and launch the intent bean.
                switch (intentDateBean.getLink_type()) {
                    case 1:
                        final AppBean appBean = appBeanMain.getGame_info();
                        if (appBean != null) {
                            // The image is loaded only when screenshot_pic is non-null, and the
                            // picture it loads is the main entry's pic_remote, not the screenshot.
                            // The log line prints the screenshot value.
                            if (appBean.getScreenshot_pic() != null) {
                                MyImageLoader.load(imageView,R.drawable.rect_normal_icon,main.getPic_remote(), MyImageLoader.makeRoundParams(context));
                                LogUtil_.logError("LINK_TYPE_APP_DETIAL    " + appBean.getScreenshot_pic());
                            }
                            name.setText(appBean.getGame_name());
                            // Without a task, this follows the same install check as the RECENTLY
                            // row, but with app_* backgrounds and the two-argument setButnStatus.
                            // That call may replace the download label set just before it.
                            if (gameGuessyoulike.getDownloadTask() == null) {
                                if(UtilsMy.checkIsAndroidGame(appBean.getTag_info())){
                                    boolean isInstall = APKUtils_.getInstance_(context).checkInstall(context, appBean.getPackageName());

                                    if (isInstall) {
                                        APKUtils.APKInfo apkInfo = APKUtils_.getInstance_(context).getInstallAPKInfo(context, appBean.getPackageName());
                                        if (StringUtils.isNotEmpty(appBean.getVer()) && (apkInfo.getVersionCode() < Integer.parseInt(appBean.getVer()))) {
                                            downloadButnImg.setBackgroundResource(R.drawable.app_green_butn);
                                            downloadButnImg.setTextColor(context.getResources().getColor(R.color.app_green_color));
                                            downloadButnImg.setText("更新");
                                        }else{
                                            downloadButnImg.setBackgroundResource(R.drawable.app_maincolor_butn);
                                            downloadButnImg.setText("启动");
                                            downloadButnImg.setTextColor(context.getResources().getColor(R.color.app_main_color));
                                        }

                                    }else{
                                        downloadButnImg.setBackgroundResource(R.drawable.app_green_butn);
                                        downloadButnImg.setText("下载");
                                        downloadButnImg.setTextColor(context.getResources().getColor(R.color.app_green_color));
                                        UtilsMy.setButnStatus(downloadButnImg,appBean.getDown_status());
                                    }
                                }else{
                                    downloadButnImg.setBackgroundResource(R.drawable.app_green_butn);
                                    downloadButnImg.setText("下载");
                                    downloadButnImg.setTextColor(context.getResources().getColor(R.color.app_green_color));
                                    UtilsMy.setButnStatus(downloadButnImg,appBean.getDown_status());
                                }
                            }else {

                                // With a task, the label follows the task status alone. Statuses
                                // outside the listed cases leave the button untouched.
                                switch (gameGuessyoulike.getDownloadTask().getStatus()) {
                                    case 0:
                                    case 7:

                                        downloadButnImg.setBackgroundResource(R.drawable.app_blue_butn);
                                        downloadButnImg.setTextColor(context.getResources().getColor(R.color.app_blue_color));
                                        downloadButnImg.setText("下载");
                                        UtilsMy.setButnStatus(downloadButnImg,appBean.getDown_status());
                                        break;
                                    case 2:
                                        downloadButnImg.setBackgroundResource(R.drawable.app_blue_butn);

                                        downloadButnImg.setTextColor(context.getResources().getColor(R.color.app_blue_color));
                                        downloadButnImg.setText("暂停");
                                        break;
                                    case 3:
                                    case 6:

                                        downloadButnImg.setBackgroundResource(R.drawable.app_blue_butn);

                                        downloadButnImg.setTextColor(context.getResources().getColor(R.color.app_blue_color));
                                        downloadButnImg.setText("继续");
                                        break;
                                    case 10:
                                        downloadButnImg.setBackgroundResource(R.drawable.app_blue_butn);
                                        downloadButnImg.setTextColor(context.getResources().getColor(R.color.app_blue_color));
                                        downloadButnImg.setText("等待");
                                        break;
                                    case 5:

                                        downloadButnImg.setBackgroundResource(R.drawable.app_maincolor_butn);
                                        downloadButnImg.setText("启动");
                                        downloadButnImg.setTextColor(context.getResources().getColor(R.color.app_main_color));
                                        break;
                                    case 9:

                                        downloadButnImg.setBackgroundResource(R.drawable.app_green_butn);

                                        downloadButnImg.setTextColor(context.getResources().getColor(R.color.app_green_color));
                                        downloadButnImg.setText("更新");
                                        break;
                                    case 11:
                                        downloadButnImg.setBackgroundResource(R.drawable.app_green_butn);

                                        downloadButnImg.setTextColor(context.getResources().getColor(R.color.app_green_color));
                                        downloadButnImg.setText("安装");
                                        break;
                                    case 12:
                                        downloadButnImg.setBackgroundResource(R.drawable.app_extract);
                                        downloadButnImg.setText("解压中");
                                        downloadButnImg.setTextColor(context.getResources().getColor(R.color.app_grey_color));
                                        break;
                                    case 13:
                                        downloadButnImg.setBackgroundResource(R.drawable.app_blue_butn);
                                        downloadButnImg.setTextColor(context.getResources().getColor(R.color.app_blue_color));
                                        downloadButnImg.setText("解压");
                                        break;
                                    case 27:
                                        downloadButnImg.setBackgroundResource(R.drawable.app_blue_butn);
                                        downloadButnImg.setTextColor(context.getResources().getColor(R.color.app_blue_color));
                                        downloadButnImg.setText("暂停中");
                                        break;
                                    default:
                                        break;
                                }
                            }
                            // The task is re-read when tapped, so a task created after binding is
                            // used. Without a task, an installed Android game whose code is not
                            // below ver is launched directly. In every other case, the bean's
                            // getDownloadtaskDown task drives the status switch.
                            downloadButnImg.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    DownloadTask task = gameGuessyoulike.getDownloadTask();
                                    if (task == null) {
                                        if(UtilsMy.checkIsAndroidGame(appBean.getTag_info())){
                                            boolean isInstall = APKUtils_.getInstance_(context).checkInstall(context, appBean.getPackageName());

                                            if (isInstall) {
                                                APKUtils.APKInfo apkInfo = APKUtils_.getInstance_(context).getInstallAPKInfo(context, appBean.getPackageName());
                                                if (StringUtils.isNotEmpty(appBean.getVer()) && (apkInfo.getVersionCode() < Integer.parseInt(appBean.getVer()))) {
                                                }else{
                                                    APKUtils_.getInstance_(context).openThirdApp(context, appBean.getPackageName());
                                                    return;
                                                }
                                            }
                                        }
                                        task = appBean.getDownloadtaskDown();
                                    }
                                    // Statuses 0 and 7 send a download stat and start the
                                    // download. 2 and 10 pause. 3 and 6 resume. 5 launches the
                                    // game. 9 updates. 11 installs. 13 unzips again. Statuses 12
                                    // and 27 fall to default and do nothing.
                                    switch (task.getStatus()) {
                                        case 0:
                                        case 7:
                                            StatFactory.getInstance(context).sendAppPageDownload(ExtFrom.home.name(), "8-" + (finalI + 1), AccountUtil_.getInstance_(context).getUid());
                                            UtilsMy.downloadGame(context, task, appBean.getTp_down_url(), appBean.getOther_down_switch(), appBean.getCdn_down_switch());
                                            break;
                                        case 2:
                                        case 10:
                                            DownloadTool.pause(task);
                                            break;
                                        case 3:
                                        case 6:
                                            DownloadTool.download(task, context);
                                            break;
                                        case 5:
                                            UtilsMy.startGame(context, task);
                                            break;
                                        case 9:
                                            // When connected, the empty branch falls through to
                                            // the download-type switch. Without a connection a
                                            // toast is shown, and the break leaves the status
                                            // switch.
                                            if(NetWorkUtils.isNetworkConnected(context)){

                                            }else{
                                                ToastUtils.getInstance( context).showToastSystem( "无网络连接");
                                                break;
                                            }
                                            // Types 0 and 1 need a non-empty crc_link_type_val.
                                            // The stored task found by that value has its id
                                            // copied onto this task, and delDownloadTask is then
                                            // called with it. After that, ver, ver_name and url
                                            // are replaced with the bean's values and the download
                                            // starts again. Type 2 hands the task to
                                            // updatePeizhiwenjian instead.
                                            switch (appBean.getDownloadType()){
                                                case 0:
                                                case 1:
                                                    if(task.getCrc_link_type_val()==null||task.getCrc_link_type_val().equals("")){
                                                        break;
                                                    }
                                                    int downloadTaskId=DownloadTaskManager.getInstance().getByGameId(task.getCrc_link_type_val()).getId();
                                                    task.setId(downloadTaskId);
                                                    DownloadTool.delDownloadTask(task);
                                                    task.setVer(appBean.getVer());
                                                    task.setVer_name(appBean.getVer_name());
                                                    task.setUrl(appBean.getDown_url_remote());
                                                    DownloadTool.download(task, context);
                                                    break;
                                                case 2:
                                                    UtilsMy.updatePeizhiwenjian(task);
                                                    break;
                                                default:
                                                    break;
                                            }


                                            break;
                                        case 11:
                                            UtilsMy.startInstallApk(task, context);
                                            break;
                                        case 13:
                                            DownloadTool.unzip(context, task);
                                            break;
                                        default:
                                            break;
                                    }

                                }
                            });
                        }
                        break;
                    case 4:
                    case 5:
                        // Types 4 and 5 show the main entry's picture and subtitle, with a green
                        // open label. Both the button and the image launch the same intent bean.
                        MyImageLoader.load(imageView,R.drawable.rect_normal_icon,main.getPic_remote(), MyImageLoader.makeRoundParams(context));
                        name.setText(main.getSub_title());
                        downloadButnImg.setBackgroundResource(R.drawable.app_green_butn);
                        downloadButnImg.setTextColor(context.getResources().getColor(R.color.app_green_color));
                        downloadButnImg.setText("打开");
                        downloadButnImg.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                        downloadButnImg.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                IntentUtil.getInstance().intentActivity(context, intentDateBean);
                            }
                        });
                        break;
                    default:
                        MyImageLoader.load(imageView,R.drawable.rect_normal_icon,main.getPic_remote(), MyImageLoader.makeRoundParams(context));
                        name.setText(main.getSub_title());
                        downloadButnImg.setBackgroundResource(R.drawable.app_green_butn);

                        downloadButnImg.setTextColor(context.getResources().getColor(R.color.app_green_color));
                        downloadButnImg.setText("查看");
                        downloadButnImg.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                        downloadButnImg.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                IntentUtil.getInstance().intentActivity(context, intentDateBean);
                            }
                        });
                        break;
                }

                // Set for every link type, so tapping the picture always opens the intent bean,
                // even when the button is doing download work.
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        IntentUtil.getInstance().intentActivity(context, intentDateBean);
                    }
                });
            }
            // Reapplies the highlighted look style after the link-type branch, so index 0 keeps
            // the arrow, white 9-size text and the look background, whatever the download status.
            if (i == 0) {
                name.setTextColor(0xFFF67500);
                downloadButnImg.setText("去看看");
                Drawable drawable = context.getResources().getDrawable(R.drawable.arrow_white);
                if (drawable != null) {
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    downloadButnImg.setCompoundDrawables(null, null, drawable, null);
                    downloadButnImg.setCompoundDrawablePadding(5);
                }
                downloadButnImg.setTextColor(0xFFFFFFFF);
                downloadButnImg.setTextSize(9);
                downloadButnImg.setPadding(9, 0, 9, 0);
                downloadButnImg.setBackgroundResource(R.drawable.papa_lookbtn_normal);
            }
        }


    }

    /**
     * isNormal true hides the progress area and both bars, and shows the tips and description.
     * false shows linearLayout2, then shows progressBarZip when isZip is true or progressBar when
     * it is false, and hides the tips and description. Example: status 12 passes (false, true), so
     * only the unzip bar is visible.
     */
    void updateUi(ViewHolderRecently holder, final Boolean isNormal, Boolean isZip) {
        if (isNormal) {
            holder.linearLayout2.setVisibility(View.GONE);
            holder.progressBar.setVisibility(View.GONE);
            holder.progressBarZip.setVisibility(View.GONE);
            holder.tipsLayout.setVisibility(View.VISIBLE);
            holder.describe.setVisibility(View.VISIBLE);
        } else {
            holder.linearLayout2.setVisibility(View.VISIBLE);
            if (isZip) {
                holder.progressBar.setVisibility(View.GONE);
                holder.progressBarZip.setVisibility(View.VISIBLE);
            } else {
                holder.progressBarZip.setVisibility(View.GONE);
                holder.progressBar.setVisibility(View.VISIBLE);
            }

            holder.tipsLayout.setVisibility(View.GONE);
            holder.describe.setVisibility(View.GONE);
        }
    }

    class ViewHoldertopline {
        private LinearLayout topTip;//头部利益点
        private TextView toptipText;//头部利益点信息
        private ImageView topTipClose;//关闭头部利益点
    }

    //PAPA推荐部分
    class ViewHoldertopRecom {

        //本地对战
        private LinearLayout localfight_layout;
        //主要
        private RelativeLayout recommendTop;
        //次要
        private RelativeLayout recommendRight;
        private TextView fight_appname;
        private TextView fight_lable;
        private SimpleDraweeView fightapp_image;
        private TextView recomenTopName;
        private TextView recomenTopSubTitle;
        private SimpleDraweeView recomenTopImage;
        //每日更新
        private RelativeLayout updatedmore;
        private TextView everday_newnumber;
        private TextView everday_newtime;
        //每日更新时间计时控件
        private LinearLayout everdaytimetick;
        private TextView time_h;
        private TextView time_m;
        private TextView time_s;
        private TextView recomenRightName;
        private TextView recomenRightLabel;
        private SimpleDraweeView recomenRightImage;
    }

    class ViewHolderItemTitle {
        private TextView titleText;
        private LinearLayout look_other;
    }

    /**
     * Unlike the other holders, this one is public, and so are its description, size, info,
     * relateLayoutApp and both progress-bar fields.
     */
    public class ViewHolderRecently {
        SimpleDraweeView icon;
        TextView name;
        RelativeLayout rLayoutRight;
        ImageView giftPackageSwich;
        TextView mgListviewItemInstall;
        public TextView describe;
        LinearLayout linearLayout2;
        LinearLayout tipsLayout;
        public TextView appSize;
        public TextView lodingInfo;
        public ProgressBar progressBar;
        public ProgressBar progressBarZip;

        public RelativeLayout relateLayoutApp;

    }

    class ViewHolderinterstingTop {
        private SimpleDraweeView intersting_top_image;
    }

    class ViewHolderinterstingMidle {
        private HListView interstinglist;
    }

    class ViewHolderbroadcaseTop {
        private LinearLayout gamebroadcastTop;
        private TextView gamebroadcastTopText1;
        private TextView gamebroadcastTopText2;
        private SimpleDraweeView gamebroadcastTopImage1;
        private SimpleDraweeView gamebroadcastTopImage2;
    }

    class ViewHolderbroadcaseBottom {
        private LinearLayout gamebroadcastbottom1;
        private SimpleDraweeView gamebroadcastbottom1Image;
        private TextView gamebroadcastbottom1Text1;
        private TextView gamebroadcastbottom1Text2;
    }

    class ViewHolderbroadcaseBottom2 {
        private LinearLayout gamebroadcastBottom;
        private TextView gamebroadcastBottomText1;
        private TextView gamebroadcastBottomText2;
        private SimpleDraweeView gamebroadcastBottomImage1;
        private SimpleDraweeView gamebroadcastBottomImage2;
        private SimpleDraweeView gamebroadcastBottomImage3;
    }

    class ViewHolderGuessYouLikeTop {

        private TextView guessyoulikeTitle;
        private TextView hideh5;
    }

    class ViewHolderGuessLikeItem {
        private LinearLayout itemLeft;
        private LinearLayout itemRight;
        private SimpleDraweeView appimage;
        private SimpleDraweeView appimage2;
        private TextView appname;
        private TextView appname2;
        private TextView downloadapp;
        private TextView downloadapp2;
    }

    class ViewHolderHotGame {

        private ImageView image;
        private TextView appname;
        private ImageView downloadAppButn;
    }


    /**
     * The index is checked against the shared list, but the entry's sub list must be non-empty
     * because get(0) is not guarded. Example: the third image gives position 6-2-3.
     */
    private void clickImage(int position) {
        if (position < interestingMidle.size()) {
            RecomDatabeanBusiness appBeanm = interestingMidle.get(position);
            AppBeanMain appBeanMain = appBeanm.getSub().get(0);
            IntentDateBean intentDateBean = appBeanMain.getIntentDataBean();
            intentDateBean.setExtBean(new ExtBean("home", "6-2-" + (position + 1)));
            IntentUtil.getInstance().intentActivity(context, intentDateBean);


        }
    }

    /**
     * Tap handler for the RECENTLY row's right-hand button. The constructor caches the first sub's
     * game info. onClick re-reads the task from the recommendation on each tap, so a download
     * started elsewhere is reflected. position and moretype only pick the stat code.
     */
    class CollectionClick implements View.OnClickListener {

        AppBean collectionBeanSub;
        RecomDatabeanBusiness gameGuessyoulike;
        int position;
        int moretype;

        /**
         * getView creates this listener only when the sub list is non-empty, so collectionBeanSub
         * is set whenever the listener is used from there.
         */
        public CollectionClick(RecomDatabeanBusiness gameGuessyoulike,int position,int moretype) {
            List<AppBeanMain> sub = gameGuessyoulike.getSub();
            if(sub!=null&&sub.size()>0){
                AppBeanMain appBeanMain=sub.get(0);
                collectionBeanSub=appBeanMain.getGame_info();
            }
            this.gameGuessyoulike=gameGuessyoulike;
            this.position=position;
            this.moretype=moretype;
        }

        @Override
        public void onClick(View view) {
            // Without a task, an installed Android game that is at least as new as ver opens
            // directly. Otherwise the bean's getDownloadtaskDown task is used. The status actions
            // match the ones in updateGuesslike.
            DownloadTask task = gameGuessyoulike.getDownloadTask();
            if (task == null) {
                if(UtilsMy.checkIsAndroidGame(collectionBeanSub.getTag_info())){
                    boolean isInstall = APKUtils_.getInstance_(context).checkInstall(context, collectionBeanSub.getPackageName());

                    if (isInstall) {
                        APKUtils.APKInfo apkInfo = APKUtils_.getInstance_(context).getInstallAPKInfo(context, collectionBeanSub.getPackageName());
                        if (StringUtils.isNotEmpty(collectionBeanSub.getVer()) && (apkInfo.getVersionCode() < Integer.parseInt(collectionBeanSub.getVer()))) {
                        }else{
                            APKUtils_.getInstance_(context).openThirdApp(context, collectionBeanSub.getPackageName());
                            return;
                        }
                    }
                }
                task = collectionBeanSub.getDownloadtaskDown();
            }
            switch (task.getStatus()) {
                case 0:
                case 7:
                    // The stat code follows moretype. For example, moretype 1 with position 2
                    // sends 9-3, moretype 2 sends 10-3, and any other value sends 5-3. The
                    // download starts after the stat.
                    if (collectionBeanSub != null) {
                        if(moretype == 1){
                            StatFactory.getInstance(context).sendAppPageDownload(ExtFrom.home.name(), "9-" + (position + 1), AccountUtil_.getInstance_(context).getUid());
                        }else if(moretype == 2){
                            StatFactory.getInstance(context).sendAppPageDownload(ExtFrom.home.name(), "10-" + (position + 1), AccountUtil_.getInstance_(context).getUid());
                        }else  {
                            StatFactory.getInstance(context).sendAppPageDownload(ExtFrom.home.name(),"5-" + (position + 1), AccountUtil_.getInstance_(context).getUid());
                        }
                        UtilsMy.downloadGame(context, task, collectionBeanSub.getTp_down_url(), collectionBeanSub.getOther_down_switch(), collectionBeanSub.getCdn_down_switch());
                    }
                    break;
                case 2:
                case 10:
                    DownloadTool.pause(task);
                    break;
                case 3:
                case 6:
                    DownloadTool.download(task, context);
                    break;
                case 5:
                    UtilsMy.startGame(context, task);
                    break;
                case 9:
                    // As in the guess-you-like button, the update path first needs a network
                    // connection. Unlike that button, it has no default branch for download types
                    // other than 0 to 2, so those do nothing.
                    if(NetWorkUtils.isNetworkConnected(context)){

                    }else{
                        ToastUtils.getInstance( context).showToastSystem( "无网络连接");
                        break;
                    }
                    switch (collectionBeanSub.getDownloadType()){
                        case 0:
                        case 1:
                            if(task.getCrc_link_type_val()==null||task.getCrc_link_type_val().equals("")){
                                break;
                            }
                            int downloadTaskId=DownloadTaskManager.getInstance().getByGameId(task.getCrc_link_type_val()).getId();
                            task.setId(downloadTaskId);
                            DownloadTool.delDownloadTask(task);
                            task.setVer(collectionBeanSub.getVer());
                            task.setVer_name(collectionBeanSub.getVer_name());
                            task.setUrl(collectionBeanSub.getDown_url_remote());
                            DownloadTool.download(task, context);
                            break;
                        case 2:
                            UtilsMy.updatePeizhiwenjian(task);
                            break;
                    }

                    break;
                case 11:
                    UtilsMy.startInstallApk(task, context);
                    break;
                case 13:
                    DownloadTool.unzip(context, task);
                    break;
                default:
                    break;
            }

        }
    }
    /**
     * Built with the no-argument constructor, so it uses the Looper of the thread that creates the
     * adapter. Background threads post message 1 or 2 here to restart the 10:00 or the 23:59:59
     * countdown on that thread.
     */
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    timeTickShow();
                    break;
                case 2:
                    time24Show();
                    break;
            }
        }
    };

    /**
     * Computes the milliseconds from now until 10:00:00 today, using DateUtils date strings.
     * Before 10:00 it shows the countdown block and starts a one-second timer if none is running.
     * From 10:00 on it shows the updated block with newNumber. Example: at 09:58:30 the countdown
     * is 90000 ms.
     */
    public void timeTickShow(){
        if(topRecom!=null) {
            Date dateStart = DateUtils.strToDateLong(DateUtils.getStringDateShort() + " 10:00:00");
            long countdown = dateStart.getTime() - System.currentTimeMillis();
            if (countdown > 0) {
                topRecom.everdaytimetick.setVisibility(View.VISIBLE);
                topRecom.updatedmore.setVisibility(View.GONE);
                if (countDownTimer == null) {
                    // Each tick formats the remaining time and splits it at colons into hours,
                    // minutes and seconds. A string with fewer than three parts throws, and the
                    // catch only prints it.
                    countDownTimer = new CountDownTimer(countdown, 1000) {
                        @Override
                        public void onTick(long l) {
                            try {
                                if (topRecom != null) {
                                    String[] times = DateUtils.longToStrLong(l).split(":");
                                    topRecom.time_h.setText(times[0]);
                                    topRecom.time_m.setText(times[1]);
                                    topRecom.time_s.setText(times[2]);
                                }


                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onFinish() {
                            // Clearing the field first lets a later call to timeTickShow create a
                            // fresh timer.
                            countDownTimer = null;
                            if (topRecom != null) {
                                topRecom.everdaytimetick.setVisibility(View.GONE);
                                topRecom.everday_newnumber.setText(newNumber+"");
                                topRecom.updatedmore.setVisibility(View.VISIBLE);
                                // A plain thread sleeps two seconds and then posts message 2, so
                                // time24Show runs back on the handler's thread.
                                new Thread(){
                                    @Override
                                    public void run() {
                                        try {
                                            Thread.sleep(2000);
                                        } catch (InterruptedException e) {
                                            e.printStackTrace();
                                        }
                                        handler.sendEmptyMessage(2);
                                    }
                                }.start();
                            }
                        }
                    };
                    countDownTimer.start();
                }
            } else {
                // Also runs on binds after 10:00, so the block switch happens even when no timer
                // has finished during this session.
                topRecom.everdaytimetick.setVisibility(View.GONE);
                topRecom.updatedmore.setVisibility(View.VISIBLE);
                topRecom.everday_newnumber.setText(newNumber+"");
            }
        }
    }
    /**
     * Counts down to 23:59:59 today, with an empty onTick. Only the finish matters: it switches
     * back to the countdown block and then posts message 1. That message arrives about two seconds
     * after 23:59:59, and timeTickShow then recomputes its 10:00 target.
     */
    private void time24Show(){
        if(topRecom!=null) {
            Date dateStart2 = DateUtils.strToDateLong(DateUtils.getStringDateShort() + " 23:59:59");
            long countdown2 = dateStart2.getTime() - System.currentTimeMillis();
            // After 23:59:59 the difference is zero or negative, so nothing is scheduled.
            if(countdown2 > 0){
                if (countDownTimer2 == null) {
                    // Like countDownTimer, only one runs at a time. Later calls while it runs
                    // do nothing.
                    countDownTimer2 = new CountDownTimer(countdown2, 1000) {
                        @Override
                        public void onTick(long l) {

                        }

                        @Override
                        public void onFinish() {
                            // Cleared before the view updates, so the next call to time24Show can
                            // create a new timer.
                            countDownTimer2 = null;
                            if (topRecom != null) {
                                topRecom.everdaytimetick.setVisibility(View.VISIBLE);
                                topRecom.updatedmore.setVisibility(View.GONE);
                                new Thread(){
                                    @Override
                                    public void run() {
                                        try {
                                            Thread.sleep(2000);
                                        } catch (InterruptedException e) {
                                            e.printStackTrace();
                                        }
                                        handler.sendEmptyMessage(1);
                                    }
                                }.start();
                            }
                        }
                    };
                    countDownTimer2.start();
                }
            }
        }
    }

}
