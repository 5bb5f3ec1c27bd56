/*
 * Audio description switch and balance, plus a flag that setAdToSomePort sets and isAdToSomePort
 * reads.
 */
package com.selnelor.dtv.play;

/**
 * Audio description of one player.
 */
public abstract class AdControl {
    public abstract int setAdEnable(boolean enable);

    public abstract boolean isAdEnable();

    public abstract int setAdBalance(int num);

    public abstract int getAdBalance();

    public abstract int setAdToSomePort(boolean enable);

    public abstract boolean isAdToSomePort();
}
