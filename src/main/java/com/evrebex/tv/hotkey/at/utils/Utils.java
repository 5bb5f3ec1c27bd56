package com.evrebex.tv.hotkey.at.utils;

import android.util.Log;

public class Utils {
    private static final String TAG = "CvteAT";

    /**
     * Test modes of the NewOption factory keys.
     */
    public enum TsetMode_E { CMD, WB, INFO }

    public static void LOG(String msg) {
        Log.d(TAG, msg);
    }
}
