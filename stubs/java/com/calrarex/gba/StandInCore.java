/*
 * Stand-in for the native GBA emulation core behind com.calrarex.gba.Emulator (a JNI library that
 * no registry serves). It emulates no CPU, video or sound. It checks that the BIOS and the ROM
 * (.zip, .gba, .bin) files exist and can be read, keeps the keys, options and cheat switches it is
 * given, runs a frame loop that hands a blank 240x160 frame to the game view, and writes and reads
 * back the state bytes it holds (ROM name, frame count, keys), so a loaded state restores what was
 * saved; it keeps the last state bytes it was given.
 */
package com.calrarex.gba;

import com.calrarex.gba.view.EmulatorView;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.zip.ZipFile;

public class StandInCore {
	public static final int WIDTH = 240;
	public static final int HEIGHT = 160;
	private static final String STATE_MAGIC = "GBA-STATE-1";

	private final int[] blankFrame = new int[WIDTH * HEIGHT];
	private final Map<String, String> options = new HashMap<String, String>();
	private final Map<Integer, Integer> cheats = new HashMap<Integer, Integer>();
	private volatile String rom;
	private volatile boolean paused;
	private volatile int keys;
	private volatile long frames;
	private byte[] loadedState;

	private StandInCore() {
	}

	/**
	 * Null when dataDir, the core's folder, is not a folder.
	 */
	static StandInCore create(File dataDir) {
		return dataDir != null && dataDir.isDirectory() ? new StandInCore() : null;
	}

	private static boolean readable(File file) {
		return file.isFile() && file.canRead();
	}

	boolean loadBios(String path) {
		if (!readable(new File(path))) {
			return false;
		}
		return true;
	}

	/**
	 * A .zip must open as a zip file.
	 */
	boolean loadRom(String path) {
		String name = path.toLowerCase();
		File file = new File(path);
		if (!readable(file) || !(name.endsWith(".zip") || name.endsWith(".gba") || name.endsWith(".bin"))) {
			return false;
		}
		if (name.endsWith(".zip")) {
			try {
				new ZipFile(file).close();
			} catch (IOException e) {
				return false;
			}
		}
		rom = file.getName();
		reset();
		return true;
	}

	void unloadRom() {
		rom = null;
	}

	void reset() {
		frames = 0;
		keys = 0;
		cheats.clear();
	}

	void pause() {
		paused = true;
	}

	void resume() {
		paused = false;
	}

	void setKeys(int keys) {
		this.keys = keys;
	}

	public int getKeys() {
		return keys;
	}

	void setOption(String name, String value) {
		options.put(name, value);
	}

	public String getOption(String name) {
		return options.get(name);
	}

	void cheatEnable(int group, int value) {
		cheats.put(group, value);
	}

	public byte[] getLoadedState() {
		return loadedState;
	}

	public Integer getCheat(int group) {
		return cheats.get(group);
	}

	int[] frame() {
		return blankFrame;
	}

	/**
	 * The frame loop: while a ROM is in, one frame each 16 ms divided by the gameSpeed option.
	 */
	void run(EmulatorView view) {
		while (rom != null) {
			if (!paused) {
				frames++;
				if (view != null) {
					view.putFrame(blankFrame);
				}
			}
			String speed = options.get("gameSpeed");
			try {
				Thread.sleep(16 / (speed == null ? 1 : Integer.parseInt(speed)));
			} catch (InterruptedException e) {
				return;
			}
		}
	}

	byte[] saveState() throws IOException {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		DataOutputStream out = new DataOutputStream(bytes);
		out.writeUTF(STATE_MAGIC);
		out.writeUTF(rom == null ? "" : rom);
		out.writeLong(frames);
		out.writeInt(keys);
		out.close();
		return bytes.toByteArray();
	}

	/**
	 * False for bytes that are not a state of this core.
	 */
	boolean loadState(byte[] data) {
		try {
			DataInputStream in = new DataInputStream(new ByteArrayInputStream(data));
			if (!STATE_MAGIC.equals(in.readUTF())) {
				return false;
			}
			in.readUTF();
			frames = in.readLong();
			keys = in.readInt();
			loadedState = data;
			return true;
		} catch (IOException e) {
			return false;
		}
	}
}
