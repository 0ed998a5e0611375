/*
 * Turns 16-bit PCM chunks from a recorder into two files at once: a raw little-endian PCM file and
 * an MP3 encoded with LameUtil, both opened in the constructor from the audio_path parameter.
 * Callers queue chunks with addTask. Each AudioRecord periodic notification, and the stop message,
 * drain that queue through processData, which writes both files and closes them when a chunk is
 * marked as the end. After start, sendStopMessage makes this thread's handler finish the queue and
 * report encodeComplete. A PROCESS_FILE_BASE64 message sent through getHandler hands the PCM file
 * back as Base64.
 */
package com.garrora.speechonline.language;

import android.media.AudioRecord;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.czt.mp3recorder.util.LameUtil;
import com.garrora.speechonline.utils.Base64Util;
import com.evrirex.lib.log.Loger;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * 音频编码：(pcm编码mp3,pcm转成base64编码)
 */
public class LanguageEncodeThread extends HandlerThread implements AudioRecord.OnRecordPositionUpdateListener {
    static String TAG = "LanguageEncodeThread";
    private static final int PROCESS_STOP = 400;
    /**
     * Public so outside code can post it to the handler returned by getHandler.
     */
    public static final int PROCESS_FILE_BASE64 = 401;
    /**
     * Each add and remove is synchronized. processData re-checks the size before remove(0), so an
     * empty queue yields 0 instead of an exception.
     */
    private List<Task> mTasks = Collections.synchronizedList((new ArrayList<Task>()));
    private byte[] mMp3Buffer;
    private byte[] mMp3Total;
    private FileOutputStream mFileOutputStreamMP3;
    private FileOutputStream mFileOutputStreamPCM;
    private String pcmPath;
    private StopHandler mHandler;
    private Map<String, String> mParams;
    private SpeechHttpRecognitionCallback speechHttpRecognitionCallback;

    public LanguageEncodeThread(Map<String, String> mParams, SpeechHttpRecognitionCallback speechHttpRecognitionCallback, int minBufferSize) {
        super("SpeechRecognizerThread");
        // With null params, nothing is stored, no files are opened and the MP3 buffers stay
        // unallocated.
        if (mParams == null) {
            return;
        }
        this.mParams = mParams;
        this.speechHttpRecognitionCallback = speechHttpRecognitionCallback;
        String filePath = mParams.get("audio_path");
        if (!TextUtils.isEmpty(filePath)) {
            try {
                // The PCM path swaps the extension, so "/a/rec.mp3" becomes "/a/rec.pcm". A path
                // with no dot makes substring(0, -1) throw StringIndexOutOfBoundsException, which
                // the catch below does not handle.
                pcmPath = filePath.substring(0, filePath.lastIndexOf(".")) + ".pcm";
                // If an open fails, that stream stays null and its later writes are skipped.
                mFileOutputStreamMP3 = new FileOutputStream(new File(filePath));
                mFileOutputStreamPCM = new FileOutputStream(new File(pcmPath));
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
        }
        // Example: with minBufferSize 4096, this gives 7200 + 10240 = 17440 bytes, and mMp3Total
        // gets 24640. The total buffer is always larger, so copying encodeSize bytes into it fits.
        mMp3Buffer = new byte[(int) (7200 + (minBufferSize * 2 * 1.25))];
        mMp3Total = new byte[(int) (14400 + (minBufferSize * 2 * 1.25))];
    }

    @Override
    public void onPeriodicNotification(AudioRecord audioRecord) {
        beginSendEncode();
    }

    @Override
    public void onMarkerReached(AudioRecord audioRecord) {

    }

    @Override
    public synchronized void start() {
        // The handler is made after super.start because HandlerThread.getLooper returns null until
        // the thread is alive.
        super.start();
        mHandler = new StopHandler(getLooper(), this);
    }

    public void sendStopMessage() {
        // Before start there is no handler, so the stop request is dropped and encodeComplete is
        // never reported.
        if (mHandler == null) {
            return;
        }
        mHandler.sendEmptyMessage(PROCESS_STOP);
    }

    private void beginSendEncode() {
        // Chunks added while draining are also processed before the loop ends.
        while (mTasks.size() > 0) {
            processData();
        }
    }

    private int processData() {
        int ret = 0;
        if (mTasks.size() > 0) {
            Task task = mTasks.remove(0);
            if (task.mType == 0) {
                short[] buffer = task.getData();
                ret = task.getReadSize();
                // Only the read part is saved. For example, a 2048-short buffer with readSize 1000
                // writes 2000 bytes, and a negative readSize writes nothing.
                savePcmToFile(Arrays.copyOf(buffer, Math.max(ret, 0)), task.isEof);
                saveMp3ToFile(buffer, ret, task.isEof);
            }
        }
        return ret;
    }

    /**
     * 可以播放
     */
    private void savePcmToFile(short[] PCM, boolean isEof) {
        byte[] bData = shortToBytes(PCM);
        try {
            if (mFileOutputStreamPCM != null) {
                mFileOutputStreamPCM.write(bData, 0, bData.length);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // 最后一段数据写完后关闭文件
            if (isEof) {
                // Because this runs in finally, the PCM file is closed on the last chunk even if
                // its write threw.
                try {
                    if (mFileOutputStreamPCM != null) {
                        mFileOutputStreamPCM.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    private void saveMp3ToFile(short[] buffer, int len, boolean isEof) {
        // The same buffer is passed for both of the first two arguments, and the encoded bytes
        // land in mMp3Buffer. A result of zero or less writes nothing.
        int encodeSize = LameUtil.encode(buffer, buffer, len, mMp3Buffer);
        if (encodeSize > 0) {
            System.arraycopy(mMp3Buffer, 0, mMp3Total, 0, encodeSize);
            try {
                if (mFileOutputStreamMP3 != null) {
                    mFileOutputStreamMP3.write(mMp3Total, 0, encodeSize);
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // 最后一段数据写完后关闭文件
        if (isEof) {
            try {
                if (mFileOutputStreamMP3 != null) {
                    // Whatever flush returns is written before close, so the encoder's remaining
                    // output reaches the file.
                    int flushSize = LameUtil.flush(mMp3Buffer);
                    if (flushSize > 0) {
                        mFileOutputStreamMP3.write(mMp3Buffer, 0, flushSize);
                    }
                    mFileOutputStreamMP3.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * short转byte[]
     */
    public byte[] shortToBytes(short[] data) {
        if (data == null) {
            return null;
        }
        byte[] bytes = new byte[data.length * 2];
        // Each sample is stored low byte first; for example, 0x1234 becomes 0x34, 0x12.
        ByteBuffer.wrap(bytes).order(ByteOrder.LITTLE_ENDIAN).asShortBuffer().put(data);
        return bytes;
    }

    public void addTask(short[] rawData, int readSize, boolean isEof) {
        // The clone lets the caller reuse its read buffer right away. A null rawData throws
        // NullPointerException.
        Task t = new Task(rawData, readSize, isEof);
        mTasks.add(t);
    }

    public Handler getHandler() {
        if (mHandler == null) {
            mHandler = new StopHandler(getLooper(), this);
        }
        return mHandler;
    }

    public void release() {
        if (mHandler != null) {
            // Pending stop or Base64 messages are discarded, so their callbacks never fire after
            // release.
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
        quit();
    }

    private class Task {
        private short[] rawData;
        private int readSize;
        private boolean isEof;
        /**
         * processData encodes only type 0. A task of any other type is dequeued and dropped,
         * returning 0.
         */
        private int mType;

        public Task(short[] rawData, int readSize, boolean isEof) {
            this.rawData = rawData.clone();
            this.readSize = readSize;
            this.isEof = isEof;
            mType = 0;
        }

        public Task(int what) {
            mType = what;
        }

        public short[] getData() {
            return rawData;
        }

        public int getReadSize() {
            return readSize;
        }

        public boolean isEof() {
            return isEof;
        }
    }

    private static class StopHandler extends Handler {
        private LanguageEncodeThread encodeThread;

        public StopHandler(Looper looper, LanguageEncodeThread encodeThread) {
            super(looper);
            this.encodeThread = encodeThread;
        }

        @Override
        public void handleMessage(Message msg) {
            if (msg.what == PROCESS_STOP) {
                Loger.i(TAG, "onProcessEnd:mTasks=" + encodeThread.mTasks.size());
                // Pending tasks are encoded before encodeComplete is reported.
                encodeThread.beginSendEncode();
                encodeThread.speechHttpRecognitionCallback.encodeComplete();
            } else if (msg.what == PROCESS_FILE_BASE64) {
                // This reads whatever the PCM file holds at that moment. It needs pcmPath, which
                // is set only when audio_path was given.
                String base64 = Base64Util.fileToBase64(new File(encodeThread.pcmPath));
                encodeThread.speechHttpRecognitionCallback.fileToBase64Complete(base64);
            }
        }
    }
}
