package com.lorrenia.android.app.common.servcie;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.php25.PDownload.DownloadTool;

import org.androidannotations.annotations.EService;

/**
 * The download service, started by the application at start: from then on the download tool's
 * reports go to the DownloadFactory, which keeps the task rows and posts the download events.
 */
@EService
public class DownloadService extends Service {

    @Override
    public void onCreate() {
        super.onCreate();
        DownloadFactory.get().context = getApplicationContext();
        DownloadTool.setListener(DownloadFactory.get());
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
