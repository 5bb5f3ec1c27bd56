/*
 * The ad, teletext and time-shift controls are built once in the constructor on the LocalDTV's
 * player, and each getter returns the same instance.
 */
package com.mimeren.dtv.play;

import com.mimeren.dtv.LocalDTV;
import com.selnelor.dtv.play.AdControl;
import com.selnelor.dtv.play.Player;
import com.selnelor.dtv.play.TeletextControl;
import com.selnelor.dtv.play.TimeShiftInfo;

/**
 * One of the player's two play routes; its controls are tagged with the route's ID.
 */
public class LocalPlayer extends Player {
    private final int mPlayerID;
    private final AdControl mAdControl;
    private final TeletextControl mTeletextControl;
    private final TimeShiftInfo mTimeShiftInfo;

    public LocalPlayer(LocalDTV localDTV, int playerID) {
        this.mPlayerID = playerID;
        // The ad control and the time shift receive playerID, so each is bound to this player's
        // route.
        this.mAdControl = new LocalAdControl(localDTV.getHiDtvMediaPlayer(), playerID);
        // Unlike the other two controls, teletext gets no playerID; it is built with the digital
        // teletext control type instead.
        this.mTeletextControl = new LocalTeletextControl(localDTV.getHiDtvMediaPlayer(),
                LocalTeletextControl.ttxCtrlTypeDigtal);
        this.mTimeShiftInfo = new LocalTimeShift(localDTV.getHiDtvMediaPlayer(), playerID);
    }

    public int getPlayerID() {
        return mPlayerID;
    }

    @Override
    public AdControl getAdControl() {
        return mAdControl;
    }

    @Override
    public TeletextControl getTeletextControl() {
        return mTeletextControl;
    }

    @Override
    public TimeShiftInfo getTimeShiftInfo() {
        return mTimeShiftInfo;
    }
}
