package com.evrebex.tv.api.aidl;

import android.os.Bundle;

/**
 * Receives the TV API service's notifications: the notification name and its parameters by name.
 */
public interface ITvNotifyListener {
    void onTvNotify(String name, Bundle data);
}
