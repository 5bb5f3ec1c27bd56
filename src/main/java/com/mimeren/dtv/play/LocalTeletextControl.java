/*
 * Routes teletext requests to either the analog or the digital calls of the media player, chosen
 * by the type given at construction. Only ttxCtrlTypeAnalog selects analog. Any other int,
 * including values other than the two constants, takes the digital path. The availability query
 * goes to the digital call in both modes.
 */
package com.mimeren.dtv.play;

import android.util.Log;

import com.mimeren.dtv.HiDtvMediaPlayer;
import com.selnelor.dtv.network.service.TeletextComponent;
import com.selnelor.dtv.play.EnCMDCode;
import com.selnelor.dtv.play.TeletextControl;

public class LocalTeletextControl extends TeletextControl {

	private static final String TAG = "LocalTeletextControl";
	private HiDtvMediaPlayer mDtvMediaPlayer = null;
	private int mTtxCtrlType;

	public static final int ttxCtrlTypeDigtal = 1;
	public static final int ttxCtrlTypeAnalog = 2;

	public LocalTeletextControl(final HiDtvMediaPlayer dtvMediaPlayer,
			int ttxCtrl) {
		super();
		Log.v(TAG, "LocalTeletextControl ttxCtrlType = " + ttxCtrl);
		this.mDtvMediaPlayer = dtvMediaPlayer;
		mTtxCtrlType = ttxCtrl;
	}

	@Override
	public TeletextComponent getCurrentTTX() {
		// In analog mode this stays null, so callers must handle a null component.
		TeletextComponent teletextComponent = null;

		if (ttxCtrlTypeAnalog == this.mTtxCtrlType) {
			// analog
		} else {
			// digtal
			teletextComponent = this.mDtvMediaPlayer.ttxGetCurrentTeletext();
		}
		return teletextComponent;
	}

	@Override
	public int setCommand(EnCMDCode command) {

		int result = -1;
		// A null command never reaches the player.
		if (command == null) {
			return result;
		}
		if (ttxCtrlTypeAnalog == this.mTtxCtrlType) {
			// analog
			result = this.mDtvMediaPlayer.atvSetTTXCommand(command);
		} else {
			// digtal
			result = this.mDtvMediaPlayer.ttxSetCommand(command);
		}

		return result;
	}

	@Override
	public boolean isTTXVisible() {

		boolean result = false;
		if (ttxCtrlTypeAnalog == this.mTtxCtrlType) {
			// analog
			result = this.mDtvMediaPlayer.atvIsTTXVisible();
		} else {
			// digtal
			result = this.mDtvMediaPlayer.ttxIsVisible();
		}

		return result;
	}

	@Override
	public boolean isTTXAvailable() {
		// This does not check mTtxCtrlType, so analog mode also asks the digital call.
		boolean result = this.mDtvMediaPlayer.ttxIsAvailable();

		return result;
	}

	@Override
	public int showTTX(boolean isShow) {
		int result = -1;
		if (ttxCtrlTypeAnalog == this.mTtxCtrlType) {
			// analog
			result = this.mDtvMediaPlayer.atvShowTTX(isShow);
		} else {
			// digtal
			result = this.mDtvMediaPlayer.ttxShow(isShow);
		}
		return result;
	}

	@Override
	public int setTTXLanguage(String ttxLang) {
		int result = -1;

		// ttxLang is passed as given to whichever call is chosen, with no null check here.
		if (ttxCtrlTypeAnalog == this.mTtxCtrlType) {
			// analog
			result = this.mDtvMediaPlayer.atvSetTTXLanguage(ttxLang);
		} else {
			// digtal
			result = this.mDtvMediaPlayer.ttxSetLang(ttxLang);
		}
		return result;
	}

}
