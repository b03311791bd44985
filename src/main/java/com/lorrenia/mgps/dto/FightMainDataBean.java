/*
 * Carries one battle-page module's display values between setters and getters, with no logic
 * between them. The three int fields title_type, margin and model_type are stored exactly as
 * given, and nothing here checks their range or maps them to meanings.
 */
package com.lorrenia.mgps.dto;

/**
 * The module of a battle-page entry: what it shows (titles, label, pictures) and how.
 */
public class FightMainDataBean {

	private String title;
	private String label;
	private String pic_remote;
	private String ico_remote;
	/**
	 * Like margin and model_type, this int is 0 when never set, so a 0 cannot be told apart from a
	 * missing value.
	 */
	private int title_type;
	private int margin;
	private String sub_title;
	private int model_type;

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getLabel() {
		return label;
	}

	public void setLabel(String label) {
		this.label = label;
	}

	public String getPic_remote() {
		return pic_remote;
	}

	public void setPic_remote(String pic_remote) {
		this.pic_remote = pic_remote;
	}

	public String getIco_remote() {
		return ico_remote;
	}

	public void setIco_remote(String ico_remote) {
		this.ico_remote = ico_remote;
	}

	public int getTitle_type() {
		return title_type;
	}

	public void setTitle_type(int title_type) {
		this.title_type = title_type;
	}

	public int getMargin() {
		return margin;
	}

	public void setMargin(int margin) {
		this.margin = margin;
	}

	public String getSub_title() {
		return sub_title;
	}

	public void setSub_title(String sub_title) {
		this.sub_title = sub_title;
	}

	public int getModel_type() {
		return model_type;
	}

	public void setModel_type(int model_type) {
		this.model_type = model_type;
	}
}
