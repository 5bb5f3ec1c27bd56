/*
 * Four adjustment items, sent over binder through the Creator that ParcelableEnum.creator builds.
 */
package com.evrebex.tv.api.aidl;

public enum EnumAdcItem implements ParcelableEnum {
    ADC_ITEM_H_POSITION,
    ADC_ITEM_V_POSITION,
    ADC_ITEM_CLOCK,
    ADC_ITEM_PHASE;

    public static final Creator<EnumAdcItem> CREATOR = ParcelableEnum.creator(EnumAdcItem.class);
}
