/*
 * Presents one channel group held by the player as a list of Channel objects. Each call takes one
 * of two paths: the analog group (ATV_GROUP) reads the filtered analog list through
 * atvGetProgList, and any other group uses the player's group-indexed calls. No channel data is
 * cached here, so counts and positions reflect the player's state at call time. Int results follow
 * one scheme: 0 for no change or success, -1 for bad input or a failed lookup, and -2 for an
 * operation the analog group does not support.
 */
package com.mimeren.dtv.channel;

import android.util.Log;

import com.mimeren.dtv.HiDtvMediaPlayer;
import com.mimeren.dtv.LocalDTV;
import com.selnelor.dtv.channel.Channel;
import com.selnelor.dtv.channel.ChannelFilter;
import com.selnelor.dtv.channel.ChannelList;
import com.selnelor.dtv.network.EnNetworkType;
import com.selnelor.dtv.network.si.SIElement;

import java.util.ArrayList;
import java.util.List;

public class LocalChannelList extends ChannelList {

	private static final String TAG = "LocalChannelList";

	private ChannelFilter mChannelFilter = null;
	// Group type used for the analog (ATV) channel list
	private static final int ATV_GROUP = 0x174;

	private int mGroupType = 0;
	private HiDtvMediaPlayer mHiDtvMediaPlayer = null;
	private LocalDTV mDtv = null;
	private ArrayList<AtvChannelNode> mAtvChannelNodeList = null;
	/**
	 * Used only by the analog group, where the name is kept locally; it stays null until
	 * setListName succeeds.
	 */
	private String mListName = null;

	public LocalChannelList(LocalDTV dtv) {
		Log.v(TAG, "ChannelList()");
		mHiDtvMediaPlayer = dtv.getHiDtvMediaPlayer();
		mDtv = dtv;
		mChannelFilter = new ChannelFilter();
		mGroupType = 0;
	}

	/**
	 * The filter is stored as given, without the group rebuild that setFilter performs.
	 */
	public LocalChannelList(LocalDTV dtv, int groupType, ChannelFilter channelFilter) {
		Log.v(TAG, "ChannelList()");
		mHiDtvMediaPlayer = dtv.getHiDtvMediaPlayer();
		mDtv = dtv;
		mChannelFilter = channelFilter;
		mGroupType = groupType;
	}
	
	/**
	 * Returns at most number nodes, starting at startIndex within the filtered analog list.
	 */
	private List<AtvChannelNode> getAtvChannelNodeList(int startIndex, int number) {
		return mHiDtvMediaPlayer.atvGetProgList(mChannelFilter, startIndex, number); 
	}
	
	private List<AtvChannelNode> getAtvChannelNodeList() {
		return mHiDtvMediaPlayer.atvGetProgList(mChannelFilter); 
	}

	@Override
	public Channel getChannelByIndex(int index) {
		Log.v(TAG, "getChannelByIndex() index = " + index);
		Channel channel = null;
		// An index of -1 gives null; any other index the player cannot resolve to exactly one node
		// also gives null.
		if (-1 != index) {
			if (ATV_GROUP == mGroupType) {
				List<AtvChannelNode> atvNodeList = getAtvChannelNodeList(index, 1); 
				if (atvNodeList != null && 1 == atvNodeList.size()) {
					channel = new LocalAnalogChannel(mDtv, atvNodeList.get(0));
				}
			} else {
				List<ChannelNode> nodeList = mHiDtvMediaPlayer.getChannelList(mGroupType, index, 1);
				if (nodeList != null && 1 == nodeList.size()) {
					channel = new LocalChannel(mDtv, nodeList.get(0));
				}
			}
		}
		return channel;
	}

	@Override
	public int getChannelCount() {
		Log.v(TAG, "getChannelCount()");
		int count = 0;
		// The analog count fetches the whole filtered list just to measure it, while other groups
		// ask the player for the count directly.
		if (ATV_GROUP == mGroupType) {
			List<AtvChannelNode> atvNodeList = getAtvChannelNodeList();
			count = (atvNodeList == null) ? 0 : atvNodeList.size();
		} else {
			count = mHiDtvMediaPlayer.getChannelNumInGroup(mGroupType);
		}
		return count;
	}

	@Override
	public List<Channel> getChannels(int startIndex, int number) {
		Log.v(TAG, "getChannels() startIndex =" + startIndex + " number = " + number);
		List<Channel> channelList = new ArrayList<Channel>();
		Channel channel = null;
		if (ATV_GROUP == mGroupType) {
			List<AtvChannelNode> atvNodeList = getAtvChannelNodeList(startIndex, number); 
			// A null node list yields an empty result, so callers never receive null.
			for (int i = 0; atvNodeList != null && i < atvNodeList.size(); i++) {
				channel = new LocalAnalogChannel(mDtv, atvNodeList.get(i));
				channelList.add(channel);
			}
		} else {
			List<ChannelNode> nodeList = mHiDtvMediaPlayer.getChannelList(mGroupType, startIndex, number);
			for (int i = 0; nodeList != null && i < nodeList.size(); i++) {
				channel = new LocalChannel(mDtv, nodeList.get(i));
				channelList.add(channel);
			}
		}
		return channelList;
	}

	@Override
	public ChannelFilter getFilter() {
		return mChannelFilter;
	}

	@Override
	public String getListName() {
		return ATV_GROUP == mGroupType ? mListName : mHiDtvMediaPlayer.getChannelGroupName(mGroupType);
	}

	@Override
	public int move(int srcIndex, int destIndex) {
		int result = -1;
		if (ATV_GROUP == mGroupType) {
			// Moving is not supported for the analog group; for other groups, negative indices
			// give -1 and equal indices give 0 without calling the player.
			result = -2;
		} else if (srcIndex >= 0 && destIndex >= 0) {
			if (srcIndex == destIndex) {
				result = 0;
			} else {
				// The player moves a channel by its ID, so the source index is resolved to a
				// channel first; if that fails, the result stays -1.
				Channel tmpChannel = getChannelByIndex(srcIndex);
				if (tmpChannel != null) {
					result = mHiDtvMediaPlayer.moveChannel(mGroupType, tmpChannel.getChannelID(), destIndex);
				}
			}
		}
		return result;
	}

	@Override
	public void setFilter(ChannelFilter channelFilter) {
		if (channelFilter != null) {
			if (ATV_GROUP == mGroupType) {
				mChannelFilter = channelFilter;
			} else {
				// A NONE network type is replaced by an SIElement that asks the player for its
				// last DTV network type each time it is queried.
				if (channelFilter.getSIElement() != null
						&& EnNetworkType.NONE == channelFilter.getSIElement().getNetworkType()) {
					SIElement siElement = new SIElement() {

						@Override
						public EnNetworkType getNetworkType() {
							return mHiDtvMediaPlayer.commGetLastDTVNetworkType();
						}
					};
					channelFilter.setSIElement(siElement);
				}
				LocalFilter localFilter = LocalChannelManager.getLocalFilter(channelFilter);
				// The new filter is kept only when the rebuild returns 0; otherwise the previous
				// filter stays in effect.
				int ret = mHiDtvMediaPlayer.rebuildGroup(mGroupType, localFilter);
				if (ret == 0) {
					mChannelFilter = channelFilter;
				}
			}
		}
	}

	@Override
	public int setListName(String name) {
		int result = -1;
		// Null names and names longer than 32 characters are rejected with -1 before either path
		// runs.
		if (name != null && name.length() <= 32) {
			if (ATV_GROUP == mGroupType) {
				mListName = name;
				result = 0;
			} else {
				result = mHiDtvMediaPlayer.setChannelGroupName(mGroupType, name);
			}
		}
		return result;
	}

	@Override
	public int swap(int srcIndex, int destIndex) {
		int result = -1;
		if (srcIndex >= 0 && destIndex >= 0) {
			if (srcIndex == destIndex) {
				result = 0;
			} else if (ATV_GROUP == mGroupType) {
				// Indices are mapped to node IDs through the full filtered list; for example,
				// swap(0, 2) on a three-node list passes the IDs of the first and third nodes,
				// while any index of 3 or more leaves -1.
				List<AtvChannelNode> atvNodeList = getAtvChannelNodeList();
				if (atvNodeList != null 
						&& srcIndex < atvNodeList.size()
						&& destIndex < atvNodeList.size()) {
					result = mHiDtvMediaPlayer.atvSwap(atvNodeList.get(srcIndex).iId, atvNodeList.get(destIndex).iId);
				}
			} else {
				result = mHiDtvMediaPlayer.swapChannel(mGroupType, srcIndex, destIndex);
			}
		}
		return result;
	}


	@Override
	public int getPosByChannelID(int id) {
		Log.v(TAG, "getPosByChannelID() id = " + id);
		int pos = -1;
		if (ATV_GROUP == mGroupType) {
			List<AtvChannelNode> atvNodeList = getAtvChannelNodeList();
			if (atvNodeList != null) {
				AtvChannelNode atvNode = null;
				// The position is the index of the first matching ID in the filtered list, or -1
				// if no node matches.
				for (int i = 0; i < atvNodeList.size(); i++) {
					atvNode = atvNodeList.get(i);
					if (atvNode.iId == id) {
						pos = i;
						break;
					}
				}
			}
		} else {
			pos = mHiDtvMediaPlayer.getPosByID(mGroupType, id);
		}
		return pos;
	}

	@Override
	public int getPosByChannelLcn(int lcn) {
		Log.v(TAG, "getPosByChannelLcn() lcn = " + lcn);
		int pos = -1;
		if (ATV_GROUP == mGroupType) {
			// For the analog group, the LCN is looked up as a channel ID.
			pos = getPosByChannelID(lcn);
		} else {
			pos = mHiDtvMediaPlayer.getPosByLcn(mGroupType, lcn);
		}
		return pos;
	}

	@Override
	public int getGroupType() {
		return mGroupType;
	}

	@Override
	public int setChannelNameLang(String Language) {
		// Returns -2 for the analog group; other groups pass the language to the player.
		return ATV_GROUP == mGroupType ? -2 : mHiDtvMediaPlayer.setChannelNameLang(Language);
	}
}
