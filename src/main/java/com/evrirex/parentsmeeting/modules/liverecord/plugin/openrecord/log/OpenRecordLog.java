/*
 * Static helpers that each build a StableLogHashMap with one action label and a fixed sno code,
 * mark it stable "1", and pass its data to the given ILiveLogger under one of two event types. The
 * 100.x codes go under EVENT_TYPE_SPEAK_OUT and the 101.x codes under EVENT_TYPE_SPEAK_OUT_NEW.
 * Every helper does nothing when the logger is null. The class keeps no state between calls except
 * the two event-type fields, which are public and not final, so reassigning either one changes
 * every later entry that uses it.
 */
package com.evrirex.parentsmeeting.modules.liverecord.plugin.openrecord.log;

import com.evrirex.base.live.framework.livelogger.ILiveLogger;
import com.evrirex.parentsmeeting.modules.livevideo.entity.StableLogHashMap;

public class OpenRecordLog {
    public static String EVENT_TYPE_SPEAK_OUT = "speakout";
    public static String EVENT_TYPE_SPEAK_OUT_NEW = "speakout_new";

    /**
     * Most helpers send through log2SnoClick, but sno100_2 and sno100_4 send through log2SnoPv, so
     * a new 100.x helper must choose the matching logger call.
     */
    public static void sno100_1(ILiveLogger logger) {
        if (null != logger) {
            StableLogHashMap stableLogHashMap = new StableLogHashMap("start");
            // addSno returns the map, so addStable is chained onto the same instance before
            // getData reads it.
            stableLogHashMap.addSno("100.1").addStable("1");
            logger.log2SnoClick(EVENT_TYPE_SPEAK_OUT, stableLogHashMap.getData());
        }
    }

    public static void sno100_2(ILiveLogger logger) {
        if (null != logger) {
            StableLogHashMap stableLogHashMap = new StableLogHashMap("show");
            stableLogHashMap.addSno("100.2").addStable("1");
            logger.log2SnoPv(EVENT_TYPE_SPEAK_OUT, stableLogHashMap.getData());
        }
    }

    public static void sno100_3(ILiveLogger logger) {
        if (null != logger) {
            StableLogHashMap stableLogHashMap = new StableLogHashMap("click");
            stableLogHashMap.addSno("100.3").addStable("1");
            logger.log2SnoClick(EVENT_TYPE_SPEAK_OUT, stableLogHashMap.getData());
        }
    }

    public static void sno100_4(ILiveLogger logger) {
        if (null != logger) {
            StableLogHashMap stableLogHashMap = new StableLogHashMap("receive");
            stableLogHashMap.addSno("100.4").addStable("1");
            logger.log2SnoPv(EVENT_TYPE_SPEAK_OUT, stableLogHashMap.getData());
        }
    }

    public static void sno100_5(ILiveLogger logger) {
        if (null != logger) {
            // 100.3, 100.5, 100.6 and 100.7 all use the label "click", so only the sno code tells
            // these entries apart.
            StableLogHashMap stableLogHashMap = new StableLogHashMap("click");
            stableLogHashMap.addSno("100.5").addStable("1");
            logger.log2SnoClick(EVENT_TYPE_SPEAK_OUT, stableLogHashMap.getData());
        }
    }

    public static void sno100_6(ILiveLogger logger) {
        if (null != logger) {
            StableLogHashMap stableLogHashMap = new StableLogHashMap("click");
            stableLogHashMap.addSno("100.6").addStable("1");
            logger.log2SnoClick(EVENT_TYPE_SPEAK_OUT, stableLogHashMap.getData());
        }
    }

    public static void sno100_7(ILiveLogger logger) {
        if (null != logger) {
            StableLogHashMap stableLogHashMap = new StableLogHashMap("click");
            stableLogHashMap.addSno("100.7").addStable("1");
            logger.log2SnoClick(EVENT_TYPE_SPEAK_OUT, stableLogHashMap.getData());
        }
    }

    public static void sno101(ILiveLogger logger) {
        if (null != logger) {
            StableLogHashMap stableLogHashMap = new StableLogHashMap("start");
            stableLogHashMap.addSno("101").addStable("1");
            logger.log2SnoClick(EVENT_TYPE_SPEAK_OUT_NEW, stableLogHashMap.getData());
        }
    }

    public static void sno101_1(ILiveLogger logger) {
        if (null != logger) {
            StableLogHashMap stableLogHashMap = new StableLogHashMap("show");
            stableLogHashMap.addSno("101.1").addStable("1");
            // This "show" entry is sent with log2SnoClick, unlike the "show" entry in sno100_2,
            // which uses log2SnoPv.
            logger.log2SnoClick(EVENT_TYPE_SPEAK_OUT_NEW, stableLogHashMap.getData());
        }
    }

    public static void sno101_2(ILiveLogger logger) {
        if (null != logger) {
            // The label here is "reception", not the "receive" used by sno100_4, so the two are
            // separate label values.
            StableLogHashMap stableLogHashMap = new StableLogHashMap("reception");
            stableLogHashMap.addSno("101.2").addStable("1");
            logger.log2SnoClick(EVENT_TYPE_SPEAK_OUT_NEW, stableLogHashMap.getData());
        }
    }

    public static void sno101_3(ILiveLogger logger) {
        if (null != logger) {
            // sno101 logs "start" and this helper logs "end", both under the same new event type.
            StableLogHashMap stableLogHashMap = new StableLogHashMap("end");
            stableLogHashMap.addSno("101.3").addStable("1");
            logger.log2SnoClick(EVENT_TYPE_SPEAK_OUT_NEW, stableLogHashMap.getData());
        }
    }
}
