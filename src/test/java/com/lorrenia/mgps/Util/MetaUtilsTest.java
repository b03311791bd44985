/*
 * Checks that MetaUtils.getAd returns "0" for the test application, the channel value that the
 * test name ties to the manifest.
 */
package com.lorrenia.mgps.Util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MetaUtilsTest {

    @Test
    public void channelIsTheManifestsQdCode() {
        assertEquals("0", MetaUtils.getAd(RuntimeEnvironment.getApplication()));
    }
}
