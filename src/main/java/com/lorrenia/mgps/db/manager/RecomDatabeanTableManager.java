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

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class RecomDatabeanTableManager extends BaseManager<RecomDatabeanTable> {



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
     * Deletes every RecomDatabeanTable row with this dataFrom, then its linked ModleBeanTable,
     * AppBeanMainTable, AppBeanTable, TipBeanTable and DownloadUrlTable rows. Any exception stops
     * the remaining deletes and is only printed. Deletes already done are kept, because no
     * transaction wraps them.
     */
    public void deletByDataFrom(int dataFrom) {
        try {
            Map<String, Object> map = new HashMap<String, Object>();
            map.put("dataFrom", dataFrom);
            // The rows are loaded before deleteByType removes them, so their child references are
            // still in memory for the deletes below.
            List<RecomDatabeanTable> recomDatabeans = recomDatabeanTableManager.findForParams(map);
            deleteByType(dataFrom);
            for (int j = 0; j < recomDatabeans.size(); j++) {
                RecomDatabeanTable recomDatabeanTable = recomDatabeans.get(j);
                ModleBeanTable modleBeanTable = recomDatabeanTable.getMain();
                if (modleBeanTable != null) {
                    ModleBeanTableManager.getInstance().delete(modleBeanTable);
                }
                CloseableIterable<AppBeanMainTable> appBeanMainTables = recomDatabeanTable.getSub().getWrappedIterable();
                Iterator<AppBeanMainTable> iterator1 = appBeanMainTables.iterator();
                while (iterator1.hasNext()) {
                    AppBeanMainTable appBeanMainTable = iterator1.next();
                    // Deleting the row does not clear the loaded object, so game_info can still be
                    // read from it afterwards.
                    AppBeanMainTableManager.getInstance().delete(appBeanMainTable);

                    AppBeanTable appBeanTable = appBeanMainTable.getGame_info();
                    if (appBeanTable != null) {
                        AppBeanTableManager.getInstance().delete(appBeanTable);
                        // The tag and download-url collections may be null, so each one is checked
                        // before it is iterated.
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
     * Deletes all rows whose dataFrom equals type in one statement. Returns the deleted row count,
     * or 0 if the delete throws.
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


}
