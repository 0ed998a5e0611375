/*
 * Wraps an MLAsrRecognizer in a lazily created singleton. It starts streaming recognition and
 * passes start, volume, partial-result, final-result and error events to an
 * EvaluatorOnlineListener. It can also copy the captured audio into a local MP3. Each start first
 * cancels any running session and builds a fresh recognizer, and the listener retries failed
 * sessions before disabling this engine through SpeechManager2. Audio chunks become 16-bit samples
 * queued as EncodeTask objects in the shared mTasks list, and mEncodeLock wakes the
 * HuaweiPcmDataEncodeThread that writes them. After cancel(), the last chunk is queued again as
 * end-of-stream so the encoder flushes and shuts itself down.
 */
package com.garrora.speechonline.recognizer2;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.huawei.hms.mlsdk.asr.MLAsrListener;
import com.huawei.hms.mlsdk.asr.MLAsrRecognizer;
import com.huawei.hms.mlsdk.common.MLApplication;
import com.garrora.speechonline.speechrecognizer.EvaluatorOnlineListener;
import com.garrora.speechonline.speechrecognizer.ResultOnlineEntity;
import com.garrora.speechonline.speechrecognizer.SpeechOnlineParamEntity;
import com.evrirex.lib.analytics.umsagent.UmsAgentManager;
import com.evrirex.lib.frameutils.thread.XesMainHandlerUtils;
import com.evrirex.lib.framework.are.ContextManager;
import com.evrirex.lib.log.XesLog;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HuaweiAsrWrapper {
    /**
     * Main-looper handler that runs the delayed cancel save and the deferred final result, so both
     * happen in posting order on the main thread.
     */
    private static Handler mHandler = new Handler(Looper.getMainLooper());
    private static HuaweiAsrWrapper instance;
    private MLAsrRecognizer mSpeechRecognizer;
    private Context mContext;
    /**
     * Set by cancel() and cleared at each start; while set, onResults delivers the final result
     * 300 ms late.
     */
    static boolean isCancel = false;
    /**
     * Clearing isRecording first makes saveVoiceData flag the re-queued last chunk as
     * end-of-stream; if no chunk was saved yet, lastPcmData is null and only the lock is notified.
     */
    private Runnable cancelSaveRunnable = new Runnable() {
        @Override
        public void run() {
            isRecording = false;
            saveVoiceData(lastPcmData, lastReadSize);
        }
    };
    //本地录音 编码使用
    private static List<EncodeTask> mTasks = Collections.synchronizedList(new ArrayList<EncodeTask>());
    /**
     * Monitor shared with the encode thread, which waits on it while the queue is empty; every
     * saveVoiceData call notifies it.
     */
    private static final Object mEncodeLock = new Object();
    /**
     * Copied from the parameters at every start and read by onError to decide whether a retry is
     * allowed.
     */
    private static boolean isRetryFlag = true;
    /**
     * Static, so it counts consecutive errors across all listeners until a successful onResults
     * resets it to 0.
     */
    private static int errorCount;
    /**
     * At most one encode thread exists: it is created on onStartListening only when this is null
     * and nulls itself from its end-of-stream callback.
     */
    private static HuaweiPcmDataEncodeThread mPcmDataEncodeThread;

    private HuaweiAsrWrapper(Context context) {
        mContext = context;
    }

    /**
     * Double-checked lazy creation, bound to the context from ContextManager rather than a
     * caller's context.
     */
    public static HuaweiAsrWrapper getInstance() {
        if (instance == null) {
            synchronized (HuaweiAsrWrapper.class) {
                if (instance == null) {
                    instance = new HuaweiAsrWrapper(ContextManager.getContext());
                }
            }
        }
        return instance;
    }

    /**
     * The first call posts SDK initialisation, recognizer creation and the start to the main
     * thread; later calls start directly on the caller's thread. Each call wraps the listener in a
     * new SpeechRecognitionListener, which gives the session a fresh retry budget.
     */
    public void startRecogonize(final SpeechOnlineParamEntity param, final EvaluatorOnlineListener listener) {
        UmsAgentManager.systemLog(mContext, "HuaweiAsr", "start");
        if (mSpeechRecognizer == null) {
            XesMainHandlerUtils.post(new Runnable() {
                @Override
                public void run() {
                    MLApplication.initialize(mContext);
                    MLApplication.getInstance().setApiKey("YOUR_HUAWEI_API_KEY");
                    mSpeechRecognizer = MLAsrRecognizer.createAsrRecognizer(mContext);
                    startRecogInternal(param, new SpeechRecognitionListener(param, listener));
                }
            });
        } else {
            startRecogInternal(param, new SpeechRecognitionListener(param, listener));
        }
    }

    private void startRecogInternal(SpeechOnlineParamEntity param, SpeechRecognitionListener speechRecognitionListener) {
        // cancel() posts cancelSaveRunnable and the removeCallbacks below drops it again, so a
        // restart or retry never ends the local recording; the running encode thread keeps
        // appending to the same output.
        cancel();
        mSpeechRecognizer = MLAsrRecognizer.createAsrRecognizer(mContext);
        isCancel = false;
        mHandler.removeCallbacks(cancelSaveRunnable);
        mSpeechRecognizer.setAsrListener(speechRecognitionListener);
        // Retries happen only when the parameters ask for them.
        isRetryFlag = param.isUseHwAsrRetry();
        Intent asrIntent = new Intent("com.huawei.hms.mlsdk.action.RECOGNIZE_SPEECH");
        // English parameters select en-US and anything else selects zh-CN; punctuation is
        // requested in the results.
        asrIntent.putExtra("LANGUAGE", param.isEnglish() ? "en-US" : "zh-CN")
                .putExtra("FEATURE", 11)
                .putExtra("vadStartMuteDuration", 8000)
                .putExtra("vadEndMuteDuration", 500)
                // 设置需要标点符号
                .putExtra("PUNCTUATION_ENABLE", true);
        // A failure to start goes through the listener's onError, so it takes the same retry or
        // fallback path as a recognizer error.
        try {
            mSpeechRecognizer.startRecognizing(asrIntent);
        } catch (Exception e) {
            if (speechRecognitionListener != null) {
                speechRecognitionListener.onError(-1, e.toString());
            }
        }
    }

    /**
     * Destroys the current recognizer but keeps the reference; startRecogInternal replaces it. The
     * end-of-stream save runs 100 ms later unless a new start removes it first.
     */
    public void cancel() {
        isCancel = true;
        mHandler.removeCallbacks(cancelSaveRunnable);
        mHandler.postDelayed(cancelSaveRunnable, 100);
        if (mSpeechRecognizer != null) {
            mSpeechRecognizer.destroy();
        }
    }

    /**
     * Per-session adapter from recognizer callbacks to EvaluatorOnlineListener results. Retries
     * reuse the same instance, so its retryCount of 3 is shared by all restarts of one session.
     */
    protected static class SpeechRecognitionListener implements MLAsrListener {
        private EvaluatorOnlineListener mListener;
        private SpeechOnlineParamEntity mParam;
        private int retryCount = 3;

        public SpeechRecognitionListener(SpeechOnlineParamEntity param, EvaluatorOnlineListener listener) {
            mListener = listener;
            mParam = param;
        }

        @Override
        public void onStartListening() {
            XesLog.i("SpeechTalEvaluatorOnline", "onStartListening");
            if (mListener != null) {
                mListener.onBeginOfSpeech();
            }
            // From now on, queued chunks are marked as not final until cancelSaveRunnable clears
            // this.
            isRecording = true;
            // Local saving needs getIsNeedRecord() == 0 and a non-empty save path;
            // onVoiceDataReceived checks the same condition before queuing audio.
            if (mParam != null && mParam.getIsNeedRecord() == 0 && !TextUtils.isEmpty(mParam.getLocalSavePath())) {
                initPcmDataEncodeThread(mParam);
            }
        }

        @Override
        public void onStartingOfSpeech() {
            XesLog.i("SpeechTalEvaluatorOnline", "onStartSpeech");
        }

        private long lastVolumeUpdateTime = 0;

        @Override
        public void onVoiceDataReceived(byte[] voices, float energy, Bundle bundle) {
            // Throttles volume callbacks to at most one per 150 ms; chunks between updates still
            // get saved.
            if (System.currentTimeMillis() - lastVolumeUpdateTime > 150 && mListener != null) {
                lastVolumeUpdateTime = System.currentTimeMillis();
                mListener.onVolumeUpdate(calculateVolume(voices));
            }
            if (mParam != null && mParam.getIsNeedRecord() == 0 && !TextUtils.isEmpty(mParam.getLocalSavePath()) && voices != null) {
                saveVoiceData(voices, voices.length);
            }
        }

        @Override
        public void onRecognizingResults(Bundle partialResults) {
            XesLog.i("SpeechTalEvaluatorOnline", "onPartialResults:" + partialResults.getString("results_recognizing"));
            if (mListener != null) {
                ResultOnlineEntity resultEntity = new ResultOnlineEntity();
                // Status 1 marks an interim result; final results use 0 and terminal failures
                // -100.
                resultEntity.setStatus(1);
                resultEntity.setCurString(generateRes(partialResults.getString("results_recognizing")));
                mListener.onResult(resultEntity);
            }
        }

        @Override
        public void onResults(final Bundle results) {
            Map<String, String> data = new HashMap<>();
            data.put("stat", "success");
            data.put("res", generateRes(results.getString("results_recognized")));
            UmsAgentManager.systemLog(ContextManager.getContext(), "HuaweiAsr", data);
            // A success reopens the shared error budget for later sessions.
            errorCount = 0;
            XesLog.i("SpeechTalEvaluatorOnline", "result:" + results.getString("results_recognized"));
            // After a cancel, the result is posted 300 ms later on mHandler. cancel() ran earlier
            // and posted its save with only 100 ms delay, so the end-of-stream save runs before
            // the result is delivered.
            if (isCancel) {
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (mListener != null) {
                            ResultOnlineEntity resultEntity = new ResultOnlineEntity();
                            resultEntity.setStatus(0);
                            resultEntity.setCurString(generateRes(results.getString("results_recognized")));
                            mListener.onResult(resultEntity);
                        }
                    }
                }, 300);
            } else {
                if (mListener != null) {
                    ResultOnlineEntity resultEntity = new ResultOnlineEntity();
                    resultEntity.setStatus(0);
                    resultEntity.setCurString(generateRes(results.getString("results_recognized")));
                    mListener.onResult(resultEntity);
                }
            }
        }

        @Override
        public void onError(int error, String errorMessage) {
            Map<String, String> data = new HashMap<>();
            data.put("stat", "fail");
            data.put("code", "" + error);
            data.put("msg", errorMessage);
            UmsAgentManager.systemLog(ContextManager.getContext(), "HuaweiAsr", data);
            errorCount++;
            XesLog.i("SpeechTalEvaluatorOnline", "error:" + error + errorMessage);
            UmsAgentManager.umsAgentDebug(ContextManager.getContext(), "OnlineRecog", "huawei " + error + " " + errorMessage);
            // A retry needs the retry flag, retryCount above 0, and errorCount at most 3 after
            // this increment. With no success in between, errors 1 to 3 each restart after 300 ms
            // on the main thread, and the fourth error falls through.
            if (isRetryFlag) {
                if (retryCount > 0) {
                    if (errorCount <= 3) {
                        retryCount--;
                        XesMainHandlerUtils.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                HuaweiAsrWrapper.getInstance().startRecogInternal(mParam, SpeechRecognitionListener.this);
                            }
                        }, 300);
                        return;
                    }
                }

            }
            // Fallback: turns this engine off through SpeechManager2, logs the switch and reports
            // status -100 with the error code.
            SpeechManager2.setAllowUseHwAsr(false);
            Map<String, String> data1 = new HashMap<>();
            data1.put("stat", "switch");
            UmsAgentManager.systemLog(ContextManager.getContext(), "HuaweiAsr", data1);
            if (mListener != null) {
                ResultOnlineEntity resultEntity = new ResultOnlineEntity();
                resultEntity.setStatus(-100);
                resultEntity.setErrorNo(error);
                mListener.onResult(resultEntity);
            }
        }

        @Override
        public void onState(int state, Bundle params) {
            XesLog.i("SpeechTalEvaluatorOnline", "state:" + state);
        }

        /**
         * 计算音频音量
         */
        private int calculateVolume(byte[] buffer) {
            // Reads little-endian 16-bit values and maps values of 32768 or more to 65535 - value,
            // giving the size of negative samples. The sum is divided by the byte length and then
            // by 2, and converted to 10 * log10(1 + v). For example, one sample of 100 in 2 bytes
            // gives v = 25 and returns 14; silence returns 0.
            double v = 0;
            int len = buffer.length;

            for (int i = 0; i < len; i += 2) {
                int value = (buffer[i] & 0xff) + ((buffer[i + 1] & 0xff) << 8);
                if (value >= 32768) {
                    value = 65535 - value;
                }
                v += Math.abs(value);
            }
            v = v / len / 2;

            double db = 10 * Math.log10(1 + v);
            return (int) db;
        }

        /**
         * Returns the text unchanged, so a missing bundle entry stays null.
         */
        private String generateRes(String res) {
            return res;
        }
    }

    /**
     * The most recently queued chunk and its byte size; cancelSaveRunnable queues them again as
     * the end-of-stream task.
     */
    private static byte[] lastPcmData;
    private static int lastReadSize;

    /**
     * Creates and starts an encoder only when none exists, with 320 as the read buffer size. Its
     * end-of-stream callback stops and closes it and clears the reference so the next session can
     * create a new one.
     */
    private static void initPcmDataEncodeThread(SpeechOnlineParamEntity mParam) {
        if (mPcmDataEncodeThread == null) {
            Map<String, String> params = new HashMap<String, String>();
            params.put("audio_path", mParam.getLocalSavePath());
            mPcmDataEncodeThread = new HuaweiPcmDataEncodeThread(params, mTasks, mEncodeLock,
                    new EncodeListener() {
                        // 最后一个分片编码完成后释放编码线程
                        @Override
                        public void onEncode(byte[] data, int size) {
                            // Runs on the encode thread inside its lock; stopEncode sets the stop
                            // flag, so run() exits once this callback returns.
                            if (mPcmDataEncodeThread != null) {
                                mPcmDataEncodeThread.stopEncode();
                                mPcmDataEncodeThread.release();
                                mPcmDataEncodeThread = null;
                            }
                            synchronized (mEncodeLock) {
                                mEncodeLock.notifyAll();
                            }
                            mTasks.clear();
                        }
                    }, 320);
            mPcmDataEncodeThread.start();
        }
    }

    /**
     * Converts and queues one chunk; null data queues nothing but still wakes the encoder.
     */
    private static void saveVoiceData(byte[] data, int size) {
        short[] data1 = bytesToShort(data);
        if (data1 != null) {
            lastPcmData = data;
            lastReadSize = size;
            // The end-of-stream flag is derived from isRecording, so only chunks saved after
            // cancelSaveRunnable are final.
            EncodeTask tsk = new EncodeTask(data1, size, !isRecording);
            mTasks.add(tsk);
        }
        synchronized (mEncodeLock) {
            mEncodeLock.notifyAll();
        }
    }

    /**
     * True from onStartListening until cancelSaveRunnable clears it.
     */
    static boolean isRecording = true;

    /**
     * Reads the bytes as little-endian 16-bit samples; a trailing odd byte is dropped, so 5 bytes
     * give 2 shorts.
     */
    public static short[] bytesToShort(byte[] data) {
        if (data == null) {
            return null;
        }
        short[] rt = new short[data.length / 2];

        ByteBuffer.wrap(data).order(ByteOrder.LITTLE_ENDIAN).asShortBuffer().get(rt);
        return rt;
    }
}
