package com.evrebex.tv.api.aidl;

interface ITVApiTvDvbtAidl {
    boolean eventTvScanDvbtIsScanning();
    boolean eventTvScanDvbtStopAutoScan();
}
