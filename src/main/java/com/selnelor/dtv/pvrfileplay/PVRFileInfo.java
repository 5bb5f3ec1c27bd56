/*
 * Describes a recorded file: path, size as a long, duration, video resolution, audio and subtitle
 * tracks, and whether it is radio.
 */
package com.selnelor.dtv.pvrfileplay;

import com.selnelor.dtv.network.service.AudioComponent;
import com.selnelor.dtv.network.service.SubtitleComponent;

import java.util.List;

public abstract class PVRFileInfo {
    public abstract String getFullPath();

    public abstract long getSize();

    public abstract int getDuration();

    public abstract Resolution getVideoResolution();

    public abstract List<AudioComponent> getAudioComponents();

    public abstract List<SubtitleComponent> getSubtitleComponents();

    public abstract boolean isRadio();
}
