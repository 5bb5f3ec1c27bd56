package com.selnelor.dtv.channel;

import com.selnelor.dtv.network.si.SIElement;

import java.util.List;

/**
 * What a channel list holds. A new filter lets everything through: all TV and radio channels of
 * any network, scrambled or not, in any favourite group, with any name.
 */
public class ChannelFilter {
    private EnTVRadioFilter mGroupType = EnTVRadioFilter.ALL;
    private SIElement mSIElement = new SIElement();
    private List<EnTagType> mTagTypes = null;
    private List<EnFavTag> mFavTypes = null;
    private EnScrambleFilter mCASType = null;
    private boolean mServiceNameFilter = false;
    private String mFirstLetters = null;

    public EnTVRadioFilter getGroupType() {
        return mGroupType;
    }

    public void setGroupType(EnTVRadioFilter groupType) {
        this.mGroupType = groupType;
    }

    public SIElement getSIElement() {
        return mSIElement;
    }

    public void setSIElement(SIElement siElement) {
        this.mSIElement = siElement;
    }

    /**
     * Channels carrying one of these tags are left out.
     */
    public List<EnTagType> getTagType() {
        return mTagTypes;
    }

    public void setTagType(List<EnTagType> tagTypes) {
        this.mTagTypes = tagTypes;
    }

    /**
     * Only channels in one of these favourite groups are kept.
     */
    public List<EnFavTag> getFavType() {
        return mFavTypes;
    }

    public void setFavType(List<EnFavTag> favTypes) {
        this.mFavTypes = favTypes;
    }

    public EnScrambleFilter getCASType() {
        return mCASType;
    }

    public void setCASType(EnScrambleFilter casType) {
        this.mCASType = casType;
    }

    /**
     * True: the first letters are matched anywhere in the channel name, false: at its start.
     */
    public boolean getServiceNameFilter() {
        return mServiceNameFilter;
    }

    public void setServiceNameFilter(boolean serviceNameFilter) {
        this.mServiceNameFilter = serviceNameFilter;
    }

    public String getFirstLetters() {
        return mFirstLetters;
    }

    public void setFirstLetters(String firstLetters) {
        this.mFirstLetters = firstLetters;
    }
}
