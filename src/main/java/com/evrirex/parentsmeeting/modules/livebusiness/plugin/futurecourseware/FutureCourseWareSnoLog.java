package com.evrirex.parentsmeeting.modules.livebusiness.plugin.futurecourseware;

import com.evrirex.base.live.framework.livelogger.DLLogger;
import com.evrirex.parentsmeeting.modules.livebusiness.config.BusinessLogConfig;
import com.evrirex.parentsmeeting.modules.livevideo.entity.StableLogHashMap;

/**
 * 大班未来课件 logs of the plugin question pages, through the plugin's DLLogger: the same events
 * under the same business id as business.futurecourseware.FutureCourseWareSnoLog. A null logger
 * logs nothing.
 */
public class FutureCourseWareSnoLog {

    /** The answers are committed, answerTime milliseconds after the courseware loaded. */
    public static void snoCommit(DLLogger dlLogger, String id, long answerTime) {
        if (dlLogger != null) {
            StableLogHashMap logHashMap = new StableLogHashMap("submit");
            logHashMap.addSno("4.1").addStable("2");
            logHashMap.addInteractionId(id);
            logHashMap.addEx("Y");
            logHashMap.put("answertime", String.valueOf(answerTime));
            dlLogger.log2SnoClick(BusinessLogConfig.LIVE_BUSINESS_FUTURE_COURSE_WARE, logHashMap.getData());
        }
    }

    /** The score of a courseware page, with the page it belongs to. */
    public static void snoCoursewarelog(DLLogger dlLogger, String interactIds, String score, int logIndex, int templateId,
                                        String pageIds, String url) {
        if (dlLogger != null) {
            StableLogHashMap logHashMap = new StableLogHashMap("courseware");
            logHashMap.addInteractionId(interactIds);
            logHashMap.put("score", score);
            logHashMap.put("logIndex", String.valueOf(logIndex));
            logHashMap.put("templateId", String.valueOf(templateId));
            logHashMap.put("pageIds", pageIds);
            logHashMap.put("url", url);
            dlLogger.log2SnoSys(BusinessLogConfig.LIVE_BUSINESS_FUTURE_COURSE_WARE, logHashMap.getData());
        }
    }
}
