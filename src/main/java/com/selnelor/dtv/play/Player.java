/*
 * A player hands out its audio description, teletext and time-shift controls.
 */
package com.selnelor.dtv.play;

public abstract class Player {
    public abstract AdControl getAdControl();

    public abstract TeletextControl getTeletextControl();

    public abstract TimeShiftInfo getTimeShiftInfo();
}
