/*
 * A focusable text menu item whose confirm keys report true through onSetValue, either at once or
 * after a delay that restarts on each press. The layout is inflated and the title view bound in
 * the constructor, so setTitle, onShow and updateView rely on construction having finished.
 * updateView maps the item status to focusability and text colour.
 */
package com.evrebex.tv.hotkey.menuitem;

import android.content.Context;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.evrebex.tv.hotkey.R;

/**
 * 文本型AItem；确定按钮执行函数
 */

public abstract class CTextButton extends AItem<Boolean> implements View.OnClickListener {
    private TextView titleView;
    private int triggerTime;
    /**
     * A single shared runnable lets removeCallbacks cancel the pending trigger before a new one is
     * posted.
     */
    private Runnable action = new Runnable() {
        @Override
        public void run() {
            onSetValue(true);
        }
    };

    public CTextButton(Context context) {
        super(context);

        LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.menu_item_text, this, true);

        titleView = (TextView) findViewById(R.id.textView_menuItemTextTitle);
        // Zero means confirm presses act immediately until setTriggerTime sets a positive delay.
        triggerTime = 0;
        setOnClickListener(this);
    }

    @Override
    public void onShow() {
        // The title is refreshed from getTitle on every show, overwriting any text set earlier
        // through setTitle.
        titleView.setText(getTitle());
        super.onShow();
    }

    @Override
    public void onReset() {

    }

    public void onSelectKey() {
        // Each press cancels the pending trigger and reposts it, so with triggerTime 500 three
        // presses 200 ms apart fire once, 500 ms after the last.
        if (triggerTime > 0) {
            removeCallbacks(action);
            postDelayed(action, triggerTime);
        } else {
            onSetValue(true);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean result;

        switch (keyCode) {
            case KeyEvent.KEYCODE_ENTER:
            case KeyEvent.KEYCODE_DPAD_CENTER:
            // D-pad right also confirms, and returning true consumes the key so it is not handled
            // further.
            case KeyEvent.KEYCODE_DPAD_RIGHT:
                onSelectKey();
                result = true;
                break;

            default:
                result = super.onKeyDown(keyCode, event);
                break;
        }

        return result;
    }

    @Override
    public void updateView(Boolean data) {
        // Statuses other than DISABLE and ENABLE, such as HIDE, leave focus and colour unchanged.
        if (getStatus() == ITEM_STATUS.DISABLE) {
            this.setFocusable(false);
            titleView.setTextColor(mContext.getResources().getColor(R.color.text_color_disable));
        } else if (getStatus() == ITEM_STATUS.ENABLE) {
            this.setFocusable(true);
            titleView.setTextColor(mContext.getResources().getColor(R.color.text_color_enable));
        }
    }
    /**
     * Milliseconds; zero or a negative value makes presses trigger immediately.
     */
    public void setTriggerTime(int millSecond) {
        triggerTime = millSecond;
    }
    public void setTitle(int resid, String title) {
        // Passing -1 skips the resource; when both are given the string is applied last and wins.
        if (resid != -1) {
            titleView.setText(resid);
        }
        if (title != null) {
            titleView.setText(title);
        }
    }
}
