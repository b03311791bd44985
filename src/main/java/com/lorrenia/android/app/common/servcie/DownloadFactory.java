package com.lorrenia.android.app.common.servcie;

import android.content.Context;

import com.github.snowdream.android.app.downloader.DownloadTask;
import com.lorrenia.android.app.common.db.manager.DownloadTaskManager;
import com.lorrenia.mgps.Util.EventBusUtil;
import com.lorrenia.mgps.Util.StaticFinalNumberUtil;
import com.lorrenia.mgps.enums.Dtype;
import com.lorrenia.mgps.event.DownloadTaskEvent;
import com.papa.sim.statistic.Event;
import com.php25.PDownload.DownloadTool;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Receives the download tool's reports (StaticFinalNumberUtil.RECVER_*), keeps the live task of
 * each game, sets the task's status, keeps its row in DownloadTaskManager and posts a
 * DownloadTaskEvent with the status the screens switch on: 10 waiting, 2 downloading, 8 progress
 * (the task keeps its status), 27 pausing, 3 paused, 6 failed, 12 unzipping, 13 unzip failed,
 * 5 done, 11 package to install, 7 deleted. A start, stop, success and deletion are also sent
 * to the statistics (DownloadServiceHelper.stat).
 */
public class DownloadFactory implements DownloadTool.DownloadListener {

    private static DownloadFactory downloadFactory;

    /** The application, set by DownloadService, for the statistics. */
    Context context;

    private final Map<String, DownloadTask> tasks = new ConcurrentHashMap<String, DownloadTask>();

    public static synchronized DownloadFactory get() {
        if (downloadFactory == null) {
            downloadFactory = new DownloadFactory();
        }
        return downloadFactory;
    }

    /**
     * The game's task as the download tool keeps it up to date (sizes, progress, speed), or null
     * when the game has not been at work since the start.
     */
    public DownloadTask getTask(String crcLinkTypeVal) {
        return crcLinkTypeVal == null ? null : tasks.get(crcLinkTypeVal);
    }

    @Override
    public void onDownloadChange(DownloadTask task, int code) {
        int status;
        Event event = null;
        switch (code) {
            case StaticFinalNumberUtil.RECVER_WAITING:
                status = 10;
                break;
            case StaticFinalNumberUtil.RECVER_ONSTART:
                status = 2;
                event = Event.gameDownload;
                break;
            case StaticFinalNumberUtil.RECVER_ONSTOPPING:
                status = 27;
                break;
            case StaticFinalNumberUtil.RECVER_ONSTOP:
                status = 3;
                event = Event.downloadStop;
                break;
            case StaticFinalNumberUtil.RECVER_ONERROR:
                status = 6;
                break;
            case StaticFinalNumberUtil.RECVER_ZIP:
                status = 12;
                break;
            case StaticFinalNumberUtil.RECVER_ZIP_FAILED:
                status = 13;
                break;
            case StaticFinalNumberUtil.RECVER_ONSUCCESS:
                status = Dtype.apk.name().equals(task.getFileType()) || Dtype.android.name().equals(task.getFileType()) ? 11 : 5;
                task.setFinishTime(System.currentTimeMillis());
                event = Event.gameDownloadCompleted;
                break;
            case StaticFinalNumberUtil.RECVER_ONDELET:
                status = 7;
                event = Event.gameRemove;
                break;
            default:
                status = 8;
                break;
        }
        if (task.getCrc_link_type_val() != null) {
            if (status == 7) {
                tasks.remove(task.getCrc_link_type_val());
            } else {
                tasks.put(task.getCrc_link_type_val(), task);
            }
        }
        if (status != 8) {
            task.setStatus(status);
            saveRow(task);
        }
        if (event != null && context != null) {
            DownloadServiceHelper.stat(context, task, event);
        }
        EventBusUtil.getInstance().post(new DownloadTaskEvent(task, status));
    }

    /**
     * One row per game: a task without an id takes the one of the game's stored row; a deleted
     * task's rows go.
     */
    private synchronized void saveRow(DownloadTask task) {
        DownloadTaskManager manager = DownloadTaskManager.getInstance();
        DownloadTask stored = manager.getByGameId(task.getCrc_link_type_val());
        if (task.getStatus() == 7) {
            if (stored != null) {
                manager.delete(stored);
            }
            if (task.getId() != 0) {
                manager.delete(task);
            }
            return;
        }
        if (task.getId() == 0 && stored != null) {
            task.setId(stored.getId());
        } else if (task.getId() == 0) {
            task.setStartTime(System.currentTimeMillis());
        }
        manager.saveOrUpdate(task);
    }
}
