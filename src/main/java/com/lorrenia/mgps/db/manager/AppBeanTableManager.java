/*
 * Lazily creates one shared BaseManager for AppBeanTable rows, backed by the ORMLite DAO from the
 * database helper.
 */
package com.lorrenia.mgps.db.manager;

import com.j256.ormlite.dao.RuntimeExceptionDao;
import com.lorrenia.android.app.common.db.manager.BaseManager;
import com.lorrenia.android.app.common.db.manager.DBManager;
import com.lorrenia.mgps.db.tables.AppBeanTable;

public class AppBeanTableManager extends BaseManager<AppBeanTable> {

    private static RuntimeExceptionDao<AppBeanTable, Integer> dao;

    private static AppBeanTableManager appBeanTableManager;


    private AppBeanTableManager() {
        super(dao);
    }

    public static AppBeanTableManager getInstance() {
        if (appBeanTableManager == null) {
            // Assigning dao first matters: the private constructor hands that static field to
            // super, so creating the instance earlier would pass null.
            dao = DBManager.getInstance(null).getHelper().getAppBeanTableDao();
            appBeanTableManager = new AppBeanTableManager();
        }
        return appBeanTableManager;
    }
}
