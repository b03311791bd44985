package com.lorrenia.mgps.dto;

/**
 * A VIP offer the home page pops up (POST /app/vip_message).
 */
public class VipPopData {

	private String title;
	private String content;

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}
}
