/*
 * Exposes one shared manager for WarMatchAndLocalTable rows and inherits every operation from
 * BaseManager. The first getInstance call fetches the table's DAO from the database helper into
 * the static field, then constructs the object, whose private constructor forwards that DAO to the
 * base class.
 */
package com.lorrenia.mgps.db.manager;

import com.j256.ormlite.dao.RuntimeExceptionDao;
import com.lorrenia.android.app.common.db.manager.BaseManager;
import com.lorrenia.android.app.common.db.manager.DBManager;
import com.lorrenia.mgps.db.tables.WarMatchAndLocalTable;

public class WarMatchAndLocalTableManager extends BaseManager<WarMatchAndLocalTable> {



    private static RuntimeExceptionDao<WarMatchAndLocalTable,Integer> dao;

    private static WarMatchAndLocalTableManager warMatchAndLocalTableManager;


    private WarMatchAndLocalTableManager() {
        super(dao);
    }

    public static WarMatchAndLocalTableManager getInstance(){
        if(warMatchAndLocalTableManager==null){
            dao= DBManager.getInstance(null).getHelper().getWarMatchAndLocalTableDao();
            warMatchAndLocalTableManager =new WarMatchAndLocalTableManager();

        }
        return warMatchAndLocalTableManager;
    }


}
