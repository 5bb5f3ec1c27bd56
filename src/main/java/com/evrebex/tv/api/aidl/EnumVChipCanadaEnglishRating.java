/*
 * Canadian English-language V-Chip rating levels in the order listed. Each constant crosses the
 * binder as its ordinal, so that order is part of the interface.
 */
package com.evrebex.tv.api.aidl;

public enum EnumVChipCanadaEnglishRating implements ParcelableEnum {
    CANADA_ENGLISH_RATING_E,
    CANADA_ENGLISH_RATING_C,
    CANADA_ENGLISH_RATING_C8,
    CANADA_ENGLISH_RATING_G,
    CANADA_ENGLISH_RATING_PG,
    CANADA_ENGLISH_RATING_14,
    CANADA_ENGLISH_RATING_18;

    public static final Creator<EnumVChipCanadaEnglishRating> CREATOR = ParcelableEnum.creator(EnumVChipCanadaEnglishRating.class);
}
