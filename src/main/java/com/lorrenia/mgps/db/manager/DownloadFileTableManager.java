/*
 * Lazily creates one shared BaseManager for DownloadFileTable rows, backed by the ORMLite DAO that
 * the database helper supplies.
 */
package com.lorrenia.mgps.db.manager;

import com.j256.ormlite.dao.RuntimeExceptionDao;
import com.lorrenia.android.app.common.db.manager.BaseManager;
import com.lorrenia.android.app.common.db.manager.DBManager;
import com.lorrenia.mgps.db.tables.DownloadFileTable;

public class DownloadFileTableManager extends BaseManager<DownloadFileTable> {

    private static RuntimeExceptionDao<DownloadFileTable, Integer> dao;

    private static DownloadFileTableManager downloadFileTableManager;


    private DownloadFileTableManager() {
        super(dao);
    }

    public static DownloadFileTableManager getInstance() {
        if (downloadFileTableManager == null) {
            // Only the first call fetches the DAO, and later calls return the same manager. dao is
            // set before construction because the constructor passes it to super.
            dao = DBManager.getInstance(null).getHelper().getDownloadFileTableDao();
            downloadFileTableManager = new DownloadFileTableManager();
        }
        return downloadFileTableManager;
    }
}
