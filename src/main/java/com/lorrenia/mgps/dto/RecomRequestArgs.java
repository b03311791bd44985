package com.lorrenia.mgps.dto;

/**
 * The args of the home page's requests: the user (0 when signed out).
 */
public class RecomRequestArgs {

	private int uid;

	public int getUid() {
		return uid;
	}

	public void setUid(int uid) {
		this.uid = uid;
	}
}
