/*
 * Tests LocalOTA's session rules: a download needs a started session and runs once per session,
 * startOta fails while a session is open, stopOta fails without one, and a LocalDTV without a
 * player can't start.
 */
package com.mimeren.dtv.ota;

import static org.junit.Assert.assertEquals;

import com.mimeren.dtv.HiDtvMediaPlayer;
import com.mimeren.dtv.LocalDTV;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LocalOTATest {

    @Test
    public void downloadsOnlyInAStartedSession() {
        LocalOTA ota = new LocalOTA(new LocalDTV(new HiDtvMediaPlayer()));
        assertEquals(-1, ota.startDownloadFile());
        assertEquals(0, ota.startOta(0x0015C0, "usb"));
        assertEquals(-1, ota.startOta(0x0015C0, "usb"));
        assertEquals(0, ota.startDownloadFile());
        assertEquals(-1, ota.startDownloadFile());
        assertEquals(0, ota.stopOta());
        assertEquals(-1, ota.stopOta());
        assertEquals(-1, new LocalOTA(new LocalDTV(null)).startOta(0, "usb"));
    }
}
