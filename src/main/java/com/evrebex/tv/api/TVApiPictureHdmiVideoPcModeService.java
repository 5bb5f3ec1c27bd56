/*
 * Gives binder clients access to the HDMI PC/video mode through the ITVApiPictureHdmiVideoPcMode
 * implementation fetched from MiddleWareApi on each call. The setter and getter both fail with a
 * RemoteException when no implementation is available, and otherwise forward and return unchanged.
 */
package com.evrebex.tv.api;

import android.os.RemoteException;

import com.evrebex.tv.api.aidl.EnumHdmiPcVideoMode;
import com.evrebex.tv.api.aidl.ITVApiPictureHdmiVideoPcModeAidl;
import com.evrebex.tv.api.functions.ITVApiPictureHdmiVideoPcMode;

public class TVApiPictureHdmiVideoPcModeService extends ITVApiPictureHdmiVideoPcModeAidl.Stub {

    public static final String TVAPI_NOFOUND_ERROR = "TV Api not found";

    @Override
    public boolean eventPictureHdmiSetVideoPcMode(EnumHdmiPcVideoMode enumHdmiPcVideoMode) throws RemoteException {
        ITVApiPictureHdmiVideoPcMode api = MiddleWareApi.getInstance().getTvApi(ITVApiPictureHdmiVideoPcMode.class);
        if (api == null) {
            throw new RemoteException(TVAPI_NOFOUND_ERROR);
        }
        return api.eventPictureHdmiSetVideoPcMode(enumHdmiPcVideoMode);
    }

    /**
     * The returned mode is whatever the implementation reports, and nothing here remembers the
     * last value set.
     */
    @Override
    public EnumHdmiPcVideoMode eventPictureHdmiGetPcVideoMode() throws RemoteException {
        ITVApiPictureHdmiVideoPcMode api = MiddleWareApi.getInstance().getTvApi(ITVApiPictureHdmiVideoPcMode.class);
        if (api == null) {
            throw new RemoteException(TVAPI_NOFOUND_ERROR);
        }
        return api.eventPictureHdmiGetPcVideoMode();
    }

}
