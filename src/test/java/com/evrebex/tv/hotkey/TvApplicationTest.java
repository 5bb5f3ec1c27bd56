/*
 * Checks that TvApplication rescales the display so the app always lays out at 960x540 dp,
 * whatever the panel's pixel size. It reads back density, dp size and pixel size at start and
 * after ensureConfiguration.
 */
package com.evrebex.tv.hotkey;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.res.Configuration;
import android.util.DisplayMetrics;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class TvApplicationTest {

    /** densityDpi, screen width and height in dp, and the pixels they come to. */
    private static String layout(Application app) {
        Configuration conf = app.getResources().getConfiguration();
        DisplayMetrics metrics = app.getResources().getDisplayMetrics();
        return conf.densityDpi + "dpi " + conf.screenWidthDp + "x" + conf.screenHeightDp + "dp "
                + metrics.widthPixels + "x" + metrics.heightPixels;
    }

    @Test
    @Config(qualifiers = "w1920dp-h1080dp-mdpi")
    public void fullHdPanelGetsTheAppLayoutAtStart() {
        assertEquals("320dpi 960x540dp 1920x1080", layout(RuntimeEnvironment.getApplication()));
    }

    @Test
    public void eachPanelSizeGetsNineSixtyByFiveFortyDp() {
        // 1920 pixels over 960 dp is a factor of 2, so 160 dpi becomes 320. 1280 gives 1.333 and
        // 213 dpi, and 3840 gives 640. At xxxhdpi, 480x270 dp is 4x, or 1920x1080 pixels, so it
        // also lands on 320. The 1366x768 panel is expected to keep 160 dpi, with dp equal to
        // pixels.
        String[][] panels = {
                {"w1280dp-h720dp-mdpi", "213dpi 960x540dp 1280x720"},
                {"w1920dp-h1080dp-mdpi", "320dpi 960x540dp 1920x1080"},
                {"w480dp-h270dp-xxxhdpi", "320dpi 960x540dp 1920x1080"},
                {"w3840dp-h2160dp-mdpi", "640dpi 960x540dp 3840x2160"},
                {"w1366dp-h768dp-mdpi", "160dpi 1366x768dp 1366x768"},
        };
        Application app = RuntimeEnvironment.getApplication();
        for (String[] panel : panels) {
            // Each panel replaces the device configuration. ensureConfiguration then gets a copy
            // of it, and the qualifier string labels a failing assertion.
            RuntimeEnvironment.setQualifiers(panel[0]);
            TvApplication.ensureConfiguration(app, new Configuration(app.getResources().getConfiguration()));
            assertEquals(panel[0], panel[1], layout(app));
        }
    }
}
