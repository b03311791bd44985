/*
 * Holds the single manager for ModleBeanTable rows, which RecomDatabeanTableManager uses to save
 * and delete the module attached to each recommendation entry. getInstance assigns the static DAO
 * before building the object, so the constructor hands a loaded DAO to BaseManager.
 */
package com.lorrenia.mgps.db.manager;

import com.j256.ormlite.dao.RuntimeExceptionDao;
import com.lorrenia.android.app.common.db.manager.BaseManager;
import com.lorrenia.android.app.common.db.manager.DBManager;
import com.lorrenia.mgps.db.tables.ModleBeanTable;

public class ModleBeanTableManager extends BaseManager<ModleBeanTable> {


    private static RuntimeExceptionDao<ModleBeanTable, Integer> dao;

    private static ModleBeanTableManager modleBeanTableManager;


    private ModleBeanTableManager() {
        super(dao);
    }

    public static ModleBeanTableManager getInstance() {
        if (modleBeanTableManager == null) {
            dao = DBManager.getInstance(null).getHelper().getModleBeanTable();
            modleBeanTableManager = new ModleBeanTableManager();
        }
        return modleBeanTableManager;
    }


}
