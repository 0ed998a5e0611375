/*
 * Records microphone audio with AudioRecord on its own thread, hands the samples to a
 * DataEncodeThread for encoding and online evaluation, and passes begin, volume and result events
 * on to an EvaluatorOnlineListener. start() reads the stored parameters and calls
 * initAudioRecorder(), which sizes the buffers, builds the recorder and the encoder, and calls
 * startRecord() to launch the read loop. The loop runs until stop(), cancel() or a final encoder
 * result clears mIsRecording. It then sends a last chunk and a stop message and arms a 15-second
 * result timeout. Begin, result, timeout and non-real-time volume events go through mRecordHandler
 * on the main looper, and isResult keeps a final result or a timeout from being reported twice.
 */
package com.garrora.speechonline.speechrecognizer;

import android.content.Context;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.Process;

import com.evrirex.lib.log.LoggerFactory;
import com.evrirex.lib.log.logger.Logger;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class TalSpeech implements SpeechEvaluatorInter {
    private Logger logger = LoggerFactory.getLogger(getClass().getSimpleName());

    /**
     * What codes for mRecordHandler messages; RE_RECORD_CODE and WHAT_RESULT_TIME_OUT further down
     * go to the same handler.
     */
    private static final int ON_BEGIN_OF_SPEECH = 200;
    private static final int ON_RESULT = 201;
    private static final int ON_VOLUME_UPDATE = 202;
    /**
     * 采样率
     */
    private int DEFAULT_SAMPLING_RATE = 16000;//样本数
    /**
     * Mp3转码压缩率
     */
    private static final int DEFAULT_LAME_MP3_QUALITY = 7;
    /**
     * Mp3编码的目标比特率
     */
    private static final int DEFAULT_LAME_MP3_BIT_RATE = 128;
    /**
     * 音频源
     */
    private static final int DEFAULT_AUDIO_SOURCE = MediaRecorder.AudioSource.MIC;
    /**
     * 音频格式
     */
    private static final PCMFormat DEFAULT_AUDIO_FORMAT = PCMFormat.PCM_16BIT;
    /**
     * 声道设置
     */
    private static final int DEFAULT_CHANNEL_CONFIG = 1;

    private AudioRecord mAudioRecord = null;
    private int mBufferSize;
    private short[] mPCMBuffer;
    Context mContext;
    private Map<String, String> mParams = new HashMap<>();
    /**
     * mIsRecording keeps the read loop running, and mIsStop turns true once the recorder is
     * released or a start fails; start() does nothing unless both are idle, so a second call
     * during a session is ignored.
     */
    private boolean mIsRecording = false;
    private boolean mIsStop = true;
    /**
     * Counts reads during one session that returned zero or a negative code; start() resets it.
     */
    private int mVocAuthority;
    /**
     * Either mIsCancel or mIsError makes the capture thread skip the trailing read, the stop
     * message and the result timeout; initAudioRecorder() clears mIsCancel and start() clears
     * mIsError.
     */
    private boolean mIsCancel = false;
    private boolean mIsError = false;
    private static final int ON_PCM_DATA = 404;
    /**
     * The buffer size is rounded up to a multiple of this many frames, and position notifications
     * fire every FRAME_COUNT frames; start() sets it from "frame_count" or puts it back to 8192.
     */
    private static int FRAME_COUNT = 8192;
    private static final int RE_RECORD_CODE = 302;
    /**
     * Milliseconds to wait for a final result after the stop message or a resubmission before
     * error 1105 is reported.
     */
    private static final int SPEECH_RESULT_TIME_OUT = 15000;
    private static final int WHAT_RESULT_TIME_OUT = 303;
    /**
     * Set once a final result (status 0 or -100) or the timeout has been reported, so only the
     * first of these reaches the listener; reSubmit() clears it.
     */
    private boolean isResult;

    public TalSpeech(Context context) {
        mContext = context;
    }

    @Override
    public void transferData(byte[] data, int length) {

    }

    private EvaluatorOnlineListener mEvaluatorListener;
    private DataEncodeThread mEncodeThread;

    @Override
    public void start(EvaluatorOnlineListener listener) throws IOException {
        if (!mIsRecording && mIsStop) {
            mVocAuthority = 0;
            mIsRecording = true;
            mIsStop = false;
            mIsError = false;
            isResult = false;
            mEvaluatorListener = listener;
            // Only "0" changes the sampling rate, and it sets the same 16000 the field starts
            // with; any other value leaves the rate as it is.
            String headCompress = mParams.get("head_compress");
            // 判断采样率
            if ("0".equals(headCompress)) {
                DEFAULT_SAMPLING_RATE = 16000;
            }
            String frameCount = mParams.get("frame_count");
            if (frameCount != null) {
                // FRAME_COUNT is static, so this value is shared by every instance; a non-numeric
                // value resets the flags and throws NumberFormatException out of start() before any
                // listener call.
                try {
                    FRAME_COUNT = Integer.valueOf(frameCount);
                } catch (NumberFormatException e) {
                    mIsRecording = false;
                    mIsStop = true;
                    throw e;
                }
            } else {
                FRAME_COUNT = 8192;
            }
            // An exception while building the recorder or encoder is reported on the caller's
            // thread: onBeginOfSpeech first, then a status -100 result with 1107 for
            // FileNotFoundException and 1108 otherwise. The flags are reset, so start() can be
            // called again.
            try {
                initAudioRecorder();
            } catch (Exception e) {
                mIsRecording = false;
                mIsStop = true;
                listener.onBeginOfSpeech();
                ResultOnlineEntity resultOnlineEntity = new ResultOnlineEntity();
                resultOnlineEntity.setStatus(-100);
                if (e instanceof FileNotFoundException) {
                    resultOnlineEntity.setErrorNo(1107);
                } else {
                    resultOnlineEntity.setErrorNo(1108);
                }
                listener.onResult(resultOnlineEntity);
                e.printStackTrace();
            }
        }
    }

    /**
     * Starts the AudioRecord and spawns the capture thread. If startRecording() throws, it
     * releases the recorder, reports error 1101 directly to the listener and returns false, and
     * initAudioRecorder() then leaves the encoder unstarted.
     */
    private boolean startRecord() {
        try {
            mAudioRecord.startRecording();
        } catch (Exception e) {
            mIsRecording = false;
            mIsStop = true;
            mAudioRecord.release();
            mAudioRecord = null;
            ResultOnlineEntity resultOnlineEntity = new ResultOnlineEntity();
            resultOnlineEntity.setStatus(-100);
            resultOnlineEntity.setErrorNo(1101);
            mEvaluatorListener.onResult(resultOnlineEntity);
            return false;
        }
        // Drops a timeout or a stop request still queued from an earlier session, so it cannot end
        // this one.
        mRecordHandler.removeMessages(WHAT_RESULT_TIME_OUT);
        mRecordHandler.removeMessages(RE_RECORD_CODE);
        new Thread() {
            // Used only in real_time "2" mode, to collect copies of reads until four are ready.
            ArrayList<short[]> buffers = new ArrayList<>();

            @Override
            public void run() {
                int read;
                // Marker task 1 with a timestamp is queued before any audio, and
                // ON_BEGIN_OF_SPEECH is posted to the main thread instead of being called here.
                Process.setThreadPriority(Process.THREAD_PRIORITY_URGENT_AUDIO);
                mEncodeThread.addTask(1, System.currentTimeMillis());
                mRecordHandler.sendEmptyMessage(ON_BEGIN_OF_SPEECH);
                String isRealtime = mParams.get("real_time");
                // The flag is checked only between reads, so after stop() the loop ends once the
                // current read returns.
                while (mIsRecording) {
                    if (mAudioRecord != null) {
                        read = mAudioRecord.read(mPCMBuffer, 0, mBufferSize);
                        // Mode "1" sends each read straight to the encoder. Volume is computed and
                        // delivered on this capture thread, not through the handler, on every
                        // pass, with 0 for a failed read.
                        if ("1".equals(isRealtime)) {
                            logger.i("go chs online speech " + mBufferSize);
                            if (read > 0) {
                                mEncodeThread.addTask(mPCMBuffer, read, false);
                                if (mEvaluatorListener instanceof EvaluatorOnlineListenerWithPCM) {
                                    ((EvaluatorOnlineListenerWithPCM) mEvaluatorListener).onRecordPCMData(mPCMBuffer, read);
                                }
                            } else {
                                mVocAuthority++;
                            }
                            int volume = realTimeCalculateRealVolume(mPCMBuffer, read);
                            if (mEvaluatorListener != null) {
                                mEvaluatorListener.onVolumeUpdate(volume);
                            }
                        } else if ("2".equals(isRealtime)) {
                            logger.i("go chs online speech " + mBufferSize);
                            int size = -1;
                            if (read > 0) {
                                // mPCMBuffer is reused by the next read, so each chunk is copied
                                // before it is held back.
                                short[] buffer = new short[read];
                                System.arraycopy(mPCMBuffer, 0, buffer, 0, read);
                                buffers.add(buffer);
                                size = buffers.size();
                                // Joins the four chunks by repeated concatenation. With four full
                                // reads of 4096 samples, the length grows to 8192, 12288 and
                                // 16384, and one 16384-sample task goes to the encoder, which
                                // matches the size*4 capacity given to it.
                                if (size == 4) {
                                    //合并
                                    int length = 0;
                                    buffer = buffers.get(0);
                                    length = length + buffer.length;
                                    for (int i = 1; i < buffers.size(); i++) {
                                        short[] buffer2 = buffers.get(i);
                                        short[] temp = new short[buffer2.length + length];
                                        System.arraycopy(buffer, 0, temp, 0, buffer.length);
                                        System.arraycopy(buffer2, 0, temp, buffer.length, buffer2.length);
                                        buffer = temp;
                                        length = length + buffer2.length;
                                    }
                                    mEncodeThread.addTask(buffer, length, false);
                                    buffers.clear();
                                    if (mEvaluatorListener instanceof EvaluatorOnlineListenerWithPCM) {
                                        ((EvaluatorOnlineListenerWithPCM) mEvaluatorListener).onRecordPCMData(buffer, length);
                                    }
                                }
                            } else {
                                mVocAuthority++;
                            }
                            int volume = realTimeCalculateRealVolume(mPCMBuffer, read);
                            logger.i("startRecord:volume=" + volume + ",size=" + size);
                            if (mEvaluatorListener != null) {
                                mEvaluatorListener.onVolumeUpdate(volume);
                            }
                        } else {
                            // For any other real_time value, each read is forwarded and the capped
                            // volume is posted through the handler.
                            if (read > 0) {
                                mEncodeThread.addTask(mPCMBuffer, read, false);
                                if (mEvaluatorListener instanceof EvaluatorOnlineListenerWithPCM) {
                                    ((EvaluatorOnlineListenerWithPCM) mEvaluatorListener).onRecordPCMData(mPCMBuffer, read);
                                }
                                calculateRealVolume(mPCMBuffer, read);
                            } else {
                                mVocAuthority++;
                            }
                        }
                    }
                }
                // After a normal stop, one more read takes what the recorder still holds; it is
                // queued as the last chunk and followed by marker task 2. If that read returns
                // nothing, neither is queued.
                if (!mIsCancel && !mIsError) {
                    // 读取剩余的数据
                    if (mAudioRecord != null) {
                        read = mAudioRecord.read(mPCMBuffer, 0, mBufferSize);
                        if (read > 0) {
                            mEncodeThread.addTask(mPCMBuffer, read, true);
                            mEncodeThread.addTask(2, System.currentTimeMillis());
                            calculateRealVolume(mPCMBuffer, read);
                        }
                    }
                }
                // Exceptions from stop() or release() are swallowed, so mIsStop is still set and
                // the stop message is still sent.
                try {
                    if (mAudioRecord != null) {
                        mAudioRecord.stop();
                        mAudioRecord.release();//释放资源
                        mAudioRecord = null;
                    }
                } catch (Exception e) {

                }
                mIsStop = true;
                // The timeout is armed only after a normal stop; the encoder's final result
                // removes it in the listener below.
                if (!mIsCancel && !mIsError) {
                    mEncodeThread.sendStopMessage();
                    mRecordHandler.sendEmptyMessageDelayed(WHAT_RESULT_TIME_OUT, SPEECH_RESULT_TIME_OUT);
                }
            }

            /**
             * 计算音量并通过handler通知
             *
             * @param buffer
             *            buffer
             * @param readSize
             *            readSize
             */
            private void calculateRealVolume(short[] buffer, int readSize) {
                // Volume is the RMS of the samples scaled to 0..30. An RMS of 5000 gives
                // 5000*30/10000 = 15, an RMS of 20000 gives 60 and is capped to 30, and any RMS
                // below 334 gives 0 by integer division. Each squared sample is at most
                // 32768*32768 = 2^30, so it fits in an int.
                double sum = 0;
                for (int i = 0; i < readSize; i++) {
                    // 这里没有做运算的优化，为了更加清晰的展示代码
                    sum += buffer[i] * buffer[i];
                }
                // With no samples nothing is posted, so the handler keeps its last volume.
                if (readSize > 0) {
                    double amplitude = sum / readSize;
                    int mVolume = (int) Math.sqrt(amplitude);
                    mVolume = mVolume * 30 / 10000;
                    mVolume = mVolume > 30 ? 30 : mVolume;
                    // 要申明一个handler来更新UI
                    Message message = mRecordHandler.obtainMessage();
                    message.what = ON_VOLUME_UPDATE;
                    message.obj = mVolume;
                    mRecordHandler.sendMessage(message);
                }
            }

            // Uses the same RMS scaling as calculateRealVolume but returns the value without the
            // cap at 30, so a full-scale RMS of 32767 gives 98. It returns 0 when readSize is zero
            // or negative.
            private int realTimeCalculateRealVolume(short[] buffer, int readSize) {
                double sum = 0;
                for (int i = 0; i < readSize; i++) {
                    // 这里没有做运算的优化，为了更加清晰的展示代码
                    sum += buffer[i] * buffer[i];
                }
                int volume = 0;
                if (readSize > 0) {
                    double amplitude = sum / readSize;
                    volume = (int) Math.sqrt(amplitude);
                    volume = volume * 30 / 10000;
                }
                return volume;
            }
        }.start();
        return true;
    }

    /**
     * 初始化音频录制器
     *
     * @throws IOException
     */
    private void initAudioRecorder() throws IOException {
        // Clears the cancel flag left by a previous session.
        mIsCancel = false;
        mBufferSize = AudioRecord.getMinBufferSize(DEFAULT_SAMPLING_RATE,
                DEFAULT_CHANNEL_CONFIG, DEFAULT_AUDIO_FORMAT.getAudioFormat());
        logger.i("buffersize1 = " + mBufferSize);
        int bytesPerFrame = DEFAULT_AUDIO_FORMAT.getBytesPerFrame();
        // Rounds the minimum up to a whole number of FRAME_COUNT frames. With a 1280-byte minimum
        // and 2 bytes per frame, 640 frames become 8192, which gives 16384 in normal mode or 4096
        // in mode "2", where four merged reads make up the full size.
        int frameSize = mBufferSize / bytesPerFrame;
        if (frameSize % FRAME_COUNT != 0) {
            frameSize += (FRAME_COUNT - frameSize % FRAME_COUNT);
        }
        String onlineEvalConfig = mParams.get("real_time");
        // 仅 real_time 为 "2" 时按四段合并发送
        boolean realTimeMode = "2".equals(onlineEvalConfig);
        if (realTimeMode) {
            mBufferSize = frameSize * bytesPerFrame / 4;
        } else {
            mBufferSize = frameSize * bytesPerFrame;
        }
        int const2 = mBufferSize;
        int const3 = mBufferSize % 1024;
        logger.i("buffersize2 = " + mBufferSize);
        mAudioRecord = new AudioRecord(DEFAULT_AUDIO_SOURCE,
                DEFAULT_SAMPLING_RATE, DEFAULT_CHANNEL_CONFIG, DEFAULT_AUDIO_FORMAT.getAudioFormat(),
                mBufferSize);
        // The sample array holds as many shorts as mBufferSize, and the capture loop reads up to
        // mBufferSize shorts into it.
        mPCMBuffer = new short[mBufferSize];
        int size;
        // Capacity given to the encoder: the merged length of four reads in mode "2", or one read
        // otherwise.
        if (realTimeMode) {
            size = mBufferSize * 4;
        } else {
            size = mBufferSize;
        }
        mEncodeThread = new DataEncodeThread(mParams, new EvaluatorOnlineListener() {
            @Override
            public void onVolumeUpdate(int volume) {

            }

            @Override
            public void onBeginOfSpeech() {
                // The encoder's begin event becomes a stop request on the main thread, which ends
                // recording only if it is still running.
                mRecordHandler.sendEmptyMessage(RE_RECORD_CODE);
            }

            @Override
            public void onResult(ResultOnlineEntity result) {
                // Status -100 marks an error, so the capture thread skips its trailing read and
                // stop message. Status 0 or -100 is final: recording stops, the recorder is
                // released here if the capture thread has already finished, the timeout is
                // removed, and the result is posted only if none was reported before. Status 1 is
                // posted every time it arrives.
                if (result.getStatus() == -100) {
                    mIsError = true;
                }
                if (result.getStatus() == 0 || result.getStatus() == -100) {
                    stop();
                    try {
                        if (mAudioRecord != null && mIsStop) {
                            mAudioRecord.stop();
                            mAudioRecord.release();//释放资源
                            mAudioRecord = null;
                        }
                    } catch (Exception e) {

                    }
                    mRecordHandler.removeMessages(WHAT_RESULT_TIME_OUT);
                    if (!isResult) {
                        Message message = mRecordHandler.obtainMessage();
                        message.what = ON_RESULT;
                        message.obj = result;
                        mRecordHandler.sendMessage(message);
                    }
                    isResult = true;
                } else if (result.getStatus() == 1) {
                    Message message = mRecordHandler.obtainMessage();
                    message.what = ON_RESULT;
                    message.obj = result;
                    mRecordHandler.sendMessage(message);
                }
            }
        }, size);
        // The encoder thread is started and registered for position updates only when recording
        // really began; updates arrive every FRAME_COUNT frames on the encoder's handler.
        if (startRecord()) {
            mAudioRecord.getState();
            mEncodeThread.start();
            mAudioRecord.setRecordPositionUpdateListener(mEncodeThread, mEncodeThread.getHandler());
            mAudioRecord.setPositionNotificationPeriod(FRAME_COUNT);
        } else {
            if (mAudioRecord != null) {
                mAudioRecord.getState();
            }
        }
    }

    /**
     * Runs on the main looper, so every callback posted here reaches the listener on the UI
     * thread.
     */
    private Handler mRecordHandler = new Handler(Looper.getMainLooper()) {
        // Last volume delivered; only changes are forwarded, so a first reading of 0 is never
        // reported.
        int volume = 0;

        @Override
        public void handleMessage(Message msg) {
            if (msg.what == RE_RECORD_CODE) {
                if (mAudioRecord != null && mIsRecording) {
                    stop();
                }
            } else if (msg.what == ON_BEGIN_OF_SPEECH) {
                mEvaluatorListener.onBeginOfSpeech();
            } else if (msg.what == ON_RESULT) {
                ResultOnlineEntity result = (ResultOnlineEntity) msg.obj;
                mEvaluatorListener.onResult(result);
            } else if (msg.what == ON_VOLUME_UPDATE) {
                int nowvolume = (Integer) msg.obj;
                if (volume != nowvolume) {//音量变化,主意：framelength小，这里的日志会多。
                    volume = nowvolume;
                    logger.i("handle message ");
                    mEvaluatorListener.onVolumeUpdate(volume);
                }
            } else if (msg.what == WHAT_RESULT_TIME_OUT) {
                // Fires SPEECH_RESULT_TIME_OUT ms after the stop message or a resubmission if no
                // final result has come. It reports error 1105 once and resets the recording
                // flags.
                if (!isResult) {
                    isResult = true;
                    mIsRecording = false;
                    mIsStop = true;
                    ResultOnlineEntity resultOnlineEntity = new ResultOnlineEntity();
                    resultOnlineEntity.setStatus(-100);
                    resultOnlineEntity.setErrorNo(1105);
                    mEvaluatorListener.onResult(resultOnlineEntity);
                }
            }
        }
    };

    private String TAG = "TalSpeech";

    @Override
    public void stop() {
        // Clears only the loop flag; the capture thread then does the trailing read, releases the
        // recorder and sends the stop message itself.
        mIsRecording = false;
    }

    @Override
    public void cancel() {
        // Marks the session cancelled, so the capture thread exits without the trailing read, the
        // stop message or the timeout, and tells the encoder to cancel.
        mIsCancel = true;
        mIsRecording = false;
        if (mEncodeThread != null) {
            mEncodeThread.setCancel(true);
        }
    }

    @Override
    public void reSubmit() {
        // Allows a new final result and restarts the 15-second timeout before asking the encoder
        // to submit again; does nothing before the first start().
        if (mEncodeThread != null) {
            isResult = false;
            mRecordHandler.removeMessages(WHAT_RESULT_TIME_OUT);
            mRecordHandler.sendEmptyMessageDelayed(WHAT_RESULT_TIME_OUT, SPEECH_RESULT_TIME_OUT);
            mEncodeThread.reSubmit();
        }
    }

    @Override
    public void setParameter(String key, String value) {
        // Read by start(), initAudioRecorder() and the capture thread, and the map itself is
        // handed to DataEncodeThread.
        mParams.put(key, value);
    }

    @Override
    public void clearParameter() {
        try {
            // With real_time and frame_count gone, the next start() uses the plain per-read mode
            // and 8192 frames.
            mParams.clear();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
