package com.evrebex.tv.api.aidl;

import com.evrebex.tv.api.aidl.EntityEqBand;
import com.evrebex.tv.api.aidl.EnumCurveKeyPoint;
import com.evrebex.tv.api.aidl.EnumEqBand;
import com.evrebex.tv.api.aidl.EnumModeOptionId;
import com.evrebex.tv.api.aidl.EnumResetLevel;
import com.evrebex.tv.api.aidl.EnumSoundEqMode;

interface ITVApiSoundEqAidl {
    EnumSoundEqMode eventSoundEqGetMode();
    boolean eventSoundEqSetMode(in EnumSoundEqMode mode);
    EntityEqBand eventSoundEqGetBand(in EnumEqBand band);
    boolean eventSoundEqSetBand(in EnumEqBand band, int val);
    boolean eventSoundEqSetBandRange(in EnumEqBand band, int val);
    boolean eventSoundEqReset(in EnumResetLevel resetLevel);
    boolean eventSoundEqSetCurveValue(in EnumEqBand band, in EnumCurveKeyPoint point, int val);
    int eventSoundEqGetCurveValue(in EnumEqBand band, in EnumCurveKeyPoint point);
    boolean eventCommitCurrentSoundModeDataAsDefault();
    boolean eventSetCurrentSoundMode(in EnumModeOptionId soundMode);
    EnumModeOptionId eventGetCurrentSoundMode();
    List<EnumModeOptionId> eventGetSoundModeOptions();
}
