/*
 * Rating-region table browsing: count the dimensions, then get each dimension's name, value count
 * and value names.
 */
package com.selnelor.dtv.pc;

public abstract class RRTInfo {
    public abstract int GetRRTDimensionsNum();

    public abstract String getRRTDimensionName(int dimensionIndex);

    public abstract int getRRTDimensionTypeNum(int dimensionIndex);

    public abstract String getRRTDimensionValueName(int dimensionIndex, int valueIndex);
}
