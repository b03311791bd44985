/*
 * Turns a LoadWarCenterBean into the rows of the battle page's list and binds each kind of row.
 * setLoadWarCenterBean flattens the bean into rows: the banner tables, then, for each non-empty
 * game list in a fixed order, an Integer title row followed by rows of up to three games.
 * getItemViewType picks the layout from the row's class, and getView binds banners, titles or game
 * rows. A game cell reads its download task from the bean's task map by the game's
 * crc_link_type_val. The task's status then drives the visible progress views, the button's text
 * and colour, and the action a tap performs.
 */
package com.lorrenia.mgps.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.github.snowdream.android.app.downloader.DownloadTask;
import com.lorrenia.android.app.common.utils.MyImageLoader;
import com.lorrenia.android.app.mgsim.R;
import com.lorrenia.mgps.Util.IntentDateBean;
import com.lorrenia.mgps.Util.IntentUtil;
import com.lorrenia.mgps.Util.StaticFinalNumberUtil;
import com.lorrenia.mgps.Util.StringUtils;
import com.lorrenia.mgps.Util.UtilsMy;
import com.lorrenia.mgps.db.tables.DownloadUrlTable;
import com.lorrenia.mgps.db.tables.FightMainTable;
import com.lorrenia.mgps.db.tables.WarMatchAndLocalTable;
import com.lorrenia.mgps.dto.DownloadUrlBean;
import com.lorrenia.mgps.dto.LoadWarCenterBean;
import com.php25.PDownload.DownloadTool;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The battle page: the banner modules (each opens its link), then each list of games
 * (StaticFinalNumberUtil.HotType to RoomType) under its title, three games a row. A game's cell
 * shows its download state and progress; a tap on its picture opens the game, its button
 * downloads, pauses, goes on with or starts it. getItem gives a row's download tasks keyed "Left",
 * "Mid" and "Right" (an empty map for a banner or title row).
 */
public class FightAdapter extends BaseAdapter {

    /**
     * Cell names, indexed like the holder's arrays and the games in a row. Its length, 3, is the
     * number of games per row.
     */
    private static final String[] CELLS = {"Left", "Mid", "Right"};
    /**
     * View type ids; getViewTypeCount must return their count, and each must stay below it.
     */
    private static final int TYPE_AD = 0;
    private static final int TYPE_TITLE = 1;
    private static final int TYPE_GAMES = 2;

    private final Context context;
    private final LayoutInflater inflater;
    /**
     * Set by setLoadWarCenterBean; task() reads its download map at bind time, so getView must not
     * run before the first call.
     */
    private LoadWarCenterBean loadWarCenterBean;
    /**
     * A FightMainTable (banner), an Integer (a list's title, by warType) or a row of up to three
     * games (WarMatchAndLocalTable[]).
     */
    private final List<Object> rows = new ArrayList<Object>();

    /**
     * The fragment must be attached, since its activity becomes the context for inflating, strings
     * and starting screens.
     */
    public FightAdapter(Fragment fragment) {
        context = fragment.getActivity();
        inflater = LayoutInflater.from(context);
    }

    /**
     * Shows the bean's modules, games and download tasks.
     */
    public void setLoadWarCenterBean(LoadWarCenterBean loadWarCenterBean) {
        // Replaces every row, so a new bean fully redraws the list instead of adding to it.
        this.loadWarCenterBean = loadWarCenterBean;
        rows.clear();
        // Banners come first and get no title row; a null banner list just adds none.
        if (loadWarCenterBean.getFightMainTables() != null) {
            rows.addAll(loadWarCenterBean.getFightMainTables());
        }
        // The call order fixes the order of the sections on the page.
        addList(StaticFinalNumberUtil.HotType, loadWarCenterBean.getHotGameInfoDataBeans());
        addList(StaticFinalNumberUtil.PkType, loadWarCenterBean.getPkGameInfoDataBeans());
        addList(StaticFinalNumberUtil.PassType, loadWarCenterBean.getPkPassInfoDataBeans());
        addList(StaticFinalNumberUtil.MatchingType, loadWarCenterBean.getPkMatchingInfoDataBeans());
        addList(StaticFinalNumberUtil.LocalType, loadWarCenterBean.getPkLocalInfoDataBeans());
        addList(StaticFinalNumberUtil.RoomType, loadWarCenterBean.getPkRoomInfoDataBeans());
        notifyDataSetChanged();
    }

    private void addList(int warType, List<WarMatchAndLocalTable> games) {
        // A null or empty list adds neither a title nor rows, so no empty section appears.
        if (games == null || games.isEmpty()) {
            return;
        }
        // The type constant, autoboxed to Integer, marks the title row and later indexes the title
        // array.
        rows.add(warType);
        for (int i = 0; i < games.size(); i += CELLS.length) {
            // Chunks of three: 7 games give rows of games 0–2, 3–5 and 6, the last with a single
            // game. toArray copies them out of the subList view.
            rows.add(games.subList(i, Math.min(i + CELLS.length, games.size())).toArray(new WarMatchAndLocalTable[0]));
        }
    }

    @Override
    public int getCount() {
        return rows.size();
    }

    @Override
    public Object getItem(int position) {
        Object row = rows.get(position);
        // Banner and title rows have no download tasks, so they get an empty, immutable map.
        if (!(row instanceof WarMatchAndLocalTable[])) {
            return Collections.emptyMap();
        }
        // Built anew on each call, with insertion order Left, Mid, Right; a two-game row has only
        // Left and Mid. A value is null when the game has no task.
        Map<String, DownloadTask> tasks = new LinkedHashMap<String, DownloadTask>();
        WarMatchAndLocalTable[] games = (WarMatchAndLocalTable[]) row;
        for (int i = 0; i < games.length; i++) {
            tasks.put(CELLS[i], task(games[i]));
        }
        return tasks;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        // Must match the three type ids so the ListView keeps a separate recycle pool for each
        // layout.
        return 3;
    }

    @Override
    public int getItemViewType(int position) {
        Object row = rows.get(position);
        // Integer is checked after FightMainTable; anything else is taken to be a game row.
        return row instanceof FightMainTable ? TYPE_AD : row instanceof Integer ? TYPE_TITLE : TYPE_GAMES;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Object row = rows.get(position);
        switch (getItemViewType(position)) {
            case TYPE_AD:
                if (convertView == null) {
                    convertView = inflater.inflate(R.layout.mg_fight_item_ad, parent, false);
                }
                bindAd(convertView, (FightMainTable) row);
                break;
            case TYPE_TITLE:
                if (convertView == null) {
                    convertView = inflater.inflate(R.layout.mg_fight_item_title, parent, false);
                }
                // Indexed by the warType value, so the array needs an entry at every type
                // constant's position.
                String[] titles = context.getResources().getStringArray(R.array.fight_list_titles);
                ((TextView) convertView).setText(titles[(Integer) row]);
                break;
            default:
                // Only game rows use a holder; banner and title rows look up their few views
                // directly on each bind.
                ViewHolderFight holder;
                if (convertView == null) {
                    convertView = inflater.inflate(R.layout.mg_fight_item_games, parent, false);
                    holder = new ViewHolderFight(convertView);
                    convertView.setTag(holder);
                } else {
                    holder = (ViewHolderFight) convertView.getTag();
                }
                WarMatchAndLocalTable[] games = (WarMatchAndLocalTable[]) row;
                for (int i = 0; i < CELLS.length; i++) {
                    // Unused cells in a short last row stay INVISIBLE, not GONE, so they keep
                    // their space and the shown games stay in their columns.
                    if (i < games.length) {
                        holder.cells[i].setVisibility(View.VISIBLE);
                        bindCell(holder, i, games[i]);
                    } else {
                        holder.cells[i].setVisibility(View.INVISIBLE);
                    }
                }
                break;
        }
        return convertView;
    }

    private void bindAd(View view, final FightMainTable ad) {
        MyImageLoader.load((SimpleDraweeView) view.findViewById(R.id.fightAdImage), ad.getPic_remote());
        ((TextView) view.findViewById(R.id.fightAdTitle)).setText(ad.getTitle());
        ((TextView) view.findViewById(R.id.fightAdLabel)).setText(ad.getLabel());
        ((TextView) view.findViewById(R.id.fightAdSubTitle)).setText(ad.getSub_title());
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The link fields are copied from the banner so that IntentUtil can choose and
                // open the target screen.
                IntentDateBean bean = new IntentDateBean();
                bean.setTpl_type(ad.getTpl_type());
                bean.setLink_type(ad.getLink_type());
                bean.setLink_type_val(ad.getLink_type_val());
                bean.setCrc_link_type_val(ad.getCrc_link_type_val());
                bean.setJump_type(ad.getJump_type());
                IntentUtil.getInstance().intentActivity(context, bean);
            }
        });
    }

    private DownloadTask task(WarMatchAndLocalTable game) {
        Map<String, DownloadTask> tasks = loadWarCenterBean.getDownloadTasksMap();
        // Yields null when the bean has no task map or the game has no crc_link_type_val; the cell
        // then shows status 0.
        return tasks == null || game.getCrc_link_type_val() == null ? null : tasks.get(game.getCrc_link_type_val());
    }

    private void bindCell(ViewHolderFight holder, int i, final WarMatchAndLocalTable game) {
        final DownloadTask task = task(game);
        // No task means status 0, which reaches the default branch of the button switch below.
        int status = task == null ? 0 : task.getStatus();
        MyImageLoader.load(holder.images[i], game.getPic_remote());
        // Falls back to the game's name when the main title is null or empty.
        holder.names[i].setText(StringUtils.isNotEmpty(game.getMain_title()) ? game.getMain_title() : game.getGame_name());
        holder.subTitles[i].setText(game.getMain_sub_title());
        holder.images[i].setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IntentDateBean bean = new IntentDateBean();
                // A tap on the picture always opens the game's detail page, keyed by
                // crc_link_type_val, whatever the download state.
                bean.setLink_type(StaticFinalNumberUtil.LINK_TYPE_APP_DETIAL);
                bean.setLink_type_val(game.getCrc_link_type_val());
                bean.setCrc_link_type_val(game.getCrc_link_type_val());
                IntentUtil.getInstance().intentActivity(context, bean);
            }
        });

        // Statuses 2, 3, 6, 10 and 27 count as downloading; 12 counts as unzipping. Each other
        // status shows the subtitle instead of progress.
        boolean downloading = status == 2 || status == 3 || status == 6 || status == 10 || status == 27;
        boolean unzipping = status == 12;
        TextView size = holder.appSizeTvs()[i];
        TextView speed = holder.speedTvs()[i];
        ProgressBar progress = holder.progressBars()[i];
        ProgressBar zipProgress = holder.progressBarZips()[i];
        // Every visibility is set on each bind, so a recycled cell does not keep the previous
        // game's progress views.
        size.setVisibility(downloading || unzipping ? View.VISIBLE : View.GONE);
        // The speed shows only for status 2; paused, waiting and pausing tasks keep the size and
        // the bar without it.
        speed.setVisibility(status == 2 ? View.VISIBLE : View.GONE);
        progress.setVisibility(downloading ? View.VISIBLE : View.GONE);
        zipProgress.setVisibility(unzipping ? View.VISIBLE : View.GONE);
        holder.subTitles[i].setVisibility(downloading || unzipping ? View.GONE : View.VISIBLE);
        // Texts and progress are set only while they are shown; with no task everything here stays
        // hidden.
        if (task != null && (downloading || unzipping)) {
            // Shows downloaded size over full size. appSize falls back to showSize when the file
            // size is not yet known.
            size.setText(UtilsMy.FormatFileSize(task.getCurrentSize()) + "/" + UtilsMy.FormatFileSize(appSize(task)));
            speed.setText(task.getSpeed() + "/S");
            progress.setProgress(task.getProgress());
            // Both bars take the same value; only the one for the current state is visible.
            zipProgress.setProgress(task.getProgress());
        }

        TextView butn = holder.butns[i];
        // Re-enabled on each bind because UtilsMy.setButnStatus in the default branch may have
        // changed a recycled button.
        butn.setEnabled(true);
        switch (status) {
            case 2:
                setButn(butn, R.string.fight_butn_pause, R.color.fight_butn_progress);
                break;
            case 10:
                setButn(butn, R.string.fight_butn_wait, R.color.fight_butn_progress);
                break;
            case 27:
                setButn(butn, R.string.fight_butn_pausing, R.color.fight_butn_idle);
                break;
            case 3:
            case 6:
                setButn(butn, R.string.fight_butn_continue, R.color.fight_butn_progress);
                break;
            case 12:
                setButn(butn, R.string.fight_butn_unzipping, R.color.fight_butn_idle);
                break;
            case 13:
                setButn(butn, R.string.fight_butn_unzip, R.color.fight_butn_progress);
                break;
            case 5:
                setButn(butn, R.string.fight_butn_start, R.color.fight_butn_start);
                break;
            case 11:
                setButn(butn, R.string.fight_butn_install, R.color.fight_butn_start);
                break;
            default:
                // Status 0 and any status not listed use the game's own down_status to style the
                // button.
                UtilsMy.setButnStatus(butn, game.getDown_status());
                break;
        }
        butn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cells without a download task ignore taps on the button.
                if (task != null) {
                    onButn(game, task);
                }
            }
        });
    }

    private void setButn(TextView butn, int text, int color) {
        butn.setText(text);
        butn.setTextColor(context.getResources().getColor(color));
    }

    /**
     * The game's size: the downloaded file's, or its showSize (MB) before that is known.
     */
    private static long appSize(DownloadTask task) {
        // A known file size wins; otherwise showSize in megabytes is converted, so "1.5" gives 1.5
        // × 1024 × 1024 = 1572864 bytes.
        if (task.getSize() > 0) {
            return task.getSize();
        }
        try {
            return (long) (Double.parseDouble(task.getShowSize()) * 1024 * 1024);
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * Acts on the task's status at tap time, which may differ from the status the button was drawn
     * with.
     */
    private void onButn(WarMatchAndLocalTable game, DownloadTask task) {
        switch (task.getStatus()) {
            case 2:
            case 10:
                // Statuses 2 (downloading) and 10 (waiting) pause the download.
                DownloadTool.pause(task);
                break;
            case 5:
            case 11:
                UtilsMy.startGame(context, task);
                break;
            case 12:
            case 27:
                // While unzipping (12) or pausing (27) the tap does nothing.
                break;
            case 13:
                DownloadTool.unzip(context, task);
                break;
            default:
                // Every other status downloads. It collects the game's alternate download URLs, if
                // any, and passes them with its other and CDN switches.
                List<DownloadUrlBean> urls = new ArrayList<DownloadUrlBean>();
                if (game.getTp_down_url() != null) {
                    for (DownloadUrlTable url : game.getTp_down_url()) {
                        urls.add(url.getDownUrlBean());
                    }
                }
                UtilsMy.downloadGame(context, task, urls, game.getOther_down_switch(), game.getCdn_down_switch());
                break;
        }
    }

    /**
     * The views of a row's three game cells.
     */
    public static class ViewHolderFight {
        public TextView appSizeTvLeft, appSizeTvMid, appSizeTvRight;
        public TextView speedTvLeft, speedTvMid, speedTvRight;
        public ProgressBar progressBarLeft, progressBarMid, progressBarRight;
        public ProgressBar progressBarZipLeft, progressBarZipMid, progressBarZipRight;
        /**
         * Indexed 0 to 2 in CELLS order; the constructor fills them from the cells' ids.
         */
        final View[] cells = new View[3];
        final SimpleDraweeView[] images = new SimpleDraweeView[3];
        final TextView[] names = new TextView[3];
        final TextView[] subTitles = new TextView[3];
        final TextView[] butns = new TextView[3];

        ViewHolderFight(View row) {
            // Each cell layout reuses the same child ids, so lookups go through the cell view, not
            // through the row.
            int[] ids = {R.id.fightCellLeft, R.id.fightCellMid, R.id.fightCellRight};
            for (int i = 0; i < ids.length; i++) {
                cells[i] = row.findViewById(ids[i]);
                images[i] = (SimpleDraweeView) cells[i].findViewById(R.id.fightCellImage);
                names[i] = (TextView) cells[i].findViewById(R.id.fightCellName);
                subTitles[i] = (TextView) cells[i].findViewById(R.id.fightCellSubTitle);
                butns[i] = (TextView) cells[i].findViewById(R.id.fightCellButn);
            }
            // Public per-cell fields for the progress views, filled from the same cells as the
            // arrays.
            appSizeTvLeft = (TextView) cells[0].findViewById(R.id.fightCellSize);
            appSizeTvMid = (TextView) cells[1].findViewById(R.id.fightCellSize);
            appSizeTvRight = (TextView) cells[2].findViewById(R.id.fightCellSize);
            speedTvLeft = (TextView) cells[0].findViewById(R.id.fightCellSpeed);
            speedTvMid = (TextView) cells[1].findViewById(R.id.fightCellSpeed);
            speedTvRight = (TextView) cells[2].findViewById(R.id.fightCellSpeed);
            progressBarLeft = (ProgressBar) cells[0].findViewById(R.id.fightCellProgress);
            progressBarMid = (ProgressBar) cells[1].findViewById(R.id.fightCellProgress);
            progressBarRight = (ProgressBar) cells[2].findViewById(R.id.fightCellProgress);
            progressBarZipLeft = (ProgressBar) cells[0].findViewById(R.id.fightCellZipProgress);
            progressBarZipMid = (ProgressBar) cells[1].findViewById(R.id.fightCellZipProgress);
            progressBarZipRight = (ProgressBar) cells[2].findViewById(R.id.fightCellZipProgress);
        }

        /**
         * Builds a new array on each call, ordered Left, Mid, Right to match the CELLS index that
         * bindCell uses.
         */
        TextView[] appSizeTvs() {
            return new TextView[]{appSizeTvLeft, appSizeTvMid, appSizeTvRight};
        }

        TextView[] speedTvs() {
            return new TextView[]{speedTvLeft, speedTvMid, speedTvRight};
        }

        ProgressBar[] progressBars() {
            return new ProgressBar[]{progressBarLeft, progressBarMid, progressBarRight};
        }

        ProgressBar[] progressBarZips() {
            return new ProgressBar[]{progressBarZipLeft, progressBarZipMid, progressBarZipRight};
        }
    }
}
