/*
 * Carries uid, token and sign and turns them into form parameters for the request.
 */
package com.lorrenia.mgps.dto;

import org.springframework.util.LinkedMultiValueMap;

/**
 * The account server's user info request (uid, token), signed with SignUtil.getSign.
 */
public class AccountUserInfoRequestBean {

	private String uid;
	private String token;
	private String sign;

	public void setUid(String uid) {
		this.uid = uid;
	}

	public void setToken(String token) {
		this.token = token;
	}

	public void setSign(String sign) {
		this.sign = sign;
	}

	/**
	 * Adds uid, token and sign in that order; an unset field goes out as the text "null", so
	 * setSign must be called first.
	 */
	public LinkedMultiValueMap<String, String> getParams() {
		LinkedMultiValueMap<String, String> map = new LinkedMultiValueMap<String, String>();
		map.add("uid", String.valueOf(uid));
		map.add("token", String.valueOf(token));
		map.add("sign", String.valueOf(sign));
		return map;
	}
}
