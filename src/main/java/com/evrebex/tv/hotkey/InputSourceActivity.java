/*
 * Shows the input sources as a focusable menu and switches the TV input to the entry the user
 * confirms. The source and lock APIs arrive asynchronously through the TV service callback in
 * onCreate. That callback fills mSourceList and the view container in the same order, so a focus
 * index also indexes mSourceList. A delayed dismiss runnable is posted in onResume and restarted
 * on every key event; when it fires, it selects the focused source. Sources under the hotel master
 * lock go through a password dialog before switching.
 */
package com.evrebex.tv.hotkey;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Bundle;
import android.os.RemoteException;
import android.view.KeyEvent;
import android.view.View;

import com.evrebex.tv.api.TvApiSDKManager;
import com.evrebex.tv.api.TvServiceConnectListener;
import com.evrebex.tv.api.aidl.EntityInputSource;
import com.evrebex.tv.api.aidl.EnumInputStatus;
import com.evrebex.tv.api.aidl.EnumLockType;
import com.evrebex.tv.api.aidl.ITVApiSystemInputSourceAidl;
import com.evrebex.tv.api.aidl.ITVApiSystemLockAidl;
import com.evrebex.tv.api.aidl.ITvApiManager;
import com.evrebex.tv.hotkey.element.TextInputSource;
import com.evrebex.tv.hotkey.menuitem.AItem;
import com.evrebex.tv.hotkey.util.MenuConfigManager;
import com.evrebex.tv.hotkey.widget.InputPasswordDialog;
import com.evrebex.tv.hotkey.widget.ListMenuScrollView;

import java.util.ArrayList;
import java.util.List;

public class InputSourceActivity extends Activity {

    /**
     * Both stay null until the service callback fills them, and each use checks for null first.
     */
    private ITVApiSystemInputSourceAidl mSourceApi;
    private ITVApiSystemLockAidl mSystemLockApi;

    private ListMenuScrollView mSourceContainer;

    /**
     * Holds the menu views in the order they were added to mSourceContainer; switchToNextSource
     * walks it to find the next item.
     */
    private List<AItem> mAItemList = new ArrayList<AItem>();
    /**
     * Entries from the service with hidden ones removed, so its indexes line up with the
     * container's children; null until connected.
     */
    private List<EntityInputSource> mSourceList;

    private InputPasswordDialog mPasswordDialog;
    private boolean isFromLauncher = false;
    // auto-dismiss time of the input source dialog
    private int mAutoDismissTime = 15000;
    /**
     * Cleared in onPause so a dismiss that still runs afterwards does nothing; set again in
     * onResume.
     */
    private boolean mIsCanRunRunable = true;

    Runnable dismiss = new Runnable() {
        @Override
        public void run() {
            // On timeout, a focused locked source closes the menu without switching, since no
            // password was given; otherwise the focused source is selected as if confirmed.
            if (mIsCanRunRunable) {
                if (needPassword()) {
                    finish();
                } else {
                    onClickSource();
                }
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_input_source);

        View mLockBgView = findViewById(R.id.listViewItemFloatingBg);
        mSourceContainer = (ListMenuScrollView) findViewById(R.id.list);
        mSourceContainer.setLockBgView(mLockBgView);

        // The listener runs onClickSource, so for a locked entry the switch happens from the
        // dialog rather than from onKeyDown.
        mPasswordDialog = InputPasswordDialog.getInstance(this, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickSource();
            }
        });

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // Stays false when the extra is absent; onClickSource uses it to decide whether to
            // return to the TV home screen.
            isFromLauncher = bundle.getBoolean("isFromLauncher");
        }

        //get auto dismiss time from config file
        String time = MenuConfigManager.getInstance().getProperty(
                "auto_switch_source_time",
                "15");
        // Strings of ten or more characters are skipped and the default stays; otherwise seconds
        // become milliseconds, e.g. "20" gives 20000 and the default "15" gives 15000.
        if (time.length()<10) {
            mAutoDismissTime = Integer.parseInt(time)*1000;
        }
        TvApiSDKManager.getInstance().getTvApi(new TvServiceConnectListener() {

            @Override
            public void OnConnected(ITvApiManager mITVApiManager) {
                // A failing call is only logged and leaves its field null, and without mSourceApi
                // the list below is not built.
                try {
                    mSourceApi = mITVApiManager.getTVApiSystemInputSource();
                    mSystemLockApi = mITVApiManager.getTVApiSystemLock();
                } catch (RemoteException e) {
                    e.printStackTrace();
                }

                if (null != mSourceApi) {
                    try {
                        mSourceList = mSourceApi.eventSystemInputSourceGetList();
                        EntityInputSource mCurSource = mSourceApi.eventSystemInputSourceGetInputSource();
                        // Not reset per entry, so a category that hits the default branch reuses
                        // the previous entry's icon, or source_atv for the first entry.
                        int resId = R.drawable.source_atv;

                        for (int i = 0; i < mSourceList.size(); i++) {
                            if (mSourceList.get(i).status == EnumInputStatus.INPUT_STATUS_HIDE) {
                                // Removing at i and stepping back makes the next pass look at the
                                // element that shifted into slot i, e.g. with [A, hidden, B], B
                                // moves to index 1 and is checked next.
                                mSourceList.remove(i--);
                                continue;
                            }
                            switch (mSourceList.get(i).category) {
                                case INPUTSOURCE_TV:
                                    resId = R.drawable.source_tv;
                                    break;
                                case INPUTSOURCE_ATV:
                                case INPUTSOURCE_DVBS:
                                case INPUTSOURCE_DVBC:
                                case INPUTSOURCE_DVBT:
                                case INPUTSOURCE_ATSC:
                                case INPUTSOURCE_DTMB:
                                    resId = R.drawable.source_tv;
                                    break;
                                case INPUTSOURCE_AV:
                                    resId = R.drawable.source_av;
                                    break;
                                case INPUTSOURCE_SVIDEO:
                                    resId = R.drawable.source_sv;
                                    break;
                                case INPUTSOURCE_YPBPR:
                                    resId = R.drawable.source_ypbpr;
                                    break;
                                case INPUTSOURCE_SCART:
                                    resId = R.drawable.source_scart;
                                    break;
                                case INPUTSOURCE_HDMI:
                                    resId = R.drawable.source_hdmi;
                                    break;
                                case INPUTSOURCE_PC:
                                    resId = R.drawable.source_vga;
                                    break;

                                default:
                                    break;
                            }

                            AItem tempAItem = new TextInputSource(getApplicationContext(),
                                    mSourceList.get(i).name, resId );
                            // The source id is stored as the view tag; onClickSource reads it back
                            // as an Integer for the service call.
                            tempAItem.setTag(mSourceList.get(i).id);
                            mAItemList.add(tempAItem);
                            // The current source is matched by id. With no current source no
                            // item takes focus here.
                            if (mCurSource != null && mCurSource.id == mSourceList.get(i).id) {
                                tempAItem.requestFocus();
                           }

                            // Views are added only for kept entries, in list order, which keeps
                            // each child index equal to its mSourceList index.
                            mSourceContainer.addView(tempAItem);
                        }

                    } catch (NullPointerException | RemoteException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    @Override
    protected void onResume() {
        TvApplication.setInputSourceActivity(this);
        super.onResume();
        // auto-dismiss input source dialog
        mSourceContainer.postDelayed(dismiss, mAutoDismissTime);
        mIsCanRunRunable = true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        TvApplication.setInputSourceActivity(null);
        // auto-dismiss input source dialog
        mSourceContainer.removeCallbacks(dismiss);
        // if password dialog is showing, dismiss it
        if(mPasswordDialog != null && mPasswordDialog.isShowing()) {
            mPasswordDialog.dismiss();
        }
        mIsCanRunRunable = false;
        super.onPause();
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Each key event, down or up, pushes the timeout back by the full mAutoDismissTime.
        mSourceContainer.removeCallbacks(dismiss);
        // restart auto-dismiss unless the password dialog is showing
        if (mPasswordDialog == null || !mPasswordDialog.isShowing()) {
            mSourceContainer.postDelayed(dismiss, mAutoDismissTime);
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
            case KeyEvent.KEYCODE_TV_INPUT:
                finish();
                return true;

            case KeyEvent.KEYCODE_DPAD_CENTER:
            case KeyEvent.KEYCODE_VOLUME_UP:
            case KeyEvent.KEYCODE_ENTER:
                // With the property at its default "0", VOLUME_UP is consumed and does nothing;
                // any other value makes it act like the confirm keys.
                if (keyCode == KeyEvent.KEYCODE_VOLUME_UP
                        && MenuConfigManager.getInstance().getProperty(
                        "ch_vol_keys_navigate_in_src_activity",
                        "0").equals("0")) {
                    return true;
                }
                // check need password
                if (needPassword()) {
                    mPasswordDialog.show();
                    // remove callback, the dialog's ClickListener selects the source
                    mSourceContainer.removeCallbacks(dismiss);
                    return true;
                }
                onClickSource();
                return true;

            case KeyEvent.KEYCODE_VOLUME_DOWN:
                // When the property is "1" VOLUME_DOWN is swallowed; otherwise it goes to the
                // default handling.
                if (MenuConfigManager.getInstance().getProperty(
                        "ch_vol_keys_navigate_in_src_activity",
                        "0").equals("1")){
                    return true;
                }
                break;
            case KeyEvent.KEYCODE_CHANNEL_UP:
                // Focus moves up one child only when the property is "1" and focus is not on the
                // first child; at index 0 the key goes to default handling, with no wrap-around.
                if (MenuConfigManager.getInstance().getProperty(
                        "ch_vol_keys_navigate_in_src_activity",
                        "0").equals("1")
                        && mSourceContainer.getCurFocusId() > 0) {
                    int previous = mSourceContainer.getCurFocusId() - 1;
                    mSourceContainer.getChildAt(previous).requestFocus();
                    return true;
                }
                break;
            case KeyEvent.KEYCODE_CHANNEL_DOWN:
                // Same rule downward: with 5 children and focus at 4, the check 4 < 4 fails and
                // the key is not consumed.
                if (MenuConfigManager.getInstance().getProperty(
                        "ch_vol_keys_navigate_in_src_activity",
                        "0").equals("1")
                        && mSourceContainer.getCurFocusId() < mSourceContainer.getChildCount() - 1){
                    mSourceContainer.getChildAt(mSourceContainer.getCurFocusId() + 1).requestFocus();
                    return true;
                }
                break;
            default:
                break;
        }

        return super.onKeyDown(keyCode, event);
    }

    private void onClickSource() {
        // With no children nothing is switched, but the launcher return and finish below still
        // run.
        if (mSourceContainer.getChildCount() > 0) {
            final int sourceId = (Integer) mSourceContainer.getFocusedChild().getTag();
            if(null != mSourceApi) {
                try {
                    mSourceApi.eventSystemInputSourceSetInputSource(sourceId);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }
        }
        // if this activity is launched from launcher
        if(isFromLauncher) {
            // Opens the TV home activity with isLauncherGoToTv set and FLAG_ACTIVITY_NEW_TASK; a
            // missing handler is only logged.
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_MAIN);
            intent.addCategory("android.intent.category.TV_HOME");
            intent.putExtra("isLauncherGoToTv", true);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            try {
                startActivity(intent);
            } catch (ActivityNotFoundException e) {
                e.printStackTrace();
            }
        }
        // The menu closes after every selection attempt, whether or not the service call
        // succeeded.
        finish();
    }

    public void switchToNextSource() {
        //get current focus item and move focus to the next one
        AItem mCurItem = (AItem) mSourceContainer.getFocusedChild();
        int mCurIndex = mAItemList.indexOf(mCurItem);
        final int mIndex;

        // The last index wraps to 0: with 4 items, focus at 3 moves to 0 and focus at 1 moves to
        // 2; a focused view not in the list gives -1 and also lands on 0.
        if(mCurIndex == mAItemList.size() - 1) {
            mIndex = 0;
        } else {
            mIndex = mCurIndex + 1;
        }
        final AItem nextItem = mAItemList.get(mIndex);

        mSourceContainer.post(new Runnable() {
            @Override
	        public void run() {
                nextItem.requestFocus();
            }
        });
        // restart auto-dismiss of the input source dialog
        mSourceContainer.removeCallbacks(dismiss);
        // Restarting the timer gives the full delay again after the focus moves.
        mSourceContainer.postDelayed(dismiss, mAutoDismissTime);
    }

    private boolean needPassword() {
        try {
            // The container's focus index is used directly as an index into mSourceList, relying
            // on both being built in the same order.
            final int position = mSourceContainer.getCurFocusId();
            // if in hotel master lock state, password is needed when switch to locked input source items
            if(mSystemLockApi != null
                    && mSystemLockApi.eventSystemLockIsLockEnabled(EnumLockType.LOCK_TYPE_HOTEL_MASTER_LOCK)
                    && position >= 0 && position < mSourceList.size()) {
                // Reached only when the lock API is connected, the hotel master lock is on and the
                // index is in range; a LOCKED entry then needs the password.
                if (mSourceList.get(position).status == EnumInputStatus.INPUT_STATUS_LOCKED)
                    return true;
            }
        } catch (RemoteException e) {
            // A failed lock query is logged and counts as no password needed.
            e.printStackTrace();
        }

        return false;
    }
}
