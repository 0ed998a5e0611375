/*
 * Records 16 kHz 16-bit PCM from the microphone through AudioRecord, or takes PCM pushed in by the
 * caller, and streams it on a capture thread to an assessment or a recognition encode thread.
 * Results, volume and begin events come back to the listener on the main thread through a handler.
 * A set of flags is shared between the caller, the capture thread and the encode callbacks, and
 * together they drive the session: start, pause, resume, stop and cancel. Parameters and the JNI
 * object must be set before start, because both are read when the session is built. After the
 * capture loop ends, the code sends a last chunk, an end task and a stop message, then arms a 15
 * second result timeout.
 */
package com.garrora.speech.offline;

import android.content.Context;
import android.media.AudioRecord;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.czt.mp3recorder.util.LameUtil;
import com.garrora.speech.asr.JavaTalAsrJni;
import com.garrora.speech.asr.SpeechLog;
import com.garrora.speech.speechrecognizer.EvaluatorListener;
import com.garrora.speech.speechrecognizer.EvaluatorListenerWithPCM;
import com.garrora.speech.speechrecognizer.PCMFormat;
import com.garrora.speech.speechrecognizer.ResultEntity;
import com.garrora.speech.speechrecognizer.SpeechEvaluatorInter;
import com.garrora.speechonline.speechrecognizer.TempData;
import com.garrora.speechonline.utils.SpeechArrayUtils;
import com.tencent.bugly.crashreport.CrashReport;
import com.evrirex.common.base.XrsCrashReport;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.LinkedBlockingQueue;

public class TalOfflineSpeech implements SpeechEvaluatorInter {
    String TAG = "TalOfflineSpeech";
    /**
     * 数据采集对象
     */
    private AudioRecord mAudioRecord = null;
    /**
     * True means audio is read from the microphone; false means the caller supplies PCM through
     * transferData and the recorder is never started.
     */
    private boolean isNeedRecord = true;
    /**
     * Holds the keys "is_need_record" and "recog", which are read when a session starts; the whole
     * map is also handed to the encode thread constructors.
     */
    private Map<String, String> mParams = new HashMap<String, String>();
    private EvaluatorListener mEvaluatorListener;
    /**
     * Holds the value from getMinBufferSize, which is used both as the length of mPCMBuffer in
     * shorts and as the short count of each read.
     */
    private int mBufferSize;
    /**
     * This is the capture loop's run condition; stop and cancel clear it, and the capture thread
     * then does its own cleanup.
     */
    private boolean mIsRecording = false; // 是否正在评测过程中
    /**
     * True only while no session is active; start returns at once unless it is true, and the
     * capture thread sets it back after releasing the recorder.
     */
    private boolean mIsStop = true;
    private boolean isRecog;
    /**
     * Set once a final result has been forwarded; it keeps later final results and the timeout
     * from reaching the listener a second time.
     */
    private boolean isResult;
    /**
     * When this or mIsError is set, the capture thread skips the last chunk, the stop message and
     * the result timeout.
     */
    private boolean mIsCancel = false;
    private boolean mIsError = false;
    private int language;
    /**
     * Created only in caller-fed mode; while it is null, transferData drops its input.
     */
    LinkedBlockingQueue<TempData> mDataQueue = null;
    private static final int DEFAULT_SAMPLING_RATE = 16000;
    private static final int DEFAULT_CHANNEL_CONFIG = 1;
    private static final PCMFormat DEFAULT_AUDIO_FORMAT = PCMFormat.PCM_16BIT;
    private static final int DEFAULT_AUDIO_SOURCE = 1;

    private static final int RECORD_TIME_OUT = 60000;
    /**
     * Delay in milliseconds between sending the stop message and reporting a timeout if no final
     * result has arrived.
     */
    private static final int SPEECH_RESULT_TIME_OUT = 15000;
    private static final int WHAT_RESULT_TIME_OUT = 303;
    private static final int ON_BEGIN_OF_SPEECH = 200;
    private static final int ON_RESULT = 201;
    private static final int ON_VOLUME_UPDATE = 202;
    private static final int ON_LANGUAGE_PROCESS = 203;
    private static final int ON_LANGUAGE_END = 204;
    private static final int ON_PAUSE = 205;
    private static final int FRAME_COUNT = 8000;
    /**
     * Set equal to the buffer size and used as the recorder's position notification period, so the
     * encode thread is notified once per buffer of frames.
     */
    private int periodInFrames;
    private AssessEncodeThread mEncodeThread;
    private RecogEncodeThread mRecogEncodTread;
    /**
     * In caller-fed mode this reference is replaced by each queued array rather than filled in
     * place.
     */
    private short[] mPCMBuffer;
    private static final int DEFAULT_LAME_MP3_QUALITY = 7;
    private static final int DEFAULT_LAME_MP3_BIT_RATE = 128;
    /**
     * Static, so LameUtil.init runs once per process, no matter how many instances are created.
     */
    private static boolean isInit;

    /**
     * Bound to the main looper, so every listener callback routed through it runs on the main
     * thread. The volume field holds the last value sent, and an update is forwarded only when the
     * value changes.
     */
    private Handler mRecordHandler = new Handler(Looper.getMainLooper()) {
        int volume = 0;

        /**
         * 处理录音采集部分的结果
         */
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == ON_BEGIN_OF_SPEECH) { // ...开始录音
                mEvaluatorListener.onBeginOfSpeech();
            } else if (msg.what == ON_RESULT) { // ...评测结果
                ResultEntity mResult = (ResultEntity) msg.obj;
                mEvaluatorListener.onResult(mResult);
            } else if (msg.what == ON_VOLUME_UPDATE) { // ...音量显示
                int tmp_volume = (Integer) msg.obj;
                if (volume != tmp_volume) {
                    volume = tmp_volume;
                    mEvaluatorListener.onVolumeUpdate(volume);
                }
            } else if (msg.what == WHAT_RESULT_TIME_OUT) { // 15s
                // Fires only if no final result came within the timeout. It then resets the flags
                // so that start may be called again and reports status -100 with error 1105.
                if (!isResult) {
                    mIsRecording = false;
                    mIsStop = true;
                    ResultEntity mResult = new ResultEntity();
                    mResult.setStatus(-100);
                    mResult.setErrorNo(1105);
                    mEvaluatorListener.onResult(mResult);
                }
            } else if (msg.what == ON_PAUSE) {
                ResultEntity mResult = new ResultEntity();
                mResult.setStatus(2);
                mEvaluatorListener.onResult(mResult);
                // mIsPause is checked again because a resume may have cleared it, and restarted
                // recording, before this message reached the main thread.
                if (mAudioRecord != null && isNeedRecord && mIsPause) {
                    try {
                        mAudioRecord.stop();
                    } catch (Exception e) {
                    }
                }
            }
        }
    };
    private boolean mIsPause = false;// 是否暂停录音
    private int num = 0;
    /**
     * This object is passed into the encode thread constructors when the session starts, so
     * setJavaTalAsrJni must be called before start.
     */
    JavaTalAsrJni javaTalAsrJni;
    Context mContext;

    public TalOfflineSpeech(Context context) {
        mContext = context;
    }

    public int getLanguage() {
        return language;
    }

    public void setLanguage(int language) {
        this.language = language;
    }

    @Override
    public void start(EvaluatorListener listener) throws IOException {
        // A second start while a session is active, or while its capture thread has not finished
        // cleanup, is ignored.
        if (mIsRecording || !mIsStop) {
            return;
        }
        mIsRecording = true;
        mIsStop = false;
        mIsError = false;
        isResult = false;
        isNeedRecord = true;
        // 该字段表示由上层传入音频数据
        if ("1".equals(mParams.get("is_need_record"))) {
            isNeedRecord = false;
            mDataQueue = new LinkedBlockingQueue<TempData>();
        }
        mIsPause = false;
        mEvaluatorListener = listener;
        try {
            initAudioRecorder();
        } catch (Exception e) {
            mIsRecording = false;
            mIsStop = true;
            if (mEvaluatorListener != null) {
                mEvaluatorListener.onBeginOfSpeech();
                ResultEntity mResult = new ResultEntity();
                mResult.setStatus(-100);
                // Setup failures reach the listener as onBeginOfSpeech followed by status -100,
                // with error 1107 for FileNotFoundException and 1108 for any other exception.
                if (e instanceof FileNotFoundException) {
                    mResult.setErrorNo(1107);
                } else {
                    mResult.setErrorNo(1108);
                }
                mEvaluatorListener.onResult(mResult);
            }
            e.printStackTrace();
        }
    }

    public void setJavaTalAsrJni(JavaTalAsrJni javaTalAsrJni) {
        this.javaTalAsrJni = javaTalAsrJni;
    }

    private void initAudioRecorder() throws IOException {
        mIsCancel = false;
        // 同步方式采集数据,数据采集的快慢由开辟的采集空间buffer大小，即bufferSize决定
        int bufferSize = AudioRecord.getMinBufferSize(DEFAULT_SAMPLING_RATE, DEFAULT_CHANNEL_CONFIG,
                DEFAULT_AUDIO_FORMAT.getAudioFormat());
        mBufferSize = bufferSize;// 保存当前Buffer大小，用于采集数据的循环控制
        SpeechLog.d(TAG, "" + bufferSize);
        XrsCrashReport.d(TAG, "initAudioRecorder:bufferSize=" + bufferSize);
        // getMinBufferSize returns a negative error code when the parameters are unsupported. In
        // that case the session ends with status -100 and no error number, and no recorder is
        // created.
        if (bufferSize <= 0) {
            mIsRecording = false;
            mIsStop = true;
            if (mEvaluatorListener != null) {
                mEvaluatorListener.onBeginOfSpeech();
                ResultEntity mResult = new ResultEntity();
                mResult.setStatus(-100);
                mEvaluatorListener.onResult(mResult);
            }
            return;
        }
        periodInFrames = bufferSize;
        // 创建新的AudioRecord实例，按照当前运行设备的音频参数，不同设备参数可能不同
        mAudioRecord = new AudioRecord(DEFAULT_AUDIO_SOURCE, DEFAULT_SAMPLING_RATE, DEFAULT_CHANNEL_CONFIG,
                DEFAULT_AUDIO_FORMAT.getAudioFormat(), bufferSize);
        mPCMBuffer = new short[bufferSize];
        if (!isInit) {
            isInit = true;
            // 初始化mp3编码器
            LameUtil.init(DEFAULT_SAMPLING_RATE, DEFAULT_CHANNEL_CONFIG, DEFAULT_SAMPLING_RATE, DEFAULT_LAME_MP3_BIT_RATE,
                    DEFAULT_LAME_MP3_QUALITY);
        }

        // Exactly "1" selects the recognition thread; any other value, or no value, selects the
        // assessment thread.
        if ("1".equals(mParams.get("recog"))) {
            isRecog = true;
            mRecogEncodTread = new RecogEncodeThread(mParams, new EvaluatorListener() {
                @Override
                public void onVolumeUpdate(int volume) {

                }

                @Override
                public void onResult(ResultEntity result) {
                    // Status 0 or -100 is final. stop() ends the capture loop, the recorder is
                    // released, the pending timeout is cancelled, and the result is forwarded only
                    // if none was forwarded before. Setting mIsError first on -100 makes the
                    // capture thread skip its last chunk and stop message.
                    if (result.getStatus() == 0 || result.getStatus() == -100) {
                        if (result.getStatus() == -100) {
                            mIsError = true;
                        }
                        stop();
                        if (mAudioRecord != null && isNeedRecord) {
                            try {
                                mAudioRecord.stop();
                                mAudioRecord.release();
                                mAudioRecord = null;
                            } catch (Exception e) {
                            }
                        }
                        mRecordHandler.removeMessages(WHAT_RESULT_TIME_OUT);
                        if (!isResult) {
                            Message msg = mRecordHandler.obtainMessage();
                            msg.what = ON_RESULT;
                            msg.obj = result;
                            mRecordHandler.sendMessage(msg);
                        }
                        isResult = true;
                    } else {
                        // 合分片每次结果转发
                        Message msg = mRecordHandler.obtainMessage();
                        msg.what = ON_RESULT;
                        msg.obj = result;
                        mRecordHandler.sendMessage(msg);
                    }
                }

                @Override
                public void onBeginOfSpeech() {

                }
            }, bufferSize, javaTalAsrJni);
        } else {
            isRecog = false;
            mEncodeThread = new AssessEncodeThread(mParams, new EvaluatorListener() {
                @Override
                public void onVolumeUpdate(int volume) {
                }

                @Override
                public void onResult(ResultEntity result) {
                    // Same final-result handling as the recognition callback: status 0 or -100
                    // stops the session and is forwarded once; other statuses are forwarded each
                    // time.
                    if (result.getStatus() == 0 || result.getStatus() == -100) {
                        if (result.getStatus() == -100) {
                            mIsError = true;
                        }
                        stop();
                        if (mAudioRecord != null && isNeedRecord) {
                            try {
                                mAudioRecord.stop();
                                mAudioRecord.release();
                                mAudioRecord = null;
                            } catch (Exception e) {
                            }
                        }
                        mRecordHandler.removeMessages(WHAT_RESULT_TIME_OUT);
                        if (!isResult) {
                            Message msg = mRecordHandler.obtainMessage();
                            msg.what = ON_RESULT;
                            msg.obj = result;
                            mRecordHandler.sendMessage(msg);
                        }
                        isResult = true;
                    } else {
                        // 合分片每次结果转发
                        Message msg = mRecordHandler.obtainMessage();
                        msg.what = ON_RESULT;
                        msg.obj = result;
                        mRecordHandler.sendMessage(msg);
                    }
                }

                @Override
                public void onBeginOfSpeech() {

                }
            }, bufferSize, javaTalAsrJni);
        }
        // startRecord has already launched the capture thread when the matching encode thread is
        // started here. In microphone mode that encode thread is also registered as the recorder's
        // position listener on its own handler.
        if (startRecord()) {
            if (mEncodeThread != null && !isRecog) {
                mEncodeThread.start();
                if (mAudioRecord != null && isNeedRecord) {
                    mAudioRecord.setRecordPositionUpdateListener(mEncodeThread,
                            mEncodeThread.getHandler());
                    mAudioRecord.setPositionNotificationPeriod(periodInFrames);
                }
            }
            if (mRecogEncodTread != null && isRecog) {
                mRecogEncodTread.start();
                if (mAudioRecord != null && isNeedRecord) {
                    mAudioRecord.setRecordPositionUpdateListener(mRecogEncodTread,
                            mRecogEncodTread.getHandler());
                    mAudioRecord.setPositionNotificationPeriod(periodInFrames);
                }
            }
        }
    }

    /**
     * 开始数据采集
     */
    private boolean startRecord() {
        try {
            // In caller-fed mode the recorder is created but never started, so this failure path
            // only concerns the microphone.
            if (isNeedRecord) {
                mAudioRecord.startRecording(); // 开始录音
            }
        } catch (Exception e) {
            // Resets the state flags so start can be called again, releases the recorder, and
            // reports error 1101.
            mIsRecording = false;
            mIsStop = true;
            if (mAudioRecord != null) {
                mAudioRecord.release();
                mAudioRecord = null;
            }
            ResultEntity mResult = new ResultEntity();
            mResult.setStatus(-100);
            mResult.setErrorNo(1101);
            if (mEvaluatorListener != null) {
                mEvaluatorListener.onResult(mResult);
            }
            return false;
        }

        // Drops a timeout left over from an earlier stop, so it cannot end the new or resumed
        // session.
        mRecordHandler.removeMessages(WHAT_RESULT_TIME_OUT);
        mCaptureThread = new Thread() {

            @Override
            public void run() {

                // 设置当前线程的优先级为音频紧急优先级
                android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_URGENT_AUDIO);
                if (isRecog && mRecogEncodTread != null) {
                    // Code 1 with a timestamp goes before any audio. Each run of this thread,
                    // including one started by a resume, queues it again and posts
                    // ON_BEGIN_OF_SPEECH.
                    mRecogEncodTread.addTask(1, System.currentTimeMillis());
                } else if (!isRecog && mEncodeThread != null) {
                    mEncodeThread.addTask(1, System.currentTimeMillis());
                }
                mRecordHandler.sendEmptyMessage(ON_BEGIN_OF_SPEECH);
                int readSize = 0;
                SpeechLog.d(TAG, "startRecord:end");
                while (mIsRecording) {
                    // A paused loop returns without any cleanup; stop or a resume in setPause
                    // handles the rest.
                    if (mIsPause) {
                        mRecordHandler.sendEmptyMessage(ON_PAUSE);
                        return;
                    }
                    // 从录制缓冲区读取数据
                    if (mAudioRecord != null) {
                        if (isNeedRecord) {
                            try {
                                // read returns the number of shorts read or a negative error code,
                                // and only a positive count is passed on.
                                readSize = mAudioRecord.read(mPCMBuffer, 0, mBufferSize);
                            } catch (Exception e) {
                                XrsCrashReport.postCatchedException(e);
                                readSize = 0;
                            }
                        } else {
                            // poll does not block, so an empty queue yields a read size of 0 and
                            // the loop repeats at once.
                            TempData data = mDataQueue.poll();
                            if (data != null) {
                                // readSize is the sample count computed in transferData.
                                readSize = data.readSize;
                                mPCMBuffer = data.pcmdata;
                            } else {
                                readSize = 0;
                            }
                        }
                        num++;
                        if (readSize > 0) {
                            if (!isRecog && mEncodeThread != null) {
                                mEncodeThread.addTask(mPCMBuffer, readSize, false);
                            } else if (isRecog && mRecogEncodTread != null) {
                                mRecogEncodTread.addTask(mPCMBuffer, readSize, false);
                            }
                            // Only chunks read inside the loop are handed to this listener; the
                            // last chunk after the loop is not.
                            if (mEvaluatorListener instanceof EvaluatorListenerWithPCM) {
                                ((EvaluatorListenerWithPCM) mEvaluatorListener)
                                        .onRecordPCMData(mPCMBuffer, readSize);
                            }
                            calculateRealVolume(mPCMBuffer, readSize);
                        }
                    }
                }
                // stopBefore is set in stop(), so this logs how long the loop took to notice the
                // stop.
                SpeechLog.d(TAG, "startRecord:end:time=" + (System.currentTimeMillis() - stopBefore));
                // 录音停止后才需要发送结束标志点
                if (!mIsCancel && !mIsError && mAudioRecord != null) {
                    readSize = 0;
                    if (isNeedRecord) {
                        try {
                            readSize = mAudioRecord.read(mPCMBuffer, 0, mBufferSize);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        TempData data = mDataQueue.poll();
                        if (data != null) {
                            readSize = data.readSize;
                            mPCMBuffer = data.pcmdata;
                        }
                    }
                    if (readSize > 0) {
                        if (!isRecog && mEncodeThread != null) {
                            mEncodeThread.addTask(mPCMBuffer, readSize, true);
                            mEncodeThread.addTask(2, System.currentTimeMillis());
                        } else if (isRecog && mRecogEncodTread != null) {
                            mRecogEncodTread.addTask(mPCMBuffer, readSize, true);
                            mRecogEncodTread.addTask(2, System.currentTimeMillis());
                        }
                        calculateRealVolume(mPCMBuffer, readSize);
                    }
                }
                // In microphone mode the recorder is released here. In caller-fed mode leftover
                // queued data is dropped and the unused recorder is released.
                if (mAudioRecord != null && isNeedRecord) {
                    try {
                        mAudioRecord.stop();
                        mAudioRecord.release();
                        mAudioRecord = null;
                    } catch (Exception e) {
                    }
                } else {
                    if (mAudioRecord != null) {
                        mAudioRecord.release();
                        mAudioRecord = null;
                    }
                    if (mDataQueue != null) {
                        mDataQueue.clear();
                    }
                }
                // Cleared before the stop message is sent, so a new start is accepted from this
                // point on.
                mIsStop = true;
                SpeechLog.d(TAG, "startRecord:sendStopMessage:mIsCancel" + mIsCancel + ",mIsError=" + mIsError);
                // A cancel or an error from the encode side skips both the stop message and the
                // result timeout.
                if (!mIsCancel && !mIsError) {
                    if (!isRecog && mEncodeThread != null) {
                        mEncodeThread.sendStopMessage();
                    } else if (isRecog && mRecogEncodTread != null) {
                        mRecogEncodTread.sendStopMessage();
                    }
                    // 15s内未返回结果则按超时处理
                    mRecordHandler.sendEmptyMessageDelayed(WHAT_RESULT_TIME_OUT, SPEECH_RESULT_TIME_OUT);
                }
            }

            // Volume is the RMS of the chunk, truncated to an int and scaled in integer arithmetic
            // by 30/10000, then capped at 30. For example, RMS 5000 gives 15, RMS 200 gives 0, and
            // RMS 12000 gives 36, which is capped to 30. Each squared 16-bit sample fits in an
            // int.
            private void calculateRealVolume(short[] buffer, int readSize) {
                double sum = 0;
                for (int i = 0; i < readSize; i++) {
                    // 这里没有做运算的优化，为了更加清晰的展示代码
                    sum += buffer[i] * buffer[i];
                }
                if (readSize > 0) {
                    double amplitude = (int) (Math.sqrt(sum / readSize)) * 30 / 10000;
                    if (amplitude > 30) {
                        amplitude = 30;
                    }
                    Message msg = mRecordHandler.obtainMessage();
                    msg.what = ON_VOLUME_UPDATE;
                    msg.obj = (int)amplitude;
                    mRecordHandler.sendMessage(msg);
                }
            }
        };
        mCaptureThread.start();
        return true;
    }

    long stopBefore;
    private volatile Thread mCaptureThread;

    @Override
    public void stop() {
        SpeechLog.d(TAG, "stop");
        // Read by the capture thread's log line to time how long shutdown takes.
        stopBefore = System.currentTimeMillis();
        // A paused session's capture thread returns without cleanup, so cleanup and the stop
        // message are done here once it has returned.
        if (mIsPause && !mIsStop) {
            if (mCaptureThread != null) {
                try {
                    // Ensures the paused capture thread has returned before the recorder is
                    // released here.
                    mCaptureThread.join();
                } catch (InterruptedException e) {
                }
            }
            mIsPause = false;
            if (mAudioRecord != null) {
                try {
                    mAudioRecord.stop();
                    mAudioRecord.release();
                } catch (Exception e) {
                }
                mAudioRecord = null;
            }
            mIsStop = true;
            if (!mIsCancel && !mIsError) {
                if (!isRecog && mEncodeThread != null) {
                    mEncodeThread.sendStopMessage();
                } else if (isRecog && mRecogEncodTread != null) {
                    mRecogEncodTread.sendStopMessage();
                }
                mRecordHandler.sendEmptyMessageDelayed(WHAT_RESULT_TIME_OUT, SPEECH_RESULT_TIME_OUT);
            }
        }
        // In an unpaused session, clearing this is all it takes; the capture loop exits and does
        // its own cleanup.
        mIsRecording = false;
        // Caller-fed data not yet consumed is dropped.
        if (mDataQueue != null) {
            mDataQueue.clear();
        }
    }

    @Override
    public void cancel() {
        // No result is sent for a cancel. If the session was paused, the capture thread has
        // already returned, so mIsStop stays false, start is refused, and stop() must be called to
        // finish cleanup.
        mIsCancel = true;
        mIsRecording = false;
    }

    @Override
    public void transferData(byte[] data, int len) {
        // len is a byte count halved into samples; for example, 3200 bytes become 1600 samples,
        // and an odd trailing byte is not counted.
        if (mDataQueue != null && len > 0) {
            short[] samples = SpeechArrayUtils.toShortArray(data);
            mDataQueue.offer(new TempData(samples, len / 2));
            // Only the assessment thread is woken this way: message 401 goes to its handler when
            // it has been started but is not running.
            if (mEncodeThread != null && (!mEncodeThread.isRunning() && mEncodeThread.isStart())) {
                mEncodeThread.getHandler().sendEmptyMessage(401);
            }
        }
    }

    @Override
    public void setParameter(String type, String value) {
        // Must be set before start, because the values are read only while a session is being
        // built.
        mParams.put(type, value);
    }

    @Override
    public void clearParameter() {
        try {
            mParams.clear();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void reSubmit() {
    }

    public void setPause(boolean isPause) {
        // A resume waits for the paused capture thread to return, so only one loop reads.
        if (!isPause && mIsPause && mCaptureThread != null) {
            try {
                mCaptureThread.join();
            } catch (InterruptedException e) {
            }
        }
        mIsPause = isPause;
        // Pausing stops the recorder; the capture loop then sees the flag, posts ON_PAUSE and
        // returns.
        if (mIsPause) {
            try {
                if (mAudioRecord != null && isNeedRecord) {
                    mAudioRecord.stop();
                }
            } catch (Exception e) {
                CrashReport.postCatchedException(e);
            }
        } else {
            // Any call with false calls startRecord, which restarts the recorder and launches a
            // new capture thread.
            startRecord();
        }
        // The pause state is also passed to whichever encode thread belongs to the current mode.
        if (mEncodeThread != null && !isRecog) {
            mEncodeThread.setPause(mIsPause);
        }
        if (mRecogEncodTread != null && isRecog) {
            mRecogEncodTread.setPause(mIsPause);
        }
    }

    public boolean getPause() {
        return mIsPause;
    }
}
