/*
 * Mutable loading-report state: an initially empty StringBuilder of speeds and two flags, both
 * starting false.
 */
package com.garrora.publish.video.player.bean;

import java.io.Serializable;

public class LoadingInfoBean implements Serializable {

    public StringBuilder mSpeeds = new StringBuilder();

    /**
     * 是否已经进行了上报
     */
    public boolean mIsReportLoading = false;
    /**
     * 已经达到最大值
     */
    public boolean mIsArriveMax = false;

}
