/*
 * Starts TestB, which forwards to TestActivity and finishes. It then starts TestActivity with that
 * intent, waits for the threads it starts, and checks that the screen keeps running and no crash
 * file was written. It also checks the text that C's toString gives.
 */
package test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.HashSet;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class TestScreensTest {

    @Test
    public void testBForwardsToTestActivityWhoseProbeRunsThrough() throws Exception {
        TestB b = Robolectric.buildActivity(TestB.class).setup().get();
        Intent next = shadowOf(b).getNextStartedActivity();
        assertEquals(TestActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(b.isFinishing());

        // A snapshot of the live threads, so only the threads started by TestActivity are waited
        // for.
        Set<Thread> before = new HashSet<Thread>(Thread.getAllStackTraces().keySet());
        TestActivity screen = Robolectric.buildActivity(TestActivity.class, next).setup().get();
        for (Thread t : Thread.getAllStackTraces().keySet()) {
            // Only new threads with the default Thread- name are joined, each for at most five
            // seconds, so a hung thread cannot stall the test.
            if (!before.contains(t) && t.getName().startsWith("Thread-")) {
                t.join(5000);
            }
        }
        assertFalse(screen.isFinishing());
        // an uncaught exception of the probe thread would leave a report here
        assertFalse(new File(screen.getFilesDir(), "crash").exists());

        assertEquals("C{}", new C().toString());
    }
}
