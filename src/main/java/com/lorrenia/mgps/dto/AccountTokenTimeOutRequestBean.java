package com.lorrenia.mgps.dto;

import org.springframework.util.LinkedMultiValueMap;

/**
 * Asks the account server whether the user's token was ended by a sign-in on another device
 * (uid, device_id, token), signed with SignUtil.getSign.
 */
public class AccountTokenTimeOutRequestBean {

	private int uid;
	private String device_id;
	private String token;
	private String sign;

	public void setUid(int uid) {
		this.uid = uid;
	}

	public void setDevice_id(String device_id) {
		this.device_id = device_id;
	}

	public void setToke(String token) {
		this.token = token;
	}

	public void setSign(String sign) {
		this.sign = sign;
	}

	public LinkedMultiValueMap<String, String> getParams() {
		LinkedMultiValueMap<String, String> map = new LinkedMultiValueMap<String, String>();
		map.add("uid", String.valueOf(uid));
		map.add("device_id", String.valueOf(device_id));
		map.add("token", String.valueOf(token));
		map.add("sign", String.valueOf(sign));
		return map;
	}
}
