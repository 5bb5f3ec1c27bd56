/*
 * Sets and reads the HDMI PC/video mode as an EnumHdmiPcVideoMode.
 */
package com.evrebex.tv.api.functions;

import com.evrebex.tv.api.aidl.EnumHdmiPcVideoMode;

public interface ITVApiPictureHdmiVideoPcMode {
    public abstract boolean eventPictureHdmiSetVideoPcMode(EnumHdmiPcVideoMode mode);

    public abstract EnumHdmiPcVideoMode eventPictureHdmiGetPcVideoMode();
}
