/*
 * Drives the sleep-timer countdown overlay under Robolectric. Each test reports remaining times
 * through the TV API's sleep-timer interface, advances the main looper and checks three things:
 * the countdown text, the TV's standby state and when the activity finishes. setUp creates TvHost
 * before asking the SDK for the API, because TvHost binds the SDK to the TV service. The
 * OnConnected callback stores the interface the helpers use.
 */
package com.evrebex.tv.hotkey;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.RemoteException;
import android.view.View;
import android.widget.TextView;

import com.evrebex.tv.api.TvApiSDKManager;
import com.evrebex.tv.api.TvServiceConnectListener;
import com.evrebex.tv.api.aidl.ITVApiSystemSleepTimeAidl;
import com.evrebex.tv.api.aidl.ITvApiManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class RemainTimeActivityTest {
    private TvHost host;
    private ITVApiSystemSleepTimeAidl sleepTimer;
    private ActivityController<RemainTimeActivity> controller;
    private RemainTimeActivity activity;
    private TextView text;

    /** The TV system starts the overlay; the stand-in's sleep timer feeds it. */
    @Before
    public void setUp() {
        host = new TvHost();
        // The manager arrives through OnConnected. A RemoteException there is rethrown unchecked
        // so setUp fails at once.
        TvApiSDKManager.getInstance().getTvApi(new TvServiceConnectListener() {
            @Override
            public void OnConnected(ITvApiManager manager) {
                try {
                    sleepTimer = manager.getTVApiSystemSleepTime();
                } catch (RemoteException e) {
                    throw new IllegalStateException(e);
                }
            }
        });
        // setup() takes the activity through create, start and resume, so the overlay is already
        // up before any sleep time is reported.
        controller = Robolectric.buildActivity(RemainTimeActivity.class).setup();
        activity = controller.get();
        text = activity.findViewById(R.id.text_timer_countdown);
    }

    @After
    public void tearDown() {
        host.stop();
    }

    /**
     * Reports a remaining time in seconds, then idles the looper so the overlay's handlers run
     * before the caller asserts. The tests use 0 to cancel the timer.
     */
    private void sleepIn(int seconds) throws RemoteException {
        sleepTimer.eventSystemSleepTimeSetSleepTime(seconds);
        TvHost.idle();
    }

    /**
     * Expected text is the warning prefix, the count and the unit. For example, shows(9,
     * R.string.time_minute) is the warning followed by 9 and the minute unit.
     */
    private String shows(int count, int unit) {
        return activity.getString(R.string.REMAINTIME_WARNING) + count + activity.getString(unit);
    }

    @Test
    public void sleepTimerCountdownShowsAndClosesTwoSecondsAfterLast() throws RemoteException {
        sleepIn(3);
        assertEquals(shows(3, R.string.time_second), text.getText().toString());
        // After 3000 ms the count has reached 0 and the TV is in standby. The overlay then stays 2
        // s more, so 1900 ms is not enough and 100 ms more closes it.
        TvHost.pass(3000);
        assertEquals(shows(0, R.string.time_second), text.getText().toString());
        assertTrue(host.tv.isStandby());
        TvHost.pass(1900);
        assertFalse(activity.isFinishing());
        TvHost.pass(100);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void cancelledTimerClosesAtOnce() throws RemoteException {
        sleepIn(600);
        // 600 s less one second is 599 s, which floors to 9 whole minutes.
        TvHost.pass(1000);
        assertEquals(shows(9, R.string.time_minute), text.getText().toString());
        sleepIn(0);
        assertTrue(activity.isFinishing());
        assertEquals(View.GONE, text.getVisibility());
    }

    @Test
    public void overlayCoveredAndShownAgainTakesUpdatesAndCloses() throws RemoteException {
        sleepIn(600);
        // A full pause, stop, restart, resume cycle must leave the countdown visible and still
        // taking new times.
        controller.pause().stop().restart().resume();
        assertEquals(View.VISIBLE, text.getVisibility());
        sleepIn(30);
        assertEquals(shows(30, R.string.time_second), text.getText().toString());

        // Cancelled while covered: it closes 2 s after it shows again.
        controller.pause().stop();
        sleepIn(0);
        controller.restart().resume();
        TvHost.pass(2000);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void minutesFromSixtySecondsAndRisingCountsIgnored() throws RemoteException {
        // 125 s floors to 2 minutes and 60 s to exactly 1 minute. Below 60 the unit switches to
        // seconds.
        sleepIn(125);
        assertEquals(shows(2, R.string.time_minute), text.getText().toString());
        sleepIn(60);
        assertEquals(shows(1, R.string.time_minute), text.getText().toString());
        sleepIn(59);
        assertEquals(shows(59, R.string.time_second), text.getText().toString());

        // The stand-in counts on to 58; a larger count then neither shows nor keeps the overlay up.
        TvHost.pass(1000);
        sleepIn(90);
        assertEquals(shows(58, R.string.time_second), text.getText().toString());
        // The overlay closes exactly 2000 ms after the rising count: 1999 ms leaves it open and
        // one more millisecond finishes it.
        TvHost.pass(1999);
        assertFalse(activity.isFinishing());
        TvHost.pass(1);
        assertTrue(activity.isFinishing());
    }
}
