/*
 * The handler that is the default when the constructor runs is the one called after the report, so
 * create this object before installing it with Thread.setDefaultUncaughtExceptionHandler. Each
 * crash writes one file, named by time to the millisecond.
 */
package com.lorrenia.android.app.common.exception;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Writes the report of an uncaught exception to local storage (the app's "crash" folder), then
 * hands the exception on to the handler that was installed before.
 */
public class DefaultExceptionHandler implements Thread.UncaughtExceptionHandler {

    private static final String TAG = "DefaultExceptionHandler";

    private final Context context;
    private final Thread.UncaughtExceptionHandler previous;

    public DefaultExceptionHandler(Context context) {
        this.context = context;
        this.previous = Thread.getDefaultUncaughtExceptionHandler();
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        try {
            File dir = new File(context.getFilesDir(), "crash");
            dir.mkdirs();
            // The milliseconds keep two crashes in the same second in separate files; Locale.US
            // keeps the digits ASCII.
            String name = new SimpleDateFormat("yyyyMMdd-HHmmss-SSS", Locale.US).format(new Date());
            PrintWriter writer = new PrintWriter(new FileWriter(new File(dir, "crash-" + name + ".txt")));
            try {
                writer.println("thread: " + thread.getName());
                ex.printStackTrace(writer);
            } finally {
                // Closing in finally flushes what was printed even when printing fails.
                writer.close();
            }
        } catch (Exception e) {
            // A failed write is only logged, so the crash still reaches the earlier handler.
            Log.e(TAG, "crash report not written", e);
        }
        if (previous != null) {
            // The earlier handler acts on the crash; with none, only the report is written and the
            // thread ends.
            previous.uncaughtException(thread, ex);
        }
    }
}
