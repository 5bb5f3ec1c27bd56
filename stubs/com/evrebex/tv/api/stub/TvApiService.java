// Stand-in for the TV platform's TV API service (a host service of the device): a bindable Service
// serving ITvApiManager with the TV's state held in memory. It hands out the given
// TVApiPictureControlService, TVApiScreenWindowService and TVApiSoundEqService binders, registers
// stand-in middleware (the chip layer) with MiddleWareApi for the five functions interfaces the
// given services look up, serves the other interfaces itself, and sends the sleep timer's
// notifySystemSleepTimeTimeRemaining notifications while the timer runs.
package com.evrebex.tv.api.stub;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Parcel;
import android.os.RemoteCallbackList;
import android.os.RemoteException;
import android.util.Log;

import com.evrebex.tv.api.MiddleWareApi;
import com.evrebex.tv.api.TVApiPictureControlService;
import com.evrebex.tv.api.TVApiScreenWindowService;
import com.evrebex.tv.api.TVApiSoundEqService;
import com.evrebex.tv.api.aidl.EntityEqBand;
import com.evrebex.tv.api.aidl.EntityInputSource;
import com.evrebex.tv.api.aidl.EnumAdcItem;
import com.evrebex.tv.api.aidl.EnumCurveKeyPoint;
import com.evrebex.tv.api.aidl.EnumEqBand;
import com.evrebex.tv.api.aidl.EnumHdmiPcVideoMode;
import com.evrebex.tv.api.aidl.EnumInput3DMode;
import com.evrebex.tv.api.aidl.EnumInputSourceCategory;
import com.evrebex.tv.api.aidl.EnumInputStatus;
import com.evrebex.tv.api.aidl.EnumItemStatus;
import com.evrebex.tv.api.aidl.EnumLockType;
import com.evrebex.tv.api.aidl.EnumModeOptionId;
import com.evrebex.tv.api.aidl.EnumPictureControlItem;
import com.evrebex.tv.api.aidl.EnumResetLevel;
import com.evrebex.tv.api.aidl.EnumSoundEqMode;
import com.evrebex.tv.api.aidl.ITVApiPictureColorTempAidl;
import com.evrebex.tv.api.aidl.ITVApiScreen2DTo3DAidl;
import com.evrebex.tv.api.aidl.ITVApiScreen3DGeneralAidl;
import com.evrebex.tv.api.aidl.ITVApiScreen3DTo2DAidl;
import com.evrebex.tv.api.aidl.ITVApiSoundArcAidl;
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
import com.evrebex.tv.api.aidl.ITvApiManager;
import com.evrebex.tv.api.aidl.ITvNotifyCallback;
import com.evrebex.tv.api.functions.ITVApiPictureAdc;
import com.evrebex.tv.api.functions.ITVApiPictureControl;
import com.evrebex.tv.api.functions.ITVApiPictureHdmiVideoPcMode;
import com.evrebex.tv.api.functions.ITVApiScreenWindow;
import com.evrebex.tv.api.functions.ITVApiSoundEq;
import com.selnelor.android.tvapi.HitvManager;
import com.selnelor.android.tvapi.listener.OnPlayerListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The starting state is DEFAULTS, then whatever the start passes to set(key, value). Keys:
 * sources (id:CATEGORY:name[:STATUS], comma separated, CATEGORY without INPUTSOURCE_, STATUS
 * without INPUT_STATUS_), source (current id), volume, mute, arc.amp (the ARC amplifier owns the
 * volume), arc.volume, cec, scanning (categories), picture.mode / picture.options, sound.mode /
 * sound.options, colortemp.mode / colortemp.options (without the OPTION_..._MODE_ prefix),
 * 3d.mode / 3d.options (without INPUT_3D_MODE_), 3d.depth.max, hotel.lock, lock.password,
 * config.dir (empty for none) and prop.NAME (a system property of the TV).
 */
public class TvApiService extends Service {
    private static final String TAG = "TvApiService";

    static final String DEFAULTS = "sources=1:ATV:ATV,2:DTMB:DTV,3:AV:AV,4:YPBPR:YPbPr,5:HDMI:HDMI1,6:HDMI:HDMI2,7:PC:VGA\n"
            + "source=1\nvolume=30\nmute=false\narc.amp=false\narc.volume=30\ncec=false\nscanning=\n"
            + "picture.options=STANDARD,DYNAMIC,MOVIE,SOFT,USER,ENERGY_SAVING\npicture.mode=STANDARD\n"
            + "sound.options=STANDARD,MUSIC,THEATER,NEWS,USER\nsound.mode=STANDARD\n"
            + "colortemp.options=NORMAL,WARM,COOL,USER\ncolortemp.mode=NORMAL\n"
            + "3d.options=OFF,AUTO,SIDEBYSIDE,TOPBOTTOM\n3d.mode=OFF\n3d.depth.max=10\n"
            + "hotel.lock=false\nlock.password=0000\nconfig.dir=\n";

    private static final int DEFAULT_ITEM_VALUE = 50;
    private static final int DEFAULT_EQ_RANGE = 10;

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final RemoteCallbackList<ITvNotifyCallback> mCallbacks = new RemoteCallbackList<>();

    private final List<EntityInputSource> mSources = new ArrayList<>();
    private int mCurrentSource;
    private int mVolume;
    private boolean mMute;
    private boolean mArcAmpVolume;
    private int mArcVolume;
    private boolean mArcMute;
    private boolean mCecEnabled;
    private final List<Integer> mCecKeys = new ArrayList<>();
    private final Map<String, String> mProperties = new HashMap<>();
    private final EnumSet<EnumInputSourceCategory> mScanning = EnumSet.noneOf(EnumInputSourceCategory.class);
    private List<EnumModeOptionId> mPictureModes;
    private EnumModeOptionId mPictureMode;
    private EnumModeOptionId mDefaultPictureMode;
    private List<EnumModeOptionId> mSoundModes;
    private EnumModeOptionId mSoundMode;
    private EnumModeOptionId mDefaultSoundMode;
    private List<EnumModeOptionId> mColorTempModes;
    private EnumModeOptionId mColorTempMode;
    private List<EnumInput3DMode> m3DModes;
    private EnumInput3DMode m3DMode;
    private boolean mLRExchanged;
    private boolean m2DTo3D;
    private boolean m3DTo2D;
    private int mMaxDepthLevel;
    private int mDepthLevel;
    private final EnumSet<EnumLockType> mLocks = EnumSet.noneOf(EnumLockType.class);
    private String mLockPassword;
    private String mConfigDir;
    private int mSleepTime;
    private int mRemaining;
    private boolean mStandby;

    private final Map<EnumPictureControlItem, Integer> mPictureValues = new HashMap<>();
    private final Map<String, Integer> mCurveValues = new HashMap<>();
    private final Map<EnumPictureControlItem, Integer> mBootValues = new HashMap<>();
    private final Map<EnumAdcItem, Integer> mAdcValues = new HashMap<>();
    private int mPixelPattern = -1;
    private EnumHdmiPcVideoMode mHdmiMode = EnumHdmiPcVideoMode.HDMI_MODE_VIDEO;
    private boolean mScreenMute;
    private boolean mScreenShift;
    private int[] mPipWindow;
    private int mHdmioutMode;
    private int mOffsetX;
    private int mOffsetY;
    private EnumSoundEqMode mEqMode = EnumSoundEqMode.SOUND_EQ_MODE_OFF;
    private final Map<EnumEqBand, EntityEqBand> mEqBands = new HashMap<>();

    private final PictureControl mPictureControl = new PictureControl();
    private final ScreenWindow mScreenWindow = new ScreenWindow();
    private final SoundEq mSoundEq = new SoundEq();
    private final PictureAdc mPictureAdc = new PictureAdc();
    private final HdmiVideoPcMode mHdmiVideoPcMode = new HdmiVideoPcMode();

    private final TVApiPictureControlService mPictureControlService = new TVApiPictureControlService();
    private final TVApiScreenWindowService mScreenWindowService = new TVApiScreenWindowService();
    private final TVApiSoundEqService mSoundEqService = new TVApiSoundEqService();

    @Override
    public void onCreate() {
        super.onCreate();
        for (String line : DEFAULTS.split("\n")) {
            int eq = line.indexOf('=');
            set(line.substring(0, eq), line.substring(eq + 1));
        }
        MiddleWareApi api = MiddleWareApi.getInstance();
        api.registerTvApi(ITVApiPictureControl.class, mPictureControl);
        api.registerTvApi(ITVApiScreenWindow.class, mScreenWindow);
        api.registerTvApi(ITVApiSoundEq.class, mSoundEq);
        api.registerTvApi(ITVApiPictureAdc.class, mPictureAdc);
        api.registerTvApi(ITVApiPictureHdmiVideoPcMode.class, mHdmiVideoPcMode);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return mManager;
    }

    @Override
    public void onDestroy() {
        mHandler.removeCallbacksAndMessages(null);
        MiddleWareApi api = MiddleWareApi.getInstance();
        api.unregisterTvApi(ITVApiPictureControl.class);
        api.unregisterTvApi(ITVApiScreenWindow.class);
        api.unregisterTvApi(ITVApiSoundEq.class);
        api.unregisterTvApi(ITVApiPictureAdc.class);
        api.unregisterTvApi(ITVApiPictureHdmiVideoPcMode.class);
        super.onDestroy();
    }

    /**
     * Sets one item of the TV's state; see the class comment for the keys.
     */
    public void set(String key, String value) {
        value = value.trim();
        boolean on = Boolean.parseBoolean(value);
        switch (key) {
            case "sources":
                mSources.clear();
                for (String item : split(value)) {
                    String[] f = item.split(":");
                    mSources.add(new EntityInputSource(Integer.parseInt(f[0]), f[2],
                            EnumInputSourceCategory.valueOf("INPUTSOURCE_" + f[1]),
                            EnumInputStatus.valueOf("INPUT_STATUS_" + (f.length > 3 ? f[3] : "NORMAL"))));
                }
                break;
            case "source":
                mCurrentSource = Integer.parseInt(value);
                break;
            case "volume":
                mVolume = Integer.parseInt(value);
                break;
            case "mute":
                mMute = on;
                break;
            case "arc.amp":
                mArcAmpVolume = on;
                break;
            case "arc.volume":
                mArcVolume = Integer.parseInt(value);
                break;
            case "cec":
                mCecEnabled = on;
                break;
            case "scanning":
                mScanning.clear();
                mScanning.addAll(constants(EnumInputSourceCategory.class, "INPUTSOURCE_", value));
                break;
            case "picture.options":
                mPictureModes = constants(EnumModeOptionId.class, "OPTION_PICTURE_MODE_", value);
                break;
            case "picture.mode":
                mPictureMode = mDefaultPictureMode = EnumModeOptionId.valueOf("OPTION_PICTURE_MODE_" + value);
                break;
            case "sound.options":
                mSoundModes = constants(EnumModeOptionId.class, "OPTION_SOUND_MODE_", value);
                break;
            case "sound.mode":
                mSoundMode = mDefaultSoundMode = EnumModeOptionId.valueOf("OPTION_SOUND_MODE_" + value);
                break;
            case "colortemp.options":
                mColorTempModes = constants(EnumModeOptionId.class, "OPTION_COLORTEMP_MODE_", value);
                break;
            case "colortemp.mode":
                mColorTempMode = EnumModeOptionId.valueOf("OPTION_COLORTEMP_MODE_" + value);
                break;
            case "3d.options":
                m3DModes = constants(EnumInput3DMode.class, "INPUT_3D_MODE_", value);
                break;
            case "3d.mode":
                m3DMode = EnumInput3DMode.valueOf("INPUT_3D_MODE_" + value);
                break;
            case "3d.depth.max":
                mMaxDepthLevel = Integer.parseInt(value);
                break;
            case "hotel.lock":
                if (on) {
                    mLocks.add(EnumLockType.LOCK_TYPE_HOTEL_MASTER_LOCK);
                } else {
                    mLocks.remove(EnumLockType.LOCK_TYPE_HOTEL_MASTER_LOCK);
                }
                break;
            case "lock.password":
                mLockPassword = value;
                break;
            case "config.dir":
                mConfigDir = value.isEmpty() ? null : value;
                break;
            default:
                if (!key.startsWith("prop.")) {
                    throw new IllegalArgumentException("unknown TV state key " + key);
                }
                mProperties.put(key.substring(5), value);
                break;
        }
    }

    private static List<String> split(String value) {
        List<String> items = new ArrayList<>();
        for (String item : value.split(",")) {
            if (!item.trim().isEmpty()) {
                items.add(item.trim());
            }
        }
        return items;
    }

    private static <E extends Enum<E>> List<E> constants(Class<E> type, String prefix, String value) {
        List<E> list = new ArrayList<>();
        for (String item : split(value)) {
            list.add(Enum.valueOf(type, prefix + item));
        }
        return list;
    }

    /**
     * Keys sent through CEC, oldest first.
     */
    public List<Integer> getCecKeysSent() {
        return new ArrayList<>(mCecKeys);
    }

    /**
     * True once the sleep timer has run out and the TV went to standby.
     */
    public boolean isStandby() {
        return mStandby;
    }

    @Override
    public String toString() {
        return "TV{source=" + mCurrentSource + ", volume=" + mVolume + ", mute=" + mMute
                + ", arc=" + (mArcAmpVolume ? mArcVolume : "off") + " arcMute=" + mArcMute + ", cecKeys=" + mCecKeys
                + ", screenMute=" + mScreenMute + ", pip=" + Arrays.toString(mPipWindow)
                + ", offset=" + mOffsetX + "," + mOffsetY + ", hdmiOut=" + mHdmioutMode
                + ", pattern=" + Integer.toHexString(mPixelPattern) + ", hdmiMode=" + mHdmiMode
                + ", picture=" + mPictureMode + ", sound=" + mSoundMode + ", colorTemp=" + mColorTempMode
                + ", sleep=" + mSleepTime + "/" + mRemaining + "s, standby=" + mStandby
                + ", 3d=" + m3DMode + " lr=" + mLRExchanged + " 2d3d=" + m2DTo3D + " depth=" + mDepthLevel
                + " 3d2d=" + m3DTo2D + ", scanning=" + mScanning + ", props=" + mProperties + "}";
    }

    private void notifyTv(String name, Bundle data) {
        synchronized (mCallbacks) {
            int count = mCallbacks.beginBroadcast();
            for (int i = 0; i < count; i++) {
                try {
                    mCallbacks.getBroadcastItem(i).onTvNotify(name, data);
                } catch (RemoteException e) {
                    Log.e(TAG, "notify " + name + " failed", e);
                }
            }
            mCallbacks.finishBroadcast();
        }
    }

    private void notifyRemaining(int seconds) {
        Bundle data = new Bundle();
        data.putInt("RemainingSeconds", seconds);
        notifyTv("notifySystemSleepTimeTimeRemaining", data);
    }

    private final Runnable mSleepTick = new Runnable() {
        @Override
        public void run() {
            mRemaining--;
            notifyRemaining(mRemaining);
            if (mRemaining > 0) {
                mHandler.postDelayed(this, 1000);
            } else {
                mSleepTime = 0;
                mStandby = true;
            }
        }
    };

    private EntityInputSource findSource(int id) {
        for (EntityInputSource source : mSources) {
            if (source.id == id) {
                return source;
            }
        }
        return null;
    }

    private final ITvApiManager.Stub mManager = new ITvApiManager.Stub() {
        @Override
        public ITVApiPictureColorTempAidl getTVApiPictureColorTemp() {
            return mColorTemp;
        }

        @Override
        public TVApiPictureControlService getTVApiPictureControl() {
            return mPictureControlService;
        }

        @Override
        public ITVApiScreen2DTo3DAidl getTVApiScreen2DTo3D() {
            return m2DTo3DApi;
        }

        @Override
        public ITVApiScreen3DGeneralAidl getTVApiScreen3DGeneral() {
            return m3DGeneralApi;
        }

        @Override
        public ITVApiScreen3DTo2DAidl getTVApiScreen3DTo2D() {
            return m3DTo2DApi;
        }

        @Override
        public TVApiScreenWindowService getTVApiScreenWindow() {
            return mScreenWindowService;
        }

        @Override
        public ITVApiSoundArcAidl getTVApiSoundArc() {
            return mArc;
        }

        @Override
        public TVApiSoundEqService getTVApiSoundEq() {
            return mSoundEqService;
        }

        @Override
        public ITVApiSoundSpeakerOutAidl getTVApiSoundSpeakerOut() {
            return mSpeakerOut;
        }

        @Override
        public ITVApiSystemBacklightAidl getTVApiSystemBacklight() {
            return mBacklight;
        }

        @Override
        public ITVApiSystemCecAidl getTVApiSystemCec() {
            return mCec;
        }

        @Override
        public ITVApiSystemInputSourceAidl getTVApiSystemInputSource() {
            return mInputSource;
        }

        @Override
        public ITVApiSystemLockAidl getTVApiSystemLock() {
            return mLock;
        }

        @Override
        public ITVApiSystemLvdsAidl getTVApiSystemLvds() {
            return mLvds;
        }

        @Override
        public ITVApiSystemPropertiesAidl getTVApiSystemProperties() {
            return mSystemProperties;
        }

        @Override
        public ITVApiSystemSleepTimeAidl getTVApiSystemSleepTime() {
            return mSleepTimer;
        }

        @Override
        public ITVApiTvAtvAidl getTVApiTvAtv() {
            return mAtv;
        }

        @Override
        public ITVApiTvDtmbAidl getTVApiTvDtmb() {
            return mDtmb;
        }

        @Override
        public ITVApiTvDvbcAidl getTVApiTvDvbc() {
            return mDvbc;
        }

        @Override
        public ITVApiTvDvbtAidl getTVApiTvDvbt() {
            return mDvbt;
        }

        @Override
        public String getCVTEConfigPath() {
            return mConfigDir;
        }

        @Override
        public void registerNotifyCallback(ITvNotifyCallback callback) {
            mCallbacks.register(callback);
        }

        @Override
        public void unregisterNotifyCallback(ITvNotifyCallback callback) {
            mCallbacks.unregister(callback);
        }
    };

    private final ITVApiPictureColorTempAidl.Stub mColorTemp = new ITVApiPictureColorTempAidl.Stub() {
        @Override
        public EnumModeOptionId eventGetCurrentColorTempMode() {
            return mColorTempMode;
        }

        @Override
        public boolean eventSetCurrentColorTempMode(EnumModeOptionId mode) {
            if (!mColorTempModes.contains(mode)) {
                return false;
            }
            mColorTempMode = mode;
            return true;
        }

        @Override
        public List<EnumModeOptionId> eventGetColorTempModeOptions() {
            return new ArrayList<>(mColorTempModes);
        }
    };

    private final ITVApiScreen3DGeneralAidl.Stub m3DGeneralApi = new ITVApiScreen3DGeneralAidl.Stub() {
        @Override
        public List<EnumInput3DMode> eventScreen3DGeneralGetOptionsList() {
            return new ArrayList<>(m3DModes);
        }

        @Override
        public EnumInput3DMode eventScreen3DGeneralGetMode() {
            return m3DMode;
        }

        @Override
        public boolean eventScreen3DGeneralSetMode(EnumInput3DMode mode) {
            if (!m3DModes.contains(mode)) {
                return false;
            }
            m3DMode = mode;
            return true;
        }

        @Override
        public boolean eventScreen3DGeneralIsLRExchanged() {
            return mLRExchanged;
        }

        @Override
        public boolean eventScreen3DGeneralSetLRExchange(boolean exchange) {
            mLRExchanged = exchange;
            return true;
        }
    };

    private final ITVApiScreen2DTo3DAidl.Stub m2DTo3DApi = new ITVApiScreen2DTo3DAidl.Stub() {
        @Override
        public boolean eventScreen2DTo3DIsEnabled() {
            return m2DTo3D;
        }

        @Override
        public boolean eventScreen2DTo3DSetEnable(boolean enable) {
            m2DTo3D = enable;
            return true;
        }

        @Override
        public int eventScreen2DTo3DMaxDepthLevel() {
            return mMaxDepthLevel;
        }

        @Override
        public int eventScreen2DTo3DGetDepthLevel() {
            return mDepthLevel;
        }

        @Override
        public boolean eventScreen2DTo3DSetDepthLevel(int level) {
            if (level < 0 || level >= mMaxDepthLevel) {
                return false;
            }
            mDepthLevel = level;
            return true;
        }
    };

    private final ITVApiScreen3DTo2DAidl.Stub m3DTo2DApi = new ITVApiScreen3DTo2DAidl.Stub() {
        @Override
        public boolean eventScreen3DTo2DIsEnabled() {
            return m3DTo2D;
        }

        @Override
        public boolean eventScreen3DTo2DSetEnable(boolean enable) {
            m3DTo2D = enable;
            return true;
        }
    };

    private final ITVApiSoundArcAidl.Stub mArc = new ITVApiSoundArcAidl.Stub() {
        @Override
        public boolean eventSoundArcIsAmpVolume() {
            return mArcAmpVolume;
        }

        @Override
        public int eventSoundArcGetVolume() {
            return mArcVolume;
        }

        @Override
        public boolean eventSoundArcSetVolume(int volume) {
            if (!mArcAmpVolume || volume < 0 || volume > 100) {
                return false;
            }
            mArcVolume = volume;
            notifyTv("notifySoundArcAmpVolumeChange", new Bundle());
            return true;
        }

        @Override
        public boolean eventSoundArcSetMute(boolean mute) {
            mArcMute = mute;
            return mArcAmpVolume;
        }
    };

    private final ITVApiSoundSpeakerOutAidl.Stub mSpeakerOut = new ITVApiSoundSpeakerOutAidl.Stub() {
        @Override
        public boolean eventSoundSpeakerOutIsMute() {
            return mMute;
        }

        @Override
        public boolean eventSoundSpeakerOutSetMute(boolean mute) {
            mMute = mute;
            notifyTv("notifySoundSpeakerOutChange", new Bundle());
            return true;
        }

        @Override
        public int eventSoundSpeakerOutGetVolume() {
            return mVolume;
        }

        @Override
        public boolean eventSoundSpeakerOutSetVolume(int volume) {
            if (volume < 0 || volume > 100) {
                return false;
            }
            mVolume = volume;
            notifyTv("notifySoundSpeakerOutChange", new Bundle());
            return true;
        }
    };

    private final ITVApiSystemBacklightAidl.Stub mBacklight = new ITVApiSystemBacklightAidl.Stub() {
    };

    private final ITVApiSystemLvdsAidl.Stub mLvds = new ITVApiSystemLvdsAidl.Stub() {
    };

    private final ITVApiSystemCecAidl.Stub mCec = new ITVApiSystemCecAidl.Stub() {
        @Override
        public boolean eventSystemCecIsEnabled() {
            return mCecEnabled;
        }

        @Override
        public boolean eventSystemCecSetKeyEvent(int keyCode) {
            if (!mCecEnabled) {
                return false;
            }
            mCecKeys.add(keyCode);
            return true;
        }
    };

    private final ITVApiSystemInputSourceAidl.Stub mInputSource = new ITVApiSystemInputSourceAidl.Stub() {
        @Override
        public List<EntityInputSource> eventSystemInputSourceGetList() {
            return new ArrayList<>(mSources);
        }

        @Override
        public EntityInputSource eventSystemInputSourceGetInputSource() {
            return findSource(mCurrentSource);
        }

        /**
         * Switches source and, as the platform does once the new source plays, reports select
         * source complete to the TV manager's listeners.
         */
        @Override
        public boolean eventSystemInputSourceSetInputSource(final int sourceId) {
            if (findSource(sourceId) == null) {
                return false;
            }
            mCurrentSource = sourceId;
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    Parcel result = Parcel.obtain();
                    result.writeInt(0);
                    HitvManager.getInstance().notifyMessage(OnPlayerListener.MSG_SELECT_SOURCE_COMPLETE, 0, sourceId, result);
                    result.recycle();
                }
            });
            return true;
        }
    };

    private final ITVApiSystemLockAidl.Stub mLock = new ITVApiSystemLockAidl.Stub() {
        @Override
        public boolean eventSystemLockIsLockEnabled(EnumLockType lockType) {
            return mLocks.contains(lockType);
        }

        @Override
        public boolean eventSystemLockCheckPassword(String password) {
            return mLockPassword.equals(password);
        }
    };

    private final ITVApiSystemPropertiesAidl.Stub mSystemProperties = new ITVApiSystemPropertiesAidl.Stub() {
        @Override
        public String get(String key, String def) {
            return mProperties.containsKey(key) ? mProperties.get(key) : def;
        }

        @Override
        public void set(String key, String value) {
            mProperties.put(key, value);
        }
    };

    private final ITVApiSystemSleepTimeAidl.Stub mSleepTimer = new ITVApiSystemSleepTimeAidl.Stub() {
        @Override
        public int eventSystemSleepTimeGetSleepTime() {
            return mSleepTime;
        }

        /**
         * Starts the countdown from seconds, or cancels it for 0, which is told to listeners as -1.
         */
        @Override
        public boolean eventSystemSleepTimeSetSleepTime(int seconds) {
            if (seconds < 0) {
                return false;
            }
            mHandler.removeCallbacks(mSleepTick);
            mSleepTime = seconds;
            mRemaining = seconds;
            if (seconds > 0) {
                notifyRemaining(seconds);
                mHandler.postDelayed(mSleepTick, 1000);
            } else {
                notifyRemaining(-1);
            }
            return true;
        }

        @Override
        public int eventSystemSleepTimeGetRemaining() {
            return mRemaining;
        }
    };

    private final ITVApiTvAtvAidl.Stub mAtv = new ITVApiTvAtvAidl.Stub() {
        @Override
        public boolean eventTvScanAtvIsScanning() {
            return mScanning.contains(EnumInputSourceCategory.INPUTSOURCE_ATV);
        }

        @Override
        public boolean eventTvScanAtvStopScan() {
            return mScanning.remove(EnumInputSourceCategory.INPUTSOURCE_ATV);
        }
    };

    private final ITVApiTvDtmbAidl.Stub mDtmb = new ITVApiTvDtmbAidl.Stub() {
        @Override
        public boolean eventTvScanDtmbIsScanning() {
            return mScanning.contains(EnumInputSourceCategory.INPUTSOURCE_DTMB);
        }

        @Override
        public boolean eventTvScanDtmbStopAutoScan() {
            return mScanning.remove(EnumInputSourceCategory.INPUTSOURCE_DTMB);
        }
    };

    private final ITVApiTvDvbcAidl.Stub mDvbc = new ITVApiTvDvbcAidl.Stub() {
        @Override
        public boolean eventTvScanDvbcIsScanning() {
            return mScanning.contains(EnumInputSourceCategory.INPUTSOURCE_DVBC);
        }

        @Override
        public boolean eventTvScanDvbcStopScan() {
            return mScanning.remove(EnumInputSourceCategory.INPUTSOURCE_DVBC);
        }
    };

    private final ITVApiTvDvbtAidl.Stub mDvbt = new ITVApiTvDvbtAidl.Stub() {
        @Override
        public boolean eventTvScanDvbtIsScanning() {
            return mScanning.contains(EnumInputSourceCategory.INPUTSOURCE_DVBT);
        }

        @Override
        public boolean eventTvScanDvbtStopAutoScan() {
            return mScanning.remove(EnumInputSourceCategory.INPUTSOURCE_DVBT);
        }
    };

    private static boolean inRange(int value) {
        return value >= 0 && value <= 100;
    }

    private static int valueOf(Integer value) {
        return value == null ? DEFAULT_ITEM_VALUE : value;
    }

    /**
     * Picture middleware: picture modes and per-item values, curves and boot values (0..100).
     */
    private class PictureControl implements ITVApiPictureControl {
        @Override
        public EnumModeOptionId eventGetCurrentPictureMode() {
            return mPictureMode;
        }

        @Override
        public boolean eventSetCurrentPictureMode(EnumModeOptionId mode) {
            if (!mPictureModes.contains(mode)) {
                return false;
            }
            mPictureMode = mode;
            notifyPictureControlChange();
            return true;
        }

        @Override
        public List<EnumModeOptionId> eventGetPictureModeOptions() {
            return new ArrayList<>(mPictureModes);
        }

        @Override
        public boolean eventCommitCurrentPictureModeDataAsDefault() {
            mDefaultPictureMode = mPictureMode;
            return true;
        }

        @Override
        public int eventPictureControlGetValue(EnumPictureControlItem itemId) {
            return valueOf(mPictureValues.get(itemId));
        }

        @Override
        public boolean eventPictureControlSetValue(EnumPictureControlItem itemId, int value) {
            if (itemId == null || !inRange(value)) {
                return false;
            }
            mPictureValues.put(itemId, value);
            notifyPictureControlChange();
            return true;
        }

        @Override
        public boolean eventPictureControlSetCurveValue(EnumPictureControlItem itemId, EnumCurveKeyPoint point, int value) {
            if (itemId == null || point == null || !inRange(value)) {
                return false;
            }
            mCurveValues.put(itemId + "/" + point, value);
            return true;
        }

        @Override
        public int eventPictureControlGetCurveValue(EnumPictureControlItem itemId, EnumCurveKeyPoint point) {
            return valueOf(mCurveValues.get(itemId + "/" + point));
        }

        @Override
        public boolean eventPictureSetDisplayOffSet(int left, int top) {
            mOffsetX = left;
            mOffsetY = top;
            return true;
        }

        @Override
        public void notifyPictureControlChange() {
            notifyTv("notifyPictureControlChange", new Bundle());
        }

        @Override
        public EnumItemStatus eventPictureControlGetItemStatus(EnumPictureControlItem itemId) {
            return itemId == null ? null : EnumItemStatus.ITEM_STATUS_ENABLE;
        }

        @Override
        public int eventPictureControlGetBootInitValue(EnumPictureControlItem itemId) {
            return valueOf(mBootValues.get(itemId));
        }

        @Override
        public boolean eventPictureControlSetBootInitValue(EnumPictureControlItem itemId, int value) {
            if (itemId == null || !inRange(value)) {
                return false;
            }
            mBootValues.put(itemId, value);
            return true;
        }

        @Override
        public boolean eventPictureControlReset(EnumResetLevel level) {
            mPictureValues.clear();
            mCurveValues.clear();
            if (level == EnumResetLevel.RESET_LEVEL_FACTORY) {
                mBootValues.clear();
            }
            mPictureMode = mDefaultPictureMode;
            notifyPictureControlChange();
            return true;
        }
    }

    /**
     * Screen middleware: screen mute, shift, the PIP window (null when full screen) and HDMI out.
     */
    private class ScreenWindow implements ITVApiScreenWindow {
        @Override
        public boolean eventScreenWindowMute(boolean isMute) {
            mScreenMute = isMute;
            return true;
        }

        @Override
        public boolean eventScreenWindowGetMute() {
            return mScreenMute;
        }

        @Override
        public boolean eventScreenWindowShiftIsEnabled() {
            return mScreenShift;
        }

        @Override
        public boolean eventScreenWindowShiftSetEnable(boolean isEnabled) {
            mScreenShift = isEnabled;
            return true;
        }

        @Override
        public boolean eventScreenWindowSetPipValue(int x, int y, int width, int height) {
            if (width <= 0 || height <= 0) {
                return false;
            }
            mPipWindow = new int[]{x, y, width, height};
            return true;
        }

        @Override
        public boolean eventScreenWindowsetHdmioutMode(int mode) {
            mHdmioutMode = mode;
            return true;
        }

        @Override
        public boolean eventScreenWindowReset(EnumResetLevel level) {
            mScreenMute = false;
            mScreenShift = false;
            mPipWindow = null;
            return true;
        }

        @Override
        public boolean eventScreenWindowSetFull() {
            mPipWindow = null;
            return true;
        }
    }

    /**
     * Sound middleware: sound modes and an equaliser whose bands stay within their range.
     */
    private class SoundEq implements ITVApiSoundEq {
        private EntityEqBand band(EnumEqBand band) {
            EntityEqBand entity = mEqBands.get(band);
            if (entity == null) {
                entity = new EntityEqBand(0, DEFAULT_EQ_RANGE);
                mEqBands.put(band, entity);
            }
            return entity;
        }

        @Override
        public EnumSoundEqMode eventSoundEqGetMode() {
            return mEqMode;
        }

        @Override
        public boolean eventSoundEqSetMode(EnumSoundEqMode mode) {
            if (mode == null) {
                return false;
            }
            mEqMode = mode;
            return true;
        }

        @Override
        public EntityEqBand eventSoundEqGetBand(EnumEqBand band) {
            return band == null ? null : band(band);
        }

        @Override
        public boolean eventSoundEqSetBand(EnumEqBand band, int value) {
            if (band == null || Math.abs(value) > band(band).range) {
                return false;
            }
            band(band).value = value;
            return true;
        }

        @Override
        public boolean eventSoundEqSetBandRange(EnumEqBand band, int range) {
            if (band == null || range < 0) {
                return false;
            }
            EntityEqBand entity = band(band);
            entity.range = range;
            entity.value = Math.max(-range, Math.min(range, entity.value));
            return true;
        }

        @Override
        public boolean eventSoundEqSetCurveValue(EnumEqBand band, EnumCurveKeyPoint point, int value) {
            if (band == null || point == null || !inRange(value)) {
                return false;
            }
            mCurveValues.put(band + "/" + point, value);
            return true;
        }

        @Override
        public int eventSoundEqGetCurveValue(EnumEqBand band, EnumCurveKeyPoint point) {
            return valueOf(mCurveValues.get(band + "/" + point));
        }

        @Override
        public EnumModeOptionId eventGetCurrentSoundMode() {
            return mSoundMode;
        }

        @Override
        public boolean eventSetCurrentSoundMode(EnumModeOptionId mode) {
            if (!mSoundModes.contains(mode)) {
                return false;
            }
            mSoundMode = mode;
            return true;
        }

        @Override
        public List<EnumModeOptionId> eventGetSoundModeOptions() {
            return new ArrayList<>(mSoundModes);
        }

        @Override
        public boolean eventCommitCurrentSoundModeDataAsDefault() {
            mDefaultSoundMode = mSoundMode;
            return true;
        }

        @Override
        public boolean eventSoundEqReset(EnumResetLevel level) {
            mEqBands.clear();
            mEqMode = EnumSoundEqMode.SOUND_EQ_MODE_OFF;
            mSoundMode = mDefaultSoundMode;
            return true;
        }
    }

    /**
     * ADC middleware: PC screen position, clock and phase (0..100), auto adjustment and the test
     * pattern (-1 when closed, else its RGB colour).
     */
    private class PictureAdc implements ITVApiPictureAdc {
        private boolean isCurrentCategory(EnumInputSourceCategory... categories) {
            EntityInputSource source = findSource(mCurrentSource);
            for (EnumInputSourceCategory category : categories) {
                if (source != null && source.category == category) {
                    return true;
                }
            }
            return false;
        }

        @Override
        public boolean eventPictureAdcDoAutoColorGainOffset() {
            return isCurrentCategory(EnumInputSourceCategory.INPUTSOURCE_PC, EnumInputSourceCategory.INPUTSOURCE_YPBPR);
        }

        @Override
        public boolean eventPictureAdcDoPCAutoScreenPosition() {
            if (!isCurrentCategory(EnumInputSourceCategory.INPUTSOURCE_PC)) {
                return false;
            }
            mAdcValues.remove(EnumAdcItem.ADC_ITEM_H_POSITION);
            mAdcValues.remove(EnumAdcItem.ADC_ITEM_V_POSITION);
            return true;
        }

        @Override
        public boolean eventPictureAdcSetValue(EnumAdcItem item, int value) {
            if (item == null || !inRange(value)) {
                return false;
            }
            mAdcValues.put(item, value);
            return true;
        }

        @Override
        public int eventPictureAdcGetValue(EnumAdcItem item) {
            return valueOf(mAdcValues.get(item));
        }

        @Override
        public boolean setPixelPicture(boolean isClose, int red, int green, int blue) {
            mPixelPattern = isClose ? -1 : ((red & 0xff) << 16) | ((green & 0xff) << 8) | (blue & 0xff);
            return true;
        }

        @Override
        public boolean eventPictureAdcReset(EnumResetLevel level) {
            mAdcValues.clear();
            mPixelPattern = -1;
            return true;
        }
    }

    private class HdmiVideoPcMode implements ITVApiPictureHdmiVideoPcMode {
        @Override
        public boolean eventPictureHdmiSetVideoPcMode(EnumHdmiPcVideoMode mode) {
            if (mode == null) {
                return false;
            }
            mHdmiMode = mode;
            return true;
        }

        @Override
        public EnumHdmiPcVideoMode eventPictureHdmiGetPcVideoMode() {
            return mHdmiMode;
        }
    }
}
