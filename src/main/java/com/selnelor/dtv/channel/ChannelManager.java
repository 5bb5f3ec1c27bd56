/*
 * Declares the channel-database operations an implementation must supply. These cover creating a
 * channel on a multiplex and deleting channels by tag, ID, network type or SI element. They also
 * cover looking up single channels and filtered or grouped lists, choosing the channel and group
 * opened at start, sorting, and saving, recovering, importing and exporting the database.
 */
package com.selnelor.dtv.channel;

import com.selnelor.dtv.network.EnNetworkType;
import com.selnelor.dtv.network.Multiplex;
import com.selnelor.dtv.network.si.SIElement;

import java.util.List;

public abstract class ChannelManager {
    public abstract Channel createChannel(Multiplex multiplex);

    public abstract int deleteAll();

    /**
     * EnTagType holds HIDE, LOCK and DEL.
     */
    public abstract int delChannelByTag(EnTagType enProgTag);

    public abstract int deleteChannelByID(int channelID);

    public abstract int deleteChannelsByNetworkType(EnNetworkType networkType);

    /**
     * sie may be a Network or a Multiplex, each reporting its own network type; a plain SIElement
     * reports NONE.
     */
    public abstract int deleteChannelsBySIElement(SIElement sie);

    public abstract Channel getChannelByID(int channelID);

    public abstract Channel getChannelByNo(int channelNo);

    public abstract ChannelList getChannelList(ChannelFilter filter);

    public abstract ChannelList getChannelListByGroupType(int groupType);

    public abstract EnTVRadioFilter getChannelServiceTypeMode();

    public abstract int setChannelServiceTypeMode(EnTVRadioFilter tvRadioMode);

    public abstract Channel getDefaultOpenChannel();

    public abstract int getDefaultOpenGroupType();

    /**
     * The channel and its group type are set together here but read back through two separate
     * getters.
     */
    public abstract int setDefaultOpenChannel(Channel ch, int grouptype);

    public abstract List<ChannelList> getUseFavGroups();

    public abstract List<ChannelList> getUseGroups();

    public abstract List<ChannelList> getUseStatalliteGroups();

    public abstract int recover();

    public abstract int save();

    public abstract int rebuildAllGroup();

    public abstract int sort(EnSortType sortType, boolean bAscend);

    public abstract int sortProgramView(int groupType, EnSortType sortType, boolean bAscend);

    public abstract int importDBFromIniFile(EnNetworkType enType, String fileNamePath);

    public abstract int importDBFromFile(String fileNamePath);

    public abstract int exportDBToFile(String fileNamePath);
}
