/*
 * Supplies the one statistics-table manager and relies on BaseManager for all reads and writes. On
 * the first getInstance call the DAO is fetched into the static field, and only then does the
 * private constructor run and pass that DAO to the base class.
 */
package com.lorrenia.mgps.db.manager;

import com.j256.ormlite.dao.RuntimeExceptionDao;
import com.lorrenia.android.app.common.db.manager.BaseManager;
import com.lorrenia.android.app.common.db.manager.DBManager;
import com.lorrenia.mgps.db.tables.StatisticTable;

public class StatisticTableManager  extends BaseManager<StatisticTable> {


    private static RuntimeExceptionDao<StatisticTable,Integer> dao;

    private static StatisticTableManager statisticTableManager;


    private StatisticTableManager() {
        super(dao);
    }

    public static StatisticTableManager getInstance(){
        if(statisticTableManager==null){
            dao= DBManager.getInstance(null).getHelper().getStatisticTableDao();
            statisticTableManager =new StatisticTableManager();

        }
        return statisticTableManager;
    }


}
