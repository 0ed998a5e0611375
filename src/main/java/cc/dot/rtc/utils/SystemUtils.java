/*
 * Measures CPU usage from Linux procfs by reading cumulative tick counters twice, 360 ms apart on
 * the calling thread, and dividing the deltas. getCpuRate and getCpuRatio use the aggregate first
 * line of /proc/stat for system load. getProcessCpuRate compares this process's ticks from
 * /proc/<pid>/stat against the /proc/stat total. getCpuRate and getProcessCpuRate return
 * percentages, and getCpuRatio returns a fraction.
 */
package cc.dot.rtc.utils;

import android.util.Log;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.RandomAccessFile;
import java.util.HashMap;
import java.util.Map;

public class SystemUtils {

    private static final String TAG = "SystemUtils";

    /**
     * 得到手机CPU利用率
     *
     * @return 当前cpu使用率
     */
    public static float getCpuRate() {
        float cpuRate = 0;
        Map<String, String> map1 = getMap();
        long totalTime1;
        long idleTime1;
        long totalTime2;
        long idleTime2;
        if (map1.size() > 0) {
            totalTime1 = getTime(map1);
            idleTime1 = Long.parseLong(map1.get("idle"));
            try {
                Thread.sleep(360);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            Map<String, String> map2 = getMap();
            totalTime2 = getTime(map2);
            idleTime2 = Long.parseLong(map2.get("idle"));
            long delta = totalTime2 - totalTime1;
            // Long arithmetic truncates the percentage before it is widened to float: 200 total
            // ticks with 150 idle gives 100*50/200 = 25. Equal totals throw ArithmeticException,
            // and a failed second read makes parseLong(null) throw.
            cpuRate = 100 * (delta - (idleTime2 - idleTime1)) / delta;
        }

        return cpuRate;
    }

    /**
     * 获取当前CPU时间
     *
     * @param cpuInfoMap
     * @return
     */
    public static long getTime(Map<String, String> cpuInfoMap) {
        // Sum of the seven aggregate counters stored by getMap; a key missing from the map throws
        // NumberFormatException.
        return Long.parseLong(cpuInfoMap.get("user"))
                + Long.parseLong(cpuInfoMap.get("nice"))
                + Long.parseLong(cpuInfoMap.get("system"))
                + Long.parseLong(cpuInfoMap.get("idle"))
                + Long.parseLong(cpuInfoMap.get("iowait"))
                + Long.parseLong(cpuInfoMap.get("irq"))
                + Long.parseLong(cpuInfoMap.get("softirq"));
    }

    public static Map<String, String> getMap() {
        Map<String, String> cpuInfoMap = new HashMap<>();
        try {
            BufferedReader reader = new BufferedReader(new InputStreamReader(
                    new FileInputStream("/proc/stat")));
            String load = reader.readLine();
            reader.close();
            // The aggregate line starts with "cpu" and two spaces, so splitting on single spaces
            // leaves an empty token at index 1 and puts the counters from index 2: user, nice,
            // system, idle, iowait, irq, softirq.
            String[] cpuInfos = load.split(" ");
            cpuInfoMap.put("user", cpuInfos[2]);
            cpuInfoMap.put("nice", cpuInfos[3]);
            cpuInfoMap.put("system", cpuInfos[4]);
            cpuInfoMap.put("idle", cpuInfos[5]);
            cpuInfoMap.put("iowait", cpuInfos[6]);
            cpuInfoMap.put("irq", cpuInfos[7]);
            cpuInfoMap.put("softirq", cpuInfos[8]);
        } catch (FileNotFoundException e) {
            System.out.println("文件未找到");
        } catch (IOException e) {
            System.out.println("线程异常");
        }
        return cpuInfoMap;
    }

    /**
     * 得到本进程的CPU利用率
     *
     * @return
     */
    public static float getProcessCpuRate() {
        float totalCpuTime1 = getTotalCpuTime();
        float processCpuTime1 = getAppCpuTime();
        try {
            Thread.sleep(360);
        } catch (Exception e) {
        }
        float totalCpuTime2 = getTotalCpuTime();
        float processCpuTime2 = getAppCpuTime();
        float cpuRate = 0;
        // Any zero sample, as returned when a read fails, yields 0; float division keeps
        // fractions, e.g. 9 process ticks over 180 total gives 5.0.
        if (totalCpuTime2 > 0 && processCpuTime2 > 0 && totalCpuTime1 > 0 && processCpuTime1 > 0) {
            cpuRate = 100 * (processCpuTime2 - processCpuTime1)
                    / (totalCpuTime2 - totalCpuTime1);
        }
        return cpuRate;
    }

    public static long getTotalCpuTime() {
        long totalCpu = 0;
        try {
            BufferedReader reader = new BufferedReader(new InputStreamReader(
                    new FileInputStream("/proc/stat")),
                    1000);
            String load = reader.readLine();
            reader.close();
            String[] timeArray = load.split(" ");
            return Long.parseLong(timeArray[2]) + Long.parseLong(timeArray[3]) + Long.parseLong(timeArray[4])
                    + Long.parseLong(timeArray[6]) + Long.parseLong(timeArray[5]) + Long.parseLong(timeArray[7])
                    + Long.parseLong(timeArray[8]);
        } catch (IOException ex) {
        }
        return totalCpu;
    }

    public static long getAppCpuTime() {// 获取应用占用的CPU时间
        long appCpu = 0;
        try {
            BufferedReader reader = new BufferedReader(new InputStreamReader(
                    new FileInputStream("/proc/" + android.os.Process.myPid() + "/stat")),
                    1000);
            String load = reader.readLine();
            reader.close();
            String[] timeArray = load.split(" ");
            // Split indexes 13 to 16 are utime, stime, cutime and cstime, so time spent by
            // waited-for children is included.
            appCpu = Long.parseLong(timeArray[13]) + Long.parseLong(timeArray[14])
                    + Long.parseLong(timeArray[15]) + Long.parseLong(timeArray[16]);
        } catch (IOException ex) {
        }
        return appCpu;
    }

    public static double getCpuRatio() {
        long totalJiffies1, totalJiffies2;
        long totalIdle1, totalIdle2;
        try {
            RandomAccessFile mapsReaderFirst = new RandomAccessFile("/proc/stat", "r");
            // The first sample goes into the variables ending in 2 and the later one into those
            // ending in 1, so the deltas below are later minus earlier.
            String content[] = mapsReaderFirst.readLine().split(" ");

            totalIdle2 = Long.parseLong(content[5]);
            // Busy ticks here are user, nice, system, iowait, irq and softirq; idle alone is kept
            // apart and added back only for the total.
            totalJiffies2 = Long.parseLong(content[2]) + Long.parseLong(content[3]) + Long.parseLong(content[4]) + Long.parseLong(content[6]) + Long.parseLong(content[7])
                    + Long.parseLong(content[8]);

            try {
                Thread.sleep(360);
            } catch (Exception e) {
            }

            // Seeking back to 0 reads the line again through the same open file instead of
            // reopening /proc/stat.
            mapsReaderFirst.seek(0);
            String line = mapsReaderFirst.readLine();
            mapsReaderFirst.close();
            String temp[] = line.split(" ");
            totalIdle1 = Long.parseLong(temp[5]);
            totalJiffies1 = Long.parseLong(temp[2]) + Long.parseLong(temp[3]) + Long.parseLong(temp[4]) + Long.parseLong(temp[6]) + Long.parseLong(temp[7])
                    + Long.parseLong(temp[8]);
        } catch (IOException e) {
            Log.e(TAG, "get cpu usage failed!!!");
            return 0;
        }
        // Busy delta over total delta as a fraction, e.g. 90 busy and 270 idle ticks gives 90 /
        // 360 = 0.25.
        return (float) (totalJiffies1 - totalJiffies2) / ((totalJiffies1 + totalIdle1) - (totalJiffies2 + totalIdle2));
    }
}
