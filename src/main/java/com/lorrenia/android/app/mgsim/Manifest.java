/*
 * Holds the app's custom push-message permission name as a constant.
 */
package com.lorrenia.android.app.mgsim;

public final class Manifest {
    public static final class permission {
        public static final String JPUSH_MESSAGE="com.lorrenia.android.app.mgsim.permission.JPUSH_MESSAGE";
    }
}
