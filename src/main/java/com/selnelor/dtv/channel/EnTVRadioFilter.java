/*
 * Filter choice by service kind, read and set through ChannelManager.
 */
package com.selnelor.dtv.channel;

public enum EnTVRadioFilter {
    ALL, TV, RADIO
}
