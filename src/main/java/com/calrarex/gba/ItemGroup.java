/*
 * Mutable node holding a name, an enabled flag, an index and a raw list of child groups, so groups
 * can nest into a tree.
 */
package com.calrarex.gba;

import java.util.ArrayList;
import java.util.List;

public class ItemGroup {
	
	private int index=0;
    private String name="";
    private boolean enabled=false;
    private List items;
    
    public ItemGroup() {
        // The list starts empty; addItem only ever adds ItemGroup instances to it.
        items = new ArrayList();
    }
    
    public void setIndex(int index) {
    	this.index = index;
    }
    
    public void addItem(ItemGroup item) {
        items.add(item);
    }
    
    public void setName(String name) {
        this.name = name;
    }
    
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
    
    /**
     * @return the list
     */
    public List getItems() {
        // Returns the live list, so changes made by callers alter this group's children.
        return items;
    }
    
    /**
     * @return the name
     */
    public String getName() {
        return name;
    }
    
    /**
     * @return the enabled
     */
    public boolean isEnabled() {
        return enabled;
    }
}
