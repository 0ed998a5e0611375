/*
 * Collects PCM chunks into one byte array and passes the batch to the PreprocessorListener, either
 * as soon as more than 8000 bytes are held or 2000 ms after the last chunk if no more arrive. The
 * timeout runs on a private HandlerThread, and both paths are synchronized on this object so a
 * flush cannot interleave with an append.
 */
package com.evrirex.base.live.rtc.data;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;

import java.util.Arrays;

import com.evrirex.base.live.rtc.listener.PreprocessorListener;
import com.evrirex.base.live.rtc.strategy.BaseStrategy;
import com.evrirex.base.live.rtc.util.BufferUtils;

public class RTCDatePreprocessor {
    private Context mContext;
    private BaseStrategy strategy;
    private PreprocessorListener mPreprocessorListener;
    private HandlerThread mHandlerThread;
    private Handler handler;
    private Runnable timeoutRunnable = new Runnable() {
        @Override
        public void run() {
            onDatePrepare();
        }
    };
    private byte[] mPcmData;
    private int pcmLength;

    public RTCDatePreprocessor(Context context, PreprocessorListener preprocessorListener) {
        this.mContext = context;
        this.mPreprocessorListener = preprocessorListener;
        mHandlerThread = new HandlerThread("TAG");
        mHandlerThread.start();
        handler = new Handler(mHandlerThread.getLooper());
    }

    /**
     * The count grows by readSize and only the first readSize bytes of the array are appended.
     */
    public synchronized void handleData(byte[] pcmdata, int readSize) {
        mPcmData = BufferUtils.concat(mPcmData, Arrays.copyOf(pcmdata, readSize));
        pcmLength += readSize;
        // Example with 3200-byte chunks: totals of 3200 and 6400 only restart the timer, and the
        // third chunk makes 9600 and flushes all 9600 bytes.
        if (pcmLength > 8000) {
            onDatePrepare();
        } else {
            // After release() the handler is null, so later data is flushed only by the size rule.
            if (handler != null) {
                handler.removeCallbacks(timeoutRunnable);
                handler.postDelayed(timeoutRunnable, 2000);
            }
        }
    }

    private synchronized void onDatePrepare() {
        // The timer is not cancelled on a size flush, so it can fire on an empty buffer; this
        // return makes that a no-op.
        if (mPcmData == null) {
            return;
        }
        if (mPreprocessorListener != null) {
            mPreprocessorListener.onDatePrepare(mPcmData, pcmLength);
        }
        mPcmData = null;
        pcmLength = 0;
    }

    public void release() {
        mContext = null;
        if (mHandlerThread != null) {
            mHandlerThread.quitSafely();
        }
        mHandlerThread = null;
        if (handler != null) {
            handler.removeCallbacks(timeoutRunnable);
        }
        handler = null;
    }
}
