/*
 * Holds the user's uid, token, profile fields, papaMoney, vip_level, svip_level and tourist flag
 * behind plain accessors.
 */
package com.lorrenia.mgps.dto;

import java.io.Serializable;

/**
 * Serializable with no serialVersionUID, so Java derives one from the class's shape; adding or
 * changing fields breaks the reading of copies serialized before the change.
 */
public class AccountBean implements Serializable {

	/**
	 * uid is an int here, while AccountUserInfoRequestBean and UserPurchaseInfo take it as a
	 * String, so callers must convert between them.
	 */
	private int uid;
	private String token;
	private String nickname;
	private String avatarSrc;
	private int papaMoney;
	private int gender;
	private int vip_level;
	private int svip_level;
	/**
	 * 1 for a tourist (guest) account, one that is not completed yet.
	 */
	private int tourist;

	public int getUid() {
		return uid;
	}

	public void setUid(int uid) {
		this.uid = uid;
	}

	public String getToken() {
		return token;
	}

	public void setToken(String token) {
		this.token = token;
	}

	public String getNickname() {
		return nickname;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

	public String getAvatarSrc() {
		return avatarSrc;
	}

	public void setAvatarSrc(String avatarSrc) {
		this.avatarSrc = avatarSrc;
	}

	public int getPapaMoney() {
		return papaMoney;
	}

	public void setPapaMoney(int papaMoney) {
		this.papaMoney = papaMoney;
	}

	public int getGender() {
		return gender;
	}

	public void setGender(int gender) {
		this.gender = gender;
	}

	public int getVip_level() {
		return vip_level;
	}

	public void setVip_level(int vip_level) {
		this.vip_level = vip_level;
	}

	public int getSvip_level() {
		return svip_level;
	}

	public void setSvip_level(int svip_level) {
		this.svip_level = svip_level;
	}

	public int getTourist() {
		return tourist;
	}

	public void setTourist(int tourist) {
		this.tourist = tourist;
	}
}
