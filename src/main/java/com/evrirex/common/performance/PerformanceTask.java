/*
 * Keeps the single performance test run for the process in static fields and drives its life
 * cycle. init must run first to capture the Context used for the HTTP manager and toasts.
 * createUploadTask asks the server for a task; on success it records the start time and id, arms a
 * one-hour timer, reports success and starts PerformanceService. endUpload, called from the screen
 * or by the timer, stops the service, reports the end to the server and clears the run's fields.
 */
package com.evrirex.common.performance;

import android.content.Context;
import android.os.CountDownTimer;
import android.text.TextUtils;

import com.evrirex.common.performance.process.PerformanceService;
import com.evrirex.lib.frameutils.toast.XesToastUtils;
import com.evrirex.lib.framework.are.ContextManager;

/**
 * 任务控制类
 */
public class PerformanceTask {

    /**
     * Built on first use from staticContext and reused for every later request.
     */
    private static PerformanceHttpManager performanceHttpManager;
    /**
     * 3,600,000 ms, used as both the total and the tick interval, so only onFinish does work.
     */
    private static final long COUNTDOWN = 1000 * 3600;  // 1小时
    private static String taskId;
    private static String creatorName;
    private static String scene; // 任务名称/场景
    private static volatile String labelName = ""; // 标签名
    private static CountDownTimer endTimer;
    private static Context staticContext;
    private static long startTime;
    private static boolean taskRunning;

    public static void init() {
        staticContext = ContextManager.getContext();
    }

    public static void createUploadTask(TaskCreateCallback taskCreateCallback) {
        getTaskHttpMgr().createTask(creatorName, scene, entity -> {
            if (entity == null) {
                taskCreateCallback.onCreateTask(false);
                return;
            }
            // startTime is stamped when the server confirms, not when Start is tapped; endUpload
            // later sends it as task_start_time.
            startTime = System.currentTimeMillis();
            setTaskId(entity.getData().getTaskId());
            startCountdown();
            taskCreateCallback.onCreateTask(true);
            startUpload();
        });
    }

    public static void startUpload() {
        PerformanceService.startTask(taskId, creatorName, scene);
        XesToastUtils.showToast(staticContext, "性能测试开始");
        taskRunning = true;
    }

    private static PerformanceHttpManager getTaskHttpMgr() {
        if (performanceHttpManager == null) {
            performanceHttpManager = new PerformanceHttpManager(staticContext);
        }
        return performanceHttpManager;
    }

    private static void startCountdown() {
        // Cancelling the earlier timer keeps only one automatic end pending.
        if (endTimer != null) {
            endTimer.cancel();
        }
        endTimer = new CountDownTimer(COUNTDOWN, COUNTDOWN) {
            @Override
            public void onTick(long l) {
            }

            @Override
            public void onFinish() {
                endUpload();
                endTimer = null;
            }
        };
        endTimer.start();
    }

    public static void endUpload() {
        // Without a task id there is no run to end, so a second End tap is a no-op.
        if (TextUtils.isEmpty(taskId)) {
            return;
        }
        if (endTimer != null) {
            endTimer.cancel();
            endTimer = null;
        }
        PerformanceService.stopTask();
        // This must come before the clearing below, because taskId is passed in here.
        getTaskHttpMgr().endTask(taskId, startTime);
        setTaskId(null);
        setCreatorName(null);
        setScene(null);
        setLabelName(null);
        taskRunning = false;
    }

    private static void setTaskId(String id) {
        taskId = id;
    }

    public static String getTaskId() {
        return taskId;
    }

    public static String getCreatorName() {
        return creatorName;
    }

    public static void setCreatorName(String creatorName) {
        PerformanceTask.creatorName = creatorName;
    }

    public static String getScene() {
        return scene;
    }

    public static void setScene(String scene) {
        PerformanceTask.scene = scene;
    }

    public static String getLabelName() {
        return labelName;
    }

    public static void setLabelName(String labelName) {
        PerformanceTask.labelName = labelName;
        PerformanceService.setLabelName(labelName);
    }

    public static boolean isTaskRunning() {
        return taskRunning;
    }

    public interface TaskCreateCallback {

        void onCreateTask(boolean created);
    }
}
