/*
 * Tests the TV API SDK manager's connect and notify paths against an in-process TvApiService under
 * Robolectric. Before each test the service is created and its binder is registered for the
 * manager's action intent, limited to the manager's service package; init runs after that. A
 * connect listener hears nothing until the main looper runs, and later requests are answered at
 * once with the same manager. Notify listeners added to the manager receive the sleep timer's
 * countdown, and destroy stops delivery and leaves getInstance null. The two lists record what the
 * listeners saw, in order.
 */
package com.evrebex.tv.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import com.evrebex.tv.api.aidl.ITvApiManager;
import com.evrebex.tv.api.aidl.ITvNotifyListener;
import com.evrebex.tv.api.stub.TvApiService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TvApiSDKManagerTest {

    /**
     * Every manager handed to connectListener, in arrival order. The first test reads its size to
     * tell a delivery deferred to the looper from an immediate one.
     */
    private final List<ITvApiManager> connected = new ArrayList<>();
    /**
     * Entries of the form tag:name=RemainingSeconds, compared as one ordered list, so order and
     * duplicates both count.
     */
    private final List<String> notified = new ArrayList<>();

    private final TvServiceConnectListener connectListener = new TvServiceConnectListener() {
        @Override
        public void OnConnected(ITvApiManager tvApiManager) {
            connected.add(tvApiManager);
        }
    };

    /**
     * Controller of the service whose binder setUp registers. tearDown destroys it only after the
     * manager is destroyed.
     */
    private ServiceController<TvApiService> tv;

    @Before
    public void bindTvApiService() {
        Application app = RuntimeEnvironment.getApplication();
        tv = Robolectric.buildService(TvApiService.class).create();
        TvApiService service = tv.get();
        // Built from the manager's own action and package constants, so that the manager's bind
        // request matches this registration.
        Intent intent = new Intent(TvApiSDKManager.ACTION_TV_API_SERVICE).setPackage(TvApiSDKManager.TV_API_SERVICE_PACKAGE);
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent,
                new ComponentName(app, TvApiService.class), service.onBind(intent));
        // Called after the registration, so any bind it issues finds the service's binder.
        TvApiSDKManager.init(app);
    }

    @After
    public void tearDown() {
        // The manager is destroyed before the service. In the second test this is a second destroy
        // call, since that test already destroyed the manager.
        TvApiSDKManager.destroy();
        tv.destroy();
    }

    /**
     * Valid only on a fresh connection: connected is never cleared, so it always returns the first
     * manager recorded.
     */
    private ITvApiManager connect() {
        TvApiSDKManager.getInstance().getTvApi(connectListener);
        shadowOf(Looper.getMainLooper()).idle();
        return connected.get(0);
    }

    private ITvNotifyListener recorder(final String tag) {
        return new ITvNotifyListener() {
            @Override
            public void onTvNotify(String name, Bundle data) {
                // Assumes a non-null bundle. getInt yields 0 for a missing key.
                notified.add(tag + ":" + name + "=" + data.getInt("RemainingSeconds"));
            }
        };
    }

    @Test
    public void listenersGetTheManagerWhenConnectedAndAtOnceAfter() throws Exception {
        TvApiSDKManager.getInstance().getTvApi(connectListener);
        // The connect callback is not made inside getTvApi; it waits for the main looper.
        assertTrue(connected.isEmpty());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, connected.size());
        // The name comes from the service's default input source, so this shows that calls go
        // through to the service.
        assertEquals("ATV", connected.get(0).getTVApiSystemInputSource().eventSystemInputSourceGetInputSource().name);

        // Once connected, a new request is answered before getTvApi returns, with no looper pass,
        // and with the very same manager object.
        TvApiSDKManager.getInstance().getTvApi(connectListener);
        assertEquals(2, connected.size());
        assertSame(connected.get(0), connected.get(1));
    }

    @Test
    public void notificationsReachAddedListenersOnly() throws Exception {
        ITvApiManager manager = connect();
        ITvNotifyListener kept = recorder("kept");
        ITvNotifyListener removed = recorder("removed");
        // kept is added twice yet appears once per tick below, so a duplicate add does not double
        // delivery. removed is added and then removed, and it never appears.
        TvApiSDKManager.getInstance().addNotifyHandle(kept);
        TvApiSDKManager.getInstance().addNotifyHandle(kept);
        TvApiSDKManager.getInstance().addNotifyHandle(removed);
        TvApiSDKManager.getInstance().removeNotifyHandle(removed);

        // A 2-second timer reports 2 at once, then 1 and 0 as the looper advances two seconds.
        // Setting 0 afterwards ends with a -1 entry, for four in all.
        manager.getTVApiSystemSleepTime().eventSystemSleepTimeSetSleepTime(2);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        manager.getTVApiSystemSleepTime().eventSystemSleepTimeSetSleepTime(0);
        assertEquals(List.of("kept:notifySystemSleepTimeTimeRemaining=2", "kept:notifySystemSleepTimeTimeRemaining=1",
                "kept:notifySystemSleepTimeTimeRemaining=0", "kept:notifySystemSleepTimeTimeRemaining=-1"), notified);

        TvApiSDKManager.destroy();
        // After destroy, a new 60-second timer notifies nobody: the count stays at four.
        manager.getTVApiSystemSleepTime().eventSystemSleepTimeSetSleepTime(60);
        assertEquals(4, notified.size());
        assertNull(TvApiSDKManager.getInstance());
    }
}
