/*
 * Holds two String fields, game_name and pic_remote, with plain accessors. Being Serializable lets
 * it travel as a serialized object.
 */
package com.lorrenia.mgps.dto;

import java.io.Serializable;

public class GameDiscoverBean implements Serializable {

	private String game_name;
	private String pic_remote;

	public String getGame_name() {
		return game_name;
	}

	public void setGame_name(String game_name) {
		this.game_name = game_name;
	}

	public String getPic_remote() {
		return pic_remote;
	}

	public void setPic_remote(String pic_remote) {
		this.pic_remote = pic_remote;
	}
}
