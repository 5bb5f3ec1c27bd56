package com.mimeren.dtv.network;

import com.selnelor.dtv.network.EnNetworkType;
import com.selnelor.dtv.network.Multiplex;

/**
 * A satellite transponder, known to the player by its row ID.
 */
public class LocalDVBSTransponder extends Multiplex {
    public LocalDVBSTransponder(int id) {
        super(id);
    }

    @Override
    public EnNetworkType getNetworkType() {
        return EnNetworkType.SATELLITE;
    }
}
