package com.selnelor.dtv.epg;

import com.selnelor.dtv.channel.Channel;

import java.util.Calendar;
import java.util.Date;

/**
 * Events of one channel (all channels when none is set) that overlap [start time, end time); a
 * missing time leaves that side open.
 */
public class EPGEventFilter {
    private Channel mChannel = null;
    private Date mStartTime = null;
    private Date mEndTime = null;
    private Calendar mStartTimeCalendar = null;
    private Calendar mEndTimeCalendar = null;

    public Channel getChannel() {
        return mChannel;
    }

    public void setChannel(Channel channel) {
        this.mChannel = channel;
    }

    public Date getStartTime() {
        return mStartTime;
    }

    public void setStartTime(Date startTime) {
        this.mStartTime = startTime;
    }

    public Date getEndTime() {
        return mEndTime;
    }

    public void setEndTime(Date endTime) {
        this.mEndTime = endTime;
    }

    public void setStartTimeCalendar(Calendar startTimeCalendar) {
        this.mStartTimeCalendar = startTimeCalendar;
    }

    public void setEndTimeCalendar(Calendar endTimeCalendar) {
        this.mEndTimeCalendar = endTimeCalendar;
    }
}
