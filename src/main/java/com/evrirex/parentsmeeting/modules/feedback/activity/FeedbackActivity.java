package com.evrirex.parentsmeeting.modules.feedback.activity;

import android.Manifest;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Outline;
import android.graphics.SurfaceTexture;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.hardware.camera2.params.StreamConfigurationMap;
import android.media.projection.MediaProjection;
import android.media.projection.MediaProjectionManager;
import android.opengl.EGL14;
import android.opengl.EGLConfig;
import android.opengl.EGLContext;
import android.opengl.EGLDisplay;
import android.opengl.EGLSurface;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;
import android.os.Build;
import android.os.Bundle;
import android.os.PowerManager;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Size;
import android.view.TextureView;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.view.WindowManager;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.garrora.recording.TalRecordingManager;
import com.garrora.recording.camera.CameraRequest;
import com.garrora.recording.data.ITextureDataListener;
import com.garrora.recording.demo.AgoraVideoFrame;
import com.garrora.recording.utils.Camera2Utils;
import com.garrora.recording.view.AspectRatio;
import com.garrora.speech.delegate.SpeechParam;
import com.garrora.speechonline.speechrecognizer.EvaluatorOnlineListener;
import com.garrora.speechonline.speechrecognizer.MultiEngineAsrEntity;
import com.garrora.speechonline.speechrecognizer.ResultOnlineEntity;
import com.garrora.speechonline.speechrecognizer.SpeechOnlineParamEntity;
import com.evrirex.common.base.XesBaseActivity;
import com.evrirex.common.base.XrsCrashReport;
import com.evrirex.common.business.UserBll;
import com.evrirex.common.download.DownloadHelper;
import com.evrirex.common.download.task.PictureBook;
import com.evrirex.common.entity.MyUserInfoEntity;
import com.evrirex.common.event.NetWorkChangeEvent;
import com.evrirex.common.sharedata.ShareDataManager;
import com.evrirex.common.util.GsonUtils;
import com.evrirex.component.cloud.XesCloudUploadBusiness;
import com.evrirex.component.cloud.config.CloudDir;
import com.evrirex.component.cloud.entity.CloudUploadEntity;
import com.evrirex.component.cloud.entity.XesCloudResult;
import com.evrirex.component.cloud.listener.XesStsUploadListener;
import com.evrirex.lib.frameutils.listener.OnUnDoubleClickListener;
import com.evrirex.lib.frameutils.os.AppUtils;
import com.evrirex.lib.frameutils.screen.XesDensityUtils;
import com.evrirex.lib.frameutils.screen.XesScreenUtils;
import com.evrirex.lib.frameutils.storage.XesStorageUtils;
import com.evrirex.lib.frameutils.toast.XesToastUtils;
import com.evrirex.lib.framework.utils.AppMainHandler;
import com.evrirex.lib.imageloader.ImageLoader;
import com.evrirex.lib.xespermission.PermissionCallback;
import com.evrirex.lib.xespermission.XesPermission;
import com.evrirex.parentsmeeting.libpag.XesPAGFile;
import com.evrirex.parentsmeeting.libpag.XesPAGView;
import com.evrirex.parentsmeeting.module.audio.safeaudioplayer.AudioPlayerManager;
import com.evrirex.parentsmeeting.module.audio.safeaudioplayer.PlayerCallback;
import com.evrirex.parentsmeeting.modules.feedback.R;
import com.evrirex.parentsmeeting.modules.feedback.entity.AsrInfoEntity;
import com.evrirex.parentsmeeting.modules.feedback.entity.RecordStateRequestEntry;
import com.evrirex.parentsmeeting.modules.feedback.entity.RtcTokenRequestEntry;
import com.evrirex.parentsmeeting.modules.feedback.event.FeedbackH5Event;
import com.evrirex.parentsmeeting.modules.feedback.log.FeedbackLog;
import com.evrirex.parentsmeeting.modules.feedback.log.FeedbackSnoLog;
import com.evrirex.parentsmeeting.modules.feedback.option.rtc.AudioPlayer;
import com.evrirex.parentsmeeting.modules.feedback.option.rtc.LocalAudioSpeechProvider;
import com.evrirex.parentsmeeting.modules.feedback.option.rtc.RTCManager;
import com.evrirex.parentsmeeting.modules.feedback.option.screenrecord.CameraManagerProvider;
import com.evrirex.parentsmeeting.modules.feedback.option.screenrecord.FeedbackScreenManager;
import com.evrirex.parentsmeeting.modules.feedback.option.screenrecord.ScreenRecordOption;
import com.evrirex.parentsmeeting.modules.feedback.pager.TransPage;
import com.evrirex.parentsmeeting.modules.feedback.pager.TransV2Page;
import com.evrirex.parentsmeeting.modules.feedback.webview.FeedbackWebView;
import com.evrirex.ui.dataload.DataLoadView;
import com.evrirex.ui.dialog.ConfirmAlertDialog;

import java.io.File;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.libpag.PAGFile;
import org.libpag.PAGScaleMode;
import org.libpag.PAGView;

public class FeedbackActivity extends XesBaseActivity {
    private static final String TAG = "Feedback";
    /**
     * Request code for the system screen-capture consent intent. onActivityResult acts on a result
     * only when it carries this code, the activity is still active and isSetGoToRecordScreen is
     * set, so a stray or repeated result is ignored.
     */
    private static final int RECORD_REQUEST_CODE = 8642;
    /**
     * planId, courseId, stuCouId and stuId are read from the launch intent (stuId from the
     * logged-in user). The goToRecordScreen message fills them from H5 data only while they are
     * still 0 or negative, so intent values take priority. All four go into every RTC token and
     * record-state request.
     */
    private int planId;
    private int courseId;
    private int stuCouId;
    private int stuId;
    /** 页面状态 0 默认，1 网页加载中，2 网页加载完毕，3 跳转权限页，4 跳转授权录屏页，5 初始化rtc中，6 rtc加入成功，7 结束录屏*/
    private int pageState = 0;


    /**
     * Declared but not acquired or released anywhere in this class.
     */
    PowerManager.WakeLock wakeLock;

    /**
     * Avatar image shown in place of the camera when camera permission is missing or the
     * TextureView camera fails to open; sized from the camera box in openCameraPreview.
     */
    ImageView ivHead;
    /** 学生头像 **/
    private String stuHead = "";

    /**
     * The "plugins" object from the latest goToRecordScreen message. openCameraPreview reads
     * "cameraStrategy" from it, so the camera backend can change only after a goToRecordScreen has
     * arrived.
     */
    private JSONObject pluginsJson;

    /**
     * Loading and error overlay. The timeout runnable and a failed transition page show its error
     * view, and its refresh button reloads the page and re-arms the timeout.
     */
    DataLoadView loadView;

    /**
     * Transition animation shown while the page loads. It is told about loadComplete once through
     * settTransPageClose, and its onClose callback sets transPageClose and replays a parked
     * permission request.
     */
    TransV2Page transPage;
    /** h5网页加载完毕 **/
    boolean webviewLoadComplete = false;
    /** 是否已通知转场页加载完成 **/
    boolean settTransPageClose = false;

    /**
     * Application context set in onCreate, not the activity. It is used for services, permissions,
     * image loading and the dialog, and shouQuitDialog casts it to Application.
     */
    Context mContext;

    /** H5录屏回调id **/
    private String callbackId = "";
    /** 转场页关闭前暂存的权限请求数据**/
    JSONObject checkPermissionData;
    /** 转场页标题 **/
    String pagTitle = "";
    /** 转场页是否关闭 **/
    boolean transPageClose = false;
    /**
     * Link type from goToRecordScreen data, defaulting to "16" when the key is absent. It is
     * forwarded unchanged in RTC token and record-state requests.
     */
    private String linkType = "";
    /**
     * Created lazily by initRtcManager or goToRecordScreen. It is set back to null by
     * stopRecordScreenRunnable, join results 6 and 7, the background timeout and releaseActivity,
     * so every user checks it for null first.
     */
    private RTCManager rtcManager;
    /**
     * Created once by shouQuitDialog and reused. goToRecordScreen, initRtcManager and the teardown
     * paths cancel it when it is showing.
     */
    ConfirmAlertDialog mAlertFinishDialog;
    /** 获取权限回调界面类型集合 **/
    List<String> permissionList = new ArrayList<>();
    /** rtc是否推流成功 **/
    private AtomicBoolean rtcSuccess = new AtomicBoolean(false);
    /**
     * Player for H5 startPlayAudio requests, created on first use with playerCallback attached and
     * released in releaseActivity.
     */
    private AudioPlayer audioPlayer;
    /**
     * True from startSpeechLib until stopSpeechLib or speechErrorCallback. It gates
     * onBeginOfSpeech, the restart after each final segment, voice detection in onAudioVolume, the
     * yellow camera border and the stop in onPause.
     */
    private AtomicBoolean isAudioRecord = new AtomicBoolean(false);
    /**
     * Kept so releaseActivity can drop the reference; it is only set on the MediaProjection
     * capture path.
     */
    private MediaProjectionManager projectionManager;
    /**
     * One-shot latch for sendSpeechToTextToH5, cleared in startSpeechLib. The first send sets it,
     * and cancel, submit or pause set it without sending. After that, a late final result or the
     * 1500 ms sendSpeechTextRunable cannot deliver a second result for the same session.
     */
    private AtomicBoolean hasSendSpeechTextToH5 = new AtomicBoolean(false);
   /**
    * True while restartSpeechRunable is pending after a final segment. stopSpeechLib then sends
    * the committed text at once instead of waiting 1500 ms for another final result.
    */
   private AtomicBoolean waitRestartSpeech = new AtomicBoolean(false);
    /**
     * Set by onAudioVolume when RTC reports local volume above 30 while recording. It decides
     * between state 3 (spoke but nothing recognised) and state 2 (no speech) when the result text
     * is empty.
     */
    private boolean userSpeech = false;
    /**
     * Latched once any RTC volume callback reports 20 or more; only reported in the speech-result
     * statistics.
     */
    private boolean rtcAudioVolumeCallback = false;
    /**
     * Set when the recognizer returns status -100 in this session. It changes the statistics code
     * for an empty result from "1" to "3".
     */
    private boolean asrError = false;
    SpeechParam speechParam;
    /**
     * Built fresh in each startSpeechLib. restartSpeechRunable reuses it for every later segment
     * of the same session, changing only the multi-engine task id.
     */
    SpeechOnlineParamEntity speechOnlineParamEntity;
    /**
     * Recognizer wrapper, recreated by each startSpeechLib and released when stopSpeechLib runs
     * with isRelease true. Most speech steps are skipped while it is null.
     */
    LocalAudioSpeechProvider localAudioSpeechProvider;

    /** 页面是否卸载 **/
    private AtomicBoolean isDestroy = new AtomicBoolean(false);
    /** 页面是否关闭*/
    private AtomicBoolean isFinish = new AtomicBoolean(false);
    /** 页面是否可见**/
    private AtomicBoolean isOnResume = new AtomicBoolean(true);
    /** 是否收到去录屏指令 **/
    private AtomicBoolean isSetGotoRecordFlag = new AtomicBoolean(false);
    /**
     * Time of the last accepted goToRecordScreen. Together with isSetGotoRecordFlag and callbackId
     * it drops a repeat of the same request within 1000 ms.
     */
    private long setGotoRecordTime = 0;
    /** 是否停止录屏 **/
    private AtomicBoolean isStopRecord = new AtomicBoolean(true);
    /** 是否停止计时 **/
    private AtomicBoolean startTimeCancel = new AtomicBoolean(true);
    /** 相机是否打开成功 **/
    private AtomicBoolean cameraOpenSuccess = new AtomicBoolean(false);
    /**
     * True whenever no preview should be visible. The delayed reveal runnables posted after the
     * camera opens check it, so a camera that reports late, after closeCameraPreview, does not
     * show its views again.
     */
    private AtomicBoolean cameraClose = new AtomicBoolean(true);
    /** 标记跳转录屏 **/
    private AtomicBoolean isSetGoToRecordScreen = new AtomicBoolean(false);
    /** 录音文件目录 **/
    File mDir;
    /**
     * Recording for the current speech session, named feedback_<millis>.mp3. Its path is reported
     * to H5, it is uploaded after the result is sent, and it is deleted when the recognizer is
     * released and on detach or destroy.
     */
    File localSaveFile;
    /**
     * Time of the last accepted startPlayAudio; a request less than 800 ms later is ignored.
     */
    private long clickPlayAudioTime = 0;
    private int loadProgress = 0;
    private int loadTime = 200;
    /** 录音模式,1 中文模型，2 英文模型 **/
    private String asrModle = "1";
    /** 语音识别方式 1 默认识别，4 多引擎识别 **/
    private String speech_mode = "1";

    /** 不可用的多引擎识别集群 **/
    private List<String> asrUnavailableModelList = new ArrayList<>();
    /**
     * Defaults to 3 when the intent has no "bizId"; passed to RTCManager.setPlanInfo.
     */
    private int bizId;
    /**
     * Defaults to planId and is set to planId again when goToRecordScreen fills planId; passed to
     * RTCManager.setPlanInfo.
     */
    private int classId;
    /**
     * Defaults to planId. When non-zero it selects the courseware preloaded in parseIntent, and it
     * is given to the webview.
     */
    private int previewPlanId;
    /**
     * Cluster of the payload chosen in openRecordAudio, or null. Recognition errors add it to
     * asrUnavailableModelList and successful results remove it.
     */
    private String currentCluster;
    /**
     * Task id used by the previous multi-engine session. startSpeechLib generates a new UUID when
     * the entity's id is empty or equal to this one, so two sessions never share a task id.
     */
    private String mTaskId;
    /** 相机策略 0 TalRecordingManager，其他走CameraManagerProvider **/
    private String mCameraStrategy = "0";
    /** 截屏模式 true pixelCopy, false mediaProjection **/
    private boolean isUsePixelCopy = true;
    /**
     * Together with API level 26 or higher, this makes initData choose PixelCopy capture;
     * otherwise MediaProjection is used.
     */
    private boolean isUseMultiModeScreenshot = true;
    private XesPAGView spreadPAGView;
    /**
     * Start of the current page load in milliseconds, used for the load-time statistics; 0 means
     * not yet set.
     */
    private long loadWebviewTime = 0;
    /**
     * Time in milliseconds the transition page is allowed to run, and the delay for
     * webLoadTimeOutRunnable after a retry.
     */
    private static final int LOAD_COMPLETE_TIME_OUT = 15000;
    /**
     * Counts camera-box taps. Taps are handled while the count is 3 or less, so at most four
     * rotations per activity, because initData resets it only in onCreate.
     */
    private int cameraRotateTimes = 0;

    /**
     * Posted by the error view's retry with a 15000 ms delay and cancelled by loadComplete. If it
     * fires, the page is treated as failed: the error view is shown and the transition page is
     * stopped.
     */
    private Runnable webLoadTimeOutRunnable = new Runnable() {
        @Override
        public void run() {
            // Reports the elapsed load time, or 15000 when loadWebviewTime is unset. Example: a
            // retry at t=100000 that never completes fires at 115000 and reports 15000.
            FeedbackSnoLog.sno_100_2_1(loadWebviewTime > 0 ? (System.currentTimeMillis() - loadWebviewTime) : 15000);
            if (loadView != null) {
                loadView.setWebErrorTipResource("网页加载失败，请重试");
                loadView.showErrorView();
                transPage.stop();
            }
        }
    };
    /** webview是否销毁 **/
    boolean webviewDestroy  = false;
    /**
     * Idle limit from goToRecordScreen data, defaulting to 30; it is passed through in RTC
     * requests.
     */
    private int maxIdleTime;

    /**
     * Dispatches each H5 bridge message by its "type"; unknown types are ignored and a null event
     * is only logged.
     */
    private FeedbackWebView.FeedBackWebCallBack feedBackWebCallBack = new FeedbackWebView.FeedBackWebCallBack() {
        @Override
        public void postMessage(FeedbackH5Event feedbackH5Event) {

            if (feedbackH5Event == null) {
                addLogToFile("feedbackH5Event is null，不能正常回调流程");
                return;
            }
            String type = feedbackH5Event.getType();
            JSONObject data = feedbackH5Event.getData();
            switch (type) {
                case "checkPermission": {
                    /** 获取权限 */
                    permissionList.clear();
                    checkPermissionData = null;
                    if (data != null) {
                        if (!transPageClose) {
                            checkPermissionData = data;
                        } else {
                            goToSetPermission(data);
                        }
                    }
                    break;
                }
                case "goToSetPermission": {
                    /** 授权 */
                    goToSetPermission(data);
                    break;
                }
                case "goToRecordScreen": {
                    if (data != null) {
                        try {
                            // The callbackId identifies the recording request to RTC and the
                            // server, so a request without one is rejected with a toast.
                            String id = data.optString("callbackId");
                            if(TextUtils.isEmpty(id)){
                                XesToastUtils.showToastLong(mContext,"页面数据异常，请退出页面重试(Id为空)");
                                addLogToFile("goToRecordScreen 去录屏callbackId为空");
                                return;
                            }
                            // Drops a duplicate: same callbackId, flag still set, and within 1000
                            // ms of the last accepted request. Example: requests at t=0 and t=600
                            // with one id, so the second is dropped; a third at t=1200 proceeds.
                            if(isSetGotoRecordFlag.get() && System.currentTimeMillis() - setGotoRecordTime <= 1000
                                    && TextUtils.equals(id,callbackId)){
                                return;
                            }
                            isSetGotoRecordFlag.set(true);
                            setGotoRecordTime = System.currentTimeMillis();
                            linkType = data.optString("linkType", "16");
                            callbackId = data.optString("callbackId");
                            maxIdleTime = data.optInt("maxIdleTime", 30);
                            pluginsJson = data.optJSONObject("plugins");
                            // Ids are taken from H5 only when the intent did not supply them;
                            // filling planId also resets classId and the log's plan id.
                            if(courseId <= 0){
                                courseId = data.optInt("courseId");
                            }
                            if(stuCouId  <= 0){
                                stuCouId = data.optInt("stuCouId");
                            }
                            if(planId  <= 0){
                                planId = data.optInt("planId");
                                classId = planId;
                                FeedbackLog.initPlanId(planId);
                            }
                            if(stuId  <= 0){
                                stuId = data.optInt("stuId");
                            }
                            FeedbackSnoLog.sno_100_3();
                            // Keeps isOnResume() false, so no frames are sent until a successful
                            // RTC join clears isStopRecord.
                            isStopRecord.set(true);
                            goToRecordScreen();
                        } catch (Exception e) {
                            XrsCrashReport.postCatchedException(e);
                        }
                    }else {
                        XesToastUtils.showToastLong(mContext,"页面数据异常，请退出页面重试(data为空)");
                        addLogToFile("goToRecordScreen 去录屏数据data为空");
                    }
                    break;
                }
                case "stopRecordScreen": {
                    // Clearing the flag before the delayed teardown lets stopRecordScreenRunnable
                    // run. A new goToRecordScreen within the 2 s window sets the flag and removes
                    // the runnable, so capture and RTC survive a quick stop and restart.
                    isSetGotoRecordFlag.set(false);
                    updatePageState(7);
                    isStopRecord.set(true);
                    if (rtcManager != null) {
                        RecordStateRequestEntry recordStateRequestEntry = new RecordStateRequestEntry(stuId, planId, courseId, stuCouId, linkType,
                                callbackId,
                                maxIdleTime);
                        rtcManager.startOrStopRTCRecord(false, recordStateRequestEntry);
                    }
                    AppMainHandler.getHandler().removeCallbacks(stopRecordScreenRunnable);
                    AppMainHandler.postDelayed(stopRecordScreenRunnable, 2 * 1000);
                    break;
                }
                case "loadComplete": {
                    // Cancels the retry timeout. The statistic and state 2 are recorded only for
                    // the first load, and the transition page is told only once through
                    // settTransPageClose.
                    AppMainHandler.getHandler().removeCallbacks(webLoadTimeOutRunnable);
                    loadView.hideLoadingView();
                    if (!webviewLoadComplete) {
                        FeedbackSnoLog.sno_100_2(loadWebviewTime > 0 ? (System.currentTimeMillis() - loadWebviewTime) : 10);
                        updatePageState(2);
                    }
                    webviewLoadComplete = true;
                    if (!settTransPageClose && transPage != null) {
                        settTransPageClose = true;
                        transPage.setLoadComplete(true);
                    }
                    break;
                }
                case "openCamera": {
                    if (data != null) {
                        openCameraPreview(data);
                    }
                    break;
                }
                case "closeCamera": {
                        closeCameraPreview();
                    break;
                }
                // Clears the previous engine config, then picks the first payload entry whose
                // "cluster" is non-empty. It adds pcm format and 16000 Hz to that entry and keeps
                // the whole list as JSON. If no entry qualifies or parsing throws, mAsrInfoEntity
                // stays null and startSpeechLib falls back to the default engine.
                case "openRecordAudio": {
                    mAsrInfoEntity = null;
                    currentCluster = null;
                    if (data != null) {
                        try {
                            AsrInfoEntity entity = GsonUtils.fromJson(data.toString(), AsrInfoEntity.class);
                            if (entity != null && !TextUtils.isEmpty(entity.getDomin()) && !TextUtils.isEmpty(entity.getToken())
                                    && entity.getPayloadList() != null) {
                                JsonArray payArray = entity.getPayloadList().getAsJsonArray();
                                if (payArray != null && payArray.size() > 0) {
                                    JSONArray array = new JSONArray(payArray.toString());
                                    for (JsonElement jsonElement : payArray) {
                                        if (jsonElement != null) {
                                            JsonObject jsonObject = jsonElement.getAsJsonObject();
                                            if (jsonObject != null && jsonObject.get("cluster") != null) {
                                                JSONObject json = new JSONObject(jsonObject.toString());
                                                String cluster = json.optString("cluster");
                                                if (!TextUtils.isEmpty(cluster)) {
                                                    currentCluster = cluster;
                                                    json.put("format", "pcm");
                                                    json.put("sample_rate", 16000);
                                                    entity.setPayload(json);
                                                    entity.setPayloadListJson(array);
                                                    mAsrInfoEntity = entity;
                                                    // Stops at the first usable cluster, so later
                                                    // entries in the list are never tried here.
                                                    break;
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            addLogToFile("openRecordAudio 多引擎模型数据解析异常：" + e.getMessage());
                        }
                    } else {
                        addLogToFile("openRecordAudio 没有多引擎模型参数，走中台智学云的兜底识别");
                    }
                    // Runs whether or not a multi-engine config was found; only the engine chosen
                    // in startSpeechLib differs.
                    checkAudioPerAndStartSpeechLib();
                    break;
                }
                case "closeRecordAudio": {
                    // Stop and send: stopSpeechLib sends the text now or after 1500 ms and keeps
                    // the recording file.
                    stopSpeechLib(false, true);
                    break;
                }
                case "submitAudio": {
                    // Stop and release without sending; the recognizer is released and the
                    // recording file is deleted.
                    stopSpeechLib(true, false);
                    break;
                }
                case "cancelRecordAudio": {
                    // Stop without sending; the result latch is set, so a final result that
                    // arrives later is not forwarded.
                    stopSpeechLib(false, false);
                    break;
                }
                case "startPlayAudio": {
                    if (data != null) {
                        // Ignores a second play request within 800 ms of the last accepted one.
                        if (System.currentTimeMillis() - clickPlayAudioTime < 800) {
                            return;
                        }
                        clickPlayAudioTime = System.currentTimeMillis();
                        String audioPath = data.optString("audioPath");
                        startPlayAudio(audioPath);
                    }
                    break;
                }
                case "stopPlayAudio": {
                    stopPlayAudio();
                    break;
                }
                case "closeWebview": {
                    // The flags are set before releaseActivity so isNotActive() is already true
                    // and any message the teardown tries to send to H5 is dropped.
                    isFinish.set(true);
                    isOnResume.set(false);
                    isSetGoToRecordScreen.set(false);
                    isStopRecord.set(true);
                    addLogToFile("关闭H5页面指令");
                    releaseActivity();
                    finish();
                    break;
                }
                default:
                    break;
            }
        }

        @Override
        public void onNetWorkChange(NetWorkChangeEvent event) {
            //断网通知到H5
            if (event.netWorkType == 0 && (System.currentTimeMillis() - noNetWorkTime) > 5000) {
                noNetWorkTime = System.currentTimeMillis();
                netWorkChange(0);
            } else if (event.netWorkType != 0) {
                noNetWorkTime = 0;
                netWorkChange(1);
            }
        }
    };
    /** 已经断网的时间**/
    long noNetWorkTime = 0;

    /**
     * Mirrors the page state into FeedbackLog; onBackPressed relies on pageState to decide who
     * handles Back.
     */
    private void updatePageState(int state){
        pageState = state;
        FeedbackLog.setPageState(state);
    }

    private Runnable stopRecordAudioDelayRunnable = new Runnable() {

        // Stops recognition and sends the result, the same as the closeRecordAudio message; every
        // start and stop path removes it first.
        @Override
        public void run() {
            stopSpeechLib(false, true);
        }
    };

    /** 执行释放rtc等sdk **/
    private Runnable stopRecordScreenRunnable = new Runnable() {

        @Override
        public void run() {
            // A goToRecordScreen that arrived during the 2 s delay sets the flag, so a restarted
            // session is not torn down.
            if(isSetGotoRecordFlag.get()){
                return;
            }
            if (mRecordOption != null) {
                addLogToFile("stopRecordScreen指令  停止录屏了");
                mRecordOption.stop();
                mRecordOption = null;
                // On the MediaProjection path FeedbackScreenRecordService was started in
                // onActivityResult, so it is stopped together with the capture.
                if (!isUsePixelCopy) {
                    try {
                        Intent intent = new Intent(mContext, FeedbackScreenRecordService.class);
                        mContext.stopService(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
            if (rtcManager != null) {
                addLogToFile("stopRecordScreen指令  销毁rtc了");
                rtcSuccess.set(false);
                rtcManager.enableLocalAudio(false);
                rtcManager.onDestroy();
                rtcManager = null;
            }
            // Releases the shared projection helper after capture and RTC are gone.
            FeedbackScreenManager.getInstance().release();
        }
    };

    /**
     * Replaced by onCtlParams whenever the RTC side reports a positive frame rate.
     */
    int fps = 12;
    int recordWidth = 0;
    int recordHeight = 0;
    /**
     * Output size sent to RTC. It becomes recordWidth and recordHeight when isScale is false, and
     * onCreateVirtual overwrites it with the size the virtual display actually produced.
     */
    private int dstWidth = 1280;
    private int dstHeight = 720;
    private boolean isScale = true;

    private RTCManager.RTCJoinListener rtcJoinListener = new RTCManager.RTCJoinListener() {

        @Override
        public void onJoinResult(int resultCode, String roomId) {
            addLogToFile("onJoinResult resultCode = " + resultCode);
            if (resultCode == 0) {
                // Capture starts only after the join succeeds, at the frame rate RTCManager
                // reports.
                if (mRecordOption != null) {
                    if (rtcManager != null) {
                        mRecordOption.setFps(rtcManager.getFps());
                    }
                    mRecordOption.start();
                }
                // rtcSuccess and a false isStopRecord are what let onVideoData forward frames, and
                // the server is told to start recording. H5 gets no message for code 0.
                if (rtcManager != null) {
                    updatePageState(6);
                    rtcSuccess.set(true);
                    rtcManager.enableLocalAudio(true);
                    isStopRecord.set(false);
                }
                if (rtcManager != null) {
                    RecordStateRequestEntry recordStateRequestEntry = new RecordStateRequestEntry(stuId, planId, courseId, stuCouId, linkType,
                            callbackId, maxIdleTime);
                    rtcManager.startOrStopRTCRecord(true, recordStateRequestEntry);
                }
                return;
            } else if (resultCode == 6 || resultCode == 7) {
                // 释放录屏和rtc
                AppMainHandler.getHandler().removeCallbacks(stopRecordScreenRunnable);
                if(isSetGotoRecordFlag.get()){
                    return;
                }
                if (mRecordOption != null) {
                    mRecordOption.stop();
                    mRecordOption = null;
                    if (!isUsePixelCopy) {
                        try {
                            Intent intent = new Intent(mContext, FeedbackScreenRecordService.class);
                            mContext.stopService(intent);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
                FeedbackScreenManager.getInstance().release();
                rtcSuccess.set(false);
                if (rtcManager != null) {
                    rtcManager.enableLocalAudio(false);
                    rtcManager.onDestroy();
                    rtcManager = null;
                }
                stopTimeUpdata();
            } else {
                // For code 5 the room is destroyed but rtcManager is kept, so the next
                // initRtcManager reuses the object. Codes 5 and any other code except 1 clear the
                // goToRecordScreen flag, so the same callbackId can retry at once, while code 1
                // leaves it set.
                if(resultCode == 5){
                    rtcSuccess.set(false);
                    if(rtcManager != null){
                        rtcManager.enableLocalAudio(false);
                        rtcManager.onDestroy();
                    }
                    isSetGotoRecordFlag.set(false);
                }else if (resultCode != 1) {
                    isSetGotoRecordFlag.set(false);
                }
                // Every code in this branch, 1 included, reaches H5 as recordScreenCallback with
                // recordState and roomId.
                try {
                    JSONObject dataJson = new JSONObject();
                    dataJson.put("type", "recordScreenCallback");
                    JSONObject dataMessage = new JSONObject();
                    dataMessage.put("recordState", resultCode);
                    dataMessage.put("roomId", roomId);
                    dataJson.put("data", dataMessage);
                    sendMessaageToH5(dataJson, "*");
                } catch (Exception e) {
                    XrsCrashReport.postCatchedException(e);
                }
            }
        }

        @Override
        public void onAudioVolume(long uid, int volume) {
            // Counts as speech only while recording, only for the local user (uid 0 or stuId) and
            // only above volume 30; it is logged once per session.
            if (isAudioRecord.get() && !userSpeech && (uid == 0 || uid == stuId) && volume > 30) {
                if(!userSpeech){
                    addLogToFile("有效发声 onVolumeUpdate volume = " + volume);
                }
                userSpeech = true;
            }
            if(!rtcAudioVolumeCallback && volume >= 20){
                rtcAudioVolumeCallback = true;
            }
        }

        @Override
        public void onCtlParams(int videoWidth, int videoHeight, int ctlFps) {
            if(ctlFps > 0){
                fps = ctlFps;
            }
        }
    };
    /**
     * Camera box size in pixels, scaled by openCameraPreview from H5 coordinates into
     * contentParent; it is also used for the avatar, spread animation and camera request.
     */
    private int cameraViewWidth = 0;
    private int cameraViewHeight = 0;
    private GLSurfaceView cameraSurfaceView;
    private TextureView cameraTextureView;

    /** 相机布局背景**/
    ConstraintLayout camreaParentBg;
    ConstraintLayout camreaParent;
    /** 扩散布局**/
    ConstraintLayout spreadParent;
        /**
         * Corner radius of the camera box, width/8, written by camreaParent's outline provider. It
         * is passed to ScreenRecordOption.setSurfaceView together with the camera view.
         */
        float surfaceRadius = 0;
    /**
     * Camera backend used when mCameraStrategy is not "0"; recreated by addCameraView and set to
     * null on close or open failure.
     */
    private CameraManagerProvider cameraManagerProvider;

    /**
     * Connects the TextureView's surface lifetime to cameraManagerProvider; when the strategy is
     * "0" the GLSurfaceView path does not use it.
     */
    private final TextureView.SurfaceTextureListener surfaceTextureListener = new TextureView.SurfaceTextureListener() {
        /** TextureView可用时打开相机 */
        @Override
        public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
            if (cameraManagerProvider != null) {
                cameraManagerProvider.openCamera();
            }
        }

        /** TextureView尺寸变化时调整预览变换 */
        @Override
        public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
            if (cameraManagerProvider != null) {
                cameraManagerProvider.configureTransform(cameraTextureView, width, height);
            }
        }

        @Override
        public boolean onSurfaceTextureDestroyed(final SurfaceTexture surface) {
            // Returning true tells TextureView to release the SurfaceTexture itself once it is
            // destroyed.
            return true;
        }

        @Override
        public void onSurfaceTextureUpdated(SurfaceTexture surface) {

        }
    };

    /**
     * First-frame hook for the GLSurfaceView camera. The first frame marks the camera open and,
     * 300 ms later, gives the capture the camera view with its on-screen position. It then reveals
     * the box unless the preview has been closed meanwhile. Later frames do nothing because
     * cameraOpenSuccess is already true.
     */
    private ITextureDataListener cameraDataListener = new ITextureDataListener() {
        @Override
        public void onReceiveData(AgoraVideoFrame videoFrame) {
            if(!cameraOpenSuccess.get()){
                addLogToFile("onReceiveData cameraOpenSuccess = true");
                cameraOpenSuccess.set(true);
                AppMainHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if(mRecordOption != null &&  cameraSurfaceView != null) {
                            // The camera sits inside a background frame with a 2 dp stroke, so its
                            // origin is the frame's left/top plus 2 dp.
                            mRecordOption.setSurfaceView(cameraSurfaceView, cameraSurfaceView.getWidth(), cameraSurfaceView.getHeight(),
                                    camreaParentBg.getLeft() + XesDensityUtils.dp2px(mContext, 2),
                                    camreaParentBg.getTop() + XesDensityUtils.dp2px(mContext, 2), surfaceRadius);
                        }
                        if(!cameraClose.get()) {
                            if (camreaParentBg != null) {
                                camreaParentBg.setVisibility(View.VISIBLE);
                            }
                            if (camreaParent != null) {
                                camreaParent.setVisibility(View.VISIBLE);
                            }
                            if (spreadParent != null) {
                                spreadParent.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                },300);
            }
        }

        @Override
        public void onError(int code, String msg) {

            addLogToFile("cameraDataListener onError code = " + code + " ,msg = " + msg);
        }
    };

    /**
     * Playback end reports playState 1 to H5 and an error reports playState 0, both through
     * startPlayAudioCallback.
     */
    private PlayerCallback playerCallback = new PlayerCallback() {
        @Override
        public void onCompletion(Object obj, AudioPlayerManager audioPlayerManager) {
            addLogToFile("audio play onCompletion");
            startPlayAudioCallback(false);
        }

        @Override
        public void onError(String error, Object obj, AudioPlayerManager audioPlayerManager) {
            addLogToFile("audio play onError msg = " + error);
            startPlayAudioCallback(true);
        }
    };
    /**
     * Posted 1500 ms after closeRecordAudio when no restart is pending, giving the recognizer time
     * to deliver its final segment. If it fires first, it commits the pending partial text and
     * sends what it has; sendSpeechToTextToH5 removes it when a final result gets there first.
     */
    private Runnable sendSpeechTextRunable = new Runnable() {
        @Override
        public void run() {
            if (!TextUtils.isEmpty(tempEvalStr)) {
                evalStrBuffer.append(tempEvalStr);
                // Appends a Chinese full stop unless the text already ends with ASCII or
                // full-width punctuation. Example: "hello" becomes "hello。", while "好的！" stays as
                // it is.
                if( !tempEvalStr.matches(".*[.,!?;:，。！？；：]$")){
                    evalStrBuffer.append("。");
                }
                tempEvalStr = "";
            }
            sendSpeechToTextToH5(evalStrBuffer.toString(), localSaveFile != null ? localSaveFile.getAbsolutePath() : "", audioDuration);
        }
    };
    /**
     * Latest partial (status 1) text of the current segment. A final result clears it, and stop or
     * error paths commit it only when nothing else is available.
     */
    String tempEvalStr;
    /**
     * Restarts recognition 50 ms after each final segment while still recording, so speech longer
     * than one segment keeps being transcribed into the same evalStrBuffer. A multi-engine session
     * gets a fresh task id for every restart.
     */
    private Runnable restartSpeechRunable = new Runnable() {
        @Override
        public void run() {
            if(localAudioSpeechProvider != null){
                addLogToFile("restartSpeechRunable");
                AppMainHandler.getHandler().removeCallbacks(stopRecordAudioDelayRunnable);
                AppMainHandler.getHandler().removeCallbacks(restartSpeechRunable);
                AppMainHandler.getHandler().removeCallbacks(sendSpeechTextRunable);
                localAudioSpeechProvider.cancelSpeech();
                if (speechOnlineParamEntity.isUseMultiEngineASR() && speechOnlineParamEntity.getMultiEngineAsrEntity() != null) {
                    speechOnlineParamEntity.getMultiEngineAsrEntity().setTask_id(UUID.randomUUID().toString());
                }
                localAudioSpeechProvider.startSpeechLib(speechOnlineParamEntity, evaluatorOnlineListener);
                waitRestartSpeech.set(false);
            }
        }
    };
    /**
     * Committed text of the whole session, built from final segments, each ending with
     * punctuation, and sent to H5 once.
     */
    StringBuffer evalStrBuffer = new StringBuffer();
    /**
     * Accumulates each changed partial string for the live recognitionTextCallback text and is
     * cleared on stop.
     */
    StringBuffer ingStrBuffer = new StringBuffer();
    /**
     * Volume digits sent as live text; cleared once longer than 10 characters.
     */
    StringBuffer volumeStrBuffer = new StringBuffer();
    private long sendSpeechTextTime = 0;
    private long sendSpeechTextAddLogTime = 0;
    /**
     * Session start in milliseconds; durations sent to H5 are whole seconds computed from it.
     */
    long startSpeechTime = 0;
    long audioDuration = 0;
    /**
     * Passed to the LocalAudioSpeechProvider constructor; it is never changed here.
     */
    boolean useDelegate = false;

    /**
     * Hides the spread animation 2 s after the last live speech update; playSpreadPAGView pushes
     * it back on each update.
     */
    private Runnable stopSpreadPAGViewRunnable = new Runnable() {
        @Override
        public void run() {
            if(spreadPAGView != null){
                spreadPAGView.setProgress(0);
                spreadPAGView.stop();
                spreadPAGView.setVisibility(View.INVISIBLE);
            }
        }
    };

    boolean isSpeech = false;
    /**
     * Recognizer callbacks keyed on result status: -100 is treated as an error, 0 as a final
     * segment and 1 as a partial.
     */
    private EvaluatorOnlineListener evaluatorOnlineListener = new EvaluatorOnlineListener() {

        @Override
        public void onBeginOfSpeech() {
            if (!isAudioRecord.get()) {
                return;
            }
            tempEvalStr = "";
            isSpeech = false;
        }

        @Override
        public void onResult(ResultOnlineEntity results) {
            if (results != null) {
                // Error: keeps any partial text, marks the cluster unusable, cancels a pending
                // restart and hands off to speechErrorCallback, which sends the result and stops.
                if(results.getStatus() == -100){
                    asrError = true;
                    addLogToFile("onResult result Status = " + results.getStatus() +
                            ",errorNo"+results.getErrorNo()+",errorSubNo"+results.getErrorSubNo() +
                            " ,CurString = " + results.getCurString());
                    if (!TextUtils.isEmpty(tempEvalStr)) {
                        evalStrBuffer.append(tempEvalStr);
                        if( !tempEvalStr.matches(".*[.,!?;:，。！？；：]$")){
                            evalStrBuffer.append("。");
                        }
                        tempEvalStr = "";
                    }
                    if(!TextUtils.isEmpty(currentCluster) && !asrUnavailableModelList.contains(currentCluster)){
                        asrUnavailableModelList.add(currentCluster);
                    }
                    AppMainHandler.getHandler().removeCallbacks(restartSpeechRunable);
                    speechErrorCallback(results.getErrorSubNo(), results.getCurString());
                }else if (results.getStatus() == 0) {

                    addLogToFile("onResult result Status = " + results.getStatus() +
                            " ,CurString = " + results.getCurString());
                    if(!TextUtils.isEmpty(currentCluster) && asrUnavailableModelList.contains(currentCluster)){
                        asrUnavailableModelList.remove(currentCluster);
                    }
                    tempEvalStr = "";
                    String str = results.getCurString();
                    evalStrBuffer.append(str);
                    if(!TextUtils.isEmpty(str) && !str.matches(".*[.,!?;:，。！？；：]$")){
                        evalStrBuffer.append("。");
                    }
                    AppMainHandler.getHandler().removeCallbacks(restartSpeechRunable);
                    if (isAudioRecord.get()) {
                        AppMainHandler.postDelayed(restartSpeechRunable, 50);
                        waitRestartSpeech.set(true);
                    } else {
                        sendSpeechToTextToH5(evalStrBuffer.toString(), localSaveFile.getAbsolutePath(), audioDuration);
                    }
                } else if (results.getStatus() == 1) {
                    if(!TextUtils.isEmpty(currentCluster) && asrUnavailableModelList.contains(currentCluster)){
                        asrUnavailableModelList.remove(currentCluster);
                    }
                    if (!TextUtils.equals(tempEvalStr, results.getCurString())) {
                        String str = results.getCurString();
                        if(!TextUtils.isEmpty(str)) {
                            ingStrBuffer.append(str);
                        }
                        String showingStr = ingStrBuffer.toString();
                        if(!TextUtils.isEmpty(showingStr)) {
                            // Stamping the time here makes onVolumeUpdate hold off volume updates
                            // for 300 ms after a text update.
                            sendSpeechTextTime = SystemClock.elapsedRealtime();
                            try {
                                JSONObject dataJson = new JSONObject();
                                dataJson.put("type", "recognitionTextCallback");
                                JSONObject dataMessage = new JSONObject();
                                dataMessage.put("resultText", showingStr);
                                dataJson.put("data", dataMessage);
                                sendMessaageToH5(dataJson, "recognitionTextCallback");
                            } catch (Exception e) {
                                XrsCrashReport.postCatchedException(e);
                            }
                        }
                    }
                    tempEvalStr = results.getCurString();
                }
            }
        }

        @Override
        public void onVolumeUpdate(int volume) {
            // Volumes above 1 are sent as live text at most once per 300 ms; each send also goes
            // through playSpreadPAGView, which keeps the spread animation running while the user
            // speaks.
            if (volume > 1) {
                if(!isSpeech){
                    isSpeech = true;
                }
                if (SystemClock.elapsedRealtime() - sendSpeechTextTime < 300) {
                    return;
                }
                sendSpeechTextTime = SystemClock.elapsedRealtime();
                try {
                    volumeStrBuffer.append(String.valueOf(volume));
                    JSONObject dataJson = new JSONObject();
                    dataJson.put("type", "recognitionTextCallback");
                    JSONObject dataMessage = new JSONObject();
                    dataMessage.put("resultText", volumeStrBuffer.toString());
                    dataJson.put("data", dataMessage);
                    sendMessaageToH5(dataJson, "recognitionTextCallback");
                    // Example: volumes 12, 34, 56, 78, 90, 11 build "12" up to "123456789011";
                    // that 12-character text is sent and then the buffer is cleared.
                    if (volumeStrBuffer.length() > 10) {
                        volumeStrBuffer.setLength(0);
                    }
                } catch (Exception e) {
                    XrsCrashReport.postCatchedException(e);
                }
            }
        }
    };

    /** 后台超时后停止rtc和录屏**/
    private Runnable onPauseTimeOutRunnable = new Runnable() {
        @Override
        public void run() {
            // Posted 60 s after onPause and removed by onResume, onActivityResult,
            // goToRecordScreen and finish. If the app stays in the background it stops server
            // recording and RTC (unless the user already left the room) and the capture.
            addLogToFile("onPauseTimeOutRunnable run");
            if(rtcManager != null && !rtcManager.isUserLeaveRoom()){
                RecordStateRequestEntry recordStateRequestEntry = new RecordStateRequestEntry(stuId, planId, courseId, stuCouId, linkType,
                        callbackId, maxIdleTime);
                rtcManager.startOrStopRTCRecord(false, recordStateRequestEntry);
                rtcManager.onDestroy();
                rtcManager = null;
            }
            if (mRecordOption != null) {
                mRecordOption.stop();
                mRecordOption = null;
                if (!isUsePixelCopy) {
                    try {
                        Intent intent = new Intent(mContext, FeedbackScreenRecordService.class);
                        mContext.stopService(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    };
    /**
     * Multi-engine recognizer config chosen by openRecordAudio; null means startSpeechLib uses the
     * default engine.
     */
    private AsrInfoEntity mAsrInfoEntity;


    /**
     * parseIntent must run before initData, which loads webUrl and passes the ids to the webview,
     * and initView must run before initData, which uses transPage and feedbackWebview.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Landscape is forced here and reasserted in onConfigurationChanged.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED, WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
        setContentView(R.layout.activity_afterclass_feedback);
        mContext = getApplicationContext();
        isDestroy.set(false);
        isFinish.set(false);
        isSetGoToRecordScreen.set(false);
        isSetGotoRecordFlag.set(false);
        updatePageState(0);
        parseIntent();
        initView();
        initData();
    }

    private void addLogToFile(String log){
        FeedbackLog.addLog(TAG,log);
    }

    /**
     * Binds the views and wires the camera tap-to-rotate, the bridge callback, the transition-page
     * close handler and the error-view retry.
     */
    private void initView() {

        rootview = (ConstraintLayout) findViewById(R.id.feedback_root_view);
        feedbackWebview = (FeedbackWebView) findViewById(R.id.feedback_web);

        contentParent = (ConstraintLayout) findViewById(R.id.content_parents);
        camreaParentBg = (ConstraintLayout) findViewById(R.id.camera_parent_bg);
        camreaParent = (ConstraintLayout) findViewById(R.id.camera_parent);
        spreadParent = (ConstraintLayout) findViewById(R.id.spread_layout);
        headParent = (ConstraintLayout) findViewById(R.id.head_parent);
        ivHead = (ImageView) findViewById(R.id.iv_head);

        transPage = (TransV2Page) findViewById(R.id.trans_pages);
        loadView = (DataLoadView) findViewById(R.id.dataload_view);
        tvTime = (TextView) findViewById(R.id.tv_time);

        camreaParent.setOnClickListener(new OnUnDoubleClickListener() {
            @Override
            public void onUnDoubleClick(View v) {
                // With a non-"0" strategy and an attached TextureView, the provider rotates by 90;
                // otherwise the GLSurfaceView camera is rotated through TalRecordingManager.
                // Either way the camera must already have opened.
                if (cameraRotateTimes <= 3) {
                    cameraRotateTimes ++;
                    if (!TextUtils.equals(mCameraStrategy, "0") && cameraOpenSuccess.get() && cameraTextureView != null && cameraTextureView.getParent() != null && cameraManagerProvider != null) {
                        cameraManagerProvider.rotationCamera(90);
                    } else if (cameraOpenSuccess.get() && cameraSurfaceView != null && cameraSurfaceView.getParent() != null) {
                        TalRecordingManager.getInstance(getApplication()).cameraRotate();
                    }
                }
            }
        });

        feedbackWebview.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        feedbackWebview.setFeedBackWebCallBack(feedBackWebCallBack);
        transPage.setPagPagerListener(new TransPage.PagPagerListener() {
            @Override
            public void onClose(boolean isLoadComplete) {
                // A successful close hides the loader and replays any permission request parked
                // while the transition was on screen; an unsuccessful close shows the error view.
                addLogToFile("transPage onClose isLoadComplete = " + isLoadComplete);
                transPageClose = true;
                if (isLoadComplete) {
                    loadView.hideLoadingView();
                    if (checkPermissionData != null) {
                        goToSetPermission(checkPermissionData);
                        checkPermissionData = null;
                    }
                } else {
                    try {
                        loadView.setWebErrorTipResource("网页加载失败，请重试");
                        loadView.showErrorView();
                    } catch (Exception e) {
                        XrsCrashReport.postCatchedException(e);
                    }
                }
            }
        });
        loadView.setLayoutType(1);
        loadView.setShowLoadingBackground(true);
        loadView.setWebErrorTipResource("加载失败，重新试试");
        loadView.setBackGroundColor(R.color.white);
        // Retry reloads the page, re-arms the 15 s timeout, shows the transition again and
        // restarts load timing.
        loadView.setErrorRefreshListener(v -> {
            if (feedbackWebview != null) {
                AppMainHandler.getHandler().removeCallbacks(webLoadTimeOutRunnable);
                feedbackWebview.getWvBrowser().reload();
                AppMainHandler.postDelayed(webLoadTimeOutRunnable, LOAD_COMPLETE_TIME_OUT);
                transPage.showTrans(pagTitle, webUrl, LOAD_COMPLETE_TIME_OUT);
                loadWebviewTime = System.currentTimeMillis();
            }
        });
    }
    TextView tvSetCamera;

    /**
     * Creates an RTCManager without the join listener if none exists and asks it to show video in
     * contentParent.
     */
    private void lookUser() {
        if (rtcManager == null) {
            rtcManager = new RTCManager(mContext);
        }
        rtcManager.lookVideo(contentParent);
    }


    ConstraintLayout rootview;
    /** content完整布局**/
    ConstraintLayout contentParent;
    FeedbackWebView feedbackWebview;
    /** 加载路由地址**/
    String webUrl = "";
    /** 头像布局**/
    ConstraintLayout headParent;
    TextView tvTime;

    /**
     * Reads the JSON in extra "extrakey_jsonparam". Malformed JSON or a non-numeric user stuId
     * throws and finishes the activity, while a missing extra is only logged and leaves webUrl
     * empty and the ids at 0.
     */
    private void parseIntent() {
        String dataJson = getIntent().getStringExtra("extrakey_jsonparam");
        if (!TextUtils.isEmpty(dataJson)) {
            try {
                JSONObject json = new JSONObject(dataJson);
                webUrl = json.optString("url");
                planId = json.optInt("planId");
                stuCouId = json.optInt("stuCouId");
                courseId = json.optInt("courseId");
                bizId = json.optInt("bizId", 3);
                classId = json.optInt("classId", planId);
                previewPlanId = json.optInt("previewPlanId", planId);
                FeedbackLog.initPlanId(planId);
                addLogToFile("parseIntent dataJson = " + dataJson);
                JSONObject loadingData = json.optJSONObject("loading");
                if (loadingData != null) {
                    pagTitle = loadingData.optString("title");
                    // asrModle "2" selects English recognition in startSpeechLib; any other value
                    // selects Chinese.
                    asrModle = loadingData.optString("asrModle", "1");
                }
                FeedbackSnoLog.setCommonData(String.valueOf(planId),String.valueOf(stuCouId),String.valueOf(courseId));
                addLogToFile("parseIntent asrModle = " + asrModle + " ,启用的语音识别模型：" + (TextUtils.equals(asrModle, "2") ? "英文" : "中文"));
                MyUserInfoEntity userInfo = UserBll.getInstance().onlyGetMyUserInfoEntity();
                if (userInfo != null && !TextUtils.isEmpty(userInfo.getStuId())) {
                    stuId = Integer.valueOf(userInfo.getStuId());
                    stuHead = userInfo.getHeadImg();
                }
                // A non-zero previewPlanId triggers a courseware download for that plan as soon as
                // the page opens.
                if (previewPlanId != 0) {
                    PictureBook.getInstance().setCurliveId(previewPlanId);
                    DownloadHelper.getInstance(getApplicationContext()).getCourseWare(previewPlanId);
                }
            } catch (Exception e) {
                e.printStackTrace();
                finish();
            }
        } else {
            addLogToFile("parseIntent dataJson = " + dataJson);
        }
    }

    /**
     * Resets per-load state, shows the transition page, loads the page and chooses the capture
     * mode. It runs once, from onCreate.
     */
    private void initData() {
        if (mRecordOption != null) {
            mRecordOption.stop();
            mRecordOption = null;
        }
        cameraRotateTimes = 0;
        webviewLoadComplete = false;
        settTransPageClose = false;
        webviewDestroy = false;
        transPage.showTrans(pagTitle, webUrl, LOAD_COMPLETE_TIME_OUT);
        updatePageState(1);
        feedbackWebview.setInfo(stuId,previewPlanId,planId,courseId,stuCouId);
        feedbackWebview.loadUrl(webUrl);
        asrUnavailableModelList.clear();
        // PixelCopy capture needs API 26 or higher; older devices use MediaProjection with the
        // system consent screen.
        if(isUseMultiModeScreenshot && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){
            isUsePixelCopy = true;
        }else {
            isUsePixelCopy = false;
        }
        loadWebviewTime = System.currentTimeMillis();
        FeedbackSnoLog.sno_100_1();
        addLogToFile("initData time = "+loadWebviewTime);
    }

    /**
     * Posted to the main thread when capture reports no frames for 2 s. It writes the current time
     * into tvTime and plays a 500 ms scale animation on it.
     */
    private void startTimeUpdata() {
        AppMainHandler.post(new Runnable() {
            @Override
            public void run() {
                addLogToFile("startTime 开启刷新界面 startTimeCancel = " + startTimeCancel.get());
                if (tvTime != null) {
                    startTimeCancel.set(false);
                    tvTime.setText(String.valueOf(System.currentTimeMillis()));
                    tvTime.clearAnimation();
                    ScaleAnimation animation = new ScaleAnimation(0.1f, 1.5f, 1.0f, 1.5f,
                            ScaleAnimation.RELATIVE_TO_SELF, 0.5f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f);
                    animation.setDuration(500);
                    animation.setRepeatCount(0);
                    tvTime.startAnimation(animation);
                }
            }
        });
    }

    /**
     * Marks the timer cancelled and stops tvTime's animation; posted to the main thread like
     * startTimeUpdata.
     */
    private void stopTimeUpdata() {
        AppMainHandler.post(new Runnable() {
            @Override
            public void run() {
                startTimeCancel.set(true);
                if (tvTime != null) {
                    tvTime.clearAnimation();
                }
            }
        });
    }

    /**
     * Tells H5 the network state: 0 for offline, 1 for online.
     */
    private void netWorkChange(int state) {
        try {
            JSONObject dataJson = new JSONObject();
            dataJson.put("type", "netWorkChange");
            JSONObject dataMessage = new JSONObject();
            dataMessage.put("netWorkState", state);
            dataJson.put("data", dataMessage);
            sendMessaageToH5(dataJson, "*");
        } catch (Exception e) {
            XrsCrashReport.postCatchedException(e);
        }
    }

    /**
     * 发送消息给H5
     *
     * @param type
     * @param data
     */
    private void sendMessaageToH5(JSONObject type, String data) {
        if (isNotActive()) {
            addLogToFile("avtivity webview isDestroy = " + isDestroy.get() + " ,isFinish = " + isFinish.get());
            return;
        } else if (!webviewLoadComplete) {
            addLogToFile("avtivity webview is not loadComplete");
            return;
        }
        boolean speechText = TextUtils.equals(data,"recognitionTextCallback");
        if (speechText) {
            data = "*";
            playSpreadPAGView();
        }
        feedbackWebview.getWebFunctionProvider().transmitToCourseware(type, data);
        if (speechText) {
            if(SystemClock.elapsedRealtime() - sendSpeechTextAddLogTime >= 3000){
                sendSpeechTextAddLogTime = SystemClock.elapsedRealtime();
                addLogToFile("sendMessaageToH5 type = " + type.toString() + " ,data = " + data);
            }
        } else {
            addLogToFile("sendMessaageToH5 type = " + type.toString() + " ,data = " + data);
        }
    }

    /**
     * 授权回调给H5
     *
     * @param permissionList
     */
    private void checkPermissionToH5(List<String> permissionList) {

        if (permissionList.size() > 0) {
            try {
                JSONObject dataJson = new JSONObject();
                dataJson.put("type", "permissionCallback");
                JSONObject dataMessage = new JSONObject();
//        "speechRec":语音识别 "camera": 视频摄像头 "mic": 音频麦克风
                JSONObject permissionJson = new JSONObject();
                for (String type : permissionList) {
                    switch (type) {
                        case "camera":
                            permissionJson.put("camera", XesPermission.hasSelfPermission(mContext, Manifest.permission.CAMERA) ? 1 : 0);
                            break;
                        case "mic":
                            permissionJson.put("mic", XesPermission.hasSelfPermission(mContext, Manifest.permission.RECORD_AUDIO) ? 1 : 0);
                            break;
                        case "speechRec":
                            permissionJson.put("speechRec", 1);
                            break;
                        default:
                            break;
                    }
                }
                dataMessage.put("permissions", permissionJson);
                dataJson.put("data", dataMessage);
                sendMessaageToH5(dataJson, "*");
            } catch (JSONException e) {
                XrsCrashReport.postCatchedException(e);
            }
        }
        permissionList.clear();
    }

    /**
     * 按H5传入的权限列表申请权限，完成后回调给H5
     * 权限码 201 相机，202 麦克风
     */
    private void goToSetPermission(JSONObject dataJson) {
        updatePageState(3);
        if (dataJson != null) {
            try {
                List<String> permissionList = new ArrayList<>();
                JSONArray permissionArray = dataJson.optJSONArray("permissions");
                if (permissionArray != null && permissionArray.length() > 0) {
                    for (int i = 0; i < permissionArray.length(); i++) {
                        String str = permissionArray.optString(i);
                        if (!TextUtils.isEmpty(str)) {
                            permissionList.add(str);
                        }
                    }
                }
                if (permissionList.size() > 0) {
                    if (permissionList.contains("camera") && permissionList.contains("mic")) {
                        if (XesPermission.checkPermission(mContext, new PermissionCallback() {
                            @Override
                            public void onFinish() {
                                checkPermissionToH5(permissionList);
                            }

                            @Override
                            public void onDeny(String s, int i) {

                            }

                            @Override
                            public void onGuarantee(String s, int i) {

                            }
                        }, new int[]{201, 202})) {
                            checkPermissionToH5(permissionList);
                        }
                    } else {
                        if (permissionList.contains("camera")) {
                            if (XesPermission.checkPermission(mContext, new PermissionCallback() {
                                @Override
                                public void onFinish() {
                                    checkPermissionToH5(permissionList);
                                }

                                @Override
                                public void onDeny(String s, int i) {

                                }

                                @Override
                                public void onGuarantee(String s, int i) {

                                }
                            }, new int[]{201})) {
                                checkPermissionToH5(permissionList);
                            }
                        } else if (permissionList.contains("mic")) {
                            if (XesPermission.checkPermission(mContext, new PermissionCallback() {
                                @Override
                                public void onFinish() {
                                    checkPermissionToH5(permissionList);
                                }

                                @Override
                                public void onDeny(String s, int i) {

                                }

                                @Override
                                public void onGuarantee(String s, int i) {

                                }
                            }, new int[]{202})) {
                                checkPermissionToH5(permissionList);
                            }
                        }
                    }
                }
            } catch (Exception e) {
                XrsCrashReport.postCatchedException(e);
            }
        }
    }

    /**
     * 去录屏：已在录屏时直接初始化rtc，否则重新走录屏授权
     */
    private void goToRecordScreen() {
        AppMainHandler.getHandler().removeCallbacks(onPauseTimeOutRunnable);
        AppMainHandler.getHandler().removeCallbacks(stopRecordScreenRunnable);
        if (mAlertFinishDialog != null && mAlertFinishDialog.isDialogShow()) {
            AppMainHandler.post(new Runnable() {
                @Override
                public void run() {
                    mAlertFinishDialog.cancelDialog();
                }
            });
        }
        try {
            if (mRecordOption != null && mRecordOption.isRecord() && !mRecordOption.isPause()) {
                addLogToFile("goToRecordScreen 已经在录屏中，直接走rtc初始化流程");
                FeedbackSnoLog.sno_100_4();
                updatePageState(5);
                if (rtcManager == null) {
                    rtcManager = new RTCManager(mContext);
                    rtcManager.setRTCJoinListener(rtcJoinListener);
                }
                // The manager is cleared before initRTCRoom so a room left from an earlier session
                // is closed first.
                rtcManager.onDestroy();
                FeedbackSnoLog.sno_100_5(true,"0");
                rtcManager.setPlanInfo(bizId, planId, classId);
                rtcManager.setRecordWH(dstWidth, dstHeight);
                RtcTokenRequestEntry rtcTokenRequestEntry = new RtcTokenRequestEntry(stuId, planId, courseId, stuCouId, linkType, callbackId, maxIdleTime);
                rtcManager.initRTCRoom(rtcTokenRequestEntry);
            } else {
                if (mRecordOption != null) {
                    mRecordOption.stop();
                    mRecordOption = null;
                    if (!isUsePixelCopy) {
                        try {
                            Intent intent = new Intent(mContext, FeedbackScreenRecordService.class);
                            mContext.stopService(intent);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
                addLogToFile("goToRecordScreen 不在录屏中，重新走录屏授权逻辑");
                isSetGoToRecordScreen.set(true);
                updatePageState(4);
                FeedbackSnoLog.sno_100_4();
                // PixelCopy needs no projection, so the capture starts at once. On the other path
                // the callback is registered before the consent screen opens; a projection error
                // reports recordState 5 to H5 and clears the goToRecordScreen flag.
                if(isUsePixelCopy){
                    startScreenRecord(null);
                }else {
                    FeedbackScreenManager.getInstance().setCallback(new FeedbackScreenManager.Callback() {
                        @Override
                        public void initMediaProjection(MediaProjection mMediaProjection) {
                            startScreenRecord(mMediaProjection);
                        }

                        @Override
                        public void onError(int code, String msg) {
                            FeedbackSnoLog.sno_100_5(false,"2");
                            addLogToFile("获取系统录屏权限报错 code = " + code + " ,msg = " + msg);
                            try {
                                isSetGotoRecordFlag.set(false);
                                JSONObject dataJson = new JSONObject();
                                dataJson.put("type", "recordScreenCallback");
                                JSONObject dataMessage = new JSONObject();
                                dataMessage.put("recordState", 5);
                                dataJson.put("data", dataMessage);
                                sendMessaageToH5(dataJson, "*");
                            } catch (Exception e) {
                                XrsCrashReport.postCatchedException(e);
                            }
                        }
                    });
                    projectionManager = (MediaProjectionManager) getSystemService(Context.MEDIA_PROJECTION_SERVICE);
                    FeedbackScreenManager.getInstance().setProjectionManager(projectionManager);
                    startActivityForResult(projectionManager.createScreenCaptureIntent(), FeedbackActivity.RECORD_REQUEST_CODE);
                }
            }
        } catch (Exception e) {
            addLogToFile("goToRecordScreen 开启录屏报错 error = " + e.getMessage());
            XrsCrashReport.postCatchedException(e);
        }
    }

    private ScreenRecordOption mRecordOption;
    /**
     * Builds a capture of the webview area and calls initVirtualDisplay; onCreateVirtual then
     * either joins RTC or reports failure and offers the quit dialog. Frames are forwarded only
     * once RTC has joined and the page is resumed and recording.
     */
    public void startScreenRecord(MediaProjection mMediaProjection) {
        addLogToFile("startScreenRecord start");
        FeedbackSnoLog.sno_100_5(true,"0");
        if (mRecordOption != null) {
            mRecordOption.stop();
            mRecordOption = null;
        }
        int[] location = new int[2];
        feedbackWebview.getLocationOnScreen(location);
        int[] rootlocation = new int[2];
        rootview.getLocationOnScreen(rootlocation);
        recordWidth = feedbackWebview.getWidth();
        // Width is rounded down to a multiple of 16 and height is 9/16 of it, forced even.
        // Example: width 1008 stays 1008, 1008/16*9 = 567 is odd, so the height becomes 566.
        recordWidth = recordWidth - recordWidth % 16;
        recordHeight = (int) (recordWidth * 1.0f / 16 * 9);
        if (recordHeight % 2 != 0) {
            recordHeight = recordHeight - 1;
        }
        //录屏宽度取16的倍数，高度按16:9取偶数
        //录屏区域在屏幕上的偏移
        int offsetX = location[0];
        int offsetZ = location[1];
        // PixelCopy works in window coordinates, while the projection path uses the screen offsets
        // taken above.
        if (isUsePixelCopy) {
            int[] locationInWindow = new int[2];
            feedbackWebview.getLocationInWindow(locationInWindow);
            offsetX = locationInWindow[0];
            offsetZ = locationInWindow[1];
        }
        if (!isScale) {
            dstWidth = recordWidth;
            dstHeight = recordHeight;
        }
        // The surface is sized to the larger of the real and the reported screen size in each
        // dimension.
        int surfaceWidth = Math.max(XesScreenUtils.getRealScreenWidth(mContext)[0], XesScreenUtils.getScreenWidth());
        int surfaceHeight = Math.max(XesScreenUtils.getRealScreenWidth(mContext)[1], XesScreenUtils.getScreenHeight());
        mRecordOption = new ScreenRecordOption(this, recordWidth, recordHeight, offsetX, offsetZ, dstWidth, dstHeight, surfaceWidth, surfaceHeight);
        mRecordOption.setUsePixelCopy(isUsePixelCopy);
        mRecordOption.setMediaProjection(mMediaProjection);
        DisplayMetrics displayMetrics = Resources.getSystem().getDisplayMetrics();
        mRecordOption.setDisplayDpi(displayMetrics.densityDpi);
        mRecordOption.setOnMediaInfoListener(new ScreenRecordOption.OnMediaInfoListener() {
            @Override
            public void onVideoData(byte[] data, int length, int format) {
                // Frames go out only after a successful join and while isOnResume() holds, so
                // nothing is sent in the background or after a stop; they are sent at the RTC
                // output size dstWidth x dstHeight.
                if (rtcSuccess.get() && rtcManager != null) {
                    if(isOnResume()){
                        rtcManager.sendCustomVideoData(data, format, dstWidth, dstHeight, 0);
                    }
                }
            }

            @Override
            public void onError(String msg) {
                addLogToFile("OnMediaInfoListener onError 超过2秒没有截屏数据了");
                startTimeUpdata();
            }

            @Override
            public void onCreateVirtual(int dstWidth, int dstHeight, int state, String msg) {
                // State 0 adopts the size the display actually produced and joins RTC. Any other
                // state tells H5 recordState 5, clears the goToRecordScreen flag, stops the
                // capture and shows the quit dialog.
                if (state == 0) {
                    FeedbackActivity.this.dstWidth = dstWidth;
                    FeedbackActivity.this.dstHeight = dstHeight;
                    initRtcManager();
                } else {
                    try {
                        isSetGotoRecordFlag.set(false);
                        JSONObject dataJson = new JSONObject();
                        dataJson.put("type", "recordScreenCallback");
                        JSONObject dataMessage = new JSONObject();
                        dataMessage.put("recordState", 5);
                        dataJson.put("data", dataMessage);
                        sendMessaageToH5(dataJson, "*");
                    } catch (Exception e) {
                        XrsCrashReport.postCatchedException(e);
                    }
                    try {
                        if (mRecordOption != null) {
                            mRecordOption.stop();
                            mRecordOption = null;
                            if (!isUsePixelCopy) {
                                try {
                                    Intent intent = new Intent(mContext, FeedbackScreenRecordService.class);
                                    mContext.stopService(intent);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    shouQuitDialog();
                }
            }
        });
        mRecordOption.initVirtualDisplay();
        addLogToFile("startScreenRecord end");
    }

    /**
     * Closes the quit dialog, sets state 5 and joins a room with the current ids and output size.
     * The join outcome arrives in rtcJoinListener.
     */
    private void initRtcManager() {
        if (mAlertFinishDialog != null && mAlertFinishDialog.isDialogShow()) {
            mAlertFinishDialog.cancelDialog();
        }
        updatePageState(5);
        if (rtcManager == null) {
            rtcManager = new RTCManager(mContext);
            rtcManager.setRTCJoinListener(rtcJoinListener);
        }
        rtcManager.onDestroy();
        rtcManager.setPlanInfo(bizId, planId,classId);
        rtcManager.setRecordWH(dstWidth, dstHeight);
        RtcTokenRequestEntry rtcTokenRequestEntry = new RtcTokenRequestEntry(stuId, planId, courseId, stuCouId, linkType, callbackId, maxIdleTime);
        rtcManager.initRTCRoom(rtcTokenRequestEntry);

        addLogToFile("initRtcManager end");
    }

    /**
     * Shown when capture fails to start. "Exit" restarts the app through exitApp, and "Continue"
     * calls initRtcManager to join the room anyway.
     */
    private void shouQuitDialog() {
        if (mAlertFinishDialog == null) {
            mAlertFinishDialog = new ConfirmAlertDialog(mContext, (Application) mContext, false, 1);
        }
        mAlertFinishDialog.initInfo("录屏启动失败，建议退出APP重新开始，继续任务可能会导致视频生成不完整。");
        mAlertFinishDialog.setVerifyShowText("确认退出");
        mAlertFinishDialog.setCancelShowText("继续");
        mAlertFinishDialog.showDialog();
        mAlertFinishDialog.setVerifyBtnListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                exitApp(mContext);
            }
        });
        mAlertFinishDialog.setCancelBtnListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                initRtcManager();
            }
        });
    }

    /**
     * Relaunches the app's launcher activity in a cleared task when one exists, then kills every
     * process from getRunningAppProcesses except its own, then its own process, and exits. Any
     * exception goes straight to System.exit(0).
     */
    private void exitApp(Context context) {
        try {
            Intent startMain = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
            if (startMain == null) {
                ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
                List<ActivityManager.RunningAppProcessInfo> processInfos = am.getRunningAppProcesses();
                for (ActivityManager.RunningAppProcessInfo info : processInfos) {
                    if (info.pid != android.os.Process.myPid()) {
                        android.os.Process.killProcess(info.pid);
                    }
                }
                android.os.Process.killProcess(android.os.Process.myPid());
                System.exit(0);
            } else {
                startMain.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                context.startActivity(startMain);
                ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
                List<ActivityManager.RunningAppProcessInfo> processInfos = am.getRunningAppProcesses();
                for (ActivityManager.RunningAppProcessInfo info : processInfos) {
                    if (info.pid != android.os.Process.myPid()) {
                        android.os.Process.killProcess(info.pid);
                    }
                }
                android.os.Process.killProcess(android.os.Process.myPid());
                System.exit(0);
            }
        } catch (Exception e) {
            e.printStackTrace();
            System.exit(0);
        }
    }

    /**
     * H5 gives the box in its own base coordinates, and these are scaled to contentParent.
     * Example: base 1920x1080, box x=100, y=50, 320x240, contentParent 2400x1350 gives 400x300 at
     * (125, 62). The frame is then offset by a 2 dp stroke and shown yellow while recording, white
     * otherwise.
     */
    public void openCameraPreview(JSONObject dataJson) {
        if (pluginsJson != null) {
            mCameraStrategy = pluginsJson.optString("cameraStrategy", "0");
        }
        cameraClose.set(false);
        double baseWidth = dataJson.optDouble("baseWidth");
        double baseHeight = dataJson.optDouble("baseHeight");
        double width = dataJson.optDouble("width");
        double height = dataJson.optDouble("height");
        double x = dataJson.optDouble("x");
        double y = dataJson.optDouble("y");
        cameraViewWidth = (int) (width * 1.0 / baseWidth * contentParent.getWidth());
        cameraViewHeight = (int) (height * 1.0 / baseHeight * contentParent.getHeight());
        int LocalPointX = (int) (x * 1.0 / baseWidth * contentParent.getWidth());
        int LocalPointY = (int) (y * 1.0 / baseHeight * contentParent.getHeight());
        int strokeWidth = XesDensityUtils.dp2px(mContext, 2);
        camreaParentBg.setVisibility(View.INVISIBLE);
        ConstraintLayout.LayoutParams layoutParamsBg = (ConstraintLayout.LayoutParams) camreaParentBg.getLayoutParams();
        layoutParamsBg.leftMargin = LocalPointX - strokeWidth;
        layoutParamsBg.topMargin = LocalPointY - strokeWidth;
        camreaParentBg.setLayoutParams(layoutParamsBg);
        if(isAudioRecord.get()){
            camreaParentBg.setBackgroundColor(Color.parseColor("#FFC422"));
        }else {
            camreaParentBg.setBackgroundColor(Color.parseColor("#ffffffff"));
        }
        camreaParentBg.setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                // The frame's corner radius is (width + 4) / 8, slightly larger than the camera's
                // width/8.
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), (view.getWidth() + 4) / 8f);
            }
        });
        camreaParentBg.setClipToOutline(true);
        boolean hasCamera = XesPermission.hasSelfPermission(mContext, Manifest.permission.CAMERA);
        addLogToFile("openCameraPreview hasCamera = " + hasCamera);
        // Without camera permission the avatar is shown in the box instead; its size is the
        // smaller side minus 16 dp. Example: a 400x300 box at density 2 gives a 268 px avatar.
        if (!hasCamera) {
            camreaParentBg.setVisibility(View.VISIBLE);
            if (camreaParent != null) {
                camreaParent.setVisibility(View.GONE);
            }
            headParent.setVisibility(View.VISIBLE);
            headParent.setOutlineProvider(new ViewOutlineProvider() {
                @Override
                public void getOutline(View view, Outline outline) {
                    outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), view.getWidth() / 8f);
                }
            });
            headParent.setClipToOutline(true);
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) headParent.getLayoutParams();
            layoutParams.width = cameraViewWidth;
            layoutParams.height = cameraViewHeight;
            headParent.setLayoutParams(layoutParams);
            int headWidth = Math.min(cameraViewWidth, cameraViewHeight) - XesDensityUtils.dp2px(mContext, 16);
            ConstraintLayout.LayoutParams headLayoutParams = (ConstraintLayout.LayoutParams) ivHead.getLayoutParams();
            headLayoutParams.width = headWidth;
            headLayoutParams.height = headWidth;
            ivHead.setLayoutParams(headLayoutParams);
            ImageLoader.with(mContext).asCircle().load(stuHead).placeHolder(R.drawable.icon_feedback_student_default_head).into(ivHead);
        }else {
            addCameraView();
        }
        ConstraintLayout.LayoutParams layoutParamsSpread = (ConstraintLayout.LayoutParams) spreadParent.getLayoutParams();
        // The spread area is 1.38 times the camera box. Example: 400x300 becomes 552x414.
        layoutParamsSpread.width = (int) (cameraViewWidth + cameraViewWidth * 0.38);
        layoutParamsSpread.height = (int) (cameraViewHeight + cameraViewHeight * 0.38);
        // Each call replaces the spread view with a fresh one; the asset file is loaded once into
        // pagFile and reused.
        if(spreadPAGView != null){
            spreadPAGView.stop();
            spreadPAGView.freeCache();
            if (spreadPAGView.getParent() != null) {
                spreadParent.removeView(spreadPAGView);
            }
            spreadPAGView = null;
        }
        if (pagFile == null) {
            pagFile = XesPAGFile.Load(getAssets(), "head_kuang_spread_pag.pag");
        }
        spreadPAGView = new XesPAGView(mContext);
        spreadParent.setLayoutParams(layoutParamsSpread);
        spreadPAGView.setLayoutParams(new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.MATCH_PARENT));
        spreadParent.addView(spreadPAGView);
        spreadPAGView.setComposition(pagFile);
        spreadPAGView.setVisibility(View.INVISIBLE);
        // The animation becomes visible when it starts and hides when it ends; playSpreadPAGView
        // and stopSpreadPAGViewRunnable drive it.
        spreadPAGView.addListener(new PAGView.PAGViewListener() {
            @Override
            public void onAnimationStart(PAGView pagView) {
                spreadPAGView.setVisibility(View.VISIBLE);
                if (spreadParent != null) {
                    spreadParent.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onAnimationEnd(PAGView pagView) {
                spreadPAGView.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onAnimationCancel(PAGView pagView) {

            }

            @Override
            public void onAnimationRepeat(PAGView pagView) {

            }

            @Override
            public void onAnimationUpdate(PAGView pagView) {

            }
        });
    }

    private PAGFile pagFile;

    /**
     * Resets cameraOpenSuccess so the first-frame reveal runs again, hides the avatar and keeps
     * the box invisible until the camera delivers. The capture's camera view is cleared until the
     * new camera is ready.
     */
    private void addCameraView() {
        cameraOpenSuccess.set(false);
        if (headParent != null) {
            headParent.setVisibility(View.GONE);
        }
        camreaParent.setVisibility(View.INVISIBLE);
        camreaParent.setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                surfaceRadius = view.getWidth() / 8f;
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), view.getWidth() / 8f);
            }
        });
        camreaParent.setClipToOutline(true);
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) camreaParent.getLayoutParams();
        layoutParams.width = cameraViewWidth;
        layoutParams.height = cameraViewHeight;
        camreaParent.setLayoutParams(layoutParams);
        if (mRecordOption != null) {
            mRecordOption.setSurfaceView(null, 0, 0, 0, 0, surfaceRadius);
        }
        // Strategy "0" uses a GLSurfaceView driven by TalRecordingManager. Any old camera and view
        // are removed first, and the data listener is removed before it is added so only one copy
        // stays registered. A rotation saved under "camera_local_rotate" is applied when it is
        // non-zero.
        if (TextUtils.equals(mCameraStrategy, "0")) {
            if (cameraSurfaceView != null) {
                TalRecordingManager.getInstance(mContext).closeCamera();
                cameraSurfaceView.setVisibility(View.GONE);
                if (cameraSurfaceView.getParent() != null) {
                    camreaParent.removeView(cameraSurfaceView);
                }
                cameraSurfaceView = null;
            }
            cameraSurfaceView = new GLSurfaceView(mContext);
            ConstraintLayout.LayoutParams layout = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.MATCH_PARENT);
            layout.leftToLeft = ConstraintLayout.LayoutParams.PARENT_ID;
            layout.topToTop = ConstraintLayout.LayoutParams.PARENT_ID;
            layout.rightToRight = ConstraintLayout.LayoutParams.PARENT_ID;
            layout.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID;
            camreaParent.addView(cameraSurfaceView, 0, layout);
            cameraSurfaceView.setVisibility(View.VISIBLE);
            cameraSurfaceView.setZOrderMediaOverlay(true);
            // When no ratio is found the request falls back to 4:3.
            AspectRatio aspectRatio = getAspectRatio(cameraViewWidth, cameraViewHeight);
            if (aspectRatio == null) {
                aspectRatio = AspectRatio.of(4, 3);
            }
            CameraRequest cameraRequest = new CameraRequest.Builder().setSurfaceView(cameraSurfaceView)
                    .setFacing(0)
                    .setPreviewRatio(aspectRatio).setTargetHeight(cameraViewHeight).setTargetWidth(cameraViewWidth)
                    .build();
            TalRecordingManager.getInstance(mContext).removeCameraDataListener(cameraDataListener);
            TalRecordingManager.getInstance(mContext).requestCamera(cameraRequest);
            TalRecordingManager.getInstance(mContext).addCameraDataListener(cameraDataListener);
            TalRecordingManager.getInstance(mContext).openCamera();
            int rotate = ShareDataManager.getInstance().getInt("camera_local_rotate",0,1);
            if(rotate != 0){
                TalRecordingManager.getInstance(mContext).setCameraRotate(rotate);
            }
            FeedbackSnoLog.sno_10_1(mCameraStrategy,cameraViewWidth+"x"+cameraViewHeight,"-1");
        } else {
            if (cameraTextureView != null) {
                if(cameraManagerProvider != null){
                    cameraManagerProvider.closeCamera();
                    cameraManagerProvider = null;
                }
                if (cameraTextureView.getParent() != null) {
                    if(camreaParent != null) {
                        camreaParent.removeView(cameraTextureView);
                    }
                }
                cameraTextureView = null;
            }
            cameraTextureView = new TextureView(mContext);
            cameraTextureView.setSurfaceTextureListener(surfaceTextureListener);
            if(camreaParentBg != null){
                camreaParentBg.setVisibility(View.VISIBLE);
                camreaParentBg.setAlpha(0f);
            }
            if(camreaParent != null) {
                camreaParent.setVisibility(View.VISIBLE);
                camreaParent.setAlpha(0f);
            }
            ConstraintLayout.LayoutParams layout = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.MATCH_PARENT);
            layout.leftToLeft = ConstraintLayout.LayoutParams.PARENT_ID;
            layout.topToTop = ConstraintLayout.LayoutParams.PARENT_ID;
            layout.rightToRight = ConstraintLayout.LayoutParams.PARENT_ID;
            layout.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID;
            camreaParent.addView(cameraTextureView, 0, layout);
            cameraTextureView.setAlpha(0f);
            cameraManagerProvider = new CameraManagerProvider(200, 200);
            cameraManagerProvider.setCameraManager(mCameraStrategy);
            cameraManagerProvider.setCameraProviderInterface(new CameraManagerProvider.CameraProviderInterface() {
                @Override
                public TextureView getTextureView() {
                    return cameraTextureView;
                }

                @Override
                public void onCameraOpenedCompleted() {
                    // Opens the box 200 ms after the camera reports open, fading the texture in
                    // over 300 ms, unless the preview was closed in the meantime.
                    if(!cameraOpenSuccess.get()){
                        addLogToFile("onReceiveData cameraOpenSuccess = true");
                        cameraOpenSuccess.set(true);
                        AppMainHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if(!cameraClose.get()) {
                                    if (camreaParentBg != null) {
                                        camreaParentBg.setVisibility(View.VISIBLE);
                                        camreaParentBg.setAlpha(1f);
                                    }
                                    if (camreaParent != null) {
                                        camreaParent.setVisibility(View.VISIBLE);
                                        camreaParent.setAlpha(1f);
                                    }
                                    if (cameraTextureView != null) {
                                        cameraTextureView.setAlpha(0f);
                                        cameraTextureView.animate().alpha(1f).setDuration(300).start();
                                    }
                                    if (spreadParent != null) {
                                        spreadParent.setVisibility(View.VISIBLE);
                                    }
                                }
                            }
                        },200);
                    }
                }

                @Override
                public void onOpenedFailed(String msg) {
                    addLogToFile("onOpenedFailed message  = "+msg);
                    AppMainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            // On failure the provider and view are dropped and the avatar is
                            // shown, but only if the preview was not closed meanwhile.
                            if (!cameraClose.get()) {
                                if (cameraTextureView != null) {
                                    if (cameraManagerProvider != null) {
                                        cameraManagerProvider.closeCamera();
                                        cameraManagerProvider = null;
                                    }
                                    if (cameraTextureView.getParent() != null) {
                                        if(camreaParent != null) {
                                            camreaParent.removeView(cameraTextureView);
                                        }
                                    }
                                    cameraTextureView = null;
                                }
                                camreaParentBg.setVisibility(View.VISIBLE);
                                camreaParentBg.setAlpha(1f);
                                if (camreaParent != null) {
                                    camreaParent.setVisibility(View.GONE);
                                }
                                headParent.setVisibility(View.VISIBLE);
                                headParent.setOutlineProvider(new ViewOutlineProvider() {
                                    @Override
                                    public void getOutline(View view, Outline outline) {
                                        outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), view.getWidth() / 8f);
                                    }
                                });
                                headParent.setClipToOutline(true);
                                ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) headParent.getLayoutParams();
                                layoutParams.width = cameraViewWidth;
                                layoutParams.height = cameraViewHeight;
                                headParent.setLayoutParams(layoutParams);
                                int headWidth = Math.min(cameraViewWidth, cameraViewHeight) - XesDensityUtils.dp2px(mContext, 16);
                                ConstraintLayout.LayoutParams headLayoutParams = (ConstraintLayout.LayoutParams) ivHead.getLayoutParams();
                                headLayoutParams.width = headWidth;
                                headLayoutParams.height = headWidth;
                                ivHead.setLayoutParams(headLayoutParams);
                                ImageLoader.with(mContext).asCircle().load(stuHead).placeHolder(R.drawable.icon_feedback_student_default_head).into(ivHead);
                            }
                        }
                    });
                }
            });
            // Otherwise the camera is opened from onSurfaceTextureAvailable once the TextureView
            // has its surface.
            if (cameraTextureView.isActivated()) {
                cameraManagerProvider.openCamera();
            } else {
                cameraTextureView.setSurfaceTextureListener(surfaceTextureListener);
            }
        }
    }

    /**
     * Picks the front-camera output size whose width/height ratio is closest to the requested one;
     * with equal distances the first size listed wins. Example: a 400x300 view (1.333) against
     * 1920x1080 (1.778) and 1280x960 (1.333) gives 1280x960. When no size can be read, it chooses
     * between 16:9 and 4:3 from the box ratio.
     */
    private AspectRatio getAspectRatio(int width, int height) {
        Size scaleSize = null;
        try {
            CameraManager manager = (CameraManager) getSystemService(Context.CAMERA_SERVICE);
            //获取指定摄像头的特性
            String frontCameraId = Camera2Utils.getFrontCameraId(mContext);
            // If no front camera id is found, LENS_FACING_FRONT's value is used as the camera id.
            if (frontCameraId == null) {
                frontCameraId = String.valueOf(CameraCharacteristics.LENS_FACING_FRONT);
            }
            CameraCharacteristics characteristics
                    = manager.getCameraCharacteristics(frontCameraId);
            //获取摄像头支持的配置属性
            StreamConfigurationMap map = characteristics.get(
                    CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP);
            if (map != null) {
                //获取摄像头支持的输出尺寸
                Size[] sizes = map.getOutputSizes(SurfaceTexture.class);
                List<Size> bigEnough = new ArrayList<>();
                List<Size> notBigEnough = new ArrayList<>();
                if ((sizes != null) && (sizes.length > 0)) {
                    double cameraRatio = (double) width / (double) height;
                    double minDistance = Double.MAX_VALUE;
                    for (Size size : sizes) {
                        double currentRatio = (double) size.getWidth() / (double) size.getHeight();
                        double currentDistance = Math.abs(currentRatio - cameraRatio);
                        if (currentDistance < minDistance) {
                            scaleSize = size;
                            minDistance = currentDistance;
                        }
                    }
                    if (scaleSize == null) {
                        double overallMinDistance = -1;
                        for (Size size : sizes) {
                            double currentRatio = (double) size.getWidth() / (double) size.getHeight();
                            if (overallMinDistance == -1) {
                                overallMinDistance = currentRatio;
                                scaleSize = size;
                            }
                            if (currentRatio < overallMinDistance) {
                                overallMinDistance = currentRatio;
                                scaleSize = size;
                            }
                        }
                    }
                }
            }
        } catch (CameraAccessException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Fallback from the box ratio: a square box gets 4:3, otherwise the nearer of 16:9 and
        // 4:3. Example: 640x360 (1.778) gets 16:9 and 400x300 (1.333) gets 4:3.
        if (scaleSize == null) {
            int w, h;
            if (cameraViewWidth != cameraViewHeight) {
                //按view比例选择16:9或4:3
                float ratio = cameraViewWidth * 1.0f / cameraViewHeight;
                if (ratio == 16f / 9f) {
                    w = 16;
                    h = 9;
                } else if (Math.abs(ratio - 16f / 9f) < Math.abs(ratio - 4f / 3f)) {
                    //较接近16:9
                    w = 16;
                    h = 9;
                } else {
                    //较接近4:3
                    w = 4;
                    h = 3;
                }
            } else {
                //4:3
                w = 4;
                h = 3;
            }
            return AspectRatio.of(w, h);
        }
        return AspectRatio.of(scaleSize.getWidth(), scaleSize.getHeight());
    }

    /**
     * Returns null for a null frame or a non-texture format. The bitmap is stride wide and height
     * tall and is filled by reading the texture in a temporary GL context.
     */
    public Bitmap convertAgoraVideoFrameToBitmap(AgoraVideoFrame videoFrame) {
        // 只处理纹理格式(10)的帧
        if (videoFrame == null || videoFrame.format != 10) {
            return null;
        }

        // 创建一个与摄像头图像大小相同的Bitmap
        Bitmap bitmap = Bitmap.createBitmap(videoFrame.stride, videoFrame.height, Bitmap.Config.ARGB_8888);

        // 转换纹理为Bitmap
        convertTextureToBitmap(videoFrame.textureID, videoFrame.stride, videoFrame.height, bitmap, videoFrame.eglContext14);
        return bitmap;
    }

    /**
     * Creates its own EGL context sharing the frame's context, when given, so the texture id is
     * usable. It draws into a pbuffer the size of the bitmap, attaches the texture to a
     * framebuffer and reads RGBA pixels into the bitmap. The finally block always unbinds and
     * destroys the surface and context and terminates the display, even when the framebuffer check
     * throws.
     */
    private void convertTextureToBitmap(int textureID, int width, int height, Bitmap bitmap, EGLContext eglContext) {

        // 初始化OpenGL ES
        EGLDisplay eglDisplay = EGL14.eglGetDisplay(EGL14.EGL_DEFAULT_DISPLAY);
        int[] version = new int[2];
        EGL14.eglInitialize(eglDisplay, version, 0, version, 1);

        int[] configAttribs = {
                EGL14.EGL_RED_SIZE, 8,
                EGL14.EGL_GREEN_SIZE, 8,
                EGL14.EGL_BLUE_SIZE, 8,
                EGL14.EGL_ALPHA_SIZE, 8,
                EGL14.EGL_RENDERABLE_TYPE, EGL14.EGL_OPENGL_ES2_BIT,
                EGL14.EGL_NONE
        };
        EGLConfig[] eglConfigs = new EGLConfig[1];
        int[] numConfigs = new int[1];
        EGL14.eglChooseConfig(eglDisplay, configAttribs, 0, eglConfigs, 0, 1, numConfigs, 0);

        int[] contextAttribs = {
                EGL14.EGL_CONTEXT_CLIENT_VERSION, 2,
                EGL14.EGL_NONE
        };
        EGLContext eglContext2 = eglContext != null ? eglContext : EGL14.EGL_NO_CONTEXT;
        EGLContext eglContext3 = EGL14.eglCreateContext(eglDisplay, eglConfigs[0], eglContext2, contextAttribs, 0);

        int[] surfaceAttribs = {
                EGL14.EGL_WIDTH, width,
                EGL14.EGL_HEIGHT, height,
                EGL14.EGL_NONE
        };
        EGLSurface eglSurface = EGL14.eglCreatePbufferSurface(eglDisplay, eglConfigs[0], surfaceAttribs, 0);

        EGL14.eglMakeCurrent(eglDisplay, eglSurface, eglSurface, eglContext3);

        try {
            // 设置视口
            GLES20.glViewport(0, 0, width, height);

            // 创建FBO并绑定纹理
            int[] fbo = new int[1];
            GLES20.glGenFramebuffers(1, fbo, 0);
            GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, fbo[0]);
            GLES20.glFramebufferTexture2D(GLES20.GL_FRAMEBUFFER, GLES20.GL_COLOR_ATTACHMENT0, GLES20.GL_TEXTURE_2D, textureID, 0);

            // 检查FBO是否完整
            int status = GLES20.glCheckFramebufferStatus(GLES20.GL_FRAMEBUFFER);
            if (status != GLES20.GL_FRAMEBUFFER_COMPLETE) {
                throw new RuntimeException("Framebuffer not complete");
            }

            // 读取纹理数据到ByteBuffer
            ByteBuffer buffer = ByteBuffer.allocateDirect(width * height * 4);
            GLES20.glReadPixels(0, 0, width, height, GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, buffer);

            // 将ByteBuffer转换为Bitmap
            bitmap.copyPixelsFromBuffer(buffer);

            // 清理
            GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
            GLES20.glDeleteFramebuffers(1, fbo, 0);

        } finally {
            // 释放EGL资源
            EGL14.eglMakeCurrent(eglDisplay, EGL14.EGL_NO_SURFACE, EGL14.EGL_NO_SURFACE, EGL14.EGL_NO_CONTEXT);
            EGL14.eglDestroySurface(eglDisplay, eglSurface);
            EGL14.eglDestroyContext(eglDisplay, eglContext3);
            EGL14.eglTerminate(eglDisplay);
        }
    }

    // 按面积比较两个尺寸
    static class CompareSizesByArea implements Comparator<Size> {
        @Override
        public int compare(Size lhs, Size rhs) {
            // Areas are multiplied as long so large sizes cannot overflow int. Example: 1920x1080
            // = 2,073,600 against 1280x720 = 921,600 gives 1.
            return Long.signum((long) lhs.getWidth() * lhs.getHeight() - (long) rhs.getWidth() * rhs.getHeight());
        }
    }

    /**
     * Asks for camera permission (201) and adds the camera view once it is granted, at once when
     * checkPermission returns true or later from onFinish.
     */
    private void setPermissionAndOpenCamera() {
        if (XesPermission.checkPermission(mContext, new PermissionCallback() {
            @Override
            public void onFinish() {
                boolean hasCamera = XesPermission.hasSelfPermission(mContext, Manifest.permission.CAMERA);
                addLogToFile("setPermissionAndOpenCamera hasCamera = " + hasCamera);
                if (hasCamera) {
                    addCameraView();
                }
            }

            @Override
            public void onDeny(String s, int i) {

            }

            @Override
            public void onGuarantee(String s, int i) {

            }
        }, new int[]{201})) {
            addCameraView();
        }
    }

    /**
     * Sets cameraClose first so pending reveal runnables do nothing. It clears the capture's
     * camera view, removes the view matching the current mCameraStrategy, and removes the spread
     * animation.
     */
    private void closeCameraPreview() {
        cameraClose.set(true);
        if (camreaParentBg != null) {
            camreaParentBg.setVisibility(View.GONE);
        }
        if (TextUtils.equals(mCameraStrategy, "0")) {
            if (mRecordOption != null) {
                mRecordOption.setSurfaceView(null, 0, 0, 0, 0, 0);
            }
            if (cameraSurfaceView != null) {
                TalRecordingManager.getInstance(mContext).closeCamera();
                TalRecordingManager.getInstance(mContext).removeCameraDataListener(cameraDataListener);
                cameraSurfaceView.setVisibility(View.GONE);
                if (cameraSurfaceView.getParent() != null) {
                    if(camreaParent != null) {
                        camreaParent.removeView(cameraSurfaceView);
                    }
                }
                cameraSurfaceView = null;
            }
        } else {
            if (cameraTextureView != null) {
                if (cameraManagerProvider != null) {
                    cameraManagerProvider.closeCamera();
                    cameraManagerProvider = null;
                }
                if (cameraTextureView.getParent() != null) {
                    if(camreaParent != null) {
                        camreaParent.removeView(cameraTextureView);
                    }
                }
                cameraTextureView = null;
            }
        }
        if (spreadParent != null) {
            spreadParent.setVisibility(View.GONE);
        }
        if (spreadPAGView != null) {
            spreadPAGView.stop();
            spreadPAGView.freeCache();
            if (spreadPAGView != null && spreadPAGView.getParent() != null) {
                spreadParent.removeView(spreadPAGView);
            }
            spreadPAGView = null;
        }
    }

    /**
     * Stops any current playback first. An empty path reports playState 0 to H5 right away.
     */
    private void startPlayAudio(String path) {
        stopPlayAudio();
        if (audioPlayer == null) {
            audioPlayer = new AudioPlayer(mContext);
            audioPlayer.setAudioPlayerCallback(playerCallback);
        }
        if (!TextUtils.isEmpty(path)) {
            audioPlayer.playLocalMp3File(path);
        } else {
            startPlayAudioCallback(true);
        }
    }

    private void stopPlayAudio() {
        if (audioPlayer != null) {
            audioPlayer.stopPlayAudio();
        }
    }

    /**
     * The reported audioPath is the current recording file when it exists, not the path that was
     * played; the duration is from the last speech session.
     */
    private void startPlayAudioCallback(boolean isError) {
        try {
            String audioPath = localSaveFile != null && localSaveFile.exists() ? localSaveFile.getAbsolutePath() : "";
            JSONObject dataJson = new JSONObject();
            dataJson.put("type", "startPlayAudioCallback");
            JSONObject dataMessage = new JSONObject();
            dataMessage.put("playState", isError ? 0 : 1);
            dataMessage.put("audioPath", audioPath);
            dataMessage.put("audioDuration", audioDuration);
            dataJson.put("data", dataMessage);
            sendMessaageToH5(dataJson, "*");
        } catch (Exception e) {
            XrsCrashReport.postCatchedException(e);
        }
    }

    /**
     * 停止录音识别，按需把识别结果通知H5
     */
    private void stopSpeechLib(boolean isRelease, boolean isSendMsgToH5) {
        addLogToFile("stopSpeechLib isRelease = " + isRelease);
        AppMainHandler.getHandler().removeCallbacks(stopRecordAudioDelayRunnable);
        AppMainHandler.getHandler().removeCallbacks(restartSpeechRunable);
        AppMainHandler.getHandler().removeCallbacks(sendSpeechTextRunable);
        if (camreaParentBg.getVisibility() == View.VISIBLE) {
            camreaParentBg.setBackgroundColor(Color.parseColor("#ffffffff"));
        }
        isAudioRecord.set(false);
        stopPlayAudio();

        if (rtcManager != null) {
            String localPathParams = "";
            if (localSaveFile != null) {
                localPathParams = localSaveFile.getAbsolutePath();
            }
            rtcManager.setSpeechState(false, localPathParams);
        }
        if (spreadPAGView != null) {
            spreadPAGView.stop();
            spreadPAGView.setProgress(0);
            spreadPAGView.setVisibility(View.INVISIBLE);
        }
        if (localAudioSpeechProvider != null) {
            // Duration in whole seconds. Example: started at 10000 ms and stopped at 23700 ms
            // gives 13.
            audioDuration = (System.currentTimeMillis() - startSpeechTime) / 1000;
            if (!isRelease && isSendMsgToH5) {
                // When a restart is pending, the last final segment is already committed, so the
                // result is sent now; a partial is added only if nothing was committed. Otherwise
                // sendSpeechTextRunable waits 1500 ms, and a final result that arrives first sends
                // instead.
                if(waitRestartSpeech.get()){
                    if (TextUtils.isEmpty(evalStrBuffer.toString()) && !TextUtils.isEmpty(tempEvalStr) ) {
                        evalStrBuffer.append(tempEvalStr);
                        if( !tempEvalStr.matches(".*[.,!?;:，。！？；：]$")){
                            evalStrBuffer.append("。");
                        }
                        tempEvalStr = "";
                    }
                    sendSpeechToTextToH5(evalStrBuffer.toString(), localSaveFile != null ? localSaveFile.getAbsolutePath() : "", audioDuration);
                }else {
                    AppMainHandler.postDelayed(sendSpeechTextRunable,1500);
                }
            }
            // Without sending, the latch is set so no later final result or runnable can deliver
            // this session.
            if (!isSendMsgToH5) {
                hasSendSpeechTextToH5.set(true);
            }
            localAudioSpeechProvider.stopSpeech();
            waitRestartSpeech.set(false);
            // Release also cancels and frees the recognizer and deletes the recording file.
            if (isRelease) {
                localAudioSpeechProvider.cancelSpeech();
                localAudioSpeechProvider.onRelease();
                localAudioSpeechProvider = null;
                if (localSaveFile != null && localSaveFile.exists()) {
                    localSaveFile.delete();
                    localSaveFile = null;
                }
            }
            ingStrBuffer.setLength(0);
            volumeStrBuffer.setLength(0);
        }
    }

    /**
     * Stops playback, then starts recognition once microphone permission (202) is granted, at once
     * when checkPermission returns true or later from onFinish.
     */
    private void checkAudioPerAndStartSpeechLib() {
        stopPlayAudio();
        if (XesPermission.checkPermission(mContext, new PermissionCallback() {
            @Override
            public void onFinish() {
                boolean hasMic = XesPermission.hasSelfPermission(mContext, Manifest.permission.RECORD_AUDIO);
                addLogToFile("checkAudioPerAndStartSpeechLib onFinish hasMic = " + hasMic);
                if (hasMic) {
                    startSpeechLib();
                }
            }

            @Override
            public void onDeny(String s, int i) {

            }

            @Override
            public void onGuarantee(String s, int i) {

            }
        }, new int[]{202})) {
            startSpeechLib();
        }
    }

    /**
     * Starts a fresh session: it clears pending runnables, resets flags and buffers, recreates the
     * recognizer and picks a new timestamped mp3 file. It builds parameters with a 60 s VAD limit
     * and pause and silence limits of -1, adding the multi-engine config when openRecordAudio
     * provided one.
     */
    private void startSpeechLib() {
        AppMainHandler.getHandler().removeCallbacks(stopRecordAudioDelayRunnable);
        AppMainHandler.getHandler().removeCallbacks(restartSpeechRunable);
        AppMainHandler.getHandler().removeCallbacks(sendSpeechTextRunable);
        isAudioRecord.set(true);
        hasSendSpeechTextToH5.set(false);
        waitRestartSpeech.set(false);
        userSpeech = false;
        asrError = false;
        if (localAudioSpeechProvider != null) {
            localAudioSpeechProvider.cancelSpeech();
            localAudioSpeechProvider.onRelease();
            localAudioSpeechProvider = null;
        }
        if (localAudioSpeechProvider == null) {
            localAudioSpeechProvider = new LocalAudioSpeechProvider(mContext, useDelegate);
        } else {
            localAudioSpeechProvider.cancelSpeech();
        }
        mDir = XesStorageUtils.getExternalStorageDirectory("classfeedback");
        if (!mDir.exists()) {
            mDir.mkdirs();
        }
        localSaveFile = new File(mDir, "feedback_" + System.currentTimeMillis() + ".mp3");
        if(localSaveFile.exists()){
            localSaveFile.delete();
        }
        evalStrBuffer.setLength(0);
        tempEvalStr = "";
        ingStrBuffer.setLength(0);
        volumeStrBuffer.setLength(0);
        sendSpeechTextTime = 0;
        sendSpeechTextAddLogTime = 0;
        speechOnlineParamEntity = new SpeechOnlineParamEntity();
        // After a successful RTC join, recognition is set with isNeedRecord 1 and no hardware ASR,
        // and the provider is handed to rtcManager below. Otherwise it records to localSaveFile
        // itself with hardware ASR allowed.
        if (rtcManager != null && rtcSuccess.get()) {
            speechOnlineParamEntity.setIsNeedRecord(1);
            speechOnlineParamEntity.setAllowUseHwAsr(false);
        }else {
            speechOnlineParamEntity.setLocalSavePath(localSaveFile.getAbsolutePath());
            speechOnlineParamEntity.setIsNeedRecord(0);
            speechOnlineParamEntity.setAllowUseHwAsr(true);
        }
        speechOnlineParamEntity.setEventType("VoiceChatInput");
        speechOnlineParamEntity.setRecogType(3);
        speechOnlineParamEntity.setEnglish(TextUtils.equals(asrModle, "2"));
        speechOnlineParamEntity.setVad_max_sec("60");
        speechOnlineParamEntity.setVad_pause_sec("-1");
        speechOnlineParamEntity.setVad_st_sil_sec("-1");
        if (mAsrInfoEntity != null && mAsrInfoEntity.getPayload() != null) {
            speech_mode = "4";
            speechOnlineParamEntity.setUseMultiEngineASR(true);
            MultiEngineAsrEntity multiEngineAsrEntity = new MultiEngineAsrEntity();
            multiEngineAsrEntity.setAppkey(mAsrInfoEntity.getAkId());
            // A new UUID is used when the config has no task id or still holds the id of the
            // previous session.
            if(TextUtils.isEmpty(mAsrInfoEntity.getTaskId()) || TextUtils.equals(mAsrInfoEntity.getTaskId(),mTaskId)) {
                mAsrInfoEntity.setTaskId(UUID.randomUUID().toString());
            }
            mTaskId = mAsrInfoEntity.getTaskId();
            multiEngineAsrEntity.setTask_id(mAsrInfoEntity.getTaskId());
            multiEngineAsrEntity.setToken(mAsrInfoEntity.getToken());
            multiEngineAsrEntity.setWssUrl(mAsrInfoEntity.getDomin());
            multiEngineAsrEntity.setSample_rate(16000);
            multiEngineAsrEntity.setFormat("pcm");
            multiEngineAsrEntity.setNamespace("SpeechTranscriber");
            JSONObject appJsonObject = new JSONObject();
            try {
                appJsonObject.put("client", "android");
                appJsonObject.put("version", AppUtils.getAppVersionName(mContext));
                appJsonObject.put("stuId", ""+stuId);
                appJsonObject.put("planId", ""+planId);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            multiEngineAsrEntity.setAppJson(appJsonObject.toString());
            multiEngineAsrEntity.setPayload(mAsrInfoEntity.getPayload().toString());
            speechOnlineParamEntity.setMultiEngineAsrEntity(multiEngineAsrEntity);
        } else {
            speech_mode = "1";
            speechOnlineParamEntity.setUseMultiEngineASR(false);
        }
        localAudioSpeechProvider.startSpeechLib(speechOnlineParamEntity, evaluatorOnlineListener);
        FeedbackSnoLog.sno_100_11(speech_mode,asrModle);
        stopPlayAudio();
        if (rtcManager != null) {
            rtcManager.setLocalAudioSpeechProvider(localAudioSpeechProvider);
            rtcManager.setSpeechState(true, localSaveFile.getAbsolutePath());
        }
        // A yellow border on a visible camera frame shows that recording is on.
        if (camreaParentBg.getVisibility() == View.VISIBLE) {
            camreaParentBg.setBackgroundColor(Color.parseColor("#FFC422"));
        }
        startSpeechTime = System.currentTimeMillis();
    }

    /**
     * Each call pushes the hide back to 2 s from now, and the animation starts looping only when
     * it is not already playing, so it runs while updates keep arriving within 2 s.
     */
    private void playSpreadPAGView() {
        if (spreadPAGView != null) {
            AppMainHandler.getHandler().removeCallbacks(stopSpreadPAGViewRunnable);
            AppMainHandler.getHandler().postDelayed(stopSpreadPAGViewRunnable,2000);
            if (!spreadPAGView.isPlaying()) {
                spreadPAGView.setVisibility(View.VISIBLE);
                spreadPAGView.setScaleMode(PAGScaleMode.LetterBox);
                spreadPAGView.setRepeatCount(-1);
                spreadPAGView.play();
            }
        }
    }

    /**
     * Runs on the main thread only while the activity is active. Like stopSpeechLib it stops
     * recording and the UI, but it always sends the result, and it cancels the recognizer without
     * releasing it, so the file is kept.
     */
    private void speechErrorCallback(int errorCode, String message) {
        if(!isNotActive()){
            AppMainHandler.post(new Runnable() {
                @Override
                public void run() {
                    addLogToFile("speechErrorCallback errorCode = " + errorCode + " ,errorMessage" + message);
                    AppMainHandler.getHandler().removeCallbacks(restartSpeechRunable);
                    AppMainHandler.getHandler().removeCallbacks(sendSpeechTextRunable);
                    if (camreaParentBg.getVisibility() == View.VISIBLE) {
                        camreaParentBg.setBackgroundColor(Color.parseColor("#ffffffff"));
                    }
                    isAudioRecord.set(false);
                    stopPlayAudio();

                    if (rtcManager != null) {
                        String localPathParams = "";
                        if (localSaveFile != null) {
                            localPathParams = localSaveFile.getAbsolutePath();
                        }
                        rtcManager.setSpeechState(false, localPathParams);
                    }
                    if (spreadPAGView != null) {
                        spreadPAGView.stop();
                        spreadPAGView.setProgress(0);
                        spreadPAGView.setVisibility(View.INVISIBLE);
                    }
                    if (localAudioSpeechProvider != null) {
                        audioDuration = (System.currentTimeMillis() - startSpeechTime) / 1000;
                        if (TextUtils.isEmpty(evalStrBuffer.toString()) && !TextUtils.isEmpty(tempEvalStr) ) {
                            evalStrBuffer.append(tempEvalStr);
                            if( !tempEvalStr.matches(".*[.,!?;:，。！？；：]$")){
                                evalStrBuffer.append("。");
                            }
                            tempEvalStr = "";
                        }
                        sendSpeechToTextToH5(evalStrBuffer.toString(), localSaveFile != null ? localSaveFile.getAbsolutePath() : "", audioDuration);
                        localAudioSpeechProvider.stopSpeech();
                        localAudioSpeechProvider.cancelSpeech();
                        waitRestartSpeech.set(false);
                        ingStrBuffer.setLength(0);
                    }
                }
            });
        }
    }

    /**
     * Sends at most once per session because of the latch, and it also cancels the 1500 ms
     * fallback. A duration of 0 or less, or 1000 or more, is recomputed from startSpeechTime.
     * State 1 means text was recognised, 2 that no speech was detected, and 3 that speech was
     * detected with no text; the recording is uploaded afterwards.
     */
    private void sendSpeechToTextToH5(String evalStr, String audioPath, long audioDuration) {
        addLogToFile("sendSpeechToTextToH5 evalStr = " + evalStr + " ,audioPath = " + audioPath + " ,audioDuration = " + audioDuration
                +" ,hasSendSpeechTextToH5 = "+hasSendSpeechTextToH5.get());
        AppMainHandler.getHandler().removeCallbacks(sendSpeechTextRunable);
        if(hasSendSpeechTextToH5.get()){
            return;
        }
        hasSendSpeechTextToH5.set(true);
        if (audioDuration <= 0 || audioDuration >= 1000) {
            audioDuration = (System.currentTimeMillis() - startSpeechTime) / 1000;
        }
        try {
            JSONObject dataJson = new JSONObject();
            dataJson.put("type", "speechToTextCallback");
            JSONObject dataMessage = new JSONObject();
            // 1 有识别结果，2 没有检测到说话，3 说话了但没有识别结果
            int state = 1;
            if (TextUtils.isEmpty(evalStr)) {
                if (userSpeech) {
                    state = 3;
                    FeedbackSnoLog.sno_100_12(asrError ? "3" : "1",speech_mode,asrModle,rtcAudioVolumeCallback);
                } else {
                    state = 2;
                    FeedbackSnoLog.sno_100_12("2",speech_mode,asrModle,rtcAudioVolumeCallback);
                }
            }else {
                FeedbackSnoLog.sno_100_12("0",speech_mode,asrModle,rtcAudioVolumeCallback);
            }
            dataMessage.put("state", state);
            dataMessage.put("resultText", evalStr);
            dataMessage.put("audioPath", audioPath);
            dataMessage.put("audioDuration", audioDuration);
            dataJson.put("data", dataMessage);
            sendMessaageToH5(dataJson, "*");
        } catch (Exception e) {
            XrsCrashReport.postCatchedException(e);
        }
        uploadCloud();
    }

    /**
     * Uploads only when the recording file exists; the outcome is logged and not reported to H5.
     */
    private void uploadCloud() {
        try {
            if (localSaveFile != null && localSaveFile.exists()) {
                if (uploadBusiness == null) {
                    uploadBusiness = new XesCloudUploadBusiness(mContext);
                }
                CloudUploadEntity cloudUploadEntity = new CloudUploadEntity();
                cloudUploadEntity.setFilePath(localSaveFile.getPath());
                cloudUploadEntity.setCloudPath(CloudDir.AFTERCLASS_FEEDBACK);
                cloudUploadEntity.setType(2);
                uploadBusiness.asyncUpload(cloudUploadEntity, new XesStsUploadListener() {
                    @Override
                    public void onProgress(XesCloudResult xesCloudResult, int i) {

                    }

                    @Override
                    public void onSuccess(XesCloudResult xesCloudResult) {
                        addLogToFile("上传录音文件 Success:" + xesCloudResult.getHttpPath());
                    }

                    @Override
                    public void onError(XesCloudResult xesCloudResult) {
                        addLogToFile("上传录音文件 Error:" + xesCloudResult.getErrorMsg());
                    }
                });
            }
        } catch (Exception e) {
            XrsCrashReport.postCatchedException(e);
        }
    }

    XesCloudUploadBusiness uploadBusiness;

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Reasserts landscape whenever the requested orientation differs after a configuration
        // change.
        if (getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
    }

    @Override
    public void onBackPressed() {
        addLogToFile("onBackPressed");
        // Once the page has loaded (state 2 or later), Back is passed to H5 as goBack and the
        // activity stays open. Before that it releases everything and closes.
        if(transPage != null && transPage.getVisibility() != View.GONE){
            transPage.stop();
        }
        if (webviewLoadComplete && feedbackWebview != null && pageState >= 2) {
            try {
                JSONObject dataJson = new JSONObject();
                dataJson.put("type", "goBack");
                JSONObject dataMessage = new JSONObject();
                dataJson.put("data", dataMessage);
                sendMessaageToH5(dataJson, "*");
            } catch (Exception e) {
                XrsCrashReport.postCatchedException(e);
            }
        } else {
            releaseActivity();
            super.onBackPressed();
        }
    }

    /**
     * True once the system is finishing or destroying the activity or closeWebview or onDestroy
     * set their flags; messages to H5 and speech error handling are skipped then.
     */
    private boolean isNotActive(){
        return isFinishing() || isDestroyed() || isFinish.get() || isDestroy.get();
    }

    /**
     * Gate for forwarding capture frames: the activity must be active, resumed and not stopped
     * from recording.
     */
    private boolean isOnResume(){
        return !isNotActive() && isOnResume.get() && !isStopRecord.get();
    }

    @Override
    protected void onPause() {
        // Stops frame sending and mutes the mic, pauses capture and stops recognition without
        // sending. If finishing it releases now; otherwise it arms the 60 s background timeout. H5
        // is told state 2, which is dropped when the activity is finishing.
        super.onPause();
        addLogToFile("activity onPause finish = " + isFinish.get());
        isOnResume.set(false);
        rtcSuccess.set(false);
        if(rtcManager != null){
            rtcManager.enableLocalAudio(false);
        }
        if (mRecordOption != null) {
            mRecordOption.pause();
        }
        if (isAudioRecord.get()) {
            stopSpeechLib(false, false);
        }
        if(isNotActive()){
            releaseActivity();
        }else {
            AppMainHandler.getHandler().removeCallbacks(onPauseTimeOutRunnable);
            AppMainHandler.postDelayed(onPauseTimeOutRunnable, 1000 * 60);
        }
        if (feedbackWebview != null) {
            try {
                JSONObject dataJson = new JSONObject();
                dataJson.put("type", "appFrontBackCallback");
                JSONObject dataMessage = new JSONObject();
                dataMessage.put("frontBackState", 2);
                dataJson.put("data", dataMessage);
                sendMessaageToH5(dataJson, "*");
            } catch (Exception e) {
                XrsCrashReport.postCatchedException(e);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        addLogToFile("activity onResume finish = " + isFinish.get());
        // Cancels the background timeout and returns early when finishing. Otherwise it resumes
        // capture, tells H5 state 1, and re-enables sending only when recording was not stopped;
        // onVideoData still checks rtcManager, which the timeout may have cleared.
        AppMainHandler.getHandler().removeCallbacks(onPauseTimeOutRunnable);
        if(isNotActive()){
            return;
        }else {
            isOnResume.set(true);
        }
        if (mRecordOption != null) {
            mRecordOption.resume();
        }
        if (feedbackWebview != null) {
            try {
                JSONObject dataJson = new JSONObject();
                dataJson.put("type", "appFrontBackCallback");
                JSONObject dataMessage = new JSONObject();
                dataMessage.put("frontBackState", 1);
                dataJson.put("data", dataMessage);
                sendMessaageToH5(dataJson, "*");
            } catch (Exception e) {
                XrsCrashReport.postCatchedException(e);
            }
        }
        if(!isStopRecord.get()) {
            rtcSuccess.set(true);
            if (rtcManager != null) {
                rtcManager.enableLocalAudio(true);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        addLogToFile("onActivityResult requestCode = " + requestCode + " ,resultCode = " + resultCode+" ,isGoToRecordScreen = "+isSetGoToRecordScreen.get()
                +" ,isFinish = "+isFinish.get());
        AppMainHandler.getHandler().removeCallbacks(onPauseTimeOutRunnable);
        // The flag is cleared at once so a repeated result is ignored. Consent starts
        // FeedbackScreenRecordService with the result code and data, as a foreground service on
        // API 26+. A refusal clears the goToRecordScreen flag and tells H5 recordState 2.
        if (requestCode == FeedbackActivity.RECORD_REQUEST_CODE && !isNotActive() && isSetGoToRecordScreen.get()) {
            isSetGoToRecordScreen.set(false);
            if (resultCode == Activity.RESULT_OK) {
                Intent intent = new Intent(mContext, FeedbackScreenRecordService.class);
                intent.putExtra("code", resultCode);
                intent.putExtra("data", data);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    startForegroundService(intent);
                } else {
                    startService(intent);
                }
            } else {
                FeedbackSnoLog.sno_100_5(false,"1");
                addLogToFile("onActivityResult 用户点击取消了录屏 ");
                try {
                    isSetGotoRecordFlag.set(false);
                    JSONObject dataJson = new JSONObject();
                    dataJson.put("type", "recordScreenCallback");
                    JSONObject dataMessage = new JSONObject();
                    dataMessage.put("recordState", 2);
                    dataJson.put("data", dataMessage);
                    sendMessaageToH5(dataJson, "*");
                } catch (Exception e) {
                    XrsCrashReport.postCatchedException(e);
                }
            }
        }
    }

    /**
     * Shared teardown called from closeWebview, Back, onPause while finishing, detach and destroy.
     * It cancels runnables, stops server recording if the user is still in the room, frees RTC,
     * audio, capture and the service, and releases the recognizer and its file. One try block
     * covers it all, so an exception skips the remaining steps and is reported.
     */
    private void releaseActivity() {
        addLogToFile("releaseActivity start");
        try {
            cameraClose.set(true);
            isSetGoToRecordScreen.set(false);
            isSetGotoRecordFlag.set(false);
            AppMainHandler.getHandler().removeCallbacks(stopRecordScreenRunnable);
            AppMainHandler.getHandler().removeCallbacks(webLoadTimeOutRunnable);
            AppMainHandler.getHandler().removeCallbacks(sendSpeechTextRunable);
            AppMainHandler.getHandler().removeCallbacks(stopSpreadPAGViewRunnable);
            AppMainHandler.getHandler().removeCallbacks(onPauseTimeOutRunnable);
            rtcSuccess.set(false);
            if (rtcManager != null) {
                if(!rtcManager.isUserLeaveRoom()) {
                    RecordStateRequestEntry recordStateRequestEntry = new RecordStateRequestEntry(stuId, planId, courseId, stuCouId, linkType,
                            callbackId, maxIdleTime);
                    rtcManager.startOrStopRTCRecord(false, recordStateRequestEntry);
                }
                rtcManager.onDestroy();
                rtcManager = null;
            }
            if (audioPlayer != null) {
                audioPlayer.release();
            }
            if (mRecordOption != null) {
                mRecordOption.stop();
                mRecordOption = null;
                if (!isUsePixelCopy) {
                    try {
                        Intent intent = new Intent(mContext, FeedbackScreenRecordService.class);
                        mContext.stopService(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
            stopSpeechLib(true, false);
            FeedbackScreenManager.getInstance().release();
            if (projectionManager != null) {
                projectionManager = null;
            }
        } catch (Exception e) {
            XrsCrashReport.postCatchedException(e);
            addLogToFile("releaseActivity error = "+e.getMessage());
        }
        addLogToFile("releaseActivity end");
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        addLogToFile("onDetachedFromWindow time = "+System.currentTimeMillis());
        // Runs the full cleanup early when the window detaches before onDestroy; onDestroy repeats
        // it, and null checks and webviewDestroy make the second pass skip what is already gone.
        if(!isDestroy.get()) {
            releaseActivity();

            if (spreadPAGView != null) {
                spreadPAGView.stop();
                spreadPAGView.freeCache();
                spreadPAGView = null;
            }

            startTimeCancel.set(true);
            if (tvTime != null) {
                tvTime.clearAnimation();
            }
            if (mAlertFinishDialog != null && mAlertFinishDialog.isDialogShow()) {
                mAlertFinishDialog.cancelDialog();
            }
            closeCameraPreview();
            if(localSaveFile != null && localSaveFile.exists()){
                localSaveFile.delete();
                localSaveFile = null;
            }
            if (feedbackWebview != null) {
                feedbackWebview.setFeedBackWebCallBack(null);
                if(!webviewDestroy){
                    webviewDestroy = true;
                    feedbackWebview.onDestroy();
                }
            }
            if(transPage != null){
                transPage.releasePage();
            }
        }
    }

    @Override
    public void finish() {
        super.finish();
        // Cancels the background timeout so finishing does not later trigger the 60 s stop.
        AppMainHandler.getHandler().removeCallbacks(onPauseTimeOutRunnable);
    }

    @Override
    protected void onDestroy() {
        // The webview is destroyed before super.onDestroy, guarded so it happens once. isDestroy
        // is set before releaseActivity so its messages to H5 are dropped.
        if (feedbackWebview != null) {
            feedbackWebview.setFeedBackWebCallBack(null);
            if(!webviewDestroy){
                webviewDestroy = true;
                feedbackWebview.onDestroy();
            }
        }
        super.onDestroy();
        addLogToFile("activity onDestroy time = "+System.currentTimeMillis());
        isDestroy.set(true);
        releaseActivity();

        if (spreadPAGView != null) {
            spreadPAGView.stop();
            spreadPAGView.freeCache();
            spreadPAGView = null;
        }
        AppMainHandler.getHandler().removeCallbacks(onPauseTimeOutRunnable);
        startTimeCancel.set(true);
        if (tvTime != null) {
            tvTime.clearAnimation();
        }
        if (mAlertFinishDialog != null && mAlertFinishDialog.isDialogShow()) {
            mAlertFinishDialog.cancelDialog();
        }
        closeCameraPreview();
        if(localSaveFile != null && localSaveFile.exists()){
            localSaveFile.delete();
            localSaveFile = null;
        }
        if(transPage != null){
            transPage.releasePage();
        }
    }

    private void openWakeLock(){
    }

    private void closeWakeLock(){
    }

}
