/*
 * Adapts the generic channel-management API to the player object taken from the LocalDTV given to
 * the constructor, which owns the channel tables and groups. Most methods reject null arguments
 * with -1 or null and otherwise pass enum ordinals, network-type values or row IDs straight to
 * that player. getLocalFilter and getChannelFilter translate between the public ChannelFilter and
 * the flat LocalFilter the player uses. Tag and favorite lists become bit masks, an SI element
 * becomes a row ID plus a signal type, and first-letter text goes into one of four fields. Group
 * lists are built by fetching each group's LocalFilter from the player and converting it back.
 */
package com.mimeren.dtv.channel;

import android.util.Log;

import com.mimeren.dtv.HiDtvMediaPlayer;
import com.mimeren.dtv.LocalDTV;
import com.mimeren.dtv.network.LocalDVBSTransponder;
import com.selnelor.dtv.channel.Channel;
import com.selnelor.dtv.channel.ChannelFilter;
import com.selnelor.dtv.channel.ChannelList;
import com.selnelor.dtv.channel.ChannelManager;
import com.selnelor.dtv.channel.EnFavTag;
import com.selnelor.dtv.channel.EnScrambleFilter;
import com.selnelor.dtv.channel.EnSortType;
import com.selnelor.dtv.channel.EnTVRadioFilter;
import com.selnelor.dtv.channel.EnTagType;
import com.selnelor.dtv.network.DVBCChannelDot;
import com.selnelor.dtv.network.DVBCNetwork;
import com.selnelor.dtv.network.DVBSNetwork;
import com.selnelor.dtv.network.DVBTChannelDot;
import com.selnelor.dtv.network.DVBTNetwork;
import com.selnelor.dtv.network.EnNetworkType;
import com.selnelor.dtv.network.Multiplex;
import com.selnelor.dtv.network.Network;
import com.selnelor.dtv.network.si.SIElement;

import java.util.ArrayList;
import java.util.List;

public class LocalChannelManager extends ChannelManager {

	private static final String TAG = "LocalChannelManager";
	/**
	 * createChannel refuses multiplexes whose ID is below this value (16).
	 */
	private final static int INVALID_ID_VALUE = 0x10;
	private final static int ENGLISH_FRIST_LETTER_BYTE = 1;

	private LocalDTV mlocalDtv;
	private HiDtvMediaPlayer hiDtvMediaPlayer = null;

	/**
	 * Passed to the player's getUseGroups to pick which set of group types is returned.
	 */
	public enum EnUseGroupType {
		Satellite, Favorite, Common, All, 
	};

	/**
	 * Static, so it needs no player instance; any field whose source in the ChannelFilter is null
	 * keeps the LocalFilter default of 0 or an empty string.
	 */
	public static LocalFilter getLocalFilter(ChannelFilter filter) {
		LocalFilter localFilter = new LocalFilter();
		List<EnTagType> mEditTypes = filter.getTagType();
		int valueTag;

		if (mEditTypes != null) {
			valueTag = 0;
			// The loop repeats the same contains check on each pass, so the result is 1 when the
			// list holds HIDE and 0 otherwise; an empty list also gives 0.
			for (int i = 0; i < mEditTypes.size(); i++) {
				if (mEditTypes.contains(EnTagType.HIDE)) {
					valueTag = 1;
				} else {
					valueTag = 0;
				}
			}
			Log.v(TAG, "editTagFilter valueTag =" + valueTag);
			localFilter.editTagFilter = valueTag;

		}

		localFilter.enTVRadioFilter = filter.getGroupType();
		if (filter.getSIElement() != null) {

			// A multiplex contributes its row ID. The cast is chosen by network type, and every
			// type other than satellite and cable is cast as a terrestrial channel dot.
			if ((filter.getSIElement() instanceof Multiplex)) {
				if (filter.getSIElement().getNetworkType() == EnNetworkType.SATELLITE) {
					localFilter.mtpRowID = ((LocalDVBSTransponder) filter.getSIElement()).getID();
				}

				else if (filter.getSIElement().getNetworkType() == EnNetworkType.CABLE) {
					localFilter.mtpRowID = ((DVBCChannelDot) filter.getSIElement()).getID();
				}

				else
					localFilter.mtpRowID = ((DVBTChannelDot) filter.getSIElement()).getID();
			}
			
			Log.v(TAG, "localFilter.mtpRowID = " + localFilter.mtpRowID);

			// A network contributes its delivery-system row ID, with the same three-way choice of
			// cast as for a multiplex.
			if ((filter.getSIElement() instanceof Network)) {
				if (filter.getSIElement().getNetworkType() == EnNetworkType.SATELLITE) {
					localFilter.deliverySystemRowID = ((DVBSNetwork) filter.getSIElement()).getID();
				}

				else if (filter.getSIElement().getNetworkType() == EnNetworkType.CABLE) {
					localFilter.deliverySystemRowID = ((DVBCNetwork) filter.getSIElement()).getID();
				}

				else
					localFilter.deliverySystemRowID = ((DVBTNetwork) filter.getSIElement()).getID();
			}
			
			Log.v(TAG, "localFilter.deliverySystemRowID = " + localFilter.deliverySystemRowID);

			// Set for any non-null element, including the anonymous one built in getChannelList,
			// which is neither Multiplex nor Network, so only its network type reaches the player.
			localFilter.signalType = filter.getSIElement().getNetworkType().getValue();
			Log.v(TAG, "getLocalFilter localFilter.signalType = " + localFilter.signalType);
		}

		List<EnFavTag> mFavgroupTypes = filter.getFavType();
		if (mFavgroupTypes != null) {
			valueTag = 0;
			// Each favorite sets bit (ordinal - 1). For example, tags with ordinals 1 and 3 set
			// bits 0 and 2, giving 5; getChannelFilter reverses this with values()[i + 1].
			for (int i = 0; i < mFavgroupTypes.size(); i++)
				valueTag |= 0x1 << (mFavgroupTypes.get(i).ordinal() - 1);
			Log.v(TAG, "favFilter valueTag =" + valueTag);
			localFilter.favFilter = valueTag;
		}

		if (filter.getCASType() != null)
			localFilter.CAFilter = filter.getCASType().ordinal();
		localFilter.bServiceNameFilter = filter.getServiceNameFilter();
		String mFirstLetter = filter.getFirstLetters();
		// A single character is sorted by ASCII range: "B" goes to firstChar, "7" to firstNumber,
		// "#" to otherFirstChar. A longer string is sent whole as serviceName.
		if (mFirstLetter != null && mFirstLetter.length() > 0) {
			if (mFirstLetter.length() == 1) {
				char c = mFirstLetter.toCharArray()[0];
				if ((c >= 65 && c <= 90) || (c >= 97 && c <= 122)) {
					localFilter.firstChar = mFirstLetter;
				} else if (c >= 48 && c <= 57) {
					localFilter.firstNumber = mFirstLetter;
				} else {
					// A single character that takes more than one byte in the platform default
					// charset is treated like a name, not as a first character.
					if (mFirstLetter.getBytes().length > 1)
						localFilter.serviceName = filter.getFirstLetters();
					else
						localFilter.otherFirstChar = mFirstLetter;
				}
			} else
				localFilter.serviceName = filter.getFirstLetters();
		}
		return localFilter;
	}

	public LocalChannelManager(LocalDTV dtv) {
		Log.v(TAG, "LcoalChannelManager()");
		mlocalDtv = dtv;
		hiDtvMediaPlayer = mlocalDtv.getHiDtvMediaPlayer();
	}

	@Override
	public Channel createChannel(Multiplex multiplex) {
		LocalChannel localChannel = null;

		// For example, a multiplex with ID 15 gives null without calling the player; so does a
		// null multiplex.
		if (multiplex == null || multiplex.getID() < INVALID_ID_VALUE) {
			return localChannel;
		}

		ChannelNode chNode = hiDtvMediaPlayer.createChannel(multiplex);

		if (chNode != null)
			localChannel = new LocalChannel(mlocalDtv, chNode);
		return localChannel;
	}

	@Override
	public int deleteAll() {

		return hiDtvMediaPlayer.clearTable(EnTableType.PROGRAME);
	}

	@Override
	public int delChannelByTag(EnTagType enProgTag) {
		int tag = -1;
		if (enProgTag == null) {
			return tag;
		}

		// The player receives the tag's enum ordinal, not the enum itself.
		tag = hiDtvMediaPlayer.delChannelByTag(enProgTag.ordinal());
		return tag;
	}

	@Override
	public int deleteChannelByID(int channelID) {

		return hiDtvMediaPlayer.delChannelByID(channelID);
	}

	@Override
	public int deleteChannelsByNetworkType(EnNetworkType networkType) {
		if (networkType == null) {
			return -1;
		}
		return hiDtvMediaPlayer.delChannelByNetworkType(networkType.getValue());
	}

	@Override
	public int deleteChannelsBySIElement(SIElement sie) {
		int result = -1;
		if (sie == null) {
			return result;
		}

		// A multiplex branch returns the player's result directly. A multiplex of any other
		// network type falls through to the Network check below.
		if (sie instanceof Multiplex) {
			if (((Multiplex) sie).getNetworkType() == EnNetworkType.SATELLITE) {
				return hiDtvMediaPlayer.delChannelByTPID(((LocalDVBSTransponder) sie).getID());
			} else if (((Multiplex) sie).getNetworkType() == EnNetworkType.CABLE) {
				return hiDtvMediaPlayer.delChannelByTPID(((DVBCChannelDot) sie).getID());
			} else if (((Multiplex) sie).getNetworkType() == EnNetworkType.DTMB
					|| ((Multiplex) sie).getNetworkType() == EnNetworkType.TERRESTRIAL
					|| ((Multiplex) sie).getNetworkType() == EnNetworkType.ISDB_TER) {
				return hiDtvMediaPlayer.delChannelByTPID(((DVBTChannelDot) sie).getID());
			}
		}

		// A network type not listed below leaves the result at -1.
		if (sie instanceof Network) {
			if (((Network) sie).getNetworkType() == EnNetworkType.SATELLITE) {
				result = hiDtvMediaPlayer.delChannelByNetWorkID(EnNetworkType.SATELLITE.getValue(),
						((DVBSNetwork) sie).getID());
			} else if (((Network) sie).getNetworkType() == EnNetworkType.CABLE) {
				result = hiDtvMediaPlayer.delChannelByNetWorkID(EnNetworkType.CABLE.getValue(),
						((DVBCNetwork) sie).getID());
			} else if (((Network) sie).getNetworkType() == EnNetworkType.DTMB) {
				result = hiDtvMediaPlayer.delChannelByNetWorkID(EnNetworkType.DTMB.getValue(),
						((DVBTNetwork) sie).getID());
			} else if (((Network) sie).getNetworkType() == EnNetworkType.TERRESTRIAL) {
				result = hiDtvMediaPlayer.delChannelByNetWorkID(EnNetworkType.TERRESTRIAL.getValue(),
						((DVBTNetwork) sie).getID());
			} else if (((Network) sie).getNetworkType() == EnNetworkType.ISDB_TER) {
				result = hiDtvMediaPlayer.delChannelByNetWorkID(EnNetworkType.ISDB_TER.getValue(),
						((DVBTNetwork) sie).getID());
			}
		}
		return result;
	}

	

	@Override
	public Channel getChannelByID(int channelID) {
		ChannelNode chNode = hiDtvMediaPlayer.getChannelByID(channelID);
		return chNode != null ? new LocalChannel(mlocalDtv, chNode) : null;

	}

	@Override
	public Channel getChannelByNo(int channelNo) {

		return null;
	}

	/**
	 * Reverses getLocalFilter, rebuilding SI elements by looking up the stored row IDs in the
	 * player.
	 */
	public ChannelFilter getChannelFilter(LocalFilter localFilter) {

		if (localFilter == null) {
			return null;
		}

		ChannelFilter channelFilter = new ChannelFilter();
		channelFilter.setGroupType(localFilter.enTVRadioFilter);

		List<EnTagType> editTagList;
		// Bits 0 to DEL.ordinal() map to EnTagType.values()[bit], and higher bits are ignored. For
		// example, the value 1 produced by getLocalFilter decodes to values()[0].
		if (localFilter.editTagFilter > 0) {
			editTagList = new ArrayList<EnTagType>();
			Log.v(TAG, "editTagFilter = " + localFilter.editTagFilter);
			int i;
			int tag;
			for (i = 0; i <= EnTagType.DEL.ordinal(); i++) {
				tag = (0x1 << i);
				int value = localFilter.editTagFilter & tag;
				if (value > 0) {
					editTagList.add(EnTagType.values()[i]);
				}
			}
			channelFilter.setTagType(editTagList);
		}

		Log.v(TAG, "getChannelFilter localFilter.signalType=" + localFilter.signalType + " mtpRowID ="
				+ localFilter.mtpRowID + " deliverySystemRowID =" + localFilter.deliverySystemRowID);

		// The cast is chosen by signalType; a signal type outside the listed ones leaves the SI
		// element unset.
		if (localFilter.mtpRowID > 0) {
			if (EnNetworkType.SATELLITE.getValue() == (localFilter.signalType)) {
				channelFilter.setSIElement((LocalDVBSTransponder) hiDtvMediaPlayer.getTPByID(localFilter.mtpRowID));
			} else if (EnNetworkType.CABLE.getValue() == (localFilter.signalType)) {
				channelFilter.setSIElement((DVBCChannelDot) hiDtvMediaPlayer.getTPByID(localFilter.mtpRowID));
			} else if (EnNetworkType.TERRESTRIAL.getValue() == (localFilter.signalType)
					|| EnNetworkType.DTMB.getValue() == (localFilter.signalType)
					|| EnNetworkType.ISDB_TER.getValue() == (localFilter.signalType)) {
				channelFilter.setSIElement((DVBTChannelDot) hiDtvMediaPlayer.getTPByID(localFilter.mtpRowID));
			}

		}

		// Runs after the multiplex lookup, so when both row IDs are above 0 the delivery system
		// replaces the transponder as the filter's SI element.
		if (localFilter.deliverySystemRowID > 0) {
			if (EnNetworkType.SATELLITE.getValue() == (localFilter.signalType)) {
				channelFilter.setSIElement(
						(DVBSNetwork) hiDtvMediaPlayer.getDeliverSystemByID(localFilter.deliverySystemRowID));
			} else if (EnNetworkType.CABLE.getValue() == (localFilter.signalType)) {
				channelFilter.setSIElement(
						(DVBCNetwork) hiDtvMediaPlayer.getDeliverSystemByID(localFilter.deliverySystemRowID));
			} else if (EnNetworkType.TERRESTRIAL.getValue() == (localFilter.signalType)
					|| EnNetworkType.DTMB.getValue() == (localFilter.signalType)
					|| EnNetworkType.ISDB_TER.getValue() == (localFilter.signalType)) {
				channelFilter.setSIElement(
						(DVBTNetwork) hiDtvMediaPlayer.getDeliverSystemByID(localFilter.deliverySystemRowID));
			}

		}

		List<EnFavTag> favTagList;
		// Bit i maps to EnFavTag.values()[i + 1] for i below FAV_16's ordinal. For example, a mask
		// of 5 yields values()[1] and values()[3].
		if (localFilter.favFilter > 0) {
			favTagList = new ArrayList<EnFavTag>();
			int i;
			int tag;
			for (i = 0; i < EnFavTag.FAV_16.ordinal(); i++) {
				tag = (0x1 << i);
				int value = localFilter.favFilter & tag;
				if (value > 0) {
					favTagList.add(EnFavTag.values()[i + 1]);
				}
			}
			channelFilter.setFavType(favTagList);
		}

		// A value of 0 is skipped, so only FTA and SCRAMBLE are restored, and only when their
		// ordinal is above 0.
		if (localFilter.CAFilter > 0) {
			if (EnScrambleFilter.FTA.ordinal() == (localFilter.CAFilter))
				channelFilter.setCASType(EnScrambleFilter.FTA);
			else if (EnScrambleFilter.SCRAMBLE.ordinal() == (localFilter.CAFilter))
				channelFilter.setCASType(EnScrambleFilter.SCRAMBLE);
		}

		// Only one text field is kept, in this priority: serviceName, firstChar, firstNumber,
		// otherFirstChar.
		if (localFilter.serviceName != null && localFilter.serviceName.length() > 0)
			channelFilter.setFirstLetters(localFilter.serviceName);
		else if (localFilter.firstChar != null && localFilter.firstChar.length() > 0)
			channelFilter.setFirstLetters(localFilter.firstChar);
		else if (localFilter.firstNumber != null && localFilter.firstNumber.length() > 0)
			channelFilter.setFirstLetters(localFilter.firstNumber);
		else if (localFilter.otherFirstChar != null && localFilter.otherFirstChar.length() > 0)
			channelFilter.setFirstLetters(localFilter.otherFirstChar);

		return channelFilter;

	}

	@Override
	public ChannelList getChannelList(ChannelFilter filter) {

		if (filter == null) {
			return null;
		}

		// An element with network type NONE is replaced in the caller's filter by an anonymous
		// element that reports the player's last DTV network type. The caller's filter object is
		// changed in place.
		if (filter.getSIElement() != null && filter.getSIElement().getNetworkType() == EnNetworkType.NONE) {
			SIElement siElement = new SIElement() {
				@Override
				public EnNetworkType getNetworkType() {
					return hiDtvMediaPlayer.commGetLastDTVNetworkType();
				}
			};
			filter.setSIElement(siElement);
		}

		LocalFilter localFilter = getLocalFilter(filter);
		// A non-negative result is the group handle given to the LocalChannelList; a negative one
		// means no group, and null is returned.
		int tag = hiDtvMediaPlayer.getChannelGroup(localFilter);
		if (tag >= 0) {
			return new LocalChannelList(mlocalDtv, tag, filter);
		} else {
			return null;
		}
	}

	/**
	 * Does nothing when either list is null; otherwise appends one list per group type, in the
	 * input order.
	 */
	private void getChannelListByGroupTypes(List<Integer> groupTypes, List<ChannelList> retList) {
		if (groupTypes != null && retList != null) {
			for (int i = 0; i < groupTypes.size(); i++) {
				LocalFilter localFilter = hiDtvMediaPlayer.getGroupFilter(groupTypes.get(i));
				ChannelFilter channelFilter = getChannelFilter(localFilter);
				ChannelList channelList = new LocalChannelList(mlocalDtv, groupTypes.get(i), channelFilter);
				retList.add(channelList);
			}
		}
	}

	@Override
	public ChannelList getChannelListByGroupType(int groupType) {
		// If the player returns no filter, getChannelFilter yields null and the list is built with
		// a null filter.
		LocalFilter localFilter = hiDtvMediaPlayer.getGroupFilter(groupType);

		ChannelFilter channelFilter = getChannelFilter(localFilter);
		ChannelList channelList = new LocalChannelList(mlocalDtv, groupType, channelFilter);

		return channelList;
	}

	@Override
	public EnTVRadioFilter getChannelServiceTypeMode() {
		EnTVRadioFilter enTVRadioFilter = null;
		int mode = hiDtvMediaPlayer.getServiceMode();

		// Modes from 0 to RADIO's ordinal map to the enum value at that index; anything else gives
		// null.
		if (mode < 0 || mode > EnTVRadioFilter.RADIO.ordinal()) {
			return enTVRadioFilter;
		}
		return EnTVRadioFilter.values()[mode];
	}

	@Override
	public Channel getDefaultOpenChannel() {
		int channelID = hiDtvMediaPlayer.getDefaultOpenChannel();
		// IDs of 0 or below are treated as no default channel.
		return (channelID > 0) ? getChannelByID(channelID) : null;
	}

	@Override
	public int getDefaultOpenGroupType() {
		return hiDtvMediaPlayer.getDefaultOpenGroupType();
	}

	@Override
	public List<ChannelList> getUseFavGroups() {
		// Stays empty when the player returns a null group list.
		List<ChannelList> retList = new ArrayList<ChannelList>();
		List<Integer> groupTypes = hiDtvMediaPlayer
				.getUseGroups(EnUseGroupType.Favorite);
		getChannelListByGroupTypes(groupTypes, retList);
		return retList;
	}

	@Override
	public List<ChannelList> getUseGroups() {
		List<ChannelList> retList = new ArrayList<ChannelList>();
		List<Integer> allGroupTypes = hiDtvMediaPlayer
				.getUseGroups(EnUseGroupType.All);
		getChannelListByGroupTypes(allGroupTypes, retList);
		return retList;
	}

	@Override
	public List<ChannelList> getUseStatalliteGroups() {
		List<ChannelList> retList = new ArrayList<ChannelList>();
		List<Integer> groupTypes = hiDtvMediaPlayer
				.getUseGroups(EnUseGroupType.Satellite);
		getChannelListByGroupTypes(groupTypes, retList);
		return retList;
	}

	@Override
	public int recover() {
		// Restores every table type; save below stores every table type.
		return hiDtvMediaPlayer.restoreTable(EnTableType.ALL);
	}

	@Override
	public int save() {
		return hiDtvMediaPlayer.saveTable(EnTableType.ALL);
	}

	@Override
	public int setChannelServiceTypeMode(EnTVRadioFilter tvRadioMode) {
		int mode = -1;
		if (tvRadioMode == null) {
			return mode;
		}

		// Sends the mode's ordinal, matching the index that getChannelServiceTypeMode decodes.
		return hiDtvMediaPlayer.setServiceMode(tvRadioMode.ordinal());
	}

	@Override
	public int rebuildAllGroup() {

		return hiDtvMediaPlayer.rebuildAllGroup();
	}

	@Override
	public int setDefaultOpenChannel(Channel ch, int grouptype) {
		int tag = -1;
		if (ch == null) {
			return tag;
		}

		// The channel object and the group type are passed to the player unchanged.
		tag = hiDtvMediaPlayer.setDefaultOpenChannel(ch, grouptype);
		return tag;
	}

	@Override
	public int sort(EnSortType sortType, boolean bAscend) {
		int tag = -1;
		if (sortType == null) {
			return tag;
		}

		// The sort type travels as its ordinal, with the direction flag passed as given.
		tag = hiDtvMediaPlayer.sort(sortType.ordinal(), bAscend);
		return tag;
	}

	@Override
	public int sortProgramView(int groupType, EnSortType sortType, boolean bAscend) {
		int tag = -1;
		if (sortType == null) {
			return tag;
		}

		// Same as sort, but limited to the given group type.
		tag = hiDtvMediaPlayer.sortProgramView(groupType, sortType.ordinal(), bAscend);
		return tag;
	}

	@Override
	public int importDBFromIniFile(EnNetworkType enType, String fileNamePath) {
		int tag = -1;
		// Both arguments must be non-null; otherwise -1 is returned without calling the player.
		if (fileNamePath == null || enType == null) {
			return tag;
		}

		tag = hiDtvMediaPlayer.importDBFromIniFile(enType, fileNamePath);
		return tag;
	}

	@Override
	public int importDBFromFile(String fileNamePath) {
		int tag = -1;
		if (fileNamePath == null) {
			return tag;
		}

		tag = hiDtvMediaPlayer.importDBFromFile(fileNamePath);
		return tag;
	}

	@Override
	public int exportDBToFile(String fileNamePath) {
		int tag = -1;
		if (fileNamePath == null) {
			return tag;
		}

		tag = hiDtvMediaPlayer.exportDBToFile(fileNamePath);
		return tag;
	}

}
