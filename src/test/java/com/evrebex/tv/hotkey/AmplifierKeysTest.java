package com.evrebex.tv.hotkey;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.os.SystemProperties;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/**
 * HotkeyService reads ro.CVT_DEF_EXT_AMP once, when its class loads. Robolectric keeps one sandbox
 * (and its loaded classes) per configuration, so a configuration of its own (an instrumented
 * package that holds no class) gives this test a sandbox where HotkeyService loads after the
 * property is set.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.evrebex.tv.hotkey.amplifier")
public class AmplifierKeysTest {
    @Test
    public void a7AmplifierKeysToastTheirModesAndPass() {
        SystemProperties.set("ro.CVT_DEF_EXT_AMP", "2");
        TvHost host = new TvHost();
        String[][] steps = {{"1060", "EQ MODE 1"}, {"1060", "EQ MODE 2"}, {"1060", "EQ MODE 1"},
                {"1061", "混响-强"}, {"1061", "混响-中"}, {"1061", "混响-弱"}, {"1061", "混响-强"},
                {"1064", "音乐模式"}, {"1064", "新闻模式"}, {"1064", "电影模式"}, {"1064", "K歌模式"},
                {"1064", "音乐模式"}, {"1062", "麦克音量 + "}, {"1063", "麦克音量 - "}};
        for (String[] step : steps) {
            // The i2c_write command cannot run here: the app only logs that.
            assertArrayEquals(new boolean[] {false, false}, host.press(Integer.parseInt(step[0])));
            assertEquals(step[1], ShadowToast.getTextOfLatestToast());
        }
        host.stop();
    }
}
