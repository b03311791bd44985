/*
 * Holds a claim reply: flag, code and error_info strings, plus messages whose data is a list of
 * GiftPackageDataOperationBean.
 */
package com.lorrenia.mgps.dto;

import java.util.List;

public class GiftPackageOperationBean {

	private String flag;
	private String code;
	private String error_info;
	/**
	 * Unlike GiftPackageBean, this payload is a List rather than a single object, so callers index
	 * into it.
	 */
	private MessagesBean<List<GiftPackageDataOperationBean>> messages;

	public String getFlag() {
		return flag;
	}

	public void setFlag(String flag) {
		this.flag = flag;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getError_info() {
		return error_info;
	}

	public void setError_info(String error_info) {
		this.error_info = error_info;
	}

	public MessagesBean<List<GiftPackageDataOperationBean>> getMessages() {
		return messages;
	}

	public void setMessages(MessagesBean<List<GiftPackageDataOperationBean>> messages) {
		this.messages = messages;
	}
}
