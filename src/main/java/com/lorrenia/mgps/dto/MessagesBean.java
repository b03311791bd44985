/*
 * Wraps one payload of type T under data, null until set.
 */
package com.lorrenia.mgps.dto;

public class MessagesBean<T> {

	private T data;

	public T getData() {
		return data;
	}

	public void setData(T data) {
		this.data = data;
	}
}
