/*
 * Stores tokens keyed by user id and offers two lookups by uid: one returns only the token string
 * and the other returns the whole row. Both build a one-entry column map, pass it to
 * BaseManager.findForParams, and take the first row returned. getInstance sets the static DAO
 * before constructing so the base class receives it.
 */
package com.lorrenia.mgps.db.manager;

import com.j256.ormlite.dao.RuntimeExceptionDao;
import com.lorrenia.android.app.common.db.manager.BaseManager;
import com.lorrenia.android.app.common.db.manager.DBManager;
import com.lorrenia.mgps.db.tables.TokenTable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TokenTableManager extends BaseManager<TokenTable> {


    private static RuntimeExceptionDao<TokenTable,Integer> dao;

    private static TokenTableManager tokenTableManager;


    private TokenTableManager() {
        super(dao);
    }

    public static TokenTableManager getInstance() {
        if (tokenTableManager == null) {
            dao = DBManager.getInstance(null).getHelper().getTokenTableDao();
            tokenTableManager = new TokenTableManager();
        }
        return tokenTableManager;
    }


    /**
     * Returns null both when no row has this uid and when findForParams returns null. If several
     * rows match, the token comes from whichever row findForParams lists first.
     */
    public String getByUid(long uid) {

            Map<String, Object> map = new HashMap<String, Object>(0);
            map.put("uid", uid);

            List<TokenTable> data = findForParams(map);

            if (data == null || data.size() == 0) {
                return null;
            } else {
                return data.get(0).getToken();
            }


    }


    /**
     * Runs the same lookup as getByUid but returns the whole row, for callers that need more than
     * the token string.
     */
    public TokenTable getEntityByUid(long uid) {

        Map<String, Object> map = new HashMap<String, Object>(0);
        map.put("uid", uid);

        List<TokenTable> data = findForParams(map);

        if (data == null || data.size() == 0) {
            return null;
        } else {
            return data.get(0);
        }
    }



}
