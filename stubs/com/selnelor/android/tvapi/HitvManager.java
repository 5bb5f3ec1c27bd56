// Stand-in for the platform's TV manager (the device's HiSilicon-style TV middleware client): it
// keeps player listeners by message id and delivers the messages the TV reports to them.
package com.selnelor.android.tvapi;

import android.os.Parcel;

import com.selnelor.android.tvapi.listener.OnPlayerListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HitvManager {

    private static HitvManager sInstance;

    private final Map<Integer, List<OnPlayerListener>> mListeners = new HashMap<>();

    public static synchronized HitvManager getInstance() {
        if (sInstance == null) {
            sInstance = new HitvManager();
        }
        return sInstance;
    }

    public synchronized void registerListener(int messageId, OnPlayerListener listener) {
        List<OnPlayerListener> list = mListeners.get(messageId);
        if (list == null) {
            list = new ArrayList<>();
            mListeners.put(messageId, list);
        }
        if (!list.contains(listener)) {
            list.add(listener);
        }
    }

    public synchronized void unregisterListener(int messageId, OnPlayerListener listener) {
        List<OnPlayerListener> list = mListeners.get(messageId);
        if (list != null) {
            list.remove(listener);
        }
    }

    /**
     * Delivers a message from the TV to every listener registered for its id.
     */
    public void notifyMessage(int messageId, int arg1, int arg2, Parcel parcel) {
        List<OnPlayerListener> listeners;
        synchronized (this) {
            List<OnPlayerListener> list = mListeners.get(messageId);
            listeners = list == null ? new ArrayList<OnPlayerListener>() : new ArrayList<>(list);
        }
        for (OnPlayerListener listener : listeners) {
            if (parcel != null) {
                parcel.setDataPosition(0);
            }
            listener.notifyMessage(messageId, arg1, arg2, parcel);
        }
    }
}
