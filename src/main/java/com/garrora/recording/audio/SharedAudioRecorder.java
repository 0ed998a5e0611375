/*
 * Gives each client its own view of one shared microphone engine. startRecording registers the
 * recorder with the manager singleton, starts a private handler thread and asks the manager to
 * start the engine. The manager then pushes PCM buffers and errors into onDataReady and onError on
 * the engine's read thread, and these are re-posted so the client listener runs on this recorder's
 * own thread. stopRecording and release only mark this recorder as idle or released, and the
 * manager decides whether the engine stops or is freed.
 */
package com.garrora.recording.audio;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

/**
 *
 * 录音：
 *    一对多：创建录音设备后、设置audio监听器，调用start，系统录音服务会把PCM数据回调给监听器的onDataReady
 *    多对一：监听器执行多调start方法，系统录音服务只会启动一次 ， PCM数据也只会回调一次
 *
 */
public final class SharedAudioRecorder {
    private static final String TAG = "AbstractAudioRecorder";
    private static final boolean debug = true;

    private HandlerThread mDataThread;

    /**
     * Message codes that separate PCM buffers from errors on the handler thread.
     */
    private static final int MSG_DATA = 1000;
    private static final int MSG_ERROR = 2000;

    // 0: released, 1: registered with the manager
    private int mState = 0;
    // 1: stopped, 3: recording
    private int mRecordingState = 1;
    private IXesAudioRecorderListener mListener;
    private DataHandler mHandler;

    public SharedAudioRecorder(IXesAudioRecorderListener listener) {
        this.mListener = listener;
    }

    /**
     * The manager calls this from the engine's read thread. If the recorder was never started or
     * has been released, there is no handler and the buffer is dropped.
     */
    public void onDataReady(byte[] buff, int bytesRead) {
        DataHandler handler = mHandler;
        if (handler != null) {
            Message msg = handler.obtainMessage();
            msg.what = MSG_DATA;
            msg.obj = buff;
            msg.arg1 = bytesRead;
            handler.sendMessage(msg);
        }
    }

    public void onError(int errorCode, String msg) {
        if (mHandler != null) {
            Message message = mHandler.obtainMessage();
            message.what = MSG_ERROR;
            message.arg1 = errorCode;
            message.obj = msg;
            mHandler.sendMessage(message);
        }
    }

    public synchronized void startRecording() {
        startRecording(null);
    }

    public synchronized void startRecording(XesAudioRecorderConfig config) {
        Log.d(TAG, "startRecording: state > " + mState + " ## mRecordingState > " + mRecordingState);
        // Registration happens once per started lifetime; after release the state returns to 0, so
        // a later start registers the recorder again.
        if (mState == 0) {
            mState = 1;
            XesAudioRecorderManager.getInstance().addRecord(this);
        }

        if (mDataThread == null) {
            mDataThread = new HandlerThread("shared_audio_recorder");
            mDataThread.start();
            mHandler = new DataHandler(mDataThread.getLooper());
        }

        // This must be set before asking the manager, because the manager starts the engine only
        // when some registered recorder is in state 3.
        mRecordingState = 3;
        boolean ret;
        if (config == null) {
            ret = XesAudioRecorderManager.getInstance().startRecording();
        } else {
            ret = XesAudioRecorderManager.getInstance().startRecording(config);
        }

        // The manager refuses when the engine already holds a different config. The error then
        // goes straight to the listener on the calling thread, and release unregisters this
        // recorder.
        if (!ret) {
            if (mListener != null) {
                mListener.onError(1040, "audio config is not equals with currently.");
            }
            release();
        }
    }

    public synchronized void stopRecording() {
        Log.d(TAG, "stopRecording: state > " + mState + " ## mRecordingState > " + mRecordingState);
        if (mState == 0) {
            return;
        }
        // The manager stops the engine only if no other registered recorder is still at state 3.
        mRecordingState = 1;

        XesAudioRecorderManager.getInstance().stopRecording();

    }

    public synchronized void release() {
        Log.d(TAG, "release: state > " + mState + " ## mRecordingState > " + mRecordingState);
        if (mState == 0) {
            return;
        }

        // The state goes to 0 before the manager is called, because the manager removes registered
        // recorders whose state is 0 and frees the engine once none remain.
        mState = 0;
        mRecordingState = 1;

        XesAudioRecorderManager.getInstance().release();

        mDataThread.quitSafely();
        mDataThread = null;
        // Pending data messages are removed so the listener receives no buffers after release.
        mHandler.removeMessages(MSG_DATA);
        mHandler = null;
    }

    public int getState() {
        return mState;
    }

    public int getRecordingState() {
        return mRecordingState;
    }

    public int getSystemRecordState() {
        return XesAudioRecorderManager.getInstance().getSystemRecordState();
    }

    public int getSystemRecordingState() {
        return XesAudioRecorderManager.getInstance().getSystemRecordingState();
    }

    @SuppressLint("HandlerLeak")
    private class DataHandler extends Handler {

        public DataHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Messages that arrive with no listener are discarded.
            if (mListener == null) return;
            switch (msg.what) {
                case MSG_DATA:
                    mListener.onDataReady(msg.obj == null ? null : (byte[]) msg.obj, msg.arg1);
                    break;
                case MSG_ERROR:
                    mListener.onError(msg.arg1, msg.obj == null ? null : msg.obj.toString());
                    break;
            }
        }
    }

}
