/*
 * Buffers PCM audio chunks and hands them to a PreprocessorListener in batches. handleData appends
 * each chunk and flushes at once when more than 8000 bytes are held. Otherwise it restarts a
 * 2-second timer that flushes whatever has gathered by then. Both paths end in onDatePrepare,
 * which is synchronized with handleData, so a flush never interleaves with an append.
 */
package com.evrirex.parentsmeeting.modules.livebusiness.group3v3.rtc.data;

import android.content.Context;
import android.os.Handler;
import android.util.Log;

import java.util.Arrays;

import com.evrirex.base.live.rtc.listener.PreprocessorListener;
import com.evrirex.base.live.rtc.strategy.BaseStrategy;
import com.evrirex.base.live.rtc.util.BufferUtils;

public class RTCDatePreprocessor {
    private PreprocessorListener mPreprocessorListener;
    private Context mContext;
    private Handler handler;
    private BaseStrategy strategy;

    private byte[] mPcmData;
    private int pcmLength;

    private Runnable timeoutRunnable = new Runnable() {
        @Override
        public void run() {
            onDatePrepare();
        }
    };

    public RTCDatePreprocessor(Context mContext, PreprocessorListener mPreprocessorListener) {
        this.mContext = mContext;
        this.mPreprocessorListener = mPreprocessorListener;

        // Handler() binds to the calling thread's Looper, so the constructor must run on a thread
        // that has one, and the timeout flush runs on that thread.
        handler = new Handler();
    }

    // 累积到足够数据立即回调，否则等待超时后回调
    public synchronized void handleData(byte[] data, int len) {
        // Example: chunks of 3000, 3000 and 3000 bytes give totals of 3000 and then 6000,
        // restarting the timer each time. The third makes 9000, which exceeds 8000 and flushes all
        // 9000 bytes. A total of exactly 8000 waits for the timer.
        mPcmData = BufferUtils.concat(mPcmData, Arrays.copyOf(data, len));
        pcmLength += len;
        if (pcmLength > 8000) {
            onDatePrepare();
        } else {
            if (handler != null) {
                handler.removeCallbacks(timeoutRunnable);
                handler.postDelayed(timeoutRunnable, 2000);
            }
        }
    }

    private synchronized void onDatePrepare() {
        // A timer still pending after a threshold flush lands here with no data and returns
        // without calling the listener.
        if (mPcmData == null) {
            return;
        }
        Log.d(RTCDatePreprocessor.class.getSimpleName(), "RTCDatePreprocessor onDatePrepare: pcmLength:" + pcmLength);
        if (mPreprocessorListener != null) {
            mPreprocessorListener.onDatePrepare(mPcmData, pcmLength);
        }
        // The listener receives the accumulated array itself. Clearing the fields starts the next
        // batch empty.
        mPcmData = null;
        pcmLength = 0;
    }

    public void release() {
        mContext = null;
        if (handler != null) {
            handler.removeCallbacks(timeoutRunnable);
        }
        // With the handler gone, later chunks below the threshold no longer arm a timeout and stay
        // buffered until the total passes 8000.
        handler = null;
    }

}
