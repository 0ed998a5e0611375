/*
 * Reports each step of a pointed speech interaction, where a student is named to speak, as one
 * event under a fixed event type. Each of the eight static methods builds a new StableLogHashMap
 * from an action label. It adds the interaction id, optional pkid and groupid or mute fields, and
 * a step number through addSno, then passes the data to the given LiveAndBackDebug. No state is
 * kept between calls, and no call order is enforced. Most steps go through umsAgentDebugInter;
 * only the like step uses umsAgentDebugPv.
 */
package com.evrirex.parentsmeeting.modules.livebusiness.group3v3.business.groupspeech.log;

import com.evrirex.parentsmeeting.modules.livevideo.business.LiveAndBackDebug;
import com.evrirex.parentsmeeting.modules.livevideo.entity.StableLogHashMap;

public class PointedSpeechLog {
    /**
     * This shares its labels and step numbers with GroupSpeechLog, so this event type is what
     * separates pointed speech events from group speech events.
     */
    private static String event_type = "3v3_pointed_speech";

    /**
     * 收到指定发言消息
     *
     * @param debug
     * @param interactionId
     */
    public static void sno2(LiveAndBackDebug debug, String interactionId) {
        StableLogHashMap stableLogHashMap = new StableLogHashMap("receive");
        stableLogHashMap.addInteractionId(interactionId);
        stableLogHashMap.addSno("2.0");
        debug.umsAgentDebugInter(event_type, stableLogHashMap.getData());
    }

    /**
     * 互动玩法弹出框
     *
     * @param debug
     * @param interactionId
     */
    public static void sno2_1(LiveAndBackDebug debug, String interactionId, int pkId, String groupId) {
        StableLogHashMap stableLogHashMap = new StableLogHashMap("popup");
        stableLogHashMap.addInteractionId(interactionId);
        // pkId is turned into decimal text, so 7 becomes "7". groupId is stored as the String
        // passed in.
        stableLogHashMap.put("pkid", String.valueOf(pkId));
        stableLogHashMap.put("groupid", groupId);
        stableLogHashMap.addSno("2.1");
        debug.umsAgentDebugInter(event_type, stableLogHashMap.getData());
    }


    /**
     * 收到助教老师石锤提醒
     *
     * @param debug
     * @param interactionId
     */
    public static void sno3(LiveAndBackDebug debug, String interactionId) {
        // The "toast" step records only the interaction id. The pkid and groupid for this flow are
        // attached to the step "3.1" that follows it.
        StableLogHashMap stableLogHashMap = new StableLogHashMap("toast");
        stableLogHashMap.addInteractionId(interactionId);
        stableLogHashMap.addSno("3.0");
        debug.umsAgentDebugInter(event_type, stableLogHashMap.getData());
    }

    /**
     * 助教老师石锤提醒点击知道啦
     *
     * @param debug
     * @param interactionId
     */
    public static void sno3_1(LiveAndBackDebug debug, String interactionId,int pkId, String groupId) {
        // Here "attend" is step "3.1", whereas GroupSpeechLog logs its attend step as "3.0",
        // because "3.0" is already taken by the toast step.
        StableLogHashMap stableLogHashMap = new StableLogHashMap("attend");
        stableLogHashMap.addInteractionId(interactionId);
        stableLogHashMap.put("pkid", String.valueOf(pkId));
        stableLogHashMap.put("groupid", groupId);
        stableLogHashMap.addSno("3.1");
        debug.umsAgentDebugInter(event_type, stableLogHashMap.getData());
    }

    /**
     * 老师给组员点赞
     * @param debug
     * @param interactionId
     */
    public static void sno3_2(LiveAndBackDebug debug, String interactionId) {
        StableLogHashMap stableLogHashMap = new StableLogHashMap("like");
        stableLogHashMap.addInteractionId(interactionId);
        stableLogHashMap.addSno("3.2");
        // Sent as a page-view style call through umsAgentDebugPv rather than umsAgentDebugInter.
        debug.umsAgentDebugPv(event_type, stableLogHashMap.getData());
    }

    /**
     * 关闭音频上传
     * @param debug
     * @param interactionId
     */
    public static void sno3_3(LiveAndBackDebug debug, String interactionId, boolean isMute, long muteUserId) {
        StableLogHashMap stableLogHashMap = new StableLogHashMap("voice-button");
        stableLogHashMap.addInteractionId(interactionId);
        // isMute is written as the text "true" or "false", and muteUserId as its decimal form, so
        // muting user 5 on audio records ismute=true and muteuserId=5.
        stableLogHashMap.put("ismute",isMute?"true":"false");
        stableLogHashMap.put("muteuserId",String.valueOf(muteUserId));
        stableLogHashMap.addSno("3.3");
        debug.umsAgentDebugInter(event_type, stableLogHashMap.getData());
    }

    /**
     * 关闭视频上传
     * @param debug
     * @param interactionId
     */
    public static void sno3_4(LiveAndBackDebug debug, String interactionId, boolean isMute, long muteUserId) {
        StableLogHashMap stableLogHashMap = new StableLogHashMap("video-button");
        stableLogHashMap.addInteractionId(interactionId);
        stableLogHashMap.put("ismute",isMute?"true":"false");
        stableLogHashMap.put("muteuserId",String.valueOf(muteUserId));
        // Video toggles use the same two fields as audio, but label "video-button" and step "3.4".
        stableLogHashMap.addSno("3.4");
        debug.umsAgentDebugInter(event_type, stableLogHashMap.getData());
    }

    /**
     * 退出上台视频
     * @param debug
     * @param interactionId
     */
    public static void sno4(LiveAndBackDebug debug, String interactionId) {
        StableLogHashMap stableLogHashMap = new StableLogHashMap("end");
        stableLogHashMap.addInteractionId(interactionId);
        // Step "4.0" closes the flow with just the interaction id.
        stableLogHashMap.addSno("4.0");
        debug.umsAgentDebugInter(event_type, stableLogHashMap.getData());
    }
}
