/*
 * Holds only whether a token check succeeded.
 */
package com.lorrenia.mgps.dto;

import org.codehaus.jackson.annotate.JsonProperty;

public class AccountTokenSuccess {

	private boolean is_success;

	/**
	 * Pins the JSON name, since Jackson would not map is_success() to is_success by its method
	 * name alone.
	 */
	@JsonProperty("is_success")
	public boolean is_success() {
		return is_success;
	}

	@JsonProperty("is_success")
	public void setIs_success(boolean is_success) {
		this.is_success = is_success;
	}
}
