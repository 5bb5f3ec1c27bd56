/*
 * A Tuner known only by the ID given at construction, which getID returns unchanged.
 */
package com.mimeren.dtv.hardware;

import com.mimeren.dtv.HiDtvMediaPlayer;
import com.selnelor.dtv.hardware.Tuner;

public class LocalTuner extends Tuner {
    private final int mTunerID;

    public LocalTuner(HiDtvMediaPlayer hiDtvMediaPlayer, int tunerID) {
        this.mTunerID = tunerID;
    }

    @Override
    public int getID() {
        return mTunerID;
    }
}
