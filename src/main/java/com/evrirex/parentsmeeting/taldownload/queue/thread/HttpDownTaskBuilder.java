/*
 * Turns one download task and its saved record into the per-thread callables that do the transfer.
 * buildThreadTask stores the state handler first, then splits the work according to whether the
 * task supports breakpoints. With breakpoints, the file is split across the record's thread
 * records; without them, one thread runs on the first record. The split path also recomputes
 * overall progress from each thread's saved position and corrects the entity if the two differ.
 * All callables share the same task, record, option and handler through HttpDownTaskConfig.
 */
package com.evrirex.parentsmeeting.taldownload.queue.thread;

import android.os.Handler;

import com.evrirex.parentsmeeting.taldownload.DownloadConfig;
import com.evrirex.parentsmeeting.taldownload.http.HttpDownTaskCallable;
import com.evrirex.parentsmeeting.taldownload.http.HttpDownTaskConfig;
import com.garrora.publish.taldownload.http.HttpTaskOption;
import com.garrora.publish.taldownload.iInterface.IDownloadTask;
import com.evrirex.parentsmeeting.taldownload.task.TalDownloadTask;
import com.garrora.publish.taldownload.utils.DLogUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：http的下载任务创建类
 */

public class HttpDownTaskBuilder {
    TalDownloadTask mTask;

    DTaskRecord mRecord;

    /**
     * Number of threads to start: the incomplete records in breakpoint mode, 1 otherwise.
     */
    private int mStartThreadNum;

    HttpTaskOption mHttpTaskOption;

    // 接收子线程的消息，处理任务的执行
    Handler mStateHandler;

    public HttpDownTaskBuilder(TalDownloadTask task, DTaskRecord record, HttpTaskOption taskOption) {
        mRecord = record;
        mTask = task;
        mHttpTaskOption = taskOption;
    }

    public List<IDownloadTask> buildThreadTask(Handler stateHandler) {
        // Must be set before building, because createSingThreadTask copies this field into each
        // config.
        mStateHandler = stateHandler;

        if (mTask.isBreakpoint()) {
            return handleBreakpoint();
        } else {
            return handleNoSupportBP();
        }
    }

    /**
     * 处理文件大小确定，支持断点的
     * 对任务根据线程数量进行进行分割，各个线程根据自己所在任务的区间进行下载
     */
    private List<IDownloadTask> handleBreakpoint(){
        List<IDownloadTask> taskList = new ArrayList<>(mRecord.threadNum);
        long fileSize = mTask.getFileSize();
        // 线程起始和结束的位置
        long startLocation = 0, endLocation = 0;
        // 每条线程要下载的大小
        long tRange = fileSize / mRecord.threadNum;
        // 当前任务的进度
        long progress = 0;

        for (DThreadRecord threadRecord : mRecord.threadRecords) {
            if (!threadRecord.isComplete) {
                mStartThreadNum++;
            }
        }

        for (int i = 0; i < mRecord.threadNum; i++) {
            startLocation = i * tRange;
            endLocation = (i + 1) * tRange;
            // Requires threadRecords to hold at least threadNum entries, in the same order as the
            // ranges.
            DThreadRecord tRecord = mRecord.threadRecords.get(i);

            // 如果当前线程已经下载完成了
            if (tRecord.isComplete) {
                // 最后一条线程的结束位置为文件大小
                if (i == mRecord.threadNum - 1) {
                    endLocation = fileSize;
                }
                // A finished thread adds its whole range; for the last thread in the example, 666
                // to 1000 adds 334.
                progress += endLocation - startLocation;
            } else {
                // 如果记录的下载位置大于起始位置，累加该线程已下载的进度
                // 最后一条线程的结束位置为文件大小
                if (startLocation < tRecord.startLocation) {
                    if (i == mRecord.threadNum - 1) {
                        endLocation = fileSize;
                    }
                    if (tRecord.startLocation <= endLocation) {
                        // The record's startLocation is where the thread resumes, so the gap from
                        // the range start is already downloaded. For range 333–666 with a saved
                        // start of 400, this adds 67; a saved start past the range end adds
                        // nothing.
                        progress += tRecord.startLocation - startLocation;
                    }
                }
                HttpDownTaskCallable callable = createSingThreadTask(tRecord);
                if (callable != null) {
                    taskList.add(callable);
                }
            }
        }

        // Overwrites saved progress with the sum from the thread records, so the reported total
        // matches where the threads will resume.
        if (progress != mTask.getEntity().getCurrentProgress()) {
            DLogUtils.d(String.format("任务【%s】进度修正，当前进度：%s", mTask.getKey(), progress));
            mTask.getEntity().setCurrentProgress(progress);
        }

        return taskList;
    }

    private HttpDownTaskCallable createSingThreadTask(DThreadRecord tRecord) {
        HttpDownTaskConfig options = new HttpDownTaskConfig();
        options.mDownloadTask = mTask;
        options.mTaskRecord = mRecord;
        options.mThreadRecord = tRecord;
        // A missing option falls back to a default HttpTaskOption, so every callable gets one.
        options.mTaskOption = mHttpTaskOption != null ? mHttpTaskOption : new HttpTaskOption();
        options.mStateHandler = mStateHandler;
        // Each thread reads the global speed limit when it is built.
        options.maxSpeed = DownloadConfig.getInstance().getMaxSpeed();
        return new HttpDownTaskCallable(options);
    }

    /**
     * 处理不支持断点下载的，由一条线程进行下载
     */
    private List<IDownloadTask> handleNoSupportBP(){
        List<IDownloadTask> list = new ArrayList<>();
        mStartThreadNum = 1;
        // Downloads without breakpoints are marked non-block and saved before the single thread
        // starts from the first thread record.
        mRecord.isBlock = false;
        mRecord.update();
        list.add(createSingThreadTask(mRecord.threadRecords.get(0)));
        return list;
    }
}
