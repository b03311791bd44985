package com.lorrenia.mgps.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import org.androidannotations.annotations.EService;

/**
 * Battle service started by the application at start; it holds no battle logic of its own.
 */
@EService
public class NetBattleService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
