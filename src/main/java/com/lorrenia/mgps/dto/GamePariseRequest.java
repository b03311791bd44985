/*
 * Holds three request values with plain accessors: game_id and comment_id as strings, and uid as
 * an int that is 0 until set.
 */
package com.lorrenia.mgps.dto;

public class GamePariseRequest {

	private String game_id;
	private String comment_id;
	private int uid;

	public String getGame_id() {
		return game_id;
	}

	public void setGame_id(String game_id) {
		this.game_id = game_id;
	}

	public String getComment_id() {
		return comment_id;
	}

	public void setComment_id(String comment_id) {
		this.comment_id = comment_id;
	}

	public int getUid() {
		return uid;
	}

	public void setUid(int uid) {
		this.uid = uid;
	}
}
