/*
 * Click handler for a group's expand indicator. It flips the indicator drawable from the state
 * captured at bind time, then asks the adapter's ExpandableListView to collapse or expand the
 * group.
 */
package com.calrarex.ui;

import android.view.View;

class GroupExpandClickListener implements View.OnClickListener {
	final int groupPosition;
	final CheatGroupHolder holder;
	final boolean expanded;
	final CheatListAdapter adapter;
	int position;

	GroupExpandClickListener(CheatListAdapter adapter, int groupPosition, CheatGroupHolder holder, boolean expanded) {
		this.adapter = adapter;
		this.groupPosition = groupPosition;
		this.holder = holder;
		this.expanded = expanded;
		this.position = groupPosition;
	}

    @Override
    public void onClick(View v) {
    	holder.setExpanded(!expanded);
         // The second argument of expandGroup requests animation; collapseGroup takes no such
         // option.
         if (expanded)
             adapter.listView.collapseGroup(position);
         else
             adapter.listView.expandGroup(position, true);
    }
    
}
