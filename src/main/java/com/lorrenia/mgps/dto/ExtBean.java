package com.lorrenia.mgps.dto;

import java.io.Serializable;

/**
 * Where a screen was opened from (the page and the position on it), for the statistics that the
 * screen's requests carry.
 */
public class ExtBean implements Serializable {

	private String from;
	private String position;

	public ExtBean() {
	}

	public ExtBean(String from, String position) {
		this.from = from;
		this.position = position;
	}

	public String getFrom() {
		return from;
	}

	public void setFrom(String from) {
		this.from = from;
	}

	public String getPosition() {
		return position;
	}

	public void setPosition(String position) {
		this.position = position;
	}
}
