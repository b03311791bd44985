package com.lorrenia.mgps.dto;

import java.util.List;

public class RecomDatabean {

	private ModleBean main;
	private List<AppBeanMain> sub;

	public ModleBean getMain() {
		return main;
	}

	public void setMain(ModleBean main) {
		this.main = main;
	}

	public List<AppBeanMain> getSub() {
		return sub;
	}

	public void setSub(List<AppBeanMain> sub) {
		this.sub = sub;
	}
}
