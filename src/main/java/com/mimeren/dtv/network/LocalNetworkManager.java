/*
 * A NetworkManager whose time manager is one LocalTimeManager, created with it and returned on
 * every call.
 */
package com.mimeren.dtv.network;

import com.selnelor.dtv.network.NetworkManager;
import com.selnelor.dtv.network.si.TimeManager;

public class LocalNetworkManager extends NetworkManager {
    private final TimeManager mTimeManager = new LocalTimeManager();

    @Override
    public TimeManager getTimeManager() {
        return mTimeManager;
    }
}
