/*
 * Samples device and app metrics on the shared monitor thread every internal milliseconds and
 * writes them into the static XesMonitor.sLastMonitorData and its sLast* mirrors. GlobalMonitor
 * copies that object on its own loop. start registers the battery receiver, the FPS and net-speed
 * monitors, and posts the first sample; stop undoes the same steps. Both are synchronized on the
 * instance, the same lock the runnable takes before reposting, so no sample is rescheduled after
 * stop.
 */
package com.evrirex.lib.xesmonitor;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Debug;
import android.os.Handler;

import com.evrirex.lib.log.XesLog;
import com.evrirex.lib.monitor.AppMonitor;
import com.evrirex.lib.monitor.MonitorConfig;
import com.evrirex.lib.xesmonitor.cpu.CpuMonitor;
import com.evrirex.lib.xesmonitor.fps.FpsMonitor;
import com.evrirex.lib.xesmonitor.mem.MemoryMonitor;
import com.evrirex.common.performance.VssInfo;
import com.evrirex.lib.xesmonitor.net.NetSpeedMonitor;

public class GlobalSampleTask {
    private FpsMonitor mFpsMonitor;
    private NetSpeedMonitor mNetSpeedMonitor;
    private BroadcastReceiver mBatteryReceiver;
    /**
     * Sampling period in milliseconds; GlobalMonitor reads it too, so both loops run at the same
     * pace.
     */
    public static int internal = 2000;
    private Context mContext;
    private static GlobalSampleTask instance;
    private boolean started = false;
    private MonitorConfig mConfig;
    private Handler mHandler = new Handler(XesMonitor.getMonitorThread().getLooper());
    private Runnable sampleRunnable;

    public static GlobalSampleTask getInstance(Context context) {
        if (instance == null) {
            synchronized (GlobalSampleTask.class) {
                if (instance == null) {
                    instance = new GlobalSampleTask(context);
                }
            }
        }
        return instance;
    }


    private GlobalSampleTask(Context context) {
        mContext = context.getApplicationContext();
        // Each run overwrites the shared sample field by field. Fields whose source is absent or
        // throws keep their previous values.
        sampleRunnable = new Runnable() {
            @Override
            public void run() {

                // mFpsMonitor exists only in non-publish builds, so elsewhere lastFps is never
                // written here.
                if (mFpsMonitor != null) {
                    XesMonitor.sLastMonitorData.lastFps = mFpsMonitor.getLastFps();
                    XesMonitor.sLastFps = XesMonitor.sLastMonitorData.lastFps;
                }
                XesMonitor.sLastMonitorData.lastCpuInfo = CpuMonitor.getCpuInfo();
                XesMonitor.sLastCpuInfo = XesMonitor.sLastMonitorData.lastCpuInfo;
                // If a heap read throws, lastDalvikMem and lastNativeMem keep the previous
                // sample's values; both are in KB.
                try {
                    XesMonitor.sLastMonitorData.lastDalvikMem = (int) MemoryMonitor.getAppHeapInfo().allocatedKb;
                    XesMonitor.sLastMonitorData.lastNativeMem = (int) (Debug.getNativeHeapAllocatedSize() / 1024);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // lastMem mirrors the Dalvik heap allocation in KB, which is the value logged as
                // "pss" below.
                XesMonitor.sLastMonitorData.lastMem = XesMonitor.sLastMonitorData.lastDalvikMem;
                XesMonitor.sLastMem = XesMonitor.sLastMonitorData.lastMem;

                XesMonitor.sLastMonitorData.lastRamInfo = MemoryMonitor.getRamInfo(mContext);
                if (mNetSpeedMonitor != null) {
                    XesMonitor.sLastMonitorData.lastDownSpeed = mNetSpeedMonitor.getDownSpeed();
                    XesMonitor.sLastMonitorData.lastUpSpeed = mNetSpeedMonitor.getUpSpeed();
                    XesMonitor.sLastUpSpeed = XesMonitor.sLastMonitorData.lastUpSpeed;
                    XesMonitor.sLastDownSpeed = XesMonitor.sLastMonitorData.lastDownSpeed;
                }

                // VSS is read from file at most every 10 seconds
                VssInfo vssInfo = XesMonitor.sLastMonitorData.lastVssInfo;
                // At the 2000 ms interval this rereads VSS about every fifth sample; in between,
                // the previous VssInfo and its update time are kept.
                if (System.currentTimeMillis() - vssInfo.getLastUpdateTime() >= 10000) {
                    XesMonitor.sLastMonitorData.lastVssInfo = MemoryMonitor.getVssMemByFile();
                }
                XesLog.it("GlobalSampleTask", "pss:" + XesMonitor.sLastMonitorData.lastMem,
                        "cpu:" + XesMonitor.sLastMonitorData.lastCpuInfo.appCpuRatio,
                        "java:" + XesMonitor.sLastMonitorData.lastDalvikMem,
                        "native:" + XesMonitor.sLastMonitorData.lastNativeMem,
                        "vmsize:" + XesMonitor.sLastMonitorData.lastVssInfo.getVmSize(),
                        "vmpeak:" + XesMonitor.sLastMonitorData.lastVssInfo.getVmPeak());
                // Checked under the instance lock that start and stop hold, so a run that ends
                // after stop does not reschedule itself.
                synchronized (GlobalSampleTask.this) {
                    if (started) {
                        mHandler.removeCallbacks(sampleRunnable);
                        mHandler.postDelayed(sampleRunnable, internal);
                    }
                }
            }
        };

    }


    /**
     * Repeated calls while running do nothing.
     */
    public synchronized void start() {
        if (started) {
            return;
        }
        startMonitorBattery();
        startMonitorFps();
        startMonitorNetSpeed();
        // Posts at once so the shared data is filled before the first interval ends.
        mHandler.post(sampleRunnable);
        started = true;
    }

    /**
     * Stops listeners and removes the pending sample; a run already in progress finishes but does
     * not repost.
     */
    public synchronized void stop() {

        if (!started) {
            return;
        }
        stopMonitorBattery();
        stopMonitorFps();
        stopMonitorNetSpeed();
        mHandler.removeCallbacks(sampleRunnable);
        started = false;
    }

    private void startMonitorBattery() {
        IntentFilter batteryFilter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);

        mBatteryReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (intent != null && intent.getExtras() != null) {
                    int level = intent.getExtras().getInt("level");
                    int scale = intent.getExtras().getInt("scale");
                    // The battery is stored as a fraction, for example level 45 and scale 100 give
                    // 0.45.
                    XesMonitor.sLastMonitorData.lastBattery = (float) level / (float) scale;
                }
            }
        };

        mContext.registerReceiver(mBatteryReceiver, batteryFilter);
    }

    private void stopMonitorBattery() {
        mContext.unregisterReceiver(mBatteryReceiver);
    }

    private void startMonitorFps() {
        // FPS monitoring is started only when a monitor config exists and is not marked publish.
        if (AppMonitor.getInstance().getMonitorConfig() != null && !AppMonitor.getInstance().getMonitorConfig().isPublish()) {
            mFpsMonitor = new FpsMonitor();
            mFpsMonitor.start();
        }
    }

    private void stopMonitorFps() {
        if (mFpsMonitor != null) {
            mFpsMonitor.stop();
        }
    }

    private void startMonitorNetSpeed() {
        // A new monitor is created on each start, so a start after stop begins with a fresh one.
        mNetSpeedMonitor = new NetSpeedMonitor();
        mNetSpeedMonitor.start();
    }

    private void stopMonitorNetSpeed() {
        mNetSpeedMonitor.stop();
    }


}
