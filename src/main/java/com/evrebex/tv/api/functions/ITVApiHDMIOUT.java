package com.evrebex.tv.api.functions;

import com.evrebex.tv.api.ResetAction;
import com.evrebex.tv.api.aidl.EnumHdmiTxFormat;
import com.evrebex.tv.api.aidl.EnumResetLevel;

/**
 * Every method here returns true on success and false on failure. Callers should check the result
 * before assuming the output changed.
 */
@ResetAction(reset = "eventHDMIOUTReset")
public interface ITVApiHDMIOUT {
    /*
     * HDCP Enable
     */
    public abstract boolean eventHDMIOUTSetHDCPEnable(boolean enable);
   /*
    * Force DVI output mode.
    *@param  enable  true: force DVI output
    *@return true : success, false: failed
    */
    public abstract boolean eventHDMIOUTForceDVI(boolean enable);
    /*
     * Set HDMI output format.
     *@param  mode the output format
     *@return true : success, false: failed
     */
    public abstract boolean eventHDMIOUTSetFormat(EnumHdmiTxFormat mode);

    public abstract boolean eventHDMIOUTReset(EnumResetLevel level);
}
