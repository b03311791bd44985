/*
 * Arguments of a paged request for one game: page pn, count pc, user uid, game_id, and is_hot as
 * an int array.
 */
package com.lorrenia.mgps.dto;

public class RequestCommitArgs {

	private int pn;
	private int pc;
	private int uid;
	private String game_id;
	private int[] is_hot;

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

	public String getGame_id() {
		return game_id;
	}

	public void setGame_id(String game_id) {
		this.game_id = game_id;
	}

	public int[] getIs_hot() {
		return is_hot;
	}

	/**
	 * The array is stored as passed, not copied, so later edits by the caller show through
	 * getIs_hot.
	 */
	public void setIs_hot(int[] is_hot) {
		this.is_hot = is_hot;
	}
}
