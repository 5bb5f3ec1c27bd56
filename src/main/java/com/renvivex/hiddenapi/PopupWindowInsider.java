package com.renvivex.hiddenapi;

import android.widget.PopupWindow;

import com.renvivex.hiddenapi.utils.Insider;

public class PopupWindowInsider {

    private static final BaseInsider INSIDER = new BaseInsider();

    public static void setLayoutInScreenEnabled(PopupWindow popupWindow, boolean enabled) {
        INSIDER.setLayoutInScreenEnabled(popupWindow, enabled);
    }

    private static class BaseInsider {
        void setLayoutInScreenEnabled(PopupWindow popupWindow, boolean enabled) {
            // The method is named as a string and checked only at run time. Any return value is
            // ignored.
            Insider.callMethod(popupWindow, "setLayoutInScreenEnabled", enabled);
        }
    }

}
