/*
 * Declares speaker output calls as getter and setter pairs for enable, mute, volume, boot-time
 * initial volume, volume-curve key points, balance, audio delay and audio out mode. It also
 * declares a change notification and a level-based reset.
 */
package com.evrebex.tv.api.functions;

import com.evrebex.tv.api.NotifyAction;
import com.evrebex.tv.api.ResetAction;
import com.evrebex.tv.api.aidl.EnumCurveKeyPoint;
import com.evrebex.tv.api.aidl.EnumResetLevel;

/**
 * Names eventSoundSpeakerOutReset as the reset method of this interface.
 */
@ResetAction(reset = "eventSoundSpeakerOutReset")
public interface ITVApiSoundSpeakerOut {
	public abstract boolean eventSoundSpeakerOutIsEnabled();

	public abstract boolean eventSoundSpeakerOutSetEnable(boolean enable);

	public abstract boolean eventSoundSpeakerOutIsMute();

	public abstract boolean eventSoundSpeakerOutSetMute(boolean mute);

	public abstract int eventSoundSpeakerOutGetVolume();

	public abstract boolean eventSoundSpeakerOutSetVolume(int value);

	public abstract int eventSoundSpeakerOutGetBootInitVolumeValue();

	public abstract boolean eventSoundSpeakerOutSetBootInitVolumeValue(int value);

	/**
	 * The volume curve is read and written one key point at a time.
	 */
	public abstract int eventSoundSpeakerOutGetVolumeCurveValue(EnumCurveKeyPoint point);

	public abstract boolean eventSoundSpeakerOutSetVolumeCurveValue(EnumCurveKeyPoint point, int value);

    public abstract int eventSoundSpeakerOutGetBalance();

	public abstract boolean eventSoundSpeakerOutSetBalance(int value);

	public abstract int eventSoundSpeakerOutGetAudioDelay();

	public abstract boolean eventSoundSpeakerOutSetAudioDelay(int delay);

	@NotifyAction("notifySoundSpeakerOutChange")
	public abstract void notifySoundSpeakerOutChange();

	public abstract boolean eventSoundSpeakerOutReset(EnumResetLevel level);

	/**
	 * Audio out mode is a plain int here, while the curve calls take an enum key point.
	 */
	public abstract int eventGetAudioOutMode();

	public abstract boolean eventSetAudioOutMode(int mode);
}
