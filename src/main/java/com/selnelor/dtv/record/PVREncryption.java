/*
 * Wraps a key string that is set once at construction.
 */
package com.selnelor.dtv.record;

public class PVREncryption {
    private final String mKey;

    public PVREncryption(String key) {
        this.mKey = key;
    }

    public String getKey() {
        return mKey;
    }
}
