package com.lorrenia.android.app.common.utils;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.provider.Settings;

/**
 * Facts about the device: screen density, the device id and the Wi-Fi MAC address.
 */
public class SystemInfoUtils {

	private static SystemInfoUtils instance;

	private final Context context;

	private SystemInfoUtils(Context context) {
		this.context = context.getApplicationContext();
	}

	public static synchronized SystemInfoUtils getInstance(Context context) {
		if (instance == null) {
			instance = new SystemInfoUtils(context);
		}
		return instance;
	}

	public float getDensity(Context context) {
		return context.getResources().getDisplayMetrics().density;
	}

	/**
	 * The device's Android id, or "" when there is none.
	 */
	public String getDeviceId() {
		String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
		return id == null ? "" : id;
	}

	/**
	 * The Wi-Fi MAC address as the system reports it, or "" when it can't be read.
	 */
	public String getMacAddress() {
		try {
			WifiManager wifi = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
			WifiInfo info = wifi == null ? null : wifi.getConnectionInfo();
			String mac = info == null ? null : info.getMacAddress();
			return mac == null ? "" : mac;
		} catch (SecurityException e) {
			return "";
		}
	}
}
