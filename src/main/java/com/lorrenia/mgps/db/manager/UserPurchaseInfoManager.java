/*
 * Manages purchase rows keyed by a user id string. It offers lookups by user alone or by user and
 * game, and a bulk delete of one user's rows. Lookups go through BaseManager.findForParams with a
 * column map, while the delete builds an ORMLite delete statement on the static DAO. getInstance
 * loads that DAO before the private constructor passes it to BaseManager.
 */
package com.lorrenia.mgps.db.manager;

import com.j256.ormlite.dao.RuntimeExceptionDao;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.Where;
import com.lorrenia.android.app.common.db.manager.BaseManager;
import com.lorrenia.android.app.common.db.manager.DBManager;
import com.lorrenia.mgps.db.tables.UserPurchaseInfo;

import java.sql.SQLException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UserPurchaseInfoManager extends BaseManager<UserPurchaseInfo> {


    private static RuntimeExceptionDao<UserPurchaseInfo, Integer> dao;

    private static UserPurchaseInfoManager manager;


    private UserPurchaseInfoManager() {
        super(dao);
    }

    public static UserPurchaseInfoManager getInstance() {
        if (manager == null) {
            dao = DBManager.getInstance(null).getHelper().getUserPurchaseInfoDao();
            manager = new UserPurchaseInfoManager();
        }
        return manager;
    }


    /**
     * Returns what findForParams gives for rows whose uid column equals the argument.
     */
    public List<UserPurchaseInfo> find(String uid) {

        Map<String, Object> map = new HashMap<String, Object>(0);
        map.put("uid", uid);

        return findForParams(map);
    }


    /**
     * Deletes every row with this uid in one statement. A SQLException is printed and swallowed,
     * so the caller cannot tell whether any rows were removed.
     */
    public void delete(String uid) {
        DeleteBuilder<UserPurchaseInfo, Integer> d = null;
        Where<UserPurchaseInfo, Integer> where = null;
           try {
            d = dao.deleteBuilder();
            where = d.where();
            where.eq("uid", uid);
            d.setWhere(where);
               dao.delete(d.prepare());
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }


    public List<UserPurchaseInfo> find(String uid, String gameId) {

        // A null gameId returns null without querying, and callers must tell that apart from an
        // empty result.
        if (gameId == null) {
            return null;
        }
         Map<String, Object> map = new HashMap<String, Object>(0);
        map.put("uid", uid);
        map.put("game_id", gameId);

        return findForParams(map);
    }



    }
