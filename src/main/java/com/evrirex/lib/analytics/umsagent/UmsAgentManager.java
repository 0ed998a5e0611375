/*
 * Static entry points that pack log data into string maps and hand them to UmsAgent (onSystemLog,
 * onSystemLogImmediately, forceLogUpload), or, through systemLog, write them to UnifyLog on a
 * background task. Most methods add an "eventid" key and pass a category such as "debug" or
 * "error", and many also echo the message to a LoggerFactory logger or to XesLog under DEBUG_TAG.
 * warningLog and bigImgWarningLog build their maps and go through systemLog with the context from
 * ContextManager. Several methods put keys into the map the caller passes in, so that map must be
 * mutable and is left changed. The deprecated overloads with empty bodies record nothing.
 */
package com.evrirex.lib.analytics.umsagent;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.text.TextUtils;
import android.util.Log;

import com.evrirex.lib.framework.are.ContextManager;
import com.evrirex.lib.framework.utils.JsonUtil;
import com.evrirex.lib.log.LoggerFactory;
import com.evrirex.lib.log.XesLog;
import com.evrirex.lib.unifylog.UnifyLog;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * umsAgent 日志工具类
 */
public class UmsAgentManager {

    /**
     * 调试标签
     */
    private static final String DEBUG_TAG = "UmsAgent_LogTrack";
    /**
     * Sent as "type" = "1" by the varargs umsAgentCustomerBusiness; the int overload sends
     * whatever value it is given, for example 2 becomes "2".
     */
    public static final int CUSTOMER_BUSINESS = 1;// 自定义业务跳转
    public static final int PAGE_SHOW = 2;// 页面显示
    public static final int PAGE_HIDE = 3;// 页面隐藏

    /**
     * The body is empty, so calling this records nothing.
     */
    @Deprecated
    public static void umsAgentEvent( Context context, String appID, String countType,
             String eventID) {
    }

    /**
     * The body is empty, so calling this records nothing.
     */
    @Deprecated
    public static void umsAgentEvent( Context context, String appID, String countType,
             Map<String, String> mapParam) {
    }

    /**
     * app崩溃日志，事件id取异常类名
     */
    public static void umsAgentException( Context context, Throwable throwable) {
        // The event id is the fully qualified class name, for example
        // "java.lang.IllegalStateException"; a null throwable throws here before anything is
        // logged.
        umsAgentException(context, throwable.getClass().getName(), throwable);
    }

    public static void umsAgentException( Context context, String appID, Throwable throwable) {
        Map<String, String> mapParam = new HashMap<String, String>();

        mapParam.put("eventid",appID);
        // The full stack trace, as one string, is sent under "message", and the record is filed
        // under the "error" category.
        mapParam.put("message",Log.getStackTraceString(throwable));
        UmsAgent.onSystemLog(context, "error", mapParam);

    }

    /**
     * The body is empty, so calling this records nothing.
     */
    @Deprecated
    public static void umsAgentStatistics( Context context, String appID, String eventID) {

    }

    /**
     * The body is empty, so calling this records nothing.
     */
    @Deprecated
    public static void umsAgentStatistics( Context context, String appID,
                                          Map<String, String> mapParam) {

    }

    public static void umsAgentDebug( Context context, String appID,
            Map<String, String> mapParam) {
        // A null mapParam throws here, before anything reaches UmsAgent.
        LoggerFactory.getLogger(appID).d(mapParam.toString());
        // The caller's map gains or overwrites "eventid", and this stays after the call returns.
        mapParam.put("eventid", appID);
        UmsAgent.onSystemLog(context, "debug", mapParam);

    }

    public static void umsAgentDebugImmediately(Context context, String appID, Map<String, String> mapParam) {
        LoggerFactory.getLogger(appID).d(mapParam.toString());
        mapParam.put("eventid", appID);
        // Same map handling as umsAgentDebug, but it goes through the immediate UmsAgent entry
        // point instead of onSystemLog.
        UmsAgent.onSystemLogImmediately(context, "debug", mapParam);
    }

    public static void umsAgentDebug( Context context, String appID,
            Map<String, String> mapParam, Map<String, String> mapArray) {
        LoggerFactory.getLogger(appID).d(mapParam.toString());
        mapParam.put("eventid", appID);
        // mapArray is passed through unchanged; only mapParam gets the "eventid" key.
        UmsAgent.onSystemLog(context, "debug", mapParam, mapArray);

    }

    /**
     * 系统日志记录方法
     * 
     * 在单线程池中直接写入UnifyLog（编号1001637）。
     * UmsAgent未初始化时不记录。
     * 
     * @param ctx 上下文，用于UnifyLog写入
     * @param eventId 事件ID，作为日志的分类标识
     * @param log 日志内容对象
     * @param errorParam 异常参数（未使用）
     */
    public static void systemLog(final Context ctx, final String eventId, final Map<String, String> log, final Exception errorParam){

        // The check runs on the calling thread, so calls made before UmsAgent is initialized are
        // dropped and are not queued for later.
        if (!UmsAgent.isInit) {
            XesLog.dt(DEBUG_TAG, "[WARNING] systemLog called but UmsAgent not initialized: " + eventId);
            return;
        }

        XesLog.dt(DEBUG_TAG, "[INFO] systemLog called: " + eventId + " (direct upload to 1001637)");


        ThreadPool.execSingle(new Runnable() {
            @Override
            public void run() {
                synchronized (this) {
                    // The caller's map is changed later, on the pool thread, so the caller should
                    // not keep changing it after this call.
                    log.put("eventid", eventId);

                    // 写入UnifyLog（编号1001637）
                    long timeStamp = System.currentTimeMillis();
                    // The timestamp is read when the task runs, not when systemLog was called, so
                    // queued work can shift it.
                    UnifyLog.writeSysLog(ctx, "1001637", "system", log, timeStamp, false);
                    XesLog.dt(DEBUG_TAG, "[SUCCESS] systemLog uploaded directly: " + eventId);
                }
            }
        });
    }
    
    /**
     * 系统日志记录方法（简化版本）
     * 
     * @param ctx 上下文，用于UnifyLog写入
     * @param eventId 事件ID，作为日志的分类标识
     * @param log 日志内容对象
     */
    public static void systemLog(final Context ctx, final String eventId, final Map<String, String> log) {
        systemLog(ctx, eventId, log, null);
    }
    
    /**
     * 系统日志记录方法（简化版本）
     * 
     * @param ctx 上下文，用于UnifyLog写入
     * @param eventId 事件ID，作为日志的分类标识
     * @param message 日志消息
     */
    public static void systemLog(final Context ctx, final String eventId, final String message) {
        // Wraps the message in a new map under "message", so the caller's data is never changed.
        Map<String, String> parameters = new HashMap<>();
        parameters.put("message", message);
        systemLog(ctx, eventId, parameters, null);
    }

    public static void umsAgentDebug( Context context, String appID,
            String eventID, Map<String, String> mapParam) {
        // Unlike the three-map overloads, the logger and "eventid" use eventID, and appID goes to
        // UmsAgent as its own argument.
        LoggerFactory.getLogger(eventID).d(mapParam.toString());
        mapParam.put("eventid", eventID);
        UmsAgent.onSystemLog(context, appID, "debug", mapParam);
    }

    /**
     * 记录包含业务参数的调试日志
     * @param context 上下文
     * @param appID 应用ID
     * @param eventID 事件ID
     * @param businessParams 业务参数映射
     * @param mapParam 主要参数映射
     */
    public static void umsAgentDebug( Context context, String appID,
            String eventID, Map<String, String> businessParams, Map<String, String> mapParam) {
        LoggerFactory.getLogger(eventID).d(mapParam.toString());
        mapParam.put("eventid", eventID);
        
        // 如果有业务参数，添加到analysis字段
        if (businessParams != null) {
            // This puts a key into the caller's businessParams and overwrites any existing
            // "platform" value.
            businessParams.put("platform", "android");
            // The business map is serialized to one JSON string under "analysis"; if
            // businessParams is null, no "analysis" key is added.
            mapParam.put("analysis", JsonUtil.objectToJson(businessParams));
        }
        
        UmsAgent.onSystemLog(context, appID, "debug", mapParam);
    }

    public static void umsAgentDebug( Context context, String msgLevel, String message) {
        XesLog.dt(DEBUG_TAG, " umsAgentDebug called: " + msgLevel + " -> " + message);
        LoggerFactory.getLogger(msgLevel).d(message);
        
        Map<String, String> mapParam = new HashMap<>();
        // msgLevel serves as both the logger name and the event id, for example ("net", "timeout")
        // gives eventid "net" and message "timeout".
        mapParam.put("eventid", msgLevel);
        mapParam.put("message", message);
        UmsAgent.onSystemLog(context, "debug", mapParam);
    }

    /**
     * 重要调试日志，立即上传并强制触发上传
     *
     * @param context
     * @param msgLevel
     * @param message
     */
    public static void umsAgentDebugImportant( Context context, String msgLevel, String message) {
        XesLog.dt(DEBUG_TAG, " umsAgentDebugImportant called: " + msgLevel + " -> " + message);
        LoggerFactory.getLogger(msgLevel).d(message);
        
        // 优先级日志使用直接上传
        Map<String, String> mapParam = new HashMap<>();
        mapParam.put("eventid", msgLevel);
        mapParam.put("message", message);
        // The "priority" marker is an ordinary map entry added next to eventid and message.
        mapParam.put("priority", "high");
        UmsAgent.onSystemLogImmediately(context, "debug", mapParam);

        // 强制立即上传所有待上传的日志
        try {
            XesLog.dt(DEBUG_TAG, " Forcing immediate log upload for important log: " + msgLevel);
            // forceLogUpload catches its own exceptions, so this outer catch only adds a second
            // safety net.
            forceLogUpload();
        } catch (Exception e) {
            XesLog.dt(DEBUG_TAG, " Force upload failed: " + e.getMessage());
        }

    }
    
    /**
     * 强制立即上传日志 - 通过UmsAgent统一接口触发上传
     */
    private static void forceLogUpload() {
        try {
            UmsAgent.forceLogUpload();
            XesLog.dt(DEBUG_TAG, " Force upload triggered successfully");
        } catch (Exception e) {
            XesLog.dt(DEBUG_TAG, " Force upload failed: " + e.getMessage());
        }
    }

    @Deprecated
    public static void umsAgentCustomerBusiness(Context context, int customerBusiness) {
                Map map = new HashMap();
                map.put("type", customerBusiness + "");
                // The raw Map carries only "type" and is filed under the fixed id "1305801" with
                // "b.gif" as the category argument.
                UmsAgent.onSystemLog(context, "1305801", "b.gif", map);
    }

    public static void umsAgentOtherBusiness(Context context, String business, String order, Map<String,String>
            mapParams) {
    	// business and order are ignored, and mapParams is passed through as given, with no
    	// "eventid" key added.
    	UmsAgent.onSystemLog(context, "debug", mapParams);
    }
    
    /**
     * 其他业务日志记录（支持业务参数）
     * @param context 上下文
     * @param business 业务标识（未使用）
     * @param order 未使用
     * @param mapParams 主要参数映射
     * @param businessParams 业务相关参数
     */
    public static void umsAgentOtherBusiness(Context context, String business, String order, Map<String,String> mapParams, Map<String,String> businessParams) {
    	// 如果有业务参数，以JSON形式放入analysis字段
        if(businessParams != null){
            JSONObject jb = new JSONObject();
            try {
                for (Map.Entry<String, String> stringStringEntry : businessParams.entrySet()) {
                    // Entries are copied one by one into a JSONObject; on a JSONException the
                    // "analysis" key is skipped, but the log is still sent below.
                    jb.put(stringStringEntry.getKey(), stringStringEntry.getValue());
                }
                mapParams.put("analysis", jb.toString());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    	
    	UmsAgent.onSystemLog(context, "debug", mapParams);
    }

    @Deprecated
    /**
     * 自定义业务跳转
     */
    public static void umsAgentCustomerBusiness(Context ctx, String appID,
            Object... param) {
        try {
            Map mapParam = new HashMap();
            // appID is used as the format pattern, for example pattern {"levelone":"%s"} with
            // param "a" gives {"levelone":"a"}; any format, JSON or logging exception is caught
            // below and nothing is sent.
            String info = String.format(appID, param);
            mapParam.put("type", CUSTOMER_BUSINESS + "");
            JSONObject jsonInfo = new JSONObject(info);
            // optString fills a missing level with an empty string, so all three level keys are
            // always present.
            mapParam.put("levelone", jsonInfo.optString("levelone"));
            mapParam.put("leveltwo", jsonInfo.optString("leveltwo"));
            mapParam.put("levelthree", jsonInfo.optString("levelthree"));

            // The nested business object is kept only when present, and it is re-serialized as a
            // string because the map holds strings.
            if (jsonInfo.has("businessinfo$json")) {
                JSONObject jsonObject = jsonInfo.getJSONObject("businessinfo$json");
                mapParam.put("businessinfo$json", jsonObject.toString());
            }
            UmsAgent.onSystemLog(ctx, "1305801", "b.gif", mapParam);
        } catch (Exception e) {
                e.printStackTrace();
        }
    }

    /**
     * 特殊业务问题
     * @param eventId 事件id
     * @param content 内容
     */
    public static void warningLog(String eventId, String content) {
        // A null or empty id or content drops the warning silently.
        if(!TextUtils.isEmpty(eventId) && !TextUtils.isEmpty(content)){
            Map<String, String> mapParam = new HashMap<>();
            mapParam.put("content", content);
            mapParam.put("w_l_v", "1");
            systemLog(ContextManager.getContext(),eventId,mapParam);
        }
    }

    public static void warningLog(String eventId, String content, String extraInfo) {
        // This overload skips the emptiness checks, so null or empty values still reach systemLog.
        Map<String, String> mapParam = new HashMap<>();
        mapParam.put("content", content);
        mapParam.put("extraInfo", extraInfo);
        mapParam.put("w_l_v", "1");
        systemLog(ContextManager.getContext(),eventId,mapParam);
    }

    public static void bigImgWarningLog(final String eventId, final String content, final long imgSize, final Context context) {
        String classSimpleName = null;
        // The business name is the Activity's simple class name; for a wrapper, its base context
        // is used only when that is an Activity, otherwise it stays null.
        if(context != null){
            if(context instanceof Activity){
                classSimpleName = context.getClass().getSimpleName();
            }else if(context instanceof ContextWrapper){
                Context baseContext = ((ContextWrapper) context).getBaseContext();
                if(baseContext instanceof Activity){
                    classSimpleName = baseContext.getClass().getSimpleName();
                }
            }
        }

        String holderSimpleName = null;
        StackTraceElement[] array = Thread.currentThread().getStackTrace();
        if(array.length>3){
            // Frame 3 is taken as the caller; if the stack is too short, holder stays null.
            String className1 = array[3].getClassName();// 调用者类名
            int index = className1.lastIndexOf(".")+1;
            int index2 = className1.lastIndexOf("$");// 无内部类时为-1
            // Cuts the simple name before any inner-class suffix: "com.a.Foo$1" gives "Foo", and
            // "com.a.Foo" has no "$" (-1 < index), so the end becomes the length and the result is
            // "Foo".
            index2 = index2 < index ? className1.length() : index2;
            holderSimpleName = className1.substring(index,index2);
        }
        // If building the JSON fails, an empty extraInfo is sent with the warning.
        String businessInfo = "";
        try{
            JSONObject json = new JSONObject();
            json.put("size",imgSize);
            json.put("business",classSimpleName);
            json.put("holder",holderSimpleName);
            businessInfo = json.toString();
        }catch (Exception e){
            e.printStackTrace();
        }
        warningLog(eventId,content,businessInfo);
    }

    public static void debugCheckUserStatus(Context context) {
        if(context == null){
            return;
        }
        
        // This only writes a diagnostic line when the user identifier is empty; it neither returns
        // a status nor stops any upload.
        String userId = CommonUtil.getUserIdentifier(context);
        if (TextUtils.isEmpty(userId)) {
            String errorMessage = "[CRITICAL] stuId is empty - this blocks log upload";
            XesLog.dt(DEBUG_TAG, errorMessage);
        }
    }
    
    /**
     * 强制立即上传所有待上传的日志
     */
    public static void debugForceLogUpload() {
        UmsAgent.forceLogUpload();
    }
    
    /**
     * 获取当前的动态上传数量（KB）
     * @return 当前设置的上传数量（KB）
     */
    public static int getCurrentUploadSizeKB() {
        // Integer division truncates, for example 1536 gives 1 and 1023 gives 0.
        return DynamicUploadSizeManager.getCurrentUploadSize() / 1024;
    }
    
    /**
     * 重置动态上传配置管理器的初始化状态
     */
    public static void resetDynamicUploadManager() {
        DynamicUploadSizeManager.reset();
    }

}
