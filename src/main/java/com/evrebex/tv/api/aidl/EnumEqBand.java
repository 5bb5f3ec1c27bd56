/*
 * The five equaliser bands, 120 Hz up to 10 kHz, parcelled through ParcelableEnum.creator.
 */
package com.evrebex.tv.api.aidl;

public enum EnumEqBand implements ParcelableEnum {
    EQ_BAND_120HZ,
    EQ_BAND_500HZ,
    EQ_BAND_1500HZ,
    EQ_BAND_5KHZ,
    EQ_BAND_10KHZ;

    public static final Creator<EnumEqBand> CREATOR = ParcelableEnum.creator(EnumEqBand.class);
}
