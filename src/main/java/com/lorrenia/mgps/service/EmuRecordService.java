package com.lorrenia.mgps.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.IBinder;

import com.lorrenia.mgps.aidl.AidlServiceStub;

/**
 * The receiving end of the game screen's report (its AIDL link, action com.papa.mgsim.aidl.service).
 * It keeps the last game id (invokeFirst, key "gameId") and the last uploaded state record
 * (invokeThird, a JSON text, key "record") in the SharedPreferences file PREFS; no part of the first
 * commit reads them.
 */
public class EmuRecordService extends Service {
    public static final String PREFS = "emu_record";

    private final AidlServiceStub binder = new AidlServiceStub() {
        @Override
        public void invokeFirst(String gameId) {
            prefs().edit().putString("gameId", gameId).commit();
        }

        @Override
        public void invokeSecond(String message) {
        }

        @Override
        public void invokeThird(String record) {
            prefs().edit().putString("record", record).commit();
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    };

    private SharedPreferences prefs() {
        return getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }
}
