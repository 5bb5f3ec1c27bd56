package com.evrebex.tv.hotkey.menuitem;

import android.content.Context;

/**
 * A menu row: a container that takes focus and shows a title, an icon and a background.
 */
public abstract class AItem<T> extends AContainer<T> {

    public AItem(Context context) {
        super(context);
        setFocusable(true);
        setFocusableInTouchMode(true);
    }

    public abstract void updateView(T data);

    public abstract int getIconResId();

    public abstract int getBackgroundResId();

    public abstract String getTitle();
}
