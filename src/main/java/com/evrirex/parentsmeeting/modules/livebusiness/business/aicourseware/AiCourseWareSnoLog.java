/*
 * Static helpers that send AI courseware tracking events through LiveAndBackDebug, doing nothing
 * when it is null. Live events go to LIVE_BUSINESS_AI_COURSE_WARE and playback events to
 * LIVE_BUSINESS_AI_COURSE_WARE_LIVE_BACK, each log with its own sno numbering. Each event builds a
 * StableLogHashMap from an event id, sno, stable value, interaction id and ex value "Y". Most
 * delegate to liveLogInteractive, and the two result events use liveLogShow. The receive, live
 * succeed and both load events build the map inline so they can add one extra key.
 */
package com.evrirex.parentsmeeting.modules.livebusiness.business.aicourseware;

import com.evrirex.parentsmeeting.modules.livebusiness.config.BusinessLogConfig;
import com.evrirex.parentsmeeting.modules.livevideo.business.LiveAndBackDebug;
import com.evrirex.parentsmeeting.modules.livevideo.entity.StableLogHashMap;

public class AiCourseWareSnoLog {

    /**
     * 2.0信令传送成功
     */
    public static void snoReceive(LiveAndBackDebug mLiveAndBackDebug, String interactId, String Type) {
        // Built inline so the signal type can be added under "signalType", which the shared
        // helpers have no parameter for.
        if (mLiveAndBackDebug != null) {
            String enentId = "receive";
            StableLogHashMap logHashMap = new StableLogHashMap(enentId);
            logHashMap.addSno("2.0").addStable("1");
            logHashMap.addInteractionId(interactId);
            logHashMap.addEx("Y");
            logHashMap.put("signalType", Type);
            mLiveAndBackDebug.umsAgentDebugInter(BusinessLogConfig.LIVE_BUSINESS_AI_COURSE_WARE, logHashMap.getData());
        }
    }

    /**
     * 2.1 主信令“互动题”的popup
     */
    public static void snoPopup(LiveAndBackDebug mLiveAndBackDebug, String interactId) {
        // Popup uses sno 2.1 with stable value 1.
        liveLogInteractive(mLiveAndBackDebug, BusinessLogConfig.LIVE_BUSINESS_AI_COURSE_WARE, "2.1", "1", "popup", "Y", interactId);
    }

    /**
     * 2.3 主信令“互动题”的loading	缓冲卡顿loadFail（30s未展示的loadfail）
     */
    public static void snoLoading(LiveAndBackDebug mLiveAndBackDebug, String interactId) {
        // Shares the event id "load" with snoLoad, so the two are told apart only by sno: 2.3
        // here, 2.2 there.
        liveLogInteractive(mLiveAndBackDebug, BusinessLogConfig.LIVE_BUSINESS_AI_COURSE_WARE, "2.3", "1", "load", "Y", interactId);
    }

    /**
     * 2.2 主信令“互动题”的preload状态	缓冲卡顿load（展示）
     */
    public static void snoLoad(LiveAndBackDebug mLiveAndBackDebug, String interactId, boolean isPreload) {
        if (mLiveAndBackDebug != null) {
            String enentId = "load";
            StableLogHashMap logHashMap = new StableLogHashMap(enentId);
            logHashMap.addSno("2.2").addStable("1");
            logHashMap.addInteractionId(interactId);
            logHashMap.addEx("Y");
            // The boolean is sent as the string "1" or "0".
            logHashMap.put("ispreload", isPreload?"1":"0");
            mLiveAndBackDebug.umsAgentDebugInter(BusinessLogConfig.LIVE_BUSINESS_AI_COURSE_WARE, logHashMap.getData());
        }
    }

    /**
     * 4.1答题卡：我要交卷
     */
    public static void snoSubmit(LiveAndBackDebug mLiveAndBackDebug, String interactId) {
        // Submit and request events carry stable value 2, while the other events here carry 1.
        liveLogInteractive(mLiveAndBackDebug, BusinessLogConfig.LIVE_BUSINESS_AI_COURSE_WARE, "4.1", "2", "submit", "Y", interactId);
    }

    /**
     * 4.2 答题卡：交卷请求request
     */
    public static void snoSubmitRequest(LiveAndBackDebug mLiveAndBackDebug, String interactId) {
        liveLogInteractive(mLiveAndBackDebug, BusinessLogConfig.LIVE_BUSINESS_AI_COURSE_WARE, "4.2", "2", "request", "Y", interactId);

    }

    /**
     * 4.3 答题卡：打分score
     */
    public static void snoScore(LiveAndBackDebug mLiveAndBackDebug, String interactId) {
        liveLogInteractive(mLiveAndBackDebug, BusinessLogConfig.LIVE_BUSINESS_AI_COURSE_WARE, "4.3", "1", "score", "Y", interactId);

    }

    /**
     * 5.1 答案上传成功
     *
     * @param reqTime       请求时间(毫秒) ,戳start-end
     */
    public static void snoSubmitSucceed(LiveAndBackDebug mLiveAndBackDebug, String interactId, String reqTime) {
        if (mLiveAndBackDebug != null) {
            String enentId = "succeed";
            StableLogHashMap logHashMap = new StableLogHashMap(enentId);
            logHashMap.addSno("5.1").addStable("1");
            logHashMap.addInteractionId(interactId);
            logHashMap.addEx("Y");
            // The request time is stored under "reqTime" as the string the caller passes.
            logHashMap.put("reqTime", reqTime);
            mLiveAndBackDebug.umsAgentDebugInter(BusinessLogConfig.LIVE_BUSINESS_AI_COURSE_WARE, logHashMap.getData());
        }
    }

    /**
     * 6.1 走互动题的结果页面。（展示）
     */
    public static void snoResult(LiveAndBackDebug mLiveAndBackDebug, String interactId) {
        // Result events are sent as page views through liveLogShow rather than as interaction
        // events.
        liveLogShow(mLiveAndBackDebug, BusinessLogConfig.LIVE_BUSINESS_AI_COURSE_WARE, "6.1", "1", "result", "Y", interactId);
    }

    /**
     * 1.0信令传送成功
     */
    public static void snoReceiveBack(LiveAndBackDebug mLiveAndBackDebug, String interactId) {
        // Unlike the live receive event, the playback one has no signalType key and goes through
        // the shared helper.
        liveLogInteractive(mLiveAndBackDebug, BusinessLogConfig.LIVE_BUSINESS_AI_COURSE_WARE_LIVE_BACK, "1.0", "1", "receive", "Y", interactId);
    }
    /**
     * 1.1主信令“互动题”的popup
     */
    public static void snoPopupBack(LiveAndBackDebug mLiveAndBackDebug, String interactId) {
        liveLogInteractive(mLiveAndBackDebug, BusinessLogConfig.LIVE_BUSINESS_AI_COURSE_WARE_LIVE_BACK, "1.1", "1", "popup", "Y", interactId);
    }

    /**
     * 1.2主信令“互动题”的preload状态	缓冲卡顿load（展示）
     */
    public static void snoLoadBack(LiveAndBackDebug mLiveAndBackDebug, String interactId, boolean isPreload) {
        if (mLiveAndBackDebug != null) {
            String enentId = "load";
            StableLogHashMap logHashMap = new StableLogHashMap(enentId);
            logHashMap.addSno("1.2").addStable("1");
            logHashMap.addInteractionId(interactId);
            logHashMap.addEx("Y");
            logHashMap.put("ispreload", isPreload?"1":"0");
            // Same shape as snoLoad, but with sno 1.2 and the playback log id.
            mLiveAndBackDebug.umsAgentDebugInter(BusinessLogConfig.LIVE_BUSINESS_AI_COURSE_WARE_LIVE_BACK, logHashMap.getData());
        }
    }

    /**
     * 2.1主信令“互动题”的交卷动作	缓冲卡顿submit（学生点击）
     */
    public static void snoSubmitBack(LiveAndBackDebug mLiveAndBackDebug, String interactId) {
        // Playback sno values reuse live numbers such as 2.1 and 2.3. They are kept apart only by
        // the different log id.
        liveLogInteractive(mLiveAndBackDebug, BusinessLogConfig.LIVE_BUSINESS_AI_COURSE_WARE_LIVE_BACK, "2.1", "2", "submit", "Y", interactId);
    }

    /**
     * 2.2交卷请求	缓冲卡顿request
     */
    public static void snoSubmitRequestBack(LiveAndBackDebug mLiveAndBackDebug, String interactId) {
        liveLogInteractive(mLiveAndBackDebug, BusinessLogConfig.LIVE_BUSINESS_AI_COURSE_WARE_LIVE_BACK, "2.2", "2", "request", "Y", interactId);

    }

    /**
     * 2.3主信令“互动题”的打分状态	缓冲卡顿score
     */
    public static void snoScoreBack(LiveAndBackDebug mLiveAndBackDebug, String interactId) {
        liveLogInteractive(mLiveAndBackDebug, BusinessLogConfig.LIVE_BUSINESS_AI_COURSE_WARE_LIVE_BACK, "2.3", "1", "score", "Y", interactId);

    }

    /**
     * 3.1 答案上传成功
     */
    public static void snoSubmitSucceedBack(LiveAndBackDebug mLiveAndBackDebug, String interactId) {
        // The playback succeed event carries no request time, so it fits the shared helper.
        liveLogInteractive(mLiveAndBackDebug, BusinessLogConfig.LIVE_BUSINESS_AI_COURSE_WARE_LIVE_BACK, "3.1", "1", "succeed", "Y", interactId);
    }

    /**
     * 4.1 走互动题的结果页面。（展示）
     */
    public static void snoResultBack(LiveAndBackDebug mLiveAndBackDebug, String interactId) {
        liveLogShow(mLiveAndBackDebug, BusinessLogConfig.LIVE_BUSINESS_AI_COURSE_WARE_LIVE_BACK, "4.1", "1", "result", "Y", interactId);
    }

    /**
     * Builds the same map as liveLogInteractive. The only difference is that it sends through
     * umsAgentDebugPv.
     */
    public static void liveLogShow(LiveAndBackDebug mLiveAndBackDebug, String logId, String sno, String stabe, String enentId, String ex, String interactId) {
        if (mLiveAndBackDebug != null) {
            StableLogHashMap logHashMap = new StableLogHashMap(enentId);
            logHashMap.addSno(sno).addStable(stabe);
            logHashMap.addInteractionId(interactId);
            logHashMap.addEx(ex);
            mLiveAndBackDebug.umsAgentDebugPv(logId, logHashMap.getData());
        }
    }

    /**
     * Sends through umsAgentDebugInter, which every non-result event here uses, either directly or
     * through this helper.
     */
    public static void liveLogInteractive(LiveAndBackDebug mLiveAndBackDebug, String logId, String sno, String stabe, String enentId, String ex, String interactId) {
        if (mLiveAndBackDebug != null) {
            StableLogHashMap logHashMap = new StableLogHashMap(enentId);
            logHashMap.addSno(sno).addStable(stabe);
            logHashMap.addInteractionId(interactId);
            logHashMap.addEx(ex);
            mLiveAndBackDebug.umsAgentDebugInter(logId, logHashMap.getData());
        }
    }

}
