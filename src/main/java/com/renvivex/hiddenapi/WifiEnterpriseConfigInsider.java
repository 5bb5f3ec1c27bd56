package com.renvivex.hiddenapi;

import android.net.wifi.WifiEnterpriseConfig;

import com.renvivex.hiddenapi.utils.Insider;

/**
 * Forwards to one BaseInsider instance. The alias getters and setters are named as strings, so a
 * rename on the platform side fails only at run time.
 */
public class WifiEnterpriseConfigInsider {

    private static final BaseInsider INSIDER = new BaseInsider();

    public static String getClientCertificateAlias(WifiEnterpriseConfig config) {
        return INSIDER.getClientCertificateAlias(config);
    }

    /**
     * alias is passed through as given, and null or empty values are not checked here.
     */
    public static void setClientCertificateAlias(WifiEnterpriseConfig config, String alias) {
        INSIDER.setClientCertificateAlias(config, alias);
    }

    public static String getCaCertificateAlias(WifiEnterpriseConfig config) {
        return INSIDER.getCaCertificateAlias(config);
    }

    public static void setCaCertificateAlias(WifiEnterpriseConfig config, String alias) {
        INSIDER.setCaCertificateAlias(config, alias);
    }

    private static class BaseInsider {
        String getClientCertificateAlias(WifiEnterpriseConfig config) {
            return Insider.callMethod(config, "getClientCertificateAlias");
        }

        void setClientCertificateAlias(WifiEnterpriseConfig config, String alias) {
            Insider.callMethod(config, "setClientCertificateAlias", alias);
        }

        String getCaCertificateAlias(WifiEnterpriseConfig config) {
            return Insider.callMethod(config, "getCaCertificateAlias");
        }

        void setCaCertificateAlias(WifiEnterpriseConfig config, String alias) {
            Insider.callMethod(config, "setCaCertificateAlias", alias);
        }
    }
}
