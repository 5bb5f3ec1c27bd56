/*
 * Gives access to the TimeManager that turns EPG seconds into dates.
 */
package com.selnelor.dtv.network;

import com.selnelor.dtv.network.si.TimeManager;

public abstract class NetworkManager {
    public abstract TimeManager getTimeManager();
}
