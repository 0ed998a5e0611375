/*
 * Drives an open-answer voice recording interaction in a live room, from showing the record page
 * through recording, playback, upload and teardown. showRecordPager attaches the pager, checks
 * permission 202 and schedules a spoken tip. startRecord hands off to startLocalRecord, which
 * records to a local cache file while volume callbacks decide whether the student actually spoke.
 * submitAudio either short-circuits with a fixed result or uploads the file and then reports its
 * remote path through reportUploadAudio, tracking progress in submitType so a retry can skip a
 * finished upload. Phone calls stop an active recording, and onDestroy cancels pending tips,
 * releases players and deletes the file.
 */
package com.evrirex.parentsmeeting.modules.liverecord.plugin.openrecord.bll;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.net.Uri;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;

import com.garrora.speechonline.language.SpeechHttpRecognitionUtil;
import com.garrora.speechonline.language.SpeechRecordListener;
import com.garrora.speechonline.speechrecognizer.ResultOnlineEntity;
import com.garrora.speechonline.speechrecognizer.SpeechOnlineParamEntity;
import com.evrirex.base.live.framework.interfaces.ILiveRoomProvider;
import com.evrirex.base.live.framework.live.bean.LiveViewRegion;
import com.evrirex.base.live.framework.live.datastorage.ChaptersSectionsData;
import com.evrirex.base.live.framework.live.datastorage.DataStorage;
import com.evrirex.base.live.framework.livelogger.DLLoggerToDebug;
import com.evrirex.base.live.framework.livelogger.ILiveLogger;
import com.evrirex.base.live.framework.plugin.BaseLivePluginDriver;
import com.evrirex.base.live.framework.pluginaction.PluginActionData;
import com.evrirex.base.live.framework.utils.LiveMainHandler;
import com.evrirex.common.base.XrsCrashReport;
import com.evrirex.common.config.AppConfig;
import com.evrirex.common.http.HttpCallBack;
import com.evrirex.common.http.ResponseEntity;
import com.evrirex.component.cloud.entity.XesCloudResult;
import com.evrirex.component.cloud.listener.XesStsUploadListener;
import com.evrirex.lib.frameutils.listener.OnUnDoubleClickListener;
import com.evrirex.lib.frameutils.screen.XesDensityUtils;
import com.evrirex.lib.framework.are.ContextManager;
import com.evrirex.lib.xespermission.XesPermission;
import com.evrirex.parentsmeeting.module.audio.safeaudioplayer.AudioPlayerManager;
import com.evrirex.parentsmeeting.module.audio.safeaudioplayer.PlayerCallback;
import com.evrirex.parentsmeeting.modules.livebusiness.eventkeys.newrecordresultview.NewRecordResultViewBridge;
import com.evrirex.parentsmeeting.modules.livebusiness.plugin.orderspeech.view.AudioPermissionPopupWindow;
import com.evrirex.parentsmeeting.modules.livebusiness.util.PermissionChecker;
import com.evrirex.parentsmeeting.modules.livebusiness.widget.BigLiveToast;
import com.evrirex.parentsmeeting.modules.livevideo.util.LiveCacheFile;
import com.evrirex.parentsmeeting.modules.liverecord.R;
import com.evrirex.parentsmeeting.modules.liverecord.plugin.openrecord.http.OpenRecordHttp;
import com.evrirex.parentsmeeting.modules.liverecord.plugin.openrecord.log.OpenRecordLog;
import com.evrirex.parentsmeeting.modules.liverecord.plugin.openrecord.pager.OpenRecordPager;

import java.io.File;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONObject;

/**
 * Holds all recording state for one plugin instance; every UI change goes through recordPager,
 * which may be null before showRecordPager runs or after onDestroy's posted cleanup, hence the
 * repeated null checks.
 */
public class OpenRecordBll implements OpenRecordAction {

    private final static String TAG = "OpenRecordBll";
    private Context mContext;
    private BaseLivePluginDriver mBaseLivePluginDriver;
    private DataStorage mDataStorage;
    /**
     * 当前最高录音时间为 60 秒
     */
    private int recordMaxTime = 60;
    /**
     * Length in seconds of the current recording as last reported by recordTime, or set to
     * recordMaxTime when the recorder completes on its own; sent to the server in
     * reportUploadAudio.
     */
    private int recordRellTime = 0;
    private String mInteractId;
    private ILiveLogger mILiveLogger;
    private DLLoggerToDebug mLogtf;
    private ILiveRoomProvider mILiveRoomProvider;

    private OpenRecordPager recordPager;

    /**
     * True while the permission popup is waiting for the user to grant permission 202; onResume
     * only re-checks permission while this is set.
     */
    private boolean firstShowPermiss = false;

    /**
     * These section identifiers are filled from ChaptersSectionsData in the constructor and keep
     * their defaults (0 or null) when that data or its entities are missing.
     */
    private int dramaId;
    private int chapterId;
    private int chapterLogicId;
    private String sectionId;
    private String sectionLogicId;
    private OpenRecordHttp openRecordHttp;
    private File saveAudioFile;
    /**
     * 0:未上传 1:上传阿里成功 2:上传服务器成功
     */
    private int submitType = 0;
    private String submitAliPath;

    private boolean isRecording = false;
    /**
     * Set to true only after the server report succeeds.
     */
    public boolean isUpload = false;
    /**
     * Set once a loud stretch longer than one second is seen in onVolumeUpdate; submitAudio skips
     * the upload entirely while it is false.
     */
    private final AtomicBoolean isDetectorSpeak = new AtomicBoolean(false);       //是否检测到说话
    /**
     * Marks that the volume has crossed the threshold and a timing window started at lastSpeakTime
     * is running.
     */
    private final AtomicBoolean isDetectorStartSpeak = new AtomicBoolean(false);
    private long lastSpeakTime = 0;

    private AudioPermissionPopupWindow audioPopupWindow;
    private SpeechHttpRecognitionUtil speechRecoginzer;

    private AudioPlayerManager mAudioPlayerManager;

    public OpenRecordBll(ILiveRoomProvider iLiveRoomProvider, BaseLivePluginDriver baseLivePluginDriver) {
        // The context comes from a weak reference and is used later as an Activity for popups and
        // permission checks.
        this.mContext = iLiveRoomProvider.getWeakRefContext().get();
        this.mILiveRoomProvider = iLiveRoomProvider;
        this.mBaseLivePluginDriver = baseLivePluginDriver;
        mILiveLogger = baseLivePluginDriver.getDLLogger();
        mLogtf = new DLLoggerToDebug(iLiveRoomProvider.getDLLogger(), TAG);
        mDataStorage = iLiveRoomProvider.getDataStorage();
        firstShowPermiss = false;
        isUpload = false;
        ChaptersSectionsData chaptersSectionsData = mDataStorage.getChaptersSectionsData();
        if (chaptersSectionsData != null){
            dramaId = chaptersSectionsData.getDramaId();
            if (chaptersSectionsData.getChaptersEntity() != null){
                chapterId = chaptersSectionsData.getChaptersEntity().getChapterId();
                chapterLogicId = chaptersSectionsData.getChaptersEntity().getChapterLogicId();
            }
            if (chaptersSectionsData.getSectionsEntity() != null){
                sectionId = chaptersSectionsData.getSectionsEntity().getSectionId();
                sectionLogicId = chaptersSectionsData.getSectionsEntity().getSectionLogicId();
            }
        }
        // The HTTP helper is built once per instance from the room's HTTP manager and the module's
        // init JSON.
        openRecordHttp = new OpenRecordHttp(mILiveRoomProvider.getHttpManager(), mBaseLivePluginDriver.getInitModuleJsonStr());
        // Call-state listening is wrapped so that a failure is reported but does not stop the
        // plugin; recording then simply is not interrupted by calls.
        try {
            mTelephonyManager = (TelephonyManager) mContext.getSystemService(Context.TELEPHONY_SERVICE);
            if (mTelephonyManager != null) {
                mTelephonyManager.listen(mPhoneListener, PhoneStateListener.LISTEN_CALL_STATE);
            }
        } catch (Exception e) {
            e.printStackTrace();
            XrsCrashReport.postCatchedException(e);
        }
    }

    private TelephonyManager mTelephonyManager;

    @Override
    public void startPlayLaba() {

    }

    @Override
    public void stopPlayLab() {

    }

    @Override
    public void showRecordPager(String interactId, int btnCountDownTime, int recordMaxTime) {
        // Each call resets isUpload and adopts the caller's maximum, which startLocalRecord passes
        // to the recorder as its time limit.
        this.mInteractId = interactId;
        this.recordMaxTime = recordMaxTime;
        isUpload = false;
        createRecordPager();
        // The pager is told whether permission is already present; without it the popup is shown
        // and firstShowPermiss lets onResume detect a grant made outside the popup.
        boolean checkPermissionHave = XesPermission.checkPermissionHave(mContext, 202);
        recordPager.setSkipRecordTime(btnCountDownTime, this.recordMaxTime, checkPermissionHave);
        if (!checkPermissionHave){
            firstShowPermiss = true;
            showAudioStatePop();
        }
        OpenRecordLog.sno100_2(mILiveRoomProvider.getDLLogger());
        // The tip player is created here only if none exists, so an existing player from an
        // earlier tip is reused.
        if (mAudioPlayerManager == null){
            mAudioPlayerManager = AudioPlayerManager.get(ContextManager.getApplication());
        }
        // Queries the sections plugin for its load state and change count to decide how long to
        // wait before the tip.
        PluginActionData data = PluginActionData.obtainData("sections_action");
        data.setParamName("sections_change_count_state");
        PluginActionData doPluginAction = mILiveRoomProvider.doPluginAction(data);
        int time = 0;
        if (doPluginAction != null){
            int sections_change_count = doPluginAction.getInt("sections_change_count");
            boolean sections_load_state = doPluginAction.getBoolean("sections_load_state");
            // The tip is delayed 3000 ms when sections are not loaded and have changed fewer than
            // two times, or when the player reports state 4; otherwise it is posted with no delay.
            // If the query returns null the delay stays 0.
            if ((!sections_load_state && sections_change_count < 2) || mAudioPlayerManager.getState() == 4){
                time = 3000;
            }
        }
        LiveMainHandler.postDelayed(playTipsRunable, time);
    }

    /**
     * Posted by showRecordPager and removed by startRecord, startPlayAudio and onDestroy, so the
     * tip never plays over a recording or playback.
     */
    private Runnable playTipsRunable = new Runnable() {
        @Override
        public void run() {
            playTipsAudio(R.raw.live_business_record_click_mic_tips);
        }
    };

    /**
     * Creates the pager lazily and only adds it to the "live_video" region when it has no parent,
     * so repeated calls do not add it twice.
     */
    private void createRecordPager() {
        if (recordPager == null){
            recordPager = new OpenRecordPager(mContext, mILiveRoomProvider, mBaseLivePluginDriver, this);
        }
        if (recordPager.getParent() == null){
            mILiveRoomProvider.addView(mBaseLivePluginDriver, recordPager, "record_view", new LiveViewRegion("live_video"));
        }
    }

    private void showAudioStatePop() {
        // Runs on the main handler because it creates and shows a popup window.
        LiveMainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (audioPopupWindow == null) {
                    audioPopupWindow = new AudioPermissionPopupWindow(mContext);
                    audioPopupWindow.setFocusable(false);
                    audioPopupWindow.enableDismiss(false);
                    // Clicking the popup asks for permission 202; on success the pager's record
                    // button is enabled and the popup is dismissed and dropped so a later call
                    // builds a fresh one.
                    audioPopupWindow.setOnClickListener(new OnUnDoubleClickListener() {
                        @Override
                        public void onUnDoubleClick(View v) {
                            PermissionChecker.getStatus((Activity) mContext, new PermissionChecker.OnPermissionFinish() {
                                @Override
                                public void onFinish(boolean allOk) {
                                    if (allOk) {
                                        firstShowPermiss = false;
                                        if (recordPager != null) {
                                            recordPager.showClickRecordLayout(true);
                                        }
                                        if (audioPopupWindow != null) {
                                            if (audioPopupWindow.isShowing()) {
                                                audioPopupWindow.forceDismiss();
                                            }
                                            audioPopupWindow = null;
                                        }
                                    }
                                }
                            }, 202);
                        }
                    });
                }
                // The text and background are applied on every call, including when an existing
                // popup is reused.
                audioPopupWindow.initDataV3("麦克风已关闭，去开启");
                audioPopupWindow.getContentView().setBackgroundResource(com.evrirex.parentsmeeting.modules.livebasics.R.drawable.shape_white_corners_dp6_5);
                Rect rect =  mILiveRoomProvider.getAnchorPointViewRect("live_video");
                // Centers the popup horizontally over the "live_video" anchor: with left 100,
                // right 900 and a measured width of 200, x = 800/2 - 100 + 100 = 400.
                int x = (rect.right - rect.left) / 2
                        - audioPopupWindow.getContentView().getMeasuredWidth() / 2 + rect.left;
                // Places the popup's bottom edge 35 dp above the anchor's bottom edge.
                int y = rect.bottom
                        - audioPopupWindow.getContentView().getMeasuredHeight() - XesDensityUtils.dp2px(35f);
                audioPopupWindow.showAtLocation(((Activity) mContext).getWindow().getDecorView(), Gravity.NO_GRAVITY,
                        x, y);
            }
        });
    }

    @Override
    public void startRecord() {
        // Starting a recording ends the permission wait, releases any tip player and cancels a
        // pending tip before the recorder opens.
        firstShowPermiss = false;
        if (mAudioPlayerManager != null){
            mAudioPlayerManager.release();
            mAudioPlayerManager = null;
        }
        LiveMainHandler.removeCallbacks(playTipsRunable);
        startLocalRecord();
    }

    @Override
    public void stopRecord() {
        // Clearing isRecording before stopping the recorder matters: recordComplete then keeps the
        // last recordTime value instead of replacing it with recordMaxTime.
        isRecording = false;
        if (speechRecoginzer != null) {
            speechRecoginzer.stop();
        }
        // The pending encouragement tips are cancelled so they cannot appear after recording has
        // ended.
        LiveMainHandler.removeCallbacks(threeTipRunable);
        LiveMainHandler.removeCallbacks(tenTipRunable);
        if (recordPager != null) {
            recordPager.showPlayAndSubmitView();
        }

    }

    @Override
    public void startPlayAudio() {
        // Playback does nothing when there is no recording file, for example after a successful
        // report has deleted it.
        if (saveAudioFile != null && saveAudioFile.exists()) {
            OpenRecordLog.sno100_5(mILiveRoomProvider.getDLLogger());
            LiveMainHandler.removeCallbacks(playTipsRunable);
            if (mAudioPlayerManager != null){
                // An existing player is stopped and cleared before reuse; a missing one is fetched
                // from the application context.
                mAudioPlayerManager.stop();
                mAudioPlayerManager.setDataSource("");
            }
            if (mAudioPlayerManager == null){
                mAudioPlayerManager = AudioPlayerManager.get(ContextManager.getApplication());
            }
            mAudioPlayerManager.start(saveAudioFile.getAbsolutePath(), new PlayerCallback() {
                @Override
                public void onCompletion(Object dataSource, AudioPlayerManager manager) {
                    // Both completion and error go through stopPlayAudio, which resets the pager
                    // and releases the player, so the next playback gets a fresh one.
                    stopPlayAudio();
                }

                @Override
                public void onError(String errorMsg, Object dataSource, AudioPlayerManager manager) {
                    stopPlayAudio();
                }

                @Override
                public void onProgress(int progress, Object dataSource, AudioPlayerManager manager) {
                    // Progress values are forwarded to the pager so it can show the elapsed
                    // playback time.
                    super.onProgress(progress, dataSource, manager);
                    if (recordPager != null) {
                        recordPager.updataAudioPlayTime(progress);
                    }
                }
            });
            if (recordPager != null) {
                recordPager.showPlayingView();
            }
        }
    }

    @Override
    public void stopPlayAudio() {
        if (recordPager != null) {
            recordPager.showStopPlayView();
        }
        // Releasing and nulling the player here means any following tip or playback must fetch a
        // new instance.
        if (mAudioPlayerManager != null){
            mAudioPlayerManager.release();
            mAudioPlayerManager = null;
        }
    }

    @Override
    public void submitAudio() {
        // When no speech was detected, a fixed panel result is sent and the plugin destroys itself
        // without uploading anything.
        if (!isDetectorSpeak.get()){
            NewRecordResultViewBridge.onResultData(OpenRecordBll.class, "{\"panel\": {\"pageStyle\": 7,\"isComplete\": 0}}", mInteractId, 9522);
            if (mBaseLivePluginDriver != null) {
                mBaseLivePluginDriver.destroySelf();
            }
            return;
        }
        // submitType drives the flow: 0 means upload then report, 1 with a saved path means the
        // upload already succeeded so only the report is repeated, and 2 is set once the report
        // succeeds.
        if (saveAudioFile != null && saveAudioFile.exists()) {
            // The submit log is written only on the first attempt for this recording, since
            // startLocalRecord resets submitType to 0.
            if (submitType == 0) {
                OpenRecordLog.sno100_3(mILiveRoomProvider.getDLLogger());
            }
            if (recordPager != null) {
                recordPager.showHideLoading(true);
            }
            // Playback is stopped before submitting so the loading state is not mixed with the
            // playing view.
            stopPlayAudio();
            // Example: the upload succeeds but the report fails; submitType is 1 and submitAliPath
            // holds the remote path, so pressing submit again calls reportUploadAudio directly
            // without uploading again.
            if (submitType == 1 && !TextUtils.isEmpty(submitAliPath)) {
                reportUploadAudio(submitAliPath);
            } else {
                openRecordHttp.uploadRecordAudio(mContext, saveAudioFile.getAbsolutePath(), new XesStsUploadListener() {
                    @Override
                    public void onError(XesCloudResult result) {
                        // On upload failure the loading state is cleared and submitType stays 0,
                        // so the next submit uploads again.
                        addLogToFile("uploadRecordAudio---onError:" + result.getErrorMsg());
                        if (recordPager != null) {
                            recordPager.showHideLoading(false);
                        }
                    }

                    @Override
                    public void onProgress(XesCloudResult result, int percent) {

                    }

                    @Override
                    public void onSuccess(XesCloudResult result) {
                        // Remembering the remote path before reporting is what allows a failed
                        // report to be retried without another upload.
                        submitType = 1;
                        submitAliPath = result.getHttpPath();
                        addLogToFile(result.getHttpPath());
                        reportUploadAudio(result.getHttpPath());
                    }
                });
            }
        } else {
            addLogToFile("submitAudio  录音文件不存在");
        }
    }

    private void reportUploadAudio(String filePath) {
        // Non-positive stuCouId and courseId are replaced by 1 before sending, so a value of 0
        // goes out as 1.
        int stuCouId = mDataStorage.getPlanInfo().getStuCouIdInt();
        int courseId = mDataStorage.getCourseInfo().getCourseId();
        if (stuCouId <= 0)
            stuCouId = 1;
        if (courseId <= 0)
            courseId = 1;
        // Sends the remote file path, recorded length and the room, plan, chapter and section
        // identifiers along with the interaction id.
        openRecordHttp.reportResourceUpload(filePath, recordRellTime, Integer.valueOf(mDataStorage.getUserInfo().getId()),
                mDataStorage.getPlanInfo().getBizId(), Integer.valueOf(mDataStorage.getPlanInfo().getId()), chapterId, stuCouId,
                courseId, mDataStorage.getPlanInfo().getBatchId(),
                mDataStorage.getPlanInfo().getUnitId(), chapterLogicId, sectionId, sectionLogicId,
                dramaId, mInteractId, new HttpCallBack() {
                    @Override
                    public void onPmSuccess(ResponseEntity responseEntity) throws Exception {
                        // After a successful report the local file is deleted and dropped, which
                        // also makes startPlayAudio and submitAudio do nothing until a new
                        // recording is made.
                        submitType = 2;
                        if (recordPager != null) {
                            recordPager.showHideLoading(false);
                        }
                        if (saveAudioFile != null && saveAudioFile.exists()) {
                            saveAudioFile.delete();
                            saveAudioFile = null;
                        }
                        isUpload = true;
                        JSONObject jsonObject = (JSONObject) responseEntity.getJsonObject();
                        // A response containing "panel" is forwarded as the result view, followed
                        // by the encouragement tip, whose completion or error destroys the plugin;
                        // without a panel the plugin is destroyed at once.
                        if (jsonObject != null && jsonObject.has("panel")) {
                            NewRecordResultViewBridge.onResultData(OpenRecordBll.class, jsonObject.toString(), mInteractId, 9522);
                            playTipsAudio(R.raw.live_business_record_guli_good_tips);
                            OpenRecordLog.sno100_4(mILiveRoomProvider.getDLLogger());
                        } else {
                            if (mBaseLivePluginDriver != null) {
                                mBaseLivePluginDriver.destroySelf();
                            }
                        }
                    }

                    @Override
                    public void onPmFailure(Throwable error, String msg) {
                        // Both failure paths only clear the loading state, leaving submitType at 1
                        // so a retry skips the upload.
                        super.onPmFailure(error, msg);
                        if (recordPager != null) {
                            recordPager.showHideLoading(false);
                        }
                    }

                    @Override
                    public void onPmError(ResponseEntity responseEntity) {
                        super.onPmError(responseEntity);
                        if (recordPager != null) {
                            recordPager.showHideLoading(false);
                        }
                    }
                });
    }

    /**
     * Posted 3 s into a recording and cancelled as soon as any positive volume arrives, so it only
     * shows when the student has stayed silent.
     */
    private Runnable threeTipRunable = new Runnable() {
        @Override
        public void run() {
            if (recordPager != null) {
                recordPager.showRecordCenterTip("大声说出你的想法吧");
            }
        }
    };

    /**
     * Same as the three-second tip but posted at 10 s.
     */
    private Runnable tenTipRunable = new Runnable() {
        @Override
        public void run() {
            if (recordPager != null) {
                recordPager.showRecordCenterTip("说错也没关系 勇敢尝试吧！");
            }
        }
    };

    private void startLocalRecord() {
        // Any permission popup still showing is dismissed, since recording has started.
        if (audioPopupWindow != null) {
            if (audioPopupWindow.isShowing()) {
                audioPopupWindow.forceDismiss();
            }
            audioPopupWindow = null;
        }
        // A previous recording file is deleted and the submit state reset, so a re-recording
        // always uploads afresh.
        if (saveAudioFile != null) {
            if (saveAudioFile.exists()) {
                saveAudioFile.delete();
            }
            saveAudioFile = null;
        }
        submitType = 0;
        submitAliPath = "";
        // The cache directory is created with mkdir, which creates only the last level of the
        // path.
        File cacheDir = LiveCacheFile.getCacheDir(mContext, "openrecord");
        if (!cacheDir.exists()) {
            cacheDir.mkdir();
        }
        // The file name joins the interaction id and section id, for example interactId "abc" and
        // sectionId "s1" give record_abcs1.mp3; a null sectionId is concatenated as "null".
        saveAudioFile = new File(cacheDir, "record_" + mInteractId + sectionId + ".mp3");
        if (speechRecoginzer == null) {
            speechRecoginzer = new SpeechHttpRecognitionUtil();
        }
        SpeechOnlineParamEntity speechOnlineParamEntity = new SpeechOnlineParamEntity();
        speechOnlineParamEntity.setLocalSavePath(saveAudioFile.getAbsolutePath());
        speechOnlineParamEntity.setRecordTime(recordMaxTime);
        // The recognizer runs in record-only mode, saving audio to the local path with
        // recordMaxTime as its limit.
        speechRecoginzer.setOnlyRecord(true);
        isRecording = true;
        speechRecoginzer.startRecord(speechOnlineParamEntity, new SpeechRecordListener() {
            @Override
            public void onError(ResultOnlineEntity resultOnlineEntity) {
                // On a recorder error the recognizer is released and nulled so the next
                // startLocalRecord creates a new one, and the pager returns to its initial view.
                addLogToFile("startLocalRecord---onError：errorNo=" + resultOnlineEntity.getErrorNo());
                LiveMainHandler.removeCallbacks(threeTipRunable);
                LiveMainHandler.removeCallbacks(tenTipRunable);
                speechRecoginzer.release();
                speechRecoginzer = null;
                BigLiveToast.showTopToast("录音初始化失败，请重试", true);
                if (recordPager != null) {
                    recordPager.showInitView();
                }
                isRecording = false;
            }

            @Override
            public void onVolumeUpdate(int i) {
                Log.e(TAG, "onVolumeUpdate volume: " + i);
                // Once speech has been detected the timing state is just kept cleared; detection
                // is not undone by later silence.
                if (isDetectorSpeak.get()){
                    lastSpeakTime = 0;
                    isDetectorStartSpeak.set(false);
                } else {
                    // Speech needs volume above 2 held for more than one second: a first loud
                    // sample at t = 0 starts the window, and another loud sample at t = 1200 ms
                    // gives 1200 > 1000 and sets isDetectorSpeak.
                    if (i > 2){
                        if (!isDetectorStartSpeak.get()){
                            lastSpeakTime = System.currentTimeMillis();
                            Log.e(TAG, "onVolumeUpdate lastSpeakTime: " + lastSpeakTime);
                            isDetectorStartSpeak.set(true);
                        } else {
                            if (lastSpeakTime > 0){
                                long duringMile = System.currentTimeMillis() - lastSpeakTime;
                                Log.e(TAG, "onVolumeUpdate speakDuration: " + duringMile);
                                if (duringMile > 1000){
                                    isDetectorSpeak.set(true);
                                }
                            }
                        }
                    } else {
                        // Any sample at or below 2 ends the window, so the next loud sample starts
                        // timing again from zero.
                        isDetectorStartSpeak.set(false);
                    }
                }
                // Any positive volume cancels the pending silence tips and updates the pager's
                // volume display, independently of the speech detection above.
                if (i > 0) {
                    LiveMainHandler.removeCallbacks(threeTipRunable);
                    LiveMainHandler.removeCallbacks(tenTipRunable);
                    if (recordPager != null) {
                        recordPager.onVolumeUpdate(i);
                    }
                }
            }

            @Override
            public void recordTime(int time) {
                // Also sets isRecording back to true on every tick, keeping it in step with the
                // recorder while it is running.
                recordRellTime = time;
                isRecording = true;
                // Logs every ten seconds of recording, at 10, 20, 30 and so on, never at 0.
                if (time > 0 && time % 10 == 0) {
                    addLogToFile("recordTime time=" + time);
                }
                if (recordPager != null) {
                    recordPager.recordTimeCallback(time);
                }
            }

            @Override
            public void recordComplete() {
                // If recording is still flagged here, the recorder stopped on its own at the
                // limit, so the length becomes recordMaxTime; a user or phone stop cleared the
                // flag first and keeps the last reported time.
                if (isRecording) {
                    recordRellTime = recordMaxTime;
                }
                isRecording = false;
                addLogToFile("startLocalRecord---recordComplete recordRellTime = " + recordRellTime);
                if (recordPager != null) {
                    recordPager.showPlayAndSubmitView();
                }
            }
        });
        if (recordPager != null) {
            recordPager.showRecordingView();
        }
        // The two silence tips are scheduled after the recorder starts; volume callbacks,
        // stopRecord, errors, phone calls and onDestroy all cancel them.
        LiveMainHandler.postDelayed(threeTipRunable, 3000);
        LiveMainHandler.postDelayed(tenTipRunable, 10000);

    }

    /**
     * Registered in the constructor and unregistered in onDestroy with LISTEN_NONE.
     */
    private PhoneStateListener mPhoneListener = new PhoneStateListener() {
        @Override
        public void onCallStateChanged(int state, String incomingNumber) {
            switch (state) {
                case TelephonyManager.CALL_STATE_IDLE:
                    break;
                case TelephonyManager.CALL_STATE_OFFHOOK:
                case TelephonyManager.CALL_STATE_RINGING:
                    // A ringing or active call stops an ongoing recording the same way stopRecord
                    // does and shows the play and submit view; idle and other states change
                    // nothing.
                    if (isRecording) {
                        isRecording = false;
                        if (speechRecoginzer != null) {
                            speechRecoginzer.stop();
                        }
                        LiveMainHandler.removeCallbacks(threeTipRunable);
                        LiveMainHandler.removeCallbacks(tenTipRunable);
                        if (recordPager != null) {
                            recordPager.showPlayAndSubmitView();
                        }
                    }
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Plays a raw resource through an android.resource URI built from the application package name
     * and the resource id.
     */
    private void playTipsAudio(int rawId) {
        if (mAudioPlayerManager == null){
            mAudioPlayerManager = AudioPlayerManager.get(ContextManager.getApplication());
        }
        Uri uri = Uri.parse("android.resource://" + ContextManager.getApplication().getPackageName() + "/" + rawId);
        mAudioPlayerManager.start(uri, new PlayerCallback() {
            @Override
            public void onCompletion(Object dataSource, AudioPlayerManager manager) {
                // The player is released after each tip so that startRecord and playback start
                // with no tip still holding it.
                if (mAudioPlayerManager != null){
                    mAudioPlayerManager.release();
                    mAudioPlayerManager = null;
                }
                // Only the encouragement tip ends the plugin, on completion or on error, so the
                // plugin is destroyed even when the sound cannot play.
                if (rawId == R.raw.live_business_record_guli_good_tips) {
                    if (mBaseLivePluginDriver != null) {
                        mBaseLivePluginDriver.destroySelf();
                    }
                }
            }

            @Override
            public void onError(String errorMsg, Object dataSource, AudioPlayerManager manager) {
                if (rawId == R.raw.live_business_record_guli_good_tips) {
                    if (mBaseLivePluginDriver != null) {
                        mBaseLivePluginDriver.destroySelf();
                    }
                }
            }
        });
    }

    /**
     * Always writes to the room logger when available and also to logcat in debug builds.
     */
    private void addLogToFile(String log) {
        if (mLogtf != null) {
            mLogtf.d(log);
        }
        if (AppConfig.DEBUG) {
            Log.e(TAG, log);
        }
    }

    @Override
    public void onResume() {
        addLogToFile("onResume firstShowPermiss = " + firstShowPermiss);
        if (firstShowPermiss) {
            boolean checkPermissionHave = XesPermission.checkPermissionHave(mContext, 202);
            addLogToFile("onResume audio = " + checkPermissionHave);
            if (checkPermissionHave) {
                firstShowPermiss = false;
                if (recordPager != null) {
                    recordPager.showClickRecordLayout(true);
                }
                if (audioPopupWindow != null) {
                    if (audioPopupWindow.isShowing()) {
                        audioPopupWindow.forceDismiss();
                    }
                    audioPopupWindow = null;
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        // Pending tips are removed first so none can fire against a released player or removed
        // pager.
        LiveMainHandler.removeCallbacks(threeTipRunable);
        LiveMainHandler.removeCallbacks(tenTipRunable);
        LiveMainHandler.removeCallbacks(playTipsRunable);
        if (speechRecoginzer != null) {
            speechRecoginzer.release();
        }
        if (mAudioPlayerManager != null){
            mAudioPlayerManager.release();
            mAudioPlayerManager = null;
        }
        if (mTelephonyManager != null) {
            mTelephonyManager.listen(mPhoneListener, PhoneStateListener.LISTEN_NONE);
        }
        // Pager and popup teardown are posted to the main handler because they touch views; the
        // pager is only removed from the room when it still has a parent.
        LiveMainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (recordPager != null) {
                    recordPager.onDestroy();
                    if (recordPager.getParent() != null) {
                        mILiveRoomProvider.removeView(recordPager);
                    }
                    recordPager = null;
                }
            }
        });
        LiveMainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (audioPopupWindow != null){
                    if (audioPopupWindow.isShowing()){
                        audioPopupWindow.forceDismiss();
                    }
                    audioPopupWindow = null;
                }
            }
        });
        // The local recording file is deleted so nothing is left in the cache directory after the
        // plugin ends.
        if (saveAudioFile != null && saveAudioFile.exists()) {
            saveAudioFile.delete();
            saveAudioFile = null;
        }
    }
}
