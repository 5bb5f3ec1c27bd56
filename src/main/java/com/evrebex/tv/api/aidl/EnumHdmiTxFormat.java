package com.evrebex.tv.api.aidl;

/**
 * Output formats of the HDMI transmitter.
 */
public enum EnumHdmiTxFormat {
}
