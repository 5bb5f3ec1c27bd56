/*
 * Tests LocalParentalControlManager: rating locks are kept separately per rating scheme, cleared
 * one by one or all at once by resetRRT, and a channel's rating is the ChannelRate the player
 * holds for its ID, returned as the same object.
 */
package com.mimeren.dtv.pc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.mimeren.dtv.HiDtvMediaPlayer;
import com.mimeren.dtv.LocalDTV;
import com.mimeren.dtv.channel.ChannelNode;
import com.mimeren.dtv.channel.LocalChannel;
import com.selnelor.dtv.channel.Channel;
import com.selnelor.dtv.pc.ChannelRate;
import com.selnelor.dtv.pc.ParentalControlManager.EnCaenType;
import com.selnelor.dtv.pc.ParentalControlManager.EnMpaaType;
import com.selnelor.dtv.pc.ParentalControlManager.EnRrtRegion;
import com.selnelor.dtv.pc.ParentalControlManager.EnUstvAllType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LocalParentalControlManagerTest {

    @Test
    public void locksRatesPerSchemeAndGivesChannelRates() {
        HiDtvMediaPlayer player = new HiDtvMediaPlayer();
        LocalDTV dtv = new LocalDTV(player);
        LocalParentalControlManager pc = new LocalParentalControlManager(dtv);
        assertEquals(0, pc.setParentalRate(EnMpaaType.MPAA_PG13, true));
        assertEquals(0, pc.setParentalRate(EnUstvAllType.USTV_MA, true));
        assertTrue(pc.getParentalRate(EnMpaaType.MPAA_PG13));
        assertFalse(pc.getParentalRate(EnMpaaType.MPAA_R));
        // same ordinal in another scheme stays open
        assertFalse(pc.getParentalRate(EnCaenType.CAEN_C8_PLUS));
        assertEquals(0, pc.setParentalRate(EnMpaaType.MPAA_PG13, false));
        assertFalse(pc.getParentalRate(EnMpaaType.MPAA_PG13));
        assertEquals(0, pc.resetRRT());
        // resetRRT clears the USTV lock too, not only MPAA ones.
        assertFalse(pc.getParentalRate(EnUstvAllType.USTV_MA));

        Channel channel = new LocalChannel(dtv, new ChannelNode(1, "C1", 1));
        // Until the player has a rate for ID 1 the lookup gives null.
        assertNull(pc.getChannelParental(channel));
        ChannelRate rate = new LocalChannelRate(EnUstvAllType.USTV_PG, null, null, null, null, null,
                EnMpaaType.MPAA_PG, null, null);
        player.setChannelRate(1, rate);
        assertSame(rate, pc.getChannelParental(channel));
        // No RRT table is loaded for the US region, and a new localRRTInfo has no dimensions.
        assertNull(pc.getRRT(EnRrtRegion.RRT_REGION_US));
        assertEquals(0, new localRRTInfo().GetRRTDimensionsNum());
    }
}
