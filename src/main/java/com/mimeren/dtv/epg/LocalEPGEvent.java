package com.mimeren.dtv.epg;

import com.mimeren.dtv.HiDtvMediaPlayer;
import com.selnelor.dtv.epg.EPGEvent;
import com.selnelor.dtv.epg.IExtendedDescription;

import java.util.Calendar;
import java.util.Date;

/**
 * Value holder filled by the player. The two description getters are the exception: they query the
 * player on every call.
 */
public class LocalEPGEvent extends EPGEvent {
	/**
	 * -1 marks the IDs, lock level and duration as unset. Start and end default to the
	 * construction time, the calendars to null, and the content levels to 0.
	 */
	private int mChannelId = -1;
	private int mEventId = -1;
	/**
	 * Defaults to false, so a new event reports isScramble() as true until setFreeCA(true) is
	 * called.
	 */
	private boolean mFreeCA = false;
	private int mParentLockLevel = -1;
	private String mCountryCode = "";
	private Date mStartTime = new Date();
	private Date mEndTime = new Date();
	private Calendar mStartCalendar = null;
	private Calendar mEndCalendar = null;
	private int mDuration = -1;
	private String mEventName = "";
	private int mContentLevel1;
	private int mContentLevel2;
	private int mContentLevel3;
	private int mContentLevel4;
	private boolean isBook = false;
	private HiDtvMediaPlayer mHiDtvMediaPlayer = null; 
	
	/**
	 * The player is used only by getShortDescription and getExtendedDescription. A null player
	 * makes only those two throw.
	 */
	public LocalEPGEvent(HiDtvMediaPlayer dtvPlayer){
		mHiDtvMediaPlayer = dtvPlayer;
	}
	/**
	 * get channel ID from EPG
	 * 
	 * @return channel ID
	 */
	@Override
	public int getChannelId() {
		return mChannelId;
	}

	/**
	 * set channel ID
	 * 
	 * @param channelId
	 *            channel ID
	 */
	public void setChannelId(int channelId) {
		this.mChannelId = channelId;
	}

	/**
	 * get Event ID from EPG
	 * 
	 * @return Event ID
	 */
	@Override
	public int getEventId() {
		return mEventId;
	}

	/**
	 * set event ID
	 * 
	 * @param eventId
	 *            event ID
	 */
	public void setEventId(int eventId) {
		this.mEventId = eventId;
	}

	/**
	 * check if event is scrambled
	 * 
	 * @return if event is scrambled return true,otherwise return false
	 */
	@Override
	public boolean isScramble() {
		return !mFreeCA;
	}

	/**
	 * set event CA,is event is encrypted or not
	 * 
	 * @param FreeCA
	 *            event encrypted or not ,if true not encrypted other wise
	 *            encrypted
	 */
	public void setFreeCA(boolean FreeCA) {
		this.mFreeCA = FreeCA;
	}

	/**
	 * get program parental lock level
	 * 
	 * @return parental lock level
	 */
	@Override
	public int getParentLockLevel() {
		return mParentLockLevel;
	}

	/**
	 * set Program parental lock level
	 * 
	 * @param ParentLockLevel
	 *            parental lock level
	 */
	public void setParentLockLevel(int ParentLockLevel) {
		this.mParentLockLevel = ParentLockLevel;
	}

	/**
	 * get parental country code
	 * 
	 * @return country code
	 */
	@Override
	public String getParentCountryCode() {
		return mCountryCode;
	}

	/**
	 * set parental country code
	 * 
	 * @param CountryCode
	 *            country code
	 */
	public void setParentCountryCode(String CountryCode) {
		this.mCountryCode = CountryCode;
	}

	/**
	 * get Event start time
	 * 
	 * @return Event start time
	 */
	@Override
	public Date getStartTime() {
		return mStartTime;
	}

	/**
	 * set event start time
	 * 
	 * @param startTime
	 *            start time
	 */
	public void setStartTime(Date startTime) {
		// Stores the caller's Date itself, not a copy, so later changes to it show through
		// getStartTime(). The other Date and Calendar setters behave the same way.
		mStartTime = startTime;
	}

	/**
	 * get Event end time
	 * 
	 * @return Event end time
	 */
	@Override
	public Date getEndTime() {
		return mEndTime;
	}

	/**
	 * set event end time
	 * 
	 * @param endTime
	 *            end time
	 */
	public void setEndTime(Date endTime) {
		mEndTime = endTime;
	}

	/**
	 * get Event start time as calendar
	 * 
	 * @return Event start time as calendar
	 */
	@Override
	public Calendar getStartTimeCalendar() {
		return mStartCalendar;
	}

	/**
	 * set event start time as calendar
	 * 
	 * @param startCalendar
	 *            start time as calendar
	 */
	public void setStartTimeCalendar(Calendar startCalendar) {
		this.mStartCalendar = startCalendar;
	}

	/**
	 * get Event end time as calendar
	 * 
	 * @return Event end time as calendar
	 */
	@Override
	public Calendar getEndTimeCalendar() {
		return mEndCalendar;
	}

	/**
	 * set event end time as calendar
	 * 
	 * @param endCalendar
	 *            end time as calendar
	 */
	public void setEndTimeCalendar(Calendar endCalendar) {
		this.mEndCalendar = endCalendar;
	}

	/**
	 * get duration of Event
	 * 
	 * @return duration of Event
	 */
	@Override
	public int getDuration() {
		return mDuration;
	}

	/**
	 * set duration of event
	 * 
	 * @param Duration duration of Event
	 */
	public void setDuration(int Duration) {
		mDuration = Duration;
	}

	/**
	 * get name of Event
	 * 
	 * @return name of Event
	 */
	@Override
	public String getEventName() {
		return mEventName;
	}

	/**
	 * set event name
	 * 
	 * @param eventName
	 *            Event name
	 */
	public void setName(String eventName) {
		// Sets the value that getEventName() returns.
		mEventName = eventName;
	}

	/**
	 * get event content level 1
	 * 
	 * @return event content level 1 id
	 */
	@Override
	public int getContentLevel1() {
		return mContentLevel1;
	}

	/**
	 * set event content level 1
	 * 
	 * @param ContentLevel1
	 *            content level 1
	 */
	public void setContentLevel1(int ContentLevel1) {
		mContentLevel1 = ContentLevel1;
	}

	/**
	 * get ContentLevel2
	 * 
	 * @return ContentLevel2
	 */
	@Override
	public int getContentLevel2() {
		return mContentLevel2;
	}

	/**
	 * set event content level 2
	 * 
	 * @param ContentLevel2
	 *            Event content level 2
	 */
	public void setContentLevel2(int ContentLevel2) {
		mContentLevel2 = ContentLevel2;
	}

	/**
	 * set event content level 3
	 * 
	 * @param ContentLevel3
	 *            Event content level 3
	 */
	public void setContentLevel3(int ContentLevel3) {
		mContentLevel3 = ContentLevel3;
	}

	/**
	 * get ContentLevel3
	 * 
	 * @return ContentLevel3
	 */
	@Override
	public int getContentLevel3() {
		return mContentLevel3;
	}

	/**
	 * set event content level 4
	 * 
	 * @param ContentLevel4
	 *            Event content level 4
	 */
	public void setContentLevel4(int ContentLevel4) {
		mContentLevel4 = ContentLevel4;
	}

	/**
	 * get ContentLevel4
	 * 
	 * @return ContentLevel4
	 */
	@Override
	public int getContentLevel4() {
		return mContentLevel4;
	}

	@Override
	public String getShortDescription() {
		// Looked up by the current channel and event ID. If these were never set, the player is
		// asked for -1.
		return mHiDtvMediaPlayer.epgGetShortDescription(mChannelId, mEventId);
	}

	@Override
	public IExtendedDescription getExtendedDescription() {
		return mHiDtvMediaPlayer.epgGetDetailDescription(mChannelId, mEventId);
	}

	@Override
	public boolean isBooked() {
		return isBook;
	}

	@Override
	public void setBookedStatus(boolean status) {
		// Only this local flag changes; nothing is sent to the player.
		isBook = status;
	}
}
