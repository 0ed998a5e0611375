/*
 * Enum singleton that measures video learning time from player position updates and turns it into
 * upload tasks. initConfig stores the tick interval and the data source and resets the counters.
 * computeTime, called repeatedly with the player position, adds one interval to learn_time on the
 * main looper for each new position, and switches dataType to "1" near the end. resultTime builds
 * a VideoPlayTimeInfo from the data source and the counters, then hands it to a VideoPlayTimeTask
 * that is kept in a queue until it succeeds or runs out of retries. Every caller shares these
 * fields.
 */
package com.garrora.publish.course.manager.videoPlayTime;

import android.os.Looper;

import com.garrora.publish.common.bean.VideoPlayInfoInterface;
import com.garrora.publish.common.event.StudyContentRefreshBean;
import com.garrora.publish.common.network.rxjava.BookException;
import com.garrora.publish.framework.logger.BookLogger;
import com.garrora.publish.framework.utils.TimeUtil;
import com.garrora.publish.framework.widget.WeakHandler;

import java.util.concurrent.ArrayBlockingQueue;

import org.greenrobot.eventbus.EventBus;

public enum VideoPlayTimeManager {

    /**
     * The single constant is the instance, reached as VideoPlayTimeManager.getInstance.
     */
    getInstance;

    private final String TAG = getClass().getSimpleName();
    private VideoPlayInfoInterface dataInterface;
    /**
     * Learning time is credited in steps of this value, not measured. With the default 500 ms, ten
     * position changes add 5000 ms.
     */
    private long intervalTime = 500;
    private String start_time = "0";
    private long learn_time;
    private long oldTime;
    /**
     * Stays "2" until playback passes 95 percent, then becomes "1". The string is sent as is.
     */
    private String dataType = "2";
    private String process = "0";
    /**
     * Tick increments are posted to the main looper, so learn_time is updated on the main thread.
     */
    private WeakHandler handler = new WeakHandler(Looper.getMainLooper());
    /**
     * Created lazily in addQueue with a capacity of 1024.
     */
    private ArrayBlockingQueue<VideoPlayTimeTask> queue;

    private String traceid = "";//批次id

    public void setTraceid(String traceid) {
        this.traceid = traceid;
    }

    private long start_time_millis;

    public long getLearn_time() {
        return learn_time;
    }

    /**
     * Wall-clock time since the first position change after the last reset, independent of
     * learn_time. It is 0 before any change.
     */
    public long getTotal_Learn_time() {
        return start_time_millis == 0 ? 0 : System.currentTimeMillis() - start_time_millis;
    }

    public String getDataType() {
        return dataType;
    }

    /**
     * Adds intervalTime whatever the real time between calls.
     */
    private final Runnable task = new Runnable() {
        @Override
        public void run() {
            learn_time = learn_time + intervalTime;
            BookLogger.d(TAG, "run--learn_time== " + learn_time);
        }
    };

    /**
     * A null dataInterface keeps the previous interval and data source but still resets the
     * counters. start_time_millis and traceid are not reset here.
     */
    public void initConfig(long intervalTime, VideoPlayInfoInterface dataInterface) {
        if (dataInterface != null) {
            this.intervalTime = intervalTime;
            this.dataInterface = dataInterface;
        } else {
            BookLogger.e(TAG, "initConfig--intervalTime data is null");
        }
        initData();
    }

    private void initData() {
        oldTime = 0;
        start_time = "0";
        learn_time = 0;
        dataType = "2";
    }

    public void computeTime(long currentPosition, long duration) {
        BookLogger.d(TAG, "computeTime--currentTime== " + currentPosition);
        BookLogger.d(TAG, "computeTime--durationTime== " + duration);
        BookLogger.d(TAG, "computeTime--oldTime== " + oldTime);
        // A position of 0 or an unknown duration adds no time, so the very start of playback is
        // not counted.
        if (duration <= 0 || currentPosition <= 0) {
            return;
        }
        // A repeated position, as while paused, adds nothing. computeStartTime must run before
        // oldTime is overwritten, because it checks for the first change through oldTime == 0.
        if (oldTime != currentPosition) {
            computeStartTime();
            oldTime = currentPosition;
            if (handler != null) {
                handler.post(task);
            }
            computeDataType(currentPosition, duration);
        }
    }

    private void computeStartTime() {
        // start_time is captured only on the first change after initData.
        if (oldTime == 0) {
            start_time = TimeUtil.geCurrentTimeForSecond();
        }
        if (start_time_millis == 0) {
            start_time_millis = System.currentTimeMillis();
        }
    }

    public void resetTotalTimeMillis() {
        start_time_millis = 0;
    }

    private void computeDataType(long currentTime, long durationTime) {
        //---播放进度，(currentTime/totalLenth)>=0.95 ，该段上传结束状态
        BookLogger.d(TAG, "computeDataType--currentTime== " + currentTime);
        BookLogger.d(TAG, "computeDataType--durationTime== " + durationTime);
        BookLogger.d(TAG, "computeDataType--dataType== " + dataType);

        // Once "1", the value stays until initData resets it. For example, 57000 / 60000 = 0.95
        // switches it to "1".
        if ("1".equals(dataType) || durationTime <= 0 || currentTime <= 0) {
            return;
        }
        float offset = (float) currentTime / (float) durationTime;
        BookLogger.d(TAG, "computeDataType--offset== " + offset);
        if (offset >= 0.95f) {
            dataType = "1";
            BookLogger.d(TAG, "computeDataType--compute--dataType== " + dataType);
        }
    }

    //播放计时结果
    public void resultTime() {
        BookLogger.d(TAG, "resultTime--learn_time== " + learn_time);
        // With the default 500 ms interval, two ticks give 1000, which is not reported. Three
        // ticks give 1500, which is. learn_time is not cleared here, so a later call reports the
        // running total again unless initConfig resets it.
        if (learn_time > 1 * 1000) {
            VideoPlayTimeInfo timeInfo = createQueueInfo();
            if (timeInfo != null) {
                sendQueue(timeInfo);
            }
        }
    }

    private void sendQueue(final VideoPlayTimeInfo timeInfo) {
        BookLogger.d(TAG, "sendQueue== " + timeInfo);
        if (timeInfo != null) {
            // The tag carries the creation time so log lines from different tasks can be told
            // apart.
            final VideoPlayTimeTask timeTask = new VideoPlayTimeTask(timeInfo, "VideoPlayTimeTask--" + TimeUtil.getCurrentTime("HH:mm:ss"));
            addQueue(timeTask);
            timeTask.setVideoPlayTimeTaskListener(new VideoPlayTimeTaskListener() {
                @Override
                public void onSuccess(int count) {
                    EventBus.getDefault().post(new StudyContentRefreshBean());
                    releaseTask(timeTask);
                }

                @Override
                public void onFailure(int count, BookException e) {
                    // The count is the task's retry counter before the increment. With
                    // TASK_RETRY_COUNT 3, failures arrive with counts 0, 1, 2 and 3, and the task
                    // is released only at 3, after four sends.
                    if (count >= TASK_RETRY_COUNT) {
                        releaseTask(timeTask);
                    }
                }
            });
            timeTask.setRetryCount(TASK_RETRY_COUNT);
            timeTask.enqueue();
        }
    }

    private final int TASK_RETRY_COUNT = 3;

    private void releaseTask(VideoPlayTimeTask task) {
        // Takes the finished task out of the queue and releases it.
        if (queue != null) {
            queue.remove(task);
        }
        task.release();
    }

    private void addQueue(VideoPlayTimeTask timeTask) {
        if (queue == null) {
            queue = new ArrayBlockingQueue<>(1024);
        }
        try {
            // put waits while 1024 tasks are held, and tasks leave only through releaseTask.
            queue.put(timeTask);
        } catch (Exception e) {
            e.printStackTrace();
            BookLogger.e(TAG, "addQueue is error");
        }
        BookLogger.d(TAG, "addQueue--queue.size()== " + queue.size());
    }

    private VideoPlayTimeInfo createQueueInfo() {
        // With no data source, resultTime sends nothing.
        if (dataInterface == null) {
            BookLogger.e(TAG, "sendDataToServer--intervalTime data is null");
            return null;
        }
        VideoPlayTimeInfo timeInfo = new VideoPlayTimeInfo();
        timeInfo.column_id = dataInterface.getColumn_id();//大专栏id
        timeInfo.min_column_id = dataInterface.getMin_column_id();//小专栏id
        timeInfo.content_id = dataInterface.getContent_id();//内容id
        timeInfo.content_type = dataInterface.getContent_type();//内容类型
        timeInfo.data_type = dataType;//数据上报节点
        timeInfo.start_time = start_time;//开始学习时间
        // learn_time is kept in milliseconds and converted by TimeUtil.geTimeForSecond for the
        // report.
        timeInfo.learn_time = TimeUtil.geTimeForSecond(learn_time);//学习时长
        timeInfo.process = process;//当前进度
        timeInfo.traceid = traceid;//批次id
        return timeInfo;
    }


}
