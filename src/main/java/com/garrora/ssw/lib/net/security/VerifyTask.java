/*
 * Coordinates a verification prompt, shown by a registered IVerifyTask, with threads that must
 * block until it finishes. Callers of waitTask share one monitor: the first one opens the prompt,
 * and all of them wait until notifyTask wakes them or five minutes pass. recordVerifyInfo stores
 * the uuid from the outcome under the same lock.
 */
package com.garrora.ssw.lib.net.security;

import android.util.ArrayMap;

import com.socks.library.KLog;
import com.garrora.ssw.lib.net.RetrofitService;

/**
 * 滑块验证接口
 */
public class VerifyTask {
    private static final Object object = new Object();
    private static boolean waitVerifyStatus;
    private static IVerifyTask verifyTask;

    public static int step = 1;
    public static String trace_id = "";
    public static String uuid = "";

    public static void setVerifyTask(IVerifyTask verifyTask) {
        VerifyTask.verifyTask = verifyTask;
    }



    /**
     * Returns at once when no IVerifyTask is set. The flag stops concurrent callers from opening
     * the prompt again while one is showing.
     */
    public static void waitTask(String type, String path, String params) {
        synchronized (object) {
            if (verifyTask != null) {
                KLog.d("VerifyTask", "尝试显示滑块");
                if (!waitVerifyStatus) {
                    waitVerifyStatus = true;
                    ArrayMap<String, Object> retryRequestPropertyMap = new ArrayMap<>();
                    retryRequestPropertyMap.put("type", type);
                    retryRequestPropertyMap.put("path", path);
                    retryRequestPropertyMap.put("params", params);
                    RetrofitService.logInfo("SSWSecurityAuthShow", retryRequestPropertyMap);
                    verifyTask.open(params);
                    KLog.d("VerifyTask", "显示滑块");
                }
                // wait releases the monitor so that notifyTask can run. After a timeout, the
                // caller cannot tell it apart from a notification.
                try {
                    //超时 5 分钟
                    object.wait(5 * 60 * 1000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                    Thread.currentThread().interrupt();
                }
            }
        }
    }

    public static void notifyTask() {
        synchronized (object) {
            object.notifyAll();
            // Clearing the flag lets the next waitTask open a new prompt.
            waitVerifyStatus = false;
        }
    }

    public static void recordVerifyInfo(boolean success, String result) {
        if (success) {
            synchronized (object) {
                uuid = result;
            }
        } else {
            synchronized (object) {
                uuid = "";
            }
        }
    }

    // 弹出验证窗口时回调
    public interface IVerifyTask {
        void open(String params);
    }

}
