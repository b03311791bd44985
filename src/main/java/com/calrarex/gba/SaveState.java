/*
 * One save slot record; toString joins path, date and image path with newlines, or gives only
 * imagePath when path is null.
 */
package com.calrarex.gba;

public class SaveState{
	public String title;
	public String date;
	public String path;
	public String imagePath;
	final SaveStates owner;
	
	public SaveState(SaveStates owner)
	{
		super();
		this.owner = owner;
	}
	
	@Override
	public String toString(){
		if(path==null){
			return imagePath;
		}
		return path+"\n"+date+"\n"+imagePath;
	}
}
