/*
 * One callback that hands a downloading-related Bundle to its implementer.
 */
package com.lorrenia.mgps.pref;

import android.os.Bundle;

public interface DownloadingFragmentCallBack {
    void callbackDownloading(Bundle argument);
}
