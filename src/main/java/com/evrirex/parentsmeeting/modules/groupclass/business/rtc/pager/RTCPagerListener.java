package com.evrirex.parentsmeeting.modules.groupclass.business.rtc.pager;

/** The ready-go count before a voice test: asked for by the RTC screen, ended by the count. */
public interface RTCPagerListener {
    void startReadyGO();

    void endReadyGo();
}
