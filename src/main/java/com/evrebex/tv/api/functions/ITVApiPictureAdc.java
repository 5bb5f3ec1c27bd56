/*
 * Picture ADC calibration: automatic colour gain and offset, automatic PC screen position, reading
 * and writing single ADC items, and a pixel picture built from red, green and blue values. The
 * @ResetAction annotation names eventPictureAdcReset as this interface's reset, which takes a user
 * or factory level.
 */
package com.evrebex.tv.api.functions;

import com.evrebex.tv.api.ResetAction;
import com.evrebex.tv.api.aidl.EnumAdcItem;
import com.evrebex.tv.api.aidl.EnumResetLevel;

@ResetAction(reset = "eventPictureAdcReset")
public interface ITVApiPictureAdc {
    public abstract boolean eventPictureAdcDoAutoColorGainOffset();

    public abstract boolean eventPictureAdcDoPCAutoScreenPosition();

    public abstract boolean eventPictureAdcSetValue(EnumAdcItem item, int value);

    public abstract int eventPictureAdcGetValue(EnumAdcItem item);

    public abstract boolean setPixelPicture(boolean isClose, int red, int green, int blue);

    public abstract boolean eventPictureAdcReset(EnumResetLevel level);
}
