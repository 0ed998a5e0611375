/*
 * Measures this process's CPU usage in three ways: a native rate over a given sampling time, a
 * native pair of counters sampled across calls, and one run of the shell top command. The two
 * native paths need the cpu_usage library, which is loaded once when the class initializes, and
 * both round their results to two decimals with half-up rounding. The counter path keeps the
 * previous sample in static state, so its first call after start or after clearLastCputime only
 * sets that state up. Failures are printed and caught rather than thrown.
 */
package com.evrirex.lib.monitor;

import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.math.BigDecimal;

public class CpuUtil {

    /**
     * Previous pair of native counter values. Null means there is no baseline yet, so the next
     * sampling call stores one instead of computing a ratio.
     */
    private static double[] sLastCpuTimes;

    static {
        // A load failure is an Error, not an Exception, so none of the catch blocks below see it
        // and class initialization fails instead.
        System.loadLibrary("cpu_usage");
    }


    /**
     * 计算 CPU 时间占 采样时间 百分比
     * @param totalTime 监测CPU总时间
     * @return 占监测时间点百分比
     */
    public static double getAppCpuRatioFromJni(int totalTime)
    {
        double appCpuRatio = 0.0f;
        try
        {
            // Rounding example: a native value of 0.125 becomes 0.13.
            double jni_cpu_usage = jni_cpu_usage_rate(totalTime);
            //保留两位小数
            appCpuRatio = new BigDecimal(jni_cpu_usage).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
        }catch (Exception e){
            e.printStackTrace();
        }
        return appCpuRatio;
    }


    /**
     * Drops the baseline, so the next getAppCpuRatioWithTimeFromJni call returns 0 and starts a
     * new interval.
     */
    public static void clearLastCputime(){
        sLastCpuTimes = null;
    }

    /**
     * 计算两次监测点之间cpu的时间占比
     * @return cpu时间占比
     */
    public static double getAppCpuRatioWithTimeFromJni()
    {
        double appCpuRatio = 0.0f;
        try
        {
            // The first sample is only stored, and 0 is returned.
            if (sLastCpuTimes == null) {
                sLastCpuTimes = jni_cpu_usage_time();
            } else {
                double[] cpuTimes = jni_cpu_usage_time();
                int cores = Runtime.getRuntime().availableProcessors();

                // Divides the change in element 0 by the change in element 1 and then by the core
                // count. Example: element 0 grows by 50 and element 1 by 200 on 4 cores, so 50 /
                // 200 = 0.25, divided by 4 gives 0.0625, which rounds to 0.06.
                appCpuRatio = ((cpuTimes[0] - sLastCpuTimes[0])
                        / (cpuTimes[1] - sLastCpuTimes[1])) / cores;
                //保留两位小数
                appCpuRatio = new BigDecimal(appCpuRatio).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
                // The baseline moves only after the ratio has been computed and rounded, so each
                // call measures the interval since the previous successful one.
                sLastCpuTimes=cpuTimes;
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return appCpuRatio;
    }

    /**
     * 通过 top 命令获取当前进程的 CPU 占用率
     * @return 当前进程的 CPU 占用率
     */
    public static double getAppCpuRatioFromShell()
    {
        int pid = android.os.Process.myPid();
        Process process = null;
        double cpuUseRate = 0;
        try {
            // Runs top for one iteration. Each line is matched by its first column against this
            // process id, and column index 8 is read as the rate.
            process = Runtime.getRuntime().exec("top -n 1");
            BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()));

            String tempString;
            while ((tempString = reader.readLine()) != null) { //逐行读取top的输出
                String line = tempString.trim();
                if (TextUtils.isEmpty(line)) {
                    continue;
                }
                // Every line whose first column equals the pid is parsed, and the last one parsed
                // decides the result.
                boolean contains = line.split("\\s+")[0].equals(String.valueOf(pid));
                if (contains) {
                    String[] strArray = line.split("\\s+"); //正则匹配空格来分割字符串
                    if (strArray != null && strArray.length > 8) {
                        String cpuUseDegree = strArray[8];//获取cpu在strArray的位置

                        if (cpuUseDegree != null) {
                            // Non-numeric text here throws, which ends the loop and returns the
                            // value parsed so far.
                            cpuUseRate = Double.valueOf(cpuUseDegree);  //对String进行数字类型转换
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (process != null) {
                // Destroying the process in finally ends top even when reading stops early.
                process.destroy();
            }
        }
        return cpuUseRate;

    }


    /**
     * 计算 CPU 时间占 采样时间 百分比
     * @param totalTime 监测CPU总时间
     */
   private static native double jni_cpu_usage_rate(int totalTime);

   private static native double[] jni_cpu_usage_time();

}
