/*
 * Measures how long a video has been studied and uploads that as a study record. initConfig()
 * stores the course data and resets the counters; after that the player calls computeTime() with
 * its position and duration. Each change of position posts a task to the main thread that adds
 * intervalTime to learn_time, stamps the start time on the first change and marks the record
 * complete at 95% progress. resultTime() builds a VideoPlayTimeInfo and sends it as a queued
 * network task once more than 1000 is counted. All state lives in the single enum constant, so
 * each caller shares one set of counters.
 */
package com.garrora.publish.monkeybook.utils.videoPlayTime;

import android.os.Looper;

import com.garrora.publish.common.bean.VideoPlayInfoInterface;
import com.garrora.publish.common.event.StudyContentRefreshBean;
import com.garrora.publish.common.network.rxjava.BookException;
import com.garrora.publish.framework.logger.BookLogger;
import com.garrora.publish.framework.utils.TimeUtil;
import com.garrora.publish.framework.widget.WeakHandler;

import java.util.concurrent.ArrayBlockingQueue;

import org.greenrobot.eventbus.EventBus;

/**
 * @apiNote 视频播放计算管理类
 */
public enum VideoPlayTimeManager {

    /**
     * The only enum constant, so the manager has a single instance.
     */
    getInstance;

    private final String TAG = getClass().getSimpleName();
    private final int TASK_RETRY_COUNT = 3;          //任务队列错误后的重新加载次数
    /**
     * Added to learn_time once for each position change; it is replaced only when initConfig()
     * gets non-null data.
     */
    private long intervalTime = 500;       // 计算时长的精度值
    private long oldTime;             // 定义一个时间存储上次视频播放的时间
    private String start_time;        // 开始时间
    private long learn_time;                 // 上次提交后到现在的学习时长
    private String dataType = "2";       // 完成情况("1":完成,"2":未完成)
    private String process = "0";                  // 完成进度 填0
    private String traceid;
    private String book_unit_unionid;                  // 单元unionid
    private String book_chapter_unionid;                  // 章节unionid
    private ArrayBlockingQueue<VideoPlayTimeTask> queue;     // 定义一个队列(可支持 1024 个对象)
    private VideoPlayInfoInterface dataInterface;    // 当前课程的信息
    private WeakHandler handler = new WeakHandler(Looper.getMainLooper());

    public void setTraceid(String traceid) {
        this.traceid = traceid;
    }

    public void initConfig(long intervalTime, VideoPlayInfoInterface data, String book_unit_unionid, String book_chapter_unionid) {
        // With null data the previous interval, course data and ids are kept, but the counters
        // below are still reset.
        if (data != null) {
            this.intervalTime = intervalTime;
            this.dataInterface = data;
            this.book_chapter_unionid = book_chapter_unionid;
            this.book_unit_unionid = book_unit_unionid;
        } else {
            BookLogger.e(TAG, "initConfig--intervalTime data is null");
        }
        initData();
    }

    private void initData() {
        // learn_time and dataType return to their starting values only here, so resultTime() alone
        // never clears them.
        oldTime = 0;
        start_time = "0";
        learn_time = 0;
        dataType = "2";
    }

    public long getLearn_time() {
        return learn_time;
    }

    public String getDataType() {
        return dataType;
    }

    /**
     * @param currentPosition 当前时间
     * @param allDurarion     总时间
     */
    public void computeTime(long currentPosition, long allDurarion) {

        BookLogger.d(TAG, "computeTime--currentTime== " + currentPosition);
        BookLogger.d(TAG, "computeTime--durationTime== " + allDurarion);
        BookLogger.d(TAG, "computeTime--oldTime== " + oldTime);

        // 时长或进度无效时不计算
        if (allDurarion <= 0 || currentPosition <= 0) return;

        // 当前时间有变化时才累计学习时长
        if (oldTime != currentPosition) {
            computeStartTime();
            oldTime = currentPosition;
            // The handler runs on the main looper, so each learn_time increment happens on the
            // main thread after this call returns.
            if (handler != null) handler.post(task);
            computeDataType(currentPosition, allDurarion);
        }
    }


    /**
     * @apiNote 计算开始时间
     */
    private void computeStartTime() {
        // oldTime is 0 only before the first change since the last reset, so the start time is
        // stamped once.
        if (oldTime == 0) start_time = TimeUtil.geCurrentTimeForSecond();
    }

    /**
     * @param currentTime  当前时间
     * @param durationTime 视频总时长
     * @apiNote 计算完成情况  播放进度达到95%即为[完成][只做一次的判断]
     */
    private void computeDataType(long currentTime, long durationTime) {

        BookLogger.d(TAG, "computeDataType--currentTime== " + currentTime);
        BookLogger.d(TAG, "computeDataType--durationTime== " + durationTime);
        BookLogger.d(TAG, "computeDataType--dataType== " + dataType);

        // Once marked "1", completion stays set until initConfig() resets it.
        if (!"1".equals(dataType) && durationTime > 0 && currentTime > 0) {
            float offsetTime = (float) currentTime / durationTime;
            BookLogger.d(TAG, "computeDataType--offset== " + offsetTime);
            // At 57000 of 60000 the ratio is exactly 0.95, so the record is marked complete; at
            // 56000 it is about 0.933 and not.
            if (offsetTime >= 0.95f) {
                dataType = "1";
                BookLogger.d(TAG, "computeDataType--compute--dataType== " + dataType);
            }
        }
    }

    /**
     * @apiNote 学习时长超过1秒时提交
     */
    public void resultTime() {
        BookLogger.d(TAG, "resultTime--learn_time== " + learn_time);
        // With the default interval of 500, two increments give exactly 1000, which is not enough;
        // the third gives 1500 and sends.
        if (learn_time > 1000) {
            VideoPlayTimeInfo queueInfo = createQueueInfo();
            if (queueInfo != null) sendQueue(queueInfo);
        }
    }

    private final Runnable task = new Runnable() {
        @Override
        public void run() {
            // Adds the configured interval rather than measured elapsed time, so the total depends
            // on how often the position changes.
            learn_time += intervalTime;
            BookLogger.d(TAG, "run--learn_time== " + learn_time);
        }
    };

    private void sendQueue(VideoPlayTimeInfo queueInfo) {
        BookLogger.d(TAG, "sendQueue== " + queueInfo);
        if (queueInfo != null) {
            // The task's name ends with the current time as HH:mm:ss.
            VideoPlayTimeTask task = new VideoPlayTimeTask(queueInfo, "VideoPlayTimeTask--" + TimeUtil.getCurrentTime("HH:mm:ss"));
            // The task joins the queue before its listener is set and before enqueue() starts it.
            addQueue(task);
            task.setVideoPlayTimeTaskListener(new VideoPlayTimeTaskListener() {
                @Override
                public void onSuccess(int retryCount) {
                    // A successful upload tells listeners to refresh study content, then releases
                    // the task.
                    EventBus.getDefault().post(new StudyContentRefreshBean());
                    releaseTask(task);
                }

                @Override
                public void onFailure(int retryCount, BookException e) {
                    // Failed attempts release the task only once the retry count reaches 3;
                    // earlier failures leave it queued.
                    if (retryCount >= TASK_RETRY_COUNT) releaseTask(task);
                }
            });
            task.setRetryCount(TASK_RETRY_COUNT);             //max try to request work
            task.enqueue();
        }
    }

    /**
     * 释放当前任务
     */
    private void releaseTask(VideoPlayTimeTask task) {
        // Takes the finished task out of the queue and releases it.
        if (queue != null) queue.remove(task);
        // The task is released even when the queue was never created.
        task.release();
    }

    /**
     * 队列添加
     */
    private void addQueue(VideoPlayTimeTask queueInfo) {
        // Created on first use with room for 1024 tasks; put() waits when the queue is full.
        if (queue == null) queue = new ArrayBlockingQueue<>(1024);
        try {
            queue.put(queueInfo);
        } catch (Exception ex) {
            ex.printStackTrace();
            BookLogger.e(TAG, "addQueue is error");
        }
        BookLogger.d(TAG, "addQueue--queue.size()== " + queue.size());
    }

    // 构建上报数据
    private VideoPlayTimeInfo createQueueInfo() {
        // Without course data from initConfig() no record is built, and resultTime() sends
        // nothing.
        if (dataInterface == null) {
            BookLogger.e(TAG, "sendDataToServer--intervalTime data is null");
            return null;
        }
        VideoPlayTimeInfo info = new VideoPlayTimeInfo();
        info.column_id = dataInterface.getColumn_id();
        info.min_column_id = dataInterface.getMin_column_id();
        info.content_id = dataInterface.getContent_id();
        info.content_type = dataInterface.getContent_type();
        info.data_type = dataType;
        info.start_time = start_time;
        // learn_time is passed through TimeUtil.geTimeForSecond() before it is stored as text.
        info.learn_time = TimeUtil.geTimeForSecond(learn_time);
        info.process = process;
        info.traceid = traceid;
        info.book_unit_unionid = book_unit_unionid;
        info.book_chapter_unionid = book_chapter_unionid;
        return info;
    }

}
