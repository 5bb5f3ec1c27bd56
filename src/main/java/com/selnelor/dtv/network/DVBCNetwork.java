/*
 * A network that always reports the CABLE network type.
 */
package com.selnelor.dtv.network;

public class DVBCNetwork extends Network {
    public DVBCNetwork(int id) {
        super(id);
    }

    @Override
    public EnNetworkType getNetworkType() {
        return EnNetworkType.CABLE;
    }
}
