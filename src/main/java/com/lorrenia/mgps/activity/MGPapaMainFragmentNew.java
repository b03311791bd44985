/*
 * Splits the home tab's loading between two kinds of thread. The @Background methods read the
 * cache, call the REST client and write the cache, and each passes its results to a @UiThread
 * method; only those touch views. afterViews starts four things: the loading screen, the cache
 * read (which then asks the network), the VIP offer and the floating ad. hasData, set once a feed
 * is shown, decides how a failure appears: the full failure screen before any feed, a toast after
 * one. The rows list holds the feed shown, and each download event scans it again.
 */
package com.lorrenia.mgps.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.github.snowdream.android.app.downloader.DownloadTask;
import com.lorrenia.android.app.common.utils.MyImageLoader;
import com.lorrenia.android.app.common.utils.NetWorkUtils;
import com.lorrenia.android.app.mgsim.R;
import com.lorrenia.mgps.Util.AccountUtil_;
import com.lorrenia.mgps.Util.CommonUtil;
import com.lorrenia.mgps.Util.DialogUtil_;
import com.lorrenia.mgps.Util.EventBusUtil;
import com.lorrenia.mgps.Util.IntentUtil;
import com.lorrenia.mgps.Util.StaticFinalNumberUtil;
import com.lorrenia.mgps.Util.ToastUtils;
import com.lorrenia.mgps.Util.UtilsMy;
import com.lorrenia.mgps.adapter.BannerImageAdapter2;
import com.lorrenia.mgps.adapter.MGpapaMainAdapter;
import com.lorrenia.mgps.adapter.MGpapaMainGalleryAdapter;
import com.lorrenia.mgps.business.RecomDatabeanBusiness;
import com.lorrenia.mgps.customview.IXListViewRefreshListener;
import com.lorrenia.mgps.customview.MyDialog;
import com.lorrenia.mgps.customview.XListView2;
import com.lorrenia.mgps.db.manager.RecomDatabeanTableManager;
import com.lorrenia.mgps.dto.AppBeanMain;
import com.lorrenia.mgps.dto.BannerBean;
import com.lorrenia.mgps.dto.BannerImage;
import com.lorrenia.mgps.dto.CommonRequestBean;
import com.lorrenia.mgps.dto.FastEntry;
import com.lorrenia.mgps.dto.MgpapaMainItemBean;
import com.lorrenia.mgps.dto.MustPlayData;
import com.lorrenia.mgps.dto.PAPAHomeBean;
import com.lorrenia.mgps.dto.RecomDataAllBean;
import com.lorrenia.mgps.dto.RecomDatabean;
import com.lorrenia.mgps.dto.RecomRequestArgs;
import com.lorrenia.mgps.dto.RequestPnAndPcAndUidArgs;
import com.lorrenia.mgps.dto.ResultMainBean;
import com.lorrenia.mgps.dto.ShareBean;
import com.lorrenia.mgps.dto.VipPopData;
import com.lorrenia.mgps.event.DownloadTaskEvent;
import com.lorrenia.mgps.pref.PrefDef_;
import com.lorrenia.mgps.ptr.PtrClassicFrameLayout;
import com.lorrenia.mgps.rpc.RpcClient;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.Receiver;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.res.StringRes;
import org.androidannotations.annotations.rest.RestService;
import org.androidannotations.annotations.sharedpreferences.Pref;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;

/**
 * The home tab: the feed (MGpapaMainAdapter) under the banner and the "will play" entry, with a
 * gallery at its foot. It shows the cached feed first (RecomDatabeanTable, one source a list),
 * then the server's (POST /home/topindex), which replaces the cache; a pull asks again, and so
 * does a change of the signed-in user. Views, clicks and threads are wired by
 * MGPapaMainFragmentNew_.
 */
@EFragment(R.layout.mgpapa_mainfragment_new_layout)
public class MGPapaMainFragmentNew extends Fragment {

    /**
     * The cache's source (RecomDatabeanTable.dataFrom) of each list, in the order of saveData;
     * the banners (StaticFinalNumberUtil.PAPAMAIN_topline) stand at BANNERS.
     */
    private static final int[] SOURCES = {StaticFinalNumberUtil.PAPAMAIN_guessYouLikes,
            StaticFinalNumberUtil.PAPAMAIN_toptip, StaticFinalNumberUtil.PAPAMAIN_gamerecommend_left,
            StaticFinalNumberUtil.PAPAMAIN_gamerecommend_right, StaticFinalNumberUtil.PAPAMAIN_gamerecommend_top,
            StaticFinalNumberUtil.PAPAMAIN_gameinterest_Top, StaticFinalNumberUtil.PAPAMAIN_gameinterest_Middle,
            StaticFinalNumberUtil.PAPAMAIN_gameinterest_Bottom, StaticFinalNumberUtil.PAPAMAIN_gameinterest_More,
            StaticFinalNumberUtil.PAPAMAIN_gamebroadcast_Top, StaticFinalNumberUtil.PAPAMAIN_gamebroadcast_Bottom,
            StaticFinalNumberUtil.PAPAMAIN_gamebroadcast_More, StaticFinalNumberUtil.PAPAMAIN_topline,
            StaticFinalNumberUtil.PAPAMAIN_gamebroadcast_Recently, StaticFinalNumberUtil.PAPAMAIN_gamebroadcast_HotSingleGame,
            StaticFinalNumberUtil.PAPAMAIN_gamebroadcast_hotSingleGameListTop,
            StaticFinalNumberUtil.PAPAMAIN_gamebroadcast_hotSingleGameListMore,
            StaticFinalNumberUtil.PAPAMAIN_gamebroadcast_gamebroadcastBottom2,
            StaticFinalNumberUtil.PAPAMAIN_gamebroadcast_HotOnlineGame,
            StaticFinalNumberUtil.PAPAMAIN_gamebroadcast_HotOnlineGameListTop,
            StaticFinalNumberUtil.PAPAMAIN_gamebroadcast_HotOnlineGameListMore};
    /**
     * SOURCES[12] is PAPAMAIN_topline. loadDBDate, saveData and the parameter order of
     * updateAllViews all follow SOURCES by index, so moving an entry means moving it in each of
     * them.
     */
    private static final int BANNERS = 12;

    /** The feed's row types (MGpapaMainAdapter). */
    private static final int TOPLINT = 0, LOCALFIGHT_RECOM = 1, ITEMTITLE = 2, RECENTLY = 3, INTERSTINGTOP = 4,
            INTERSTINGMIDLE = 5, BORADCASTOP = 6, BORADCASMIDLE = 7, GESSYOULIKETOP = 8, GESSYOULIKEITEM = 9,
            BORADCASBOTTOM = 10;

    @Pref
    PrefDef_ prefDef;
    /**
     * The toast text when a server call fails while a feed is shown (loadFailed).
     */
    @StringRes(R.string.connect_server_excption)
    String netConnectException;
    /**
     * The toast text when there is no network while a feed is shown (lodingDataFromNet).
     */
    @StringRes(R.string.net_excption)
    String netExcption;
    @RestService
    RpcClient recommendClient;

    @ViewById
    SimpleDraweeView ivFloatad;
    @ViewById
    TextView searchBack;
    @ViewById
    XListView2 listview;
    @ViewById
    ImageView imageLoading;
    /**
     * loding_layout, loding_faile and mPtrFrame are the three screens; showLoding,
     * showLodingFailed and showMain each leave exactly one of them visible.
     */
    @ViewById
    LinearLayout loding_layout;
    @ViewById
    ImageView movetoTop;
    @ViewById
    LinearLayout loding_faile;
    @ViewById
    TextView updateNotice;
    @ViewById
    PtrClassicFrameLayout mPtrFrame;

    /**
     * The host activity, taken in onCreate; null before that.
     */
    private Context context;
    /**
     * updateAllViews replaces this list as a whole; onEventMainThread scans it to find the games a
     * download belongs to.
     */
    private List<MgpapaMainItemBean> rows = new ArrayList<MgpapaMainItemBean>();
    private MGpapaMainAdapter adapter;
    private ViewPager homeBanner;
    private View willPlayLayout;
    private SimpleDraweeView willPlayImage;
    private TextView willPlayTitle;
    private Gallery homeGallery;
    private MGpapaMainGalleryAdapter galleryAdapter;
    /**
     * The last floating ad list; its first entry is shown, and a click opens it.
     */
    private List<RecomDatabean> floatads;
    /**
     * Made once and reused; showVipPopData rewrites its title and message each time.
     */
    private MyDialog vipDialog;
    /** Whether a feed is shown (from the cache or the server). */
    private volatile boolean hasData;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getActivity();
        // Download events arrive from here until onDestroy unregisters.
        EventBusUtil.getInstance().register(this);
    }

    @Override
    public void onDestroy() {
        EventBusUtil.getInstance().unregister(this);
        super.onDestroy();
    }

    @AfterViews
    void afterViews() {
        LayoutInflater inflater = LayoutInflater.from(context);
        // The header and footer are inflated against the list without being attached, so they get
        // layout params that fit it. The header holds the banner pager and the will-play entry,
        // the footer the gallery.
        View header = inflater.inflate(R.layout.mgpapa_main_header, listview, false);
        homeBanner = (ViewPager) header.findViewById(R.id.homeBanner);
        willPlayLayout = header.findViewById(R.id.willPlayLayout);
        willPlayImage = (SimpleDraweeView) header.findViewById(R.id.willPlayImage);
        willPlayTitle = (TextView) header.findViewById(R.id.willPlayTitle);
        listview.addHeaderView(header);
        View footer = inflater.inflate(R.layout.mgpapa_main_footer, listview, false);
        homeGallery = (Gallery) footer.findViewById(R.id.homeGallery);
        // Empty until updateAllViews hands it the interesting games' bottom list.
        galleryAdapter = new MGpapaMainGalleryAdapter(context, null);
        homeGallery.setAdapter(galleryAdapter);
        listview.addFooterView(footer);
        adapter = new MGpapaMainAdapter(context, this, rows);
        listview.setAdapter(adapter);
        listview.setPullRefreshEnable(new IXListViewRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull goes through the same network check as any other load, and
                // updateListFooter ends it.
                lodingDataFromNet();
            }
        });
        listview.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // the way back up is offered once the banner is scrolled away
                movetoTop.setVisibility(firstVisibleItem > 0 ? View.VISIBLE : View.GONE);
            }
        });
        // The loading screen goes up before the cache is read. getVipData and getHomeFloatad run
        // as background tasks of their own, apart from the feed.
        showLoding();
        loadDBDate();
        getVipData();
        getHomeFloatad();
    }

    /**
     * The feed as the cache has it, shown when it has any; then the server's.
     */
    @Background
    void loadDBDate() {
        RecomDatabeanTableManager manager = RecomDatabeanTableManager.getInstance();
        List<List<RecomDatabean>> lists = new ArrayList<List<RecomDatabean>>();
        boolean any = false;
        for (int i = 0; i < SOURCES.length; i++) {
            // The banner slot stays null here because banners are a different type, read below.
            // Keeping the slot makes each list's index equal to its index in SOURCES.
            List<RecomDatabean> list = i == BANNERS ? null : manager.findByDataFrom(SOURCES[i], RecomDatabean.class);
            // any turns true once one list has entries; a null list counts as empty.
            any |= list != null && !list.isEmpty();
            lists.add(list);
        }
        List<BannerBean> banners = manager.findByDataFrom(SOURCES[BANNERS], BannerBean.class);
        if (any || !banners.isEmpty()) {
            // index 12 is skipped: banners takes the place lists.get(12) would have, which matches
            // the parameter order of updateAllViews. The call is posted to the UI thread.
            updateAllViews(true, lists.get(0), lists.get(1), lists.get(2), lists.get(3), lists.get(4), lists.get(5),
                    lists.get(6), lists.get(7), lists.get(8), lists.get(9), lists.get(10), lists.get(11), banners,
                    lists.get(13), lists.get(14), lists.get(15), lists.get(16), lists.get(17), lists.get(18),
                    lists.get(19), lists.get(20));
        }
        // The server is asked whether or not the cache showed anything; a cached feed just stays
        // visible meanwhile.
        lodingDataFromNet();
    }

    /**
     * Asks the server for the feed, unless there is no network: then the failure shows (over the
     * feed shown, a toast).
     */
    @UiThread
    void lodingDataFromNet() {
        // Worked: no network and no feed yet gives the failure screen; no network over a shown
        // feed gives the netExcption toast and keeps the feed.
        if (!NetWorkUtils.isNetworkConnected(context)) {
            if (hasData) {
                netWorkException();
            } else {
                showLodingFailed();
            }
            // Ends any pull that led here, even though no request goes out.
            updateListFooter();
            return;
        }
        if (hasData) {
            // Over a shown feed the loading appears in the list header instead of on the full
            // loading screen.
            listview.showHeaderLoading();
        }
        lodeBannerDate();
    }

    /**
     * The server's feed with its banners (POST /home/topindex), shown and saved, and the "will
     * play" entry (POST /home/willplay).
     */
    @Background
    void lodeBannerDate() {
        // One request serves both the home call and the will-play call.
        CommonRequestBean<RecomRequestArgs> request = homeRequest();
        try {
            ResultMainBean<List<PAPAHomeBean>> result = recommendClient.getPAPAHomeBean(request);
            // Success needs flag 1 and at least one PAPAHomeBean, and only the first one is used.
            if (result == null || result.getFlag() != 1 || result.getMessages() == null
                    || result.getMessages().getData() == null || result.getMessages().getData().isEmpty()) {
                loadFailed();
                return;
            }
            PAPAHomeBean home = result.getMessages().getData().get(0);
            // The feed is shown on the UI thread and saved in a separate background task, so
            // writing the cache does not delay the screen.
            updateAllViews(false, home.getGuessyoulike(), home.getToptip(), home.getGamerecommend_left(),
                    home.getGamerecommend_right(), home.getGamerecommend_top(), home.getGameinterest_top(),
                    home.getGameinterest_middle(), home.getGameinterest_bottom(), home.getGameinterest_more(),
                    home.getGamebroadcast_top(), home.getGamebroadcast_bottom(), home.getGamebroadcast_more(),
                    home.getBanner(), home.getRecently(), home.getHotsinglegame(), home.getHotsinglegame_listtop(),
                    home.getHotsinglegame_listmore(), home.getGamebroadcast_bottom2(), home.getHotonlinegame(),
                    home.getHotonlinegame_listtop(), home.getHotonlinegame_listmore());
            saveData(home.getGuessyoulike(), home.getToptip(), home.getGamerecommend_left(),
                    home.getGamerecommend_right(), home.getGamerecommend_top(), home.getGameinterest_top(),
                    home.getGameinterest_middle(), home.getGameinterest_bottom(), home.getGameinterest_more(),
                    home.getGamebroadcast_top(), home.getGamebroadcast_bottom(), home.getGamebroadcast_more(),
                    home.getBanner(), home.getRecently(), home.getHotsinglegame(), home.getHotsinglegame_listtop(),
                    home.getHotsinglegame_listmore(), home.getGamebroadcast_bottom2(), home.getHotonlinegame(),
                    home.getHotonlinegame_listtop(), home.getHotonlinegame_listmore());
            // Asked only after the feed succeeds. A failed or empty answer leaves the will-play
            // entry as it was.
            ResultMainBean<MustPlayData> willPlay = recommendClient.getMustPlay(request);
            if (willPlay != null && willPlay.getFlag() == 1 && willPlay.getMessages() != null
                    && willPlay.getMessages().getData() != null) {
                setWillPlayAd(willPlay.getMessages().getData().getFastentry());
            }
        } catch (Exception e) {
            e.printStackTrace();
            loadFailed();
        } finally {
            // Runs on every path, the early return after loadFailed included, so a pull always
            // stops.
            updateListFooter();
        }
    }

    /**
     * Called on a background thread; both branches post to the UI thread.
     */
    private void loadFailed() {
        if (hasData) {
            serverConnectionException();
        } else {
            showLodingFailed();
        }
    }

    private CommonRequestBean<RecomRequestArgs> homeRequest() {
        RecomRequestArgs args = new RecomRequestArgs();
        // parseInt throws NumberFormatException when the account's uid is not a decimal int.
        args.setUid(Integer.parseInt(AccountUtil_.getInstance_(context).getUid()));
        CommonRequestBean<RecomRequestArgs> request = new CommonRequestBean<RecomRequestArgs>();
        request.setArgs(args);
        return request;
    }

    /**
     * Builds the feed's rows from the lists: top tip, recommendations, recently updated games,
     * interesting games, hot single-player and online games (each a title, a picture and game
     * rows), the broadcast and guess-you-like in pairs; the banners, the gallery (the interesting
     * games' bottom list) and the count of new games go with them.
     */
    @UiThread
    void updateAllViews(boolean isFromDatabase, List<RecomDatabean> guessYouLikes, List<RecomDatabean> toptip,
                        List<RecomDatabean> gamerecommend_left, List<RecomDatabean> gamerecommend_right,
                        List<RecomDatabean> gamerecommend_top, List<RecomDatabean> gameinterest_top,
                        List<RecomDatabean> gameinterest_middle, List<RecomDatabean> gameinterest_bottom,
                        List<RecomDatabean> gameinterest_more, List<RecomDatabean> gamebroadcast_top,
                        List<RecomDatabean> gamebroadcast_bottom, List<RecomDatabean> gamebroadcast_more,
                        List<BannerBean> bannerBeans, List<RecomDatabean> recentlysN, List<RecomDatabean> hotSingleGame,
                        List<RecomDatabean> hotSingleGameListTop, List<RecomDatabean> hotSingleGameListMore,
                        List<RecomDatabean> gamebroadcastBottom2, List<RecomDatabean> hotOnlineGame,
                        List<RecomDatabean> hotOnlineGameListTop, List<RecomDatabean> hotOnlineGameListMore) {
        // Until afterViews builds the adapter there are no views to fill.
        if (adapter == null) {
            return;
        }
        List<MgpapaMainItemBean> items = new ArrayList<MgpapaMainItemBean>();
        // addRow drops this row when the tip list is empty.
        addRow(items, TOPLINT, 0, 0, business(toptip), null, null);
        List<RecomDatabeanBusiness> left = business(gamerecommend_left);
        List<RecomDatabeanBusiness> top = business(gamerecommend_top);
        List<RecomDatabeanBusiness> right = business(gamerecommend_right);
        // One recommendation row holds all three lists and is added when any of them has entries.
        // business never returns null, so the adapter sees empty lists, never null ones.
        if (!left.isEmpty() || !top.isEmpty() || !right.isEmpty()) {
            MgpapaMainItemBean recommend = new MgpapaMainItemBean(LOCALFIGHT_RECOM, 0, 0);
            recommend.setRecomDatabeans(left);
            recommend.setRecomDatabeans2(top);
            recommend.setRecomDatabeans3(right);
            items.add(recommend);
        }
        List<RecomDatabeanBusiness> recently = business(recentlysN);
        if (!recently.isEmpty()) {
            // A title with moreType 0, then one game row for each entry.
            addRow(items, ITEMTITLE, 0, 0, recently, null, null);
            addGames(items, recently, 0);
        }
        List<RecomDatabeanBusiness> interestMore = business(gameinterest_more);
        List<RecomDatabeanBusiness> interestTop = business(gameinterest_top);
        List<RecomDatabeanBusiness> interestMiddle = business(gameinterest_middle);
        if (!interestMore.isEmpty() || !interestTop.isEmpty() || !interestMiddle.isEmpty()) {
            // Interesting games: a title with moreType 1 and the "more" list in both slots, then
            // the picture row and the middle row, each dropped when empty.
            addRow(items, ITEMTITLE, 1, 0, interestMore, interestMore, null);
            addRow(items, INTERSTINGTOP, 0, 0, interestTop, null, null);
            addRow(items, INTERSTINGMIDLE, 0, 0, interestMiddle, null, null);
        }
        // Single-player games use title moreType 3 and game section 1; online games use 4 and 2.
        addSection(items, 3, 1, business(hotSingleGameListMore), business(hotSingleGameListTop), business(hotSingleGame));
        addSection(items, 4, 2, business(hotOnlineGameListMore), business(hotOnlineGameListTop), business(hotOnlineGame));
        List<RecomDatabeanBusiness> broadcastTop = business(gamebroadcast_top);
        List<RecomDatabeanBusiness> broadcastMiddle = business(gamebroadcast_bottom);
        List<RecomDatabeanBusiness> broadcastBottom = business(gamebroadcastBottom2);
        // Worked: a top list of 1, an empty middle and a bottom of 2 add nothing. A top list of 2
        // alone adds the title (moreType 2) and the top row.
        if (broadcastTop.size() > 1 || !broadcastMiddle.isEmpty() || broadcastBottom.size() > 2) {
            addRow(items, ITEMTITLE, 2, 0, business(gamebroadcast_more), null, null);
            if (broadcastTop.size() > 1) {
                addRow(items, BORADCASTOP, 0, 0, broadcastTop, null, null);
            }
            for (int i = 0; i < broadcastMiddle.size(); i++) {
                // One row per middle entry, with moreType set to its position; each row holds a
                // one-entry view of the list.
                addRow(items, BORADCASMIDLE, i, 0, broadcastMiddle.subList(i, i + 1), null, null);
            }
            if (broadcastBottom.size() > 2) {
                addRow(items, BORADCASBOTTOM, 0, 0, broadcastBottom, null, null);
            }
        }
        List<RecomDatabeanBusiness> guess = business(guessYouLikes);
        if (!guess.isEmpty()) {
            items.add(new MgpapaMainItemBean(GESSYOULIKETOP, 0, 0));
            // Worked: 5 entries give rows with moreType 1, 3 and 5, holding entries 0 and 1, 2 and
            // 3, and 4 with no right one.
            for (int i = 0; i < guess.size(); i += 2) {
                // slots i and i + 1: the adapter takes moreType - 1 for the left one
                MgpapaMainItemBean pair = new MgpapaMainItemBean(GESSYOULIKEITEM, i + 1, 0);
                pair.setRecomDatabeanLeft(guess.get(i));
                pair.setRecomDatabeanRight(i + 1 < guess.size() ? guess.get(i + 1) : null);
                items.add(pair);
            }
        }
        // rows now matches what the adapter was given, so download events find the entries on
        // screen.
        rows = items;
        // The number of recently updated games, zero when there are none.
        adapter.newNumber = recently.size();
        adapter.setData(items);
        updateBanner(bannerBeans);
        // The gallery takes the raw list, not wrapped by business.
        galleryAdapter.setData(gameinterest_bottom);
        // From now on, failures show as toasts instead of the failure screen.
        hasData = true;
        showMain();
        if (!isFromDatabase) {
            // The notice counts rows, titles included; 14 rows, for example, give the notice with
            // 14. Only a server feed shows it, and goneNotice hides it 2 seconds later.
            updateNotice.setText(getString(R.string.home_update_notice, items.size()));
            updateNotice.setVisibility(View.VISIBLE);
            goneNotice();
        }
        // Ends a pull and shows the gallery if it now has pictures.
        updateListFooter();
    }

    private static List<RecomDatabeanBusiness> business(List<? extends RecomDatabean> beans) {
        List<RecomDatabeanBusiness> entries = new ArrayList<RecomDatabeanBusiness>();
        // A null list gives an empty one, so callers need no null checks.
        if (beans != null) {
            for (RecomDatabean bean : beans) {
                entries.add(new RecomDatabeanBusiness(bean));
            }
        }
        return entries;
    }

    private static void addRow(List<MgpapaMainItemBean> items, int showtype, int moreType, int moreType2,
                               List<RecomDatabeanBusiness> entries, List<RecomDatabeanBusiness> entries2,
                               RecomDatabeanBusiness left) {
        // An empty non-null list drops the row unless the row is a title. null passes, which is
        // how game rows get in (entries null, the game in left). For example, an empty picture
        // list adds nothing, while an empty "more" list still adds its title.
        if (entries != null && entries.isEmpty() && showtype != ITEMTITLE) {
            return;
        }
        MgpapaMainItemBean row = new MgpapaMainItemBean(showtype, moreType, moreType2);
        row.setRecomDatabeans(entries);
        row.setRecomDatabeans2(entries2);
        row.setRecomDatabeanLeft(left);
        items.add(row);
    }

    /** One game row per entry; section 0 recently updated, 1 single-player, 2 online games. */
    private static void addGames(List<MgpapaMainItemBean> items, List<RecomDatabeanBusiness> games, int section) {
        for (int i = 0; i < games.size(); i++) {
            // moreType is the game's position and moreType2 its section.
            addRow(items, RECENTLY, i, section, null, null, games.get(i));
        }
    }

    /** A hot games section: its title (moreType 3 or 4) with "more", its picture and its games. */
    private static void addSection(List<MgpapaMainItemBean> items, int titleType, int section,
                                   List<RecomDatabeanBusiness> more, List<RecomDatabeanBusiness> picture,
                                   List<RecomDatabeanBusiness> games) {
        // Adds nothing when all three lists are empty. Otherwise the title always goes in, and the
        // picture row only when it has entries.
        if (more.isEmpty() && picture.isEmpty() && games.isEmpty()) {
            return;
        }
        addRow(items, ITEMTITLE, titleType, 0, more, more, null);
        addRow(items, INTERSTINGTOP, section, 0, picture, null, null);
        addGames(items, games, section);
    }

    /**
     * Replaces the cached feed (one source a list, the banners through saveBannerToDB).
     */
    @Background
    void saveData(List<RecomDatabean> guessYouLikes, List<RecomDatabean> topTip, List<RecomDatabean> gamerecommendLeft,
                  List<RecomDatabean> gamerecommendRight, List<RecomDatabean> gamerecommendTop,
                  List<RecomDatabean> gameinterestTop, List<RecomDatabean> gameinterestMiddle,
                  List<RecomDatabean> gameinterestBottom, List<RecomDatabean> gameinterestMore,
                  List<RecomDatabean> gamebroadcastTop, List<RecomDatabean> gamebroadcastBottom,
                  List<RecomDatabean> gamebroadcastMore, List<BannerBean> banners, List<RecomDatabean> recentlysN,
                  List<RecomDatabean> hotSingleGame, List<RecomDatabean> hotSingleGameListTop,
                  List<RecomDatabean> hotSingleGameListMore, List<RecomDatabean> gamebroadcastBottom2,
                  List<RecomDatabean> hotOnlineGame, List<RecomDatabean> hotOnlineGameListTop,
                  List<RecomDatabean> hotOnlineGameListMore) {
        // The same order as SOURCES, with the banners at index 12.
        List<?>[] lists = {guessYouLikes, topTip, gamerecommendLeft, gamerecommendRight, gamerecommendTop,
                gameinterestTop, gameinterestMiddle, gameinterestBottom, gameinterestMore, gamebroadcastTop,
                gamebroadcastBottom, gamebroadcastMore, banners, recentlysN, hotSingleGame, hotSingleGameListTop,
                hotSingleGameListMore, gamebroadcastBottom2, hotOnlineGame, hotOnlineGameListTop, hotOnlineGameListMore};
        for (int i = 0; i < SOURCES.length; i++) {
            if (i != BANNERS) {
                // Every slot except 12 is declared List<RecomDatabean>, so the cast holds for each
                // list saved here.
                @SuppressWarnings("unchecked")
                List<RecomDatabean> list = (List<RecomDatabean>) lists[i];
                // Each list is saved under its own source.
                RecomDatabeanTableManager.getInstance().saveByDataFrom(SOURCES[i], list);
            }
        }
        // The banners go last, through a background task of their own, since their type differs.
        saveBannerToDB(banners);
    }

    @Background
    void saveBannerToDB(List<BannerBean> bannerBeanListB) {
        // The same table as the feed, under PAPAMAIN_topline, where loadDBDate reads the banners
        // back as BannerBean.
        RecomDatabeanTableManager.getInstance().saveByDataFrom(SOURCES[BANNERS], bannerBeanListB);
    }

    /**
     * The banner's pictures, each opening where it leads.
     */
    @UiThread
    void updateBanner(List<BannerBean> bannerBeanListB) {
        ArrayList<BannerImage> images = new ArrayList<BannerImage>();
        // A null list gives no pages, and the pager is hidden.
        if (bannerBeanListB != null) {
            for (final BannerBean banner : bannerBeanListB) {
                SimpleDraweeView view = new SimpleDraweeView(context);
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Opens this banner's first sub entry; nothing happens when it has none.
                        open(banner.getSub());
                    }
                });
                // A banner without main still gets a page, with a null picture address.
                images.add(new BannerImage(view, banner.getMain() == null ? null : banner.getMain().getPic_remote()));
            }
        }
        // a new adapter: the pager drops the old pages only when its adapter changes
        homeBanner.setAdapter(new BannerImageAdapter2(context, images));
        // The pager is hidden when there are no pages.
        homeBanner.setVisibility(images.isEmpty() ? View.GONE : View.VISIBLE);
    }

    private void open(List<AppBeanMain> sub) {
        if (sub != null && !sub.isEmpty()) {
            // Only the first sub entry counts; its IntentDataBean decides which screen opens.
            IntentUtil.getInstance().intentActivity(context, sub.get(0).getIntentDataBean());
        }
    }

    @UiThread
    void setWillPlayAd(FastEntry lists) {
        // No entry, or no main picture, hides the will-play entry.
        if (lists == null || lists.getMain() == null) {
            willPlayLayout.setVisibility(View.GONE);
            return;
        }
        final FastEntry entry = lists;
        // Shows the entry's picture and title; a click opens its first sub entry.
        MyImageLoader.load(willPlayImage, R.drawable.main_normal_icon, entry.getMain().getPic_remote());
        willPlayTitle.setText(entry.getMain().getTitle());
        willPlayLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                open(entry.getSub());
            }
        });
        willPlayLayout.setVisibility(View.VISIBLE);
    }

    /**
     * The VIP offer for the signed-in user (POST /app/vip_message).
     */
    @Background
    void getVipData() {
        RequestPnAndPcAndUidArgs args = new RequestPnAndPcAndUidArgs();
        args.setPn(1);
        args.setPc(1);
        // The same uid parse as homeRequest.
        args.setUid(Integer.parseInt(AccountUtil_.getInstance_(context).getUid()));
        CommonRequestBean<RequestPnAndPcAndUidArgs> request = new CommonRequestBean<RequestPnAndPcAndUidArgs>();
        request.setArgs(args);
        try {
            ResultMainBean<List<VipPopData>> result = recommendClient.getVipMessage(request);
            // Success needs flag 1 and a non-empty list. Every other outcome, exceptions included,
            // falls through to vipDataNull.
            if (result != null && result.getFlag() == 1 && result.getMessages() != null
                    && result.getMessages().getData() != null && !result.getMessages().getData().isEmpty()) {
                showVipPopData(result.getMessages().getData());
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        vipDataNull();
    }

    @UiThread
    void showVipPopData(List<VipPopData> vipPopDatas) {
        // Skipped when the fragment has left its activity or the activity is finishing, since the
        // dialog needs a live window.
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        // Only the first offer is shown.
        VipPopData data = vipPopDatas.get(0);
        // Made on first use; later calls reuse it and rewrite its texts.
        if (vipDialog == null) {
            vipDialog = DialogUtil_.getInstance_(context).showVipDialog(context);
        }
        ((TextView) vipDialog.findViewById(R.id.dialog_util_title)).setText(data.getTitle());
        ((TextView) vipDialog.findViewById(R.id.dialog_util_message)).setText(data.getContent());
        vipDialog.show();
    }

    /** No offer for this user: an offer shown to the one before goes. */
    @UiThread
    void vipDataNull() {
        // Worked: the user changes, the new user has no offer, and a dialog still showing for the
        // old user is dismissed.
        if (vipDialog != null && vipDialog.isShowing()) {
            vipDialog.dismiss();
        }
    }

    /**
     * The floating ad (POST /home/floatad).
     */
    @Background
    void getHomeFloatad() {
        try {
            RecomDataAllBean result = recommendClient.getHomeFloatadData(homeRequest());
            // A failed call or an exception leaves the ad as it was; a success with no data hides
            // it through showFloatad.
            if (result != null && result.getFlag() == 1 && result.getMessages() != null) {
                showFloatad(result.getMessages().getData());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @UiThread
    void showFloatad(List<RecomDatabean> fightDataBeans) {
        // Kept for the click handler even when empty.
        floatads = fightDataBeans;
        // Hidden when there is no entry or the first entry has no main picture.
        if (floatads == null || floatads.isEmpty() || floatads.get(0).getMain() == null) {
            ivFloatad.setVisibility(View.GONE);
            return;
        }
        MyImageLoader.load(ivFloatad, R.drawable.main_normal_icon, floatads.get(0).getMain().getPic_remote());
        showHomeFloatad();
    }

    @UiThread
    void showHomeFloatad() {
        ivFloatad.setVisibility(View.VISIBLE);
    }

    @Click
    void ivFloatad() {
        // Opens the first ad's sub entry.
        if (floatads != null && !floatads.isEmpty()) {
            open(floatads.get(0).getSub());
        }
    }

    @Click
    void movetoTop() {
        // Jumps to the first row. The scroll listener shows the button again once the first
        // visible row is past 0.
        listview.setSelection(0);
        movetoTop.setVisibility(View.GONE);
    }

    @Click
    void share() {
        ShareBean shareBean = new ShareBean();
        shareBean.setTitle(getString(R.string.home_share_title));
        shareBean.setText(getString(R.string.home_share_text));
        // One address serves all five share targets.
        String url = getString(R.string.home_share_url);
        shareBean.setQqUrl(url);
        shareBean.setqZoneShareUrl(url);
        shareBean.setWechatFriendUrl(url);
        shareBean.setWechatShareUrl(url);
        shareBean.setWeiboShareUrl(url);
        CommonUtil.shareUtil(context, shareBean);
    }

    @Click
    void searchBack() {
        IntentUtil.getInstance().goSearchHintActivity(context);
    }

    @Click
    void setNetwork() {
        UtilsMy.setNetWorlk(context);
    }

    @Click
    void relodingimag() {
        // Retry from the failure screen: the loading screen first, then the same network path.
        showLoding();
        lodingDataFromNet();
    }

    /**
     * Another user signed in or out: the feed and the VIP offer are asked again for the new one.
     */
    @Receiver(actions = "com.lorrenia.android.app.mgsim.broadcast.account_status_uidchange")
    void AccountChange() {
        // The new uid goes into the new requests, because homeRequest and getVipData read it on
        // each call.
        lodingDataFromNet();
        getVipData();
    }

    /**
     * A game of the feed whose download changes shows its new state.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(DownloadTaskEvent downloadTaskEvent) {
        DownloadTask task = downloadTaskEvent.getDownloadTask();
        // Without a task or its game id there is nothing to match.
        if (task == null || task.getCrc_link_type_val() == null) {
            return;
        }
        boolean shown = false;
        for (MgpapaMainItemBean row : rows) {
            // The single | makes both follow calls run; with ||, a match on the left would leave
            // the right entry's task unset.
            shown |= follow(task, row.getRecomDatabeanLeft()) | follow(task, row.getRecomDatabeanRight());
            if (row.getRecomDatabeans() != null) {
                for (RecomDatabeanBusiness entry : row.getRecomDatabeans()) {
                    shown |= follow(task, entry);
                }
            }
        }
        // One refresh covers any number of matches.
        if (shown) {
            notifyDataSetChanged();
        }
    }

    private static boolean follow(DownloadTask task, RecomDatabeanBusiness entry) {
        // Matches the task's crc_link_type_val against the entry's game id and stores the task in
        // the entry on a match.
        if (entry != null && task.getCrc_link_type_val().equals(entry.getGameId())) {
            entry.setDownloadTask(task);
            return true;
        }
        return false;
    }

    /**
     * Shows the feed and hides the loading and failure screens.
     */
    @UiThread
    void showMain() {
        mPtrFrame.setVisibility(View.VISIBLE);
        loding_layout.setVisibility(View.GONE);
        loding_faile.setVisibility(View.GONE);
    }

    @UiThread
    void showLoding() {
        loding_layout.setVisibility(View.VISIBLE);
        loding_faile.setVisibility(View.GONE);
        mPtrFrame.setVisibility(View.GONE);
    }

    @UiThread
    void showLodingFailed() {
        loding_faile.setVisibility(View.VISIBLE);
        loding_layout.setVisibility(View.GONE);
        mPtrFrame.setVisibility(View.GONE);
    }

    @UiThread
    void netWorkException() {
        showMessage(netExcption);
    }

    @UiThread
    void serverConnectionException() {
        showMessage(netConnectException);
    }

    @UiThread
    void showMessage(String message) {
        ToastUtils.getInstance(context).showToastSystem(message);
    }

    @UiThread
    void notifyDataSetChanged() {
        // Redraws the rows after download tasks have been set on their entries.
        adapter.notifyDataSetChanged();
    }

    /**
     * Ends the list's refresh and shows the gallery at its foot when it has pictures.
     */
    @UiThread
    void updateListFooter() {
        // Ends a pull's animation; the gallery shows only when it has at least one picture.
        listview.stopRefresh();
        homeGallery.setVisibility(galleryAdapter.getCount() > 0 ? View.VISIBLE : View.GONE);
    }

    /**
     * updateAllViews posts this call, which hides the update notice 2000 ms later.
     */
    @UiThread(delay = 2000)
    void goneNotice() {
        updateNotice.setVisibility(View.GONE);
    }
}
