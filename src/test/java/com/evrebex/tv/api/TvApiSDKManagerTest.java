package com.evrebex.tv.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.os.Parcel;

import com.evrebex.tv.api.aidl.ITVApiSystemInputSourceAidl;
import com.evrebex.tv.api.aidl.ITvApiManager;
import com.evrebex.tv.api.aidl.ITvNotifyListener;
import com.evrebex.tv.api.stub.TvApiService;
import com.selnelor.android.tvapi.HitvManager;
import com.selnelor.android.tvapi.listener.OnPlayerListener;
import com.selnelor.android.tvapi.vo.TimingInfo;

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

    private final List<ITvApiManager> connected = new ArrayList<>();
    private final List<String> notified = new ArrayList<>();

    private final TvServiceConnectListener connectListener = new TvServiceConnectListener() {
        @Override
        public void OnConnected(ITvApiManager tvApiManager) {
            connected.add(tvApiManager);
        }
    };

    private ServiceController<TvApiService> tv;

    @Before
    public void bindTvApiService() {
        Application app = RuntimeEnvironment.getApplication();
        tv = Robolectric.buildService(TvApiService.class).create();
        TvApiService service = tv.get();
        Intent intent = new Intent(TvApiSDKManager.ACTION_TV_API_SERVICE).setPackage(TvApiSDKManager.TV_API_SERVICE_PACKAGE);
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent,
                new ComponentName(app, TvApiService.class), service.onBind(intent));
        TvApiSDKManager.init(app);
    }

    @After
    public void tearDown() {
        TvApiSDKManager.destroy();
        tv.destroy();
    }

    private ITvApiManager connect() {
        TvApiSDKManager.getInstance().getTvApi(connectListener);
        shadowOf(Looper.getMainLooper()).idle();
        return connected.get(0);
    }

    private ITvNotifyListener recorder(final String tag) {
        return new ITvNotifyListener() {
            @Override
            public void onTvNotify(String name, Bundle data) {
                notified.add(tag + ":" + name + "=" + data.getInt("RemainingSeconds"));
            }
        };
    }

    @Test
    public void listenersGetTheManagerWhenConnectedAndAtOnceAfter() throws Exception {
        TvApiSDKManager.getInstance().getTvApi(connectListener);
        assertTrue(connected.isEmpty());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, connected.size());
        assertEquals("ATV", connected.get(0).getTVApiSystemInputSource().eventSystemInputSourceGetInputSource().name);

        TvApiSDKManager.getInstance().getTvApi(connectListener);
        assertEquals(2, connected.size());
        assertSame(connected.get(0), connected.get(1));
    }

    @Test
    public void notificationsReachAddedListenersOnly() throws Exception {
        ITvApiManager manager = connect();
        ITvNotifyListener kept = recorder("kept");
        ITvNotifyListener removed = recorder("removed");
        TvApiSDKManager.getInstance().addNotifyHandle(kept);
        TvApiSDKManager.getInstance().addNotifyHandle(kept);
        TvApiSDKManager.getInstance().addNotifyHandle(removed);
        TvApiSDKManager.getInstance().removeNotifyHandle(removed);

        manager.getTVApiSystemSleepTime().eventSystemSleepTimeSetSleepTime(2);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        manager.getTVApiSystemSleepTime().eventSystemSleepTimeSetSleepTime(0);
        assertEquals(List.of("kept:notifySystemSleepTimeTimeRemaining=2", "kept:notifySystemSleepTimeTimeRemaining=1",
                "kept:notifySystemSleepTimeTimeRemaining=0", "kept:notifySystemSleepTimeTimeRemaining=-1"), notified);

        TvApiSDKManager.destroy();
        manager.getTVApiSystemSleepTime().eventSystemSleepTimeSetSleepTime(60);
        assertEquals(4, notified.size());
        assertNull(TvApiSDKManager.getInstance());
    }

    @Test
    public void sourceSwitchReportsSelectSourceCompleteToListenersOfItsId() throws Exception {
        final List<String> completes = new ArrayList<>();
        OnPlayerListener switchListener = new RecordingPlayerListener(completes, "switch");
        OnPlayerListener otherListener = new RecordingPlayerListener(completes, "other");
        HitvManager.getInstance().registerListener(OnPlayerListener.MSG_SELECT_SOURCE_COMPLETE, switchListener);
        HitvManager.getInstance().registerListener(65542, otherListener);
        ITVApiSystemInputSourceAidl sources = connect().getTVApiSystemInputSource();

        assertTrue(sources.eventSystemInputSourceSetInputSource(5));
        assertFalse(sources.eventSystemInputSourceSetInputSource(99));
        assertTrue(completes.isEmpty());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("switch message 65543", "switch:0/5/0"), completes);
        assertEquals("HDMI1", sources.eventSystemInputSourceGetInputSource().name);

        HitvManager.getInstance().unregisterListener(OnPlayerListener.MSG_SELECT_SOURCE_COMPLETE, switchListener);
        HitvManager.getInstance().unregisterListener(65542, otherListener);
        sources.eventSystemInputSourceSetInputSource(1);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, completes.size());
    }

    private static class RecordingPlayerListener extends OnPlayerListener {
        private final List<String> completes;
        private final String tag;

        RecordingPlayerListener(List<String> completes, String tag) {
            this.completes = completes;
            this.tag = tag;
        }

        @Override
        public void notifyMessage(int what, int arg1, int arg2, Parcel parcel) {
            completes.add(tag + " message " + what);
            super.notifyMessage(what, arg1, arg2, parcel);
        }

        @Override
        public void onSelectSourceComplete(int windowId, int tvId, int result) {
            completes.add(tag + ":" + windowId + "/" + tvId + "/" + result);
        }

        @Override
        public void onPlayLock(ArrayList<Integer> channelInfo) {
        }

        @Override
        public void onSignalStatus(int status) {
        }

        @Override
        public void onTimmingChanged(TimingInfo timingInfo) {
        }

        @Override
        public void onPCAutoAdjustStatus(int status) {
        }

        @Override
        public void onSrcDetectPlugin(ArrayList<Integer> list) {
        }

        @Override
        public void onSrcDetectPlugout(ArrayList<Integer> list) {
        }

        @Override
        public void onSelectSource(int windowId) {
        }
    }
}
