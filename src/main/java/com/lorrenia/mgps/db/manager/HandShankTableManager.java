/*
 * Singleton over HandShankTable rows that writes through createOrUpdate, lists rows newest-first
 * while pruning blacklisted names from both the list and the table, and checks whether an address
 * is already stored.
 */
package com.lorrenia.mgps.db.manager;

import com.j256.ormlite.dao.RuntimeExceptionDao;
import com.lorrenia.android.app.common.db.manager.BaseManager;
import com.lorrenia.android.app.common.db.manager.DBManager;
import com.lorrenia.mgps.db.tables.HandShankTable;
import com.lorrenia.mgps.joystick.map.BlackListManager;

import java.sql.SQLException;
import java.util.List;

public class HandShankTableManager extends BaseManager<HandShankTable> {

    private static RuntimeExceptionDao<HandShankTable, Integer> dao;
    private static HandShankTableManager handShankTableManagerManager;

    private HandShankTableManager() {

        super(dao);
    }

    public static HandShankTableManager getInstance() {

        if (handShankTableManagerManager == null) {

            dao = DBManager.getInstance(null).getHelper().getHandShankTableDao();
            handShankTableManagerManager = new HandShankTableManager();
        }
        return handShankTableManagerManager;
    }

    /**
     * Delegates straight to the dao, which inserts the row or updates the one that has the same
     * id.
     */
    public void createOrUpdate(HandShankTable handShankTable) {
        dao.createOrUpdate(handShankTable);
    }

    public List<HandShankTable> findForTime() {

        List<HandShankTable> list = null;

        try {

            list = dao.queryBuilder().orderBy("time", false).query();

            // A row whose name BlackListManager reports is deleted from the table and dropped from
            // the list, and i-- makes the next step revisit the same index. With [A, B, C] and B
            // blacklisted, B is removed at i=1, i drops to 0 and then rises to 1, which now holds
            // C.
            for (int i = 0; i < list.size(); i++) {//过滤黑名单

                HandShankTable handShankTable = list.get(i);

                if (BlackListManager.getInstance().isInBlackList(handShankTable.getName())) {

                    dao.delete(handShankTable);
                    list.remove(i);
                    i--;
                }

            }
        } catch (SQLException e) {

            // Only the query's checked SQLException is caught here. Because list has not been
            // assigned yet at that point, the method then returns null.
            e.printStackTrace();
        }
        return list;
    }

    public boolean isExist(String address) {

        boolean b = false;

        try {

            // Returns true when any row has this address; any exception leaves the result false.
            List<HandShankTable> list = dao.queryBuilder().orderBy("time", false).where().eq("address", address).query();

            if (list != null && list.size() > 0)
                b = true;

        } catch (Exception e) {

        }
        return b;
    }
}
