package com.renvivex.hiddenapi;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.net.wifi.WifiConfiguration;
import android.os.Build;

import com.renvivex.hiddenapi.utils.Insider;

/**
 * Suppresses lint's warning that the API level check below is obsolete for the minimum SDK.
 */
@SuppressLint("ObsoleteSdkInt")
public class WifiConfigurationInsider {

    /**
     * Each constant is read and unboxed during class initialization, before the static block below
     * runs.
     */
    public static final int INVALID_NETWORK_ID =
            WifiConfigurationInsider.<Integer>getStaticField("INVALID_NETWORK_ID");
    public static final int DISABLED_UNKNOWN_REASON =
            WifiConfigurationInsider.<Integer>getStaticField("DISABLED_UNKNOWN_REASON");
    public static final int DISABLED_DNS_FAILURE =
            WifiConfigurationInsider.<Integer>getStaticField("DISABLED_DNS_FAILURE");
    public static final int DISABLED_DHCP_FAILURE =
            WifiConfigurationInsider.<Integer>getStaticField("DISABLED_DHCP_FAILURE");
    public static final int DISABLED_AUTH_FAILURE =
            WifiConfigurationInsider.<Integer>getStaticField("DISABLED_AUTH_FAILURE");
    public static final int DISABLED_ASSOCIATION_REJECT =
            WifiConfigurationInsider.<Integer>getStaticField("DISABLED_ASSOCIATION_REJECT");

    private static BaseInsider INSIDER;

    static {
        // API level 21 and above read ipAssignment through the getter. Older levels read the field
        // directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            INSIDER = new LollipopInsider();
        } else {
            INSIDER = new BaseInsider();
        }
    }

    public static Object getIpAssignment(WifiConfiguration config) {
        return INSIDER.getIpAssignment(config);
    }

    private static <T> T getStaticField(String fieldName) {
        return Insider.getStaticField(WifiConfiguration.class, fieldName);
    }

    private static class BaseInsider {
        Object getIpAssignment(WifiConfiguration config) {
            return Insider.getField(config, "ipAssignment");
        }
    }

    /**
     * Only instantiated under the SDK_INT >= LOLLIPOP check above.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private static class LollipopInsider extends BaseInsider {
        @Override
        Object getIpAssignment(WifiConfiguration config) {
            return Insider.callMethod(config, "getIpAssignment");
        }
    }
}
