/*
 * Tests MenuConfigManager, which reads option lists from setting_options_config.xml and properties
 * from the config directory given to TvHost, and reads the bundled assets when no directory is
 * given or a file is absent from it. Each test resets the cached singleton, starts a TvHost so the
 * manager gets initialised, and stops that host afterwards.
 */
package com.evrebex.tv.hotkey.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.evrebex.tv.hotkey.TvHost;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class MenuConfigManagerTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private TvHost host;

    @Before
    public void setUp() {
        // getInstance returns this cached object, so clearing it lets each test load from its own
        // directory.
        ReflectionHelpers.setStaticField(MenuConfigManager.class, "instance", null);
    }

    @After
    public void tearDown() {
        host.stop();
    }

    @Test
    public void optionMapTakesTheFirstOptionWhoseIdEndsWithTheAskedOne() throws Exception {
        Files.write(new File(folder.getRoot(), "setting_options_config.xml").toPath(), ("<options>"
                + "<option id=\"SpinnerPictureMode\"><item id=\"a\">1</item><item id=\"b\">2</item>"
                + "<item id=\"a\">3</item></option>"
                + "<option id=\"Mode\"><item id=\"x\">9</item></option></options>").getBytes("UTF-8"));
        // HotkeyService initialises MenuConfigManager once the TV API connects.
        host = new TvHost("config.dir=" + folder.getRoot());
        MenuConfigManager config = MenuConfigManager.getInstance();
        Map<String, String> options = config.getOptionMap("Mode");
        // "SpinnerPictureMode" is the first option whose id ends with "Mode", so the exact "Mode"
        // option is never reached; the repeated item "a" keeps its first position but takes the
        // later value 3.
        assertEquals(List.of("a", "b"), new ArrayList<>(options.keySet()));
        assertEquals(List.of("3", "2"), new ArrayList<>(options.values()));
        // With the directory's XML in use, an option found only in the assets is not found, and
        // the result is an empty map rather than null.
        assertTrue(config.getOptionMap("SpinnerSystemSleepTimer").isEmpty());
        assertEquals("without hotkey.properties in the directory the asset's is read",
                "15", config.getProperty("auto_switch_source_time", "x"));
        assertEquals("dflt", config.getProperty("no_such_key", "dflt"));
    }

    @Test
    public void withoutAConfigDirectoryTheAssetsAreRead() {
        host = new TvHost();
        Map<String, String> sleep = MenuConfigManager.getInstance().getOptionMap("SpinnerSystemSleepTimer");
        assertEquals("0", sleep.values().iterator().next());
        // The asset's sleep-timer option has seven items, the first with value "0".
        assertEquals(7, sleep.size());
        assertEquals("center", MenuConfigManager.getInstance().getProperty("volume_gravity", "x"));
    }
}
