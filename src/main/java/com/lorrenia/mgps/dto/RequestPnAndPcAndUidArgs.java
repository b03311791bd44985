package com.lorrenia.mgps.dto;

/**
 * Page pn (from 1) of pc items for the user uid (0 when signed out).
 */
public class RequestPnAndPcAndUidArgs {

	private int pn;
	private int pc;
	private int uid;

	public int getPn() {
		return pn;
	}

	public void setPn(int pn) {
		this.pn = pn;
	}

	public int getPc() {
		return pc;
	}

	public void setPc(int pc) {
		this.pc = pc;
	}

	public int getUid() {
		return uid;
	}

	public void setUid(int uid) {
		this.uid = uid;
	}
}
