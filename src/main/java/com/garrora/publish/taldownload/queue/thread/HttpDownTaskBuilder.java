/*
 * Turns one TalDownloadTask and its DTaskRecord into the list of HttpDownTaskCallable workers that
 * download it. buildThreadTask stores the state handler first, because every worker config copies
 * it, and then branches. With breakpoint support it creates one worker per unfinished block and
 * recomputes the task's progress from the saved block records. Without it, it marks the record as
 * unsplit, saves it and returns a single worker for the first thread record. All workers share the
 * same task, record and handler.
 */
package com.garrora.publish.taldownload.queue.thread;

import android.os.Handler;

import com.garrora.publish.taldownload.DownloadConfig;
import com.garrora.publish.taldownload.http.HttpDownTaskCallable;
import com.garrora.publish.taldownload.http.HttpDownTaskConfig;
import com.garrora.publish.taldownload.http.HttpTaskOption;
import com.garrora.publish.taldownload.iInterface.IDownloadTask;
import com.garrora.publish.taldownload.task.TalDownloadTask;
import com.garrora.publish.taldownload.utils.DLogUtils;

import java.util.ArrayList;
import java.util.List;

/** 线程任务构造器 */
public class HttpDownTaskBuilder {

    /** 任务 */
    TalDownloadTask mTask;
    /** 任务记录 */
    DTaskRecord mRecord;
    /** 任务 OPTION */
    HttpTaskOption mHttpTaskOption;
    Handler mStateHandler;

    public HttpDownTaskBuilder(TalDownloadTask downTask, DTaskRecord taskRecord, HttpTaskOption taskOption) {
        this.mRecord = taskRecord;
        this.mTask = downTask;
        this.mHttpTaskOption = taskOption;
    }

    /** 构建任务 */
    public List<IDownloadTask> buildThreadTask(Handler stateHandler) {
        mStateHandler = stateHandler;
        if (mTask.isBreakpoint()) {
            /* 支持断点 */
            return handleBreakpoint();
        }
        return handleNoSupportBP();
    }

    private List<IDownloadTask> handleBreakpoint() {
        List<IDownloadTask> executeSubTaskList = new ArrayList<>(mRecord.threadNum);
        long fileLength = mTask.getFileSize();
        // Integer division, so the last block takes the remainder. Example: 1000 bytes over 3
        // threads gives blockSize 333 and ranges 0-333, 333-666 and 666-1000.
        long blockSize = fileLength / mRecord.threadNum;
        long startLocation;
        long endLocation;
        DThreadRecord subTaskRecord;
        long currProgress = 0;//用于修复进度

        /* 统计未完成的分片数 */
        for (DThreadRecord r : mRecord.threadRecords) {
            if (!r.isComplete) {
                mStartThreadNum++;
            }
        }

        for (int i = 0; i < mRecord.threadNum; i++) {
            startLocation = blockSize * i;
            endLocation = i == mRecord.threadNum - 1 ? fileLength : blockSize * (i + 1);
            // Fetched by block index, so threadRecords needs at least threadNum entries here.
            subTaskRecord = mRecord.threadRecords.get(i);
            if (subTaskRecord.isComplete) {
                // A finished block adds its whole computed length to the progress; in the example,
                // a complete first block adds 333.
                currProgress += endLocation - startLocation;
                continue;
            }
            if (startLocation < subTaskRecord.startLocation) {
                if (i == mRecord.threadNum - 1) {
                    //最后一条线程进度
                    endLocation = fileLength;
                }
                // A saved start inside the block means the bytes before it were already written.
                // Example: block 333-666 with a saved start of 400 adds 67, so with the first
                // block complete the progress becomes 400.
                if (subTaskRecord.startLocation <= endLocation) {
                    currProgress += subTaskRecord.startLocation - startLocation;
                }
            }
            HttpDownTaskCallable task = createSingThreadTask(subTaskRecord);
            if (task != null) {
                executeSubTaskList.add(task);
            }
        }
        // The rebuilt value replaces the entity's progress only when they differ, which keeps it
        // in line with the blocks about to be downloaded again.
        if (currProgress != mTask.getEntity().getCurrentProgress()) {
            DLogUtils.d(String.format("任务【%s】进度修正，当前进度：%s", mTask.getKey(), currProgress));
            mTask.getEntity().setCurrentProgress(currProgress);
        }
        return executeSubTaskList;
    }

    private HttpDownTaskCallable createSingThreadTask(DThreadRecord subTaskRecord) {
        HttpDownTaskConfig config = new HttpDownTaskConfig();
        config.mDownloadTask = mTask;
        config.mTaskRecord = mRecord;
        config.mThreadRecord = subTaskRecord;
        //得到任务后配置
        HttpTaskOption taskOption = mHttpTaskOption != null ? mHttpTaskOption : new HttpTaskOption();
        config.mTaskOption = taskOption;
        config.mStateHandler = mStateHandler;
        config.maxSpeed = DownloadConfig.getInstance().getMaxSpeed();
        return new HttpDownTaskCallable(config);
    }

    private int mStartThreadNum;

    /** 不支持断点 */
    private List<IDownloadTask> handleNoSupportBP() {
        List<IDownloadTask> executeSubTaskList = new ArrayList<>();
        mStartThreadNum = 1;
        mRecord.isBlock = false;
        // The record is saved as unsplit before the single worker is created, and threadRecords
        // must still hold at least one entry.
        mRecord.update();
        executeSubTaskList.add(createSingThreadTask(mRecord.threadRecords.get(0)));
        return executeSubTaskList;
    }
}
