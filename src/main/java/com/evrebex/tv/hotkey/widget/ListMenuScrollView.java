package com.evrebex.tv.hotkey.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;

/**
 * Vertical list of menu rows added with addView. Up and down move the focus from row to row, and
 * the lock background view (a sibling of this list, the floating focus frame) follows the focused
 * row.
 */
public class ListMenuScrollView extends LinearLayout {

    private View mLockBgView;

    public ListMenuScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setLockBgView(View view) {
        mLockBgView = view;
    }

    /**
     * Index of the focused row, or -1 when no row has focus.
     */
    public int getCurFocusId() {
        return indexOfChild(getFocusedChild());
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (super.dispatchKeyEvent(event)) {
            return true;
        }
        if (event.getAction() != KeyEvent.ACTION_DOWN) {
            return false;
        }
        int cur = getCurFocusId();
        if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_DOWN && cur >= 0 && cur < getChildCount() - 1) {
            return getChildAt(cur + 1).requestFocus();
        } else if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_UP && cur > 0) {
            return getChildAt(cur - 1).requestFocus();
        }
        return false;
    }

    @Override
    public void requestChildFocus(View child, View focused) {
        super.requestChildFocus(child, focused);
        moveLockBg();
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        moveLockBg();
    }

    private void moveLockBg() {
        View row = getFocusedChild();
        if (mLockBgView != null && row != null) {
            mLockBgView.setY(getY() + row.getY());
        }
    }
}
