/*
 * Builds and sends tracking events for the photo answer feature, all under the "photograph" event
 * type. Each static method does nothing when the logger is null. Otherwise it fills a
 * StableLogHashMap with a type word, a fixed sno and stable "1", then hands the map's data to the
 * logger. Events 100.1, 100.3 and 100.5 go out as clicks, and 100.2 and 100.4 as page views.
 */
package com.evrirex.parentsmeeting.modules.liverecord.plugin.photoanswer.log;

import com.evrirex.base.live.framework.livelogger.ILiveLogger;
import com.evrirex.parentsmeeting.modules.livevideo.entity.StableLogHashMap;

public class PhotoAnswerLog {
    /**
     * Not final, so a reassignment elsewhere changes the event type used by every method below.
     */
    public static String EVENT_TYPE_PHOTOGRAPH = "photograph";

    public static void sno100_1(ILiveLogger dlLogger) {
        if (dlLogger != null) {
            StableLogHashMap sno100_1 = new StableLogHashMap("start");
            sno100_1.addSno("100.1").addStable("1");
            dlLogger.log2SnoClick(EVENT_TYPE_PHOTOGRAPH, sno100_1.getData());
        }
    }

    public static void sno100_2(ILiveLogger dlLogger) {
        if (dlLogger != null) {
            StableLogHashMap sno100_2 = new StableLogHashMap("show");
            sno100_2.addSno("100.2").addStable("1");
            dlLogger.log2SnoPv(EVENT_TYPE_PHOTOGRAPH, sno100_2.getData());
        }
    }

    /**
     * The keys picture_num and community are always present, while take_picture and local_upload
     * appear only when their count is above zero. For example, 3 photos with 2 from the camera, 0
     * local and no community send picture_num "3", take_picture "2" and community "false".
     */
    public static void sno100_3(ILiveLogger dlLogger, int photoNum, boolean hasCommunity, int fromCamera, int fromLocal) {
        if (dlLogger != null) {
            StableLogHashMap sno100_3 = new StableLogHashMap("click");
            sno100_3.put("picture_num", "" + photoNum);
            if (fromCamera > 0) {
                sno100_3.put("take_picture", "" + fromCamera);
            }
            if (fromLocal > 0) {
                sno100_3.put("local_upload", "" + fromLocal);
            }

            sno100_3.put("community", "" + hasCommunity);
            sno100_3.addSno("100.3").addStable("1");
            dlLogger.log2SnoClick(EVENT_TYPE_PHOTOGRAPH, sno100_3.getData());
        }
    }

    public static void sno100_4(ILiveLogger dlLogger) {
        if (dlLogger != null) {
            StableLogHashMap sno100_4 = new StableLogHashMap("receive");
            sno100_4.addSno("100.4").addStable("1");
            dlLogger.log2SnoPv(EVENT_TYPE_PHOTOGRAPH, sno100_4.getData());
        }
    }

    public static void sno100_5(ILiveLogger dlLogger) {
        if (dlLogger != null) {
            StableLogHashMap sno100_5 = new StableLogHashMap("click");
            sno100_5.addSno("100.5").addStable("1");
            dlLogger.log2SnoClick(EVENT_TYPE_PHOTOGRAPH, sno100_5.getData());
        }
    }
}
