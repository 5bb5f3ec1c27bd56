/*
 * Carries channel-group filter criteria as plain public fields read and written by the player.
 * LocalChannelManager fills it from a ChannelFilter and converts it back, treating 0 and empty
 * strings as unset.
 */
package com.mimeren.dtv.channel;

import com.selnelor.dtv.channel.EnTVRadioFilter;

public class LocalFilter {
	public int BaseGroupType = 0;
	public EnTVRadioFilter enTVRadioFilter = EnTVRadioFilter.ALL;
	public int editTagFilter = 0;
	public int CAFilter = 0;
	public int favFilter = 0;
	public String firstChar = "";
	public boolean bServiceNameFilter = false;
	public String firstNumber = "";
	public String otherFirstChar = "";
	public String serviceName = "";
	public int signalType = 0;
	public int deliverySystemRowID = 0;
	public int TunerID = 0;
	public int mtpRowID = 0;
	public int NetworkID = 0;
}
