/*
 * Picks how many bytes of log to upload next from how fast a log file is growing, how large it
 * already is and how many uploads in a row have failed. All state lives in static fields shared by
 * every caller in the process. getDynamicUploadSize compares the file with the snapshot taken on
 * the previous call, derives a rate, maps it to a size, shrinks that size after recent failures
 * and clamps it to the 50KB–3MB range. recordUploadSuccess and recordUploadFailure feed the
 * failure counter that the next calculation reads, and reset returns everything to the first-call
 * state.
 */
package com.evrirex.lib.analytics.umsagent;

import com.evrirex.lib.log.XesLog;

import java.io.File;

/**
 * 动态上传大小管理器
 * 根据日志增长速度和历史上传情况动态调整上传大小
 */
public class DynamicUploadSizeManager {
    private static final String DEBUG_TAG = "UmsAgent_LogTrack";
    
    private static final int DEFAULT_UPLOAD_SIZE = 512000;      // 默认上传大小（500KB）
    private static final int MIN_UPLOAD_SIZE = 51200;           // 最小上传大小（50KB）
    private static final int MAX_UPLOAD_SIZE = 3145728;         // 最大上传大小（3MB）
    
    /**
     * Zero means no earlier call, so getDynamicUploadSize skips adjustment until this has been set
     * once.
     */
    private static long lastUploadTime = 0;                    // 上次上传时间
    private static long lastFileSize = 0;                      // 上次上传时的文件大小
    private static int currentUploadSize = DEFAULT_UPLOAD_SIZE; // 当前上传大小
    /**
     * Incremented for each failed upload and cleared on success; it is read only when a new size
     * is calculated.
     */
    private static long consecutiveFailures = 0;               // 连续失败次数
    
    /**
     * 计算动态上传大小
     * @param currentFile 当前的日志文件
     * @return 建议的上传大小
     */
    public static int getDynamicUploadSize(File currentFile) {
        long currentTime = System.currentTimeMillis();
        long currentFileSize = 0;
        
        // A null or missing file counts as size 0, which falls into the small-file tier.
        if(currentFile != null && currentFile.exists()) {
            currentFileSize = currentFile.length();
        }
        
        // 计算时间差和文件增长
        long timeDiff = currentTime - lastUploadTime;
        // This is negative if the file shrank since the last call, which gives a negative rate and
        // leaves the choice to the file-size tiers. Example: 600KB of growth over 5 seconds gives
        // 614400*1000/5000 = 122880 bytes/s, above the 100KB/s tier, so 1500KB is chosen; after
        // four straight failures that halves to 750KB.
        long sizeGrowth = currentFileSize - lastFileSize;
        
        // 第一次调用（lastUploadTime 为 0）时不调整，沿用当前大小
        if(timeDiff > 0 && lastUploadTime > 0) {
            // 计算增长速度（字节/秒）
            long growthRate = sizeGrowth * 1000 / timeDiff;
            
            // 根据增长速度动态调整上传大小
            currentUploadSize = calculateSizeByGrowthRate(growthRate, currentFileSize);
            
            // 根据连续失败次数调整
            currentUploadSize = adjustSizeByFailureRate(currentUploadSize);
            
            // 确保在最小和最大范围内
            currentUploadSize = Math.max(MIN_UPLOAD_SIZE, Math.min(MAX_UPLOAD_SIZE, currentUploadSize));
            
            // Integer division truncates the logged figures, so a 900KB file shows as 0MB.
            XesLog.dt(DEBUG_TAG, "[DYNAMIC] Upload size adjusted to: " + currentUploadSize / 1024 + "KB " +
                    "(growth: " + growthRate / 1024 + "KB/s, fileSize: " + currentFileSize / 1024 / 1024 + "MB)");
        }
        
        // 更新状态
        lastUploadTime = currentTime;
        // The snapshot is updated on the first call too, so the next call measures growth from
        // this moment.
        lastFileSize = currentFileSize;
        
        return currentUploadSize;
    }
    
    /**
     * 根据日志增长速度计算上传大小
     */
    private static int calculateSizeByGrowthRate(long growthRate, long currentFileSize) {
        // Rate tiers are checked before file-size tiers and the first match wins: 20KB/s of growth
        // on a 12MB file yields 750KB, not 2000KB.
        int calculatedSize;
        
        if(growthRate > 100 * 1024) {
            // 增长速度极快（>100KB/s），最大上传量
            calculatedSize = Math.min(MAX_UPLOAD_SIZE, 1500 * 1024);  // 1500KB
        } else if(growthRate > 50 * 1024) {
            // 增长速度很快（50-100KB/s），增大上传量
            calculatedSize = Math.min(MAX_UPLOAD_SIZE, 1000 * 1024);  // 1000KB
        } else if(growthRate > 10 * 1024) {
            // 增长速度中等（10-50KB/s），适中上传量
            calculatedSize = Math.min(MAX_UPLOAD_SIZE, 750 * 1024);   // 750KB
        } else if(currentFileSize > 10 * 1024 * 1024) {
            // 文件已经很大（>10MB），积极上传
            calculatedSize = Math.min(MAX_UPLOAD_SIZE, 2000 * 1024);  // 2000KB
        } else if(currentFileSize > 5 * 1024 * 1024) {
            // 文件较大（5-10MB），增加上传量
            calculatedSize = Math.min(MAX_UPLOAD_SIZE, 1000 * 1024);  // 1000KB
        } else if(currentFileSize > 1 * 1024 * 1024) {
            // 文件中等（1-5MB），中等上传量
            calculatedSize = Math.min(MAX_UPLOAD_SIZE, 750 * 1024);   // 750KB
        } else if(currentFileSize < 100 * 1024) {
            // 文件很小（<100KB），较小上传量
            calculatedSize = 100 * 1024;
        } else {
            // 默认大小（100-1MB），默认上传量
            calculatedSize = DEFAULT_UPLOAD_SIZE;
        }
        
        return calculatedSize;
    }
    
    /**
     * 根据失败率调整上传大小
     */
    private static int adjustSizeByFailureRate(int baseSize) {
        // 如果有连续失败，减小上传量以提高成功率
        if(consecutiveFailures > 3) {
            // Four or more straight failures halve the size, two or three scale it by 0.8 (1000KB
            // becomes 800KB), and zero or one leave it unchanged.
            return Math.max(MIN_UPLOAD_SIZE, baseSize / 2);
        } else if(consecutiveFailures > 1) {
            return Math.max(MIN_UPLOAD_SIZE, (int)(baseSize * 0.8));
        }
        return baseSize;
    }
    
    /**
     * 记录上传成功
     */
    public static void recordUploadSuccess() {
        consecutiveFailures = 0;
        XesLog.dt(DEBUG_TAG, "[DYNAMIC] Upload success recorded, failure count reset");
    }
    
    /**
     * 记录上传失败
     */
    public static void recordUploadFailure() {
        consecutiveFailures++;
        XesLog.dt(DEBUG_TAG, "[DYNAMIC] Upload failure recorded, consecutive failures: " + consecutiveFailures);
    }
    
    /**
     * 获取当前动态上传大小
     */
    public static int getCurrentUploadSize() {
        // Returns the last computed value without recomputing it or touching the snapshot.
        return currentUploadSize;
    }
    
    /**
     * 重置所有状态
     */
    public static void reset() {
        lastUploadTime = 0;
        lastFileSize = 0;
        consecutiveFailures = 0;
        currentUploadSize = DEFAULT_UPLOAD_SIZE;
        XesLog.dt(DEBUG_TAG, "[DYNAMIC] Upload size manager reset");
    }
}
