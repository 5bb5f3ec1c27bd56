package com.evrebex.tv.api.aidl;

/**
 * Sleep timer in seconds. While it runs the service sends notifySystemSleepTimeTimeRemaining with
 * RemainingSeconds.
 */
interface ITVApiSystemSleepTimeAidl {
    int eventSystemSleepTimeGetSleepTime();
    boolean eventSystemSleepTimeSetSleepTime(int seconds);
    int eventSystemSleepTimeGetRemaining();
}
