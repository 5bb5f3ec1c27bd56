package com.selnelor.dtv.hardware;

/**
 * @Description: antenna info/operation
 */
public abstract class Antenna {
    /**
     * Each valueOf(int) in this class decodes an integer by declaration position, so reordering or
     * inserting constants changes what existing integers decode to.
     */
    public enum EnSwitchType {
        NONE, OFF, ON;

        /**
         * Accepts 0 to 2 only; anything else throws IndexOutOfBoundsException rather than
         * returning a default.
         */
        public static EnSwitchType valueOf(int ordinal) {
            if (ordinal < 0 || ordinal >= values().length) {
                throw new IndexOutOfBoundsException("EnSwitchType Invalid ordinal="
                        + ordinal);
            }
            // values() returns a fresh array on every call, so each decode allocates.
            return values()[ordinal];
        }
    }

    public enum EnToneBurstSwitchType {
        AUTO,
        PORT_0,
        PORT_1;

        /**
         * Ordinals 0 to 2 map to AUTO, PORT_0, PORT_1; out-of-range values throw.
         */
        public static EnToneBurstSwitchType valueOf(int ordinal) {
            if (ordinal < 0 || ordinal >= values().length) {
                throw new IndexOutOfBoundsException("EnToneBurstSwitchType Invalid ordinal="
                        + ordinal);
            }
            return values()[ordinal];
        }
    }

    public enum EnFilterPolarity {
        H, V, AUTO;

        /**
         * Unlike the other decoders here, an out-of-range ordinal returns AUTO instead of
         * throwing, e.g. 3 or -1 both give AUTO.
         */
        public static EnFilterPolarity valueOf(int ordinal) {
            return (0 <= ordinal && ordinal < values().length) ? values()[ordinal] : AUTO;
        }
    }

    /**
     * NONE occupies ordinal 0 so that PORT_n has ordinal n, e.g. 5 decodes to PORT_5.
     */
    public enum EnDiSEqC11Port {
        NONE,
        PORT_1, PORT_2, PORT_3, PORT_4,
        PORT_5, PORT_6, PORT_7, PORT_8,
        PORT_9, PORT_10, PORT_11, PORT_12,
        PORT_13, PORT_14, PORT_15, PORT_16;

        /**
         * Valid range is 0 to 16; 17 or a negative value throws.
         */
        public static EnDiSEqC11Port valueOf(int ordinal) {
            if (ordinal < 0 || ordinal >= values().length) {
                throw new IndexOutOfBoundsException("EnDiSEqC11Port Invalid ordinal ordinal="
                        + ordinal);
            }
            return values()[ordinal];
        }
    }

    /**
     * NONE at ordinal 0 keeps PORT_n at ordinal n, so the valid range is 0 to 4.
     */
    public enum EnDiSEqC10Port {
        NONE,
        PORT_1, PORT_2, PORT_3, PORT_4;

        public static EnDiSEqC10Port valueOf(int ordinal) {
            if (ordinal < 0 || ordinal >= values().length) {
                throw new IndexOutOfBoundsException("EnDiSEqC10Port Invalid ordinal ordinal="
                        + ordinal);
            }
            return values()[ordinal];
        }
    }

    public enum EnDiSEqCType {
        NONE,
        DISEQC10,
        DISEQC11,
        DISEQC1011,
        DISEQC1110;

        /**
         * Accepts 0 to 4; DISEQC1011 is 3 and DISEQC1110 is 4.
         */
        public static EnDiSEqCType valueOf(int ordinal) {
            if (ordinal < 0 || ordinal >= values().length) {
                throw new IndexOutOfBoundsException("DiSEqCType Invalid ordinal ordinal=" + ordinal);
            }
            return values()[ordinal];
        }
    }

    public enum EnLNBPowerSwitch {
        OFF, ON, ENHANCED;

        /**
         * Ordinals 0 to 2, with ENHANCED at 2; out-of-range values throw.
         */
        public static EnLNBPowerSwitch valueOf(int ordinal) {
            if (ordinal < 0 || ordinal >= values().length) {
                throw new IndexOutOfBoundsException("LNBPOWERSWITCH Invalid ordinal=" + ordinal);
            }
            return values()[ordinal];
        }
    }

    public abstract int getSatelliteID();

    /**
     *
     * @param longitude
     *            [IN] longitude.
     * @return 0-Success <br/>
     *         other-Failed
     */
    public abstract int setLongitude(int longitude);


    /**
     *
     * @return Longitude(Integer).
     */
    public abstract int getLongitude();


    /**
     *
     * @param data LNB data
     * @return 0:success/!0:failed
     */
    public abstract int setLNBData(LNBData data);

    /**
     *
     * @return LNBData
     */
    public abstract LNBData getLNBData();

    /**
     *
     * @param MotorType: motor type
     * @return 0:success/!0:failed
     */
    public abstract int setMotorType(final Motor.EnMotorType MotorType);

    /**
     *
     * @return motor type
     */
    public abstract Motor.EnMotorType getMotorType();


    /**
     *
     * @param ID: Motor ID
     * @return 0:success/!0:failed
     */
    public abstract int setMotorPositionID(final int ID);

    /**
     *
     * @return motor ID
     */
    public abstract int getMotorPositionID();

    /**
     *
     * @param polarity of satellite
     * @return 0:success/!0:failed
     */
    public abstract int setPolarity(final EnFilterPolarity polarity);

    /**
     *
     * @return polarity of satellite
     */
    public abstract EnFilterPolarity getPolarity();
    /**
     *
     * @param lnbPower: LNB power switch
     * @return 0:success/!0:failed
     */
    public abstract int setLNBPower(final EnLNBPowerSwitch lnbPower);

    /**
     *
     * @return LNB power switch
     */
    public abstract EnLNBPowerSwitch getLNBPower();
    /**
     *
     * @param switchType : switch type of satellite 22K
     * @return 0:success/!0:failed
     */
    public abstract int set22KSwitch(final EnSwitchType switchType);

    /**
     *
     * @return the switch type of satellite 22K
     */
    public abstract EnSwitchType get22KSwitch();
    /**
     *
     * @param toneburstType: tone burst of satellite
     * @return 0:success/!0:failed
     */
    public abstract int setToneBurstSwtich(final EnToneBurstSwitchType toneburstType);

    /**
     * @return tone burst of satellite
     */
    public abstract EnToneBurstSwitchType getToneBurstSwtich();

    /**
     *
     * @param disecqType: DiSEqC type
     * @return 0:success/!0:failed
     */
    public abstract int setDiSEqCType(final EnDiSEqCType disecqType);

    /**
     *
     * @return disecqType: DiSEqC1.0 / DiSEqC1.1
     */
    public abstract EnDiSEqCType getDiSEqCType();

    /**
     *
     * @param port: DiSEqC 1.0 port
     * @return 0:success/!0:failed
     */
    public abstract int setDiSEqC10Port(final EnDiSEqC10Port port);

    /**
     *
     * @return DiSEqC 1.0 port
     */
    public abstract EnDiSEqC10Port getDiSEqC10Port();

    /**
     *
     * @param port: DiSEqC 1.1 port
     * @return 0:success/!0:failed
     */
    public abstract int setDiSEqC11Port(final EnDiSEqC11Port port);

    /**
     *
     * @return DiSEqC 1.1 port
     */
    public abstract EnDiSEqC11Port getDiSEqC11Port();

    /**
     *
     * @param motorPositionID motor position ID
     * @return 0:success/!0:failed
     */
    public abstract int gotoMotorPositionID(final int motorPositionID);

    /**
     *
     * @return 0:success/!0:failed
     */
    public abstract int save();
    /**
     *
     * @return 0:success/!0:failed
     */
    public abstract int recover();
}
