package com.evrebex.tv.hotkey;

import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.hardware.input.InputManager;
import android.os.Looper;
import android.os.RemoteException;
import android.os.SystemClock;
import android.view.InputDevice;
import android.view.KeyEvent;

import com.evrebex.tv.api.TvApiSDKManager;
import com.evrebex.tv.api.stub.TvApiService;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowInputDevice;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * What Android does for the app on a TV, under Robolectric: binds the SDK to the TV API stand-in,
 * starts the services, names the input devices and the top task, and hands each key to the
 * service's binder before the system queues it. Used by the start and the tests.
 */
public class TvHost {
    public static final String KEYBOARD = "Hi keyboard";
    public static final String KEYPAD = "Hi Keypad";

    public final Application app = RuntimeEnvironment.getApplication();
    public final TvApiService tv;
    public final IHotkeyService hotkey;
    public final IAgingModeService aging;
    private final ServiceController<TvApiService> tvController;
    private final Map<String, Integer> devices = new HashMap<>();

    /** Starts the TV API stand-in with its state items ("key=value"), then the app's services. */
    public TvHost(String... state) {
        tvController = Robolectric.buildService(TvApiService.class).create();
        tv = tvController.get();
        for (String item : state) {
            int eq = item.indexOf('=');
            tv.set(item.substring(0, eq), item.substring(eq + 1));
        }
        Intent intent = new Intent(TvApiSDKManager.ACTION_TV_API_SERVICE)
                .setPackage(TvApiSDKManager.TV_API_SERVICE_PACKAGE);
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent,
                new ComponentName(app, TvApiService.class), tv.onBind(intent));
        // TvApplication.onCreate bound before the stand-in was there: bind again now that it is.
        TvApiSDKManager.destroy();
        TvApiSDKManager.init(app);
        idle();
        hotkey = IHotkeyService.Stub.asInterface(
                Robolectric.buildService(HotkeyService.class).create().get().onBind(new Intent()));
        aging = IAgingModeService.Stub.asInterface(
                Robolectric.buildService(AgingModeService.class).create().get().onBind(new Intent()));
        idle();
    }

    public void stop() {
        TvApiSDKManager.destroy();
        tvController.destroy();
    }

    /** Runs what the main looper has due now. */
    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets time pass on the main looper. */
    public static void pass(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(millis));
    }

    /** The activity that getRunningTasks(1) reports on top. */
    public void setTopActivity(String packageName, String className) {
        setTasks(Collections.singletonList(new ComponentName(packageName, className)));
    }

    /** The activities that getRunningTasks reports, the top one first. */
    public void setTasks(List<ComponentName> topFirst) {
        List<ActivityManager.RunningTaskInfo> list = new ArrayList<>();
        for (ComponentName cn : topFirst) {
            ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
            task.topActivity = task.baseActivity = cn;
            list.add(task);
        }
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setTasks(list);
    }

    /** A key event from the named input device, registered with the input manager on first use. */
    public KeyEvent event(int action, int keyCode, int scanCode, int repeat, String device) {
        Integer id = devices.get(device);
        if (id == null) {
            id = devices.size() + 1;
            InputDevice inputDevice = ShadowInputDevice.makeInputDeviceNamed(device);
            ReflectionHelpers.setField(inputDevice, "mId", id);
            shadowOf((InputManager) app.getSystemService(Context.INPUT_SERVICE))
                    .addInputDevice(inputDevice);
            devices.put(device, id);
        }
        long now = SystemClock.uptimeMillis();
        return new KeyEvent(now, now, action, keyCode, repeat, 0, id, scanCode, 0,
                InputDevice.SOURCE_KEYBOARD);
    }

    /** Hands one key action to HotkeyService as the system would; true when the app consumed it. */
    public boolean key(int action, int keyCode, int scanCode, int repeat, String device) {
        try {
            boolean consumed = hotkey.handleKeyEvents(event(action, keyCode, scanCode, repeat, device));
            idle();
            return consumed;
        } catch (RemoteException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Down then up from the remote; the results of both. */
    public boolean[] press(int keyCode) {
        return press(keyCode, 0, KEYBOARD);
    }

    public boolean[] press(int keyCode, int scanCode, String device) {
        return new boolean[] {key(KeyEvent.ACTION_DOWN, keyCode, scanCode, 0, device),
                key(KeyEvent.ACTION_UP, keyCode, scanCode, 0, device)};
    }

    /** Hands one key action to AgingModeService as the system would. */
    public boolean agingKey(int action, int keyCode, int scanCode, String device) {
        try {
            boolean consumed = aging.handleKeyEventsBeforeQueueing(
                    event(action, keyCode, scanCode, 0, device));
            idle();
            return consumed;
        } catch (RemoteException e) {
            throw new IllegalStateException(e);
        }
    }
}
