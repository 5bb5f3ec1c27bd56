package com.evrebex.tv.hotkey.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * Single-line text that scrolls without end when it is too long, without needing focus.
 */
public class MarqueeTextView extends TextView {

    public MarqueeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSingleLine(true);
        setEllipsize(TextUtils.TruncateAt.MARQUEE);
        setMarqueeRepeatLimit(-1);
    }

    // A marquee runs only on a focused view; the tip never takes focus, so it always reports it.
    @Override
    public boolean isFocused() {
        return true;
    }
}
