package com.evrirex.lib.xesmonitor.mem;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Environment;
import android.os.StatFs;

import com.evrirex.lib.framework.are.ContextManager;
import com.evrirex.lib.monitor.xcrash.TraceData;
import com.evrirex.lib.unifylog.UnifyLog;

import java.io.BufferedReader;
import java.io.FileReader;
import java.text.DecimalFormat;
import java.util.regex.Pattern;

/**
 * 内存采样：Java 堆、设备内存、本进程虚拟内存，以及崩溃上报用的内存与磁盘状况
 */
public class MemoryMonitor {
    private static final Pattern NUM_PATTERN = Pattern.compile("[^0-9]");
    /** 所有调用方拿到同一个对象，每次读取成功后更新其字段 */
    private static final VssInfo sVssInfo = new VssInfo();
    /** 读取失败过一次后不再读文件，返回上次的值 */
    private static boolean sVssFail = false;

    private static ActivityManager sActivityManager;

    private static ActivityManager activityManager(Context context) {
        if (sActivityManager == null) {
            sActivityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        }
        return sActivityManager;
    }

    /**
     * 本进程 Java 堆，单位 KB
     */
    public static HeapInfo getAppHeapInfo() {
        Runtime runtime = Runtime.getRuntime();
        HeapInfo heapInfo = new HeapInfo();
        heapInfo.freeMemKb = runtime.freeMemory() / 1024L;
        heapInfo.maxMemKb = runtime.maxMemory() / 1024L;
        heapInfo.allocatedKb = (runtime.totalMemory() - runtime.freeMemory()) / 1024L;
        return heapInfo;
    }

    /**
     * 设备内存，单位 KB；取不到时各项为 0
     */
    public static RamInfo getRamInfo(Context context) {
        RamInfo ramInfo = new RamInfo();
        try {
            ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
            activityManager(context).getMemoryInfo(info);
            ramInfo.availMemKb = info.availMem / 1024L;
            ramInfo.isLowMemory = info.lowMemory;
            ramInfo.lowMemThresholdKb = info.threshold / 1024L;
            ramInfo.totalMemKb = info.totalMem / 1024L;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ramInfo;
    }

    /**
     * 设备内存，十进制 MB 的文字：可用、总量（向上取整）和可用比例
     */
    public static TraceData getRamInfoV2(Context context) {
        TraceData traceData = new TraceData();
        try {
            ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
            activityManager(context).getMemoryInfo(info);
            double free = (double) (info.availMem / 10000) / 100;
            double total = (double) info.totalMem / 1000000;
            traceData.setFreeMem(free + "");
            traceData.setAppMem(Math.ceil(total) + "");
            traceData.setFreeMemPer(new DecimalFormat("###.00").format(free / total));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return traceData;
    }

    /**
     * 本进程的虚拟内存（VmPeak、VmSize），单位字节，读自 /proc/self/status
     */
    public static VssInfo getVssMemByFile() {
        if (!sVssFail) {
            long vmPeak = -1;
            long vmSize = -1;
            try (BufferedReader br = new BufferedReader(new FileReader("/proc/self/status"))) {
                String line;
                while ((line = br.readLine()) != null) {
                    line = line.toLowerCase();
                    if (line.contains("vmpeak")) {
                        vmPeak = Long.parseLong(NUM_PATTERN.matcher(line).replaceAll("").trim()) * 1024;
                    }
                    if (line.contains("vmsize")) {
                        vmSize = Long.parseLong(NUM_PATTERN.matcher(line).replaceAll("").trim()) * 1024;
                        break;
                    }
                }
                sVssInfo.lastUpdateTime = System.currentTimeMillis();
            } catch (Exception e) {
                e.printStackTrace();
                sVssFail = true;
            }
            sVssInfo.vmPeak = vmPeak;
            sVssInfo.vmSize = vmSize;
        }
        return sVssInfo;
    }

    /**
     * 崩溃上报用：内存（见 getRamInfoV2）、网络类型，以及外部存储的 "可用/总量"（十进制 MB）和可用比例
     */
    public static TraceData getTraceData() {
        TraceData traceData = getRamInfoV2(ContextManager.getContext());
        traceData.setNetType(UnifyLog.getSyslog().ac);
        StatFs statFs = new StatFs(Environment.getExternalStorageDirectory().getPath());
        double total = (double) (statFs.getBlockSizeLong() * statFs.getBlockCountLong()) / 1000000;
        double free = (double) (statFs.getBlockSizeLong() * statFs.getAvailableBlocksLong()) / 1000000;
        DecimalFormat df = new DecimalFormat("###.00");
        traceData.setFreeDiskSpace(df.format(free) + "/" + df.format(total));
        traceData.setFreeDiskSpacePer(df.format(free / total));
        return traceData;
    }
}
