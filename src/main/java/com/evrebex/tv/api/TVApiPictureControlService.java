/*
 * Relays picture-control requests from a binder client to the ITVApiPictureControl implementation
 * held by MiddleWareApi. The requests cover item values, curve key points, item status, picture
 * mode selection, boot-time values, reset and display offset. Each method first fetches the
 * implementation, then throws a RemoteException if there is none, and otherwise forwards its
 * arguments and returns the result as is. No state is shared between methods, and any ordering
 * between set and get calls is left to the implementation.
 */
package com.evrebex.tv.api;

import android.os.RemoteException;

import com.evrebex.tv.api.aidl.EnumCurveKeyPoint;
import com.evrebex.tv.api.aidl.EnumItemStatus;
import com.evrebex.tv.api.aidl.EnumModeOptionId;
import com.evrebex.tv.api.aidl.EnumPictureControlItem;
import com.evrebex.tv.api.aidl.EnumResetLevel;
import com.evrebex.tv.api.aidl.ITVApiPictureControlAidl;
import com.evrebex.tv.api.functions.ITVApiPictureControl;

import java.util.List;

public class TVApiPictureControlService extends ITVApiPictureControlAidl.Stub {

    /**
     * Exception message used by every method here when getTvApi finds no ITVApiPictureControl.
     */
    public static final String TVAPI_NOFOUND_ERROR = "TV Api not found";

    @Override
    public boolean eventPictureControlSetValue(EnumPictureControlItem enumPictureControlItem, int val) throws RemoteException {
        // The implementation is fetched again on every call instead of being kept in a field, so
        // this service follows whatever instance MiddleWareApi currently returns.
        ITVApiPictureControl api = MiddleWareApi.getInstance().getTvApi(ITVApiPictureControl.class);
        if (api == null) {
            throw new RemoteException(TVAPI_NOFOUND_ERROR);
        }
        return api.eventPictureControlSetValue(enumPictureControlItem, val);
    }

    @Override
    public int eventPictureControlGetValue(EnumPictureControlItem enumPictureControlItem) throws RemoteException {
        ITVApiPictureControl api = MiddleWareApi.getInstance().getTvApi(ITVApiPictureControl.class);
        if (api == null) {
            throw new RemoteException(TVAPI_NOFOUND_ERROR);
        }
        return api.eventPictureControlGetValue(enumPictureControlItem);
    }

    /**
     * The curve key point chooses which point of the item's curve val applies to. The three
     * arguments reach the implementation in the same order they arrive.
     */
    @Override
    public boolean eventPictureControlSetCurveValue(EnumPictureControlItem enumPictureControlItem, EnumCurveKeyPoint enumPqCurveKeyPoint, final int val) throws RemoteException {
        ITVApiPictureControl api = MiddleWareApi.getInstance().getTvApi(ITVApiPictureControl.class);
        if (api == null) {
            throw new RemoteException(TVAPI_NOFOUND_ERROR);
        }
        return api.eventPictureControlSetCurveValue(enumPictureControlItem, enumPqCurveKeyPoint, val);
    }


    /**
     * The status object comes from the implementation and is not built or changed here.
     */
    @Override
    public EnumItemStatus eventPictureControlGetItemStatus(EnumPictureControlItem enumPictureControlItem) throws RemoteException {
        ITVApiPictureControl api = MiddleWareApi.getInstance().getTvApi(ITVApiPictureControl.class);
        if (api == null) {
            throw new RemoteException(TVAPI_NOFOUND_ERROR);
        }
        return api.eventPictureControlGetItemStatus(enumPictureControlItem);
    }

    @Override
    public int eventPictureControlGetCurveValue(EnumPictureControlItem enumPictureControlItem, EnumCurveKeyPoint enumPqCurveKeyPoint) throws RemoteException {
        ITVApiPictureControl api = MiddleWareApi.getInstance().getTvApi(ITVApiPictureControl.class);
        if (api == null) {
            throw new RemoteException(TVAPI_NOFOUND_ERROR);
        }
        return api.eventPictureControlGetCurveValue(enumPictureControlItem, enumPqCurveKeyPoint);
    }

    /**
     * Pairs with eventGetCurrentPictureMode below. This class does not check that the mode is one
     * of those listed by eventGetPictureModeOptions.
     */
    @Override
    public boolean eventSetCurrentPictureMode(EnumModeOptionId pictureMode) throws RemoteException {
        ITVApiPictureControl api = MiddleWareApi.getInstance().getTvApi(ITVApiPictureControl.class);
        if (api == null) {
            throw new RemoteException(TVAPI_NOFOUND_ERROR);
        }
        return api.eventSetCurrentPictureMode(pictureMode);
    }


    @Override
    public EnumModeOptionId eventGetCurrentPictureMode() throws RemoteException {
        ITVApiPictureControl api = MiddleWareApi.getInstance().getTvApi(ITVApiPictureControl.class);
        if (api == null) {
            throw new RemoteException(TVAPI_NOFOUND_ERROR);
        }
        return api.eventGetCurrentPictureMode();
    }


    /**
     * The implementation's list is returned directly, with no copy, filter or null check added
     * here, so an empty or null result reaches the binder layer as it is.
     */
    @Override
    public List<EnumModeOptionId> eventGetPictureModeOptions() throws RemoteException {
        ITVApiPictureControl api = MiddleWareApi.getInstance().getTvApi(ITVApiPictureControl.class);
        if (api == null) {
            throw new RemoteException(TVAPI_NOFOUND_ERROR);
        }
        return api.eventGetPictureModeOptions();
    }


    /**
     * Takes no arguments, so what counts as the current mode data is decided by the
     * implementation. This method only relays its boolean.
     */
    @Override
    public boolean eventCommitCurrentPictureModeDataAsDefault() throws RemoteException {
        ITVApiPictureControl api = MiddleWareApi.getInstance().getTvApi(ITVApiPictureControl.class);
        if (api == null) {
            throw new RemoteException(TVAPI_NOFOUND_ERROR);
        }
        return api.eventCommitCurrentPictureModeDataAsDefault();
    }


    /**
     * Boot-time values have their own setter and getter, separate from eventPictureControlSetValue
     * and eventPictureControlGetValue. Both calls simply forward to the implementation.
     */
    @Override
    public boolean eventPictureControlSetBootInitValue(EnumPictureControlItem enumPictureControlItem, int val) throws RemoteException {
        ITVApiPictureControl api = MiddleWareApi.getInstance().getTvApi(ITVApiPictureControl.class);
        if (api == null) {
            throw new RemoteException(TVAPI_NOFOUND_ERROR);
        }
        return api.eventPictureControlSetBootInitValue(enumPictureControlItem, val);
    }


    @Override
    public int eventPictureControlGetBootInitValue(EnumPictureControlItem enumPictureControlItem) throws RemoteException {
        ITVApiPictureControl api = MiddleWareApi.getInstance().getTvApi(ITVApiPictureControl.class);
        if (api == null) {
            throw new RemoteException(TVAPI_NOFOUND_ERROR);
        }
        return api.eventPictureControlGetBootInitValue(enumPictureControlItem);
    }


    /**
     * The reset level goes straight to the implementation, which decides what it covers.
     */
    @Override
    public boolean eventPictureControlReset(EnumResetLevel resetLevel) throws RemoteException {
        ITVApiPictureControl api = MiddleWareApi.getInstance().getTvApi(ITVApiPictureControl.class);
        if (api == null) {
            throw new RemoteException(TVAPI_NOFOUND_ERROR);
        }
        return api.eventPictureControlReset(resetLevel);
    }


    /**
     * Both offsets are passed through without any bounds check, so negative or large values reach
     * the implementation unchanged.
     */
    @Override
    public boolean eventPictureSetDisplayOffSet(int eventOffsetX, int eventOffsetY) throws RemoteException {
        ITVApiPictureControl api = MiddleWareApi.getInstance().getTvApi(ITVApiPictureControl.class);
        if (api == null) {
            throw new RemoteException(TVAPI_NOFOUND_ERROR);
        }
        return api.eventPictureSetDisplayOffSet(eventOffsetX, eventOffsetY);
    }
}
