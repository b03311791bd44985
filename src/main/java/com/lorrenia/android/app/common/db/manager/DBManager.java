package com.lorrenia.android.app.common.db.manager;

import android.content.Context;

/**
 * Holds the application's database. MApplication calls getInstance with its context and
 * createDB("mgdb") at start; every later caller passes null and gets the same instance.
 */
public class DBManager {

    private static DBManager instance;

    private Context context;
    private DBHelper helper;

    private DBManager(Context context) {
        this.context = context;
    }

    public static synchronized DBManager getInstance(Context context) {
        if (instance == null) {
            instance = new DBManager(context.getApplicationContext());
        }
        return instance;
    }

    public synchronized void createDB(String name) {
        if (helper != null) {
            helper.close();
        }
        helper = new DBHelper(context, name);
        helper.getWritableDatabase();
    }

    public DBHelper getHelper() {
        return helper;
    }
}
