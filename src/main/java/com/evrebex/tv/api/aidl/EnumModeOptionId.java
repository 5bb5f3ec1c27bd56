package com.evrebex.tv.api.aidl;

/**
 * Options of the picture, sound and colour-temperature modes. Each name is also the name of the
 * string resource the screens show for it.
 */
public enum EnumModeOptionId implements ParcelableEnum {
    OPTION_PICTURE_MODE_STANDARD,
    OPTION_PICTURE_MODE_DYNAMIC,
    OPTION_PICTURE_MODE_VIVID,
    OPTION_PICTURE_MODE_MOVIE,
    OPTION_PICTURE_MODE_SOFT,
    OPTION_PICTURE_MODE_USER,
    OPTION_PICTURE_MODE_ENERGY_SAVING,
    OPTION_SOUND_MODE_STANDARD,
    OPTION_SOUND_MODE_MUSIC,
    OPTION_SOUND_MODE_THEATER,
    OPTION_SOUND_MODE_NEWS,
    OPTION_SOUND_MODE_VOICE,
    OPTION_SOUND_MODE_CLASSIC,
    OPTION_SOUND_MODE_JAZZ,
    OPTION_SOUND_MODE_POP,
    OPTION_SOUND_MODE_ROCK,
    OPTION_SOUND_MODE_USER,
    OPTION_COLORTEMP_MODE_NORMAL,
    OPTION_COLORTEMP_MODE_WARM,
    OPTION_COLORTEMP_MODE_COOL,
    OPTION_COLORTEMP_MODE_USER;

    public static final Creator<EnumModeOptionId> CREATOR = ParcelableEnum.creator(EnumModeOptionId.class);
}
