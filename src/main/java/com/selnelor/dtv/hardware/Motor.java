/*
 * Declares only the motor kinds: NONE, DISEQC12 or USALS.
 */
package com.selnelor.dtv.hardware;

public abstract class Motor {
    public enum EnMotorType {
        NONE, DISEQC12, USALS
    }
}
