/*
 * Wraps the ALiYunLog library behind a process-wide singleton. initApplication configures and
 * starts it from a Builder, initAfterPrivacy adds the device id as a common extra, and setUserId
 * and logInfo pass straight through. Separately, eventMapTotal holds pending custom parameters per
 * event name. addParamToLog consumes an event's pending map, can compute a duration from a start
 * time stored under FLAG_START, and then merges the call's own key/value arguments through
 * addActionParamsToLog.
 */
package com.garrora.log;

import android.app.Application;
import android.text.TextUtils;
import android.util.ArrayMap;

import com.garrora.aliyun_log.ALiYunLog;
import com.garrora.aliyun_log.LogBuilder;
import com.garrora.aliyun_log.config.AkConfig;

import java.util.HashMap;
import java.util.Map;

public class TLog {

    /**
     * Key inside an event's pending map that holds its start time as a Long; addParamToLog removes
     * it, so it never reaches the returned parameters.
     */
    private final String FLAG_START = "FLAG_start";
    /**
     * Pending parameters keyed by event name; each inner map is mutated in place by callers of
     * getEventMapByEvent.
     */
    private final Map<String, Map<String, Object>> eventMapTotal = new HashMap<>();

    /**
     * Holder idiom: the instance is created on the first getInstance call, and JVM class
     * initialization makes that creation happen exactly once.
     */
    private static final class SingleHolder {
        private static final TLog instance = new TLog();
    }

    public static TLog getInstance() {
        return SingleHolder.instance;
    }

    /**
     * 初始化 application
     *
     * @param application
     */
    public void initApplication(Application application, Builder builder) {
        AkConfig akConfig = new AkConfig();

        LogBuilder builder1 = new LogBuilder();
        // The project falls back to "ssw-app" when builder.project is null or empty, because
        // TextUtils.isEmpty is true for both.
        builder1.setAkConfig(akConfig)
                .setEnv(builder.mDev)
                .setChannel(builder.channel)
                .setProject(TextUtils.isEmpty(builder.project) ? "ssw-app" : builder.project)
                .setDebug(builder.isDebug);
        ALiYunLog.init(application, builder1.build());
    }


    /**
     * 当前设备唯一性标识
     * 同意网络请求权限后设置
     *
     * @param deviceId
     */
    public void initAfterPrivacy(String deviceId) {
        // The id is registered under the key "device_id" through addCommonExtra, not through
        // setUserId.
        ALiYunLog.addCommonExtra("device_id", deviceId);
    }

    /**
     * 登录后设置
     * 退出登录后再置为null
     *
     * @param userId
     */
    public void setUserId(String userId) {
        ALiYunLog.setUserId(userId);
    }

    /**
     * 不参与计算duration
     *
     * @param event
     * @param keyValue
     */
    public void logInfo(String event, Object... keyValue) {
        ALiYunLog.logInfo(event, keyValue);
    }


    public void startTimer(String event) {
    }

    /**
     * 获取当前event在全局中的对应的自定义参数
     *
     * @param event
     * @return
     */
    private Map<String, Object> getEventMapByEvent(String event) {
        // Creates and stores an empty map on first lookup, so the caller always gets a non-null
        // map whose changes land in eventMapTotal.
        Map<String, Object> map = eventMapTotal.get(event);
        if (map == null) {
            map = new HashMap<>();
            eventMapTotal.put(event, map);
        }
        return map;
    }

    public void endTimer(String event, Object... keyValue) {
    }

    public void addParams(String event, Object... keyValue) {
    }

    /**
     * @param event
     * @param haveTimer 是否计算timer
     * @param keyValue
     */
    private void logEngine(String event, boolean haveTimer, Object... keyValue) {
    }

    private Map<String, Object> addParamToLog(String event, boolean haveTimer, long endTime, Object... keyValue) {
        // Removing rather than reading means each pending map is consumed once; a later call for
        // the same event starts empty.
        Map<String, Object> eventMap = eventMapTotal.remove(event);
        if (eventMap == null) {
            // A timed call with no pending map has no start time, so nothing is logged.
            if (haveTimer) {
                //没有start直接stop  无效
                return null;
            }
            eventMap = new ArrayMap<>();
        } else {
            // The flag is removed in both branches. In a timed call, a missing, non-Long or
            // non-positive start returns null, and the already-removed pending parameters are then
            // lost. Example: start 1000, end 1250 puts duration 250.
            Object obj = eventMap.remove(FLAG_START);
            if (haveTimer) {
                if (obj instanceof Long) {
                    Long startTime = (Long) obj;
                    if (startTime <= 0) {
                        //没有start直接stop  无效
                        return null;
                    }
                    eventMap.put("duration", endTime - startTime);
                } else {
                    return null;
                }
            }
        }


        addActionParamsToLog(event, eventMap, keyValue);
        return eventMap;
    }

    /**
     * 添加  方法  自定义参数  单次调用自定义参数
     *
     * @param event
     * @param keyValue
     */
    private void addActionParamsToLog(String event, Map<String, Object> eventMap, Object... keyValue) {
        // A lone Map argument is merged whole, and an empty map adds nothing. Any other shape is
        // read as alternating key/value pairs.
        if (keyValue.length == 1 && keyValue[0] instanceof Map) {
            Map<String, Object> tempMap = (Map<String, Object>) keyValue[0];
            if (tempMap != null && !tempMap.isEmpty()) {
                eventMap.putAll(tempMap);
            }
        } else {
            // Example: ("a", 1, "b") has length 3 and throws before anything is added.
            if (keyValue.length % 2 != 0) {
                throw new IllegalArgumentException("keyValue.length=" + keyValue.length + "; length must is even");
            }
            for (int i = 0; i < keyValue.length; i += 2) {
                // Keys must be Strings, so (1, "x") throws at index 0. Values are stored
                // unchecked, and pairs before a bad key are already in the map.
                if (!(keyValue[i] instanceof String)) {
                    throw new IllegalArgumentException("index = " + i + " is must String , but is " + keyValue[i] + " event = " + event);
                }

                eventMap.put((String) keyValue[i], keyValue[i + 1]);
            }
        }
    }


    /**
     * Settings read directly by initApplication. There is no build method; the Builder itself is
     * passed in.
     */
    public static class Builder {

        private String channel;
        private String mDev;
        private boolean isDebug;
        private boolean isPrivacyDialog = false;
        private String project;


        public Builder setDev(String dev) {
            mDev = dev;
            return this;
        }

        public Builder setDebug(boolean debug) {
            this.isDebug = debug;
            return this;
        }

        public Builder setChannel(String channel) {
            this.channel = channel;
            return this;
        }


        public Builder setProject(String project) {
            this.project = project;
            return this;
        }

        public Builder setPrivacyDialog(boolean privacyDialog) {
            isPrivacyDialog = privacyDialog;
            return this;
        }
    }

}
