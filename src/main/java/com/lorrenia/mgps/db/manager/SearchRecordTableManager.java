/*
 * Provides one shared manager for search-record rows and inherits all query and write operations
 * from BaseManager. getInstance loads the DAO from the database helper into the static field
 * before calling the private constructor, which passes that field to the base class.
 */
package com.lorrenia.mgps.db.manager;

import com.j256.ormlite.dao.RuntimeExceptionDao;
import com.lorrenia.android.app.common.db.manager.BaseManager;
import com.lorrenia.android.app.common.db.manager.DBManager;
import com.lorrenia.mgps.db.tables.SearchRecordTable;

public class SearchRecordTableManager extends BaseManager<SearchRecordTable> {



    private static RuntimeExceptionDao<SearchRecordTable,Integer> dao;

    private static SearchRecordTableManager searchRecordTableManager;


    private SearchRecordTableManager() {
        super(dao);
    }

    public static SearchRecordTableManager getInstance(){
        if(searchRecordTableManager==null){
            dao= DBManager.getInstance(null).getHelper().getSearchRecordTableDao();
            searchRecordTableManager =new SearchRecordTableManager();

        }
        return searchRecordTableManager;
    }


}
