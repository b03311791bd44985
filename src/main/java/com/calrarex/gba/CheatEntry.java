package com.calrarex.gba;

/**
 * One cheat entry. With no title, toString shows only the code.
 */
public class CheatEntry{
	public String title;
	public boolean enabled;
	public String code;
	final Cheats owner;
	
	public CheatEntry(Cheats o)
	{
		super();
		owner = o;
	}
	
	@Override
	public String toString(){
		if(title==null)
			return code;
		return title+"\n"+code;
	}
}
