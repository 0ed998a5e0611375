/*
 * Brings the graffiti data of one live plan into its graffiti directory, using files already on
 * disk when it can. start clears the cancel flag and hands the work to a shared thread pool. The
 * pool thread first checks the graffiti directory, then tries to copy the offline download
 * directory, and only if both fail does it build a HandlerQueue from the request bean and run it.
 * cancel and the pool thread share mCancelled and handlerQueue under the instance lock, so an
 * early cancel stops the queue from starting and a later cancel cancels the stored queue.
 */
package com.evrirex.parentsmeeting.modules.downLoad.business.graffitidownload;

import android.content.Context;

import com.evrirex.common.util.CourseResourceUtil;
import com.evrirex.common.util.ExecutorUtil;
import com.evrirex.lib.frameutils.file.XesFileUtils;
import com.evrirex.parentsmeeting.modules.downLoad.business.graffitidownload.bean.GraffitiRequestBean;
import com.evrirex.parentsmeeting.modules.downLoad.business.graffitidownload.core.CallBackImpl;
import com.evrirex.parentsmeeting.modules.downLoad.business.graffitidownload.core.GraffitiDownloadManager;
import com.evrirex.parentsmeeting.modules.downLoad.business.graffitidownload.core.GraffitiLog;
import com.evrirex.parentsmeeting.modules.downLoad.business.graffitidownload.task.HandlerQueue;
import com.evrirex.parentsmeeting.modules.downLoad.business.graffitidownload.task.HandlerQueueBuilder;

import java.io.File;

/**
 * 直播涂鸦下载
 */
public class GraffitiDownload {

    private final String mPlanId;
    private HandlerQueue handlerQueue;
    /**
     * Guarded by this. cancel sets it and start clears it.
     */
    private boolean mCancelled;
    private final GraffitiRequestBean graffitiRequestBean;

    public GraffitiDownload(Context context, String planId) {
        this.mPlanId = planId;
        // The manager is built with the application context rather than with the context that was
        // passed in.
        graffitiRequestBean =
                new GraffitiRequestBean(planId, new GraffitiDownloadManager(context.getApplicationContext()));
    }

    /**
     * 开始涂鸦下载
     *
     */
    public void start() {
        synchronized (this) {
            // Cleared so that a start after an earlier cancel can run again.
            mCancelled = false;
        }
        ExecutorUtil.getThreadPoolExecutor().execute(new Runnable() {
            @Override
            public void run() {
                // The && short-circuits: the copy is tried only when the graffiti directory is not
                // already filled, and the download runs only when the copy also returns false.
                if (!graffitiDownloadFileExists() && !copyLocalDownloadFileToGraffiti()) {
                    GraffitiLog.d("GraffitiDownload 开始下载...");
                    HandlerQueue queue = HandlerQueueBuilder.buildQueue(graffitiRequestBean);
                    // The flag check and the store happen under the same lock that cancel uses, so
                    // cancel either sees this queue or has already set the flag that stops it.
                    synchronized (GraffitiDownload.this) {
                        if (mCancelled) {
                            return;
                        }
                        handlerQueue = queue;
                    }
                    // The queue starts outside the lock, so cancel can still get the lock while
                    // the queue runs.
                    queue.start(new CallBackImpl());
                } else {
                    GraffitiLog.d("GraffitiDownload 已经下载过或者拷贝离线下载的涂鸦 success");
                }
            }
        });
    }

    /**
     * 取消涂鸦下载
     */
    public void cancel() {
        // handlerQueue is assigned on the pool thread. Calling cancel before the queue is built
        // keeps it from being started.
        HandlerQueue handlerQueue;
        synchronized (this) {
            mCancelled = true;
            handlerQueue = this.handlerQueue;
        }
        if (handlerQueue != null) {
            handlerQueue.cancel();
        }
    }

    /**
     * 判断已经涂鸦下载文件是否存在
     */
    private boolean graffitiDownloadFileExists() {
        String graffitiPath = CourseResourceUtil.getGraffitiDownloadDir(mPlanId);
        File filePath = new File(graffitiPath);
        // The directory must hold more than one entry; a directory with zero or one file counts as
        // missing.
        if (filePath.exists() && filePath.listFiles().length > 1) {
            GraffitiLog.d("涂鸦文件存在 file 个数  = " + filePath.listFiles().length);
            return true;
        }
        GraffitiLog.d("涂鸦文件不存在");
        return false;
    }

    /**
     * 离线下载完整数据，拷贝到涂鸦目录下
     */
    private boolean copyLocalDownloadFileToGraffiti() {
        String offlineDownloadPath = CourseResourceUtil.getHisBinaryMsgDownloadDir(mPlanId);
        File filePath = new File(offlineDownloadPath);
        if (filePath.exists() && filePath.listFiles().length > 1) {
            String graffitiPath = CourseResourceUtil.getGraffitiDownloadDir(mPlanId);
            File graffitiFilePath = new File(graffitiPath);
            // An existing target is deleted; otherwise its directory chain is created. Either way
            // this happens before copyDir runs.
            if (graffitiFilePath.exists()) {
                graffitiFilePath.delete();
            } else {
                graffitiFilePath.mkdirs();
            }
            // The copy result decides whether start goes on to download.
            boolean result = XesFileUtils.copyDir(filePath, graffitiFilePath);
            GraffitiLog.d("离线下载文件拷贝结果 result = " + result);
            return result;
        }
        GraffitiLog.d("离线下载文件不存在");
        return false;
    }
}
