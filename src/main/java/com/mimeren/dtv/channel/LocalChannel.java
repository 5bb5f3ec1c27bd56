/*
 * Adapts a digital ChannelNode to Channel; the ID and name are read from the node on each call, so
 * they track its public fields.
 */
package com.mimeren.dtv.channel;

import com.mimeren.dtv.LocalDTV;
import com.selnelor.dtv.channel.Channel;

public class LocalChannel extends Channel {
    private final ChannelNode mNode;

    public LocalChannel(LocalDTV dtv, ChannelNode node) {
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
