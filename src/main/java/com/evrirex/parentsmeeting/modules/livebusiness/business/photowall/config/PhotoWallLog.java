package com.evrirex.parentsmeeting.modules.livebusiness.business.photowall.config;

import android.content.Context;

import com.evrirex.parentsmeeting.modules.livevideo.business.LiveAndBackDebug;
import com.evrirex.parentsmeeting.modules.livevideo.entity.StableLogHashMap;
import com.evrirex.parentsmeeting.modules.livevideo.util.ProxUtil;

/**
 * Log points of the photo wall, all under event type "photo_wall", one sno per step. Callers may
 * pass no LiveAndBackDebug: the room's one (ProxUtil) is used then, and the point is dropped when
 * the context has none.
 */
public class PhotoWallLog {
    static final String EVENT_TYPE = "photo_wall";

    private static final int INTER = 0, PV = 1, SYS = 2;

    private static void send(Context context, LiveAndBackDebug debug, int kind, StableLogHashMap map) {
        if (debug == null && context != null) {
            debug = ProxUtil.getProxUtil().get(context, LiveAndBackDebug.class);
        }
        if (debug == null) {
            return;
        }
        if (kind == PV) {
            debug.umsAgentDebugPv(EVENT_TYPE, map.getData());
        } else if (kind == SYS) {
            debug.umsAgentDebugSys(EVENT_TYPE, map.getData());
        } else {
            debug.umsAgentDebugInter(EVENT_TYPE, map.getData());
        }
    }

    private static StableLogHashMap point(String action, String interactId, String sno) {
        StableLogHashMap map = new StableLogHashMap(action);
        map.put("interactionId", interactId).addSno(sno);
        return map;
    }

    /** The teacher published the photo wall (from a notice or the topic). */
    public static void snoStart(Context context, LiveAndBackDebug debug, String interactId, String signalType) {
        StableLogHashMap map = point("receivePhotoWall", interactId, "1").addStable("1");
        map.put("signalType", signalType);
        send(context, debug, INTER, map);
    }

    /** The teacher closed the photo wall. */
    public static void snoEnd(Context context, LiveAndBackDebug debug, String interactId) {
        send(context, debug, INTER, point("endPhotoWall", interactId, "7").addStable("1"));
    }

    /** The bll was asked to start; started tells whether the camera was already on. */
    public static void snoReceiveStart(Context context, LiveAndBackDebug debug, String interactId, String method, boolean started) {
        StableLogHashMap map = point("startPhotoWall", interactId, "2");
        map.put("method", method).put("isStarted", String.valueOf(started));
        send(context, debug, SYS, map);
    }

    /** The bll was asked to stop. */
    public static void snoReceiveOver(Context context, LiveAndBackDebug debug, String interactId, String method, boolean userClose, boolean started) {
        StableLogHashMap map = point("stopPhotoWall", interactId, "8");
        map.put("method", method).put("userClose", String.valueOf(userClose)).put("isStarted", String.valueOf(started));
        send(context, debug, SYS, map);
    }

    /** The photo page is shown. */
    public static void snoShow(Context context, LiveAndBackDebug debug, String interactId) {
        send(context, debug, PV, point("showPhotoWall", interactId, "3").addStable("1").addEx("1"));
    }

    /** The photo page is taken away. */
    public static void snoEndShow(Context context, LiveAndBackDebug debug, String interactId) {
        send(context, debug, PV, point("closePhotoWall", interactId, "9").addStable("1").addEx("1"));
    }

    /** A shot was taken and saved, or saving it failed. */
    public static void snoTakePhoto(Context context, LiveAndBackDebug debug, String interactId, boolean success) {
        StableLogHashMap map = point("takePhoto", interactId, "4.1").addStable("2");
        map.put("success", String.valueOf(success));
        send(context, debug, INTER, map);
    }

    /** The page goes from one view state to another. */
    public static void snoTakePhotoState(Context context, LiveAndBackDebug debug, String interactId, int oldState, int newState) {
        StableLogHashMap map = point("photoState", interactId, "4.0");
        map.put("oldState", String.valueOf(oldState)).put("newState", String.valueOf(newState));
        send(context, debug, SYS, map);
    }

    /** The student submits the shot. */
    public static void snoRequest_4_2(Context context, LiveAndBackDebug debug, String interactId) {
        send(context, debug, INTER, point("submitPhoto", interactId, "4.2").addStable("2"));
    }

    /** The cloud upload ended; msg is the url or the error, cost counted from startTime (ms). */
    public static void snoUploadAliyun(Context context, LiveAndBackDebug debug, String interactId, boolean success, String msg, long startTime) {
        upload(context, debug, "uploadCloud", "5.1", interactId, success, msg, startTime);
    }

    /** The submit to the teacher ended; msg is the gold or the error, cost counted from startTime. */
    public static void snoUploadTeacher(Context context, LiveAndBackDebug debug, String interactId, boolean success, String msg, long startTime) {
        upload(context, debug, "uploadTeacher", "5.2", interactId, success, msg, startTime);
    }

    private static void upload(Context context, LiveAndBackDebug debug, String action, String sno, String interactId,
                               boolean success, String msg, long startTime) {
        StableLogHashMap map = point(action, interactId, sno).addStable("2");
        map.put("success", String.valueOf(success)).put("msg", msg);
        if (startTime > 0) {
            map.put("costTime", String.valueOf(System.currentTimeMillis() - startTime));
        }
        send(context, debug, INTER, map);
    }

    /** The gold of a submitted photo is shown. */
    public static void snoReceive(Context context, LiveAndBackDebug debug, String interactId) {
        send(context, debug, PV, point("receiveGold", interactId, "6").addStable("1").addEx("1"));
    }

    public static void snoAPPonResume(Context context, LiveAndBackDebug debug, String interactId, boolean started) {
        app(context, debug, "onResume", interactId, started);
    }

    public static void snoAPPonPause(Context context, LiveAndBackDebug debug, String interactId, boolean started) {
        app(context, debug, "onPause", interactId, started);
    }

    private static void app(Context context, LiveAndBackDebug debug, String action, String interactId, boolean started) {
        StableLogHashMap map = point(action, interactId, "10");
        map.put("isStarted", String.valueOf(started));
        send(context, debug, SYS, map);
    }
}
