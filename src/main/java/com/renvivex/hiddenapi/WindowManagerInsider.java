package com.renvivex.hiddenapi;

import android.view.WindowManager;

import com.renvivex.hiddenapi.utils.Insider;

/**
 * A missing hidden field yields -1 instead of failing class initialization.
 */
public class WindowManagerInsider {

    /**
     * Hidden WindowManager.DOCKED_INVALID, or -1 if it cannot be read.
     */
    public static final int DOCKED_INVALID = Insider
            .getStaticField(WindowManager.class, "DOCKED_INVALID", -1);
}
