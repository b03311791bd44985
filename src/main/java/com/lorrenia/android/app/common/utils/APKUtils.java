package com.lorrenia.android.app.common.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import org.androidannotations.annotations.EBean;

/**
 * Installed packages: whether one is there, its version, its signature, and opening it.
 */
@EBean
public class APKUtils {

	public boolean checkInstall(Context context, String packageName) {
		return packageInfo(context, packageName, 0) != null;
	}

	/**
	 * The installed package's version, or null when it is not installed.
	 */
	public APKInfo getInstallAPKInfo(Context context, String packageName) {
		PackageInfo info = packageInfo(context, packageName, 0);
		return info == null ? null : new APKInfo(info.versionCode);
	}

	/**
	 * Starts the package's launcher activity; nothing when it has none.
	 */
	public void openThirdApp(Context context, String packageName) {
		Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
		if (intent != null) {
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(intent);
		}
	}

	/**
	 * The first signature of the installed package, or null when it is not installed or unsigned.
	 */
	public static String getInstallPackageSignature(Context context, String packageName) {
		PackageInfo info = packageInfo(context, packageName, PackageManager.GET_SIGNATURES);
		return info == null || info.signatures == null || info.signatures.length == 0 ? null
				: info.signatures[0].toCharsString();
	}

	private static PackageInfo packageInfo(Context context, String packageName, int flags) {
		try {
			return context.getPackageManager().getPackageInfo(packageName, flags);
		} catch (PackageManager.NameNotFoundException e) {
			return null;
		}
	}

	public static class APKInfo {

		private final int versionCode;

		public APKInfo(int versionCode) {
			this.versionCode = versionCode;
		}

		public int getVersionCode() {
			return versionCode;
		}
	}
}
