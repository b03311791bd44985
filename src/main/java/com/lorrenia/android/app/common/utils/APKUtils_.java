/*
 * Builds APKUtils with the caller's context; getInstance_ returns a new object on every call.
 */
package com.lorrenia.android.app.common.utils;

import android.content.Context;

public final class APKUtils_
	extends APKUtils
{

	private Context context_;

	private APKUtils_(Context context) {
		context_ = context;
		init_();
	}

	public static APKUtils_ getInstance_(Context context) {
		return new APKUtils_(context);
	}

	private void init_() {
	}
}
