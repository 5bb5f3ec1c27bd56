/*
 * Converts seconds to Dates, and reports the current time in one Calendar that each
 * getCalendarTime call resets and returns.
 */
package com.mimeren.dtv.network;

import com.selnelor.dtv.network.si.TimeManager;

import java.util.Calendar;
import java.util.Date;

public class LocalTimeManager extends TimeManager {
    private final Calendar mCalendar = Calendar.getInstance();

    @Override
    public Date secondToDate(int second) {
        // The 1000L keeps the product a long; int arithmetic would overflow beyond about 2,147,483
        // seconds.
        return new Date(second * 1000L);
    }

    @Override
    public Calendar getCalendarTime() {
        mCalendar.setTimeInMillis(System.currentTimeMillis());
        return mCalendar;
    }
}
