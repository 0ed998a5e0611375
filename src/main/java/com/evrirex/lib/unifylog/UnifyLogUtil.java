package com.evrirex.lib.unifylog;

import android.text.TextUtils;

import com.evrirex.lib.cache.sharePrefrence.SharePrefrenceCache;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 统一日志的工具方法：参数表、时间格式、写文件、日志线程
 */
public class UnifyLogUtil {

    /** 上个 session 由 UnifyLogProvider 记下的计数 */
    private static final String[] LAST_SESSION_COUNT_KEYS = {
            "sp_last_session_log_count_monitor",
            "sp_last_session_log_upload_count_monitor",
            "sp_last_session_log_error_count",
            "sp_last_session_log_count_other",
            "sp_last_session_log_upload_count_other",
            "sp_last_session_log_upsuccess_other"};

    private static final String[] LAST_SESSION_DETAIL_KEYS = {
            "sp_last_session_monitor_detail",
            "sp_last_session_log_detail"};

    private static volatile ExecutorService threadPool;

    /**
     * 日志读写共用的单线程池，保证写入顺序
     */
    public static ExecutorService getThreadPool() {
        if (threadPool == null) {
            synchronized (UnifyLogUtil.class) {
                if (threadPool == null) {
                    threadPool = Executors.newSingleThreadExecutor(r -> {
                        Thread thread = new Thread(r, "unifylog");
                        thread.setDaemon(true);
                        return thread;
                    });
                }
            }
        }
        return threadPool;
    }

    /**
     * 按 key, value, key, value ... 组成参数表；落单的 key 值为空串
     */
    public static Map<String, String> buildMap(String... keyValues) {
        Map<String, String> map = new HashMap<>();
        if (keyValues == null) {
            return map;
        }
        for (int i = 0; i < keyValues.length; i += 2) {
            map.put(keyValues[i], i + 1 < keyValues.length ? keyValues[i + 1] : "");
        }
        return map;
    }

    /**
     * 埋点类型：0 page, 1 click, 2 show
     */
    public static String getBuryType(int t) {
        switch (t) {
            case 0:
                return "pv";
            case 1:
                return "click";
            case 2:
                return "show";
            default:
                return "sys";
        }
    }

    /**
     * 直播业务日志类型，取值同埋点类型；-1 为一般业务日志
     */
    public static String getLiveLogType(int type) {
        return getBuryType(type);
    }

    public static String getFormatTime(long time) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.getDefault()).format(new Date(time));
    }

    public static String getFormatDate(long time) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date(time));
    }

    public static String getFormatTimeNoDate(long time) {
        return new SimpleDateFormat("HH:mm:ss", Locale.getDefault()).format(new Date(time));
    }

    /**
     * 在 path 目录下的 name 文件末尾追加一行
     */
    public static void writeTxtToFile(String content, String path, String name) {
        File dir = new File(path);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        writeTxtToFile(content, new File(dir, name).getPath());
    }

    /**
     * 在文件末尾追加一行
     */
    public static void writeTxtToFile(String content, String filePath) {
        if (content == null || filePath == null) {
            return;
        }
        Writer writer = null;
        try {
            File file = new File(filePath);
            File parent = file.getParentFile();
            if (parent != null && !parent.exists()) {
                parent.mkdirs();
            }
            writer = new OutputStreamWriter(new FileOutputStream(file, true), "UTF-8");
            writer.write(content);
            writer.write("\n");
            writer.flush();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (writer != null) {
                try {
                    writer.close();
                } catch (Exception ignored) {
                }
            }
        }
    }

    /**
     * 上报上个 session 记下的日志数量与上传明细，然后清零
     */
    public static void uploadLastProsessLogInfo(SharePrefrenceCache cache) {
        if (cache == null) {
            return;
        }
        Map<String, String> data = new HashMap<>();
        boolean hasData = false;
        for (String key : LAST_SESSION_COUNT_KEYS) {
            int count = cache.getInt(key, 0);
            data.put(key, String.valueOf(count));
            if (count != 0) {
                hasData = true;
                cache.putInt(key, 0, true);
            }
        }
        for (String key : LAST_SESSION_DETAIL_KEYS) {
            String detail = cache.getString(key, "");
            if (!TextUtils.isEmpty(detail)) {
                data.put(key, detail);
                hasData = true;
                cache.putString(key, "", true);
            }
        }
        if (hasData) {
            UnifyLog.simpleSysLog("last_session_log", data);
        }
    }
}
