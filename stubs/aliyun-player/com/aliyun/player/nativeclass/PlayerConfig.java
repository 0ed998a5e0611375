// Stand-in for the video player SDK class com.aliyun.player.nativeclass.PlayerConfig.
package com.aliyun.player.nativeclass;

public class PlayerConfig {
    public int mNetworkTimeout;
    public int mNetworkRetryCount;
    public int mPositionTimerIntervalMs;
    public String mReferrer;

}
