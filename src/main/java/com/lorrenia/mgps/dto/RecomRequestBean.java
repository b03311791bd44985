/*
 * Wraps an args object of any type T in one field named args.
 */
package com.lorrenia.mgps.dto;

public class RecomRequestBean<T> {

	private T args;

	public T getArgs() {
		return args;
	}

	public void setArgs(T args) {
		this.args = args;
	}
}
