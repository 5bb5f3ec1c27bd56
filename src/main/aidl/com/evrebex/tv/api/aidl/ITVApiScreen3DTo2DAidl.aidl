package com.evrebex.tv.api.aidl;

interface ITVApiScreen3DTo2DAidl {
    boolean eventScreen3DTo2DIsEnabled();
    boolean eventScreen3DTo2DSetEnable(boolean enable);
}
