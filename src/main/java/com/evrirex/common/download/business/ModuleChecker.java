/*
 * Verifies a module's downloaded files by comparing each file's MD5 hash with an expected value.
 * subFiles and md5Array are parallel arrays: names are resolved under
 * ResourceValues.getResourceDir(module), and expected hashes are lowercase. checkFiles hashes on
 * the calling thread for fewer than 300 files. Otherwise it splits the list across three
 * FilesChecker threads and polls their volatile flags until all of them finish or one reports a
 * mismatch. Either path stops at the first mismatch and logs it through DownloadLogger.
 */
package com.evrirex.common.download.business;

import android.view.animation.AnimationUtils;

import com.evrirex.common.download.DownloadLogger;
import com.evrirex.common.resources.ResourceValues;
import com.evrirex.common.resources.ResourcesPrinter;
import com.evrirex.lib.framework.utils.file.FileUtils;

import java.io.File;

public class ModuleChecker {
    private String module;
    private String[] subFiles;
    private String[] md5Array;

    public ModuleChecker(String module, String[] subFiles, String[] md5Array) {
        this.module = module;
        this.subFiles = subFiles;
        this.md5Array = md5Array;
    }

    public boolean checkFiles() {
        long start = AnimationUtils.currentAnimationTimeMillis();
        boolean result = true;
        // Below 300 files the cost of starting threads is skipped; the time spent and the result
        // are logged on both paths.
        if (subFiles.length < 300) {
            result = checkCurrent();
            ResourcesPrinter.print("checkCurrent=" + module + " spend=" + (AnimationUtils.currentAnimationTimeMillis() - start) + " result=" + result);
            return result;
        }
        result = checkThreads(3);
        ResourcesPrinter.print("checkThreads=" + module + " spend=" + (AnimationUtils.currentAnimationTimeMillis() - start) + " result=" + result);
        return result;
    }

    /**
     * 当前线程检查子文件
     */
    private boolean checkCurrent() {
        boolean result = true;
        String parentPath = ResourceValues.getResourceDir(module);
        // The loop condition ends the scan at the first mismatch.
        for (int i = 0, len = subFiles.length; result && i < len; i++) {
            String f = parentPath + File.separator + subFiles[i];
            String m = md5Array[i];
            String fm;
            String md5 = FileUtils.getFileMD5ToString(f);
            // A null hash, for example from a missing file, becomes an empty string and so fails
            // against any non-empty expected value.
            if (md5 == null) {
                fm = "";
            } else {
                fm = md5.toLowerCase();
            }
            result = fm.equals(m);
            if (!result) {
                DownloadLogger.sub_md5_error(f, fm, m);
            }
        }
        return result;
    }

    /**
     * 多线程检查文件
     */
    private boolean checkThreads(int nThreads) {
        boolean result = true;
        FilesChecker[] checkers = new FilesChecker[nThreads];
        int total = subFiles.length;
        // Example: 301 files over 3 threads gives len 100 and the ranges [0,100), [100,200) and
        // [200,301).
        int len = total / nThreads;
        for (int i = 0; i < nThreads; i++) {
            int start = i * len;
            // the last thread also takes the remainder of the division
            int end = i == nThreads - 1 ? total : Math.min(total, start + len);
            checkers[i] = new FilesChecker(start, end);
            checkers[i].start();
        }
        boolean finish = true;
        // Polls every 50 ms, and an interrupt is only printed before polling continues; the loop
        // exits once every checker is finished or any one has failed.
        do {
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            finish = true;
            for (int i = 0; result && i < nThreads; i++) {
                finish = finish && checkers[i].finish;
                result = result && checkers[i].result;
                if (!result) {
                    break;
                }
            }
        } while (!finish && result);
        // Tells the checkers to stop after their current file; they are not joined, so they may
        // still be running when this method returns.
        for (int i = 0; i < nThreads; i++) {
            checkers[i].cancle = true;
        }
        return result;
    }

    private class FilesChecker extends Thread {
        private int start;
        private int end;
        /**
         * Volatile so the polling thread sees each checker's progress without locking.
         */
        private volatile boolean finish;
        private volatile boolean cancle;
        private volatile boolean result;

        public FilesChecker(int start, int end) {
            this.start = start;
            this.end = end;
            this.finish = false;
            this.cancle = false;
            // result starts true, so an empty range counts as passing.
            this.result = true;
        }

        @Override
        public void run() {
            String parentPath = ResourceValues.getResourceDir(module);
            for (int i = start; i < end; i++) {
                String f = parentPath + File.separator + subFiles[i];
                String m = md5Array[i];
                String fm;
                String md5 = FileUtils.getFileMD5ToString(f);
                if (md5 == null) {
                    fm = "";
                } else {
                    fm = md5.toLowerCase();
                }
                result = fm.equals(m);
                if (!result) {
                    DownloadLogger.sub_md5_error(f, fm, m);
                    break;
                }
                // cancle is read only after a file is hashed, so a cancel takes effect between
                // files.
                if (cancle) {
                    break;
                }
            }
            finish = true;
        }
    }
}
