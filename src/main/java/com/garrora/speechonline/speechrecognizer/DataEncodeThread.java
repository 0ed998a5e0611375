package com.garrora.speechonline.speechrecognizer;

import android.media.AudioRecord;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.czt.mp3recorder.util.LameUtil;
import com.garrora.speechonline.asr.SpeechLog;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * 在线评测的编码线程（TalSpeech 使用）：录音数据按 AudioRecord 的周期通知编码，
 * PCM 与 MP3 存到 audio_path；类型任务 1/2 记下开始、结束时间。
 * 在线评测服务的地址不在代码里，所以结果按连不上服务时回报：status -100，errorNo 1133（连接出错）。
 */
public class DataEncodeThread extends HandlerThread implements AudioRecord.OnRecordPositionUpdateListener {
    private static final String TAG = "DataEncodeThread";
    private static final int PROCESS_STOP = 400;
    private static final int ERROR_NO_SOCKET = 1133;

    private final List<Task> mTasks = Collections.synchronizedList(new ArrayList<Task>());
    private final EvaluatorOnlineListener mListener;
    private byte[] mMp3Buffer;
    private FileOutputStream mFileOutputStreamMP3;
    private FileOutputStream mFileOutputStreamPCM;
    private StopHandler mHandler;
    private volatile boolean mIsCancel = false;
    private long mBeginStamp;
    private long mEndStamp;

    public DataEncodeThread(Map<String, String> params, EvaluatorOnlineListener listener, int bufferSize) {
        super("DataEncodeThread");
        mListener = listener;
        String filePath = params == null ? null : params.get("audio_path");
        if (!TextUtils.isEmpty(filePath)) {
            try {
                mFileOutputStreamMP3 = new FileOutputStream(new File(filePath));
                int dot = filePath.lastIndexOf(".");
                String pcmPath = (dot > 0 ? filePath.substring(0, dot) : filePath) + ".pcm";
                mFileOutputStreamPCM = new FileOutputStream(new File(pcmPath));
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
        }
        // LAME: at least 1.25 × samples + 7200 bytes of output
        mMp3Buffer = new byte[(int) (7200 + (bufferSize * 2 * 1.25))];
    }

    @Override
    public synchronized void start() {
        super.start();
        mHandler = new StopHandler(getLooper(), this);
    }

    public Handler getHandler() {
        if (mHandler == null) {
            mHandler = new StopHandler(getLooper(), this);
        }
        return mHandler;
    }

    @Override
    public void onMarkerReached(AudioRecord recorder) {

    }

    @Override
    public void onPeriodicNotification(AudioRecord recorder) {
        processTasks();
    }

    /**
     * 录音数据：拷贝一份，读到最后一段时 isEof 为 true
     */
    public void addTask(short[] rawData, int readSize, boolean isEof) {
        mTasks.add(new Task(rawData, readSize, isEof));
    }

    /**
     * 控制任务：1 开始，2 结束，stamp 为当时的毫秒时间
     */
    public void addTask(int type, long stamp) {
        mTasks.add(new Task(type, stamp));
    }

    public void sendStopMessage() {
        if (mHandler != null) {
            mHandler.sendEmptyMessage(PROCESS_STOP);
        }
    }

    public void setCancel(boolean cancel) {
        mIsCancel = cancel;
        if (cancel) {
            mTasks.clear();
            closeFiles();
            if (mHandler != null) {
                mHandler.removeCallbacksAndMessages(null);
            }
            quit();
        }
    }

    /**
     * 重新提交已录的音频：没有评测服务，同样回报连接出错
     */
    public void reSubmit() {
        if (!mIsCancel) {
            sendError();
        }
    }

    private void processTasks() {
        while (mTasks.size() > 0) {
            Task task = mTasks.remove(0);
            if (task.type == 0) {
                savePcm(task.rawData, task.readSize);
                saveMp3(task.rawData, task.readSize);
                if (task.isEof) {
                    closeFiles();
                }
            } else if (task.type == 1) {
                mBeginStamp = task.stamp;
            } else if (task.type == 2) {
                mEndStamp = task.stamp;
            }
        }
    }

    private void onProcessStop() {
        processTasks();
        closeFiles();
        SpeechLog.i(TAG, "audio " + (mEndStamp - mBeginStamp) + "ms, no evaluation service");
        if (!mIsCancel) {
            sendError();
        }
        quitSafely();
    }

    private void sendError() {
        ResultOnlineEntity resultOnlineEntity = new ResultOnlineEntity();
        resultOnlineEntity.setStatus(-100);
        resultOnlineEntity.setErrorNo(ERROR_NO_SOCKET);
        if (mListener != null) {
            mListener.onResult(resultOnlineEntity);
        }
    }

    private synchronized void savePcm(short[] data, int readSize) {
        if (mFileOutputStreamPCM == null) {
            return;
        }
        byte[] bytes = new byte[readSize * 2];
        ByteBuffer.wrap(bytes).order(ByteOrder.LITTLE_ENDIAN).asShortBuffer().put(data, 0, readSize);
        try {
            mFileOutputStreamPCM.write(bytes, 0, bytes.length);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private synchronized void saveMp3(short[] data, int readSize) {
        int encodeSize = LameUtil.encode(data, data, readSize, mMp3Buffer);
        if (encodeSize > 0 && mFileOutputStreamMP3 != null) {
            try {
                mFileOutputStreamMP3.write(mMp3Buffer, 0, encodeSize);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    private synchronized void closeFiles() {
        try {
            if (mFileOutputStreamMP3 != null) {
                try {
                    int flushSize = LameUtil.flush(mMp3Buffer);
                    if (flushSize > 0) {
                        mFileOutputStreamMP3.write(mMp3Buffer, 0, flushSize);
                    }
                } finally {
                    mFileOutputStreamMP3.close();
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        try {
            if (mFileOutputStreamPCM != null) {
                mFileOutputStreamPCM.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        mFileOutputStreamMP3 = null;
        mFileOutputStreamPCM = null;
    }

    private static class Task {
        private short[] rawData;
        private int readSize;
        private boolean isEof;
        private final int type;
        private long stamp;

        Task(short[] rawData, int readSize, boolean isEof) {
            this.rawData = rawData.clone();
            this.readSize = readSize;
            this.isEof = isEof;
            this.type = 0;
        }

        Task(int type, long stamp) {
            this.type = type;
            this.stamp = stamp;
        }
    }

    private static class StopHandler extends Handler {
        private final DataEncodeThread encodeThread;

        StopHandler(Looper looper, DataEncodeThread encodeThread) {
            super(looper);
            this.encodeThread = encodeThread;
        }

        @Override
        public void handleMessage(Message msg) {
            if (msg.what == PROCESS_STOP) {
                encodeThread.onProcessStop();
            }
        }
    }
}
