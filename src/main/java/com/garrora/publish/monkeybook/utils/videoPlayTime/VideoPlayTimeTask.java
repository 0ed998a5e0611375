/*
 * Uploads one video play-time record to the study API and retries after a fixed 2000 ms delay on
 * failure, until the retry counter reaches retryCount. enqueue posts the shared Runnable to a
 * main-looper handler, and the Runnable calls sendDataToServer. The request callback passes the
 * current retry count to the listener, then either resets the counter or increments it and
 * reposts. After release clears timeInfo, the handler and the listener, enqueue only logs and
 * retries are never scheduled.
 */
package com.garrora.publish.monkeybook.utils.videoPlayTime;

import android.os.Looper;

import com.garrora.publish.common.network.rxjava.BaseChTranformer;
import com.garrora.publish.common.network.rxjava.BookCallback;
import com.garrora.publish.common.network.rxjava.BookException;
import com.garrora.publish.framework.logger.BookLogger;
import com.garrora.publish.framework.network.Api;
import com.garrora.publish.framework.widget.WeakHandler;
import com.garrora.publish.monkeybook.main.api.BookApi;

import java.util.concurrent.atomic.AtomicInteger;

public class VideoPlayTimeTask {

    /**
     * Number of retries already scheduled for the current upload; it is reset to 0 when the upload
     * succeeds or gives up.
     */
    private AtomicInteger curTimes = new AtomicInteger(0);
    /**
     * Defaults to 0, so without setRetryCount the first failure counts as over and no retry is
     * scheduled.
     */
    private int retryCount;//最大重试数

    private VideoPlayTimeInfo timeInfo;

    private VideoPlayTimeTaskListener listener;

    /**
     * Bound to the main looper, so the task and its retries run on the main thread; release sets
     * it to null.
     */
    private WeakHandler taskHandler = new WeakHandler(Looper.getMainLooper());

    private String TAG;

    public VideoPlayTimeTask(VideoPlayTimeInfo timeInfo, String tag) {
        this.timeInfo = timeInfo;
        this.TAG = tag;
    }

    public void setVideoPlayTimeTaskListener(VideoPlayTimeTaskListener listener) {
        this.listener = listener;
    }

    public void release() {
        this.timeInfo = null;
        if (taskHandler != null) {
            taskHandler.removeCallbacks(task);
            taskHandler.removeCallbacksAndMessages(null);
            taskHandler = null;
        }
        listener = null;
    }

    public void setRetryCount(int count) {
        this.retryCount = count;
    }

    private void addRetryTimes() {
        curTimes.incrementAndGet();
    }

    private int getCurTimes() {
        return curTimes.get();
    }

    /**
     * With retryCount 2, failures at counts 0 and 1 schedule retries and the failure at count 2
     * gives up, so there are at most three requests in all.
     */
    boolean isRetryOver() {
        return curTimes.get() >= retryCount;
    }

    void clearRetryTimes() {
        this.curTimes.set(0);
    }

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
            taskHandler.postDelayed(task, 2000);
        }
    }

    /**
     * A single Runnable instance lets removeCallbacks(task) in release cancel pending posts,
     * including a delayed retry.
     */
    private final Runnable task = new Runnable() {
        @Override
        public void run() {
            sendDataToServer();
        }
    };

    private void sendDataToServer() {
        BookLogger.e(TAG, "sendDataToServer");
        if (timeInfo != null) {
            BookApi api = Api.serviceStudy(BookApi.class);
            api.setUserVideoTimeUpload(timeInfo.book_unit_unionid,
                    timeInfo.book_chapter_unionid,
                    timeInfo.getColumn_id(),
                    timeInfo.getMin_column_id(),
                    timeInfo.getContent_id(),
                    timeInfo.getContent_type(),
                    timeInfo.data_type,
                    timeInfo.start_time,
                    timeInfo.learn_time,
                    timeInfo.process,
                    timeInfo.traceid).compose(new BaseChTranformer<>()).subscribe(new BookCallback<Object>() {
                @Override
                public void onSuccess(Object resultBean) {
                    BookLogger.e(TAG, "sendDataToServer--onSuccess--count== " + getCurTimes());

                    //回调给调用者具体的数据
                    if (listener != null) {
                        // The count is read before clearRetryTimes, so success on the first try
                        // reports 0 and success after two retries reports 2.
                        listener.onSuccess(getCurTimes());
                    }
                    clearRetryTimes();
                }

                @Override
                public void onBookFailure(BookException bookException) {
                    BookLogger.e(TAG, "sendDataToServer--onBookFailure" + bookException.toString() + "    count== " + getCurTimes());

                    if (listener != null) {
                        listener.onFailure(getCurTimes(), bookException);
                    }

                    // The listener has already been told of this failure, so it sees every failed
                    // attempt, including the last one.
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
