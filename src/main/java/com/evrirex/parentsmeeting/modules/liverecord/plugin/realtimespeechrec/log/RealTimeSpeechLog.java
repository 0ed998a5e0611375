/*
 * Static helpers that report recognized voice commands to the live logger. A matched pause command
 * is logged as sno "100" under "pause_command" and a matched continue command as sno "101" under
 * "continue_command". Both are logged as stable "1" under the same click event type. A null logger
 * makes either call do nothing.
 */
package com.evrirex.parentsmeeting.modules.liverecord.plugin.realtimespeechrec.log;

import com.evrirex.base.live.framework.livelogger.ILiveLogger;
import com.evrirex.parentsmeeting.modules.livevideo.entity.StableLogHashMap;

public class RealTimeSpeechLog {
    public static String EVENT_TYPE_VOICE_COMMAND = "voice_command";

    /**
     * word becomes "content" and label becomes "hit_keywords"; the map is sent as a click log of
     * event type voice_command.
     */
    public static void sno100(ILiveLogger liveLog, String word, String label) {
        if(liveLog != null){
            StableLogHashMap logHashMap = new StableLogHashMap("pause_command");
            logHashMap.addSno("100").addStable("1");
            logHashMap.put("content",word);
            logHashMap.put("hit_keywords",label);
            liveLog.log2SnoClick(EVENT_TYPE_VOICE_COMMAND, logHashMap.getData());
        }
    }
    /**
     * Same fields as sno100; only the map key "continue_command" and sno "101" differ.
     */
    public static void sno101(ILiveLogger liveLog, String word, String label) {
        if(liveLog != null){
            StableLogHashMap logHashMap = new StableLogHashMap("continue_command");
            logHashMap.addSno("101").addStable("1");
            logHashMap.put("content",word);
            logHashMap.put("hit_keywords",label);
            liveLog.log2SnoClick(EVENT_TYPE_VOICE_COMMAND, logHashMap.getData());
        }
    }
}
