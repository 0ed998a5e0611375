/*
 * Tracks live sessions for automated live testing in a static map keyed by planId. enterLive
 * creates a record, and the request, video and IRC callbacks fill its fields. liveFinish removes
 * the record, checks whether a teacher stream and an IRC nickname were seen, shows a toast, writes
 * a liveError or liveSuccess event and broadcasts ACTION_FINISH_LIVE with the record. Callbacks
 * for a planId that has no record only log.
 */
package com.evrirex.common.test;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.evrirex.common.business.UserBll;
import com.evrirex.lib.frameutils.toast.XesToastUtils;
import com.evrirex.lib.framework.are.ContextManager;
import com.evrirex.lib.unifylog.UnifyLog;

import java.util.HashMap;
import java.util.Map;

public class AutoLiveTestCommon {
    /**
     * False until setAutoLiveTest is called.
     */
    private static boolean AUTOLIVETEST;
    /**
     * Open sessions by planId; a second enterLive for the same planId replaces the record.
     */
    private static HashMap<String, LiveEntity> liveEntityMap = new HashMap<>();
    static String eventtype = "auto_live_log_v1";
    public static String ACTION_FINISH_LIVE = "action_finish_live";
    private static String TAG = "AutoLiveTestCommon";

    // 测试账号：学号小于100000或大于2100000000
    public static boolean testStu() {
        // A non-numeric id, or one beyond int range, throws and gives false; e.g. "50000" is true,
        // while "100000" and "0" are false.
        try {
            String stuId = UserBll.getInstance().getMyUserInfoEntity().getStuId();
            int id = Integer.parseInt(stuId);
            if (id > 0 && id < 100000) {
                return true;
            }
            if (id > 2100000000) {
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();

        }
        return false;
    }

    public static void setAutoLiveTest(boolean cmd) {
        AUTOLIVETEST = cmd;
    }

    public static boolean isAutoLiveTest() {
        return AUTOLIVETEST;
    }

    public static void enterLive(String planId, int pattern) {
        LiveEntity entity = new LiveEntity();
        entity.planId = planId;
        entity.pattern = pattern;
        entity.enterTime = System.currentTimeMillis();
        liveEntityMap.put(planId, entity);
        Log.d(TAG, "enterLive:planId=" + planId + ",pattern=" + pattern);
    }

    public static void requestEnter(String planId, String msg) {
        LiveEntity entity = liveEntityMap.get(planId);
        if (entity != null) {
            entity.enterMsg = msg;
        }
        Log.d(TAG, "requestEnter:planId=" + planId + ",msg=" + msg);
        // Any reply other than exactly "ok", including null, is shown as a toast.
        if (!"ok".equals(msg)) {
            XesToastUtils.showToast("enter:msg=" + msg);
        }
    }

    public static void requestInitModule(String planId, String msg) {
        LiveEntity entity = liveEntityMap.get(planId);
        if (entity != null) {
            entity.initModuleMsg = msg;
        }
        Log.d(TAG, "requestInitModule:planId=" + planId + ",msg=" + msg);
        if (!"ok".equals(msg)) {
            XesToastUtils.showToast("initModule:msg=" + msg);
        }
    }

    public static void liveFinish(String planId, int pattern) {
        Log.d(TAG, "liveFinish:planId=" + planId + ",pattern=" + pattern);
        // Removing the record ends the session, so a second liveFinish for the same planId only
        // logs.
        LiveEntity entity = liveEntityMap.remove(planId);
        if (entity != null) {
            Log.d(TAG, "liveFinish:planId=" + planId + ",teacherId=" + entity.teacherId + ",nick=" + entity
                    .nickname + ",enter=" + entity.enterMsg + ",initModule=" + entity.initModuleMsg);
            String msg = "";
            // teacherId stays 0 unless teacherVideo ran, which marks the stream as missing. An
            // empty nickname marks IRC as not joined. When both are missing, the two notes are
            // joined by a comma.
            if (entity.teacherId == 0) {
                msg += "没拉到流";
            }
            if (TextUtils.isEmpty(entity.nickname)) {
                if (!"".equals(msg)) {
                    msg = msg + ",";
                }
                msg += "没连上irc";
            }
            if (!"".equals(msg)) {
                XesToastUtils.showToast(msg);
                liveError(planId, pattern, entity.enterMsg, entity.initModuleMsg, entity.teacherId, entity.nickname);
            } else {
                liveSuccess(planId, pattern);
            }
            // Sent on both outcomes, carrying the record as a Parcelable extra.
            Intent intent = new Intent(ACTION_FINISH_LIVE);
            intent.putExtra("liveEntity", entity);
            ContextManager.getApplication().sendBroadcast(intent);
        }
    }

    public static void teacherVideo(String planId, long teacherId) {
        LiveEntity entity = liveEntityMap.get(planId);
        if (entity != null) {
            entity.teacherId = teacherId;
        }
        Log.d(TAG, "teacherVideo:planId=" + planId + ",teacherId=" + teacherId);
    }

    public static void joinIrc(String planId, String nickname) {
        LiveEntity entity = liveEntityMap.get(planId);
        if (entity != null) {
            entity.nickname = nickname;
        }
        Log.d(TAG, "joinIrc:planId=" + planId + ",nickname=" + nickname);
    }

    /**
     * "" + planId and "" + nickname turn null into the text "null", while enterMsg and
     * initModuleMsg are put as they are.
     */
    public static void liveError(String planId, int pattern, String enterMsg, String initModuleMsg, long
            teacherId, String nickname) {
        Map<String, String> data = new HashMap<>();
        data.put("planId", "" + planId);
        data.put("pattern", "" + pattern);
        data.put("enterMsg", enterMsg);
        data.put("initModuleMsg", initModuleMsg);
        data.put("teacherId", "" + teacherId);
        data.put("nickname", "" + nickname);
        data.put("type", "liveError");
        data.put("eventtype", eventtype);
        UnifyLog.writeLiveBusLog(-1, data, "1001829", true);
    }

    public static void liveSuccess(String planId, int pattern) {
        Map<String, String> data = new HashMap<>();
        data.put("planId", "" + planId);
        data.put("pattern", "" + pattern);
        data.put("type", "liveSuccess");
        data.put("eventtype", eventtype);
        UnifyLog.writeLiveBusLog(-1, data, "1001829", true);
    }
}
