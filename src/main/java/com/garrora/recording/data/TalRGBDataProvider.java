/*
 * Gives one RGB consumer its own background thread. Frames and errors passed in are queued as
 * Messages and delivered to the IRGBDataListener in the order they arrived. Width, height and
 * timestamp travel in the Message's Bundle and the pixel array in obj. TalCameraDataManager
 * creates one of these per registered consumer and calls release when that consumer is removed.
 */
package com.garrora.recording.data;

import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

public class TalRGBDataProvider {


    private static final String TAG = TalRGBDataProvider.class.getSimpleName();
    private static final boolean debug = false;

    private HandlerThread mDataThread;
    private DataHandler mHandler;
    private IRGBDataListener mListener;

    public TalRGBDataProvider(IRGBDataListener listener) {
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
            // A null listener given to the constructor turns every message into a no-op.
            if (mListener == null) {
                return;
            }
            switch (msg.what) {
                case MSG_DATA:
                    Bundle extra = msg.getData();
                    // Reads back the three values that onReceiveData stored under the keys time,
                    // width and height; the key names must match on both sides.
                    long timestamp = extra.getLong("time");
                    int width = extra.getInt("width");
                    int height = extra.getInt("height");
                    mListener.onReceiveData(msg.obj == null ? null : (byte[])msg.obj, width, height, timestamp);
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
    public void onReceiveData(byte[] data, int width, int height, long timestamp) {
        if (mHandler != null) {
            Message message = mHandler.obtainMessage();
            message.what = MSG_DATA;
            // The byte array is queued as it is, not copied.
            message.obj = data;
            // bundle extra data
            Bundle extra = message.getData();
            if (extra == null) {
                extra = new Bundle();
            }
            extra.putLong("time", timestamp);
            extra.putInt("width", width);
            extra.putInt("height", height);
            message.setData(extra);
            mHandler.sendMessage(message);
        }
    }


    /**
     * After release, mHandler is null and both entry points return without queuing; only data
     * messages are purged, not error messages.
     */
    public void release() {
        mDataThread.quitSafely();
        mDataThread = null;
        mHandler.removeMessages(MSG_DATA);
        mHandler = null;
    }

}
