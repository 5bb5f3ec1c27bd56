/*
 * Forwards screen-window requests from binder clients to the ITVApiScreenWindow implementation
 * obtained from MiddleWareApi. These requests cover PIP geometry, full-screen, mute, shift enable,
 * reset and HDMI-out mode. Every method re-fetches the implementation, throws a RemoteException if
 * it is absent, and otherwise returns its result unchanged. The class keeps no state of its own,
 * so getters such as mute and shift status report only what the implementation returns.
 */
package com.evrebex.tv.api;

import android.os.RemoteException;

import com.evrebex.tv.api.aidl.EnumResetLevel;
import com.evrebex.tv.api.aidl.ITVApiScreenWindowAidl;
import com.evrebex.tv.api.functions.ITVApiScreenWindow;

public class TVApiScreenWindowService extends ITVApiScreenWindowAidl.Stub {

    /**
     * Message carried by the RemoteException thrown when no ITVApiScreenWindow is available.
     */
    public static final String TVAPI_NOFOUND_ERROR = "TV Api not found";

    /**
     * The four window values are passed on in the given order with no validation, so zero or
     * negative widths and heights reach the implementation as they are.
     */
    @Override
    public boolean eventScreenWindowSetPipValue(int hStart, int vStart, int hWidth, int vHeight) throws RemoteException {
        ITVApiScreenWindow api = MiddleWareApi.getInstance().getTvApi(ITVApiScreenWindow.class);
        if (api == null) {
            throw new RemoteException(TVAPI_NOFOUND_ERROR);
        }
        return api.eventScreenWindowSetPipValue(hStart, vStart, hWidth, vHeight);
    }

    /**
     * Takes no window values; restoring full-screen after a PIP call is left to the
     * implementation.
     */
    @Override
    public boolean eventScreenWindowSetFull() throws RemoteException {
        ITVApiScreenWindow api = MiddleWareApi.getInstance().getTvApi(ITVApiScreenWindow.class);
        if (api == null) {
            throw new RemoteException(TVAPI_NOFOUND_ERROR);
        }
        return api.eventScreenWindowSetFull();
    }

    /**
     * Pairs with eventScreenWindowGetMute. The flag passes straight through and is not stored
     * here.
     */
    @Override
    public boolean eventScreenWindowMute(boolean bMuteOn) throws RemoteException {
        ITVApiScreenWindow api = MiddleWareApi.getInstance().getTvApi(ITVApiScreenWindow.class);
        if (api == null) {
            throw new RemoteException(TVAPI_NOFOUND_ERROR);
        }
        return api.eventScreenWindowMute(bMuteOn);
    }

    @Override
    public boolean eventScreenWindowGetMute() throws RemoteException {
        ITVApiScreenWindow api = MiddleWareApi.getInstance().getTvApi(ITVApiScreenWindow.class);
        if (api == null) {
            throw new RemoteException(TVAPI_NOFOUND_ERROR);
        }
        return api.eventScreenWindowGetMute();
    }

    /**
     * Pairs with eventScreenWindowShiftIsEnabled, which asks the implementation rather than any
     * field in this class.
     */
    @Override
    public boolean eventScreenWindowShiftSetEnable(boolean enable) throws RemoteException {
        ITVApiScreenWindow api = MiddleWareApi.getInstance().getTvApi(ITVApiScreenWindow.class);
        if (api == null) {
            throw new RemoteException(TVAPI_NOFOUND_ERROR);
        }
        return api.eventScreenWindowShiftSetEnable(enable);
    }

    @Override
    public boolean eventScreenWindowShiftIsEnabled() throws RemoteException {
        ITVApiScreenWindow api = MiddleWareApi.getInstance().getTvApi(ITVApiScreenWindow.class);
        if (api == null) {
            throw new RemoteException(TVAPI_NOFOUND_ERROR);
        }
        return api.eventScreenWindowShiftIsEnabled();
    }

    @Override
    public boolean eventScreenWindowReset(EnumResetLevel enumResetLevel) throws RemoteException {
        ITVApiScreenWindow api = MiddleWareApi.getInstance().getTvApi(ITVApiScreenWindow.class);
        if (api == null) {
            throw new RemoteException(TVAPI_NOFOUND_ERROR);
        }
        return api.eventScreenWindowReset(enumResetLevel);
    }

    /**
     * The mode is a raw int handed on unchecked, so the implementation alone defines which values
     * are accepted.
     */
    @Override
    public boolean eventScreenWindowsetHdmioutMode(int mode) throws RemoteException {
        ITVApiScreenWindow api = MiddleWareApi.getInstance().getTvApi(ITVApiScreenWindow.class);
        if (api == null) {
            throw new RemoteException(TVAPI_NOFOUND_ERROR);
        }
        return api.eventScreenWindowsetHdmioutMode(mode);
    }

}
