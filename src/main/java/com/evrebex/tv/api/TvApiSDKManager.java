/*
 * Keeps one client per process for the TV API service. init binds to the service named by the
 * action and package; when it connects, the connection registers mNotifyCallback with it, stores
 * its ITvApiManager and hands that manager to every listener that getTvApi queued while
 * unconnected. Notifications from the service go out to each ITvNotifyListener added. destroy
 * unregisters, unbinds and clears the instance, so getInstance answers null before init and after
 * destroy, and a later init binds again.
 */
package com.evrebex.tv.api;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;
import android.util.Log;

import com.evrebex.tv.api.aidl.ITvApiManager;
import com.evrebex.tv.api.aidl.ITvNotifyCallback;
import com.evrebex.tv.api.aidl.ITvNotifyListener;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Client side of the TV API service for the process: binds to the service once, hands its
 * ITvApiManager to each TvServiceConnectListener and passes the service's notifications to every
 * ITvNotifyListener added.
 */
public class TvApiSDKManager {
    private static final String TAG = "TvApiSDKManager";

    /**
     * Action and package of the TV API service that init binds to.
     */
    public static final String ACTION_TV_API_SERVICE = "com.evrebex.tv.api.action.TV_API_SERVICE";
    public static final String TV_API_SERVICE_PACKAGE = "com.evrebex.tv.api";

    private static volatile TvApiSDKManager sInstance;

    private final Context mContext;
    private ITvApiManager mTvApiManager;
    /**
     * Guarded by the instance's lock; emptied on connect, so each queued listener is called once.
     */
    private final List<TvServiceConnectListener> mPendingListeners = new ArrayList<>();
    /**
     * Copy-on-write, so onTvNotify can iterate on a binder thread while listeners are added or
     * removed from other threads.
     */
    private final List<ITvNotifyListener> mNotifyListeners = new CopyOnWriteArrayList<>();

    private final ITvNotifyCallback.Stub mNotifyCallback = new ITvNotifyCallback.Stub() {
        @Override
        public void onTvNotify(String name, Bundle data) {
            for (ITvNotifyListener listener : mNotifyListeners) {
                listener.onTvNotify(name, data);
            }
        }
    };

    private final ServiceConnection mConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            ITvApiManager manager = ITvApiManager.Stub.asInterface(service);
            if (manager == null) {
                Log.e(TAG, "TV API service gave no binder");
                return;
            }
            try {
                // A failed registration is only logged; the manager is still stored and handed
                // out, but no notifications arrive.
                manager.registerNotifyCallback(mNotifyCallback);
            } catch (RemoteException e) {
                Log.e(TAG, "registerNotifyCallback failed", e);
            }
            List<TvServiceConnectListener> pending;
            // The queue is copied under the lock and the listeners run outside it, so their work
            // does not block other callers of getTvApi. A listener that arrives after the copy
            // sees mTvApiManager set and is called at once, so none is lost.
            synchronized (TvApiSDKManager.this) {
                mTvApiManager = manager;
                pending = new ArrayList<>(mPendingListeners);
                mPendingListeners.clear();
            }
            for (TvServiceConnectListener listener : pending) {
                listener.OnConnected(manager);
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            synchronized (TvApiSDKManager.this) {
                // From now on getTvApi queues listeners until the service connects again; on
                // reconnection, onServiceConnected registers the callback again.
                mTvApiManager = null;
            }
        }
    };

    private TvApiSDKManager(Context context) {
        mContext = context;
    }

    public static synchronized void init(Context context) {
        if (sInstance == null) {
            // The application context, so the singleton does not hold on to an activity.
            sInstance = new TvApiSDKManager(context.getApplicationContext());
            Intent intent = new Intent(ACTION_TV_API_SERVICE).setPackage(TV_API_SERVICE_PACKAGE);
            // When binding fails, the instance stays set, so a later init does not try again and
            // listeners from getTvApi wait with no end.
            if (!sInstance.mContext.bindService(intent, sInstance.mConnection, Context.BIND_AUTO_CREATE)) {
                Log.e(TAG, "cannot bind to the TV API service");
            }
        }
    }

    public static TvApiSDKManager getInstance() {
        return sInstance;
    }

    public static synchronized void destroy() {
        TvApiSDKManager instance = sInstance;
        if (instance == null) {
            return;
        }
        sInstance = null;
        if (instance.mTvApiManager != null) {
            try {
                instance.mTvApiManager.unregisterNotifyCallback(instance.mNotifyCallback);
            } catch (RemoteException e) {
                Log.e(TAG, "unregisterNotifyCallback failed", e);
            }
        }
        // Unbinding does not call onServiceDisconnected, so listeners still queued at this point
        // are never called.
        instance.mContext.unbindService(instance.mConnection);
    }

    /**
     * Calls the listener with the manager at once, on the caller's thread, when the service is
     * connected; otherwise when the connection comes up.
     */
    public void getTvApi(TvServiceConnectListener listener) {
        ITvApiManager manager;
        synchronized (this) {
            manager = mTvApiManager;
            if (manager == null) {
                mPendingListeners.add(listener);
                return;
            }
        }
        listener.OnConnected(manager);
    }

    public void addNotifyHandle(ITvNotifyListener listener) {
        // The check keeps one entry per listener, so each notification reaches it once.
        if (!mNotifyListeners.contains(listener)) {
            mNotifyListeners.add(listener);
        }
    }

    public void removeNotifyHandle(ITvNotifyListener listener) {
        mNotifyListeners.remove(listener);
    }
}
