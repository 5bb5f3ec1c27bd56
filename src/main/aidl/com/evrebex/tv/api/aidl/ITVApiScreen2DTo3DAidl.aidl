package com.evrebex.tv.api.aidl;

interface ITVApiScreen2DTo3DAidl {
    boolean eventScreen2DTo3DIsEnabled();
    boolean eventScreen2DTo3DSetEnable(boolean enable);
    int eventScreen2DTo3DMaxDepthLevel();
    int eventScreen2DTo3DGetDepthLevel();
    boolean eventScreen2DTo3DSetDepthLevel(int level);
}
