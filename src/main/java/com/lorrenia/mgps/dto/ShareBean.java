/*
 * Collects the parts of a share in plain fields: an image URL, text, a title, one URL for each
 * share target, and the int from. Every string is null until set and is stored exactly as given,
 * so the share code that reads them must supply any fallbacks.
 */
package com.lorrenia.mgps.dto;

/**
 * What is shared (CommonUtil.shareUtil): title, text and image, the link for each platform, and
 * the kind of thing shared (from).
 */
public class ShareBean {

	private String imageUrl;
	private String text;
	private String title;
	private String qqUrl;
	private String qZoneShareUrl;
	private String wechatFriendUrl;
	private String wechatShareUrl;
	private String weiboShareUrl;
	private int from;

	public String getImageUrl() {
		return imageUrl;
	}

	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}

	public String getText() {
		return text;
	}

	public void setText(String text) {
		this.text = text;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getQqUrl() {
		return qqUrl;
	}

	public void setQqUrl(String qqUrl) {
		this.qqUrl = qqUrl;
	}

	/**
	 * Under JavaBeans naming, getqZoneShareUrl defines the property qZoneShareUrl, whereas
	 * getQZoneShareUrl would define QZoneShareUrl, because a name whose first two letters are
	 * capitals keeps its case; the lowercase q keeps the property equal to the field name.
	 */
	public String getqZoneShareUrl() {
		return qZoneShareUrl;
	}

	public void setqZoneShareUrl(String qZoneShareUrl) {
		this.qZoneShareUrl = qZoneShareUrl;
	}

	public String getWechatFriendUrl() {
		return wechatFriendUrl;
	}

	public void setWechatFriendUrl(String wechatFriendUrl) {
		this.wechatFriendUrl = wechatFriendUrl;
	}

	public String getWechatShareUrl() {
		return wechatShareUrl;
	}

	public void setWechatShareUrl(String wechatShareUrl) {
		this.wechatShareUrl = wechatShareUrl;
	}

	public String getWeiboShareUrl() {
		return weiboShareUrl;
	}

	public void setWeiboShareUrl(String weiboShareUrl) {
		this.weiboShareUrl = weiboShareUrl;
	}

	public void setFrom(int from) {
		this.from = from;
	}
}
