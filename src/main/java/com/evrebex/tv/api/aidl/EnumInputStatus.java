/*
 * Lock state of an input: normal, locked or hidden. It is parcelled by ordinal.
 */
package com.evrebex.tv.api.aidl;

public enum EnumInputStatus implements ParcelableEnum {
    INPUT_STATUS_NORMAL,
    INPUT_STATUS_LOCKED,
    INPUT_STATUS_HIDE;

    public static final Creator<EnumInputStatus> CREATOR = ParcelableEnum.creator(EnumInputStatus.class);
}
