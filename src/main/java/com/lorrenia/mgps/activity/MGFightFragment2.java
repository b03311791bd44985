/*
 * Runs a list page whose rows come from game entries cached in two local tables and refreshed by a
 * server call, with each game's download state laid over them. After the views are injected, it
 * indexes the stored download tasks by crc_link_type_val, wires up the adapter and
 * pull-to-refresh, then reads the cached rows on a worker thread, shows them and asks the server
 * for a fresh index. A server result wipes and rewrites both tables, reads them back, sorts the
 * rows into seven per-type lists and gives them, with the task map, to the LoadWarCenterBean the
 * adapter reads. Download events reach the main thread through the event bus and update the shared
 * task map, then either the whole list or only the progress views now visible.
 */
package com.lorrenia.mgps.activity;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.AbsListView;
import android.widget.RelativeLayout;

import com.github.snowdream.android.app.downloader.DownloadTask;
import com.j256.ormlite.dao.ForeignCollection;
import com.lorrenia.android.app.common.db.manager.DownloadTaskManager;
import com.lorrenia.android.app.common.servcie.DownloadFactory;
import com.lorrenia.android.app.common.utils.NetWorkUtils;
import com.lorrenia.android.app.mgsim.R;
import com.lorrenia.mgps.Util.AccountUtil_;
import com.lorrenia.mgps.Util.Dip2SpUtil;
import com.lorrenia.mgps.Util.EventBusUtil;
import com.lorrenia.mgps.Util.RequestBeanUtil;
import com.lorrenia.mgps.Util.ToastUtils;
import com.lorrenia.mgps.Util.UtilsMy;
import com.lorrenia.mgps.adapter.FightAdapter;
import com.lorrenia.mgps.basefragment.BaseLoadingFragment;
import com.lorrenia.mgps.customview.IXListViewRefreshListener;
import com.lorrenia.mgps.customview.XListView2;
import com.lorrenia.mgps.db.manager.FightMainTableManager;
import com.lorrenia.mgps.db.manager.WarMatchAndLocalTableManager;
import com.lorrenia.mgps.db.tables.DownloadUrlTable;
import com.lorrenia.mgps.db.tables.FightMainTable;
import com.lorrenia.mgps.db.tables.WarMatchAndLocalTable;
import com.lorrenia.mgps.dto.CommonRequestBean;
import com.lorrenia.mgps.dto.DownloadUrlBean;
import com.lorrenia.mgps.dto.FightDataBean;
import com.lorrenia.mgps.dto.FightMainDataBean;
import com.lorrenia.mgps.dto.FightSubDataBean;
import com.lorrenia.mgps.dto.LoadWarCenterBean;
import com.lorrenia.mgps.dto.RequestWarIndexArgs;
import com.lorrenia.mgps.dto.WarIndexDataBean;
import com.lorrenia.mgps.dto.WarIndexResultMainBean;
import com.lorrenia.mgps.event.DownloadTaskEvent;
import com.lorrenia.mgps.helper.MGFightUtils;
import com.lorrenia.mgps.rpc.RpcClient;
import com.papa.sim.statistic.StatFactory;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.rest.RestService;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@EFragment(R.layout.mg_fight_layout)
public class MGFightFragment2 extends BaseLoadingFragment implements AbsListView.OnScrollListener {

    /**
     * getClass() returns the runtime class, so for the generated subclass the tag reads
     * "MGFightFragment2_" rather than this class's name.
     */
    private String TAG = getClass().getSimpleName();

    private FightAdapter fightAdapter;

    /**
     * Stamped by showWarData each time a server result arrives. It starts at 0, so the first time
     * the fragment is shown the two-hour check in onHiddenChanged always passes.
     */
    private long refreshTime;

    /**
     * One task per game, keyed by crc_link_type_val. Worker threads write it (getWarDataBean from
     * initTopUi and showWarData) and main-thread event handlers and the adapter read and write it,
     * hence the concurrent map. ConcurrentHashMap throws NullPointerException on a null key or
     * value.
     */
    private Map<String, DownloadTask> downloadTasksMap = new ConcurrentHashMap<>();

    /**
     * Filled from the task table in afterViews; receiveStart and receiveSuccess append tasks for
     * keys the map did not yet hold. receiveSuccess and receiveError copy status fields into its
     * matching entries.
     */
    private List<DownloadTask> downloadTasks;
    private Context context;

    /**
     * Holds the main-table rows, which saveWarDate writes only for warType 0 entries.
     */
    private List<FightMainTable> fightMainTables = new ArrayList<FightMainTable>();

    /**
     * The seven lists hold the game rows by warType, 0 to 6, in the same order as the saveWarDate
     * calls. showMainUi hands them to loadWarCenterBean on the UI thread, so a server refresh
     * fills new lists off that thread and leaves the shown ones alone until then.
     */
    private List<WarMatchAndLocalTable> waradInfoDataBeans = new ArrayList<WarMatchAndLocalTable>();
    private List<WarMatchAndLocalTable> hotGameInfoDataBeans = new ArrayList<WarMatchAndLocalTable>();
    private List<WarMatchAndLocalTable> pkGameInfoDataBeans = new ArrayList<WarMatchAndLocalTable>();
    private List<WarMatchAndLocalTable> pkPassInfoDataBeans = new ArrayList<WarMatchAndLocalTable>();
    private List<WarMatchAndLocalTable> pkMatchingInfoDataBeans = new ArrayList<WarMatchAndLocalTable>();
    private List<WarMatchAndLocalTable> pkLocalInfoDataBeans = new ArrayList<WarMatchAndLocalTable>();
    private List<WarMatchAndLocalTable> pkRoomInfoDataBeans = new ArrayList<WarMatchAndLocalTable>();

    /**
     * The single bean shared with the adapter; showMainUi and receiveStart refill it through
     * setters and hand it to the adapter again.
     */
    private LoadWarCenterBean loadWarCenterBean;


    /**
     * Latest reads of the two tables, written by initTopUi and showWarData; showLoadingFailed uses
     * them to tell whether any cached content exists.
     */
    private  List<WarMatchAndLocalTable> warMatchAndLocalTables;
    private List<FightMainTable> fightMainTableList;
    /**
     * Set only inside loadWarIndex once the network check passes; pull-to-refresh skips a new
     * request while it is true.
     */
    private boolean isRequesting=false;
@ViewById
RelativeLayout top_lay;
    @Override
    protected int getLoadingMarginTop() {
        // Converts 48 dp into pixels for the activity's screen density before the base fragment
        // places its loading layout.
        return Dip2SpUtil.dip2px(getActivity(), 48);
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.mg_fight_layout;
    }

    @Override
    protected int getLoadingLayoutResID() {
        return R.id.container;
    }


    /**
     * Runs after injection, so top_lay and fightListView are non-null here. The task map is filled
     * before loadData, so getWarDataBean can merge cached rows into existing tasks. The adapter
     * and bean are also set first, because showMainUi uses both.
     */
    @AfterViews
    void afterViews() {
        top_lay.setVisibility(View.VISIBLE);
        context=getActivity();
        // Paired with the unregister in onDestroy; DownloadTaskEvent posts arrive in
        // onEventMainThread.
        EventBusUtil.getInstance().register(this);
        StatFactory.getInstance(context).sendVisitBattlePage(AccountUtil_.getInstance_(getActivity()).getUid());
        downloadTasks = DownloadTaskManager.getInstance().findAll();
        // findAll may return null or an empty list; either way the map starts empty and
        // getWarDataBean creates tasks for every cached game.
        if (downloadTasks != null && downloadTasks.size() > 0) {
            for (DownloadTask d : downloadTasks) {
                downloadTasksMap.put(d.getCrc_link_type_val(), d);
            }
        }

        loadWarCenterBean = new LoadWarCenterBean();

        fightAdapter = new FightAdapter(this);

        fightListView.setAdapter(fightAdapter);
        fightAdapter.setLoadWarCenterBean(loadWarCenterBean);
        fightListView.setOnScrollListener(this);
        // A pull goes straight to the server. Cached rows stay on screen until showMainUi replaces
        // them, and the spinner is stopped by showMainUi or by showLoadingFailed.
        fightListView.setPullRefreshEnable(new IXListViewRefreshListener() {
            @Override
            public void onRefresh() {
                if (!isRequesting)
                    loadWarIndex();
            }
        });
        loadData();
    }

    /**
     * Cache first, then network. If either table has rows, it rebuilds the shown lists from them
     * and posts showMainUi. It then queues loadWarIndex whether or not anything was cached.
     */
    @Background
    void initTopUi() {
        warMatchAndLocalTables = WarMatchAndLocalTableManager.getInstance().findAll();
        fightMainTableList = FightMainTableManager.getInstance().findAll();

        // && binds tighter than ||, so this reads "war rows exist, or main rows exist".
        if (warMatchAndLocalTables != null && warMatchAndLocalTables.size() > 0 || fightMainTableList != null && fightMainTableList.size() > 0) {
            // When the main table is empty, fightMainTables keeps whatever it held before.
            if (fightMainTableList != null && fightMainTableList.size() > 0) {
                fightMainTables.clear();
                fightMainTables.addAll(fightMainTableList);
            }


            if (warMatchAndLocalTables != null && warMatchAndLocalTables.size() > 0) {
                waradInfoDataBeans.clear();
                hotGameInfoDataBeans.clear();
                pkGameInfoDataBeans.clear();
                pkPassInfoDataBeans.clear();
                pkMatchingInfoDataBeans.clear();
                pkLocalInfoDataBeans.clear();
                pkRoomInfoDataBeans.clear();
                // A row whose warType is outside 0 to 6 matches no case, so it lands in no list
                // and getWarDataBean never sees it, meaning no task is made for it.
                for (int i = 0; i < warMatchAndLocalTables.size(); i++) {
                    WarMatchAndLocalTable warMatchAndLocalTable = warMatchAndLocalTables.get(i);
                    switch (warMatchAndLocalTable.getWarType()){
                        case 0:
                            waradInfoDataBeans.add(getWarDataBean(warMatchAndLocalTable));
                            break;
                        case 1:
                            hotGameInfoDataBeans.add(getWarDataBean(warMatchAndLocalTable));
                            break;
                        case 2:
                            pkGameInfoDataBeans.add(getWarDataBean(warMatchAndLocalTable));
                            break;
                        case 3:
                            pkPassInfoDataBeans.add(getWarDataBean(warMatchAndLocalTable));
                            break;
                        case 4:
                            pkMatchingInfoDataBeans.add(getWarDataBean(warMatchAndLocalTable));
                            break;
                        case 5:
                            pkLocalInfoDataBeans.add(getWarDataBean(warMatchAndLocalTable));
                            break;
                        case 6:
                            pkRoomInfoDataBeans.add(getWarDataBean(warMatchAndLocalTable));
                            break;
                    }

                }
            }

            showMainUi();

        }
        // loadWarIndex is itself @Background, so this call queues a new worker task instead of
        // running the request inline.
        loadWarIndex();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!isHidden() && (System.currentTimeMillis() - refreshTime >= 2 * 3600 * 1000)) {

            loadWarIndex();
        }
    }

    @Background
    void loadWarIndex() {
        if (NetWorkUtils.isNetworkConnected(context)) {
            isRequesting=true;
            CommonRequestBean<RequestWarIndexArgs> commonRequestBean;
            WarIndexResultMainBean<List<WarIndexDataBean>> warIndexResultMainBean = null;
            List<WarIndexDataBean> warIndexDataBeans = new ArrayList<>();

            boolean isFailed = false;
            try {
                commonRequestBean =  getWarIndexRequestBean(1);
                warIndexResultMainBean = rpcClient.loadWarIndex(commonRequestBean);

            } catch (Exception e) {
                e.printStackTrace();
                isFailed = true;
            } finally {
                if (!isFailed) {
                    if (warIndexResultMainBean != null) {
                        // Only reached when the call returned without throwing and gave a non-null
                        // result.
                        warIndexDataBeans = warIndexResultMainBean.getMessages().getData();
                        if (warIndexDataBeans != null && warIndexDataBeans.size() > 0) {
                            showWarData(warIndexDataBeans.get(0));
                        } else {
                            showLoadingFailed();
                        }
                    } else {
                        showLoadingFailed();
                    }
                } else {
                    showLoadingFailed();
                }
                // showWarData is queued on its own serial executor, so the flag clears as soon as
                // the result is handed off, before any database writes finish.
                isRequesting=false;
            }
        } else {
            // With no network the request is skipped and isRequesting is left unchanged.
            showLoadingFailed();
        }
    }

    @UiThread
    void showLoadingFailed() {
        try {
            if ((warMatchAndLocalTables == null || warMatchAndLocalTables.size() <= 0) && (fightMainTableList == null || (fightMainTableList != null && fightMainTableList.size() <= 0))) {
                showFailLayout();
            }

            ToastUtils.getInstance(context).showToastSystem(getString(R.string.net_connect_failed));
            fightListView.stopRefresh();


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Background(serial = "warData")
    void showWarData(WarIndexDataBean warIndexDataBean) {
        // Stamped as soon as a result arrives, even if it later turns out to hold no rows.
        refreshTime = System.currentTimeMillis();
        List<FightDataBean> waradInfoDataBeans = warIndexDataBean.getWarad();
        List<FightDataBean> hotGameInfoDataBeans = warIndexDataBean.getHotgame();
        List<FightDataBean> pkGameInfoDataBeans = warIndexDataBean.getPkgame();
        List<FightDataBean> pkPassInfoDataBeans = warIndexDataBean.getPkpass();
        List<FightDataBean> pkMatchingInfoDataBeans = warIndexDataBean.getPkmatching();
        List<FightDataBean> pkLocalInfoDataBeans = warIndexDataBean.getPklocal();
        List<FightDataBean> pkRoomInfoDataBeans = warIndexDataBean.getPkroom();

        // Both tables are emptied before the seven types are saved, so afterwards they hold
        // exactly this result and nothing from earlier ones.
        WarMatchAndLocalTableManager.getInstance().deleteAll();
        FightMainTableManager.getInstance().deleteAll();

        // These warType numbers are the ones the switches in initTopUi and below sort on; changing
        // one here needs the matching case changed too.
        saveWarDate(waradInfoDataBeans, 0);
        saveWarDate(hotGameInfoDataBeans, 1);
        saveWarDate(pkGameInfoDataBeans, 2);
        saveWarDate(pkPassInfoDataBeans, 3);
        saveWarDate(pkMatchingInfoDataBeans, 4);
        saveWarDate(pkLocalInfoDataBeans, 5);
        saveWarDate(pkRoomInfoDataBeans, 6);


        // The rows are read back rather than built from the response so that each one is a
        // DAO-loaded object whose tp_down_url foreign collection is filled, which getWarDataBean
        // iterates.
        warMatchAndLocalTables = WarMatchAndLocalTableManager.getInstance().findAll();
        fightMainTableList = FightMainTableManager.getInstance().findAll();

        if (warMatchAndLocalTables != null && warMatchAndLocalTables.size() > 0 || fightMainTableList != null && fightMainTableList.size() > 0) {
            if (fightMainTableList != null && fightMainTableList.size() > 0) {
                fightMainTables = new ArrayList<FightMainTable>(fightMainTableList);
            }
            // If only the main table has rows, the seven lists keep the rows of the previous
            // result.
            if (warMatchAndLocalTables != null && warMatchAndLocalTables.size() > 0) {
                this.waradInfoDataBeans = new ArrayList<WarMatchAndLocalTable>();
                this.hotGameInfoDataBeans = new ArrayList<WarMatchAndLocalTable>();
                this.pkGameInfoDataBeans = new ArrayList<WarMatchAndLocalTable>();
                this.pkPassInfoDataBeans = new ArrayList<WarMatchAndLocalTable>();
                this.pkMatchingInfoDataBeans = new ArrayList<WarMatchAndLocalTable>();
                this.pkLocalInfoDataBeans = new ArrayList<WarMatchAndLocalTable>();
                this.pkRoomInfoDataBeans = new ArrayList<WarMatchAndLocalTable>();

                for (int i = 0; i < warMatchAndLocalTables.size(); i++) {
                    WarMatchAndLocalTable warMatchAndLocalTable = warMatchAndLocalTables.get(i);
                    switch (warMatchAndLocalTable.getWarType()){
                        case 0:
                            this.waradInfoDataBeans.add(getWarDataBean(warMatchAndLocalTable));
                            break;
                        case 1:
                            this.hotGameInfoDataBeans.add(getWarDataBean(warMatchAndLocalTable));
                            break;
                        case 2:
                            this.pkGameInfoDataBeans.add(getWarDataBean(warMatchAndLocalTable));
                            break;
                        case 3:
                            this.pkPassInfoDataBeans.add(getWarDataBean(warMatchAndLocalTable));
                            break;
                        case 4:
                            this.pkMatchingInfoDataBeans.add(getWarDataBean(warMatchAndLocalTable));
                            break;
                        case 5:
                            this.pkLocalInfoDataBeans.add(getWarDataBean(warMatchAndLocalTable));
                            break;
                        case 6:
                            this.pkRoomInfoDataBeans.add(getWarDataBean(warMatchAndLocalTable));
                            break;
                    }

                }
            }
            showMainUi();
        } else {
            showLoadingFailed();
        }


    }

    @UiThread
    void showMainUi() {
        hideLoadingLayout();
        loadWarCenterBean.setDownloadTasksMap(downloadTasksMap);
        loadWarCenterBean.setFightMainTables(fightMainTables);
        loadWarCenterBean.setWaradInfoDataBeans(waradInfoDataBeans);
        loadWarCenterBean.setHotGameInfoDataBeans(hotGameInfoDataBeans);
        loadWarCenterBean.setPkGameInfoDataBeans(pkGameInfoDataBeans);
        loadWarCenterBean.setPkPassInfoDataBeans(pkPassInfoDataBeans);
        loadWarCenterBean.setPkMatchingInfoDataBeans(pkMatchingInfoDataBeans);
        loadWarCenterBean.setPkLocalInfoDataBeans(pkLocalInfoDataBeans);
        loadWarCenterBean.setPkRoomInfoDataBeans(pkRoomInfoDataBeans);

        fightAdapter.setLoadWarCenterBean(loadWarCenterBean);
        fightAdapter.notifyDataSetChanged();


        // Ends the pull-to-refresh animation started by a pull, if any.
        fightListView.stopRefresh();
        fightListView.setNoMore();
    }
    /**
     * Returns its argument unchanged; the real work is the effect on downloadTasksMap. For a key
     * already present, the stored task keeps its status and progress but takes the row's CDN and
     * other-source switches and its current URL list. For a new key, MGFightUtils builds a fresh
     * task. Rows with a null key are skipped.
     */
    private WarMatchAndLocalTable getWarDataBean(WarMatchAndLocalTable warMatchAndLocalTable) {
        if (downloadTasksMap != null&&warMatchAndLocalTable.getCrc_link_type_val()!=null) {
            if(downloadTasksMap.containsKey(warMatchAndLocalTable.getCrc_link_type_val())){

                DownloadTask downloadTask = downloadTasksMap.get(warMatchAndLocalTable.getCrc_link_type_val());
                downloadTask.setCdn_down_switch(warMatchAndLocalTable.getCdn_down_switch());
                downloadTask.setOther_down_switch(warMatchAndLocalTable.getOther_down_switch());
                ForeignCollection<DownloadUrlTable> downloadUrlTableForeignCollection = warMatchAndLocalTable.getTp_down_url();
                List<DownloadUrlBean> downloadUrlBeans = new ArrayList<>();
                // Copies each stored URL row into a DownloadUrlBean list, replacing whatever list
                // the task held before.
                Iterator<DownloadUrlTable> downloadUrlTableIterator = downloadUrlTableForeignCollection.iterator();
                while(downloadUrlTableIterator.hasNext()){
                    DownloadUrlTable downloadUrlTable=downloadUrlTableIterator.next();
                    DownloadUrlBean downloadUrlBean=downloadUrlTable.getDownUrlBean();
                    downloadUrlBeans.add(downloadUrlBean);
                }
                downloadTask.setTp_down_url(downloadUrlBeans);
                downloadTasksMap.put(warMatchAndLocalTable.getCrc_link_type_val(), downloadTask);
            } else {
                downloadTasksMap.put(warMatchAndLocalTable.getCrc_link_type_val(), MGFightUtils.warDataToTask(warMatchAndLocalTable));
            }
        }
        return warMatchAndLocalTable;
    }

    @RestService
    RpcClient rpcClient;

    /**
     * Turns each server item into table rows. A null or empty list saves nothing. Each item's
     * getSub() must hold at least one entry, and only the first is read.
     */
    void saveWarDate(List<FightDataBean> fightDataBeanList, int warType) {
        if (fightDataBeanList != null && fightDataBeanList.size() > 0) {
            for (int i = 0; i < fightDataBeanList.size(); i++) {
                FightMainDataBean main = fightDataBeanList.get(i).getMain();
                FightSubDataBean sub = fightDataBeanList.get(i).getSub().get(0);
                // type 0 entries go to the main table; only game links also get a game row
                if (warType == 0) {
                    FightMainTable fightMainTable = new FightMainTable();
                    fightMainTable.setTitle(main.getTitle());
                    fightMainTable.setLabel(main.getLabel());
                    fightMainTable.setPic_remote(main.getPic_remote());
                    fightMainTable.setIco_remote(main.getIco_remote());
                    fightMainTable.setTitle_type(main.getTitle_type());
                    fightMainTable.setMargin(main.getMargin());
                    fightMainTable.setSub_title(main.getSub_title());
                    fightMainTable.setModel_type(main.getModel_type());
                    fightMainTable.setCrc_link_type_val(sub.getCrc_link_type_val());
                    fightMainTable.setLink_type(sub.getLink_type());
                    fightMainTable.setJump_type(sub.getJump_type());
                    fightMainTable.setTpl_type(sub.getTpl_type());
                    fightMainTable.setLink_type_val(sub.getLink_type_val());

                    FightMainTableManager.getInstance().save(fightMainTable);

                    // Unlike the other types, this game row gets no main_title or main_sub_title;
                    // those stay on the main-table row saved above.
                    if (fightMainTable.getLink_type() == 1) {
                        WarMatchAndLocalTable warMatchAndLocalTable = MGFightUtils.warDataToTable(sub.getGame_info());
                        warMatchAndLocalTable.setWarType(warType);
                        warMatchAndLocalTable.setPic_remote(main.getPic_remote());

                        WarMatchAndLocalTableManager.getInstance().save(warMatchAndLocalTable);
                    }

                } else {
                    WarMatchAndLocalTable warMatchAndLocalTable = MGFightUtils.warDataToTable(sub.getGame_info());
                    warMatchAndLocalTable.setWarType(warType);
                    warMatchAndLocalTable.setPic_remote(main.getPic_remote());
                    warMatchAndLocalTable.setMain_title(main.getTitle());
                    warMatchAndLocalTable.setMain_sub_title(main.getSub_title());
                    
                    WarMatchAndLocalTableManager.getInstance().save(warMatchAndLocalTable);
                }
            }
        }
    }


    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        EventBusUtil.getInstance().unregister(this);
        super.onDestroy();
    }

    /**
     * from is the code chosen in onEventMainThread. A 4 is a progress tick: it redraws only the
     * visible progress views and does not need a task. 1, 2, 7 and 8 record the task, 3 resets it,
     * 5 applies a finished task and 6 sets an error status. Any other code, such as the 9 sent for
     * event status 13, matches no case and changes nothing.
     */
    void updateUI(DownloadTask downloadTask, int from) {
        if (from==4) {
            if (downloadTasksMap == null || downloadTasksMap.isEmpty())
                return;
            updateProgressPartly();
            return;
        }
        if (downloadTask == null) {
            return;
        }
        switch (from) {
            case 1:
            case 2:
            case 7:
            case 8:
                receiveStart(downloadTask);
                break;
            case 3:
                receiveDelete(downloadTask);
                break;
            case 5:
                receiveSuccess(downloadTask);
                break;
            case 6:
                receiveError(downloadTask);
                break;

        }

    }

    /**
     * Stores the incoming object under its key, replacing any task held there. Only a key the map
     * did not hold is also appended to downloadTasks. The adapter is not notified, so rows redraw
     * on the next progress tick or data change.
     */
    private void receiveStart(DownloadTask downloadTask) {
        try {
            if (downloadTasksMap != null && downloadTask.getCrc_link_type_val() != null) {
                if (downloadTasksMap.containsKey(downloadTask.getCrc_link_type_val())) {

                    downloadTasksMap.put(downloadTask.getCrc_link_type_val(), downloadTask);
                } else {
                    downloadTasks.add(downloadTask);
                    downloadTasksMap.put(downloadTask.getCrc_link_type_val(), downloadTask);
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        loadWarCenterBean.setDownloadTasksMap(downloadTasksMap);
        fightAdapter.setLoadWarCenterBean(loadWarCenterBean);
    }





    /**
     * The map entry stays, so the game keeps its row, but its stored task goes back to status 0
     * with speed "0" and size 0. Unknown keys are ignored.
     */
    private void receiveDelete(DownloadTask downloadTask) {
        if (downloadTasksMap != null && downloadTask.getCrc_link_type_val() != null) {
            if (downloadTasksMap.containsKey(downloadTask.getCrc_link_type_val())) {
                downloadTasksMap.get(downloadTask.getCrc_link_type_val()).setStatus(0);
                downloadTasksMap.get(downloadTask.getCrc_link_type_val()).setSpeed("0");
                downloadTasksMap.get(downloadTask.getCrc_link_type_val()).setCurrentSize(0);
                fightAdapter.notifyDataSetChanged();
            }
        }

    }

    /**
     * First makes sure the key exists in both the map and the list, then puts the incoming object
     * in the map. It copies status, versions and zip path into every list entry with the same key,
     * then redraws the whole list.
     */
    private void receiveSuccess(DownloadTask downloadTask) {
        if (downloadTasksMap != null && downloadTask != null) {
            if (downloadTasksMap != null && downloadTask.getCrc_link_type_val() != null) {
                if (!downloadTasksMap.containsKey(downloadTask.getCrc_link_type_val())) {
                    downloadTasks.add(downloadTask);
                    downloadTasksMap.put(downloadTask.getCrc_link_type_val(), downloadTask);
                }
            }
            DownloadTask d = downloadTasksMap.get(downloadTask.getCrc_link_type_val());
            if (d != null) {
                if (downloadTasksMap.containsKey(downloadTask.getCrc_link_type_val())) {
                    downloadTasksMap.put(downloadTask.getCrc_link_type_val(), downloadTask);
                }
                boolean statusChange = false;
                for (DownloadTask downloadTask1 : downloadTasks) {
                    if (downloadTask.getCrc_link_type_val().equals(downloadTask1.getCrc_link_type_val())) {
                        downloadTask1.setStatus(downloadTask.getStatus());
                        downloadTask1.setVer(downloadTask.getVer());
                        downloadTask1.setCfg_ver(downloadTask.getCfg_ver());
                        downloadTask1.setSource_ver(downloadTask.getSource_ver());
                        downloadTask1.setGameZipPath(downloadTask.getGameZipPath());
                    }
                    if (statusChange) break;
                }
                fightAdapter.notifyDataSetChanged();
            }
        }

    }

    /**
     * Sets the status on the mapped task, then on the first matching list entry, stopping there.
     * An unknown key makes get return null, the catch absorbs the NullPointerException, and the
     * list is still redrawn.
     */
    private void receiveError(DownloadTask downloadTask) {
        if (downloadTasksMap != null && downloadTask != null) {
            try {
                downloadTasksMap.get(downloadTask.getCrc_link_type_val()).setStatus(downloadTask.getStatus());
                boolean statusChange = false;
                for (DownloadTask downloadTask1 : downloadTasks) {
                    if (downloadTask.getCrc_link_type_val().equals(downloadTask1.getCrc_link_type_val())) {
                        statusChange = true;
                        downloadTask1.setStatus(downloadTask.getStatus());
                    }

                    if (statusChange) {
                        break;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            fightAdapter.notifyDataSetChanged();
        }


    }


    @ViewById
    XListView2 fightListView;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(DownloadTaskEvent downloadTaskEvent) {
        DownloadTask downloadTask = downloadTaskEvent.getDownloadTask();
        // maps the download event status to the internal update kind used by updateUI
        switch (downloadTaskEvent.getStatus()) {
            case 2:
                updateUI(downloadTask, 1);

                break;
            case 3:
                updateUI(downloadTask, 2);
                break;
            case 5:
            case 11:
                updateUI(downloadTask, 5);
                break;
            case 6:
                updateUI(downloadTask, 6);
                break;
            case 7:
                // The incoming task is marked 7 before the reset; receiveDelete then zeroes the
                // stored task under the same key.
                downloadTask.setStatus(7);
                updateUI(downloadTask, 3);
                break;

            case 8:
                updateUI(downloadTask, 4);
                break;

            case 10:
                if (downloadTask != null) {
                    updateUI(downloadTask, 7);
                }

                break;
            case 12:
                updateUI(downloadTask, 8);

                break;
            case 13:
                updateUI(downloadTask, 9);
                break;

        }
    }


    /**
     * pn is the page number passed to the request builder; loadWarIndex always asks for 1.
     */
    public CommonRequestBean getWarIndexRequestBean( int pn) {
       return RequestBeanUtil.getInstance(context).loadWarIndexRequestBean(pn);
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Records the visible range in list positions, the same positions getItemAtPosition takes.
        // Example: firstVisibleItem 3 with 5 visible gives lastVisibleIndex 7.
        lastVisibleIndex = firstVisibleItem + visibleItemCount - 1;
        firstVisiblePosition = firstVisibleItem;
    }

    /**
     * Both stay 0 until the first onScroll, so a tick before then only looks at position 0.
     */
    private int lastVisibleIndex;
    private int firstVisiblePosition = 0;

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    /**
     * Updates visible rows in place instead of rebinding the whole list. Each visible item is a
     * map holding up to three tasks under "Left", "Mid" and "Right". A task in status 2 or 12 has
     * its live copy fetched from DownloadFactory by key, and that copy's size text, progress and
     * speed are written straight into the row's ViewHolderFight.
     */
    private void updateProgressPartly() {
        if (firstVisiblePosition >= 0 && lastVisibleIndex < fightListView.getCount()) {
            for (int i = firstVisiblePosition; i <= lastVisibleIndex; i++) {
                Log.d(TAG, "firstVisiblePosition=" + firstVisiblePosition);
                final Map<String, DownloadTask> downloadTaskMaps = (Map<String, DownloadTask>) fightListView.getItemAtPosition(i);
                if (downloadTaskMaps != null) {

                    DownloadTask downloadTaskLeft = downloadTaskMaps.get("Left");
                    DownloadTask downloadTaskMid = downloadTaskMaps.get("Mid");
                    DownloadTask downloadTaskRight = downloadTaskMaps.get("Right");

                    DownloadTask downloadTask;
                    FightAdapter.ViewHolderFight holder;
                    View view;


                    if (downloadTaskLeft != null) {
                        if (downloadTaskLeft.getStatus() == 2 || downloadTaskLeft.getStatus()==12) {
                            //刷新对应位置的item
                            Log.d(TAG, "firstVisiblePosition=" + i + ",name=" + downloadTaskLeft.getShowName() + ";status=" + downloadTaskLeft.getStatus());
                            // getChildAt counts from the first visible child, so position i maps
                            // to child i − firstVisiblePosition; with first 3 and i = 5 that is
                            // child 2.
                            view = fightListView.getChildAt(i - firstVisiblePosition);
                            if (view.getTag() instanceof FightAdapter.ViewHolderFight) {
                                holder = (FightAdapter.ViewHolderFight) view.getTag();

                                try {
                                    downloadTask=DownloadFactory.get().getTask(downloadTaskLeft.getCrc_link_type_val());
                                    if(downloadTask!=null){
                                    // The show size is parsed as a decimal count of megabytes and
                                    // turned into bytes: "12.5" gives 12.5 × 1,048,576 =
                                    // 13,107,200. A non-numeric string throws
                                    // NumberFormatException, and the catch then skips this slot.
                                    long appSize =(long) (Double.parseDouble(downloadTask.getShowSize())*1024*1024);

                                    if (downloadTaskLeft.getSize() == 0) {
                                        holder.appSizeTvLeft.setText(UtilsMy.FormatFileSize(downloadTask.getCurrentSize()) + "/" + UtilsMy.FormatFileSize(appSize));
                                    } else {
                                        holder.appSizeTvLeft.setText(UtilsMy.FormatFileSize(downloadTask.getCurrentSize()) + "/" + UtilsMy.FormatFileSize(appSize));

                                    }
                                    Log.d(TAG, "progress=" + (int) downloadTask.getProgress());
                                    // Status 12 drives the zip progress bar and status 2 the
                                    // download bar. The speed text is written only for status 2.
                                    if(downloadTaskLeft.getStatus()==12){
                                        holder.progressBarZipLeft.setProgress((int) downloadTask.getProgress());
                                    }else{
                                        holder.progressBarLeft.setProgress((int) downloadTask.getProgress());
                                    }
                                    if(downloadTaskLeft.getStatus()==2){
                                        holder.speedTvLeft.setText(downloadTask.getSpeed() + "/S");
                                    }
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }

                        }
                    }


                    if (downloadTaskMid != null) {
                        if (downloadTaskMid.getStatus() == 2 || downloadTaskMid.getStatus()==12) {
                            //刷新对应位置的item
                            Log.d(TAG, "firstVisiblePosition=" + i + ",name=" + downloadTaskMid.getShowName() + ";status=" + downloadTaskMid.getStatus());
                            // Same steps as the left slot, applied to the middle slot's views of
                            // the same row.
                            view = fightListView.getChildAt(i - firstVisiblePosition);
                            if (view.getTag() instanceof FightAdapter.ViewHolderFight) {
                                holder = (FightAdapter.ViewHolderFight) view.getTag();
                                try {
                                    downloadTask=DownloadFactory.get().getTask(downloadTaskMid.getCrc_link_type_val());
                                    if(downloadTask!=null){
                                    long appSize =(long) (Double.parseDouble(downloadTask.getShowSize())*1024*1024);

                                    if (downloadTaskMid.getSize() == 0) {
                                        holder.appSizeTvMid.setText(UtilsMy.FormatFileSize(downloadTask.getCurrentSize()) + "/" + UtilsMy.FormatFileSize(appSize));
                                    } else {
                                        holder.appSizeTvMid.setText(UtilsMy.FormatFileSize(downloadTask.getCurrentSize()) + "/" + UtilsMy.FormatFileSize(appSize));
                                    }
                                    Log.d(TAG, "progress=" + (int) downloadTask.getProgress());

                                    if(downloadTaskMid.getStatus()==12){
                                        holder.progressBarZipMid.setProgress((int) downloadTask.getProgress());
                                    }else{
                                        holder.progressBarMid.setProgress((int) downloadTask.getProgress());
                                    }
                                    if(downloadTaskMid.getStatus()==2)
                                        holder.speedTvMid.setText(downloadTask.getSpeed() + "/S");
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }

                        }
                    }

                    if (downloadTaskRight != null) {
                        if (downloadTaskRight.getStatus() == 2 || downloadTaskRight.getStatus()==12) {
                            //刷新对应位置的item
                            Log.d(TAG, "firstVisiblePosition=" + i + ",name=" + downloadTaskRight.getShowName() + ";status=" + downloadTaskRight.getStatus());
                            // Same steps again for the right slot.
                            view = fightListView.getChildAt(i - firstVisiblePosition);
                            if (view.getTag() instanceof FightAdapter.ViewHolderFight) {
                                holder = (FightAdapter.ViewHolderFight) view.getTag();
                                try {
                                    downloadTask=DownloadFactory.get().getTask(downloadTaskRight.getCrc_link_type_val());
                                    if(downloadTask!=null){
                                    long appSize =(long) (Double.parseDouble(downloadTask.getShowSize())*1024*1024);
                                    if (downloadTaskRight.getSize() == 0) {
                                        holder.appSizeTvRight.setText(UtilsMy.FormatFileSize(downloadTask.getCurrentSize()) + "/" + UtilsMy.FormatFileSize(appSize));
                                    } else {
                                        holder.appSizeTvRight.setText(UtilsMy.FormatFileSize(downloadTask.getCurrentSize()) + "/" + UtilsMy.FormatFileSize(appSize));

                                    }
                                    Log.d(TAG, "progress=" + (int) downloadTask.getProgress());
                                    if(downloadTaskRight.getStatus()==12){
                                        holder.progressBarZipRight.setProgress((int) downloadTask.getProgress());
                                    }else{
                                        holder.progressBarRight.setProgress((int) downloadTask.getProgress());
                                    }
                                    if (downloadTaskRight.getStatus()==2)
                                    holder.speedTvRight.setText(downloadTask.getSpeed() + "/S");
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }

                        }
                    }

                }
            }

        }
    }

    @Override
    protected void loadData() {
        initTopUi();
    }

}
