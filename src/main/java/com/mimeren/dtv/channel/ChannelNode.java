package com.mimeren.dtv.channel;

import com.selnelor.dtv.network.EnNetworkType;
import com.selnelor.dtv.network.service.AudioComponent;
import com.selnelor.dtv.network.service.SubtitleComponent;
import com.selnelor.dtv.network.service.TeletextComponent;
import com.selnelor.dtv.pvrfileplay.Resolution;

import java.util.ArrayList;
import java.util.List;

/**
 * A digital channel as the player holds it. iFavMask bit n-1 is EnFavTag FAV_n, iTagMask bit n is
 * the EnTagType of ordinal n; iTpId and iNetworkId are the row IDs of its multiplex and network.
 */
public class ChannelNode {
    public int iId;
    public String strName;
    public int iLcn;
    public int iServiceId = 0;
    public int iTpId = 0;
    public int iNetworkId = 0;
    public EnNetworkType enNetworkType = EnNetworkType.NONE;
    public boolean bRadio = false;
    public boolean bScramble = false;
    public int iFavMask = 0;
    public int iTagMask = 0;
    public Resolution resolution = null;
    public final List<AudioComponent> audioList = new ArrayList<AudioComponent>();
    public final List<SubtitleComponent> subtitleList = new ArrayList<SubtitleComponent>();
    public final List<TeletextComponent> teletextList = new ArrayList<TeletextComponent>();

    public ChannelNode(int id, String name, int lcn) {
        this.iId = id;
        this.strName = name;
        this.iLcn = lcn;
    }
}
