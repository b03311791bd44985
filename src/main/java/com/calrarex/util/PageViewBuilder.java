/*
 * Stacks every page's WebView in one FrameLayout and shows only the one whose tab was tapped,
 * hiding the rest. Each tab's listener walks the shared views array, so exactly one page is
 * visible after a tap.
 */
package com.calrarex.util;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

/**
 * Builds tabbed pages: a row of tab buttons over the pages, one WebView each. pages holds
 * {url, title} pairs; the first page shows first.
 */
public class PageViewBuilder {
	public static View build(Context context, String[][] pages) {
		LinearLayout root = new LinearLayout(context);
		root.setOrientation(LinearLayout.VERTICAL);
		LinearLayout tabs = new LinearLayout(context);
		FrameLayout content = new FrameLayout(context);
		root.addView(tabs, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
		// Height 0 with weight 1 lets the pages fill all the height left under the tab row.
		root.addView(content, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
		final View[] views = new View[pages.length];
		for (int i = 0; i < pages.length; i++) {
			WebView page = new WebView(context);
			// Every page starts loading now, not when its tab is first tapped.
			page.loadUrl(pages[i][0]);
			page.setVisibility(i == 0 ? View.VISIBLE : View.GONE);
			content.addView(page);
			views[i] = page;
			Button tab = new Button(context);
			tab.setText(pages[i][1]);
			final int index = i;
			tab.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					for (int j = 0; j < views.length; j++) {
						views[j].setVisibility(j == index ? View.VISIBLE : View.GONE);
					}
				}
			});
			// Width 0 with weight 1 splits the row equally among the tabs.
			tabs.addView(tab, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
		}
		return root;
	}
}
