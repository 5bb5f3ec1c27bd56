/*
 * Tests LocalPlayerManager and the controls each player hands out over the fake HiDtvMediaPlayer.
 * Audio description, teletext and time-shift state are kept per player, so changing one player
 * leaves the other unchanged. The manager starts with player 0, allows two players at most and
 * gives a new player the lowest free ID.
 */
package com.mimeren.dtv.play;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.mimeren.dtv.HiDtvMediaPlayer;
import com.mimeren.dtv.LocalDTV;
import com.mimeren.dtv.channel.ChannelNode;
import com.mimeren.dtv.channel.LocalChannel;
import com.selnelor.dtv.network.service.TeletextComponent;
import com.selnelor.dtv.play.AdControl;
import com.selnelor.dtv.play.EnCMDCode;
import com.selnelor.dtv.play.Player;
import com.selnelor.dtv.play.TeletextControl;
import com.selnelor.dtv.play.TimeShiftInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LocalPlayerManagerTest {
    private final HiDtvMediaPlayer player = new HiDtvMediaPlayer();
    private final LocalDTV dtv = new LocalDTV(player);
    private final LocalPlayerManager manager = new LocalPlayerManager(dtv);

    /**
     * Player IDs exist only on LocalPlayer, so this relies on the manager handing out LocalPlayer
     * objects.
     */
    private static int id(Player player) {
        return ((LocalPlayer) player).getPlayerID();
    }

    @Test
    public void playersDriveTheirOwnRoute() {
        List<Player> players = manager.getPlayers();
        Player first = players.get(0);
        Player second = manager.createPlayer();
        AdControl ad = first.getAdControl();
        assertEquals(0, ad.setAdEnable(true));
        assertEquals(0, ad.setAdBalance(70));
        // A balance of 101 is refused and the stored 70 stays.
        assertEquals(-1, ad.setAdBalance(101));
        assertEquals(0, ad.setAdToSomePort(true));
        assertTrue(ad.isAdEnable() && ad.isAdToSomePort());
        assertEquals(70, ad.getAdBalance());
        // The second player keeps its own defaults: AD off and balance 50.
        assertFalse(second.getAdControl().isAdEnable());
        assertEquals(50, second.getAdControl().getAdBalance());

        ChannelNode live = new ChannelNode(1, "C1", 1);
        TeletextComponent german = new TeletextComponent("ger");
        live.teletextList.add(new TeletextComponent("eng"));
        live.teletextList.add(german);
        player.addChannel(live);
        TeletextControl ttx = first.getTeletextControl();
        // No channel is open yet, so teletext is unavailable and showing it fails.
        assertFalse(ttx.isTTXAvailable());
        assertEquals(-1, ttx.showTTX(true));
        player.setDefaultOpenChannel(new LocalChannel(dtv, live), 0);
        // Opening the channel makes its first teletext component current.
        assertEquals("eng", ttx.getCurrentTTX().getLanguage());
        assertEquals(0, ttx.setTTXLanguage("ger"));
        assertEquals(german, ttx.getCurrentTTX());
        // Commands fail until teletext is shown; EXIT then hides it again.
        assertEquals(-1, ttx.setCommand(EnCMDCode.NEXT_PAGE));
        assertEquals(0, ttx.showTTX(true));
        assertEquals(0, ttx.setCommand(EnCMDCode.NEXT_PAGE));
        assertEquals(-1, ttx.setCommand(null));
        assertEquals(0, ttx.setCommand(EnCMDCode.EXIT));
        assertFalse(ttx.isTTXVisible());
        // The analog control has no current component but shows on its own, leaving the digital
        // control hidden.
        TeletextControl analog = new LocalTeletextControl(player, LocalTeletextControl.ttxCtrlTypeAnalog);
        assertNull(analog.getCurrentTTX());
        assertEquals(0, analog.showTTX(true));
        assertTrue(analog.isTTXVisible() && !ttx.isTTXVisible());

        TimeShiftInfo timeShift = second.getTimeShiftInfo();
        assertNull(timeShift.getBeginTime());
        // Before time shift starts there is no begin time and the record time is -1.
        assertEquals(-1, timeShift.getRecordTime());
        assertEquals(0, player.timeShiftStart(id(second)));
        player.passTime(90_000);
        // 90,000 ms of fake time give 90 seconds recorded.
        assertEquals(90, timeShift.getRecordTime());
        // Nothing has moved playback, so the play position equals the begin time.
        assertEquals(timeShift.getBeginTimeSecond(), timeShift.getPlayTime().getTime() / 1000);
        assertEquals(timeShift.getBeginTimeSecond(), timeShift.getBeginTime().getTime() / 1000);
        // The first player never started time shift, so it has no play time.
        assertNull(first.getTimeShiftInfo().getPlayTime());
    }

    @Test
    public void keepsTwoPlayersAndReusesFreedIds() {
        List<Player> players = manager.getPlayers();
        assertEquals(1, players.size());
        Player zero = players.get(0);
        Player one = manager.createPlayer();
        assertEquals(0, id(zero));
        assertEquals(1, id(one));
        // With players 0 and 1 alive a third is refused.
        assertNull(manager.createPlayer());
        assertEquals(0, manager.destroyPlayer(zero));
        // Freed ID 0 is the lowest free one, so it is given out again.
        assertEquals(0, id(manager.createPlayer()));
        assertEquals(0, manager.destroyPlayer(one));
        assertEquals(1, id(manager.createPlayer()));
        // Destroying an already destroyed player gives -1, and null gives -2.
        assertEquals(-1, manager.destroyPlayer(one));
        assertEquals(-2, manager.destroyPlayer(null));
        assertEquals(2, manager.getPlayers().size());
    }
}
