/*
 * Shows a TV hotkey tip with an icon, a scrolling label and an optional row of dots, and for a
 * given key code reads or steps the matching TV setting. init connects to the TV API service and
 * fills four AIDL interface fields when the callback fires. setAndShowShortcutTip is the only
 * reader of those fields, and each of its branches does nothing while its interface is still null.
 * The picture, sound and colour temperature branches follow one pattern: list the options, find
 * the current one, optionally advance with wrap-around, write the mode back and show its position
 * as dots. The sleep timer branch reads a configured option map instead and hides the dots.
 */
package com.evrebex.tv.hotkey.widget;

import android.content.Context;
import android.os.RemoteException;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.evrebex.tv.api.TvApiSDKManager;
import com.evrebex.tv.api.TvServiceConnectListener;
import com.evrebex.tv.api.aidl.EnumModeOptionId;
import com.evrebex.tv.api.aidl.ITVApiPictureColorTempAidl;
import com.evrebex.tv.api.aidl.ITVApiPictureControlAidl;
import com.evrebex.tv.api.aidl.ITVApiSoundEqAidl;
import com.evrebex.tv.api.aidl.ITVApiSystemSleepTimeAidl;
import com.evrebex.tv.api.aidl.ITvApiManager;
import com.evrebex.tv.hotkey.R;
import com.evrebex.tv.hotkey.util.CommonUtil;
import com.evrebex.tv.hotkey.util.MenuConfigManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ShortcutView extends LinearLayout  {
    private static final String TAG = "ShortcutView";

    private ImageView mIconView;
    private MarqueeTextView mTextView;
    private DotsView mDotsView;
    private LinearLayout mlinearLayout;
    private ITVApiSystemSleepTimeAidl sleepTimerapi;
    private ITVApiPictureControlAidl mPictureApi;
    private ITVApiSoundEqAidl mSoundApi;
    private ITVApiPictureColorTempAidl mColorTempApi;
    private Context mContext = null;

    public ShortcutView(Context context) {
        super(context);
        init(context);
    }

    public ShortcutView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ShortcutView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    /**
     * The four TV API fields stay null until the service connection callback runs, so a tip asked
     * for before then shows nothing for picture, sound, colour temperature or sleep timer.
     */
    private void init(Context context) {
        this.mContext = context;
        inflate(context, R.layout.shortcut_item_view, this);
        mIconView = (ImageView) findViewById(R.id.shortTip_imageview);
        mTextView = (MarqueeTextView) findViewById(R.id.shortTip_textview);
        mlinearLayout = (LinearLayout) findViewById(R.id.shortTip_dot);
        // One DotsView instance is made here and reused: every tip detaches it with removeAllViews
        // and adds it back, rather than building a new one.
        mDotsView = new DotsView(context);
        TvApiSDKManager.getInstance().getTvApi(new TvServiceConnectListener() {

            @Override
            public void OnConnected(ITvApiManager itvApi) {
                try {
                    // The assignments run in order, so a RemoteException from an earlier getter
                    // leaves every later field null as well. For example, if
                    // getTVApiPictureControl throws, the sound and colour temperature tips also
                    // stay blank.
                    sleepTimerapi = itvApi.getTVApiSystemSleepTime();
                    mPictureApi = itvApi.getTVApiPictureControl();
                    mSoundApi = itvApi.getTVApiSoundEq();
                    mColorTempApi = itvApi.getTVApiPictureColorTemp();
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    public void setIconView(int iconsrc) {
        mIconView.setImageResource(iconsrc);
    }

    public void setShortcutText(String string) {
        mTextView.setText(string);
    }

    public void setDotsView(int dotNums, int hightPos) {
        // When there are one or no dots, the text is centred and the dot row is removed from
        // layout. Nothing in this class resets the gravity, so the text stays centred on later
        // calls.
        if (dotNums > 1) {
            mlinearLayout.setVisibility(View.VISIBLE);
            mDotsView.setDotsNumAndFocus(dotNums, hightPos);
            // Clearing the row first lets the same mDotsView be added again without it already
            // having a parent.
            mlinearLayout.removeAllViews();
            mlinearLayout.addView(mDotsView);
        } else {
            mTextView.setGravity(Gravity.CENTER);
            mlinearLayout.setVisibility(View.GONE);
        }
    }

    // flag 1 steps to the next option, any other flag only shows the current one
    public void setAndShowShortcutTip(int flag, int keyCode) {
        // Each key code selects one branch. A code that matches none, or the sleep branch while
        // sleepTimerapi is null, leaves the view unchanged.
        if (keyCode == 1029) {
            // picture mode
            if (mPictureApi != null) {
                try {
                    List<String> optionList = new ArrayList<String>();
                    List<EnumModeOptionId> optionId = mPictureApi.eventGetPictureModeOptions();
                    for (EnumModeOptionId option : optionId) {
                        optionList.add(option.name());
                    }
                    // The display labels and optionId are read with the same index below, so both
                    // lists have to line up entry for entry.
                    List<String> modelist = CommonUtil.convertResIdtoList(mContext, optionList);
                    EnumModeOptionId curMode = mPictureApi.eventGetCurrentPictureMode();
                    // If the current mode is not found in the list, index 0 stays and the first
                    // option is treated as current.
                    int curIdx = 0;
                    int count = optionId.size();
                    for (int i = 0; i < count; i++) {
                        EnumModeOptionId optionItem = optionId.get(i);
                        if (curMode.equals(optionItem)) {
                            curIdx = i;
                            break;
                        }
                    }
                    String strShowText;
                    // Example: with 4 options and the current one at index 3, stepping makes 4,
                    // which is greater than 3, so it wraps to 0. The dots then show 4 with
                    // position 1.
                    if (flag == 1) {
                        curIdx++;
                        if (curIdx > modelist.size() - 1) {
                            curIdx = 0;
                        }
                        strShowText = modelist.get(curIdx);
                    } else {
                        strShowText = modelist.get(curIdx);
                    }
                    // The mode is written even when flag is not 1, which writes back the current
                    // mode, or the first one if no match was found.
                    mPictureApi.eventSetCurrentPictureMode(optionId.get(curIdx));
                    mlinearLayout.setVisibility(View.VISIBLE);
                    // The dot position is one more than the list index, so index 0 shows as
                    // position 1.
                    mDotsView.setDotsNumAndFocus(modelist.size(), curIdx + 1);
                    mlinearLayout.removeAllViews();
                    mlinearLayout.addView(mDotsView);
                    setIconView(R.drawable.ic_shortcut_picture_mode);
                    setShortcutText(strShowText);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }

            }
        } else if (keyCode == 1030) {
            // sound mode
            if (mSoundApi != null) {
                try {
                    List<String> optionList = new ArrayList<String>();
                    // Same lookup, step and write-back steps as the picture branch, using the
                    // sound mode calls and icon.
                    List<EnumModeOptionId> optionId = mSoundApi.eventGetSoundModeOptions();
                    for (EnumModeOptionId option : optionId) {
                        optionList.add(option.name());
                    }
                    List<String> modelist = CommonUtil.convertResIdtoList(mContext, optionList);
                    EnumModeOptionId curMode = mSoundApi.eventGetCurrentSoundMode();
                    int curIdx = 0;
                    int count = optionId.size();
                    for (int i = 0; i < count; i++) {
                        EnumModeOptionId optionItem = optionId.get(i);
                        if (curMode.equals(optionItem)) {
                            curIdx = i;
                            break;
                        }
                    }
                    String strShowText;
                    if (flag == 1) {
                        curIdx++;
                        if (curIdx > modelist.size() - 1) {
                            curIdx = 0;
                        }
                        strShowText = modelist.get(curIdx);
                    } else {
                        strShowText = modelist.get(curIdx);
                    }
                    mSoundApi.eventSetCurrentSoundMode(optionId.get(curIdx));
                    mlinearLayout.setVisibility(View.VISIBLE);
                    mDotsView.setDotsNumAndFocus(modelist.size(), curIdx + 1);
                    mlinearLayout.removeAllViews();
                    mlinearLayout.addView(mDotsView);
                    setIconView(R.drawable.ic_shortcut_sound_mode);
                    setShortcutText(strShowText);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }
        } else if (keyCode == 1065) {
            // color temperature
            if (mColorTempApi != null) {
                List<String> optionList = new ArrayList<String>();
                try {
                    // Same steps as the picture branch, using the colour temperature calls and
                    // icon.
                    List<EnumModeOptionId> optionId = mColorTempApi.eventGetColorTempModeOptions();
                    for (EnumModeOptionId option : optionId) {
                        optionList.add(option.name());
                    }
                    List<String> modelist = CommonUtil.convertResIdtoList(mContext, optionList);
                    EnumModeOptionId curMode = mColorTempApi.eventGetCurrentColorTempMode();
                    int curIdx = 0;
                    int count = optionId.size();
                    for (int i = 0; i < count; i++) {
                        EnumModeOptionId optionItem = optionId.get(i);
                        if (curMode.equals(optionItem)) {
                            curIdx = i;
                            break;
                        }
                    }
                    String strShowText;
                    if (flag == 1) {
                        curIdx++;
                        if (curIdx > modelist.size() - 1) {
                            curIdx = 0;
                        }
                        strShowText = modelist.get(curIdx);
                    } else {
                        strShowText = modelist.get(curIdx);
                    }
                    mColorTempApi.eventSetCurrentColorTempMode(optionId.get(curIdx));
                    mlinearLayout.setVisibility(View.VISIBLE);
                    mDotsView.setDotsNumAndFocus(modelist.size(), curIdx + 1);
                    mlinearLayout.removeAllViews();
                    mlinearLayout.addView(mDotsView);
                    setIconView(R.drawable.ic_shortcut_color_temp);
                    setShortcutText(strShowText);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }

            }
        } else if (keyCode == 1046 && sleepTimerapi != null) {
            // sleep timer, values in the option map are minutes, the API uses seconds
            String strShowText;
            int seconds = 0;
            Map<String, String> map = MenuConfigManager.getInstance().getOptionMap("SpinnerSystemSleepTimer");
            List<String> sleepList = new ArrayList<String>();
            // Only the map's values are kept, in the order the returned map iterates its keys.
            // That order decides what the next step is.
            for (String key : map.keySet()) {
                sleepList.add(map.get(key));
            }
            if (flag == 1) {
                try {
                    // If this call fails, seconds stays 0 and the lookup below searches for "0".
                    seconds = sleepTimerapi.eventSystemSleepTimeGetSleepTime();
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
                // A stored time that is not in the list gives indexOf -1, which the increment
                // turns into 0, so stepping restarts at the first entry. Example: with the list
                // "0", "10", "20" and a stored 1200 seconds, "20" sits at index 2. The increment
                // makes 3, which wraps to 0, so seconds becomes 0.
                int index = sleepList.indexOf(String.valueOf(seconds / 60));
                index++;
                if (index >= sleepList.size()) {
                    index = 0;
                }
                // Integer.valueOf throws NumberFormatException if the chosen entry is not a
                // number.
                seconds = Integer.valueOf(sleepList.get(index)) * 60;
                // Index 0 is always shown as off, whatever number that entry holds.
                if (index == 0) {
                    strShowText = getResources().getString(R.string.off);
                } else {
                    strShowText = sleepList.get(index) + getResources().getString(R.string.MIN);
                }
            } else {
                try {
                    // If this call fails seconds stays 0 and the tip shows off.
                    seconds = sleepTimerapi.eventSystemSleepTimeGetRemaining();
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
                if (seconds == 0) {
                    strShowText = getResources().getString(R.string.off);
                } else {
                    // Integer division drops partial minutes. For example, 90 seconds remaining
                    // shows as 1 minute.
                    strShowText = String.valueOf(seconds / 60) + getResources().getString(R.string.MIN);
                }
            }
            // Only a step writes the sleep time. Showing the current state only reads the
            // remaining time.
            if (flag == 1) {
                try {
                    sleepTimerapi.eventSystemSleepTimeSetSleepTime(seconds);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }
            // The sleep tip never shows dots, and it centres the text the same way setDotsView
            // does for a single option.
            mTextView.setGravity(Gravity.CENTER);
            mlinearLayout.setVisibility(View.GONE);
            setIconView(R.drawable.ic_shortcut_sleep);
            setShortcutText(strShowText);
        }
    }

}
