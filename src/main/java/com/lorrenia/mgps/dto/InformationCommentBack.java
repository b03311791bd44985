/*
 * Wraps one list, hot, of InformationCommentBean, which stays null until its setter runs.
 */
package com.lorrenia.mgps.dto;

import java.util.List;

public class InformationCommentBack {

	private List<InformationCommentBean> hot;

	public List<InformationCommentBean> getHot() {
		return hot;
	}

	public void setHot(List<InformationCommentBean> hot) {
		this.hot = hot;
	}
}
