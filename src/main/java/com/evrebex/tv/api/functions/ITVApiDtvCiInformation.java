/*
 * Declares the calls for a digital TV CI information menu: closing it, selecting an entry, going
 * back, reading the current page, entering a number and checking insertion. It also declares void
 * notify methods for hot-plug, MMI open and close, and data-ready events.
 */
package com.evrebex.tv.api.functions;

import com.evrebex.tv.api.NotifyAction;
import com.evrebex.tv.api.NotifyParams;
import com.evrebex.tv.api.ResetAction;
import com.evrebex.tv.api.aidl.EntityCiInformationPage;
import com.evrebex.tv.api.aidl.EnumResetLevel;

/**
 * The reset attribute names eventDtvCiInformationReset, the last method declared here.
 */
@ResetAction(reset = "eventDtvCiInformationReset")
public interface ITVApiDtvCiInformation {
    public abstract boolean eventDtvCiInformationClose();

    public abstract boolean eventDtvCiInformationSetSelect(int idx);

    public abstract boolean eventDtvCiInformationBackMenu();

    public abstract EntityCiInformationPage eventDtvCiInformationGetCurrentPage(boolean bReupData);

    public abstract boolean eventDtvCiInformationSetInputNumber(int idx);

    public abstract boolean eventDtvCiIsInserted();

    /**
     * Each NotifyAction value equals its method name, and NotifyParams labels the hot-plug flag
     * bPlugin.
     */
    @NotifyAction("notifyDtvCiInformationHotPlug")
    public abstract void notifyDtvCiInformationHotPlug(@NotifyParams("bPlugin") boolean isPlugin);

    @NotifyAction("notifyDtvCiInformationOpenMMI")
    public abstract void notifyDtvCiInformationOpenMMI();

    @NotifyAction("notifyDtvCiInformationCloseMMI")
    public abstract void notifyDtvCiInformationCloseMMI();

    @NotifyAction("notifyDtvCiInformationDataReady")
    public abstract void notifyDtvCiInformationDataReady();
    public abstract boolean eventDtvCiInformationReset(EnumResetLevel level);
}
