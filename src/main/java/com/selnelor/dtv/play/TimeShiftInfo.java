/*
 * Time-shift positions, each given both as a Date and as integer seconds, plus the recorded
 * length.
 */
package com.selnelor.dtv.play;

import java.util.Date;

public abstract class TimeShiftInfo {
    public abstract Date getBeginTime();

    public abstract Date getPlayTime();

    public abstract int getRecordTime();

    public abstract int getBeginTimeSecond();

    public abstract int getPlayTimeSecond();
}
