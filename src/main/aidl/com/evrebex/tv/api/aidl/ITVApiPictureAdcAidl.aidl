package com.evrebex.tv.api.aidl;

import com.evrebex.tv.api.aidl.EnumAdcItem;
import com.evrebex.tv.api.aidl.EnumResetLevel;

interface ITVApiPictureAdcAidl {
    boolean eventPictureAdcDoAutoColorGainOffset();
    boolean eventPictureAdcDoPCAutoScreenPosition();
    boolean eventPictureAdcSetValue(in EnumAdcItem item, int val);
    int eventPictureAdcGetValue(in EnumAdcItem item);
    boolean eventPictureAdcReset(in EnumResetLevel resetLevel);
    boolean setPixelPicture(boolean isClose, int red, int green, int blue);
}
