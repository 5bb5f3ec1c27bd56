package com.evrebex.tv.api.aidl;

import com.evrebex.tv.api.aidl.EnumCurveKeyPoint;
import com.evrebex.tv.api.aidl.EnumItemStatus;
import com.evrebex.tv.api.aidl.EnumModeOptionId;
import com.evrebex.tv.api.aidl.EnumPictureControlItem;
import com.evrebex.tv.api.aidl.EnumResetLevel;

interface ITVApiPictureControlAidl {
    boolean eventPictureControlSetValue(in EnumPictureControlItem item, int val);
    int eventPictureControlGetValue(in EnumPictureControlItem item);
    boolean eventPictureControlSetCurveValue(in EnumPictureControlItem item, in EnumCurveKeyPoint point, int val);
    EnumItemStatus eventPictureControlGetItemStatus(in EnumPictureControlItem item);
    int eventPictureControlGetCurveValue(in EnumPictureControlItem item, in EnumCurveKeyPoint point);
    boolean eventSetCurrentPictureMode(in EnumModeOptionId pictureMode);
    EnumModeOptionId eventGetCurrentPictureMode();
    List<EnumModeOptionId> eventGetPictureModeOptions();
    boolean eventCommitCurrentPictureModeDataAsDefault();
    boolean eventPictureControlSetBootInitValue(in EnumPictureControlItem item, int val);
    int eventPictureControlGetBootInitValue(in EnumPictureControlItem item);
    boolean eventPictureControlReset(in EnumResetLevel resetLevel);
    boolean eventPictureSetDisplayOffSet(int offsetX, int offsetY);
}
