/*
 * Carries one battle-page link: the five routing fields that AppMoreBean also has, plus the linked
 * game's detail. Unlike AppMoreBean it builds no IntentDateBean from them, so a caller reads
 * tpl_type, link_type, link_type_val, crc_link_type_val and jump_type one by one.
 */
package com.lorrenia.mgps.dto;

/**
 * A link of a battle-page entry (StaticFinalNumberUtil's link and jump types) and, for a game,
 * the game's detail.
 */
public class FightSubDataBean {

	private String crc_link_type_val;
	private int link_type;
	private int jump_type;
	private String tpl_type;
	private String link_type_val;
	/**
	 * Typed DetailResultBean, not AppBean as in AppBeanMain, so getDownloadtaskDown can be called
	 * on a linked game.
	 */
	private DetailResultBean game_info;

	public String getCrc_link_type_val() {
		return crc_link_type_val;
	}

	public void setCrc_link_type_val(String crc_link_type_val) {
		this.crc_link_type_val = crc_link_type_val;
	}

	public int getLink_type() {
		return link_type;
	}

	public void setLink_type(int link_type) {
		this.link_type = link_type;
	}

	public int getJump_type() {
		return jump_type;
	}

	public void setJump_type(int jump_type) {
		this.jump_type = jump_type;
	}

	public String getTpl_type() {
		return tpl_type;
	}

	public void setTpl_type(String tpl_type) {
		this.tpl_type = tpl_type;
	}

	public String getLink_type_val() {
		return link_type_val;
	}

	public void setLink_type_val(String link_type_val) {
		this.link_type_val = link_type_val;
	}

	public DetailResultBean getGame_info() {
		return game_info;
	}

	public void setGame_info(DetailResultBean game_info) {
		this.game_info = game_info;
	}
}
