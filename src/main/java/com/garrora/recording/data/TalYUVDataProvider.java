/*
 * Queues YUV frames and errors onto a private HandlerThread and delivers them there to one
 * IYUVDataListener, in arrival order. Unlike the RGB provider it needs no Bundle, since the
 * YUVFrame object carries the whole frame in obj.
 */
package com.garrora.recording.data;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

public class TalYUVDataProvider {
    private static final String TAG = TalYUVDataProvider.class.getSimpleName();
    private static final boolean debug = false;

    private HandlerThread mDataThread;
    private DataHandler mHandler;
    private IYUVDataListener mListener;

    public TalYUVDataProvider(IYUVDataListener listener) {
        mListener = listener;
        mDataThread = new HandlerThread("camera_data_listener");
        mDataThread.start();
        mHandler = new DataHandler(mDataThread.getLooper());
    }

    private static final int MSG_DATA = 1000;
    private static final int MSG_ERROR = MSG_DATA + 1000;
    private class DataHandler extends  Handler {

        public DataHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (mListener == null) {
                return;
            }
            switch (msg.what) {
                case MSG_DATA:
                    // There is no null check here; a null obj casts to null and is passed on as it
                    // is.
                    mListener.onReceiveData((YUVFrame)msg.obj);
                    break;
                case MSG_ERROR:
                    mListener.onError(msg.arg1, msg.obj == null ? null : msg.obj.toString());
                    break;
            }
        }
    }

    public void onError(int error, String msg) {
        if (mHandler != null) {
            Message message = mHandler.obtainMessage();
            message.what = MSG_ERROR;
            message.arg1 = error;
            message.obj = msg;
            mHandler.sendMessage(message);
        }
    }
    public void onReceiveData(YUVFrame data) {
        if (mHandler != null) {
            Message message = mHandler.obtainMessage();
            message.what = MSG_DATA;
            // The frame instance is queued by reference, so every provider fed from the same
            // fan-out hands its consumer the same object.
            message.obj = data;
            mHandler.sendMessage(message);
        }
    }


    /**
     * Stops the thread and purges unsent frames; later calls find mHandler null and are dropped.
     */
    public void release() {
        mDataThread.quitSafely();
        mDataThread = null;
        mHandler.removeMessages(MSG_DATA);
        mHandler = null;
    }

}
