/*
 * Samples performance in the current process while a task runs and reports each sample as an
 * analytics event. start records the process identity and starts the FPS and network monitors,
 * then schedules SamplingTimerTask to run every INTERVAL starting at once. Each run gathers CPU,
 * memory, FPS, network speed and launch and load durations into a string map, then sends it under
 * evnentId through UmsAgentManager. stop halts the monitors, cancels the timer, resets the
 * load-time monitors and clears the task fields. start, stop and the timer's sampling block all
 * lock SamplingTask.class, and isTaskRunning decides whether a run sends anything.
 */
package com.evrirex.common.performance.process;

import android.content.Context;

import com.evrirex.common.performance.FpsMeter;
import com.evrirex.common.performance.LauncherMonitor;
import com.evrirex.common.performance.LoadTimeMonitor;
import com.evrirex.common.performance.MemoryMonitor;
import com.evrirex.common.performance.NetworkSpeedMonitor;
import com.evrirex.common.performance.PerformanceLog;
import com.evrirex.common.util.GsonUtils;
import com.evrirex.common.util.ProcessUtils;
import com.evrirex.common.util.memory.MemoryUtil;
import com.evrirex.lib.analytics.umsagent.UmsAgentManager;
import com.evrirex.lib.framework.are.ContextManager;
import com.evrirex.lib.xesmonitor.cpu.CpuInfo;
import com.evrirex.lib.xesmonitor.cpu.CpuMonitor;

import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

public class SamplingTask {
    /**
     * Interval in milliseconds: 2000 ms between samples.
     */
    private static final long INTERVAL = 1000 * 2;

    /**
     * Formats with two decimals; for example an appCpuRatio of 0.1234 times 100 is reported as
     * "12.34".
     */
    private static DecimalFormat showFloatFormat = new DecimalFormat("0.00");

    private static FpsMeter mFpsMonitor = null;
    private static NetworkSpeedMonitor networkSpeedMonitor = null;

    private static Timer timer = null;

    /**
     * Set true at the end of start and false in stop, and read by the timer thread under the class
     * lock.
     */
    private static boolean isTaskRunning = false;

    public static class SamplingTimerTask extends TimerTask {
        @Override
        public void run() {
            Map<String, String> perfomanceMap = new HashMap<>();
            // Samples under the class lock so start and stop cannot change the fields or monitors
            // while the values are read.
            synchronized (SamplingTask.class) {
                // The return leaves run entirely, so nothing is sent for a run that fires after
                // stop.
                if (!isTaskRunning) {
                    return;
                }
                // mFpsMonitor is non-null here because isTaskRunning only becomes true after start
                // has created it.
                int fps = mFpsMonitor.getFps();
                perfomanceMap.put("task_id", String.valueOf(mTaskId));
                perfomanceMap.put("label_name", mLabelName);
                perfomanceMap.put("processName", mProcessName);

                CpuInfo cpuInfo = CpuMonitor.getCpuInfo();
                // If reading the CPU fields throws, for example on a null CpuInfo, the exception
                // is printed and the CPU keys are left out while the rest of the sample continues.
                try {
                    double appCpuValue = cpuInfo.appCpuRatio;
                    perfomanceMap.put("appCpu", showFloatFormat.format(appCpuValue * 100));
                    perfomanceMap.put("devCp", cpuInfo.totalUseRatio + "");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                //实时内存
                long rssMemk = MemoryMonitor.getRssMemByPid(mPid).processRssKb;
                // Converts KB to MB with integer division, so 153600 KB becomes "150".
                perfomanceMap.put("appMem", rssMemk / 1024 + "");
                perfomanceMap.put("devMem", MemoryUtil.getRamInfo(staticContext).totalMemKb / 1024 + "");
                perfomanceMap.put("fps", fps + "");
                perfomanceMap.put("upNetSpeed", networkSpeedMonitor.getTxSpeed());
                perfomanceMap.put("downNetSpeed", networkSpeedMonitor.getRxSpeed());
                perfomanceMap.put("totalNetSpeedValue", networkSpeedMonitor.getTotalSpeed());
                long hot = LauncherMonitor.getHotLaunchCostTime();
                long cold = LauncherMonitor.getColdLaunchCostTime();
                perfomanceMap.put("hotStartDuration", String.valueOf(hot));
                perfomanceMap.put("coldStartDuration", String.valueOf(cold));

                // The log is written before the optional duration keys are added, so it does not
                // show them.
                PerformanceLog.logDebug("upload: " + GsonUtils.toJson(perfomanceMap));

                long unityCost = LauncherMonitor.getUnityLaunchCostTime();

                // Durations of zero or less are left out of the event, here and in the checks
                // below.
                if (unityCost > 0) {
                    perfomanceMap.put("unityStartupLoadTime", String.valueOf(unityCost));
                }

                long preloadUnityTime = LoadTimeMonitor.getUnityPreloadCostTime();
                long resourceTime = LoadTimeMonitor.getPreloadCostTime();
                long webLoadTime = LoadTimeMonitor.getWebLoadCostTime();
                long liveStreamTime = LoadTimeMonitor.getLiveStreamCostTime();

                if (preloadUnityTime > 0) {
                    perfomanceMap.put("unityStartupResourceTime", String.valueOf(preloadUnityTime));
                }

                if (resourceTime > 0) {
                    perfomanceMap.put("resourceLoading", String.valueOf(resourceTime));
                }

                if (webLoadTime > 0) {
                    perfomanceMap.put("load", String.valueOf(webLoadTime));
                }

                if(liveStreamTime>0){
                    perfomanceMap.put("liveStreamStartupTime",String.valueOf(liveStreamTime));
                }
            }

            // The upload happens after the synchronized block, so sending does not hold the lock
            // that start and stop wait for.
            UmsAgentManager.umsAgentDebugImmediately(ContextManager.getContext(), evnentId, perfomanceMap);
        }
    }

    public static String evnentId = "perfomance";

    /**
     * Volatile because setLabelName and onTaskStatusSync write it without the class lock while the
     * timer thread reads it.
     */
    private static volatile String mLabelName = "";
    private static String mCreatorName;
    private static String mProcessName = "";
    private static String mScene;
    private static String mTaskId;
    private static Context staticContext;
    private static int mPid = 0;

    /**
     * This method does not take the lock. It always overwrites the label, and starts only when
     * idle with a non-empty id: a sync of ("t1", "a", "s", "L") while idle starts task t1, but the
     * same sync while running only sets the label to "L".
     */
    public static void onTaskStatusSync(String taskId, String creatorName, String scene, String labelName) {
        mLabelName = labelName;
        if (!isTaskRunning && !taskId.isEmpty()) start(taskId, creatorName, scene);
    }

    /**
     * The monitors are created once and restarted on later calls, while each call schedules a
     * fresh Timer.
     */
    public static synchronized void start(String taskId, String creatorName, String scene) {
        staticContext = ContextManager.getContext();
        mProcessName = ProcessUtils.getCurProcessName(staticContext);
        mPid = android.os.Process.myPid();
        mTaskId = taskId;
        mCreatorName = creatorName;
        mScene = scene;

        if (mFpsMonitor == null) {
            mFpsMonitor = new FpsMeter();
        }
        mFpsMonitor.start();
        if (networkSpeedMonitor == null) {
            networkSpeedMonitor = new NetworkSpeedMonitor();
        }
        networkSpeedMonitor.startMonitoring();
        // The first run is scheduled with no delay but blocks on the class lock held by this
        // method. It therefore runs only after isTaskRunning is true.
        startTimerTask();
        isTaskRunning = true;
        PerformanceLog.logDebug("start: processName = " + mProcessName + "pid=" + mPid);
    }

    private static void startTimerTask() {
        timer = new Timer();
        timer.schedule(new SamplingTimerTask(), 0, INTERVAL);
    }

    public static void setLabelName(String labelName) {
        mLabelName = labelName;
    }

    /**
     * The process name and pid are kept, so the next start or log still has them. The load and
     * launch monitors are reset so that the next task does not report this task's durations.
     */
    public static synchronized void stop() {
        PerformanceLog.logDebug("stop: processName = " + mProcessName + "pid=" + mPid);
        if (mFpsMonitor != null) mFpsMonitor.stop();
        if (networkSpeedMonitor != null) networkSpeedMonitor.stopMonitoring();
        if (timer != null) {
            // Cancelling stops future runs. A run already waiting on the lock proceeds after stop
            // returns, sees isTaskRunning false and sends nothing.
            timer.cancel();
            timer = null;
        }
        LoadTimeMonitor.reset();
        LauncherMonitor.resetUnityLaunchTime();
        mTaskId = "";
        mCreatorName = "";
        mScene = "";
        mLabelName = "";
        isTaskRunning = false;
    }
}
