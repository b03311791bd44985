package com.lorrenia.mgps.enums;

/**
 * A download task's file type (DownloadTask.fileType holds the name): an Android game, its data
 * or obb package, an app package, or a plugin.
 */
public enum Dtype {
    android, androiddata, androidobb, apk, chajian
}
