/*
 * Forwards over-the-air update requests (start, stop and file download) to the player obtained
 * from the LocalDTV at construction. Each call returns -1 without calling out when that player is
 * null, and otherwise returns whatever status the player reports.
 */
package com.mimeren.dtv.ota;

import android.util.Log;

import com.mimeren.dtv.HiDtvMediaPlayer;
import com.mimeren.dtv.LocalDTV;
import com.selnelor.dtv.ota.OTA;

public class LocalOTA extends OTA {

	private static final String TAG = "LocalEPG";
	
	private LocalDTV mLocalDTV = null;

	private HiDtvMediaPlayer mHiDtvMediaPlayer = null;

	public LocalOTA(LocalDTV localDTV) {
		super();
		Log.d(TAG, "public LocalEPG(LocalDTV localDTV)");
		this.mLocalDTV = localDTV;
		// localDTV must be non-null here. A null player from it is tolerated and makes every
		// method return -1.
		this.mHiDtvMediaPlayer = this.mLocalDTV.getHiDtvMediaPlayer();
	}

	@Override
	public int startOta(final int ouiPara, final String interfacePara) {
		int result = -1;
		if (mHiDtvMediaPlayer != null) {
			result = this.mHiDtvMediaPlayer.ssuStartOta(ouiPara, interfacePara);
		}

		return result;
	}

	@Override
	public int stopOta() {
		int result = -1;
		if (mHiDtvMediaPlayer != null) {
			result = this.mHiDtvMediaPlayer.ssuStopOta();
		}

		return result;
	}

	@Override
	public int startDownloadFile() {
		int result = -1;
		if (mHiDtvMediaPlayer != null) {
			result = this.mHiDtvMediaPlayer.ssuStartDownloadOtaFile();
		}

		return result;
	}

}
