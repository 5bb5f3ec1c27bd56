/*
 * Receives key events through a bound binder, lets a factory-key processor claim them first when
 * that mode is on, and forwards presses to CEC. It then remaps keys through a key-map file and
 * dispatches what is left: launching apps, switching input sources, adjusting volume and sending
 * commands to an external amplifier through shell i2c writes. The TV API interfaces, mHandler and
 * the key map are filled in asynchronously once the TV service connects, so early events mostly
 * fall through or do nothing. Down and up events are paired through the static preKeycode and
 * preConvertKeycode. Source switches are serialized by isChangeFinished, which is cleared when a
 * switch starts and restored by clearChangeFinished after the player reports completion or a
 * timeout passes. The key handler returns true for keys it has dealt with or swallowed and false
 * for keys it leaves to the rest of the system.
 */
package com.evrebex.tv.hotkey;

import android.app.ActivityManager;
import android.app.Instrumentation;
import android.app.Service;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.Parcel;
import android.os.RemoteException;
import android.os.SystemProperties;
import android.util.Log;
import android.view.InputDevice;
import android.view.KeyEvent;
import android.widget.Toast;

import com.evrebex.tv.api.TvApiSDKManager;
import com.evrebex.tv.api.TvServiceConnectListener;
import com.evrebex.tv.api.aidl.EntityInputSource;
import com.evrebex.tv.api.aidl.EnumInputSourceCategory;
import com.evrebex.tv.api.aidl.EnumModeOptionId;
import com.evrebex.tv.api.aidl.ITVApiScreenWindowAidl;
import com.evrebex.tv.api.aidl.ITVApiSoundArcAidl;
import com.evrebex.tv.api.aidl.ITVApiSoundSpeakerOutAidl;
import com.evrebex.tv.api.aidl.ITVApiSystemBacklightAidl;
import com.evrebex.tv.api.aidl.ITVApiSystemCecAidl;
import com.evrebex.tv.api.aidl.ITVApiSystemInputSourceAidl;
import com.evrebex.tv.api.aidl.ITVApiSystemLvdsAidl;
import com.evrebex.tv.api.aidl.ITVApiSystemPropertiesAidl;
import com.evrebex.tv.api.aidl.ITvApiManager;
import com.evrebex.tv.api.aidl.ITvNotifyListener;
import com.evrebex.tv.hotkey.at.api.SysProp;
import com.evrebex.tv.hotkey.at.job.CvteFactoryManager;
import com.evrebex.tv.hotkey.handler.HotkeyHandler;
import com.evrebex.tv.hotkey.util.KeyMapReader;
import com.evrebex.tv.hotkey.util.MenuConfigManager;
import com.selnelor.android.tvapi.HitvManager;
import com.selnelor.android.tvapi.listener.OnPlayerListener;
import com.selnelor.android.tvapi.vo.TimingInfo;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class HotkeyService extends Service {

    /**
     * Created in onCreate before the TV API connects, so onBind never hands out null; the pad left
     * and right keys also call its volume methods directly.
     */
    private HotkeyBinder mBinder;

    /**
     * Null until OnConnected runs; the pad left and right volume paths check it before calling the
     * binder.
     */
    private ITVApiSoundSpeakerOutAidl speakerOutApi;

    /**
     * When this reports that amplifier volume is active, the volume methods adjust ARC volume
     * instead of speaker volume and skip the volume UI and the external amplifier.
     */
    private ITVApiSoundArcAidl arcApi;

    private ITVApiSystemBacklightAidl backlightAidl;

    private ITVApiSystemLvdsAidl lvdsAidl;

    /**
     * toggleTVSource returns false without doing anything while this or screenAidl is still null.
     */
    private ITVApiSystemInputSourceAidl sourceApi;

    private ITVApiScreenWindowAidl screenAidl;

    /**
     * isInLauncher and isInPadGuide read their properties through this; while it is null both
     * report false.
     */
    private ITVApiSystemPropertiesAidl mPropApi;

    /**
     * Used only to forward key presses when CEC is enabled; null before connection, which skips
     * forwarding.
     */
    private ITVApiSystemCecAidl mCecApi;

    /**
     * Static and created in OnConnected, so it outlives the service instance; key paths that read
     * it directly assume the TV API has connected.
     */
    private static HotkeyHandler mHandler;

    /**
     * Last shortcut keycode handled by the shortcut case; pressing the same key again while the
     * shortcut UI is visible posts a change of 1 instead of 0.
     */
    private int mOldShortcutKey = 0;

    /**
     * Start of the current time window for isValidKey; seeded in onCreate.
     */
    private long mValidKeyStartTime = 0;

    /**
     * Set by a HOME key-down and cleared by the matching key-up, so an up whose down this service
     * never saw is swallowed.
     */
    private boolean isHomeKeyValid = false;

    /**
     * When false, the next POWER key-up is swallowed and the flag goes back to true; while true,
     * power key-ups pass through.
     */
    private boolean enPowerKeyUp = true;

    /**
     * Both this and the pad-guide property count as set only when their value is exactly "true".
     */
    private static final String PROP_IN_LAUNCHER = "persist.sys.CVT_IN_LAUNCHER";

    private static final String PROP_IN_PAD_GUIDE = "persist.sys.CVT_IN_PAD_GUIDE";

    private ITvApiManager tvApiManager;


    /**
     * Read once when the class loads; only the value equal to ID_EXT_AMP_WEIBO enables the
     * external amplifier volume and command paths, and every other value makes them no-ops.
     */
    private static final int CVT_DEF_EXT_AMP = SysProp.getInt("ro.CVT_DEF_EXT_AMP", 0);

    private static final int ID_EXT_AMP_NULL = 1;

    private static final int ID_EXT_AMP_WEIBO = 2;

    private static final int ID_EXT_AMP_TUOBU = 3;

    /**
     * Static cycle position for the EQ key, which alternates between 0 and 1.
     */
    private static int EXT_AMP_EQ_MODE = 0;

    /**
     * Static cycle position for the mix key, stepping 0, 1, 2 and back to 0.
     */
    private static int EXT_AMP_MIX_MODE = 0;

    /**
     * Static cycle position for the sound-mode key, stepping 0 to 3 and back to 0.
     */
    private static int EXT_AMP_SOUND_MODE = 0;

    /**
     * This constant and those that follow are Message.what codes sent to mainHandler, where
     * MyHandler turns each one into a toast text.
     */
    public static final int EXT_AMP_EQ_MODE_1 = 1;

    public static final int EXT_AMP_EQ_MODE_2 = 2;

    public static final int EXT_AMP_MIX_MODE_1 = 3;

    public static final int EXT_AMP_MIX_MODE_2 = 4;

    public static final int EXT_AMP_MIX_MODE_3 = 5;

    public static final int EXT_AMP_SOUND_MODE_1 = 6;

    public static final int EXT_AMP_SOUND_MODE_2 = 7;

    public static final int EXT_AMP_SOUND_MODE_3 = 8;

    public static final int EXT_AMP_SOUND_MODE_4 = 9;

    public static final int EXT_AMP_MIC_VOL_UP = 10;

    public static final int EXT_AMP_MIC_VOL_DOWN = 11;

    /**
     * MyHandler created in onCreate with no looper argument, so it is bound to the thread that
     * runs onCreate; key handling posts toasts through it.
     */
    private Handler mainHandler;

    private Context mContext;


    private static final String TAG = "HotkeyService";

    private static final String KEY_MAP_CONFIG_FILE = "key_map_config.ini";

    /**
     * Alternates between 0 and 1 on each INFO event, so the broadcast goes out on every other
     * event: with a down and up pair it is sent on the down and skipped on the up.
     */
    private static char BroadNum = 0;
    /**
     * Built in OnConnected from the TV API config path plus the file name; it stays null until
     * then and appears as null in the missing-file warning.
     */
    private static String KEY_MAP_CONFIG_FILE_PATH = null;

    public ServiceReceiver receiver;

    /**
     * Null until OnConnected loads it, and while it is null every key skips remapping.
     */
    private static KeyMapReader KeyCodeMap = null;
    /**
     * Keycode and mapped keycode of the last handled down event, kept so the matching up event is
     * passed or swallowed in the same way as its down.
     */
    static int preKeycode = 0;
    static int preConvertKeycode = 0;

    private static final String ACTION_CLOSE_FRAGMENT = "com.evrebex.intent.action.CLOSE_FRAGMENT";
    private static final String ACTION_CLOSE_SHORTCUT = "com.evrebex.intent.action.CLOSE_SHORTCUT";
    private static final String ACTION_CLOSE_VOL_UI = "com.evrebex.intent.action.CLOSE_VOL_UI";
    private static final String ACTION_CLOSE_MUTE_UI = "com.evrebex.intent.action.CLOSE_MUTE_UI";
    private static final String ACTION_GO_TO_TV = "android.intent.action.CVT_IN_TV";

    /**
     * Read from the system property on each call, so a changed value takes effect on the next key
     * event.
     */
    public static boolean isATNewType() {
        String key = "ro.cvte.CvteATNewType";
        return SysProp.get(key, "0").equals("1");
    }

    // When ro.cvte.SkipHotKey is "1", hotkeys are not handled by this service
    public static boolean isSkipHotKey() {
        String key = "ro.cvte.SkipHotKey";
        return SysProp.get(key, "0").equals("1");
    }

    /**
     * Created in onCreate only when isATNewType is true then; handleKeyEvents checks isATNewType
     * again before using it.
     */
    private CvteFactoryManager CvteApi = null;

    /**
     * Registered in onCreate and removed in onDestroy; every notification type listed here is
     * matched and then ignored.
     */
    ITvNotifyListener listener = new ITvNotifyListener() {
        @Override
        public void onTvNotify(String type, Bundle data) {
            switch (type) {
                case "notifySoundArcAmpVolumeChange":
                    break;
                case "notifySystemNoActionAutoPowerOffTimeRemaining":
                    break;
                case "notifySystemSleepTimeTimeRemaining":
                    break;
                case "notifySystemSignalLostPowerOffTimeRemaining":
                    break;
                case "notifySoundSpeakerOutChange":
                    break;
            }
        }
    };


    /**
     * Simulates a keystroke.
     *
     * @param KeyCode key code
     */
    public static void simulateKeystroke(final int KeyCode) {
        // Runs on a new thread because sendKeyDownUpSync waits for the injected events to be
        // processed and cannot be called from the main thread; any failure is swallowed, and two
        // quick calls run on separate threads with no guaranteed order.
        new Thread(new Runnable() {
            public void run() {
                try {
                    Instrumentation inst = new Instrumentation();
                    inst.sendKeyDownUpSync(KeyCode);
                } catch (Exception e) {
                }
            }
        }).start();
    }

    /**
     * Maps a 0 to 100 volume onto the amplifier range 24 to 49 and writes it with a shell command,
     * blocking until the command exits; other amplifier configurations do nothing.
     */
    void ext_amp_set_volume(int mVolume) {

        if (CVT_DEF_EXT_AMP == ID_EXT_AMP_WEIBO) {
            try {
                // Worked example: volume 40 gives 40 / 4 = 10, plus 24 = 34; volume 100 gives 25 +
                // 24 = 49; volume 0 gives 24, and any value that would reach 50 is clamped to 49.
                int ret = mVolume / 4;
                ret += 24;
                if (ret >= 50)
                    ret = 49;
                /*MIN: 24*/
                if (ret <= 24)
                    ret = 24;

                String cmd = "i2c_write 2 0x86 0x66 1 1 ";
                // The clamped level is appended as a decimal number after the fixed arguments.
                cmd += String.valueOf(ret);
                Process process = Runtime.getRuntime().exec(cmd);
                // waitFor blocks the calling thread, which is the binder thread for key events or
                // the TV API callback thread at connection.
                process.waitFor();
                process.destroy();

            } catch (IOException | InterruptedException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Inserts the given number after the fixed arguments, so cmd 113 runs "i2c_write 2 0x86 113 1
     * 1 1"; it blocks until the command exits and does nothing unless the amplifier configuration
     * matches.
     */
    void ext_amp_set_cmd(int cmd) {
        if (CVT_DEF_EXT_AMP == ID_EXT_AMP_WEIBO) {
            try {
                String set_cmd = "i2c_write 2 0x86 ";
                set_cmd += String.valueOf(cmd);
                set_cmd += " 1 1 1";
                Process process = Runtime.getRuntime().exec(set_cmd);
                process.waitFor();
                process.destroy();
            } catch (IOException | InterruptedException e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * Turns the amplifier message codes into short toasts on the main thread; any other what value
     * shows nothing.
     */
    public class MyHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {

            super.handleMessage(msg);

            switch (msg.what) {
                case EXT_AMP_EQ_MODE_1:
                    setToast("EQ MODE 1");
                    break;

                case EXT_AMP_EQ_MODE_2:
                    setToast("EQ MODE 2");
                    break;

                case EXT_AMP_MIX_MODE_1:
                    setToast("混响-强");
                    break;


                case EXT_AMP_MIX_MODE_2:
                    setToast("混响-中");
                    break;

                case EXT_AMP_MIX_MODE_3:
                    setToast("混响-弱");
                    break;

                case EXT_AMP_SOUND_MODE_1:
                    setToast("音乐模式");
                    break;

                case EXT_AMP_SOUND_MODE_2:
                    setToast("新闻模式");
                    break;

                case EXT_AMP_SOUND_MODE_3:
                    setToast("电影模式");
                    break;

                case EXT_AMP_SOUND_MODE_4:
                    setToast("K歌模式");
                    break;

                case EXT_AMP_MIC_VOL_UP:
                    setToast("麦克音量 + ");
                    break;

                case EXT_AMP_MIC_VOL_DOWN:
                    setToast("麦克音量 - ");
                    break;
            }
        }

    }

    /**
     * Consumes a key-down unless the pad guide is showing and injects DPAD_CENTER only in the
     * launcher; key-ups and presses during the pad guide pass through.
     */
    private boolean padCenterHandle(KeyEvent event, boolean down, Intent intent) {
        if (down && !isInPadGuide()) {
            if (isInLauncher()) {
                simulateKeystroke(KeyEvent.KEYCODE_DPAD_CENTER);
            }
            return true;
        } else
            return false;
    }

    /**
     * In the launcher this injects DPAD_UP; on a tuner source it injects CHANNEL_UP; on any other
     * source the down is consumed with no action.
     */
    private boolean padUpHandle(boolean down) {
        if (down && !isInPadGuide()) {
            if (isInLauncher()) {
                simulateKeystroke(KeyEvent.KEYCODE_DPAD_UP);
            } else if (isCurrentSourceTV()) {
                simulateKeystroke(KeyEvent.KEYCODE_CHANNEL_UP);
            }
            return true;
        } else
            return false;
    }

    /**
     * Mirrors padUpHandle with DPAD_DOWN in the launcher and CHANNEL_DOWN on a tuner source.
     */
    private boolean padDownHandle(boolean down) {
        if (down && !isInPadGuide()) {
            if (isInLauncher()) {
                simulateKeystroke(KeyEvent.KEYCODE_DPAD_DOWN);
            } else if (isCurrentSourceTV()) {
                simulateKeystroke(KeyEvent.KEYCODE_CHANNEL_DOWN);
            }
            return true;
        } else
            return false;
    }

    /**
     * Outside the launcher this lowers volume through the binder, but only after the speaker API
     * has connected; a remote failure is logged and the down is still consumed.
     */
    private boolean padLeftHandle(boolean down) {
        if (down && !isInPadGuide()) {
            if (isInLauncher()) {
                simulateKeystroke(KeyEvent.KEYCODE_DPAD_LEFT);
            } else if (mBinder != null && speakerOutApi != null) {
                try {
                    mBinder.volumnDownHandle(down);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }
            return true;
        } else
            return false;
    }

    /**
     * Mirrors padLeftHandle, raising the volume outside the launcher.
     */
    private boolean padRightHandle(boolean down) {
        if (down && !isInPadGuide()) {
            if (isInLauncher()) {
                simulateKeystroke(KeyEvent.KEYCODE_DPAD_RIGHT);
            } else if (mBinder != null && speakerOutApi != null) {
                try {
                    mBinder.volumnUpHandle(down);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }
            return true;
        } else
            return false;
    }

    /**
     * Any value other than "true", a missing TV API or a remote failure all count as not in the
     * launcher.
     */
    private boolean isInLauncher() {
        boolean ret = false;
        if (mPropApi != null) {
            try {
                String in = mPropApi.get(PROP_IN_LAUNCHER, "false");
                if ("true".equals(in)) {
                    ret = true;
                } else ret = false;
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        Log.d(TAG, "########## isInLauncher=" + ret);
        return ret;
    }

    /**
     * Same rule as isInLauncher for the pad-guide property; the pad handlers let keys pass
     * whenever this is true.
     */
    private boolean isInPadGuide() {
        boolean ret = false;
        if (mPropApi != null) {
            try {
                String in = mPropApi.get(PROP_IN_PAD_GUIDE, "false");
                if ("true".equals(in)) {
                    ret = true;
                } else ret = false;
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        Log.d(TAG, "########## isInPadGuide=" + ret);
        return ret;
    }

    /**
     * Gate for toggleTVSource: false from the start of a switch until clearChangeFinished runs,
     * during which further source keys are ignored.
     */
    public static boolean isChangeFinished = true;
    /**
     * Milliseconds toggleTVSource waits before reopening the gate when no completion message
     * arrives.
     */
    public static int WAIT_SOURCE_CHANGE_COMPLETE_TIMEOUT = 3000;


    @Override
    public void onCreate() {
        super.onCreate();
        mBinder = new HotkeyBinder();
        // Seeds the isValidKey window with the creation time.
        mValidKeyStartTime = System.currentTimeMillis();
        if (isATNewType()) {
            CvteApi = CvteFactoryManager.getInstance(getApplicationContext());
        }

        // The TV API fields, mHandler, mPropApi and KeyCodeMap are set only in OnConnected. Until
        // then the property checks return false, key mapping is skipped and the keys that need
        // mHandler or the speaker do nothing.
        TvApiSDKManager.getInstance().getTvApi(new TvServiceConnectListener() {
            @Override
            public void OnConnected(ITvApiManager iTvApiManager) {
                try {
                    tvApiManager = iTvApiManager;
                    MenuConfigManager.getInstance().init(getApplicationContext());
                    mHandler = new HotkeyHandler(HotkeyService.this);
                    speakerOutApi = iTvApiManager.getTVApiSoundSpeakerOut();
                    arcApi = iTvApiManager.getTVApiSoundArc();
                    backlightAidl = iTvApiManager.getTVApiSystemBacklight();
                    lvdsAidl = iTvApiManager.getTVApiSystemLvds();
                    sourceApi = iTvApiManager.getTVApiSystemInputSource();
                    screenAidl = iTvApiManager.getTVApiScreenWindow();
                    mPropApi = iTvApiManager.getTVApiSystemProperties();
                    mCecApi = iTvApiManager.getTVApiSystemCec();
                    // handleKeyEvents reads this property back as the third key-map field, so
                    // until another component changes it, lookups use "root".
                    tvApiManager.getTVApiSystemProperties().set("sys.TvSettingActivity", "root");
                    String configPath = iTvApiManager.getCVTEConfigPath();
                    KEY_MAP_CONFIG_FILE_PATH = configPath + "/" + KEY_MAP_CONFIG_FILE;
                    // Loaded only here, so edits to the map file need a reconnect or a restart
                    // before they take effect.
                    KeyCodeMap = KeyMapReader.getInstance(KEY_MAP_CONFIG_FILE_PATH);
                    // Pushes the current speaker volume to the external amplifier so its level
                    // matches after startup.
                    ext_amp_set_volume(speakerOutApi.eventSoundSpeakerOutGetVolume());
                } catch (RemoteException e) {
                    Log.d(TAG, "speakerOutApi NOT INIT!!!");
                }
            }
        });
        TvApiSDKManager.getInstance().addNotifyHandle(listener);

        // handleKeyEvents uses this context for the ActivityManager lookup, so key remapping needs
        // onCreate to have run.
        mContext = getApplicationContext();
        receiver = new ServiceReceiver();
        mainHandler = new MyHandler();
        // Only the three close actions are registered; the close-fragment action this service
        // sends itself is not among them.
        IntentFilter filter = new IntentFilter();
        filter.addAction(ACTION_CLOSE_SHORTCUT);
        filter.addAction(ACTION_CLOSE_VOL_UI);
        filter.addAction(ACTION_CLOSE_MUTE_UI);
        registerReceiver(receiver, filter);
    }

    private static Toast mToast;

    /**
     * Reuses one static toast, so a new message replaces the one on screen instead of queueing
     * behind it.
     */
    void setToast(String info) {
        if (mToast != null) {
            mToast.setText(info);
            mToast.setDuration(Toast.LENGTH_SHORT);
        } else {
            mToast = Toast.makeText(getApplicationContext(), info, Toast.LENGTH_SHORT);
        }

        mToast.show();
    }


    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // START_STICKY asks the system to recreate the service after it is killed, so key handling
        // comes back without another start call.
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters the receiver and notify listener; the static mHandler, key map and mode
        // cursors stay set for any later instance.
        unregisterReceiver(receiver);
        TvApiSDKManager.getInstance().removeNotifyHandle(listener);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return mBinder;
    }

    /**
     * Binder exposed through onBind; its handleKeyEvents result decides whether the key is treated
     * as handled by this service.
     */
    public class HotkeyBinder extends IHotkeyService.Stub {
        /**
         * Order matters: the factory processor gets first claim, then the skip property, then CEC
         * forwarding, then key-map remapping and down-up pairing, and only keys that survive all
         * of these reach the switch.
         */
        @Override
        public boolean handleKeyEvents(KeyEvent event) throws RemoteException {
            /*Checking whether use ATNewType Path*/
            if (isATNewType() && CvteApi.processCVTEFacKey(event))
                return true;
            if (isSkipHotKey()) {
                return false;
            }


            int keycode = event.getKeyCode();
            Log.d(TAG, "########## KEYCODE = " + keycode + "   #########!!!");
            boolean down = event.getAction() == KeyEvent.ACTION_DOWN;
            // Forward key presses other than volume keys to CEC when it is enabled
            try {
                // Only key-downs other than volume up and down are forwarded, and forwarding never
                // stops the key from being handled locally.
                if (down && keycode != KeyEvent.KEYCODE_VOLUME_UP && keycode != KeyEvent.KEYCODE_VOLUME_DOWN) {
                    if (mCecApi != null) {
                        boolean cecIsEnabled = mCecApi.eventSystemCecIsEnabled();
                        if (cecIsEnabled) {
                            mCecApi.eventSystemCecSetKeyEvent(keycode);
                            Log.d(TAG, "mCecApi KEYCODE = " + keycode + " turn on  #########!!!");
                        }
                    }
                }
            } catch (RemoteException e) {
                e.printStackTrace();
            }
            if (down) {
                int convertKeycode = 0;
                if (KeyCodeMap != null) {
                    // Lookup fields in order: input kind, top activity class name, settings-screen
                    // property and key name, for example keypad, a launcher class, "root" and
                    // "KEYCODE_DPAD_UP".
                    String[] keyMapConfigString = new String[4];
                    ActivityManager am = (ActivityManager) mContext.getSystemService(Context.ACTIVITY_SERVICE);
                    // Only a warning is logged here; the call to getRunningTasks below still runs
                    // on every remapped key-down.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
                        Log.w(TAG, "WARNING ========== ActivityManager.getRunningTasks() would block 5 to 7 seconds on first boot.");
                    }
                    String topPackageName = "";
                    // Only the top task is requested, and the field filled in is the top
                    // activity's class name.
                    List<ActivityManager.RunningTaskInfo> taskList = am.getRunningTasks(1);
                    if (taskList != null && taskList.size() > 0) {
                        ActivityManager.RunningTaskInfo taskInfo = taskList.get(0);
                        ComponentName top = taskInfo.topActivity;
                        topPackageName = top.getClassName();
                    }
                    String val = null;
                    if (tvApiManager != null) {
                        try {
                            val = tvApiManager.getTVApiSystemProperties().get("sys.TvSettingActivity", null);
                        } catch (RemoteException e) {
                            e.printStackTrace();
                        }
                    }

                    // A visible shortcut or volume UI overrides the property with "short_cut", so
                    // map entries can target keys pressed while those overlays are open.
                    if (mHandler.isShortcutUIVisible() || mHandler.isVolumeUIVisible()) {
                        val = "short_cut";
                    }
                    InputDevice device = InputDevice.getDevice(event.getDeviceId());
                    // Only events from the input device whose name is checked here count as
                    // keypad; every other device, and an unknown device id, counts as ir.
                    if (device != null && device.getName().equals("Hi Keypad"))
                        keyMapConfigString[0] = "keypad";
                    else
                        keyMapConfigString[0] = "ir";
                    keyMapConfigString[1] = topPackageName;
                    keyMapConfigString[2] = val;
                    keyMapConfigString[3] = KeyEvent.keyCodeToString(keycode);
                    Log.d(TAG, "tqs keyMapConfigString=" + keyMapConfigString[0] + ", " + keyMapConfigString[1] + ", " + keyMapConfigString[2] + ", " + keyMapConfigString[3]);
                    String keyName = KeyCodeMap.getConvertKeyCodeName(keyMapConfigString);
                    // A name that matches no key code yields 0, which the code below treats as no
                    // remap.
                    convertKeycode = KeyEvent.keyCodeFromString(keyName);
                    Log.d(TAG, "tqs keycode=" + keycode);
                    Log.d(TAG, "tqs convertKeycode=" + convertKeycode);
                } else {
                    Log.w(TAG, "WARNING ========== FILE " + KEY_MAP_CONFIG_FILE_PATH + " NOT FOUND!!!");
                }
                // Three outcomes: a key mapped to itself passes through and is remembered; a key
                // mapped to a different code is replaced by an injected down and up of that code
                // and swallowed; a result of 0 clears the pair and falls through to the switch.
                if (keycode == convertKeycode) {
                    preKeycode = keycode;
                    preConvertKeycode = convertKeycode;
                    return false;
                } else if (convertKeycode != 0) {
                    preKeycode = keycode;
                    preConvertKeycode = convertKeycode;
                    simulateKeystroke(convertKeycode);
                    return true;
                } else {
                    preKeycode = 0;
                    preConvertKeycode = 0;
                }
            } else {
                // For a key-up matching the remembered down: a key that passed unchanged passes
                // again, a remapped key has its up swallowed because the injected key already sent
                // its own up, and any other up clears the pair and reaches the switch.
                if (preKeycode == keycode && preKeycode == preConvertKeycode) {
                    return false;
                } else if (preKeycode == keycode) {
                    return true;
                } else {
                    preKeycode = 0;
                    preConvertKeycode = 0;
                }
            }
            // Sent before most launches and source changes so that open UI listening for this
            // action can close.
            final Intent intent = new Intent(ACTION_CLOSE_FRAGMENT);

            // Any key-down that reaches the switch hides a visible toast.
            if (mToast != null && down) {
                mToast.cancel();
            }
            Log.i(TAG, "Ray_Moe keycode = " + keycode);
            switch (keycode) {
                // Acts on key-up only, swallowing the down; for one ro.customer.name value the key
                // is passed to the system and for another it is swallowed with no action.
                case KeyEvent.KEYCODE_SETTINGS:
                    if (SystemProperties.get("ro.customer.name").equals("smart")) {
                        return false;
                    }
                    if (down || isScanning()) {
                        return true;
                    }

                    if (SystemProperties.get("ro.customer.name").equals("viewsonic")) {
                        return true;
                    }
                    sendBroadcast(intent);

                    if (tvApiManager != null) {
                        // Mutes the TV screen window before leaving for the settings activity.
                        tvApiManager.getTVApiScreenWindow().eventScreenWindowMute(true);
                    }

                    gotoAndroidSettings();
                    return true;


                // These keys are left to the system; the pad left and right keys call the binder
                // volume methods instead.
                case KeyEvent.KEYCODE_VOLUME_UP:
                case KeyEvent.KEYCODE_VOLUME_DOWN:
                case KeyEvent.KEYCODE_VOLUME_MUTE:
                case KeyEvent.KEYCODE_MENU:
                    return false;
                // Only the first key-down opens the 3D menu; repeats and ups are swallowed, as is
                // any press during a scan or before connection.
                case KeyEvent.KEYCODE_3D_MODE: {
                    if (event.getRepeatCount() != 0 || !down) {
                        return true;
                    }
                    if (isScanning() || mHandler == null) {
                        return true;
                    }
                    mHandler.Show3DSettingMenu();
                }
                return true;
                case KeyEvent.KEYCODE_TV_INPUT:
                    // Same filter as the 3D key: only a first, non-repeated down outside a scan
                    // reaches the input-source handler.
                    if (event.getRepeatCount() != 0 || !down || isScanning() || mHandler == null) {
                        return true;
                    }
                    mHandler.processInputKey(event);
                    return true;
                // Downs always pass; ups pass unless enPowerKeyUp has been cleared, in which case
                // one up is swallowed and the flag is reset.
                case KeyEvent.KEYCODE_POWER:
                    if (down) {
                        return false;
                    } else {
                        if (enPowerKeyUp) {
                            return false;
                        } else {
                            enPowerKeyUp = true;
                            return true;
                        }
                    }
                case KeyEvent.KEYCODE_HOME:
                    // On a down while the TV view is current, a running scan is stopped and the
                    // close-fragment broadcast is sent; the down itself always passes on.
                    if (down) {
                        isHomeKeyValid = true;
                        if (mHandler != null && mHandler.isCurrentInTV()) {
                            if (isScanning()) {
                                stopAllScan();
                            }
                            sendBroadcast(intent);
                        }
                        return false;
                    } else {
                        if (isHomeKeyValid) {
                            isHomeKeyValid = false;
                            return false;
                        } else {
                            return true;
                        }
                    }
                case KeyEvent.KEYCODE_BACK:
                    // BACK closes the shortcut UI first, otherwise the volume UI, and is swallowed
                    // only when one of them was open.
                    if (down && mHandler != null) {
                        if (mHandler.isShortcutUIVisible()) {
                            mHandler.closeShortcutUI();
                            return true;
                        } else if (mHandler.isVolumeUIVisible()) {
                            mHandler.closeVolumeUI();
                            return true;
                        }
                    }
                    return false;
                // Acts on key-up and toggles between ATV and DTMB sources; when the
                // en_src_menu_in_fti config value is "0" it is swallowed while mHandler reports
                // isCurrentInFTI.
                case 1049:
                    if (down || isScanning()) {
                        return true;
                    }

                    if (MenuConfigManager.getInstance().getProperty("en_src_menu_in_fti", "1").equals("0")) {
                        if (mHandler.isCurrentInFTI()) {
                            return true;
                        }
                    }

                    toggleTVSource(EnumInputSourceCategory.INPUTSOURCE_ATV, EnumInputSourceCategory.INPUTSOURCE_DTMB);
                    return true;
                // Same key-up pattern, cycling through HDMI and PC sources.
                case 1050:
                    if (down || isScanning()) {
                        return true;
                    }

                    toggleTVSource(EnumInputSourceCategory.INPUTSOURCE_HDMI, EnumInputSourceCategory.INPUTSOURCE_PC);
                    return true;
                // Same key-up pattern, cycling through AV and YPbPr sources.
                case 1051:
                    if (down || isScanning()) {
                        return true;
                    }

                    toggleTVSource(EnumInputSourceCategory.INPUTSOURCE_AV, EnumInputSourceCategory.INPUTSOURCE_YPBPR);
                    return true;
                // Same key-up pattern, cycling through ATV and AV sources.
                case 1058:
                    if (down || isScanning()) {
                        return true;
                    }
                    toggleTVSource(EnumInputSourceCategory.INPUTSOURCE_ATV, EnumInputSourceCategory.INPUTSOURCE_AV);
                    return true;
                // Each of these keys selects one source category on key-up; with null as the
                // second category, toggleTVSource matches only the first.
                case 1001:
                case 1002:
                case 1003:
                case 1004:
                case 1005:
                case 1006:
                case 1007:
                case 1008:
                case 1014:
                case 1022:
                case 1027:
                    if (down || isScanning()) {
                        return true;
                    }
                    // Keycode 1002 has no branch below, so it keeps this INPUTSOURCE_TV default.
                    EnumInputSourceCategory category = EnumInputSourceCategory.INPUTSOURCE_TV;
                    if (keycode == 1004) {
                        category = EnumInputSourceCategory.INPUTSOURCE_DTMB;
                    } else if (keycode == 1003) {
                        category = EnumInputSourceCategory.INPUTSOURCE_DVBT;
                    } else if (keycode == 1005) {
                        category = EnumInputSourceCategory.INPUTSOURCE_DVBC;
                    } else if (keycode == 1006) {
                        category = EnumInputSourceCategory.INPUTSOURCE_DVBS;
                    } else if (keycode == 1007) {
                        category = EnumInputSourceCategory.INPUTSOURCE_ATSC;
                    } else if (keycode == 1001) {
                        category = EnumInputSourceCategory.INPUTSOURCE_ATV;
                    } else if (keycode == 1008) {
                        category = EnumInputSourceCategory.INPUTSOURCE_HDMI;
                    } else if (keycode == 1014) {
                        category = EnumInputSourceCategory.INPUTSOURCE_AV;
                    } else if (keycode == 1022) {
                        category = EnumInputSourceCategory.INPUTSOURCE_YPBPR;
                    } else if (keycode == 1027) {
                        category = EnumInputSourceCategory.INPUTSOURCE_PC;
                    }
                    toggleTVSource(category, null);
                    return true;
                // Key-up only: closes open UI, mutes the screen window and opens a web page
                // through a VIEW intent.
                case 1055:
                    if (down || isScanning()) {
                        return true;
                    }
                    sendBroadcast(intent);
                    if (tvApiManager != null) {
                        tvApiManager.getTVApiScreenWindow().eventScreenWindowMute(true);
                    }

                    gotoBrowser();

                    return true;
                // Key-up only: closes open UI, mutes the screen window and opens the media player
                // named in the menu config.
                case 1052:
                    if (down || isScanning()) {
                        return true;
                    }
                    sendBroadcast(intent);
                    if (tvApiManager != null) {
                        tvApiManager.getTVApiScreenWindow().eventScreenWindowMute(true);
                    }
                    gotoMediaPlayer();
                    return true;
                // Key-up only: closes open UI, mutes the screen window and opens the app list
                // named in the menu config.
                case 1056:
                    if (down || isScanning()) {
                        return true;
                    }
                    sendBroadcast(intent);
                    if (tvApiManager != null) {
                        tvApiManager.getTVApiScreenWindow().eventScreenWindowMute(true);
                    }
                    gotoApps();
                    return true;
                case 1059:
                    // Only a first, non-repeated down acts: it sets the energy-saving picture mode
                    // and posts a shortcut change with keycode 1029.
                    if (event.getRepeatCount() != 0 || !down || isScanning()) {
                        return true;
                    }
                    sendBroadcast(intent);
                    if (tvApiManager != null) {
                        tvApiManager.getTVApiPictureControl().eventSetCurrentPictureMode(EnumModeOptionId.OPTION_PICTURE_MODE_ENERGY_SAVING);
                        mHandler.postShortcutChange(0, 1029);
                    }

                    return true;
                case 1029:
                case 1030:
                case 1046:
                case 1065:
                    // Worked example: pressing 1029 opens with flag 0; pressing 1029 again while
                    // the shortcut UI is visible posts flag 1; pressing 1030 next posts flag 0,
                    // because it differs from mOldShortcutKey.
                    if (event.getRepeatCount() != 0 || !down || isScanning() || mHandler == null) {
                        return true;
                    }

                    sendBroadcast(intent);
                    boolean flag = mHandler.isShortcutUIVisible();
                    mHandler.postShortcutChange(flag && mOldShortcutKey == keycode?1:0, keycode);
                    mOldShortcutKey = keycode;
                    return true;
                // Handled for every event, downs, ups and repeats alike, with no check on
                // direction, and it always returns false so the key still reaches the system.
                case KeyEvent.KEYCODE_INFO:
                    Intent mIntent;
                    if (BroadNum == 0) {
                        mIntent = new Intent();
                        mIntent.setAction("renvivex.intent.action.KEY_GET");
                        sendBroadcast(mIntent);
                        BroadNum++;
                        Log.i(TAG, "Ray_Moe sendBroadcast KEY_GET");
                    } else if (BroadNum == 1) {
                        BroadNum = 0;
                        Log.i(TAG, "Ray_Moe sendBroadcast KEY_GET fix");
                    }

                    return false;

                // Keycodes 9000 to 9004 are the pad center, up, down, left and right handlers in
                // that order.
                case 9000:
                    return padCenterHandle(event, down, intent);
                case 9001:
                    return padUpHandle(down);
                case 9002:
                    return padDownHandle(down);
                case 9003:
                    return padLeftHandle(down);
                case 9004:
                    return padRightHandle(down);
                // Each down alternates EQ commands: from 0 it sends 113, shows EQ MODE 1 and moves
                // to 1; from 1 it sends 114, shows EQ MODE 2 and returns to 0; the key is always
                // passed on.
                case 1060:
                    if (down && CVT_DEF_EXT_AMP == ID_EXT_AMP_WEIBO) {
                        if (EXT_AMP_EQ_MODE == 0) {

                            ext_amp_set_cmd(113);
                            Message msg = new Message();
                            msg.what = EXT_AMP_EQ_MODE_1;
                            EXT_AMP_EQ_MODE = 1;
                            mainHandler.sendMessage(msg);


                        } else if (EXT_AMP_EQ_MODE == 1) {
                            ext_amp_set_cmd(114);
                            Message msg = new Message();
                            msg.what = EXT_AMP_EQ_MODE_2;
                            EXT_AMP_EQ_MODE = 0;
                            mainHandler.sendMessage(msg);
                        }
                    }
                    return false;
                case 1061:
                    // Three-step cycle: commands 80, 81 and 82 in turn, each with its own toast,
                    // returning to step 0 after 82.
                    if (down && CVT_DEF_EXT_AMP == ID_EXT_AMP_WEIBO) {
                        if (EXT_AMP_MIX_MODE == 0) {
                            ext_amp_set_cmd(80);
                            EXT_AMP_MIX_MODE = 1;
                            Message msg = new Message();
                            msg.what = EXT_AMP_MIX_MODE_1;
                            mainHandler.sendMessage(msg);
                        } else if (EXT_AMP_MIX_MODE == 1) {
                            ext_amp_set_cmd(81);
                            EXT_AMP_MIX_MODE = 2;
                            Message msg = new Message();
                            msg.what = EXT_AMP_MIX_MODE_2;
                            mainHandler.sendMessage(msg);
                        } else if (EXT_AMP_MIX_MODE == 2) {
                            ext_amp_set_cmd(82);
                            EXT_AMP_MIX_MODE = 0;
                            Message msg = new Message();
                            msg.what = EXT_AMP_MIX_MODE_3;
                            mainHandler.sendMessage(msg);
                        }
                    }
                    return false;
                // Each down sends command 83 and a toast; unlike the mode keys, there is no cycle
                // state.
                case 1062:
                    if (down && CVT_DEF_EXT_AMP == ID_EXT_AMP_WEIBO) {
                        ext_amp_set_cmd(83);
                        Message msg_mic = new Message();
                        msg_mic.what = EXT_AMP_MIC_VOL_UP;
                        mainHandler.sendMessage(msg_mic);
                    }
                    return false;
                // Each down sends command 84 and a toast.
                case 1063:
                    if (down && CVT_DEF_EXT_AMP == ID_EXT_AMP_WEIBO) {
                        ext_amp_set_cmd(84);
                        Message msg_mic = new Message();
                        msg_mic.what = EXT_AMP_MIC_VOL_DOWN;
                        mainHandler.sendMessage(msg_mic);
                    }
                    return false;
                // Four-step cycle: commands 86 to 89 in turn, wrapping to step 0 after 89; each
                // step posts its own toast.
                case 1064:
                    if (down && CVT_DEF_EXT_AMP == ID_EXT_AMP_WEIBO) {
                        if (EXT_AMP_SOUND_MODE == 0) {
                            ext_amp_set_cmd(86);
                            EXT_AMP_SOUND_MODE = 1;
                            Message msg = new Message();
                            msg.what = EXT_AMP_SOUND_MODE_1;
                            mainHandler.sendMessage(msg);
                        } else if (EXT_AMP_SOUND_MODE == 1) {
                            ext_amp_set_cmd(87);
                            EXT_AMP_SOUND_MODE = 2;
                            Message msg = new Message();
                            msg.what = EXT_AMP_SOUND_MODE_2;
                            mainHandler.sendMessage(msg);
                        } else if (EXT_AMP_SOUND_MODE == 2) {
                            ext_amp_set_cmd(88);
                            EXT_AMP_SOUND_MODE = 3;
                            Message msg = new Message();
                            msg.what = EXT_AMP_SOUND_MODE_3;
                            mainHandler.sendMessage(msg);
                        } else if (EXT_AMP_SOUND_MODE == 3) {
                            ext_amp_set_cmd(89);
                            EXT_AMP_SOUND_MODE = 0;
                            Message msg = new Message();
                            msg.what = EXT_AMP_SOUND_MODE_4;
                            mainHandler.sendMessage(msg);
                        }
                    }
                    return false;

                default:
                    return false;
            }
        }


        /**
         * Returns false only while the input-source activity is shown and the
         * ch_vol_keys_navigate_in_src_activity config value is "1"; otherwise it returns true for
         * downs and ups alike, acting only on a down.
         */
        public boolean volumnDownHandle(boolean down) throws RemoteException {

            if (TvApplication.getInputSourceActivity() != null && MenuConfigManager.getInstance().getProperty("ch_vol_keys_navigate_in_src_activity", "0").equals("1")) {
                Log.d("lou", "InputSourceActivity - KEYCODE_VOLUME_DOWN false");
                return false;
            } else {
                if (down) {
                    // Unmuting on volume-down is on by default and can be turned off with the
                    // unmute_on_volume_down_key config value "0".
                    if (MenuConfigManager.getInstance().getProperty("unmute_on_volume_down_key", "1").equals("1")) {
                        if (speakerOutApi.eventSoundSpeakerOutIsMute()) {
                            speakerOutApi.eventSoundSpeakerOutSetMute(false);
                        }
                        mHandler.postMuteFlagChanged(0, false);
                        if (arcApi != null) {
                            arcApi.eventSoundArcSetMute(false);
                        }
                    }

                    // A volume of 0 stays at 0; for example, 1 becomes 0 and another press leaves
                    // it at 0.
                    if (arcApi != null && arcApi.eventSoundArcIsAmpVolume()) {
                        int mVolume = arcApi.eventSoundArcGetVolume();
                        if (mVolume > 0) {
                            mVolume--;
                        } else {
                            mVolume = 0;
                        }
                        arcApi.eventSoundArcSetVolume(mVolume);

                    } else {
                        // The speaker path also posts the new level to the volume UI and mirrors
                        // it to the external amplifier.
                        int mVolume = speakerOutApi.eventSoundSpeakerOutGetVolume();
                        if (mVolume > 0) {
                            mVolume--;
                        } else {
                            mVolume = 0;
                        }
                        speakerOutApi.eventSoundSpeakerOutSetVolume(mVolume);
                        mHandler.postVolumeChange(0, mVolume);
                        ext_amp_set_volume(mVolume);
                    }
                }
            }
            return true;
        }

        /**
         * Unlike volume-down, a down always unmutes, with no config check.
         */
        private boolean volumnUpHandle(boolean down) throws RemoteException {
            if (TvApplication.getInputSourceActivity() != null && MenuConfigManager.getInstance().getProperty("ch_vol_keys_navigate_in_src_activity", "0").equals("1")) {
                Log.d("lou", "InputSourceActivity - KEYCODE_VOLUME_UP false");
                return false;
            } else {
                if (down) {
                    if (speakerOutApi.eventSoundSpeakerOutIsMute()) {
                        speakerOutApi.eventSoundSpeakerOutSetMute(false);
                    }
                    mHandler.postMuteFlagChanged(0, false);
                    if (arcApi != null) {
                        arcApi.eventSoundArcSetMute(false);
                    }
                    if (arcApi != null && arcApi.eventSoundArcIsAmpVolume()) {
                        int mVolume = arcApi.eventSoundArcGetVolume();
                        // Clamps at 100, so 99 becomes 100 and a further press stays at 100.
                        if (mVolume < 100) {
                            mVolume++;
                        } else {
                            mVolume = 100;
                        }
                        arcApi.eventSoundArcSetVolume(mVolume);

                    } else {
                        int mVolume = speakerOutApi.eventSoundSpeakerOutGetVolume();
                        if (mVolume < 100) {
                            mVolume++;
                        } else {
                            mVolume = 100;
                        }
                        speakerOutApi.eventSoundSpeakerOutSetVolume(mVolume);
                        mHandler.postVolumeChange(0, mVolume);
                        ext_amp_set_volume(mVolume);
                    }
                }
            }
            return true;
        }
    }

    /**
     * Only ATV, DTMB, DVBT and DVBC are checked; every other source counts as not scanning.
     * Returns false before the TV API connects or with no current source.
     */
    private boolean isScanning() {
        boolean ret = false;
        if (tvApiManager == null) {
            Log.e(TAG, "Has not connected to tv api service!!!!!!");
            ret = false;
        } else {
            try {
                EntityInputSource current = tvApiManager.getTVApiSystemInputSource().eventSystemInputSourceGetInputSource();
                if (current == null) {
                    return false;
                }
                EnumInputSourceCategory inputSource = current.category;
                switch (inputSource) {
                    case INPUTSOURCE_ATV:
                        ret = tvApiManager.getTVApiTvAtv().eventTvScanAtvIsScanning();
                        break;
                    case INPUTSOURCE_DTMB:
                        ret = tvApiManager.getTVApiTvDtmb().eventTvScanDtmbIsScanning();
                        break;
                    case INPUTSOURCE_DVBT:
                        ret = tvApiManager.getTVApiTvDvbt().eventTvScanDvbtIsScanning();
                        break;
                    case INPUTSOURCE_DVBC:
                        ret = tvApiManager.getTVApiTvDvbc().eventTvScanDvbcIsScanning();
                        break;
                    default:
                        break;
                }
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }

        return ret;
    }

    /**
     * Stops the scan that matches the current source's category; any other category does nothing.
     */
    private void stopAllScan() {
        if (tvApiManager == null) {
            Log.e(TAG, "Has not connected to tv api service!!!!!!");
        } else {
            try {
                EnumInputSourceCategory inputSource = tvApiManager.getTVApiSystemInputSource().eventSystemInputSourceGetInputSource().category;
                switch (inputSource) {
                    case INPUTSOURCE_ATV:
                        tvApiManager.getTVApiTvAtv().eventTvScanAtvStopScan();
                        break;
                    case INPUTSOURCE_DTMB:
                        tvApiManager.getTVApiTvDtmb().eventTvScanDtmbStopAutoScan();
                        break;
                    case INPUTSOURCE_DVBT:
                        tvApiManager.getTVApiTvDvbt().eventTvScanDvbtStopAutoScan();
                        break;
                    case INPUTSOURCE_DVBC:
                        tvApiManager.getTVApiTvDvbc().eventTvScanDvbcStopScan();
                        break;
                    default:
                        break;
                }
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Runs either 500 ms after a select-complete message or at the timeout posted by
     * toggleTVSource; it unregisters the player listener and reopens the switch gate.
     */
    private final Runnable clearChangeFinished = new Runnable() {
        @Override
        public void run() {
            HitvManager.getInstance().unregisterListener(65543, onPlayerListener);
            isChangeFinished = true;
        }
    };

    /**
     * Only onSelectSourceComplete acts; the other callbacks are empty.
     */
    OnPlayerListener onPlayerListener = new OnPlayerListener() {

        @Override
        public void notifyMessage(int what, int arg1, int arg2, Parcel parcel) {
            super.notifyMessage(what, arg1, arg2, parcel);
        }

        @Override
        public void onPlayLock(ArrayList<Integer> cannelInfo) {

        }

        @Override
        public void onSignalStatus(int status) {

        }

        @Override
        public void onTimmingChanged(TimingInfo timingInfo) {

        }

        @Override
        public void onPCAutoAdjustStatus(int status) {

        }

        @Override
        public void onSrcDetectPlugin(ArrayList<Integer> list) {

        }

        @Override
        public void onSrcDetectPlugout(ArrayList<Integer> list) {

        }

        @Override
        public void onSelectSourceComplete(int windowId, int tvId, int result) {
            // Replaces the pending timeout with a 500 ms delay, so the gate reopens shortly after
            // completion instead of waiting the full timeout.
            mHandler.removeCallbacks(clearChangeFinished);
            mHandler.postDelayed(clearChangeFinished, 500);
        }

        public void onDeSelectSourceComplete(int windowId, int tvId) {

        }

        public void onMediaPlayerStart(int MtkPlayerId) {

        }

        public void onMediaPlayerEnd(int MtkPlayerId) {

        }

        @Override
        public void onSelectSource(int windowId) {

        }

    };

    /**
     * Returns false when the APIs are not connected, a switch is in progress, there is no current
     * source or a remote call fails; otherwise true, even when the source stays the same.
     */
    private boolean toggleTVSource(EnumInputSourceCategory src1, EnumInputSourceCategory src2) {
        if (sourceApi == null || screenAidl == null) {
            return false;
        }
        if (!isChangeFinished) {
            Log.d("lou", "Operation too quickly, please wait for SelectSourceComplete message.");
            return false;
        }
        try {
            boolean isInTv = mHandler.isCurrentInTV();
            EntityInputSource currSource = sourceApi.eventSystemInputSourceGetInputSource();
            if (currSource == null) {
                return false;
            }
            int targetId = currSource.id;

            // In the TV view each press moves on to the next matching source; outside it, a
            // current source that already matches is kept and only the TV view is opened. For
            // example, on HDMI outside TV, the HDMI and PC key keeps HDMI and opens TV.
            if (isInTv) {
                targetId = getNextSourceByIDandType(currSource, src1, src2);
            } else {
                if ((currSource.category != src1) && (currSource.category != src2)) {
                    targetId = getNextSourceByIDandType(currSource, src1, src2);
                }
            }

            if (currSource.id != targetId) {
                // The gate closes before the switch and the timeout is posted after it, so the
                // gate reopens even if no completion message ever arrives.
                isChangeFinished = false;
                HitvManager.getInstance().registerListener(65543, onPlayerListener);
                sourceApi.eventSystemInputSourceSetInputSource(targetId);
                screenAidl.eventScreenWindowSetFull();
                mHandler.postDelayed(clearChangeFinished, WAIT_SOURCE_CHANGE_COMPLETE_TIMEOUT);
            }

            if (!isInTv) {
                gotoTv();
            }

            // Both broadcasts go out whether or not the source changed.
            Intent intent = new Intent(ACTION_CLOSE_FRAGMENT);
            sendBroadcast(intent);
            Intent intentTV = new Intent(ACTION_GO_TO_TV);
            sendBroadcast(intentTV);
        } catch (RemoteException e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }

    /**
     * Searches forward from the current source's list position and wraps to the start. For
     * example, with list [ATV id1, AV id2, ATV id3], current id1 and src1 ATV, the result is id3;
     * from id3 it wraps to id1. If the current source is the only match, its own id comes back and
     * no switch happens. If the current id is not in the list, the search starts at position 1 and
     * entry 0 is reached only by the wrap. Returns the current id, so no switch happens, when nothing
     * matches or the list query fails.
     */
    private int getNextSourceByIDandType(EntityInputSource currSource,
                                         EnumInputSourceCategory src1, EnumInputSourceCategory src2) {
        boolean isfound = false;
        int targetID = currSource.id;
        try {
            int index = 0;
            List<EntityInputSource> mSourceList = sourceApi.eventSystemInputSourceGetList();
            //查找当前源的一次循环位置
            for (int i = 0; i < mSourceList.size(); i++) {
                if (mSourceList.get(i).id == currSource.id) {
                    index = i;
                    break;
                }
            }
            if (index < 0 || index >= mSourceList.size()) {
                index = 0;
            }
            //对比下一个存在的源
            for (int j = index + 1; j < mSourceList.size(); j++) {
                if (mSourceList.get(j).category == src1 || mSourceList.get(j).category == src2) {
                    isfound = true;
                    targetID = mSourceList.get(j).id;
                    break;
                }
            }
            if (!isfound) {
                for (int k = 0; k < mSourceList.size(); k++) {
                    if (mSourceList.get(k).category == src1 || mSourceList.get(k).category == src2) {
                        targetID = mSourceList.get(k).id;
                        break;
                    }
                }
            }

        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return targetID;
    }

    /**
     * Brings the TV home activity to the front, reusing it through the reorder and single-top
     * flags, and marks the request with the isLauncherGoToTv extra; a missing activity is only
     * logged.
     */
    private void gotoTv() {
        Intent intent = new Intent();
        intent.setAction("android.intent.action.MAIN");
        intent.addCategory("android.intent.category.TV_HOME");
        intent.putExtra("isLauncherGoToTv", true);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                Intent.FLAG_ACTIVITY_SINGLE_TOP |
                Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        try {
            startActivity(intent);
        } catch (android.content.ActivityNotFoundException ex) {
            ex.printStackTrace();
        }
    }

    private void gotoMediaPlayer() {
        Intent intent = new Intent();
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                Intent.FLAG_ACTIVITY_SINGLE_TOP |
                Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        // Package and class come from the menu config, with built-in defaults when those keys are
        // absent.
        String packageName = MenuConfigManager.getInstance().getProperty("media_package_name", "com.evrebex.multimedia");
        String className = MenuConfigManager.getInstance().getProperty("media_class_name", "com.evrebex.multimedia.MediaBrowser");
        intent.setClassName(packageName, className);

        try {
            startActivity(intent);
        } catch (android.content.ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * Any activity that handles VIEW for the fixed web address may open; if none exists the error
     * is only logged.
     */
    private void gotoBrowser() {
        Intent intent = new Intent();
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                Intent.FLAG_ACTIVITY_SINGLE_TOP |
                Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        intent.setAction("android.intent.action.VIEW");
        Uri content_url = Uri.parse("http://www.google.com");
        intent.setData(content_url);
        try {
            startActivity(intent);
        } catch (android.content.ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

    private void gotoApps() {
        Intent intent = new Intent();
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                Intent.FLAG_ACTIVITY_SINGLE_TOP |
                Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        // Component resolved from the menu config the same way as the media player.
        String packageName = MenuConfigManager.getInstance().getProperty("applist_package_name", "com.evrebex.tv.inspire.oversea");
        String className = MenuConfigManager.getInstance().getProperty("applist_class_name", "com.evrebex.tv.inspire.oversea.InstalledAppsActivity");
        intent.setClassName(packageName, className);
        try {
            startActivity(intent);
        } catch (android.content.ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * Unlike the other launchers, this uses only NEW_TASK, so an existing settings activity is not
     * reordered to the front.
     */
    private void gotoAndroidSettings() {
        Intent intent = new Intent();
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setClassName("com.evrebex.tv.androidsetting", "com.evrebex.tv.androidsetting.AndroidSettingActivity");
        try {
            startActivity(intent);
        } catch (android.content.ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }


    /**
     * True when at least ms milliseconds have passed since the last accepted call, or when the
     * clock moved backwards; an accepted call restarts the window. With ms 500 and a start at
     * 1000: a call at 1300 is false, and a call at 1600 is true and moves the start to 1600.
     */
    private boolean isValidKey(int ms) {
        long ct = System.currentTimeMillis();
        if (ct < mValidKeyStartTime || ct - mValidKeyStartTime >= ms) {
            mValidKeyStartTime = ct;
            return true;
        } else {
            return false;
        }
    }


    /**
     * True only for the tuner categories listed; a missing API, a null source or any exception
     * gives false.
     */
    private boolean isCurrentSourceTV() {
        EnumInputSourceCategory mScanType = null;
        try {
            if (sourceApi != null) {
                EntityInputSource source = sourceApi.eventSystemInputSourceGetInputSource();
                if (source != null) {
                    mScanType = source.category;
                }
            }
            if (mScanType != null) {
                return mScanType.equals(EnumInputSourceCategory.INPUTSOURCE_DTMB) ||
                        mScanType.equals(EnumInputSourceCategory.INPUTSOURCE_DVBT) ||
                        mScanType.equals(EnumInputSourceCategory.INPUTSOURCE_DVBC) ||
                        mScanType.equals(EnumInputSourceCategory.INPUTSOURCE_ATV) ||
                        mScanType.equals(EnumInputSourceCategory.INPUTSOURCE_ATSC) ||
                        mScanType.equals(EnumInputSourceCategory.INPUTSOURCE_DVBS) ||
                        mScanType.equals(EnumInputSourceCategory.INPUTSOURCE_TV);

            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Each registered action closes its matching overlay once mHandler exists; before the TV API
     * connects, the broadcasts are ignored.
     */
    public class ServiceReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {

            String action = intent.getAction();
            Log.i(TAG, "ServiceReceiver: action=" + action);
            if (action.equals(ACTION_CLOSE_SHORTCUT)) {
                if (mHandler != null) {
                    mHandler.closeShortcutUI();
                }
            } else if (action.equals(ACTION_CLOSE_VOL_UI)) {
                if (mHandler != null) {
                    mHandler.closeVolumeUI();
                }
            } else if (action.equals(ACTION_CLOSE_MUTE_UI)) {
                if (mHandler != null) {
                    mHandler.closeMuteUI();
                }
            }
        }
    }
}
