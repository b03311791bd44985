/*
 * A Serializable recommended game of three strings: crc_sign_id, game_name and ico_remote. Being
 * Serializable, it can be put into a Bundle or an Intent extra. Each field stays null until its
 * setter runs.
 */
package com.lorrenia.mgps.dto;

import java.io.Serializable;

/**
 * A game that a detail page recommends (GameDetailRecomAdapter).
 */
public class RecommendGameBean implements Serializable {

	private String crc_sign_id;
	private String game_name;
	private String ico_remote;

	public String getCrc_sign_id() {
		return crc_sign_id;
	}

	public void setCrc_sign_id(String crc_sign_id) {
		this.crc_sign_id = crc_sign_id;
	}

	public String getGame_name() {
		return game_name;
	}

	public void setGame_name(String game_name) {
		this.game_name = game_name;
	}

	public String getIco_remote() {
		return ico_remote;
	}

	public void setIco_remote(String ico_remote) {
		this.ico_remote = ico_remote;
	}
}
