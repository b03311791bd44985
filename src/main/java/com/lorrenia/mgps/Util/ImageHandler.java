package com.lorrenia.mgps.Util;

import android.support.v4.app.Fragment;

/**
 * Holds the base of the tab fragments that show ad and banner images.
 */
public class ImageHandler {

    /**
     * A main-screen tab fragment (support library) that shows ad and banner images.
     */
    public static class AdFragment extends Fragment {
    }
}
