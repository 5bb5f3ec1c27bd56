package com.evrebex.tv.api.aidl;

import com.evrebex.tv.api.aidl.EnumModeOptionId;

interface ITVApiPictureColorTempAidl {
    EnumModeOptionId eventGetCurrentColorTempMode();
    boolean eventSetCurrentColorTempMode(in EnumModeOptionId mode);
    List<EnumModeOptionId> eventGetColorTempModeOptions();
}
