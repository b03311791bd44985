package com.calrarex.newinput;

/**
 * One key=value pair of an ini file. IniLine and IniSection share the object, so a new value is
 * what the file is saved with.
 */
class IniEntry {
	public String key;
	public String value;

	public IniEntry(String key, String value) {
		this.key = key;
		this.value = value;
	}
}
