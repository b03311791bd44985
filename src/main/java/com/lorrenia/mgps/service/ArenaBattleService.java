/*
 * An empty service: the first commit's MApplication starts it and holds no logic for it, so it does
 * nothing.
 */
package com.lorrenia.mgps.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import org.androidannotations.annotations.EService;

@EService
public class ArenaBattleService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
