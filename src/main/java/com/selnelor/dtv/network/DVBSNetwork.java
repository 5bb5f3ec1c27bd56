/*
 * A network that always reports the SATELLITE network type.
 */
package com.selnelor.dtv.network;

public class DVBSNetwork extends Network {
    public DVBSNetwork(int id) {
        super(id);
    }

    @Override
    public EnNetworkType getNetworkType() {
        return EnNetworkType.SATELLITE;
    }
}
