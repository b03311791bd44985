/*
 * Caches recommendation entries per data source as a tree of ORMLite rows. Each entry row holds an
 * optional module row and its link rows; each link may point to a game row, and each game row owns
 * tag rows and download-address rows. saveByDataFrom first runs deletByDataFrom to clear the
 * source, then writes parents before children so every child can store its parent's generated id.
 * findByDataFrom walks the same tree back into beans of a RecomDatabean subtype the caller
 * chooses. The other table managers are reached through their getInstance singletons.
 */
package com.lorrenia.mgps.db.manager;

import com.j256.ormlite.dao.CloseableIterable;
import com.j256.ormlite.dao.RuntimeExceptionDao;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.Where;
import com.lorrenia.android.app.common.db.manager.BaseManager;
import com.lorrenia.android.app.common.db.manager.DBManager;
import com.lorrenia.mgps.db.tables.AppBeanMainTable;
import com.lorrenia.mgps.db.tables.AppBeanTable;
import com.lorrenia.mgps.db.tables.DownloadUrlTable;
import com.lorrenia.mgps.db.tables.ModleBeanTable;
import com.lorrenia.mgps.db.tables.RecomDatabeanTable;
import com.lorrenia.mgps.db.tables.TipBeanTable;
import com.lorrenia.mgps.dto.AppBean;
import com.lorrenia.mgps.dto.AppMoreBean;
import com.lorrenia.mgps.dto.AppBeanMain;
import com.lorrenia.mgps.dto.DownloadUrlBean;
import com.lorrenia.mgps.dto.ModleBean;
import com.lorrenia.mgps.dto.RecomDatabean;
import com.lorrenia.mgps.dto.TipBean;

import java.util.ArrayList;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class RecomDatabeanTableManager extends BaseManager<RecomDatabeanTable> {



    /**
     * Assigned only inside getInstance, before the constructor runs, because the constructor
     * passes it straight to BaseManager; deleteByType also uses it directly.
     */
    private static RuntimeExceptionDao<RecomDatabeanTable,Integer> dao;

    private static RecomDatabeanTableManager recomDatabeanTableManager;


    private RecomDatabeanTableManager() {
        super(dao);
    }

    public static RecomDatabeanTableManager getInstance(){
        if(recomDatabeanTableManager==null){
            dao= DBManager.getInstance(null).getHelper().getRecomDatabeanTable();
            recomDatabeanTableManager =new RecomDatabeanTableManager();

        }
        return recomDatabeanTableManager;
    }



    /**
     * Removes the entry rows of one source and then the rows hanging off them. The entries are
     * fetched before deleteByType runs, so their module and link children can still be reached
     * through the loaded objects after the parent rows are gone. For each link, the code deletes
     * the link row, then its game row, then that game's tag and download rows. Any exception is
     * printed and stops the cleanup at the point where it was thrown.
     */
    public void deletByDataFrom(int dataFrom) {
        try {
            Map<String, Object> map = new HashMap<String, Object>();
            map.put("dataFrom", dataFrom);
            List<RecomDatabeanTable> recomDatabeans = recomDatabeanTableManager.findForParams(map);
            // Deletes all parent rows in one statement; the loop below handles the children using
            // the list fetched above.
            deleteByType(dataFrom);
            for (int j = 0; j < recomDatabeans.size(); j++) {
                RecomDatabeanTable recomDatabeanTable = recomDatabeans.get(j);
                ModleBeanTable modleBeanTable = recomDatabeanTable.getMain();
                if (modleBeanTable != null) {
                    ModleBeanTableManager.getInstance().delete(modleBeanTable);
                }
                // Links are reached through the entry's foreign collection. Those link rows still
                // hold this entry's id, because only the entry rows were deleted above.
                CloseableIterable<AppBeanMainTable> appBeanMainTables = recomDatabeanTable.getSub().getWrappedIterable();
                Iterator<AppBeanMainTable> iterator1 = appBeanMainTables.iterator();
                while (iterator1.hasNext()) {
                    AppBeanMainTable appBeanMainTable = iterator1.next();
                    AppBeanMainTableManager.getInstance().delete(appBeanMainTable);

                    // The game reference is read from the link object already in memory, so
                    // deleting the link row first does not lose it.
                    AppBeanTable appBeanTable = appBeanMainTable.getGame_info();
                    if (appBeanTable != null) {
                        AppBeanTableManager.getInstance().delete(appBeanTable);
                        // Tags and download addresses can only be reached through the game row;
                        // the null checks let a game without them pass without an exception ending
                        // the cleanup.
                        if (appBeanTable.getTag_info() != null) {
                            CloseableIterable<TipBeanTable> tipBeanTableIterable = appBeanTable.getTag_info().getWrappedIterable();
                            Iterator<TipBeanTable> iteratortip = tipBeanTableIterable.iterator();
                            while (iteratortip.hasNext()) {
                                TipBeanTable tipBeanTable = iteratortip.next();
                                TipBeanTableManager.getInstance().delete(tipBeanTable);
                            }
                        }
                        if (appBeanTable.getTp_down_url() != null) {
                            CloseableIterable<DownloadUrlTable> tipBeanTableIterable = appBeanTable.getTp_down_url().getWrappedIterable();
                            Iterator<DownloadUrlTable> iteratortip = tipBeanTableIterable.iterator();
                            while (iteratortip.hasNext()) {
                                DownloadUrlTable downloadUrlTable = iteratortip.next();
                                DownloadUrlTableManager.getInstance().delete(downloadUrlTable);
                            }
                        }

                    }
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }



    /**
     * Deletes every entry row whose dataFrom column equals type. It returns the row count from the
     * DAO, or 0 if building or running the statement threw.
     */
    private int deleteByType(int type) {
        DeleteBuilder<RecomDatabeanTable, Integer> d = dao.deleteBuilder();
        Where<RecomDatabeanTable, Integer> where = d.where();
        int row = 0;
        try {
            where.eq("dataFrom", Integer.valueOf(type));
            d.setWhere(where);
            row = dao.delete(d.prepare());
        } catch (Exception e) {
            e.printStackTrace();
        }

        return row;
    }

    /**
     * Replaces the cached entries of this source with these (in this order), each with its
     * module, links, games, tags and download addresses.
     */
    public synchronized void saveByDataFrom(int dataFrom, List<? extends RecomDatabean> beans) {
        // Runs even when beans is null, so passing null clears the source without writing
        // anything.
        deletByDataFrom(dataFrom);
        if (beans == null) {
            return;
        }
        // Example: two beans, each with three links that carry games, produce 2 entry rows, 6 link
        // rows and 6 game rows, plus one module row for each bean that has a module.
        for (RecomDatabean bean : beans) {
            RecomDatabeanTable table = new RecomDatabeanTable();
            table.setDataFrom(dataFrom);
            ModleBean main = bean.getMain();
            if (main != null) {
                ModleBeanTable mainTable = new ModleBeanTable();
                mainTable.setTitle(main.getTitle());
                mainTable.setSub_title(main.getSub_title());
                mainTable.setLabel(main.getLabel());
                mainTable.setPic_remote(main.getPic_remote());
                // The module is saved before the entry, so it already has its generated id when
                // the entry row stores the reference.
                ModleBeanTableManager.getInstance().save(mainTable);
                table.setMain(mainTable);
            }
            if (bean.getMore() != null) {
                // Copied into a new ArrayList, so later changes to the caller's list do not reach
                // the table object.
                table.setMore(new ArrayList<AppMoreBean>(bean.getMore()));
            }
            // The entry must be saved before its links, because each link row stores a reference
            // to this entry's id.
            save(table);
            if (bean.getSub() != null) {
                for (AppBeanMain link : bean.getSub()) {
                    AppBeanMainTable linkTable = new AppBeanMainTable();
                    linkTable.setRecomDatabeanTable(table);
                    linkTable.setTpl_type(link.getTpl_type());
                    linkTable.setLink_type(link.getLink_type());
                    linkTable.setLink_type_val(link.getLink_type_val());
                    linkTable.setCrc_link_type_val(link.getCrc_link_type_val());
                    linkTable.setJump_type(link.getJump_type());
                    if (link.getGame_info() != null) {
                        // saveGame saves the game and its children first, so the link row saved
                        // below refers to a game that already has an id.
                        linkTable.setGame_info(saveGame(link.getGame_info()));
                    }
                    AppBeanMainTableManager.getInstance().save(linkTable);
                }
            }
        }
    }

    /**
     * Copies each scalar field of the game into a new row and saves it. It then saves one tag row
     * and one download-address row for each list element, each pointing back at the saved game,
     * and returns the saved row for the caller to attach to a link.
     */
    private static AppBeanTable saveGame(AppBean game) {
        AppBeanTable table = new AppBeanTable();
        table.setCrc_sign_id(game.getCrc_sign_id());
        table.setGame_name(game.getGame_name());
        table.setInfo(game.getInfo());
        table.setAppSize(game.getAppSize());
        table.setIco_remote(game.getIco_remote());
        table.setPackageName(game.getPackageName());
        table.setPlugin_num(game.getPlugin_num());
        table.setVer(game.getVer());
        table.setVer_name(game.getVer_name());
        table.setDown_status(game.getDown_status());
        table.setScreenshot_pic(game.getScreenshot_pic());
        table.setGift_package_switch(game.getGift_package_switch());
        table.setDownloadType(game.getDownloadType());
        table.setDown_url_remote(game.getDown_url_remote());
        table.setCfg_ver(game.getCfg_ver());
        table.setCfg_ver_name(game.getCfg_ver_name());
        table.setCfg_down_url(game.getCfg_down_url());
        table.setOther_down_switch(game.getOther_down_switch());
        table.setCdn_down_switch(game.getCdn_down_switch());
        // Saved before the loops so that the tag and address rows can reference the game's id.
        AppBeanTableManager.getInstance().save(table);
        if (game.getTag_info() != null) {
            for (TipBean tip : game.getTag_info()) {
                TipBeanTable tipTable = new TipBeanTable();
                tipTable.setAppBeanTable(table);
                tipTable.setTipId(tip.getId());
                tipTable.setName(tip.getName());
                TipBeanTableManager.getInstance().save(tipTable);
            }
        }
        if (game.getTp_down_url() != null) {
            for (DownloadUrlBean url : game.getTp_down_url()) {
                DownloadUrlTable urlTable = new DownloadUrlTable();
                urlTable.setAppBeanTable(table);
                urlTable.setDownUrlBean(url);
                DownloadUrlTableManager.getInstance().save(urlTable);
            }
        }
        return table;
    }

    /**
     * The cached entries of this source, in the order they were saved, as beans of this type.
     */
    public synchronized <T extends RecomDatabean> List<T> findByDataFrom(int dataFrom, Class<T> type) {
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("dataFrom", dataFrom);
        List<T> beans = new ArrayList<T>();
        for (RecomDatabeanTable table : findForParams(map)) {
            T bean;
            try {
                // The type needs an accessible no-argument constructor; if creating the object
                // fails, the caller gets an IllegalArgumentException that carries the class name
                // and the cause.
                bean = type.newInstance();
            } catch (Exception e) {
                throw new IllegalArgumentException(type.getName(), e);
            }
            ModleBeanTable mainTable = table.getMain();
            if (mainTable != null) {
                ModleBean main = new ModleBean();
                main.setTitle(mainTable.getTitle());
                main.setSub_title(mainTable.getSub_title());
                main.setLabel(mainTable.getLabel());
                main.setPic_remote(mainTable.getPic_remote());
                bean.setMain(main);
            }
            bean.setMore(table.getMore());
            List<AppBeanMain> sub = new ArrayList<AppBeanMain>();
            // Each link row becomes a new AppBeanMain; a link without a game keeps game_info unset
            // rather than getting an empty game.
            for (AppBeanMainTable linkTable : table.getSub()) {
                AppBeanMain link = new AppBeanMain();
                link.setTpl_type(linkTable.getTpl_type());
                link.setLink_type(linkTable.getLink_type());
                link.setLink_type_val(linkTable.getLink_type_val());
                link.setCrc_link_type_val(linkTable.getCrc_link_type_val());
                link.setJump_type(linkTable.getJump_type());
                if (linkTable.getGame_info() != null) {
                    link.setGame_info(readGame(linkTable.getGame_info()));
                }
                sub.add(link);
            }
            bean.setSub(sub);
            beans.add(bean);
        }
        return beans;
    }

    /**
     * Reverses saveGame. The tag and download lists are always set, and are empty when the row has
     * none, so a game saved with null lists reads back with empty ones.
     */
    private static AppBean readGame(AppBeanTable table) {
        AppBean game = new AppBean();
        game.setCrc_sign_id(table.getCrc_sign_id());
        game.setGame_name(table.getGame_name());
        game.setInfo(table.getInfo());
        game.setAppSize(table.getAppSize());
        game.setIco_remote(table.getIco_remote());
        game.setPackageName(table.getPackageName());
        game.setPlugin_num(table.getPlugin_num());
        game.setVer(table.getVer());
        game.setVer_name(table.getVer_name());
        game.setDown_status(table.getDown_status());
        game.setScreenshot_pic(table.getScreenshot_pic());
        game.setGift_package_switch(table.getGift_package_switch());
        game.setDownloadType(table.getDownloadType());
        game.setDown_url_remote(table.getDown_url_remote());
        game.setCfg_ver(table.getCfg_ver());
        game.setCfg_ver_name(table.getCfg_ver_name());
        game.setCfg_down_url(table.getCfg_down_url());
        game.setOther_down_switch(table.getOther_down_switch());
        game.setCdn_down_switch(table.getCdn_down_switch());
        List<TipBean> tags = new ArrayList<TipBean>();
        if (table.getTag_info() != null) {
            for (TipBeanTable tipTable : table.getTag_info()) {
                TipBean tip = new TipBean();
                tip.setId(tipTable.getTipId());
                tip.setName(tipTable.getName());
                tags.add(tip);
            }
        }
        game.setTag_info(tags);
        List<DownloadUrlBean> urls = new ArrayList<DownloadUrlBean>();
        if (table.getTp_down_url() != null) {
            for (DownloadUrlTable urlTable : table.getTp_down_url()) {
                // Each download row holds the bean itself, so the bean is returned as stored
                // rather than rebuilt field by field.
                urls.add(urlTable.getDownUrlBean());
            }
        }
        game.setTp_down_url(urls);
        return game;
    }
}
