/*
 * Declares picture settings calls: choosing the current picture mode from its option list and
 * saving that mode's data as default. It also covers reading and writing per-item values, curve
 * key-point values and boot-time initial values, querying an item's status and setting a display
 * offset. A change notification and a level-based reset complete it.
 */
package com.evrebex.tv.api.functions;

import com.evrebex.tv.api.NotifyAction;
import com.evrebex.tv.api.ResetAction;
import com.evrebex.tv.api.aidl.EnumCurveKeyPoint;
import com.evrebex.tv.api.aidl.EnumItemStatus;
import com.evrebex.tv.api.aidl.EnumModeOptionId;
import com.evrebex.tv.api.aidl.EnumPictureControlItem;
import com.evrebex.tv.api.aidl.EnumResetLevel;

import java.util.List;

/**
 * Names eventPictureControlReset, declared last, as the reset method.
 */
@ResetAction(reset = "eventPictureControlReset")
public interface ITVApiPictureControl {
	public abstract EnumModeOptionId eventGetCurrentPictureMode();

	public abstract boolean eventSetCurrentPictureMode(EnumModeOptionId mode);

	public abstract List<EnumModeOptionId> eventGetPictureModeOptions();

	public abstract boolean eventCommitCurrentPictureModeDataAsDefault();

	public abstract int eventPictureControlGetValue(EnumPictureControlItem itemId);

	public abstract boolean eventPictureControlSetValue(EnumPictureControlItem itemId, int value);

	/**
	 * Curve values are addressed by both an item and a key point, unlike the single-value calls
	 * above.
	 */
	public abstract boolean eventPictureControlSetCurveValue(EnumPictureControlItem itemId, EnumCurveKeyPoint point,
			int value);

	public abstract int eventPictureControlGetCurveValue(EnumPictureControlItem itemId, EnumCurveKeyPoint point);

	public abstract boolean eventPictureSetDisplayOffSet(int left, int top);

	@NotifyAction("notifyPictureControlChange")
	public abstract void notifyPictureControlChange();

	public abstract EnumItemStatus eventPictureControlGetItemStatus(EnumPictureControlItem itemId);

	public abstract int eventPictureControlGetBootInitValue(EnumPictureControlItem itemId);

	public abstract boolean eventPictureControlSetBootInitValue(EnumPictureControlItem itemId, int value);

	public abstract boolean eventPictureControlReset(EnumResetLevel level);
}
