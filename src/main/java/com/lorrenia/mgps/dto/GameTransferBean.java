/*
 * Holds a name string, a long size and an int progress, with plain accessors. The numbers are 0
 * until their setters run.
 */
package com.lorrenia.mgps.dto;

public class GameTransferBean {

	private String name;
	private long size;
	private int progress;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public long getSize() {
		return size;
	}

	public void setSize(long size) {
		this.size = size;
	}

	public int getProgress() {
		return progress;
	}

	public void setProgress(int progress) {
		this.progress = progress;
	}
}
