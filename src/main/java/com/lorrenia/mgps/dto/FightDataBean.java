package com.lorrenia.mgps.dto;

import java.util.List;

/**
 * One entry of a battle-page list (WarIndexDataBean): its module (main) and its links (sub).
 */
public class FightDataBean {

	private FightMainDataBean main;
	private List<FightSubDataBean> sub;

	public FightMainDataBean getMain() {
		return main;
	}

	public void setMain(FightMainDataBean main) {
		this.main = main;
	}

	public List<FightSubDataBean> getSub() {
		return sub;
	}

	public void setSub(List<FightSubDataBean> sub) {
		this.sub = sub;
	}
}
