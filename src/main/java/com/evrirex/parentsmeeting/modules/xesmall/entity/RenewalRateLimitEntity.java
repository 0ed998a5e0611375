package com.evrirex.parentsmeeting.modules.xesmall.entity;

/**
 * The renewal centre's rate limit: whether the page may show the waiting screen (ableDegrade 1)
 * and how many seconds to wait before the course list is requested.
 */
public class RenewalRateLimitEntity {

    private int ableDegrade;
    private long waitTime;

    public boolean isAbleDegrade() {
        return ableDegrade == 1;
    }

    public long getWaitTime() {
        return waitTime;
    }
}
