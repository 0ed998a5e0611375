package com.evrirex.parentsmeeting.modules.groupclass.business.rtc.show;

/**
 * What the show's courseware page tells its strategy.
 */
public interface CousewareMessageListener {
    /** The page has loaded ("loadComplete"): the show can start. */
    void onLoadComplete();
}
