/*
 * A tuner exposes nothing but its numeric ID.
 */
package com.selnelor.dtv.hardware;

public abstract class Tuner {
    public abstract int getID();
}
