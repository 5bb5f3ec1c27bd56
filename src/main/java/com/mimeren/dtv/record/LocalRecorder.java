/*
 * Runs one recording slot, named by the record id given at construction, through pvrRecord* calls
 * on HiDtvMediaPlayer. start checks its arguments, stores the channel, file and adjusted duration,
 * then asks the player to record; stop clears them and stops the slot. The getters for channel,
 * file and duration return the stored values only while the player reports the slot as running,
 * and null or -1 otherwise, so a stale value is never shown once recording ends. Tuner, elapsed
 * time and status come from the player each time.
 */
package com.mimeren.dtv.record;

import android.util.Log;

import com.mimeren.dtv.HiDtvMediaPlayer;
import com.mimeren.dtv.LocalDTV;
import com.mimeren.dtv.hardware.LocalTuner;
import com.selnelor.dtv.channel.Channel;
import com.selnelor.dtv.hardware.Tuner;
import com.selnelor.dtv.network.si.TimeManager;
import com.selnelor.dtv.record.PVREncryption;
import com.selnelor.dtv.record.Recorder;

import java.io.File;

/**
 * the implement class of Recoder
 *
 *
 */
public class LocalRecorder extends Recorder {
    private final static String TAG = "LocalRecorder";
    /**
     * getRecordStatus counts a player status as running when it is at least RUNNING_STATUS and
     * below FINISHED_STATUS.
     */
    private final static int RUNNING_STATUS = 2;
    private final static int FINISHED_STATUS = 4;
    private static final int DEFAULT_RECORD_TIME = 60;

    private HiDtvMediaPlayer mHiDtvMediaPlayer = null;
    private TimeManager mTimeManager = null;
    private int mRecordID = -1;
    private File mRecordFile = null;
    /**
     * -1 means no recording has been set up since construction or the last stop.
     */
    private int mDuration = -1;
    private Channel mChannel = null;

    /**
     * local recorder Constructor
     * @param localDTV
     * @param recordID recorder id
     */
    public LocalRecorder(LocalDTV localDTV,int recordID)
    {
        Log.v(TAG,"LocalDTV construct");
        mHiDtvMediaPlayer = localDTV.getHiDtvMediaPlayer();
        mTimeManager = localDTV.getNetworkManager().getTimeManager();
        mRecordID = recordID;
    }

    @Override
    public int start(Channel channel, File file, int duration)
    {
        Log.v(TAG,"start()");
        // A duration of 0 is accepted and sent on unchanged; only negative values are refused.
        if(duration < 0 || null == channel || null == file)
        {
            Log.e(TAG,"start error,please check the param");
            return -1;
        }
        int channelID = channel.getChannelID();
        // Fields are stored before the player call, so they stay set even if pvrRecordStart fails,
        // but the getters still hide them unless the player reports running.
        mRecordFile = file;
        mDuration = duration;
        // a positive duration is at least 60s
        if(mDuration < DEFAULT_RECORD_TIME && mDuration > 0)
        {
            // A request of 30 becomes 60, while 0 and 90 are passed through unchanged.
            mDuration = DEFAULT_RECORD_TIME;
        }
        mChannel = channel;
        return mHiDtvMediaPlayer.pvrRecordStart(mRecordID,channelID,file.getAbsolutePath(),mDuration);
    }

    @Override
    public int start(Channel channel, File file, int duration,
            PVREncryption enryption)
    {
        Log.v(TAG,"start()");
        if(duration < 0 || null == channel || null == file)
        {
            Log.e(TAG,"start error,please check the param");
            return -1;
        }
        int channelID = channel.getChannelID();
        mRecordFile = file;
        mDuration = duration;
        // a positive duration is at least 60s
        if(mDuration < DEFAULT_RECORD_TIME && mDuration > 0)
        {
            mDuration = DEFAULT_RECORD_TIME;
        }
        mChannel = channel;
        // Same checks as the other start; the encryption object is passed through without a null
        // check.
        return mHiDtvMediaPlayer.pvrRecordStart(mRecordID,channelID,file.getAbsolutePath(),mDuration,enryption);
    }

    @Override
    public Channel getChannel()
    {
        Log.v(TAG,"getChannel()");
        // Asks the player for the live status on every call rather than relying on stored state.
        if(EnStatus.RUNNING == getRecordStatus())
        {
            return mChannel;
        }
        else
        {
            return null;
        }
    }

    @Override
    public File getRecordFile()
    {
        Log.v(TAG,"getRecordFile()");
        if(EnStatus.RUNNING == getRecordStatus())
        {
            return mRecordFile;
        }
        else
        {
            return null;
        }
    }

    @Override
    public int stop()
    {
        Log.v(TAG,"stop()");
        // Fields are cleared before the player call, so they are reset even if pvrRecordStop
        // fails.
        mRecordFile = null;
        mDuration = -1;
        mChannel = null;
        return mHiDtvMediaPlayer.pvrRecordStop(mRecordID);
    }

    @Override
    public Tuner getTuner()
    {
        Log.v(TAG,"getTuner()");
        int tunerID = mHiDtvMediaPlayer.pvrRecordGetTuner(mRecordID);
        // -1 from the player means no tuner; any other id is wrapped in a new LocalTuner on each
        // call.
        return (-1 == tunerID) ? null : new LocalTuner(mHiDtvMediaPlayer,tunerID);
    }

    @Override
    public int getAlreadyRecordTime()
    {
        Log.v(TAG,"getAlreadyRecordTime()");
        return mHiDtvMediaPlayer.pvrRecordGetAlreadyRecTime(mRecordID);
    }

    @Override
    public int getDuration()
    {
        Log.v(TAG,"getDuration()");
        if(EnStatus.RUNNING == getRecordStatus())
        {
            return mDuration;
        }
        else
        {
            return -1;
        }
    }

    @Override
    public EnStatus getRecordStatus()
    {
        Log.v(TAG,"getRecordStatus()");
        int status =mHiDtvMediaPlayer.pvrRecordGetStatus(mRecordID);
        // Status 2 or 3 gives RUNNING; 4 or more, and anything below 2, gives UNSTART.
        if(status < FINISHED_STATUS && status >= RUNNING_STATUS)
        {
            return EnStatus.RUNNING;
        }
        else
        {
            return EnStatus.UNSTART;
        }
    }

    /**
     * get recorder id
     * @return the recoder id
     */
    public int getRecordID()
    {
        // Unlike the other getters this does not check status; LocalRecorderManager reads it to
        // choose free ids.
        Log.v(TAG,"getRecordID(recordID = "+mRecordID+")");
        return mRecordID;
    }



}
