/*
 * Carries a live id and a coin count that are fixed by the constructor; there are no setters, so
 * neither value changes afterward.
 */
package com.evrirex.parentsmeeting.modules.livebusiness.business.lecoperationh5.event;

public class GoldCoinEvent {

    private String mLiveId;
    private int mCoinNum;

    public GoldCoinEvent(String liveId, int coinNum) {
        mLiveId = liveId;
        mCoinNum = coinNum;
    }

    public String getLiveId() {
        return mLiveId;
    }

    public int getCoinNum() {
        return mCoinNum;
    }
}
