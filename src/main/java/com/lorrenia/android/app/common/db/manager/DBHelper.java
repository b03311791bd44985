/*
 * Opens the app's SQLite database through ORMLite at schema version 6 and builds its tables from
 * the entity classes in TABLES. On a new file, and again on any version change, each listed class
 * whose table is missing gets one, and tables that already exist are left as they are. The getters
 * then give one RuntimeExceptionDao per entity, keyed by an Integer id, so callers such as
 * BaseManager see failed queries as unchecked exceptions. DBManager supplies the file name and
 * opens the database before the managers ask for daos.
 */
package com.lorrenia.android.app.common.db.manager;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.github.snowdream.android.app.downloader.DownloadTask;
import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.dao.RuntimeExceptionDao;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;
import com.lorrenia.mgps.db.tables.AppBeanMainTable;
import com.lorrenia.mgps.db.tables.AppBeanTable;
import com.lorrenia.mgps.db.tables.DownloadFileTable;
import com.lorrenia.mgps.db.tables.DownloadUrlTable;
import com.lorrenia.mgps.db.tables.DownlodTaskCopyTable;
import com.lorrenia.mgps.db.tables.EMUApkTable;
import com.lorrenia.mgps.db.tables.EMUUpdateTable;
import com.lorrenia.mgps.db.tables.ForumSearchRecordTable;
import com.lorrenia.mgps.db.tables.ForumTable;
import com.lorrenia.mgps.db.tables.HandShankTable;
import com.lorrenia.mgps.db.tables.HeadPortraitTable;
import com.lorrenia.mgps.db.tables.JPushRecordTable;
import com.lorrenia.mgps.db.tables.JoystickTable;
import com.lorrenia.mgps.db.tables.LatestGameFileTable;
import com.lorrenia.mgps.db.tables.ModleBeanTable;
import com.lorrenia.mgps.db.tables.RecomDatabeanTable;
import com.lorrenia.mgps.db.tables.SearchRecordTable;
import com.lorrenia.mgps.db.tables.ShowViewDataBeanTable;
import com.lorrenia.mgps.db.tables.StatisticTable;
import com.lorrenia.mgps.db.tables.TipBeanTable;
import com.lorrenia.mgps.db.tables.TokenTable;
import com.lorrenia.mgps.db.tables.UserPurchaseInfo;
import com.lorrenia.mgps.db.tables.FightMainTable;
import com.lorrenia.mgps.db.tables.WarMatchAndLocalTable;

import java.sql.SQLException;

/**
 * The ORMLite helper of the application database: creates the tables and hands out their daos
 * under the names the table managers call.
 */
public class DBHelper extends OrmLiteSqliteOpenHelper {

    /**
     * Stored in the database file; opening a file of a lower version runs onUpgrade, for example a
     * file at 5 gives onUpgrade(db, cs, 5, 6), which only adds the missing tables.
     */
    private static final int DATABASE_VERSION = 6;

    /**
     * Tables are created in this order. A new entity must be listed here and the version raised,
     * or an installed database never gets its table, since onCreate runs only for a new file and
     * onUpgrade only on a version change; DownloadTask comes from the downloader library and lives
     * in the same file.
     */
    private static final Class<?>[] TABLES = {
            JPushRecordTable.class,
            AppBeanMainTable.class,
            AppBeanTable.class,
            DownloadFileTable.class,
            DownloadTask.class,
            DownloadUrlTable.class,
            DownlodTaskCopyTable.class,
            EMUApkTable.class,
            EMUUpdateTable.class,
            ForumSearchRecordTable.class,
            ForumTable.class,
            HandShankTable.class,
            HeadPortraitTable.class,
            JoystickTable.class,
            LatestGameFileTable.class,
            ModleBeanTable.class,
            RecomDatabeanTable.class,
            SearchRecordTable.class,
            ShowViewDataBeanTable.class,
            StatisticTable.class,
            TipBeanTable.class,
            TokenTable.class,
            UserPurchaseInfo.class,
            FightMainTable.class,
            WarMatchAndLocalTable.class,
    };

    /**
     * The null cursor factory keeps Android's default cursors; the file is opened under the
     * caller's name at DATABASE_VERSION.
     */
    public DBHelper(Context context, String databaseName) {
        super(context, databaseName, null, DATABASE_VERSION);
    }

    /**
     * Runs when the file is new, and again from onUpgrade.
     */
    @Override
    public void onCreate(SQLiteDatabase database, ConnectionSource connectionSource) {
        try {
            for (Class<?> table : TABLES) {
                // IfNotExists lets the same loop run from onUpgrade: a table that exists is
                // skipped, with its rows and columns untouched.
                TableUtils.createTableIfNotExists(connectionSource, table);
            }
        } catch (SQLException e) {
            // onCreate can't throw the checked SQLException, so it is wrapped; opening the
            // database then fails, and the classes after the failing one in TABLES get no table.
            throw new RuntimeException(e);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase database, ConnectionSource connectionSource, int oldVersion, int newVersion) {
        // The versions are not compared, so every upgrade only creates missing tables and a table
        // whose entity changed keeps its old columns and rows.
        onCreate(database, connectionSource);
    }

    /**
     * Each getter below wraps the entity's ORMLite dao; its methods throw RuntimeException where
     * the plain dao would throw SQLException.
     */
    public RuntimeExceptionDao<JPushRecordTable, Integer> getJPushRecordTableDao() {
        return getRuntimeExceptionDao(JPushRecordTable.class);
    }

    public RuntimeExceptionDao<AppBeanMainTable, Integer> getAppBeanMainTableDao() {
        return getRuntimeExceptionDao(AppBeanMainTable.class);
    }

    public RuntimeExceptionDao<AppBeanTable, Integer> getAppBeanTableDao() {
        return getRuntimeExceptionDao(AppBeanTable.class);
    }

    public RuntimeExceptionDao<DownloadFileTable, Integer> getDownloadFileTableDao() {
        return getRuntimeExceptionDao(DownloadFileTable.class);
    }

    /**
     * DownloadTaskManager builds its queries and updates on this dao.
     */
    public RuntimeExceptionDao<DownloadTask, Integer> getDownloadTaskDao() {
        return getRuntimeExceptionDao(DownloadTask.class);
    }

    public RuntimeExceptionDao<DownloadUrlTable, Integer> getDownloadUrlTableDao() {
        return getRuntimeExceptionDao(DownloadUrlTable.class);
    }

    public RuntimeExceptionDao<DownlodTaskCopyTable, Integer> getDownlodTaskCopyTable() {
        return getRuntimeExceptionDao(DownlodTaskCopyTable.class);
    }

    public RuntimeExceptionDao<EMUApkTable, Integer> getEmuApkTables() {
        return getRuntimeExceptionDao(EMUApkTable.class);
    }

    public RuntimeExceptionDao<EMUUpdateTable, Integer> getEMUUpdateTable() {
        return getRuntimeExceptionDao(EMUUpdateTable.class);
    }

    public RuntimeExceptionDao<ForumSearchRecordTable, Integer> getForumSearchRecordTableDao() {
        return getRuntimeExceptionDao(ForumSearchRecordTable.class);
    }

    public RuntimeExceptionDao<ForumTable, Integer> getForumTableDao() {
        return getRuntimeExceptionDao(ForumTable.class);
    }

    public RuntimeExceptionDao<HandShankTable, Integer> getHandShankTableDao() {
        return getRuntimeExceptionDao(HandShankTable.class);
    }

    public RuntimeExceptionDao<HeadPortraitTable, Integer> getHeadPortraitTableDao() {
        return getRuntimeExceptionDao(HeadPortraitTable.class);
    }

    public RuntimeExceptionDao<JoystickTable, Integer> getJoystickTableDao() {
        return getRuntimeExceptionDao(JoystickTable.class);
    }

    public RuntimeExceptionDao<LatestGameFileTable, Integer> getLatestGameTableDao() {
        return getRuntimeExceptionDao(LatestGameFileTable.class);
    }

    public RuntimeExceptionDao<ModleBeanTable, Integer> getModleBeanTable() {
        return getRuntimeExceptionDao(ModleBeanTable.class);
    }

    public RuntimeExceptionDao<RecomDatabeanTable, Integer> getRecomDatabeanTable() {
        return getRuntimeExceptionDao(RecomDatabeanTable.class);
    }

    public RuntimeExceptionDao<SearchRecordTable, Integer> getSearchRecordTableDao() {
        return getRuntimeExceptionDao(SearchRecordTable.class);
    }

    public RuntimeExceptionDao<ShowViewDataBeanTable, Integer> getShowViewDataBeanTable() {
        return getRuntimeExceptionDao(ShowViewDataBeanTable.class);
    }

    public RuntimeExceptionDao<StatisticTable, Integer> getStatisticTableDao() {
        return getRuntimeExceptionDao(StatisticTable.class);
    }

    public RuntimeExceptionDao<TipBeanTable, Integer> getTipBeanTableDao() {
        return getRuntimeExceptionDao(TipBeanTable.class);
    }

    public RuntimeExceptionDao<TokenTable, Integer> getTokenTableDao() {
        return getRuntimeExceptionDao(TokenTable.class);
    }

    /**
     * UserPurchaseInfo is listed in TABLES like the classes named ...Table, so it has a table of
     * its own.
     */
    public RuntimeExceptionDao<UserPurchaseInfo, Integer> getUserPurchaseInfoDao() {
        return getRuntimeExceptionDao(UserPurchaseInfo.class);
    }

    public RuntimeExceptionDao<FightMainTable, Integer> getFightMainTableDao() {
        return getRuntimeExceptionDao(FightMainTable.class);
    }

    /**
     * The last entity in TABLES; a getter added after it needs its class listed there too.
     */
    public RuntimeExceptionDao<WarMatchAndLocalTable, Integer> getWarMatchAndLocalTableDao() {
        return getRuntimeExceptionDao(WarMatchAndLocalTable.class);
    }
}
