/*
 * Exposes picture ADC operations through a binder interface by implementing the generated stub and
 * passing each call to the ITVApiPictureAdc implementation that MiddleWareApi supplies. Every
 * method looks that implementation up again when it is called, so nothing is cached and the class
 * holds no state. A call made while no implementation is available fails, but a later call can
 * still succeed. Results go back to the caller unchanged.
 */
package com.evrebex.tv.api;

import android.os.RemoteException;

import com.evrebex.tv.api.aidl.EnumAdcItem;
import com.evrebex.tv.api.aidl.EnumResetLevel;
import com.evrebex.tv.api.aidl.ITVApiPictureAdcAidl;
import com.evrebex.tv.api.functions.ITVApiPictureAdc;

public class TVApiPictureAdcService extends ITVApiPictureAdcAidl.Stub {

    /**
     * Message of the RemoteException that every method throws when the middleware has no
     * ITVApiPictureAdc, so a missing implementation shows up as an exception rather than as a
     * false or zero result.
     */
    public static final String TVAPI_NOFOUND_ERROR = "TV Api not found";

    @Override
    public boolean eventPictureAdcDoAutoColorGainOffset() throws RemoteException {
        // The lookup happens inside the method and is checked for null before use, so a missing
        // implementation raises a RemoteException instead of a NullPointerException.
        ITVApiPictureAdc api = MiddleWareApi.getInstance().getTvApi(ITVApiPictureAdc.class);
        if (api == null) {
            throw new RemoteException(TVAPI_NOFOUND_ERROR);
        }
        return api.eventPictureAdcDoAutoColorGainOffset();
    }


    @Override
    public boolean eventPictureAdcDoPCAutoScreenPosition() throws RemoteException {
        ITVApiPictureAdc api = MiddleWareApi.getInstance().getTvApi(ITVApiPictureAdc.class);
        if (api == null) {
            throw new RemoteException(TVAPI_NOFOUND_ERROR);
        }
        return api.eventPictureAdcDoPCAutoScreenPosition();
    }


    /**
     * The item and value are passed on untouched, and any range check on val is left to the
     * implementation.
     */
    @Override
    public boolean eventPictureAdcSetValue(EnumAdcItem enumAdcItem, int val) throws RemoteException {
        ITVApiPictureAdc api = MiddleWareApi.getInstance().getTvApi(ITVApiPictureAdc.class);
        if (api == null) {
            throw new RemoteException(TVAPI_NOFOUND_ERROR);
        }
        return api.eventPictureAdcSetValue(enumAdcItem, val);
    }


    @Override
    public int eventPictureAdcGetValue(EnumAdcItem enumAdcItem) throws RemoteException {
        ITVApiPictureAdc api = MiddleWareApi.getInstance().getTvApi(ITVApiPictureAdc.class);
        if (api == null) {
            throw new RemoteException(TVAPI_NOFOUND_ERROR);
        }
        return api.eventPictureAdcGetValue(enumAdcItem);
    }


    @Override
    public boolean eventPictureAdcReset(EnumResetLevel resetLevel) throws RemoteException {
        ITVApiPictureAdc api = MiddleWareApi.getInstance().getTvApi(ITVApiPictureAdc.class);
        if (api == null) {
            throw new RemoteException(TVAPI_NOFOUND_ERROR);
        }
        return api.eventPictureAdcReset(resetLevel);
    }


    /**
     * All four arguments are forwarded in the same order, and nothing here checks the colour
     * values or relates them to isClose.
     */
    @Override
    public boolean setPixelPicture(boolean isClose, int RedColor, int GreenColor, int BlueColor) throws RemoteException {
        ITVApiPictureAdc api = MiddleWareApi.getInstance().getTvApi(ITVApiPictureAdc.class);
        if (api == null) {
            throw new RemoteException(TVAPI_NOFOUND_ERROR);
        }
        return api.setPixelPicture(isClose, RedColor, GreenColor, BlueColor);
    }

}
