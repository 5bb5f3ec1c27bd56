/*
 * Builds an in-memory terrestrial setup on HiDtvMediaPlayer (one transponder, four channels and
 * two guide events on channel 3) and runs the library's channel manager, EPG and recorder over it
 * through LocalDTV. It lists the TV channels sorted by LCN, reads channel 3's present and upcoming
 * events, then starts a 30-unit recording and prints its status twice as player time is moved on.
 */
package com.mimeren.dtv;

import com.mimeren.dtv.channel.ChannelNode;
import com.mimeren.dtv.channel.LocalChannelManager;
import com.mimeren.dtv.epg.LocalEPG;
import com.mimeren.dtv.record.LocalRecorderManager;
import com.selnelor.dtv.channel.Channel;
import com.selnelor.dtv.channel.ChannelFilter;
import com.selnelor.dtv.channel.ChannelList;
import com.selnelor.dtv.channel.EnSortType;
import com.selnelor.dtv.channel.EnTVRadioFilter;
import com.selnelor.dtv.epg.EPGEvent;
import com.selnelor.dtv.network.DVBTChannelDot;
import com.selnelor.dtv.network.EnNetworkType;
import com.selnelor.dtv.record.Recorder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

/**
 * The DTV library over the player stand-in, with Robolectric as the host:
 * {@code mvn test -Dtest=DtvExample -Dsurefire.failIfNoSpecifiedTests=false}.
 */
@RunWith(RobolectricTestRunner.class)
public class DtvExample {

    @Test
    public void run() {
        HiDtvMediaPlayer player = new HiDtvMediaPlayer();
        LocalDTV dtv = new LocalDTV(player);
        player.addTP(new DVBTChannelDot(16, EnNetworkType.TERRESTRIAL));
        String[] names = {"Das Erste", "Radio Eins", "ZDF", "Arte"};
        for (int i = 0; i < names.length; i++) {
            // Ids run 1 to 4; every node is put on transponder 16, the one added above.
            ChannelNode node = new ChannelNode(i + 1, names[i], 4 - i);
            node.enNetworkType = EnNetworkType.TERRESTRIAL;
            node.iTpId = 16;
            // Only the second name starts with "Radio", so only that node is marked as radio.
            node.bRadio = names[i].startsWith("Radio");
            player.addChannel(node);
        }
        // Event times are epoch seconds: the first event starts 300 s ago and lasts 1800 s, so it
        // is running now, and the second starts 1500 s from now, inside the 7200-s window asked
        // for below.
        int now = (int) (System.currentTimeMillis() / 1000);
        player.addEvent(3, 100, "heute", now - 300, 1800, "News", null);
        player.addEvent(3, 101, "Film", now + 1500, 5400, "A film", null);

        LocalChannelManager channels = new LocalChannelManager(dtv);
        ChannelFilter tv = new ChannelFilter();
        tv.setGroupType(EnTVRadioFilter.TV);
        ChannelList list = channels.getChannelList(tv);
        channels.sortProgramView(list.getGroupType(), EnSortType.LCN, true);
        System.out.println("TV channels by LCN (group " + list.getGroupType() + "):");
        for (Channel channel : list.getChannels(0, list.getChannelCount())) {
            System.out.println("  " + channel.getChannelID() + " " + channel.getChannelName());
        }

        // Channel 3 is the one that carries both events.
        Channel zdf = channels.getChannelByID(3);
        LocalEPG epg = new LocalEPG(dtv);
        System.out.println("Now on " + zdf.getChannelName() + ": " + epg.getPresentEvent(zdf).getEventName());
        System.out.println("Next two hours on " + zdf.getChannelName() + ":");
        for (EPGEvent event : epg.getEvents(zdf, now, 7200)) {
            System.out.println("  " + event.getStartTime() + " " + event.getEventName() + " ("
                    + event.getDuration() / 60 + " min) " + event.getShortDescription());
        }

        Recorder recorder = new LocalRecorderManager(dtv).createRecorder();
        recorder.start(zdf, new File("zdf.ts"), 30);
        // Player time is moved on in two steps, so the status and the recorded time are read once
        // partway and once after the second step.
        player.passTime(45_000);
        System.out.println("Recording " + recorder.getChannel().getChannelName() + ": "
                + recorder.getRecordStatus() + ", " + recorder.getAlreadyRecordTime() + " of "
                + recorder.getDuration() + " s, tuner " + recorder.getTuner().getID());
        player.passTime(30_000);
        System.out.println("Later: " + recorder.getRecordStatus() + ", recorded "
                + recorder.getAlreadyRecordTime() + " s");
    }
}
