package com.selnelor.dtv.network;

import com.selnelor.dtv.channel.EnScrambleFilter;
import com.selnelor.dtv.channel.EnTVRadioFilter;
import com.selnelor.dtv.channel.EnTransmissionTypeFilter;

/**
 * @Description: external scan types.
 */
public class ScanType {
    /**
     * @Description: Base Scan Type
     */
    public enum EnBaseScanType {
        /**
         * Single-Multi Scan.
         */
        SINGLE_MULTI,
        /**
         * Auto-Full Scan.
         */
        AUTO_FULL,
        /**
         * Blind Scan.
         */
        BLIND,
        /**
         * Area Scan.
         */
        ZONE,
        /**
         * Step Scan.
         */
        STEP,
        /**
         * Analog Manual Scan.
         */
        ATV_MANUAL,
        /**
         * Analog Fine Scan.
         */
        ATV_FINE
    }
    /**
     * @Description: US Frequency table
     */
    public enum EnFrequencyTable {ATSC_AUTO, ATSC_STD, ATSC_HRC, ATSC_IRC}

    private boolean mNitTag = false;
    /**
     * False means backward, so an analog scan runs backward unless setAtvScanDirection(true) is
     * called.
     */
    private boolean mAtvForward = false;
    private int mFrequencyStep = 0;
    /**
     * A new instance describes a blind scan with every filter at ALL, NIT off, frequency step 0
     * and the ATSC_AUTO table until setters change it.
     */
    private EnBaseScanType mScanType = EnBaseScanType.BLIND;
    private EnScrambleFilter mCAType = EnScrambleFilter.ALL;
    private EnTVRadioFilter mGroupType = EnTVRadioFilter.ALL;
    private EnTransmissionTypeFilter mTransmissionType = EnTransmissionTypeFilter.ALL;
    private EnFrequencyTable mFreqTable = EnFrequencyTable.ATSC_AUTO;

    /**
     * @param scanType Base Scan Type
     */
    public void setBaseType(EnBaseScanType scanType) {
        // Stored as given; null is not rejected, and the getter returns it unchanged.
        this.mScanType = scanType;
    }

    public EnBaseScanType getBaseType() {
        return this.mScanType;
    }

    /**
     * @param tag Enable NIT Scan.
     */
    public void enableNit(boolean tag) {
        this.mNitTag = tag;
    }

    public boolean isEnableNit() {
        return this.mNitTag;
    }

    /**
     * @param step Frequency Step.
     */
    public void setFrequencyStep(int step) {
        // Stored without range checks; zero and negative steps are kept as passed.
        this.mFrequencyStep = step;
    }

    public int getFrequencyStep() {
        return this.mFrequencyStep;
    }

    /**
     * @param bForward Analog scan direction: TRUE: forward. <BR>
     *                 FALSE: backward.
     */
    public void setAtvScanDirection(boolean bForward) {
        this.mAtvForward = bForward;
    }

    public boolean isAtvScanForward() {
        return this.mAtvForward;
    }

    /**
     * @param cType Scramble Filter.
     */
    public void setFTAFilter(EnScrambleFilter cType) {
        // Each setter overwrites its own field only; none is checked against the base scan type.
        this.mCAType = cType;
    }

    public EnScrambleFilter getFTAFilter() {
        return this.mCAType;
    }

    /**
     * @param gType TV/Radio Filter.
     */
    public void setTVRadioFilter(EnTVRadioFilter gType) {
        this.mGroupType = gType;
    }

    public EnTVRadioFilter getTVRadioFilter() {
        return this.mGroupType;
    }

    /**
     * @param gType Transmission Type Filter.
     */
    public void setTransmissionTypeFilter(EnTransmissionTypeFilter gType) {
        this.mTransmissionType = gType;
    }

    public EnTransmissionTypeFilter getTransmissionTypeFilter() {
        return this.mTransmissionType;
    }

    /**
     * @param gType US Frequency Table.
     */
    public void setFrequencyTable(EnFrequencyTable gType) {
        this.mFreqTable = gType;
    }

    public EnFrequencyTable getFrequencyTable() {
        return this.mFreqTable;
    }
}
