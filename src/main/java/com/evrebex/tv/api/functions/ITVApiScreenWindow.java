package com.evrebex.tv.api.functions;

import com.evrebex.tv.api.ResetAction;
import com.evrebex.tv.api.aidl.EnumResetLevel;

/**
 * The reset attribute names eventScreenWindowReset as a string. Keep it equal to the method name
 * below when renaming.
 */
@ResetAction(reset = "eventScreenWindowReset")
public interface ITVApiScreenWindow {

    /*
    * Set Screen Window Mute
    *@param isMute true: Mute the screen; false: UnMute the screen
    */
    public abstract boolean eventScreenWindowMute(boolean isMute);

    /*
    * Get Screen Mute State
    *@return bool true: Mute; false: UnMute
    */
    public abstract boolean eventScreenWindowGetMute();

    /*
    * Whether screen window shift is enabled
    */
    public abstract boolean eventScreenWindowShiftIsEnabled();

    /*
    * Set Screen Window Shift Enable
    *@param isEnabled true :enable; false: disable
    */
    public abstract boolean eventScreenWindowShiftSetEnable(boolean isEnabled);

    /*
    * Set Screen Window Value for x,y,width,height
    *@param x   X of the screen
    *@param y   Y of the screen
    *@param width width of the pip screen
    *@param height height of the pip screen
    *@return bool True: succsess; False: failed
    */
    public abstract boolean eventScreenWindowSetPipValue(int x, int y, int width, int height);



    /*
     * Set HDMI Out Put Mode
     * @param mode (HDMI Out Put Mode)
     * @return bool True: succsess; False: failed
     * */

    public abstract boolean eventScreenWindowsetHdmioutMode(int mode);

    /**
     * This is the method named by the ResetAction attribute on this interface.
     */
    public abstract boolean eventScreenWindowReset(EnumResetLevel level);

    /**
     * This takes no size arguments, unlike eventScreenWindowSetPipValue, which takes an explicit
     * x, y, width and height.
     */
    public abstract boolean eventScreenWindowSetFull();
}
