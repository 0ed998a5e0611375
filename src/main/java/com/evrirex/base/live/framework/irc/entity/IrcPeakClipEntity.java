package com.evrirex.base.live.framework.irc.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * Peak clipping of irc dispatch: messages of the listed keys are delayed by a random time up to
 * maxDelayMS, so that not every client reacts at the same moment.
 */
public class IrcPeakClipEntity {

    private long maxDelayMS;
    private final List<String> topicKeyList = new ArrayList<>();

    public long getMaxDelayMS() {
        return maxDelayMS;
    }

    public void setMaxDelayMS(long maxDelayMS) {
        this.maxDelayMS = maxDelayMS;
    }

    /**
     * The keys to delay; never null, filled by the caller.
     */
    public List<String> getTopicKeyList() {
        return topicKeyList;
    }
}
