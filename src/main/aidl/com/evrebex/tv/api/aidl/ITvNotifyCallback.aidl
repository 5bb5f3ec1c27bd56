package com.evrebex.tv.api.aidl;

import android.os.Bundle;

/**
 * The client's end of the service's notifications: a notification name and its parameters.
 */
oneway interface ITvNotifyCallback {
    void onTvNotify(String name, in Bundle data);
}
