/*
 * Runs the app's TV host (TvHost) under Robolectric through a scripted list of keys and prints,
 * after each step, what the app did. run reads the settings from system properties, builds the
 * host and then, for each item of -Dkeys, calls step and then report. step parses the item and
 * sends its down, optional repeat and up actions through send; a key the host does not consume
 * goes to the newest window that takes keys, and that window gets the window focus first. report
 * lets a frame pass and has launch start or tear down activities, then empties each event queue so
 * every event is printed once. The tasks list, kept oldest first, is what setTasks hands to the
 * host, and launch keeps it in step with the activities.
 */
package com.evrebex.tv.hotkey;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.PowerManager;
import android.os.SystemProperties;
import android.util.DisplayMetrics;
import android.hardware.input.InputManagerGlobal;
import android.view.InputDevice;
import android.view.InputEvent;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager.LayoutParams;
import android.view.WindowManagerGlobal;
import android.widget.TextView;

import com.evrebex.tv.hotkey.widget.CustomSwitch;
import com.evrebex.tv.hotkey.widget.DotsView;
import com.evrebex.tv.hotkey.widget.VolumeView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.model.InitializationError;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowInputManagerGlobal;
import org.robolectric.shadows.ShadowPowerManager;
import org.robolectric.shadows.ShadowSystemProperties;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * The app's start, with Robolectric as the TV: {@code mvn test -Dtest=HotkeyStart
 * -Dsurefire.failIfNoSpecifiedTests=false -Dkeys=...} [-Dtop=pkg/cls] [-Dprops=ro.x=1,...]
 * [-Dtv=source=5,...] [-Dconfig=DIR] [-Dscreen=QUALIFIERS]. Keys, comma separated:
 * [aging:](CODE|KEYCODE_NAME|scan:N)[:repeat][@DEVICE], wait:MS, remain, send:ACTION.
 * A key the services leave goes on to the app's focused window, as the system would queue it.
 */
@RunWith(HotkeyStart.Runner.class)
@Config(shadows = {HotkeyStart.Power.class, HotkeyStart.Input.class})
public class HotkeyStart {

    /** Prints the app's log from its start. */
    public static class Runner extends RobolectricTestRunner {
        /**
         * Runs before any test starts, and only sets stdout logging when the property is unset, so
         * a -Drobolectric.logging given on the command line is kept.
         */
        public Runner(Class<?> testClass) throws InitializationError {
            super(testClass);
            if (System.getProperty("robolectric.logging") == null) {
                System.setProperty("robolectric.logging", "stdout");
            }
        }
    }

    /** The power manager service: goToSleep turns the screen off. */
    @Implements(PowerManager.class)
    public static class Power extends ShadowPowerManager {
        @Implementation
        protected void goToSleep(long time) {
            // After this the shadow reports the screen as not interactive, and report prints
            // "screen asleep" after this step and every later one, since nothing here turns it
            // back.
            setIsInteractive(false);
        }
    }

    /** The input manager: keeps the keys the app injects (from threads of its own). */
    @Implements(InputManagerGlobal.class)
    public static class Input extends ShadowInputManagerGlobal {
        /**
         * A concurrent queue because the app injects from threads of its own while the test thread
         * polls it; report empties it after each step.
         */
        static final Queue<String> INJECTED = new ConcurrentLinkedQueue<>();

        @Implementation
        protected boolean injectInputEvent(InputEvent event, int mode) {
            // Only key events are expected here; any other InputEvent would throw
            // ClassCastException.
            KeyEvent key = (KeyEvent) event;
            String action = key.getAction() == KeyEvent.ACTION_UP ? " up" : " down";
            // Entries read like "24 down" or "24 up", the key code followed by the direction.
            INJECTED.add(key.getKeyCode() + action);
            return true;
        }
    }

    /** Lets a frame draw (and lay out new windows) after each step. */
    private static final long FRAME_MS = 20;

    // Created in run from the tv arguments; step, send, launch and report all go through it.
    private TvHost host;
    // Components oldest first: the -Dtop component if given, then each activity launch starts;
    // setTasks reverses a copy for the host.
    private final List<ComponentName> tasks = new ArrayList<>();
    // Controllers of the activities launch built, checked in each report for ones that finished.
    private final List<ActivityController<? extends Activity>> activities = new ArrayList<>();
    // Last value seen for each system property, so changedProps reports only values that differ
    // from it.
    private final Map<String, String> seenProps = new HashMap<>();
    // The window view that send last gave the window focus; compared with focusedWindow to decide
    // when focus moves.
    private View focused;
    // How many of the shadow's broadcast intents were already printed; the shadow's list only
    // grows, so this is the index to print from next.
    private int broadcasts;
    // The toast count seen at the last report, so a toast is printed only when the count has
    // moved.
    private int toasts;

    @Test
    public void run() throws Exception {
        // Each item is split at its first '=' into name and value, so "-Dprops=a=1,2,b=3" sets a
        // to "1,2" and b to "3". An item with no '=' would make substring(0, -1) throw.
        for (String prop : items(System.getProperty("props", ""))) {
            int eq = prop.indexOf('=');
            SystemProperties.set(prop.substring(0, eq), prop.substring(eq + 1));
        }
        // Records the starting properties, those just set included, so the first report lists only
        // properties the app changes.
        changedProps();
        // items returns a mutable list, so the config directory can be appended as one more item.
        List<String> tv = items(System.getProperty("tv", ""));
        String config = System.getProperty("config");
        if (config != null) {
            // Made absolute, so a relative -Dconfig does not depend on the working directory of
            // whatever code later reads it.
            tv.add("config.dir=" + new File(config).getAbsolutePath());
        }
        Application app = RuntimeEnvironment.getApplication();
        String screen = System.getProperty("screen");
        if (screen != null) {
            // The panel's display: the system hands the application its new configuration.
            RuntimeEnvironment.setQualifiers(screen);
            app.onConfigurationChanged(new Configuration(app.getResources().getConfiguration()));
        }
        DisplayMetrics dm = app.getResources().getDisplayMetrics();
        Configuration conf = app.getResources().getConfiguration();
        System.out.println("== screen " + dm.widthPixels + "x" + dm.heightPixels + " px, "
                + conf.densityDpi + " dpi, " + conf.screenWidthDp + "x" + conf.screenHeightDp
                + " dp");
        // Built after the properties, the configuration and the screen are in place, so the host
        // starts with them.
        host = new TvHost(tv.toArray(new String[0]));
        String top = System.getProperty("top");
        if (top != null) {
            // The -Dtop component becomes the first task, so the host sees it at the top until the
            // app starts activities of its own.
            tasks.add(ComponentName.unflattenFromString(top));
        }
        // Called even with no tasks, so the host has a task list before the first step.
        setTasks();
        // The "start" report shows what the host did on creation, before any key.
        report("start");
        // Keys are split on plain commas, unlike props and tv, and blank items are skipped.
        for (String item : System.getProperty("keys", "").split(",")) {
            if (!item.trim().isEmpty()) {
                step(item.trim());
                report(item.trim());
            }
        }
        host.stop();
    }

    /** Comma separated items "key=value"; a piece without '=' belongs to the item before it. */
    private static List<String> items(String text) {
        List<String> items = new ArrayList<>();
        for (String piece : text.split(",")) {
            // Example: "source=5,1,mode=2" gives ["source=5,1", "mode=2"]. Merged pieces are not
            // trimmed; a first piece without '=' becomes an item of its own, and blank pieces are
            // dropped only while the list is still empty.
            if (!piece.contains("=") && !items.isEmpty()) {
                items.set(items.size() - 1, items.get(items.size() - 1) + "," + piece);
            } else if (!piece.trim().isEmpty()) {
                items.add(piece.trim());
            }
        }
        return items;
    }

    // Example "aging:KEYCODE_HOME:repeat@remote": the '@' split gives device "remote", then the
    // "aging:" prefix is cut, then the ":repeat" suffix, leaving "KEYCODE_HOME". The order
    // matters, since "aging:" must be the first thing and ":repeat" must come just before the '@'.
    private void step(String item) throws InterruptedException {
        if (item.startsWith("wait:")) {
            // Hands the number after "wait:" to TvHost.pass; no key is sent.
            TvHost.pass(Long.parseLong(item.substring(5)));
            return;
        }
        if (item.startsWith("send:")) {
            host.app.sendBroadcast(new Intent(item.substring(5)));
            return;
        }
        if (item.equals("remain")) {
            // FLAG_ACTIVITY_NEW_TASK is required when starting an activity from a non-activity
            // context; launch then builds it in the following report.
            host.app.startActivity(new Intent(host.app, RemainTimeActivity.class)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            return;
        }
        int at = item.indexOf('@');
        String device = at < 0 ? TvHost.KEYBOARD : item.substring(at + 1);
        String key = at < 0 ? item : item.substring(0, at);
        boolean aging = key.startsWith("aging:");
        key = aging ? key.substring(6) : key;
        boolean repeat = key.endsWith(":repeat");
        key = repeat ? key.substring(0, key.length() - 7) : key;
        // "scan:105" gives scan 105 and code 0. "24" gives code 24. "HOME" is looked up as
        // "KEYCODE_HOME"; keyCodeFromString answers 0 for a name it does not know, which the check
        // below turns into an exception, as it does for a plain "0".
        int scan = key.startsWith("scan:") ? Integer.parseInt(key.substring(5)) : 0;
        int code = scan != 0 ? 0 : key.matches("\\d+") ? Integer.parseInt(key)
                : KeyEvent.keyCodeFromString(key.startsWith("KEYCODE_") ? key : "KEYCODE_" + key);
        if (code == 0 && scan == 0) {
            throw new IllegalArgumentException("unknown key " + key);
        }
        // Threads alive before the key, so the wait below covers only threads the key started, for
        // at most 100 × 10 ms = 1 s.
        int threads = Thread.activeCount();
        StringBuilder sb = new StringBuilder("   " + (aging ? "AgingModeService" : "HotkeyService")
                + " key " + code + " scan " + scan + " from " + device + ":");
        // Only the first down's window is printed; the repeat and the up go the same way through
        // send.
        View window = send(sb, aging, KeyEvent.ACTION_DOWN, code, scan, 0, device);
        if (repeat) {
            send(sb, aging, KeyEvent.ACTION_DOWN, code, scan, 1, device);
        }
        send(sb, aging, KeyEvent.ACTION_UP, code, scan, 0, device);
        // Prints, for example, "HotkeyService key 3 scan 0 from … down=false up=false, then to
        // MainActivity".
        System.out.println(window == null ? sb : sb.append(", then to ").append(title(window)));
        // Let the app's key-injecting threads finish.
        for (int i = 0; i < 100 && Thread.activeCount() > threads; i++) {
            Thread.sleep(10);
        }
    }

    /** One key action as the system delivers it; the window it went on to, if any. */
    private View send(StringBuilder sb, boolean aging, int action, int code, int scan, int repeat,
            String device) {
        // Aging keys take the aging path, which gets no repeat count.
        boolean consumed = aging ? host.agingKey(action, code, scan, device)
                : host.key(action, code, scan, repeat, device);
        sb.append(action == KeyEvent.ACTION_DOWN ? (repeat > 0 ? " repeat=" : " down=") : " up=")
                .append(consumed);
        View window = focusedWindow();
        // A consumed key never reaches a window, and with no focusable window there is nowhere to
        // send it.
        if (consumed || window == null) {
            return null;
        }
        if (window != focused) {
            // The window manager moves the input focus to the newest window that takes keys.
            if (focused != null && focused.getViewRootImpl() != null) {
                // Skipped when the old window is already gone, since a removed window has no view
                // root.
                focused.getViewRootImpl().windowFocusChanged(false);
            }
            // The focus change comes before the dispatch, so the window has window focus when the
            // key arrives; idle then runs the work that focus change posted.
            window.getViewRootImpl().windowFocusChanged(true);
            focused = window;
            TvHost.idle();
        }
        // Not consumed before queueing: the focused window's view root takes the key. The TV's
        // remote and keypad are D-pad devices, so arrows may move the focus out of a text field.
        KeyEvent event = host.event(action, code, scan, repeat, device);
        event.setSource(InputDevice.SOURCE_KEYBOARD | InputDevice.SOURCE_DPAD);
        window.getViewRootImpl().dispatchInputEvent(event);
        // Runs what the key posted before the next action is sent.
        TvHost.idle();
        return window;
    }

    /** The newest window that takes keys; system overlays never do. */
    private static View focusedWindow() {
        List<View> views = WindowManagerGlobal.getInstance().getWindowViews();
        // Walks from the end of the window list, so the last added window that passes the test
        // wins.
        for (int i = views.size() - 1; i >= 0; i--) {
            View view = views.get(i);
            // Window views carry WindowManager.LayoutParams; visibility, the overlay type and the
            // not-focusable flag decide whether the window takes keys.
            LayoutParams lp = (LayoutParams) view.getLayoutParams();
            if (view.getVisibility() == View.VISIBLE && lp.type != LayoutParams.TYPE_SYSTEM_OVERLAY
                    && (lp.flags & LayoutParams.FLAG_NOT_FOCUSABLE) == 0) {
                return view;
            }
        }
        return null;
    }

    private static String title(View window) {
        CharSequence title = ((LayoutParams) window.getLayoutParams()).getTitle();
        // The greedy ".*" cuts everything up to the last '/' or '.': "pkg/pkg.MainActivity"
        // becomes "MainActivity".
        return title.toString().replaceAll(".*[/.]", "");
    }

    /** Starts the app's own activities the app asked for, and ends those that finished. */
    private void launch() {
        Intent intent;
        // getNextStartedActivity removes each intent from the shadow's queue, so each start is
        // handled once.
        while ((intent = shadowOf(host.app).getNextStartedActivity()) != null) {
            System.out.println("   started activity " + intent.toUri(0));
            ComponentName cn = intent.getComponent();
            // Only the app's own components are built; intents for other packages or without a
            // component are just printed.
            if (cn != null && cn.getPackageName().equals(host.app.getPackageName())) {
                try {
                    Class<? extends Activity> cls =
                            Class.forName(cn.getClassName()).asSubclass(Activity.class);
                    // setup takes the activity through create, start and resume, so its window
                    // appears in the window list before report prints it.
                    activities.add(Robolectric.buildActivity(cls, intent).setup());
                    tasks.add(cn);
                    setTasks();
                } catch (ClassNotFoundException e) {
                    System.out.println("   no such activity " + cn);
                }
            }
        }
        // Walks backwards so that removing by index leaves the entries still to be checked where
        // they were.
        for (int i = activities.size() - 1; i >= 0; i--) {
            if (activities.get(i).get().isFinishing()) {
                ActivityController<? extends Activity> finished = activities.remove(i);
                finished.pause().stop().destroy();
                // Removes the first entry equal to that component, and setTasks then updates the
                // host.
                tasks.remove(finished.get().getComponentName());
                setTasks();
                System.out.println("   finished " + finished.get().getLocalClassName());
            }
        }
    }

    /** getRunningTasks answers with the tasks, the newest first. */
    private void setTasks() {
        // Works on a copy, so tasks itself stays oldest first.
        List<ComponentName> topFirst = new ArrayList<>(tasks);
        Collections.reverse(topFirst);
        host.setTasks(topFirst);
    }

    private void report(String step) {
        // A frame first, so windows added by the step are laid out; launch next, so activities the
        // step started are in the window list that is printed below.
        TvHost.pass(FRAME_MS);
        launch();
        System.out.println("== after " + step);
        for (String key; (key = Input.INJECTED.poll()) != null; ) {
            System.out.println("   injected key " + key);
        }
        Intent intent;
        while ((intent = shadowOf(host.app).getNextStartedService()) != null) {
            System.out.println("   started/bound service " + intent.toUri(0));
        }
        List<Intent> sent = shadowOf(host.app).getBroadcastIntents();
        for (; broadcasts < sent.size(); broadcasts++) {
            System.out.println("   broadcast " + sent.get(broadcasts).toUri(0));
        }
        // Only the text of the latest toast is printed, even when a step shows several.
        if (toasts != ShadowToast.shownToastCount()) {
            toasts = ShadowToast.shownToastCount();
            System.out.println("   toast \"" + ShadowToast.getTextOfLatestToast() + "\"");
        }
        for (View window : WindowManagerGlobal.getInstance().getWindowViews()) {
            if (window.getVisibility() == View.VISIBLE) {
                StringBuilder sb = new StringBuilder("   window " + title(window) + ":");
                describe(window, sb);
                System.out.println(sb);
            }
        }
        for (String prop : changedProps()) {
            System.out.println("   system property " + prop);
        }
        // Stays false after goToSleep, since the Power shadow is the only place here that changes
        // it.
        if (!host.app.getSystemService(PowerManager.class).isInteractive()) {
            System.out.println("   screen asleep (PowerManager.goToSleep)");
        }
        System.out.println("   tasks " + tasks);
        System.out.println("   tv " + host.tv);
    }

    /** The system properties set since the last look. */
    private List<String> changedProps() {
        List<String> changed = new ArrayList<>();
        // Read by reflection from Robolectric's ShadowSystemProperties static field
        // "buildProperties", so this depends on that field's name.
        Properties props =
                ReflectionHelpers.getStaticField(ShadowSystemProperties.class, "buildProperties");
        for (String name : props.stringPropertyNames()) {
            // put returns the previous value, null for a new name, so new properties count as
            // changed. A property that is removed is never reported.
            if (!props.getProperty(name).equals(seenProps.put(name, props.getProperty(name)))) {
                changed.add(name + "=" + props.getProperty(name));
            }
        }
        return changed;
    }

    /** The visible texts of a window; * marks the focused view. */
    private static void describe(View view, StringBuilder sb) {
        // An invisible view hides its whole subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view.isFocused()) {
            sb.append(" *");
        }
        // Text is printed when it is non-empty or the view has focus, so an empty focused field
        // shows as * "".
        if (view instanceof TextView && (view.isFocused() || ((TextView) view).length() > 0)) {
            sb.append(" \"").append(((TextView) view).getText()).append('"');
        } else if (view instanceof CustomSwitch) {
            // The custom widgets' private fields are read by reflection, so the names mChecked,
            // mVolume, mFocus and mDotsNum must match those classes; DotsView prints, for example,
            // "dot 2/5".
            sb.append((boolean) ReflectionHelpers.getField(view, "mChecked") ? " [on]" : " [off]");
        } else if (view instanceof VolumeView) {
            sb.append(" volume ").append((int) ReflectionHelpers.getField(view, "mVolume"));
        } else if (view instanceof DotsView) {
            sb.append(" dot ").append((int) ReflectionHelpers.getField(view, "mFocus")).append('/')
                    .append((int) ReflectionHelpers.getField(view, "mDotsNum"));
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                describe(group.getChildAt(i), sb);
            }
        }
    }
}
