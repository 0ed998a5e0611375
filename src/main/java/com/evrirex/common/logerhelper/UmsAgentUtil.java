/*
 * Builds analytics payloads as string maps for payment, network, chat, homework, web console and
 * Activity events. Where a payload is sent, it goes to UmsAgentManager.umsAgentDebug under a
 * LogerTag event id. When not in product mode, webConsoleMessageFile instead writes to a local
 * debug logger. The homework upload methods pack their details into a JSON string stored under the
 * content key. The overloaded answerPathLog and webConsoleMessage methods each funnel into their
 * fullest form.
 */
package com.evrirex.common.logerhelper;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.tencent.smtt.export.external.interfaces.ConsoleMessage;
import com.evrirex.common.business.UserBll;
import com.evrirex.lib.analytics.umsagent.UmsAgentManager;
import com.evrirex.lib.log.LoggerFactory;
import com.evrirex.lib.log.logger.Logger;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class UmsAgentUtil {

    /**
     * Sends the info text as is; null or empty info sends nothing.
     */
    public static void xesmallLocalPaySuccess(Context context, String info) {
        if (!TextUtils.isEmpty(info)) {
            UmsAgentManager.umsAgentDebug(context, LogerTag.DEBUG_LOCAL_PAY_SUCCESS, info);
        }
    }

    /**
     * 支付成功事件监控
     *
     * @param context
     * @param orderId 订单的id
     */
    public static void xesmallServicePaySuccess(Context context, String orderId, String orderPrice) {
        // An empty order id or price leaves that key out, but the event is still sent, even with
        // an empty map.
        Map<String, String> params = new HashMap<>();
        if (!TextUtils.isEmpty(orderId)) {
            params.put("orderID", orderId);
        }
        if (!TextUtils.isEmpty(orderPrice)) {
            params.put("orderPrice", orderPrice);
        }
        UmsAgentManager.umsAgentDebug(context, LogerTag.DEBUG_SERVICE_PAY_SUCCESS, params);
    }

    /**
     * httpResponseParser 接口请求数据中code=1或data字段为null或''值
     */
    public static void httpResponseNoData(Context context, String url, String log) {
        // HashMap accepts nulls, so a null url or log is stored as a null value.
        Map<String, String> params = new HashMap<>();
        params.put("url", url);
        params.put("json", log);
    }

    /**
     * httpResponseParser 接口请求数据中业务异常
     */
    public static void httpResponseBussinessError(Context context, String url, String log, String requestParamsLog) {
        Map<String, String> params = new HashMap<>();
        params.put("url", url);
        params.put("json", log);
        // Uses the same url and json keys as the no-data case, plus the request parameters text.
        params.put("requestParams", requestParamsLog);
    }

    /**
     * 仅仅提供给自定义的TCP（非OkHttpTcpConnect）连接的日志打点
     */
    public static void xesChatPathDebug(Context context, String content) {
        HashMap<String, String> params = new HashMap<>();
        params.put("content", content);
    }

    /**
     * 提供给所有聊天Session里面，异常里当前网络状态，提供状态及异常信息
     */
    public static void xesSessionException(Context context, String content) {
        HashMap<String, String> params = new HashMap<>();
        params.put("content", content);
    }

    /**
     * 随堂测试题上传作业日志
     */
    public static void uploadExerciseTestHomeWorkCountMethod(Context context, long failTime, String stuId, String courseId, String stuCouId, String outlineId, String planId,
                                                             String workId, String commitId, int resubmitNum, String textContent, List<String> mImageUrlList, List<String> mAudioUrlList, long mImageHWCount,
                                                             long mAudioHWCount, boolean netState, String onFailErrorCode) {
        Map<String, String> params = new HashMap<>();
        // A fixed label goes under message; all details are serialized to one JSON string under
        // content.
        params.put("message", "随堂测试题上传作业");
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("failTime", failTime);
            jsonObject.put("enstuId", stuId);
            // String.valueOf turns a null courseId into the text "null", while the other null
            // strings passed to JSONObject.put drop their key.
            jsonObject.put("courseId", String.valueOf(courseId));
            jsonObject.put("stuCouId", stuCouId);
            jsonObject.put("outlineId", outlineId);
            jsonObject.put("planId", planId);
            jsonObject.put("workId", workId);
            jsonObject.put("inputmessage", textContent);
            // Counts are list sizes sent as strings. A null list or missing user info throws, and
            // the catch below then leaves content out of the map.
            jsonObject.put("imgNum", String.valueOf(mImageUrlList.size()));
            jsonObject.put("imgFileSize", mImageHWCount);
            jsonObject.put("audioFileSize", mAudioHWCount);
            jsonObject.put("audioNum", String.valueOf(mAudioUrlList.size()));
            jsonObject.put("isHaveNetwork", netState);
            jsonObject.put("codeMsg", onFailErrorCode);
            // This method uses commit_id, imgFileSize and isHaveNetwork, whereas the correction
            // method below uses commitId, imageFileSize and isHaveNetWork.
            jsonObject.put("commit_id", commitId);
            jsonObject.put("new_commit", String.valueOf(resubmitNum));
            jsonObject.put("sessid", UserBll.getInstance().getMyUserInfoEntity().getSessionId());
            params.put("content", jsonObject.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 随堂测试题订正上传作业日志
     *
     * @param failTime      失败时间
     * @param stuId         学生ID
     * @param commitId      提交ID
     * @param homeworkResId 作业ID
     * @param imageHWCount  作业图片列表
     * @param audioHWCount  作业音频列表
     * @param imgFileSize   作业图片文件大小
     * @param audioFileSize 作业音频文件大小
     * @param netState      网络状态
     * @param codeMsg       错误码
     */

    public static void uploadExerciseReductionHomeWorkCountMethod(Context context, long failTime, String stuId, String commitId,
                                                                  String homeworkResId, List<String> imageHWCount, List<String> audioHWCount,
                                                                  long imgFileSize, long audioFileSize, boolean netState, String codeMsg) {
        // Same structure as the test upload, but without course, plan or outline ids and without
        // text content; the two list sizes give imgNum and audioNum.
        Map<String, String> params = new HashMap<>();
        params.put("message", "随堂测试题订正上传作业");
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("failTime", failTime);
            jsonObject.put("enstuId", stuId);
            jsonObject.put("commitId", commitId);
            jsonObject.put("workId", homeworkResId);
            jsonObject.put("imgNum", String.valueOf(imageHWCount.size()));
            jsonObject.put("audioNum", String.valueOf(audioHWCount.size()));
            jsonObject.put("imageFileSize", imgFileSize);
            jsonObject.put("audioFileSize", audioFileSize);
            jsonObject.put("isHaveNetWork", netState);
            jsonObject.put("codeMsg", codeMsg);
            jsonObject.put("sessid", UserBll.getInstance().getMyUserInfoEntity().getSessionId());
            params.put("content", jsonObject.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public static void homeworkQuestionAudioPrepareTime(Context context, String url, int time) {
        Map<String, String> params = new HashMap<>();
        // The url itself is the key and the time as text is the value, so the map holds a single
        // entry.
        params.put(url, String.valueOf(time));
    }

    public static void homeworkQuestionAudioError(Context context, String url, String json) {
        Map<String, String> params = new HashMap<>();
        // As above, keyed by url, with the JSON text as the value.
        params.put(url, json);
    }


    /**
     * Adds businessid to the caller's own map, replacing any value it already held under that key.
     */
    public static void answerPathLog(Context context, HashMap<String, String> logs) {
        logs.put("businessid", "oa_question");
    }

    public static void answerPathLog(Context context, String eventID, String content) {
        // Packs the event id and content into a new map, then hands it to the map-taking overload.
        HashMap<String, String> values = new HashMap<>();
        values.put("eventId", eventID);
        values.put("content", content);
        answerPathLog(context, values);
    }

    public static void answerPathLog(Context context, String content) {
        // Uses debug_answer_path as the default event id.
        answerPathLog(context, "debug_answer_path", content);
    }


    /**
     * 订正语音收听频率监控
     *
     * @param context
     * @param homeworkStatus
     * @param reducePlayCountNum
     */
    public static void reduceCorrectAudioCount(Context context, int homeworkStatus, int reducePlayCountNum) {
        // This method keys the status as homeworkstatus; the three audio count methods below key
        // it as status.
        Map<String, String> params = new HashMap<>();
        params.put("homeworkstatus", String.valueOf(homeworkStatus));
        params.put("reduceplaycountNum", String.valueOf(reducePlayCountNum));
    }


    /**
     * 随堂测试题语音收听频率监控
     *
     * @param context
     * @param homeworkStatus
     * @param commitPlayCountNum
     */
    public static void commitCorrectAudioCount(Context context, int homeworkStatus, int commitPlayCountNum) {
        Map<String, String> params = new HashMap<>();
        params.put("status", String.valueOf(homeworkStatus));
        params.put("commitPlayCountNum", String.valueOf(commitPlayCountNum));
    }


    /**
     * 随堂测试提交语音频率监控
     *
     * @param context
     * @param homeworkStatus
     * @param commitRecordVoiceCountNum
     */
    public static void commitRecordAudioCount(Context context, int homeworkStatus, int commitRecordVoiceCountNum) {
        Map<String, String> params = new HashMap<>();
        params.put("status", String.valueOf(homeworkStatus));
        params.put("commitRecordVoiceCountNum", String.valueOf(commitRecordVoiceCountNum));
    }


    /**
     * 随堂测试订正语音频率监控
     *
     * @param context
     * @param homeworkStatus
     * @param reduceRecordVoiceCountNum
     */
    public static void reduceRecordAudioCount(Context context, int homeworkStatus, int reduceRecordVoiceCountNum) {
        Map<String, String> params = new HashMap<>();
        params.put("status", String.valueOf(homeworkStatus));
        params.put("reduceRecordVoiceCountNum", String.valueOf(reduceRecordVoiceCountNum));
    }

    public static void webConsoleMessage(Context context, String tag, String url, ConsoleMessage cm, boolean product) {
        // Delegates with no local file; the next overload in turn adds no extra map.
        webConsoleMessageFile(context, tag, url, cm, product, null);
    }

    public static void webConsoleMessageFile(Context context, String tag, String url, ConsoleMessage cm, boolean product, File file) {
        webConsoleMessageFile(context, tag, url, cm, product, file, null);
    }

    public static void webConsoleMessageFile(Context context, String tag, String url, ConsoleMessage cm, boolean product, File file, HashMap<String, String> extra) {
        Map<String, String> params = new HashMap<>();
        // Extra entries are copied first, so the fixed keys set below override any same-named
        // extras.
        if (extra != null) {
            params.putAll(extra);
        }
        // Prefixing with an empty string turns null values into the text "null" instead of storing
        // null.
        params.put("tag", "" + tag);
        params.put("url", "" + url);
        // cm must not be null, since its level, line, message and source id are read directly.
        params.put("level", "" + cm.messageLevel());
        params.put("lineNumber", "" + cm.lineNumber());
        params.put("message", "" + cm.message());
        params.put("xes_level", "xes_error");
        params.put("sourceId", "" + cm.sourceId());
        // localFile appears only when a file was passed.
        if (file != null) {
            params.put("localFile", "" + file.getPath());
        }
        // Product mode reports the map as an analytics event; otherwise the map is only printed at
        // debug level under the same tag.
        if (product) {
            UmsAgentManager.umsAgentDebug(context, LogerTag.DEBUG_WEBVIEW_CONSOLE, params);
        } else {
            Logger logger = LoggerFactory.getLogger(LogerTag.DEBUG_WEBVIEW_CONSOLE);
            logger.d(params);
        }
    }

    public static void unregisterActivity(Activity activity) {
        Map<String, String> params = new HashMap<>();
        // Reports the fully qualified class name of the Activity, using the Activity itself as the
        // Context.
        params.put("activity", activity.getClass().getName());
        UmsAgentManager.umsAgentDebug(activity, LogerTag.APP_ACTIVITY_EVENT, params);
    }
}
