package com.calrarex.gba;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.util.ArrayList;
import java.util.List;

/**
 * The cheats of one ROM, kept beside it in a UTF-8 text file <rom without extension>.cht: one
 * cheat a line, "name=code". A name "group/choice" makes the cheat one choice of a group. Lines
 * starting with # and lines without '=' are skipped.
 */
public class Cheats {
	public final File file;
	public final List<CheatEntry> entries = new ArrayList<CheatEntry>();

	public Cheats(File file) {
		this.file = file;
		if (!file.exists()) {
			return;
		}
		BufferedReader reader = null;
		try {
			reader = new BufferedReader(new InputStreamReader(new FileInputStream(file), "UTF-8"));
			String line;
			while ((line = reader.readLine()) != null) {
				int eq = line.indexOf('=');
				if (line.startsWith("#") || eq < 1) {
					continue;
				}
				CheatEntry entry = new CheatEntry(this);
				entry.name = line.substring(0, eq).trim();
				entry.code = line.substring(eq + 1).trim();
				entries.add(entry);
			}
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if (reader != null) {
				try {
					reader.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}

	public static File fileFor(String romPath) {
		int dot = romPath.lastIndexOf('.');
		return new File((dot > romPath.lastIndexOf('/') ? romPath.substring(0, dot) : romPath) + ".cht");
	}

	public void save() {
		FileOutputStream out = null;
		try {
			out = new FileOutputStream(file);
			Writer writer = new OutputStreamWriter(out, "UTF-8");
			for (CheatEntry entry : entries) {
				writer.write(entry.name + "=" + entry.code + "\n");
			}
			writer.close();
			out = null;
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if (out != null) {
				try {
					out.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}
}
