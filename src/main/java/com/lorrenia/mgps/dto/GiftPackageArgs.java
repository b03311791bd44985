package com.lorrenia.mgps.dto;

/**
 * The args of a page of a user's gift packages: the user, page pn of pc packages, and the game
 * they are of ("" for all games).
 */
public class GiftPackageArgs {

	private int uid;
	private int pn;
	private int pc;
	private String game_id;

	public int getUid() {
		return uid;
	}

	public void setUid(int uid) {
		this.uid = uid;
	}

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

	public String getGame_id() {
		return game_id;
	}

	public void setGame_id(String game_id) {
		this.game_id = game_id;
	}
}
