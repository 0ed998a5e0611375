/*
 * A background thread that drains a shared EncodeTask queue under a shared lock and waits on that
 * lock when the queue is empty. It encodes each chunk to MP3 through LameUtil and FileUtils and
 * can also write a raw .pcm copy. Unlike the Huawei variant, it passes every chunk's little-endian
 * bytes to the listener, not just an end-of-stream signal. Buffers are sized from readBufferSize,
 * and release() hands cleanup to FileUtils.
 */
package com.garrora.speechonline.recognizer2;

import android.text.TextUtils;

import com.czt.mp3recorder.util.LameUtil;
import com.evrirex.lib.log.Loger;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.List;
import java.util.Map;

public class PcmDataEncodeThread extends Thread {
    private static final String TAG = "PcmDataEncodeThread";
    private volatile boolean isStop = false;
    private List<EncodeTask> mTasks;
    private EncodeListener mEncodeListener;
    private final Object mLock;
    private FileUtils mFileUtils;
    private byte[] mMp3Buffer;
    private byte[] mMp3Total;
    private String isSavePcmFile = "";

    public PcmDataEncodeThread(Map<String, String> params,
                               List<EncodeTask> tasks, Object lock,
                               EncodeListener encodeListener, int readBufferSize
    ) {
        super("SpeechRecognizerThread");
        this.mTasks = tasks;
        this.mEncodeListener = encodeListener;
        this.mLock = lock;
        String mp3Path = params.get("audio_path");
        if (!TextUtils.isEmpty(mp3Path)) {
            // A PCM copy is made only when "is_save_pcm_file" is "0"; its path swaps the
            // extension, so "/a/b.mp3" becomes "/a/b.pcm".
            if (TextUtils.equals(isSavePcmFile = params.get("is_save_pcm_file"), "0")) {
                String pcmPath = mp3Path.substring(0, mp3Path.lastIndexOf(".")) + ".pcm";
                mFileUtils = new FileUtils(mp3Path, pcmPath);
            } else {
                mFileUtils = new FileUtils(mp3Path);
            }
            LameUtil.init(16000, 16, 16000, 128, 7);
            // With readBufferSize 320, a = 800, so mMp3Buffer holds 8000 bytes and mMp3Total
            // 15200.
            double a = readBufferSize * 2 * 1.25;
            mMp3Buffer = new byte[(int) (7200 + a)];
            mMp3Total = new byte[(int) (14400+a)];
        }
    }

    @Override
    public void run() {
        while (!isStop) {
            synchronized (mLock) {
                if (mTasks.iterator().hasNext()) {
                    EncodeTask task = mTasks.remove(0);
                    short[] data = task.getData();
                    if (data != null && data.length > 0) {
                        // Each chunk is encoded to MP3, stored as PCM when enabled, and then
                        // passed to the listener as bytes, in that order.
                        saveMp3ToFile(data, task.getReadSize(), task.isEof());
                        byte[] bs = shortToBytes(data);
                        savePcmToFile(bs, task.isEof());
                        mEncodeListener.onEncode(bs, bs.length);
                    } else {
                        Loger.e("Speech WebSocketManager", "获取录音 buffer 出现异常 ");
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
        if (!isAlive()) {
            super.start();
            isStop = false;
        }
    }

    public synchronized void stopEncode() {
        // Sets the stop flag, wakes a waiting run() so the loop ends, and discards queued chunks.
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

    private void saveMp3ToFile(short[] data, int size, boolean isEof) {
        // Without an audio path there is no FileUtils, and encoding is skipped entirely.
        if (mFileUtils == null) {
            return;
        }
        // Here the task size is passed unchanged as the sample count for both channels.
        int encodedSize = LameUtil.encode(data, data, size, mMp3Buffer);
        if (encodedSize > 0) {
            // The encoded bytes are copied into mMp3Total, and that array is what FileUtils
            // receives.
            System.arraycopy(mMp3Buffer, 0, mMp3Total, 0, encodedSize);
            mFileUtils.saveMp3File(mMp3Total, encodedSize, isEof);
        } else {
            Loger.e("Speech WebSocketManager", "解码 出现异常 ");
        }
    }

    private void savePcmToFile(byte[] pcmData, boolean isEof) {
        // Returns at once unless PCM saving was enabled in the constructor.
        if (!TextUtils.equals(isSavePcmFile, "0")) {
            return;
        }
        if (pcmData.length > 0) {
            mFileUtils.savePcmFile(pcmData, pcmData.length, isEof);
        }
    }

    public void release() {
        // Cleanup is left to FileUtils, which exists only when an audio path was given.
        if (mFileUtils != null) {
            mFileUtils.release();
        }
    }
}
