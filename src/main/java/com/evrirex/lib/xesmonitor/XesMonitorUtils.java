package com.evrirex.lib.xesmonitor;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileFilter;
import java.io.FileReader;
import java.util.regex.Pattern;

/**
 * Device facts for the monitor's public params.
 */
public class XesMonitorUtils {

    private static int sCores;
    private static long sAllMemory = -1;

    /**
     * Number of CPU cores, counted from /sys/devices/system/cpu/cpuN; falls back to the cores the
     * runtime sees.
     */
    public static int getNumberOfCPUCores() {
        if (sCores > 0) {
            return sCores;
        }
        int cores = 0;
        try {
            File[] files = new File("/sys/devices/system/cpu/").listFiles(new FileFilter() {
                private final Pattern cpu = Pattern.compile("cpu[0-9]+");

                @Override
                public boolean accept(File file) {
                    return cpu.matcher(file.getName()).matches();
                }
            });
            if (files != null) {
                cores = files.length;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (cores <= 0) {
            cores = Runtime.getRuntime().availableProcessors();
        }
        sCores = cores;
        return cores;
    }

    /**
     * Total device memory in KB, from MemTotal of /proc/meminfo; 0 when it cannot be read.
     */
    public static long getAllMemory() {
        if (sAllMemory >= 0) {
            return sAllMemory;
        }
        long total = 0;
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new FileReader("/proc/meminfo"));
            String line;
            while ((line = reader.readLine()) != null) {
                if (line.startsWith("MemTotal:")) {
                    total = Long.parseLong(line.replaceAll("[^0-9]", ""));
                    break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (Exception ignored) {
                }
            }
        }
        sAllMemory = total;
        return total;
    }
}
