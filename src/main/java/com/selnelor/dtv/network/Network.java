package com.selnelor.dtv.network;

import com.selnelor.dtv.network.si.SIElement;

/**
 * A delivery system (satellite, cable or terrestrial network), known to the player by its row ID.
 */
public abstract class Network extends SIElement {
    private final int mID;

    protected Network(int id) {
        this.mID = id;
    }

    public int getID() {
        return mID;
    }
}
