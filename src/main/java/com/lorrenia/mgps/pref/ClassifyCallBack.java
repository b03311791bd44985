/*
 * A single callback through which a classify filter arrives as a Bundle.
 */
package com.lorrenia.mgps.pref;

import android.os.Bundle;

public interface ClassifyCallBack {
    void callbackClassifyFilter(Bundle argument);
}
