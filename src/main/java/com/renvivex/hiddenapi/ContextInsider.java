package com.renvivex.hiddenapi;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.os.Handler;
import android.os.UserHandle;

import com.renvivex.hiddenapi.utils.Insider;

/**
 * Forwards the per-user Context calls to one BaseInsider instance. Each method is named as a
 * string, so a wrong name or argument list fails only at run time.
 */
public class ContextInsider {

    private static final BaseInsider INSIDER = new BaseInsider();

    /**
     * Read once when ContextInsider is initialized, so the first call to any method in this class
     * also triggers this lookup.
     */
    public static final String STATUS_BAR_SERVICE =
            Insider.getStaticField(Context.class, "STATUS_BAR_SERVICE");

    public static int getUserId(Context context) {
        return INSIDER.getUserId(context);
    }

    public static void startActivityAsUser(Context context, Intent intent, UserHandle user) {
        INSIDER.startActivityAsUser(context, intent, user);
    }

    public static ComponentName startServiceAsUser(Context context, Intent service,
            UserHandle user) {
        return INSIDER.startServiceAsUser(context, service, user);
    }

    public static boolean stopServiceAsUser(Context context, Intent name, UserHandle user) {
        return INSIDER.stopServiceAsUser(context, name, user);
    }

    public static boolean bindServiceAsUser(Context context, Intent service,
            ServiceConnection conn, int flags, UserHandle user) {
        return INSIDER.bindServiceAsUser(context, service, conn, flags, user);
    }

    /**
     * The user handle is the third parameter, between receiver and filter, and it is passed on in
     * that order.
     */
    public static Intent registerReceiverAsUser(Context context, BroadcastReceiver receiver,
            UserHandle user, IntentFilter filter, String broadcastPermission, Handler scheduler) {
        return INSIDER.registerReceiverAsUser(context, receiver, user, filter,
                broadcastPermission, scheduler);
    }

    private static class BaseInsider {
        int getUserId(Context context) {
            // Unboxed to int, so a null result would throw NullPointerException.
            return Insider.callMethod(context, "getUserId");
        }

        void startActivityAsUser(Context context, Intent intent, UserHandle user) {
            Insider.callMethod(context, "startActivityAsUser", intent, user);
        }

        ComponentName startServiceAsUser(Context context, Intent service, UserHandle user) {
            return Insider.callMethod(context, "startServiceAsUser", service, user);
        }

        boolean stopServiceAsUser(Context context, Intent name, UserHandle user) {
            // The boolean result is unboxed, so null would throw NullPointerException.
            return Insider.callMethod(context, "stopServiceAsUser", name, user);
        }

        boolean bindServiceAsUser(Context context, Intent service, ServiceConnection conn,
                int flags, UserHandle user) {
            return Insider.callMethod(context, "bindServiceAsUser", service, conn, flags, user);
        }

        Intent registerReceiverAsUser(Context context, BroadcastReceiver receiver,
                UserHandle user, IntentFilter filter, String broadcastPermission,
                Handler scheduler) {
            return Insider.callMethod(context, "registerReceiverAsUser",
                    receiver, user, filter, broadcastPermission, scheduler);
        }
    }
}
