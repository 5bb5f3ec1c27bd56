package com.renvivex.hiddenapi;

import android.net.ConnectivityManager;
import android.net.LinkProperties;

import com.renvivex.hiddenapi.utils.Insider;

/**
 * Forwards to one BaseInsider instance. The ConnectivityManager methods are named as strings, so
 * mismatches surface only at run time.
 */
public class ConnectivityManagerInsider {

    private static final BaseInsider INSIDER = new BaseInsider();

    public static boolean isTetheringSupported(ConnectivityManager manager) {
        return INSIDER.isTetheringSupported(manager);
    }

    public static LinkProperties getLinkProperties(ConnectivityManager manager, int type) {
        return INSIDER.getLinkProperties(manager, type);
    }

    private static class BaseInsider {
        boolean isTetheringSupported(ConnectivityManager manager) {
            // Unboxed to boolean, so a null result throws NullPointerException.
            return Insider.callMethod(manager, "isTetheringSupported");
        }

        LinkProperties getLinkProperties(ConnectivityManager manager, int type) {
            return Insider.callMethod(manager, "getLinkProperties", type);
        }
    }
}
