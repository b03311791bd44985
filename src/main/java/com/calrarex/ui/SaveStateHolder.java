/*
 * Holds the views of one save-state row and sets the row's cover image from a file path.
 */
package com.calrarex.ui;

import android.annotation.SuppressLint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.calrarex.util.ActivityUtil;

import java.lang.ref.WeakReference;

class SaveStateHolder
{
	public ImageView cover;
	public TextView name;
    public TextView info;
    public TextView owner;
    public TextView score;
    public Button coverButton;
    public Button loadButton;
    final SaveStateAdapter adapter;
    
    SaveStateHolder(SaveStateAdapter adapter)
    {
    	this.adapter = adapter;
    }
    	
    @SuppressLint("NewApi")
	public void setCover(String imagePath) {

        Drawable d;

        // A null or empty path gives a ColorDrawable with color 0, which is fully transparent; any
        // other path is decoded into a BitmapDrawable.
        if (imagePath == null) 
        	 d = new ColorDrawable(0);
            
        else
        {
        	if(imagePath.equals(""))
        		d = new ColorDrawable(0);
        	else 
        		d = new BitmapDrawable(imagePath);
        }

        // d still holds a strong reference, so wr.get() returns the drawable. setBackground needs
        // level 16, so older levels use setBackgroundDrawable. Clearing wr afterwards does not
        // detach the background, because the view keeps its own reference.
        WeakReference<Drawable> wr = new WeakReference<Drawable>(d);
        if (ActivityUtil.sdkVersion >= 16) {
            
        	cover.setBackground(wr.get());
        }
        else
        	cover.setBackgroundDrawable(wr.get());
            
        wr.clear();

    }
}
