/*
 * Holds one rating field per scheme for subclasses to fill: six EnUstv fields, EnMpaa, EnCaen and
 * EnCafr. The fields are protected and this class has no accessors, so only subclasses or code in
 * the same package read them.
 */
package com.selnelor.dtv.pc;

/**
 * The ratings of a channel, one per rating scheme.
 */
public abstract class ChannelRate {
    protected ParentalControlManager.EnUstvAllType mEnUstvAll;
    protected ParentalControlManager.EnUstvFvType mEnUstvFv;
    protected ParentalControlManager.EnUstvVType mEnUstvV;
    protected ParentalControlManager.EnUstvSType mEnUstvS;
    protected ParentalControlManager.EnUstvLType mEnUstvL;
    protected ParentalControlManager.EnUstvDType mEnUstvD;
    protected ParentalControlManager.EnMpaaType mEnMpaa;
    protected ParentalControlManager.EnCaenType mEnCaen;
    protected ParentalControlManager.EnCafrType mEnCafr;
}
