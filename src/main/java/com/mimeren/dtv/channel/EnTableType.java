package com.mimeren.dtv.channel;

/**
 * Tables of the player's database.
 */
public enum EnTableType {
    PROGRAME, ALL
}
