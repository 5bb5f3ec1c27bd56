/*
 * Settings screen for 3D output, driven by remote-control keys: 3D mode, left/right exchange,
 * 2D-to-3D conversion with its depth, and 3D-to-2D conversion. onCreate asks the TV API for three
 * screen interfaces and reads their current values into fields, then fills the widgets from those
 * fields and calls updateItemStatus to choose which rows show. onKeyDown acts on the focused row:
 * each change is written to the TV first, and if the remote call throws RemoteException the local
 * field is rolled back before the widget is refreshed. The mode row and the two conversion rows
 * are hidden when their interface is null, and no row reacts to keys while the mode list is null.
 */
package com.evrebex.tv.hotkey;

import android.app.Activity;
import android.os.Bundle;
import android.os.RemoteException;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.evrebex.tv.api.TvApiSDKManager;
import com.evrebex.tv.api.TvServiceConnectListener;
import com.evrebex.tv.api.aidl.EnumInput3DMode;
import com.evrebex.tv.api.aidl.ITVApiScreen2DTo3DAidl;
import com.evrebex.tv.api.aidl.ITVApiScreen3DGeneralAidl;
import com.evrebex.tv.api.aidl.ITVApiScreen3DTo2DAidl;
import com.evrebex.tv.api.aidl.ITvApiManager;
import com.evrebex.tv.hotkey.util.CommonUtil;
import com.evrebex.tv.hotkey.widget.CustomSwitch;

import java.util.List;

public class _3DSettingActivity extends Activity {


    private ITVApiScreen3DGeneralAidl m3DGeneralApi;
    private ITVApiScreen2DTo3DAidl m2DTo3DApi;
    private ITVApiScreen3DTo2DAidl m3DTo2DApi;

    private View mItem3DMode;
    private View mItem3DLR;
    private View mItem3DDepth;
    private View mItem2DTo3D;
    private View mItem3DTo2D;

    private TextView mText3DMode;
    private TextView mText2DTo3DDepth;

    private CustomSwitch mSwitch3DTo2D;
    private CustomSwitch mSwitch2DTo3D;
    private CustomSwitch mSwitch3DLRExchange;

    private EnumInput3DMode m3DMode;
    private List<EnumInput3DMode> m3DModeList;
    /**
     * Position of the current mode in m3DModeList. It stays 0 when the TV's mode is not found, and
     * it wraps at both ends in onKeyDown.
     */
    private int mCur3DModeIdx = 0;

    /**
     * Number of depth steps. When the 2D-to-3D interface exists it is clamped to at least 1, so
     * the % steps in onKeyDown then divide by at least 1.
     */
    private int mMaxDepthLevel;

    /**
     * Zero-based depth as read from the TV; the screen shows it plus one, so level 0 displays as
     * 1.
     */
    private int mCurDepthIdx = 0;


    /**
     * Local copies of the TV's switch states. A key press flips one, writes it, and flips it back
     * if the write throws.
     */
    private boolean lrSwitch = false;
    private boolean is2DTo3D = false;
    private boolean is3DTo2D = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.layout_activity_3dsetting);

        // The fields below are filled only inside this callback, and the callback touches no view;
        // the widget setup after it reads the fields once.
        TvApiSDKManager.getInstance().getTvApi(new TvServiceConnectListener() {
            @Override
            public void OnConnected(ITvApiManager tvApiManager) {
                try {
                    m3DGeneralApi = tvApiManager.getTVApiScreen3DGeneral();
                    m2DTo3DApi = tvApiManager.getTVApiScreen2DTo3D();
                    m3DTo2DApi = tvApiManager.getTVApiScreen3DTo2D();

                    if(m3DGeneralApi != null) {
                        m3DModeList = m3DGeneralApi.eventScreen3DGeneralGetOptionsList();
                        m3DMode = m3DGeneralApi.eventScreen3DGeneralGetMode();
                        if (m3DModeList != null) {
                            for (int x = 0; x < m3DModeList.size(); x++) {
                                // If no entry matches, the index keeps its prior value.
                                if (m3DModeList.get(x).equals(m3DMode)) {
                                    mCur3DModeIdx = x;
                                    break;
                                }
                            }
                        }
                        lrSwitch = m3DGeneralApi.eventScreen3DGeneralIsLRExchanged();
                    }

                    if(m2DTo3DApi != null){
                        mMaxDepthLevel = m2DTo3DApi.eventScreen2DTo3DMaxDepthLevel();
                        // Clamped so the depth cycle always has at least one step.
                        if (mMaxDepthLevel < 1)
                            mMaxDepthLevel = 1;

                        is2DTo3D = m2DTo3DApi.eventScreen2DTo3DIsEnabled();

                        mCurDepthIdx = m2DTo3DApi.eventScreen2DTo3DGetDepthLevel();
                    }

                    if(m3DTo2DApi != null){
                        is3DTo2D = m3DTo2DApi.eventScreen3DTo2DIsEnabled();

                    }
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }

        });
        mText3DMode = (TextView) findViewById(R.id.SpinnerScreen3DGeneral);
        mSwitch3DLRExchange = (CustomSwitch) findViewById(R.id.SwitchScreen3DLRExchange);
        mText2DTo3DDepth = (TextView) findViewById(R.id.Spinner2DTo3DDepth);
        mSwitch3DTo2D = (CustomSwitch) findViewById(R.id.SwitchScreen3DTo2D);
        mSwitch2DTo3D = (CustomSwitch) findViewById(R.id.SwitchScreen2DTo3D);

        mItem3DMode = findViewById(R.id.view3DMode);
        mItem3DLR = findViewById(R.id.view3DLR);
        mItem3DDepth = findViewById(R.id.view3D2Dto3DDepth);
        mItem2DTo3D = findViewById(R.id.view3D2DTo3D);
        mItem3DTo2D = findViewById(R.id.vie3D3DTo2D);
        mItem3DDepth = findViewById(R.id.view3D2Dto3DDepth);

        mItem3DMode.setVisibility(m3DGeneralApi == null ? View.GONE : View.VISIBLE );
        mText3DMode.setText(CommonUtil.convertResIdtoString(this, m3DMode != null ? m3DMode.name() : ""));

        mSwitch3DLRExchange.setChecked(lrSwitch);
        // Shows the zero-based level plus one.
        mText2DTo3DDepth.setText(String.valueOf(mCurDepthIdx + 1));
        mSwitch3DTo2D.setChecked(is3DTo2D);
        mSwitch2DTo3D.setChecked(is2DTo3D);

        updateItemStatus();
    }


    /**
     * Mode OFF shows 2D-to-3D, plus depth only while 2D-to-3D is on. Any other mode shows L/R
     * exchange and 3D-to-2D. A conversion row shows only when the TV gave its interface. With no
     * list, or an index outside it, all four rows are hidden; the mode row itself is not touched
     * here.
     */
    void updateItemStatus(){
        // The size check keeps get(mCur3DModeIdx) in range: a list of 3 with index 3 falls to the
        // else branch.
        if(m3DModeList != null && m3DModeList.size() != 0 && m3DModeList.size() > mCur3DModeIdx){
            if(m3DModeList.get(mCur3DModeIdx).equals(EnumInput3DMode.INPUT_3D_MODE_OFF)){
                mItem3DLR.setVisibility(View.GONE);
                mItem3DTo2D.setVisibility(View.GONE);
                mItem2DTo3D.setVisibility(m2DTo3DApi == null ? View.GONE : View.VISIBLE);
                if(is2DTo3D){
                    mItem3DDepth.setVisibility(View.VISIBLE);
                    mItem3DDepth.setFocusable(true);
                }else {
                    mItem3DDepth.setVisibility(View.GONE);
                    mItem3DDepth.setFocusable(false);
                }
            }else {
                mItem3DLR.setVisibility(View.VISIBLE);
                mItem3DDepth.setVisibility(View.GONE);
                mItem3DTo2D.setVisibility(m3DTo2DApi == null ? View.GONE : View.VISIBLE);
                mItem2DTo3D.setVisibility(View.GONE);
            }
        }else {
            mItem2DTo3D.setVisibility(View.GONE);
            mItem3DLR.setVisibility(View.GONE);
            mItem3DDepth.setVisibility(View.GONE);
            mItem3DTo2D.setVisibility(View.GONE);
            mItem2DTo3D.setVisibility(View.GONE);
        }
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The focused view's id selects the row. With no focus the id stays 0, which matches no
        // case, so only super sees the key.
        View view = getWindow().getCurrentFocus();
        int viewId = 0;
        if(view!=null)
             viewId = view.getId();

        // Without a mode list no row handles the key; super still does, so BACK closes the screen.
        if(m3DModeList == null){
            Log.i("hotkey", "Jacon _3DSettingActivity onKeyDown m3DModeList null !");
            return super.onKeyDown(keyCode, event);
        }
        switch (viewId){
            case R.id.view3DMode: {
                if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
                    // LEFT moves forward through the list and RIGHT moves back, each wrapping:
                    // with 4 modes, LEFT at index 3 goes to 0 and RIGHT at 0 goes to 3.
                    mCur3DModeIdx++;
                    if(mCur3DModeIdx == m3DModeList.size()){
                        mCur3DModeIdx = 0;
                    }
                    try {
                        // If this call throws, the index steps back, so the label and row
                        // visibility below keep the TV's mode.
                        m3DGeneralApi.eventScreen3DGeneralSetMode(m3DModeList.get(mCur3DModeIdx));
                    } catch (RemoteException e) {
                        e.printStackTrace();
                        // (i + size - 1) % size undoes the forward step, including the wrap: with
                        // size 4, index 0 reached from 3 gives (0 + 3) % 4 = 3.
                        mCur3DModeIdx = (mCur3DModeIdx + m3DModeList.size() - 1) % m3DModeList.size();
                    }
                    mText3DMode.setText(CommonUtil.convertResIdtoString(this, m3DModeList.get(mCur3DModeIdx).name()));
                    // Rows are chosen again because moving to or from OFF swaps which rows show.
                    updateItemStatus();
                } else if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
                    mCur3DModeIdx--;
                    if(mCur3DModeIdx ==  -1){
                        mCur3DModeIdx = m3DModeList.size() - 1;
                    }
                    try {
                        m3DGeneralApi.eventScreen3DGeneralSetMode(m3DModeList.get(mCur3DModeIdx));
                    } catch (RemoteException e) {
                        e.printStackTrace();
                        // (i + 1) % size undoes the backward step: with size 4, index 3 reached by
                        // wrapping from 0 gives 4 % 4 = 0.
                        mCur3DModeIdx = (mCur3DModeIdx + 1) % m3DModeList.size();
                    }
                    mText3DMode.setText(CommonUtil.convertResIdtoString(this, m3DModeList.get(mCur3DModeIdx).name()));
                    updateItemStatus();
                }
                break;
            }
            case R.id.view3DLR: {
                // A repeat count of 0 means only the first press toggles, so holding the key does
                // not flip the switch back and forth.
                if((keyCode == KeyEvent.KEYCODE_DPAD_LEFT ||
                        keyCode == KeyEvent.KEYCODE_DPAD_RIGHT ||
                        keyCode == KeyEvent.KEYCODE_DPAD_CENTER ||
                        keyCode == KeyEvent.KEYCODE_ENTER)&& event.getRepeatCount() == 0) {
                    lrSwitch = !lrSwitch;
                    try {
                        m3DGeneralApi.eventScreen3DGeneralSetLRExchange(lrSwitch);
                    } catch (RemoteException e) {
                        e.printStackTrace();
                        // Flips back so the switch keeps the TV's state when the write fails.
                        lrSwitch = !lrSwitch;
                    }
                    mSwitch3DLRExchange.setChecked(lrSwitch);

                }
                break;
            }
            case R.id.view3D2Dto3DDepth: {
                // Unlike the mode row, RIGHT raises the value here. Both ends wrap: with 5 levels,
                // RIGHT at 4 goes to 0.
                if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
                    mCurDepthIdx++;
                    if (mCurDepthIdx >= mMaxDepthLevel)
                        mCurDepthIdx = 0;
                    try {
                        m2DTo3DApi.eventScreen2DTo3DSetDepthLevel(mCurDepthIdx);
                    } catch (RemoteException e) {
                        e.printStackTrace();
                        // (d + max - 1) % max restores the previous level: with max 5, a 0 reached
                        // by wrapping gives 4.
                        mCurDepthIdx = (mCurDepthIdx + mMaxDepthLevel - 1) % mMaxDepthLevel;
                    }
                    mText2DTo3DDepth.setText(String.valueOf(mCurDepthIdx + 1));

                } else if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
                    mCurDepthIdx--;
                    if (mCurDepthIdx < 0)
                        mCurDepthIdx = mMaxDepthLevel - 1;
                    try {
                        m2DTo3DApi.eventScreen2DTo3DSetDepthLevel(mCurDepthIdx);
                    } catch (RemoteException e) {
                        e.printStackTrace();
                        // (d + 1) % max undoes the decrement: with max 5, a 4 reached by wrapping
                        // from 0 gives 0.
                        mCurDepthIdx = (mCurDepthIdx + 1) % mMaxDepthLevel;
                    }
                    mText2DTo3DDepth.setText(String.valueOf(mCurDepthIdx + 1));
                }
                break;
            }
            case R.id.view3D2DTo3D: {
                if ((keyCode == KeyEvent.KEYCODE_DPAD_LEFT ||
                        keyCode == KeyEvent.KEYCODE_DPAD_RIGHT ||
                        keyCode == KeyEvent.KEYCODE_DPAD_CENTER ||
                        keyCode == KeyEvent.KEYCODE_ENTER) && event.getRepeatCount() == 0) {
                    is2DTo3D = !is2DTo3D;
                    try {
                        m2DTo3DApi.eventScreen2DTo3DSetEnable(is2DTo3D);
                    } catch (RemoteException e) {
                        e.printStackTrace();
                        is2DTo3D = !is2DTo3D;
                    }
                    mSwitch2DTo3D.setChecked(is2DTo3D);

                    // Turning conversion on or off shows or hides the depth row, so row visibility
                    // is chosen again.
                    updateItemStatus();
                }
                break;
            }
            case R.id.vie3D3DTo2D: {
                if ((keyCode == KeyEvent.KEYCODE_DPAD_LEFT ||
                        keyCode == KeyEvent.KEYCODE_DPAD_RIGHT ||
                        keyCode == KeyEvent.KEYCODE_DPAD_CENTER ||
                        keyCode == KeyEvent.KEYCODE_ENTER) && event.getRepeatCount() == 0) {
                    is3DTo2D = !is3DTo2D;
                    try {
                        m3DTo2DApi.eventScreen3DTo2DSetEnable(is3DTo2D);
                    } catch (RemoteException e) {
                        e.printStackTrace();
                        is3DTo2D = !is3DTo2D;
                    }
                    mSwitch3DTo2D.setChecked(is3DTo2D);
                }
                break;
            }
            default: {
                break;
            }
        }
        // Every path ends here, so the return value is whatever the base Activity decides, not
        // whether a row acted.
        return super.onKeyDown(keyCode, event);
    }

}
