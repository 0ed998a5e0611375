package com.evrirex.common.util.memory;

import android.app.ActivityManager;
import android.content.Context;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 按设备配置（CPU 核数、最高主频、内存）估计设备相当于哪一年的主流机型，用于按性能分级
 */
public class YearClass {
    public static final int CLASS_UNKNOWN = -1;

    /**
     * 估计的年份；各项都取不到时返回 {@link #CLASS_UNKNOWN}
     */
    public static int get(Context context) {
        List<Integer> years = new ArrayList<>();
        int cores = Runtime.getRuntime().availableProcessors();
        if (cores > 0) {
            years.add(yearOfCores(cores));
        }
        long maxFreqKHz = getMaxCpuFreqKHz();
        if (maxFreqKHz > 0) {
            years.add(yearOfClockSpeed(maxFreqKHz));
        }
        long totalMem = getTotalMemory(context);
        if (totalMem > 0) {
            years.add(yearOfRam(totalMem));
        }
        if (years.isEmpty()) {
            return CLASS_UNKNOWN;
        }
        Collections.sort(years);
        int size = years.size();
        if (size % 2 == 1) {
            return years.get(size / 2);
        }
        int lower = years.get(size / 2 - 1);
        return lower + (years.get(size / 2) - lower) / 2;
    }

    private static int yearOfCores(int cores) {
        if (cores <= 1) {
            return 2008;
        }
        if (cores <= 3) {
            return 2011;
        }
        return 2012;
    }

    private static int yearOfClockSpeed(long maxFreqKHz) {
        if (maxFreqKHz <= 528 * 1000) {
            return 2008;
        }
        if (maxFreqKHz <= 620 * 1000) {
            return 2009;
        }
        if (maxFreqKHz <= 1020 * 1000) {
            return 2010;
        }
        if (maxFreqKHz <= 1220 * 1000) {
            return 2011;
        }
        if (maxFreqKHz <= 1520 * 1000) {
            return 2012;
        }
        if (maxFreqKHz <= 2020 * 1000) {
            return 2013;
        }
        return 2014;
    }

    private static int yearOfRam(long totalMemBytes) {
        long mb = 1024L * 1024L;
        if (totalMemBytes <= 192 * mb) {
            return 2008;
        }
        if (totalMemBytes <= 290 * mb) {
            return 2009;
        }
        if (totalMemBytes <= 512 * mb) {
            return 2010;
        }
        if (totalMemBytes <= 1024 * mb) {
            return 2011;
        }
        if (totalMemBytes <= 1536 * mb) {
            return 2012;
        }
        if (totalMemBytes <= 2048 * mb) {
            return 2013;
        }
        return 2014;
    }

    private static long getTotalMemory(Context context) {
        try {
            ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
            activityManager.getMemoryInfo(info);
            return info.totalMem;
        } catch (Exception e) {
            return -1;
        }
    }

    /**
     * 各 CPU 核的最高主频中的最大值（KHz），读不到返回 -1
     */
    private static long getMaxCpuFreqKHz() {
        long max = -1;
        int cores = Runtime.getRuntime().availableProcessors();
        for (int i = 0; i < cores; i++) {
            File file = new File("/sys/devices/system/cpu/cpu" + i + "/cpufreq/cpuinfo_max_freq");
            if (!file.exists()) {
                continue;
            }
            BufferedReader reader = null;
            try {
                reader = new BufferedReader(new FileReader(file));
                String line = reader.readLine();
                if (line != null) {
                    long freq = Long.parseLong(line.trim());
                    if (freq > max) {
                        max = freq;
                    }
                }
            } catch (Exception ignored) {
            } finally {
                if (reader != null) {
                    try {
                        reader.close();
                    } catch (Exception ignored) {
                    }
                }
            }
        }
        return max;
    }
}
