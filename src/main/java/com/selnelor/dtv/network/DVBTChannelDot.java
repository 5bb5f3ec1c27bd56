/*
 * A multiplex whose network type is fixed at construction, so this one class serves every
 * terrestrial kind.
 */
package com.selnelor.dtv.network;

/**
 * Terrestrial kind: TERRESTRIAL, DTMB or ISDB_TER.
 */
public class DVBTChannelDot extends Multiplex {
    private final EnNetworkType mType;

    public DVBTChannelDot(int id, EnNetworkType type) {
        super(id);
        this.mType = type;
    }

    @Override
    public EnNetworkType getNetworkType() {
        return mType;
    }
}
