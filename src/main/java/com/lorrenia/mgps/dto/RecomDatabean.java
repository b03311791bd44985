package com.lorrenia.mgps.dto;

import java.util.List;

/**
 * A home entry: what it shows (main), where it leads (sub) and, for a section, its "more" links.
 */
public class RecomDatabean {

	private ModleBean main;
	private List<AppBeanMain> sub;
	private List<AppMoreBean> more;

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

	public List<AppMoreBean> getMore() {
		return more;
	}

	public void setMore(List<AppMoreBean> more) {
		this.more = more;
	}
}
