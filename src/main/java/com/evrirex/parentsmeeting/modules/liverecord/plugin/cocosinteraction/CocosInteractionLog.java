/*
 * Static helpers that send one log record per stage of a Cocos interaction through log2SnoClick.
 * start and end log under "cocos_reading" with sno 100.1 and 103.1, while answerResult uses the
 * caller's event type with sno 102.1 plus test_id. commonLog copies an arbitrary map and takes the
 * event name from its "eventtype" entry. Each helper returns quietly on a null logger and catches
 * every exception, so logging never throws into the caller.
 */
package com.evrirex.parentsmeeting.modules.liverecord.plugin.cocosinteraction;

import com.evrirex.base.live.framework.livelogger.ILiveLogger;
import com.evrirex.parentsmeeting.modules.livevideo.entity.StableLogHashMap;

import java.util.Map;

public class CocosInteractionLog {

    public static void start(ILiveLogger dlLogger, String interactionId) {

        if (dlLogger == null) {
            return;
        }
        try {
            // The stage name goes into the map's constructor; interaction id, sno, memory use and
            // the stable flag "1" are added after it.
            StableLogHashMap stableLogHashMap = new StableLogHashMap("start");
            stableLogHashMap.addInteractionId(interactionId);
            stableLogHashMap.addSno("100.1").addUseMemMb();
            stableLogHashMap.addStable("1");
            dlLogger.log2SnoClick("cocos_reading", stableLogHashMap.getData());
        } catch (Exception e) {

            e.printStackTrace();
        }

    }

    public static void commonLog(ILiveLogger dlLogger, Map<String, String> logMap) {

        // A null map is skipped like a null logger.
        if (dlLogger == null || logMap == null) {
            return;
        }
        try {
            StableLogHashMap stableLogHashMap = new StableLogHashMap();
            for (Map.Entry<String, String> entry : logMap.entrySet()) {
                stableLogHashMap.put(entry.getKey(),entry.getValue());
            }
            // The event name comes from the map's own "eventtype" entry; when the entry is absent,
            // get returns null and that null is passed on.
            dlLogger.log2SnoClick(logMap.get("eventtype"), stableLogHashMap.getData());
        } catch (Exception e) {

            e.printStackTrace();
        }

    }

    public static void answerResult(ILiveLogger dlLogger, String interactionId, String test_id, String eventType) {

        if (dlLogger == null) {
            return;
        }
        try {
            StableLogHashMap stableLogHashMap = new StableLogHashMap("test_result");
            stableLogHashMap.addInteractionId(interactionId);
            stableLogHashMap.addSno("102.1").addUseMemMb();
            stableLogHashMap.addStable("1");
            // Adds the test id on top of the common fields that start and end also use.
            stableLogHashMap.put("test_id", test_id);
            dlLogger.log2SnoClick(eventType, stableLogHashMap.getData());
        } catch (Exception e) {

            e.printStackTrace();
        }

    }

    public static void end(ILiveLogger dlLogger, String interactionId) {

        if (dlLogger == null) {
            return;
        }
        try {
            StableLogHashMap stableLogHashMap = new StableLogHashMap("end");
            stableLogHashMap.addInteractionId(interactionId);
            stableLogHashMap.addSno("103.1").addUseMemMb();
            stableLogHashMap.addStable("1");
            dlLogger.log2SnoClick("cocos_reading", stableLogHashMap.getData());
        } catch (Exception e) {

            // Failures are only printed to the stack trace and never reach the caller.
            e.printStackTrace();
        }

    }


}
