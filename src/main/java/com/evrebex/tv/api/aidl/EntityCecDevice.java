package com.evrebex.tv.api.aidl;

/**
 * A device on the HDMI-CEC bus.
 */
public class EntityCecDevice {
}
