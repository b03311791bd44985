/*
 * Singleton giving the inherited BaseManager operations over FightMainTable rows; the first
 * getInstance call loads the dao from DBManager before building the instance.
 */
package com.lorrenia.mgps.db.manager;

import com.j256.ormlite.dao.RuntimeExceptionDao;
import com.lorrenia.android.app.common.db.manager.BaseManager;
import com.lorrenia.android.app.common.db.manager.DBManager;
import com.lorrenia.mgps.db.tables.FightMainTable;

public class FightMainTableManager extends BaseManager<FightMainTable> {

    private static RuntimeExceptionDao<FightMainTable, Integer> dao;
    private static FightMainTableManager fightMainTableManager;

    private FightMainTableManager() {

        super(dao);
    }

    public static FightMainTableManager getInstance() {

        if (fightMainTableManager == null) {

            // The dao is set before construction because the private constructor reads this static
            // field.
            dao = DBManager.getInstance(null).getHelper().getFightMainTableDao();
            fightMainTableManager = new FightMainTableManager();
        }
        return fightMainTableManager;
    }
}
