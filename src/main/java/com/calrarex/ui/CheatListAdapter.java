/*
 * Expandable-list adapter that shows the emulator's cheats. Each top-level ItemGroup is a group
 * row, and its getItems() list supplies the child rows. Rows reuse their inflated views through
 * holder objects stored as view tags, and each bind attaches a fresh click listener that captures
 * the positions and the holder. Those listeners reach back into this adapter's package-visible
 * fields (context, emulator, cheats, listView) to call cheatEnable, update ItemGroup flags and
 * expand or collapse groups.
 */
package com.calrarex.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.calrarex.gba.Emulator;
import com.calrarex.gba.ItemGroup;
import com.calrarex.gba.aso.R;

import java.util.List;

@SuppressLint("NewApi")
public class CheatListAdapter extends BaseExpandableListAdapter {

    Context context;
    Emulator emulator;
    /**
     * Raw list of ItemGroup objects, taken once from the emulator in the constructor. Every access
     * casts its elements, and a null list makes the group count 0.
     */
    List cheats;
    ExpandableListView listView;

    public CheatListAdapter(Context context, Emulator emulator, ExpandableListView listView) {
        this.context = context;
        this.emulator = emulator;
        cheats = emulator.getCheatInfos();
        this.listView = listView;
    }

    @SuppressWarnings("deprecation")
    public void setViewBackground(View v, Drawable d) {
        // setBackground exists from API 16; older devices fall back to the deprecated
        // setBackgroundDrawable.
        if (Build.VERSION.SDK_INT >= 16)
            v.setBackground(d);
        else
            v.setBackgroundDrawable(d);
    }

    /**
     * getChild, getGroup and the id methods return placeholders. The row views read straight from
     * cheats instead, and hasStableIds reports false.
     */
    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return null;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return 0;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild,
            View convertView, ViewGroup parent) {
    	 List items = ((ItemGroup) cheats.get(groupPosition)).getItems();
        	if (items==null) return null;	
            if (items.size() == 0 || childPosition > items.size()-1) return null;	
            CheatChildHolder holder = null;
            // A recycled view already carries its holder as its tag. Otherwise the row layout is
            // inflated and its child views are looked up once.
            if (convertView != null) {
                holder = (CheatChildHolder) convertView.getTag();
            } else {
                holder = new CheatChildHolder(this);
                convertView = LayoutInflater.from(context).inflate(
                        R.layout.item_cheat, null);
                holder.toggleIcon = (ImageView) convertView
                        .findViewById(R.id.iv_btn_cheat);
                holder.description = (TextView) convertView
                        .findViewById(R.id.tv_cheat_doc);

                convertView.setTag(holder);
            }
            
            holder.description.setText(((ItemGroup) items.get(childPosition))
                    .getName());

            if (items == null || items.size() == 0) {
            } else {
                // The enabled flag is read from cheats by position and passed negated, so an
                // enabled entry shows the on drawable (see CheatChildHolder.setChecked).
                boolean enabled = ((ItemGroup) ((ItemGroup) cheats.get(
                        groupPosition)).getItems().get(childPosition))
                        .isEnabled();
                holder.setChecked(!enabled);
                // A new listener is made on every bind because the recycled view may now stand for
                // a different position.
                holder.toggleIcon.setOnClickListener(new CheatChildClickListener(this, groupPosition, childPosition, holder));
            }
        
        return convertView;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
    	if (cheats!=null)
        return ((ItemGroup) cheats.get(groupPosition)).getItems().size();
    	else
    		return 0;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return null;
    }

    @Override
    public int getGroupCount() {
    	if (cheats!=null)
        return cheats.size();
    	else
    		return 0;	
    }

    @Override
    public long getGroupId(int groupPosition) {
        return 0;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {

        CheatGroupHolder holder = null;
        if (convertView != null) {
            holder = (CheatGroupHolder) convertView.getTag();
        } else {
            holder = new CheatGroupHolder(this);
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.item_cheat_group, null);
            holder.cheatIcon = (ImageView) convertView
                    .findViewById(R.id.iv_btn_cheat);
            holder.indicatorIcon = (ImageView) convertView
                    .findViewById(R.id.iv_btn_cheat_group_indicator);
            holder.description = (TextView) convertView
                    .findViewById(R.id.tv_cheat_doc);

            convertView.setTag(holder);
        }

        holder.description.setText(((ItemGroup) cheats.get(groupPosition))
                .getName());

        // A group with no entries acts as a single cheat, toggled from its own icon. A group with
        // entries is only an expandable header.
        List items = ((ItemGroup) cheats.get(groupPosition)).getItems();
      
        if (items == null || items.size() == 0) {
        	holder.setGroupWithChildren(false);

             // The icon flag is the negation of isEnabled, so an enabled group binds with
             // cheatEnabled false, which shows emu_cheat_on.
             if (((ItemGroup)cheats.get(groupPosition)).isEnabled())
             	holder.setCheatEnabled(false);
             else
             	holder.setCheatEnabled(true);
            
            holder.cheatIcon.setOnClickListener(new GroupToggleClickListener(this, groupPosition, holder));
         
        } else {
            holder.setGroupWithChildren(true);
            // The indicator gets the negation of isExpanded, and the listener captures isExpanded
            // as it stands at bind time. Each rebind creates a new listener holding the current
            // state.
            holder.setExpanded(!isExpanded);
            holder.indicatorIcon.setOnClickListener(new GroupExpandClickListener(this, groupPosition, holder, isExpanded));
        }
        return convertView;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Child rows are not selectable, so they react only through the toggle icon's own click
        // listener.
        return false;
    }

}
