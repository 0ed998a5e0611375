package com.evrirex.parentsmeeting.modules.livebusiness.roleplay.log;

import android.content.Context;

import com.evrirex.parentsmeeting.modules.livebusiness.roleplay.entity.RolePlayerEntity;
import com.evrirex.parentsmeeting.modules.livevideo.business.LiveAndBackDebug;
import com.evrirex.parentsmeeting.modules.livevideo.entity.StableLogHashMap;

/**
 * The role play's numbered steps for the stable log (event "roleplay"); a missing debug sink sends
 * nothing.
 */
public class RolePlayLog {
    private static final String EVENTTYPE = "roleplay";

    /** Step 6: the result is submitted. */
    public static void sno6(LiveAndBackDebug liveAndBackDebug, RolePlayerEntity entity, Context context) {
        if (liveAndBackDebug == null || entity == null) {
            return;
        }
        StableLogHashMap logHashMap = new StableLogHashMap("submitResult");
        logHashMap.put("testid", "" + entity.getTestId());
        logHashMap.put("isLive", "" + entity.getIsLive());
        logHashMap.put("dzCount", "" + entity.getPullDZCount());
        logHashMap.addSno("6").addStable("2");
        liveAndBackDebug.umsAgentDebugInter(EVENTTYPE, logHashMap.getData());
    }

    /** Step 8: the student plays back a sentence. */
    public static void sno8(LiveAndBackDebug liveAndBackDebug, RolePlayerEntity.RolePlayerMessage message, Context context) {
        if (liveAndBackDebug == null || message == null) {
            return;
        }
        StableLogHashMap logHashMap = new StableLogHashMap("playVoice");
        logHashMap.put("testid", "" + message.getTestId());
        logHashMap.put("position", "" + message.getPosition());
        logHashMap.put("score", "" + message.getSpeechScore());
        logHashMap.addSno("8").addStable("2");
        liveAndBackDebug.umsAgentDebugInter(EVENTTYPE, logHashMap.getData());
    }
}
