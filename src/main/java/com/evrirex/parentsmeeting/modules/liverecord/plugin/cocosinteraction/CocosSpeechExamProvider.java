/*
 * Connects a Cocos courseware to an online speech evaluator. Courseware messages enter through
 * processInterceptEvent and go to a WebActionExecutor built around this object, with the
 * @WebAction methods as its entry points. Those methods ask for microphone permission, place the
 * microphone view, and start or stop a recognition session. Evaluator callbacks become JSON
 * messages sent back through the listener: evalProcessNotify for interim results and
 * evalResultNotify for the final or failed one, and the recorded audio is uploaded after a final
 * status. Atomic flags shared by the callbacks track whether a session is stopped, whether its
 * final result was already sent, and whether the host is paused. initCocosMicrophoneView must run
 * before startAIEval and stopAIEval, because both use the view without a null check.
 */
package com.evrirex.parentsmeeting.modules.liverecord.plugin.cocosinteraction;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.JsonParser;
import com.garrora.speechonline.recognizer2.SpeechManager2;
import com.garrora.speechonline.speechrecognizer.EvaluatorOnlineListener;
import com.garrora.speechonline.speechrecognizer.ResultOnlineEntity;
import com.garrora.speechonline.speechrecognizer.SpeechOnlineParamEntity;
import com.evrirex.base.live.framework.livelogger.DLLoggerToDebug;
import com.evrirex.base.live.framework.utils.RxUtil;
import com.evrirex.common.business.UserBll;
import com.evrirex.common.util.GSONUtil;
import com.evrirex.component.cloud.XesCloudUploadBusiness;
import com.evrirex.component.cloud.config.CloudDir;
import com.evrirex.component.cloud.entity.CloudUploadEntity;
import com.evrirex.component.cloud.entity.XesCloudResult;
import com.evrirex.component.cloud.listener.XesStsUploadListener;
import com.evrirex.lib.frameutils.file.XesFileUtils;
import com.evrirex.lib.frameutils.listener.OnUnDoubleClickListener;
import com.evrirex.lib.frameutils.os.XesCrashReport;
import com.evrirex.lib.framework.are.ContextManager;
import com.evrirex.lib.log.XesLog;
import com.evrirex.lib.xespermission.PermissionCallback;
import com.evrirex.lib.xespermission.XesPermission;
import com.evrirex.parentsmeeting.module.audio.safeaudioplayer.AudioPlayerManager;
import com.evrirex.parentsmeeting.module.browser.afterclass.option.courseware.ExamUtil;
import com.evrirex.parentsmeeting.modules.liverecord.R;
import com.evrirex.parentsmeeting.modules.liverecord.entity.WebBridgeMessageBean;
import com.evrirex.parentsmeeting.modules.liverecord.executor.WebAction;
import com.evrirex.parentsmeeting.modules.liverecord.executor.WebActionExecutor;
import com.evrirex.parentsmeeting.modules.liverecord.plugin.cocosinteraction.interfaces.CocosSpeechExamListener;
import com.evrirex.parentsmeeting.modules.liverecord.plugin.cocosinteraction.view.CocosMicrophoneView;

import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONObject;

public class CocosSpeechExamProvider {

    private static final String TAG = "CocosSpeechExamProvider";
    /**
     * Message type for a final or failed result. Sending it cancels the pending timeout and,
     * outside scene 6, marks the session's result as delivered.
     */
    private static final String EVALRESULT_NOTIFY = "evalResultNotify";
    private final Context mContext;
    private final boolean isEnglish;
    private SpeechManager2 mSpeechManager;
    /**
     * Audio file of the current session. It is given a new timestamped name each time a parameter
     * entity is built, and it is uploaded when a final status arrives.
     */
    private File localSaveFile;
    /**
     * True means no session is running, which is why it starts as true. onPause reads it to decide
     * whether to stop, and onResultProcess stops caching interim results once it is set.
     */
    private final AtomicBoolean isStopAIEval = new AtomicBoolean(true);
    /**
     * Copied from the latest startAIEval payload and echoed in every result message. A sceneType
     * of 6 selects the alternate parameter set and the alternate result handler.
     */
    private String sliceId;
    private int sceneType;
    /**
     * Cache directory, cleared and recreated in the constructor, so audio files from earlier
     * instances do not build up there.
     */
    private final File mDir;
    /**
     * Set once evalResultNotify is sent outside scene 6, and reset by startAIEval. It stops later
     * callbacks of the same session from reaching the courseware.
     */
    private final AtomicBoolean isResultUploaded = new AtomicBoolean(false);
    /**
     * True between onPause and onResume. While it is set, startAIEval only records its payload and
     * neither result handler sends anything.
     */
    private final AtomicBoolean isPauseToResume = new AtomicBoolean(false);
    private final CocosSpeechExamListener mCocosSpeechExamListener;
    private final WebActionExecutor executor;
    private CocosMicrophoneView cocosMicrophoneView;
    /**
     * Payload of the active session. It is kept across a pause so onResume can restart the
     * session, and it is cleared by a stop that is not caused by a pause.
     */
    private JSONObject startAiData;
    /**
     * Three-second fallback timer armed by stopAIEval and cancelled when a final result is sent.
     */
    private Disposable timeOutDisposable;
    private final RxUtil mRxUtil = RxUtil.newInstance();
    /**
     * Last interim result text. It serves as a fallback when the final callback carries an empty
     * string.
     */
    private String mResultOnlineString;
    private final DLLoggerToDebug mLoggerToDebug;

    /**
     * Clears the cache directory through XesFileUtils.deleteDir and recreates it if it is missing,
     * then fetches the speech manager.
     */
    public CocosSpeechExamProvider(Context context, boolean isEnglish, DLLoggerToDebug loggerToDebug, CocosSpeechExamListener cocosSpeechExamListener) {
        this.mContext = context;
        this.isEnglish = isEnglish;
        this.mCocosSpeechExamListener = cocosSpeechExamListener;
        this.mLoggerToDebug = loggerToDebug;
        this.executor = new WebActionExecutor(this);
        mDir = ExamUtil.geCacheFile(context, "dynamicRes");
        XesFileUtils.deleteDir(mDir);
        if (!this.mDir.exists()) {
            this.mDir.mkdirs();
        }
        this.initSpeechManager();
    }

    public void initCocosMicrophoneView(ViewGroup container) {
        // With a null container no view is created and cocosMicrophoneView stays null. The view's
        // time-up event is handled like a courseware stop request.
        if (container != null) {
            this.cocosMicrophoneView = new CocosMicrophoneView(container, mContext);
            cocosMicrophoneView.setOnTimeUpListener(() -> stopAIEval(null));
            container.addView(cocosMicrophoneView);
        }
    }

    private void initSpeechManager() {
        if (mSpeechManager == null) {
            // The instance comes from the SpeechManager2 singleton bound to the application
            // context. onDestroy nulls it and nothing here fetches it again.
            mSpeechManager = SpeechManager2.getInstance(mContext.getApplicationContext());
        }
    }

    public void processInterceptEvent(String type, JSONObject processData) {
        XesLog.i(TAG, "语音测评交互信息 type：" + type);
        // processData may be null. It is logged only when present but is always forwarded to the
        // executor unchanged.
        if (processData != null) {
            XesLog.i(TAG, "语音测评交互信息 processData：" + processData);
        }
        this.executor.executeAction(type, processData);
    }

    /**
     * 请求麦克风权限
     */
    @WebAction
    public void requestMicPermission(JSONObject data) {
        // The payload is ignored. The work runs on the main thread because it drives the
        // permission dialog and the view. Only a grant produces a reply to the courseware; a
        // denial shows tips whose tap calls this method again.
        uploadDebugLog(TAG, "requestMicPermission: " + data);
        mRxUtil.runOnMainThread(() -> {
            if (!XesPermission.hasSelfPermission(mContext, "android.permission.RECORD_AUDIO")) {
                //客户端请求权限
                XesPermission.checkPermission(mContext, new PermissionCallback() {
                    @Override
                    public void onFinish() {
                        // onFinish checks the permission again rather than assuming it was
                        // granted, so the reply is sent only when recording is actually allowed.
                        if (XesPermission.hasSelfPermission(mContext, "android.permission.RECORD_AUDIO")) {
                            cocosMicrophoneView.showPermissionTips(false, null);
                            //给课件传递权限信息
                            audioPermission();
                        }
                    }

                    @Override
                    public void onDeny(String permission, int position) {
                        // The retry tip re-enters requestMicPermission(null) and repeats the whole
                        // check-and-ask flow.
                        cocosMicrophoneView.showPermissionTips(true, new OnUnDoubleClickListener() {
                            @Override
                            public void onUnDoubleClick(View v) {
                                requestMicPermission(null);
                            }
                        });
                    }

                    @Override
                    public void onGuarantee(String permission, int position) {

                    }
                }, new int[]{202});
            } else {
                cocosMicrophoneView.showPermissionTips(false, null);
                //给课件传递权限信息
                audioPermission();
            }
        });
    }

    private void audioPermission() {
        // Replies micPermissionResponse with code "1" as a string. This is the only response this
        // class sends for the permission request.
        WebBridgeMessageBean messageBean = new WebBridgeMessageBean();
        messageBean.setType("micPermissionResponse");
        Map<String, Object> codeData = new HashMap<>();
        codeData.put("code", "1");
        messageBean.setData(codeData);
        String messageJson = GSONUtil.toJson(messageBean);
        transmitToCourseware(messageJson);
    }

    /**
     * 显示麦克风icon
     */
    @WebAction
    public void showMic(JSONObject data) {
        // A null payload returns without logging. Missing percent keys come back from optDouble as
        // NaN.
        if (data == null) {
            return;
        }
        uploadDebugLog(TAG, "showMic: " + data);
        double xPct = data.optDouble("percent_x");
        double yPct = data.optDouble("percent_y");
        if (cocosMicrophoneView != null) {
            cocosMicrophoneView.setLocationInformation(xPct, yPct);
            // showMicDone is sent from the view's completion callback, so no reply goes out when
            // the view was never created.
            cocosMicrophoneView.showMicrophone(() -> {
                WebBridgeMessageBean messageBean = new WebBridgeMessageBean();
                messageBean.setType("showMicDone");
                Map<String, Object> codeData = new HashMap<>();
                codeData.put("code", "1");
                messageBean.setData(codeData);
                String messageJson = GSONUtil.toJson(messageBean);
                transmitToCourseware(messageJson);
            });
        }

    }

    @WebAction
    public void startAIEval(JSONObject data) {
        if (data == null) {
            return;
        }
        uploadDebugLog(TAG, "startAIEval: " + data + " isPauseToResume: " + isPauseToResume.get());
        // Flags are reset before the pause check. While paused, only the payload is stored, and
        // onResume later calls this method again with it once the pause flag is cleared.
        startAiData = data;
        isStopAIEval.set(false);
        isResultUploaded.set(false);
        mResultOnlineString = "";
        if (isPauseToResume.get()) {
            return;
        }
        if (mSpeechManager != null) {
            // Releases any earlier session before a new one starts, so only one recognition runs
            // at a time.
            mSpeechManager.release();
        }
        Uri parse = Uri.parse("android.resource://" + ContextManager.getApplication().getPackageName() + "/" + R.raw.live_record_microphone_appearance);
        AudioPlayerManager.get(ContextManager.getApplication()).start(parse);
        sliceId = data.optString("sliceId");
        sceneType = data.optInt("sceneType");
        int maxTime = data.optInt("maxTime");
        String manualStop = data.optString("manualStop");
        String contentStr = data.optString("contentStr");
        // A manualStop of "0" records for maxTime without a stop control. Any other value,
        // including the empty string optString returns for a missing key, adds a stop button that
        // calls stopAIEval.
        if (TextUtils.equals(manualStop, "0")) {
            cocosMicrophoneView.startRecording(maxTime);
        } else {
            cocosMicrophoneView.startRecordingCanStop(maxTime, () -> stopAIEval(null));
        }
        SpeechOnlineParamEntity speechOnlineParamEntity;
        // Scene 6 uses the fixed parameter set with no reference text. Other scenes, including a
        // missing sceneType that optInt reads as 0, use the delegate with contentStr.
        if (sceneType == 6) {
            speechOnlineParamEntity = this.speechManager();
        } else {
            speechOnlineParamEntity = this.speechManagerDelegate(contentStr);
        }
        mSpeechManager.startRecog(speechOnlineParamEntity, new EvaluatorOnlineListener() {
            @Override
            public void onVolumeUpdate(int volume) {
                // Any positive volume switches the recording animation on, and zero switches it
                // off.
                cocosMicrophoneView.showStartPagView(volume > 0);
            }

            @Override
            public void onBeginOfSpeech() {
            }

            @Override
            public void onResult(ResultOnlineEntity resultEntity) {
                // Errors while building the message are caught and reported with the raw result
                // text, so they never reach the evaluator's callback.
                if (resultEntity != null) {
                    try {
                        if (sceneType == 6) {
                            onResultProcess6(resultEntity);
                        } else {
                            onResultProcess(resultEntity);
                        }
                    } catch (Exception e) {
                        if (resultEntity != null) {
                            uploadDebugLog(TAG, "ResultOnlineString: " + resultEntity.getResultOnlineString());
                        }
                        XesCrashReport.postCatchedException(e);
                    }
                }
            }
        });
    }

    @WebAction
    public void stopAIEval(JSONObject data) {
        // A stop caused by onPause keeps startAiData for the restart, while a stop from the
        // courseware or the view discards it. The stop flag is set before stopping so late interim
        // results are not cached.
        if (!isPauseToResume.get()) {
            startAiData = null;
        }
        isStopAIEval.set(true);
        if (mSpeechManager != null) {
            mSpeechManager.stop();
        }
        cocosMicrophoneView.endRecording();
        XesLog.i(TAG, "语音测评交互信息 type：stopAIEval");
        // 3 秒内未收到最终结果则通知课件测评失败
        if (timeOutDisposable == null || timeOutDisposable.isDisposed()) {
            timeOutDisposable = mRxUtil.timerOnMain(3L, TimeUnit.SECONDS, () -> {
                XesLog.i(TAG, "测评超时消息 Cocos Speech Time Out");
                uploadDebugLog(TAG, "Cocos Speech Time Out");
                transmitToCourseware("{\"data\": {},\"code\":0,\"type\": \"evalResultNotify\"}");
            });
        }
        uploadDebugLog(TAG, "stopAIEval");
    }

    private SpeechOnlineParamEntity speechManager() {
        // Parameters for scene 6 are all fixed except the student id and a new timestamped save
        // path. No reference text is set and English is always false.
        SpeechOnlineParamEntity speechOnlineParamEntity = new SpeechOnlineParamEntity();
        speechOnlineParamEntity.setIsNeedRecord(0);
        localSaveFile = new File(mDir, "exam_speech" + System.currentTimeMillis() + ".mp3");
        speechOnlineParamEntity.setLocalSavePath(localSaveFile.getPath());
        speechOnlineParamEntity.setStuid(UserBll.getInstance().getMyUserInfoEntity().getStuId());
        speechOnlineParamEntity.setEnglish(false);
        speechOnlineParamEntity.setRecogType(9);
        speechOnlineParamEntity.setEventType("SPEECH_SHOW");
        speechOnlineParamEntity.setEvaluatorCoreType("4");
        speechOnlineParamEntity.setOral_eval_subject("语文");
        speechOnlineParamEntity.setOral_eval_type("音频表达");
        speechOnlineParamEntity.setOral_eval_grade("6");
        speechOnlineParamEntity.setPid("1103802");
        speechOnlineParamEntity.setVad_st_sil_sec("-1");
        speechOnlineParamEntity.setGrade_tight("1");
        speechOnlineParamEntity.setVad_max_sec("-1");
        speechOnlineParamEntity.setVad_pause_sec("-1");
        return speechOnlineParamEntity;
    }

    private SpeechOnlineParamEntity speechManagerDelegate(String contentStr) {
        // Builds parameters for the reference text in contentStr. The English flag picks the pid
        // and recogType: 1103801 and 2 for English, otherwise 1103802 and 1. Scenes 2, 3 and 8
        // also set mult "1" and core type "5".
        SpeechOnlineParamEntity speechOnlineParamEntity = new SpeechOnlineParamEntity();
        this.localSaveFile = new File(this.mDir, "exam_speech" + System.currentTimeMillis() + ".mp3");
        speechOnlineParamEntity.setStrEvaluator(contentStr);
        speechOnlineParamEntity.setLocalSavePath(localSaveFile.getPath());
        speechOnlineParamEntity.setIsNeedRecord(0);
        speechOnlineParamEntity.setStuid(UserBll.getInstance().getMyUserInfoEntity().getStuId());
        speechOnlineParamEntity.setEnglish(isEnglish);
        if (sceneType == 2 || sceneType == 3 || sceneType == 8) {
            speechOnlineParamEntity.setMult("1");
            if (isEnglish) {
                speechOnlineParamEntity.setEvaluatorCoreType("5");
            } else {
                speechOnlineParamEntity.setEvaluatorCoreType("5");
            }
        }
        if (isEnglish) {
            speechOnlineParamEntity.setPid("1103801");
            speechOnlineParamEntity.setRecogType(2);
        } else {
            speechOnlineParamEntity.setPid("1103802");
            speechOnlineParamEntity.setRecogType(1);
        }
        speechOnlineParamEntity.setEventType("VoiceEvaluation");
        speechOnlineParamEntity.setEarly_return_score("100");
        speechOnlineParamEntity.setHighScoreThreshold("100");
        speechOnlineParamEntity.setHighStopLowThreshold("30");
        speechOnlineParamEntity.setSupportRepeat("false");
        speechOnlineParamEntity.setVad_st_sil_sec("-1");
        speechOnlineParamEntity.setGrade_tight("1");
        speechOnlineParamEntity.setVad_max_sec("-1");
        speechOnlineParamEntity.setVad_pause_sec("-1");
        speechOnlineParamEntity.setSuffix_penal_quick("-1");
        return speechOnlineParamEntity;
    }

    private void onResultProcess(ResultOnlineEntity resultEntity) {
        int status = resultEntity.getStatus();
        Map<String, Object> mapType = new HashMap<>();
        Map<String, Object> mapData = new HashMap<>();
        mapData.put("sliceId", sliceId);
        mapData.put("sceneType", sceneType);
        String resultOnlineString = resultEntity.getResultOnlineString();
        String messageType = EVALRESULT_NOTIFY;
        // Status -100 or 0 is final and triggers the audio upload. Status 1 counts as interim only
        // before a stop. Every other case keeps the default evalResultNotify, so a status 1
        // arriving after a stop, or any unlisted status, is reported as final.
        if (status == -100 || status == 0) {
            uploadAudioTuCloud(localSaveFile.getPath());
            messageType = EVALRESULT_NOTIFY;
        } else if (status == 1 && !isStopAIEval.get()) {
            mResultOnlineString = resultOnlineString;
            messageType = "evalProcessNotify";
        }
        mapData.put("code", 1);
        try {
            // Result source, in order: the current text, then the cached interim text, then code 0
            // with {} forced final. For example, an empty final callback after an interim
            // {"score":80} sends that cached object with code 1.
            if (!TextUtils.isEmpty(resultOnlineString)) {
                mapData.put("result", JsonParser.parseString(resultOnlineString).getAsJsonObject());
            } else if (!TextUtils.isEmpty(mResultOnlineString)) {
                mapData.put("result", JsonParser.parseString(mResultOnlineString).getAsJsonObject());
            } else {
                mapData.put("code", 0);
                mapData.put("result", JsonParser.parseString("{}").getAsJsonObject());
                messageType = EVALRESULT_NOTIFY;
            }
        } catch (Exception e) {
            uploadDebugLog(TAG, "ExceptionResultOnlineString: " + resultOnlineString + " " + mResultOnlineString);
            mapData.put("code", 0);
            mapData.put("result", JsonParser.parseString("{}").getAsJsonObject());
            messageType = EVALRESULT_NOTIFY;
        }
        mapType.put("type", messageType);
        mapType.put("data", mapData);
        // Interim messages may be sent many times. After the first final message, the timeout is
        // cancelled and isResultUploaded blocks every later callback until the next startAIEval.
        // Nothing is sent while paused.
        if (!isResultUploaded.get()) {
            if (!isPauseToResume.get()) {
                String resultMessage = GSONUtil.toJson(mapType);
                transmitToCourseware(resultMessage);
                if (TextUtils.equals(messageType, EVALRESULT_NOTIFY)) {
                    boolean dispose = mRxUtil.dispose(timeOutDisposable);
                    if (dispose) {
                        XesLog.i(TAG, "测评超时终止 Cocos Speech Time Out");
                    }
                    isResultUploaded.set(true);
                    uploadDebugLog(TAG, "sendEvalResultNotify: " + resultMessage);
                }
            }
        }
    }

    /**
     * Follows onResultProcess but ignores the stop flag, caches nothing and has no once-only gate.
     * Every final callback is forwarded and status 1 is always interim.
     */
    private void onResultProcess6(ResultOnlineEntity resultEntity) {
        int status = resultEntity.getStatus();
        Map<String, Object> mapType = new HashMap<>();
        Map<String, Object> mapData = new HashMap<>();
        mapData.put("sliceId", sliceId);
        mapData.put("sceneType", sceneType);
        String resultOnlineString = resultEntity.getResultOnlineString();
        String messageType = EVALRESULT_NOTIFY;
        if (status == -100 || status == 0) {
            uploadAudioTuCloud(localSaveFile.getPath());
            messageType = EVALRESULT_NOTIFY;
        } else if (status == 1) {
            messageType = "evalProcessNotify";
        }
        mapData.put("code", 1);
        try {
            if (!TextUtils.isEmpty(resultOnlineString)) {
                mapData.put("result", JsonParser.parseString(resultOnlineString).getAsJsonObject());
            } else {
                mapData.put("code", 0);
                mapData.put("result", JsonParser.parseString("{}").getAsJsonObject());
                messageType = EVALRESULT_NOTIFY;
            }
        } catch (Exception e) {
            uploadDebugLog(TAG, "ExceptionResultOnlineString: " + resultOnlineString);
            mapData.put("code", 0);
            mapData.put("result", JsonParser.parseString("{}").getAsJsonObject());
            messageType = EVALRESULT_NOTIFY;
        }
        mapType.put("type", messageType);
        mapType.put("data", mapData);
        if (!isPauseToResume.get()) {
            String resultMessage = GSONUtil.toJson(mapType);
            transmitToCourseware(resultMessage);
            if (TextUtils.equals(messageType, EVALRESULT_NOTIFY)) {
                mRxUtil.dispose(timeOutDisposable);
                uploadDebugLog(TAG, "sendEvalResultNotify: " + resultMessage);
            }
        }
    }

    private void transmitToCourseware(String message) {
        // Messages are dropped silently when no listener was supplied.
        if (mCocosSpeechExamListener != null) {
            Log.i("XesLog", "transmitToCourseware : " + message);
            mCocosSpeechExamListener.sendSpeechListener(message);
        }
    }

    private void uploadAudioTuCloud(String path) {
        // Uploads in the background as type 2 under CloudDir.H5_EXAM_SPEECH_ENGLISH. Only a
        // success with a non-null URL is logged; progress and errors are ignored.
        XesCloudUploadBusiness xesCloudUploadBusiness = new XesCloudUploadBusiness(mContext);
        CloudUploadEntity cloudUploadEntity = new CloudUploadEntity();
        cloudUploadEntity.setFilePath(path);
        cloudUploadEntity.setCloudPath(CloudDir.H5_EXAM_SPEECH_ENGLISH);
        cloudUploadEntity.setType(2);
        xesCloudUploadBusiness.asyncUpload(cloudUploadEntity, new XesStsUploadListener() {
            @Override
            public void onSuccess(XesCloudResult result) {
                String httpCloudPath = result.getHttpPath();
                if (httpCloudPath != null) {
                    if (mLoggerToDebug != null) {
                        uploadDebugLog("CocosSpeechExamUrl", httpCloudPath);
                    }
                }
            }

            @Override
            public void onProgress(XesCloudResult result, int currentSize) {

            }

            @Override
            public void onError(XesCloudResult result) {

            }
        });
    }

    public void onResume() {
        // Tells the courseware the app is in front ("1"). The pause flag must be cleared before
        // the restart, or startAIEval would take its early return.
        frontBackState("1");
        isPauseToResume.set(false);
        if (startAiData != null) {
            startAIEval(startAiData);
        }
    }

    public void onPause() {
        // Tells the courseware the app went to the back ("2"). The flag is set before stopAIEval
        // so that stop keeps startAiData for onResume.
        frontBackState("2");
        isPauseToResume.set(true);
        if (!isStopAIEval.get()) {
            stopAIEval(null);
        }
    }

    private void frontBackState(String state) {
        WebBridgeMessageBean messageBean = new WebBridgeMessageBean();
        messageBean.setType("appFrontBackCallback");
        Map<String, Object> codeData = new HashMap<>();
        codeData.put("frontBackState", state);
        messageBean.setData(codeData);
        String messageJson = GSONUtil.toJson(messageBean);
        transmitToCourseware(messageJson);
    }

    public void onDestroy() {
        // Cancels the timer, cancels and releases the speech manager and drops it, destroys the
        // view and releases the shared audio player.
        if (timeOutDisposable != null) {
            timeOutDisposable.dispose();
        }
        if (this.mSpeechManager != null) {
            this.mSpeechManager.cancel();
            this.mSpeechManager.release();
            this.mSpeechManager = null;
        }
        if (cocosMicrophoneView != null) {
            cocosMicrophoneView.onDestroy();
        }
        AudioPlayerManager.get(ContextManager.getApplication()).release();
    }

    private void uploadDebugLog(String node, String dataLog) {
        if (mLoggerToDebug == null) {
            return;
        }
        // An empty message is replaced by "dataLog is null" so the log entry still appears.
        if (!TextUtils.isEmpty(dataLog)) {
            mLoggerToDebug.d(node, dataLog);
        } else {
            mLoggerToDebug.d(node, "dataLog is null");
        }
    }

}
