/*
 * Status of a menu item: enabled, disabled or hidden. It is parcelled by ordinal.
 */
package com.evrebex.tv.api.aidl;

public enum EnumItemStatus implements ParcelableEnum {
    ITEM_STATUS_ENABLE,
    ITEM_STATUS_DISABLE,
    ITEM_STATUS_HIDE;

    public static final Creator<EnumItemStatus> CREATOR = ParcelableEnum.creator(EnumItemStatus.class);
}
