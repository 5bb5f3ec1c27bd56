/*
 * Stereo or one side doubled; AUDIO_TRACK_BUTT is the last value.
 */
package com.selnelor.dtv.play;

public enum EnAudioTrackMode {
    AUDIO_TRACK_STEREO, AUDIO_TRACK_DOUBLE_LEFT, AUDIO_TRACK_DOUBLE_RIGHT, AUDIO_TRACK_BUTT
}
