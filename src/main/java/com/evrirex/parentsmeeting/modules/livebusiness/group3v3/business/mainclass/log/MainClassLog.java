/*
 * Static helpers that each build a StableLogHashMap for one UI element, tag it with a sequence
 * number through addSno, and report it under a shared event type. sno1_1, sno2_1 and sno5_1 go out
 * as page views through umsAgentDebugPv. Every other method reports an interaction through
 * umsAgentDebugInter.
 */
package com.evrirex.parentsmeeting.modules.livebusiness.group3v3.business.mainclass.log;

import com.evrirex.parentsmeeting.modules.livevideo.business.LiveAndBackDebug;
import com.evrirex.parentsmeeting.modules.livevideo.entity.StableLogHashMap;

public class MainClassLog {
    /**
     * This event type is sent with every report from this class.
     */
    private static String event_type = "livenew3v3frame";

    /**
     * 荣耀榜详情-进入
     */
    public static void sno1_1(LiveAndBackDebug liveAndBackDebug) {
        StableLogHashMap logHashMap = new StableLogHashMap("groupInfo-button");
        logHashMap.addSno("1.1");
        liveAndBackDebug.umsAgentDebugPv(event_type, logHashMap.getData());
    }

    /**
     * 荣耀榜详情-关闭
     */
    public static void sno1_2(LiveAndBackDebug liveAndBackDebug) {
        StableLogHashMap logHashMap = new StableLogHashMap("groupInfo-button");
        logHashMap.addSno("1.2");
        liveAndBackDebug.umsAgentDebugInter(event_type, logHashMap.getData());
    }

    /**
     * Uses the same element name as the honor-board pair but with sequence 2.1, and is sent as a
     * page view.
     */
    public static void sno2_1(LiveAndBackDebug liveAndBackDebug) {
        StableLogHashMap logHashMap = new StableLogHashMap("groupInfo-button");
        logHashMap.addSno("2.1");
        liveAndBackDebug.umsAgentDebugPv(event_type, logHashMap.getData());
    }

    /**
     * Uses sequence 2.2 for the same element and is reported as an interaction.
     */
    public static void sno2_2(LiveAndBackDebug liveAndBackDebug) {
        StableLogHashMap logHashMap = new StableLogHashMap("groupInfo-button");
        logHashMap.addSno("2.2");
        liveAndBackDebug.umsAgentDebugInter(event_type, logHashMap.getData());
    }

    /**
     * Although its name ends in _1, this one is reported as an interaction, not a page view.
     */
    public static void sno3_1(LiveAndBackDebug liveAndBackDebug) {
        StableLogHashMap logHashMap = new StableLogHashMap("video-show");
        logHashMap.addSno("3.1");
        liveAndBackDebug.umsAgentDebugInter(event_type, logHashMap.getData());
    }

    /**
     * 音频按钮-点击
     */
    public static void sno3_2(LiveAndBackDebug liveAndBackDebug, boolean isAll, long userId) {
        StableLogHashMap hashMap = new StableLogHashMap("voice-button");
        // isAll is sent under ismute as the literal string "true" or "false", and userId is sent
        // under muteuserId as its decimal string.
        hashMap.put("ismute", isAll ? "true" : "false");
        hashMap.put("muteuserId", String.valueOf(userId));
        hashMap.addSno("3.2");
        liveAndBackDebug.umsAgentDebugInter(event_type, hashMap.getData());
    }

    /**
     * 摄像头按钮-点击
     */
    public static void sno4_2(LiveAndBackDebug liveAndBackDebug, boolean isAll, long userId) {
        // Carries the same fields as sno3_2 and differs only in the element name and sequence 4.2.
        StableLogHashMap hashMap = new StableLogHashMap("video-button");
        hashMap.put("ismute", isAll ? "true" : "false");
        hashMap.put("muteuserId", String.valueOf(userId));
        hashMap.addSno("4.2");
        liveAndBackDebug.umsAgentDebugInter(event_type, hashMap.getData());
    }

    /**
     * 切换操作排序按钮-进入
     */
    public static void sno5_1(LiveAndBackDebug liveAndBackDebug) {
        StableLogHashMap logHashMap = new StableLogHashMap("chat-change-button");
        logHashMap.addSno("5.1");
        liveAndBackDebug.umsAgentDebugPv(event_type, logHashMap.getData());
    }

    /**
     * 切换操作排序按钮-点击
     */
    public static void sno5_2(LiveAndBackDebug liveAndBackDebug) {
        StableLogHashMap logHashMap = new StableLogHashMap("chat-change-button");
        logHashMap.addSno("5.2");
        liveAndBackDebug.umsAgentDebugInter(event_type, logHashMap.getData());
    }
}
