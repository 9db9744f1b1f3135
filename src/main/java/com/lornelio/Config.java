/*
 * Holds the fixed server and download addresses and file names, and reads the version code,
 * version name and app name for a given Context.
 */
package com.lornelio;

import android.content.Context;
import android.content.pm.PackageManager;
import android.util.Log;

public class Config {

	public static final String DOWNLOAD_BASE_URL = "http://www.jokeapp.example/app/download/youmoyike/android/";
	public static final String APK_FILE_NAME = "EnjoyJoke.apk";
	public static final String VERSION_FILE_NAME = "ver.json";
	public static final String UPDATE_APK_FILE_NAME = "EnjoyJoke_updates.apk";

	public static final String UPLOAD_URL = "http://www.jokeapp.example/site/www/index.php/user/upload";
	public static final String SERVER_BASE_URL = "http://www.jokeapp.example/site/www/";
	private static final String TAG = "Config";

	/**
	 * Returns -1 when the package "com.lornelio" cannot be found. The name is fixed here and is not
	 * taken from the context.
	 */
	public static int getVersionCode(Context context) {
		int version = -1;
		try {
			version = context.getPackageManager().getPackageInfo("com.lornelio", 0).versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			Log.e(TAG, e.getMessage());
		}
		return version;
	}

	/**
	 * Like getVersionCode, it looks up the fixed package name, and it returns an empty string
	 * instead of -1 when that package is not found.
	 */
	public static String getVersionName(Context context) {
		String version = "";
		try {
			version = context.getPackageManager().getPackageInfo("com.lornelio", 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			Log.e(TAG, e.getMessage());
		}
		return version;
	}

	/**
	 * Reads the app_name string resource through the passed Context.
	 */
	public static String getAppName(Context context) {
		return context.getResources().getText(R.string.app_name).toString();
	}
}
