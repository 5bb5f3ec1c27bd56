package com.evrebex.tv.api.aidl;

import com.evrebex.tv.api.aidl.ITvNotifyCallback;
import com.evrebex.tv.api.aidl.ITVApiPictureColorTempAidl;
import com.evrebex.tv.api.aidl.ITVApiPictureControlAidl;
import com.evrebex.tv.api.aidl.ITVApiScreen2DTo3DAidl;
import com.evrebex.tv.api.aidl.ITVApiScreen3DGeneralAidl;
import com.evrebex.tv.api.aidl.ITVApiScreen3DTo2DAidl;
import com.evrebex.tv.api.aidl.ITVApiScreenWindowAidl;
import com.evrebex.tv.api.aidl.ITVApiSoundArcAidl;
import com.evrebex.tv.api.aidl.ITVApiSoundEqAidl;
import com.evrebex.tv.api.aidl.ITVApiSoundSpeakerOutAidl;
import com.evrebex.tv.api.aidl.ITVApiSystemBacklightAidl;
import com.evrebex.tv.api.aidl.ITVApiSystemCecAidl;
import com.evrebex.tv.api.aidl.ITVApiSystemInputSourceAidl;
import com.evrebex.tv.api.aidl.ITVApiSystemLockAidl;
import com.evrebex.tv.api.aidl.ITVApiSystemLvdsAidl;
import com.evrebex.tv.api.aidl.ITVApiSystemPropertiesAidl;
import com.evrebex.tv.api.aidl.ITVApiSystemSleepTimeAidl;
import com.evrebex.tv.api.aidl.ITVApiTvAtvAidl;
import com.evrebex.tv.api.aidl.ITVApiTvDtmbAidl;
import com.evrebex.tv.api.aidl.ITVApiTvDvbcAidl;
import com.evrebex.tv.api.aidl.ITVApiTvDvbtAidl;

/**
 * Entry point of the TV API service: one getter per function area, the config directory, and the
 * registration of notification callbacks.
 */
interface ITvApiManager {
    ITVApiPictureColorTempAidl getTVApiPictureColorTemp();
    ITVApiPictureControlAidl getTVApiPictureControl();
    ITVApiScreen2DTo3DAidl getTVApiScreen2DTo3D();
    ITVApiScreen3DGeneralAidl getTVApiScreen3DGeneral();
    ITVApiScreen3DTo2DAidl getTVApiScreen3DTo2D();
    ITVApiScreenWindowAidl getTVApiScreenWindow();
    ITVApiSoundArcAidl getTVApiSoundArc();
    ITVApiSoundEqAidl getTVApiSoundEq();
    ITVApiSoundSpeakerOutAidl getTVApiSoundSpeakerOut();
    ITVApiSystemBacklightAidl getTVApiSystemBacklight();
    ITVApiSystemCecAidl getTVApiSystemCec();
    ITVApiSystemInputSourceAidl getTVApiSystemInputSource();
    ITVApiSystemLockAidl getTVApiSystemLock();
    ITVApiSystemLvdsAidl getTVApiSystemLvds();
    ITVApiSystemPropertiesAidl getTVApiSystemProperties();
    ITVApiSystemSleepTimeAidl getTVApiSystemSleepTime();
    ITVApiTvAtvAidl getTVApiTvAtv();
    ITVApiTvDtmbAidl getTVApiTvDtmb();
    ITVApiTvDvbcAidl getTVApiTvDvbc();
    ITVApiTvDvbtAidl getTVApiTvDvbt();
    String getCVTEConfigPath();
    void registerNotifyCallback(ITvNotifyCallback callback);
    void unregisterNotifyCallback(ITvNotifyCallback callback);
}
