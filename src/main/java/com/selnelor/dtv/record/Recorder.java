/*
 * Records one channel to a file, optionally with a PVREncryption. A recorder reports its channel,
 * file and tuner, the time already recorded, the requested duration and its run state.
 */
package com.selnelor.dtv.record;

import com.selnelor.dtv.channel.Channel;
import com.selnelor.dtv.hardware.Tuner;

import java.io.File;

/**
 * Records one channel to a file; durations are in seconds, 0 meaning until stopped.
 */
public abstract class Recorder {
    /**
     * Run state reported by getRecordStatus: UNSTART or RUNNING.
     */
    public enum EnStatus {
        UNSTART, RUNNING
    }

    public abstract int start(Channel channel, File file, int duration);

    public abstract int start(Channel channel, File file, int duration, PVREncryption encryption);

    public abstract int stop();

    public abstract Channel getChannel();

    public abstract File getRecordFile();

    public abstract Tuner getTuner();

    public abstract int getAlreadyRecordTime();

    public abstract int getDuration();

    public abstract EnStatus getRecordStatus();
}
