/*
 * Adapts an AtvChannelNode to Channel, reading the ID and name from the node on each call, so
 * later edits to its public fields show through.
 */
package com.mimeren.dtv.channel;

import com.mimeren.dtv.LocalDTV;
import com.selnelor.dtv.channel.Channel;

public class LocalAnalogChannel extends Channel {
    private final AtvChannelNode mNode;

    public LocalAnalogChannel(LocalDTV dtv, AtvChannelNode node) {
        this.mNode = node;
    }

    @Override
    public int getChannelID() {
        return mNode.iId;
    }

    @Override
    public String getChannelName() {
        return mNode.strName;
    }
}
