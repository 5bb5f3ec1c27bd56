/*
 * Adapts the CiManager interface for the common interface card to HiDtvMediaPlayer. Every override
 * passes its arguments unchanged to the player held in mDtvPlayer and returns the player's result
 * as is, so menu navigation, enquiry answers and TS pass-by settings all go through that one
 * player.
 */
package com.mimeren.dtv.ci;

import android.util.Log;

import com.mimeren.dtv.HiDtvMediaPlayer;
import com.mimeren.dtv.LocalDTV;
import com.selnelor.dtv.ci.CiManager;
import com.selnelor.dtv.ci.EnCICardStatus;
import com.selnelor.dtv.ci.EnCIMMIType;

public class LocalCiManager extends CiManager {
	private static final String TAG = "LocalCiManager";
	/**
	 * Only the constructors set this field. No method checks it for null, so a null player fails
	 * at the first call.
	 */
	private HiDtvMediaPlayer mDtvPlayer = null;

	public LocalCiManager(HiDtvMediaPlayer dtvPlayer){
		mDtvPlayer = dtvPlayer;
	}

	/**
	 * Reads the player once from the given LocalDTV and keeps that reference for the life of this
	 * manager.
	 */
	public LocalCiManager(LocalDTV dtv) {
		Log.d(TAG, "ci log:LocalCiManager");
		mDtvPlayer = dtv.getHiDtvMediaPlayer();
	}

	@Override
	public EnCICardStatus ciGetCardStatus() {
		Log.d(TAG, "ci log:ciGetCardStatus");
		return mDtvPlayer.ciGetCardStatus();
	}

	@Override
	public int ciEnterMainMenu() {
		Log.d(TAG, "ci log:ciEnterMainMenu");
		return mDtvPlayer.ciEnterMainMenu();
	}

	@Override
	public int ciEnterSubMenu(int Index) {
		return mDtvPlayer.ciEnterSubMenu(Index);
	}

	@Override
	public boolean ciIsMenuShow() {
		return mDtvPlayer.ciIsMenuShow();
	}

	@Override
	public String ciGetMenuTitle() {
		return mDtvPlayer.ciGetMenuTitle();
	}

	@Override
	public String ciGetMenuSubTitle() {
		return mDtvPlayer.ciGetMenuSubTitle();
	}

	@Override
	public int ciGetMenuChoiceNum() {
		return mDtvPlayer.ciGetMenuChoiceNum();
	}

	@Override
	public String ciGetMenuChoiceText(int Index) {
		return mDtvPlayer.ciGetMenuChoiceText(Index);
	}

	@Override
	public String ciGetMenuBottomTitle() {
		return mDtvPlayer.ciGetMenuBottomTitle();
	}

	@Override
	public EnCIMMIType ciGetCurMMIType() {
		return mDtvPlayer.ciGetCurMMIType();
	}

	@Override
	public int ciBackToPreMenu() {
		return mDtvPlayer.ciBackToPreMenu();
	}

	@Override
	public int ciCloseMenu() {
		return mDtvPlayer.ciCloseMenu();
	}

	@Override
	public String ciGetEnqContent() {
		return mDtvPlayer.ciGetEnqContent();
	}

	@Override
	public int ciGetEnqLength() {
		return mDtvPlayer.ciGetEnqLength();
	}

	@Override
	public boolean ciGetEnqBlindMode() {
		return mDtvPlayer.ciGetEnqBlindMode();
	}

	@Override
	public int ciSetEnqAnswer(String enqAnswer) {
		return mDtvPlayer.ciSetEnqAnswer(enqAnswer);
	}
	
	@Override
	public boolean ciIsMenuHaveDate() {
		return mDtvPlayer.ciIsMenuHaveDate();
	}
	
	@Override
	public int ciSetTsPassbyMode(boolean bPassby){
		return mDtvPlayer.ciSetTsPassbyMode(bPassby);
	}

}
