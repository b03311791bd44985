/*
 * Holds the home page's twenty-one lists, one field per list, each with a plain getter and setter.
 * Twenty lists hold RecomDatabean entries and one, banner, holds BannerBean entries. Every field
 * is null until its setter runs, and a getter hands back the very list that was set, not a copy,
 * so a caller that adds to or clears a returned list changes the bean. The underscored accessor
 * names keep each property name equal to its field name; for example, getGamerecommend_left gives
 * the property gamerecommend_left.
 */
package com.lorrenia.mgps.dto;

import java.util.List;

/**
 * The home page's lists (POST /home/topindex), in the order of the home fragment's saveData.
 */
public class PAPAHomeBean {

	/**
	 * The fields are independent of each other, and no setter checks for null or an empty list, so
	 * readers must allow for a missing list.
	 */
	private List<RecomDatabean> guessyoulike;
	private List<RecomDatabean> toptip;
	private List<RecomDatabean> gamerecommend_left;
	private List<RecomDatabean> gamerecommend_right;
	private List<RecomDatabean> gamerecommend_top;
	private List<RecomDatabean> gameinterest_top;
	private List<RecomDatabean> gameinterest_middle;
	private List<RecomDatabean> gameinterest_bottom;
	private List<RecomDatabean> gameinterest_more;
	private List<RecomDatabean> gamebroadcast_top;
	private List<RecomDatabean> gamebroadcast_bottom;
	private List<RecomDatabean> gamebroadcast_more;
	/**
	 * banner is the only list whose element type is BannerBean rather than RecomDatabean, so code
	 * that walks all the lists with one RecomDatabean handler must treat it on its own.
	 */
	private List<BannerBean> banner;
	private List<RecomDatabean> recently;
	private List<RecomDatabean> hotsinglegame;
	private List<RecomDatabean> hotsinglegame_listtop;
	private List<RecomDatabean> hotsinglegame_listmore;
	/**
	 * gamebroadcast_bottom2 is a separate field from gamebroadcast_bottom; setting one leaves the
	 * other as it was.
	 */
	private List<RecomDatabean> gamebroadcast_bottom2;
	private List<RecomDatabean> hotonlinegame;
	private List<RecomDatabean> hotonlinegame_listtop;
	private List<RecomDatabean> hotonlinegame_listmore;

	/**
	 * Renaming any accessor changes the bean property it defines, so a getter and its setter must
	 * be renamed together to stay one property.
	 */
	public List<RecomDatabean> getGuessyoulike() {
		return guessyoulike;
	}

	/**
	 * The list passed in is stored by reference; changes the caller makes to it later show up
	 * through the getter.
	 */
	public void setGuessyoulike(List<RecomDatabean> guessyoulike) {
		this.guessyoulike = guessyoulike;
	}

	public List<RecomDatabean> getToptip() {
		return toptip;
	}

	public void setToptip(List<RecomDatabean> toptip) {
		this.toptip = toptip;
	}

	public List<RecomDatabean> getGamerecommend_left() {
		return gamerecommend_left;
	}

	public void setGamerecommend_left(List<RecomDatabean> gamerecommend_left) {
		this.gamerecommend_left = gamerecommend_left;
	}

	public List<RecomDatabean> getGamerecommend_right() {
		return gamerecommend_right;
	}

	public void setGamerecommend_right(List<RecomDatabean> gamerecommend_right) {
		this.gamerecommend_right = gamerecommend_right;
	}

	public List<RecomDatabean> getGamerecommend_top() {
		return gamerecommend_top;
	}

	public void setGamerecommend_top(List<RecomDatabean> gamerecommend_top) {
		this.gamerecommend_top = gamerecommend_top;
	}

	public List<RecomDatabean> getGameinterest_top() {
		return gameinterest_top;
	}

	public void setGameinterest_top(List<RecomDatabean> gameinterest_top) {
		this.gameinterest_top = gameinterest_top;
	}

	public List<RecomDatabean> getGameinterest_middle() {
		return gameinterest_middle;
	}

	public void setGameinterest_middle(List<RecomDatabean> gameinterest_middle) {
		this.gameinterest_middle = gameinterest_middle;
	}

	public List<RecomDatabean> getGameinterest_bottom() {
		return gameinterest_bottom;
	}

	public void setGameinterest_bottom(List<RecomDatabean> gameinterest_bottom) {
		this.gameinterest_bottom = gameinterest_bottom;
	}

	public List<RecomDatabean> getGameinterest_more() {
		return gameinterest_more;
	}

	public void setGameinterest_more(List<RecomDatabean> gameinterest_more) {
		this.gameinterest_more = gameinterest_more;
	}

	public List<RecomDatabean> getGamebroadcast_top() {
		return gamebroadcast_top;
	}

	public void setGamebroadcast_top(List<RecomDatabean> gamebroadcast_top) {
		this.gamebroadcast_top = gamebroadcast_top;
	}

	public List<RecomDatabean> getGamebroadcast_bottom() {
		return gamebroadcast_bottom;
	}

	public void setGamebroadcast_bottom(List<RecomDatabean> gamebroadcast_bottom) {
		this.gamebroadcast_bottom = gamebroadcast_bottom;
	}

	public List<RecomDatabean> getGamebroadcast_more() {
		return gamebroadcast_more;
	}

	public void setGamebroadcast_more(List<RecomDatabean> gamebroadcast_more) {
		this.gamebroadcast_more = gamebroadcast_more;
	}

	/**
	 * The banner accessors use BannerBean, so assigning a RecomDatabean list here does not
	 * compile.
	 */
	public List<BannerBean> getBanner() {
		return banner;
	}

	public void setBanner(List<BannerBean> banner) {
		this.banner = banner;
	}

	public List<RecomDatabean> getRecently() {
		return recently;
	}

	public void setRecently(List<RecomDatabean> recently) {
		this.recently = recently;
	}

	public List<RecomDatabean> getHotsinglegame() {
		return hotsinglegame;
	}

	public void setHotsinglegame(List<RecomDatabean> hotsinglegame) {
		this.hotsinglegame = hotsinglegame;
	}

	public List<RecomDatabean> getHotsinglegame_listtop() {
		return hotsinglegame_listtop;
	}

	public void setHotsinglegame_listtop(List<RecomDatabean> hotsinglegame_listtop) {
		this.hotsinglegame_listtop = hotsinglegame_listtop;
	}

	public List<RecomDatabean> getHotsinglegame_listmore() {
		return hotsinglegame_listmore;
	}

	public void setHotsinglegame_listmore(List<RecomDatabean> hotsinglegame_listmore) {
		this.hotsinglegame_listmore = hotsinglegame_listmore;
	}

	public List<RecomDatabean> getGamebroadcast_bottom2() {
		return gamebroadcast_bottom2;
	}

	public void setGamebroadcast_bottom2(List<RecomDatabean> gamebroadcast_bottom2) {
		this.gamebroadcast_bottom2 = gamebroadcast_bottom2;
	}

	public List<RecomDatabean> getHotonlinegame() {
		return hotonlinegame;
	}

	public void setHotonlinegame(List<RecomDatabean> hotonlinegame) {
		this.hotonlinegame = hotonlinegame;
	}

	public List<RecomDatabean> getHotonlinegame_listtop() {
		return hotonlinegame_listtop;
	}

	public void setHotonlinegame_listtop(List<RecomDatabean> hotonlinegame_listtop) {
		this.hotonlinegame_listtop = hotonlinegame_listtop;
	}

	public List<RecomDatabean> getHotonlinegame_listmore() {
		return hotonlinegame_listmore;
	}

	public void setHotonlinegame_listmore(List<RecomDatabean> hotonlinegame_listmore) {
		this.hotonlinegame_listmore = hotonlinegame_listmore;
	}
}
