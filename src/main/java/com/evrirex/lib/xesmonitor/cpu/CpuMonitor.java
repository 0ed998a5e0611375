package com.evrirex.lib.xesmonitor.cpu;

import android.os.Process;
import android.os.SystemClock;
import android.system.Os;
import android.system.OsConstants;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;

/**
 * Reads CPU use from /proc. Each call compares with the previous call, so the first call gives 0.
 * The app's share comes from /proc/self/stat against wall time and core count; the device's share
 * from /proc/stat, which newer systems may refuse (then it stays 0).
 */
public class CpuMonitor {

    private static long sLastAppTicks = -1;
    private static long sLastWallMs;
    private static long sLastTotal = -1;
    private static long sLastIdle;

    public static synchronized CpuInfo getCpuInfo() {
        double appRatio = 0;
        double totalRatio = 0;
        long appTicks = readAppTicks();
        long now = SystemClock.elapsedRealtime();
        if (appTicks >= 0) {
            if (sLastAppTicks >= 0 && now > sLastWallMs) {
                long hz = clockTicksPerSecond();
                int cores = Runtime.getRuntime().availableProcessors();
                double cpuMs = (appTicks - sLastAppTicks) * 1000.0 / (hz > 0 ? hz : 100);
                appRatio = cpuMs / (now - sLastWallMs) / Math.max(cores, 1);
            }
            sLastAppTicks = appTicks;
            sLastWallMs = now;
        }
        long[] total = readTotalTicks();
        if (total != null) {
            if (sLastTotal >= 0 && total[0] > sLastTotal) {
                long dTotal = total[0] - sLastTotal;
                long dIdle = total[1] - sLastIdle;
                totalRatio = (double) (dTotal - dIdle) / dTotal;
            }
            sLastTotal = total[0];
            sLastIdle = total[1];
        }
        return new CpuInfo(clamp(appRatio), clamp(totalRatio));
    }

    /** USER_HZ of the kernel; 100 when it cannot be asked */
    private static long clockTicksPerSecond() {
        try {
            return Os.sysconf(OsConstants._SC_CLK_TCK);
        } catch (Throwable e) {
            return 100;
        }
    }

    private static double clamp(double v) {
        return v < 0 ? 0 : (v > 1 ? 1 : v);
    }

    /** utime + stime of this process in clock ticks, or -1 */
    private static long readAppTicks() {
        String line = readFirstLine("/proc/" + Process.myPid() + "/stat");
        if (line == null) {
            return -1;
        }
        // Fields after the ")" that closes the process name: state is field 3, utime 14, stime 15.
        int end = line.lastIndexOf(')');
        if (end < 0) {
            return -1;
        }
        String[] f = line.substring(end + 2).split(" ");
        try {
            return Long.parseLong(f[11]) + Long.parseLong(f[12]);
        } catch (Exception e) {
            return -1;
        }
    }

    /** {total, idle} ticks of all cores, or null */
    private static long[] readTotalTicks() {
        String line = readFirstLine("/proc/stat");
        if (line == null || !line.startsWith("cpu ")) {
            return null;
        }
        String[] f = line.substring(4).trim().split("\\s+");
        long total = 0;
        try {
            for (String v : f) {
                total += Long.parseLong(v);
            }
            long idle = Long.parseLong(f[3]) + (f.length > 4 ? Long.parseLong(f[4]) : 0);
            return new long[]{total, idle};
        } catch (Exception e) {
            return null;
        }
    }

    private static String readFirstLine(String path) {
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new FileReader(path));
            return reader.readLine();
        } catch (IOException e) {
            return null;
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException ignored) {
                }
            }
        }
    }
}
