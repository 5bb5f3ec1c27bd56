package com.renvivex.hiddenapi;

import android.nfc.NfcAdapter;

import com.renvivex.hiddenapi.utils.Insider;

/**
 * enable and disable return the call's result unboxed to boolean, so a null result throws
 * NullPointerException.
 */
public class NfcAdapterInsider {

    private static final BaseInsider INSIDER = new BaseInsider();

    public static boolean enable(NfcAdapter adapter) {
        return INSIDER.enable(adapter);
    }

    public static boolean disable(NfcAdapter adapter) {
        return INSIDER.disable(adapter);
    }

    private static class BaseInsider {
        boolean enable(NfcAdapter adapter) {
            return Insider.callMethod(adapter, "enable");
        }

        boolean disable(NfcAdapter adapter) {
            return Insider.callMethod(adapter, "disable");
        }
    }
}
