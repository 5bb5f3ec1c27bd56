package com.evrebex.tv.api.functions;

/**
 * Press and release are separate calls for the same keycode, selected by isPressed.
 */
public interface ITVApiMHL {
    /**
     * 传输MHL按键事件
     *
     * @param keycode
     * @param isPressed
     * @return Success or Failed
     */
    public abstract boolean eventMHLKeyEventTransmit(int keycode, boolean isPressed);
}
