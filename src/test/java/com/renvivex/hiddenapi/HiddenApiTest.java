/*
 * Exercises the Insider reflection helper and the Insider wrappers over hidden Android APIs under
 * Robolectric, comparing each result with the public API or with what Robolectric's shadows
 * record. Insider lookups that fail throw jOOR's ReflectException, which assertReflectFailure
 * expects; getStaticField given a default returns that default instead. Each test covers one area:
 * reflection itself, Handler callbacks, per-user Context calls, the activity and user managers,
 * Wi-Fi, and the input, popup, package and connectivity managers. Values such as user 0 and a
 * single user are those of the test environment the runner provides.
 */
package com.renvivex.hiddenapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.wifi.WifiEnterpriseConfig;
import android.net.wifi.WifiManager;
import android.os.Handler;
import android.os.Looper;
import android.os.UserHandle;
import android.os.UserManager;
import android.view.KeyEvent;
import android.widget.PopupWindow;

import com.renvivex.hiddenapi.utils.Insider;

import org.joor.ReflectException;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class HiddenApiTest {

    /**
     * The application Robolectric creates for the test, used both as the Context and to get system
     * services.
     */
    private final Application context = RuntimeEnvironment.getApplication();

    /**
     * Fails the test if call returns normally. The AssertionError thrown by fail is not a
     * ReflectException, so it escapes the catch, and any other exception from call also fails the
     * test.
     */
    private static void assertReflectFailure(Runnable call) {
        try {
            call.run();
            fail("expected ReflectException");
        } catch (ReflectException expected) {
        }
    }

    @Test
    public void insiderReadsCallsAndFallsBackOnlyWhereGivenADefault() {
        // Builds a UserHandle through its int constructor; the next two lines check that
        // getIdentifier and a direct read of mHandle both give back 7.
        UserHandle user = Insider.newInstance(UserHandle.class, 7);
        assertEquals(7, (int) Insider.<Integer>callMethod(user, "getIdentifier"));
        assertEquals(7, (int) Insider.<Integer>getField(user, "mHandle"));
        assertEquals(UserHandle.ALL, Insider.getStaticField(UserHandle.class, "ALL"));
        // A field that exists is read, not its default; a missing one falls back only if given one.
        assertEquals(100000, (int) Insider.getStaticField(UserHandle.class, "PER_USER_RANGE", 42));
        assertEquals(42, (int) Insider.getStaticField(UserHandle.class, "NO_SUCH_FIELD", 42));
        // Without a default, a missing field makes Insider throw ReflectException.
        assertReflectFailure(() -> Insider.getStaticField(UserHandle.class, "NO_SUCH_FIELD"));
        assertEquals(UserHandle.of(3), Insider.callStaticMethod(UserHandle.class, "of", 3));

        // The wrapper's constructor call must give a handle equal to the public UserHandle.of for
        // the same ID.
        assertEquals(UserHandle.of(10), UserHandleInsider.newInstance(10));
        assertSame(UserHandle.ALL, UserHandleInsider.ALL);
        assertEquals(-2, UserHandleInsider.CURRENT.getIdentifier());
        assertEquals(0, UserHandleInsider.myUserId());
        assertEquals(android.os.Process.WIFI_UID, ProcessInsider.WIFI_UID);
        assertEquals(0, ProcessInsider.getFreeMemory());
    }

    @Test
    public void handlerInsiderSeesPostedCallbacks() {
        Handler handler = new Handler(Looper.getMainLooper());
        Runnable task = () -> { };
        handler.postDelayed(task, 1000);
        // The task was posted with a 1000 ms delay and the main looper is never advanced, so it is
        // still queued when hasCallbacks is asked.
        assertTrue(HandlerInsider.hasCallbacks(handler, task));
        handler.removeCallbacks(task);
        assertFalse(HandlerInsider.hasCallbacks(handler, task));
    }

    @Test
    public void contextInsiderCallsPerUser() {
        assertEquals(Context.STATUS_BAR_SERVICE, ContextInsider.STATUS_BAR_SERVICE);
        assertEquals(0, ContextInsider.getUserId(context));
        // On Android, starting an activity from an Application context needs
        // FLAG_ACTIVITY_NEW_TASK.
        Intent activity = new Intent("a.b").setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        ContextInsider.startActivityAsUser(context, activity, UserHandle.of(0));
        // The shadow records started activities instead of launching them, so the next one is the
        // intent just passed.
        assertEquals("a.b", shadowOf(context).getNextStartedActivity().getAction());
        ComponentName service = new ComponentName("p", "p.S");
        // startServiceAsUser returns the component of the service it started.
        assertEquals(service, ContextInsider.startServiceAsUser(context,
                new Intent().setComponent(service), UserHandle.of(0)));
        final List<String> received = new ArrayList<>();
        // The receiver is registered for all users with null permission and null handler, so
        // delivery runs on the main looper.
        ContextInsider.registerReceiverAsUser(context, new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent intent) {
                received.add(intent.getAction());
            }
        }, UserHandle.ALL, new IntentFilter("x.y"), null, null);
        context.sendBroadcast(new Intent("x.y"));
        // The broadcast reaches the receiver only once the main looper has run its queued work.
        shadowOf(Looper.getMainLooper()).idle();
        // "[x.y]" means exactly one delivery, carrying the action that was sent.
        assertEquals("[x.y]", received.toString());
    }

    @Test
    public void activityAndUserManagerInsiders() {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        assertEquals(0, ActivityManagerInsider.getCurrentUser());
        // Clearing data with a null observer still reports success.
        assertTrue(ActivityManagerInsider.clearApplicationUserData(am, "x.y", null));
        UserManager um = (UserManager) context.getSystemService(Context.USER_SERVICE);
        assertEquals(1, UserManagerInsider.getMaxSupportedUsers());
        assertEquals(0, UserManagerInsider.getUserHandle(um));
        assertEquals(1, UserManagerInsider.getUsers(um).size());
        assertEquals(0, UserManagerInsider.getUserInfo(um, 0).id);
        // An ID with no user gives null rather than throwing, and removing that user fails.
        assertNull(UserManagerInsider.getUserInfo(um, 10));
        assertFalse(UserManagerInsider.removeUser(um, 10));
    }

    @Test
    public void wifiManagerInsiderHandsTheListenerThroughAProxy() {
        WifiManager wifi = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        assertEquals(WifiManager.WIFI_AP_STATE_ENABLED, WifiManagerInsider.WIFI_AP_STATE_ENABLED);
        assertEquals("android.net.wifi.WIFI_AP_STATE_CHANGED", WifiManagerInsider.WIFI_AP_STATE_CHANGED_ACTION);
        assertFalse(WifiManagerInsider.isWifiApEnabled(wifi));
        final List<String> results = new ArrayList<>();
        // Connects network ID 1 with the test's own listener interface, which WifiManagerInsider
        // passes on through a proxy.
        WifiManagerInsider.connect(wifi, 1, new WifiManagerInsider.ActionListener() {
            @Override
            public void onSuccess() {
                results.add("success");
            }

            @Override
            public void onFailure(int reason) {
                results.add("failure " + reason);
            }
        });
        // The list is checked right after connect with no looper idle, so onSuccess must have run
        // before connect returned, and onFailure never ran.
        assertEquals("[success]", results.toString());
    }

    @Test
    public void wifiEnterpriseConfigInsiderStoresAliases() {
        WifiEnterpriseConfig config = new WifiEnterpriseConfig();
        WifiEnterpriseConfigInsider.setCaCertificateAlias(config, "ca");
        WifiEnterpriseConfigInsider.setClientCertificateAlias(config, "client");
        // The aliases set through the wrapper read back unchanged through the wrapper's getters.
        assertEquals("ca", WifiEnterpriseConfigInsider.getCaCertificateAlias(config));
        assertEquals("client", WifiEnterpriseConfigInsider.getClientCertificateAlias(config));
    }

    @Test
    public void inputPopupPackageAndConnectivityInsiders() {
        assertEquals(0, InputManagerInsider.INJECT_INPUT_EVENT_MODE_ASYNC);
        assertNotNull(InputManagerInsider.getInstance());
        // Injecting a DPAD_UP key-down in async mode reports false.
        assertFalse(InputManagerInsider.injectInputEvent(InputManagerInsider.getInstance(),
                new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_UP),
                InputManagerInsider.INJECT_INPUT_EVENT_MODE_ASYNC));
        PopupWindow popup = new PopupWindow(context);
        PopupWindowInsider.setLayoutInScreenEnabled(popup, true);
        // The flag set through the wrapper is read back through the public getter.
        assertTrue(popup.isLayoutInScreenEnabled());
        List<android.content.pm.ResolveInfo> candidates = new ArrayList<>();
        assertNull(PackageManagerInsider.getHomeActivities(context.getPackageManager(), candidates));
        // getHomeActivities returns null and leaves the candidate list empty.
        assertTrue(candidates.isEmpty());
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // No link properties are reported for the Wi-Fi network type.
        assertNull(ConnectivityManagerInsider.getLinkProperties(cm, ConnectivityManager.TYPE_WIFI));
    }
}
