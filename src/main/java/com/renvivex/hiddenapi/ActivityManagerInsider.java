package com.renvivex.hiddenapi;

import android.app.ActivityManager;
import android.content.pm.IPackageDataObserver;

import com.renvivex.hiddenapi.utils.Insider;

/**
 * Static entry points forward to one BaseInsider instance. Each platform method is named as a
 * string, so a renamed or changed ActivityManager method shows up only at run time, not at compile
 * time.
 */
public class ActivityManagerInsider {

    private static final BaseInsider INSIDER = new BaseInsider();

    public static int getCurrentUser() {
        // This is a static call on the class, so no ActivityManager instance is needed. The result
        // is unboxed to int.
        return Insider.callStaticMethod(ActivityManager.class, "getCurrentUser");
    }

    public static boolean switchUser(ActivityManager manager, int userid) {
        return INSIDER.switchUser(manager, userid);
    }

    public static void forceStopPackage(ActivityManager manager, String packageName) {
        INSIDER.forceStopPackage(manager, packageName);
    }

    public static boolean removeTask(ActivityManager manager, int taskId)
            throws SecurityException {
        return INSIDER.removeTask(manager, taskId);
    }

    public static Object getTaskThumbnail(ActivityManager manager, int id)
            throws SecurityException {
        return INSIDER.getTaskThumbnail(manager, id);
    }

    public static boolean clearApplicationUserData(ActivityManager manager, String packageName,
            IPackageDataObserver observer) {
        return INSIDER.clearApplicationUserData(manager, packageName, observer);
    }

    private static class BaseInsider {
        boolean switchUser(ActivityManager manager, int userid) {
            // The result is unboxed to boolean, so a null return would throw NullPointerException.
            return Insider.callMethod(manager, "switchUser", userid);
        }

        void forceStopPackage(ActivityManager manager, String packageName) {
            Insider.callMethod(manager, "forceStopPackage", packageName);
        }

        boolean removeTask(ActivityManager manager, int taskId) throws SecurityException{
            return Insider.callMethod(manager, "removeTask", taskId);
        }

        Object getTaskThumbnail(ActivityManager manager, int id) throws SecurityException {
            return Insider.callMethod(manager, "getTaskThumbnail", id);
        }

        boolean clearApplicationUserData(ActivityManager manager, String packageName, IPackageDataObserver observer) {
            return Insider.callMethod(manager, "clearApplicationUserData", packageName, observer);
        }
    }
}
