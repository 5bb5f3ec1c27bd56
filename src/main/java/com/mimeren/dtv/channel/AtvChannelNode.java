package com.mimeren.dtv.channel;

/**
 * An analog channel as the player holds it.
 */
public class AtvChannelNode {
    public int iId;
    public String strName;

    public AtvChannelNode(int id, String name) {
        this.iId = id;
        this.strName = name;
    }
}
