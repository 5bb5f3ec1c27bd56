package com.evrebex.tv.hotkey.at.job;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemProperties;
import android.view.KeyCharacterMap;
import android.view.KeyEvent;

import com.evrebex.tv.hotkey.TvHost;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

/** Factory keys, taken by CvteFactoryManager ahead of HotkeyService's own keys. */
@RunWith(RobolectricTestRunner.class)
public class CvteFactoryManagerTest {
    private TvHost host;

    /** The singletons and their static state outlive a test: each test starts from new ones. */
    public static void resetFactoryManager() {
        ReflectionHelpers.setStaticField(CvteFactoryManager.class, "instance", null);
        ReflectionHelpers.setStaticField(CvteFactoryManager.class, "ktc", null);
        ReflectionHelpers.setStaticField(KTCFacManager.class, "instance", null);
        ReflectionHelpers.setStaticField(CvteFactoryManager.class, "CUSTOMER_KEYCODES", "NULLFACKEY");
        ReflectionHelpers.setStaticField(CvteFactoryManager.class, "FacEnterKeylMinength", 5);
        ReflectionHelpers.setStaticField(CvteFactoryManager.class, "FacEnterKeylMaxength", 7);
    }

    /** Sets the system properties (name, value pairs) the set boots with, then starts the app. */
    private void start(String... props) {
        resetFactoryManager();
        SystemProperties.set("ro.cvte.CvteATNewType", "1");
        for (int i = 0; i < props.length; i += 2) {
            SystemProperties.set(props[i], props[i + 1]);
        }
        host = new TvHost();
        while (startedService() != null) {
            // Drops the binding to the TV API: not a factory service.
        }
    }

    @After
    public void tearDown() {
        if (host != null) {
            host.stop();
        }
    }

    /** Presses the keys on the remote; whether the app consumed the last key-up. */
    private boolean keys(int... keyCodes) {
        boolean consumed = false;
        for (int keyCode : keyCodes) {
            consumed = host.press(keyCode)[1];
        }
        return consumed;
    }

    /** Down and up of a scan code from the device: whether each was consumed. */
    private boolean[] scan(int scanCode, String device) {
        return host.press(KeyEvent.KEYCODE_UNKNOWN, scanCode, device);
    }

    private String startedAction() {
        Intent intent = shadowOf(host.app).getNextStartedActivity();
        return intent == null ? null : intent.getAction() != null ? intent.getAction()
                : intent.getComponent().getClassName();
    }

    private Intent startedService() {
        return shadowOf(host.app).getNextStartedService();
    }

    private List<Intent> broadcasts() {
        return shadowOf(host.app).getBroadcastIntents();
    }

    private Intent lastBroadcast(String action) {
        Intent found = null;
        for (Intent intent : broadcasts()) {
            if (action.equals(intent.getAction())) {
                found = intent;
            }
        }
        return found;
    }

    @Test
    public void entrySequencesAreRecognisedOnKeyUpsThroughHotkeyService() {
        start();
        assertFalse(keys(82, 8, 8, 11));
        assertArrayEquals(new boolean[] {false, true}, host.press(14));
        // A sequence matches at the tail of whatever came before it.
        assertTrue(keys(7, 19, 82, 8, 8, 11, 16));
        assertTrue(keys(82, 21, 19, 21, 19, 4));
        assertTrue(keys(82, 164, 19, 19, 20, 19, 164));
        assertTrue(keys(164, 21, 19, 21, 19, 4));
        assertNull(startedAction());
        // The type E sequence opens its own menu.
        assertTrue(keys(82, 12, 9, 8, 8, 11, 14));
        assertEquals("cvte.factory.intent.action.DialogMenuTypeE", startedAction());
        // Keys the system injects build no sequence.
        CvteFactoryManager fac = CvteFactoryManager.getInstance(host.app);
        boolean matched = false;
        for (int keyCode : new int[] {82, 8, 8, 11, 14}) {
            KeyEvent up = new KeyEvent(0, 0, KeyEvent.ACTION_UP, keyCode, 0, 0,
                    KeyCharacterMap.VIRTUAL_KEYBOARD, 0);
            matched = fac.CVTE_EnterFactoryMenu(up);
        }
        assertFalse(matched);
    }

    @Test
    public void backClearsTheQueueUnlessItCompletesASequence() {
        start("persist.sys.EnterCusFacMenuStep", "KEYCODE_MENU:KEYCODE_BACK:KEYCODE_MENU");
        assertFalse(keys(82, KeyEvent.KEYCODE_BACK, 82));
        assertTrue(keys(82, 21, 19, 21, 19, KeyEvent.KEYCODE_BACK));
    }

    @Test
    public void customerSequenceFromPropertyGrowsTheQueueBound() {
        // Nine keys: the queue, seven keys long by default, must grow to hold them.
        start("persist.sys.EnterCusFacMenuStep", "KEYCODE_A:KEYCODE_B:KEYCODE_C:KEYCODE_D:"
                + "KEYCODE_E:KEYCODE_F:KEYCODE_G:KEYCODE_H:KEYCODE_I");
        assertFalse(keys(29, 30, 31, 32, 33, 34, 35, 36));
        assertTrue(keys(37));
        assertTrue(keys(11, 29, 30, 31, 32, 33, 34, 35, 36, 37));
        // The built-in sequences still match.
        assertTrue(keys(82, 8, 8, 11, 14));
    }

    @Test
    public void shortCustomerSequenceMatchesAtTheTail() {
        start("persist.sys.EnterCusFacMenuStep", "KEYCODE_MENU:KEYCODE_0:KEYCODE_MENU");
        assertTrue(keys(8, 9, 82, 7, 82));
        // A match empties the queue: its keys start no new match.
        assertFalse(keys(7, 82));
        assertTrue(keys(82, 7, 82));
    }

    @Test
    public void scanCodeTableStartsFactoryScreensAndBroadcastsFactoryKeys() throws Exception {
        start();
        assertArrayEquals(new boolean[] {false, true}, scan(797, TvHost.KEYBOARD));
        assertEquals("cvte.factory.intent.action.DialogMenuScan", startedAction());
        scan(812, TvHost.KEYBOARD);
        assertEquals("cvte.factory.intent.action.DialogMenuReset", startedAction());
        scan(824, TvHost.KEYBOARD);
        assertEquals("cvte.factory.intent.action.DialogMenuUpgrade", startedAction());
        scan(796, TvHost.KEYBOARD);
        assertEquals("cvte.factory.intent.action.SWinformation", startedAction());
        scan(793, TvHost.KEYBOARD);
        assertEquals("cvte.factory.intent.action.ATShow", startedAction());
        scan(795, TvHost.KEYBOARD);
        assertEquals("cvte.factory.intent.action.AgingMode", startedAction());
        // The entry-sequence code is consumed and neither starts nor broadcasts anything.
        assertTrue(scan(802, TvHost.KEYBOARD)[1]);
        assertNull(startedAction());
        assertNull(lastBroadcast("cvte.at.FactoryKey"));

        // Other codes in 768..832 go out as factory keys, from any device; the rest pass.
        for (int code : new int[] {768, 794, 832}) {
            assertTrue(scan(code, "cvt_keypad")[1]);
            assertEquals(code, lastBroadcast("cvte.at.FactoryKey").getIntExtra("CvteFacKey", 0));
        }
        assertNull(lastBroadcast("cvte.at.ResetKey"));
        int sent = broadcasts().size();
        assertFalse(scan(767, TvHost.KEYBOARD)[1]);
        assertFalse(scan(833, TvHost.KEYBOARD)[1]);
        assertEquals(sent, broadcasts().size());

        // In aging mode the aging code is a factory key too.
        SystemProperties.set("persist.sys.AgingMode", "1");
        scan(795, TvHost.KEYBOARD);
        assertNull(startedAction());
        assertEquals(795, lastBroadcast("cvte.at.FactoryKey").getIntExtra("CvteFacKey", 0));

        // The white-balance adjust opens the settings, then the adjust screen 3 s later.
        scan(815, TvHost.KEYBOARD);
        assertEquals("com.evrebex.tv.setting.TvSettingActivity", startedAction());
        assertNull(startedAction());
        Thread.sleep(3500);
        assertEquals("cvte.factory.intent.action.WBAdjust", startedAction());
    }

    @Test
    public void keypadKeysDuringTheAtTestAreCaptured() {
        start();
        assertFalse(scan(0x192, TvHost.KEYPAD)[1]);
        assertEquals("", SystemProperties.get("persist.sys.persskey"));

        host.setTopActivity("cn.cvte.tv.factory.autotest", "com.evrebex.tv.at.job.ATActivity");
        assertArrayEquals(new boolean[] {false, true}, scan(0x192, TvHost.KEYPAD));
        assertEquals("1", SystemProperties.get("persist.sys.persskey"));
        scan(0x74, TvHost.KEYPAD);
        assertEquals("6", SystemProperties.get("persist.sys.persskey"));
        scan(0xFA, TvHost.KEYPAD);
        assertEquals("0", SystemProperties.get("persist.sys.persskey"));
        // Another keypad code, or a keypad code from the remote, is not captured.
        assertFalse(scan(0x75, TvHost.KEYPAD)[1]);
        assertFalse(scan(0x74, TvHost.KEYBOARD)[1]);
        assertEquals("0", SystemProperties.get("persist.sys.persskey"));
        // The reset keys broadcast a reset during the test.
        scan(798, TvHost.KEYBOARD);
        assertTrue(lastBroadcast("cvte.at.ResetKey") != null);
        assertNull(lastBroadcast("cvte.at.FactoryKey"));
    }

    @Test
    public void newOptionKeysSetTheirModeOrBroadcast() throws Exception {
        start("ro.cvte.newoption", "1", "ro.cvte.ktc", "1");
        assertArrayEquals(new boolean[] {false, true}, scan(849, TvHost.KEYBOARD));
        assertEquals("newoption.factory.intent.action.ATShow", startedAction());
        assertEquals("1", SystemProperties.get("persist.sys.newop.cmd"));
        assertEquals("0", SystemProperties.get("persist.sys.newop.wb"));
        scan(850, TvHost.KEYBOARD);
        assertEquals("newoption.factory.intent.action.ATShow", startedAction());
        assertEquals("0", SystemProperties.get("persist.sys.newop.cmd"));
        assertEquals("1", SystemProperties.get("persist.sys.newop.wb"));
        assertNull(lastBroadcast("NewOp.at.FactoryKey"));

        // The other listed codes, and the mode keys while the NewOption test runs, are broadcast.
        scan(861, TvHost.KEYBOARD);
        host.setTopActivity("newop.factory.at", "newop.factory.at.job.NewOptionATActivity");
        assertTrue(scan(849, TvHost.KEYBOARD)[1]);
        assertNull(startedAction());
        assertEquals("1", SystemProperties.get("persist.sys.newop.wb"));
        int[] sent = new int[2];
        int n = 0;
        for (Intent intent : broadcasts()) {
            if ("NewOp.at.FactoryKey".equals(intent.getAction())) {
                KeyEvent event = intent.getParcelableExtra("NewOpFacKey", KeyEvent.class);
                sent[n++] = event.getScanCode();
            }
        }
        assertArrayEquals(new int[] {861, 849}, sent);

        // Not from the remote, or not listed: the scan-code table has it (NewOption before KTC).
        assertFalse(scan(849, TvHost.KEYPAD)[1]);
        assertTrue(scan(802, TvHost.KEYBOARD)[1]);
        assertNull(startedService());
        assertTrue(scan(797, TvHost.KEYBOARD)[1]);
        assertEquals("cvte.factory.intent.action.DialogMenuScan", startedAction());
        // A key from a device that is gone goes on as one not from the remote.
        assertTrue(host.hotkey.handleKeyEvents(new KeyEvent(0, 0, KeyEvent.ACTION_UP,
                KeyEvent.KEYCODE_UNKNOWN, 0, 0, 99, 797, 0, 0)));
    }

    @Test
    public void ktcKeysStartTheFactoryMenus() {
        start("ro.cvte.ktc", "1");
        assertArrayEquals(new boolean[] {false, true}, scan(802, TvHost.KEYBOARD));
        Intent menu = startedService();
        assertEquals("com.evrebex.fac.menu.app.TvMenuWindowManagerService",
                menu.getComponent().getClassName());
        assertEquals("com.evrebex.fac.menu.commmand.factory_menu",
                menu.getStringExtra("com.evrebex.fac.menu.commmand"));
        // From another device the scan-code table has it: consumed, nothing started.
        assertTrue(scan(802, TvHost.KEYPAD)[1]);
        assertNull(startedService());
    }

    @Test
    public void ctsModeTurnsKtcKeysOff() {
        start("ro.cvte.ktc", "1", "persist.sys.cts.enable", "true");
        assertTrue(scan(802, TvHost.KEYBOARD)[1]);
        assertNull(startedService());
    }

    @Test
    public void withoutAtNewTypeFactoryKeysPass() {
        resetFactoryManager();
        host = new TvHost();
        assertFalse(keys(82, 8, 8, 11, 14));
        assertFalse(scan(797, TvHost.KEYBOARD)[1]);
        assertNull(startedAction());
    }
}
