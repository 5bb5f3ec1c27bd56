package com.evrebex.tv.hotkey.at.job;

import android.content.Context;
import android.view.InputDevice;
import android.view.KeyEvent;

/**
 * Factory keys of the KTC remote, used when ro.cvte.ktc is 1. Only key-ups from the remote are
 * taken; a key not listed here, or one whose target fails to start, is left to the scan-code table.
 */
public class KTCFacManager {

    private static KTCFacManager instance;
    private Context mContext;

    // Factory menu key of the KTC remote; the entry sequences go through processCVTEFacKey.
    private static final int KTC_KEY_FAC_MENU = 802;

    public static KTCFacManager getInstance(Context context) {
        if (instance == null) {
            instance = new KTCFacManager(context);
        }
        return instance;
    }

    private KTCFacManager(Context context) {
        mContext = context;
    }

    public boolean processKTCFacKey(KeyEvent event) {
        InputDevice device = InputDevice.getDevice(event.getDeviceId());
        if (event.getAction() != KeyEvent.ACTION_UP || device == null
                || !"Hi keyboard".equals(device.getName())) {
            return false;
        }
        // Built here, not in the constructor: CvteFactoryManager creates this manager while it is
        // itself being created.
        CvteFactoryManager fac = CvteFactoryManager.getInstance(mContext);
        switch (event.getScanCode()) {
            case KTC_KEY_FAC_MENU:
                return fac.startCvteFacMenu();
            default:
                return false;
        }
    }
}
