package com.calrarex.util;

import android.app.ActionBar;
import android.app.Activity;
import android.os.Build;
import android.view.MenuItem;

/**
 * API level checks and small activity helpers.
 */
public class ActivityUtil {
	public static int sdkVersion = Build.VERSION.SDK_INT;
	public static int apiLevel = Build.VERSION.SDK_INT;

	/**
	 * Shows the action bar's up arrow, which the activity answers as android.R.id.home.
	 */
	public static void init(Activity activity) {
		ActionBar actionBar = activity.getActionBar();
		if (actionBar != null) {
			actionBar.setDisplayHomeAsUpEnabled(true);
		}
	}

	public static void setMenuItemVisible(MenuItem item, boolean visible) {
		item.setVisible(visible);
	}
}
