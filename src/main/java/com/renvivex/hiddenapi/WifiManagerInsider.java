/*
 * Exposes hidden WifiManager constants and methods to callers by reflection through the Insider
 * helper. The static constants are read from WifiManager once, when this class is initialized.
 * Each public static method passes its arguments to one shared BaseInsider, which calls the
 * WifiManager method of the same name. Methods that take a listener wrap the caller's
 * ActionListener in a dynamic proxy that implements the platform's own listener interface, so
 * platform callbacks reach the caller's object.
 */
package com.renvivex.hiddenapi;

import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;

import com.renvivex.hiddenapi.utils.Insider;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

/**
 * 对WifiManager进行反射的类
 */
public class WifiManagerInsider {
    private static final BaseInsider INSIDER = new BaseInsider();

    /**
     * These fields are resolved in textual order during class initialization. If a named field
     * cannot be read, the unchecked ReflectException escapes the initializer, and the class fails
     * to initialize.
     */
    public static final String EXTRA_WIFI_AP_STATE = WifiManagerInsider.getStaticField("EXTRA_WIFI_AP_STATE");
    /**
     * Broadcast intent action indicating that Wi-Fi AP has been enabled,
     * disabled, enabling, disabling, or failed.
     */
    public static final String WIFI_AP_STATE_CHANGED_ACTION = WifiManagerInsider.getStaticField("WIFI_AP_STATE_CHANGED_ACTION");

    public static final String CONFIGURED_NETWORKS_CHANGED_ACTION = WifiManagerInsider.getStaticField("CONFIGURED_NETWORKS_CHANGED_ACTION");

    public static final String LINK_CONFIGURATION_CHANGED_ACTION = WifiManagerInsider.getStaticField("LINK_CONFIGURATION_CHANGED_ACTION");

    // Wi-Fi AP states
    public static final int WIFI_AP_STATE_FAILED = WifiManagerInsider.getStaticField("WIFI_AP_STATE_FAILED");
    /**
     * Reflection returns a boxed Integer here. The generic type is inferred from the int target
     * and unboxed on assignment.
     */
    public static final int WIFI_AP_STATE_ENABLED = WifiManagerInsider.getStaticField("WIFI_AP_STATE_ENABLED");
    public static final int WIFI_AP_STATE_ENABLING = WifiManagerInsider.getStaticField("WIFI_AP_STATE_ENABLING");
    public static final int WIFI_AP_STATE_DISABLED = WifiManagerInsider.getStaticField("WIFI_AP_STATE_DISABLED");
    public static final int WIFI_AP_STATE_DISABLING = WifiManagerInsider.getStaticField("WIFI_AP_STATE_DISABLING");

    /**
     * The returned int is meant to be compared against the WIFI_AP_STATE_* constants above.
     */
    public static int getWifiApState(WifiManager wifiManager) {
        return INSIDER.getWifiApState(wifiManager);
    }

    /**
     * Returns whether the Wi-Fi AP is currently enabled.
     *
     * @param wifiManager WifiManager
     * @return {@code true} if the Wi-Fi AP is enabled
     */
    public static boolean isWifiApEnabled(WifiManager wifiManager) {
        return INSIDER.isWifiApEnabled(wifiManager);
    }

    /**
     * Start AccessPoint mode with the specified
     * configuration. If the radio is already running in
     * AP mode, update the new configuration
     * Note that starting in access point mode disables station
     * mode operation
     *
     * @param wifiManager    WifiManager
     * @param wifiConfig SSID, security and channel details as part of WifiConfiguration
     * @param enabled    whether the AP should be enabled or disabled
     * @return {@code true} if the operation succeeds, {@code false} otherwise
     */

    public static boolean setWifiApEnabled(WifiManager wifiManager, WifiConfiguration wifiConfig, boolean enabled) {
        return INSIDER.setWifiApEnabled(wifiManager, wifiConfig, enabled);
    }

    public static WifiConfiguration getWifiApConfiguration(WifiManager wifiManager) {
        return INSIDER.getWifiApConfiguration(wifiManager);
    }

    /**
     * Both connect overloads share the name "connect". Reflection picks the target overload from
     * the runtime argument types: an Integer argument here, a WifiConfiguration in the overload
     * below.
     */
    public static void connect(WifiManager wifiManager, int networkId, ActionListener listener) {
        INSIDER.connect(wifiManager, networkId, listener);
    }

    public static void connect(WifiManager wifiManager, WifiConfiguration config, ActionListener listener) {
        INSIDER.connect(wifiManager, config, listener);
    }

    public static void save(WifiManager wifiManager, WifiConfiguration config, ActionListener listener) {
        INSIDER.save(wifiManager, config, listener);
    }

    /**
     * Mirrors the hidden android.net.wifi.WifiManager$ActionListener interface.
     */
    public interface ActionListener {

        /** The operation succeeded */
        void onSuccess();

        /**
         * The operation failed
         * @param reason The reason for failure depending on error
         */
        void onFailure(int reason);
    }

    /**
     * Bridges calls on the hidden platform listener interface to the public ActionListener
     * declared above.
     */
    private static class ActionListenerProxy implements InvocationHandler {

        private ActionListener mActionListener;

        /**
         * Prints the stack trace and returns null when the hidden interface class cannot be
         * loaded. That null is then passed on as the listener argument.
         */
        public static Object getInstance(ActionListener actionListener) {
            try {
                Class<?> actionListenerClazz = Class.forName("android.net.wifi.WifiManager$ActionListener");
                return Proxy.newProxyInstance(ActionListenerProxy.class.getClassLoader(),
                        new Class[]{ actionListenerClazz }, new ActionListenerProxy(actionListener));
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
                return null;
            }
        }

        private ActionListenerProxy(ActionListener actionListener) {
            mActionListener = actionListener;
        }

        @Override
        public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
            // With a null listener, every callback is received and silently dropped.
            if (mActionListener != null) {
                String methodName = method.getName();
                // Dispatch looks only at method names. Any other method invoked on the proxy falls
                // through to the null return.
                if (methodName.equals("onSuccess")) {
                    mActionListener.onSuccess();
                } else if (methodName.equals("onFailure")) {
                    // The reason arrives as a boxed value and is converted through its string
                    // form, for example Integer 3 becomes "3", which becomes 3.
                    mActionListener.onFailure(Integer.valueOf(args[0].toString()));
                }
            }
            // Both callbacks are void, so the returned value is ignored for them.
            return null;
        }
    }

    public static void forget(WifiManager wifiManager, int netId, ActionListener listener) {
        INSIDER.forget(wifiManager, netId, listener);
    }

    /**
     * Holds the reflective calls. Each method names a WifiManager method and lets
     * Insider.callMethod pick the match for the given arguments.
     */
    private static class BaseInsider {

        int getWifiApState(WifiManager wifiManager) {
            // A missing method or an argument mismatch surfaces here as a ReflectException when
            // the call is made, not when the class loads.
            return Insider.callMethod(wifiManager, "getWifiApState");
        }

        boolean isWifiApEnabled(WifiManager wifiManager) {
            return Insider.callMethod(wifiManager, "isWifiApEnabled");
        }

        boolean setWifiApEnabled(WifiManager wifiManager, WifiConfiguration wifiConfig, boolean enabled) {
            // The boolean is autoboxed into the varargs array. Reflection matches it back to a
            // primitive boolean parameter.
            return Insider.callMethod(wifiManager, "setWifiApEnabled", wifiConfig, enabled);
        }

        WifiConfiguration getWifiApConfiguration(WifiManager wifiManager) {
            return Insider.callMethod(wifiManager, "getWifiApConfiguration");
        }

        void connect(WifiManager wifiManager, int networkId, ActionListener listener) {
            // A new proxy is built on every call and handed to the platform, which invokes it
            // later.
            Insider.callMethod(wifiManager, "connect", networkId, ActionListenerProxy.getInstance(listener));
        }

        void connect(WifiManager wifiManager, WifiConfiguration config, ActionListener listener) {
            Insider.callMethod(wifiManager, "connect", config, ActionListenerProxy.getInstance(listener));
        }

        void save(WifiManager wifiManager, WifiConfiguration config, ActionListener listener) {
            Insider.callMethod(wifiManager, "save", config, ActionListenerProxy.getInstance(listener));
        }

        void forget(WifiManager wifiManager, int netId, ActionListener listener) {
            Insider.callMethod(wifiManager, "forget", netId, ActionListenerProxy.getInstance(listener));
        }
    }

    /**
     * The result type T is inferred from the field being assigned, so a wrong declared type fails
     * with a ClassCastException during initialization.
     */
    private static <T> T getStaticField(String name) {
        return Insider.getStaticField(WifiManager.class, name);
    }
}
