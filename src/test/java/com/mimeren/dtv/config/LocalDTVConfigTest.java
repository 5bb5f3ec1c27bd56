/*
 * Tests LocalDTVConfig as a key/value store over the fake player: stored values read back until
 * restoreDefaultConfig, after which the caller's default returns, null or empty keys and null
 * strings are refused, and config-file integers come from the player's own table.
 */
package com.mimeren.dtv.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.mimeren.dtv.HiDtvMediaPlayer;
import com.mimeren.dtv.LocalDTV;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LocalDTVConfigTest {

    @Test
    public void keepsSettingsUntilDefaultsAreRestored() {
        HiDtvMediaPlayer player = new HiDtvMediaPlayer();
        LocalDTVConfig config = new LocalDTVConfig(new LocalDTV(player));
        assertEquals(0, config.setInt("volume", 30));
        assertEquals(0, config.setString("country", "DE"));
        assertEquals(30, config.getInt("volume", 5));
        assertEquals("DE", config.getString("country", "FR"));
        // "country" holds a string, so reading it as an int gives the default 7.
        assertEquals(7, config.getInt("country", 7));
        assertEquals(0, config.restoreDefaultConfig());
        assertEquals(5, config.getInt("volume", 5));

        assertEquals(-1, config.setInt(null, 1));
        assertEquals(-1, config.setInt("", 1));
        assertEquals(-1, config.setString("country", null));
        assertEquals(3, config.getInt("", 3));
        // After the restore "country" has no value, and the refused null didn't set one, so the
        // null default comes back.
        assertNull(config.getString("country", null));

        player.setConfigFileInt("tuner", "count", 2);
        assertEquals(2, config.getConfigFileInt("tuner", "count", 1));
        // A null or empty section gives the default instead of the stored 2.
        assertEquals(1, config.getConfigFileInt(null, "count", 1));
        assertEquals(1, config.getConfigFileInt("", "count", 1));
    }
}
