package com.lorrenia.android.app.common.db.manager;

import com.github.snowdream.android.app.downloader.DownloadTask;
import com.j256.ormlite.dao.RuntimeExceptionDao;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.SelectArg;
import com.j256.ormlite.stmt.UpdateBuilder;

import java.sql.SQLException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The download tasks, one row per game (column crc_link_type_val), with the counts and lists the
 * screens and statistics ask for by status.
 */
public class DownloadTaskManager extends BaseManager<DownloadTask> {

    private static RuntimeExceptionDao<DownloadTask, Integer> dao;
    private static DownloadTaskManager downloadTaskManager;

    private DownloadTaskManager() {
        super(dao);
    }

    public static DownloadTaskManager getInstance() {
        if (downloadTaskManager == null) {
            dao = DBManager.getInstance(null).getHelper().getDownloadTaskDao();
            downloadTaskManager = new DownloadTaskManager();
        }
        return downloadTaskManager;
    }

    /**
     * The game's task, or null.
     */
    public DownloadTask getByGameId(String gameId) {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("crc_link_type_val", gameId);
        List<DownloadTask> tasks = findForParams(params);
        return tasks.isEmpty() ? null : tasks.get(0);
    }

    /**
     * Tasks not yet downloaded: downloading, pausing, paused, waiting or failed (2, 27, 3, 10, 6).
     */
    public int queryAllDownloadingNumber() {
        return countByStatus(2, 27, 3, 10, 6);
    }

    /**
     * Tasks at work or in the queue: downloading or waiting (2, 10).
     */
    public int queryDownloadingNumber() {
        return countByStatus(2, 10);
    }

    /**
     * Tasks whose game is on the device: done, to be installed or with an update (5, 11, 9).
     */
    public List<DownloadTask> findAllDownloaded() {
        try {
            return dao.query(dao.queryBuilder().where().in("status", args(5, 11, 9)).prepare());
        } catch (SQLException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Sets the game's _from_type back to 0.
     */
    public void resetFromType(String gameId) {
        try {
            UpdateBuilder<DownloadTask, Integer> update = dao.updateBuilder();
            update.updateColumnValue("_from_type", new SelectArg(0));
            update.where().eq("crc_link_type_val", new SelectArg(gameId));
            dao.update(update.prepare());
        } catch (SQLException e) {
            throw new RuntimeException(e);
        }
    }

    private int countByStatus(int... statuses) {
        try {
            QueryBuilder<DownloadTask, Integer> query = dao.queryBuilder();
            query.setCountOf(true).where().in("status", args(statuses));
            return (int) dao.countOf(query.prepare());
        } catch (SQLException e) {
            throw new RuntimeException(e);
        }
    }

    private static Object[] args(int... values) {
        Object[] args = new Object[values.length];
        for (int i = 0; i < values.length; i++) {
            args[i] = new SelectArg(values[i]);
        }
        return args;
    }
}
