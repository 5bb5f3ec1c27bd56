/*
 * Runs HotkeyService's key handling end to end. Each test starts a TvHost from key=value state
 * lines and wraps the binder from host.tv.onBind in an ITvApiManager, so assertions read back what
 * the keys changed. It then presses key codes and checks the returned flag pairs, the TV state,
 * started activities, broadcasts, dialogs and the key codes the app injects. Configuration files
 * are written to a temporary folder, which is passed as a config.dir state line. setUp clears the
 * app's process-wide singletons and the injected-key queue, so each test behaves like a fresh
 * launch. Time-based rules are checked by advancing the clock with TvHost.pass.
 */
package com.evrebex.tv.hotkey;

import static com.evrebex.tv.api.aidl.EnumModeOptionId.OPTION_COLORTEMP_MODE_WARM;
import static com.evrebex.tv.api.aidl.EnumModeOptionId.OPTION_PICTURE_MODE_DYNAMIC;
import static com.evrebex.tv.api.aidl.EnumModeOptionId.OPTION_SOUND_MODE_MUSIC;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.Instrumentation;
import android.content.Intent;
import android.os.RemoteException;
import android.os.SystemProperties;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evrebex.tv.api.TvApiSDKManager;
import com.evrebex.tv.api.aidl.ITVApiSystemSleepTimeAidl;
import com.evrebex.tv.api.aidl.ITvApiManager;
import com.evrebex.tv.hotkey.handler.HotkeyHandler;
import com.evrebex.tv.hotkey.util.KeyMapReader;
import com.evrebex.tv.hotkey.util.MenuConfigManager;
import com.evrebex.tv.hotkey.widget.ShortcutView;
import com.evrebex.tv.hotkey.widget.VolumeView;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowInstrumentation;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/** HotkeyService's keys as the host hands them (the amplifier keys are in AmplifierKeysTest). */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = HotkeyServiceTest.Injector.class)
public class HotkeyServiceTest {
    /** Records the keys the app injects instead of handing them to the system. */
    @Implements(Instrumentation.class)
    public static class Injector extends ShadowInstrumentation {
        /**
         * A blocking queue, so injected() can wait up to two seconds for a key.
         */
        static final BlockingQueue<Integer> KEYS = new LinkedBlockingQueue<>();

        @Implementation
        protected void sendKeyDownUpSync(int keyCode) {
            KEYS.add(keyCode);
        }
    }

    private static final boolean[] CONSUMED = {true, true};
    private static final boolean[] PASSED = {false, false};
    /**
     * With a TvActivity of this package on top, the source tests treat the app as being inside TV.
     */
    private static final String TV_PACKAGE = "com.evrebex.tv.setting";

    @Rule
    public TemporaryFolder config = new TemporaryFolder();
    private TvHost host;
    private ITvApiManager tv;

    @Before
    public void setUp() {
        // The app keeps these for the process; each test is a fresh start of it.
        ReflectionHelpers.setStaticField(MenuConfigManager.class, "instance", null);
        ReflectionHelpers.setStaticField(KeyMapReader.class, "instance", null);
        // Restores the static source-switch flag, which a previous test may have left false.
        HotkeyService.isChangeFinished = true;
        Injector.KEYS.clear();
    }

    @After
    public void tearDown() {
        host.stop();
    }

    /**
     * Assertions query the host's state through the same ITvApiManager interface the app uses.
     */
    private void start(String... state) {
        host = new TvHost(state);
        tv = ITvApiManager.Stub.asInterface(host.tv.onBind(new Intent()));
    }

    /**
     * Several files can share the folder; the returned config.dir line needs passing only once, as
     * a1 does with its second call.
     */
    private String configDir(String name, String text) throws Exception {
        Files.write(new File(config.getRoot(), name).toPath(), text.getBytes("UTF-8"));
        return "config.dir=" + config.getRoot();
    }

    /**
     * Returns 0 when nothing is injected within two seconds, so a missing key fails the
     * assertEquals instead of throwing while unboxing.
     */
    private static int injected() throws InterruptedException {
        Integer key = Injector.KEYS.poll(2, TimeUnit.SECONDS);
        return key == null ? 0 : key;
    }

    private int source() throws RemoteException {
        return tv.getTVApiSystemInputSource().eventSystemInputSourceGetInputSource().id;
    }

    private int volume() throws RemoteException {
        return tv.getTVApiSoundSpeakerOut().eventSoundSpeakerOutGetVolume();
    }

    private Intent nextActivity() {
        return shadowOf(host.app).getNextStartedActivity();
    }

    private List<String> broadcasts() {
        List<String> actions = new ArrayList<>();
        for (Intent intent : shadowOf(host.app).getBroadcastIntents()) {
            actions.add(intent.getAction());
        }
        // Clearing after reading means each call returns only the broadcasts sent since the
        // previous call.
        shadowOf(host.app).clearBroadcastIntents();
        return actions;
    }

    private static Dialog shownDialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Only a showing dialog counts; a dismissed latest dialog reads as null.
        return dialog != null && dialog.isShowing() ? dialog : null;
    }

    private static String shortcutText() {
        // Assumes a shortcut dialog is showing; with none, shownDialog returns null and this
        // throws.
        return ((TextView) shownDialog().findViewById(R.id.shortTip_textview)).getText().toString();
    }

    /** The number the volume overlay shows. */
    private static int shownVolume() {
        VolumeView view = (VolumeView) ((ViewGroup) shownDialog().findViewById(R.id.slider_group)).getChildAt(0);
        // Reads the private mVolume field of the first child of the slider group rather than any
        // drawn text.
        return ReflectionHelpers.getField(view, "mVolume");
    }

    @Test
    public void a1StartConnectsAndLoadsConfig() throws Exception {
        configDir("hotkey.properties", "media_package_name=test.media\n");
        // This line has all in its first three columns, so it applies to every press of 183.
        start(configDir("key_map_config.ini", "all all all 183 KEYCODE_GUIDE\n"));
        // Start-up has set sys.TvSettingActivity to root through the TV API.
        assertEquals("root", tv.getTVApiSystemProperties().get("sys.TvSettingActivity", null));
        assertEquals("test.media", MenuConfigManager.getInstance().getProperty("media_package_name", null));
        assertArrayEquals(CONSUMED, host.press(183));
        assertEquals(KeyEvent.KEYCODE_GUIDE, injected());
    }

    @Test
    public void a2KeyMapInjectsRemappedKeysAndPassesSelfMappedOnes() throws Exception {
        // Under Robolectric keyCodeToString gives the number, so the source key column is numeric.
        start(configDir("key_map_config.ini", "keypad all all 183 KEYCODE_PROG_RED\n"
                + "ir com.x.Player root 183 KEYCODE_INFO\n"
                + "ir all short_cut 183 KEYCODE_BACK\n"
                + "all all all 183 KEYCODE_GUIDE\n"));
        // With com.x.Player on top, the line naming it wins over the catch-all line.
        host.setTopActivity("com.x", "com.x.Player");
        assertArrayEquals(CONSUMED, host.press(183));
        assertEquals(KeyEvent.KEYCODE_INFO, injected());
        host.setTopActivity("com.x", "com.x.Other");
        assertArrayEquals(CONSUMED, host.press(183));
        assertEquals(KeyEvent.KEYCODE_GUIDE, injected());
        // For the keypad, 183 maps to KEYCODE_PROG_RED, which is 183 itself, so the press passes
        // through and nothing is injected.
        assertArrayEquals(PASSED, host.press(183, 0, TvHost.KEYPAD));
        // 1029 shows a shortcut tip (see a4); after that the short_cut line applies to 183.
        host.press(1029);
        assertArrayEquals(CONSUMED, host.press(183));
        assertEquals(KeyEvent.KEYCODE_BACK, injected());
        // No other key was injected, including by the self-mapped keypad press.
        assertNull(Injector.KEYS.poll(100, TimeUnit.MILLISECONDS));
    }

    @Test
    public void a3SourceKeysSwitchOneAtATime() throws Exception {
        start("source=1");
        host.setTopActivity(TV_PACKAGE, TV_PACKAGE + ".TvActivity");
        // Inside TV with source 1 current, 1050 switches to source 5 and sends the two broadcasts.
        assertArrayEquals(CONSUMED, host.press(1050));
        assertEquals(5, source());
        assertTrue(broadcasts().containsAll(List.of("com.evrebex.intent.action.CLOSE_FRAGMENT",
                "android.intent.action.CVT_IN_TV")));
        host.press(1050);
        assertEquals("refused until 500 ms after select-source complete", 5, source());
        // Advances the clock past the refusal window before the next switch.
        TvHost.pass(500);
        host.press(1050);
        assertEquals(6, source());
        TvHost.pass(500);
        // 1014 goes straight to source 3 and, from inside TV, starts no activity.
        host.press(1014);
        assertEquals(3, source());
        assertNull(nextActivity());
        TvHost.pass(500);
    }

    @Test
    public void nextSourceWrapsAroundAndOutsideTvAMatchingSourceIsKept() throws Exception {
        start("sources=1:HDMI:H1,2:ATV:ATV,3:PC:VGA,4:AV:AV", "source=3");
        host.setTopActivity(TV_PACKAGE, TV_PACKAGE + ".TvActivity");
        // From source 3, 1050 lands on source 1.
        host.press(1050);
        assertEquals(1, source());
        TvHost.pass(500);
        // 1049 picks source 2; pressed again, it keeps 2.
        host.press(1049);
        assertEquals(2, source());
        TvHost.pass(500);
        host.press(1049);
        assertEquals("the only match is the current source", 2, source());
        // While the host reports an ATV scan, 1051 changes nothing.
        host.tv.set("scanning", "ATV");
        host.press(1051);
        assertEquals("nothing while a scan runs", 2, source());
        host.tv.set("scanning", "");
        // The launcher on top means outside TV: 1058 keeps the current source 2 and only starts TV
        // home.
        host.setTopActivity("com.x.launcher", "com.x.launcher.Home");
        host.press(1058);
        assertEquals(2, source());
        assertTrue(nextActivity().hasCategory("android.intent.category.TV_HOME"));
        // 1051 switches to source 4 and, being outside TV, also starts TV home.
        host.press(1051);
        assertEquals(4, source());
        assertTrue(nextActivity().hasCategory("android.intent.category.TV_HOME"));
        TvHost.pass(500);
        host.press(1006);
        assertEquals("no DVB-S source: no switch", 4, source());
        // A key that finds no source leaves isChangeFinished true, so later switches are not
        // blocked.
        assertTrue(HotkeyService.isChangeFinished);
        host.tv.set("source", "9");
        // Source 9 is not in the list, so there is no current source; the press is still consumed.
        assertArrayEquals("no current source: no switch", CONSUMED, host.press(1050));
    }

    @Test
    public void keysBeforeTheTvApiConnectsLeaveOutWhatNeedsIt() throws Exception {
        start();
        // The app starts again while the TV API service is not up yet.
        TvApiSDKManager.destroy();
        shadowOf(host.app).declareActionUnbindable(TvApiSDKManager.ACTION_TV_API_SERVICE);
        TvApiSDKManager.init(host.app);
        // Cleared so the new service instance starts as on a first launch.
        ReflectionHelpers.setStaticField(HotkeyService.class, "mHandler", null);
        IHotkeyService early = IHotkeyService.Stub.asInterface(
                Robolectric.buildService(HotkeyService.class).create().get().onBind(new Intent()));
        // Keys whose handling reaches the TV API. The test passes as long as none of them throws.
        for (int key : new int[] {KeyEvent.KEYCODE_BACK, KeyEvent.KEYCODE_HOME, KeyEvent.KEYCODE_3D_MODE,
                KeyEvent.KEYCODE_TV_INPUT, 1029, 9004}) {
            early.handleKeyEvents(host.event(KeyEvent.ACTION_DOWN, key, 0, 0, TvHost.KEYBOARD));
            early.handleKeyEvents(host.event(KeyEvent.ACTION_UP, key, 0, 0, TvHost.KEYBOARD));
        }
        // The handler stays unset while the TV API is not connected.
        assertNull(ReflectionHelpers.getStaticField(HotkeyService.class, "mHandler"));
        // Showing the 1046 tip with no connection must not throw either.
        new ShortcutView(host.app).setAndShowShortcutTip(0, 1046);
    }

    @Test
    public void a4ShortcutsShowThenStepOnRepeatAndBackCloses() throws Exception {
        start();
        assertArrayEquals(CONSUMED, host.press(1029));
        // The first press only shows the current mode; a repeat steps to the next mode and applies
        // it.
        assertEquals("Standard", shortcutText());
        host.press(1029);
        assertEquals("Dynamic", shortcutText());
        assertEquals(OPTION_PICTURE_MODE_DYNAMIC, tv.getTVApiPictureControl().eventGetCurrentPictureMode());
        // With the tip showing, Back returns {true, false} and closes it. With no tip showing,
        // Back passes through.
        assertArrayEquals(new boolean[] {true, false}, host.press(KeyEvent.KEYCODE_BACK));
        assertNull(shownDialog());
        assertArrayEquals(PASSED, host.press(KeyEvent.KEYCODE_BACK));
        // Two presses each of 1030 and 1065 step the sound mode and the colour temperature the
        // same way.
        host.press(1030);
        host.press(1030);
        assertEquals(OPTION_SOUND_MODE_MUSIC, tv.getTVApiSoundEq().eventGetCurrentSoundMode());
        host.press(1065);
        host.press(1065);
        assertEquals(OPTION_COLORTEMP_MODE_WARM, tv.getTVApiPictureColorTemp().eventGetCurrentColorTempMode());
        host.press(1059);
        // A single press only shows the tip.
        assertEquals("Energy Saving", shortcutText());
        // The tip closes itself within five seconds.
        TvHost.pass(5000);
        assertNull(shownDialog());
    }

    @Test
    public void sleepTimerStepsThroughTheOptionListAndWraps() throws Exception {
        start();
        ITVApiSystemSleepTimeAidl sleep = tv.getTVApiSystemSleepTime();
        host.press(1046);
        assertEquals("Off", shortcutText());
        // The second press steps from Off to 10 min, stored as 600 seconds.
        host.press(1046);
        assertEquals("10 min", shortcutText());
        assertEquals(600, sleep.eventSystemSleepTimeGetSleepTime());
        // From 7200 seconds, the next press wraps to Off.
        sleep.eventSystemSleepTimeSetSleepTime(7200);
        host.press(1046);
        assertEquals("Off", shortcutText());
        assertEquals(0, sleep.eventSystemSleepTimeGetSleepTime());
        // 2700 seconds matches no option in the list.
        sleep.eventSystemSleepTimeSetSleepTime(2700);
        host.press(1046);
        assertEquals("an unknown time steps to off", 0, sleep.eventSystemSleepTimeGetSleepTime());
        TvHost.pass(5000);
        sleep.eventSystemSleepTimeSetSleepTime(5400);
        // With the tip closed, a press only shows the remaining time. 5400 s less 30 s is 89.5
        // min, shown as 89 min, and the stored 5400 is left alone.
        TvHost.pass(30000);
        host.press(1046);
        assertEquals("89 min", shortcutText());
        assertEquals(5400, sleep.eventSystemSleepTimeGetSleepTime());
    }

    @Test
    public void a5PadLeftRightStepVolumeUnmuteAndShowOverlay() throws Exception {
        start("volume=30", "mute=true");
        // 9004 raises the volume by one, unmutes, and shows the overlay at 31.
        assertArrayEquals(new boolean[] {true, false}, host.press(9004));
        assertEquals(31, volume());
        assertFalse(tv.getTVApiSoundSpeakerOut().eventSoundSpeakerOutIsMute());
        assertEquals(31, shownVolume());
        host.press(9003);
        assertEquals(30, volume());
        // The overlay hides within three seconds of the last press.
        TvHost.pass(3000);
        assertNull(shownDialog());
        host.press(9004);
        // The close-volume broadcast also hides the overlay, once the looper runs.
        host.app.sendBroadcast(new Intent("com.evrebex.intent.action.CLOSE_VOL_UI"));
        TvHost.idle();
        assertNull(shownDialog());
    }

    @Test
    public void muteIndicatorShowsOnceAndTheNewestMuteStateWins() throws Exception {
        start();
        HotkeyHandler handler = ReflectionHelpers.getStaticField(HotkeyService.class, "mHandler");
        // Both changes are posted before the looper runs. Only the newer one, false, takes effect,
        // so no indicator is created.
        handler.postMuteFlagChanged(0, true);
        handler.postMuteFlagChanged(0, false);
        TvHost.idle();
        assertNull(ReflectionHelpers.getField(handler, "muteView"));
        handler.postMuteFlagChanged(0, true);
        TvHost.idle();
        // After a repeated true, the indicator from the first true is still attached.
        handler.postMuteFlagChanged(0, true);
        TvHost.idle();
        assertTrue(((View) ReflectionHelpers.getField(handler, "muteView")).isAttachedToWindow());
    }

    @Test
    public void volumeClampsFollowsArcAndHonoursPadGuide() throws Exception {
        // With unmute_on_volume_down_key=0, volume down leaves mute on. The volume starts at 100.
        start(configDir("hotkey.properties", "unmute_on_volume_down_key=0\n"), "volume=100");
        // Up at 100 stays at 100.
        host.press(9004);
        assertEquals(100, shownVolume());
        host.tv.set("volume", "0");
        host.tv.set("mute", "true");
        // Down at 0 stays at 0.
        host.press(9003);
        assertEquals(0, shownVolume());
        assertTrue("volume down leaves mute on", tv.getTVApiSoundSpeakerOut().eventSoundSpeakerOutIsMute());
        // With the ARC amplifier flag set, up moves the ARC volume from 40 to 41 and leaves the
        // speaker volume at 0.
        host.tv.set("arc.amp", "true");
        host.tv.set("arc.volume", "40");
        host.press(9004);
        assertEquals(41, tv.getTVApiSoundArc().eventSoundArcGetVolume());
        assertEquals(0, volume());
        // With this property true, the pad key passes unconsumed and the ARC volume is untouched.
        host.tv.set("prop.persist.sys.CVT_IN_PAD_GUIDE", "true");
        assertArrayEquals(PASSED, host.press(9004));
        assertEquals(41, tv.getTVApiSoundArc().eventSoundArcGetVolume());
    }

    @Test
    public void a6SettingsBrowserMediaAndAppsOpenOnKeyUp() throws Exception {
        start(configDir("hotkey.properties", "media_package_name=test.media\nmedia_class_name=test.media.Main\n"));
        // Settings opens the Android settings activity, sets screen-window mute and closes
        // fragments.
        assertArrayEquals(CONSUMED, host.press(KeyEvent.KEYCODE_SETTINGS));
        assertEquals("com.evrebex.tv.androidsetting.AndroidSettingActivity",
                nextActivity().getComponent().getClassName());
        assertTrue(tv.getTVApiScreenWindow().eventScreenWindowGetMute());
        assertTrue(broadcasts().contains("com.evrebex.intent.action.CLOSE_FRAGMENT"));
        // 1055 opens a URL, 1052 opens the media class from the config, and 1056 opens an app from
        // a fixed package.
        host.press(1055);
        assertEquals("http://www.google.com", nextActivity().getDataString());
        host.press(1052);
        assertEquals("test.media.Main", nextActivity().getComponent().getClassName());
        host.press(1056);
        assertEquals("com.evrebex.tv.inspire.oversea", nextActivity().getComponent().getPackageName());
        // With the customer-name property at this value, Settings is consumed but opens nothing.
        // With the next value it passes through.
        SystemProperties.set("ro.customer.name", "viewsonic");
        assertArrayEquals(CONSUMED, host.press(KeyEvent.KEYCODE_SETTINGS));
        assertNull(nextActivity());
        SystemProperties.set("ro.customer.name", "smart");
        assertArrayEquals(PASSED, host.press(KeyEvent.KEYCODE_SETTINGS));
    }

    @Test
    public void homeInfoPowerCecAndPadKeys() throws Exception {
        start("source=1", "scanning=ATV", "cec=true");
        host.setTopActivity(TV_PACKAGE, TV_PACKAGE + ".TvActivity");
        // During the ATV scan, 1055 is consumed but opens nothing.
        assertArrayEquals(CONSUMED, host.press(1055));
        assertNull("nothing while a scan runs", nextActivity());
        // Home passes through, stops the scan and sends only the close-fragment broadcast.
        assertArrayEquals(PASSED, host.press(KeyEvent.KEYCODE_HOME));
        assertFalse(tv.getTVApiTvAtv().eventTvScanAtvIsScanning());
        assertEquals(List.of("com.evrebex.intent.action.CLOSE_FRAGMENT"), broadcasts());
        assertTrue("a stray Home up is consumed",
                host.key(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_HOME, 0, 0, TvHost.KEYBOARD));
        // Info passes each time, and each press sends one key broadcast.
        assertArrayEquals(PASSED, host.press(KeyEvent.KEYCODE_INFO));
        host.press(KeyEvent.KEYCODE_INFO);
        assertEquals(List.of("renvivex.intent.action.KEY_GET", "renvivex.intent.action.KEY_GET"), broadcasts());
        assertArrayEquals(PASSED, host.press(KeyEvent.KEYCODE_POWER));
        // Volume up is missing from the keys sent over CEC, unlike the other keys pressed since
        // start-up.
        host.press(KeyEvent.KEYCODE_VOLUME_UP);
        assertEquals(List.of(1055, KeyEvent.KEYCODE_HOME, KeyEvent.KEYCODE_INFO, KeyEvent.KEYCODE_INFO,
                KeyEvent.KEYCODE_POWER), host.tv.getCecKeysSent());
        // 9001 injects channel up.
        assertArrayEquals(new boolean[] {true, false}, host.press(9001));
        assertEquals(KeyEvent.KEYCODE_CHANNEL_UP, injected());
        // With the launcher property true, 9002 and 9000 inject D-pad down and centre.
        host.tv.set("prop.persist.sys.CVT_IN_LAUNCHER", "true");
        host.press(9002);
        assertEquals(KeyEvent.KEYCODE_DPAD_DOWN, injected());
        host.press(9000);
        assertEquals(KeyEvent.KEYCODE_DPAD_CENTER, injected());
        assertArrayEquals("amplifier keys do nothing without ro.CVT_DEF_EXT_AMP", PASSED, host.press(1060));
        // No toast at all appears.
        assertNull(ShadowToast.getLatestToast());
    }
}
