/*
 * Tracking events for point recording, all under the "sound_recording" event type;
 * PointRecordDriver sends sno100_1 when a 215 message arrives. Each method does nothing when the
 * logger is null. Otherwise it builds a StableLogHashMap with a type word, a fixed sno and stable
 * "1", then sends its data. Events 100.2 and 100.4 go out as page views, and the rest as clicks.
 */
package com.evrirex.parentsmeeting.modules.liverecord.plugin.pointrecord.log;

import com.evrirex.base.live.framework.livelogger.ILiveLogger;
import com.evrirex.parentsmeeting.modules.livevideo.entity.StableLogHashMap;

/**
 * 观点录音log日志
 */
public class PointRecordLog {
    /**
     * Not final, so any reassignment changes the event type for every method here.
     */
    public static String EVENT_TYPE_SOUND_RECORDING = "sound_recording";

    public static void sno100_1(ILiveLogger dlLogger) {
        if (dlLogger != null) {
            StableLogHashMap sno100_1 = new StableLogHashMap("start");
            sno100_1.addSno("100.1").addStable("1");
            dlLogger.log2SnoClick(EVENT_TYPE_SOUND_RECORDING, sno100_1.getData());
        }
    }

    public static void sno100_2(ILiveLogger dlLogger) {
        if (dlLogger != null) {
            StableLogHashMap sno100_2 = new StableLogHashMap("show");
            sno100_2.addSno("100.2").addStable("1");
            dlLogger.log2SnoPv(EVENT_TYPE_SOUND_RECORDING, sno100_2.getData());
        }
    }

    /**
     * Adds submission_time as the decimal text of recordTime, so a recordTime of 42 is sent as
     * "42".
     */
    public static void sno100_3(ILiveLogger dlLogger, int recordTime) {
        if (dlLogger != null) {
            StableLogHashMap sno100_3 = new StableLogHashMap("click");
            sno100_3.addSno("100.3").addStable("1");
            sno100_3.put("submission_time", String.valueOf(recordTime));
            dlLogger.log2SnoClick(EVENT_TYPE_SOUND_RECORDING, sno100_3.getData());
        }
    }

    public static void sno100_4(ILiveLogger dlLogger) {
        if (dlLogger != null) {
            StableLogHashMap sno100_4 = new StableLogHashMap("receive");
            sno100_4.addSno("100.4").addStable("1");
            dlLogger.log2SnoPv(EVENT_TYPE_SOUND_RECORDING, sno100_4.getData());
        }
    }


    /**
     * Events 100.5, 100.6 and 100.7 send identical click maps, apart from their sno.
     */
    public static void sno100_5(ILiveLogger dlLogger) {
        if (dlLogger != null) {
            StableLogHashMap sno100_5 = new StableLogHashMap("click");
            sno100_5.addSno("100.5").addStable("1");
            dlLogger.log2SnoClick(EVENT_TYPE_SOUND_RECORDING, sno100_5.getData());
        }
    }

    public static void sno100_6(ILiveLogger dlLogger) {
        if (dlLogger != null) {
            StableLogHashMap sno100_6 = new StableLogHashMap("click");
            sno100_6.addSno("100.6").addStable("1");
            dlLogger.log2SnoClick(EVENT_TYPE_SOUND_RECORDING, sno100_6.getData());
        }
    }

    public static void sno100_7(ILiveLogger dlLogger) {
        if (dlLogger != null) {
            StableLogHashMap sno100_7 = new StableLogHashMap("click");
            sno100_7.addSno("100.7").addStable("1");
            dlLogger.log2SnoClick(EVENT_TYPE_SOUND_RECORDING, sno100_7.getData());
        }
    }
}
