/*
 * Sits between a download task and the caller's HybridResourceCallbackAdapter, forwarding each
 * event and adding the file handling around it. On start it deletes the earlier local file
 * synchronously. On completion it checks that the zip exists, verifies its MD5 on a background
 * thread when one was supplied, and unzips only on a match. On error it deletes leftovers in the
 * background. The missing-file, MD5-mismatch, unzip-finished and error paths each call finish on
 * the task manager for this URL.
 */
package com.garrora.evrirex.hybrid.download;

import android.text.TextUtils;

import com.garrora.evrirex.hybrid.api.download.TalDownloadCallback;
import com.garrora.evrirex.hybrid.download.zip.HybridUnZip;
import com.garrora.evrirex.hybrid.download.zip.HybridZipCallback;
import com.garrora.evrirex.hybrid.log.HybridLogManager;
import com.garrora.evrirex.hybrid.utils.HybridFileUtil;
import com.garrora.evrirex.hybrid.utils.HybridThreadPool;

import java.io.File;

/**
 * 处理下载回调
 * 保证每次都会走 1.删除本地文件 2.下载完成后会校验MD5,校验成功以后才会进行解压动作, 3.无论成功或者失败都要处理下一个任务
 */
public class HybridLogicCallback implements TalDownloadCallback {


    private String mMD5;
    private String mLocalFilePath;
    private String mUrl;
    private HybridTaskManager mTaskManager;
    private HybridResourceCallbackAdapter mCallback;

    public HybridLogicCallback(String localFilePath,
                               String url, String md5,
                               HybridTaskManager taskManager,
                               HybridResourceCallbackAdapter callback) {
        this.mLocalFilePath = localFilePath;
        this.mCallback = callback;
        this.mTaskManager = taskManager;
        this.mUrl = url;
        this.mMD5 = md5;
    }

    @Override
    public void start(String url) {
        if (mCallback != null) {
            mCallback.start(url);
        }
        // 为保证文件一致性,删除已存在资源
        deleteFile(mLocalFilePath, true);
    }

    @Override
    public void progress(long current, long total) {
        if (mCallback != null) {
            mCallback.progress(current, total);
        }
    }

    @Override
    public void complete(String localFolder, String folderName) {
        if (mCallback != null) {
            // The caller is told the download is complete before the MD5 check, so it sees
            // completion even if verification later fails.
            mCallback.complete(localFolder, folderName);
        }
        // The zip path joins folder and file name with File.separator. The unzip target is a
        // sibling folder named by HybridFileUtil.getNameWithoutSuffix of the file name.
        String zipPath = localFolder + File.separator + folderName;
        String filePath = HybridFileUtil.getNameWithoutSuffix(folderName);
        String unZipFolderPath = localFolder + File.separator + filePath;

        checkMd5(zipPath, unZipFolderPath, filePath);
    }

    private void checkMd5(final String zipFilePath, final String outFilePath, final String folderName) {
        final File zipFile = new File(zipFilePath);
        if (!zipFile.exists()) {
            nextTask();
            return;
        }

        // A null or empty expected MD5 skips verification and unzips straight away.
        if (TextUtils.isEmpty(mMD5)) {
            unZip(zipFilePath, outFilePath, folderName);
            return;
        }

        // Hashing runs in HybridThreadPool, and the comparison runs in callMain.
        HybridThreadPool.execute(new HybridThreadPool.AsyncRun<String>() {
            @Override
            public String call() {
                HybridLogManager.d("MD5 开始获取文件MD5值 ：" + folderName);
                return HybridFileUtil.getFileMD5s(zipFile);
            }
        }, new HybridThreadPool.UIFun<String>() {

            @Override
            public void callMain(String arg) {
                // The match is an exact, case-sensitive string comparison, so the same hash in
                // different letter case counts as a mismatch.
                if (TextUtils.equals(mMD5, arg)) {
                    HybridLogManager.i("MD5 校验成功 ：" + folderName);
                    unZip(zipFilePath, outFilePath, folderName);
                } else {
                    HybridLogManager.w(String.format("MD5 校验失败 folderName local MD5: %s  //  %s", arg, mMD5));
                    // On a mismatch, finish is called first, then the bad zip is deleted in the
                    // background, then md5CheckFail is reported.
                    nextTask();
                    deleteFile(zipFilePath, false);
                    if (mCallback != null) {
                        mCallback.md5CheckFail(folderName);
                    }
                }
            }
        });

    }

    private void unZip(String zipFilePath, String outFilePath, String folderName) {
        HybridUnZip.asyncUnZip(zipFilePath, outFilePath, folderName, new HybridZipCallback() {
            @Override
            public void zipStart(String unZipName) {
                if (mCallback != null) {
                    mCallback.zipStart(unZipName);
                }
            }

            @Override
            public void zipFinish(boolean success, String unZipName) {
                if (mCallback != null) {
                    mCallback.zipFinish(success, unZipName);
                }
                // Whether the unzip succeeded or failed, the caller's zipFinish is notified before
                // finish is called.
                nextTask();
            }
        });
    }

    @Override
    public void error(Throwable throwable) {
        if (mCallback != null) {
            mCallback.error(throwable);
        }
        // finish is called before the leftover file is deleted, and that deletion does not block
        // this thread.
        nextTask();
        // 下载失败，异步删除残留文件
        deleteFile(mLocalFilePath, false);
    }

    private void deleteFile(final String path, boolean isSynchronization) {
        // true deletes on the calling thread; false hands the deletion to HybridThreadPool and
        // returns at once.
        if (isSynchronization) {
            HybridFileUtil.deleteFile(path);
        } else {
            HybridThreadPool.execute(new Runnable() {
                @Override
                public void run() {
                    HybridFileUtil.deleteFile(path);
                }
            });
        }
    }

    private void nextTask() {
        if (mTaskManager != null) {
            mTaskManager.finish(mUrl);
        }
    }

}
