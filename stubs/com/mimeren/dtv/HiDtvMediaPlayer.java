// Stand-in for the TV set's native DTV player (the DTV middleware the device reaches over JNI). It
// keeps in memory what a set's player keeps in its database and gets from the broadcast: channels
// and the groups (filtered, ordered views) built over them, multiplexes and networks, EPG events,
// settings, recordings and their playback, time-shift, CI card menus and parental rates. Methods
// named add*, set*Rate, insertCiCard, setConfigFileInt, timeShiftStart and passTime are the device
// side: what tuning, the broadcast, the CI card or the clock would give the player. Times are
// seconds (EPG) or milliseconds (PVR play) since 1970; return codes are 0 success, -1 failure.
package com.mimeren.dtv;

import android.graphics.Rect;
import android.view.Surface;

import com.mimeren.dtv.channel.AtvChannelNode;
import com.mimeren.dtv.channel.ChannelNode;
import com.mimeren.dtv.channel.EnTableType;
import com.mimeren.dtv.channel.LocalChannelManager.EnUseGroupType;
import com.mimeren.dtv.channel.LocalFilter;
import com.mimeren.dtv.epg.LocalEPGEvent;
import com.mimeren.dtv.epg.LocalExtendedDescription;
import com.selnelor.dtv.channel.Channel;
import com.selnelor.dtv.channel.ChannelFilter;
import com.selnelor.dtv.channel.EnScrambleFilter;
import com.selnelor.dtv.channel.EnSortType;
import com.selnelor.dtv.channel.EnTVRadioFilter;
import com.selnelor.dtv.channel.EnTagType;
import com.selnelor.dtv.ci.EnCICardStatus;
import com.selnelor.dtv.ci.EnCIMMIType;
import com.selnelor.dtv.epg.EPGEvent;
import com.selnelor.dtv.epg.EPGEventFilter;
import com.selnelor.dtv.epg.IExtendedDescription;
import com.selnelor.dtv.network.EnNetworkType;
import com.selnelor.dtv.network.Multiplex;
import com.selnelor.dtv.network.Network;
import com.selnelor.dtv.network.service.AudioComponent;
import com.selnelor.dtv.network.service.SubtitleComponent;
import com.selnelor.dtv.network.service.TeletextComponent;
import com.selnelor.dtv.pc.ChannelRate;
import com.selnelor.dtv.pc.ParentalControlManager.EnSchemeType;
import com.selnelor.dtv.play.EnAudioTrackMode;
import com.selnelor.dtv.play.EnCMDCode;
import com.selnelor.dtv.play.EnTrickMode;
import com.selnelor.dtv.pvrfileplay.Resolution;
import com.selnelor.dtv.record.PVREncryption;

import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.PrintWriter;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Properties;
import java.util.Set;
import java.util.TreeMap;
import java.util.function.Predicate;

public class HiDtvMediaPlayer {

    /** A CI card menu: choices are sub-menus; a menu with an enquiry asks for an answer. */
    public static class CiMenu {
        public final String title;
        public final String subTitle;
        public final String bottomTitle;
        public final List<CiMenu> choices = new ArrayList<CiMenu>();
        public String enquiry = null;
        public int answerLength = 0;
        public boolean blind = false;
        /** The last answer the card was given. */
        public String answer = null;

        public CiMenu(String title, String subTitle, String bottomTitle) {
            this.title = title;
            this.subTitle = subTitle;
            this.bottomTitle = bottomTitle;
        }
    }

    private static class Group {
        LocalFilter filter;
        String name;
        List<ChannelNode> nodes = new ArrayList<ChannelNode>();

        Group(LocalFilter filter, String name) {
            this.filter = filter;
            this.name = name;
        }
    }

    private static class Event {
        int channelId;
        int eventId;
        int start;
        int duration;
        String name;
        String shortText;
        String detail;
    }

    private static class Recording {
        ChannelNode node;
        long begin;
        long end = -1;
        int duration;
        PVREncryption encryption;
    }

    /** What the player keeps for each of its two play routes (players), by route ID. */
    private static class Route {
        boolean adEnable;
        int adBalance = 50;
        boolean adToSomePort;
        SubtitleComponent subtitle;
        boolean subtVisible;
        boolean subtPaused;
        long timeShiftBegin = -1;
    }

    private static final int MIN_RECORD_SECONDS = 60;
    private static final int TV_BYTES_PER_MS = 500;
    private static final int RADIO_BYTES_PER_MS = 24;

    private long mTimeOffset = 0;

    private List<ChannelNode> mChannels = new ArrayList<ChannelNode>();
    private List<ChannelNode> mSavedChannels = new ArrayList<ChannelNode>();
    private final List<AtvChannelNode> mAtvChannels = new ArrayList<AtvChannelNode>();
    private final Map<Integer, Multiplex> mTPs = new HashMap<Integer, Multiplex>();
    private final Map<Integer, Network> mNetworks = new HashMap<Integer, Network>();
    private final TreeMap<Integer, Group> mGroups = new TreeMap<Integer, Group>();
    private int mServiceMode = 0;
    private int mDefaultChannelID = 0;
    private int mDefaultGroupType = 0;
    private EnNetworkType mLastNetworkType = EnNetworkType.NONE;

    private final List<Event> mEvents = new ArrayList<Event>();
    private final Map<String, String> mConfig = new HashMap<String, String>();
    private final Map<String, Integer> mConfigFile = new HashMap<String, Integer>();
    private final Set<String> mLockedRates = new HashSet<String>();
    private final Map<Integer, ChannelRate> mChannelRates = new HashMap<Integer, ChannelRate>();

    private CiMenu mCiCard = null;
    private final List<CiMenu> mCiMenus = new ArrayList<CiMenu>();
    private int mOtaState = 0;

    private final Route[] mRoutes = {new Route(), new Route()};
    private String mTtxLang = null;
    private final boolean[] mTtxVisible = new boolean[2];

    private final Recording[] mRecords = new Recording[2];
    private final Map<String, Recording> mFiles = new HashMap<String, Recording>();
    private boolean mPvrOpen = false;
    private Recording mPlaying = null;
    private boolean mPaused = false;
    private EnTrickMode mTrickMode = EnTrickMode.NORMAL;
    private long mPosition = 0;
    private long mPositionAt = 0;
    private AudioComponent mAudio = null;
    private EnAudioTrackMode mTrackMode = null;
    private Rect mWindowRect = null;

    public HiDtvMediaPlayer() {
        mGroups.put(0, new Group(new LocalFilter(), "All"));
    }

    // ---- device side

    public void passTime(long ms) {
        mTimeOffset += ms;
    }

    public void addTP(Multiplex multiplex) {
        mTPs.put(multiplex.getID(), multiplex);
    }

    public void addNetwork(Network network) {
        mNetworks.put(network.getID(), network);
    }

    public void addChannel(ChannelNode node) {
        mChannels.add(node);
        for (Group group : mGroups.values()) {
            if (matches(group.filter, node)) {
                group.nodes.add(node);
            }
        }
    }

    public void addAtvChannel(AtvChannelNode node) {
        mAtvChannels.add(node);
    }

    public void addEvent(int channelId, int eventId, String name, int startSecond, int durationSecond,
            String shortText, String detail) {
        Event event = new Event();
        event.channelId = channelId;
        event.eventId = eventId;
        event.name = name;
        event.start = startSecond;
        event.duration = durationSecond;
        event.shortText = shortText;
        event.detail = detail;
        mEvents.add(event);
    }

    public void setChannelRate(int channelId, ChannelRate rate) {
        mChannelRates.put(channelId, rate);
    }

    /** A null menu takes the card out. */
    public void insertCiCard(CiMenu mainMenu) {
        mCiCard = mainMenu;
        mCiMenus.clear();
    }

    public void setConfigFileInt(String section, String key, int value) {
        mConfigFile.put(section + "." + key, value);
    }

    /** Live TV on this route is paused, so time-shift starts buffering and play holds there. */
    public int timeShiftStart(int playerID) {
        Route route = route(playerID);
        if (route == null) {
            return -1;
        }
        route.timeShiftBegin = now();
        return 0;
    }

    // ---- channels and groups

    private long now() {
        return System.currentTimeMillis() + mTimeOffset;
    }

    private static boolean matches(LocalFilter f, ChannelNode n) {
        String letters = f.serviceName + f.firstChar + f.firstNumber + f.otherFirstChar;
        return (f.enTVRadioFilter == EnTVRadioFilter.ALL || n.bRadio == (f.enTVRadioFilter == EnTVRadioFilter.RADIO))
                && (n.iTagMask & f.editTagFilter) == 0
                && (f.CAFilter == 0 || n.bScramble == (f.CAFilter == EnScrambleFilter.SCRAMBLE.ordinal()))
                && (f.favFilter == 0 || (n.iFavMask & f.favFilter) != 0)
                && (f.signalType == 0 || n.enNetworkType.getValue() == f.signalType)
                && (f.mtpRowID == 0 || n.iTpId == f.mtpRowID)
                && (f.deliverySystemRowID == 0 || n.iNetworkId == f.deliverySystemRowID)
                && (f.bServiceNameFilter ? n.strName.contains(letters) : n.strName.startsWith(letters));
    }

    private static String key(LocalFilter f) {
        return f.enTVRadioFilter + "|" + f.editTagFilter + "|" + f.CAFilter + "|" + f.favFilter + "|"
                + f.signalType + "|" + f.mtpRowID + "|" + f.deliverySystemRowID + "|" + f.bServiceNameFilter
                + "|" + f.serviceName + f.firstChar + f.firstNumber + f.otherFirstChar;
    }

    private boolean known(LocalFilter f) {
        return (f.mtpRowID == 0 || mTPs.containsKey(f.mtpRowID))
                && (f.deliverySystemRowID == 0 || mNetworks.containsKey(f.deliverySystemRowID));
    }

    private void rebuild(Group group) {
        group.nodes = new ArrayList<ChannelNode>();
        for (ChannelNode node : mChannels) {
            if (matches(group.filter, node)) {
                group.nodes.add(node);
            }
        }
    }

    /** The group of this filter, built when there is none yet; -1 for an unknown multiplex or network. */
    public int getChannelGroup(LocalFilter filter) {
        if (!known(filter)) {
            return -1;
        }
        for (Map.Entry<Integer, Group> entry : mGroups.entrySet()) {
            if (key(entry.getValue().filter).equals(key(filter))) {
                return entry.getKey();
            }
        }
        int groupType = mGroups.lastKey() + 1;
        Group group = new Group(filter, "");
        rebuild(group);
        mGroups.put(groupType, group);
        return groupType;
    }

    public int rebuildGroup(int groupType, LocalFilter filter) {
        Group group = mGroups.get(groupType);
        if (group == null || !known(filter)) {
            return -1;
        }
        group.filter = filter;
        rebuild(group);
        return 0;
    }

    public int rebuildAllGroup() {
        for (Group group : mGroups.values()) {
            rebuild(group);
        }
        return 0;
    }

    public LocalFilter getGroupFilter(int groupType) {
        Group group = mGroups.get(groupType);
        return group == null ? null : group.filter;
    }

    public List<Integer> getUseGroups(EnUseGroupType use) {
        List<Integer> result = new ArrayList<Integer>();
        for (Map.Entry<Integer, Group> entry : mGroups.entrySet()) {
            boolean fav = entry.getValue().filter.favFilter != 0;
            boolean sat = entry.getValue().filter.signalType == EnNetworkType.SATELLITE.getValue();
            if (use == EnUseGroupType.All || (use == EnUseGroupType.Favorite && fav)
                    || (use == EnUseGroupType.Satellite && sat) || (use == EnUseGroupType.Common && !fav && !sat)) {
                result.add(entry.getKey());
            }
        }
        return result;
    }

    private static <T> List<T> page(List<T> list, int startIndex, int number) {
        if (startIndex < 0 || number <= 0 || startIndex >= list.size()) {
            return new ArrayList<T>();
        }
        return new ArrayList<T>(list.subList(startIndex, (int) Math.min(list.size(), (long) startIndex + number)));
    }

    public List<ChannelNode> getChannelList(int groupType, int startIndex, int number) {
        Group group = mGroups.get(groupType);
        return page(group == null ? new ArrayList<ChannelNode>() : group.nodes, startIndex, number);
    }

    public int getChannelNumInGroup(int groupType) {
        Group group = mGroups.get(groupType);
        return group == null ? 0 : group.nodes.size();
    }

    public String getChannelGroupName(int groupType) {
        Group group = mGroups.get(groupType);
        return group == null ? null : group.name;
    }

    public int setChannelGroupName(int groupType, String name) {
        Group group = mGroups.get(groupType);
        if (group == null) {
            return -1;
        }
        group.name = name;
        return 0;
    }

    private int position(int groupType, boolean byLcn, int value) {
        Group group = mGroups.get(groupType);
        for (int i = 0; group != null && i < group.nodes.size(); i++) {
            if ((byLcn ? group.nodes.get(i).iLcn : group.nodes.get(i).iId) == value) {
                return i;
            }
        }
        return -1;
    }

    public int getPosByID(int groupType, int channelID) {
        return position(groupType, false, channelID);
    }

    public int getPosByLcn(int groupType, int lcn) {
        return position(groupType, true, lcn);
    }

    public int moveChannel(int groupType, int channelID, int destIndex) {
        int pos = getPosByID(groupType, channelID);
        List<ChannelNode> nodes = pos < 0 ? null : mGroups.get(groupType).nodes;
        if (nodes == null || destIndex >= nodes.size()) {
            return -1;
        }
        nodes.add(destIndex, nodes.remove(pos));
        return 0;
    }

    public int swapChannel(int groupType, int srcIndex, int destIndex) {
        Group group = mGroups.get(groupType);
        if (group == null || srcIndex >= group.nodes.size() || destIndex >= group.nodes.size()) {
            return -1;
        }
        Collections.swap(group.nodes, srcIndex, destIndex);
        return 0;
    }

    private static Comparator<ChannelNode> order(int sortType, boolean ascend) {
        Comparator<ChannelNode> order;
        switch (EnSortType.valueOf(sortType)) {
            case SERVICE_NAME:
                order = Comparator.comparing((ChannelNode n) -> n.strName);
                break;
            case FTA:
                order = Comparator.comparing((ChannelNode n) -> n.bScramble);
                break;
            case SRVCIDTSID:
                order = Comparator.comparingInt((ChannelNode n) -> n.iServiceId).thenComparingInt(n -> n.iTpId);
                break;
            case LCN:
                order = Comparator.comparingInt((ChannelNode n) -> n.iLcn);
                break;
            case TPID:
                order = Comparator.comparingInt((ChannelNode n) -> n.iTpId);
                break;
            case LOCK:
                order = Comparator.comparingInt((ChannelNode n) -> n.iTagMask & (1 << EnTagType.LOCK.ordinal()));
                break;
            default:
                order = Comparator.comparingInt((ChannelNode n) -> n.iId);
        }
        return ascend ? order : order.reversed();
    }

    /** Sorts the channel table; every group is rebuilt in the new order. */
    public int sort(int sortType, boolean ascend) {
        mChannels.sort(order(sortType, ascend));
        return rebuildAllGroup();
    }

    /** Sorts the view of one group only. */
    public int sortProgramView(int groupType, int sortType, boolean ascend) {
        Group group = mGroups.get(groupType);
        if (group == null) {
            return -1;
        }
        group.nodes.sort(order(sortType, ascend));
        return 0;
    }

    private int nextChannelID() {
        int id = 0;
        for (ChannelNode node : mChannels) {
            id = Math.max(id, node.iId);
        }
        return id + 1;
    }

    /** A new channel on a multiplex the player knows, numbered after the last one. */
    public ChannelNode createChannel(Multiplex multiplex) {
        if (!mTPs.containsKey(multiplex.getID())) {
            return null;
        }
        int lcn = 0;
        for (ChannelNode node : mChannels) {
            lcn = Math.max(lcn, node.iLcn);
        }
        ChannelNode node = new ChannelNode(nextChannelID(), "", lcn + 1);
        node.iTpId = multiplex.getID();
        node.enNetworkType = multiplex.getNetworkType();
        addChannel(node);
        return node;
    }

    public ChannelNode getChannelByID(int channelID) {
        for (ChannelNode node : mChannels) {
            if (node.iId == channelID) {
                return node;
            }
        }
        return null;
    }

    public Multiplex getTPByID(int id) {
        return mTPs.get(id);
    }

    public Network getDeliverSystemByID(int id) {
        return mNetworks.get(id);
    }

    private int remove(Predicate<ChannelNode> which) {
        boolean removed = mChannels.removeIf(which);
        for (Group group : mGroups.values()) {
            group.nodes.removeIf(which);
        }
        return removed ? 0 : -1;
    }

    public int delChannelByID(int channelID) {
        return remove(n -> n.iId == channelID);
    }

    public int delChannelByTag(int tag) {
        return remove(n -> (n.iTagMask & (1 << tag)) != 0);
    }

    public int delChannelByNetworkType(int networkType) {
        return remove(n -> n.enNetworkType.getValue() == networkType);
    }

    public int delChannelByTPID(int tpID) {
        return remove(n -> n.iTpId == tpID);
    }

    public int delChannelByNetWorkID(int networkType, int networkID) {
        return remove(n -> n.enNetworkType.getValue() == networkType && n.iNetworkId == networkID);
    }

    public int clearTable(EnTableType table) {
        mChannels = new ArrayList<ChannelNode>();
        return rebuildAllGroup();
    }

    public int saveTable(EnTableType table) {
        mSavedChannels = new ArrayList<ChannelNode>(mChannels);
        return 0;
    }

    /** Back to the table as last saved. */
    public int restoreTable(EnTableType table) {
        mChannels = new ArrayList<ChannelNode>(mSavedChannels);
        return rebuildAllGroup();
    }

    public int getServiceMode() {
        return mServiceMode;
    }

    public int setServiceMode(int mode) {
        if (mode < 0 || mode >= EnTVRadioFilter.values().length) {
            return -1;
        }
        mServiceMode = mode;
        return 0;
    }

    /** 0 when no channel is set. */
    public int getDefaultOpenChannel() {
        return mDefaultChannelID;
    }

    public int getDefaultOpenGroupType() {
        return mDefaultGroupType;
    }

    /** The channel the set opens on, and plays as live TV. */
    public int setDefaultOpenChannel(Channel channel, int groupType) {
        ChannelNode node = getChannelByID(channel.getChannelID());
        if (node == null) {
            return -1;
        }
        mDefaultChannelID = node.iId;
        mDefaultGroupType = groupType;
        mLastNetworkType = node.enNetworkType;
        return 0;
    }

    public EnNetworkType commGetLastDTVNetworkType() {
        return mLastNetworkType;
    }

    public int setChannelNameLang(String language) {
        return language == null ? -1 : cfgSetString("channel_name_lang", language);
    }

    /** One channel a line: the fields of ChannelNode from iId to iTagMask, tab-separated. */
    public int exportDBToFile(String path) {
        try (PrintWriter out = new PrintWriter(path, "UTF-8")) {
            for (ChannelNode n : mChannels) {
                out.println(n.iId + "\t" + n.strName + "\t" + n.iLcn + "\t" + n.iServiceId + "\t" + n.iTpId + "\t"
                        + n.iNetworkId + "\t" + n.enNetworkType + "\t" + n.bRadio + "\t" + n.bScramble + "\t"
                        + n.iFavMask + "\t" + n.iTagMask);
            }
            return 0;
        } catch (IOException e) {
            return -1;
        }
    }

    /** Replaces the channel table with a file written by exportDBToFile. */
    public int importDBFromFile(String path) {
        List<ChannelNode> channels = new ArrayList<ChannelNode>();
        try {
            for (String line : Files.readAllLines(Paths.get(path))) {
                String[] f = line.split("\t");
                ChannelNode n = new ChannelNode(Integer.parseInt(f[0]), f[1], Integer.parseInt(f[2]));
                n.iServiceId = Integer.parseInt(f[3]);
                n.iTpId = Integer.parseInt(f[4]);
                n.iNetworkId = Integer.parseInt(f[5]);
                n.enNetworkType = EnNetworkType.valueOf(f[6]);
                n.bRadio = Boolean.parseBoolean(f[7]);
                n.bScramble = Boolean.parseBoolean(f[8]);
                n.iFavMask = Integer.parseInt(f[9]);
                n.iTagMask = Integer.parseInt(f[10]);
                channels.add(n);
            }
        } catch (IOException | RuntimeException e) {
            return -1;
        }
        mChannels = channels;
        return rebuildAllGroup();
    }

    /** Adds the channels of an ini file, one "lcn=name" a line, as channels of that network. */
    public int importDBFromIniFile(EnNetworkType networkType, String path) {
        Properties ini = new Properties();
        TreeMap<Integer, String> channels = new TreeMap<Integer, String>();
        try (FileReader in = new FileReader(path)) {
            ini.load(in);
            for (String lcn : ini.stringPropertyNames()) {
                channels.put(Integer.parseInt(lcn.trim()), ini.getProperty(lcn).trim());
            }
        } catch (IOException | NumberFormatException e) {
            return -1;
        }
        for (Map.Entry<Integer, String> entry : channels.entrySet()) {
            ChannelNode node = new ChannelNode(nextChannelID(), entry.getValue(), entry.getKey());
            node.enNetworkType = networkType;
            addChannel(node);
        }
        return 0;
    }

    private List<AtvChannelNode> atvList(ChannelFilter filter) {
        String letters = filter == null || filter.getFirstLetters() == null ? "" : filter.getFirstLetters();
        List<AtvChannelNode> result = new ArrayList<AtvChannelNode>();
        for (AtvChannelNode node : mAtvChannels) {
            if (node.strName.startsWith(letters)) {
                result.add(node);
            }
        }
        return result;
    }

    public List<AtvChannelNode> atvGetProgList(ChannelFilter filter) {
        return atvList(filter);
    }

    public List<AtvChannelNode> atvGetProgList(ChannelFilter filter, int startIndex, int number) {
        return page(atvList(filter), startIndex, number);
    }

    public int atvSwap(int id1, int id2) {
        int pos1 = -1;
        int pos2 = -1;
        for (int i = 0; i < mAtvChannels.size(); i++) {
            pos1 = mAtvChannels.get(i).iId == id1 ? i : pos1;
            pos2 = mAtvChannels.get(i).iId == id2 ? i : pos2;
        }
        if (pos1 < 0 || pos2 < 0) {
            return -1;
        }
        Collections.swap(mAtvChannels, pos1, pos2);
        return 0;
    }

    // ---- EPG

    private LocalEPGEvent toEvent(Event e) {
        ChannelNode node = getChannelByID(e.channelId);
        LocalEPGEvent event = new LocalEPGEvent(this);
        event.setChannelId(e.channelId);
        event.setEventId(e.eventId);
        event.setName(e.name);
        event.setFreeCA(node == null || !node.bScramble);
        event.setStartTime(new Date(e.start * 1000L));
        event.setEndTime(new Date((e.start + e.duration) * 1000L));
        Calendar start = Calendar.getInstance();
        start.setTime(event.getStartTime());
        event.setStartTimeCalendar(start);
        Calendar end = Calendar.getInstance();
        end.setTime(event.getEndTime());
        event.setEndTimeCalendar(end);
        event.setDuration(e.duration);
        return event;
    }

    private Event findEvent(int channelId, int eventId) {
        for (Event e : mEvents) {
            if (e.channelId == channelId && e.eventId == eventId) {
                return e;
            }
        }
        return null;
    }

    /** The channel's first event that ends after the given second. */
    private Event eventAfter(int channelId, long second) {
        Event found = null;
        for (Event e : mEvents) {
            if (e.channelId == channelId && e.start + e.duration > second && (found == null || e.start < found.start)) {
                found = e;
            }
        }
        return found;
    }

    public int epgStart(int channelID) {
        return getChannelByID(channelID) == null ? -1 : 0;
    }

    public int epgSetLang(String firstLang, String secondLang) {
        cfgSetString("epg_first_lang", firstLang);
        return cfgSetString("epg_second_lang", secondLang);
    }

    public EPGEvent epgGetPresentEvent(Channel channel) {
        long now = now() / 1000;
        Event e = eventAfter(channel.getChannelID(), now);
        return e == null || e.start > now ? null : toEvent(e);
    }

    public EPGEvent epgGetFollowEvent(Channel channel) {
        long now = now() / 1000;
        Event present = eventAfter(channel.getChannelID(), now);
        Event e = present == null || present.start > now ? present
                : eventAfter(channel.getChannelID(), present.start + present.duration);
        return e == null ? null : toEvent(e);
    }

    public EPGEvent epgGetEpgByEventID(Channel channel, int eventId) {
        Event e = findEvent(channel.getChannelID(), eventId);
        return e == null ? null : toEvent(e);
    }

    /** The filter's events by start time, from index start, at most offset of them. */
    public List<EPGEvent> epgGetEPGEvents(EPGEventFilter filter, int start, int offset) {
        List<Event> found = new ArrayList<Event>();
        for (Event e : mEvents) {
            if ((filter.getChannel() == null || filter.getChannel().getChannelID() == e.channelId)
                    && (filter.getEndTime() == null || e.start * 1000L < filter.getEndTime().getTime())
                    && (filter.getStartTime() == null
                            || (e.start + e.duration) * 1000L > filter.getStartTime().getTime())) {
                found.add(e);
            }
        }
        found.sort(Comparator.comparingInt((Event e) -> e.start));
        List<EPGEvent> result = new ArrayList<EPGEvent>();
        for (Event e : page(found, start, offset)) {
            result.add(toEvent(e));
        }
        return result;
    }

    public String epgGetShortDescription(int channelId, int eventId) {
        Event e = findEvent(channelId, eventId);
        return e == null ? null : e.shortText;
    }

    public IExtendedDescription epgGetDetailDescription(int channelId, int eventId) {
        Event e = findEvent(channelId, eventId);
        if (e == null) {
            return null;
        }
        LocalExtendedDescription description = new LocalExtendedDescription();
        description.setDetailDescription(e.detail);
        return description;
    }

    // ---- parental control

    public int PCSetParentalRate(EnSchemeType scheme, int rate, boolean lock) {
        if (lock) {
            mLockedRates.add(scheme + ":" + rate);
        } else {
            mLockedRates.remove(scheme + ":" + rate);
        }
        return 0;
    }

    public boolean PCGetParentalRate(EnSchemeType scheme, int rate) {
        return mLockedRates.contains(scheme + ":" + rate);
    }

    public int PCResetRRT() {
        mLockedRates.clear();
        return 0;
    }

    public ChannelRate PCGetChannelParental(Channel channel) {
        return channel == null ? null : mChannelRates.get(channel.getChannelID());
    }

    // ---- CI

    private CiMenu ciMenu() {
        return mCiMenus.isEmpty() ? null : mCiMenus.get(mCiMenus.size() - 1);
    }

    public EnCICardStatus ciGetCardStatus() {
        return mCiCard == null ? EnCICardStatus.ABSENT : EnCICardStatus.READY;
    }

    public int ciEnterMainMenu() {
        if (mCiCard == null) {
            return -1;
        }
        mCiMenus.clear();
        mCiMenus.add(mCiCard);
        return 0;
    }

    public int ciEnterSubMenu(int index) {
        CiMenu menu = ciMenu();
        if (menu == null || index < 0 || index >= menu.choices.size()) {
            return -1;
        }
        mCiMenus.add(menu.choices.get(index));
        return 0;
    }

    public boolean ciIsMenuShow() {
        return ciMenu() != null;
    }

    public boolean ciIsMenuHaveDate() {
        CiMenu menu = ciMenu();
        return menu != null && (!menu.choices.isEmpty() || menu.enquiry != null);
    }

    public String ciGetMenuTitle() {
        return ciMenu() == null ? null : ciMenu().title;
    }

    public String ciGetMenuSubTitle() {
        return ciMenu() == null ? null : ciMenu().subTitle;
    }

    public String ciGetMenuBottomTitle() {
        return ciMenu() == null ? null : ciMenu().bottomTitle;
    }

    public int ciGetMenuChoiceNum() {
        return ciMenu() == null ? 0 : ciMenu().choices.size();
    }

    public String ciGetMenuChoiceText(int index) {
        CiMenu menu = ciMenu();
        return menu == null || index < 0 || index >= menu.choices.size() ? null : menu.choices.get(index).title;
    }

    public EnCIMMIType ciGetCurMMIType() {
        CiMenu menu = ciMenu();
        return menu == null ? EnCIMMIType.NONE : menu.enquiry != null ? EnCIMMIType.ENQUIRY : EnCIMMIType.MENU;
    }

    public int ciBackToPreMenu() {
        if (mCiMenus.isEmpty()) {
            return -1;
        }
        mCiMenus.remove(mCiMenus.size() - 1);
        return 0;
    }

    public int ciCloseMenu() {
        mCiMenus.clear();
        return 0;
    }

    public String ciGetEnqContent() {
        return ciMenu() == null ? null : ciMenu().enquiry;
    }

    public int ciGetEnqLength() {
        return ciMenu() == null ? 0 : ciMenu().answerLength;
    }

    public boolean ciGetEnqBlindMode() {
        return ciMenu() != null && ciMenu().blind;
    }

    /** Hands the answer to the card and goes back to the menu that asked. */
    public int ciSetEnqAnswer(String answer) {
        CiMenu menu = ciMenu();
        if (menu == null || menu.enquiry == null || answer == null || answer.length() != menu.answerLength) {
            return -1;
        }
        menu.answer = answer;
        return ciBackToPreMenu();
    }

    public int ciSetTsPassbyMode(boolean passby) {
        return cfgSetInt("ci_ts_passby", passby ? 1 : 0);
    }

    // ---- config

    public int cfgSetInt(String key, int value) {
        mConfig.put(key, String.valueOf(value));
        return 0;
    }

    public int cfgSetString(String key, String value) {
        mConfig.put(key, value);
        return 0;
    }

    public String cfgGetString(String key, String deflt) {
        return mConfig.containsKey(key) ? mConfig.get(key) : deflt;
    }

    public int cfgGetInt(String key, int deflt) {
        try {
            return mConfig.containsKey(key) ? Integer.parseInt(mConfig.get(key)) : deflt;
        } catch (NumberFormatException e) {
            return deflt;
        }
    }

    public int cfgRestoreDefaultConfig() {
        mConfig.clear();
        return 0;
    }

    public int cfgGetConfigFileInt(String section, String key, int deflt) {
        Integer value = mConfigFile.get(section + "." + key);
        return value == null ? deflt : value;
    }

    // ---- OTA (0 idle, 1 started, 2 downloading)

    public int ssuStartOta(int oui, String interfaceName) {
        if (mOtaState != 0 || interfaceName == null) {
            return -1;
        }
        mOtaState = 1;
        return 0;
    }

    public int ssuStopOta() {
        if (mOtaState == 0) {
            return -1;
        }
        mOtaState = 0;
        return 0;
    }

    public int ssuStartDownloadOtaFile() {
        if (mOtaState != 1) {
            return -1;
        }
        mOtaState = 2;
        return 0;
    }

    // ---- play routes: audio description, subtitles, teletext, time-shift

    private Route route(int playerID) {
        return playerID >= 0 && playerID < mRoutes.length ? mRoutes[playerID] : null;
    }

    /** What is on screen: the recording played back, else live TV on the default channel. */
    private ChannelNode current() {
        return mPlaying != null ? mPlaying.node : getChannelByID(mDefaultChannelID);
    }

    public int avSetAdEnable(int playerID, boolean enable) {
        if (route(playerID) == null) {
            return -1;
        }
        route(playerID).adEnable = enable;
        return 0;
    }

    public boolean avIsAdEnable(int playerID) {
        return route(playerID) != null && route(playerID).adEnable;
    }

    /** Balance of the description against the main audio, 0 to 100. */
    public int avSetAdBalance(int playerID, int balance) {
        if (route(playerID) == null || balance < 0 || balance > 100) {
            return -1;
        }
        route(playerID).adBalance = balance;
        return 0;
    }

    public int avGetAdBalance(int playerID) {
        return route(playerID) == null ? -1 : route(playerID).adBalance;
    }

    public int avSetAdToSomePort(int playerID, boolean enable) {
        if (route(playerID) == null) {
            return -1;
        }
        route(playerID).adToSomePort = enable;
        return 0;
    }

    public boolean avIsAdToSomePort(int playerID) {
        return route(playerID) != null && route(playerID).adToSomePort;
    }

    public List<SubtitleComponent> subtGetList() {
        ChannelNode node = current();
        return node == null ? new ArrayList<SubtitleComponent>() : node.subtitleList;
    }

    public SubtitleComponent subtGetCurrentSubtitle(int playerID) {
        return route(playerID) == null ? null : route(playerID).subtitle;
    }

    public int subtSelectSubtitle(int playerID, SubtitleComponent component) {
        if (route(playerID) == null || !subtGetList().contains(component)) {
            return -1;
        }
        route(playerID).subtitle = component;
        return 0;
    }

    public int subtShow(int playerID, boolean show) {
        Route route = route(playerID);
        if (route == null || (show && route.subtitle == null)) {
            return -1;
        }
        route.subtVisible = show;
        return 0;
    }

    public boolean subtIsVisible(int playerID) {
        return route(playerID) != null && route(playerID).subtVisible;
    }

    public int subtPause(int playerID) {
        Route route = route(playerID);
        if (route == null || !route.subtVisible) {
            return -1;
        }
        route.subtPaused = true;
        return 0;
    }

    public int subtResume(int playerID) {
        Route route = route(playerID);
        if (route == null || !route.subtPaused) {
            return -1;
        }
        route.subtPaused = false;
        return 0;
    }

    /** The teletext of what is on screen in the chosen language, else its first one. */
    public TeletextComponent ttxGetCurrentTeletext() {
        ChannelNode node = current();
        if (node == null || node.teletextList.isEmpty()) {
            return null;
        }
        for (TeletextComponent ttx : node.teletextList) {
            if (Objects.equals(ttx.getLanguage(), mTtxLang)) {
                return ttx;
            }
        }
        return node.teletextList.get(0);
    }

    public boolean ttxIsAvailable() {
        return ttxGetCurrentTeletext() != null;
    }

    public int ttxSetLang(String language) {
        if (language == null) {
            return -1;
        }
        mTtxLang = language;
        return 0;
    }

    private int showTeletext(int analog, boolean show) {
        if (show && !ttxIsAvailable()) {
            return -1;
        }
        mTtxVisible[analog] = show;
        return 0;
    }

    /** Page commands need the teletext on screen; EXIT takes it off. */
    private int teletextCommand(int analog, EnCMDCode command) {
        if (!mTtxVisible[analog]) {
            return -1;
        }
        mTtxVisible[analog] = command != EnCMDCode.EXIT;
        return 0;
    }

    public int ttxShow(boolean show) {
        return showTeletext(0, show);
    }

    public boolean ttxIsVisible() {
        return mTtxVisible[0];
    }

    public int ttxSetCommand(EnCMDCode command) {
        return teletextCommand(0, command);
    }

    public int atvShowTTX(boolean show) {
        return showTeletext(1, show);
    }

    public boolean atvIsTTXVisible() {
        return mTtxVisible[1];
    }

    public int atvSetTTXCommand(EnCMDCode command) {
        return teletextCommand(1, command);
    }

    public int atvSetTTXLanguage(String language) {
        return language == null ? -1 : cfgSetString("atv_ttx_lang", language);
    }

    public Date pvrTimeShiftGetBeginTime(int playerID) {
        int second = pvrTimeShiftGetBeginSecond(playerID);
        return second < 0 ? null : new Date(second * 1000L);
    }

    public Date pvrTimeShiftGetPlayedTime(int playerID) {
        int second = pvrTimeShiftGetPlaySecond(playerID);
        return second < 0 ? null : new Date(second * 1000L);
    }

    /** Seconds buffered since time-shift started, -1 without time-shift. */
    public int pvrTimeShiftGetRecordTime(int playerID) {
        Route route = route(playerID);
        return route == null || route.timeShiftBegin < 0 ? -1 : (int) ((now() - route.timeShiftBegin) / 1000);
    }

    public int pvrTimeShiftGetBeginSecond(int playerID) {
        Route route = route(playerID);
        return route == null || route.timeShiftBegin < 0 ? -1 : (int) (route.timeShiftBegin / 1000);
    }

    /** Play holds where live TV was paused. */
    public int pvrTimeShiftGetPlaySecond(int playerID) {
        return pvrTimeShiftGetBeginSecond(playerID);
    }

    // ---- recording (native status 0 none, 2 recording, 4 finished)

    private long recordedMs(Recording r) {
        long ms = (r.end >= 0 ? r.end : now()) - r.begin;
        return r.duration > 0 ? Math.min(ms, r.duration * 1000L) : ms;
    }

    private boolean recording(Recording r) {
        return r != null && r.end < 0 && (r.duration == 0 || now() - r.begin < r.duration * 1000L);
    }

    private Recording record(int recordID) {
        return recordID >= 0 && recordID < mRecords.length ? mRecords[recordID] : null;
    }

    public int pvrRecordStart(int recordID, int channelID, String path, int duration) {
        return pvrRecordStart(recordID, channelID, path, duration, null);
    }

    /** A positive duration shorter than a minute records a minute. */
    public int pvrRecordStart(int recordID, int channelID, String path, int duration, PVREncryption encryption) {
        ChannelNode node = getChannelByID(channelID);
        if (recordID < 0 || recordID >= mRecords.length || node == null || recording(mRecords[recordID])) {
            return -1;
        }
        Recording r = new Recording();
        r.node = node;
        r.begin = now();
        r.duration = duration > 0 && duration < MIN_RECORD_SECONDS ? MIN_RECORD_SECONDS : duration;
        r.encryption = encryption;
        mRecords[recordID] = r;
        mFiles.put(new File(path).getAbsolutePath(), r);
        return 0;
    }

    public int pvrRecordStop(int recordID) {
        Recording r = record(recordID);
        if (!recording(r)) {
            return -1;
        }
        r.end = now();
        return 0;
    }

    public int pvrRecordGetStatus(int recordID) {
        Recording r = record(recordID);
        return r == null ? 0 : recording(r) ? 2 : 4;
    }

    public int pvrRecordGetAlreadyRecTime(int recordID) {
        Recording r = record(recordID);
        return r == null ? -1 : (int) (recordedMs(r) / 1000);
    }

    /** Recorder n records through tuner n. */
    public int pvrRecordGetTuner(int recordID) {
        return pvrRecordGetStatus(recordID) == 2 ? recordID : -1;
    }

    // ---- PVR file play (milliseconds)

    public int pvrPlayOpen() {
        mPvrOpen = true;
        return 0;
    }

    public int pvrPlayClose() {
        mPlaying = null;
        mPvrOpen = false;
        return 0;
    }

    public int pvrPlayStart(String path) {
        return pvrPlayStart(path, null);
    }

    /** Plays a recording once the module is open; an encrypted one needs its key. */
    public int pvrPlayStart(String path, PVREncryption encryption) {
        Recording r = mFiles.get(new File(path).getAbsolutePath());
        if (!mPvrOpen || r == null || !Objects.equals(r.encryption == null ? null : r.encryption.getKey(),
                encryption == null ? null : encryption.getKey())) {
            return -1;
        }
        mPlaying = r;
        mPaused = false;
        mTrickMode = EnTrickMode.NORMAL;
        mPosition = 0;
        mPositionAt = now();
        mAudio = r.node.audioList.isEmpty() ? null : r.node.audioList.get(0);
        mTrackMode = EnAudioTrackMode.AUDIO_TRACK_STEREO;
        return 0;
    }

    public int pvrPlayStop() {
        if (mPlaying == null) {
            return -1;
        }
        mPlaying = null;
        return 0;
    }

    private long position() {
        long pos = mPosition + (mPaused ? 0 : (now() - mPositionAt) * mTrickMode.getSpeed());
        return Math.max(0, Math.min(pos, recordedMs(mPlaying)));
    }

    private void holdPosition() {
        mPosition = position();
        mPositionAt = now();
    }

    public int pvrPlayPause() {
        if (mPlaying == null || mPaused) {
            return -1;
        }
        holdPosition();
        mPaused = true;
        return 0;
    }

    /** Back to normal play from pause or a trick mode. */
    public int pvrPlayResume() {
        if (mPlaying == null || (!mPaused && mTrickMode == EnTrickMode.NORMAL)) {
            return -1;
        }
        holdPosition();
        mPaused = false;
        mTrickMode = EnTrickMode.NORMAL;
        return 0;
    }

    public int pvrPlayTrickPlay(EnTrickMode mode) {
        if (mPlaying == null) {
            return -1;
        }
        holdPosition();
        mPaused = false;
        mTrickMode = mode;
        return 0;
    }

    public EnTrickMode pvrPlayGetCurrentTrickMode() {
        return mPlaying == null ? null : mTrickMode;
    }

    public int pvrPlaySeekTo(int ms) {
        if (mPlaying == null || ms > recordedMs(mPlaying)) {
            return -1;
        }
        mPosition = ms;
        mPositionAt = now();
        return 0;
    }

    public int pvrPlayGetCurrentPosition() {
        return mPlaying == null ? 0 : (int) position();
    }

    public int pvrPlayGetDuration() {
        return mPlaying == null ? 0 : (int) recordedMs(mPlaying);
    }

    public long pvrPlayGetSize() {
        return mPlaying == null ? 0
                : recordedMs(mPlaying) * (mPlaying.node.bRadio ? RADIO_BYTES_PER_MS : TV_BYTES_PER_MS);
    }

    public Resolution pvrPlayGetVideoResolution() {
        return mPlaying == null ? null : mPlaying.node.resolution;
    }

    public boolean pvrPlayIsRadio() {
        return mPlaying != null && mPlaying.node.bRadio;
    }

    public List<AudioComponent> pvrPlayGetAudioComponents() {
        return mPlaying == null ? new ArrayList<AudioComponent>() : mPlaying.node.audioList;
    }

    public AudioComponent pvrPlayGetCurrentAudio() {
        return mPlaying == null ? null : mAudio;
    }

    public int pvrPlaySelectAudio(AudioComponent audio) {
        if (!pvrPlayGetAudioComponents().contains(audio)) {
            return -1;
        }
        mAudio = audio;
        return 0;
    }

    public int pvrPlaySetTrackMode(EnAudioTrackMode mode) {
        if (mPlaying == null) {
            return -1;
        }
        mTrackMode = mode;
        return 0;
    }

    public EnAudioTrackMode pvrPlayGetTrackMode() {
        return mPlaying == null ? null : mTrackMode;
    }

    public int pvrPlaySetSurface(Surface surface) {
        return mPvrOpen ? 0 : -1;
    }

    public int pvrPlaySetWindowRect(Rect rect) {
        if (rect == null) {
            return -1;
        }
        mWindowRect = new Rect(rect);
        return 0;
    }

    public Rect pvrPlayGetWindowRect() {
        return mWindowRect;
    }
}
