// Stand-in for the short-video recorder SDK interface com.aliyun.recorder.supply.AliyunIClipManager.
package com.aliyun.recorder.supply;

/** The recorded clips of one recording and its duration limits, in milliseconds. */
public interface AliyunIClipManager {

    void setMinDuration(int minDuration);

    void setMaxDuration(int maxDuration);

    /** Sum of the kept clips. */
    int getDuration();

    void deleteAllPart();
}
