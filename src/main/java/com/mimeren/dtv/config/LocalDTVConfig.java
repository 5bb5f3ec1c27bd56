/*
 * Reads and writes key-value configuration through the HiDtvMediaPlayer taken from LocalDTV.
 * setInt, setString, getString and getInt check their arguments first. When the key is null or
 * empty they do not call the player: a write returns -1 and a read returns the caller's default.
 */
package com.mimeren.dtv.config;

import android.util.Log;

import com.mimeren.dtv.HiDtvMediaPlayer;
import com.mimeren.dtv.LocalDTV;
import com.selnelor.dtv.config.DTVConfig;

public class LocalDTVConfig extends DTVConfig {
	private final static String TAG = "LocalDTVConfig"; 
	private HiDtvMediaPlayer mHiDtvMediaPlayer = null;
 
	public LocalDTVConfig(LocalDTV localDTV){
		Log.v(TAG, "LocalDTV construct");
		mHiDtvMediaPlayer = localDTV.getHiDtvMediaPlayer();
	}

	@Override
	public int setInt(String key,int value){
		int ret = -1;
		Log.v(TAG, "LocalDTVConfig: set int value " +key +" "+ value);
		if (key == null) {
			Log.e(TAG, "the key is null");
		} else {
			// An empty key skips the player call without logging, so the caller gets -1 exactly as
			// for a null key.
			if (!key.equals(""))
				ret = mHiDtvMediaPlayer.cfgSetInt(key,value);
		}

		return ret;
	}

	@Override
	public int setString(String key,String value){
		int ret = -1;
		Log.v(TAG, "LocalDTVConfig: set string value");
		if (key == null || value == null) {
			Log.e(TAG, "the key or the value is null");
		} else {
			if (!key.equals(""))
				ret = mHiDtvMediaPlayer.cfgSetString(key,value);		
		}
		return ret;
	}

	@Override
	public String getString(String key,String deflt){
		String ret = deflt;
		Log.v(TAG, "LocalDTVConfig: get string value");
		// A null default also blocks the lookup, so getString(key, null) returns null without
		// asking the player.
		if (key == null || deflt == null) {
			Log.e(TAG, "the key or the value is null");
		} else {
			if (!key.equals(""))
				ret = mHiDtvMediaPlayer.cfgGetString(key, deflt);		
		}

		return ret;
	}

	@Override
	public int getInt(String key,int deflt){
		int ret = deflt;		
		Log.v(TAG, "LocalDTVConfig: get int value");
		if (key == null) {
			Log.e(TAG, "the key is null");
		}  else {
			if (!key.equals(""))
				ret = mHiDtvMediaPlayer.cfgGetInt(key, deflt);
		}

		return ret;
	}

	@Override
	public int restoreDefaultConfig(){
		Log.v(TAG, "LocalDTVConfig: restoreDefaultConfig");
		return mHiDtvMediaPlayer.cfgRestoreDefaultConfig();
	}
	
	@Override
	public int getConfigFileInt(String section,String key,int deflt){
		// Unlike the other getters, this one passes an empty key or section to the player. Only
		// null values fall back to deflt.
		int ret = deflt;
		if (key == null) {
			Log.e(TAG, "the key is null");
		} else if(section == null){
			Log.e(TAG, "the section is null");
		} else {
			Log.v(TAG, "getConfigFileInt  "+section +" tag " + key);	
			ret = mHiDtvMediaPlayer.cfgGetConfigFileInt(section,key,deflt);
		}
		return ret;
	}

	@Override
	public int switchTunerSignal(int tunerId,int mode) {
		// Returns 0 for every tunerId and mode without contacting the player.
		return 0;
	}
}
