/*
 * Holds the views of one cheat-group row and switches how they look. A group with entries shows an
 * expand indicator, and a group without entries shows its own toggle icon. Each setter stores its
 * flag and then sets the matching drawable as the icon background through the adapter's
 * setViewBackground, which picks the call that fits the API level.
 */
package com.calrarex.ui;

import android.annotation.SuppressLint;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.calrarex.gba.aso.R;

@SuppressLint("NewApi")
class CheatGroupHolder {
    final CheatListAdapter adapter;
	   public ImageView indicatorIcon;
       public ImageView cheatIcon;
       public TextView description;
       public boolean expanded;
       public boolean hasChildren;
       public boolean cheatEnabled;
       

	   CheatGroupHolder(CheatListAdapter adapter) {
		   this.adapter = adapter; 
	   }
       
       public void setGroupWithChildren(boolean value) {
           hasChildren = value;
           // Only one of the two icons is visible at a time, and GONE frees the hidden icon's
           // space. getGroupView attaches a click listener only to the visible icon.
           if (hasChildren) {
               cheatIcon.setVisibility(View.GONE);
               indicatorIcon.setVisibility(View.VISIBLE);
           } else {
               cheatIcon.setVisibility(View.VISIBLE);
               indicatorIcon.setVisibility(View.GONE);
           }
       }

       public void setExpanded(boolean value) {
           Resources r = adapter.context.getResources();
           Drawable d1;

           expanded = value;
           // false draws the collapse drawable and true draws the expand one. getGroupView passes
           // the negation of the list's expanded state, so an expanded group shows the collapse
           // drawable.
           if (!expanded) {
               d1 = r.getDrawable(R.drawable.emu_cheat_collapse_brown);
               adapter.setViewBackground(indicatorIcon, d1);
           } else {
               d1 = r.getDrawable(R.drawable.emu_cheat_expand_brown);
               adapter.setViewBackground(indicatorIcon, d1);
           }
       }

       public void setCheatEnabled(boolean value) {
           Resources r = adapter.context.getResources();
           Drawable d1;

           cheatEnabled = value;
           // Same inversion as setExpanded: false shows emu_cheat_on, and getGroupView passes
           // false for a group whose ItemGroup is enabled. GroupToggleClickListener reads
           // cheatEnabled back to decide which way to switch.
           if (!cheatEnabled) {
               d1 = r.getDrawable(R.drawable.emu_cheat_on);
              
               adapter.setViewBackground(cheatIcon, d1);
           } else {
               d1 = r.getDrawable(R.drawable.emu_cheat_off);
              
               adapter.setViewBackground(cheatIcon, d1);
           }
       }
   }
