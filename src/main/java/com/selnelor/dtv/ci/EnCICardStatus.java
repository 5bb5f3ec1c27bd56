/*
 * Card slot state reported by CiManager.ciGetCardStatus.
 */
package com.selnelor.dtv.ci;

public enum EnCICardStatus {
    ABSENT, READY
}
