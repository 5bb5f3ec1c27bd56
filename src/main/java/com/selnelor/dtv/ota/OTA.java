/*
 * Over-the-air update control: start with OUI and interface parameters, stop, download.
 */
package com.selnelor.dtv.ota;

public abstract class OTA {
    public abstract int startOta(int ouiPara, String interfacePara);

    public abstract int stopOta();

    public abstract int startDownloadFile();
}
