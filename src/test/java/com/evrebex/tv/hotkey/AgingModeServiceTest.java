/*
 * Checks which key events AgingModeService takes to turn aging mode on and off, reading the mode
 * from the persist.sys.AgingMode property ("1" on, "0" off). Each test resets the factory manager,
 * builds a new TvHost and drains the services already started, so getNextStartedService sees only
 * what key events start. agingKey returns whether the service consumed the event. The tests cover
 * which device names and key-ups switch the mode, that every key is consumed while the mode is on,
 * and the side effects: a started factory-menu service, one broadcast, and a goToSleep call on the
 * power service.
 */
package com.evrebex.tv.hotkey;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.IPowerManager;
import android.os.PowerManager;
import android.os.SystemProperties;
import android.view.KeyEvent;

import com.evrebex.tv.hotkey.at.job.CvteFactoryManagerTest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** Aging mode through AgingModeService's binder. */
@RunWith(RobolectricTestRunner.class)
public class AgingModeServiceTest {
    /**
     * The two actions agingKey takes as its first argument.
     */
    private static final int UP = KeyEvent.ACTION_UP;
    private static final int DOWN = KeyEvent.ACTION_DOWN;
    private TvHost host;

    @Before
    public void setUp() {
        // Clears factory-manager state a previous test may have left, before the new host is
        // built.
        CvteFactoryManagerTest.resetFactoryManager();
        host = new TvHost();
        // Empties the started-service queue left by the host's start-up, so later null checks see
        // only services started by key events.
        while (shadowOf(host.app).getNextStartedService() != null) {
            // The binding to the TV API is not the factory menu.
        }
    }

    @After
    public void tearDown() {
        host.stop();
    }

    private static String agingMode() {
        // "0" when the property was never set, so an untouched host reads as off.
        return SystemProperties.get("persist.sys.AgingMode", "0");
    }

    @Test
    public void remoteAgingKeyTurnsAgingOnAndRemoteKeysLeaveIt() {
        // Only the remote's aging key-up turns it on.
        assertFalse(host.agingKey(DOWN, 0, 795, TvHost.KEYBOARD));
        assertFalse(host.agingKey(UP, 0, 795, TvHost.KEYPAD));
        assertFalse(host.agingKey(UP, KeyEvent.KEYCODE_BACK, 0, TvHost.KEYBOARD));
        assertEquals("0", agingMode());
        // None of the three refused events started the factory-menu service.
        assertNull(shadowOf(host.app).getNextStartedService());
        // The switching key-up is not consumed even though it turns the mode on.
        assertFalse(host.agingKey(UP, 0, 795, TvHost.KEYBOARD));
        assertEquals("1", agingMode());
        // Turning the mode on starts the factory-menu service with the aging-mode command extra.
        Intent menu = shadowOf(host.app).getNextStartedService();
        assertEquals("com.evrebex.fac.menu.app.TvMenuWindowManagerService",
                menu.getComponent().getClassName());
        assertEquals("com.evrebex.fac.menu.commmand.aging_mode",
                menu.getStringExtra("com.evrebex.fac.menu.commmand"));

        // Every key is consumed; power from the remote asks for the aging screen.
        assertTrue(host.agingKey(DOWN, KeyEvent.KEYCODE_POWER, 0, TvHost.KEYBOARD));
        assertTrue(host.agingKey(UP, KeyEvent.KEYCODE_POWER, 0, TvHost.KEYBOARD));
        // The power press and all the keys after it produce exactly one broadcast, checked by the
        // size assertion below.
        assertEquals("com.android.selnelor.StartAgingMode",
                shadowOf(host.app).getBroadcastIntents().get(0).getAction());
        assertTrue(host.agingKey(UP, KeyEvent.KEYCODE_BACK, 0, TvHost.KEYBOARD));
        assertTrue(host.agingKey(UP, KeyEvent.KEYCODE_TV_INPUT, 0, TvHost.KEYPAD));
        assertTrue(host.agingKey(UP, 0, 795, "cvt_keypad"));
        // A key-down with the switching values is consumed and does not toggle the mode; only the
        // matching key-up turns it off.
        assertTrue(host.agingKey(DOWN, 0, 795, TvHost.KEYBOARD));
        assertEquals(1, shadowOf(host.app).getBroadcastIntents().size());
        assertEquals("1", agingMode());

        // The same key-up that turned the mode on now turns it off.
        assertTrue(host.agingKey(UP, 0, 795, TvHost.KEYBOARD));
        assertEquals("0", agingMode());
    }

    @Test
    public void exitCodeFromAnyDeviceAndBackOnKtcLeaveAging() {
        // The mode is set through the property directly, so the factory menu is never started
        // here.
        SystemProperties.set("persist.sys.AgingMode", "1");
        // The exit code works from any device.
        assertTrue(host.agingKey(UP, 0, 830, "cvt_keypad"));
        assertEquals("0", agingMode());
        // Back leaves it only on a KTC set.
        SystemProperties.set("persist.sys.AgingMode", "1");
        // Without this property, the first test shows Back consumed while the mode stays on.
        SystemProperties.set("ro.cvte.ktc", "1");
        assertTrue(host.agingKey(UP, KeyEvent.KEYCODE_BACK, 0, TvHost.KEYBOARD));
        assertEquals("0", agingMode());
    }

    @Test
    public void keypadPowerLeavesAgingAndPutsTheSetToSleep() {
        SystemProperties.set("persist.sys.AgingMode", "1");
        // The power manager's service records what it is asked.
        List<String> asked = new ArrayList<>();
        // Swaps PowerManager's binder service for a proxy that records each called method name and
        // returns null, so a sleep request can be seen without a real power service.
        PowerManager power = (PowerManager) host.app.getSystemService(Context.POWER_SERVICE);
        ReflectionHelpers.setField(power, "mService", Proxy.newProxyInstance(
                IPowerManager.class.getClassLoader(), new Class<?>[] {IPowerManager.class},
                (proxy, method, args) -> {
                    asked.add(method.getName());
                    return null;
                }));
        // A keypad key other than power is consumed, but it neither clears the mode nor reaches
        // the power service.
        assertTrue(host.agingKey(UP, KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE, 0, TvHost.KEYPAD));
        // The keypad power key-down changes nothing; both the mode change and the sleep request
        // wait for its key-up.
        assertTrue(host.agingKey(DOWN, KeyEvent.KEYCODE_POWER, 0, TvHost.KEYPAD));
        assertEquals("1", agingMode());
        assertTrue(asked.isEmpty());
        assertTrue(host.agingKey(UP, KeyEvent.KEYCODE_POWER, 0, TvHost.KEYPAD));
        assertEquals("0", agingMode());
        // Exactly one call, goToSleep, reaches the power service.
        assertEquals(Collections.singletonList("goToSleep"), asked);
    }
}
