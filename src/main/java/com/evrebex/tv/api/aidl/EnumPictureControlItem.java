/*
 * Adjustable picture controls, from brightness to backlight. Each crosses the binder as its
 * ordinal, so the order must stay fixed.
 */
package com.evrebex.tv.api.aidl;

public enum EnumPictureControlItem implements ParcelableEnum {
    PICTURE_ITEM_BRIGHTNESS,
    PICTURE_ITEM_CONTRAST,
    PICTURE_ITEM_SATURATION,
    PICTURE_ITEM_SHARPNESS,
    PICTURE_ITEM_HUE,
    PICTURE_ITEM_BACKLIGHT;

    public static final Creator<EnumPictureControlItem> CREATOR = ParcelableEnum.creator(EnumPictureControlItem.class);
}
