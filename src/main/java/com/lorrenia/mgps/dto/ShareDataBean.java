package com.lorrenia.mgps.dto;

import java.util.HashMap;

/**
 * What a platform's sign-in hands back: the platform's name (type), the user's id there, the
 * profile fields (res) and the user's icon.
 */
public class ShareDataBean {

	private String type;
	private String userId;
	private HashMap<String, Object> res;
	private String userIcon;

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public HashMap<String, Object> getRes() {
		return res;
	}

	public void setRes(HashMap<String, Object> res) {
		this.res = res;
	}

	public String getUserIcon() {
		return userIcon;
	}

	public void setUserIcon(String userIcon) {
		this.userIcon = userIcon;
	}
}
