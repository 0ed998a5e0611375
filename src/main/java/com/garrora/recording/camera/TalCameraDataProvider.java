/*
 * Moves camera data and error callbacks off the caller's thread onto a dedicated HandlerThread,
 * then passes them to one ICameraDataListener in arrival order. onReceiveData and onError pack
 * their arguments into Messages, and DataHandler unpacks them on the background looper. After
 * release, both entry points drop their input.
 */
package com.garrora.recording.camera;

import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import com.garrora.recording.video.ICameraDataListener;

public class TalCameraDataProvider {
    private static final String TAG = TalCameraDataProvider.class.getSimpleName();
    private static final boolean debug = false;

    private HandlerThread mDataThread;
    private DataHandler mHandler;
    private ICameraDataListener mListener;

    public TalCameraDataProvider(ICameraDataListener listener) {
        mListener = listener;
        mDataThread = new HandlerThread("camera_data_listener");
        mDataThread.start();
        // The handler is bound to the new thread's looper, so handleMessage runs there and not on
        // the caller's thread.
        mHandler = new DataHandler(mDataThread.getLooper());
    }

    private static final int MSG_DATA = 1000;
    /**
     * The codes 1000 and 2000 let handleMessage tell frames from errors.
     */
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
                    Bundle extra = msg.getData();
                    long timestamp;
                    // With no bundle, the timestamp falls back to the current wall-clock time in
                    // milliseconds.
                    if (extra == null) {
                        timestamp = System.currentTimeMillis();
                    } else {
                        timestamp = extra.getLong("time");
                    }
                    mListener.onReceiveData(msg.obj == null ? null : (byte[])msg.obj, timestamp);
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
            // The error text rides in obj and is turned back into a string with toString on the
            // handler thread.
            message.obj = msg;
            mHandler.sendMessage(message);
        }
    }
    public void onReceiveData(byte[] data,long timestamp) {
        if (mHandler != null) {
            Message message = mHandler.obtainMessage();
            message.what = MSG_DATA;
            // The array is queued by reference, not copied, so its contents are read by the
            // listener only later on the handler thread.
            message.obj = data;
            // bundle extra data
            Bundle extra = message.getData();
            if (extra == null) {
                extra = new Bundle();
            }
            extra.putLong("time", timestamp);
            message.setData(extra);
            mHandler.sendMessage(message);
        }
    }


    /**
     * quitSafely lets the looper finish messages already due and then stop; pending data messages
     * are removed and the handler is nulled, so later onReceiveData and onError calls are ignored.
     */
    public void release() {
        mDataThread.quitSafely();
        mDataThread = null;
        mHandler.removeMessages(MSG_DATA);
        mHandler = null;
    }

}
