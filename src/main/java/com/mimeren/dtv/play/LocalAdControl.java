/*
 * Binds audio-description settings to one player. Each getter and setter forwards to the media
 * player's av call together with the player ID fixed at construction, and returns the player's
 * result unchanged. Enable, balance and port are three independent settings, and each setter has a
 * getter that reads the same setting.
 */
package com.mimeren.dtv.play;

import com.mimeren.dtv.HiDtvMediaPlayer;
import com.selnelor.dtv.play.AdControl;

public class LocalAdControl extends AdControl {


	private HiDtvMediaPlayer mDtvMediaPlayer = null;
	/**
	 * Reassigned in the constructor and passed as the ID on every call.
	 */
	private int mPlayerID = -1;
	
	/**
	 * dtvMediaPlayer must be non-null, as no method checks it before calling.
	 */
	public LocalAdControl(final HiDtvMediaPlayer dtvMediaPlayer,final int playerID) {
		super();
		this.mDtvMediaPlayer = dtvMediaPlayer;
		this.mPlayerID = playerID;
	}

	@Override
	public int setAdEnable(boolean enable) {
		return mDtvMediaPlayer.avSetAdEnable(this.mPlayerID, enable);
	}

	@Override
	public boolean isAdEnable() {
		return mDtvMediaPlayer.avIsAdEnable(mPlayerID);
	}

	@Override
	public int setAdBalance(int num) {
		return mDtvMediaPlayer.avSetAdBalance(mPlayerID, num);
	}

	@Override
	public int getAdBalance() {
		return mDtvMediaPlayer.avGetAdBalance(mPlayerID);
	}

	@Override
	public int setAdToSomePort(boolean enable) {
		return mDtvMediaPlayer.avSetAdToSomePort(mPlayerID, enable);
	}

	@Override
	public boolean isAdToSomePort() {
		return mDtvMediaPlayer.avIsAdToSomePort(mPlayerID);
	}

}
