package com.evrebex.tv.api.aidl;

interface ITVApiSystemCecAidl {
    boolean eventSystemCecIsEnabled();
    boolean eventSystemCecSetKeyEvent(int keyCode);
}
