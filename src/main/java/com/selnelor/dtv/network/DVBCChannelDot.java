/*
 * A multiplex that always reports the CABLE network type.
 */
package com.selnelor.dtv.network;

public class DVBCChannelDot extends Multiplex {
    public DVBCChannelDot(int id) {
        super(id);
    }

    @Override
    public EnNetworkType getNetworkType() {
        return EnNetworkType.CABLE;
    }
}
