/*
 * Holds seven separately named lists of FightDataBean: warad, hotgame and five pk lists. Each list
 * is null until its setter runs, and each getter returns the same list object that was set, not a
 * copy. Because every list has the same element type, one piece of display code can show any of
 * them.
 */
package com.lorrenia.mgps.dto;

import java.util.List;

public class WarIndexDataBean {

	private List<FightDataBean> warad;
	private List<FightDataBean> hotgame;
	private List<FightDataBean> pkgame;
	private List<FightDataBean> pkpass;
	private List<FightDataBean> pkmatching;
	private List<FightDataBean> pklocal;
	private List<FightDataBean> pkroom;

	public List<FightDataBean> getWarad() {
		return warad;
	}

	/**
	 * The setter keeps the caller's list itself, so if the caller later clears or fills that list,
	 * what getWarad returns changes too.
	 */
	public void setWarad(List<FightDataBean> warad) {
		this.warad = warad;
	}

	public List<FightDataBean> getHotgame() {
		return hotgame;
	}

	public void setHotgame(List<FightDataBean> hotgame) {
		this.hotgame = hotgame;
	}

	public List<FightDataBean> getPkgame() {
		return pkgame;
	}

	public void setPkgame(List<FightDataBean> pkgame) {
		this.pkgame = pkgame;
	}

	public List<FightDataBean> getPkpass() {
		return pkpass;
	}

	public void setPkpass(List<FightDataBean> pkpass) {
		this.pkpass = pkpass;
	}

	public List<FightDataBean> getPkmatching() {
		return pkmatching;
	}

	public void setPkmatching(List<FightDataBean> pkmatching) {
		this.pkmatching = pkmatching;
	}

	public List<FightDataBean> getPklocal() {
		return pklocal;
	}

	public void setPklocal(List<FightDataBean> pklocal) {
		this.pklocal = pklocal;
	}

	public List<FightDataBean> getPkroom() {
		return pkroom;
	}

	public void setPkroom(List<FightDataBean> pkroom) {
		this.pkroom = pkroom;
	}
}
