/*
 * Reads a text file of bracketed sections and key=value lines into IniSection objects. Each
 * section is kept in a name map for lookup and in a list in file order for writing. load hands one
 * shared reader to successive IniSection constructors: each consumes lines until it meets the next
 * header, whose name it leaves in nextSection for the loop to continue from. setValue edits a
 * section or appends a new one. save deletes the file and rewrites every stored line in order, so
 * comments and unedited lines survive.
 */
package com.calrarex.newinput;

import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Set;

public class IniConfig {

	private final String path;

	/**
	 * Sections in file order for save; the sections map holds the same objects by name for lookup.
	 */
	private final LinkedList lines;
	private final HashMap sections;

	// ================================================================================
	// Constructors
	// ================================================================================

	public IniConfig(String path) {
		this.path = path;
		this.sections = new HashMap();
		lines = new LinkedList();
		load();
	}

	// ================================================================================
	// Public methods
	// ================================================================================
	public IniSection getSection(String name) {
		// Returns null for an unknown name; lines before the first header are under
		// "[<sectionless!>]".
		return (IniSection) sections.get(name);
	}

	public String getValue(String section, String key) {
		String result = null;
		IniSection foundSection = (IniSection) sections.get(section);
		if ((foundSection != null) && (foundSection.entries != null)) {
			IniEntry entry = (IniEntry) foundSection.entries.get(key);
			result = entry == null ? null : entry.value;
		}
		return result;
	}

	public void clear() {
		sections.clear();
		lines.clear();
	}

	public void setValue(String section, String key, String value) {
		IniSection foundSection = (IniSection) sections.get(section);
		// A new section goes to the end of the file order and gets a generated header line.
		if (foundSection == null) {
			foundSection = new IniSection(section);
			sections.put(section, foundSection);
			lines.add(foundSection);
		}
		foundSection.setValue(key, value);
	}

	public boolean load() {
		boolean result = false;
		if (!TextUtils.isEmpty(path)) {
			// Clearing first makes a reload replace the earlier contents instead of adding to
			// them.
			clear();
			FileInputStream fs = null;
			DataInputStream ds = null;
			try {
				fs = new FileInputStream(path);
			} catch (FileNotFoundException fnfe) {
				// A missing file is created empty and loaded again, and that second load returns
				// true; if creation fails, load returns false with nothing read.
				File f = new File(path);
				try { if (f.createNewFile()) result = load(); } catch (IOException e) { }
				return result;
			}
			ds = new DataInputStream(fs);
			BufferedReader reader = new BufferedReader(new InputStreamReader(ds));
			// lines before the first section header go into an unnamed section
			IniSection firstSection = new IniSection("[<sectionless!>]", reader);
			sections.put("[<sectionless!>]", firstSection);
			lines.add(firstSection);
			// Parsing ends when a section stops without a next header, at end of file or at a line
			// it cannot parse. A repeated section name replaces the earlier map entry, but both
			// objects stay in lines and are both written.
			while (!TextUtils.isEmpty(firstSection.nextSection)) {
				String section = firstSection.nextSection;
				firstSection = new IniSection(section, reader);
				sections.put(section, firstSection);
				lines.add(firstSection);
			}
			try {
				ds.close();
				reader.close();
			} catch (IOException e) {
			}
			result = true;
		}
		return result;
	}

	public boolean save() {
		// An empty path, or an existing file that cannot be deleted, makes save return false
		// without writing anything.
		boolean result = !TextUtils.isEmpty(path);
		if (result) {
			File f = new File(path);
			if (f.exists()) result = f.delete();
		} else return result;
		if (result) {
			try {
				FileWriter writer = new FileWriter(path);
				for (Iterator i = lines.iterator(); i.hasNext(); /* Nothing */) {
					IniSection section = (IniSection) i.next();
					if (section != null) {
						section.write(writer);
					}
				}
				writer.flush();
				writer.close();
			} catch (IOException e) {
				// A write error makes save return false.
				result = false;
			}
		}
		return result;
	}

	public Set sectionNames() {
		return sections.keySet();
	}
}
