package com.mimeren.dtv.pvrfileplay;

import com.mimeren.dtv.HiDtvMediaPlayer;
import com.selnelor.dtv.network.service.AudioComponent;
import com.selnelor.dtv.network.service.SubtitleComponent;
import com.selnelor.dtv.pvrfileplay.PVRFileInfo;
import com.selnelor.dtv.pvrfileplay.Resolution;

import java.util.List;

/**
 * the implement class of the PVRFileInfo class.
 *
 *
 */
public class LocalPVRFileInfo extends PVRFileInfo {

	/**
	 * Size, duration, resolution and components come from the player's current playback, not from
	 * the file named below. Only getFullPath uses the name.
	 */
	private HiDtvMediaPlayer mHiDtvMediaPlayer;
	private String mFileName;

	/**
	 * the support method of the control layer
	 * @param hiDtvMediaPlayer
	 * @param filename
	 */
    public LocalPVRFileInfo(HiDtvMediaPlayer hiDtvMediaPlayer,String filename)
    {
        mHiDtvMediaPlayer = hiDtvMediaPlayer;
        mFileName = filename;
    }

    /**
     * get the full path of the Recording file.
     * @return the full path of file
     */
    public String getFullPath()
    {
        return mFileName;
    }

    /**
     * get the size of the Recording file.
     * @return the size of Recording file.
     */
    public long getSize()
    {
        return mHiDtvMediaPlayer.pvrPlayGetSize();
    }

    /**
     * get the total time of the Recording file.
     * @return the time of the Recording file in seconds, rounded
     */
    public int getDuration()
    {
        // The player reports milliseconds, and this method converts them to whole seconds.
        int time = mHiDtvMediaPlayer.pvrPlayGetDuration();

        // Exactly half a second rounds down: 90500 ms gives 90 s, while 90501 ms gives 91 s. A
        // negative value never rounds up, because Java's remainder keeps the sign.
        if(time%1000 > 500)
        {
            time = time/1000 + 1;
        }
        else
        {
            time /= 1000;
        }

        return time;
    }

    /**
     * get the video resolution of the Recording file.
     * @return the resolution of the Recording file
     */
    public Resolution getVideoResolution()
    {
        return mHiDtvMediaPlayer.pvrPlayGetVideoResolution();
    }

    /**
     * get List of the all audio  components of the current playing Recording file.
     * @return List of the all audio components of the current playing recording file.
     */
    public List<AudioComponent> getAudioComponents()
    {
        return mHiDtvMediaPlayer.pvrPlayGetAudioComponents();
    }

    /**
     * get List of the subtitle components
     * @return List of the subtitle components
     */
    public List<SubtitleComponent> getSubtitleComponents()
    {
        // This is the same list that LocalPVRFilePlayer.getSubtitleComponents returns.
        return mHiDtvMediaPlayer.subtGetList();
    }


    /**
     * check if the current media is a radio recording.
     * @return true if it is a radio recording, otherwise false.
     */
    public boolean isRadio()
    {
        return mHiDtvMediaPlayer.pvrPlayIsRadio();
    }

}
