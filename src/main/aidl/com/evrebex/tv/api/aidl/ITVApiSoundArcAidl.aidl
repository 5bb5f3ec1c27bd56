package com.evrebex.tv.api.aidl;

interface ITVApiSoundArcAidl {
    boolean eventSoundArcIsAmpVolume();
    int eventSoundArcGetVolume();
    boolean eventSoundArcSetVolume(int volume);
    boolean eventSoundArcSetMute(boolean mute);
}
