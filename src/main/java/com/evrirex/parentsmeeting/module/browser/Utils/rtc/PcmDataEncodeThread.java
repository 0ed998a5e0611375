/*
 * Takes EncodeTask objects from a list shared with a producer and writes each task's raw bytes to
 * the file held by FileUtils. Producer and thread coordinate through the lock passed to the
 * constructor: run takes tasks from the head of the list while holding that lock and waits on it
 * when the list is empty. Because of this, a producer must add tasks under the same lock and
 * notify it. stopEncode sets the stop flag, wakes the thread and empties the list, and release
 * hands cleanup to the file helper.
 */
package com.evrirex.parentsmeeting.module.browser.Utils.rtc;

import android.text.TextUtils;

import com.czt.mp3recorder.util.LameUtil;
import com.evrirex.lib.log.Loger;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Iterator;
import java.util.List;

/**
 * pcm 进行编码
 */
public class PcmDataEncodeThread extends Thread {

    private static final String TAG = "PcmDataEncodeThread";

    /**
     * 保存的mp3文件和pcm文件
     */
    private FileUtils mFileUtils;
    /**
     * 外部传入的task 任务数据等待编码
     */
    private List<EncodeTask> mTasks;

    /**
     * Must be the same object that producers synchronize and notify on; otherwise a run loop
     * parked in wait is never woken.
     */
    private final Object mLock;

    /**
     * 编码监听器
     */
    private EncodeListener mEncodeListener;

    /**
     * 是否保存pcm 文件 默认不保存
     */
    private boolean isSavePcmFile = false;

    /**
     * 停止标志
     */
    private volatile boolean isStop = false;

    /**
     * Scratch output for LAME encoding; mMp3Total receives a copy of each encoded chunk before it
     * is written.
     */
    private byte[] mMp3Buffer;
    private byte[] mMp3Total;

    /**
     * mp3 编码
     *
     * @param path
     * @param tasks         数据源，pcm数据集合
     * @param lock
     * @param encodeListener
     * @param bufferSize    取的录音数据buffer 最小值
     */
    public PcmDataEncodeThread(String path, List<EncodeTask> tasks, Object lock, EncodeListener encodeListener, int bufferSize) {
        super("SpeechRecognizerThread");
        mTasks = tasks;
        mEncodeListener = encodeListener;
        mLock = lock;
        // With an empty path no FileUtils is created and LAME is not initialised, so every later
        // save call returns early and queued tasks are simply consumed.
        if (TextUtils.isEmpty(path)) {
            return;
        }
        if (isSavePcmFile) {
            String pcmPathName = path.substring(0, path.lastIndexOf(".")) + ".pcm";
            mFileUtils = new FileUtils(path, pcmPathName);
        } else {
            mFileUtils = new FileUtils(path);
        }
        // 初始化lame
        LameUtil.init(16000, 16, 16000, 128, 7);
        // Sized from the recorder buffer: with bufferSize 1024 this is 7200 + 1024 * 2 * 1.25 =
        // 9760 bytes, and mMp3Total is 14400 + 2560 = 16960.
        mMp3Buffer = new byte[(int) (7200 + (bufferSize * 2 * 1.25))];
        mMp3Total = new byte[(int) (14400 + (bufferSize * 2 * 1.25))];
    }

    @Override
    public void run() {
        while (!isStop) {
            synchronized (mLock) {
                // The iterator only tests for emptiness; the task is taken with remove(0) under
                // the same lock, so tasks are handled in insertion order.
                Iterator<EncodeTask> iterator = mTasks.iterator();

                if (iterator.hasNext()) {
                    EncodeTask task = mTasks.remove(0);
                    byte[] byteData = task.getRawByteData(); //原始数据
                    // Null or empty data only logs an error and the task is still dropped;
                    // otherwise the task's eof flag is passed to the writer unchanged.
                    if (byteData != null && byteData.length > 0) {
                        //保存文件如果没有打开不做处理
                        saveMp3ToFile(byteData, task.getReadSize(), task.isEof());
                    } else {
                        Loger.e("Speech WebSocketManager", "获取录音 buffer 出现异常 ");
                    }
                } else {
                    try {
                        // Sleeps until a producer or stopEncode notifies; after an interrupt the
                        // loop just re-checks isStop.
                        mLock.wait();
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        Loger.d("Speech WebSocketManager", TAG + " 线程停止 资源释放");
    }

    @Override
    public synchronized void start() {
        // A second start on a running thread is ignored instead of throwing
        // IllegalThreadStateException.
        if (!isAlive()) {
            super.start();
            isStop = false;
        }
    }

    public synchronized void stopEncode() {
        isStop = true;
        // Wakes run if it is parked in wait so it sees isStop and leaves the loop; tasks still
        // queued are then discarded.
        synchronized (mLock) {
            try {
                mLock.notifyAll();
            } catch (Exception e) {
            }
        }
        Loger.d("Speech WebSocketManager", TAG + " 停止编码线程");
        if (mTasks != null) {
            synchronized (mLock) {
                mTasks.clear();
            }
        }
    }

    /**
     * Packs samples little-endian, low byte first: the short 0x0102 becomes bytes 0x02, 0x01. Null
     * input returns null.
     */
    private byte[] shortToBytes(short[] s) {
        if (s == null) return null;
        ByteBuffer byteBuffer = ByteBuffer.wrap(new byte[s.length * 2]);
        byteBuffer.order(ByteOrder.LITTLE_ENDIAN).asShortBuffer().put(s);
        return byteBuffer.array();
    }


    private void saveMp3ToFile(short[] data, int length, boolean isStop) {
        if (mFileUtils == null) {
            return;
        }
        if (isSavePcmFile) {
            return;
        }
        //mp3编码
        int resultDataSize = LameUtil.encode(data, data, length, mMp3Buffer);
        // Only a positive byte count is copied and written; zero or negative results just log.
        if (resultDataSize > 0) {
            System.arraycopy(mMp3Buffer, 0, mMp3Total, 0, resultDataSize);
            mFileUtils.saveMp3File(mMp3Total, resultDataSize, isStop, true);
        } else {
            Loger.e("Speech WebSocketManager", "解码 出现异常 ");
        }
    }

    /**
     * Writes the bytes as they arrive, without LAME encoding, and passes false as the last
     * argument, whereas the encoding overload passes true.
     */
    private void saveMp3ToFile(byte[] byteData, int length, boolean isShort) {
        if (mFileUtils == null) {
            return;
        }
        if (isSavePcmFile) {
            return;
        }
        mFileUtils.saveMp3File(byteData, length, isShort, false);
    }


    /**
     * 音频存pcm文件
     *
     * @param pcmData 原始pcm数据
     * @param isStop  是否停止
     */
    private void savePcmToFile(byte[] pcmData, boolean isStop) {
        if (!isSavePcmFile) {
            return;
        }
        if (pcmData.length > 0) {
            mFileUtils.savePcmFile(pcmData, pcmData.length, isStop);
        }
    }

    public void release() {
        if (mFileUtils != null) {
            mFileUtils.release();
        }
    }
}
