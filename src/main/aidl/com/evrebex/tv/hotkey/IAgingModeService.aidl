package com.evrebex.tv.hotkey;

import android.view.KeyEvent;

interface IAgingModeService {
    boolean handleKeyEventsBeforeQueueing(in KeyEvent event);
}
