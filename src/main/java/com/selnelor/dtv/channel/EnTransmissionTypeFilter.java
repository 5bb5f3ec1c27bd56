/*
 * Filter choice by transmission type; ALL is its only value.
 */
package com.selnelor.dtv.channel;

public enum EnTransmissionTypeFilter {
    ALL
}
