package com.renvivex.hiddenapi;

import android.content.ComponentName;
import android.content.pm.IPackageDataObserver;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import com.renvivex.hiddenapi.utils.Insider;

import java.util.List;

public class PackageManagerInsider {

    private static final BaseInsider INSIDER = new BaseInsider();

    public static ComponentName getHomeActivities(PackageManager pm, List<ResolveInfo> allHomeCandidates) {
        return INSIDER.getHomeActivities(pm, allHomeCandidates);
    }

    /**
     * This wrapper returns nothing, and observer is passed through unchanged.
     */
    public static void deleteApplicationCacheFiles(PackageManager pm, String packageName,
                                                   IPackageDataObserver observer) {
        INSIDER.deleteApplicationCacheFiles(pm, packageName, observer);
    }

    private static class BaseInsider {
        ComponentName getHomeActivities(PackageManager pm, List<ResolveInfo> allHomeCandidates) {
            // The list is handed to the call as is, so anything the call does to it is visible to
            // the caller.
            return Insider.callMethod(pm, "getHomeActivities", allHomeCandidates);
        }

        void deleteApplicationCacheFiles(PackageManager pm, String packageName,
                                         IPackageDataObserver observer) {
            Insider.callMethod(pm, "deleteApplicationCacheFiles", packageName, observer);
        }
    }
}
