/*
 * Programme guide access: start collecting for a channel, set two preferred event languages, then
 * fetch present, following, by-ID, filtered or time-ranged events.
 */
package com.selnelor.dtv.epg;

import com.selnelor.dtv.channel.Channel;

import java.util.List;

public abstract class EPG {
    public abstract int startEpg(Channel channel);

    public abstract int setEventLang(String firstLang, String secondLang);

    public abstract EPGEvent getPresentEvent(Channel channel);

    public abstract EPGEvent getFollowEvent(Channel channel);

    public abstract EPGEvent getEventById(Channel channel, int eventId);

    public abstract List<EPGEvent> getEvents(EPGEventFilter filter, int start, int offset);

    public abstract List<EPGEvent> getEvents(Channel channel, int startTime, int durationTime);
}
