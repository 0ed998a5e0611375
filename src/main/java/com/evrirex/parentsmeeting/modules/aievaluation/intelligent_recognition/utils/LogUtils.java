/*
 * Sends debug analytics events for the AI evaluation module through UmsAgentManager, each under
 * the same event name and carrying a key/value map. Each method first returns without doing
 * anything when the context is null. logNull works on a lazily created single-thread executor
 * because it may hash the Unity3D archive, and it keeps that digest in the static unity3DMd5 field
 * for later events.
 */
package com.evrirex.parentsmeeting.modules.aievaluation.intelligent_recognition.utils;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.evrirex.lib.analytics.umsagent.UmsAgentManager;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class LogUtils {

    static final String AIEVALUATION_LOG = "aievaluation_log";
    static final String KEY = "key";
    static final String UNITY3DMD5 = "unity3DMd5";
    public static String audioMd5;
    /**
     * Digest of english.zip filled by logNull; while it is empty, each logNull task tries to
     * compute it again.
     */
    public static String unity3DMd5;
    static String ERRORMSG = "error";
    /**
     * Created on the first logNull call and then shared by every later one.
     */
    public static ThreadPoolExecutor threadPoolExecutor;
    private static final String AUDIO_DOWNLOAD_SUCCESS = "audio download success";

    //声音下载成功
    public static void logAudioSuccess(Context context) {

        if (context == null) {
            return;
        }

        Map<String, String> eventKVMap = new HashMap<>();
        eventKVMap.put(KEY, AUDIO_DOWNLOAD_SUCCESS);
        UmsAgentManager.umsAgentDebug(context, AIEVALUATION_LOG, eventKVMap);
    }

    public static void logInfo(Context context) {
        if (context == null) {
            return;
        }
        String key = "";
        Map<String, String> eventKVMap = new HashMap<>();
        eventKVMap.put(KEY, key);
    }

    public static void logNull(Context context, String key) {
        if (context == null) {
            return;
        }
        if (threadPoolExecutor == null) {
            // One core and one maximum thread with an unbounded deque run events one at a time in
            // submission order, and the core timeout lets that thread exit after 10 idle seconds.
            threadPoolExecutor = new ThreadPoolExecutor(1, 1, 10L, TimeUnit.SECONDS, new LinkedBlockingDeque<>());
            threadPoolExecutor.allowCoreThreadTimeOut(true);
        }
        threadPoolExecutor.execute(new Runnable() {
            @Override
            public void run() {
                Map<String, String> eventKVMap = new HashMap<>();
                eventKVMap.put(KEY, key);
                // getFileMD5 returns null for a missing archive, so the hash is retried on later
                // events until the file exists and hashes.
                if (TextUtils.isEmpty(LogUtils.unity3DMd5)) {
                    String path = IntelligentLocalFileManager.getInstance(context).getUnity3DFile() + File.separator + "english.zip";
                    File file = new File(path);
                    LogUtils.unity3DMd5 = FileDownLoadHelper.getFileMD5(file);
                }
                // The event carries the digest even when it is still null.
                eventKVMap.put(UNITY3DMD5, LogUtils.unity3DMd5);
                UmsAgentManager.umsAgentDebug(context, AIEVALUATION_LOG, eventKVMap);
            }
        });
    }

    public static void logException(Context context, Exception exception) {
        if (context == null) {
            return;
        }
        Map<String, String> eventKVMap = new HashMap<>();
        // The full stack trace string goes under the "error" field rather than the "key" field
        // used by the other events.
        eventKVMap.put(ERRORMSG, Log.getStackTraceString(exception));
        UmsAgentManager.umsAgentDebug(context, AIEVALUATION_LOG, eventKVMap);
    }

    public static void logEvaluationNull(Context context, String errorDescription) {
        if (context == null) {
            return;
        }
        Map<String, String> eventKVMap = new HashMap<>();
        // The description is sent under the same "key" field as logNull, without the archive
        // digest.
        eventKVMap.put(KEY, errorDescription);
        UmsAgentManager.umsAgentDebug(context, AIEVALUATION_LOG, eventKVMap);
    }
}
