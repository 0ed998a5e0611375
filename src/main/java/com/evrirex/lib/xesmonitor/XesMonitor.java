/*
 * Keeps one running monitor task per scene and metric in a static map. startMonitor builds a key
 * from the scene plus a suffix for each metric the config enables (cpu, memory, launch, OOM,
 * network speed, web). It creates and starts the matching task only when that key is absent, then
 * stores it. endMonitor looks up the same keys, stops each task it finds and removes it.
 * getMonitorThread lazily supplies a single shared HandlerThread named "XesMonitor".
 */
package com.evrirex.lib.xesmonitor;

import android.os.HandlerThread;

import com.evrirex.lib.xesmonitor.cpu.CpuInfo;
import com.evrirex.lib.xesmonitor.cpu.CpuMonitorTask;
import com.evrirex.lib.xesmonitor.crash.CrashMonitorTask;
import com.evrirex.lib.xesmonitor.launch.LaunchMonitorTask;
import com.evrirex.lib.xesmonitor.mem.MemMonitorTask;
import com.evrirex.lib.xesmonitor.net.NetSpeedMonitorTask;
import com.evrirex.lib.xesmonitor.webperform.WebMonitorTask;

import java.util.HashMap;
import java.util.Map;

public class XesMonitor {
    @Deprecated
    public static CpuInfo sLastCpuInfo = CpuInfo.INVALID;
    @Deprecated
    public static int sLastMem = 0;
    @Deprecated
    public static int sLastFps = 0;
    @Deprecated
    public static long sLastUpSpeed;
    @Deprecated
    public static long sLastDownSpeed;

    public static XesMonitorData sLastMonitorData = new XesMonitorData();


    private static HandlerThread sThread;

    /**
     * Keys are the scene followed by a metric suffix; for example, scene "live" with CPU enabled
     * gives "live_cpu", so each scene holds at most one task per metric.
     */
    private static Map<String, BaseMonitorTask> taskMap = new HashMap<>();


    /**
     * @param scene           场景
     * @param xesMonitorConfig 监测配置项
     */

    public static void startMonitor(String scene, XesMonitorConfig xesMonitorConfig) {
        // Calling again for a scene that is already running does nothing for metrics it already
        // has, while metrics newly enabled in this config are started alongside them.
        dispatchTaskStart(scene, xesMonitorConfig);
    }


    /**
     * Only metrics enabled in the config passed here are stopped. A config with fewer flags than
     * the one used at start leaves the other tasks running and still registered.
     */
    public static void endMonitor(String scene, XesMonitorConfig xesMonitorConfig) {
        dispatchTaskEnd(scene, xesMonitorConfig);
    }

    /**
     * Double-checked creation: the unlocked test skips the lock in the common case, and the second
     * test under the class lock stops two callers from both creating a thread. A thread that is no
     * longer alive, for example after quit, is replaced by a newly started one.
     */
    public static HandlerThread getMonitorThread() {
        if (sThread == null || !sThread.isAlive()) {
            synchronized (XesMonitor.class) {
                if (sThread == null || !sThread.isAlive()) {
                    sThread = new HandlerThread("XesMonitor");
                    sThread.start();
                }
            }
        }
        return sThread;
    }

    /**
     * Every enabled metric is handled the same way: stop the task, then remove its key so a later
     * startMonitor for that scene can create a fresh task. Metrics with no registered task are
     * skipped silently.
     */
    private static void dispatchTaskEnd(String scene, XesMonitorConfig xesMonitorConfig) {
        if (xesMonitorConfig.enableCpu) {
            String taskName = scene + "_cpu";
            BaseMonitorTask task = taskMap.get(taskName);
            if (task != null) {
                task.stop();
                taskMap.remove(taskName);
            }
        }
        if (xesMonitorConfig.enableMemory) {
            String taskName = scene + "_mem";
            BaseMonitorTask task = taskMap.get(taskName);
            if (task != null) {
                task.stop();
                taskMap.remove(taskName);
            }
        }
        if (xesMonitorConfig.enableLaunch) {
            String taskName = scene + "_launch";
            BaseMonitorTask task = taskMap.get(taskName);
            if (task != null) {
                task.stop();
                taskMap.remove(taskName);
            }
        }
        if (xesMonitorConfig.enableOOM) {
            String taskName = scene + "_oom";
            BaseMonitorTask task = taskMap.get(taskName);
            if (task != null) {
                task.stop();
                taskMap.remove(taskName);
            }
        }
        if (xesMonitorConfig.enableNetSpeed) {
            String taskName = scene + "_netSpeed";
            BaseMonitorTask task = taskMap.get(taskName);
            if (task != null) {
                task.stop();
                taskMap.remove(taskName);
            }
        }
        if (xesMonitorConfig.enableWeb) {
            String taskName = scene + "_web";
            BaseMonitorTask task = taskMap.get(taskName);
            if (task != null) {
                task.stop();
                taskMap.remove(taskName);
            }
        }
    }

    private static void dispatchTaskStart(String scene, XesMonitorConfig xesMonitorConfig) {
        // task is reused across the blocks below; each block reassigns it from the map before
        // testing it.
        BaseMonitorTask task;
        if (taskMap == null) {
            taskMap = new HashMap<>();
        }
        if (xesMonitorConfig.enableCpu) {
            String taskName = scene + "_cpu";
            task = taskMap.get(taskName);
            if (task == null) {
                // Each task receives the scene and the whole config, so its intervals and extras
                // come from the config used at creation. A later call with different settings for
                // the same key does not change the running task.
                task = new CpuMonitorTask(scene, xesMonitorConfig);
                taskMap.put(taskName, task);
                // The task is stored in the map before start() is called on it.
                task.start();
            }
        }
        if (xesMonitorConfig.enableMemory) {
            String taskName = scene + "_mem";
            task = taskMap.get(taskName);
            if (task == null) {
                task = new MemMonitorTask(scene, xesMonitorConfig);
                taskMap.put(taskName, task);
                task.start();
            }
        }
        if (xesMonitorConfig.enableLaunch) {
            String taskName = scene + "_launch";
            task = taskMap.get(taskName);
            if (task == null) {
                task = new LaunchMonitorTask(scene, xesMonitorConfig);
                taskMap.put(taskName, task);
                task.start();
            }
        }
        if (xesMonitorConfig.enableOOM) {
            String taskName = scene + "_oom";
            task = taskMap.get(taskName);
            if (task == null) {
                // The OOM flag maps to CrashMonitorTask under the "_oom" key.
                task = new CrashMonitorTask(scene, xesMonitorConfig);
                taskMap.put(taskName, task);
                task.start();
            }
        }

        if (xesMonitorConfig.enableNetSpeed) {
            String taskName = scene + "_netSpeed";
            task = taskMap.get(taskName);
            if (task == null) {
                task = new NetSpeedMonitorTask(scene, xesMonitorConfig);
                taskMap.put(taskName, task);
                task.start();
            }
        }
        if (xesMonitorConfig.enableWeb) {
            String taskName = scene + "_web";
            task = taskMap.get(taskName);
            if (task == null) {
                task = new WebMonitorTask(scene, xesMonitorConfig);
                taskMap.put(taskName, task);
                task.start();
            }
        }


    }


}
