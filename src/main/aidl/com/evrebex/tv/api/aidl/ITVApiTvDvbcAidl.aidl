package com.evrebex.tv.api.aidl;

interface ITVApiTvDvbcAidl {
    boolean eventTvScanDvbcIsScanning();
    boolean eventTvScanDvbcStopScan();
}
