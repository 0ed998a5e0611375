/*
 * Runs one HTTP download task and reports its lifecycle to an IDownloadListener. start first
 * checks for an already complete file, then fetches download information on the thread pool with
 * HttpDownInfoCallable. On success it builds a DTaskRecord that splits the file into per-thread
 * byte ranges, shifted by any part files already on disk. It then launches the range tasks from
 * HttpDownTaskBuilder, whose messages go to a ThreadStateHandler on a looper from
 * OutHandlerManager. stop and cancel set volatile flags, halt unfinished range tasks and remove
 * their pool threads. setParams must be called before any other method.
 */
package com.evrirex.parentsmeeting.taldownload.http;

import com.garrora.publish.taldownload.http.HttpTaskOption;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.evrirex.parentsmeeting.taldownload.DownloadConfig;
import com.evrirex.parentsmeeting.taldownload.entity.DownloadEntity;
import com.evrirex.parentsmeeting.taldownload.iInterface.IDownloadListener;
import com.garrora.publish.taldownload.iInterface.IDownloadTask;
import com.evrirex.parentsmeeting.taldownload.iInterface.IDownloadUtil;
import com.evrirex.parentsmeeting.taldownload.orm.DbEntity;
import com.evrirex.parentsmeeting.taldownload.queue.thread.DTaskRecord;
import com.evrirex.parentsmeeting.taldownload.queue.thread.DThreadRecord;
import com.evrirex.parentsmeeting.taldownload.queue.thread.HttpDownTaskBuilder;
import com.garrora.publish.taldownload.queue.thread.ThreadPoolManager;
import com.evrirex.parentsmeeting.taldownload.task.AbsTask;
import com.evrirex.parentsmeeting.taldownload.task.OutHandlerManager;
import com.evrirex.parentsmeeting.taldownload.task.TalDownloadTask;
import com.evrirex.parentsmeeting.taldownload.task.ThreadStateHandler;
import com.evrirex.parentsmeeting.taldownload.utils.CommonUtil;
import com.garrora.publish.taldownload.utils.DLogUtils;
import com.evrirex.parentsmeeting.taldownload.utils.DataStatisticsUtils;
import com.garrora.publish.taldownload.utils.MD5Utils;
import com.garrora.publish.taldownload.utils.RecordUtil;
import com.evrirex.parentsmeeting.taldownload.utils.TalFileUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class HttpDownLoaderUtils implements IDownloadUtil {
    TalDownloadTask mTask;
    ThreadStateHandler mStateManager;
    DTaskRecord mTaskRecord;
    HttpTaskOption mHttpTaskOption;
    /**
     * Written by stop, cancel and start on the caller's thread and read by isRunning inside the
     * info callback on a pool thread, so they are volatile.
     */
    volatile boolean isCancel = false, isStop = false;
    /**
     * Null until startThreadTask runs, so stop, cancel and setMaxSpeed all treat null as "no range
     * tasks yet".
     */
    List<IDownloadTask> mIDownTasks;
    IDownloadListener mListener;

    @Override
    public IDownloadUtil setParams(AbsTask task, IDownloadListener listener) {
        // The cast means only a TalDownloadTask may be passed; any other AbsTask fails here with
        // ClassCastException.
        this.mTask = (TalDownloadTask) task;
        mListener = listener;
        mStateManager = new ThreadStateHandler(listener);
        return this;
    }

    @Override
    public boolean isRunning() {
        return !isCancel && !isStop;
    }

    @Override
    public void cancel() {
        if (isCancel) {
            DLogUtils.d(String.format("任务【%s】正在删除，删除任务失败", mTask.getKey()));
            return;
        }
        isCancel = true;
        // Before startThreadTask has built the range tasks, there is nothing to cancel but the
        // listener is still told.
        if (mIDownTasks == null) {
            if (mListener != null) {
                mListener.onCancel();
            }
            return;
        }
        for (IDownloadTask mIDownTask : mIDownTasks) {
            if (mIDownTask != null && !mIDownTask.isThreadComplete()) {
                mIDownTask.cancel();
            }
        }
        ThreadPoolManager.getInstance().removeTaskThread(CommonUtil.getThreadTaskKey(mTask.getKey()));
        if (mListener != null) {
            mListener.onCancel();
        }
    }

    @Override
    public void stop() {
        if (isStop) {
            DLogUtils.d(String.format("任务【%s】正在停止，停止任务失败", mTask.getKey()));
            return;
        }
        isStop = true;
        // Stop always reports onStop, even before any range task exists. It passes the last known
        // progress, or 0.
        if (mIDownTasks == null) {
            if (mListener != null) {
                mListener.onStop(mStateManager != null ? mStateManager.getCurrentProgress() : 0);
            }
            return;
        }
        for (IDownloadTask mIDownTask : mIDownTasks) {
            if (mIDownTask != null && !mIDownTask.isThreadComplete()) {
                mIDownTask.stop();
            }
        }
        ThreadPoolManager.getInstance().removeTaskThread(CommonUtil.getThreadTaskKey(mTask.getKey()));
        if (mListener != null) {
            mListener.onStop(mStateManager != null ? mStateManager.getCurrentProgress() : 0);
        }
    }

    @Override
    public void start() {
        // Clearing both flags lets a util that was stopped or cancelled be started again.
        isStop = false;
        isCancel = false;
        if (mListener != null) {
            mListener.onStart(0);
        }
        // A file on disk that already has the expected size skips the information request
        // entirely.
        if (isComplete()) {
            mListener.onComplete();
            return;
        }
        // A fresh option is handed in; the filled option arrives through onSucceed and replaces
        // mHttpTaskOption.
        HttpDownInfoCallable callable = new HttpDownInfoCallable(mTask, new HttpTaskOption());
        callable.setCallback(new HttpDownInfoCallable.Callback() {

            @Override
            public void onSucceed(String tkey, TalDownloadTask task, HttpTaskOption taskOption) {
                DLogUtils.d(String.format("任务【%s】下载前请求下载信息成功 开启线程下载中...", tkey));
                // The information thread is finished, so its pool entry under the info key is
                // dropped before range work begins.
                ThreadPoolManager.getInstance().removeTaskThread(CommonUtil.getThreadInfoKey(mTask.getKey()));
                mTask = task;
                mHttpTaskOption = taskOption;
                // stop or cancel may have been called while the information request ran; in that
                // case no range tasks are started.
                if (!isRunning()) {
                    return;
                }
                startThreadTask();
            }

            @Override
            public void onFail(TalDownloadTask task, String eMsg, boolean isFail) {
                // Even when the information request fails, a file whose length already matches the
                // expected size is reported as complete rather than failed.
                if (isComplete()) {
                    ThreadPoolManager.getInstance().removeTaskThread(CommonUtil.getThreadInfoKey(mTask.getKey()));
                    mListener.onComplete();
                    return;
                }
                DLogUtils.d(String.format("任务下载前请求下载信息失败【%s】", eMsg));
                ThreadPoolManager.getInstance().removeTaskThread(CommonUtil.getThreadInfoKey(mTask.getKey()));
                mListener.onFail(isFail, eMsg);
            }
        });
        ThreadPoolManager.getInstance().startThread(CommonUtil.getThreadInfoKey(mTask.getKey()), callable);
    }

    @Override
    public long getCurrentLocation() {
        return 0;
    }

    @Override
    public long getFileSize() {
        return 0;
    }

    @Override
    public void setMaxSpeed(int maxSpeed) {
        // This applies only to range tasks that already exist; a call made before startThreadTask
        // has no effect.
        if (mIDownTasks != null && mIDownTasks.size() > 0) {
            for (IDownloadTask iDownTask : mIDownTasks) {
                if (iDownTask == null) {
                    continue;
                }
                iDownTask.setMaxSpeed(maxSpeed);
            }
        }
    }

    protected void startThreadTask() {
        if (isComplete()) {
            mListener.onComplete();
            return;
        }
        Looper looper = OutHandlerManager.getInstance().getMyLooper();
        // The record must be built before setLooper, which receives mTaskRecord, and before the
        // builder, which reads its ranges.
        getRecord();
        mStateManager.setLooper(mTaskRecord);
        // Range tasks post to this handler, so state updates run on the shared looper rather than
        // on the download threads.
        Handler handler = new Handler(looper, mStateManager.getHandlerCallback());

        HttpDownTaskBuilder builder = new HttpDownTaskBuilder(mTask, mTaskRecord, mHttpTaskOption);
        mIDownTasks = builder.buildThreadTask(handler);
        if (mIDownTasks == null) {
            return;
        }
        for (IDownloadTask mIDownTask : mIDownTasks) {
            // Every range task is started under the same task key, which lets the single
            // removeTaskThread call in stop or cancel drop them all.
            ThreadPoolManager.getInstance().startThread(CommonUtil.getThreadTaskKey(mTask.getKey()), mIDownTask);
        }
    }

    private boolean isComplete() {
        String filePath = mTask.getEntity().getFilePath();
        File file = new File(filePath);
        // A zero-length file never counts as complete, even if the expected size is also 0.
        if (file.exists() && file.length() != 0 && file.length() == mTask.getFileSize()) {
            DownloadEntity downloadEntity = mTask.getEntity();
            if (null != downloadEntity) {
                // The entity's size is set from the file on disk.
                downloadEntity.setFileSize(file.length());
            }
            DLogUtils.d(String.format("任务【%s】下载前文件已经存在，直接回调成功回调", mTask.getKey()));
            return true;
        }
        return false;
    }

    /**
     * With no record a new one is created; a record with no thread entries keeps its task fields
     * and only gets thread entries. In both cases handlerTaskRecord then recomputes every range
     * from the part files.
     */
    private void getRecord() {
        if (mTaskRecord == null) {
            initRecord(true);
        } else if (mTaskRecord.threadRecords == null || mTaskRecord.threadRecords.size() == 0) {
            if (mTaskRecord.threadRecords == null) {
                mTaskRecord.threadRecords = new ArrayList<>();
            }
            initRecord(false);
        }
        handlerTaskRecord();
    }

    private DTaskRecord findRecordDB() {
        DTaskRecord taskRecord = DTaskRecord.findFirst(DTaskRecord.class, "urlMd5=?", mTask.getEntity().getUrlMd5());
        if (taskRecord != null) {
            taskRecord.threadRecords = DbEntity.findDatas(DThreadRecord.class, "urlMd5=?", mTask.getEntity().getUrlMd5());
        }
        return taskRecord;
    }

    private void handlerTaskRecord() {
        if (mTaskRecord == null) {
            return;
        }
        // One part file path per thread, built from the record's temp path and the thread index.
        List<String> pathList = new ArrayList<>();
        for (int i = 0, length = mTaskRecord.threadNum; i < length; i++) {
            pathList.add(String.format(DownloadConfig.SUB_PATH, mTaskRecord.tempPath, i));
        }
        // Without breakpoint support, existing part files are deleted first, so the progress
        // summed below starts from zero.
        if (!mTask.isBreakpoint()) {
            for (String s : pathList) {
                if (!TextUtils.isEmpty(s)) {
                    TalFileUtils.deleteFile(s);
                }
            }
            DataStatisticsUtils.post_debug_log(String.format("任务【%s】不支持断点续传删除下载过为文件, 请求Code码【%s】本地计算Flag【%s】", mTask.getKey(), mTask.getEntity().getNetCode(), mHttpTaskOption.isCheckTagFlag()));
        }
        // Progress is the total length of all part files still present. For example, parts of
        // 1,000,000 and 500,000 bytes give 1,500,000.
        long progress = 0;
        for (String s : pathList) {
            File file = new File(s);
            if (file.exists()) {
                progress += file.length();
            }
        }
        mStateManager.updateCurrentProgress(progress);
        mTask.getEntity().setCurrentProgress(progress);
        List<DThreadRecord> list = mTaskRecord.threadRecords;
        // Example: a file of 10,000,000 bytes on 3 threads gives block 3,333,333. Ranges are
        // 0..3,333,332 and 3,333,333..6,666,665, and the last runs from 6,666,666 to the file
        // size, so it also takes the remainder.
        long block = mTask.getEntity().getFileSize() / mTaskRecord.threadNum;
        for (int i = 0, length = mTaskRecord.threadNum; i < length; i++) {
            // This assumes threadRecords holds at least threadNum entries, which initRecord
            // provides for new records.
            DThreadRecord threadRecord = list.get(i);
            if (threadRecord == null) {
                continue;
            }
            long startL = block * i;
            long endL = (i + 1) * block - 1;
            if (mTask.isBreakpoint()) {
                File file = new File(pathList.get(i));
                if (file.exists()) {
                    // When resuming, each thread starts after the bytes already in its part. A
                    // part of 1,000,000 bytes for thread 1 in the example above moves its start to
                    // 4,333,333.
                    startL += file.length();
                }
            }
            threadRecord.startLocation = startL;
            threadRecord.endLocation = (i == mTaskRecord.threadNum - 1) ? mTask.getFileSize() : endL;
        }
    }

    private void initRecord(boolean isDB) {
        // Only the first pass creates a record; otherwise the existing mTaskRecord, whose list
        // getRecord has made non-null, is reused.
        if (isDB) mTaskRecord = createTaskRecord(getThreadNum());
        mTask.setNewTask(true);
        long block = mTask.getEntity().getFileSize() / mTaskRecord.threadNum;
        for (int i = 0; i < mTaskRecord.threadNum; i++) {
            // The initial ranges use the same split as handlerTaskRecord, which later overwrites
            // start and end.
            DThreadRecord entity = createThreadRecord(mTaskRecord, i, i * block, (i + 1) * block - 1);
            mTaskRecord.threadRecords.add(entity);
        }
    }

    protected DThreadRecord createThreadRecord(DTaskRecord record, int id, long startL, long endL) {
        DThreadRecord threadRecord = new DThreadRecord();
        threadRecord.filePath = record.filePath;
        threadRecord.urlMd5 = record.urlMd5;
        threadRecord.url = record.url;
        threadRecord.threadId = id;
        threadRecord.startLocation = startL;
        threadRecord.isComplete = false;
        threadRecord.endLocation = (id == record.threadNum - 1) ? mTask.getFileSize() : endL;
        threadRecord.blockLen = RecordUtil.getBlockLen(mTask.getFileSize(), id, record.threadNum);
        return threadRecord;
    }

    protected DTaskRecord createTaskRecord(int threadNum) {
        DTaskRecord taskRecord = new DTaskRecord();
        taskRecord.fileName = mTask.getEntity().getFileName();
        taskRecord.filePath = mTask.getEntity().getFilePath();
        taskRecord.tempPath = mTask.getEntity().getTempPath();
        // urlMd5 is the MD5 of the URL, the value that DTaskRecord and DThreadRecord rows are
        // queried by.
        taskRecord.urlMd5 = MD5Utils.md5(mTask.getEntity().getUrl());
        taskRecord.url = mTask.getEntity().getUrl();
        taskRecord.threadRecords = new ArrayList<>();
        taskRecord.threadNum = threadNum;
        // A record counts as blocked only when more than one thread shares the file.
        taskRecord.isBlock = threadNum > 1;
        taskRecord.fileLength = mTask.getFileSize();
        return taskRecord;
    }

    protected int getThreadNum() {
        // A chunked task and any file of at most 2 MiB (2,097,152 bytes) use a single thread;
        // larger files use the configured thread count.
        if (mTask != null && mTask.isChunked()) {
            return 1;
        }
        if (mTask.getFileSize() <= 2 * 1024 * 1024) {
            return 1;
        }
        return DownloadConfig.getInstance().getThreadNum();
    }

    private void saveRecord() {
        mTaskRecord.threadNum = mTaskRecord.threadRecords.size();
        mTaskRecord.save();
        if (mTaskRecord.threadRecords != null && !mTaskRecord.threadRecords.isEmpty()) {
            DbEntity.saveAll(mTaskRecord.threadRecords);
        }
        DLogUtils.d(String.format("保存记录，线程记录数：%s", mTaskRecord.threadRecords.size()));
    }

}
