/*
 * A background thread that drains a shared EncodeTask queue and encodes each chunk to MP3 with
 * LameUtil, writing to the "audio_path" file. Producers add tasks and notify the shared lock;
 * run() removes tasks one at a time while holding that lock and waits on it when the queue is
 * empty. An end-of-stream task flushes the encoder and calls the listener; in HuaweiAsrWrapper,
 * that call stops and releases this thread. stopEncode() ends the loop and clears the queue, and
 * release() closes the output stream.
 */
package com.garrora.speechonline.recognizer2;

import android.text.TextUtils;

import com.czt.mp3recorder.util.LameUtil;
import com.evrirex.lib.log.Loger;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.List;
import java.util.Map;

public class HuaweiPcmDataEncodeThread extends Thread {
    private static final String TAG = "HuaweiPcmDataEncodeThread";
    /**
     * Written by stopEncode on another thread and read at each loop pass, so it is volatile.
     */
    private volatile boolean isStop = false;
    private List<EncodeTask> mTasks;
    private EncodeListener mEncodeListener;
    private final Object mLock;
    private FileUtils mFileUtils;
    private byte[] mMp3Buffer;
    private byte[] mMp3Total;
    private String isSavePcmFile = "";
    // mp3文件路径
    private String mp3Path;
    private FileOutputStream mOutputStream = null;

    public HuaweiPcmDataEncodeThread(Map<String, String> params,
                                     List<EncodeTask> tasks, Object lock,
                                     EncodeListener encodeListener, int readBufferSize
    ) {
        super("SpeechRecognizerThread");
        this.mTasks = tasks;
        this.mEncodeListener = encodeListener;
        this.mLock = lock;
        mp3Path = params.get("audio_path");
        // LameUtil is initialised here, before run() can encode, and only when an output path is
        // given.
        if (!TextUtils.isEmpty(mp3Path)) {
            LameUtil.init(16000, 16, 16000, 128, 7);
            try {
                // An open failure is only printed; saveMp3ToFile tries to open the path again for
                // each task.
                if (mOutputStream == null) {
                    mOutputStream = new FileOutputStream(mp3Path);
                }
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void run() {
        while (!isStop) {
            synchronized (mLock) {
                // The lock is held while encoding and writing, so a producer's notify waits until
                // the current chunk is done.
                if (mTasks.iterator().hasNext()) {
                    EncodeTask task = mTasks.remove(0);
                    short[] data = task.getData();
                    if (data != null && data.length > 0) {
                        saveMp3ToFile(data, task.getReadSize(), task.isEof());
                        // The listener is called only after the final chunk has been written and
                        // flushed.
                        if (task.isEof()) {
                            mEncodeListener.onEncode(null, 0);
                        }
                    }
                } else {
                    try {
                        mLock.wait();
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        Loger.d("Speech WebSocketManager", "PcmDataEncodeThread 线程停止 资源释放");
    }

    @Override
    public synchronized void start() {
        // Starting an already running thread does nothing, so repeated start() calls are harmless.
        if (!isAlive()) {
            super.start();
            isStop = false;
        }
    }

    /**
     * Sets the stop flag, wakes a waiting run() so it can see the flag, and drops any queued
     * chunks.
     */
    public synchronized void stopEncode() {
        isStop = true;
        synchronized (mLock) {
            try {
                mLock.notifyAll();
            } catch (Exception e) {

            }
        }
        Loger.d("Speech WebSocketManager", "PcmDataEncodeThread 停止编码线程");
        if (mTasks != null) {
            synchronized (mLock) {
                mTasks.clear();
            }
        }
    }

    /**
     * short到byte数组的转换(两个byte组成一个short,采用小端模式,即低位放低字节)
     */
    private byte[] shortToBytes(short[] src) {
        if (src == null) {
            return null;
        }
        byte[] buffer = new byte[src.length * 2];
        ByteBuffer.wrap(buffer)
                .order(ByteOrder.LITTLE_ENDIAN)
                .asShortBuffer().put(src);
        return buffer;
    }

    /**
     * The task size is in bytes, so size / 2 is the sample count, and the same samples are passed
     * as both channels. For example, a 1280-byte chunk encodes 640 samples into the 8000-byte
     * buffer.
     */
    private void saveMp3ToFile(short[] data, int size, boolean isEof) {
        try {
            if (mOutputStream == null && !TextUtils.isEmpty(mp3Path)) {
                mOutputStream = new FileOutputStream(mp3Path);
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        if (mOutputStream != null) {
            try {
                byte[] mp3buffer = new byte[8000];
                if (data == null) {
                    return;
                }
                int encoderSize = LameUtil.encode(data, data, size / 2, mp3buffer);
                try {
                    if (mOutputStream != null && encoderSize > 0) {
                        mOutputStream.write(mp3buffer, 0, encoderSize);
                    }
                    if (isEof) {
                        // At end of stream, the encoder's remaining frames are written and the
                        // stream is flushed before the listener runs.
                        int flushSize = LameUtil.flush(mp3buffer);
                        if (flushSize > 0) {
                            mOutputStream.write(mp3buffer, 0, flushSize);
                        }
                        mOutputStream.flush();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void savePcmToFile(byte[] pcmData, boolean isEof) {
        if (!TextUtils.equals(isSavePcmFile, "0")) {
            return;
        }
        if (pcmData.length > 0) {
            mFileUtils.savePcmFile(pcmData, pcmData.length, isEof);
        }
    }

    /**
     * Closes the stream but keeps the reference.
     */
    public void release() {
        if (mOutputStream != null) {
            try {
                this.mOutputStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
