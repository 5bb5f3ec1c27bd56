/*
 * Calls each hidden-API helper on real framework objects under Robolectric and prints what it
 * returns: a user handle for id 10, the application's user id, Handler.hasCallbacks before and
 * after removing a task, and popup layout-in-screen state read back after the helper sets it.
 */
package com.renvivex.hiddenapi;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.widget.PopupWindow;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The hidden-API helper on real framework objects, with Robolectric as the host:
 * {@code mvn test -Dtest=HiddenApiExample -Dsurefire.failIfNoSpecifiedTests=false}.
 */
@RunWith(RobolectricTestRunner.class)
public class HiddenApiExample {

    @Test
    public void run() {
        Application context = RuntimeEnvironment.getApplication();
        System.out.println("UserHandleInsider.newInstance(10) -> " + UserHandleInsider.newInstance(10));
        System.out.println("ContextInsider.getUserId(application) -> " + ContextInsider.getUserId(context));
        Handler handler = new Handler(Looper.getMainLooper());
        // An empty task posted 1000 ms ahead, so it is still queued when hasCallbacks is asked;
        // after removeCallbacks, the same question shows the removal.
        Runnable task = () -> { };
        handler.postDelayed(task, 1000);
        System.out.println("HandlerInsider.hasCallbacks(posted task) -> " + HandlerInsider.hasCallbacks(handler, task));
        handler.removeCallbacks(task);
        System.out.println("HandlerInsider.hasCallbacks(removed task) -> " + HandlerInsider.hasCallbacks(handler, task));
        PopupWindow popup = new PopupWindow(context);
        PopupWindowInsider.setLayoutInScreenEnabled(popup, true);
        System.out.println("PopupWindowInsider.setLayoutInScreenEnabled(popup, true) -> isLayoutInScreenEnabled "
                + popup.isLayoutInScreenEnabled());
    }
}
