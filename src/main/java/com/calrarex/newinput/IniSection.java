/*
 * Holds one section's lines in file order, plus a map from key to entry for lookup and edits. The
 * reader constructor consumes lines until it meets a header or a line it cannot parse. On a header
 * it stores the name in nextSection and returns, so IniConfig can continue from the same reader.
 * setValue edits the shared entry object, which the stored line writes back later.
 */
package com.calrarex.newinput;

import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;

public class IniSection {
	private LinkedList lines;
	String nextSection;
	public String name;
	HashMap entries;

	// ================================================================================
	// Constructor
	// ================================================================================
	public IniSection(String name, BufferedReader reader) {
		lines = new LinkedList();
		nextSection = null;
		entries = new HashMap();
		// Gets a generated header line unless it is the sectionless marker, whose lines are
		// written without one.
		if (!TextUtils.isEmpty(name) && !name.equals("[<sectionless!>]")) {
			lines.add(new IniLine(1, "[" + name + "]" + "\n", null));
		}
		this.name = name;
		if (null != reader) {
			String line = null;
			try {
				while ((line = reader.readLine()) != null) {
					String trimmedline = line.trim();
					// Blank lines and lines starting with '#', ';' or '//' are kept verbatim as
					// type 0.
					if ((trimmedline.length() < 1)
							|| trimmedline.substring(0, 1).equals("#")
							|| trimmedline.substring(0, 1).equals(";")
							|| ((trimmedline.length() > 1) && trimmedline.substring(
									0, 2).equals("//"))) {
						lines.add(new IniLine(0, line + "\n", null));
					} else if (!trimmedline.contains("=")) {
						// A bracketed name with at least one character inside ends this section,
						// so "[pad]" gives "pad". "[]", or any other line without '=', stops
						// parsing with nextSection null, which also ends IniConfig.load.
						if (trimmedline.contains("[")
								&& (trimmedline.length() >= 3)
								&& trimmedline.contains("]")) {
							int open_bracket = trimmedline.indexOf('[');
							int close_bracket = trimmedline.indexOf(']');
							if ((close_bracket <= (open_bracket + 1))
									|| (open_bracket == -1)
									|| (close_bracket == -1)) {
								return;
							} else {
								nextSection = trimmedline.substring(open_bracket + 1,
										close_bracket).trim();
								return;
							}
						} else {
							return;
						}
					} else {
						int index = trimmedline.indexOf('=');
						// A line starting with '=' stops parsing.
						if (index < 1) {
							return;
						} else if (index < trimmedline.length() - 1) {
							String key = trimmedline.substring(0, index).trim();
							if (key.length() < 1) {
								return;
							}
							String value = trimmedline.substring(index + 1,
									trimmedline.length()).trim();
							if (value.length() > 0) {
								IniEntry entry = (IniEntry) entries.get(key);
								// For a repeated key, the later value overwrites the first entry
								// and the second line is not stored, so save writes the first line
								// with the last value.
								if (entry != null) {
									entry.value = value;
								} else {
									entry = new IniEntry(key, value);
									lines.add(new IniLine(2, line + "\n", entry));
									entries.put(key, entry);
								}
							}
						}
					}

				}
			} catch (IOException e) {
			}

		}
	}

	public IniSection(String name) {
		lines = new LinkedList();
		nextSection = null;
		entries = new HashMap();
		if (!TextUtils.isEmpty(name) && !name.equals("[<sectionless!>]")) {
			lines.add(new IniLine(1, "[" + name + "]" + "\n", null));
		}
		this.name = name;
	}

	// ================================================================================
	// Public Methods
	// ================================================================================
	public String getValue(String key) {
		String result = null;
		// An empty or null key returns null.
		if ((entries != null) && !TextUtils.isEmpty(key)) {
			IniEntry entry = (IniEntry) entries.get(key);
			result = entry == null ? null : entry.value;
		}
		return result;
	}

	public void write(FileWriter writer) throws IOException {
		for (Iterator i = lines.iterator(); i.hasNext(); /* Nothing */) {
			IniLine line = (IniLine) i.next();
			if (line != null) {
				line.write(writer);
			}
		}
	}

	public void setValue(String key, String value) {
		IniEntry entry = (IniEntry) entries.get(key);
		if (entry == null) {
			// A new key with an empty value is not added, while an existing key takes any value,
			// even an empty one, and is then written as "key=".
			if (!TextUtils.isEmpty(value)) {
				IniEntry newEntry = new IniEntry(key, value);
				lines.add(new IniLine(2, key + '=' + value + "\n", newEntry));
				entries.put(key, newEntry);
			}
		} else {
			entry.value = value;
		}
	}
}
