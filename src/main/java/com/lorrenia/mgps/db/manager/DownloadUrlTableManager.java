/*
 * Lazily creates one shared BaseManager for DownloadUrlTable rows, backed by the ORMLite DAO that
 * the database helper supplies.
 */
package com.lorrenia.mgps.db.manager;

import com.j256.ormlite.dao.RuntimeExceptionDao;
import com.lorrenia.android.app.common.db.manager.BaseManager;
import com.lorrenia.android.app.common.db.manager.DBManager;
import com.lorrenia.mgps.db.tables.DownloadUrlTable;

public class DownloadUrlTableManager extends BaseManager<DownloadUrlTable> {

    private static RuntimeExceptionDao<DownloadUrlTable, Integer> dao;

    private static DownloadUrlTableManager downloadUrlTableManager;


    private DownloadUrlTableManager() {
        super(dao);
    }

    public static DownloadUrlTableManager getInstance() {
        if (downloadUrlTableManager == null) {
            // The DAO must be in the static field before new runs, because the constructor reads
            // dao to call super; otherwise BaseManager would receive null.
            dao = DBManager.getInstance(null).getHelper().getDownloadUrlTableDao();
            downloadUrlTableManager = new DownloadUrlTableManager();
        }
        return downloadUrlTableManager;
    }
}
