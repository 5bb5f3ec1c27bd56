/*
 * Tests the 3D settings screen. open presses the 3D key through TvHost so HotkeyService starts the
 * screen, then builds the activity from that intent. openWithout nulls one interface field on the
 * TV service and builds the screen directly. Tests focus a row and send key presses, then check
 * three things: which of the four rows are visible, the spinner texts and the state string from
 * the TV service's toString. A test that opens several screens stops each host before creating the
 * next.
 */
package com.evrebex.tv.hotkey;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class _3DSettingActivityTest {
    /**
     * The order fixes the digit positions in rows(). For example, "0011" means only the 2D-to-3D
     * and depth rows are visible.
     */
    private static final int[] ROWS = {R.id.view3DLR, R.id.vie3D3DTo2D, R.id.view3D2DTo3D, R.id.view3D2Dto3DDepth};

    private TvHost host;

    @After
    public void tearDown() {
        host.stop();
    }

    /** The 3D key through HotkeyService; the screen it starts, built from that intent. */
    private Activity open(String... state) {
        host = new TvHost(state);
        host.press(KeyEvent.KEYCODE_3D_MODE);
        Intent intent = shadowOf(host.app).getNextStartedActivity();
        // The started intent must name this screen's class, proving the 3D key was routed here.
        assertEquals(_3DSettingActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(_3DSettingActivity.class, intent).setup().get();
    }

    /** The screen over a TV that hands out no interface in the named field of its stand-in. */
    private Activity openWithout(String api, String... state) {
        host = new TvHost(state);
        // With the named interface field null, the TV service cannot hand that interface to the
        // screen.
        ReflectionHelpers.setField(host.tv, api, null);
        return Robolectric.buildActivity(_3DSettingActivity.class).setup().get();
    }

    /** Focuses the row and hands it a key press. */
    private static void key(Activity activity, int row, int keyCode) {
        // The focused row handles the keys, so focus must be set before dispatching.
        activity.findViewById(row).requestFocus();
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, keyCode));
    }

    /** The shown rows as 1/0 in ROWS order: L/R, 3D-to-2D, 2D-to-3D, depth. */
    private static String rows(Activity activity) {
        StringBuilder shown = new StringBuilder();
        for (int row : ROWS) {
            shown.append(activity.findViewById(row).getVisibility() == View.VISIBLE ? 1 : 0);
        }
        return shown.toString();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private void assertTv(String state) {
        // Matching is by substring on the TV's toString, which also serves as the failure message.
        // Some expected strings end with a space so that, for example, "depth=1 " cannot match
        // "depth=10".
        assertTrue(host.tv.toString(), host.tv.toString().contains(state));
    }

    @Test
    public void threeDKeyOpensScreenAndKeysReachTv() {
        // OFF and SIDEBYSIDE are offered and depth goes up to 5. With mode OFF only the 2D-to-3D
        // row shows ("0010").
        Activity activity = open("3d.options=OFF,SIDEBYSIDE", "3d.depth.max=5");
        assertEquals(activity.getString(R.string.INPUT_3D_MODE_OFF), text(activity, R.id.SpinnerScreen3DGeneral));
        assertEquals("0010", rows(activity));

        // Centre on 2D-to-3D turns the conversion on and reveals the depth row. Right on depth
        // shows 2 while the TV reports depth=1, so the screen shows the TV's value plus one.
        key(activity, R.id.view3D2DTo3D, KeyEvent.KEYCODE_DPAD_CENTER);
        assertEquals("0011", rows(activity));
        key(activity, R.id.view3D2Dto3DDepth, KeyEvent.KEYCODE_DPAD_RIGHT);
        assertEquals("2", text(activity, R.id.Spinner2DTo3DDepth));
        assertTv("2d3d=true depth=1 ");

        // Left from OFF wraps to SIDEBYSIDE. In a 3D mode the L/R and 3D-to-2D rows show and the
        // 2D rows hide ("1100").
        key(activity, R.id.view3DMode, KeyEvent.KEYCODE_DPAD_LEFT);
        assertEquals(activity.getString(R.string.INPUT_3D_MODE_SIDEBYSIDE), text(activity, R.id.SpinnerScreen3DGeneral));
        assertEquals("1100", rows(activity));
        // Enter on L/R and Left on 3D-to-2D each toggle their setting, so both become true on the
        // TV.
        key(activity, R.id.view3DLR, KeyEvent.KEYCODE_ENTER);
        key(activity, R.id.vie3D3DTo2D, KeyEvent.KEYCODE_DPAD_LEFT);
        assertTv("3d=INPUT_3D_MODE_SIDEBYSIDE lr=true ");
        assertTv("3d2d=true");

        // Only the first down of a held key toggles.
        activity.dispatchKeyEvent(new KeyEvent(0, 0, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_LEFT, 1));
        assertTv("3d2d=true");
    }

    @Test
    public void modeAndDepthWrapAround() {
        Activity activity = open("3d.options=OFF,AUTO,TOPBOTTOM", "3d.mode=AUTO", "3d.depth.max=4");
        // Each step is written to the TV at once, as the assert after every key shows.
        key(activity, R.id.view3DMode, KeyEvent.KEYCODE_DPAD_LEFT);
        assertTv("3d=INPUT_3D_MODE_TOPBOTTOM ");
        key(activity, R.id.view3DMode, KeyEvent.KEYCODE_DPAD_LEFT);
        assertTv("3d=INPUT_3D_MODE_OFF ");
        key(activity, R.id.view3DMode, KeyEvent.KEYCODE_DPAD_RIGHT);
        assertTv("3d=INPUT_3D_MODE_TOPBOTTOM ");
        key(activity, R.id.view3DMode, KeyEvent.KEYCODE_DPAD_RIGHT);
        key(activity, R.id.view3DMode, KeyEvent.KEYCODE_DPAD_RIGHT);
        assertTv("3d=INPUT_3D_MODE_OFF ");

        // With a maximum of 4, depth runs 1..4 on screen and 0..3 on the TV. Left from 1 wraps to
        // 4 (depth=3), and right from 4 wraps to 1 (depth=0).
        key(activity, R.id.view3D2DTo3D, KeyEvent.KEYCODE_ENTER);
        key(activity, R.id.view3D2Dto3DDepth, KeyEvent.KEYCODE_DPAD_LEFT);
        assertEquals("4", text(activity, R.id.Spinner2DTo3DDepth));
        assertTv("depth=3 ");
        key(activity, R.id.view3D2Dto3DDepth, KeyEvent.KEYCODE_DPAD_RIGHT);
        assertEquals("1", text(activity, R.id.Spinner2DTo3DDepth));
        assertTv("depth=0 ");
    }

    @Test
    public void rowsFollowTheTvState() {
        Activity activity = open();
        View depth = activity.findViewById(R.id.view3D2Dto3DDepth);
        // Depth is not focusable while 2D-to-3D is off. Turning the conversion on makes it
        // reachable.
        assertFalse(depth.isFocusable());
        key(activity, R.id.view3D2DTo3D, KeyEvent.KEYCODE_ENTER);
        assertTrue(depth.isFocusable());
        // A new screen reads 2D-to-3D on from the TV: depth shows at once.
        activity = Robolectric.buildActivity(_3DSettingActivity.class).setup().get();
        assertEquals("0011", rows(activity));
        host.stop();

        // No modes offered: none of the four rows.
        activity = open("3d.options=");
        assertEquals("0000", rows(activity));
        host.stop();

        // No row for a conversion the TV does not offer.
        activity = openWithout("m2DTo3DApi");
        assertEquals("0000", rows(activity));
        host.stop();
        // With mode SIDEBYSIDE but no 3D-to-2D interface, only the L/R row shows ("1000").
        activity = openWithout("m3DTo2DApi", "3d.mode=SIDEBYSIDE");
        assertEquals("1000", rows(activity));
    }

    @Test
    public void backLeavesWithoutModeList() {
        // Without the general 3D interface the screen still opens, and Back finishes it.
        Activity activity = openWithout("m3DGeneralApi");
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertTrue(activity.isFinishing());
    }
}
