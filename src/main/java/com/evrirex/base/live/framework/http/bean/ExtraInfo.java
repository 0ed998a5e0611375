package com.evrirex.base.live.framework.http.bean;


/**
 * Extra data of the enter response: rtc, recorded-live and playback strategy.
 */
public class ExtraInfo {

    private RtcConfig rtcConfig;
    private RecordStandlive recordStandlive;
    private RecordStrategyLive strategyLive;

    public RtcConfig getRtcConfig() {
        return rtcConfig;
    }

    public RecordStandlive getRecordStandlive() {
        return recordStandlive;
    }

    public RecordStrategyLive getStrategyLive() {
        return strategyLive;
    }
}
