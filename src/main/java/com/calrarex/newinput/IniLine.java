/*
 * Holds one stored line for rewriting: type 0 is a kept comment or blank line, 1 is a header, and
 * 2 is a key=value entry. For an entry, write keeps the text up to and including the first '=' and
 * appends the entry's current value. So "speed = 3" with a value of 5 is written as "speed =5".
 */
package com.calrarex.newinput;

import java.io.FileWriter;
import java.io.IOException;

class IniLine {
	public int type = 0;
	public String text = "";
	public IniEntry entry = null;

	// ================================================================================
	// Constructors
	// ================================================================================
	public IniLine(int type, String text, IniEntry entry) {
		this.type = type;
		this.text = text;
		this.entry = entry;
	}

	// ================================================================================
	// Public methods
	// ================================================================================

	public void write(FileWriter writer) throws IOException {
		if ((type == 2)) {
			if (text.contains("=") && (entry != null)) {
				int index = text.indexOf('=');
				// An entry line that starts with '=' writes nothing at all.
				if ((index >= 1) && (index < text.length())) {
					writer.write(this.text.substring(0, index + 1) + entry.value + "\n");
				}
			}
		} else {
			writer.write(text);
		}
	}
}
