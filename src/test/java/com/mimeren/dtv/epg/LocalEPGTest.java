/*
 * Tests LocalEPG over events stored in the fake player, with times in seconds counted from a clock
 * captured when the test object is built. Channel 1 gets three back-to-back events added out of
 * start order and channel 2 one event, so present, follow and range queries show that lookups go
 * by start time. Advancing the player's clock changes which event is present.
 */
package com.mimeren.dtv.epg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.mimeren.dtv.HiDtvMediaPlayer;
import com.mimeren.dtv.LocalDTV;
import com.mimeren.dtv.channel.ChannelNode;
import com.mimeren.dtv.channel.LocalChannel;
import com.selnelor.dtv.channel.Channel;
import com.selnelor.dtv.epg.EPGEvent;
import com.selnelor.dtv.epg.EPGEventFilter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LocalEPGTest {
    private final HiDtvMediaPlayer player = new HiDtvMediaPlayer();
    private final LocalDTV dtv = new LocalDTV(player);
    private final LocalEPG epg = new LocalEPG(dtv);
    /**
     * Seconds since the epoch, the unit addEvent and getEvents take.
     */
    private final int now = (int) (System.currentTimeMillis() / 1000);

    private Channel channel(int id) {
        ChannelNode node = new ChannelNode(id, "C" + id, id);
        player.addChannel(node);
        return new LocalChannel(dtv, node);
    }

    @Test
    public void presentFollowAndRangeQueries() {
        Channel one = channel(1);
        Channel two = channel(2);
        // Channel 1 runs News from now-600 to now+600, Sport from now+600 to now+1200 and Film
        // from now+1200 to now+1800.
        player.addEvent(1, 10, "News", now - 600, 1200, "Today", "All of today");
        player.addEvent(1, 12, "Film", now + 1200, 600, null, null);
        player.addEvent(1, 11, "Sport", now + 600, 600, null, null);
        player.addEvent(2, 20, "Other", now, 600, null, null);
        assertEquals(0, epg.startEpg(one));

        EPGEvent present = epg.getPresentEvent(one);
        assertEquals("News", present.getEventName());
        assertEquals(1200, present.getDuration());
        // The end time is start plus duration, in milliseconds: (now - 600 + 1200) * 1000.
        assertEquals((now + 600) * 1000L, present.getEndTime().getTime());
        assertEquals("Today", present.getShortDescription());
        assertEquals("All of today", present.getExtendedDescription().getDetailDescription());
        // Sport was added after Film but follows News because it starts earlier.
        assertEquals("Sport", epg.getFollowEvent(one).getEventName());
        assertEquals("Film", epg.getEventById(one, 12).getEventName());

        List<EPGEvent> range = epg.getEvents(one, now + 300, 1200);
        // The window now+300 to now+1500 overlaps all three events; they come back by start time,
        // so event 11 is second.
        assertEquals(3, range.size());
        assertEquals(11, range.get(1).getEventId());
        // now+1500 to now+1560 falls only inside Film.
        assertEquals(1, epg.getEvents(one, now + 1500, 60).size());
        assertTrue(epg.getEvents(one, now + 3600, 60).isEmpty());

        EPGEventFilter all = new EPGEventFilter();
        assertEquals(4, epg.getEvents(all, 0, 10).size());
        // The second argument skips events across all four, so starting at 2 leaves two.
        assertEquals(2, epg.getEvents(all, 2, 10).size());
        Channel many = channel(3);
        for (int i = 0; i < 1500; i++) {
            player.addEvent(3, i, "E" + i, now + i * 60, 60, null, null);
        }
        // All 1500 one-minute events inside a 25-hour window come back.
        assertEquals(1500, epg.getEvents(many, now, 90000).size());
        // passTime counts milliseconds, so 600 seconds pass and Sport becomes present.
        player.passTime(600_000);
        assertEquals("Sport", epg.getPresentEvent(one).getEventName());
        assertEquals("Film", epg.getFollowEvent(one).getEventName());
        assertNull(epg.getPresentEvent(two));
        assertEquals(0, epg.setEventLang("eng", "fre"));
    }

    @Test
    public void invalidArgumentsGiveNullOrMinusOne() {
        // A node with ID -1 gives a channel the EPG refuses.
        Channel noId = channel(-1);
        assertEquals(-1, epg.startEpg(null));
        assertEquals(-1, epg.startEpg(noId));
        assertEquals(-1, epg.setEventLang("eng", null));
        assertNull(epg.getPresentEvent(noId));
        assertNull(epg.getFollowEvent(null));
        assertNull(epg.getEventById(channel(1), -1));
        assertNull(epg.getEventById(channel(2), 5));
        assertNull(epg.getEvents((EPGEventFilter) null, 0, 10));
        // A zero count, a zero duration and a negative start each give null rather than an empty
        // list.
        assertNull(epg.getEvents(new EPGEventFilter(), 0, 0));
        assertNull(epg.getEvents(channel(3), now, 0));
        assertNull(epg.getEvents(channel(4), -1, 10));
    }
}
