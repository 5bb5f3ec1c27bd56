/*
 * Filter choice by scrambling: ALL, FTA or SCRAMBLE channels.
 */
package com.selnelor.dtv.channel;

public enum EnScrambleFilter {
    ALL, FTA, SCRAMBLE
}
