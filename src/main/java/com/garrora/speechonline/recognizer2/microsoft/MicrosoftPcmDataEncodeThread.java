/*
 * Runs a consumer thread that takes PCM chunks as EncodeTask objects from a list shared with a
 * producer under mLock, encodes them to MP3 with LameUtil, and appends the bytes to the file at
 * audio_path. The thread waits on mLock while the list is empty, so the producer must notify mLock
 * after adding a task. A task marked eof flushes the encoder and calls onEncode(null, 0).
 * stopEncode ends the loop, and release closes the file.
 */
package com.garrora.speechonline.recognizer2.microsoft;

import android.text.TextUtils;

import com.czt.mp3recorder.util.LameUtil;
import com.garrora.speechonline.recognizer2.EncodeListener;
import com.garrora.speechonline.recognizer2.EncodeTask;
import com.garrora.speechonline.recognizer2.FileUtils;
import com.evrirex.lib.log.Loger;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class MicrosoftPcmDataEncodeThread extends Thread {

    private static final String TAG = "HuaweiPcmDataEncodeThread";
    private List<EncodeTask> mTasks;
    private EncodeListener mEncodeListener;
    private final Object mLock;
    private byte[] mMp3Buffer;
    /**
     * Volatile because stopEncode writes it from another thread while run reads it.
     */
    private volatile boolean isStop = false;
    private FileOutputStream mOutputStream = null;
    private FileUtils mFileUtils;
    private String mp3Path;
    private String isSavePcmFile = "";
    private byte[] mMp3Total;

    /**
     * The encoder and output file are set up only when mValue holds a non-empty audio_path. If the
     * path cannot be opened, the error is printed and saveMp3ToFile tries again.
     */
    public MicrosoftPcmDataEncodeThread(Map<String, String> mValue, List<EncodeTask> tasks,
                                        Object lock, EncodeListener encodeListener, int mVadHeaderTailTime) {
        super("SpeechRecognizerThread");
        mTasks = tasks;
        mEncodeListener = encodeListener;
        mLock = lock;
        mp3Path = mValue.get("audio_path");
        if (!TextUtils.isEmpty(mp3Path)){
            // mp3编码器
            LameUtil.init(16000,16,16000,128,7);
            try {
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
        // Each pass removes the oldest task at index 0, so chunks are encoded in arrival order.
        // Encoding happens while mLock is held, so the producer blocks until the chunk is written.
        while (!isStop) {
            synchronized (mLock) {
                Iterator<EncodeTask> iterator = mTasks.iterator();
                if (iterator.hasNext()) {
                    EncodeTask task = mTasks.remove(0);
                    short[] data = task.getData();
                    if (data != null && data.length > 0) {
                        saveMp3ToFile(data, task.getReadSize(), task.isEof());
                    }
                    // The end-of-stream task flushes and signals completion even when its own data
                    // was empty.
                    if (task.isEof()){
                        flushMp3ToFile();
                        mEncodeListener.onEncode(null, 0);
                    }
                } else if (!isStop) {
                    // wait releases mLock until a producer or stopEncode notifies; the loop then
                    // re-checks isStop and the list.
                    try {
                        // 任务列表已经没有任务，进行等待
                        // 等待录音线程放入数据
                        mLock.wait();
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        Loger.d("Speech WebSocketManager", "PcmDataEncodeThread \u7ebf\u7a0b\u505c\u6b62 \u8d44\u6e90\u91ca\u653e");
    }


    @Override
    public synchronized void start() {
        // Thread.start throws on a thread that is already running, so the call is skipped while
        // the thread is alive.
        if (!isAlive()) {
            super.start();
            isStop = false;
        }
    }

    /**
     * Sets isStop and wakes a waiting run loop so it can exit. Queued tasks not yet taken are
     * dropped, including a pending eof task, so no flush or onEncode follows.
     */
    public synchronized void stopEncode() {
        isStop = true;
        synchronized (mLock) {
            try {
                // 转码线程退出
                mLock.notifyAll();
            } catch (Exception e) {

            }

        }
        Loger.d("Speech WebSocketManager", "PcmDataEncodeThread \u505c\u6b62\u7f16\u7801\u7ebf\u7a0b");
        if (mTasks != null) {
            synchronized (mLock) {
                mTasks.clear();
            }
        }
    }

    /**
     * Packs each sample into two bytes, low byte first, so 0x0102 becomes 0x02, 0x01.
     */
    private byte[] shortToBytes(short[] sData) {
        if (sData == null) {
            return null;
        }
        byte[] bytes = new byte[sData.length * 2];
        ByteBuffer.wrap(bytes).order(ByteOrder.LITTLE_ENDIAN).asShortBuffer().put(sData);
        return bytes;
    }

    /**
     * 保存mp3文件
     */
    private void saveMp3ToFile(short[] data,int numRead, boolean isEof) {
        // Nothing is written without an audio_path; otherwise the stream is opened here if the
        // constructor could not open it.
        if (TextUtils.isEmpty(mp3Path)) {
            return;
        }
        try {
            if (this.mOutputStream == null) {
                this.mOutputStream = new FileOutputStream(mp3Path);
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }

        if (this.mOutputStream != null) {
            try {
                // mp3格式的大小会比pcm格式要小很多,length 参数传入的就是文件mp3大小，远超8K会数据溢出。
                byte[] mp3buf = new byte[8000];
                if (data == null){
                    return;
                }
                // The same array is passed as both channels and only the first numRead samples are
                // encoded; only a positive byte count is written.
                int encodedBytes = LameUtil.encode(data, data, numRead, mp3buf);
                try {
                    if (mOutputStream != null){
                        if (encodedBytes > 0){
                            this.mOutputStream.write(mp3buf, 0, encodedBytes);
                        }
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Writes the encoder's remaining buffered frames; the stream stays open until release.
     */
    private void flushMp3ToFile() {
        if (this.mOutputStream == null) {
            return;
        }
        byte[] mp3buf = new byte[8000];
        int flushResult = LameUtil.flush(mp3buf);
        if (flushResult > 0) {
            try {
                this.mOutputStream.write(mp3buf, 0, flushResult);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Writes raw PCM only when isSavePcmFile equals "0".
     */
    private void savePcmToFile(byte[] pcmData, boolean isEof) {
        if (!TextUtils.equals(isSavePcmFile,"0")){
            return;
        }
        if (pcmData.length > 0) {
            mFileUtils.savePcmFile(pcmData, pcmData.length, isEof );
        }
    }

    /**
     * Closes the MP3 file, so it belongs after the eof flush; any write after this point fails.
     */
    public void release(){
        if (this.mOutputStream !=null) {
            try {
                mOutputStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
