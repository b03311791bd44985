/*
 * Pairs a snowdream downloader DownloadTask with an int type; the constructor sets both, and
 * either can be replaced afterwards through its setter.
 */
package com.lorrenia.mgps.event;

import com.github.snowdream.android.app.downloader.DownloadTask;

public class DownloadEvent {
	private int type;
	private DownloadTask downloadTask;

	public DownloadEvent(DownloadTask _downloadTask, int _type) {
		this.downloadTask = _downloadTask;
		this.type = _type;
	}

	public DownloadTask getDownloadTask() {
		return downloadTask;
	}

	public void setDownloadTask(DownloadTask downloadTask) {
		this.downloadTask = downloadTask;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

}
