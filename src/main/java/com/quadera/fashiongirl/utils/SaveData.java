package com.quadera.fashiongirl.utils;

import android.content.Context;

import com.quadera.fashiongirl.local.AppConfigure;

/**
 * The saved music volume and the first-launch flag, kept in the app's preference file.
 */
public class SaveData {
	private static final String VOLUME = "volume";

	public static void saveVolume(Context context, int volume) {
		new AppConfigure(context).put(VOLUME, volume);
	}

	/**
	 * -1 when no volume has been saved.
	 */
	public static int getVolume(Context context) {
		return new AppConfigure(context).getInt(VOLUME);
	}

	public static boolean isFirst(Context context) {
		return new AppConfigure(context).getFirstFlag();
	}

	public static void unFirst(Context context) {
		new AppConfigure(context).setFirstFlag(false);
	}
}
