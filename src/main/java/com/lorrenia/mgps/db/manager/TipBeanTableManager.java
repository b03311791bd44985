/*
 * Shared manager for the tag rows that belong to a saved game; RecomDatabeanTableManager uses it
 * to write and delete those rows. getInstance stores the DAO in the static field before
 * constructing, because the private constructor hands it to BaseManager.
 */
package com.lorrenia.mgps.db.manager;

import com.j256.ormlite.dao.RuntimeExceptionDao;
import com.lorrenia.android.app.common.db.manager.BaseManager;
import com.lorrenia.android.app.common.db.manager.DBManager;
import com.lorrenia.mgps.db.tables.TipBeanTable;

public class TipBeanTableManager extends BaseManager<TipBeanTable> {



    private static RuntimeExceptionDao<TipBeanTable,Integer> dao;

    private static  TipBeanTableManager tipBeanTableManager;


    private TipBeanTableManager() {
        super(dao);
    }

    public static TipBeanTableManager getInstance(){
        if(tipBeanTableManager==null){
            dao= DBManager.getInstance(null).getHelper().getTipBeanTableDao();
            tipBeanTableManager =new TipBeanTableManager();

        }
        return tipBeanTableManager;
    }


}
