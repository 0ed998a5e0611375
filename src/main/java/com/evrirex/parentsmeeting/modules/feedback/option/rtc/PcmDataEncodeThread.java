/*
 * Consumes audio tasks from a list shared with a producer and writes their data to an MP3 file
 * through FileUtils. The producer adds EncodeTask items to the list and notifies the shared lock.
 * run takes the first task while holding that lock, waits on the lock when the list is empty, and
 * passes non-empty byte data straight to the file writer. stopEncode ends the loop and drops
 * pending tasks, and release is a separate call that hands cleanup to FileUtils.
 */
package com.evrirex.parentsmeeting.modules.feedback.option.rtc;

import android.text.TextUtils;

import com.czt.mp3recorder.util.LameUtil;
import com.evrirex.lib.log.Loger;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.ShortBuffer;
import java.util.List;

/**
 * 数据 pcm 编码线程
 * 将数据存储到 mp3 文件
 */
public class PcmDataEncodeThread extends Thread{

    private static final String TAG = "PcmDataEncodeThread";

    /**
     * encode mp3 buffer.
     */
    private byte[] mMp3Buffer;
    private byte[] mMp3Total;

    /**
     * Volatile so that a value set by stopEncode on another thread is seen by the run loop.
     */
    private volatile boolean isStop = false;

    private List<EncodeTask> mTasks;
    /**
     * Monitor shared with the producer; it guards mTasks and is the object run waits on.
     */
    private final Object mLock;

    private EncodeListener mEncodeListener;
    private FileUtils mFileUtils;

    //是否存储 PCM 文件
    private boolean isSavePcmFile = false;

    public PcmDataEncodeThread(String fileUrl,
                               List<EncodeTask> tasks,
                               Object lock,
                               EncodeListener encodeListener,
                               int readBufferSize) {
        super("SpeechRecognizerThread");
        this.mTasks = tasks;
        this.mEncodeListener = encodeListener;
        this.mLock = lock;

        // With an empty path, mFileUtils stays null and every save method returns without writing.
        if (!TextUtils.isEmpty(fileUrl)) {
            if (isSavePcmFile) {
                String mp3 = fileUrl;
                String pcm = mp3.substring(0, mp3.lastIndexOf(".")) + ".pcm";
                this.mFileUtils = new FileUtils(mp3, pcm);
            } else {
                this.mFileUtils = new FileUtils(fileUrl);
            }
            //LameUtil 编码音频,初始化 设置参数，采样频率，声音通道，比特率，音质
            LameUtil.init(SpeechConstant.DEFAULT_SAMPLING_RATE,
                    SpeechConstant.DEFAULT_CHANNEL_CONFIG,
                    SpeechConstant.DEFAULT_SAMPLING_RATE,
                    SpeechConstant.DEFAULT_LAME_MP3_BIT_RATE,
                    SpeechConstant.DEFAULT_LAME_MP3_QUALITY);
            //存在一种可能:pcm 数据小于lame_encode_buffer，minimum size is 7200
            double v = 2.0 * readBufferSize * 1.25;
            // Example: readBufferSize 1024 gives v = 2560, so mMp3Buffer holds 9760 bytes and
            // mMp3Total holds 16960.
            mMp3Buffer = new byte[(int) (7200 + v)];
            mMp3Total = new byte[(int) (7200 * 2 + v)];
        }

    }

    @Override
    public void run() {
        while (!isStop) {
            synchronized (mLock) {
                if (mTasks.iterator().hasNext()) {
                    // Removes the oldest task first, so data is written in the order it was
                    // queued.
                    EncodeTask encodeTask = mTasks.remove(0);
                    byte[] rawByteData = encodeTask.getRawByteData();


                    // Byte data goes through the byte overload, which writes it as given without
                    // LAME encoding; null or empty data is only logged.
                    if (rawByteData != null && rawByteData.length > 0) {
                        //将数据写入 mp3 文件
                        saveMp3ToFile(rawByteData, encodeTask.getReadSize(), encodeTask.isEof());


                    } else {
                        Loger.e("Speech WebSocketManager", "获取录音 buffer 出现异常 ");
                    }
                } else {
                    try {
                        // Releases the lock while waiting; the producer's notify after queueing,
                        // or stopEncode, wakes it to check again.
                        mLock.wait();
                    } catch (InterruptedException e) {
                        // An interrupt does not end the thread; only isStop does.
                        e.printStackTrace();
                    }
                }
            }
        }

        Loger.d("Speech WebSocketManager", "PcmDataEncodeThread 线程停止 资源释放");
    }


    /**
     * 开启线程
     */
    @Override
    public synchronized void start() {
        if (!this.isAlive()) {
            super.start();
            // The isAlive guard skips super.start while the thread is already running.
            this.isStop = false;
        }
    }

    /**
     * 停止线程 释放资源
     */
    public synchronized void stopEncode() {
        this.isStop = true;

        synchronized (mLock) {
            try {
                // Wakes run if it is waiting, so it rechecks isStop and leaves the loop.
                this.mLock.notifyAll();
            } catch (Exception e) {
            }
        }
        Loger.d("Speech WebSocketManager", "PcmDataEncodeThread 停止编码线程");

        if (mTasks != null) {
            synchronized (mLock) {
                // Pending tasks are discarded, not written.
                mTasks.clear();
            }
        }
    }

    private byte[] shortToBytes(short data[]) {
        if (data == null) {
            return null;
        }

        byte[] bytes = new byte[data.length * 2];
        // Two bytes per sample, low byte first: the sample 0x0102 becomes {0x02, 0x01}.
        ByteBuffer bb = ByteBuffer.wrap(bytes).order(ByteOrder.LITTLE_ENDIAN);
        ShortBuffer shortBuffer = bb.asShortBuffer();
        shortBuffer.put(data);
        return bytes;
    }


    /**
     * @param buffer    编码pcm 得到mp3 将编码得到的mp3数据存储为文件
     * @param readSize  读取到的buffer大小
     * @param isDisable 是否正常停止
     */
    private void saveMp3ToFile(short[] buffer, int readSize, boolean isDisable) {
        if (mFileUtils == null || isSavePcmFile) {
            return;
        }

        //编码得到 mp3 字节缓冲
        int encodedSize = LameUtil.encode(buffer, buffer,
                readSize, mMp3Buffer);
        // The samples are passed as both left and right input. A positive byte count is copied to
        // mMp3Total and written with the encoded flag set; a zero or negative count is only
        // logged.
        if (encodedSize > 0) {
            System.arraycopy(mMp3Buffer, 0, mMp3Total, 0, encodedSize);
            mFileUtils.saveMp3File(mMp3Total, encodedSize, isDisable, true);
        } else {

            Loger.e("Speech WebSocketManager", "解码 出现异常 ");
        }
    }

    /**
     * @param buffer    将编码得到的mp3数据存储为文件
     * @param isDisable 是否正常停止.
     */

    private void saveMp3ToFile(byte[] buffer, int readSize, boolean isDisable) {
        if (mFileUtils == null || isSavePcmFile) {
            return;
        }
        // Writes readSize bytes of buffer with the flag false, since the data was not encoded
        // here.
        mFileUtils.saveMp3File(buffer, readSize, isDisable, false);
    }

    /**
     * 保存 pcm 文件
     *
     * @param buffer    pcm 数据
     * @param isDisable 是否正常停止.
     */
    private void savePcmToFile(byte[] buffer, boolean isDisable) {

        if (!isSavePcmFile) {
            return;
        }
        //将 pcm 数据存储为文件
        if (buffer.length > 0)
            mFileUtils.savePcmFile(buffer, buffer.length, isDisable);
    }

    /**
     * Delegates cleanup to FileUtils.release; stopEncode does not call this.
     */
    public void release() {
        if (mFileUtils != null) {
            mFileUtils.release();
        }
    }
}
