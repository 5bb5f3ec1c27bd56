package com.evrebex.tv.api.aidl;

interface ITVApiSoundSpeakerOutAidl {
    boolean eventSoundSpeakerOutIsMute();
    boolean eventSoundSpeakerOutSetMute(boolean mute);
    int eventSoundSpeakerOutGetVolume();
    boolean eventSoundSpeakerOutSetVolume(int volume);
}
