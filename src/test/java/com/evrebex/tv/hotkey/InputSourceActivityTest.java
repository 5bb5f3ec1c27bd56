/*
 * Tests the input-source picker as HotkeyService opens it. open builds a fresh TvHost from state
 * lines and can put the TV activity on top. It then presses the source key, checks that the
 * started intent names InputSourceActivity, and builds the activity from that intent. Keys go
 * through the activity's dispatchKeyEvent followed by a looper pass. The focused row's tag gives
 * the focused source id, and tvSource reads the current source from host.tv's string form. The
 * tests cover hidden and locked sources, the hotel-lock password dialog, keypad focus stepping,
 * the remote key closing the picker, and the timeout switch.
 */
package com.evrebex.tv.hotkey;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.evrebex.tv.hotkey.widget.ListMenuScrollView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class InputSourceActivityTest {
    private TvHost host;

    @After
    public void tearDown() {
        // Clears the application's static picker reference, so a finished activity does not carry
        // into the next test.
        TvApplication.setInputSourceActivity(null);
        host.stop();
    }

    /** The source key through HotkeyService; the picker it starts, built from that intent. */
    private InputSourceActivity open(String... state) {
        return open(false, state);
    }

    private InputSourceActivity open(boolean inTv, String... state) {
        // open may be called several times in one test; each call first tears down the previous
        // host.
        if (host != null) {
            tearDown();
        }
        host = new TvHost(state);
        if (inTv) {
            host.setTopActivity("com.evrebex.tv.setting", "com.evrebex.tv.setting.TvActivity");
        }
        host.press(KeyEvent.KEYCODE_TV_INPUT);
        Intent intent = shadowOf(host.app).getNextStartedActivity();
        assertEquals(InputSourceActivity.class.getName(), intent.getComponent().getClassName());
        // setup takes the activity through create, start and resume with the intent HotkeyService
        // sent.
        return Robolectric.buildActivity(InputSourceActivity.class, intent).setup().get();
    }

    private static void key(Activity activity, int keyCode) {
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, keyCode));
        // The looper pass runs posted work, such as a switch or a finish, before assertions.
        TvHost.idle();
    }

    private static ListMenuScrollView list(Activity activity) {
        return activity.findViewById(R.id.list);
    }

    private static Object focusedSource(Activity activity) {
        // Rows are tagged with their source id, which the tests compare to ints.
        return list(activity).getFocusedChild().getTag();
    }

    private String tvSource() {
        // Expects a string starting with TV{source=<n>,. Anything else comes back unchanged and
        // fails the comparison.
        return host.tv.toString().replaceAll("^TV\\{source=(\\d+),.*", "$1");
    }

    @Test
    public void sourceKeyOpensPickerAndConfirmSwitchesFromLauncher() {
        InputSourceActivity activity = open("source=5",
                "sources=1:ATV:ATV,2:HDMI:Hidden:HIDE,3:PC:VGA,5:HDMI:HDMI1,6:HDMI:HDMI2");
        ListMenuScrollView list = list(activity);
        // Source 2 is marked HIDE and left out, so five sources give four rows. Focus starts on
        // the current source, 5.
        assertEquals(4, list.getChildCount());
        assertEquals(5, focusedSource(activity));
        // Row 1 is source 3, shown with the VGA icon.
        ImageView icon = list.getChildAt(1).findViewById(R.id.image_source_icon);
        assertEquals(R.drawable.source_vga, shadowOf(icon.getDrawable()).getCreatedFromResId());

        key(activity, KeyEvent.KEYCODE_DPAD_DOWN);
        assertEquals(6, focusedSource(activity));
        // Enter switches to the focused source and finishes. Opened from outside TV, it then
        // starts TV home with isLauncherGoToTv.
        key(activity, KeyEvent.KEYCODE_ENTER);
        assertEquals("6", tvSource());
        assertTrue(activity.isFinishing());
        Intent home = shadowOf(activity).getNextStartedActivity();
        assertTrue(home.hasCategory("android.intent.category.TV_HOME"));
        assertTrue(home.getBooleanExtra("isLauncherGoToTv", false));
    }

    @Test
    public void noCurrentSourceStillListsEverySource() {
        // 9 is none of the TV's sources, so it reports no current one.
        host = new TvHost("source=9");
        // Built with no intent, directly on the host.
        InputSourceActivity activity = Robolectric.buildActivity(InputSourceActivity.class).setup().get();
        // The default sources give seven rows. Down and Enter then switch to source 2.
        assertEquals(7, list(activity).getChildCount());
        key(activity, KeyEvent.KEYCODE_DPAD_DOWN);
        key(activity, KeyEvent.KEYCODE_ENTER);
        assertEquals("2", tvSource());
    }

    @Test
    public void keypadSourceKeyWrapsToNextAndPickerSwitchesOnTimeout() {
        InputSourceActivity activity = open(true, "source=7");
        assertEquals(7, focusedSource(activity));
        // The keypad source key moves focus one row, wrapping from source 7 to 1, and leaves the
        // picker open.
        host.press(KeyEvent.KEYCODE_TV_INPUT, 0, "cvt_keypad");
        assertEquals(1, focusedSource(activity));
        host.press(KeyEvent.KEYCODE_TV_INPUT, 0, "cvt_keypad");
        assertEquals(2, focusedSource(activity));
        assertFalse(activity.isFinishing());

        // 14.9 s after these presses the picker is still open. At 15 s it switches to the focused
        // source 2 and finishes.
        TvHost.pass(14900);
        assertFalse(activity.isFinishing());
        TvHost.pass(100);
        assertTrue(activity.isFinishing());
        assertEquals("2", tvSource());
        // Opened in TV: no TV home.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void remoteSourceKeyClosesOpenPicker() {
        InputSourceActivity activity = open();
        // A remote source key while the picker is open finishes it without switching (source 1
        // stays) and starts no new picker.
        host.press(KeyEvent.KEYCODE_TV_INPUT);
        assertTrue(activity.isFinishing());
        assertEquals("1", tvSource());
        assertNull(shadowOf(host.app).getNextStartedActivity());
    }

    @Test
    public void lockedSourceUnderHotelLockAsksPassword() {
        // The hidden source ahead keeps list positions and source positions apart.
        InputSourceActivity activity = open("hotel.lock=true", "lock.password=1357", "source=3",
                "sources=1:ATV:ATV:HIDE,2:HDMI:HDMI1:LOCKED,3:HDMI:HDMI2");
        // Up from source 3 focuses the locked source 2, and Enter brings up a password dialog
        // instead of switching.
        key(activity, KeyEvent.KEYCODE_DPAD_UP);
        assertEquals(2, focusedSource(activity));
        key(activity, KeyEvent.KEYCODE_ENTER);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The password field is the first child of the dialog's custom panel.
        EditText password = (EditText) ((ViewGroup) dialog.findViewById(R.id.customPanel)).getChildAt(0);
        TextView message = dialog.findViewById(R.id.message);

        // A wrong password shows the error message and keeps the dialog open.
        password.setText("0000");
        dialog.findViewById(R.id.button1).performClick();
        assertEquals(View.VISIBLE, message.getVisibility());
        assertEquals(activity.getString(R.string.setting_wrong_password_msg), message.getText().toString());
        assertTrue(dialog.isShowing());
        // The timer stays off while the dialog asks.
        TvHost.pass(20000);
        assertFalse(activity.isFinishing());
        assertEquals("3", tvSource());

        // The right password closes the dialog, switches to source 2 and finishes the picker.
        password.setText("1357");
        dialog.findViewById(R.id.button1).performClick();
        TvHost.idle();
        assertFalse(dialog.isShowing());
        assertTrue(activity.isFinishing());
        assertEquals("2", tvSource());
    }

    @Test
    public void passwordOnlyForLockedSourceUnderHotelLock() {
        // Hotel lock off: a locked source switches at once.
        InputSourceActivity activity = open("source=2", "sources=1:ATV:ATV:LOCKED,2:HDMI:HDMI1");
        // Up from source 2 reaches the locked source 1, which switches with no dialog.
        key(activity, KeyEvent.KEYCODE_DPAD_UP);
        key(activity, KeyEvent.KEYCODE_ENTER);
        assertTrue(activity.isFinishing());
        assertEquals("1", tvSource());

        // Hotel lock on: an unlocked source switches at once.
        activity = open("hotel.lock=true", "sources=1:ATV:ATV:LOCKED,2:HDMI:HDMI1");
        // From source 1, down reaches the unlocked source 2.
        key(activity, KeyEvent.KEYCODE_DPAD_DOWN);
        key(activity, KeyEvent.KEYCODE_ENTER);
        assertTrue(activity.isFinishing());
        assertEquals("2", tvSource());

        // A locked one focused at the timeout closes the picker unswitched.
        activity = open("hotel.lock=true", "source=2", "sources=1:ATV:ATV:LOCKED,2:HDMI:HDMI1");
        // Focus is left on the locked source 1 when the timeout fires: the picker finishes and
        // source 2 stays.
        key(activity, KeyEvent.KEYCODE_DPAD_UP);
        TvHost.pass(15000);
        assertTrue(activity.isFinishing());
        assertEquals("2", tvSource());
    }
}
