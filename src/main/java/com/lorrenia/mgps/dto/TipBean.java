package com.lorrenia.mgps.dto;

import java.io.Serializable;

public class TipBean implements Serializable {

	private String id;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}
}
