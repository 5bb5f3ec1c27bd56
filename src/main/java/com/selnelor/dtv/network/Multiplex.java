package com.selnelor.dtv.network;

import com.selnelor.dtv.network.si.SIElement;

/**
 * A transponder / channel dot, known to the player by its row ID.
 */
public abstract class Multiplex extends SIElement {
    private final int mID;

    protected Multiplex(int id) {
        this.mID = id;
    }

    public int getID() {
        return mID;
    }
}
