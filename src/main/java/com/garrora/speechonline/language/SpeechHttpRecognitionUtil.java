/*
 * Records 16 kHz mono 16-bit microphone audio, hands each PCM block to a LanguageEncodeThread, and
 * uploads the base64 audio that thread returns to the host's /aifstasr endpoint for recognition.
 * startRecord opens the AudioRecord, starts a reader thread and posts a 100 ms timer on the main
 * looper. stop, cancel or a timer limit clears mIsRecording, which ends the reader loop; the
 * reader then frees the recorder and tells the encoder to finish. Volume levels, recognition
 * results and the recording-end signal reach listeners through mRecordHandler on the main thread.
 * Shared flags (mIsRecording, mIsStop, mIsCancel) coordinate the caller, the reader thread and the
 * timer.
 */
package com.garrora.speechonline.language;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.Process;

import com.czt.mp3recorder.util.LameUtil;
import com.garrora.ailab.enums.RequestMethod;
import com.garrora.speechonline.http.SendSignHttp;
import com.garrora.speechonline.speechrecognizer.PCMFormat;
import com.garrora.speechonline.speechrecognizer.ResultOnlineEntity;
import com.garrora.speechonline.speechrecognizer.SpeechOnlineParamEntity;
import com.garrora.speechonline.utils.DateUtil;
import com.garrora.speechonline.utils.SpeechUmsAgent;
import com.evrirex.lib.framework.config.AppHostInfo;
import com.evrirex.lib.framework.config.AppSpeechInfo;
import com.evrirex.lib.log.Loger;
import com.evrirex.lib.log.LoggerFactory;
import com.evrirex.lib.log.logger.Logger;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class SpeechHttpRecognitionUtil {
    String TAG = "SpeechHttpRecognitionUtil";
    protected Logger logger = LoggerFactory.getLogger(getClass().getSimpleName());

    private SpeechRecordListener speechRecordListener;
    //是否只录音
    private boolean isOnlyRecord;
    private SpeechHttpRecognitionListener speechHttpRecognitionListener;
    private static final int DEFAULT_SAMPLING_RATE = 16000;

    private static final int DEFAULT_CHANNEL_CONFIG = AudioFormat.CHANNEL_IN_MONO;//单声道

    //读取的音频参数
    private int DEFAULT_AUDIO_SOURCE = MediaRecorder.AudioSource.MIC;
    private static final PCMFormat DEFAULT_AUDIO_FORMAT = PCMFormat.PCM_16BIT;
    private static final int DEFAULT_LAME_MP3_QUALITY = 7;
    private static final int ON_VOLUME_UPDATE = 202;
    private static final int ON_RECOGNITION_RETURN = 203;
    private static final int ON_RECORDING_END = 204;
    /**
     * Evaluates to 128, the bit rate given to LameUtil.init.
     */
    private static final int DEFAULT_LAME_MP3_BIT_RATE = 16 * 8;
    /**
     * 60 000 ms; startRecord divides it by 1000, so the requested recording time is capped at 60
     * seconds unless only recording.
     */
    private static final int RECORD_TIME_OUT = 60 * 1000;
    /**
     * 8000 frames, so position notifications reach the encode thread every half second at 16 kHz.
     */
    private static final int FRAME_COUNT = DEFAULT_SAMPLING_RATE / 2;
    private static final int SPEECH_RESULT_TIME_OUT = 15 * 1000;//语音评测结果超时时间
    private AudioRecord mAudioRecord = null;
    private int mBufferSize;
    private short[] mPCMBuffer;
    private LanguageEncodeThread mEncodeThread;
    /**
     * Holds audio_path; the same map instance is passed to each new LanguageEncodeThread.
     */
    private Map<String, String> mParams = new HashMap<String, String>();
    private boolean mIsRecording = false;
    /**
     * True while idle. It is cleared when recording starts and set again when the reader thread
     * exits or startRecording fails, so startRecord ignores calls until the previous session's
     * reader has finished.
     */
    private boolean mIsStop = true;
    private boolean mIsCancel = false;
    private boolean mIsError = false;
    private boolean isResult;
    private SendSignHttp sendSignHttp;
    /**
     * Wall-clock start in milliseconds, set only after startRecording succeeds; the timer measures
     * elapsed time from it.
     */
    long startRecordTime = 0;
    private Runnable countDownTime;

    public SpeechHttpRecognitionUtil() {
    }

    public void setOnlyRecord(boolean onlyRecord) {
        isOnlyRecord = onlyRecord;
    }

    /**
     * Builds the 100 ms main-thread tick for a session limited to allTime seconds. It reports
     * whole elapsed seconds to the listener and ends recording by clearing mIsRecording, leaving
     * the reader thread to finalize the recorder and encoder.
     */
    private void initCountTimer(final int allTime) {
        startRecordTime = 0;
        //创建任务。每一次执行run代表1/10秒。
        countDownTime = new Runnable() {
            @Override
            public void run() {
                // Elapsed time in tenths of a second, then in whole seconds: 2350 ms elapsed gives
                // totalTime 23.5 and duration 2.
                double totalTime = (System.currentTimeMillis() - startRecordTime) / 100.0;
                int duration = (int) Math.floor(totalTime / 10);
                Loger.d(TAG, "\u5f55\u97f3\u4e2d totalTime\uff1a" + totalTime + " \u603b\u65f6\u95f4\uff1a" + allTime + " \u8ba1\u65f6\uff1a " + duration);
                if (speechRecordListener != null) {
                    speechRecordListener.recordTime(duration);
                }
                // Unless only recording, recording stops once floor(totalTime) reaches 596, i.e.
                // 59.6 s, and the listener is shown the full allTime instead of the last whole
                // second.
                if (!isOnlyRecord) {
                    // 非只录音时限制最大录音时间
                    if (Math.floor(totalTime) >= 596 && mIsRecording) {
                        Loger.d(TAG, "\u5f55\u97f3\u4e2d totalTime\uff1a" + totalTime + " \u505c\u6b62\u5f55\u97f3");
                        mIsRecording = false;
                        if (speechRecordListener != null) {
                            speechRecordListener.recordTime(allTime);
                        }
                        mRecordHandler.removeCallbacks(this);//停止计时器
                        return;
                    }
                }
                // Compares whole seconds: with allTime 10 this fires on the first tick at or after
                // 10.0 s elapsed, when duration becomes 10.
                if (duration == allTime) {
                    Loger.d(TAG, "\u5f55\u97f3\u5b8c\u6210\uff1a" + duration + " \u5f00\u59cb\u8bc6\u522b");
                    mIsRecording = false;
                    mRecordHandler.removeCallbacks(this);//停止计时器
                    return;
                }
                // Re-posts itself while neither limit is hit; stop() removes the pending post.
                mRecordHandler.postDelayed(this, 100);//每隔100ms执行
            }
        };
    }

    /**
     * Starts a session only when idle (not recording and the previous reader finished) and given a
     * non-null entity; otherwise the call does nothing. Unless only recording, the recording time
     * is clamped, so a requested 90 seconds becomes 60.
     */
    public void startRecord(SpeechOnlineParamEntity speechOnlineParamEntity, SpeechRecordListener speechRecordListener) {
        if (!mIsRecording && mIsStop && speechOnlineParamEntity != null) {
            initParam(speechOnlineParamEntity);
            int recordTime = speechOnlineParamEntity.getRecordTime();
            // 非只录音时限制最大录音时间
            if (!isOnlyRecord) {
                if (recordTime > RECORD_TIME_OUT / 1000) {
                    recordTime = RECORD_TIME_OUT / 1000;
                }
            }
            initCountTimer(recordTime);
            mIsRecording = true;
            mIsStop = false;
            mIsError = false;
            isResult = false;
            this.speechRecordListener = speechRecordListener;
            // The audio source comes from the entity and must be set before initAudioRecorder
            // builds the AudioRecord.
            DEFAULT_AUDIO_SOURCE = speechOnlineParamEntity.getAudioSource();
            initAudioRecorder();
        }
    }

    private void initParam(SpeechOnlineParamEntity speechOnlineParamEntity) {
        mParams.put("audio_path", speechOnlineParamEntity.getLocalSavePath());

    }

    private void initAudioRecorder() {
        mIsCancel = false;
        PCMFormat audioFormat = DEFAULT_AUDIO_FORMAT;
        // Minimum buffer size in bytes for 16 kHz mono 16-bit; the same number is used below as
        // the short-array length and as the read count.
        mBufferSize = AudioRecord.getMinBufferSize(DEFAULT_SAMPLING_RATE,
                DEFAULT_CHANNEL_CONFIG, audioFormat.getAudioFormat());
        audioFormat.getBytesPerFrame();
        mAudioRecord = new AudioRecord(DEFAULT_AUDIO_SOURCE,
                DEFAULT_SAMPLING_RATE, DEFAULT_CHANNEL_CONFIG, audioFormat.getAudioFormat(),
                mBufferSize);
        mPCMBuffer = new short[mBufferSize];
        /**
         * 初始化lame
         * 麦克风音频采样率
         * 声道参数
         * 输出文件采样率
         * 比特率
         * 质量
         */
        LameUtil.init(DEFAULT_SAMPLING_RATE, 1, DEFAULT_SAMPLING_RATE,
                DEFAULT_LAME_MP3_BIT_RATE, DEFAULT_LAME_MP3_QUALITY);
        // A previous encode thread is released before it is replaced.
        if (mEncodeThread != null) {
            mEncodeThread.release();
        }
        // encodeComplete posts ON_RECORDING_END so recordComplete runs on the main thread;
        // fileToBase64Complete starts the upload.
        mEncodeThread = new LanguageEncodeThread(mParams, new SpeechHttpRecognitionCallback() {

            @Override
            public void encodeComplete() {
                if (SpeechHttpRecognitionUtil.this.mRecordHandler != null) {
                    SpeechHttpRecognitionUtil.this.mRecordHandler.sendEmptyMessage(ON_RECORDING_END);
                }
            }

            @Override
            public void fileToBase64Complete(String base64String) {
                startSendSignHttp(base64String);
            }
        }, mBufferSize);
        // The encode thread, start time, timer and position notifications are set up only if
        // startRecording succeeded; on failure startRecord has already reported error 1101.
        if (startRecord()) {
            Loger.d(TAG, "startRecord:start");
            mEncodeThread.start();
            startRecordTime = System.currentTimeMillis();
            if (mRecordHandler != null) {
                mRecordHandler.post(countDownTime);//执行计时器
            }
            // Position updates arrive on the encode thread's own handler every FRAME_COUNT frames.
            mAudioRecord.setRecordPositionUpdateListener(mEncodeThread, mEncodeThread.getHandler());
            mAudioRecord.setPositionNotificationPeriod(FRAME_COUNT);
        } else {
            Loger.d(TAG, "startRecord:error");
        }
    }

    /**
     * Starts capture and, on success, a reader thread that reads PCM into the shared mPCMBuffer
     * and passes each block to the encode thread until mIsRecording is cleared. If startRecording
     * throws, the recorder is released, the flags return to idle and the listener gets status
     * -100, error 1101.
     */
    private boolean startRecord() {
        try {
            mAudioRecord.startRecording();
            Loger.d(TAG, "startRecord");
        } catch (Exception e) {
            Loger.e(TAG, "startRecord", e);
            mAudioRecord.release();
            mAudioRecord = null;
            mIsRecording = false;
            mIsStop = true;
            ResultOnlineEntity resultOnlineEntity = new ResultOnlineEntity();
            resultOnlineEntity.setStatus(-100);
            resultOnlineEntity.setErrorNo(1101);
            speechRecordListener.onError(resultOnlineEntity);
            return false;
        }
        new Thread() {
            @Override
            public void run() {
                // Urgent-audio priority helps the reads keep pace with capture.
                Process.setThreadPriority(Process.THREAD_PRIORITY_URGENT_AUDIO);
                while (mIsRecording) {
                    if (mAudioRecord != null) {
                        int readSize = mAudioRecord.read(mPCMBuffer, 0, mBufferSize);
                        // Only positive read sizes are forwarded; zero or negative error results
                        // are skipped and the loop reads again.
                        if (readSize > 0) {
                            mEncodeThread.addTask(mPCMBuffer, readSize, false);
                            calculateRealVolume(mPCMBuffer, readSize);
                        }
                    }
                }
                // release and finalize audioRecord
                if (mAudioRecord != null) {
                    // Stop or release failures are ignored, so the thread still marks itself
                    // stopped and can signal the encoder.
                    try {
                        mAudioRecord.stop();
                        mAudioRecord.release();
                        mAudioRecord = null;
                        Loger.d(TAG, "startRecord:release");
                    } catch (Exception e) {
                    }

                }
                // stop the encoding thread
                mIsStop = true;
                // A cancelled session does not send the stop message, so the encode thread is not
                // told to finish.
                if (!mIsCancel && !mIsError) {
                    Loger.d(TAG, "startRecord:sendStopMessage");
                    mEncodeThread.sendStopMessage();
                }
            }

            /**
             * 计算音量并发送更新消息
             *
             * @param buffer buffer
             * @param readSize readSize
             */
            private void calculateRealVolume(short[] buffer, int readSize) {
                // Root-mean-square amplitude scaled to 0..30: RMS 5000 gives 5000*30/10000 = 15,
                // while RMS 20000 gives 60, which is capped to 30. Each squared 16-bit sample fits
                // in an int.
                double sum = 0;
                for (int i = 0; i < readSize; i++) {
                    sum += buffer[i] * buffer[i];
                }
                if (readSize > 0) {
                    double amplitude = sum / readSize;
                    int mVolume = (int) Math.sqrt(amplitude);
                    int volumeInt = mVolume * 30 / 10000;//为取整数
                    if (volumeInt > 30) {
                        volumeInt = 30;
                    }
                    if (mRecordHandler != null) {
                        Message msg = mRecordHandler.obtainMessage();
                        msg.what = ON_VOLUME_UPDATE;
                        msg.obj = volumeInt;
                        mRecordHandler.sendMessage(msg);
                    }
                }
            }
        }.start();
        return true;
    }

    /**
     * Ends capture by clearing mIsRecording; the reader thread then stops and releases the
     * recorder and tells the encoder to finish. The pending timer tick is removed here.
     */
    public void stop() {
        mIsRecording = false;
        if (mRecordHandler != null) {
            //停止计时器
            mRecordHandler.removeCallbacks(countDownTime);
        }
    }

    /**
     * Works like stop but marks the session cancelled so the reader thread skips the encoder stop
     * message; the timer callback is not removed here.
     */
    public void cancel() {
        mIsCancel = true;
        mIsRecording = false;
    }

    /**
     * Stores the result listener and, if the encode thread is still alive, sends message 401 to
     * its handler; if that thread has ended, nothing is sent.
     */
    public void startRecognizer(SpeechHttpRecognitionListener speechHttpRecognitionListener) {
        this.speechHttpRecognitionListener = speechHttpRecognitionListener;
        if (mEncodeThread != null && mEncodeThread.isAlive()) {
            mEncodeThread.getHandler().sendEmptyMessage(401);
        }
    }

    /**
     * Main-looper handler that delivers volume, recognition results and the end of recording to
     * listeners. release() sets it to null; senders that check for null then skip posting.
     */
    private Handler mRecordHandler = new Handler(Looper.getMainLooper()) {
        // Last reported volume; updates are forwarded only when the level changes, so an initial
        // level of 0 is never reported.
        int volume = 0;

        @Override
        public void handleMessage(Message msg) {
            if (msg.what == ON_VOLUME_UPDATE) {
                int volumeTemp = (Integer) msg.obj;
                if (volume != volumeTemp) {
                    volume = volumeTemp;
                    speechRecordListener.onVolumeUpdate(volume);
                }
            } else if (msg.what == ON_RECOGNITION_RETURN) {
                ResultOnlineRecogEntity resultOnlineRecogEntity = (ResultOnlineRecogEntity) msg.obj;
                if (speechHttpRecognitionListener != null) {
                    speechHttpRecognitionListener.onRecognitionResult(resultOnlineRecogEntity);
                }
            } else if (msg.what == ON_RECORDING_END) {
                speechRecordListener.recordComplete();
            }
        }
    };

    /**
     * 上传音频进行识别
     *
     * @param base64String
     */
    private void startSendSignHttp(String base64String) {
        // The endpoint path is appended to the host from AppHostInfo; the body carries the base64
        // audio and nbest 10, and the header carries the mod value.
        String openAiUrl = AppHostInfo.getHostOpenAi() + "/aifstasr";

        Map<String, Object> body = new HashMap<>();
        body.put("data", base64String);
        body.put("nbest", 10);
        Map<String, Object> header = new HashMap<>();
        header.put("mod", "PEIY-Chn-0-STU");

        String dateTime = DateUtil.getCurrentDate();
        // One SendSignHttp instance is created lazily and reused for later uploads.
        if (sendSignHttp == null) {
            sendSignHttp = new SendSignHttp();
        }
        try {
            // Sends a signed JSON POST using the voice reader key pair and the current date; both
            // callbacks hand the outcome to the main thread as ON_RECOGNITION_RETURN.
            sendSignHttp.sendRequest(AppSpeechInfo.getVoiceReaderKey(), AppSpeechInfo.getVoiceReaderValue(),
                    dateTime, openAiUrl, header, body, RequestMethod.POST, "application/json",
                    new okhttp3.Callback() {
                        @Override
                        public void onFailure(Call call, final IOException e) {
                            Loger.d(TAG, "\u8bc6\u522b\u5931\u8d25\u8fd4\u56de\u65e5\u5fd7\uff1a" + e.getMessage());
                            Map<String, String> stringStringMap = new HashMap<>();
                            stringStringMap.put("oneWordRecognizerError", e.getMessage());
                            SpeechUmsAgent.umsAgentDebugOnline(stringStringMap, TAG);
                            ResultOnlineRecogEntity errResultOnlineRecogEntity = new ResultOnlineRecogEntity();
                            // Network failures are reported as status -100, error 1132 and an
                            // empty result.
                            errResultOnlineRecogEntity.setStatus(-100);
                            errResultOnlineRecogEntity.setErrorNo(1132);//识别失败
                            errResultOnlineRecogEntity.setResult("");//无结果
                            if (mRecordHandler != null) {
                                Message errMsg = mRecordHandler.obtainMessage();
                                errMsg.obj = errResultOnlineRecogEntity;
                                errMsg.what = ON_RECOGNITION_RETURN;
                                mRecordHandler.sendMessage(errMsg);
                            }
                        }

                        @Override
                        public void onResponse(Call call, Response response) throws IOException {
                            // An OkHttp body can be read only once, so the string is passed on for
                            // parsing instead of the body.
                            String resStr = response.body().string();
                            Loger.d(TAG, "\u8bc6\u522b\u8fd4\u56de\uff1a" + resStr);
                            Map<String, String> stringStringMap = new HashMap<>();
                            stringStringMap.put("oneWordRecognizer", resStr);
                            SpeechUmsAgent.umsAgentDebugOnline(stringStringMap, TAG);
                            final ResultOnlineRecogEntity resultOnlineRecogEntity = getResultOnlineRecogEntity(response, resStr);
                            if (mRecordHandler != null) {
                                Message msg = mRecordHandler.obtainMessage();
                                msg.what = ON_RECOGNITION_RETURN;
                                msg.obj = resultOnlineRecogEntity;
                                mRecordHandler.sendMessage(msg);
                            }
                            // The encode thread is released after a response but not after a
                            // failure.
                            if (mEncodeThread != null) {
                                mEncodeThread.release();
                            }
                        }
                    });
        } catch (Exception e) {
            // If sendRequest itself throws, the exception is only printed and no result reaches
            // the listener.
            e.printStackTrace();
        }
    }

    /**
     * Maps the HTTP response to a result. A non-2xx response gives -100/1134 with empty text; a
     * 2xx body without a data object, or unparsable JSON, gives -100/1135; data without result
     * gives -100/1135 but still records wavetime. For example,
     * {"data":{"result":{"text":"hi"},"wavetime":1200}} yields status 0, text hi and wavetime
     * 1200.
     */
    private ResultOnlineRecogEntity getResultOnlineRecogEntity(Response response, String resStr) {
        ResultOnlineRecogEntity resultOnlineRecogEntity;
        if (response.isSuccessful()) {
            resultOnlineRecogEntity = new ResultOnlineRecogEntity();
            try {
                JSONObject resJson = new JSONObject(resStr);
                JSONObject data = resJson.optJSONObject("data");
                if (data != null) {
                    resultOnlineRecogEntity.setStatus(0);
                    JSONObject tempResult = data.optJSONObject("result");
                    if (tempResult != null) {
                        // optString returns an empty string when text is absent, so status stays 0
                        // with empty text.
                        String text = tempResult.optString("text");
                        resultOnlineRecogEntity.setResult(text);
                    } else {
                        resultOnlineRecogEntity.setErrorNo(1135);
                        resultOnlineRecogEntity.setStatus(-100);
                    }
                    // optInt yields 0 when wavetime is absent.
                    int wavetime = data.optInt("wavetime");
                    resultOnlineRecogEntity.setWavetime(wavetime);
                } else {
                    resultOnlineRecogEntity.setStatus(-100);
                    resultOnlineRecogEntity.setErrorNo(1135);// 识别结果异常
                }
            } catch (JSONException e) {
                e.printStackTrace();
                resultOnlineRecogEntity.setStatus(-100);
                resultOnlineRecogEntity.setErrorNo(1135);// 识别结果异常
            }
        } else {
            resultOnlineRecogEntity = new ResultOnlineRecogEntity();
            resultOnlineRecogEntity.setStatus(-100);
            resultOnlineRecogEntity.setErrorNo(1134);//请求失败
            resultOnlineRecogEntity.setResult("");//无结果
        }
        return resultOnlineRecogEntity;
    }

    /**
     * Ends the session for good: stops capture, drops queued handler messages and the handler
     * itself, releases the encode thread and clears both listeners. Late HTTP or encoder callbacks
     * then find no handler to post to.
     */
    public void release() {
        stop();
        if (mRecordHandler != null) {
            mRecordHandler.removeCallbacksAndMessages(null);
            mRecordHandler = null;
        }
        if (mEncodeThread != null) {
            mEncodeThread.release();
        }
        speechRecordListener = null;
        speechHttpRecognitionListener = null;
    }
}
