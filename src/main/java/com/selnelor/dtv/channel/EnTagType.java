package com.selnelor.dtv.channel;

/**
 * Edit tags of a channel; a tag with ordinal n is bit n of a tag mask.
 */
public enum EnTagType {
    HIDE, LOCK, DEL
}
