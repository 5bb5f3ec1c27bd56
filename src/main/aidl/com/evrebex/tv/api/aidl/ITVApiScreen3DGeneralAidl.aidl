package com.evrebex.tv.api.aidl;

import com.evrebex.tv.api.aidl.EnumInput3DMode;

interface ITVApiScreen3DGeneralAidl {
    List<EnumInput3DMode> eventScreen3DGeneralGetOptionsList();
    EnumInput3DMode eventScreen3DGeneralGetMode();
    boolean eventScreen3DGeneralSetMode(in EnumInput3DMode mode);
    boolean eventScreen3DGeneralIsLRExchanged();
    boolean eventScreen3DGeneralSetLRExchange(boolean exchange);
}
