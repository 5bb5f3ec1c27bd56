/*
 * Answers EPG queries for channels by checking the arguments and forwarding them to
 * HiDtvMediaPlayer. Invalid input is answered with -1 or null before the player is reached. The
 * channel-and-window overload of getEvents builds an EPGEventFilter from second counts converted
 * by the network manager's time manager. It then reads events in batches of up to
 * ONETIME_OBTAINED_NUMBER, moving the filter start to the end of each full batch's last event.
 * Reading stops on a short or empty batch, or on an event that ends past the window.
 */
package com.mimeren.dtv.epg;

import android.util.Log;

import com.mimeren.dtv.HiDtvMediaPlayer;
import com.mimeren.dtv.LocalDTV;
import com.selnelor.dtv.channel.Channel;
import com.selnelor.dtv.epg.EPG;
import com.selnelor.dtv.epg.EPGEvent;
import com.selnelor.dtv.epg.EPGEventFilter;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class LocalEPG extends EPG {
	private HiDtvMediaPlayer mHiDtvMediaPlayer = null;
	private static final String TAG = "LocalEPG"; 
	/**
	 * Used only by the time-window getEvents, to reach the time manager for converting seconds to
	 * dates and for the base calendar.
	 */
	private LocalDTV mLocalDTV = null;
	//the max number of obtaining EPG events one time in function getEvents.
	private static final int ONETIME_OBTAINED_NUMBER = 1000;
	private static final int PRESENT_EVENT_INDEX = 0;
	private static final int FOLLOW_EVENT_INDEX = 1;

	public LocalEPG(LocalDTV localDTV) {
		Log.d(TAG, "public LocalEPG(LocalDTV localDTV)");
		mHiDtvMediaPlayer = localDTV.getHiDtvMediaPlayer();		
		mLocalDTV = localDTV;
	}

 	@Override
	public int startEpg(Channel channel){
		// This is the only method that checks the player for null; the others dereference it
		// directly.
		if ((null == channel) 
				|| (channel.getChannelID() < 0)
				|| (null == mHiDtvMediaPlayer))
		{
			return -1;
		}

		return mHiDtvMediaPlayer.epgStart(channel.getChannelID());	
	}


	@Override
	public int setEventLang(String firstLang, String secondLang) {
		if ((null == firstLang) || (null== secondLang))
			return -1;

		return mHiDtvMediaPlayer.epgSetLang(firstLang, secondLang);
	}

	@Override
	public EPGEvent getPresentEvent(Channel channel) {
		if ((null == channel)
				|| (channel.getChannelID() < 0))
		{
			Log.d(TAG, "getPresentEPGEvent:channel parameter is invalid.");
			return null;
		}
		 
		Log.d(TAG, "getPresentEPGEvent(ChannelID = " + channel.getChannelID() + ")");		
		return mHiDtvMediaPlayer.epgGetPresentEvent(channel);
	}

	@Override
	public EPGEvent getFollowEvent(Channel channel) {
		if ((null == channel)
				|| (channel.getChannelID() < 0))
		{
			Log.d(TAG, "getFollowingEPGEvent:channel parameter is invalid.");
			return null;
		}

		Log.d(TAG, "getFollowingEPGEvent(ChannelID = " + channel.getChannelID() + ")");		
		return mHiDtvMediaPlayer.epgGetFollowEvent(channel);
	}

	@Override
	public EPGEvent getEventById(Channel channel,int eventId) {
		if ((null == channel)
				|| (channel.getChannelID() < 0)
				|| (eventId < 0))
		{
			Log.d(TAG, "getEpgEventByEventID:one or more parameter is invalid.");
			return null;
		}

		Log.d(TAG, "getEpgEventByEventID(ChannelID = " + channel.getChannelID() + ",eventID = " + eventId + ")");		
		return mHiDtvMediaPlayer.epgGetEpgByEventID(channel,eventId);
	}

	@Override
	public List<EPGEvent> getEvents(EPGEventFilter filter, int start, int offset){
		// Returns null rather than an empty list for a null filter, a negative start or an offset
		// of zero or less.
		if ((null == filter) 
				|| (start < 0)
				|| (offset <= 0))
		{
			return null;
		}

		return mHiDtvMediaPlayer.epgGetEPGEvents(filter, start, offset);
	}

	@Override
	public List<EPGEvent> getEvents(Channel channel,int startTime,int durationTime){
		List<EPGEvent> ret = null;
		if((null == channel)
				|| (channel.getChannelID() < 0 )
				|| (startTime < 0)
				|| (durationTime <=0) )
		{
			Log.d(TAG, "getEPGEvents:one or more parameter is invalid.");
			return ret;
		} 
		Log.d(TAG, "getEPGEvents(ChannelID = " + channel.getChannelID() + ",startTime = " + 
		startTime + ",duration = " + durationTime + ")");
		// The list is created only after validation, so invalid input yields null while a valid
		// window with no events yields an empty list.
		ret = new ArrayList<EPGEvent>();

		EPGEventFilter filter = new EPGEventFilter();
		filter.setChannel(channel);

		Date startTimeDate = mLocalDTV.getNetworkManager().getTimeManager().secondToDate(startTime);
		Log.d(TAG, "startDate = " + startTimeDate.toString());
		filter.setStartTime(startTimeDate);
		// The calendar is cloned before setTime, so the calendar returned by the time manager is
		// not moved; the filter still gets its time zone and settings.
		Calendar startTimeCal = (Calendar)(mLocalDTV.getNetworkManager().getTimeManager().getCalendarTime().clone());
		startTimeCal.setTime(startTimeDate);
		filter.setStartTimeCalendar(startTimeCal);

		//get endDate
		Calendar endCal = (Calendar)startTimeCal.clone();
        // This is a plain int sum: a start of 1000 with a duration of 3600 gives 4600. A sum past
        // Integer.MAX_VALUE wraps to a negative second count.
        int endTime = startTime + durationTime;
        Log.d(TAG, "endTime = " + endTime);
		Date endDate = mLocalDTV.getNetworkManager().getTimeManager().secondToDate(endTime);

		Log.d(TAG, "endDate = " + endDate.toString());

		filter.setEndTime(endDate);
		endCal.setTime(endDate);
		filter.setEndTimeCalendar(endCal);

		List<EPGEvent> tmpEvents = null;
		for (int i = 0; ; i++)
		{
			Log.d(TAG, "i  = " + i);
			// the filter start has moved past the events already read, so each batch is read from index 0
			int start = 0;
			Log.d(TAG, "offset = " + start);
			// For example, a window holding 2300 events is read as 1000 events, then 1000 more
			// from the last event's end time, then 300. The short last batch ends the loop.
			tmpEvents = mHiDtvMediaPlayer.epgGetEPGEvents(filter, start, ONETIME_OBTAINED_NUMBER);
			if (null == tmpEvents)
			{
				//no event available
				break;
			}

			//add obtained events to the returned list
			ret.addAll(tmpEvents);

			//a full batch means more events may follow
			int tmpEventsCount = tmpEvents.size();
			Log.d(TAG, "count = " + tmpEventsCount);
			if ((tmpEventsCount < 0) || (tmpEventsCount < ONETIME_OBTAINED_NUMBER))
			{
				Log.d(TAG, "(count >= 0) && (count < ONETIME_OBTAINED_NUMBER)");
				break;
			}

			//if the endtime of the last event in the list obtained last time is behind the endtime of the filter,
			//then we can stop getting events.
			EPGEvent lastEvt = tmpEvents.get(tmpEventsCount -1);
			if (null == lastEvt)
			{
				Log.d(TAG, "null == lastEvent");
				break;
			}
			else
			{
				Date lastEventEndTime = lastEvt.getEndTime();
				Log.d(TAG, "lastEndDate = " + lastEventEndTime.toString());
				 
				// The test is strictly after, so a last event ending exactly at endDate does not
				// stop the loop; another batch is requested starting from endDate.
				if ((lastEventEndTime.after(endDate)))
				{
				    Log.d(TAG, "lastEndDate.after(endDate)");
					break;
				}
				else
				{
					// A fresh clone on each pass leaves both startTimeCal and the calendar already
					// given to the filter unchanged while the new start is set.
					Calendar curCalendar = (Calendar)startTimeCal.clone();
					filter.setStartTime(lastEventEndTime);
					curCalendar.setTime(lastEventEndTime);
					filter.setStartTimeCalendar(curCalendar);
				}
			}

		}

		return ret;
	}
}
