/*
 * Carries a single boolean, val, read by isVal and set by setVal.
 */
package com.lorrenia.mgps.dto;

public class PariseBackData {

	private boolean val;

	public boolean isVal() {
		return val;
	}

	public void setVal(boolean val) {
		this.val = val;
	}
}
