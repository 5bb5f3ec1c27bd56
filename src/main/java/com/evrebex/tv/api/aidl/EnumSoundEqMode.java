/*
 * Equalizer mode, off or user, read and set through eventSoundEqGetMode and eventSoundEqSetMode.
 * It is parcelled by ordinal.
 */
package com.evrebex.tv.api.aidl;

public enum EnumSoundEqMode implements ParcelableEnum {
    SOUND_EQ_MODE_OFF,
    SOUND_EQ_MODE_USER;

    public static final Creator<EnumSoundEqMode> CREATOR = ParcelableEnum.creator(EnumSoundEqMode.class);
}
