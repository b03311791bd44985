package com.calrarex.gba;

import android.content.Context;
import android.graphics.Bitmap;

import com.calrarex.gba.view.EmulatorView;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * The emulator as the game screen uses it. This side keeps the ROM path, the save states beside
 * the ROM (<rom>.<n> with a <rom>.<n>.png picture, as SaveStates lists them), the state listeners,
 * the cheat groups of the ROM's cheat file (see Cheats) and whether the game is saved since it last
 * changed. The emulation itself (BIOS and ROM, the frame loop, keys, options, cheats, the state
 * bytes) is the core's.
 */
public class Emulator {
	private static final String[] ROM_EXTENSIONS = { ".zip", ".gba", ".bin" };

	private final Context context;
	private final StandInCore core;
	private final List<CloseListener> stateSavedListeners = new ArrayList<CloseListener>();
	private final List<OutputListener> stateLoadedListeners = new ArrayList<OutputListener>();
	private String rom;
	private List<ItemGroup> cheatInfos;
	private boolean stateSaved;
	private EmulatorView view;
	private EmuThread thread;

	private Emulator(Context context, StandInCore core) {
		this.context = context;
		this.core = core;
	}

	/**
	 * dataDir holds the core's files (gba_bios.bin, game_config.txt). Null when the core cannot
	 * start.
	 */
	public static Emulator createInstance(Context context, File dataDir) {
		StandInCore core = StandInCore.create(dataDir);
		return core == null ? null : new Emulator(context, core);
	}

	public void setView(EmulatorView view) {
		this.view = view;
	}

	public void addOnStateSavedListener(CloseListener listener) {
		stateSavedListeners.add(listener);
	}

	public void addOnStateLoadedListener(OutputListener listener) {
		stateLoadedListeners.add(listener);
	}

	public boolean loadBIOS(String path) {
		return core.loadBios(path);
	}

	/**
	 * Starts the frame loop on an EmuThread once a ROM is in.
	 */
	public boolean loadGameROM(String path) {
		if (!core.loadRom(path)) {
			return false;
		}
		rom = path;
		stateSaved = false;
		cheatInfos = readCheats(new Cheats(Cheats.fileFor(path)));
		if (thread == null || !thread.isAlive()) {
			thread = new EmuThread(this);
			thread.setDaemon(true);
			thread.start();
		}
		return true;
	}

	public void unloadGameROM() {
		core.unloadRom();
		rom = null;
		cheatInfos = null;
	}

	public void reset() {
		core.reset();
		stateSaved = false;
	}

	public void pause() {
		core.pause();
	}

	public void resumeGame() {
		core.resume();
	}

	void nativeRun() {
		core.run(view);
	}

	/**
	 * Keys pressed change the game, so it is no longer saved.
	 */
	public void setKeyStates(int keys) {
		core.setKeys(keys);
		if (keys != 0) {
			stateSaved = false;
		}
	}

	public void setOption(String name, String value) {
		core.setOption(name, value);
	}

	public void setOption(String name, boolean value) {
		setOption(name, String.valueOf(value));
	}

	public void setOption(String name, int value) {
		setOption(name, String.valueOf(value));
	}

	/**
	 * Group is the index of a cheat group; value is the choice (a group with choices) or 1/0 (a
	 * single cheat).
	 */
	public void cheatEnable(int group, int value) {
		core.cheatEnable(group, value);
		stateSaved = false;
	}

	/**
	 * Cheats "group/choice" of the cheat file become one group with its choices; others are groups
	 * of their own.
	 */
	private static List<ItemGroup> readCheats(Cheats cheats) {
		List<ItemGroup> groups = new ArrayList<ItemGroup>();
		ItemGroup group = null;
		String groupName = null;
		for (CheatEntry entry : cheats.entries) {
			int slash = entry.name.indexOf('/');
			String name = slash < 0 ? entry.name : entry.name.substring(0, slash);
			if (slash < 0 || !name.equals(groupName)) {
				group = new ItemGroup();
				group.setIndex(groups.size());
				group.setName(name);
				groups.add(group);
			}
			groupName = slash < 0 ? null : name;
			if (slash >= 0) {
				ItemGroup choice = new ItemGroup();
				choice.setIndex(group.getItems().size());
				choice.setName(entry.name.substring(slash + 1));
				group.addItem(choice);
			}
		}
		return groups;
	}

	public List getCheatInfos() {
		return cheatInfos;
	}

	public String getRom() {
		return rom;
	}

	public SaveStates getStates() {
		return new SaveStates(context, rom);
	}

	public boolean isCurrentStateSaved() {
		return stateSaved;
	}

	/**
	 * A ROM path with a slot names the state <rom without extension>.<slot>; any other path is the
	 * state file itself.
	 */
	static File stateFile(String path, int slot) {
		for (String extension : ROM_EXTENSIONS) {
			if (path.toLowerCase().endsWith(extension)) {
				return new File(path.substring(0, path.length() - extension.length()) + "." + slot);
			}
		}
		return new File(path);
	}

	/**
	 * Writes the core's state and a picture of the current frame (<state>.png), then tells the
	 * state-saved listeners the picture's path.
	 */
	public boolean saveGameState(String path, int slot) {
		File file = stateFile(path, slot);
		String imagePath = file.getPath() + ".png";
		try {
			FileOutputStream out = new FileOutputStream(file);
			try {
				out.write(core.saveState());
			} finally {
				out.close();
			}
			Bitmap picture = Bitmap.createBitmap(core.frame(), StandInCore.WIDTH, StandInCore.HEIGHT, Bitmap.Config.RGB_565);
			out = new FileOutputStream(imagePath);
			try {
				picture.compress(Bitmap.CompressFormat.PNG, 100, out);
			} finally {
				out.close();
			}
		} catch (IOException e) {
			e.printStackTrace();
			return false;
		}
		stateSaved = true;
		for (CloseListener listener : new ArrayList<CloseListener>(stateSavedListeners)) {
			listener.onClose(imagePath);
		}
		return true;
	}

	public boolean loadGameState(String gamePath, int slot) {
		return loadGameState(stateFile(gamePath, slot), true);
	}

	/**
	 * Restores a state without telling the state-loaded listeners.
	 */
	public boolean loadGameState(File file) {
		return loadGameState(file, false);
	}

	public boolean loadGameState(File file, boolean notify) {
		byte[] data = new byte[(int) file.length()];
		try {
			DataInputStream in = new DataInputStream(new FileInputStream(file));
			try {
				in.readFully(data);
			} finally {
				in.close();
			}
		} catch (IOException e) {
			e.printStackTrace();
			return false;
		}
		if (!core.loadState(data)) {
			return false;
		}
		stateSaved = true;
		if (notify) {
			for (OutputListener listener : new ArrayList<OutputListener>(stateLoadedListeners)) {
				listener.onOutput(file.getPath());
			}
		}
		return true;
	}
}
