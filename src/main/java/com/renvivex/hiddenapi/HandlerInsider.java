package com.renvivex.hiddenapi;

import android.os.Handler;

import com.renvivex.hiddenapi.utils.Insider;

public class HandlerInsider {

    private static final BaseInsider INSIDER = new BaseInsider();

    public static boolean hasCallbacks(Handler handler, Runnable runnable) {
        return INSIDER.hasCallbacks(handler, runnable);
    }

    private static class BaseInsider {

        boolean hasCallbacks(Handler handler, Runnable runnable) {
            // Unboxed to boolean, so a null result throws NullPointerException rather than
            // returning false.
            return Insider.callMethod(handler, "hasCallbacks", runnable);
        }
    }
}
