/*
 * Connects a web courseware page to an online speech recognizer. startSpeechAsr checks microphone
 * permission and sets up SpeechManager2, with an optional multi-engine entity built from the
 * page's JSON. It then starts recognition while the engine saves the audio to a local file.
 * Listener callbacks stream interim text to the page, gather final sentences in evalStrBuffer and
 * restart recognition after each final sentence while the session is live. The reporting paths all
 * end in sendSpeechToTextToH5, which hasSendSpeechTextToH5 limits to one final callback per
 * session before the recording is uploaded. Atomic flags and buffers are shared between these
 * paths, so startSpeech resets them before each session.
 */
package com.evrirex.parentsmeeting.modules.studycenter.offclasstask.limittimetask.bll;

import android.Manifest;
import android.app.Activity;
import android.text.TextUtils;

import com.garrora.speechonline.recognizer2.SpeechManager2;
import com.garrora.speechonline.speechrecognizer.EvaluatorOnlineListener;
import com.garrora.speechonline.speechrecognizer.MultiEngineAsrEntity;
import com.garrora.speechonline.speechrecognizer.ResultOnlineEntity;
import com.garrora.speechonline.speechrecognizer.SpeechOnlineParamEntity;
import com.evrirex.common.base.XrsCrashReport;
import com.evrirex.common.business.UserBll;
import com.evrirex.component.cloud.XesCloudUploadBusiness;
import com.evrirex.component.cloud.config.CloudDir;
import com.evrirex.component.cloud.entity.CloudUploadEntity;
import com.evrirex.component.cloud.entity.XesCloudResult;
import com.evrirex.component.cloud.listener.XesStsUploadListener;
import com.evrirex.lib.frameutils.os.AppUtils;
import com.evrirex.lib.frameutils.os.XesCrashReport;
import com.evrirex.lib.frameutils.storage.XesStorageUtils;
import com.evrirex.lib.framework.are.ContextManager;
import com.evrirex.lib.framework.utils.AppMainHandler;
import com.evrirex.lib.xespermission.PermissionCallback;
import com.evrirex.lib.xespermission.XesPermission;
import com.evrirex.parentsmeeting.module.browser.view.AreaWebView;
import com.evrirex.parentsmeeting.modules.studycenter.offclasstask.limittimetask.log.LimitTimeLog;

import java.io.File;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AudioSpeechAsrBll {

    private final static String TAG = "AudioSpeechAsrBll";

    /**
     * 应用页面引用对象
     */
    private AreaWebView webView;
    private Activity activity;
    /**
     * Starts true and is set false only when the permission flow ends without RECORD_AUDIO; an
     * empty final result then reports state 4.
     */
    private boolean hasMICPermission = true;
    /**
     * Copied from startSpeech's argument; when false, onBeginOfSpeech opens canTransferData so
     * audio pushed through transferData reaches the engine.
     */
    private boolean isLocalNeedRecord = true;

    /**
     * 在线语音识别管理器
     */
    private SpeechManager2 speechManager;

    /**
     * Final sentences of the whole session, each ending in punctuation; only startSpeech clears
     * it, so the text survives automatic restarts.
     */
    StringBuffer evalStrBuffer = new StringBuffer();
    StringBuffer ingStrBuffer = new StringBuffer();
    /**
     * Latest interim (status 1) text; it is flushed into evalStrBuffer when a session ends before
     * the engine delivers a final result.
     */
    String tempEvalStr;
    File mDir;
    File localSaveFile;
    /**
     * Kept so restartSpeechRunable can restart with the same parameters and save path, changing
     * only the multi-engine task id.
     */
    SpeechOnlineParamEntity speechOnlineParamEntity;

    String planId = "";

    XesCloudUploadBusiness uploadBusiness;

    /**
     * Gate for transferData; it is opened only at onBeginOfSpeech when the caller supplies audio,
     * and closed on every start, stop and final result.
     */
    private boolean canTransferData = false;
    /**
     * True while the session should keep going; a final result (status 0) restarts recognition
     * only while this is set.
     */
    private AtomicBoolean isAudioRecord = new AtomicBoolean(false);
    /**
     * Ensures one final callback per session; stopping without a send also sets it, which silences
     * any later send attempt.
     */
    private AtomicBoolean hasSendSpeechTextToH5 = new AtomicBoolean(false);
    /**
     * True between a final sentence and the 50 ms restart; stopSpeechAsr uses it to choose between
     * sending at once and waiting 1500 ms.
     */
    private AtomicBoolean waitRestartSpeech = new AtomicBoolean(false);
    /**
     * Set once volume exceeds 5; it separates state 3 (sound heard) from state 2 (silence) when no
     * text was recognised.
     */
    private boolean userSpeech = false;
    /**
     * Reset on start, restart and speech begin, so durations count whole seconds from the latest
     * of these.
     */
    long startSpeechTime = 0;
    long audioDuration = 0;

    /**
     * Last task id used; a page that resends the same id gets a fresh UUID instead.
     */
    String mTaskId;

    public AudioSpeechAsrBll(Activity activity, AreaWebView webView) {
        this.activity = activity;
        this.webView = webView;
    }

    public void setPlanId(String planId) {
        this.planId = planId;
    }

    /**
     * Speech starts when checkPermission returns true, or from onFinish when RECORD_AUDIO is held
     * after the permission flow. Without it, an empty result is sent, which reports state 4.
     */
    public void startSpeechAsr(final JSONObject data, final boolean isNeedRecord) {
        // Closed first so no caller audio reaches an engine until the new session reports speech
        // begin.
        canTransferData = false;
        boolean checkPermission = XesPermission.checkPermission(activity, new PermissionCallback() {
            @Override
            public void onFinish() {
                boolean hasMicPar = XesPermission.hasSelfPermission(activity, Manifest.permission.RECORD_AUDIO);
                addLogToFile("checkAudioPerAndStartSpeechLib onFinish hasMic = " + hasMicPar);
                if (hasMicPar) {
                    startSpeech(data, isNeedRecord);
                } else {
                    hasMICPermission = false;
                    sendSpeechToTextToH5("", "", 0);
                }
            }

            @Override
            public void onDeny(String permission, int position) {

            }

            @Override
            public void onGuarantee(String permission, int position) {

            }
        }, new int[]{202});
        if (checkPermission) {
            startSpeech(data, isNeedRecord);
        }

    }

    /**
     * Drops the buffer silently unless the gate is open and a manager exists; engine exceptions
     * are reported, not thrown.
     */
    public void transferData(final byte[] data, final int dataLen) {
        try {
            if (canTransferData && speechManager != null) {
                speechManager.transferData(data, dataLen);
            }
        } catch (Exception e) {
            XrsCrashReport.postCatchedException(e);
        }
    }

    /**
     * With finishActivity nothing is sent and the manager is released. Otherwise a send either
     * happens now or is scheduled, depending on whether a restart was pending.
     */
    public void stopSpeechAsr(boolean sendSpeechToTextToH5, boolean finishActivity) {
        isAudioRecord.set(false);
        canTransferData = false;
        AppMainHandler.getHandler().removeCallbacks(restartSpeechRunable);
        if (speechManager != null) {
            // Integer seconds: a session started 2500 ms ago gives 2.
            audioDuration = (System.currentTimeMillis() - startSpeechTime) / 1000;
            speechManager.stop();
            if (!finishActivity) {
                if (sendSpeechToTextToH5) {
                    // A pending restart means the last final sentence is already buffered and no
                    // further result is expected, so the text is sent now. Interim text is added
                    // only if nothing final was buffered.
                    if (waitRestartSpeech.get()) {
                        if (TextUtils.isEmpty(evalStrBuffer.toString())) {
                            if (!TextUtils.isEmpty(tempEvalStr)) {
                                evalStrBuffer.append(tempEvalStr);
                                if (!tempEvalStr.matches(".*[.,!?;:，。！？；：]$")) {
                                    evalStrBuffer.append("。");
                                }
                                tempEvalStr = "";
                            }
                        }
                        sendSpeechToTextToH5(evalStrBuffer.toString(), localSaveFile != null ? localSaveFile.getAbsolutePath() : "", audioDuration);
                    } else {
                        // The engine may still deliver a final result after stop; the listener's
                        // send then cancels this runnable, and otherwise it fires after 1500 ms
                        // with the interim text flushed.
                        AppMainHandler.postDelayed(sendSpeechTextRunable, 1500);
                    }
                }
            }
            // Marks the session as reported so later listener callbacks or runnables cannot send a
            // result the caller did not want.
            if (!sendSpeechToTextToH5) {
                hasSendSpeechTextToH5.set(true);
            }
            waitRestartSpeech.set(false);
            // Releases the engine and deletes this session's recording, so a new manager is
            // fetched on the next start.
            if (finishActivity) {
                speechManager.cancel();
                speechManager.release();
                speechManager = null;
                if (localSaveFile != null && localSaveFile.exists()) {
                    localSaveFile.delete();
                    localSaveFile = null;
                }
            }
            ingStrBuffer.setLength(0);
        }
    }

    private void startSpeech(final JSONObject data, boolean isNeedRecord) {
        hasMICPermission = true;
        isLocalNeedRecord = isNeedRecord;
        // An existing manager is reused and any recognition still running is cancelled first.
        if (speechManager == null) {
            speechManager = SpeechManager2.getInstance(activity.getApplicationContext());
        } else {
            speechManager.cancel();
        }
        // Removes a pending restart or delayed send from the previous session so it cannot fire
        // into this one.
        AppMainHandler.getHandler().removeCallbacks(restartSpeechRunable);
        AppMainHandler.getHandler().removeCallbacks(sendSpeechTextRunable);
        isAudioRecord.set(true);
        hasSendSpeechTextToH5.set(false);
        waitRestartSpeech.set(false);
        userSpeech = false;
        tempEvalStr = "";
        MultiEngineAsrEntity multiEngineAsrEntity = null;
        String asrModel = "1";
        if (data != null) {
            // Key spelled as it stands; the value "2" switches the recognizer to English further
            // down.
            asrModel = data.optString("asrModle", "1");
            String appKey = data.optString("akId");
            String wwsUrl = data.optString("domin");
            String token = data.optString("token");
            String taskId = data.optString("taskId");
            JSONArray payloadList = data.optJSONArray("payloadList");
            // Multi-engine mode needs a domain, a token and a non-empty payloadList whose first
            // entry has a non-empty "cluster". Only that first entry is used; otherwise the
            // default engine runs.
            if (!TextUtils.isEmpty(wwsUrl) && !TextUtils.isEmpty(token) && payloadList != null && payloadList.length() > 0) {
                JSONObject payload = payloadList.optJSONObject(0);
                if (payload != null && !TextUtils.isEmpty(payload.optString("cluster"))) {
                    //多引擎的实体 对接ai云
                    multiEngineAsrEntity = new MultiEngineAsrEntity();
                    multiEngineAsrEntity.setAppkey(appKey);
                    // Example: the page sends taskId "a" twice; the first session uses "a" and the
                    // second gets a random UUID.
                    if (TextUtils.isEmpty(taskId) || TextUtils.equals(taskId, mTaskId)) {
                        taskId = UUID.randomUUID().toString();
                    }
                    mTaskId = taskId;
                    multiEngineAsrEntity.setTask_id(taskId);
                    multiEngineAsrEntity.setToken(token);
                    multiEngineAsrEntity.setWssUrl(wwsUrl);
                    multiEngineAsrEntity.setSample_rate(16000);
                    multiEngineAsrEntity.setFormat("pcm");
                    multiEngineAsrEntity.setNamespace("SpeechTranscriber");
                    multiEngineAsrEntity.setRecognitioning_result_type(1);

                    JSONObject appJsonObject = new JSONObject();
                    try {
                        appJsonObject.put("client", "android");
                        appJsonObject.put("version", AppUtils.getAppVersionName(ContextManager.getContext()));
                        appJsonObject.put("stuId", UserBll.getInstance().getMyUserInfoEntity().getStuId());
                        appJsonObject.put("planId", planId);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    multiEngineAsrEntity.setAppJson(appJsonObject.toString());
                    multiEngineAsrEntity.setPayload(payload.toString());
                }
            }
        }

        mDir = XesStorageUtils.getExternalStorageDirectory("classfeedback");
        if (!mDir.exists()) {
            mDir.mkdirs();
        }
        // The millisecond timestamp gives each session a new file; earlier recordings are not
        // removed here.
        localSaveFile = new File(mDir, "feedback_" + System.currentTimeMillis() + ".mp3");
        if (localSaveFile.exists()) {
            localSaveFile.delete();
        }
        // Buffers are reset only here and not in restartSpeechRunable, which is why text
        // accumulates across automatic restarts.
        evalStrBuffer.setLength(0);
        tempEvalStr = "";
        ingStrBuffer.setLength(0);
        speechOnlineParamEntity = new SpeechOnlineParamEntity();
        speechOnlineParamEntity.setLocalSavePath(localSaveFile.getAbsolutePath());
        // The caller's choice maps to the engine flags: true gives 0 with hardware recognition
        // allowed, false gives 1 without it.
        if(isNeedRecord){
            speechOnlineParamEntity.setIsNeedRecord(0);
            speechOnlineParamEntity.setAllowUseHwAsr(true);
        }else {
            speechOnlineParamEntity.setIsNeedRecord(1);
            speechOnlineParamEntity.setAllowUseHwAsr(false);
        }
        speechOnlineParamEntity.setEventType("VoiceChatInput");
        speechOnlineParamEntity.setRecogType(3);
        speechOnlineParamEntity.setEnglish(TextUtils.equals(asrModel, "2"));
        speechOnlineParamEntity.setVad_max_sec("60");
        speechOnlineParamEntity.setVad_pause_sec("-1");
        speechOnlineParamEntity.setVad_st_sil_sec("-1");
        if (multiEngineAsrEntity != null) {
            speechOnlineParamEntity.setUseMultiEngineASR(true);
            speechOnlineParamEntity.setMultiEngineAsrEntity(multiEngineAsrEntity);
        } else {
            speechOnlineParamEntity.setUseMultiEngineASR(false);
        }
        speechManager.startRecog(speechOnlineParamEntity, evaluatorOnlineListener);
        // Taken after startRecog, so the duration excludes setup time.
        startSpeechTime = System.currentTimeMillis();
    }

    private EvaluatorOnlineListener evaluatorOnlineListener = new EvaluatorOnlineListener() {
        @Override
        public void onBeginOfSpeech() {
            // If the session was stopped before the engine reported speech, the engine is stopped
            // instead of starting a segment.
            if (!isAudioRecord.get()) {
                if (speechManager != null) {
                    speechManager.stop();
                }
                return;
            }

            if (!isLocalNeedRecord) {
                canTransferData = true;
            }
            tempEvalStr = "";
            userSpeech = false;
            // Restarting the clock here measures durations from when speech actually began.
            startSpeechTime = System.currentTimeMillis();
        }

        @Override
        public void onResult(ResultOnlineEntity result) {
            if (result != null) {
                // Status -100 is handled as terminal: interim text is flushed, timers are
                // cancelled, the engine is stopped and cancelled, the session is marked ended and
                // the text is sent, with no restart.
                if (result.getStatus() == -100) {
                    addLogToFile("onResult result Status = " + result.getStatus() + ",errorNo" + result.getErrorNo() + ",errorSubNo"+ result.getErrorSubNo()+ " ,CurString = " + result.getCurString());
                    canTransferData = false;

                    if (!TextUtils.isEmpty(tempEvalStr)) {
                        evalStrBuffer.append(tempEvalStr);
                        // Adds a full stop unless the text already ends in ASCII or full-width
                        // punctuation: "hello" becomes "hello。", while "ok?" stays as is.
                        if (!tempEvalStr.matches(".*[.,!?;:，。！？；：]$")) {
                            evalStrBuffer.append("。");
                        }
                        tempEvalStr = "";
                    }
                    AppMainHandler.getHandler().removeCallbacks(restartSpeechRunable);
                    AppMainHandler.getHandler().removeCallbacks(sendSpeechTextRunable);
                    speechManager.stop();
                    speechManager.cancel();
                    isAudioRecord.set(false);

                    audioDuration = (System.currentTimeMillis() - startSpeechTime) / 1000;
                    sendSpeechToTextToH5(evalStrBuffer.toString(), localSaveFile != null ? localSaveFile.getAbsolutePath() : "" , audioDuration);
                    waitRestartSpeech.set(false);
                    ingStrBuffer.setLength(0);
                } else if (result.getStatus() == 0) {
                    addLogToFile("onResult result Status = " + result.getStatus() + " ,CurString = " + result.getCurString());
                    canTransferData = false;
                    tempEvalStr = "";
                    String evalStr = result.getCurString();
                    evalStrBuffer.append(evalStr);

                    if (!TextUtils.isEmpty(evalStr)) {
                        if (!evalStr.matches(".*[.,!?;:，。！？；：]$")) {
                            evalStrBuffer.append("。");
                        }
                    }

                    AppMainHandler.getHandler().removeCallbacks(restartSpeechRunable);
                    // A live session restarts after 50 ms. If stop already ran, the send happens
                    // here, and sendSpeechToTextToH5 also removes the 1500 ms fallback.
                    if (isAudioRecord.get()) {
                        //延迟重新开始识别
                        waitRestartSpeech.set(true);
                        AppMainHandler.postDelayed(restartSpeechRunable, 50);
                    } else {
                        audioDuration = (System.currentTimeMillis() - startSpeechTime) / 1000;
                        sendSpeechToTextToH5(evalStrBuffer.toString(), localSaveFile.getAbsolutePath(), audioDuration);
                    }
                } else if (result.getStatus() == 1) {
                    // Interim text goes to the page only when it is non-empty and differs from the
                    // last one; it is stored even when empty.
                    if (!TextUtils.equals(tempEvalStr, result.getCurString()) && !TextUtils.isEmpty(result.getCurString())) {
                        try {
                            voiceToTextIng(result.getCurString());
                        } catch (Exception e) {
                            XrsCrashReport.postCatchedException(e);
                        }
                    }
                    tempEvalStr = result.getCurString();
                }

            }
        }

        @Override
        public void onVolumeUpdate(int volume) {
            //获取到音量状态时回调
            if (!userSpeech && volume > 5) {
                userSpeech = true;
                try {
                    //获取到用户正在说话
                    voiceToTextIng(" ");
                } catch (Exception e) {
                    XrsCrashReport.postCatchedException(e);
                }
            }
        }


    };

    /**
     * Runs 50 ms after a final sentence. It resets the per-segment flags but keeps evalStrBuffer
     * and the save path. The multi-engine task id is renewed so each segment is a separate task.
     */
    private Runnable restartSpeechRunable = new Runnable() {
        @Override
        public void run() {
            if (speechManager != null) {
                speechManager.cancel();
                AppMainHandler.getHandler().removeCallbacks(restartSpeechRunable);
                AppMainHandler.getHandler().removeCallbacks(sendSpeechTextRunable);
                isAudioRecord.set(true);
                hasSendSpeechTextToH5.set(false);
                waitRestartSpeech.set(false);
                userSpeech = false;
                tempEvalStr = "";
                if (speechOnlineParamEntity.isUseMultiEngineASR() && speechOnlineParamEntity.getMultiEngineAsrEntity() != null) {
                    speechOnlineParamEntity.getMultiEngineAsrEntity().setTask_id(UUID.randomUUID().toString());
                }
                speechManager.startRecog(speechOnlineParamEntity, evaluatorOnlineListener);
                startSpeechTime = System.currentTimeMillis();
            }
        }
    };

    /**
     * Fallback after stopSpeechAsr when no final result arrives within 1500 ms; it uses the
     * duration computed at stop time.
     */
    private Runnable sendSpeechTextRunable = new Runnable() {
        @Override
        public void run() {
            if (!TextUtils.isEmpty(tempEvalStr)) {
                evalStrBuffer.append(tempEvalStr);
                if (!tempEvalStr.matches(".*[.,!?;:，。！？；：]$")) {
                    evalStrBuffer.append("。");
                }
                tempEvalStr = "";
            }
            sendSpeechToTextToH5(evalStrBuffer.toString(), localSaveFile != null ? localSaveFile.getAbsolutePath() : "", audioDuration);
        }
    };


    /**
     * Reports at most once per session. State is 1 when text exists; for empty text it is 4
     * without mic permission, 3 if volume above 5 was seen, and 2 otherwise.
     */
    private void sendSpeechToTextToH5(String evalStr, String audioPath, long audioDuration) {
        addLogToFile("sendSpeechToTextToH5 evalStr = " + evalStr + " ,audioPath = " + audioPath + " ,audioDuration = " + audioDuration + " ,hasSendSpeechTextToH5 = " + hasSendSpeechTextToH5.get());
        // Cancelling the delayed send first stops the fallback path from reporting a second time.
        AppMainHandler.getHandler().removeCallbacks(sendSpeechTextRunable);
        if (hasSendSpeechTextToH5.get()) {
            return;
        }
        hasSendSpeechTextToH5.set(true);
        // Values outside 1..999 seconds are recomputed from startSpeechTime once a session has
        // started, so a stale duration cannot leak out. Example: a session started 7400 ms ago
        // gives 7400 / 1000 = 7.
        if (startSpeechTime > 0 && (audioDuration <= 0 || audioDuration >= 1000L)) {
            audioDuration = (System.currentTimeMillis() - startSpeechTime) / 1000;
        }
        try {
            int state = 1;
            if (TextUtils.isEmpty(evalStr)) {
                if (!hasMICPermission) {
                    state = 4;
                } else {
                    if (userSpeech) {
                        state = 3;
                    } else {
                        state = 2;
                    }
                }
            }
            voiceToTextEnd(state, evalStr, audioPath, audioDuration);
        } catch (Exception e) {
            XrsCrashReport.postCatchedException(e);
        }
        // Reached only on the first send of a session, so each session's recording is uploaded at
        // most once from here.
        uploadCloud();
    }

    /**
     * Asynchronous upload of the local recording, only if the file exists; the outcome is only
     * logged, and the uploader is created lazily and reused.
     */
    private void uploadCloud() {
        try {
            if (localSaveFile != null && localSaveFile.exists()) {
                if (uploadBusiness == null) {
                    uploadBusiness = new XesCloudUploadBusiness(ContextManager.getContext());
                }

                CloudUploadEntity uploadEntity = new CloudUploadEntity();
                uploadEntity.setFilePath(localSaveFile.getPath());
                uploadEntity.setCloudPath(CloudDir.AFTERCLASS_FEEDBACK);
                uploadEntity.setType(2);
                uploadBusiness.asyncUpload(uploadEntity, new XesStsUploadListener() {

                    @Override
                    public void onSuccess(XesCloudResult result) {
                        addLogToFile("上传录音文件 Success:" + result.getHttpPath());
                    }

                    @Override
                    public void onProgress(XesCloudResult result, int progress) {

                    }

                    @Override
                    public void onError(XesCloudResult result) {
                        addLogToFile("上传录音文件 Error:" + result.getErrorMsg());
                    }
                });
            }
        } catch (Exception e) {
            XrsCrashReport.postCatchedException(e);
        }
    }


    /**
     * 语音转文字 -- 识别中
     */
    private void voiceToTextIng(String resultText) {
        // Builds a "recognitionTextCallback" message that carries the current partial text.
        JSONObject jsonObject = new JSONObject();
        JSONObject data = new JSONObject();
        try {
            data.put("resultText", resultText);
            jsonObject.put("data", data);
            jsonObject.put("type", "recognitionTextCallback");
        } catch (JSONException e) {
            XesCrashReport.postCatchedException(e);
        }
        transmitToCourseware(jsonObject, "*");
    }

    /**
     * 语音转文字 -- 结束
     */
    private void voiceToTextEnd(int state, String resultText, String audioPath, long audioDuration) {
        // Builds a "speechToTextCallback" message with state, text, local audio path and duration
        // in seconds.
        JSONObject jsonObject = new JSONObject();
        JSONObject data = new JSONObject();
        try {
            data.put("state", state);
            data.put("resultText", resultText);
            data.put("audioPath", audioPath);
            data.put("audioDuration", audioDuration);
            jsonObject.put("data", data);
            jsonObject.put("type", "speechToTextCallback");
        } catch (JSONException e) {
            XesCrashReport.postCatchedException(e);
        }
        transmitToCourseware(jsonObject, "*");
        addLogToFile("voiceToTextEnd jsonObject = " + jsonObject.toString());
    }

    /**
     * 传递给课件
     */
    public void transmitToCourseware(JSONObject data, String url) {
        // The JSON is embedded as a JavaScript object literal through its toString, and the second
        // argument is placed inside single quotes; nothing happens without a web view.
        if (webView != null) {
            webView.loadUrl("javascript:transmitToCourseware(" + data + ",'" + url + "')");
        }
    }

    public boolean isCanTransferData() {
        return canTransferData;
    }

    /**
     * Cancels both pending runnables, then stops without sending and with finishActivity, which
     * releases the engine and deletes the recording.
     */
    public void onDestroy() {
        AppMainHandler.getHandler().removeCallbacks(restartSpeechRunable);
        AppMainHandler.getHandler().removeCallbacks(sendSpeechTextRunable);
        stopSpeechAsr(false, true);
    }

    private void addLogToFile(String logInfo) {
        LimitTimeLog.addLog(TAG, logInfo);
    }
}
