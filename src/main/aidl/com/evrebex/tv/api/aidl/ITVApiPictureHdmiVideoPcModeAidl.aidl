package com.evrebex.tv.api.aidl;

import com.evrebex.tv.api.aidl.EnumHdmiPcVideoMode;

interface ITVApiPictureHdmiVideoPcModeAidl {
    boolean eventPictureHdmiSetVideoPcMode(in EnumHdmiPcVideoMode mode);
    EnumHdmiPcVideoMode eventPictureHdmiGetPcVideoMode();
}
