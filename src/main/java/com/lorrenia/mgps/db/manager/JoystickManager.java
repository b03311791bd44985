/*
 * Looks up joystick rows stored through ORMLite and returns the most recent entry for a MAC
 * address. getInstance must be the entry point: it fetches the table's DAO into the static field
 * before the constructor passes that field to BaseManager.
 */
package com.lorrenia.mgps.db.manager;

import com.j256.ormlite.dao.RuntimeExceptionDao;
import com.lorrenia.android.app.common.db.manager.BaseManager;
import com.lorrenia.android.app.common.db.manager.DBManager;
import com.lorrenia.mgps.db.tables.JoystickTable;

import java.util.List;

public class JoystickManager extends BaseManager<JoystickTable> {


    private static RuntimeExceptionDao<JoystickTable, Integer> dao;

    private static JoystickManager joystickManager;


    public JoystickManager() {
        super(dao);
    }

    public static JoystickManager getInstance() {
        if (joystickManager == null) {
            dao = DBManager.getInstance(null).getHelper().getJoystickTableDao();
            joystickManager = new JoystickManager();
        }
        return joystickManager;
    }

    public JoystickTable getByJoystickMac(String mac) {
        try {
            // The false flag sorts the time column in descending order, so if one mac has rows at
            // times 5 and 9, index 0 holds the row at time 9.
            List<JoystickTable> list= dao.queryBuilder().orderBy("time", false).where().eq("mac",mac).query();
          if(list!=null && list.size()>0){
              return list.get(0);
          }
        } catch (Exception e) {
        }


        // Reached when nothing matches or when the query throws; the exception is swallowed, so
        // callers get null in both cases.
        return null;
    }

}
