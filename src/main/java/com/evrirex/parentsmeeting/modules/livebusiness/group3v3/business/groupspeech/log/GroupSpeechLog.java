/*
 * Reports each step of a group speech interaction as one event. Every method builds a fresh
 * StableLogHashMap with an action label, adds the interaction id, any extra fields and a step
 * number via addSno, and then hands the map's data to the LiveAndBackDebug it is given. No state
 * is shared except the fixed event type. The methods are independent and can be called in any
 * order. A null debug argument throws a NullPointerException at the final call.
 */
package com.evrirex.parentsmeeting.modules.livebusiness.group3v3.business.groupspeech.log;

import com.evrirex.parentsmeeting.modules.livevideo.business.LiveAndBackDebug;
import com.evrirex.parentsmeeting.modules.livevideo.entity.StableLogHashMap;

public class GroupSpeechLog {
    /**
     * All seven methods report under this one event type. PointedSpeechLog reuses the same action
     * labels and step numbers under its own type, so this value is what tells the two apart.
     */
    private static String event_type = "3v3_group_speech";

    /**
     * 收到同时发言消息
     *
     * @param debug
     * @param interactionId
     */
    public static void sno2(LiveAndBackDebug debug, String interactionId) {
        // Each method pairs a label with a step number; here "receive" goes with "2.0".
        StableLogHashMap stableLogHashMap = new StableLogHashMap("receive");
        stableLogHashMap.addInteractionId(interactionId);
        stableLogHashMap.addSno("2.0");
        debug.umsAgentDebugInter(event_type, stableLogHashMap.getData());
    }

    /**
     * 展示蒙层
     *
     * @param debug
     * @param interactionId
     */
    public static void sno2_1(LiveAndBackDebug debug, String interactionId, int pkId, String groupId) {
        StableLogHashMap stableLogHashMap = new StableLogHashMap("popup");
        stableLogHashMap.addInteractionId(interactionId);
        // pkId arrives as an int and is written as its decimal text, so 42 becomes "42". groupId
        // is already a String and is stored as passed.
        stableLogHashMap.put("pkid", String.valueOf(pkId));
        stableLogHashMap.put("groupid", groupId);
        stableLogHashMap.addSno("2.1");
        debug.umsAgentDebugInter(event_type, stableLogHashMap.getData());
    }

    /**
     * 点击知道啦
     *
     * @param debug
     * @param interactionId
     */
    public static void sno3(LiveAndBackDebug debug, String interactionId,int pkId, String groupId) {
        StableLogHashMap stableLogHashMap = new StableLogHashMap("attend");
        stableLogHashMap.addInteractionId(interactionId);
		// The same pkid and groupid pair as in sno2_1 is added, so the popup step and the attend
		// step can be matched up.
		stableLogHashMap.put("pkid", String.valueOf(pkId));
        stableLogHashMap.put("groupid", groupId);
        stableLogHashMap.addSno("3.0");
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
        // The like step is the only one sent through umsAgentDebugPv; every other method uses
        // umsAgentDebugInter.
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
        // The mute state becomes the literal text "true" or "false", and the user id its decimal
        // form, so muting user 10086 adds ismute=true and muteuserId=10086.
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
        // This is the same field pair as the voice step, but under the "video-button" label and
        // step "3.4", so audio and video toggles stay separate.
        stableLogHashMap.put("muteuserId",String.valueOf(muteUserId));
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
        // The closing step carries only the interaction id, with no pkid, groupid or mute fields.
        stableLogHashMap.addSno("4.0");
        debug.umsAgentDebugInter(event_type, stableLogHashMap.getData());
    }
}
