// Stand-in for the platform TV manager's player listener: notifyMessage turns a message of the TV
// into the callback for its id.
package com.selnelor.android.tvapi.listener;

import android.os.Parcel;

import com.selnelor.android.tvapi.vo.TimingInfo;

import java.util.ArrayList;

public abstract class OnPlayerListener {

    /**
     * Message id of a finished source switch: arg1 is the window, arg2 the source, and the parcel
     * holds the result.
     */
    public static final int MSG_SELECT_SOURCE_COMPLETE = 65543;

    public void notifyMessage(int what, int arg1, int arg2, Parcel parcel) {
        if (what == MSG_SELECT_SOURCE_COMPLETE) {
            onSelectSourceComplete(arg1, arg2, parcel == null ? 0 : parcel.readInt());
        }
    }

    public abstract void onPlayLock(ArrayList<Integer> channelInfo);

    public abstract void onSignalStatus(int status);

    public abstract void onTimmingChanged(TimingInfo timingInfo);

    public abstract void onPCAutoAdjustStatus(int status);

    public abstract void onSrcDetectPlugin(ArrayList<Integer> list);

    public abstract void onSrcDetectPlugout(ArrayList<Integer> list);

    public abstract void onSelectSourceComplete(int windowId, int tvId, int result);

    public abstract void onSelectSource(int windowId);
}
