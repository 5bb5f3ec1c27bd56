/*
 * Maps channel sort orders to fixed integer codes from 0 to 6 and back; getValue and valueOf
 * convert between them.
 */
package com.selnelor.dtv.channel;

public enum EnSortType {
    DEFAULT(0), SERVICE_NAME(1), FTA(2), SRVCIDTSID(3), LCN(4), TPID(5), LOCK(6);
    private int mIndex = 0;

    private EnSortType(int nIndex) {
        this.mIndex = nIndex;
    }

    public int getValue() {
        return mIndex;
    }

    /**
     * Any code outside 0–5, such as 9 or -1, falls through to LOCK and does not throw.
     */
    public static EnSortType valueOf(int ordinal) {
        return (ordinal == DEFAULT.getValue() ? DEFAULT :
                (ordinal == SERVICE_NAME.getValue() ? SERVICE_NAME :
                        (ordinal == FTA.getValue() ? FTA :
                                (ordinal == SRVCIDTSID.getValue() ? SRVCIDTSID :
                                        (ordinal == LCN.getValue() ? LCN :
                                                (ordinal == TPID.getValue() ? TPID : LOCK))))));
    }

    @Override
    public String toString(){
        // LCN prints as " 4", so use name() to get the constant name.
        return " " + mIndex;
    }
}
