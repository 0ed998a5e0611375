/*
 * Fluent settings object handed to XesMonitor. Each add* method switches a metric on and returns
 * the same instance, and the interval fields hold the period for each metric. The enable flags are
 * package-private, so XesMonitor reads them directly; intervals, extras and the root view are read
 * through getters.
 */
package com.evrirex.lib.xesmonitor;

import android.app.Activity;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.evrirex.lib.monitor.AppMonitor;

import java.util.Map;

public class XesMonitorConfig {
    /**
     * Read by XesMonitor's start and end dispatch; every flag is false until an add* method sets
     * it.
     */
    boolean enableCpu;
    boolean enableFps;
    boolean enableMemory;
    boolean enableLaunch;
    boolean enableOOM;
    boolean enableNetSpeed;
    boolean enableWeb;
    //测量频率，默认
    private int cpuInternal = 10000;
    private int memInternal = 10000;
    private int fpsInternal = 600;
    private int netInternal = 10000;

    private View rootView;
    private Map<String, String> extras;

    boolean uploadToAllApp = false;

    /**
     * A remote loop time is multiplied by 1000, so a loop time of 5 sets the cpu, memory and
     * network intervals to 5000. A missing property entity or a loop time of zero keeps the
     * defaults.
     */
    public XesMonitorConfig() {
        if (AppMonitor.getInstance().getMonitorPropertyEntity() == null || AppMonitor.getInstance().getMonitorPropertyEntity().getMonitorLoopTime() == 0) {
            //配置默认时间
        } else {
            int internal = AppMonitor.getInstance().getMonitorPropertyEntity().
                    getMonitorLoopTime() * 1000;
            cpuInternal = internal;
            memInternal = internal;
            netInternal = internal;
        }
    }

    public XesMonitorConfig addCpu() {
        enableCpu = true;
        return this;
    }

    public XesMonitorConfig addMem() {
        enableMemory = true;
        return this;
    }

    public XesMonitorConfig addWeb() {
        enableWeb = true;
        return this;
    }

    public XesMonitorConfig addNetSpeed() {
        enableNetSpeed = true;
        return this;
    }

    public XesMonitorConfig uploadToAllApp() {
        uploadToAllApp = true;
        return this;
    }

    public XesMonitorConfig setExtraParam(Map<String, String> extraParam) {
        // Keeps the given map itself, so later changes made by the caller show through getExtras.
        this.extras = extraParam;
        return this;
    }

    public Map<String, String> getExtras() {
        return extras;
    }

    public int getCpuInternal() {
        return cpuInternal;
    }

    public XesMonitorConfig setCpuInternal(int cpuInternal) {
        this.cpuInternal = cpuInternal;
        return this;
    }

    public int getMemInternal() {
        return memInternal;
    }

    public XesMonitorConfig setMemInternal(int memInternal) {
        this.memInternal = memInternal;
        return this;
    }

    public int getFpsInternal() {
        return fpsInternal;
    }

    public int getNetInternal() {
        return netInternal;
    }

    public boolean isEnableNetSpeed() {
        return enableNetSpeed;
    }

    public XesMonitorConfig setFpsInternal(int fpsInternal) {
        this.fpsInternal = fpsInternal;
        return this;
    }

    public XesMonitorConfig addFps(View rootView) {
        // Also records the view that getRootView returns later.
        enableFps = true;
        this.rootView = rootView;
        return this;
    }

    public XesMonitorConfig addFps(Activity activity) {
        enableFps = true;
        // Uses the window's decor view, so the activity must already have a window.
        this.rootView = activity.getWindow().getDecorView();
        return this;
    }

    public XesMonitorConfig addFps(Fragment fragment) {
        enableFps = true;
        // Fragment.getView returns null until the fragment has created its view, so calling this
        // earlier leaves rootView null.
        this.rootView = fragment.getView();
        return this;
    }

    public XesMonitorConfig addLaunch() {
        enableLaunch = true;
        return this;
    }

    public XesMonitorConfig addOOM() {
        enableOOM = true;
        return this;
    }

    public View getRootView() {
        return rootView;
    }
}
