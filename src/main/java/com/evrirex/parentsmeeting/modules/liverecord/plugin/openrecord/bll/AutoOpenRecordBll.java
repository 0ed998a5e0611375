/*
 * Runs one automatic voice-recording interaction in a live room. showRecordPager attaches the
 * recording view and, after an optional delay, checks permission code 202 and calls startRecord.
 * startRecord plays a start tip, and the tip's callback starts local recording to an mp3 file;
 * volume callbacks feed a speech detector. Recording ends through stopRecord, a phone call, or the
 * recorder's own recordComplete, which submits automatically. Submission uploads the file through
 * OpenRecordHttp, then reports the returned path with course, chapter and section identifiers; the
 * result panel, an encouragement tip and destroySelf follow. onDestroy cancels pending callbacks,
 * releases the recorder and player, stops call listening and deletes the recording.
 */
package com.evrirex.parentsmeeting.modules.liverecord.plugin.openrecord.bll;

import android.content.Context;
import android.net.Uri;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;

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
import com.evrirex.lib.framework.are.ContextManager;
import com.evrirex.lib.xespermission.XesPermission;
import com.evrirex.parentsmeeting.module.audio.safeaudioplayer.AudioPlayerManager;
import com.evrirex.parentsmeeting.module.audio.safeaudioplayer.PlayerCallback;
import com.evrirex.parentsmeeting.modules.livebusiness.eventkeys.newrecordresultview.NewRecordResultViewBridge;
import com.evrirex.parentsmeeting.modules.livebusiness.plugin.orderspeech.view.AudioPermissionPopupWindow;
import com.evrirex.parentsmeeting.modules.livebusiness.util.LiveActivityPermissionCallback;
import com.evrirex.parentsmeeting.modules.livebusiness.widget.BigLiveToast;
import com.evrirex.parentsmeeting.modules.livevideo.util.LiveCacheFile;
import com.evrirex.parentsmeeting.modules.liverecord.R;
import com.evrirex.parentsmeeting.modules.liverecord.plugin.openrecord.http.OpenRecordHttp;
import com.evrirex.parentsmeeting.modules.liverecord.plugin.openrecord.log.OpenRecordLog;
import com.evrirex.parentsmeeting.modules.liverecord.plugin.openrecord.pager.OpenRecordPager;

import java.io.File;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONObject;

public class AutoOpenRecordBll implements OpenRecordAction {

    private static final String TAG = "AutoOpenRecordBll";
    private Context mContext;
    private ILiveRoomProvider mILiveRoomProvider;
    private BaseLivePluginDriver mBaseLivePluginDriver;

    private AudioPermissionPopupWindow audioPopupWindow;
    private OpenRecordPager recordPager;

    private AudioPlayerManager mAudioPlayerManager;

    /**
     * Default limit, replaced on every showRecordPager call; handed to the recorder as its record
     * time, and copied into recordRellTime when the recorder ends the recording itself.
     */
    private int recordMaxTime = 60;
    /**
     * Last value from the recordTime callback, or recordMaxTime when recordComplete arrives while
     * isRecording is still true; sent as the duration in the report.
     */
    private int recordRellTime = 0;

    /**
     * Value 1 lets a repeated submitAudio skip the upload and only report submitAliPath again;
     * startLocalRecord resets it to 0 for each new recording.
     */
    private int submitType = 0;//0：初始化  1：服务器上传  2：业务服务
    /**
     * Remote path returned by a successful upload; cleared to an empty string when a new recording
     * starts.
     */
    private String submitAliPath;

    /**
     * Created lazily and reused across recordings; released and set to null after a recorder error
     * so the retry builds a new one.
     */
    private SpeechHttpRecognitionUtil speechRecoginzer;
    /**
     * Guards startLocalRecord against starting twice and decides whether startRecord plays the
     * start tip; cleared by stopRecord, recordComplete, recorder errors and incoming or active
     * calls.
     */
    private boolean isRecording = false;
    /**
     * One file per recording; deleted before the next recording, after a successful report, and in
     * onDestroy.
     */
    private File saveAudioFile;

    /**
     * Set only after the report succeeds; reset in showRecordPager.
     */
    public boolean isUpload = false;
    /**
     * Counts recorder errors since showRecordPager; errors one to three schedule a retry, the
     * fourth gives up.
     */
    public int retrySpeechCount = 0;

    /**
     * Set once the permission step has begun, so onResume may start recording after the user
     * returns with permission granted; reset while the page is being shown again.
     */
    private boolean isStartActive = false;//处理权限处理

    private DataStorage mDataStorage;
    /**
     * 业务互动ID
     */
    private String mInteractId;
    /**
     * Chapter and section identifiers are read once in the constructor; they keep their defaults
     * (0 or null) when the storage has no matching entity.
     */
    private int dramaId;
    private int chapterId;
    private int chapterLogicId;
    private String sectionId;
    private String sectionLogicId;

    /**
     * 正在播放开始录音提示音，播放结束后开始录音
     */
    boolean isPlayTipsAudio = false;

    /**
     * Takes the context from the provider's weak reference and snapshots the identifiers, so later
     * chapter changes are not seen. openRecordHttp must exist before any submit. The phone
     * listener is registered inside try/catch, so a failure there is reported to the crash
     * reporter and does not abort construction.
     */
    public AutoOpenRecordBll(ILiveRoomProvider iLiveRoomProvider, BaseLivePluginDriver baseLivePluginDriver){
        mContext = iLiveRoomProvider.getWeakRefContext().get();
        this.mILiveRoomProvider = iLiveRoomProvider;
        this.mBaseLivePluginDriver = baseLivePluginDriver;

        mILiveLogger = baseLivePluginDriver.getDLLogger();
        mLogtf = new DLLoggerToDebug(iLiveRoomProvider.getDLLogger(),TAG);

        mDataStorage = iLiveRoomProvider.getDataStorage();

        this.isUpload = false;
        ChaptersSectionsData chaptersSectionsData = mDataStorage.getChaptersSectionsData();
        if(chaptersSectionsData != null){
            this.dramaId = chaptersSectionsData.getDramaId();
            if(chaptersSectionsData.getChaptersEntity() != null){
                this.chapterId = chaptersSectionsData.getChaptersEntity().getChapterId();
                this.chapterLogicId = chaptersSectionsData.getChaptersEntity().getChapterLogicId();
            }
            if(chaptersSectionsData.getSectionsEntity() != null){
                this.sectionId = chaptersSectionsData.getSectionsEntity().getSectionId();
                this.sectionLogicId = chaptersSectionsData.getSectionsEntity().getSectionLogicId();
            }
        }
        this.openRecordHttp = new OpenRecordHttp(mILiveRoomProvider.getHttpManager(),baseLivePluginDriver.getInitModuleJsonStr());

        try{
            mTelephonyManager = (TelephonyManager) mContext.getSystemService(Context.TELEPHONY_SERVICE);
            if(mTelephonyManager != null){
                mTelephonyManager.listen(mPhoneListener, PhoneStateListener.LISTEN_CALL_STATE);
            }
        }catch (Exception e){
            e.printStackTrace();
            XrsCrashReport.postCatchedException(e);
        }
    }

    @Override
    public void showRecordPager(String interactId, int nType, int recordMaxTime) {
        // Stays 0 unless the sections check below asks for a delay.
        long delayTime = 0;
        isStartActive = false;
        this.mInteractId = interactId;
        this.recordMaxTime = recordMaxTime;
        isUpload = false;
        retrySpeechCount = 0;
        // Must run before the pager calls below, which assume recordPager exists.
        createRecordPager();
        boolean isHaveAudio = XesPermission.checkPermissionHave(mContext,202);
        recordPager.setSkipRecordTime(0, recordMaxTime,isHaveAudio);
        recordPager.showClickRecordLayout(true);
        recordPager.setMicClickable(false);
        OpenRecordLog.sno101_1(mILiveRoomProvider.getDLLogger());

        // Obtained here so the getState check below has a player to query.
        if (mAudioPlayerManager == null) {
            mAudioPlayerManager = AudioPlayerManager.get(ContextManager.getApplication());
        }
        // Asks the sections plugin for its change count and load state; a null answer leaves the
        // delay at 0.
        PluginActionData pluginActionData = PluginActionData.obtainData("sections_action");
        pluginActionData.setParamName("sections_change_count_state");
        PluginActionData resultData = mILiveRoomProvider.doPluginAction(pluginActionData);
        if (resultData != null) {  //第一次开始直播时延迟播放音频文件
            int sectionCount = resultData.getInt("sections_change_count");
            boolean isLoadSection = resultData.getBoolean("sections_load_state");
            // Example: not loaded and count 1 gives 3000 ms; count 2 gives 0 unless the player
            // state is 4.
            if ((!isLoadSection && sectionCount < 2) || mAudioPlayerManager.getState() == 4) {
                delayTime = 3000;
            }
        }
        // The permission check and recording always start on the main handler, even with zero
        // delay.
        LiveMainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                startDispatcherActive();
            }
        }, delayTime);
    }

    /*
     *开始检测麦克风权限，如果没有授权，先获取授权，
     */
    private void startDispatcherActive() {
        // Set before the check so onResume can start recording if permission arrives later.
        isStartActive = true;
        boolean isHaveAudio = XesPermission.checkPermissionHave(mContext, 202);
        if (isHaveAudio) {
            startRecord();
        } else {
            // When the request ends without the permission, the plugin destroys itself. A grant
            // does not start recording here; onResume does that because isStartActive is already
            // set.
            XesPermission.checkPermissionUnPerList(mContext, new LiveActivityPermissionCallback() {
                @Override
                public void onFinish() {
                    boolean audio = XesPermission.checkPermissionHave(mContext, 202);
                    addLogToFile("checkPermission onFinish audio = " + audio);
                    if (!audio) {
                        mBaseLivePluginDriver.destroySelf();
                    }
                }

                @Override
                public void onDeny(String permission, int position) {
                    addLogToFile("onDeny  permission = " + permission);
                }

                @Override
                public void onGuarantee(String permission, int position) {
                    addLogToFile("onGuarantee  permission = " + permission);
                }
            }, new int[]{202});
        }

    }

    /**
     * Creates the pager once and re-attaches it only when it has no parent, so repeated
     * showRecordPager calls reuse a single view.
     */
    private void createRecordPager() {
        if (recordPager == null) {
            recordPager = new OpenRecordPager(mContext, mILiveRoomProvider, mBaseLivePluginDriver,this);
        }
        if (recordPager.getParent() == null) {
            mILiveRoomProvider.addView(mBaseLivePluginDriver, recordPager, "record_view", new LiveViewRegion("live_video"));
        }
    }

    @Override
    public void startPlayLaba() {
    }

    @Override
    public void stopPlayLab() {
    }

    @Override
    public void startRecord() {
        // Released so the start tip plays on a fresh player instead of interrupting one already in
        // use.
        if(mAudioPlayerManager != null) {
            mAudioPlayerManager.release();
            mAudioPlayerManager = null;
        }
        LiveMainHandler.removeCallbacks(playTipsRunable);
        // Clears a flag left from an earlier tip so a stale callback cannot start a second
        // recording.
        isPlayTipsAudio = false; //重置录音标志位
        addLogToFile("startRecord  开始录音");
        // While already recording no tip plays, and startLocalRecord below returns at once because
        // isRecording is true.
        if (!isRecording) {
            isPlayTipsAudio = true; //开始播放录音文件标志位
            playTipsAudio(R.raw.live_business_start_open_record_audio);
            OpenRecordLog.sno101_2(mILiveRoomProvider.getDLLogger());
        }
        // Reached with the flag still true whenever the tip was started; recording then begins
        // from the tip's completion or error callback.
        if(!isPlayTipsAudio){//如果没有播放录音文件开始录音
            startLocalRecord();
        }
    }

    /**
     * Plays the click-the-mic tip when run; startRecord, startPlayAudio and onDestroy cancel any
     * pending run.
     */
    private Runnable playTipsRunable = new Runnable() {
        @Override
        public void run() {
            playTipsAudio(R.raw.live_business_record_click_mic_tips);
        }
    };

    /*
     *停止录音
     */
    @Override
    public void stopRecord() {
        // Cleared before stopping the recorder, so a recordComplete that follows keeps the last
        // reported time instead of replacing it with recordMaxTime.
        isRecording = false;
        if (speechRecoginzer != null) {
            speechRecoginzer.stop();
        }
        LiveMainHandler.removeCallbacks(threeTipRunable);
        LiveMainHandler.removeCallbacks(tenTipRunable);
        if (recordPager != null) {
            // Switches the pager to its play-and-submit state; submitting is then left to the
            // user.
            recordPager.showPlayAndSubmitView();
        }
    }

    /*
     *开始播放音频文件
     */
    @Override
    public void startPlayAudio() {
        // Does nothing when no recording exists, such as after a successful report deleted it.
        if(saveAudioFile != null && saveAudioFile.exists()){
            LiveMainHandler.removeCallbacks(playTipsRunable);
            if(mAudioPlayerManager != null){
                // Stops and clears the current source before a possibly existing manager is reused
                // for the file.
                mAudioPlayerManager.stop();
                mAudioPlayerManager.setDataSource("");
            }
            if(mAudioPlayerManager == null){
                mAudioPlayerManager = AudioPlayerManager.get(ContextManager.getApplication());
            }
            // Completion and error both end in stopPlayAudio, which resets the view and releases
            // the player; progress values go to the pager's play-time display.
            mAudioPlayerManager.start(saveAudioFile.getAbsolutePath(), new PlayerCallback() {
                @Override
                public void onCompletion(Object dataSource, AudioPlayerManager audioPlayerManager) {
                    stopPlayAudio();
                }

                @Override
                public void onError(String error, Object dataSource, AudioPlayerManager audioPlayerManager) {
                    stopPlayAudio();
                }

                @Override
                public void onProgress(int progress, Object dataSource, AudioPlayerManager audioPlayerManager) {
                    super.onProgress(progress, dataSource, audioPlayerManager);
                    if(recordPager != null){
                        recordPager.updataAudioPlayTime(progress);
                    }
                }
            });
            if(recordPager != null){
                recordPager.showPlayingView();
            }
        }
    }

    /*
     *停止播放音频文件
     */
    @Override
    public void stopPlayAudio() {
        // The player is released and nulled, so the next playback or tip obtains a new one.
        if(recordPager != null){
            recordPager.showStopPlayView();
        }
        if(mAudioPlayerManager != null){
            mAudioPlayerManager.release();
            mAudioPlayerManager = null;
        }
    }

    /*
     *提交音频文件
     */
    @Override
    public void submitAudio() {
        // When the detector never saw sustained speech, a fixed result is sent without uploading
        // and the plugin ends at once.
        if(!isDetectorSpeak.get()){
            if(recordPager != null){
                recordPager.hideRecordView();
            }
            NewRecordResultViewBridge.onResultData(OpenRecordBll.class,"{\"panel\": {\"pageStyle\": 7,\"isComplete\": 0}}",mInteractId,9522);
            if(mBaseLivePluginDriver != null){
                mBaseLivePluginDriver.destroySelf();
            }
            return;
        }

        if(saveAudioFile != null && saveAudioFile.exists()){
            // The submit log is written only on the first attempt for a recording, not when an
            // upload or report is retried.
            if(submitType == 0){
                OpenRecordLog.sno101_3(mILiveRoomProvider.getDLLogger());
            }
            if(recordPager != null){
                recordPager.showHideLoading(true);
                recordPager.hideRecordView();
            }
            // A file already uploaded is not sent again; only the report is repeated.
            if(submitType == 1 && !TextUtils.isEmpty(submitAliPath)){
                reportUploadAudio(submitAliPath);
                return;
            }
            // On success the path is stored and submitType set to 1 before reporting. On error
            // only the loading is hidden and submitType stays 0, so the next submit uploads again.
            openRecordHttp.uploadRecordAudio(mContext, saveAudioFile.getAbsolutePath(), new XesStsUploadListener() {
                @Override
                public void onProgress(XesCloudResult result,
                                       int progress) {
                }
                @Override
                public void onSuccess(XesCloudResult result) {
                    submitType = 1;
                    submitAliPath = result.getHttpPath();
                    addLogToFile(result.getHttpPath());
                    reportUploadAudio(result.getHttpPath());
                }
                @Override
                public void onError(XesCloudResult result) {
                    addLogToFile("uploadRecordAudio---onError:" + result.getErrorMsg());
                    if(recordPager != null){
                        recordPager.showHideLoading(false);
                    }
                }
            });
        } else {
            addLogToFile("submitAudio  录音文件不存在");
        }
    }

    /**
     * Sends the uploaded path with the recorded duration and user, plan, course, chapter, section
     * and interaction identifiers.
     */
    private void reportUploadAudio(final String aliPath){
        int planCourseId = mDataStorage.getPlanInfo().getStuCouIdInt();
        int courseId = mDataStorage.getCourseInfo().getCourseId();
        // Non-positive identifiers are replaced by 1; for example a courseId of 0 is reported as
        // 1.
        if(planCourseId <= 0){
            planCourseId = 1;
        }
        if(courseId <= 0){
            courseId = 1;
        }
        openRecordHttp.reportResourceUpload(aliPath, recordRellTime, Integer.valueOf(mDataStorage.getUserInfo().getId()),
                mDataStorage.getPlanInfo().getBizId(), Integer.valueOf(mDataStorage.getPlanInfo().getId()),
                chapterId, planCourseId, courseId, mDataStorage.getPlanInfo().getBatchId(), mDataStorage.getPlanInfo().getUnitId(),
                chapterLogicId, sectionId, sectionLogicId, dramaId, mInteractId, new HttpCallBack() {
                    @Override
                    public void onPmSuccess(ResponseEntity responseEntity) throws Exception {
                        // Marks the report done, hides loading and deletes the local file, so
                        // later playback finds nothing.
                        submitType = 2;
                        if (recordPager != null) {
                            recordPager.showHideLoading(false);
                        }
                        if(saveAudioFile != null && saveAudioFile.exists()){
                            saveAudioFile.delete();
                            saveAudioFile = null;
                        }
                        isUpload = true;
                        JSONObject object = (JSONObject) responseEntity.getJsonObject();
                        // Without a panel the plugin ends at once; with one, the result is shown
                        // and the encouragement tip plays, and its completion or error ends the
                        // plugin.
                        if (null == object || !object.has("panel")) {
                            if(mBaseLivePluginDriver != null){
                                mBaseLivePluginDriver.destroySelf();
                            }
                        } else {
                            NewRecordResultViewBridge.onResultData(AutoOpenRecordBll.class, object.toString(), mInteractId, 9522);
                            playTipsAudio(R.raw.live_business_record_guli_good_tips);
                        }
                    }

                    @Override
                    public void onPmFailure(Throwable error, String msg) {
                        // Failure and error both end the plugin without deleting the file;
                        // onDestroy deletes it.
                        super.onPmFailure(error, msg);
                        if(mBaseLivePluginDriver != null){
                            mBaseLivePluginDriver.destroySelf();
                        }
                    }

                    @Override
                    public void onPmError(ResponseEntity responseEntity) {
                        super.onPmError(responseEntity);
                        if(mBaseLivePluginDriver != null){
                            mBaseLivePluginDriver.destroySelf();
                        }
                    }
                });
    }

    /**
     * Shows a center tip on the pager; cancelled by the first positive volume, stopRecord,
     * recorder errors and onDestroy.
     */
    private Runnable threeTipRunable = new Runnable() {
        @Override
        public void run() {
            if(recordPager != null){
                recordPager.showRecordCenterTip("大声说出你的想法吧");
            }
        }
    };

    /**
     * Second center tip, cancelled in the same places as the first.
     */
    private Runnable tenTipRunable = new Runnable() {
        @Override
        public void run() {
            if(recordPager != null){
                recordPager.showRecordCenterTip("说错也没关系 勇敢尝试吧！");
            }
        }
    };

    private void startLocalRecord(){
        // Prevents a second recorder session while one is active, including after the start tip's
        // callback.
        if(isRecording){
            return;
        }
        // Dismisses the permission popup so it does not cover the recording view.
        if(audioPopupWindow != null){
            if(audioPopupWindow.isShowing()){
                audioPopupWindow.forceDismiss();
            }
            audioPopupWindow = null;
        }
        // Each recording overwrites a fixed file name, so the previous file is removed first.
        if(saveAudioFile != null){
            if(saveAudioFile.exists()){
                saveAudioFile.delete();
            }
            saveAudioFile = null;
        }
        // Resets the speech detector and submit state so the new recording is judged and uploaded
        // from scratch.
        isDetectorSpeak.set(false);
        submitType = 0;
        submitAliPath = "";
        File direction = LiveCacheFile.getCacheDir(mContext, "openrecord");
        if (!direction.exists()) {
            // mkdir creates only the last directory level.
            direction.mkdir();
        }
        // Example: interactId "a1" and sectionId "s2" give record_a1s2.mp3; a null sectionId
        // becomes the text "null" in the name.
        saveAudioFile = new File(direction, "record_" + mInteractId + sectionId +".mp3");
        if (speechRecoginzer == null) {
            speechRecoginzer = new SpeechHttpRecognitionUtil();
        }
        SpeechOnlineParamEntity speechOnlineParamEntity = new SpeechOnlineParamEntity();
        speechOnlineParamEntity.setLocalSavePath(saveAudioFile.getAbsolutePath());
        speechOnlineParamEntity.setRecordTime(recordMaxTime);
        speechRecoginzer.setOnlyRecord(true);
        // Set before startRecord so calls arriving during startup see the recording as active.
        isRecording = true;
        speechRecoginzer.startRecord(speechOnlineParamEntity, new SpeechRecordListener() {
            @Override
            public void onError(ResultOnlineEntity resultOnlineEntity) {
                // The failed recorder is released and dropped; errors one to three retry after 500
                // ms with a new recorder, and the fourth shows a toast and ends the plugin.
                addLogToFile("startLocalRecord---onError：errorNo=" + resultOnlineEntity.getErrorNo());
                LiveMainHandler.removeCallbacks(threeTipRunable);
                LiveMainHandler.removeCallbacks(tenTipRunable);
                speechRecoginzer.release();
                speechRecoginzer = null;
                isRecording = false;
                retrySpeechCount++;
                if (retrySpeechCount > 3) {
                    BigLiveToast.showTopToast("录音初始化失败，请稍后重试", true);
                    if (mBaseLivePluginDriver != null) {
                        mBaseLivePluginDriver.destroySelf();
                    }
                } else {
                    LiveMainHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            startLocalRecord();
                        }
                    }, 500L);
                }
            }

            @Override
            public void onVolumeUpdate(int amplitudes) {
                Log.e(TAG, "onVolumeUpdate volume: " + amplitudes);
                judgeTheUserIsSpeaking(amplitudes);
                if(amplitudes > 0){
                    LiveMainHandler.removeCallbacks(threeTipRunable);
                    LiveMainHandler.removeCallbacks(tenTipRunable);
                    if(recordPager != null){
                        recordPager.onVolumeUpdate(amplitudes);
                    }
                }
            }

            @Override
            public void recordTime(int time) {
                recordRellTime = time;
                isRecording = true;
                if (time > 0 && time % 10 == 0) {
                    addLogToFile("recordTime time=" + time);
                }
                if(recordPager != null){
                    recordPager.recordTimeCallback(time);
                }
            }

            @Override
            public void recordComplete() {
                //录音时间自动结束，按照最大时间录音符录音时间
                if (isRecording) {
                    recordRellTime = recordMaxTime;
                }
                isRecording = false;
                addLogToFile("startLocalRecord---recordComplete recordRellTime = " + recordRellTime);
                submitAudio();
            }
        });

        if(recordPager != null){
            recordPager.showRecordingView();
        }
    }

    /**
     * 播放录音提示音
     *
     * @param audioResId
     */
    private void playTipsAudio(final int audioResId) {
        if (mAudioPlayerManager == null) {
            mAudioPlayerManager = AudioPlayerManager.get(ContextManager.getApplication());
        }
        mAudioPlayerManager.start(Uri.parse("android.resource://" +
                ContextManager.getApplication().getPackageName() + "/" + + audioResId), new PlayerCallback() {
            @Override
            public void onCompletion(Object o, AudioPlayerManager audioPlayerManager) {
                // Only the completion path releases the player before acting on which tip
                // finished.
                if(mAudioPlayerManager != null){
                    mAudioPlayerManager.release();
                    mAudioPlayerManager = null;
                }
                // The start tip begins recording only while isPlayTipsAudio is true, and clears it
                // so a second callback cannot start another; the encouragement tip ends the
                // plugin. Any other tip only releases the player.
                if(audioResId == R.raw.live_business_start_open_record_audio){
                    if(isPlayTipsAudio){
                        isPlayTipsAudio = false;
                        startLocalRecord();
                    }
                }else if(audioResId == R.raw.live_business_record_guli_good_tips){
                    if(mBaseLivePluginDriver != null){
                        mBaseLivePluginDriver.destroySelf();
                    }
                }
            }

            @Override
            public void onError(String error, Object o, AudioPlayerManager audioPlayerManager) {
                // Mirrors the completion branches, so a failed tip still starts recording or ends
                // the plugin.
                if(audioResId == R.raw.live_business_start_open_record_audio){
                    if(isPlayTipsAudio){
                        isPlayTipsAudio = false;
                        startLocalRecord();
                    }
                }else if(audioResId == R.raw.live_business_record_guli_good_tips){
                    if(mBaseLivePluginDriver != null){
                        mBaseLivePluginDriver.destroySelf();
                    }
                }
            }
        });
    }

    private ILiveLogger mILiveLogger;
    private DLLoggerToDebug mLogtf;

    private OpenRecordHttp openRecordHttp;
    /**
     * Writes to the plugin's debug logger when present, and to logcat only in debug builds.
     */
    private void addLogToFile(String msg) {
        if(null != mLogtf){
            mLogtf.d(msg);
        }
        if (AppConfig.DEBUG) {
            Log.e(TAG,msg);
        }
    }

    @Override
    public void onResume() {
        // Recording is restarted only after the permission step has begun and the permission is
        // present.
        boolean isHaveAudio = XesPermission.checkPermissionHave(mContext,202);
        addLogToFile("onResume isStartActive = " + isStartActive +
            ", audio = " + isHaveAudio);
        if (isStartActive) {
            if (isHaveAudio) {
                startRecord();
            }
        }
    }

    @Override
    public void onDestroy() {
        // All pending tip callbacks are cancelled so none fires on a destroyed pager.
        LiveMainHandler.removeCallbacks(threeTipRunable);
        LiveMainHandler.removeCallbacks(tenTipRunable);
        LiveMainHandler.removeCallbacks(playTipsRunable);
        if(speechRecoginzer != null){
            speechRecoginzer.release();
        }
        if(mAudioPlayerManager != null){
            mAudioPlayerManager.release();
            mAudioPlayerManager = null;
        }

        // Stops call-state callbacks so the listener no longer stops the recorder.
        if(mTelephonyManager != null){
            mTelephonyManager.listen(mPhoneListener, PhoneStateListener.LISTEN_NONE);
        }

        // View removal and popup dismissal are posted to the main handler instead of running
        // inline.
        LiveMainHandler.post(new Runnable() {
            @Override
            public void run() {
                if(recordPager != null){
                    recordPager.onDestroy();
                    if(recordPager.getParent() != null){
                        mILiveRoomProvider.removeView(recordPager);
                    }
                    recordPager = null;
                }
            }
        });
        LiveMainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (audioPopupWindow != null) {
                    if(audioPopupWindow.isShowing()){
                        audioPopupWindow.forceDismiss();
                    }
                    audioPopupWindow = null;
                }
            }
        });
        // Deleted last, after the recorder is released.
        if(saveAudioFile != null && saveAudioFile.exists()){
            saveAudioFile.delete();
            saveAudioFile = null;
        }
    }


    /**
     * 实时判断用户说话变化
     */
    private final AtomicBoolean isDetectorSpeak = new AtomicBoolean(false);
    /**
     * 上一次用户说话标志
     */
    private final AtomicBoolean isDetectorStartSpeak = new AtomicBoolean(false);
    /**
     * 上次用户开始说话时间
     */
    private long lastSpeakTime = 0;

    /**
     * 判断用户说话
     * @param volume
     */
    private void judgeTheUserIsSpeaking(int volume){
        // Once speech is detected the result stays true until startLocalRecord resets it, and each
        // later call only clears the timing. Speech counts when values above 2 keep arriving for
        // more than 1000 ms; any value of 2 or less restarts the count.
        if(!isDetectorSpeak.get()){
            if(volume > 2){  //音量值阀值
                if(!isDetectorStartSpeak.get()){
                    // The first loud value only records the start time. Example: 5 at 0 ms, 4 at
                    // 600 ms, 6 at 1100 ms gives a difference of 1100, which marks speech; a 1 at
                    // 600 ms would restart timing.
                    lastSpeakTime = System.currentTimeMillis();
                    Log.e(TAG, "onVolumeUpdate lastSpeakTime: " + lastSpeakTime);
                    isDetectorStartSpeak.set(true);
                }else{
                    long currentSpeakTime = System.currentTimeMillis();
                    if(lastSpeakTime > 0){
                        long timeDifference = currentSpeakTime - lastSpeakTime;
                        Log.e(TAG, "onVolumeUpdate speakDuration: " + timeDifference);
                        if(timeDifference > 1000){
                            isDetectorSpeak.set(true);
                        }
                    }
                }
            }else{
                isDetectorStartSpeak.set(false);
            }
        }else{
            lastSpeakTime = 0;
            isDetectorStartSpeak.set(false);
        }
    }

    private TelephonyManager mTelephonyManager;
    /**
     * Ringing and off-hook states both stop an active recorder and clear isRecording. Unlike
     * stopRecord, this leaves the pager and tip callbacks unchanged; the idle state is ignored.
     */
    private PhoneStateListener mPhoneListener=new PhoneStateListener(){
        @Override
        public void onCallStateChanged(int state, String incomingNumber) {
            switch (state) {
                case TelephonyManager.CALL_STATE_RINGING:
                    if (isRecording) {
                        isRecording = false;
                        if (speechRecoginzer != null) {
                            speechRecoginzer.stop();
                        }
                    }
                    break;
                case TelephonyManager.CALL_STATE_OFFHOOK:
                    if (isRecording) {
                        isRecording = false;
                        if (speechRecoginzer != null) {
                            speechRecoginzer.stop();
                        }
                    }
            }
        }
    };

}
