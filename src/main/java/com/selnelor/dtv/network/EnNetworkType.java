/*
 * Network kinds; NONE is 0 and each other value is a distinct bit, 1 through 16.
 */
package com.selnelor.dtv.network;

public enum EnNetworkType {
    NONE(0), CABLE(1), SATELLITE(2), TERRESTRIAL(4), DTMB(8), ISDB_TER(16);
    private int mValue;

    private EnNetworkType(int value) {
        this.mValue = value;
    }

    public int getValue() {
        return mValue;
    }
}
