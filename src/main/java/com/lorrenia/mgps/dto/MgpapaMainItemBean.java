/*
 * Describes one home-feed row with three ints fixed by the constructor and up to five slots of
 * RecomDatabeanBusiness entries filled by setters. showtype, moreType and moreType2 have getters
 * but no setters, so a row's type and slot can't change after construction. The three entry lists
 * and the left and right entries can be set in any order. Any of them stays null if never set, so
 * the adapter must check the slots its row type uses.
 */
package com.lorrenia.mgps.dto;

import com.lorrenia.mgps.business.RecomDatabeanBusiness;

import java.util.List;

/**
 * A row of the home feed (MGpapaMainAdapter): its show type (the adapter's row types 0 to 10),
 * the entries it shows (up to three lists, or a left and a right one) and its section and slot
 * (moreType, moreType2).
 */
public class MgpapaMainItemBean {

	private int showtype;
	private int moreType;
	private int moreType2;
	private List<RecomDatabeanBusiness> recomDatabeans;
	/**
	 * recomDatabeans2 and recomDatabeans3 are separate lists, letting one row carry up to three
	 * groups of entries.
	 */
	private List<RecomDatabeanBusiness> recomDatabeans2;
	private List<RecomDatabeanBusiness> recomDatabeans3;
	/**
	 * The left and right entries are single beans, not lists, for rows that show exactly two
	 * entries side by side.
	 */
	private RecomDatabeanBusiness recomDatabeanLeft;
	private RecomDatabeanBusiness recomDatabeanRight;

	/**
	 * There is no no-argument constructor, so every row must be built with all three type values
	 * at once.
	 */
	public MgpapaMainItemBean(int showtype, int moreType, int moreType2) {
		this.showtype = showtype;
		this.moreType = moreType;
		this.moreType2 = moreType2;
	}

	public int getShowtype() {
		return showtype;
	}

	public int getMoreType() {
		return moreType;
	}

	public int getMoreType2() {
		return moreType2;
	}

	public List<RecomDatabeanBusiness> getRecomDatabeans() {
		return recomDatabeans;
	}

	public void setRecomDatabeans(List<RecomDatabeanBusiness> recomDatabeans) {
		this.recomDatabeans = recomDatabeans;
	}

	public List<RecomDatabeanBusiness> getRecomDatabeans2() {
		return recomDatabeans2;
	}

	public void setRecomDatabeans2(List<RecomDatabeanBusiness> recomDatabeans2) {
		this.recomDatabeans2 = recomDatabeans2;
	}

	public List<RecomDatabeanBusiness> getRecomDatabeans3() {
		return recomDatabeans3;
	}

	public void setRecomDatabeans3(List<RecomDatabeanBusiness> recomDatabeans3) {
		this.recomDatabeans3 = recomDatabeans3;
	}

	public RecomDatabeanBusiness getRecomDatabeanLeft() {
		return recomDatabeanLeft;
	}

	public void setRecomDatabeanLeft(RecomDatabeanBusiness recomDatabeanLeft) {
		this.recomDatabeanLeft = recomDatabeanLeft;
	}

	public RecomDatabeanBusiness getRecomDatabeanRight() {
		return recomDatabeanRight;
	}

	public void setRecomDatabeanRight(RecomDatabeanBusiness recomDatabeanRight) {
		this.recomDatabeanRight = recomDatabeanRight;
	}
}
