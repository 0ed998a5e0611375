/*
 * Downloads the doodle (history binary message) archive for one section as one step of a handler
 * chain, then passes control on with next(callback). The step is skipped when the repo has no URL,
 * and also skipped when a non-empty file already sits at the final path. Otherwise it downloads to
 * a temp path, copies the result to the final path, and adds its size to the shared
 * mDataRepo.totalLength. start blocks the calling thread on a CountDownLatch until a listener
 * callback records mDownloadMsg. cancel stops the task that onTaskStart recorded.
 */
package com.evrirex.parentsmeeting.modules.downLoad.business.ywdownload.handler;

import android.text.TextUtils;

import com.evrirex.common.util.CourseResourceUtil;
import com.evrirex.lib.frameutils.file.XesFileUtils;
import com.evrirex.parentsmeeting.modules.downLoad.business.ywdownload.DataRepo;
import com.evrirex.parentsmeeting.modules.downLoad.business.ywdownload.DownloadLogReporter;
import com.evrirex.parentsmeeting.modules.downLoad.business.ywdownload.YwDownloadMsg;
import com.evrirex.parentsmeeting.modules.downLoad.business.ywdownload.callback.HandlerCallback;
import com.evrirex.parentsmeeting.modules.downLoad.business.ywdownload.exception.UnknownException;
import com.evrirex.parentsmeeting.modules.downLoad.entity.VideoSection;
import com.evrirex.parentsmeeting.taldownload.Downloader;
import com.evrirex.parentsmeeting.taldownload.listener.SimpleTaskListener;
import com.evrirex.parentsmeeting.taldownload.task.AbsTask;

import java.io.File;
import java.util.concurrent.CountDownLatch;

/**
 * 下载涂鸦压缩文件
 */
public class DownloadHisBinaryMsgResourceHandler extends AbsHandler {
    private YwDownloadMsg mDownloadMsg;

    public DownloadHisBinaryMsgResourceHandler(VideoSection sectionEntity, DataRepo dataRepo, int minProgress, int maxProgress, IHandler next) {
        super(sectionEntity, dataRepo, minProgress, maxProgress, next);
    }

    @Override
    public boolean start(final HandlerCallback callback) {
        String histroyBinaryMsgUrl = mDataRepo.historyBinaryMessageResourceUrl;
        if (TextUtils.isEmpty(histroyBinaryMsgUrl)) {
            // 没有此字段时 在此直接跳过此任务
            callback.callback(this, new YwDownloadMsg(mMinProgress, (mMinProgress * mDataRepo.totalLength) / 100, mDataRepo.totalLength, YwDownloadMsg.DownloadState.RUNNING));
            next(callback);
            return true;
        }
        final String finalHistroyBinaryMsgUrl;
        // Any value not beginning with "http" gets a plain http scheme; values starting with
        // "https" are left as they are.
        if (!histroyBinaryMsgUrl.startsWith("http")) {
            finalHistroyBinaryMsgUrl = "http://" + histroyBinaryMsgUrl;
        } else {
            finalHistroyBinaryMsgUrl = histroyBinaryMsgUrl;
        }
        final String path = CourseResourceUtil.getHisBinaryMsgFileByPlanId(mSection.vSectionID);
        final File file = new File(path);
        if (file.exists() && (file.length() > 0)) {
            // totalLength is shared by the handlers using this repo, so every change is made under
            // the DataRepo class lock.
            synchronized (DataRepo.class) {
                mDataRepo.totalLength += file.length();
            }
            DownloadLogReporter.reportLog(getClass().getSimpleName(), mSection.vSectionID, "文件已经存在，不需要下载");
            next(callback);
            return true;
        } else {
            //目录不存在 创建目录
            if (!file.exists()) {
                File parentFile = file.getParentFile();
                if (parentFile != null && !parentFile.exists()) {
                    parentFile.mkdirs();
                }
            }
        }
        // The download always starts from a fresh temp file. Partial data from an earlier failed
        // or canceled run is deleted rather than resumed.
        final String tempPath = CourseResourceUtil.getHisBinaryMsgTempFileByPlanId(mSection.vSectionID);
        File tempFile = new File(tempPath);
        if (tempFile.exists()) {
            tempFile.delete();
        } else {
            //目录不存在 创建目录
            File parentFile = tempFile.getParentFile();
            if (parentFile != null && !parentFile.exists()) {
                parentFile.mkdirs();
            }
        }
        final String separator = " 文件下载";
        // 开始执行下载任务
        DownloadLogReporter.reportLog(DownloadHisBinaryMsgResourceHandler.class.getSimpleName(), mSection.vSectionID, " 开始下载涂鸦压缩文件 = " + finalHistroyBinaryMsgUrl);
        // Cleared before each run so the null check after the latch can tell when no listener
        // callback produced a result.
        mDownloadMsg = null;
        // The latch has a single count, and each terminal callback (cancel, fail, complete) counts
        // it down once, which releases the await below.
        final CountDownLatch countDownLatch = new CountDownLatch(1);
        Downloader.creator(DownloadHisBinaryMsgResourceHandler.this)
                .load(finalHistroyBinaryMsgUrl)
                .addListener(new SimpleTaskListener() {
                    @Override
                    public void onTaskStart(AbsTask task) {
                        mCurrentTask = task;
                    }

                    @Override
                    public void onTaskCancel(AbsTask task) {
                        mCurrentTask = null;
                        // When the handler itself was canceled, no message is recorded, and start
                        // returns after the latch without calling back.
                        if (mCanceled) {
                            countDownLatch.countDown();
                            return;
                        }
                        XesFileUtils.deleteFile(tempPath);
                        mDownloadMsg = new YwDownloadMsg(mMaxProgress, YwDownloadMsg.DownloadState.CANCELED);
                        countDownLatch.countDown();
                    }

                    @Override
                    public void onTaskFail(AbsTask task, String exception) {
                        mCurrentTask = null;
                        if (mCanceled) {
                            countDownLatch.countDown();
                            return;
                        }
                        DownloadLogReporter.reportLog(DownloadHisBinaryMsgResourceHandler.class.getSimpleName(), mSection.vSectionID, finalHistroyBinaryMsgUrl + separator + "失败 = " + exception);
                        XesFileUtils.deleteFile(tempPath);
                        mDownloadMsg = new YwDownloadMsg(mMaxProgress, YwDownloadMsg.DownloadState.ERROR, new UnknownException(exception));
                        countDownLatch.countDown();
                    }

                    @Override
                    public void onTaskComplete(AbsTask task) {
                        mCurrentTask = null;
                        if (mCanceled) {
                            countDownLatch.countDown();
                            return;
                        }
                        synchronized (DataRepo.class) {
                            // resLength is the file size last seen in onTaskRunning. It is added
                            // to the shared total only once the download has completed.
                            mDataRepo.totalLength += resLength;
                        }
                        File file = new File(task.getFilePath());
                        DownloadLogReporter.reportLog(DownloadHisBinaryMsgResourceHandler.class.getSimpleName(), mSection.vSectionID, finalHistroyBinaryMsgUrl + separator + "成功！文件大小为：" + file.length());
                        // The copy moves the finished temp file to the final path that the
                        // existence check above looks at. Later runs can then skip the download.
                        XesFileUtils.copyFile(file, new File(path));
                        XesFileUtils.deleteFile(file);
                        mDownloadMsg = new YwDownloadMsg(mMaxProgress, (mMaxProgress * mDataRepo.totalLength) / 100, mDataRepo.totalLength, YwDownloadMsg.DownloadState.RUNNING);
                        countDownLatch.countDown();
                    }

                    @Override
                    public void onTaskRunning(AbsTask task, String url, long process) {
                        if (mCanceled) {
                            return;
                        }
                        // resLength is not yet in totalLength here, so the running totals add it
                        // in. With totalLength 1000, resLength 500 and curProgress 60, the
                        // callback reports 900 of 1500.
                        resLength = task.getFileSize();
                        long fLength = task.getFileSize();
                        // calculateProgress maps the 0..1 fraction into this handler's progress
                        // range, and shouldCallbackRunning throttles how often running updates are
                        // sent.
                        int curProgress = calculateProgress(process * 1.0f / fLength);
                        if (shouldCallbackRunning(curProgress)) {
                            callback.callback(DownloadHisBinaryMsgResourceHandler.this, new YwDownloadMsg(curProgress, (curProgress * (mDataRepo.totalLength + resLength)) / 100, mDataRepo.totalLength + resLength, YwDownloadMsg.DownloadState.RUNNING));
                        }
                    }
                })
                .setFilePath(tempPath)
                .start();
        try {
            // The latch also makes the listener's write of mDownloadMsg visible to this thread
            // once await returns.
            countDownLatch.await();
        } catch (InterruptedException e) {
            e.printStackTrace();
            callback.callback(DownloadHisBinaryMsgResourceHandler.this, new YwDownloadMsg(mMaxProgress, YwDownloadMsg.DownloadState.ERROR, e));
        }
        // A canceled run ends the chain here silently, without a callback and without calling
        // next.
        if (mCanceled) {
            return true;
        }
        if (mDownloadMsg == null) {
            RuntimeException runtimeException = new UnknownException("downloadHisBinaryMsg msg is null!");
            callback.callback(DownloadHisBinaryMsgResourceHandler.this, new YwDownloadMsg(mMaxProgress, YwDownloadMsg.DownloadState.ERROR, runtimeException));
        } else {
            callback.callback(DownloadHisBinaryMsgResourceHandler.this, mDownloadMsg);
            next(callback);
        }
        return true;
    }

    /**
     * The file size reported by the task during the run. It is kept so onTaskComplete can add it
     * to the shared total.
     */
    private long resLength;

    /**
     * The running task, set on start and cleared in each terminal callback. cancel reads it to
     * stop the download.
     */
    private AbsTask mCurrentTask;

    @Override
    public void cancel() {
        super.cancel();
        // Copied to a local first, because a listener thread may null the field between the null
        // check and the cancel call.
        AbsTask currentTask = mCurrentTask;
        if (currentTask != null) {
            currentTask.cancel();
        }
    }
}
