/*
 * Same shape as ResultMainBean, a flag and a MessagesBean of T, but a separate type that does not
 * inherit from it.
 */
package com.lorrenia.mgps.dto;

public class WarIndexResultMainBean<T> {

	private int flag;
	private MessagesBean<T> messages;

	public int getFlag() {
		return flag;
	}

	public void setFlag(int flag) {
		this.flag = flag;
	}

	public MessagesBean<T> getMessages() {
		return messages;
	}

	public void setMessages(MessagesBean<T> messages) {
		this.messages = messages;
	}
}
