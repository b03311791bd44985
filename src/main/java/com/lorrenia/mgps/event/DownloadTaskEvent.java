/*
 * Pairs a snowdream downloader DownloadTask with an int status, which starts at 0; getters and
 * setters expose both.
 */
package com.lorrenia.mgps.event;

import com.github.snowdream.android.app.downloader.DownloadTask;

public class DownloadTaskEvent {

	private DownloadTask downloadTask;

	private int status = 0;

	public DownloadTask getDownloadTask() {
		return downloadTask;
	}

	public void setDownloadTask(DownloadTask downloadTask) {
		this.downloadTask = downloadTask;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public DownloadTaskEvent(DownloadTask _downloadTask, int _status) {
		this.downloadTask = _downloadTask;
		this.status = _status;
	}

	/**
	 * Leaves the task null and the status 0 until the setters fill them.
	 */
	public DownloadTaskEvent() {
	}

}
