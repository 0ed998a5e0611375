/*
 * Wraps an ExtraInfo, putting a new empty one in place of null so its three getters can be called
 * at any time; the objects they return come straight from ExtraInfo unchanged.
 */
package com.evrirex.base.live.framework.http.bean;

public class ExtraInfoProxy {
    private ExtraInfo mExtraInfo;

    public ExtraInfoProxy(ExtraInfo extraInfo) {
        if (extraInfo == null) {
            mExtraInfo = new ExtraInfo();
        } else {
            mExtraInfo = extraInfo;
        }
    }

    public RtcConfig getRtcConfig() {
        return mExtraInfo.getRtcConfig();
    }

    public RecordStandlive getRecordStandlive() {
        return mExtraInfo.getRecordStandlive();
    }

    public RecordStrategyLive getStrategyLive() {
        return mExtraInfo.getStrategyLive();
    }
}
