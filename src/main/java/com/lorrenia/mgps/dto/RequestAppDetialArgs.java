package com.lorrenia.mgps.dto;

public class RequestAppDetialArgs {

	private String game_id;
	private int uid;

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
}
