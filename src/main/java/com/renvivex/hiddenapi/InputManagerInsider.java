package com.renvivex.hiddenapi;

import android.hardware.input.InputManager;
import android.view.InputEvent;

import com.renvivex.hiddenapi.utils.Insider;

public class InputManagerInsider {

    /**
     * Read and unboxed to int during class initialization, before INSIDER is created, since static
     * fields initialize in source order.
     */
    public static final int INJECT_INPUT_EVENT_MODE_ASYNC =
            Insider.getStaticField(InputManager.class, "INJECT_INPUT_EVENT_MODE_ASYNC");

    private static final BaseInsider INSIDER = new BaseInsider();

    public static InputManager getInstance() {
        // This is a static call, so no InputManager instance is needed to obtain one.
        return Insider.callStaticMethod(InputManager.class, "getInstance");
    }

    public static boolean injectInputEvent(InputManager inputManager, InputEvent event, int mode) {
        return INSIDER.injectInputEvent(inputManager, event, mode);
    }

    private static class BaseInsider {
        boolean injectInputEvent(InputManager inputManager, InputEvent event, int mode) {
            return Insider.callMethod(inputManager, "injectInputEvent", event, mode);
        }
    }
}
