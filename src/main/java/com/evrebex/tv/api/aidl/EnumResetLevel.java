/*
 * Depth of a reset, user or factory, as the reset methods take it. It is parcelled by ordinal.
 */
package com.evrebex.tv.api.aidl;

public enum EnumResetLevel implements ParcelableEnum {
    RESET_LEVEL_USER,
    RESET_LEVEL_FACTORY;

    public static final Creator<EnumResetLevel> CREATOR = ParcelableEnum.creator(EnumResetLevel.class);
}
