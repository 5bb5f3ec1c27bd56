package com.evrebex.tv.api.aidl;

interface ITVApiTvDtmbAidl {
    boolean eventTvScanDtmbIsScanning();
    boolean eventTvScanDtmbStopAutoScan();
}
