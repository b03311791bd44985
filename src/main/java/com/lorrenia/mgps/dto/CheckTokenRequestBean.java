package com.lorrenia.mgps.dto;

import org.springframework.util.LinkedMultiValueMap;

/**
 * A check that a user's token is still valid (RpcAccountClient.getCheckToken): uid and token.
 */
public class CheckTokenRequestBean {

	private String uid;
	private String token;

	public void setUid(String uid) {
		this.uid = uid;
	}

	public void setToken(String token) {
		this.token = token;
	}

	public LinkedMultiValueMap<String, String> getParams() {
		LinkedMultiValueMap<String, String> map = new LinkedMultiValueMap<String, String>();
		map.add("uid", uid);
		map.add("token", token);
		return map;
	}
}
