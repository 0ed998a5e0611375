/*
 * Connects a page in a WebView to an online speech recognizer: voiceToText checks the microphone
 * permission and starts a recognition run, and the listener turns engine results into text.
 * Partial text goes to the page as "voiceToTextIng" messages and the collected text as one
 * "voiceToTextEnd" message. When a sentence ends while recording is still wanted, a new run starts
 * automatically and text keeps building in the same buffer. The listener callbacks and the
 * main-handler runnables share the buffers and atomic flags, and hasSendSpeechTextToH5 lets only
 * one end message out per run. stopVoiceToText ends a session, and destroy releases the
 * recognizer.
 */
package com.evrirex.parentsmeeting.module.browser.Utils;

import android.Manifest;
import android.app.Activity;
import android.text.TextUtils;

import com.garrora.speechonline.recognizer2.SpeechManager2;
import com.garrora.speechonline.speechrecognizer.EvaluatorOnlineListener;
import com.garrora.speechonline.speechrecognizer.MultiEngineAsrEntity;
import com.garrora.speechonline.speechrecognizer.ResultOnlineEntity;
import com.garrora.speechonline.speechrecognizer.SpeechOnlineParamEntity;
import com.tencent.smtt.sdk.WebView;
import com.evrirex.common.base.XrsCrashReport;
import com.evrirex.common.business.UserBll;
import com.evrirex.component.cloud.XesCloudUploadBusiness;
import com.evrirex.component.cloud.config.CloudDir;
import com.evrirex.component.cloud.entity.CloudUploadEntity;
import com.evrirex.component.cloud.entity.XesCloudResult;
import com.evrirex.component.cloud.listener.XesStsUploadListener;
import com.evrirex.lib.analytics.umsagent.UmsAgentManager;
import com.evrirex.lib.frameutils.os.AppUtils;
import com.evrirex.lib.frameutils.os.XesCrashReport;
import com.evrirex.lib.frameutils.storage.XesStorageUtils;
import com.evrirex.lib.framework.are.ContextManager;
import com.evrirex.lib.framework.utils.AppMainHandler;
import com.evrirex.lib.xespermission.PermissionCallback;
import com.evrirex.lib.xespermission.XesPermission;

import java.io.File;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles one recognition session at a time; startSpeech and restartSpeechRunable reset the shared
 * fields below, which the listener and the final send then read.
 */
public class WebASR {
    private final static String TAG = "WebASR";
    private WebView webView;
    private Activity activity;
    /**
     * Set to false only when the permission check finishes without RECORD_AUDIO, and reset to true
     * by startSpeech; sendSpeechToTextToH5 reads it to report state 4.
     */
    private boolean hasMICPermission = true;
    private SpeechManager2 speechManager;
    /**
     * Holds the finished sentences, each ending in punctuation or in an appended "。". It is
     * cleared only in startSpeech, so it keeps its text across automatic restarts within a
     * session.
     */
    StringBuffer evalStrBuffer = new StringBuffer();
    /**
     * Latest partial (status 1) text of the current sentence. It is folded into evalStrBuffer when
     * a session ends before the engine reports that sentence as finished.
     */
    String tempEvalStr;
    /**
     * 识别中的文本
     */
    StringBuffer ingStrBuffer = new StringBuffer();
    /**
     * 上传云
     */
    XesCloudUploadBusiness uploadBusiness;
    /**
     * Given a new timestamped name on every startSpeech and null until the first one, which is why
     * most reads check it for null.
     */
    File localSaveFile;
    File mDir;
    SpeechOnlineParamEntity speechOnlineParamEntity;
    /**
     * Task id of the previous session, so that a repeated taskId from the page can be swapped for
     * a fresh UUID.
     */
    String mTaskId;
    /**
     * Sent as "planId" in the multi-engine app JSON; it stays "" unless setPlanId is called before
     * startSpeech.
     */
    String planId = "";

    public WebASR(Activity activity, WebView webView) {
        this.activity = activity;
        this.webView = webView;
    }

    public void setPlanId(String planId) {
        this.planId = planId;
    }

    /**
     * Starts speech at once when checkPermission returns true; otherwise onFinish checks
     * RECORD_AUDIO again and either starts speech or reports the missing microphone.
     */
    public void voiceToText(final JSONObject data) {
        if (XesPermission.checkPermission(activity, new PermissionCallback() {
            @Override
            public void onFinish() {
                boolean hasMic = XesPermission.hasSelfPermission(activity, Manifest.permission.RECORD_AUDIO);
                addLogToFile("checkAudioPerAndStartSpeechLib onFinish hasMic = " + hasMic);
                if (hasMic) {
                    startSpeech(data);
                } else {
                    // The send flag is cleared first so that the empty end message is not blocked;
                    // with hasMICPermission false it carries state 4.
                    hasMICPermission = false;
                    hasSendSpeechTextToH5.set(false);
                    sendSpeechToTextToH5("", "", 0);
                }
            }

            @Override
            public void onDeny(String permission, int position) {
            }

            @Override
            public void onGuarantee(String permission, int position) {
            }
        }, new int[]{202})) {
            startSpeech(data);
        }
    }

    /**
     * True while the session should keep recording. stopVoiceToText and a status -100 result clear
     * it, and a status 0 result reads it to choose between restarting and sending the end message.
     */
    private AtomicBoolean isAudioRecord = new AtomicBoolean(false);
    /**
     * Once true, further calls to sendSpeechToTextToH5 return early until startSpeech or a restart
     * clears it.
     */
    private AtomicBoolean hasSendSpeechTextToH5 = new AtomicBoolean(false);
    /**
     * True from the end of a sentence (status 0) until the delayed restart runs; stopVoiceToText
     * reads it to send the result at once, because it cancels that restart.
     */
    private AtomicBoolean waitRestartSpeech = new AtomicBoolean(false);
    /**
     * Becomes true once the volume in the current run goes above 5, so that an empty result is
     * reported as state 3 rather than state 2.
     */
    private boolean userSpeech = false;

    /**
     * Handles result statuses -100, 0 and 1; any other status is ignored.
     */
    private EvaluatorOnlineListener evaluatorOnlineListener = new EvaluatorOnlineListener() {

        @Override
        public void onResult(ResultOnlineEntity result) {

            if (null != result) {
                // Status -100 ends the session. The pending partial is folded into the buffer, for
                // example "hello" becomes "hello。" while "ok?" is kept as it is. Queued runnables
                // are cancelled, the recognizer is stopped and cancelled, and the end message is
                // sent with the elapsed whole seconds.
                if (result.getStatus() == -100) {
                    addLogToFile("onResult result Status = " + result.getStatus() + ",errorNo" + result.getErrorNo()
                            + ",errorSubNo" + result.getErrorSubNo() + " ,CurString = " + result.getCurString());
                    if (!TextUtils.isEmpty(tempEvalStr)) {
                        evalStrBuffer.append(tempEvalStr);
                        // Matches text whose last character is ASCII or full-width punctuation;
                        // only text without it gets "。".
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
                    sendSpeechToTextToH5(evalStrBuffer.toString(), localSaveFile != null ? localSaveFile.getAbsolutePath() : "", audioDuration);
                    waitRestartSpeech.set(false);
                    ingStrBuffer.setLength(0);
                } else if (result.getStatus() == 0) {
                    //一句话结束循环执行
                    addLogToFile("onResult result Status = " + result.getStatus() + " ,CurString = " + result.getCurString());
                    // Status 0 ends one sentence, and its final text replaces the partial. If
                    // recording is still wanted, a new run starts after 50 ms; otherwise the
                    // collected text is sent as the result.
                    tempEvalStr = "";
                    String curString = result.getCurString();
                    evalStrBuffer.append(curString);
                    if (!TextUtils.isEmpty(curString) && !curString.matches(".*[.,!?;:，。！？；：]$")) {
                        evalStrBuffer.append("。");
                    }
                    AppMainHandler.getHandler().removeCallbacks(restartSpeechRunable);
                    if (isAudioRecord.get()) {
                        // Marks the gap before the restart so that stopVoiceToText, which cancels
                        // the restart, sends the text itself instead of waiting.
                        waitRestartSpeech.set(true);
                        AppMainHandler.postDelayed(restartSpeechRunable, 50);
                    } else {
                        audioDuration = (System.currentTimeMillis() - startSpeechTime) / 1000;
                        sendSpeechToTextToH5(evalStrBuffer.toString(), localSaveFile.getAbsolutePath(), audioDuration);
                    }
                } else if (result.getStatus() == 1) {
                    // A partial goes to the page only when it is non-empty and differs from the
                    // last one, so repeated results cause no duplicate messages. tempEvalStr is
                    // still updated every time.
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
        public void onBeginOfSpeech() {
            // If recording was stopped before the engine reported the start of speech, the manager
            // is stopped again and the per-run state is left untouched.
            if (!isAudioRecord.get()) {
                if (speechManager != null) {
                    speechManager.stop();
                }
                return;
            }
            tempEvalStr = "";
            userSpeech = false;
            // The duration clock restarts here, so the reported duration runs from the start of
            // speech rather than from startRecog.
            startSpeechTime = System.currentTimeMillis();
        }

        @Override
        public void onVolumeUpdate(int volume) {
            // The first volume above 5 in a run marks the user as speaking and sends a single " "
            // partial; userSpeech is reset on each start or restart, so this happens once per run.
            if (!userSpeech) {
                if (volume > 5) {
                    userSpeech = true;
                    try {
                        voiceToTextIng(" ");
                    } catch (Exception e) {
                        XrsCrashReport.postCatchedException(e);
                    }
                }
            }
        }

    };

    /**
     * Starts the next run with the same parameters after a sentence ends. evalStrBuffer and
     * localSaveFile are kept so the text accumulates, and the send flag is cleared so the later
     * end message can go out.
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
                    // Each run gets a new random task id when the multi-engine recognizer is in
                    // use.
                    speechOnlineParamEntity.getMultiEngineAsrEntity().setTask_id(UUID.randomUUID().toString());
                }
                speechManager.startRecog(speechOnlineParamEntity, evaluatorOnlineListener);
                startSpeechTime = System.currentTimeMillis();
            }
        }
    };
    /**
     * Fallback posted 1500 ms after stopVoiceToText when no restart was pending. It folds in the
     * partial and sends the result, unless a listener result has already sent it;
     * sendSpeechToTextToH5 removes this callback and the flag blocks a second message.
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

    long startSpeechTime = 0;
    long audioDuration = 0;

    /**
     * isAudioRecord is cleared first so that a later status 0 result sends the end message instead
     * of restarting. The duration is measured before the recognizer is stopped.
     */
    public void stopVoiceToText() {
        isAudioRecord.set(false);
        AppMainHandler.getHandler().removeCallbacks(restartSpeechRunable);
        if (speechManager != null) {
            audioDuration = (System.currentTimeMillis() - startSpeechTime) / 1000;
            speechManager.stop();
            if (waitRestartSpeech.get()) {
                // In the restart gap the partial is folded in only when no finished sentence is
                // collected yet.
                if (TextUtils.isEmpty(evalStrBuffer.toString()) && !TextUtils.isEmpty(tempEvalStr)) {
                    evalStrBuffer.append(tempEvalStr);
                    if (!tempEvalStr.matches(".*[.,!?;:，。！？；：]$")) {
                        evalStrBuffer.append("。");
                    }
                    tempEvalStr = "";
                }
                sendSpeechToTextToH5(evalStrBuffer.toString(), localSaveFile != null ? localSaveFile.getAbsolutePath() : "", audioDuration);
            } else {
                // Otherwise the final engine result gets 1500 ms to arrive before the buffered
                // text is sent anyway.
                AppMainHandler.postDelayed(sendSpeechTextRunable, 1500);
            }
        }
    }

    /**
     * The shared manager instance is created once and then cancelled before each new session, and
     * all per-session flags and buffers are reset. The multi-engine config is built only when
     * "domin" and "token" are non-empty and payloadList has a first object with a non-empty
     * "cluster"; otherwise that recognizer is turned off. An "asrModle" value of "2" selects
     * English.
     */
    private void startSpeech(JSONObject data) {
        hasMICPermission = true;
        if (speechManager == null) {
            speechManager = SpeechManager2.getInstance(activity.getApplicationContext());
        } else {
            speechManager.cancel();
        }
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
            asrModel = data.optString("asrModle", "1");
            String akId = data.optString("akId");
            String domin = data.optString("domin");
            String token = data.optString("token");
            String taskId = data.optString("taskId");
            JSONArray payloadList = data.optJSONArray("payloadList");
            if (!(TextUtils.isEmpty(domin) || TextUtils.isEmpty(token)) && payloadList != null && payloadList.length() > 0) {
                JSONObject payload = payloadList.optJSONObject(0);
                if (payload != null && !TextUtils.isEmpty(payload.optString("cluster"))) {
                    multiEngineAsrEntity = new MultiEngineAsrEntity();
                    multiEngineAsrEntity.setAppkey(akId);
                    // An empty taskId, or one equal to the previous session's, is replaced by a
                    // random UUID so that consecutive sessions never share an id.
                    if (TextUtils.isEmpty(taskId) || TextUtils.equals(taskId, mTaskId)) {
                        taskId = UUID.randomUUID().toString();
                    }
                    mTaskId = taskId;
                    multiEngineAsrEntity.setTask_id(taskId);
                    multiEngineAsrEntity.setToken(token);
                    multiEngineAsrEntity.setWssUrl(domin);
                    multiEngineAsrEntity.setSample_rate(16000);
                    multiEngineAsrEntity.setFormat("pcm");
                    multiEngineAsrEntity.setNamespace("SpeechTranscriber");
                    multiEngineAsrEntity.setRecognitioning_result_type(1);
                    JSONObject appJsonObject = new JSONObject();
                    try {
                        appJsonObject.put("client", "android");
                        // If a put fails, the remaining keys are skipped, but the partial app JSON
                        // is still used.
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

        // The audio path is a millisecond-timestamped file in the "classfeedback" directory; any
        // file already at that name is deleted first.
        mDir = XesStorageUtils.getExternalStorageDirectory("classfeedback");
        if (!mDir.exists()) {
            mDir.mkdirs();
        }
        localSaveFile = new File(mDir, "feedback_" + System.currentTimeMillis() + ".mp3");
        if (localSaveFile.exists()) {
            localSaveFile.delete();
        }
        // Session text is cleared only here, so earlier sessions never leak into this one.
        evalStrBuffer.setLength(0);
        tempEvalStr = "";
        ingStrBuffer.setLength(0);
        speechOnlineParamEntity = new SpeechOnlineParamEntity();
        speechOnlineParamEntity.setLocalSavePath(localSaveFile.getAbsolutePath());
        speechOnlineParamEntity.setIsNeedRecord(0);
        speechOnlineParamEntity.setAllowUseHwAsr(true);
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
        // The clock is set after startRecog as a fallback in case onBeginOfSpeech does not reset
        // it.
        speechManager.startRecog(speechOnlineParamEntity, evaluatorOnlineListener);
        startSpeechTime = System.currentTimeMillis();
    }

    /**
     * Sends at most one end message per run and then uploads the audio file. State is 1 when there
     * is text; with empty text it is 4 without the microphone, 3 if the user spoke and 2
     * otherwise.
     */
    private void sendSpeechToTextToH5(String evalStr, String audioPath, long audioDuration) {
        addLogToFile("sendSpeechToTextToH5 evalStr = " + evalStr + " ,audioPath = " + audioPath + " ,audioDuration = " + audioDuration + " ,hasSendSpeechTextToH5 = " + hasSendSpeechTextToH5.get());
        // Removing the fallback here means that whichever path sends first also cancels the 1500
        // ms send.
        AppMainHandler.getHandler().removeCallbacks(sendSpeechTextRunable);
        if (hasSendSpeechTextToH5.get()) {
            return;
        }
        hasSendSpeechTextToH5.set(true);
        int state;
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
        } else {
            state = 1;
        }
        // Durations are whole seconds, so under one second truncates to 0. For example, 2500 ms
        // gives 2. Values of 0 or below, or 1000 or more, are recomputed from startSpeechTime
        // once a session has started.
        if (startSpeechTime > 0 && (audioDuration <= 0 || audioDuration >= 1000)) {
            audioDuration = (System.currentTimeMillis() - startSpeechTime) / 1000;
        }
        try {
            voiceToTextEnd(state, evalStr, audioPath, audioDuration);
        } catch (Exception e) {
            XrsCrashReport.postCatchedException(e);
        }
        // The upload runs only when an end message was actually sent, because the early return
        // skips it.
        uploadCloud();
    }

    /**
     * Skips the upload when no audio file exists. The uploader is created lazily and reused, the
     * outcome is only logged, and exceptions are reported instead of thrown.
     */
    private void uploadCloud() {
        try {
            if (localSaveFile == null || !localSaveFile.exists()) {
                return;
            }
            if (uploadBusiness == null) {
                uploadBusiness = new XesCloudUploadBusiness(ContextManager.getContext());
            }
            CloudUploadEntity cloudUploadEntity = new CloudUploadEntity();
            String filefullName = localSaveFile.getPath();
            cloudUploadEntity.setFilePath(filefullName);
            cloudUploadEntity.setCloudPath(CloudDir.AFTERCLASS_FEEDBACK);
            cloudUploadEntity.setType(2);
            uploadBusiness.asyncUpload(cloudUploadEntity, new XesStsUploadListener() {
                @Override
                public void onProgress(XesCloudResult result, int percent) {

                }

                @Override
                public void onSuccess(XesCloudResult result) {
                    addLogToFile("上传录音文件 Success:" + result.getHttpPath());
                }

                @Override
                public void onError(XesCloudResult result) {
                    addLogToFile("上传录音文件 Error:" + result.getErrorMsg());
                }
            });
        } catch (Exception e) {
            XrsCrashReport.postCatchedException(e);
        }
    }

    /**
     * Sends {"type":"voiceToTextIng","data":{"resultText":...}} to the page.
     */
    private void voiceToTextIng(String resultText) {

        JSONObject jsonObject = new JSONObject();
        JSONObject dataObj = new JSONObject();
        try {
            dataObj.put("resultText", resultText);
            jsonObject.put("data", dataObj);
            jsonObject.put("type", "voiceToTextIng");
        } catch (JSONException e) {
            XesCrashReport.postCatchedException(e);
        }
        transmitToCourseware(jsonObject, "*");
    }

    /**
     * Sends the end message with state, resultText, audioPath and audioDuration in "data", then
     * logs the whole JSON.
     */
    private void voiceToTextEnd(int state, String resultText, String audioPath, long audioDuration) {

        JSONObject jsonObject = new JSONObject();
        JSONObject dataObj = new JSONObject();
        try {
            dataObj.put("state", state);
            dataObj.put("resultText", resultText);
            dataObj.put("audioPath", audioPath);
            dataObj.put("audioDuration", audioDuration);
            jsonObject.put("data", dataObj);
            jsonObject.put("type", "voiceToTextEnd");
        } catch (JSONException e) {
            XesCrashReport.postCatchedException(e);
        }
        transmitToCourseware(jsonObject, "*");
        addLogToFile("voiceToTextEnd jsonObject = " + jsonObject.toString());
    }

    /**
     * Inlines the JSON object's text as a JavaScript literal and passes the origin in single
     * quotes to the page's transmitToCourseware; it does nothing when there is no WebView.
     */
    public void transmitToCourseware(JSONObject jsonObject, String allowedOrigin) {
        if (webView != null) {
            webView.loadUrl("javascript:transmitToCourseware(" + jsonObject + ",'" + allowedOrigin + "')");
        }
    }

    /**
     * Cancels queued runnables and releases the recognizer. Nulling it makes a later
     * stopVoiceToText do nothing and makes startSpeech fetch the instance again.
     */
    public void destroy() {
        AppMainHandler.getHandler().removeCallbacks(restartSpeechRunable);
        AppMainHandler.getHandler().removeCallbacks(sendSpeechTextRunable);
        if (speechManager != null) {
            speechManager.stop();
            speechManager.cancel();
            speechManager.release();
            speechManager = null;
        }
    }

    /**
     * Records the text as a debug event under TAG through UmsAgentManager.
     */
    private void addLogToFile(String data) {
        UmsAgentManager.umsAgentDebug(ContextManager.getContext(), TAG, data);
    }
}
