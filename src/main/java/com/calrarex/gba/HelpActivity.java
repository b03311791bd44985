/*
 * Shows a paged view of two bundled HTML pages, FAQ and License, and handles the action-bar home
 * item.
 */
package com.calrarex.gba;

import android.app.Activity;
import android.os.Bundle;
import android.view.MenuItem;

import com.calrarex.util.ActivityUtil;
import com.calrarex.util.PageViewBuilder;

public class HelpActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ActivityUtil.init(this);
		setContentView(PageViewBuilder.build(this, new String[][]{
				{"file:///android_asset/faq.html", "FAQ"},
				{"file:///android_asset/gpl.html", "License"},
		}));
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean result = true;
		switch(item.getItemId()) {
		case android.R.id.home:
			// Below API level 16, home relaunches the package's launch intent. At 16 or higher no
			// break is reached, so control falls through to the default handling.
			if(ActivityUtil.apiLevel < 16) {
				startActivity(getPackageManager().getLaunchIntentForPackage(getPackageName())
						.cloneFilter());
				break;
			}
		default: result = super.onOptionsItemSelected(item);
		}
		return result;
	}
}
