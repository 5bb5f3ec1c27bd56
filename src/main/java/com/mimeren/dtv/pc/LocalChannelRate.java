/*
 * Builds a ChannelRate from nine rating enum values, one per ParentalControlManager scheme, by
 * storing each in the matching inherited field. Values are stored as given with no null check, so
 * code reading these fields must handle null.
 */
package com.mimeren.dtv.pc;

import com.selnelor.dtv.pc.ChannelRate;

public class LocalChannelRate extends ChannelRate {

	public LocalChannelRate(
			com.selnelor.dtv.pc.ParentalControlManager.EnUstvAllType enUstvAll,
			com.selnelor.dtv.pc.ParentalControlManager.EnUstvFvType enUstvFv,
			com.selnelor.dtv.pc.ParentalControlManager.EnUstvVType enUstvV,
			com.selnelor.dtv.pc.ParentalControlManager.EnUstvSType enUstvS,
			com.selnelor.dtv.pc.ParentalControlManager.EnUstvLType enUstvL,
			com.selnelor.dtv.pc.ParentalControlManager.EnUstvDType enUstvD,
			com.selnelor.dtv.pc.ParentalControlManager.EnMpaaType enMpaa,
			com.selnelor.dtv.pc.ParentalControlManager.EnCaenType enCaen,
			com.selnelor.dtv.pc.ParentalControlManager.EnCafrType enCafr) {
		super();

		// Each parameter has its own enum type, so an argument passed in the wrong slot fails to
		// compile.
		this.mEnUstvAll = enUstvAll;
		this.mEnUstvFv = enUstvFv;
		this.mEnUstvV = enUstvV;
		this.mEnUstvS = enUstvS;
		this.mEnUstvL = enUstvL;
		this.mEnUstvD = enUstvD;
		this.mEnMpaa = enMpaa;
		this.mEnCaen = enCaen;
		this.mEnCafr = enCafr;
	}
}
