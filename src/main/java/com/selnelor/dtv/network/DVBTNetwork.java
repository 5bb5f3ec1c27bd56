/*
 * A network whose network type is fixed at construction, so this one class serves every
 * terrestrial kind.
 */
package com.selnelor.dtv.network;

/**
 * Terrestrial kind: TERRESTRIAL, DTMB or ISDB_TER.
 */
public class DVBTNetwork extends Network {
    private final EnNetworkType mType;

    public DVBTNetwork(int id, EnNetworkType type) {
        super(id);
        this.mType = type;
    }

    @Override
    public EnNetworkType getNetworkType() {
        return mType;
    }
}
