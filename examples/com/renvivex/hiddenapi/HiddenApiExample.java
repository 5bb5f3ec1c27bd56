package com.renvivex.hiddenapi;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiEnterpriseConfig;
import android.net.wifi.WifiManager;
import android.os.Handler;
import android.os.Looper;
import android.os.UserManager;
import android.view.WindowManager;
import android.widget.PopupWindow;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The hidden-API helper on real framework objects, with Robolectric as the host:
 * {@code mvn test -Dtest=HiddenApiExample -Dsurefire.failIfNoSpecifiedTests=false}.
 */
@RunWith(RobolectricTestRunner.class)
public class HiddenApiExample {

    @Test
    public void run() {
        Application context = RuntimeEnvironment.getApplication();
        print("UserHandleInsider.myUserId()", () -> UserHandleInsider.myUserId());
        print("UserHandleInsider.newInstance(10)", () -> UserHandleInsider.newInstance(10));
        print("UserHandleInsider.ALL", () -> UserHandleInsider.ALL);
        Handler handler = new Handler(Looper.getMainLooper());
        Runnable task = () -> { };
        handler.postDelayed(task, 1000);
        print("HandlerInsider.hasCallbacks(posted task)", () -> HandlerInsider.hasCallbacks(handler, task));
        handler.removeCallbacks(task);
        print("HandlerInsider.hasCallbacks(removed task)", () -> HandlerInsider.hasCallbacks(handler, task));
        print("ProcessInsider.WIFI_UID", () -> ProcessInsider.WIFI_UID);
        print("ContextInsider.getUserId(application)", () -> ContextInsider.getUserId(context));
        print("ContextInsider.STATUS_BAR_SERVICE", () -> ContextInsider.STATUS_BAR_SERVICE);
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        print("ActivityManagerInsider.getCurrentUser()", () -> ActivityManagerInsider.getCurrentUser());
        print("ActivityManagerInsider.switchUser(am, 0)", () -> ActivityManagerInsider.switchUser(am, 0));
        UserManager um = (UserManager) context.getSystemService(Context.USER_SERVICE);
        print("UserManagerInsider.getUserHandle(um)", () -> UserManagerInsider.getUserHandle(um));
        print("UserManagerInsider.getUsers(um)", () -> UserManagerInsider.getUsers(um));
        print("UserManagerInsider.getMaxSupportedUsers()", () -> UserManagerInsider.getMaxSupportedUsers());
        WifiManager wifi = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        print("WifiManagerInsider.WIFI_AP_STATE_ENABLED", () -> WifiManagerInsider.WIFI_AP_STATE_ENABLED);
        print("WifiManagerInsider.getWifiApState(wifi)", () -> WifiManagerInsider.getWifiApState(wifi));
        print("WifiManagerInsider.isWifiApEnabled(wifi)", () -> WifiManagerInsider.isWifiApEnabled(wifi));
        print("WifiConfigurationInsider.getIpAssignment(new config)",
                () -> WifiConfigurationInsider.getIpAssignment(new WifiConfiguration()));
        WifiEnterpriseConfig enterprise = new WifiEnterpriseConfig();
        print("WifiEnterpriseConfigInsider.setCaCertificateAlias(\"ca\") then get", () -> {
            WifiEnterpriseConfigInsider.setCaCertificateAlias(enterprise, "ca");
            return WifiEnterpriseConfigInsider.getCaCertificateAlias(enterprise);
        });
        print("WindowManagerInsider.DOCKED_INVALID", () -> WindowManagerInsider.DOCKED_INVALID);
        print("InputManagerInsider.getInstance()", () -> InputManagerInsider.getInstance());
        PopupWindow popup = new PopupWindow(context);
        print("PopupWindowInsider.setLayoutInScreenEnabled(popup, true)", () -> {
            PopupWindowInsider.setLayoutInScreenEnabled(popup, true);
            return popup.isLayoutInScreenEnabled();
        });
        print("PackageManagerInsider.getHomeActivities(pm, list)", () ->
                PackageManagerInsider.getHomeActivities(context.getPackageManager(), new java.util.ArrayList<>()));
        print("ConnectivityManagerInsider.getLinkProperties(cm, TYPE_WIFI)", () -> ConnectivityManagerInsider.getLinkProperties(
                (android.net.ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE), 1));
    }

    private static void print(String what, java.util.concurrent.Callable<Object> call) {
        Object result;
        try {
            result = call.call();
        } catch (Throwable e) {
            result = e.getClass().getSimpleName() + ": " + e.getMessage();
        }
        System.out.println(what + " -> " + result);
    }
}
