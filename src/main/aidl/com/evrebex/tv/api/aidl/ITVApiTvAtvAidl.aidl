package com.evrebex.tv.api.aidl;

interface ITVApiTvAtvAidl {
    boolean eventTvScanAtvIsScanning();
    boolean eventTvScanAtvStopScan();
}
