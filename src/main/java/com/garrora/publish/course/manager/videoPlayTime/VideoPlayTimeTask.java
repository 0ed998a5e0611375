/*
 * Uploads one VideoPlayTimeInfo with retries. enqueue posts the send onto a main-looper handler. A
 * failed send reposts itself after 2 seconds until the retry budget is used. Each outcome goes to
 * the listener together with the current retry count. The listener and retry count should be set
 * before enqueue. release drops the data, the handler and the listener, after which enqueue and
 * any pending retry do nothing.
 */
package com.garrora.publish.course.manager.videoPlayTime;

import android.os.Looper;

import com.garrora.publish.common.network.rxjava.BaseChTranformer;
import com.garrora.publish.common.network.rxjava.BookCallback;
import com.garrora.publish.common.network.rxjava.BookException;
import com.garrora.publish.course.api.CourseAPI;
import com.garrora.publish.framework.logger.BookLogger;
import com.garrora.publish.framework.network.Api;
import com.garrora.publish.framework.utils.GsonUtil;
import com.garrora.publish.framework.widget.WeakHandler;

import java.util.concurrent.atomic.AtomicInteger;

public class VideoPlayTimeTask {

    private VideoPlayTimeInfo timeInfo;
    private String TAG;
    private int retryCount;
    /**
     * Counts retries already scheduled. It is reset after a success or after the final failure.
     */
    private AtomicInteger curTimes = new AtomicInteger(0);
    private VideoPlayTimeTaskListener listener;

    public VideoPlayTimeTask(VideoPlayTimeInfo timeInfo, String TAG) {
        this.timeInfo = timeInfo;
        this.TAG = TAG;
    }

    public void setVideoPlayTimeTaskListener(VideoPlayTimeTaskListener listener) {
        this.listener = listener;
    }

    /**
     * A request already in flight still completes, but its callbacks then find no listener.
     */
    public void release() {
        timeInfo = null;
        if (taskHandler != null) {
            taskHandler.removeCallbacks(task);
            // removeCallbacksAndMessages(null) also clears anything else pending on this handler.
            taskHandler.removeCallbacksAndMessages(null);
            taskHandler = null;
        }
        this.listener = null;
    }

    private WeakHandler taskHandler = new WeakHandler(Looper.getMainLooper());

    public void setRetryCount(int retryCount) {
        this.retryCount = retryCount;
    }

    private void addRetryTimes() {
        curTimes.incrementAndGet();
    }

    private int getCurTimes() {
        return curTimes.get();
    }

    /**
     * If setRetryCount was never called, retryCount is 0, so the first failure already counts as
     * over and nothing is retried.
     */
    boolean isRetryOver() {
        return curTimes.get() >= retryCount;
    }

    void clearRetryTimes() {
        curTimes.set(0);
    }

    /**
     * The same Runnable is reused for every attempt, so one removeCallbacks(task) cancels a
     * pending retry.
     */
    private final Runnable task = new Runnable() {
        @Override
        public void run() {
            sendDataToServer();
        }
    };

    public void enqueue() {
        if (timeInfo != null) {
            if (taskHandler != null) {
                taskHandler.post(task);
            }
        } else {
            BookLogger.e(TAG, "enqueue--data is null");
        }
    }

    private void enqueueDelayed() {
        if (taskHandler != null) {
            // The delay is a fixed 2 seconds, with no growing backoff.
            taskHandler.postDelayed(task, 2 * 1000);
        }
    }

    private void sendDataToServer() {
        BookLogger.e(TAG, "sendDataToServer");
        BookLogger.e(TAG, "sendDataToServer--Info:" + GsonUtil.getInstance().objToJson(timeInfo));
        // timeInfo is null after release, so a send that runs then does nothing.
        if (timeInfo != null) {
            Api.serviceStudy(CourseAPI.class)
                    .setUserVideoTimeUpload(
                            timeInfo.getColumn_id()//大专栏id
                            , timeInfo.getMin_column_id()//小专栏id
                            , timeInfo.getContent_id()//内容id，为空时传0
                            , timeInfo.getContent_type()//内容类型，为空时传0
                            , timeInfo.data_type//数据上报节点
                            , timeInfo.start_time//开始学习时间
                            , timeInfo.learn_time//学习时长
                            , timeInfo.process//进度
                            , timeInfo.traceid//批次id

                    )
                    .compose(new BaseChTranformer<>())
                    .subscribe(new BookCallback<Object>() {
                        @Override
                        public void onSuccess(Object resultBean) {
                            BookLogger.e(TAG, "sendDataToServer--onSuccess--count== " + getCurTimes());
                            if (listener != null) {
                                listener.onSuccess(getCurTimes());
                            }
                            // The counter is reset after the listener is told, so the listener
                            // sees the retries that came before this success.
                            clearRetryTimes();
                        }

                        @Override
                        public void onBookFailure(BookException exception) {
                            BookLogger.e(TAG, "sendDataToServer--onBookFailure" + exception.toString() + "    count== " + getCurTimes());
                            if (listener != null) {
                                // The listener gets the count before it is incremented. With
                                // retryCount 3, failures report 0, 1, 2 and 3, and the fourth
                                // failure stops the retries.
                                listener.onFailure(getCurTimes(), exception);
                            }
                            if (!isRetryOver()) {
                                addRetryTimes();
                                enqueueDelayed();
                            } else {
                                clearRetryTimes();
                            }
                        }
                    });
        }
    }
}
