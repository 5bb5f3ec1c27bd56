/*
 * Playback speeds; getSpeed gives the factor, negative for backward, 1 for normal.
 */
package com.selnelor.dtv.play;

public enum EnTrickMode {
    FAST_BACKWARD_2X(-2), NORMAL(1), FAST_FORWARD_2X(2);
    private int mSpeed;

    private EnTrickMode(int speed) {
        this.mSpeed = speed;
    }

    public int getSpeed() {
        return mSpeed;
    }
}
