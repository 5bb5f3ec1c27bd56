/*
 * Declares ISDB channel scan calls for starting and stopping an auto scan, starting a manual scan
 * and checking scan state. It also declares progress and finished notifications and a reset.
 */
package com.evrebex.tv.api.functions;

import com.evrebex.tv.api.NotifyAction;
import com.evrebex.tv.api.NotifyParams;
import com.evrebex.tv.api.ResetAction;
import com.evrebex.tv.api.aidl.EnumResetLevel;

@ResetAction(reset = "eventTvIsdbReset")
public interface ITVApiTvIsdb {
	public abstract boolean eventTvIsdbStartAutoScan();

	public abstract boolean eventTvIsdbStopAutoScan();

	public abstract boolean eventTvScanIsdbStartManualScan(int param);

	public abstract boolean eventTvIsdbIsScanning();

	/**
	 * Each progress update carries five labelled ints: progress, frequency, signal level, quality
	 * level and the number of digital channels found.
	 */
	@NotifyAction("notifyTvIsdbScanningProgressUpdate")
	public abstract void notifyTvIsdbScanningProgressUpdate(@NotifyParams("progress") int progress, @NotifyParams("frequency") int frequency, @NotifyParams("signalLevel") int signalLevel, @NotifyParams("qualityLevel") int qualityLevel,
			@NotifyParams("foundDtvChNum") int foundDtvChNum);

	@NotifyAction("notifyTvIsdbScanFinished")
	public abstract void notifyTvIsdbScanFinished();

	public abstract boolean eventTvIsdbReset(EnumResetLevel level);
}
