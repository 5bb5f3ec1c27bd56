/*
 * Starts the TV API manager, holds static references to two activities, and forces a fixed display
 * density on three panel resolutions. ensureConfiguration runs at creation and again on every
 * configuration change, so the density override is reapplied whenever the system reports a new
 * configuration. The activity fields are volatile statics written by the activities themselves;
 * RemainTimeActivity sets its own in onResume and clears it in onStop.
 */
package com.evrebex.tv.hotkey;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.util.Log;

import com.evrebex.tv.api.TvApiSDKManager;

public class TvApplication extends Application {
    private static final String TAG = "TvApplication";
    /**
     * Volatile, so a read on any thread sees the latest write; only a caller passing null clears
     * them.
     */
    private static volatile InputSourceActivity sourceActivity = null;
    private static volatile RemainTimeActivity remainTimeActivity = null;

    public static void setInputSourceActivity(InputSourceActivity activity) {
        sourceActivity = activity;
    }

    public static InputSourceActivity getInputSourceActivity() {
        return sourceActivity;
    }

    public static void setRemainTimeActivity(RemainTimeActivity activity) {
        remainTimeActivity = activity;
    }

    public static RemainTimeActivity getRemainTimeActivity() {
        return remainTimeActivity;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        TvApiSDKManager.init(this);
        // Passes a copy of the current configuration, so updateFrom below edits the copy and not
        // the object returned by getResources.
        ensureConfiguration(this, new Configuration(getResources().getConfiguration()));
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        ensureConfiguration(this, newConfig);
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        TvApiSDKManager.destroy();
    }

    /**
     * Each known resolution gets a density that maps it to the same 960 x 540 dp screen: 1920 x
     * 1080 at 320 dpi gives 1920 * 160 / 320 = 960 dp, 3840 x 2160 at 640 dpi also gives 960, and
     * 1280 x 720 at 213 dpi gives about 961 x 541. Any other size leaves conf null and changes
     * nothing.
     */
    public static void ensureConfiguration(Context ctx, Configuration newConfig) {
        Resources resources = ctx.getResources();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        int width = metrics.widthPixels;
        int height = metrics.heightPixels;
        Configuration conf = null;

        if (width == 1280 && height == 720) {
            conf = new Configuration();
            conf.densityDpi = 213;
            conf.screenWidthDp = 960;
            conf.screenHeightDp = 540;
            conf.smallestScreenWidthDp = 540;

            // The metrics object is edited directly as well as being passed to updateConfiguration
            // below.
            metrics.densityDpi = 213;
            metrics.xdpi = 213.0f;
            metrics.ydpi = 213.0f;

            Log.d(TAG, "720P ");
        } else if (width == 1920 && height == 1080) {
            conf = new Configuration();
            conf.densityDpi = 320;
            conf.screenWidthDp = 960;
            conf.screenHeightDp = 540;
            conf.smallestScreenWidthDp = 540;

            metrics.densityDpi = 320;
            metrics.xdpi = 320.0f;
            metrics.ydpi = 320.0f;

            Log.d(TAG, "1080P ");
        } else if (width == 3840 && height == 2160) {

            conf = new Configuration();
            conf.densityDpi = 640;
            conf.screenWidthDp = 960;
            conf.screenHeightDp = 540;
            conf.smallestScreenWidthDp = 540;

            metrics.densityDpi = 640;
            metrics.xdpi = 640.0f;
            metrics.ydpi = 640.0f;

        }

        if (conf != null) {
            // updateFrom copies only the fields set in conf into newConfig and returns a bit mask
            // of what differed. Zero means the values already match, so resources are not updated
            // again.
            int change = newConfig.updateFrom(conf);
            if (change != 0) {
                resources.updateConfiguration(newConfig, metrics);
                // Re-read after the update so the log shows what resources now hold.
                conf = resources.getConfiguration();
                metrics = resources.getDisplayMetrics();
                Log.d(TAG, "Configuration updated: conf = " + conf.toString()
                        + ", metrics = " + metrics.toString());
            }
        }
    }
}
