/*
 * Turns per-student media state changes into bus events. Every method obtains a PluginEventData
 * tagged with the caller's class and a kind string, fills in the student id and, for most kinds,
 * the old and new values, then posts it on the single "rtcStatusChange" channel. Listeners can
 * tell the kinds apart only by that tag, so each listener must read oldStatus and newStatus with
 * the type its kind writes. No state is kept between calls.
 */
package com.evrirex.base.live.rtc.core.user;

import com.evrirex.base.live.framework.event.PluginEventBus;
import com.evrirex.base.live.framework.event.PluginEventData;

/**
 * @description 用户音视频状态发送event
 */
public class UserRtcStatusChEventBridge {

    /**
     * 视频开关
     */
    public static void videoChange(Class mClass, int stuId, int oldStatus, int newStatus){
        // Video and audio write int statuses for both the old and new values, so listeners read
        // them with int getters, unlike the boolean kinds below.
        PluginEventData pluginEventData = PluginEventData.obtainData(mClass, "videoStateChange");
        pluginEventData.putInt("stuId",stuId);
        pluginEventData.putInt("oldStatus",oldStatus);
        pluginEventData.putInt("newStatus",newStatus);
        // Every method here posts on this one channel name; renaming it for one kind would hide
        // that kind from subscribers who listen for the others.
        PluginEventBus.onEvent("rtcStatusChange", pluginEventData);
    }
    /**
     * 音频开关
     */
    public static void audioChange(Class mClass, int stuId, int oldStatus, int newStatus){
        PluginEventData pluginEventData = PluginEventData.obtainData(mClass, "audioStateChange");
        pluginEventData.putInt("stuId",stuId);
        pluginEventData.putInt("oldStatus",oldStatus);
        pluginEventData.putInt("newStatus",newStatus);
        PluginEventBus.onEvent("rtcStatusChange", pluginEventData);
    }
    /**
     * 本地有摄像头
     */
    public static void hasCameraChange(Class mClass, int stuId, boolean oldStatus, boolean newStatus){
        // From here through videoRenderingChange both statuses are booleans under the same keys
        // the int kinds use, so a listener must switch on the kind tag before reading them.
        PluginEventData pluginEventData = PluginEventData.obtainData(mClass, "hasCameraChange");
        pluginEventData.putInt("stuId",stuId);
        pluginEventData.putBoolean("oldStatus",oldStatus);
        pluginEventData.putBoolean("newStatus",newStatus);
        PluginEventBus.onEvent("rtcStatusChange", pluginEventData);
    }
    /**
     * 本地有麦克风
     */
    public static void hasMicChange(Class mClass, int stuId, boolean oldStatus, boolean newStatus){
        PluginEventData pluginEventData = PluginEventData.obtainData(mClass, "hasMicChange");
        pluginEventData.putInt("stuId",stuId);
        pluginEventData.putBoolean("oldStatus",oldStatus);
        pluginEventData.putBoolean("newStatus",newStatus);
        PluginEventBus.onEvent("rtcStatusChange", pluginEventData);
    }
    /**
     * 是否已加入
     */
    public static void isJoinedChange(Class mClass, int stuId, boolean oldStatus, boolean newStatus){
        PluginEventData pluginEventData = PluginEventData.obtainData(mClass, "isJoinedChange");
        pluginEventData.putInt("stuId",stuId);
        pluginEventData.putBoolean("oldStatus",oldStatus);
        pluginEventData.putBoolean("newStatus",newStatus);
        PluginEventBus.onEvent("rtcStatusChange", pluginEventData);
    }
    /**
     * 是否视频准备完成
     */
    public static void videoPreparedChange(Class mClass, int stuId, boolean oldStatus, boolean newStatus){
        PluginEventData pluginEventData = PluginEventData.obtainData(mClass, "videoPreparedChange");
        pluginEventData.putInt("stuId",stuId);
        pluginEventData.putBoolean("oldStatus",oldStatus);
        pluginEventData.putBoolean("newStatus",newStatus);
        PluginEventBus.onEvent("rtcStatusChange", pluginEventData);
    }
    /**
     * 是否视频渲染
     */
    public static void videoRenderingChange(Class mClass, int stuId, boolean oldStatus, boolean newStatus){
        PluginEventData pluginEventData = PluginEventData.obtainData(mClass, "videoRenderingChange");
        pluginEventData.putInt("stuId",stuId);
        pluginEventData.putBoolean("oldStatus",oldStatus);
        pluginEventData.putBoolean("newStatus",newStatus);
        PluginEventBus.onEvent("rtcStatusChange", pluginEventData);
    }
    /**
     * 摄像头占用
     */
    public static void deviceOccupyCameraChange(Class mClass, int stuId, boolean oldStatus, int newStatus){
        // The occupancy kinds mix types: oldStatus is written as a boolean while newStatus is an
        // int, and both share keys with the other kinds.
        PluginEventData pluginEventData = PluginEventData.obtainData(mClass, "deviceOccupyCameraChange");
        pluginEventData.putInt("stuId",stuId);
        pluginEventData.putBoolean("oldStatus",oldStatus);
        pluginEventData.putInt("newStatus",newStatus);
        PluginEventBus.onEvent("rtcStatusChange", pluginEventData);
    }
    /**
     * 麦克风占用
     */
    public static void deviceOccupyMikeChange(Class mClass, int stuId, boolean oldStatus, int newStatus){
        PluginEventData pluginEventData = PluginEventData.obtainData(mClass, "deviceOccupyMikeChange");
        pluginEventData.putInt("stuId",stuId);
        pluginEventData.putBoolean("oldStatus",oldStatus);
        pluginEventData.putInt("newStatus",newStatus);
        PluginEventBus.onEvent("rtcStatusChange", pluginEventData);
    }
    /**
     * 人脸检测完成通知
     */
    public static void checkFaceChange(Class mClass, long stuId, boolean hasFace){
        PluginEventData pluginEventData = PluginEventData.obtainData(mClass, "checkFace");
        // The long id is narrowed to int so it sits under the same int key as the other kinds; the
        // cast keeps only the low 32 bits, so 4294967297 becomes 1.
        pluginEventData.putInt("stuId", (int) stuId);
        // Face detection sends no oldStatus, only the detection result as newStatus.
        pluginEventData.putBoolean("newStatus", hasFace);
        PluginEventBus.onEvent("rtcStatusChange", pluginEventData);
    }
    /**
     * 大小流切换通知
     */
    public static void streamStatusChange(Class mClass, long stuId){
        PluginEventData pluginEventData = PluginEventData.obtainData(mClass, "streamStatusChange");
        pluginEventData.putInt("stuId", (int) stuId);
        // Stream switching carries only the student id, so listeners of this kind must not expect
        // either status key.
        PluginEventBus.onEvent("rtcStatusChange", pluginEventData);
    }
}
