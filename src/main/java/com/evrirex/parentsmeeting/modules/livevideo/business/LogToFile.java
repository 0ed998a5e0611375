package com.evrirex.parentsmeeting.modules.livevideo.business;

import android.content.Context;

import com.evrirex.lib.log.XesLog;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 直播业务的文件日志：按 tag 输出到控制台并写入日志目录（XesLog）。
 * addCommon 登记的键值会附在之后每一条日志前面。
 */
public class LogToFile {

    private final Context context;
    private final String tag;
    private final Map<String, String> common = new LinkedHashMap<>();

    public LogToFile(String tag) {
        this(null, tag);
    }

    public LogToFile(Context context, String tag) {
        this.context = context;
        this.tag = tag;
    }

    public void addCommon(String key, String value) {
        synchronized (common) {
            common.put(key, value);
        }
    }

    public void d(String message) {
        XesLog.dt(tag, format(message));
    }

    public void i(String message) {
        XesLog.it(tag, format(message));
    }

    public void e(String message, Throwable e) {
        XesLog.et(tag, format(message), e);
    }

    private String format(String message) {
        synchronized (common) {
            if (common.isEmpty()) {
                return message;
            }
            StringBuilder sb = new StringBuilder();
            for (Map.Entry<String, String> entry : common.entrySet()) {
                sb.append(entry.getKey()).append('=').append(entry.getValue()).append(',');
            }
            return sb.append(message).toString();
        }
    }
}
