package com.lorrenia.mgps.dto;

/**
 * A link of a home entry (its sub) and, for a link to a game, the game (game_info).
 */
public class AppBeanMain extends AppMoreBean {

	private AppBean game_info;

	public AppBean getGame_info() {
		return game_info;
	}

	public void setGame_info(AppBean game_info) {
		this.game_info = game_info;
	}
}
