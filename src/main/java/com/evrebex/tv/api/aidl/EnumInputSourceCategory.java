/*
 * Input source categories, from the tuner families to the external inputs. Each constant crosses
 * the binder as its ordinal, so both ends need the same order.
 */
package com.evrebex.tv.api.aidl;

public enum EnumInputSourceCategory implements ParcelableEnum {
    INPUTSOURCE_TV,
    INPUTSOURCE_ATV,
    INPUTSOURCE_DTMB,
    INPUTSOURCE_DVBT,
    INPUTSOURCE_DVBC,
    INPUTSOURCE_DVBS,
    INPUTSOURCE_ATSC,
    INPUTSOURCE_AV,
    INPUTSOURCE_SVIDEO,
    INPUTSOURCE_YPBPR,
    INPUTSOURCE_SCART,
    INPUTSOURCE_HDMI,
    INPUTSOURCE_PC;

    public static final Creator<EnumInputSourceCategory> CREATOR = ParcelableEnum.creator(EnumInputSourceCategory.class);
}
