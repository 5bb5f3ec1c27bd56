/*
 * Turns TV remote and front-keypad key events into factory actions. processCVTEFacKey(KeyEvent) is
 * the main entry point and tries each stage in turn: it records keypad presses while the factory
 * auto-test screen is in front, then matches the recent key sequence against fixed and configured
 * patterns. After that come the NewOption or KTC handlers, chosen by system properties, and last a
 * scan-code switch that opens factory screens or broadcasts the code. One instance, made by
 * getInstance, owns the rolling key queue. The Context lives in a static field that every launch
 * and broadcast reads through getsContext. AgingModeSendKeyEvent is a separate entry point that
 * reads and writes the aging-mode system property.
 */
package com.evrebex.tv.hotkey.at.job;

import android.app.ActivityManager;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.PowerManager;
import android.os.SystemClock;
import android.view.InputDevice;
import android.view.KeyCharacterMap;
import android.view.KeyEvent;

import com.evrebex.tv.hotkey.at.api.SysProp;
import com.evrebex.tv.hotkey.at.utils.Utils;
import com.renvivex.hiddenapi.utils.Insider;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class CvteFactoryManager {

    /**
     * Created lazily by getInstance and never replaced afterwards.
     */
    private static CvteFactoryManager instance;
    /**
     * Shared by every caller through getsContext; set only by the constructor, so it holds the
     * Context from the first getInstance call.
     */
    private static Context sContext;

    /**
     * Starts true and is read from persist.sys.CvteATDebug only after the first instance is built,
     * so the constructor's InitCustomerEnterFactoryMenuStep logs are always emitted.
     */
    private static boolean ATDEBUG = true;

    /**
     * Assigned only when isKtc held during construction; processCVTEFacKey calls it only after
     * isKtc returns true again.
     */
    private static KTCFacManager ktc = null;
    /**
     * Key count of the customer sequence, 0 until the property is parsed. With 0, PressFacMenukey
     * builds an empty suffix "" and compares it with "NULLFACKEY", so nothing matches.
     */
    private int FacEnterKeylenth_customer = 0;
    private static int FacEnterKeylMinength = 5;
    /**
     * Caps the size of keyQueue. The initial 7 equals the longest built-in sequence, and
     * InitCustomerEnterFactoryMenuStep raises it when the customer sequence is longer.
     */
    private static int FacEnterKeylMaxength = 7;

    /**
     * Each length is the number of keys in the matching CVTE_KEYCODES* string and is always passed
     * to the matcher together with that string.
     */
    private static final int FacEnterKeylenth_cvt = 5;
    private static final int FacEnterKeylenth_cvt_type3 = 5;
    private static final int FacEnterKeylenth_cvt_type2 = 6;
    private static final int FacEnterKeylenth_cvt_type_e = 7;
    private static final int FacEnterKeylenth_cvt_nonum = 7;
    private static final int FacEnterKeylenth_cvt_nonum_type2 = 6;

    /**
     * Property key whose value is a colon-separated list of key names forming the customer
     * sequence.
     */
    private static String EnterCusFacMenuStep = "persist.sys.EnterCusFacMenuStep";
    /**
     * AgingModeSendKeyEvent's keypad switch names AINGKEY0 to AINGKEY2, which do nothing, and
     * AINGKEY6, which triggers the hard exit.
     */
    private static final int AINGKEY0 = KeyEvent.KEYCODE_TV_INPUT;
    private static final int AINGKEY1 = KeyEvent.KEYCODE_CHANNEL_UP;
    private static final int AINGKEY2 = KeyEvent.KEYCODE_CHANNEL_DOWN;
    private static final int AINGKEY3 = KeyEvent.KEYCODE_VOLUME_UP;
    private static final int AINGKEY4 = KeyEvent.KEYCODE_VOLUME_DOWN;
    private static final int AINGKEY5 = KeyEvent.KEYCODE_MENU;
    private static final int AINGKEY6 = KeyEvent.KEYCODE_POWER;
    /**
     * Raw keypad scan codes; GetKeypadPressKey maps SCANKEY0 to SCANKEY6 to indexes 0 to 6 in this
     * order.
     */
    private static final int SCANKEY0 = 0xFA;
    private static final int SCANKEY1 = 0x192;
    private static final int SCANKEY2 = 0x193;
    private static final int SCANKEY3 = 0x73;
    private static final int SCANKEY4 = 0x72;
    private static final int SCANKEY5 = 0x8B;
    private static final int SCANKEY6 = 0x74;

    /**
     * A value of "1" means aging mode is on; any other value, or an unset property, means off.
     */
    private static String AgingMode = "persist.sys.AgingMode";

    /**
     * A true persist.sys.cts.enable overrides ro.cvte.ktc and forces false.
     */
    public static boolean isKtc() {
        if (SysProp.get("persist.sys.cts.enable", "false").equals("true")) {
            return false;
        } else {
            return SysProp.get("ro.cvte.ktc", "0").equals("1");
        }
    }

    /**
     * Read on every call. processCVTEFacKey checks it before isKtc, so NewOption handling wins
     * when both flags are set.
     */
    public static boolean isNewOp() {
        return SysProp.get("ro.cvte.newoption", "0").equals("1");
    }

    private static String persskey = "persist.sys.persskey";

    private static String DebugFlag = "persist.sys.CvteATDebug";


    /**
     * Only the first call's Context is kept; later calls return the existing instance and ignore
     * their argument.
     */
    public static CvteFactoryManager getInstance(Context context) {
        if (instance == null) {
            instance = new CvteFactoryManager(context);
            ATDEBUG = SysProp.get(DebugFlag, "0").equals("1");
        }
        return instance;
    }

    /**
     * Stores the Context first, then builds the key queue and customer sequence, and creates the
     * KTC helper only when isKtc holds.
     */
    private CvteFactoryManager(Context context) {
        setsContext(context);
        InitCustomerEnterFactoryMenuStep();
        if (isKtc()) {
            ktc = KTCFacManager.getInstance(context);
        }
    }

    private void DebugLog(String log) {
        if (ATDEBUG) Utils.LOG("<AT-HotKey> " + log);
    }

    private void DebugKeyLog(String log) {
        if (ATDEBUG) Utils.LOG("<AT-Key> " + log);
    }

    public static Context getsContext() {
        return sContext;
    }

    /**
     * An instance method that writes the static field, so the value is shared by all callers.
     */
    public void setsContext(Context sContext) {
        this.sContext = sContext;
    }

    /**
     * Sequences are stored as decimal keycodes joined with no separator. For example, MENU 82, 1
     * 8, 1 8, 4 11, 7 14 gives "82881114". The queue's recent codes are joined the same way and
     * compared as text.
     */
    private static final String CVTE_KEYCODES = "" + KeyEvent.KEYCODE_MENU
            + KeyEvent.KEYCODE_1 + KeyEvent.KEYCODE_1 + KeyEvent.KEYCODE_4 + KeyEvent.KEYCODE_7;
    private static final String CVTE_KEYCODES_TYPE2 = "" + KeyEvent.KEYCODE_MENU
            + KeyEvent.KEYCODE_DPAD_LEFT + KeyEvent.KEYCODE_DPAD_UP + KeyEvent.KEYCODE_DPAD_LEFT
            + KeyEvent.KEYCODE_DPAD_UP + KeyEvent.KEYCODE_BACK;
    /**
     * Differs from CVTE_KEYCODES only in its last key, KEYCODE_9 (16), which gives "82881116".
     */
    private static final String CVTE_KEYCODES_TYPE3 = "" + KeyEvent.KEYCODE_MENU
            + KeyEvent.KEYCODE_1 + KeyEvent.KEYCODE_1 + KeyEvent.KEYCODE_4 + KeyEvent.KEYCODE_9;
    private static final String CVTE_KEYCODES_TYPE_E = "" + KeyEvent.KEYCODE_MENU
            + KeyEvent.KEYCODE_5 + KeyEvent.KEYCODE_2 + KeyEvent.KEYCODE_1 + KeyEvent.KEYCODE_1
            + KeyEvent.KEYCODE_4 + KeyEvent.KEYCODE_7;
    private static final String CVTE_KEYCODES_NONUM = "" + KeyEvent.KEYCODE_MENU
            + KeyEvent.KEYCODE_VOLUME_MUTE + KeyEvent.KEYCODE_DPAD_UP + KeyEvent.KEYCODE_DPAD_UP
            + KeyEvent.KEYCODE_DPAD_DOWN + KeyEvent.KEYCODE_DPAD_UP + KeyEvent.KEYCODE_VOLUME_MUTE;
    private static final String CVTE_KEYCODES_NONUM_TYPE2 = "" + KeyEvent.KEYCODE_VOLUME_MUTE
            + KeyEvent.KEYCODE_DPAD_LEFT + KeyEvent.KEYCODE_DPAD_UP + KeyEvent.KEYCODE_DPAD_LEFT
            + KeyEvent.KEYCODE_DPAD_UP + KeyEvent.KEYCODE_BACK;
    /**
     * Placeholder that no joined digit string can equal; replaced once the customer property is
     * present.
     */
    private static String CUSTOMER_KEYCODES = "NULLFACKEY";
    /**
     * Key-up codes from non-virtual devices, oldest first, at most FacEnterKeylMaxength entries.
     * Cleared after any match or after an unmatched Back.
     */
    private ArrayList<Integer> keyQueue;

    /**
     * 初始化自定义进入工程模式的步骤
     */
    public void InitCustomerEnterFactoryMenuStep() {
        // A new list discards any partly typed sequence.
        keyQueue = new ArrayList<Integer>();

        // The default "null" marks the property as unset; in that case all customer values keep
        // their defaults.
        String step = SysProp.get(EnterCusFacMenuStep, "null");
        if (!step.equals("null")) {
            // Example: "KEYCODE_MENU:KEYCODE_0" splits into 2 names, so the customer length
            // becomes 2, the minimum drops to 2 and CUSTOMER_KEYCODES becomes "827".
            String[] strs = step.split(":");
            DebugLog("InitCustomerEnterFactoryMenuStep, step = " + step);
            DebugLog("step length = " + strs.length);
            DebugLog("KeyEvent.KEYCODE_MENU = " + KeyEvent.KEYCODE_MENU);
            if (FacEnterKeylMinength > strs.length) {
                FacEnterKeylMinength = strs.length;
            }
            // Widening the maximum lets the queue keep enough keys for a longer customer sequence
            // to match.
            if (FacEnterKeylMaxength < strs.length) {
                FacEnterKeylMaxength = strs.length;
            }

            FacEnterKeylenth_customer = strs.length;
            CUSTOMER_KEYCODES = "";
            int i = 0;
            for(i = 0; i < strs.length; i++) {
                // keyCodeFromString accepts names such as "KEYCODE_MENU"; an unrecognized name
                // yields KEYCODE_UNKNOWN.
                int code = KeyEvent.keyCodeFromString(strs[i]);
                DebugLog("step length = " + strs[i]);
                DebugLog("keyCodeFromString = " + code);
                // Appended with no separator, in the same form as the built-in sequences.
                CUSTOMER_KEYCODES = CUSTOMER_KEYCODES + code;
            }
            DebugLog("CUSTOMER_KEYCODES = " + CUSTOMER_KEYCODES);
        }
    }

    /**
     * @ingroup POWER
     * @retval true: Current is Aging Mode
     * @retval false: Current is not Aging Mode
     */
    public boolean isAgingMode() {
        return SysProp.get(AgingMode, "0").equals("1");
    }

    /**
     * @ingroup AutoTest
     * @brief Current isFactoryAutoTest
     * @retval true: Current is FactoryAutoTest
     * @retval false: Current is not FactoryAutoTest
     */
    public boolean isFactoryATTest() {
        boolean bFlag = false;
        ActivityManager am = (ActivityManager) getsContext().getSystemService(Context.ACTIVITY_SERVICE);
        // Only the front task, index 0, is examined; an empty list leaves the result false.
        List<ActivityManager.RunningTaskInfo> info = am.getRunningTasks(2);

        if (info.size() > 0) {
            String pkgName = info.get(0).topActivity.getPackageName();
            String activityName = info.get(0).topActivity.getClassName();

            // Both the package and the activity class must match exactly.
            if (pkgName.equals("cn.cvte.tv.factory.autotest")
                    && (activityName.equals("com.evrebex.tv.at.job.ATActivity"))) {
                Utils.LOG("<AT-HotKey> isAT");
                bFlag = true;
            }
        }
        return bFlag;
    }

    /**
     * 根据静态字符串获取Intent活动组件
     *
     * @param context   上下文环境
     * @param startpath 活动实例路径
     */
    private void startActivity(Context context, String startpath) {
        // startpath is used as the intent action. NEW_TASK is needed when the Context is not an
        // Activity, and a missing target is silently ignored.
        Intent it = new Intent(startpath);
        it.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(it);
        } catch (ActivityNotFoundException e) {
        }
    }

    /**
     * 根据包名和路径获取Intent活动组件
     *
     * @param context   上下文环境
     * @param packname  包名
     * @param classname 组件名
     */
    public void startActivity(Context context, String packname, String classname) {
        // Explicit component target; a missing activity is silently ignored, as in the
        // action-based overload.
        Intent intent = new Intent();
        ComponentName comp = new ComponentName(packname, classname);
        intent.setComponent(comp);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
        }
    }

    /**
     * 根据静态字符串获取Intent活动组件
     *
     * @param context   上下文环境
     * @param startpath 活动实例路径
     */
    private void startActivityNew(Context context, String startpath) {
        Intent it = new Intent(startpath);
        // Adding CLEAR_TASK to NEW_TASK clears the target's existing task before the activity
        // starts.
        it.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(it);
        } catch (ActivityNotFoundException e) {
        }
    }


    private void startActivityNew(Context context, String startpath, String ActionStr) {
        Intent it = new Intent(startpath);
        // Same as the two-argument form, but also passes ActionStr as an extra.
        it.putExtra("ActionStr", ActionStr);
        it.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(it);
        } catch (ActivityNotFoundException e) {
        }
    }

    public boolean processCVTEFacKey(KeyEvent event) {
        boolean bconsumed = false;

        KeyDebugLog(event);

        // Each early return skips every later stage, so keypad capture and sequence matching take
        // priority over scan-code handling.
        if (GetKeypadPressKey(event)) {
            return true;
        } else if (CVTE_EnterFactoryMenu(event)) {
            return true;
        }

        int iAction = event.getAction();
        int iScanCode = event.getScanCode();

        // NewOption is checked first, so the KTC handler runs only when isNewOp is false.
        if (isNewOp()) {
            bconsumed = processNewOpFacKey(event);
        } else if (isKtc()) {
            bconsumed = ktc.processKTCFacKey(event);
        }
        // The scan-code switch is the fallback, reached only when neither property-selected
        // handler consumed the event.
        if (!bconsumed) {
            bconsumed = processCVTEFacKey(iAction, iScanCode);
        }

        return bconsumed;
    }

    /**
     * Only ACTION_UP events do anything; any other action returns false.
     */
    public boolean processCVTEFacKey(int iAction, int iScanCode) {
        boolean bconsumed = false;
        if (iAction == KeyEvent.ACTION_UP) {

            boolean bActionKey = false;
            Intent intent;
            DebugLog("processCVTEFacKey ScanCode = 0x" + Integer.toHexString(iScanCode));
            // scan codes in this range are forwarded as factory key broadcasts
            if (iScanCode >= 768 && iScanCode <= 832) {
                bActionKey = true;
            }

            // Cases that return skip the broadcast. Cases that break, and unlisted codes, are
            // broadcast when they fall in range. For example, 800 is broadcast with extra 800 and
            // returns true, while 840 returns false.
            switch (iScanCode) {
                case 797:
                    DebugKeyLog("Press KEYCODE_KEY_CVT_FAC_AUTO_TUNING");
                    startActivity(getsContext(), "cvte.factory.intent.action.DialogMenuScan");
                    return true;
                // Consumed with no other action; PressFacMenukey routes its matches here.
                case 802:
                    return true;
                case 794:
                case 798:
                    // Outside the auto-test screen these codes break and, being in range, go out
                    // as a broadcast instead.
                    if (isFactoryATTest()) {
                        DebugKeyLog("Press KEYCODE_KEY_CVT_FAC_FACTORY_RESET");
                        intent = new Intent("cvte.at.ResetKey");
                        getsContext().sendBroadcast(intent);
                        return true;
                    }
                    break;
                case 812:
                    DebugKeyLog("Press KEYCODE_KEY_CVT_FAC_RESET_MENU_SHOW");
                    startActivity(getsContext(), "cvte.factory.intent.action.DialogMenuReset");
                    return true;
                case 824:
                    DebugKeyLog("Press KEYCODE_KEY_CVT_FAC_UPGRADE_PAGE");
                    startActivity(getsContext(), "cvte.factory.intent.action.DialogMenuUpgrade");
                    return true;
                case 795:
                    // While aging mode is already on, 795 breaks and is broadcast like any other
                    // in-range code.
                    if (!isAgingMode()) {
                        DebugKeyLog("Press KEYCODE_KEY_CVT_FAC_AGING");
                        startActivity(getsContext(), "cvte.factory.intent.action.AgingMode");
                        return true;
                    }
                    break;
                case 796:
                    DebugKeyLog("Press KEYCODE_KEY_CVT_FAC_VERSION");
                    startActivity(getsContext(), "cvte.factory.intent.action.SWinformation");
                    return true;
                case 815:
                case 826:
                    DebugKeyLog("Press KEYCODE_KEY_CVT_CUS_FAC_OPEN_ADJUST");
                    // The settings screen opens at once; the timer below opens the adjust screen
                    // on top of it afterwards.
                    startActivity(getsContext(), "com.evrebex.tv.setting", "com.evrebex.tv.setting.TvSettingActivity");
                    // Each press creates its own Timer, ended once its task has run; the adjust
                    // screen is started 3000 ms after the settings screen, from the timer thread
                    // rather than the caller's thread.
                    final Timer timer = new Timer();
                    timer.schedule(new TimerTask() {
                        @Override
                        public void run() {
                            startActivity(getsContext(), "cvte.factory.intent.action.WBAdjust");
                            timer.cancel();
                        }
                    }, 3000);
                    return true;
                case 793:
                    DebugKeyLog("Press KEYCODE_KEY_CVT_FAC_AT_SHOW");
                    startActivity(getsContext(), "cvte.factory.intent.action.ATShow");
                    return true;
                default:
                    break;
            }
            if (bActionKey) {
                DebugKeyLog("Send Key BroadCast =cvte.at.FactoryKey Key=" + iScanCode);
                intent = new Intent("cvte.at.FactoryKey");
                intent.putExtra("CvteFacKey", iScanCode);
                getsContext().sendBroadcast(intent);
                bconsumed = true;
            }
        }
        return bconsumed;
    }

    /**
     * discription: 按键log
     * return: void
     */
    public void KeyDebugLog(KeyEvent event) {
        // The catch also covers InputDevice.getDevice returning null for an unknown device id,
        // which would otherwise throw on getName.
        try {
            if (ATDEBUG && event.getAction() == KeyEvent.ACTION_UP) {
                InputDevice device;
                device = InputDevice.getDevice(event.getDeviceId());
                DebugLog("AgingMode deviceName.name = " + device.getName());
                DebugLog("AgingMode deviceName.ID = " + event.getDeviceId());
                DebugLog("event.getKeyCode= " + event.getKeyCode());
                DebugLog("ScanCode = 0x" + Integer.toHexString(event.getScanCode()));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * discription: 进入普通菜单
     * return: bool
     */
    private boolean PressComMenukey(int totalStep, int length, String keyList, String activty) {
        // Joins the last length entries ending at totalStep. Example: queue [3,82,8,8,11,14],
        // totalStep 6, length 5 reads indexes 1 to 5 and gives "82881114".
        String recentKeys = "";
        if (totalStep >= length) {
            for (int i = totalStep - length; i < totalStep; i++) {
                recentKeys = recentKeys + keyQueue.get(i).toString();
            }
            if (recentKeys.equals(keyList)) {
                DebugKeyLog("Press:" + activty);
                // Unlike PressFacMenukey, a match here launches the activity whose action is
                // passed as activty.
                this.startActivity(getsContext(), activty);
                // Clearing stops the same keys, plus whatever key follows, from matching again.
                keyQueue.clear();
                return true;
            }
        }
        return false;
    }

    /**
     * discription: 进入工程模式
     * return: bool
     */
    private boolean PressFacMenukey(int totalStep, int length, String keyList, String activty) {
        String recentKeys = "";
        if (totalStep >= length) {
            for (int i = totalStep - length; i < totalStep; i++) {
                recentKeys = recentKeys + keyQueue.get(i).toString();
            }
            if (recentKeys.equals(keyList)) {
                // On a match, the sequence is routed through scan code 802 of the scan-code
                // handler.
                processCVTEFacKey(KeyEvent.ACTION_UP, 802);
                keyQueue.clear();
                return true;
            }
        }
        return false;
    }

    /**
     * discription: 进入工程模式和普通模式处理
     * return: bool
     */
    public boolean CVTE_EnterFactoryMenu(KeyEvent event) {
        boolean bSendEvent;
        int currentKeyEvent = event.getKeyCode(); //按键事件的keycode
        // ACTION_DOWN events and virtual-keyboard events are neither queued nor consumed; only
        // key-ups from real devices count.
        boolean bDown = event.getAction() == KeyEvent.ACTION_DOWN;
        boolean isFromVirtualKey = event.getDeviceId() == KeyCharacterMap.VIRTUAL_KEYBOARD;

        if (isFromVirtualKey || bDown) {
            bSendEvent = false;
        } else {
            keyQueue.add(currentKeyEvent);
            int lengthQueue = keyQueue.size();  //缓存键序的长度
            if (lengthQueue > FacEnterKeylMaxength) {
                // One removal is enough because each call adds exactly one key.
                keyQueue.remove(0);
                lengthQueue--;
            }
            // Checked in order and the first match wins, clearing the queue. TYPE_E, 7 keys,
            // launches DialogMenuTypeE; the others go through the 802 route.
            if (PressFacMenukey(lengthQueue, FacEnterKeylenth_cvt, CVTE_KEYCODES, "CVTE_KEYCODES")
                    || PressFacMenukey(lengthQueue, FacEnterKeylenth_cvt_type2, CVTE_KEYCODES_TYPE2, "CVTE_KEYCODES_TYPE2")
                    || PressFacMenukey(lengthQueue, FacEnterKeylenth_cvt_type3, CVTE_KEYCODES_TYPE3, "CVTE_KEYCODES_TYPE3")
                    || PressComMenukey(lengthQueue, FacEnterKeylenth_cvt_type_e, CVTE_KEYCODES_TYPE_E, "cvte.factory.intent.action.DialogMenuTypeE")
                    || PressFacMenukey(lengthQueue, FacEnterKeylenth_cvt_nonum, CVTE_KEYCODES_NONUM, "CVTE_KEYCODES_NONUM")
                    || PressFacMenukey(lengthQueue, FacEnterKeylenth_cvt_nonum_type2, CVTE_KEYCODES_NONUM_TYPE2, "CVTE_KEYCODES_NONUM_TYPE2")
                    || PressFacMenukey(lengthQueue, FacEnterKeylenth_customer, CUSTOMER_KEYCODES, "CUSTOMER_KEYCODES")) {
                bSendEvent = true;
            } else {
                bSendEvent = false;
                // Back clears the queue only after all matchers have failed, so sequences ending
                // in Back, such as TYPE2, can still match.
                if (currentKeyEvent == KeyEvent.KEYCODE_BACK) {
                    keyQueue.clear();
                }
            }
        }
        return bSendEvent;
    }

    public boolean AgingModeSendKeyEvent(KeyEvent event) {
        boolean bSendEvent = false;

        int currentKeyEvent = event.getKeyCode(); /* 按键事件的keycode */
        boolean bUp = event.getAction() == KeyEvent.ACTION_UP;

        // While aging mode is on, every event is reported as consumed, whatever key it is.
        if (isAgingMode()) {
            boolean bExitAging = false, bEnbleAging = false, bHardExitAging = false;
            InputDevice device = InputDevice.getDevice(event.getDeviceId());

            // getDevice and getName run for every event in this branch, before the key-up check.
            DebugLog("AgingMode deviceName.equals="+device.getName());
            if (bUp) {
                // Keypad input device: AINGKEY0 to AINGKEY2 fall through with no action, and power
                // requests the hard exit.
                if (device.getName().equals("Hi Keypad")) {
                    DebugLog("AgingMode keyCode = "+ currentKeyEvent);
                    switch(currentKeyEvent) {
                        case AINGKEY0:
                        case AINGKEY1:
                        case AINGKEY2:
                            break;
                        case AINGKEY6:
                            bHardExitAging = true;
                            DebugLog("Return KeyPad Key");
                            break;
                    }
                } else if (device.getName().equals("Hi keyboard")) {
                    // Remote input device: power shows the enable tips, and scan 795, or Back on
                    // KTC, exits aging.
                    if (currentKeyEvent == KeyEvent.KEYCODE_POWER) {
                        bEnbleAging = true;
                    } else if (event.getScanCode() == 795) {
                        bExitAging =true;
                        DebugLog("Return Remote Aging Key");
                    } else if (currentKeyEvent == KeyEvent.KEYCODE_BACK && isKtc()) {
                        bExitAging =true;
                        DebugLog("Return Remote Aging Key for KTC need");
                    }
                }
                // this scan code exits aging mode from any input device
                if (event.getScanCode() == 830) {
                    bExitAging = true;
                    DebugLog("Exit AgingMode Key");
                }
            }

            // The hard exit takes precedence over the normal exit, which takes precedence over
            // enable; only one branch runs.
            if (bHardExitAging) {
                SysProp.set(AgingMode, "0");
                DebugLog("Close AgingMode and Power off");

                PowerManager powerManager = ((PowerManager)getsContext().getSystemService(Context.POWER_SERVICE));
                // goToSleep is invoked by name through Insider.callMethod, passing the current
                // uptime.
                Insider.callMethod(powerManager, "goToSleep", SystemClock.uptimeMillis());

            } else if (bExitAging) {
                SysProp.set(AgingMode, "0");
                DebugLog("Close AgingMode");

            } else if (bEnbleAging) {
                // Only broadcasts; the aging property is left unchanged.
                Intent it = new Intent("com.android.selnelor.StartAgingMode");
                getsContext().sendBroadcast(it);

                DebugLog("Show AgingMode Enable Tips");

            }
            bSendEvent = true;
        } else if (bUp && InputDevice.getDevice(event.getDeviceId()).getName().equals("Hi keyboard") && event.getScanCode() == 795) {
            DebugLog("Return Remote Aging Key");
            SysProp.set(AgingMode, "1");
            startCvteFacMenuAgingMode();

        }
        return bSendEvent;
    }

    /**
     * Returns true when startService did not throw; any exception is printed and yields false.
     */
    public boolean startCvteFacMenuAgingMode() {
        Utils.LOG("<AT-HotKey> startCvteFacMenuAgingMode");
        Intent intent = new Intent();
        intent.setClassName("com.evrebex.fac.menu", "com.evrebex.fac.menu.app.TvMenuWindowManagerService");
        intent.putExtra("com.evrebex.fac.menu.commmand", "com.evrebex.fac.menu.commmand.aging_mode");
        try {
            getsContext().startService(intent);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return false;
    }

    public boolean GetKeypadPressKey(KeyEvent event) {
        boolean bconsumed = false;
        int iScanCode = event.getScanCode();
        boolean bDown = event.getAction() == KeyEvent.ACTION_DOWN;

        // Runs only for non-down events while the factory auto-test screen is in front.
        if (!bDown && isFactoryATTest()) {
            String deviceName = "";
            try {
                // If the device lookup fails, deviceName stays "" and the keypad branch is
                // skipped.
                deviceName = InputDevice.getDevice(event.getDeviceId()).getName();
            } catch (Exception e) {
                e.printStackTrace();
            }
            DebugLog("GetKeypadPressKey deviceName:" + deviceName);
            if (deviceName.equals("Hi Keypad")) {
                int key = -1;
                // Example: scan 0x193 maps to key 2, so persist.sys.persskey is set to "2" and the
                // event is consumed; unlisted codes are not consumed.
                switch (iScanCode) {
                    case SCANKEY0:
                        key = 0;
                        break;
                    case SCANKEY1:
                        key = 1;
                        break;
                    case SCANKEY2:
                        key = 2;
                        break;
                    case SCANKEY3:
                        key = 3;
                        break;
                    case SCANKEY4:
                        key = 4;
                        break;
                    case SCANKEY5:
                        key = 5;
                        break;
                    case SCANKEY6:
                        key = 6;
                        break;
                    default:
                        key = -1;
                        break;
                }
                if (key != -1) {
                    DebugLog("GetKeypadPressKey keyvalue:" + key);
                    SysProp.set(persskey, "" + key);
                    bconsumed = true;
                }
            }
        }
        return bconsumed;
    }

    public boolean startHisFacMenu() {
        Utils.LOG("<AT-HotKey> startHisFacMenu");
        Intent intent = new Intent();
        // Same as startCvteFacMenu except for the service package, class and command extra key.
        intent.setClassName("com.selnelor.tv.menu", "com.selnelor.tv.menu.app.TvMenuWindowManagerService");
        intent.putExtra("com.selnelor.tv.menu.commmand", "com.selnelor.tv.menu.commmand.factory_menu");
        try {
            getsContext().startService(intent);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return false;
    }

    public boolean startCvteFacMenu() {
        Utils.LOG("<AT-HotKey> startCvteFacMenu");
        Intent intent = new Intent();
        intent.setClassName("com.evrebex.fac.menu", "com.evrebex.fac.menu.app.TvMenuWindowManagerService");
        intent.putExtra("com.evrebex.fac.menu.commmand", "com.evrebex.fac.menu.commmand.factory_menu");
        try {
            getsContext().startService(intent);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return false;
    }

    //================ for NewOption ==============================

    private boolean EnterNewOpTestMode(Utils.TsetMode_E NewOpTsetMode_E) {
        boolean bconsumed = false;
        // Nothing changes and false is returned while the NewOption auto-test activity is already
        // in front.
        boolean bATTest = isNewOptionATTest();
        if (!bATTest) {
            // The flags select the mode: CMD sets cmd=1 wb=0, WB sets 0/1 and INFO sets 0/0, each
            // then opening ATShow; the default clears both without launching yet still returns
            // true.
            switch (NewOpTsetMode_E) {
                case CMD:
                    Utils.LOG("<AT-NewOp> Enter NewOption Cmd Test Mode");
                    SysProp.set("persist.sys.newop.cmd", "1");
                    SysProp.set("persist.sys.newop.wb", "0");

                    startActivity(getsContext(), "newoption.factory.intent.action.ATShow");
                    bconsumed = true;
                    break;
                case WB:
                    Utils.LOG("<AT-NewOp> Enter NewOption WB Test Mode");
                    SysProp.set("persist.sys.newop.cmd", "0");
                    SysProp.set("persist.sys.newop.wb", "1");

                    startActivity(getsContext(), "newoption.factory.intent.action.ATShow");
                    bconsumed = true;
                    break;
                case INFO:
                    Utils.LOG("<AT-NewOp> Enter NewOption Cmd Test Mode");
                    SysProp.set("persist.sys.newop.cmd", "0");
                    SysProp.set("persist.sys.newop.wb", "0");

                    startActivity(getsContext(), "newoption.factory.intent.action.ATShow");
                    bconsumed = true;
                    break;
                default:
                    SysProp.set("persist.sys.newop.cmd", "0");
                    SysProp.set("persist.sys.newop.wb", "0");
                    bconsumed = true;
                    break;
            }
        }

        return bconsumed;
    }

    public boolean processNewOpFacKey(KeyEvent event) {
        boolean bconsumed = false;

        InputDevice device = InputDevice.getDevice(event.getDeviceId());
        // getDevice can return null; the try absorbs the getName failure, and the null check below
        // then skips the event.
        try {
            Utils.LOG("<AT-NewOp> deviceName<1>=|" + device.getName() + "|");
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (device != null && "Hi keyboard".equals(device.getName())) {
            int iAction = event.getAction();
            int iScanCode = event.getScanCode();
            Utils.LOG("<AT-NewOp> processNewOpFacKey getAction=" + iAction + " ScanCode=" + iScanCode);

            if (iAction == KeyEvent.ACTION_UP) {
                Utils.LOG("<AT-NewOp> processNewOpFacKey ScanCode = 0x" + Integer.toHexString(iScanCode).toUpperCase());
                switch (iScanCode) {
                    case 848:
                    case 849:            //Cmd Test  key
                    case 850:            //WB Test key
                    case 851:
                    case 852:
                    case 853:
                    case 861:
                    case 862:
                    case 863:
                        if (bconsumed != true) {
                            // 849 and 850 first try to enter a test mode; if that returns false
                            // because the auto-test is already in front, they fall through and are
                            // broadcast like the other listed codes.
                            if (iScanCode == 849) {
                                Utils.LOG("<AT-NewOp> ScanCode == CvteKey.KEYCODE_NEWOP_FAC_CMD_MODE");
                                if (EnterNewOpTestMode(Utils.TsetMode_E.CMD)) {
                                    bconsumed = true;
                                    break;
                                }
                            } else if (iScanCode == 850) {
                                if (EnterNewOpTestMode(Utils.TsetMode_E.WB)) {
                                    bconsumed = true;
                                    break;
                                }
                            }
                            Utils.LOG("<AT-NewOp> SendKey ScanCode event=0x" + Integer.toHexString(iScanCode));
                            Intent intent = new Intent(CUS_BROADCAST_FACKEY);
                            // The broadcast carries the whole KeyEvent as a parcelable extra, not
                            // just the scan code.
                            intent.putExtra(CUS_BROADCAST_FACKEYF_FLAG, event);
                            getsContext().sendBroadcast(intent);
                            bconsumed = true;
                            break;
                        }
                }
            }
        }
        return bconsumed;
    }

    /**
     * Action and extra key for the NewOption key broadcast.
     */
    final String CUS_BROADCAST_FACKEY = "NewOp.at.FactoryKey";
    final String CUS_BROADCAST_FACKEYF_FLAG = "NewOpFacKey";

    public boolean isNewOptionATTest() {
        boolean bFlag = false;
        ActivityManager am = (ActivityManager) getsContext().getSystemService(Context.ACTIVITY_SERVICE);
        // Same front-task check as isFactoryATTest, against the NewOption auto-test package and
        // activity.
        List<ActivityManager.RunningTaskInfo> info = am.getRunningTasks(2);

        if (info.size() > 0) {
            String pkgName = info.get(0).topActivity.getPackageName();
            String activityName = info.get(0).topActivity.getClassName();

            if (pkgName.equals("newop.factory.at")
                    && (activityName.equals("newop.factory.at.job.NewOptionATActivity"))) {
                Utils.LOG("<AT-HotKey> isNewOpAT");
                bFlag = true;
            }
        }
        return bFlag;
    }

    public void startATService(String pkgs, String cls) {
        Utils.LOG("<AT-NewOp> startATService pack:" + pkgs + " class:" + cls);
        Intent service = new Intent();
        service.setClassName(pkgs, cls);
        service.setSourceBounds(null);
        // Unlike the factory-menu starters, exceptions from startService are not caught and reach
        // the caller.
        getsContext().startService(service);
    }

}
