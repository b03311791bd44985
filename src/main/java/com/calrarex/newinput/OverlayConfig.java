/*
 * Static settings for the current game, saved per game in PadSettings.configDir + romName + ".ini"
 * through ConfigFile. loadSettings must run before saveSettings and setPadButton: it records the
 * name that saveSettings reuses and allocates buttonStates. Values missing from the file fall back
 * to PadSettings values. Both load and save recompute extKeyMask: bit i is set when extension code
 * i + 12 is non-zero, so if only slot 13 is set the mask is 2. copyAsset copies a bundled asset
 * into a directory once.
 */
package com.calrarex.newinput;

import android.content.Context;
import android.content.res.AssetManager;

import com.calrarex.settings.PadSettings;

import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class OverlayConfig {
  public static int modeFlags = 0x00;
  public static int pollLimit = 0;
  public static int screenMode;
  public static boolean turboEnabled = true;
 
  public static int frameSkip;
  public static int turboSpeed;
  public static boolean inverted = false;
  public static int extraFlags;
  public static int extKeyMask = 0;
  public static boolean[] buttonStates;
  private static String lastRomName;

  public static void setPadButton(int button, boolean down) {
    // Only buttons 6..15 are stored, at index button - 6, so slots 0..9 of the array are used.
    if (button < 6 || button > 15)
      return;
    buttonStates[button - 6] = down;
  }

  public static void saveSettings(Context context) {
    ConfigFile mIni = new ConfigFile(context, PadSettings.configDir + lastRomName + ".ini");
    mIni.setProperty("screenMode", String.valueOf(screenMode));
    mIni.setProperty("frameSkip", String.valueOf(frameSkip));
    mIni.setProperty("turboSpeed", String.valueOf(turboSpeed));
    mIni.setProperty("turboEnable", String.valueOf(turboEnabled));
 
    String[] buttonKeys = { "KEY_EXT1_VAL", "KEY_EXT2_VAL", "KEY_EXT3_VAL", "KEY_EXT4_VAL" };
    extKeyMask = 0;
    for (int i = 0; i < buttonKeys.length; ++i) {
      mIni.setProperty(buttonKeys[i], String.valueOf(PadSettings.extButtonCodes[i + 12]));
      if (PadSettings.extButtonCodes[i + 12] != 0)
        extKeyMask |= 1 << i;
    }
    
  }

  public static void loadSettings(Context context, String romName) {
	  PadSettings.loadExtButtons(context);
	  lastRomName = romName;
	  // A poll limit of zero or less becomes 6.
	  if (pollLimit <= 0 ) pollLimit = 6;
	  String propValue ;
	  ConfigFile mIni = new ConfigFile(context, PadSettings.configDir + romName + ".ini");
	  
	  propValue = mIni.getProperty("screenMode");
	  // A stored value that is not a number makes parseInt throw NumberFormatException.
	  if( propValue == null ) screenMode = PadSettings.turboMode; else screenMode = Integer.parseInt(propValue);
	  
	  propValue = mIni.getProperty("frameSkip");
	  if( propValue == null ) frameSkip = PadSettings.lastSlot; else frameSkip = Integer.parseInt(propValue);
	  
	  propValue = mIni.getProperty("turboSpeed");
	  if( propValue == null ) turboSpeed = PadSettings.maxTurboRate; else turboSpeed = Integer.parseInt(propValue);
	  
	  propValue = mIni.getProperty("turboEnable");
	  // A missing key turns turbo off, replacing the field's initial value of true.
	  if( propValue == null ) turboEnabled = false; else turboEnabled = Boolean.parseBoolean(propValue);
	  
	  
 
      String[] buttonKeys = { "KEY_EXT1_VAL", "KEY_EXT2_VAL", "KEY_EXT3_VAL", "KEY_EXT4_VAL" };
	  extKeyMask = 0;
	  for (int i = 0; i < buttonKeys.length; ++i) {
	    propValue = mIni.getProperty(buttonKeys[i]);
		if(propValue != null)
		{
		  // The copy is updated only when the file holds a value for that key.
		  PadSettings.extButtonCodes[i + 12] = Integer.parseInt(propValue);
		  PadSettings.extButtonCodesCopy[i + 12] = PadSettings.extButtonCodes[i + 12 ];
		}	  
	    if (PadSettings.extButtonCodes[i + 12] != 0)	      
	      extKeyMask |= 1 << i;

	  }
	  
	  // A new array on every load clears all pressed states.
	  buttonStates = new boolean[16];
	  for (int i = 0; i < buttonStates.length; ++i)
	    buttonStates[i] = false;
	    
	}

	/**
	 * dataDir is joined to assetName as plain text, so it needs a trailing separator. An existing
	 * file is never overwritten, and a failed copy deletes the partial file.
	 */
	public static void copyAsset(Context context, String dataDir, String assetName) {
	    File file = new File(dataDir);
	    if (!file.exists()) {
	      file.mkdirs();
	    }
	    file = new File(dataDir + assetName);
	    if (file.exists())
	      return;

	    InputStream inStream = null;
	    FileOutputStream outStream = null;
	    try {
	      AssetManager manager = context.getAssets();

	      inStream = manager.open(assetName, AssetManager.ACCESS_BUFFER);

	      outStream = new FileOutputStream(dataDir + assetName);
	      int len;
	      byte[] buffer = new byte[1024];
	      while ((len = inStream.read(buffer)) > 0)
	        outStream.write(buffer, 0, len);
	      outStream.flush();
	      outStream.close();
	      outStream = null;
	    } catch (IOException e) {
	      e.printStackTrace();
	      if (outStream != null) {
	        closeQuietly(outStream);
	        file.delete();
	      }
	    } finally {
	      closeQuietly(inStream);
	    }
	  }

	/**
	 * Null and close errors are both ignored, so cleanup on an error path cannot throw.
	 */
	private static void closeQuietly(Closeable c) {
	    if (c == null)
	      return;
	    try {
	      c.close();
	    } catch (IOException ignored) {
	    }
	  }
}
