package com.evrebex.tv.hotkey.at.api;

import android.os.SystemProperties;

/**
 * System properties for the factory-key code, read and written through android.os.SystemProperties.
 */
public class SysProp {

    public static String get(String key, String def) {
        return SystemProperties.get(key, def);
    }

    public static int getInt(String key, int def) {
        return SystemProperties.getInt(key, def);
    }

    public static void set(String key, String val) {
        SystemProperties.set(key, val);
    }
}
