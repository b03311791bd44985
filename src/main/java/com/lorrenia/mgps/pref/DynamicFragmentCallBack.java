/*
 * Three callbacks, each passing a Bundle, for dynamic content, points and video playback.
 */
package com.lorrenia.mgps.pref;

import android.os.Bundle;

public interface DynamicFragmentCallBack {
    void callbackDynamic(Bundle argument);

    void callbackDynamicPoint(Bundle argument);

    void callbackPlayVideo(Bundle argument);

}
