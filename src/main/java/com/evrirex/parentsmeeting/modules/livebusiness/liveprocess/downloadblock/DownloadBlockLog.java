/*
 * Sends two analytics events for the download screen, one when it is shown and one when it closes,
 * both under the event type in mEventType with fixed sno and stable values. A null logger makes
 * both calls do nothing. Any exception while building or sending is caught and printed, so logging
 * never throws to the caller.
 */
package com.evrirex.parentsmeeting.modules.livebusiness.liveprocess.downloadblock;

import com.evrirex.base.live.framework.livelogger.ILiveLogger;
import com.evrirex.parentsmeeting.modules.livevideo.entity.StableLogHashMap;

public class DownloadBlockLog {
    private ILiveLogger mDLLogger;

    public DownloadBlockLog(ILiveLogger dlLogger){
        this.mDLLogger = dlLogger;
    }

    public void downLoadShow() {
        try {
            if (mDLLogger != null) {
                StableLogHashMap logHashMap = new StableLogHashMap("xldownload_show");
                logHashMap.addSno("199").addStable("2");
                mDLLogger.log2SnoPv(mEventType, logHashMap.getData());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sent as a click event, unlike the page-view show event; progress, result and duration are
     * all recorded as strings.
     */
    public void downLoadClose(String result, String progress, long durationTime) {
        try {
            if (mDLLogger != null) {
                StableLogHashMap logHashMap = new StableLogHashMap("xldownload_close");
                logHashMap.addSno("199").addStable("2");
                logHashMap.put("progress", progress);
                logHashMap.put("downloadSuccess", result);
                logHashMap.put("durationTime", String.valueOf(durationTime));
                mDLLogger.log2SnoClick(mEventType, logHashMap.getData());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Public and not final, so both methods read whatever value it holds at call time.
     */
    public static String mEventType = "student_xldownload";
}
