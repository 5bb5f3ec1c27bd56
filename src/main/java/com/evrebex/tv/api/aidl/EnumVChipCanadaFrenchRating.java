/*
 * Canadian French-language V-Chip rating levels, parcelled by ordinal, so the order listed must
 * match at both ends.
 */
package com.evrebex.tv.api.aidl;

public enum EnumVChipCanadaFrenchRating implements ParcelableEnum {
    CANADA_FRENCH_RATING_E,
    CANADA_FRENCH_RATING_G,
    CANADA_FRENCH_RATING_8,
    CANADA_FRENCH_RATING_13,
    CANADA_FRENCH_RATING_16,
    CANADA_FRENCH_RATING_18;

    public static final Creator<EnumVChipCanadaFrenchRating> CREATOR = ParcelableEnum.creator(EnumVChipCanadaFrenchRating.class);
}
