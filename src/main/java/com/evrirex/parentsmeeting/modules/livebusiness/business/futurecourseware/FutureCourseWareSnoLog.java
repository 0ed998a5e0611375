/*
 * Builds the analytics events for the courseware flow and sends them through LiveAndBackDebug.
 * Each event is a StableLogHashMap carrying an event type, a sno step number, a stable level, the
 * interaction id and ex "Y". Live events use LIVE_BUSINESS_FUTURE_COURSE_WARE and playback events
 * use LIVE_BUSINESS_FUTURE_COURSE_WARE_LIVE_BACK. Result events go through the page-view channel
 * and the others through the interaction channel. Every method does nothing when liveAndBackDebug
 * is null.
 */
package com.evrirex.parentsmeeting.modules.livebusiness.business.futurecourseware;

import com.evrirex.parentsmeeting.modules.livebusiness.config.BusinessLogConfig;
import com.evrirex.parentsmeeting.modules.livevideo.business.LiveAndBackDebug;
import com.evrirex.parentsmeeting.modules.livevideo.entity.StableLogHashMap;

/**
 * 大班未来课件
 */
public class FutureCourseWareSnoLog {

    /**
     * Used both as the LogToFile tag and as the tag on reported crash exceptions.
     */
    public static final String TAG = "LiveNewFutureWebBusiness";
    /**
     * Key under which the interaction id is added as a common field of the file log.
     */
    public static final String ID = "interactId";

    /**
     * Live step 2.0, with the signal type as an extra field.
     */
    public static void snoReceive(LiveAndBackDebug liveAndBackDebug, String id, String signalType) {
        if (liveAndBackDebug != null) {
            StableLogHashMap logHashMap = new StableLogHashMap("receive");
            logHashMap.addSno("2.0").addStable("1");
            logHashMap.addInteractionId(id);
            logHashMap.addEx("Y");
            logHashMap.put("signalType", signalType);
            liveAndBackDebug.umsAgentDebugInter(BusinessLogConfig.LIVE_BUSINESS_FUTURE_COURSE_WARE, logHashMap.getData());
        }
    }


    public static void snoPopup(LiveAndBackDebug liveAndBackDebug, String id) {
        liveLogInteractive(liveAndBackDebug, BusinessLogConfig.LIVE_BUSINESS_FUTURE_COURSE_WARE, "2.1", "1", "popup", "Y", id);
    }


    /**
     * Live step 2.2. The preload flag is written as "1" or "0".
     */
    public static void snoLoad(LiveAndBackDebug liveAndBackDebug, String id, boolean ispreload) {
        if (liveAndBackDebug != null) {
            StableLogHashMap logHashMap = new StableLogHashMap("load");
            logHashMap.addSno("2.2").addStable("1");
            logHashMap.addInteractionId(id);
            logHashMap.addEx("Y");
            logHashMap.put("ispreload", ispreload ? "1" : "0");
            liveAndBackDebug.umsAgentDebugInter(BusinessLogConfig.LIVE_BUSINESS_FUTURE_COURSE_WARE, logHashMap.getData());
        }
    }

    /**
     * Shares the event type "load" with snoLoad, so the two are told apart only by sno 2.3 against
     * 2.2.
     */
    public static void snoLoading(LiveAndBackDebug liveAndBackDebug, String id) {
        if (liveAndBackDebug != null) {
            StableLogHashMap logHashMap = new StableLogHashMap("load");
            logHashMap.addSno("2.3").addStable("1");
            logHashMap.addInteractionId(id);
            logHashMap.addEx("Y");
            liveAndBackDebug.umsAgentDebugInter(BusinessLogConfig.LIVE_BUSINESS_FUTURE_COURSE_WARE, logHashMap.getData());
        }
    }



    /**
     * Live step 4.1, stable level "2", with the answer time as a decimal millisecond string.
     */
    public static void snoSubmit(LiveAndBackDebug liveAndBackDebug, String id, long answerTime) {
        if (liveAndBackDebug != null) {
            StableLogHashMap logHashMap = new StableLogHashMap("submit");
            logHashMap.addSno("4.1").addStable("2");
            logHashMap.addInteractionId(id);
            logHashMap.addEx("Y");
            logHashMap.put("answertime", String.valueOf(answerTime));
            liveAndBackDebug.umsAgentDebugInter(BusinessLogConfig.LIVE_BUSINESS_FUTURE_COURSE_WARE, logHashMap.getData());
        }
    }

    public static void snoSubmitRequest(LiveAndBackDebug liveAndBackDebug, String id) {
        liveLogInteractive(liveAndBackDebug, BusinessLogConfig.LIVE_BUSINESS_FUTURE_COURSE_WARE, "4.2", "2", "request", "Y", id);
    }


    public static void snoSubmitSucceed(LiveAndBackDebug liveAndBackDebug, String id) {
        liveLogInteractive(liveAndBackDebug, BusinessLogConfig.LIVE_BUSINESS_FUTURE_COURSE_WARE, "5.1", "1", "succeed", "Y", id);
    }

    public static void snoResult(LiveAndBackDebug liveAndBackDebug, String id) {
        liveLogShow(liveAndBackDebug, BusinessLogConfig.LIVE_BUSINESS_FUTURE_COURSE_WARE, "6.1", "1", "result", "Y", id);
    }

    /**
     * Playback steps run 1.0 receive, 1.1 popup, 1.2 load, 2.1 submit, 2.2 request, 3.1 succeed
     * and 4.1 result.
     */
    public static void snoReceiveBack(LiveAndBackDebug liveAndBackDebug, String id) {
        liveLogInteractive(liveAndBackDebug, BusinessLogConfig.LIVE_BUSINESS_FUTURE_COURSE_WARE_LIVE_BACK, "1.0", "1", "receive", "Y", id);
    }

    public static void snoPopupBack(LiveAndBackDebug liveAndBackDebug, String id) {
        liveLogInteractive(liveAndBackDebug, BusinessLogConfig.LIVE_BUSINESS_FUTURE_COURSE_WARE_LIVE_BACK, "1.1", "1", "popup", "Y", id);
    }

    public static void snoLoadBack(LiveAndBackDebug liveAndBackDebug, String id, boolean ispreload) {
        if (liveAndBackDebug != null) {
            StableLogHashMap logHashMap = new StableLogHashMap("load");
            logHashMap.addSno("1.2").addStable("1");
            logHashMap.addInteractionId(id);
            logHashMap.addEx("Y");
            logHashMap.put("ispreload", ispreload ? "1" : "0");
            liveAndBackDebug.umsAgentDebugInter(BusinessLogConfig.LIVE_BUSINESS_FUTURE_COURSE_WARE_LIVE_BACK, logHashMap.getData());
        }
    }

    public static void snoSubmitBack(LiveAndBackDebug liveAndBackDebug, String id) {
        liveLogInteractive(liveAndBackDebug, BusinessLogConfig.LIVE_BUSINESS_FUTURE_COURSE_WARE_LIVE_BACK, "2.1", "2", "submit", "Y", id);
    }

    public static void snoSubmitRequestBack(LiveAndBackDebug liveAndBackDebug, String id) {
        liveLogInteractive(liveAndBackDebug, BusinessLogConfig.LIVE_BUSINESS_FUTURE_COURSE_WARE_LIVE_BACK, "2.2", "2", "request", "Y", id);
    }


    public static void snoSubmitSucceedBack(LiveAndBackDebug liveAndBackDebug, String id) {
        liveLogInteractive(liveAndBackDebug, BusinessLogConfig.LIVE_BUSINESS_FUTURE_COURSE_WARE_LIVE_BACK, "3.1", "1", "succeed", "Y", id);
    }

    public static void snoResultBack(LiveAndBackDebug liveAndBackDebug, String id) {
        liveLogShow(liveAndBackDebug, BusinessLogConfig.LIVE_BUSINESS_FUTURE_COURSE_WARE_LIVE_BACK, "4.1", "1", "result", "Y", id);
    }

    /**
     * Sends through umsAgentDebugPv, the page-view channel. Only the two result events use it.
     */
    public static void liveLogShow(LiveAndBackDebug liveAndBackDebug, String businessId, String sno, String stable,
                                   String eventType, String ex, String interactionId) {
        if (liveAndBackDebug != null) {
            StableLogHashMap logHashMap = new StableLogHashMap(eventType);
            logHashMap.addSno(sno).addStable(stable);
            logHashMap.addInteractionId(interactionId);
            logHashMap.addEx(ex);
            liveAndBackDebug.umsAgentDebugPv(businessId, logHashMap.getData());
        }
    }

    /**
     * Sends through umsAgentDebugInter, and is the shared builder for every event that needs no
     * extra field.
     */
    public static void liveLogInteractive(LiveAndBackDebug liveAndBackDebug, String businessId,
                                          String sno, String stable, String eventType, String ex, String interactionId) {
        if (liveAndBackDebug != null) {
            StableLogHashMap logHashMap = new StableLogHashMap(eventType);
            logHashMap.addSno(sno).addStable(stable);
            logHashMap.addInteractionId(interactionId);
            logHashMap.addEx(ex);
            liveAndBackDebug.umsAgentDebugInter(businessId, logHashMap.getData());
        }
    }
}
