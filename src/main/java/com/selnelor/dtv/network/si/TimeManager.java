package com.selnelor.dtv.network.si;

import java.util.Calendar;
import java.util.Date;

public abstract class TimeManager {
    /**
     * @param second seconds since 1970-01-01 00:00 UTC, the time base of the EPG
     */
    public abstract Date secondToDate(int second);

    public abstract Calendar getCalendarTime();
}
