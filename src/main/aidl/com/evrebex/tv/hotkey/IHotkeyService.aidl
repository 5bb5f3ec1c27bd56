package com.evrebex.tv.hotkey;

import android.view.KeyEvent;

interface IHotkeyService {
    boolean handleKeyEvents(in KeyEvent event);
}
