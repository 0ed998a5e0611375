package com.evrirex.parentsmeeting.taldownload.utils;
import com.garrora.publish.taldownload.utils.TalGsonUtils;
import com.garrora.publish.taldownload.utils.DLogUtils;

import android.text.TextUtils;

import com.evrirex.parentsmeeting.taldownload.DownloadConfig;
import com.evrirex.parentsmeeting.taldownload.entity.AbsEntity;
import com.garrora.publish.taldownload.entity.DownloadLogEntity;
import com.evrirex.parentsmeeting.taldownload.iInterface.IUmsAgentInterface;
import com.evrirex.parentsmeeting.taldownload.network.NetUtils;

import java.util.HashMap;

/**
 * description：统计工具类
 */
public class DataStatisticsUtils {

    // 下载开始
    public static String DOWNLOAD_FRAMEWORK_START = "download_data_statistics_start";

    // 下载结果
    public static String DOWNLOAD_FRAMEWORK_STATUS = "download_data_statistics_status";

    // 下载状态打点
    public static void appAttach_Log(AbsEntity mEntity, int status) {
        appAttach_Log(mEntity, status, null);
    }


    // 下载状态打点，失败时附带错误信息
    public static void appAttach_Log(AbsEntity mEntity, int status, String exceptionMsg) {
        // Sends the status event as JSON under DOWNLOAD_FRAMEWORK_STATUS; a null entity or a
        // missing agent sends nothing.
        if (mEntity == null) return;
        DownloadLogEntity downloadLogEntity = new DownloadLogEntity();
        downloadLogEntity.taskName = mEntity.getTaskName();
        downloadLogEntity.url = mEntity.getUrl();
        downloadLogEntity.priority = mEntity.getPriority();
        downloadLogEntity.status = status;
        downloadLogEntity.fileSize = mEntity.getFileSize();
        downloadLogEntity.netCode = mEntity.getNetCode();
        downloadLogEntity.cloudserver = getCloudServer(mEntity.getUrl());
        downloadLogEntity.switchUrl = mEntity.isSwitchUrl();
        downloadLogEntity.speed = mEntity.getAverageSpeed();
        downloadLogEntity.convertSpeed = CommonUtil.formatFileSize(mEntity.getAverageSpeed()) + "/s";
        downloadLogEntity.netType = NetUtils.getNetWorkType(DownloadConfig.getInstance().getContext());
        downloadLogEntity.fastMobileNetwork = NetUtils.isFastMobileNetwork(DownloadConfig.getInstance().getContext());
        // Status 0 marks a failure; only then are message and error type filled.
        if (status == 0) { // 错误
            // A non-empty message passed in wins over the entity's own; the error type is derived
            // from whichever is kept.
            downloadLogEntity.exceptionMsg = TextUtils.isEmpty(exceptionMsg) ? mEntity.getExceptionMsg() : exceptionMsg;
            downloadLogEntity.errorType = getErrorLog2Type(downloadLogEntity.exceptionMsg);
        }
        downloadLogEntity.totalQuantity = isTotalQuantity(mEntity.getUrl());
        String taskType = mEntity.getTaskType();
        // An empty task type leaves the field at its default.
        if (!TextUtils.isEmpty(taskType)) {
            downloadLogEntity.taskType = taskType;
        }
        // Priority 1 is reported as model "1"; any other value, including 0 or negative, as "2".
        if (mEntity.getPriority() == 1) {
            downloadLogEntity.downloadModel = "1";
        } else {
            downloadLogEntity.downloadModel = "2";
        }

        downloadLogEntity.startTime = mEntity.getStartTime();
        // Status 1 records the completion time; every other status, failures included, records the
        // stop time instead.
        if (status == 1) {
            downloadLogEntity.completeTime = mEntity.getCompleteTime();
        } else {

            downloadLogEntity.stopTime = mEntity.getStopTime();
        }

        //下载失败和成功埋点
        IUmsAgentInterface umsAgentInterface = DownloadConfig.getInstance().getUmsAgentInterface();
        if (umsAgentInterface != null) {
            umsAgentInterface.onUmsAgent(DOWNLOAD_FRAMEWORK_STATUS, TalGsonUtils.toJson(downloadLogEntity));
        }
    }


    // 下载开始打点
    public static void appAttach_startTask(AbsEntity mEntity) {
        // Start event under DOWNLOAD_FRAMEWORK_START, with fewer fields than the status event; a
        // null entity sends nothing.
        if (mEntity == null) return;
        DownloadLogEntity downloadLogEntity = new DownloadLogEntity();
        downloadLogEntity.taskName = mEntity.getTaskName();
        downloadLogEntity.url = mEntity.getUrl();

        downloadLogEntity.priority = mEntity.getPriority();
        downloadLogEntity.wifiDownload = mEntity.isWifiDownload();
        String taskType = mEntity.getTaskType();
        if (!TextUtils.isEmpty(taskType)) {
            downloadLogEntity.taskType = taskType;
        }

        if (mEntity.getPriority() == 1) {
            downloadLogEntity.downloadModel = "1";
        } else {
            downloadLogEntity.downloadModel = "2";
        }

        downloadLogEntity.startTime = mEntity.getStartTime();
        downloadLogEntity.cloudserver = getCloudServer(mEntity.getUrl());
        downloadLogEntity.netType = NetUtils.getNetWorkType(DownloadConfig.getInstance().getContext());
        IUmsAgentInterface umsAgentInterface = DownloadConfig.getInstance().getUmsAgentInterface();
        if (umsAgentInterface != null) {
            umsAgentInterface.onUmsAgent(DOWNLOAD_FRAMEWORK_START, TalGsonUtils.toJson(downloadLogEntity));
        }
    }

    /**
     * 判断云服务商
     */
    private static String getCloudServer(String url) {
        // Empty urls and urls matching none of the hosts below get the same default label as the
        // first branch.
        if (TextUtils.isEmpty(url)) {
            return "Ali";
        } else {
            // Plain substring tests in this order; the first hit decides.
            if (url.contains("wxapp.xesimg.com") || url.contains("aliyun")) {
                return "Ali";
            } else if (url.contains("mv.xesimg.com")) {
                return "Tencent";
            } else if (url.contains("static0.xesimg.com") || url.contains("static1.xesimg.com")) {
                return "weilai";
            } else {
                return "Ali";
            }
        }
    }

    /**
     * 错误码转换
     */
    private static int getErrorLog2Type(String exceptionMsg) {
        // Maps exception text to a numeric type by substring test; the first matching name wins,
        // so the order decides when a message holds several names. Null, empty or unmatched text
        // gives 0.
        int error = 0;
        if (TextUtils.isEmpty(exceptionMsg)) {
        } else if (exceptionMsg.contains("UnknownHostException")) {
            error = 1000;
        } else if (exceptionMsg.contains("SocketTimeoutException")) {
            error = 2000;
        } else if (exceptionMsg.contains("SSLException")) {
            error = 3000;
        } else if (exceptionMsg.contains("java.io.IOException")) {
            error = 4000;
        } else if (exceptionMsg.contains("ConnectException")) {
            error = 5000;
        } else if (exceptionMsg.contains("ConnectTimeoutException")) {
            error = 5001;
        } else if (exceptionMsg.contains("FileNotFoundException")) {
            error = 6000;
        } else if (exceptionMsg.contains("ProtocolException")) {
            error = 7000;
        } else if (exceptionMsg.contains("IllegalArgumentException")) {
            error = 8000;
        }
        return error;
    }


    /**
     * 判断全量资源真假
     */
    private static boolean isTotalQuantity(String url) {
        boolean isTotalQuantity = false;
        try {
            // An empty url counts as a full resource.
            if (TextUtils.isEmpty(url)) return true;
            // tail keeps the leading slash plus the last path segment; a url without "/" makes
            // substring(-1) throw, and the catch turns that into false.
            String tail = url.substring(url.lastIndexOf("/"));
            String tmp[] = tail.split("\\.");
            // More than two parts means at least two dots in the last segment: "/a.b.zip" splits
            // into three and counts, "/a.zip" into two and does not.
            if (tmp != null && tmp.length > 2) {
                isTotalQuantity = true;
            }
        } catch (Exception e) {
            isTotalQuantity = false;
        }
        return isTotalQuantity;
    }


    //预加载的alarm
    public static void appAttachDownloadAlarm(String url, int responseCode, String errorMsg, String businessType) {
        StringBuilder sb = new StringBuilder();
        // Uses the same error mapping as status events, so a null message reports errorCode=0.
        sb.append("responseCode=" + responseCode).append(" url=" + url).append(" errorCode=" + getErrorLog2Type(errorMsg))
                .append(" businessType=" + businessType);
        IUmsAgentInterface umsAgentInterface = DownloadConfig.getInstance().getUmsAgentInterface();
        if (umsAgentInterface != null) {
            umsAgentInterface.onUmsWarning("WXPreload_Download_Alarm", url, sb.toString());
        }
    }

    // 调试日志用的
    public static void post_debug_log(Exception e) {
        // Sent as a map under the status event key, so receivers of that key get both maps and
        // JSON strings.
        if (e == null) return;
        String exceptStack = DLogUtils.getExceptStack(e);  // 打印信息

        IUmsAgentInterface umsAgentInterface = DownloadConfig.getInstance().getUmsAgentInterface();
        if (umsAgentInterface != null) {
            HashMap<String, String> data = new HashMap<>();

            data.put("taldownload_debug_exception", exceptStack);

            umsAgentInterface.onUmsAgent(DOWNLOAD_FRAMEWORK_STATUS, data);
        }
    }

    // 调试日志用的
    public static void post_debug_log(String e) {
        // This overload only writes to the local log; nothing reaches the agent.
        if (TextUtils.isEmpty(e)) return;
        DLogUtils.e("taldownload_debug_log", e);
    }




}
