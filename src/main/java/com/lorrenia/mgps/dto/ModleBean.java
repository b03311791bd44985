/*
 * Holds four strings, title, sub_title, label and pic_remote, with plain getters and setters; each
 * is null until set.
 */
package com.lorrenia.mgps.dto;

/**
 * What a home entry shows (its main): title, subtitle, label and picture.
 */
public class ModleBean {

	private String title;
	/**
	 * The underscore stays in the accessor names: getSub_title and setSub_title.
	 */
	private String sub_title;
	private String label;
	private String pic_remote;

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getSub_title() {
		return sub_title;
	}

	public void setSub_title(String sub_title) {
		this.sub_title = sub_title;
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
}
