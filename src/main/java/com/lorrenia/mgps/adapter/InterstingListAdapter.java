/*
 * Fills a horizontal list of recommended games, where each row shows the first sub entry's name
 * and icon plus one action button. The button's label and colors follow the row's download task
 * or, when there is none, the installed package's state. getView picks the button state, and the
 * CollectionClick bound to the same row runs the matching action: start or resume a download,
 * pause, launch, install, unzip or re-download an update. Both sides read the same
 * RecomDatabeanBusiness row and use the same status numbers, so a status handled in one should be
 * handled in the other as well.
 */
package com.lorrenia.mgps.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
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
import com.lorrenia.mgps.Util.IntentUtil;
import com.lorrenia.mgps.Util.StringUtils;
import com.lorrenia.mgps.Util.ToastUtils;
import com.lorrenia.mgps.Util.UtilsMy;
import com.lorrenia.mgps.Util.ViewHolder;
import com.lorrenia.mgps.business.RecomDatabeanBusiness;
import com.lorrenia.mgps.dto.AppBean;
import com.lorrenia.mgps.dto.AppBeanMain;
import com.lorrenia.mgps.dto.RecomDatabean;
import com.papa.sim.statistic.ExtFrom;
import com.papa.sim.statistic.StatFactory;
import com.php25.PDownload.DownloadTool;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter over a fixed list of recommendation rows; no method replaces the list, so the list
 * handed to the constructor is the one shown.
 */
public class InterstingListAdapter extends BaseAdapter {
    private Context context;
    private List<RecomDatabeanBusiness> interestings;
    private LayoutInflater inflater;

    /**
     * Leaves context, list and inflater null; getCount and getView rely on the values set by the
     * two-argument constructor.
     */
    public InterstingListAdapter() {
    }

    public InterstingListAdapter(Context context, List<RecomDatabeanBusiness> interestings) {
        this.context = context;
        // A null list becomes an empty one so getCount returns 0; a non-null list is kept by
        // reference, so later changes to it appear after notifyDataSetChanged.
        if (interestings == null) {
            this.interestings = new ArrayList<RecomDatabeanBusiness>();
        } else {
            this.interestings = interestings;
        }
        // Created once from the context and reused for every newly inflated row.
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return interestings.size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        // A recycled row is reused as is; only a missing row is inflated, with the parent given
        // for layout params but not attached.
        if (view == null) {
            view = inflater.inflate(R.layout.intersting_horiz_listitem, viewGroup, false);
        }
        final SimpleDraweeView image1 = ViewHolder.get(view, R.id.image1);
        final TextView mgListviewItemInstall = ViewHolder.get(view, R.id.mgListviewItemInstall);
        // A new listener is bound on every call, so a recycled row's button acts on the item at
        // position i rather than the one it showed before.
        mgListviewItemInstall.setOnClickListener(new CollectionClick(interestings.get(i), i, 0));
        final TextView appname1 = ViewHolder.get(view, R.id.appname1);
        RecomDatabeanBusiness recomDatabean = interestings.get(i);
        List<AppBeanMain> appBeanMains = recomDatabean.getSub();
        // Only the first sub entry drives the row; with no sub entries, the texts, image and
        // button keep whatever the view last showed.
        if (appBeanMains != null && appBeanMains.size() > 0) {
            AppBeanMain appBeanMain = appBeanMains.get(0);
            AppBean appBean = appBeanMain.getGame_info();
            if (appBean != null) {
                appname1.setText(appBean.getGame_name());
                MyImageLoader.load(image1, appBean.getIco_remote());
            }
            DownloadTask downloadTask = recomDatabean.getDownloadTask();
            // With neither a task nor game info there is nothing to base the button on, so it is
            // left unchanged.
            if (downloadTask == null && appBean == null) {
                return view;
            }
            // Without a task the state comes from the device: for an installed Android game, an
            // installed version code below the parsed ver shows the update style (installed 3, ver
            // "5" gives update), otherwise launch. Games that are not installed, or are not
            // Android games, use the down_status mapping in UtilsMy.
            if (downloadTask == null) {
                if (UtilsMy.checkIsAndroidGame(appBean.getTag_info())) {
                    boolean b = APKUtils_.getInstance_(context).checkInstall(context, appBean.getPackageName());
                    if (b) {
                        APKUtils.APKInfo apkInfo = APKUtils_.getInstance_(context).getInstallAPKInfo(context, appBean.getPackageName());
                        // An empty ver skips the comparison and shows launch; a non-empty ver must
                        // be a decimal integer or parseInt throws.
                        if (StringUtils.isNotEmpty(appBean.getVer()) && apkInfo.getVersionCode() < Integer.parseInt(appBean.getVer())) {
                            mgListviewItemInstall.setBackgroundResource(R.drawable.recom_green_butn);
                            mgListviewItemInstall
                                    .setText("更新");
                            mgListviewItemInstall.setTextColor(context.getResources()
                                    .getColor(R.color.app_green_color));
                        } else {
                            mgListviewItemInstall.setBackgroundResource(R.drawable.recom_maincolor_butn);
                            mgListviewItemInstall
                                    .setText("启动");
                            mgListviewItemInstall.setTextColor(context.getResources()
                                    .getColor(R.color.app_main_color));
                        }
                    } else {
                        mgListviewItemInstall.setBackgroundResource(R.drawable.recom_green_butn);
                        UtilsMy.setButnStatus(mgListviewItemInstall, appBean.getDown_status());
                    }
                } else {
                    mgListviewItemInstall.setBackgroundResource(R.drawable.recom_green_butn);
                    UtilsMy.setButnStatus(mgListviewItemInstall, appBean.getDown_status());
                }
            } else {
                // Each case sets background, label and text color together so a recycled button
                // carries no leftovers; the default case leaves the button as it was.
                switch (downloadTask.getStatus()) {
                    case 0:// 未开始
                    case 7: {// 任务被删除
                        mgListviewItemInstall.setBackgroundResource(R.drawable.recom_green_butn);
                        // appBean can be null here, because the early return only fires when both
                        // task and game info are missing; 0 is then used as the down status.
                        UtilsMy.setButnStatus(mgListviewItemInstall, appBean == null ? 0 : appBean.getDown_status());
                        break;
                    }
                    case 2:// 下载中
                        // Only the downloading state passes the task through wrapDownloadTask
                        // before drawing.
                        UtilsMy.wrapDownloadTask(downloadTask);
                        mgListviewItemInstall.setBackgroundResource(R.drawable.recom_blue_butn);
                        mgListviewItemInstall
                                .setText("暂停");
                        mgListviewItemInstall.setTextColor(context.getResources()
                                .getColor(R.color.app_blue_color));
                        break;
                    case 3:// 下载暂停
                    // Status 6 is drawn the same way as paused, with the resume label.
                    case 6: {
                        mgListviewItemInstall.setBackgroundResource(R.drawable.recom_blue_butn);
                        mgListviewItemInstall
                                .setText("继续");
                        mgListviewItemInstall.setTextColor(context.getResources()
                                .getColor(R.color.app_blue_color));
                        break;
                    }
                    case 5:// 下载完成
                    {
                        mgListviewItemInstall.setBackgroundResource(R.drawable.recom_maincolor_butn);
                        mgListviewItemInstall
                                .setText("启动");
                        mgListviewItemInstall.setTextColor(context.getResources()
                                .getColor(R.color.app_main_color));
                        break;
                    }
                    case 9:// 有更新
                    {
                        mgListviewItemInstall.setBackgroundResource(R.drawable.recom_green_butn);
                        mgListviewItemInstall
                                .setText("更新");
                        mgListviewItemInstall.setTextColor(context.getResources()
                                .getColor(R.color.app_green_color));
                        break;
                    }
                    case 10: // 等待
                        mgListviewItemInstall.setBackgroundResource(R.drawable.recom_blue_butn);
                        mgListviewItemInstall
                                .setText("等待");
                        mgListviewItemInstall.setTextColor(context.getResources()
                                .getColor(R.color.app_blue_color));
                        break;
                    case 11: // 完成
                        mgListviewItemInstall.setBackgroundResource(R.drawable.recom_green_butn);
                        mgListviewItemInstall
                                .setText("安装");
                        mgListviewItemInstall.setTextColor(context.getResources()
                                .getColor(R.color.app_green_color));
                        break;
                    // Status 12 shows an in-progress extraction label in grey on the extract
                    // background.
                    case 12:
                        mgListviewItemInstall.setBackgroundResource(R.drawable.extract);
                        mgListviewItemInstall
                                .setText("解压中");
                        mgListviewItemInstall.setTextColor(context.getResources()
                                .getColor(R.color.app_grey_color));
                        break;
                    // Status 13 offers extraction again with the reextract background; the click
                    // handler unzips for this status.
                    case 13:
                        mgListviewItemInstall.setBackgroundResource(R.drawable.reextract);
                        mgListviewItemInstall
                                .setText("解压");
                        mgListviewItemInstall.setTextColor(context.getResources()
                                .getColor(R.color.app_blue_color));
                        break;
                    // Status 27 uses the blue style with its own label, separate from the paused
                    // case.
                    case 27: {
                        mgListviewItemInstall.setBackgroundResource(R.drawable.recom_blue_butn);
                        mgListviewItemInstall.setText("暂停中");
                        mgListviewItemInstall.setTextColor(context.getResources()
                                .getColor(R.color.app_blue_color));
                        break;
                    }
                    default:
                        break;
                }
            }
        }
        return view;
    }

    /**
     * Per-row click handler: game info is taken from the first sub entry once, at construction,
     * while the download task is read again on every click so it reflects the row's current task.
     */
    class CollectionClick implements View.OnClickListener {
        AppBean collectionBeanSub;
        int position;
        RecomDatabeanBusiness gameGuessyoulike;
        /**
         * getView always passes 0; both values lead to the same statistics call below.
         */
        int moretype;

        public CollectionClick(RecomDatabeanBusiness gameGuessyoulike, int position, int moretype) {
            List<AppBeanMain> appBeanMains = gameGuessyoulike.getSub();
            if (appBeanMains != null && appBeanMains.size() > 0) {
                AppBeanMain appBeanMain = appBeanMains.get(0);
                collectionBeanSub = appBeanMain.getGame_info();
            }
            this.gameGuessyoulike = gameGuessyoulike;
            this.position = position;
            this.moretype = moretype;
        }

        @Override
        public void onClick(View v) {
            DownloadTask downloadTask = gameGuessyoulike.getDownloadTask();

            // Without a row task, nothing happens if there is no game info, and an installed
            // Android game whose version is current is opened directly. Otherwise the game info's
            // own download task is used and handled by status below.
            if (downloadTask == null) {
                if (collectionBeanSub == null) {
                    return;
                }
                if (UtilsMy.checkIsAndroidGame(collectionBeanSub.getTag_info())) {
                    boolean b = APKUtils_.getInstance_(context)
                            .checkInstall(context, collectionBeanSub.getPackageName());
                    if (b) {
                        APKUtils.APKInfo apkInfo = APKUtils_.getInstance_(context).getInstallAPKInfo(
                                context, collectionBeanSub.getPackageName());
                        // Mirrors the check in getView: only an installed version code at or above
                        // ver, or an empty ver, launches the app.
                        if (!(StringUtils.isNotEmpty(collectionBeanSub.getVer()) && apkInfo.getVersionCode() < Integer
                                .parseInt(collectionBeanSub.getVer()))) {
                            APKUtils_.getInstance_(context).openThirdApp(context,
                                    collectionBeanSub.getPackageName());
                            return;
                        }
                    }
                }
                downloadTask = collectionBeanSub.getDownloadtaskDown();
            }
            // Each status matches the label getView chose: 0 and 7 start a download, 2 and 10
            // pause, 3 and 6 resume, 5 starts the game, 9 updates, 11 installs the APK and 13
            // unzips. Any other status does nothing.
            switch (downloadTask.getStatus()) {
                case 0:// 未开始
                case 7: {// 任务被删除
                    if (collectionBeanSub != null) {
                        if (moretype == 1) {
                            // The statistic tag uses a 1-based row number, so row position 0 is
                            // sent as 6-2-1.
                            StatFactory.getInstance(context).sendAppPageDownload(ExtFrom.home.name(),
                                    "6-2-" + (position + 1), AccountUtil_.getInstance_(context).getUid());
                        } else {
                            StatFactory.getInstance(context).sendAppPageDownload(ExtFrom.home.name(),
                                    "6-2-" + (position + 1), AccountUtil_.getInstance_(context).getUid());
                        }
                        UtilsMy.downloadGame(context, downloadTask, collectionBeanSub.getTp_down_url(),
                                collectionBeanSub.getOther_down_switch(), collectionBeanSub.getCdn_down_switch());
                    }
                    break;
                }
                case 2:// 下载中
                case 10: {
                    DownloadTool.pause(downloadTask);
                    break;
                }
                case 3:// 下载暂停
                case 6: {
                    DownloadTool.download(downloadTask, context);
                    break;
                }
                case 5:// 下载完成
                    UtilsMy.startGame(context, downloadTask);
                    break;
                case 9:// 有更新
                {
                    // Updating needs a network; without one a toast is shown and nothing else
                    // runs.
                    if (!NetWorkUtils.isNetworkConnected(context)) {
                        ToastUtils.getInstance(context).showToastSystem("无网络连接");
                        return;
                    }
                    // Download type 0 or 1 replaces the package. The task needs a non-empty game
                    // id, takes the stored task's id for that game, is deleted, then gets the new
                    // version, version name and URL and is downloaded again. Type 2 hands the task
                    // to updatePeizhiwenjian, and other types do nothing.
                    switch (collectionBeanSub.getDownloadType()) {
                        case 0:
                        case 1: {
                            if (downloadTask.getCrc_link_type_val() == null
                                    || downloadTask.getCrc_link_type_val().equals("")) {
                                return;
                            }
                            // The id is copied from the stored record so that delDownloadTask
                            // removes that record; getByGameId has to find a record for this game
                            // id.
                            downloadTask.setId(DownloadTaskManager.getInstance()
                                    .getByGameId(downloadTask.getCrc_link_type_val()).getId());
                            DownloadTool.delDownloadTask(downloadTask);
                            downloadTask.setVer(collectionBeanSub.getVer());
                            downloadTask.setVer_name(collectionBeanSub.getVer_name());
                            downloadTask.setUrl(collectionBeanSub.getDown_url_remote());
                            // The deleted task object is reused with the new version data, so the
                            // new download keeps the same game link value.
                            DownloadTool.download(downloadTask, context);
                            break;
                        }
                        case 2: {
                            UtilsMy.updatePeizhiwenjian(downloadTask);
                            break;
                        }

                        default:
                            break;
                    }
                    break;
                }
                case 11:
                    UtilsMy.startInstallApk(downloadTask, context);
                    break;
                case 13:
                    DownloadTool.unzip(context, downloadTask);
                    break;

            }
        }
    }

    /**
     * Opens the target of a row's first sub entry through IntentUtil; positions past the end are
     * ignored, and the row's sub list must be non-empty.
     */
    private void clickImage(int position) {
        if (position < interestings.size()) {
            RecomDatabean appBeanm = interestings.get(position);
            AppBeanMain appBeanMain = appBeanm.getSub().get(0);
            IntentUtil.getInstance().intentActivity(context, appBeanMain.getIntentDataBean());
        }
    }
}
