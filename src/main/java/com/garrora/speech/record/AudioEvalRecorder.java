/*
 * Records 16 kHz PCM from the microphone, or takes audio pushed in by the caller, and streams it
 * to an EvalWorker that produces assessment results. start2 resets the state, sizes the buffer,
 * opens an AudioRecord and starts a high-priority reading thread. startWithCustomRecord skips the
 * recorder and expects feedAudio calls instead. Worker callbacks are posted as numbered messages
 * to a main-looper Handler, which passes volume, partial, final and error events to the listener.
 * The shared running, cancelled, hasError and resultReceived flags decide how a session ends and
 * whether a final chunk, a finish call and a stop timeout follow; in speech-recognizer mode
 * results are also uploaded as flow data.
 */
package com.garrora.speech.record;

import android.content.Context;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.Process;
import android.util.Log;

import com.garrora.speech.Interface.TalEvaluatorListener;
import com.garrora.speech.Interface.TalEvaluatorListenerWithPCM;
import com.garrora.speech.Interface.TalHttpCallbackListener;
import com.garrora.speech.Interface.TalParseListener;
import com.garrora.speech.asr.AsrEngine;
import com.garrora.speech.asr.TalSpeechLog;
import com.garrora.speech.network.FlowHttpClient;
import com.garrora.speech.network.FlowUploader;
import com.garrora.speech.speechrecognizer.EvalConfig;
import com.garrora.speech.speechrecognizer.TalPCMFormat;
import com.garrora.speech.speechrecognizer.TalResultCode;
import com.garrora.speech.util.AudioChannelUtil;
import com.garrora.speech.util.NetworkUtil2;
import com.garrora.speech.util.StorageUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/*音频录制与评测调度*/
public class AudioEvalRecorder {
    /**
     * Used both for the buffer-size query and for the AudioRecord itself; at 16000 Hz a
     * notification period of 2560 frames spans 160 ms.
     */
    private final static int SAMPLE_RATE = 16000;
    private final static TalPCMFormat pcmFormat = TalPCMFormat.PCM_16BIT;
    private final static String TAG = "TalAudioRecordPro";
    private Context context;
    /**
     * Passed as the channel configuration to getMinBufferSize and to the AudioRecord constructor;
     * setAudioSource also derives the stereo flag from it.
     */
    private int audioSource = AudioFormat.CHANNEL_IN_DEFAULT;
    /**
     * Frames between position notifications; resetState overwrites it with 2560 or 4096 before
     * each start, and initBuffer rounds the buffer to a multiple of it.
     */
    private int notificationPeriod = 160 * 16;
    private AudioRecord audioRecord = null;
    /**
     * Reused by the reading thread for every read; it is sized once in initBuffer.
     */
    private byte[] buffer;
    /**
     * Byte count per read; in custom-record mode feedAudio overwrites it with each fed size.
     */
    private int bufferSize;
    private Map<String, String> params = new HashMap<String, String>();
    private EvalWorker worker;  //评测
    /**
     * Written on the caller's thread and polled by the reading thread's loop, so clearing it ends
     * recording.
     */
    private volatile boolean running = false; //音频线程状态
    private boolean cancelled = false;
    private boolean hasError = false;
    /**
     * Partial results the worker flags as mp3, collected for the uploaded flow data and cleared
     * after upload or cancel.
     */
    private List<String> realResults;
    private boolean customRecord = false;
    /**
     * Set once a final result is handled; it blocks repeat onAssessResults calls and tells stop
     * and the reading thread not to send a final chunk.
     */
    private boolean resultReceived;
    private boolean stereo = false;
    private boolean recordFinished;
    /*评测回调*/
    private TalEvaluatorListener listener;
    private AsrEngine asrEngine;

    public AudioEvalRecorder(Context context) {
        this.context = context;
    }

    /**
     * Runs on the main looper, so listener callbacks delivered through it reach the UI thread
     * whichever thread posted the message.
     */
    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 202:
                    handleVolume(msg);
                    break;
                case 206:
                    handleResult(msg);
                    break;
                case 200:
                    handleInitLocal();
                    break;
                case 208:
                    handleError(msg);
                    break;
                case 204:
                    handlePartialResult(msg);
                    break;
                case 303:
                    handleTimeout();
                    break;
            }
        }
    };

    /**
     * Used for errors, which carry a code and a message in a Bundle rather than in obj.
     */
    private void sendBundleMessage(int what, Bundle bundle) {
        if (handler != null) {
            Message message = handler.obtainMessage();
            message.what = what;
            message.setData(bundle);
            handler.sendMessage(message);
        }
    }

    private void sendMessage(int what, Object obj) {
        if (handler != null) {
            Message message = handler.obtainMessage();
            message.what = what;
            message.obj = obj;
            handler.sendMessage(message);
        }
    }


    /*处理错误信息*/
    private void handleError(Message msg) {
        // hasError is set before stopInternal so that stop skips feeding a final chunk; the
        // listener hears the error here, and flow data is then uploaded in speech-recognizer mode.
        TalSpeechLog.i(TAG, "errorHandle");
        int errorCode = msg.getData().getInt("code");
        String errorMsg = msg.getData().getString("msg");
        hasError = true;
        stopInternal();
        if (listener != null) {
            listener.onAssessError(errorCode, errorMsg);
        }
        EvalConfig.setRecording(false);
        if (EvalConfig.isSpeechRecognizer()) {
            uploadFlowData(EvalConfig.getFlowData());
        }
    }


    /**
     * Does nothing when the network is unavailable. The data is sent tagged with the assess_ref
     * and request_ref parameters, and only when the callback reports code 2000000 while Wi-Fi is
     * connected does a file upload keyed by the current session id follow. Failures are only
     * logged.
     */
    private void uploadFlowData(final String result) {
        if (!NetworkUtil2.isNetworkAvailable(context)) {
            TalSpeechLog.i(TAG, "flow data is failure ,because network is unavailable");
            return;
        }
        final String assessId = params.get("assess_ref");
        final String userId = params.get("request_ref");
        FlowUploader.upload(assessId, result, userId, new TalHttpCallbackListener() {
            @Override
            public void onFinish(int code) {
                if (code == 2000000) {
                    boolean wifiConnected = NetworkUtil2.isWifiConnected(context);
                    if (wifiConnected) {
                        String sessionId = EvalConfig.getSessionId();
                        FlowHttpClient.uploadFile(sessionId, userId);
                    }
                }
            }

            @Override
            public void onError(Exception e) {
                Log.d(TAG, "flow data occur Exception: ", e);
            }
        });

    }

    /**
     * Resets the per-session flags before a start; resetState must run before initBuffer, because
     * the buffer is rounded to the notification period it picks.
     */
    private void prepare(boolean record) {
        running = true;
        hasError = false;
        resultReceived = false;
        customRecord = record;
        resetState();
    }


    /**
     * Reports a code with its message from TalResultCode straight to the listener, on whichever
     * thread calls it.
     */
    private void notifyError(int code) {
        if (listener != null) {
            listener.onAssessError(code, TalResultCode.getMsg(code));
        }
    }

    /*部分结果*/
    private void handlePartialResult(Message msg) {
        String result = (String) msg.obj;
        if (listener != null) {
            listener.onAssessPartialResults(result);
        }
    }

    /*处理结果*/
    private void handleResult(Message msg) {
        // The listener sees only the first final result; resultReceived is set before stopInternal
        // so stop skips its final custom-record feed.
        TalSpeechLog.i(TAG, "resultHandle");
        String result = (String) msg.obj;
        if (!resultReceived) {
            if (listener != null) {
                listener.onAssessResults(result);
            }
        }
        resultReceived = true;
        stopInternal();
        if (EvalConfig.isSpeechRecognizer()) {
            EvalConfig.resetResult();
            String flowData = result;
            // When partials were collected, the upload becomes a JSON object with the list under
            // real_result and the final string under result, for example real_result holding
            // ["a","b"] and result holding "c"; otherwise the bare result string is sent.
            if (realResults != null && !realResults.isEmpty()) {
                JSONObject jsonObject = new JSONObject();
                JSONArray jsonArray = new JSONArray(realResults);
                try {
                    jsonObject.put("real_result", jsonArray);
                    jsonObject.put("result", result);
                } catch (JSONException e) {
                    Log.d(TAG, "resultHandle e:" + e);
                }
                flowData = jsonObject.toString();
                realResults.clear();
            }
            uploadFlowData(flowData);
        }
    }


    /*处理音量*/
    private void handleVolume(Message msg) {
        int volume = (Integer) msg.obj;
        if (listener != null) {
            listener.onVolumeUpdate(volume);
        }
    }

    /*初始化本地调用*/
    private void handleInitLocal() {
        // Ignored once running is cleared, so a late init notice from the reading thread does not
        // reach a stopped session.
        if (listener != null && running) {
            listener.onAssessInitialLocalEngine();
        }
    }

    private void prepareStorage() {
        StorageUtil.prepareDir(StorageUtil.getDir());
    }


    /**
     * Quits any previous worker first so that only one handles audio. Worker callbacks, except
     * onStopListening, are turned into handler messages so they reach the listener on the main
     * thread.
     */
    private void startWorker() {
        quitWorker();
        worker = new EvalWorker(params, new TalParseListener() {
            @Override
            public void onVolumeUpdate(int volume) {
                sendMessage(202, volume);
            }

            @Override
            public void onAssessError(int errorCode, String errorMsg) {
                Bundle errorBundle = new Bundle();
                errorBundle.putInt("code", errorCode);
                errorBundle.putString("msg", errorMsg);
                sendBundleMessage(208, errorBundle);
            }

            @Override
            public void onStopListening() {
                // Called straight through rather than through the handler, so it runs on whatever
                // thread the worker calls from.
                if (listener != null) {
                    listener.onStopListening();
                }
                EvalConfig.setRecording(false);
            }

            /*评测的结果*/
            @Override
            public void onAssessResults(String result) {
                EvalConfig.setRecording(false);
                sendMessage(206, result);
            }

            @Override
            public void onAssessPartialResults(String s, boolean mp3) {
                sendMessage(204, s);
                // Only partials flagged mp3 are kept for the flow-data upload.
                if (mp3) {
                    realResults.add(s);
                }
            }
        }, bufferSize, asrEngine);
        // With custom recording the worker starts at once and audio arrives through feedAudio.
        // Otherwise the worker starts only if the recorder started, and is then registered for
        // position notifications every notificationPeriod frames on its own handler.
        if (customRecord) {
            worker.recordTime(1, System.currentTimeMillis());
            worker.start();
        } else {
            boolean startSuccess = startRecording();
            if (startSuccess) {
                try {
                    worker.start();
                    audioRecord.setRecordPositionUpdateListener(worker, worker.getHandler());
                    audioRecord.setPositionNotificationPeriod(notificationPeriod);
                } catch (Exception e) {
                    TalSpeechLog.d(TAG, "start e:" + e);
                }
            }
        }
    }

    /*初始化buffer区域*/
    private void initBuffer() {
        // Clears cancelled so that a new session does not inherit an earlier cancel.
        cancelled = false;
        bufferSize = AudioRecord.getMinBufferSize(SAMPLE_RATE, audioSource, pcmFormat.getAudioFormat());
        int numOfSample = bufferSize / pcmFormat.getBytesPerFrame();
        // Rounds the frame count up to a whole number of notification periods. Example: a minimum
        // of 3584 bytes at 2 bytes per frame is 1792 frames, rounded up to 2560, so bufferSize
        // becomes 5120 bytes.
        if (numOfSample % notificationPeriod != 0) numOfSample = ((numOfSample / notificationPeriod) + 1) * notificationPeriod;
        TalSpeechLog.i(TAG, "mBufferSize:" + bufferSize);
        bufferSize = numOfSample * pcmFormat.getBytesPerFrame();

        // Always records from the microphone; audioSource only selects the channel layout.
        audioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC,
                SAMPLE_RATE,
                audioSource,
                pcmFormat.getAudioFormat(),
                bufferSize);
        buffer = new byte[bufferSize];
    }

    /*初始化环境变量*/
    private void resetState() {
        // 2560 frames (160 ms at 16 kHz) in speech-recognizer mode, 4096 frames (256 ms)
        // otherwise.
        notificationPeriod = EvalConfig.isSpeechRecognizer() ? 160 * 16 : 256 * 16;
        realResults = new ArrayList<String>();
    }

    private void quitWorker() {
        try {
            if (worker != null) {
                // quitSafely needs API 18, so older devices fall back to quit; exceptions are only
                // logged, so a restart goes on.
                if (Build.VERSION.SDK_INT >= 18) {
                    worker.quitSafely();
                } else {
                    worker.quit();
                }
            }
        } catch (Exception e) {
            Log.d(TAG, "quit e:" + e);
        }

    }


    /**
     * Only CHANNEL_IN_STEREO turns on stereo, where the reading thread splits the channels and
     * feeds just the left one.
     */
    public void setAudioSource(int audioSource) {
        this.audioSource = audioSource;
        stereo = audioSource == AudioFormat.CHANNEL_IN_STEREO;
    }

    public void setListener(TalEvaluatorListener listener) {
        this.listener = listener;
    }

    public void setAsrEngine(AsrEngine asrEngine) {
        this.asrEngine = asrEngine;
    }

    public void putParam(String key, String param) {
        params.put(key, param);
    }

    /**
     * Entry point for custom recording. It is ignored for empty data, before a worker exists, or
     * after stop or cancel. Each chunk is fed as non-final and followed by the
     * periodic-notification callback that AudioRecord would otherwise trigger, so the worker
     * handles the chunk at once.
     */
    public void feedAudio(byte[] data, int size) {
        this.bufferSize = size;
        boolean feedAudio = size > 0 && worker != null && running;
        if (feedAudio) {
            worker.feed(data, size, false);
            worker.onPeriodicNotification(null);
        }
    }


    /**
     * Microphone path; the order matters: flags and notification period first, then the buffer and
     * AudioRecord, then the worker and the reading thread.
     */
    public void start2() {
        TalSpeechLog.i(TAG, "start");
        prepareStorage();
        prepare(false);
        initBuffer();
        startWorker();
    }

    /**
     * Same preparation, but no AudioRecord is created; any exception is only logged, so the caller
     * gets no error callback from here.
     */
    public void startWithCustomRecord() {
        TalSpeechLog.d(TAG, "start with record:");
        try {
            prepareStorage();
            prepare(true);
            startWorker();
        } catch (Exception e) {
            Log.d(TAG, "startWithCustom e:" + e);
        }
    }

    /**
     * For custom recording with no result yet, a 2-byte zero chunk marked final closes the stream,
     * unless the session was cancelled or failed, and the worker is finished. For microphone
     * recording, clearing running makes the reading thread do the final read and finish.
     */
    public void stop() {
        TalSpeechLog.i(TAG, "stop");
        System.currentTimeMillis();
        if (!resultReceived && customRecord) {
            if (worker != null) {
                byte[] data = new byte[2];
                if (!cancelled && !hasError) {
                    worker.feed(data, data.length, true);
                    worker.recordTime(2, System.currentTimeMillis());
                }
                worker.finish();
            }
        }
        running = false;
    }


    /**
     * On failure the recorder is released, running is cleared and error 1105 is reported, and
     * returning false stops startWorker from starting the worker.
     */
    private boolean startRecording() {
        try {
            audioRecord.startRecording();
        } catch (Exception e) {
            TalSpeechLog.d(TAG, "startRecord e " + e.getMessage());
            if (audioRecord != null) {
                audioRecord.release();
                audioRecord = null;
            }
            running = false;
            EvalConfig.setRecording(false);
            notifyError(1105);
            return false;
        }
        // Drops a timeout still pending from an earlier session.
        if (handler != null)
            handler.removeMessages(303);
        new Thread() {

            public void run() {
                // Audio priority lowers the chance of buffer overruns while reading.
                Process.setThreadPriority(Process.THREAD_PRIORITY_URGENT_AUDIO);
                worker.recordTime(1, System.currentTimeMillis());
                if (handler != null)
                    handler.sendEmptyMessage(200);
                TalSpeechLog.i(TAG, "startRecord");
                long startTime = System.currentTimeMillis();
                long endTime;
                byte[] leftChannel = null;
                byte[] rightChannel = null;
                int length;
                byte[] realAudio = null;
                while (running) {
                    if (audioRecord != null) {
                        int bufferRead = audioRecord.read(buffer, 0, bufferSize);
                        if (bufferRead > 0) {
                            // Channel buffers are allocated on the first stereo read and reused;
                            // each holds half of bufferSize, because splitting halves the data.
                            if (leftChannel == null && stereo) {
                                leftChannel = new byte[bufferSize / 2];
                                rightChannel = new byte[bufferSize / 2];
                            }
                            if (stereo) {
                                // 只取左声道送去评测
                                AudioChannelUtil.splitChannels(buffer, leftChannel, rightChannel, bufferRead);
                                realAudio = leftChannel;
                                length = bufferRead / 2;
                            } else {
                                realAudio = buffer;
                                length = bufferRead;
                            }
                            worker.feed(realAudio, length, false);
                            // PCM listeners receive the raw, unsplit buffer and the full read
                            // count, even in stereo.
                            if (listener instanceof TalEvaluatorListenerWithPCM) {
                                ((TalEvaluatorListenerWithPCM) listener).onRecordPCMData(buffer, bufferRead);
                            }
                            if (EvalConfig.isDebug()) {
                                endTime = System.currentTimeMillis();
                                TalSpeechLog.d(TAG, "read audio size:" + length + ",time:" + (endTime - startTime));
                                startTime = endTime;
                            }
                        }
                    }
                }
                // A normal stop gets one last read, fed as final, with the end time recorded;
                // cancel, an error or a result already received skips it.
                if (!cancelled && !hasError && !resultReceived && audioRecord != null) {
                    int bufferRead = audioRecord.read(buffer, 0, bufferSize);
                    if (bufferRead > 0) {
                        if (stereo) {
                            AudioChannelUtil.splitChannels(buffer, leftChannel, rightChannel, bufferRead);
                            if (leftChannel != null) {
                                realAudio = leftChannel;
                                length = bufferRead / 2;
                            } else {
                                length = bufferRead;
                            }
                        } else {
                            realAudio = buffer;
                            length = bufferRead;
                        }

                        worker.feed(realAudio, length, true);
                        worker.recordTime(2, System.currentTimeMillis());
                    }
                }
                // The recorder is stopped and released here on the reading thread, not by stop.
                if (audioRecord != null) {
                    try {
                        audioRecord.stop();
                        audioRecord.release();
                        audioRecord = null;
                    } catch (Exception e) {
                        Log.d(TAG, "stop e:" + e);
                    }
                }
                recordFinished = true;
                TalSpeechLog.d(TAG, "sendStopMsg:cancel" + cancelled + ",error=" + hasError + ",result=" + resultReceived);
                // If the session ended by cancel, error or result, no result is awaited: the
                // timeout is removed and the ASR engine stopped. Otherwise the worker is finished
                // and message 303 is scheduled after EvalConfig.getStopDelay() as a result
                // timeout.
                if (cancelled || hasError || resultReceived) {
                    if (handler != null)
                        handler.removeMessages(303);
                    if (EvalConfig.isSpeechRecognizer() && asrEngine != null) {
                        asrEngine.stop();
                    }
                    EvalConfig.setRecording(false);
                } else {
                    worker.finish();
                    if (handler != null)
                        handler.sendEmptyMessageDelayed(303, EvalConfig.getStopDelay());
                }
            }
        }.start();
        return true;
    }


    /**
     * Shared by result and error handling: stop halts feeding, the ASR engine is stopped in
     * speech-recognizer mode, and any pending timeout is cleared.
     */
    private void stopInternal() {
        TalSpeechLog.d(TAG, "stopHandle");
        stop();
        if (EvalConfig.isSpeechRecognizer()) {
            if (asrEngine != null) {
                asrEngine.stop();
            }
        }
        if (handler != null) {
            handler.removeMessages(303);
        }
    }

    /**
     * Acts only if no result arrived within the stop delay; it clears running and reports error
     * 1143.
     */
    private void handleTimeout() {
        if (!resultReceived) {
            running = false;
            notifyError(1143);
        }
    }

    /**
     * With cancelled set, the reading thread skips the final chunk after its loop and takes the
     * branch that awaits no result. In custom-record mode there is no reading thread, so the
     * worker thread is quit and the recording state reset here.
     */
    public void cancel() {
        cancelled = true;
        running = false;
        if (worker != null) {
            worker.cancel();
        }
        if (customRecord) {
            quitWorker();
            if (EvalConfig.isSpeechRecognizer()) {
                if (asrEngine != null) {
                    asrEngine.stop();
                }
            }
            EvalConfig.setRecording(false);
        }
        if (realResults != null && !realResults.isEmpty()) {
            realResults.clear();
        }
    }


}
