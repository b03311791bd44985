package com.lorrenia.android.app.common.db.manager;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.dao.RuntimeExceptionDao;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;
import com.lorrenia.mgps.db.tables.JPushRecordTable;

import java.sql.SQLException;

/**
 * The ORMLite helper of the application database: creates the tables and hands out their daos
 * under the names the table managers call.
 */
public class DBHelper extends OrmLiteSqliteOpenHelper {

    private static final int DATABASE_VERSION = 6;

    private static final Class<?>[] TABLES = {
            JPushRecordTable.class,
    };

    public DBHelper(Context context, String databaseName) {
        super(context, databaseName, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase database, ConnectionSource connectionSource) {
        try {
            for (Class<?> table : TABLES) {
                TableUtils.createTableIfNotExists(connectionSource, table);
            }
        } catch (SQLException e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase database, ConnectionSource connectionSource, int oldVersion, int newVersion) {
        onCreate(database, connectionSource);
    }

    public RuntimeExceptionDao<JPushRecordTable, Integer> getJPushRecordTableDao() {
        return getRuntimeExceptionDao(JPushRecordTable.class);
    }
}
