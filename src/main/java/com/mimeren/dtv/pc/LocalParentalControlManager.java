/*
 * Implements parental control by turning each typed rating into a scheme constant plus an index
 * for the player's PC calls. Setters return the player's int status and getters return its lock
 * flag. Every per-enum overload follows the same pattern, so a new rating scheme needs one setter
 * and one getter written the same way.
 */
package com.mimeren.dtv.pc;

import android.util.Log;

import com.mimeren.dtv.HiDtvMediaPlayer;
import com.mimeren.dtv.LocalDTV;
import com.selnelor.dtv.channel.Channel;
import com.selnelor.dtv.pc.ChannelRate;
import com.selnelor.dtv.pc.ParentalControlManager;
import com.selnelor.dtv.pc.RRTInfo;

/**
 * Maps each rating enum to its scheme constant and forwards it to the player, which is cached once
 * at construction, so dtv must be non-null.
 */
public class LocalParentalControlManager extends ParentalControlManager{

	private static final String TAG = "LocalPCManager";
	/**
	 * Set once in the constructor and never reassigned; the overrides that use it dereference it
	 * without a null check.
	 */
	private HiDtvMediaPlayer mDtvMediaPlayer = null;

	public LocalParentalControlManager(LocalDTV dtv) {
		super();
		
		Log.v(TAG,"LocalParentalControlManager()");
		this.mDtvMediaPlayer = dtv.getHiDtvMediaPlayer();
	}

	@Override
	public int setParentalRate(EnUstvAllType ustvAll, boolean isLock) {
		// ordinal() is the rating's position in its enum declaration, so the third constant sends
		// 2. Reordering or inserting enum constants therefore changes which rating the player
		// locks.
		return this.mDtvMediaPlayer.PCSetParentalRate(EnSchemeType.SCHEME_USTV_ALL,ustvAll.ordinal(), isLock);
	}

	@Override
	public int setParentalRate(EnUstvFvType ustvFv, boolean isLock) {
		return this.mDtvMediaPlayer.PCSetParentalRate(EnSchemeType.SCHEME_USTV_FV,ustvFv.ordinal(), isLock);
	}

	@Override
	public int setParentalRate(EnUstvVType ustvV, boolean isLock) {
		return this.mDtvMediaPlayer.PCSetParentalRate(EnSchemeType.SCHEME_USTV_V,ustvV.ordinal(), isLock);
	}

	@Override
	public int setParentalRate(EnUstvSType ustvS, boolean isLock) {
		return this.mDtvMediaPlayer.PCSetParentalRate(EnSchemeType.SCHEME_USTV_S,ustvS.ordinal(), isLock);
	}

	@Override
	public int setParentalRate(EnUstvLType ustvL, boolean isLock) {
		return this.mDtvMediaPlayer.PCSetParentalRate(EnSchemeType.SCHEME_USTV_L,ustvL.ordinal(), isLock);
	}

	@Override
	public int setParentalRate(EnUstvDType ustvD, boolean isLock) {
		return this.mDtvMediaPlayer.PCSetParentalRate(EnSchemeType.SCHEME_USTV_D,ustvD.ordinal(), isLock);
	}

	@Override
	public int setParentalRate(EnMpaaType type, boolean isLock) {
		return this.mDtvMediaPlayer.PCSetParentalRate(EnSchemeType.SCHEME_MPAA,type.ordinal(), isLock);
	}

	@Override
	public int setParentalRate(EnCaenType type, boolean isLock) {
		return this.mDtvMediaPlayer.PCSetParentalRate(EnSchemeType.SCHEME_CAEN,type.ordinal(), isLock);
	}

	@Override
	public int setParentalRate(EnCafrType type, boolean isLock) {
		return this.mDtvMediaPlayer.PCSetParentalRate(EnSchemeType.SCHEME_CAFR,type.ordinal(), isLock);
	}

	/**
	 * Reads back the lock flag for the same scheme and index pair that the matching
	 * setParentalRate overload writes.
	 */
	@Override
	public boolean getParentalRate(EnUstvAllType ustvAll) {
		return this.mDtvMediaPlayer.PCGetParentalRate(EnSchemeType.SCHEME_USTV_ALL,ustvAll.ordinal());
	}

	@Override
	public boolean getParentalRate(EnUstvFvType ustvFv) {
		return this.mDtvMediaPlayer.PCGetParentalRate(EnSchemeType.SCHEME_USTV_FV,ustvFv.ordinal());
	}

	@Override
	public boolean getParentalRate(EnUstvVType ustvV) {
		return this.mDtvMediaPlayer.PCGetParentalRate(EnSchemeType.SCHEME_USTV_V,ustvV.ordinal());
	}

	@Override
	public boolean getParentalRate(EnUstvSType ustvS) {
		return this.mDtvMediaPlayer.PCGetParentalRate(EnSchemeType.SCHEME_USTV_S,ustvS.ordinal());
	}

	@Override
	public boolean getParentalRate(EnUstvLType ustvL) {
		return this.mDtvMediaPlayer.PCGetParentalRate(EnSchemeType.SCHEME_USTV_L,ustvL.ordinal());
	}

	@Override
	public boolean getParentalRate(EnUstvDType ustvD) {
		return this.mDtvMediaPlayer.PCGetParentalRate(EnSchemeType.SCHEME_USTV_D,ustvD.ordinal());
	}

	@Override
	public boolean getParentalRate(EnMpaaType type) {
		return this.mDtvMediaPlayer.PCGetParentalRate(EnSchemeType.SCHEME_MPAA,type.ordinal());		
	}

	@Override
	public boolean getParentalRate(EnCaenType type) {
		return this.mDtvMediaPlayer.PCGetParentalRate(EnSchemeType.SCHEME_CAEN,type.ordinal());		
	}

	@Override
	public boolean getParentalRate(EnCafrType type) {
		return this.mDtvMediaPlayer.PCGetParentalRate(EnSchemeType.SCHEME_CAFR,type.ordinal());
	}

	@Override
	public int getChannelParental(Channel channel,
			EnRrtRegion enRegion, int nDimensionIndex) {
		return 0;
	}

	@Override
	public ChannelRate getChannelParental(Channel channel) {
		// The rating object comes straight from the player with no mapping in this class.
		return this.mDtvMediaPlayer.PCGetChannelParental(channel);
	}

	@Override
	public RRTInfo getRRT(EnRrtRegion enRegion) {
		return null;
	}

	@Override
	public int resetRRT() {
		// The player's status code is passed through unchanged.
		return this.mDtvMediaPlayer.PCResetRRT();
	}

	@Override
	public int setParentalRate(EnRrtRegion rrtRegion, int RatingIndex, int DimensionsIndex, boolean LockStatus) {
		return 0;
	}

	@Override
	public boolean getParentalRate(EnRrtRegion rrtRegion, int RatingIndex, int DimensionsIndex) {
		return false;
	}

}
