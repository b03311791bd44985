/*
 * Carries one public int status, set to SUCCESS (1) or FAILED (0).
 */
package com.lorrenia.mgps.event;

public class ApCreateEvent {
    public static final int SUCCESS = 1;
    public static final int FAILED = 0;
    public int status;
}
