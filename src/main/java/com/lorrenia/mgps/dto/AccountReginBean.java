package com.lorrenia.mgps.dto;

/**
 * A sign-up in the making: where the user comes from (source, the screen's intentFrom).
 */
public class AccountReginBean {

	private int source;

	public int getSource() {
		return source;
	}

	public void setSource(int source) {
		this.source = source;
	}
}
