package com.evrirex.parentsmeeting.modules.livebusiness.plugin.videorate.log;

import com.evrirex.base.live.framework.livelogger.ILiveLogger;
import com.evrirex.parentsmeeting.modules.livevideo.entity.StableLogHashMap;

/**
 * Click logs of the live room's media controller plugins, under the live room event type (the
 * same event and numbers livebusiness.log.LiveRoomLog uses for a screen capture).
 */
public class LiveRoomLog {
    private static final String EVENTTYPE = "live_liveroom";

    /** 截屏 */
    public static void clickCreenshot(ILiveLogger iLiveLogger) {
        if (iLiveLogger != null) {
            StableLogHashMap stableLogHashMap = new StableLogHashMap("screenCapture");
            stableLogHashMap.addStable("2").addSno("1.1");
            iLiveLogger.log2SnoClick(EVENTTYPE, stableLogHashMap.getData());
        }
    }
}
