package com.renvivex.hiddenapi;

import com.renvivex.hiddenapi.utils.Insider;

public class ProcessInsider {

    /**
     * Read once at class initialization and unboxed to int.
     */
    public static final int WIFI_UID =
            Insider.getStaticField(android.os.Process.class, "WIFI_UID");

    public static long getFreeMemory() {
        return Insider.callStaticMethod(android.os.Process.class, "getFreeMemory");
    }
}
