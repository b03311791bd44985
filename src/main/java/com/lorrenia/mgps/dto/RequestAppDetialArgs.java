package com.lorrenia.mgps.dto;

public class RequestAppDetialArgs {

	private String game_id;
	private int uid;
	/** Where the detail was opened from, for the server's statistics. */
	private ExtBean ext;

	public String getGame_id() {
		return game_id;
	}

	public void setGame_id(String game_id) {
		this.game_id = game_id;
	}

	public int getUid() {
		return uid;
	}

	public void setUid(int uid) {
		this.uid = uid;
	}

	public ExtBean getExt() {
		return ext;
	}

	public void setExt(ExtBean ext) {
		this.ext = ext;
	}
}
