/*
 * Lists a game's existing save states by probing files named after the game path with its
 * extension swapped for a slot number, from 0 to maxSlots minus one. Each file found gets a title,
 * its last-modified time as a date and, if a matching .png exists, a screenshot path.
 */
package com.calrarex.gba;

import android.content.Context;

import com.calrarex.gba.aso.R;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class SaveStates
{
	public static int maxSlots = 10;
	private ArrayList states;
	private String basePath;
	private SimpleDateFormat dateFormat;
	private Context context;
	
	public SaveStates(Context c, String gamePath){
		states = new ArrayList();
		dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		context = c;
		if(gamePath != null){
			// Example: /sd/roms/game.gba gives basePath /sd/roms/game, so slot 2 is probed as
			// /sd/roms/game.2.
			int cut = gamePath.lastIndexOf('.');
			if (cut >= 0)
	          this.basePath = gamePath.substring(0, cut);
			else
			  this.basePath = gamePath;
			loadStates();
		}
	}
	
	/**
	 * Returns the text after the last dot, or the whole string when there is no dot, since
	 * lastIndexOf then gives -1.
	 */
	public static String getExtension(String filepath){
		return filepath.substring(filepath.lastIndexOf(".")+1, filepath.length());
	}
	
	public int getMaxSlots(){
		return SaveStates.maxSlots;
	}
	
	/**
	 * basePath must contain '/'. Slots are probed from 0 up to maxSlots.
	 */
	public ArrayList loadStates(){
		states = new ArrayList();
		File childFile= new File(basePath.substring(0, basePath.lastIndexOf("/")));
		String basePath1 = this.basePath + ".";
		if(childFile.exists()){
			for (int i = 0; i < SaveStates.maxSlots; i++) {
				String state = basePath1 + i;
				File f = new File(state);
				if(f.exists()){
					SaveState s = new SaveState(this);
					// Titles count from 1: the file game.3 becomes the title string followed by 4.
					s.title = context.getResources().getString(R.string.save_state_title) + (Integer.parseInt(getExtension(f.getPath()))+1);
					s.path = f.getPath();
					Date d = new Date(f.lastModified());
					s.date = dateFormat.format(d);
					File imageFile = new File(f.getPath()+".png");
					if(imageFile.exists()){
						s.imagePath = f.getPath()+".png";
					}
					states.add(s);
				}
			}
		}
		return states;
	}
}
