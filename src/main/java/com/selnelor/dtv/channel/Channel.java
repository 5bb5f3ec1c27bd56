/*
 * A channel reduced to an ID and a name, both supplied by subclasses.
 */
package com.selnelor.dtv.channel;

public abstract class Channel {
    public abstract int getChannelID();

    public abstract String getChannelName();
}
