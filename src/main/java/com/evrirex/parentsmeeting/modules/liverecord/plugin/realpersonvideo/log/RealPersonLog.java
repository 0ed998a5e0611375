/*
 * Records the steps of a speaking-recording interaction as tracking events. Each static method
 * builds a StableLogHashMap named after its step and tags it with a sno value from 100.1 to 100.5,
 * a stable flag of "1" and the interaction id. It then hands the map's data to the given
 * ILiveLogger under the shared record_speak event type. Page-shown events go through log2SnoPv and
 * the rest through log2SnoClick, and every method does nothing when the logger is null.
 */
package com.evrirex.parentsmeeting.modules.liverecord.plugin.realpersonvideo.log;

import com.evrirex.base.live.framework.livelogger.ILiveLogger;
import com.evrirex.parentsmeeting.modules.livevideo.entity.StableLogHashMap;

public class RealPersonLog {
    /**
     * Event type sent with every event built here; it is public and not final, so reassigning it
     * changes all later events.
     */
    public static String EVENT_TYPE_RECORD_SPEAK = "record_speak";

    /**
     * 录音按钮被点击时打点
     *
     * @param liveAndBackDebug
     */
    public static void sno100_1(ILiveLogger liveAndBackDebug, String interactionid) {
        if (liveAndBackDebug != null) {
            StableLogHashMap stableLogHashMap = new StableLogHashMap("record_start");
            stableLogHashMap.addSno("100.1").addStable("1");
            stableLogHashMap.addInteractionId(interactionid);
            liveAndBackDebug.log2SnoClick(EVENT_TYPE_RECORD_SPEAK, stableLogHashMap.getData());
        }
    }

    /**
     * 录音页面被展示时打点
     *
     * @param liveAndBackDebug
     */
    public static void sno100_2(ILiveLogger liveAndBackDebug, String interactionid) {
        if (liveAndBackDebug != null) {
            StableLogHashMap stableLogHashMap = new StableLogHashMap("record_show");
            stableLogHashMap.addSno("100.2").addStable("1");
            stableLogHashMap.addInteractionId(interactionid);
            // Unlike the click, stop and result events, the page-shown events are sent through
            // log2SnoPv.
            liveAndBackDebug.log2SnoPv(EVENT_TYPE_RECORD_SPEAK, stableLogHashMap.getData());
        }
    }

    /**
     * 录音停止时打点
     *
     * @param liveAndBackDebug
     */
    public static void sno100_3(ILiveLogger liveAndBackDebug, String interactionid, int end_type, long speak_time) {
        if (liveAndBackDebug != null) {
            StableLogHashMap stableLogHashMap = new StableLogHashMap("record_end");
            stableLogHashMap.addSno("100.3").addStable("1");
            stableLogHashMap.addInteractionId(interactionid);
            // Numeric arguments are sent as strings, so end_type 2 and speak_time 3500 become "2"
            // and "3500".
            stableLogHashMap.put("end_type", String.valueOf(end_type));
            stableLogHashMap.put("record_speak_time", String.valueOf(speak_time));
            liveAndBackDebug.log2SnoClick(EVENT_TYPE_RECORD_SPEAK, stableLogHashMap.getData());
        }
    }

    /**
     * 录音结果被展示时打点
     *
     * @param liveAndBackDebug
     */
    public static void sno100_4(ILiveLogger liveAndBackDebug, String interactionid, int result_type) {
        if (liveAndBackDebug != null) {
            StableLogHashMap stableLogHashMap = new StableLogHashMap("record_result");
            stableLogHashMap.addSno("100.4").addStable("1");
            stableLogHashMap.addInteractionId(interactionid);
            // result_type is the only extra field on the result event, added as a string after the
            // common fields.
            stableLogHashMap.put("result_type", String.valueOf(result_type));
            liveAndBackDebug.log2SnoClick(EVENT_TYPE_RECORD_SPEAK, stableLogHashMap.getData());
        }
    }

    /**
     * 录播模式 录音页面被展示时打点
     *
     * @param liveAndBackDebug
     */
    public static void sno100_5(ILiveLogger liveAndBackDebug, String interactionid) {
        if (liveAndBackDebug != null) {
            StableLogHashMap stableLogHashMap = new StableLogHashMap("record_receive");
            stableLogHashMap.addSno("100.5").addStable("1");
            stableLogHashMap.addInteractionId(interactionid);
            liveAndBackDebug.log2SnoPv(EVENT_TYPE_RECORD_SPEAK, stableLogHashMap.getData());
        }
    }
}
