/*
 * Five curve key points named 0 to 100 in steps of 25, parcelled through the Creator that
 * ParcelableEnum.creator builds.
 */
package com.evrebex.tv.api.aidl;

public enum EnumCurveKeyPoint implements ParcelableEnum {
    CURVE_KEY_POINT_0,
    CURVE_KEY_POINT_25,
    CURVE_KEY_POINT_50,
    CURVE_KEY_POINT_75,
    CURVE_KEY_POINT_100;

    public static final Creator<EnumCurveKeyPoint> CREATOR = ParcelableEnum.creator(EnumCurveKeyPoint.class);
}
