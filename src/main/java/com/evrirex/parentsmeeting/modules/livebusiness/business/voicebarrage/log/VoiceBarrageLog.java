/*
 * Builds and sends analytics log entries for the voice barrage feature. Each static method creates
 * a StableLogHashMap named after one event, tags it with a step number through addSno, calls
 * addExY and addStable("1"), stamps it with the shared interactId and sends it under the event
 * type voice_barrage through the passed LiveAndBackDebug. The popup methods sno3_1 and sno4_1 send
 * through umsAgentDebugPv, and the rest send through umsAgentDebugInter. Callers must set
 * interactId first, because every method reads it at call time.
 */
package com.evrirex.parentsmeeting.modules.livebusiness.business.voicebarrage.log;

import com.evrirex.parentsmeeting.modules.livevideo.business.LiveAndBackDebug;
import com.evrirex.parentsmeeting.modules.livevideo.entity.StableLogHashMap;

public class VoiceBarrageLog {

    /**
     * Event type shared by every entry this class sends, so only the map name and step number tell
     * entries apart.
     */
    private static String event_type = "voice_barrage";
    /**
     * Mutable static read by all log methods and written by VoiceBarragePresenter whenever a topic
     * or notice carries an interaction id; until it is set, entries carry null under
     * interactionid.
     */
    public static String interactId;

    /**
     * 收到老师发送的弹屏开始通知
     */
    public static void sno2_1(LiveAndBackDebug liveDebugApi, String signalType) {
        // signalType is logged unchanged, so the caller decides what value the entry records.
        StableLogHashMap logHashMap = new StableLogHashMap("start_receive");
        logHashMap.addSno("2.1").addExY().addStable("1");
        logHashMap.put("interactionid", interactId);
        logHashMap.put("signalType", signalType);
        liveDebugApi.umsAgentDebugInter(event_type, logHashMap.getData());
    }

    /**
     * 语音弹屏弹出
     */
    public static void sno3_1(LiveAndBackDebug liveDebugApi) {
        StableLogHashMap logHashMap = new StableLogHashMap("voice_popup");
        logHashMap.addSno("3.1").addExY().addStable("1");
        logHashMap.put("interactionid", interactId);
        // Sent as a page-view entry rather than an interaction entry, unlike most methods here.
        liveDebugApi.umsAgentDebugPv(event_type, logHashMap.getData());
    }

    /**
     * 文字弹屏弹出
     */
    public static void sno4_1(LiveAndBackDebug liveDebugApi, String hasVoice) {
        StableLogHashMap logHashMap = new StableLogHashMap("text_popup");
        logHashMap.addSno("4.1").addExY().addStable("1");
        logHashMap.put("interactionid", interactId);
        // hasVoice is a string, not a boolean, and is logged exactly as given.
        logHashMap.put("hasVoice", hasVoice);
        liveDebugApi.umsAgentDebugPv(event_type, logHashMap.getData());
    }

    /**
     * 点击录音开始
     */
    public static void sno5_1(LiveAndBackDebug liveDebugApi) {
        StableLogHashMap logHashMap = new StableLogHashMap("click");
        logHashMap.addSno("5.1").addExY().addStable("1");
        logHashMap.put("interactionid", interactId);
        liveDebugApi.umsAgentDebugInter(event_type, logHashMap.getData());
    }

    /**
     * 点击提交
     * @param isEdit true：提交编辑过的，false：提交未编辑过的
     */
    public static void sno6_1(LiveAndBackDebug liveDebugApi, String isEdit) {
        StableLogHashMap logHashMap = new StableLogHashMap("submit");
        logHashMap.addSno("6.1").addExY().addStable("1");
        logHashMap.put("interactionid", interactId);
        // isEdit is a string here, so callers pass the text form of the flag described above.
        logHashMap.put("isEdit", isEdit);
        liveDebugApi.umsAgentDebugInter(event_type, logHashMap.getData());
    }

    /**
     * 提交成功
     * @param reqTime 上传接口耗时
     */
    public static void sno6_2(LiveAndBackDebug liveDebugApi, String reqTime) {
        StableLogHashMap logHashMap = new StableLogHashMap("submit_sucesss");
        logHashMap.addSno("6.2").addExY().addStable("1");
        logHashMap.put("interactionid", interactId);
        // reqTime arrives already formatted as a string; this method does no timing itself.
        logHashMap.put("reqTime", reqTime);
        liveDebugApi.umsAgentDebugInter(event_type, logHashMap.getData());
    }

    /**
     * 收到老师发送的奖励
     */
    public static void sno8_1(LiveAndBackDebug liveDebugApi) {
        StableLogHashMap logHashMap = new StableLogHashMap("receive");
        logHashMap.addSno("8.1").addExY().addStable("1");
        logHashMap.put("interactionid", interactId);
        liveDebugApi.umsAgentDebugInter(event_type, logHashMap.getData());
    }

    /**
     * 接收语音弹幕展示
     */
    public static void sno8_2(LiveAndBackDebug liveDebugApi) {
        // Uses the same map name as sno8_1 and sno8_3; only the step number 8.2 separates these
        // entries.
        StableLogHashMap logHashMap = new StableLogHashMap("receive");
        logHashMap.addSno("8.2").addExY().addStable("1");
        logHashMap.put("interactionid", interactId);
        liveDebugApi.umsAgentDebugInter(event_type, logHashMap.getData());
    }

    /**
     * 接收文字弹幕展示
     */
    public static void sno8_3(LiveAndBackDebug liveDebugApi) {
        StableLogHashMap logHashMap = new StableLogHashMap("receive");
        logHashMap.addSno("8.3").addExY().addStable("1");
        logHashMap.put("interactionid", interactId);
        liveDebugApi.umsAgentDebugInter(event_type, logHashMap.getData());
    }

    /**
     * 收到老师发送的弹屏结束通知
     */
    public static void sno10_1(LiveAndBackDebug liveDebugApi) {
        StableLogHashMap logHashMap = new StableLogHashMap("finish_receive");
        logHashMap.addSno("10.1").addExY().addStable("1");
        logHashMap.put("interactionid", interactId);
        liveDebugApi.umsAgentDebugInter(event_type, logHashMap.getData());
    }
}
