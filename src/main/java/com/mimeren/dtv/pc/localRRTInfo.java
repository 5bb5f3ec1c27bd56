/*
 * Implements RRTInfo with fixed answers: zero for both counts and null for both name lookups,
 * whatever index is passed.
 */
package com.mimeren.dtv.pc;

import com.selnelor.dtv.pc.RRTInfo;

public class localRRTInfo extends RRTInfo {

	@Override
	public int GetRRTDimensionsNum() {
		return 0;
	}

	@Override
	public String getRRTDimensionName(int dimensionIndex) {
		return null;
	}

	@Override
	public int getRRTDimensionTypeNum(int dimensionIndex) {
		return 0;
	}

	@Override
	public String getRRTDimensionValueName(int dimensionIndex, int valeuIndex) {
		return null;
	}

}
