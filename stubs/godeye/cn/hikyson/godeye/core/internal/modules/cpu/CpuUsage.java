// Stand-in for the GodEye monitor's CpuUsage: measures this process's CPU time against wall time
// over all cores, between one call and the next (the first call measures since process start).
package cn.hikyson.godeye.core.internal.modules.cpu;

import android.os.Process;
import android.os.SystemClock;

public class CpuUsage {
    private static long lastCpuMs = -1;
    private static long lastWallMs;

    public static synchronized CpuInfo getCpuInfo() {
        long cpuMs = Process.getElapsedCpuTime();
        long wallMs = SystemClock.elapsedRealtime();
        long cpuDelta;
        long wallDelta;
        if (lastCpuMs < 0) {
            cpuDelta = cpuMs;
            wallDelta = wallMs - Process.getStartElapsedRealtime();
        } else {
            cpuDelta = cpuMs - lastCpuMs;
            wallDelta = wallMs - lastWallMs;
        }
        lastCpuMs = cpuMs;
        lastWallMs = wallMs;
        int cores = Math.max(1, Runtime.getRuntime().availableProcessors());
        double ratio = wallDelta <= 0 ? 0 : (double) cpuDelta / (wallDelta * (double) cores);
        return new CpuInfo(Math.max(0, Math.min(1, ratio)));
    }
}
