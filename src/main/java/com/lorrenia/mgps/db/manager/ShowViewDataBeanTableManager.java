/*
 * Gives callers a single BaseManager for ShowViewDataBeanTable rows and adds no queries of its
 * own. The first getInstance call looks up the DAO from the database helper and stores it in the
 * static field before construction, because the constructor forwards it to BaseManager.
 */
package com.lorrenia.mgps.db.manager;

import com.j256.ormlite.dao.RuntimeExceptionDao;
import com.lorrenia.android.app.common.db.manager.BaseManager;
import com.lorrenia.android.app.common.db.manager.DBManager;
import com.lorrenia.mgps.db.tables.ShowViewDataBeanTable;

public class ShowViewDataBeanTableManager  extends BaseManager<ShowViewDataBeanTable> {



    private static RuntimeExceptionDao<ShowViewDataBeanTable,Integer> dao;

    private static ShowViewDataBeanTableManager showViewDataBeanTableManager;


    private ShowViewDataBeanTableManager() {
        super(dao);
    }

    public static ShowViewDataBeanTableManager getInstance(){
        if(showViewDataBeanTableManager==null){
            dao= DBManager.getInstance(null).getHelper().getShowViewDataBeanTable();
            showViewDataBeanTableManager =new ShowViewDataBeanTableManager();

        }
        return showViewDataBeanTableManager;
    }


}
