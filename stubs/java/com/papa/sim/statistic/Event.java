/*
 * Stand-in for com.papa.sim.statistic, the in-house statistics SDK that no registry serves: the
 * download-lifecycle events the app reports.
 */
package com.papa.sim.statistic;

public enum Event {
    gameDownloadCompleted, gameDownload, downloadPlugCompleted, installAndroidCompleted, gameRemove, gameRequest,
    startDownloadPlug, downloadStop
}
