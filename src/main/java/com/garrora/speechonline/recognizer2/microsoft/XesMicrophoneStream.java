/*
 * Feeds 16 kHz, 16-bit PCM audio to the speech SDK through its pull callback: the SDK calls read
 * repeatedly, and getAudioData fills the buffer either from a local AudioRecord or from a queue
 * filled by transferData. While recording, each chunk is turned into little-endian samples and
 * measured for a 0 to 30 volume level that goes to the listener. The same chunk is appended as an
 * EncodeTask to a shared list, which an optional encode thread drains after being woken on a
 * shared lock. startRecordMicrophoneStream sets up a session before reads begin, and close queues
 * an end task, releases the recorder and drops the queue and listener.
 */
package com.garrora.speechonline.recognizer2.microsoft;

import android.content.Context;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.os.Handler;
import android.text.TextUtils;

import com.microsoft.cognitiveservices.speech.audio.AudioStreamFormat;
import com.microsoft.cognitiveservices.speech.audio.PullAudioInputStreamCallback;
import com.garrora.speechonline.recognizer2.EncodeListener;
import com.garrora.speechonline.recognizer2.EncodeTask;
import com.garrora.speechonline.speechrecognizer.EvaluatorOnlineListener;
import com.garrora.speechonline.speechrecognizer.TempData;
import com.evrirex.lib.framework.are.ContextManager;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.LinkedBlockingQueue;

public class XesMicrophoneStream extends PullAudioInputStreamCallback {
    private static final int SAMPLE_RATE = 16000; // 采样率
    private static XesMicrophoneStream instance;
    private Context mContext;
    private Handler mHandler = new Handler();
    private AudioRecord recorder;
    private byte[] lastPcmData;
    /**
     * 0 selects the local microphone with a mono format; any other value creates no recorder,
     * declares two channels, and leaves transferData as the only audio source.
     */
    private int isNeedRecord;
    private String mLocalSavePath = "";
    private boolean isSaveAudioFile = false;
    private EvaluatorOnlineListener mEvaluatorListener;
    private AudioStreamFormat format;
    /**
     * Static, so the encode thread, its task list and its wake-up lock are shared by every
     * instance; saveVoiceData and close add tasks and notify mEncodeLock.
     */
    private static MicrosoftPcmDataEncodeThread mPcmDataEncodeThread;
    private static List<EncodeTask> mTasks = Collections.synchronizedList(new ArrayList<EncodeTask>());
    private static final Object mEncodeLock = new Object();

    public XesMicrophoneStream(Context context) {
        mContext = context;
    }

    /**
     * Lazily builds one shared instance from the ContextManager context; the second null check
     * inside the class lock stops two racing callers from each creating one.
     */
    public static XesMicrophoneStream getInstance() {
        if (instance == null) {
            synchronized (XesMicrophoneStream.class) {
                if (instance == null) {
                    instance = new XesMicrophoneStream(ContextManager.getContext());
                }
            }
        }
        return instance;
    }

    /**
     * Returns whether the session started. With isMed 0, startRecord fails when the recorder is
     * missing or throws; with any other value it returns true without starting anything. The
     * listener is stored only on success, so a failed start leaves mEvaluatorListener unchanged. A
     * non-empty savePath turns on file saving, while an empty one leaves the previous path and
     * isSaveAudioFile value as they were.
     */
    public boolean startRecordMicrophoneStream(int isMed, String savePath, EvaluatorOnlineListener listener) {
        // An encoder still finishing an earlier file keeps its own task list and is left to finish.
        if (mPcmDataEncodeThread != null) {
            // Nulling the field lets initPcmDataEncodeThread build a new thread for this session;
            // the replaced list is the one the old thread captured.
            mTasks = Collections.synchronizedList(new ArrayList<EncodeTask>());
            mPcmDataEncodeThread = null;
        }
        mTasks.clear();
        // Set before the recorder starts so the very first chunks read are measured and queued for
        // encoding.
        isRecording = true;
        isNeedRecord = isMed;
        if (isNeedRecord == 0) {
            format = AudioStreamFormat.getWaveFormatPCM(SAMPLE_RATE, (short) (16), (short) (1));
            initMic();
        } else {
            format = AudioStreamFormat.getWaveFormatPCM(SAMPLE_RATE, (short) (16), (short) (2));
        }
        if (!TextUtils.isEmpty(savePath)) {
            mLocalSavePath = savePath;
            isSaveAudioFile = true;
            initPcmDataEncodeThread();
        }
        boolean isStart = startRecord();
        if (isStart) {
            mEvaluatorListener = listener;
        }
        return isStart;
    }

    /**
     * Creates the encode thread only when none exists. Its onEncode callback stops and releases
     * it and clears its own task list; while it is still the current thread it also sets the field
     * back to null and clears the data queue, so the next recording with a save path gets a fresh
     * thread.
     */
    private void initPcmDataEncodeThread() {
        if (mPcmDataEncodeThread == null) {
            Map<String, String> params = new HashMap<String, String>();
            params.put("audio_path", mLocalSavePath);
            final List<EncodeTask> tasks = mTasks;
            // A one-element array lets the listener, created in the same constructor call, reach
            // the thread object it belongs to.
            final MicrosoftPcmDataEncodeThread[] self = new MicrosoftPcmDataEncodeThread[1];
            self[0] = new MicrosoftPcmDataEncodeThread(params, tasks, mEncodeLock, new EncodeListener() {
                @Override
                public void onEncode(byte[] encodedData, int timelen) {
                    MicrosoftPcmDataEncodeThread thread = self[0];
                    // Read before release: if a later session has already installed a new thread,
                    // this callback tears down only its own thread and list and leaves the field
                    // and mDataQueue to the newer session.
                    boolean isCurrent = mPcmDataEncodeThread == thread;
                    if (thread != null) {
                        thread.stopEncode();
                        thread.release();
                    }
                    if (isCurrent) {
                        mPcmDataEncodeThread = null;
                    }
                    mEncodeLock.notifyAll();
                    tasks.clear();
                    if (isCurrent && mDataQueue != null) {
                        mDataQueue.clear();
                    }
                }
            }, 320);
            mPcmDataEncodeThread = self[0];
            mPcmDataEncodeThread.start();
        }
    }

    /**
     * Static and shared by every instance; getAudioData, saveVoiceData and close read it, and
     * close clears it.
     */
    static boolean isRecording = false;

    /**
     * Only with isNeedRecord 0 does this touch the recorder, returning false when initMic produced
     * none or startRecording throws; otherwise there is nothing to start and it returns true.
     */
    public boolean startRecord() {
        try {
            if (isNeedRecord == 0) {
                if (recorder == null) {
                    return false;
                }
                recorder.startRecording();
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    public AudioStreamFormat getFormat() {
        return format;
    }

    /**
     * read方法会被持续调用，读取的数据需要以PCM的方式进行编码
     */
    @Override
    public int read(byte[] bytes) {
        return getAudioData(bytes);
    }

    private void initMic() {
        AudioFormat audioFormat = new AudioFormat.Builder().setSampleRate(SAMPLE_RATE)
                .setEncoding(AudioFormat.ENCODING_PCM_16BIT)
                .setChannelMask(AudioFormat.CHANNEL_IN_MONO).build();
        // 音频源 AudioSource.MIC 麦克风
        recorder = new AudioRecord.Builder().setAudioSource(MediaRecorder.AudioSource.MIC).setAudioFormat(audioFormat).build();
    }

    /**
     * Returns the number of bytes placed in the buffer. With no recorder, one queued chunk is
     * taken without blocking, so an empty queue or a null mDataQueue yields 0. A chunk larger than
     * the buffer makes arraycopy throw, which is caught and also yields 0.
     */
    public int getAudioData(byte[] bytes) {
        long pos = 0;
        try {
            if (recorder == null) {
                // 没有本地录音时，从外部传入的数据队列中读取
                if (mDataQueue != null) {
                    TempData data = mDataQueue.poll();
                    if (data != null && data.readSize > 0) {
                        System.arraycopy(data.pcmByteData, 0, bytes, 0, data.readSize);
                        pos = data.readSize;
                    }
                }
            } else {
                // AudioRecord.read returns a negative error code on failure; such values skip
                // saving and become 0 on return.
                pos = recorder.read(bytes, 0, bytes.length);
            }
            if (pos > 0 && isRecording) {
                // 保存当前 pcm 音频数据到录音
                saveVoiceData(bytes, (int) pos);
            }
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
        return (int) (pos >= 0 ? pos : 0);
    }

    /**
     * 保存录音
     */
    private void saveVoiceData(byte[] pcmByteArray, int readSize) {
        // bytesToShort converts the whole array, but size limits volume and encoding to the bytes
        // actually read: readSize 640 gives 320 samples. An odd readSize drops its final byte.
        if (isRecording) {
            short[] buffer = bytesToShort(pcmByteArray);
            if (buffer != null) {
                int size = readSize / 2;
                calculateRealVolume(buffer, size);
                EncodeTask task = new EncodeTask(buffer, size, false);
                mTasks.add(task);
            }
        }
        // The encode thread is woken on every call, even when nothing was queued because recording
        // has stopped.
        synchronized (mEncodeLock) {
            mEncodeLock.notifyAll();
        }
    }

    /**
     * Each little-endian pair of bytes becomes one sample; with an odd length the last byte is
     * ignored, and null or empty input returns null.
     */
    public short[] bytesToShort(byte[] bytes) {
        if (bytes == null || bytes.length == 0) {
            return null;
        }
        short[] shorts = new short[bytes.length / 2];
        ByteBuffer.wrap(bytes).order(ByteOrder.LITTLE_ENDIAN).asShortBuffer().get(shorts);
        return shorts;
    }

    /**
     * 计算音量，回调给监听者
     */
    private void calculateRealVolume(final short[] buffer, final int size) {
        // Volume is the root mean square of the samples scaled to 0..30: all samples at 1000 give
        // a mean square of 1,000,000, a root of 1000, and 1000 * 30 / 10000 = 3 in integer math.
        // Any root of 10000 or more hits the cap of 30. Each square fits in an int, since 32768
        // squared is 1,073,741,824.
        double sum = 0;
        for (int i = 0; i < size; i++) {
            sum += buffer[i] * buffer[i];
        }
        if (size > 0) {
            double amplitude = sum / size;
            final int volume = Math.min((int) Math.sqrt(amplitude) * 30 / 10000, 30);
            if (mEvaluatorListener != null) {
                mEvaluatorListener.onVolumeUpdate(volume);
            }
        }
    }

    /**
     * Created by the first transferData call and cleared and dropped by close, so data sent after
     * close starts a new queue.
     */
    LinkedBlockingQueue<TempData> mDataQueue = null;

    /**
     * Lets an outside source push PCM chunks that getAudioData drains in order when no recorder
     * exists; chunks with readSize 0 or less are ignored.
     */
    public void transferData(byte[] pcmByteData, int readSize) {
        if (null == mDataQueue) {
            mDataQueue = new LinkedBlockingQueue<>();
        }
        if (readSize > 0) {
            mDataQueue.offer(new TempData(pcmByteData, readSize));
        }
    }

    /**
     * 关闭麦克风流：结束编码并释放录音
     */
    @Override
    public void close() {
        if (isRecording) {
            // A zero-length task with the end flag set is queued, and the encode thread woken,
            // only while a session is still recording, so a second close adds no second end task.
            EncodeTask task = new EncodeTask(new short[]{}, 0, true);
            mTasks.add(task);
            synchronized (mEncodeLock) {
                mEncodeLock.notifyAll();
            }
        }
        try {
            if (recorder != null) {
                try {
                    // stop is attempted only while recording and its failure is ignored, but
                    // release runs either way so the microphone is freed.
                    if (isRecording) {
                        recorder.stop();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                recorder.release();
                recorder = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
            recorder = null;
        }
        isRecording = false;
        if (mDataQueue != null) {
            mDataQueue.clear();
            mDataQueue = null;
        }
        mEvaluatorListener = null;
    }
}
