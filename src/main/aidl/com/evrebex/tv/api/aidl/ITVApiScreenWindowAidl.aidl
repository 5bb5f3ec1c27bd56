package com.evrebex.tv.api.aidl;

import com.evrebex.tv.api.aidl.EnumResetLevel;

interface ITVApiScreenWindowAidl {
    boolean eventScreenWindowSetPipValue(int hStart, int vStart, int hWidth, int vHeight);
    boolean eventScreenWindowSetFull();
    boolean eventScreenWindowMute(boolean bMuteOn);
    boolean eventScreenWindowGetMute();
    boolean eventScreenWindowShiftSetEnable(boolean enable);
    boolean eventScreenWindowShiftIsEnabled();
    boolean eventScreenWindowReset(in EnumResetLevel resetLevel);
    boolean eventScreenWindowsetHdmioutMode(int mode);
}
