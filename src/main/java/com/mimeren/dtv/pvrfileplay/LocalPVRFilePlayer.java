/*
 * Plays back a recorded file by forwarding almost every PVRFilePlayer call to a pvrPlay* or subt*
 * method on the HiDtvMediaPlayer taken from LocalDTV. Callers work in seconds while the player
 * works in milliseconds, so seekTo multiplies by 1000 and getCurrentPosition divides by 1000. The
 * only state kept is the name of the last started file, which getPVRFileInfo needs, and one
 * teletext control built at construction. Null or out-of-range arguments are rejected with -1
 * before they reach the player.
 */
package com.mimeren.dtv.pvrfileplay;

import android.graphics.Rect;
import android.util.Log;
import android.view.Surface;
import android.view.SurfaceHolder;

import com.mimeren.dtv.HiDtvMediaPlayer;
import com.mimeren.dtv.LocalDTV;
import com.mimeren.dtv.play.LocalTeletextControl;
import com.selnelor.dtv.network.service.AudioComponent;
import com.selnelor.dtv.network.service.SubtitleComponent;
import com.selnelor.dtv.play.EnAudioTrackMode;
import com.selnelor.dtv.play.EnTrickMode;
import com.selnelor.dtv.play.TeletextControl;
import com.selnelor.dtv.pvrfileplay.PVRFileInfo;
import com.selnelor.dtv.pvrfileplay.PVRFilePlayer;
import com.selnelor.dtv.record.PVREncryption;

import java.util.List;

public class LocalPVRFilePlayer extends PVRFilePlayer{
    private final static String TAG = "LocalPVRFilePlayer";
	private HiDtvMediaPlayer mHiDtvMediaPlayer = null;
	/**
	 * Set only by a start call that passes its null checks, and never cleared by stop, so
	 * getPVRFileInfo still describes the last started file after playback ends.
	 */
	private String mFileName = null;
	private LocalTeletextControl mLocalTeletextControl = null;

	/**
	 * the support method of the control layer
	 * @param localDTV
	 */
    public LocalPVRFilePlayer(LocalDTV localDTV)
    {
        mHiDtvMediaPlayer = localDTV.getHiDtvMediaPlayer();
        // Built once with the digital teletext type; every getTeletextControl call returns this
        // same object.
        mLocalTeletextControl = new LocalTeletextControl(mHiDtvMediaPlayer, LocalTeletextControl.ttxCtrlTypeDigtal);
    }

    @Override
    public int start(String fileName)
    {
        if(fileName == null)
        {
            return -1;
        }
        // Stored before the player call, so the name is kept even if pvrPlayStart fails.
        mFileName = fileName;
        return mHiDtvMediaPlayer.pvrPlayStart(fileName);
    }

    @Override
    public int start(String fileName, PVREncryption pvrEncryption)
    {
        if(null == fileName || null == pvrEncryption)
        {
            return -1;
        }
        // The encryption object goes to the player only after both arguments pass the null check.
        mFileName = fileName;
        return mHiDtvMediaPlayer.pvrPlayStart(fileName, pvrEncryption);
    }

    @Override
    public int stop()
    {
        return mHiDtvMediaPlayer.pvrPlayStop();
    }

    @Override
    public int pause()
    {
        return mHiDtvMediaPlayer.pvrPlayPause();
    }

    @Override
    public int resume()
    {
        return mHiDtvMediaPlayer.pvrPlayResume();
    }

    @Override
    public int trickPlay(EnTrickMode enSpeed)
    {
        // A null speed returns -1 without calling the player.
        return null == enSpeed
        ? -1 : mHiDtvMediaPlayer.pvrPlayTrickPlay(enSpeed);
    }

    @Override
    public EnTrickMode getCurrentTrickMode()
    {
        return mHiDtvMediaPlayer.pvrPlayGetCurrentTrickMode();
    }

    @Override
    public int seekTo(int playPos)
    {
        if(playPos < 0)
        {
            Log.e(TAG,"the param playPos can not less than 0");
            return -1;
        }
        // Seconds to milliseconds: seekTo(90) asks the player for position 90000.
        return mHiDtvMediaPlayer.pvrPlaySeekTo(playPos*1000);
    }

    @Override
    public AudioComponent getCurrentAudio()
    {
        return mHiDtvMediaPlayer.pvrPlayGetCurrentAudio();
    }


    @Override
    public int selectAudio(AudioComponent audio)
    {
        return mHiDtvMediaPlayer.pvrPlaySelectAudio(audio);
    }

    @Override
    public SubtitleComponent getCurrentSubtitle()
    {
    	// Every subtitle call in this class passes 0 as the first argument to the player.
    	return mHiDtvMediaPlayer.subtGetCurrentSubtitle(0);
    }

    @Override
    public List<SubtitleComponent> getSubtitleComponents()
    {
    	return mHiDtvMediaPlayer.subtGetList();
    }

    @Override
    public int selectSubtitle(SubtitleComponent component)
    {
    	return mHiDtvMediaPlayer.subtSelectSubtitle(0, component);
    }

    @Override
    public int showSubtitle(boolean isShow)
    {
    	return mHiDtvMediaPlayer.subtShow(0, isShow);
    }

    @Override
    public boolean isSubtitleVisible()
    {
    	return mHiDtvMediaPlayer.subtIsVisible(0);
    }

    @Override
    public int pauseSubtitle()
    {
    	return mHiDtvMediaPlayer.subtPause(0);
    }

    @Override
    public int resumeSubtitle()
    {
    	return mHiDtvMediaPlayer.subtResume(0);
    }

    @Override
    public TeletextControl getTeletextControl()
    {
        return mLocalTeletextControl;
    }

    @Override
    public int getCurrentPosition()
    {
        // Milliseconds to whole seconds by truncation, so 90999 reports 90, while
        // LocalPVRFileInfo.getDuration rounds instead.
        return mHiDtvMediaPlayer.pvrPlayGetCurrentPosition()/1000;
    }

    @Override
    public int setSurface(SurfaceHolder surfaceHolder)
    {
    	// Stays -1 for a null holder or an invalid surface; otherwise it becomes the player's
    	// result.
    	int ret = -1;
    	if(surfaceHolder != null)
    	{
            Surface newSurface = surfaceHolder.getSurface();
            Log.v(TAG,"setSurface holder="+surfaceHolder +"  surface="+surfaceHolder.getSurface());
            // An invalid surface is logged and never handed to the player.
            if (newSurface.isValid() == false) {
                Log.v(TAG,"surface is invalid,ignore it.");
                return ret;
            }
            Log.v(TAG,"setSurface end");
	    ret = mHiDtvMediaPlayer.pvrPlaySetSurface(newSurface);
    	}
    	else
	      Log.v(TAG,"setSurface:surfaceHolder is null! ");
        return ret;
    }

    @Override
    public int setWindowRect(Rect windowRect)
    {
    	return mHiDtvMediaPlayer.pvrPlaySetWindowRect(windowRect);
    }

    @Override
    public PVRFileInfo getPVRFileInfo()
    {
        // Returns null until a start call has set the file name; otherwise it builds a new info
        // object on each call, bound to the same player.
        return null == mFileName
        ? null : new LocalPVRFileInfo(mHiDtvMediaPlayer, mFileName);
    }
    
    @Override
    public Rect getWindowRect()
    {
    	return mHiDtvMediaPlayer.pvrPlayGetWindowRect();
    }

    /**
     * open pvr play module
     * @return on success return 0; on failed return -1;
     */
    public int open()
    {
    	return mHiDtvMediaPlayer.pvrPlayOpen();
    }

    /**
     * close pvr play module
     * @return on success return 0; on failed return -1;
     */
    public int close()
    {
    	return mHiDtvMediaPlayer.pvrPlayClose();
    }

    /**
     * set audio track mode to pvr play module
     * @return on success return 0; on failed return -1;
     */
    public int setAudioTrackMode(EnAudioTrackMode enTrackMode)
    {
    	// Null and AUDIO_TRACK_BUTT are both refused with -1 and never sent to the player.
    	if(null == enTrackMode || EnAudioTrackMode.AUDIO_TRACK_BUTT == enTrackMode)
    	{
    		Log.v(TAG,"setAudioTrackMode:enTrackMode parameter is invalid");
    		return -1;
    	}
    	return mHiDtvMediaPlayer.pvrPlaySetTrackMode(enTrackMode);
    }

    /**
     * get audio track mode of the pvr play module
     * @return on success return audio track mode; on failed return null;
     */
    public EnAudioTrackMode getAudioTrackMode()
    {
    	return mHiDtvMediaPlayer.pvrPlayGetTrackMode();
    }

}
