/*
 * Input 3D modes (off, automatic and four frame layouts), sent over binder through the Creator
 * that ParcelableEnum.creator builds.
 */
package com.evrebex.tv.api.aidl;

public enum EnumInput3DMode implements ParcelableEnum {
    INPUT_3D_MODE_OFF,
    INPUT_3D_MODE_AUTO,
    INPUT_3D_MODE_SIDEBYSIDE,
    INPUT_3D_MODE_TOPBOTTOM,
    INPUT_3D_MODE_FRAMEPACKING,
    INPUT_3D_MODE_LINEBYLINE;

    public static final Creator<EnumInput3DMode> CREATOR = ParcelableEnum.creator(EnumInput3DMode.class);
}
