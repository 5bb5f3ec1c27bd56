/*
 * Lock types, parcelled by ordinal; the hotel master lock is the only constant.
 */
package com.evrebex.tv.api.aidl;

public enum EnumLockType implements ParcelableEnum {
    LOCK_TYPE_HOTEL_MASTER_LOCK;

    public static final Creator<EnumLockType> CREATOR = ParcelableEnum.creator(EnumLockType.class);
}
