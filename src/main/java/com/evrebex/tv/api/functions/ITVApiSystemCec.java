/*
 * Declares CEC control calls: enabling CEC and its two power options (devices powering on the TV,
 * auto power of connected devices), listing and connecting slave devices, standby or open commands
 * and sending a key code. It also declares two notifications and a reset.
 */
package com.evrebex.tv.api.functions;

import com.evrebex.tv.api.NotifyAction;
import com.evrebex.tv.api.NotifyParams;
import com.evrebex.tv.api.ResetAction;
import com.evrebex.tv.api.aidl.EntityCecDevice;
import com.evrebex.tv.api.aidl.EnumResetLevel;

import java.util.List;

/**
 * Names eventSystemCecReset as the reset method.
 */
@ResetAction(reset = "eventSystemCecReset")
public interface ITVApiSystemCec {
	public abstract boolean eventSystemCecIsEnabled();

	public abstract boolean eventSystemCecSetEnable(boolean enable);

	public abstract boolean eventSystemCecIsAllowDeviceCtrlTVPowerOnEnabled();

	public abstract boolean eventSystemCecSetAllowDeviceCtrlTVPowerOnEnable(boolean enable);

	public abstract boolean eventSystemCecIsAutoPowerConnectedDeviceEnabled();

	public abstract boolean eventSystemCecSetAutoPowerConnectedDeviceEnable(boolean enable);

	public abstract List<EntityCecDevice> eventSystemCecGetSlaveDevicesList();

	public abstract boolean eventSystemCecConnectSlaveDevice(EntityCecDevice device);

	public abstract boolean eventSystemCecStandbyOrOpenDev(int openDev, int sta);

	public abstract boolean eventSystemCecSetKeyEvent(int keyCode);

	@NotifyAction("notifySystemCecChange")
	public abstract void notifySystemCecChange();

	/**
	 * NotifyParams labels the two int arguments SourceId and sta for this notification.
	 */
	@NotifyAction("notifySystemCecStandbyOrImageViewOn")
	public abstract void notifySystemCecStandbyOrImageViewOn(@NotifyParams("SourceId") int sourceId, @NotifyParams("sta") int sta);

	public abstract boolean eventSystemCecReset(EnumResetLevel level);
}
