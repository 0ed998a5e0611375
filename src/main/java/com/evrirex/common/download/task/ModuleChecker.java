/*
 * Verifies that each listed file of a resource module exists and has the expected MD5. Paths are
 * taken relative to the module's resource directory and paired by index with md5Array, so that
 * array must be at least as long as subFiles. checkFiles checks fewer than 300 files on the
 * calling thread and hands larger lists to three pool workers. It logs the elapsed time and stops
 * checking at the first mismatch it finds.
 */
package com.evrirex.common.download.task;

import android.view.animation.AnimationUtils;

import com.evrirex.common.download.DownloadLogger;
import com.evrirex.common.download.business.DownloadFiler;
import com.evrirex.common.resources.ResourcesPrinter;
import com.evrirex.lib.frameutils.file.XesFileUtils;
import com.evrirex.lib.framework.utils.ThreadPoolExecutorUtil;

import java.io.File;
import java.util.concurrent.CountDownLatch;

/**
 * 检查path下所有子文件是否存在, 以及md5 校验是否正确
 */
public class ModuleChecker {
    private static final String TAG = "ModuleChecker";

    private String module;//要检查的目录
    private String[] subFiles;// 所有的子文件列表
    private String[] md5Array;// subFiles 子文件对应的md5列表
    /**
     * When set, mismatches are logged through the attach logger with this id; otherwise they go
     * through the debug logger.
     */
    private String debugId;//日志唯一id

    public ModuleChecker(String module, String[] subFiles, String[] md5Array) {
        this.module = module;
        this.subFiles = subFiles;
        this.md5Array = md5Array;
    }

    public void setDebugId(String debugId) {
        this.debugId = debugId;
    }

    public boolean checkFiles() {
        long m1 = AnimationUtils.currentAnimationTimeMillis();
        boolean result;
        // Lists under 300 files are hashed on the calling thread, and lists of 300 or more are
        // split across three workers.
        if (subFiles.length < 300) {
            result = checkCurrent();
            long m2 = AnimationUtils.currentAnimationTimeMillis();
            ResourcesPrinter.print("checkCurrent=" + module + " spend=" + (m2 - m1) + " result=" + result);
        } else {
            result = checkThreads(3);
            long m2 = AnimationUtils.currentAnimationTimeMillis();
            ResourcesPrinter.print("checkThreads=" + module + " spend=" + (m2 - m1) + " result=" + result);
        }
        return result;
    }

    /**
     * 当前线程 检查文件是否存在,以及md5 校验是否正确
     */
    private boolean checkCurrent() {
        String root = DownloadFiler.getResourceDir(module);
        int len = subFiles.length;
        boolean result = true;
        for (int i = 0; i < len; i++) {
            String filePath = root + File.separator + subFiles[i];
            String md5 = md5Array[i];
            // A missing or unreadable file gives null, which becomes "" before the comparison.
            // Computed hashes are lowercased, so expected values must also be lowercase to match.
            String fileMd5 = XesFileUtils.getFileMD5ToString(filePath);
            if (fileMd5 == null) {
                fileMd5 = "";
            } else {
                fileMd5 = fileMd5.toLowerCase();
            }
            // An empty subFiles array leaves result true.
            result = fileMd5.equals(md5);
            if (!result) {
                if (debugId != null) {
                    DownloadLogger.appAttach_fileError(debugId, filePath, fileMd5, md5);
                } else {
                    DownloadLogger.appDebug_fileError(filePath, fileMd5, md5);
                }
                break;
            }
        }
        return result;
    }

    /**
     * 多线程 检查文件是否存在,以及md5 校验是否正确
     */
    private boolean checkThreads(int threadcountck) {
        FilesChecker[] checkers = new FilesChecker[threadcountck];
        int len = subFiles.length;
        boolean result;

        // 均衡划分 任务
        CountDownLatch countDownLatch = new CountDownLatch(threadcountck);
        // Each slice is ceil(len / 3) files long. For example, 301 files give slices of 101, so
        // the workers cover [0,101), [101,202) and [202,301), with the last slice cut short by
        // Math.min.
        int lans = (int) Math.ceil(len * 1f / threadcountck);
        int start;
        int end;

        for (int i = 0; i < threadcountck; i++) {
            start = i * lans;
            end = Math.min(len, start + lans);
            checkers[i] = new FilesChecker(countDownLatch, start, end);
            ThreadPoolExecutorUtil.getLightThreadPoolExecutor().execute(checkers[i]);
        }

        try {
            // Returns once all three workers have counted down, or as soon as any worker finds a
            // mismatch, because that worker drains the latch.
            countDownLatch.await();
        } catch (InterruptedException e) {
            e.printStackTrace();
            Thread.currentThread().interrupt();
            // On interrupt, the interrupt flag is restored and all workers are told to stop before
            // failure is reported.
            for (int i = 0; i < threadcountck; i++) {
                checkers[i].cancle = true;
            }
            return false;
        }

        //任意线程的结果为false  使用结果false 反之 使用最后的结果
        result = true;
        for (int i = 0; i < threadcountck; i++) {
            // Reads each worker's volatile result at this moment. A worker still running after
            // another one drained the latch reports its state so far.
            result = result && checkers[i].result;
            if (!result) {
                break;
            }
        }
        // 所有线程停止任务
        for (int i = 0; i < threadcountck; i++) {
            // Tells any workers still hashing after an early release to stop.
            checkers[i].cancle = true;
        }
        return result;
    }

    /**
     * 文件检测
     */
    private class FilesChecker implements Runnable {
        private int start;
        private int end;
        /**
         * Set by the owning check and read only after a successful match, so a worker always
         * finishes its current file first.
         */
        private volatile boolean cancle;
        /**
         * Starts true, so an empty slice reports success.
         */
        private volatile boolean result;
        private CountDownLatch mCountDownLatch;

        public FilesChecker(CountDownLatch countDownLatch, int start, int end) {
            this.start = start;
            this.end = end;
            this.cancle = false;
            this.result = true;
            mCountDownLatch=countDownLatch;
        }

        @Override
        public void run() {
            String root = DownloadFiler.getResourceDir(module);
            for (int i = start; i < end; i++) {
                String filePath = root + File.separator + subFiles[i];
                String md5 = md5Array[i];
                String fileMd5 = XesFileUtils.getFileMD5ToString(filePath);
                if (fileMd5 == null) {
                    fileMd5 = "";
                } else {
                    fileMd5 = fileMd5.toLowerCase();
                }
                result = fileMd5.equals(md5);
                if (!result) {
                    if (debugId != null) {
                        DownloadLogger.appAttach_fileError(debugId, filePath, fileMd5, md5);
                    } else {
                        DownloadLogger.appDebug_fileError(filePath, fileMd5, md5);
                    }
                    break;
                }
                if (cancle) {
                    break;
                }
            }
            if (result) {
                mCountDownLatch.countDown();
            } else {
                // A mismatch counts the latch all the way down to zero, so the waiting thread does
                // not wait for the other slices.
                while (mCountDownLatch.getCount() > 0) {
                    mCountDownLatch.countDown();
                }
            }
        }
    }
}
