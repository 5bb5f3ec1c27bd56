/*
 * Two HDMI modes, video and PC, parcelled through ParcelableEnum.creator.
 */
package com.evrebex.tv.api.aidl;

public enum EnumHdmiPcVideoMode implements ParcelableEnum {
    HDMI_MODE_VIDEO,
    HDMI_MODE_PC;

    public static final Creator<EnumHdmiPcVideoMode> CREATOR = ParcelableEnum.creator(EnumHdmiPcVideoMode.class);
}
