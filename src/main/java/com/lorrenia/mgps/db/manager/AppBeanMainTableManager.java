/*
 * Lazily creates one shared BaseManager for AppBeanMainTable rows, backed by the ORMLite
 * RuntimeExceptionDao from the database helper, whose calls throw unchecked exceptions instead of
 * SQLException.
 */
package com.lorrenia.mgps.db.manager;

import com.j256.ormlite.dao.RuntimeExceptionDao;
import com.lorrenia.android.app.common.db.manager.BaseManager;
import com.lorrenia.android.app.common.db.manager.DBManager;
import com.lorrenia.mgps.db.tables.AppBeanMainTable;

public class AppBeanMainTableManager extends BaseManager<AppBeanMainTable> {

    private static RuntimeExceptionDao<AppBeanMainTable, Integer> dao;

    private static AppBeanMainTableManager appBeanMainTableManager;


    private AppBeanMainTableManager() {
        super(dao);
    }

    public static AppBeanMainTableManager getInstance() {
        if (appBeanMainTableManager == null) {
            // dao must be set before the constructor runs, because the constructor passes that
            // static field to super; if the order were reversed, BaseManager would get null.
            dao = DBManager.getInstance(null).getHelper().getAppBeanMainTableDao();
            appBeanMainTableManager = new AppBeanMainTableManager();
        }
        return appBeanMainTableManager;
    }
}
