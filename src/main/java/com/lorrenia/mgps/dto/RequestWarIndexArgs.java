/*
 * Carries one int, pn, as the only argument of its request.
 */
package com.lorrenia.mgps.dto;

public class RequestWarIndexArgs {

	private int pn;

	public int getPn() {
		return pn;
	}

	public void setPn(int pn) {
		this.pn = pn;
	}
}
