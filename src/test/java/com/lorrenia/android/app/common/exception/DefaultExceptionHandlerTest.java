/*
 * Tests that DefaultExceptionHandler, given an uncaught exception, does two things. It writes one
 * report containing the message to a file in the crash folder under the app's files dir. It then
 * passes the same Throwable on to the default uncaught handler.
 */
package com.lorrenia.android.app.common.exception;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class DefaultExceptionHandlerTest {

    @Test
    public void crashIsWrittenToLocalStorageThenHandedOn() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        final Throwable[] handedOn = new Throwable[1];
        Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();
        // A recording handler is made the default before the handler is built, so the handed-on
        // Throwable is caught here instead of ending the test run.
        Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
            @Override
            public void uncaughtException(Thread t, Throwable e) {
                handedOn[0] = e;
            }
        });
        try {
            DefaultExceptionHandler handler = new DefaultExceptionHandler(app);
            IllegalStateException crash = new IllegalStateException("boom in test");
            // Called directly on the test thread rather than by throwing.
            handler.uncaughtException(Thread.currentThread(), crash);

            assertSame(crash, handedOn[0]);
            File[] reports = new File(app.getFilesDir(), "crash").listFiles();
            assertEquals(1, reports.length);
            String report = new String(Files.readAllBytes(reports[0].toPath()), StandardCharsets.UTF_8);
            assertTrue(report.contains("boom in test"));
        } finally {
            // Restores the previous default whether or not the assertions pass, so later tests are
            // unaffected.
            Thread.setDefaultUncaughtExceptionHandler(before);
        }
    }
}
