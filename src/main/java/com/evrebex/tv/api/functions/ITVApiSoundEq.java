/*
 * Sound equalizer and sound-mode control: the equalizer mode, per-band values, band ranges and
 * curve key points. It also covers the current sound mode, chosen among the options
 * eventGetSoundModeOptions returns. The @ResetAction annotation names eventSoundEqReset as this
 * interface's reset, which takes a user or factory level.
 */
package com.evrebex.tv.api.functions;

import com.evrebex.tv.api.ResetAction;
import com.evrebex.tv.api.aidl.EntityEqBand;
import com.evrebex.tv.api.aidl.EnumCurveKeyPoint;
import com.evrebex.tv.api.aidl.EnumEqBand;
import com.evrebex.tv.api.aidl.EnumModeOptionId;
import com.evrebex.tv.api.aidl.EnumResetLevel;
import com.evrebex.tv.api.aidl.EnumSoundEqMode;

import java.util.List;

@ResetAction(reset = "eventSoundEqReset")
public interface ITVApiSoundEq {
    public abstract EnumSoundEqMode eventSoundEqGetMode();

    public abstract boolean eventSoundEqSetMode(EnumSoundEqMode mode);

    public abstract EntityEqBand eventSoundEqGetBand(EnumEqBand band);

    public abstract boolean eventSoundEqSetBand(EnumEqBand band, int value);

    public abstract boolean eventSoundEqSetBandRange(EnumEqBand band, int range);

    public abstract boolean eventSoundEqSetCurveValue(EnumEqBand band, EnumCurveKeyPoint point, int value);

    public abstract int eventSoundEqGetCurveValue(EnumEqBand band, EnumCurveKeyPoint point);

    public abstract EnumModeOptionId eventGetCurrentSoundMode();

    /**
     * The parameter type also holds picture and colour-temperature options; the sound ones run
     * from OPTION_SOUND_MODE_STANDARD to OPTION_SOUND_MODE_USER.
     */
    public abstract boolean eventSetCurrentSoundMode(EnumModeOptionId mode);

    public abstract List<EnumModeOptionId> eventGetSoundModeOptions();

    public abstract boolean eventCommitCurrentSoundModeDataAsDefault();

    public abstract boolean eventSoundEqReset(EnumResetLevel level);
}
