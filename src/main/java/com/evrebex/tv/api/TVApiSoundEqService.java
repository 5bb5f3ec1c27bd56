/*
 * Serves sound equalizer and sound mode requests over binder by relaying each call to the
 * ITVApiSoundEq implementation fetched from MiddleWareApi. The requests cover EQ mode, per-band
 * values and ranges, curve key points, reset, the current sound mode and its options, and
 * committing mode data as default. Each method repeats the same lookup, throws a RemoteException
 * when nothing is found, and otherwise forwards its arguments and returns the result untouched.
 * Nothing is cached or shared between calls.
 */
package com.evrebex.tv.api;

import android.os.RemoteException;

import com.evrebex.tv.api.aidl.EntityEqBand;
import com.evrebex.tv.api.aidl.EnumCurveKeyPoint;
import com.evrebex.tv.api.aidl.EnumEqBand;
import com.evrebex.tv.api.aidl.EnumModeOptionId;
import com.evrebex.tv.api.aidl.EnumResetLevel;
import com.evrebex.tv.api.aidl.EnumSoundEqMode;
import com.evrebex.tv.api.aidl.ITVApiSoundEqAidl;
import com.evrebex.tv.api.functions.ITVApiSoundEq;

import java.util.List;

public class TVApiSoundEqService extends ITVApiSoundEqAidl.Stub {

    /**
     * Message of the RemoteException thrown whenever getTvApi yields no ITVApiSoundEq.
     */
    public static final String TVAPI_NOFOUND_ERROR = "TV Api not found";

    @Override
    public EnumSoundEqMode eventSoundEqGetMode() throws RemoteException{
        // Looking the implementation up here, rather than once at construction, means the service
        // works with whichever instance is present at call time.
        ITVApiSoundEq api = MiddleWareApi.getInstance().getTvApi(ITVApiSoundEq.class);
        if (api == null) {
            throw new RemoteException(TVAPI_NOFOUND_ERROR);
        }
        return api.eventSoundEqGetMode();
    }

    @Override
    public boolean eventSoundEqSetMode(EnumSoundEqMode enumSoundEqMode) throws RemoteException{
        ITVApiSoundEq api = MiddleWareApi.getInstance().getTvApi(ITVApiSoundEq.class);
        if (api == null) {
            throw new RemoteException(TVAPI_NOFOUND_ERROR);
        }
        return api.eventSoundEqSetMode(enumSoundEqMode);
    }

    /**
     * The band entity is produced by the implementation and returned without inspection, including
     * null if that is what comes back.
     */
    @Override
    public EntityEqBand eventSoundEqGetBand(EnumEqBand enumEqBand) throws RemoteException{
        ITVApiSoundEq api = MiddleWareApi.getInstance().getTvApi(ITVApiSoundEq.class);
        if (api == null) {
            throw new RemoteException(TVAPI_NOFOUND_ERROR);
        }
        return api.eventSoundEqGetBand(enumEqBand);
    }

    @Override
    public boolean eventSoundEqSetBand(EnumEqBand enumEqBand, int val) throws RemoteException{
        ITVApiSoundEq api = MiddleWareApi.getInstance().getTvApi(ITVApiSoundEq.class);
        if (api == null) {
            throw new RemoteException(TVAPI_NOFOUND_ERROR);
        }
        return api.eventSoundEqSetBand(enumEqBand, val);
    }

    /**
     * Takes the same band and int as eventSoundEqSetBand but calls the range setter on the
     * implementation. This class does not relate the two values to each other.
     */
    @Override
    public boolean eventSoundEqSetBandRange(EnumEqBand enumEqBand, int val) throws RemoteException{
        ITVApiSoundEq api = MiddleWareApi.getInstance().getTvApi(ITVApiSoundEq.class);
        if (api == null) {
            throw new RemoteException(TVAPI_NOFOUND_ERROR);
        }
        return api.eventSoundEqSetBandRange(enumEqBand, val);
    }


    /**
     * The reset level goes to the implementation unchanged.
     */
    @Override
    public boolean eventSoundEqReset(EnumResetLevel enumResetLevel) throws RemoteException{
        ITVApiSoundEq api = MiddleWareApi.getInstance().getTvApi(ITVApiSoundEq.class);
        if (api == null) {
            throw new RemoteException(TVAPI_NOFOUND_ERROR);
        }
        return api.eventSoundEqReset(enumResetLevel);
    }


    /**
     * The band and key point together select the curve entry that val applies to, and the
     * arguments keep their order when passed on.
     */
    @Override
    public boolean eventSoundEqSetCurveValue(EnumEqBand enumEqBand, EnumCurveKeyPoint enumSoundEqCurveKeyPoint, int val) throws RemoteException{
        ITVApiSoundEq api = MiddleWareApi.getInstance().getTvApi(ITVApiSoundEq.class);
        if (api == null) {
            throw new RemoteException(TVAPI_NOFOUND_ERROR);
        }
        return api.eventSoundEqSetCurveValue(enumEqBand, enumSoundEqCurveKeyPoint, val);
    }


    @Override
    public int eventSoundEqGetCurveValue(EnumEqBand enumEqBand, EnumCurveKeyPoint enumSoundEqCurveKeyPoint) throws RemoteException{
        ITVApiSoundEq api = MiddleWareApi.getInstance().getTvApi(ITVApiSoundEq.class);
        if (api == null) {
            throw new RemoteException(TVAPI_NOFOUND_ERROR);
        }
        return api.eventSoundEqGetCurveValue(enumEqBand, enumSoundEqCurveKeyPoint);
    }

    /**
     * Relays the implementation's answer about committing the current sound mode data, without any
     * arguments.
     */
    @Override
    public boolean eventCommitCurrentSoundModeDataAsDefault() throws RemoteException{
        ITVApiSoundEq api = MiddleWareApi.getInstance().getTvApi(ITVApiSoundEq.class);
        if (api == null) {
            throw new RemoteException(TVAPI_NOFOUND_ERROR);
        }
        return api.eventCommitCurrentSoundModeDataAsDefault();
    }

    /**
     * The mode is not checked against eventGetSoundModeOptions before it is forwarded.
     */
    @Override
    public boolean eventSetCurrentSoundMode(EnumModeOptionId enumSoundMode) throws RemoteException{
        ITVApiSoundEq api = MiddleWareApi.getInstance().getTvApi(ITVApiSoundEq.class);
        if (api == null) {
            throw new RemoteException(TVAPI_NOFOUND_ERROR);
        }
        return api.eventSetCurrentSoundMode(enumSoundMode);
    }

    @Override
    public EnumModeOptionId eventGetCurrentSoundMode() throws RemoteException{
        ITVApiSoundEq api = MiddleWareApi.getInstance().getTvApi(ITVApiSoundEq.class);
        if (api == null) {
            throw new RemoteException(TVAPI_NOFOUND_ERROR);
        }
        return api.eventGetCurrentSoundMode();
    }

    /**
     * The option list comes back exactly as the implementation supplies it.
     */
    @Override
    public List<EnumModeOptionId> eventGetSoundModeOptions() throws RemoteException{
        ITVApiSoundEq api = MiddleWareApi.getInstance().getTvApi(ITVApiSoundEq.class);
        if (api == null) {
            throw new RemoteException(TVAPI_NOFOUND_ERROR);
        }
        return api.eventGetSoundModeOptions();
    }

}
