/*
 * Wraps one private SharedPreferences file that stores a language number, a first-run flag and
 * other keyed values. Each put commits synchronously, and each read falls back to a fixed default:
 * -1 for ints, true for booleans.
 */
package com.quadera.fashiongirl.local;

import android.content.Context;
import android.content.SharedPreferences;

import com.quadera.fashiongirl.AppConstants;

public class AppConfigure {
	//语言
	private static final String LANGUAGE_FLAG = "launage";
	private static final String CONFIGURE_PREFERENCE = "shareprefres";
	private SharedPreferences sharedPreferences;
	private static final String ISFIRST_FLAG = "first";
	public static final String LOGIN_STATUE = "islogin";
	private Context mContext;
	
	/**
	 * Opens the preferences file once; every later get and put goes through this instance.
	 */
	public AppConfigure(Context content) {
		mContext = content;
		sharedPreferences = mContext.getSharedPreferences(CONFIGURE_PREFERENCE, Context.MODE_PRIVATE);
	}
	public void setLaunageFlag(int lang){
		put(LANGUAGE_FLAG, lang);
	}
	public int getLaunageFlag(){
		// getInt returns -1 for a missing key, so an unset or negative language reads as the
		// default.
		return getInt(LANGUAGE_FLAG) < 0 ? AppConstants.LANGUAGE_DEFAULT : getInt(LANGUAGE_FLAG);
		
	}
	public void setFirstFlag(boolean flag){
		put(ISFIRST_FLAG, flag);
	}
	/**
	 * Because getBoolean defaults to true, this returns true until setFirstFlag(false) has been
	 * stored.
	 */
	public boolean getFirstFlag(){
		return getBoolean(ISFIRST_FLAG);
	}
	public int getInt(String key){
		return sharedPreferences.getInt(key, -1);
	}
	public void put(String key , String value){
		// commit writes synchronously, so the caller blocks until the value is saved.
		sharedPreferences.edit().putString(key , value).commit();
	}
	public void put(String key ,Integer value){
		sharedPreferences.edit().putInt(key, value).commit();
	}
	public void put(String key ,Boolean value){
		sharedPreferences.edit().putBoolean(key, value).commit();
	}
	public boolean getBoolean(String key) {
		return sharedPreferences.getBoolean(key,true);
	}
	
	
}
