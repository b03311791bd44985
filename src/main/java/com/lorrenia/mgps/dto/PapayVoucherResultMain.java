/*
 * Same shape as OemResponse: an int error code and a payload of type T.
 */
package com.lorrenia.mgps.dto;

public class PapayVoucherResultMain<T> {

	private int error;
	private T data;

	public int getError() {
		return error;
	}

	public void setError(int error) {
		this.error = error;
	}

	public T getData() {
		return data;
	}

	public void setData(T data) {
		this.data = data;
	}
}
