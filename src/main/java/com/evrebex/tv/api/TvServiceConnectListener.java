package com.evrebex.tv.api;

import com.evrebex.tv.api.aidl.ITvApiManager;

/**
 * Called once the TV API service is connected, with its manager.
 */
public interface TvServiceConnectListener {
    void OnConnected(ITvApiManager tvApiManager);
}
