/*
 * Tests LocalChannelManager and the channel lists it returns, over a fake HiDtvMediaPlayer holding
 * three cable channels on multiplex 20. A list obtained once keeps reflecting later sorts, swaps,
 * deletes, imports and recovers done through the manager. The tests also convert between
 * ChannelFilter and LocalFilter in both directions and check that bad arguments give null or
 * negative codes.
 */
package com.mimeren.dtv.channel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.mimeren.dtv.HiDtvMediaPlayer;
import com.mimeren.dtv.LocalDTV;
import com.selnelor.dtv.channel.Channel;
import com.selnelor.dtv.channel.ChannelFilter;
import com.selnelor.dtv.channel.ChannelList;
import com.selnelor.dtv.channel.EnFavTag;
import com.selnelor.dtv.channel.EnScrambleFilter;
import com.selnelor.dtv.channel.EnSortType;
import com.selnelor.dtv.channel.EnTVRadioFilter;
import com.selnelor.dtv.channel.EnTagType;
import com.selnelor.dtv.network.DVBCChannelDot;
import com.selnelor.dtv.network.DVBSNetwork;
import com.selnelor.dtv.network.EnNetworkType;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LocalChannelManagerTest {
    private final HiDtvMediaPlayer player = new HiDtvMediaPlayer();
    private final LocalChannelManager manager = new LocalChannelManager(new LocalDTV(player));
    /**
     * Multiplex with row ID 20; every channel made by the helper points to it through iTpId, so
     * filtering or deleting by this element reaches all three.
     */
    private final DVBCChannelDot tp = new DVBCChannelDot(20);

    /**
     * Registers a cable channel on multiplex 20 with the fake player and returns the node so the
     * caller can set flags on it.
     */
    private ChannelNode channel(int id, String name, int lcn) {
        ChannelNode node = new ChannelNode(id, name, lcn);
        node.enNetworkType = EnNetworkType.CABLE;
        node.iTpId = 20;
        player.addChannel(node);
        return node;
    }

    /**
     * Joins the names of up to the first 100 channels with single spaces; an empty list gives "".
     */
    private static String names(ChannelList list) {
        StringBuilder names = new StringBuilder();
        for (Channel channel : list.getChannels(0, 100)) {
            names.append(channel.getChannelName()).append(' ');
        }
        return names.toString().trim();
    }

    @Before
    public void fill() {
        player.addTP(tp);
        // Alpha (LCN 3) is in favourite group 1, Beta (LCN 1) is radio, and Gamma (LCN 2) is
        // tagged hidden and scrambled.
        channel(1, "Alpha", 3).iFavMask = 1;
        channel(2, "Beta", 1).bRadio = true;
        ChannelNode gamma = channel(3, "Gamma", 2);
        gamma.iTagMask = 1 << EnTagType.HIDE.ordinal();
        gamma.bScramble = true;
    }

    @Test
    public void listsSortsDeletesAndKeepsDefaults() throws Exception {
        ChannelList all = manager.getChannelList(new ChannelFilter());
        // Before any sort the list follows channel ID order.
        assertEquals("Alpha Beta Gamma", names(all));
        ChannelFilter tvShown = new ChannelFilter();
        tvShown.setGroupType(EnTVRadioFilter.TV);
        tvShown.setTagType(Arrays.asList(EnTagType.HIDE));
        // The TV group drops radio Beta and the HIDE tag drops hidden Gamma, leaving Alpha.
        assertEquals("Alpha", names(manager.getChannelList(tvShown)));

        assertEquals(0, manager.sort(EnSortType.LCN, true));
        // Ascending LCN 1, 2, 3 gives Beta Gamma Alpha, and the list fetched earlier shows it
        // without being fetched again.
        assertEquals("Beta Gamma Alpha", names(all));
        assertEquals(2, all.getPosByChannelLcn(3));
        assertEquals(0, all.swap(0, 2));
        assertEquals(0, all.move(0, 1));
        // swap(0, 2) gives Alpha Gamma Beta, then move(0, 1) takes Alpha from index 0 to index 1.
        assertEquals("Gamma Alpha Beta", names(all));

        assertEquals("Gamma", manager.getChannelByID(3).getChannelName());
        assertEquals(0, manager.setDefaultOpenChannel(manager.getChannelByID(2), all.getGroupType()));
        assertEquals(2, manager.getDefaultOpenChannel().getChannelID());

        ChannelFilter fav = new ChannelFilter();
        fav.setFavType(Arrays.asList(EnFavTag.FAV_1));
        manager.getChannelList(fav);
        assertEquals("Alpha", names(manager.getUseFavGroups().get(0)));
        // Three groups are reported as used at this point.
        assertEquals(3, manager.getUseGroups().size());

        File db = File.createTempFile("dtv", ".db");
        assertEquals(0, manager.exportDBToFile(db.getPath()));
        assertEquals(0, manager.delChannelByTag(EnTagType.HIDE));
        assertEquals(0, manager.deleteChannelByID(1));
        // The second delete of ID 1 gives -1 since that channel is already gone.
        assertEquals(-1, manager.deleteChannelByID(1));
        assertEquals("Beta", names(all));
        assertEquals(0, manager.importDBFromFile(db.getPath()));
        // The import restores all three channels in LCN order, not the swapped order they had at
        // export time.
        assertEquals("Beta Gamma Alpha", names(all));
        assertEquals(0, manager.save());
        assertEquals(0, manager.deleteChannelsBySIElement(tp));
        // All channels sit on multiplex 20, so deleting by it empties the list; recover then
        // returns the three channels stored by save.
        assertEquals(0, all.getChannelCount());
        assertEquals(0, manager.recover());
        assertEquals(3, all.getChannelCount());

        // Reuses the temp file as number=name lines; after the import the channel with the lower
        // number comes first.
        Files.write(db.toPath(), Arrays.asList("7=Seven", "5=Five"));
        assertEquals(0, manager.deleteAll());
        assertEquals(0, manager.importDBFromIniFile(EnNetworkType.TERRESTRIAL, db.getPath()));
        assertEquals("Five Seven", names(all));
        // The channel created on multiplex 20 gets ID 3.
        assertEquals(0, manager.createChannel(tp).getChannelID() - 3);
    }

    @Test
    public void filterConvertsToLocalFilterAndBack() {
        DVBSNetwork satellite = new DVBSNetwork(30);
        player.addNetwork(satellite);
        ChannelFilter filter = new ChannelFilter();
        filter.setTagType(Arrays.asList(EnTagType.LOCK, EnTagType.HIDE));
        filter.setSIElement(tp);
        filter.setFavType(Arrays.asList(EnFavTag.FAV_1, EnFavTag.FAV_3));
        filter.setCASType(EnScrambleFilter.FTA);
        filter.setFirstLetters("A");
        filter.setServiceNameFilter(true);
        LocalFilter local = LocalChannelManager.getLocalFilter(filter);
        assertEquals(1, local.editTagFilter);
        assertEquals(20, local.mtpRowID);
        assertEquals(EnNetworkType.CABLE.getValue(), local.signalType);
        // FAV_1 and FAV_3 become bits 0 and 2 of favFilter: 1 + 4 = 5.
        assertEquals(5, local.favFilter);
        assertEquals(1, local.CAFilter);
        assertEquals("A", local.firstChar);
        assertTrue(local.bServiceNameFilter);

        ChannelFilter back = manager.getChannelFilter(local);
        // Only HIDE comes back, so LOCK is not carried through the LocalFilter.
        assertEquals(Arrays.asList(EnTagType.HIDE), back.getTagType());
        // The element returned is the same object the player holds for row ID 20.
        assertSame(tp, back.getSIElement());
        assertEquals(Arrays.asList(EnFavTag.FAV_1, EnFavTag.FAV_3), back.getFavType());
        assertEquals(EnScrambleFilter.FTA, back.getCASType());
        assertEquals("A", back.getFirstLetters());

        // Each row holds the input and the expected firstNumber, otherFirstChar and serviceName: a
        // digit goes to firstNumber, "#" to otherFirstChar, an accented letter or more than one
        // letter to serviceName, and each converts back to the same first letters.
        String[][] letters = {{"7", "7", "", ""}, {"#", "", "#", ""}, {"\u00e9", "", "", "\u00e9"}, {"AB", "", "", "AB"}};
        for (String[] c : letters) {
            filter.setFirstLetters(c[0]);
            local = LocalChannelManager.getLocalFilter(filter);
            assertEquals(c[0], c[1] + c[2] + c[3], local.firstNumber + local.otherFirstChar + local.serviceName);
            assertEquals(c[0], manager.getChannelFilter(local).getFirstLetters());
        }
        // a network row ID wins over a multiplex row ID
        local.signalType = EnNetworkType.SATELLITE.getValue();
        local.deliverySystemRowID = 30;
        local.mtpRowID = 0;
        // local still holds the "AB" case, with its signal type and row IDs overwritten just
        // above.
        assertSame(satellite, manager.getChannelFilter(local).getSIElement());
        filter.setSIElement(satellite);
        assertEquals(30, LocalChannelManager.getLocalFilter(filter).deliverySystemRowID);
        assertNull(manager.getChannelFilter(null));
    }

    @Test
    public void refusalsGiveNullOrNegative() {
        assertNull(manager.createChannel(null));
        // Multiplexes 15 and 99 are not registered with the player, so no channel can be created
        // on them.
        assertNull(manager.createChannel(new DVBCChannelDot(15)));
        assertNull(manager.createChannel(new DVBCChannelDot(99)));
        assertNull(manager.getChannelList(null));
        ChannelFilter unknownTp = new ChannelFilter();
        unknownTp.setSIElement(new DVBCChannelDot(99));
        assertNull(manager.getChannelList(unknownTp));
        assertNull(manager.getDefaultOpenChannel());
        assertEquals(-1, manager.delChannelByTag(null));
        assertEquals(-1, manager.sort(null, true));
        assertEquals(-1, manager.deleteChannelsBySIElement(null));
        assertEquals(-1, manager.importDBFromFile("/nonexistent/db"));
        assertEquals(-1, manager.setChannelServiceTypeMode(null));
        assertEquals(0, manager.setChannelServiceTypeMode(EnTVRadioFilter.RADIO));
        assertEquals(EnTVRadioFilter.RADIO, manager.getChannelServiceTypeMode());

        ChannelList all = manager.getChannelList(new ChannelFilter());
        assertNull(all.getChannelByIndex(-1));
        // Three channels make 0 to 2 the only valid indexes.
        assertNull(all.getChannelByIndex(3));
        assertEquals(-1, all.getPosByChannelID(9));
        // A 33-character name is refused, while a short one is stored.
        assertEquals(-1, all.setListName("012345678901234567890123456789012"));
        assertEquals(0, all.setListName("Mine"));
        assertEquals("Mine", all.getListName());
        ChannelFilter old = all.getFilter();
        all.setFilter(unknownTp);
        // setFilter keeps the old filter when given one the manager can't list.
        assertSame(old, all.getFilter());
        ChannelFilter noSi = new ChannelFilter();
        noSi.setSIElement(null);
        // An explicitly null SI element puts no multiplex limit on the list, so all three channels
        // come back and setFilter accepts it.
        assertEquals("Alpha Beta Gamma", names(manager.getChannelList(noSi)));
        all.setFilter(noSi);
        assertSame(noSi, all.getFilter());
    }

    @Test
    public void analogListGoesByNodeIds() {
        player.addAtvChannel(new AtvChannelNode(11, "C11"));
        player.addAtvChannel(new AtvChannelNode(12, "C12"));
        // The list for group type 0x174 holds the two analog nodes added above.
        ChannelList atv = manager.getChannelListByGroupType(0x174);
        assertEquals(2, atv.getChannelCount());
        assertEquals(0, atv.swap(0, 1));
        assertEquals(12, atv.getChannelByIndex(0).getChannelID());
        // After the swap node 11 sits at index 1, and its node ID is what the LCN lookup matches.
        assertEquals(1, atv.getPosByChannelLcn(11));
        assertEquals(-1, atv.swap(0, 2));
        // A swap past the end gives -1, while move and setChannelNameLang give -2 on this list.
        assertEquals(-2, atv.move(0, 1));
        assertEquals(-2, atv.setChannelNameLang("eng"));
        assertEquals(0, atv.setListName("Analog"));
        assertEquals("Analog", atv.getListName());
        List<Channel> none = new ArrayList<Channel>();
        // A start index past the end gives an empty list, not null.
        assertEquals(none, atv.getChannels(5, 1));
        // A player whose channel query returns null still makes getChannels give an empty list.
        HiDtvMediaPlayer noList = new HiDtvMediaPlayer() {
            @Override
            public List<ChannelNode> getChannelList(int groupType, int startIndex, int number) {
                return null;
            }
        };
        assertEquals(none, new LocalChannelList(new LocalDTV(noList), 1, new ChannelFilter()).getChannels(0, 1));
    }
}
