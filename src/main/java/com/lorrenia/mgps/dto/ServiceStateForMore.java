/*
 * Holds three settable values: server_info text, an int type, and server_time kept as a long, so
 * large values are not cut down to int range.
 */
package com.lorrenia.mgps.dto;

public class ServiceStateForMore {

	private String server_info;
	private int type;
	private long server_time;

	public String getServer_info() {
		return server_info;
	}

	public void setServer_info(String server_info) {
		this.server_info = server_info;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public long getServer_time() {
		return server_time;
	}

	public void setServer_time(long server_time) {
		this.server_time = server_time;
	}
}
