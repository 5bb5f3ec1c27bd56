package com.selnelor.dtv.network.si;

import com.selnelor.dtv.network.EnNetworkType;

/**
 * An element of the service information (network, multiplex); a plain element names no network.
 */
public class SIElement {
    public EnNetworkType getNetworkType() {
        return EnNetworkType.NONE;
    }
}
