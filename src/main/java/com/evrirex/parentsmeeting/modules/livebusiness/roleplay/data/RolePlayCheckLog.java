package com.evrirex.parentsmeeting.modules.livebusiness.roleplay.data;

import android.content.Context;

import com.evrirex.parentsmeeting.modules.livevideo.business.LiveAndBackDebug;
import com.evrirex.parentsmeeting.modules.livevideo.entity.StableLogHashMap;
import com.evrirex.parentsmeeting.modules.livevideo.util.ProxUtil;

/**
 * Check logs of the role play tcp messages: what was sent to the team mates (a read-over message
 * or a like) and what was received. Sent through the context's LiveAndBackDebug, like
 * RoleplayAssessLog; nothing is sent when there is none, and a logging failure never reaches the
 * caller.
 */
public class RolePlayCheckLog {

    private static final String EVENTTYPE = "roleplay_check";

    public static void sendCheckLog(Context context, String testId, String teamMate) {
        send(context, "sendReadOver", testId, teamMate);
    }

    public static void sendDZCheckLog(Context context, String testId, String teamMate) {
        send(context, "sendDZ", testId, teamMate);
    }

    public static void recvCheckLog(Context context, String msg) {
        try {
            LiveAndBackDebug liveAndBackDebug = ProxUtil.getProxUtil().get(context, LiveAndBackDebug.class);
            if (liveAndBackDebug != null) {
                StableLogHashMap logHashMap = new StableLogHashMap("receiveTcp");
                logHashMap.put("msg", msg);
                liveAndBackDebug.umsAgentDebugSys(EVENTTYPE, logHashMap.getData());
            }
        } catch (Exception e) {
        }
    }

    private static void send(Context context, String logType, String testId, String teamMate) {
        try {
            LiveAndBackDebug liveAndBackDebug = ProxUtil.getProxUtil().get(context, LiveAndBackDebug.class);
            if (liveAndBackDebug != null) {
                StableLogHashMap logHashMap = new StableLogHashMap(logType);
                logHashMap.put("testId", testId);
                logHashMap.put("team_mate", teamMate);
                liveAndBackDebug.umsAgentDebugSys(EVENTTYPE, logHashMap.getData());
            }
        } catch (Exception e) {
        }
    }
}
