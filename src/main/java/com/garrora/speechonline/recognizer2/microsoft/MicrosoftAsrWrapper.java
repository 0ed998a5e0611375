/*
 * Runs one pronunciation-assessment session at a time against the Microsoft speech SDK and turns
 * the service JSON into a ResultOnlineEntity for an EvaluatorOnlineListener. startRecogonize opens
 * the shared XesMicrophoneStream, builds a SpeechRecognizer with a phoneme-level assessment
 * config, and arms a timeout on the main-thread Handler. Callers then feed audio through
 * transferData and end the session with stop or cancel. The recognized event, the canceled event
 * and the stop fallback all lead to handleResult, which the hasHandleResult flag limits to one
 * report per session. postResult delivers that report on the main thread and clears the listener
 * two seconds later, while the session flags are read and written from both SDK callback threads
 * and the main thread.
 */
package com.garrora.speechonline.recognizer2.microsoft;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;

import com.microsoft.cognitiveservices.speech.PronunciationAssessmentConfig;
import com.microsoft.cognitiveservices.speech.PronunciationAssessmentGradingSystem;
import com.microsoft.cognitiveservices.speech.PronunciationAssessmentGranularity;
import com.microsoft.cognitiveservices.speech.PronunciationAssessmentResult;
import com.microsoft.cognitiveservices.speech.PropertyId;
import com.microsoft.cognitiveservices.speech.SpeechConfig;
import com.microsoft.cognitiveservices.speech.SpeechRecognitionResult;
import com.microsoft.cognitiveservices.speech.SpeechRecognizer;
import com.microsoft.cognitiveservices.speech.audio.AudioConfig;
import com.garrora.speechonline.speechrecognizer.EvaluatorOnlineListener;
import com.garrora.speechonline.speechrecognizer.ResultOnlineEntity;
import com.garrora.speechonline.speechrecognizer.SpeechOnlineParamEntity;
import com.garrora.speechonline.speechrecognizer.SyllableScoreEntity;
import com.evrirex.lib.analytics.umsagent.UmsAgentManager;
import com.evrirex.lib.frameutils.os.XesCrashReport;
import com.evrirex.lib.framework.are.ContextManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Singleton; every field below describes the current session and is overwritten by each
 * startRecogonize call.
 */
public class MicrosoftAsrWrapper {
    private final static String TAG = "MicrosoftAsrWrapper";
    private static MicrosoftAsrWrapper instance;
    private SpeechRecognizer speechRecognizer;

    /**
     * Maximum session length in milliseconds, after which speechTimeoutRunnable calls stop; it is
     * also used for both silence timeouts and falls back to 90,000 when vad_max_sec is absent or
     * not positive.
     */
    private int recognizerMaxTime = 90 * 1000;
    /**
     * Bound to the main looper, so timeouts, listener callbacks and the listener reset all run on
     * the UI thread.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());
    private Context mContext;
    /**
     * True once stop or cancel has ended recording; a recognized event arriving after that calls
     * handleResult at once, otherwise the result is only stored.
     */
    private boolean isStopRecognizing = true;
    /**
     * True when the current recognizer has already been closed, so the start, cancel and canceled
     * paths close it only once.
     */
    private boolean isStopAndClose = true;
    /**
     * Set false at each start and true inside handleResult, so a session reports at most one
     * result even when the recognized event, the 3 s fallback and the canceled path all reach
     * handleResult.
     */
    private boolean hasHandleResult = true;
    private EvaluatorOnlineListener mEvalListener;
    private SpeechConfig speechConfig;
    private XesMicrophoneStream microphoneStream;

    /**
     * Scores of the best recognized result so far, chosen by accuracy; a new session resets only
     * accuracyScore and resultJson.
     */
    private double accuracyScore;
    private double pronScore;
    private double completenessScore;
    private double fluencyScore;
    private double prosodyScore = 0;
    private long speechDuration;
    /**
     * Raw JSON of the chosen result; if it is still empty, handleResult reports error 1135.
     */
    private String resultJson;
    // 微软ASR-key
    private static String speechSubscriptionKey = "YOUR_SPEECH_SUBSCRIPTION_KEY";
    // 微软ASR-region
    private static String serviceRegion = "westus2";

    /**
     * Clears the listener two seconds after a result is posted, so late SDK events cannot reach
     * it; startRecogonize removes any pending run before installing a new listener.
     */
    private Runnable rsetSpeechListener = new Runnable() {
        @Override
        public void run() {
            mEvalListener = null;
        }
    };
    /**
     * Fallback posted 3 s after stop, so a result is built from whatever was stored even if no
     * further recognized event arrives.
     */
    private Runnable resultCallbackTimeOutRunnable = new Runnable() {

        @Override
        public void run() {
            handleResult();
        }
    };

    /**
     * Fires after recognizerMaxTime to end a session that the caller never stopped.
     */
    private Runnable speechTimeoutRunnable = new Runnable() {
        @Override
        public void run() {
            stop();
        }
    };

    private MicrosoftAsrWrapper(Context context){
        mContext = context;
        speechConfig = SpeechConfig.fromSubscription(speechSubscriptionKey, serviceRegion);
    }

    /**
     * Double-checked lazy creation under the class lock; the instance binds to the context
     * supplied by ContextManager.
     */
    public static MicrosoftAsrWrapper getInstance(){
        if (instance == null){
            synchronized (MicrosoftAsrWrapper.class){
                if (instance == null){
                    instance = new MicrosoftAsrWrapper(ContextManager.getContext());
                }
            }
        }
        return instance;
    }

    /**
     * Validates the request, opens the microphone stream, configures and starts a single
     * recognition, then arms the max-time timeout. Each failure reports through listener.onResult
     * with status -100: 1106 for a null entity or empty reference text, 1101 when the microphone
     * stream cannot start, and 1108 plus the exception message for any thrown exception.
     */
    public void startRecogonize(final SpeechOnlineParamEntity entity, final EvaluatorOnlineListener listener){
        try {
            if (entity == null || TextUtils.isEmpty(entity.getStrEvaluator())){
                if (listener != null){
                    ResultOnlineEntity resultEntity = new ResultOnlineEntity();
                    resultEntity.setStatus(-100);
                    resultEntity.setErrorNo(1106);
                    listener.onResult(resultEntity);
                }
                return;
            }
            boolean isCreate = createMicrophoneStream(entity, listener);

            if (microphoneStream != null && isCreate){
                // Cancels the previous session's timeout and its pending listener reset before the
                // new listener is set, so neither fires into this session.
                mHandler.removeCallbacks(speechTimeoutRunnable);
                mHandler.removeCallbacks(rsetSpeechListener);
                // Starting at 0 lets the >= comparison below keep the first recognized result with
                // any accuracy.
                accuracyScore = 0.0D;
                resultJson = "";
                mEvalListener = listener;
                hasHandleResult = false;
                // Derives recognizerMaxTime from vad_max_sec plus a 2 s margin: "5" gives 7000 ms,
                // "3.5" gives 5500 ms, and an empty, zero or negative value gives 90,000 ms. A
                // value containing a dot is parsed as float and anything else as int, so a
                // non-numeric value throws and ends in the 1108 path.
                float maxSpeechTime = 0;
                String vadMaxTime = entity.getVad_max_sec();
                if (!TextUtils.isEmpty(vadMaxTime)){
                    if (vadMaxTime.contains(".")){
                        maxSpeechTime = Float.parseFloat(vadMaxTime);
                    } else {
                        maxSpeechTime = Integer.parseInt(vadMaxTime);
                    }
                } else {
                    recognizerMaxTime = 90 * 1000;
                }
                if (maxSpeechTime <= 0){
                    recognizerMaxTime = 90 * 1000;
                }else {
                    // 这里的 recognizerMaxTime 是暂定的最大录制时长
                    float maxTime = maxSpeechTime + 2;
                    recognizerMaxTime = (int)(maxTime * 1000);
                }
                // The same value serves as both the initial and the end silence timeout, so the
                // service waits as long for speech as the session may last.
                int endSilenceTimeoutMs = recognizerMaxTime;

                // Rebuilt only when null; otherwise one config object is shared by all sessions
                // and its timeout properties are overwritten each time.
                if (speechConfig == null){
                    speechConfig = SpeechConfig.fromSubscription(speechSubscriptionKey, serviceRegion);
                }
                AudioConfig audioInput =AudioConfig.fromStreamInput(microphoneStream);

                speechConfig.setProperty(PropertyId.SpeechServiceConnection_InitialSilenceTimeoutMs, String.valueOf(endSilenceTimeoutMs));
                speechConfig.setProperty(PropertyId.SpeechServiceConnection_EndSilenceTimeoutMs, String.valueOf(endSilenceTimeoutMs));
                // Closes the previous recognizer if it is still open before the field is replaced.
                if (speechRecognizer != null && !isStopAndClose) {
                    isStopAndClose = true;
                    speechRecognizer.close();
                }
                // The recognition language follows entity.isEnglish(): en-US when true, zh-CN
                // otherwise.
                speechRecognizer = new SpeechRecognizer(speechConfig, entity.isEnglish()? "en-US":"zh-CN", audioInput);
                // Captures this session's recognizer so the canceled handler can ignore events
                // from a recognizer that a later start has replaced.
                final SpeechRecognizer sessionRecognizer = speechRecognizer;
                String referenceText = entity.getStrEvaluator();
                // Scores against the reference text on a hundred-point scale, down to phoneme
                // granularity.
                PronunciationAssessmentConfig ProCfg =new PronunciationAssessmentConfig(referenceText,
                        PronunciationAssessmentGradingSystem.HundredMark,PronunciationAssessmentGranularity.Phoneme);
                // 设置韵律分
                ProCfg.enableProsodyAssessment();
                ProCfg.applyTo(speechRecognizer);
                // Runs on an SDK thread. It keeps the result whose accuracy is at least the best
                // seen and takes every score and the JSON from that same result, so they stay
                // consistent; for example, results at 70 then 65 keep the first, and 70 then 70
                // keep the second.
                speechRecognizer.recognized.addEventListener((o,speechRecognitionResultEventArgs) ->{
                    SpeechRecognitionResult result = speechRecognitionResultEventArgs.getResult();
                    String sessionId = speechRecognitionResultEventArgs.getSessionId();
                    if (result != null){
                        String resultText = result.getText();
                        addLog("recognized \u8bc6\u522b\u7ed3\u679c\u56de\u8c03 SessionId = " + sessionId + " ,ResultId = " + result.getResultId() + " ,resultText = " + resultText);
                        PronunciationAssessmentResult PronunciationResult = PronunciationAssessmentResult.fromResult(result);
                        if (PronunciationResult != null && result.getProperties() != null) {
                            // 只保留准确分不低于当前值的结果
                            if (PronunciationResult.getAccuracyScore() >= accuracyScore) {
                                accuracyScore = PronunciationResult.getAccuracyScore();
                                pronScore = PronunciationResult.getPronunciationScore();
                                completenessScore = PronunciationResult.getCompletenessScore();
                                fluencyScore = PronunciationResult.getFluencyScore();
                                Double prosody = PronunciationResult.getProsodyScore();
                                // A missing prosody score is stored as 0.
                                prosodyScore = prosody != null ? prosody : 0;
                                resultJson = result.getProperties().getProperty(PropertyId.SpeechServiceResponse_JsonResult);
                            }
                            addLog("\u8bc6\u522b\u7ed3\u679c\u56de\u8c03 Json result: "+resultJson);
                        } else {
                            if (result.getProperties() == null) {
                                addLog("\u8bc6\u522b\u7ed3\u679c json \u6570\u636e\u4e3a\u7a7a recognitionResult.getProperties() == null");
                            }
                            if (PronunciationResult == null) {
                                addLog("\u8bc6\u522b\u7ed3\u679c\u5f97\u5206\u4e3a\u7a7a pronResult == null");
                            }
                        }
                        // If stop has already run, this result is treated as final and handled
                        // now; otherwise it waits for stop's 3 s fallback or a later recognized
                        // event.
                        if (isStopRecognizing) {//录音已经完成
                            handleResult();
                        }
                    } else {
                        addLog("recognized \u8bc6\u522b\u7ed3\u679c\u56de\u8c03 \u8bc6\u522b\u7ed3\u679c\u4e3a\u7a7a SessionId = " + sessionId);
                    }
                });
                // Begin-of-speech is posted to the main thread and uses the listener passed to
                // this call, not mEvalListener.
                speechRecognizer.sessionStarted.addEventListener((o, sessionEventArgs) -> {
                    addLog("sessionStarted \u5f00\u59cb\u6d4b\u8bc4\u56de\u8c03 sessionId: " + sessionEventArgs.getSessionId());
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (listener !=null){
                                listener.onBeginOfSpeech();
                            }
                        }
                    });
                });
                // Service cancellation or error: stops and closes the recognizer and releases the
                // microphone. If the caller had not yet stopped, it then reports whatever result
                // was stored, which is error 1135 when nothing was stored.
                speechRecognizer.canceled.addEventListener((o, speechRecognitionCanceledEventArgs) -> {
                    addLog("canceled \u53d6\u6d88\u6d4b\u8bc4\u56de\u8c03 SessionId = " + speechRecognitionCanceledEventArgs.getSessionId() + " ,ErrorCode = " + speechRecognitionCanceledEventArgs.getErrorCode() + " ,ErrorDetails = " + speechRecognitionCanceledEventArgs.getErrorDetails());
                    if (sessionRecognizer != speechRecognizer) {
                        return;
                    }
                    if (speechRecognizer != null) {
                        try {
                            speechRecognizer.stopContinuousRecognitionAsync();
                            if (!isStopAndClose) {
                                isStopAndClose = true;
                                speechRecognizer.close();
                            }
                        } catch (Exception e) {
                            XesCrashReport.postCatchedException(e);
                        }
                    }
                    releaseMicrophoneStream();
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            // Skipped once stop has run, because stop's own fallback or the
                            // recognized event delivers the result.
                            if (!isStopRecognizing && listener != null){
                                handleResult();
                            }
                        }
                    });
                });
                // The flags are cleared only after the SDK call is issued, so an exception thrown
                // before this point leaves the session marked as stopped.
                speechRecognizer.recognizeOnceAsync();
                isStopRecognizing = false;
                isStopAndClose = false;
                // Start time, which handleResult uses to estimate the duration when the JSON has
                // none.
                speechDuration = SystemClock.elapsedRealtime();
                mHandler.postDelayed(speechTimeoutRunnable, recognizerMaxTime);
                addLog("\u8c03\u7528\u6d4b\u8bc4\u5f00\u59cb\u4e86 endSilenceTimeoutMs = " + endSilenceTimeoutMs + " recognizerMaxTime = " + recognizerMaxTime);
            } else {
                if (listener != null) {
                    ResultOnlineEntity resultEntity = new ResultOnlineEntity();
                    resultEntity.setStatus(-100);
                    resultEntity.setErrorNo(1101);
                    listener.onResult(resultEntity);
                }
            }
        } catch (Exception e){
            e.printStackTrace();
            addLog("\u6d4b\u8bc4\u5f00\u59cb\u5f02\u5e38 " + e.getMessage());
            if (listener !=null){
                ResultOnlineEntity resultEntity = new ResultOnlineEntity();
                resultEntity.setStatus(-100);
                resultEntity.setErrorNo(1108);
                resultEntity.setCurString(e.getMessage());
                listener.onResult(resultEntity);
            }
        }

    }

    /**
     * Builds the listener result from the stored best JSON. It is synchronized and guarded by
     * hasHandleResult because an SDK thread and the main thread can both enter it for the same
     * session. Both timeouts are cleared first so that neither fires into this session later.
     */
    private synchronized void handleResult() {
        if (hasHandleResult) {
            return;
        }
        mHandler.removeCallbacks(resultCallbackTimeOutRunnable);
        mHandler.removeCallbacks(speechTimeoutRunnable);
        // Milliseconds elapsed since the session started.
        long timeUsed = SystemClock.elapsedRealtime() - speechDuration;
        hasHandleResult = true;
        if (!TextUtils.isEmpty(resultJson)) {
            addLog("handleResult \u5904\u7406\u7ed3\u679c\u6570\u636e: " + resultJson);
            try {
                if (mEvalListener != null) {
                    ResultOnlineEntity resultOnlineEntity = new ResultOnlineEntity();
                    resultOnlineEntity.setStatus(0);
                    // Scores are truncated to int, so 87.6 becomes 87.
                    resultOnlineEntity.setScore((int) pronScore);
                    resultOnlineEntity.setFluencyScore((int) fluencyScore);
                    // 没有整体识别准确分，取识别准确分
                    resultOnlineEntity.setPronScore((int) accuracyScore);
                    // 流利度
                    resultOnlineEntity.setFluentScore(String.valueOf((int) fluencyScore));
                    // 声调的韵律分
                    resultOnlineEntity.setPronounceScore(String.valueOf((int) prosodyScore));
                    resultOnlineEntity.setCurString(resultJson);
                    JSONObject jsonObject = new JSONObject(resultJson);
                    // When Duration is missing or not positive, the elapsed milliseconds are
                    // scaled by 10,000 into 100-nanosecond ticks. Dividing by 1,000,000 then gives
                    // tenths of a second: 4,500 ms becomes 45,000,000 and then 45.
                    long duration = jsonObject.optLong("Duration");
                    if (duration <= 0) {
                        duration = timeUsed * 10000;
                    }
                    resultOnlineEntity.setSpeechDuration(duration / 1000000);
                    // Only the first NBest entry is read. Its Words become SyllableScoreEntity
                    // items that carry the word's accuracy as both score and total score, and each
                    // word's Syllables become child entries named by Grapheme. A missing or empty
                    // NBest sets status -100 with error 1135, but the scores set above stay on the
                    // entity.
                    final JSONArray recognitionStatus = jsonObject.optJSONArray("NBest");
                    if (recognitionStatus != null && recognitionStatus.length() > 0) {
                        JSONArray recognitions = recognitionStatus.optJSONObject(0).optJSONArray("Words");
                        if (recognitions != null && recognitions.length() > 0) {
                            List<SyllableScoreEntity> wordScoreEntities = new ArrayList<>();
                            for (int i = 0; i < recognitions.length(); i++) {
                                JSONObject jsonObject1 = recognitions.optJSONObject(i);
                                // Null word or syllable objects are skipped, and a missing
                                // PronunciationAssessment leaves that entry's score unset.
                                if (jsonObject1 != null) {
                                    SyllableScoreEntity wordScoreEntity = new SyllableScoreEntity();
                                    wordScoreEntity.setWord(jsonObject1.optString("Word"));
                                    JSONObject pronunciationAssessment = jsonObject1.optJSONObject("PronunciationAssessment");
                                    if (pronunciationAssessment != null) {
                                        int score = pronunciationAssessment.optInt("AccuracyScore");
                                        wordScoreEntity.setScore(score);
                                        wordScoreEntity.setTotalScore(score);
                                    }
                                    JSONArray phonemes = jsonObject1.optJSONArray("Syllables");
                                    if (phonemes != null && phonemes.length() > 0) {
                                        List<SyllableScoreEntity> phonemeEntities = new ArrayList<>();
                                        for (int j = 0; j < phonemes.length(); j++) {
                                            JSONObject jsonObject2 = phonemes.optJSONObject(j);
                                            if (jsonObject2 != null) {
                                                SyllableScoreEntity phonemeEntity = new SyllableScoreEntity();
                                                phonemeEntity.setWord(jsonObject2.optString("Grapheme"));
                                                JSONObject phonemes_PronunciationAssessment = jsonObject2.optJSONObject("PronunciationAssessment");
                                                if (phonemes_PronunciationAssessment != null) {
                                                    phonemeEntity.setScore(phonemes_PronunciationAssessment.optInt("AccuracyScore"));
                                                }
                                                phonemeEntities.add(phonemeEntity);
                                            }
                                        }
                                        wordScoreEntity.setSyllableScoreList(phonemeEntities);
                                    }
                                    wordScoreEntities.add(wordScoreEntity);
                                }

                            }
                            resultOnlineEntity.setSyllableScoreEntity(wordScoreEntities);
                        }
                    } else {
                        addLog("\u89e3\u6790\u6570\u636e\u5f02\u5e38\uff1a\u6ca1\u6709NBest\u6570\u636e");
                        resultOnlineEntity.setStatus(-100);
                        resultOnlineEntity.setErrorNo(1135);
                    }
                    postResult(resultOnlineEntity);
                }
            } catch (Exception e) {
                // A JSON parse failure reports error 1135 with the raw JSON attached.
                e.printStackTrace();
                addLog("handleResult \u89e3\u6790\u7ed3\u679c\u6570\u636e\u5f02\u5e38\uff1a " + e.getMessage());
                if (mEvalListener != null) {
                    ResultOnlineEntity resultOnlineEntity = new ResultOnlineEntity();
                    resultOnlineEntity.setStatus(-100);
                    resultOnlineEntity.setErrorNo(1135);
                    resultOnlineEntity.setCurString(resultJson);
                    postResult(resultOnlineEntity);
                }
            }
        } else {
            // No result was stored, so error 1135 is reported with no payload.
            addLog("handleResult: \u8bc6\u522b\u7ed3\u679c\u4e3a\u7a7a");
            if (mEvalListener != null) {
                ResultOnlineEntity resultOnlineEntity = new ResultOnlineEntity();
                resultOnlineEntity.setStatus(-100);
                resultOnlineEntity.setErrorNo(1135);
                postResult(resultOnlineEntity);
            }
        }
    }
    /**
     * Delivers the result on the main thread, then schedules the listener reset two seconds later
     * and replaces any reset already pending.
     */
    private void postResult(final ResultOnlineEntity resultOnlineEntity) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mEvalListener != null) {
                    mEvalListener.onResult(resultOnlineEntity);
                }
                mHandler.removeCallbacks(rsetSpeechListener);
                mHandler.postDelayed(rsetSpeechListener, 2 * 1000);
            }
        });
    }

    /**
     * Feeds caller audio into the microphone stream that the recognizer reads; it does nothing
     * when no stream exists, and exceptions are only printed.
     */
    public void transferData(byte[] data, int readSize) {
        try {
            if (microphoneStream != null){
                microphoneStream.transferData(data, readSize);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Ends the session without reporting: it marks the session stopped, clears both timeouts,
     * releases the microphone, then stops, closes and drops the recognizer. cancel itself posts no
     * result.
     */
    public void cancel() {
        isStopRecognizing = true;
        mHandler.removeCallbacks(speechTimeoutRunnable);
        mHandler.removeCallbacks(resultCallbackTimeOutRunnable);
        releaseMicrophoneStream();
        if (speechRecognizer != null) {
            addLog("\u53d6\u6d88\u6d4b\u8bc4");
            try {
                speechRecognizer.stopContinuousRecognitionAsync();
                if (!isStopAndClose) {
                    isStopAndClose = true;
                    speechRecognizer.close();
                }
            } catch (Exception e) {
                XesCrashReport.postCatchedException(e);
                addLog("\u53d6\u6d88\u6d4b\u8bc4\u5f02\u5e38 " + e.getMessage());
            }
            speechRecognizer = null;
        }
    }

    /**
     * Ends recording; speechTimeoutRunnable also calls it. Only the first stop of a live,
     * unreported session asks the SDK to stop and arms the 3 s fallback. Later calls only clear
     * the timeouts and release the microphone again.
     */
    public void stop() {
        if (speechRecognizer != null) {
            addLog("\u505c\u6b62\u6d4b\u8bc4 isStopRecognizing = " + isStopRecognizing + " hasHandleResult = " + hasHandleResult + " speechRecognizer is not null");
        }
        mHandler.removeCallbacks(speechTimeoutRunnable);
        mHandler.removeCallbacks(resultCallbackTimeOutRunnable);
        //只尝试停止一次
        if (speechRecognizer != null && !isStopRecognizing && !hasHandleResult) {
            try {
                speechRecognizer.stopContinuousRecognitionAsync();
            } catch (Exception e) {
                XesCrashReport.postCatchedException(e);
                addLog("\u505c\u6b62\u6d4b\u8bc4\u5f02\u5e38 " + e.getMessage());
            }
            mHandler.postDelayed(resultCallbackTimeOutRunnable, 3000);
        }
        // Set after the check above, so any recognized event from this point on calls handleResult
        // directly.
        isStopRecognizing = true;
        releaseMicrophoneStream();
    }

    /**
     * Releases any earlier stream, reuses the shared XesMicrophoneStream, and returns whether
     * recording started; the optional local recording settings come from the entity.
     */
    private boolean createMicrophoneStream(SpeechOnlineParamEntity entity, EvaluatorOnlineListener listener) {
        releaseMicrophoneStream();
        if (microphoneStream == null){
            microphoneStream = XesMicrophoneStream.getInstance();
        }
        return microphoneStream.startRecordMicrophoneStream(entity.getIsNeedRecord(), entity.getLocalSavePath(), listener);
    }

    private void releaseMicrophoneStream() {
        if (microphoneStream != null){
            microphoneStream.close();
        }
    }

    /**
     * Sends the message under TAG as a debug event through the analytics agent.
     */
    private void addLog(String msg) {
        Map<String, String> map = new HashMap<>();
        map.put("msg", msg);
        UmsAgentManager.umsAgentDebug(ContextManager.getContext(), TAG, map);
    }

}
