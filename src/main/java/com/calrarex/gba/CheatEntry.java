package com.calrarex.gba;

/**
 * One cheat entry. With no name, toString shows only the code.
 */
public class CheatEntry{
	public String name;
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
		if(name==null)
			return code;
		return name+"\n"+code;
	}
}
