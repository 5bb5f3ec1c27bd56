package com.mimeren.dtv;

import com.mimeren.dtv.network.LocalNetworkManager;
import com.selnelor.dtv.network.NetworkManager;

/**
 * The DTV over one native player; every Local* class is built over it.
 */
public class LocalDTV {
    private final HiDtvMediaPlayer mHiDtvMediaPlayer;
    private final NetworkManager mNetworkManager = new LocalNetworkManager();

    public LocalDTV(HiDtvMediaPlayer hiDtvMediaPlayer) {
        this.mHiDtvMediaPlayer = hiDtvMediaPlayer;
    }

    public HiDtvMediaPlayer getHiDtvMediaPlayer() {
        return mHiDtvMediaPlayer;
    }

    public NetworkManager getNetworkManager() {
        return mNetworkManager;
    }
}
