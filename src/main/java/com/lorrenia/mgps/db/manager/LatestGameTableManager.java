/*
 * Gives one shared manager for the latest-game file table, with a single query that lists every
 * row newest first. getInstance loads the DAO into the static field before constructing, because
 * the private constructor passes that field to BaseManager.
 */
package com.lorrenia.mgps.db.manager;

import com.j256.ormlite.dao.RuntimeExceptionDao;
import com.j256.ormlite.stmt.QueryBuilder;
import com.lorrenia.android.app.common.db.manager.BaseManager;
import com.lorrenia.android.app.common.db.manager.DBManager;
import com.lorrenia.mgps.db.tables.LatestGameFileTable;

import java.sql.SQLException;
import java.util.List;

public class LatestGameTableManager extends BaseManager<LatestGameFileTable> {


    private static RuntimeExceptionDao<LatestGameFileTable, Integer> dao;

    private static LatestGameTableManager latestGameManager;


    private LatestGameTableManager() {
        super(dao);
    }

    public static LatestGameTableManager getInstance() {
        if (latestGameManager == null) {
            dao = DBManager.getInstance(null).getHelper().getLatestGameTableDao();
            latestGameManager = new LatestGameTableManager();
        }
        return latestGameManager;
    }

    public List<LatestGameFileTable> queryAll() {
        QueryBuilder<LatestGameFileTable, Integer> queryBuilder = dao.queryBuilder();
        try {
            // The false flag means descending order, so the row with the largest createTime comes
            // first.
            queryBuilder.orderBy("createTime",false);

            return queryBuilder.query();


        } catch (SQLException e) {
            e.printStackTrace();
        }


        // Reached only after a SQLException, which is printed; callers then get null rather than
        // an empty list.
        return null;
    }

}
