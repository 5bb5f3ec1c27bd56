/*
 * Reports time-shift positions for one player by forwarding each query, with the player ID fixed
 * at construction, to the media player's pvr calls. The Date getters and the second-count getters
 * are separate calls to the player. A begin time and a begin second are therefore read at
 * different moments and need not match if playback moves between the calls.
 */
package com.mimeren.dtv.play;

import android.util.Log;

import com.mimeren.dtv.HiDtvMediaPlayer;
import com.selnelor.dtv.play.TimeShiftInfo;

import java.util.Date;

public class LocalTimeShift extends TimeShiftInfo {

	private static final String TAG = "LocalTimeShift";

	private HiDtvMediaPlayer mDtvMediaPlayer = null;
	private int mPlayerID = -1;

	public LocalTimeShift(final HiDtvMediaPlayer dtvMediaPlayer, final int playerID) {
		super();
		Log.v(TAG,
				"public LocalTimeShift(HiDtvMediaPlayer hiDtvMediaPlayer)");
		this.mDtvMediaPlayer = dtvMediaPlayer;
		this.mPlayerID = playerID;
	}

	@Override
	public Date getBeginTime() {
		return this.mDtvMediaPlayer.pvrTimeShiftGetBeginTime(this.mPlayerID);
	}

	@Override
	public Date getPlayTime() {
		return this.mDtvMediaPlayer.pvrTimeShiftGetPlayedTime(this.mPlayerID);
	}

	@Override
	public int getRecordTime() {
		return this.mDtvMediaPlayer.pvrTimeShiftGetRecordTime(this.mPlayerID);
	}

	@Override
	public int getBeginTimeSecond() {
		return this.mDtvMediaPlayer
				.pvrTimeShiftGetBeginSecond(this.mPlayerID);
	}

	@Override
	public int getPlayTimeSecond() {
		return this.mDtvMediaPlayer
				.pvrTimeShiftGetPlaySecond(this.mPlayerID);
	}

}
