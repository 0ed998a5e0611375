package com.evrirex.lib.analytics.umsagent;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;

import com.evrirex.lib.framework.are.ContextManager;
import com.evrirex.lib.framework.launchTask.utils.Utils;
import com.evrirex.lib.framework.utils.NetWorkHelper;
import com.evrirex.lib.framework.utils.string.MD5Utils;

import org.json.JSONObject;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 日志上报用的公共信息：用户、会话、网络、上报策略，以及发不出去的日志的本地暂存
 */
public class CommonUtil {
    private static final String KEY_IDENTIFIER = "identifier";
    private static final String KEY_LOGIN_NAME = "loginName";
    /** 暂存日志的目录，在应用缓存目录下 */
    private static final String CACHE_DIR = "umsagent";

    public static String getUserIdentifier(Context context) {
        return UmsAgentTrayPreference.getInstance().getString(KEY_IDENTIFIER, "");
    }

    public static String getUserLoginName(Context context) {
        return UmsAgentTrayPreference.getInstance().getStringDecode(KEY_LOGIN_NAME);
    }

    public static boolean isNetworkAvailable(Context context) {
        return NetWorkHelper.isNetworkAvailable(context);
    }

    public static String getNetworkType(Context context) {
        return NetWorkHelper.getNetworkType(context);
    }

    public static UmsAgent.SendPolicy getReportPolicyMode(Context context) {
        return UmsConstants.mReportPolicy;
    }

    public static String getFormatTime(long time) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(new Date(time));
    }

    public static String getUmsClientPosUrl() {
        return UmsAgentTrayPreference.getInstance().getString(UmsConstants.UMSAGENT_CLIENT_LOG_POST_URL, "");
    }

    public static void saveUmsClientPosUrl(String url) {
        UmsAgentTrayPreference.getInstance().put(UmsConstants.UMSAGENT_CLIENT_LOG_POST_URL, url);
    }

    public static boolean isMainProcess(Context context) {
        return Utils.isMainProcess(context);
    }

    public static String getCurProcessName(Context context) {
        return Utils.getCurProcessName(context);
    }

    /**
     * 当前页面的类名：context 是 Activity 时取它，否则取本应用最上层的 Activity
     */
    public static String getActivityName(Context context) {
        if (context instanceof Activity) {
            return context.getClass().getName();
        }
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.AppTask> tasks = am == null ? null : am.getAppTasks();
        if (tasks != null && !tasks.isEmpty() && tasks.get(0).getTaskInfo().topActivity != null) {
            return tasks.get(0).getTaskInfo().topActivity.getClassName();
        }
        return "";
    }

    /**
     * 进程启动时生成新的会话 id：用户标识与当前时间的 MD5
     */
    public static void generateSession(Context context) throws ParseException {
        String session = MD5Utils.md5(getUserIdentifier(context) + System.currentTimeMillis());
        UmsAgentTrayPreference.getInstance().put(UmsAgentTrayPreference.UMSAGENT_APP_SESSID, session);
        UmsConstants.SessionId = session;
    }

    /**
     * 发不出去的日志按类型追加到暂存文件，一行一条
     */
    public static synchronized void saveInfoLogToFile(String type, JSONObject info) {
        if (info == null) {
            return;
        }
        File dir = new File(ContextManager.getContext().getCacheDir(), CACHE_DIR);
        if (!dir.exists() && !dir.mkdirs()) {
            return;
        }
        try (FileWriter writer = new FileWriter(new File(dir, type), true)) {
            writer.write(info.toString());
            writer.write("\n");
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
