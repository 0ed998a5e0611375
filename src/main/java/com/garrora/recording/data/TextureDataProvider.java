/*
 * Delivers AgoraVideoFrame objects and errors to one ITextureDataListener on a dedicated
 * HandlerThread, so the camera-side caller only posts a Message and returns. Frames and error
 * codes are queued in arrival order and unpacked by DataHandler on that thread.
 */
package com.garrora.recording.data;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import com.garrora.recording.demo.AgoraVideoFrame;

public class TextureDataProvider {

    private static final String TAG = TalRGBDataProvider.class.getSimpleName();
    private static final boolean debug = false;

    private HandlerThread mDataThread;
    private DataHandler mHandler;
    private ITextureDataListener mListener;

    public TextureDataProvider(ITextureDataListener listener) {
        mListener = listener;
        mDataThread = new HandlerThread("camera_data_listener");
        mDataThread.start();
        mHandler = new DataHandler(mDataThread.getLooper());
    }

    /**
     * MSG_ERROR works out to 2000, distinct from MSG_DATA at 1000, so the switch in handleMessage
     * can tell the two apart.
     */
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
                    // The frame object arrives exactly as it was queued, with no copy made, so the
                    // listener sees whatever state it has when this runs.
                    mListener.onReceiveData(msg.obj == null ? null : (AgoraVideoFrame)msg.obj);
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
    public void onReceiveData(AgoraVideoFrame data) {
        if (mHandler != null) {
            Message message = mHandler.obtainMessage();
            message.what = MSG_DATA;
            message.obj = data;
            mHandler.sendMessage(message);
        }
    }


    /**
     * quitSafely ends the looper after the messages already due, then pending frames are removed
     * and the handler cleared, so onReceiveData and onError become no-ops.
     */
    public void release() {
        mDataThread.quitSafely();
        mDataThread = null;
        mHandler.removeMessages(MSG_DATA);
        mHandler = null;
    }

}
