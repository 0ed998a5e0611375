/*
 * Runs a point-record interaction in a live room. It shows a record pager, plays the prompt audio
 * at labaUrl, and records the student's voice to a local mp3 through the speech utility set to
 * record only. The student can then replay the recording and submit it: the file is uploaded, and
 * the uploaded path is reported with course, chapter and section ids. The pager calls back into
 * the PointRecordAction methods, and this class in turn switches the pager's views. A single
 * mAudioPlayerManager is shared by prompt playback, replay and the tips sound, so each one that
 * starts stops or releases the player first. showRecordPager must run before recording, because it
 * sets mInteractId and recordMaxTime; onDestroy undoes the event, phone-state and handler
 * registrations.
 */
package com.evrirex.parentsmeeting.modules.liverecord.plugin.pointrecord.bll;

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

import androidx.lifecycle.Observer;

import com.garrora.speechonline.language.SpeechHttpRecognitionUtil;
import com.garrora.speechonline.language.SpeechRecordListener;
import com.garrora.speechonline.speechrecognizer.ResultOnlineEntity;
import com.garrora.speechonline.speechrecognizer.SpeechOnlineParamEntity;
import com.evrirex.base.live.framework.event.PluginEventBus;
import com.evrirex.base.live.framework.event.PluginEventData;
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
import com.evrirex.parentsmeeting.modules.livebasics.R;
import com.evrirex.parentsmeeting.modules.livebusiness.eventkeys.newrecordresultview.NewRecordResultViewBridge;
import com.evrirex.parentsmeeting.modules.livebusiness.eventkeys.sections.SectionsBridge;
import com.evrirex.parentsmeeting.modules.livebusiness.plugin.orderspeech.view.AudioPermissionPopupWindow;
import com.evrirex.parentsmeeting.modules.livebusiness.util.PermissionChecker;
import com.evrirex.parentsmeeting.modules.livebusiness.widget.BigLiveToast;
import com.evrirex.parentsmeeting.modules.livevideo.util.LiveCacheFile;
import com.evrirex.parentsmeeting.modules.liverecord.plugin.pointrecord.http.PointRecordHttp;
import com.evrirex.parentsmeeting.modules.liverecord.plugin.pointrecord.log.PointRecordLog;
import com.evrirex.parentsmeeting.modules.liverecord.plugin.pointrecord.pager.PointRecordPager;

import java.io.File;

import org.json.JSONObject;

public class PointRecordBll implements PointRecordAction {

    private static final String TAG = "PointRecordBll";
    private Context mContext;
    private ILiveRoomProvider mILiveRoomProvider;
    private BaseLivePluginDriver mBaseLivePluginDriver;
    private ILiveLogger mILiveLogger;
    private DLLoggerToDebug mLogtf;
    private DataStorage mDataStorage;
    private PointRecordHttp pointRecordHttp;
    private int dramaId;
    private int chapterId;
    private int chapterLogicId;
    private String sectionId;
    private String sectionLogicId;
    private AudioPermissionPopupWindow audioPopupWindow;
    private TelephonyManager mTelephonyManager;
    private File saveAudioFile;
    private SpeechHttpRecognitionUtil speechRecoginzer;
    /**
     * showRecordPager replaces the default of 60. The value is passed to the recognizer as its
     * record time, and it is copied into recordRellTime when a recording runs to its end.
     */
    private int recordMaxTime = 60;//录音的最大时间
    /**
     * Recorded length sent with the upload report. Each recordTime callback updates it, and
     * recordComplete sets it to recordMaxTime when the recording was still marked as running.
     */
    private int recordRellTime = 0;
    /**
     * Set when the pager opens without permission 202. onResume checks the permission again only
     * while this is true, and starting a recording clears it.
     */
    private boolean firstShowPermiss = false;//是否首次显示权限弹窗
    /**
     * Makes the sno100_3 log carry 1 for the first fresh submit and 2 for later ones. It is never
     * reset, so it counts across all recordings of this instance.
     */
    private boolean firstSubmitAudio = true;
    /**
     * Each new recording resets this to 0. At 1, a retried submit skips the file upload and reuses
     * submitAliPath.
     */
    private int submitType = 0;//0-未提交，或删除   1-上传到阿里云 2-服务器有音频
    private String submitAliPath;
    /**
     * True from the start of a recording until the user stops it, an error, completion or a phone
     * call ends it. recordComplete reads it to tell a recording that ran to its limit from one
     * that was stopped.
     */
    private boolean isRecording = false;
    private String mInteractId;
    //url
    private String imageUrl;
    private String labaUrl;
    private PointRecordPager recordPager;
    private AudioPlayerManager mAudioPlayerManager;
    /**
     * Kept as a field so that onDestroy unregisters the same observer instance that was
     * registered.
     */
    private ChaptersSectionsEvent chaptersSectionsEvent;

    /**
     * Reads the drama, chapter and section ids once. Each id keeps its default (0 or null) when
     * the chapters-sections data or its entity is missing, and is then sent unchanged in the
     * upload report.
     */
    public PointRecordBll(ILiveRoomProvider liveRoomProvider, BaseLivePluginDriver basePluginData) {
        mContext = liveRoomProvider.getWeakRefContext().get();
        mILiveRoomProvider = liveRoomProvider;
        mBaseLivePluginDriver = basePluginData;
        mILiveLogger = basePluginData.getDLLogger();
        mLogtf = new DLLoggerToDebug(liveRoomProvider.getDLLogger(), TAG);
        mDataStorage = liveRoomProvider.getDataStorage();
        firstShowPermiss = false;
        ChaptersSectionsData chaptersSectionsData = mDataStorage.getChaptersSectionsData();
        if (chaptersSectionsData != null) {
            dramaId = chaptersSectionsData.getDramaId();
            if (chaptersSectionsData.getChaptersEntity() != null) {
                chapterId = chaptersSectionsData.getChaptersEntity().getChapterId();
                chapterLogicId = chaptersSectionsData.getChaptersEntity().getChapterLogicId();
            }
            if (chaptersSectionsData.getSectionsEntity() != null) {
                sectionId = chaptersSectionsData.getSectionsEntity().getSectionId();
                sectionLogicId = chaptersSectionsData.getSectionsEntity().getSectionLogicId();
            }
        }
        pointRecordHttp = new PointRecordHttp(mILiveRoomProvider.getHttpManager(), mBaseLivePluginDriver
                .getInitModuleJsonStr());
        chaptersSectionsEvent = new ChaptersSectionsEvent();
        PluginEventBus.register(mBaseLivePluginDriver, "sections_event", chaptersSectionsEvent);
        // Listening to the call state lets a ringing or answered call end a recording. If getting
        // the service or registering fails, the exception is reported and construction goes on
        // without the listener.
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

    /**
     * Opens the pager for this interaction id with its time limit and media urls, and shows the
     * permission popup when permission 202 is missing. It then schedules the prompt audio through
     * playLabaRunable, so startRecord or onDestroy can cancel it before it fires.
     */
    public void showRecordPager(String id, int maxTime, String imageUrl, String labaUrl) {
        mInteractId = id;
        this.recordMaxTime = maxTime;
        this.imageUrl = imageUrl;
        this.labaUrl = labaUrl;
        createRecordPager();
        boolean havePermiss = XesPermission.checkPermissionHave(mContext, 202);
        recordPager.setSkipRecordTime(recordMaxTime, havePermiss);
        if (!havePermiss) {
            firstShowPermiss = true;
            showAudioStatePop();
        }
        PointRecordLog.sno100_2(mILiveLogger);
        int delayTime = 0;
        PluginActionData data = PluginActionData.obtainData("sections_action");
        data.setParamName("sections_change_count_state");
        data = mILiveRoomProvider.doPluginAction(data);
        // The prompt is delayed 3000 ms only when the sections action reports fewer than 2 section
        // changes. For example, a count of 1 gives a 3000 ms delay, while a count of 2 or a null
        // result plays it at once.
        if (data != null && data.getInt("sections_change_count") < 2) {
            delayTime = 3000;
        }
        LiveMainHandler.postDelayed(playLabaRunable, delayTime);
    }

    /**
     * 创建托卡
     */
    private void createRecordPager() {
        // The pager is built once and reused, and the urls reach it only at that first build. It
        // is added to the live_video region only while it has no parent, so repeated calls don't
        // attach it twice.
        if (recordPager == null) {
            recordPager = new PointRecordPager(mContext, mILiveRoomProvider, mBaseLivePluginDriver, this, imageUrl, labaUrl);
        }
        if (recordPager.getParent() == null) {
            mILiveRoomProvider.addView(mBaseLivePluginDriver, recordPager, "record_view", new LiveViewRegion("live_video"));
        }
    }

    /**
     * m描述：显示开通麦克风托卡层
     */
    private void showAudioStatePop() {
        // Runs on the main handler because it builds and shows a popup window. The window is
        // created once and kept until permission is granted or recording starts. Its click
        // listener asks PermissionChecker, and once permission is granted it enables the record
        // layout and removes the popup, the same steps onResume takes.
        LiveMainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (audioPopupWindow == null) {
                    audioPopupWindow = new AudioPermissionPopupWindow(mContext);
                    audioPopupWindow.setFocusable(false);
                    audioPopupWindow.enableDismiss(false);
                    audioPopupWindow.setOnClickListener(new OnUnDoubleClickListener() {
                        @Override
                        public void onUnDoubleClick(View v) {
                            PermissionChecker.getStatus((Activity) mContext, new PermissionChecker.OnPermissionFinish() {
                                @Override
                                public void onFinish(boolean hasOpen) {
                                    if (hasOpen) {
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
                audioPopupWindow.initDataV3("麦克风已关闭，去开启");
                audioPopupWindow.getContentView().setBackgroundResource(R.drawable.shape_white_corners_dp6_5);
                // Centers the popup horizontally over the live_video rect and places its bottom
                // 35dp above the rect's bottom. For a rect from left 100 to right 900 and content
                // 200px wide, x = 800/2 - 200/2 + 100 = 400.
                Rect liveVideoRect = mILiveRoomProvider.getAnchorPointViewRect("live_video");
                int x = (liveVideoRect.right - liveVideoRect.left) / 2 - audioPopupWindow.getContentView().getMeasuredWidth() / 2 + liveVideoRect.left;
                int y = liveVideoRect.bottom - audioPopupWindow.getContentView().getMeasuredHeight() - XesDensityUtils.dp2px(35f);
                audioPopupWindow.showAtLocation(((Activity) mContext).getWindow().getDecorView(), Gravity.NO_GRAVITY, x, y);
            }
        });
    }

    @Override
    public void startRecord() {
        firstShowPermiss = false;
        if (mAudioPlayerManager != null) {
            mAudioPlayerManager.release();
            mAudioPlayerManager = null;
        }
        LiveMainHandler.removeCallbacks(playLabaRunable);
        startLocalRecord();
    }

    @Override
    public void stopRecord() {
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

    @Override
    public void startPlayAudio() {
        if (saveAudioFile != null && saveAudioFile.exists()) {
            PointRecordLog.sno100_5(mILiveLogger);
            if (mAudioPlayerManager != null) {
                mAudioPlayerManager.stop();
                mAudioPlayerManager.setDataSource("");
            }
            if (mAudioPlayerManager == null) {
                mAudioPlayerManager = AudioPlayerManager.get(ContextManager.getApplication());
            }
            mAudioPlayerManager.start(saveAudioFile.getAbsolutePath(), new PlayerCallback() {
                @Override
                public void onCompletion(Object dataSource, AudioPlayerManager manager) {
                    stopPlayAudio();
                }

                @Override
                public void onError(String errorMsg, Object dataSource, AudioPlayerManager manager) {
                    stopPlayAudio();
                }

                @Override
                public void onProgress(int playTime, Object dataSource, AudioPlayerManager manager) {
                    super.onProgress(playTime, dataSource, manager);
                    if (recordPager != null) {
                        recordPager.updataAudioPlayTime(playTime);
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
        if (mAudioPlayerManager != null) {
            mAudioPlayerManager.release();
            mAudioPlayerManager = null;
        }
    }

    /**
     * m描述：播放喇叭音频
     */
    @Override
    public void startPlayLaba() {
        if (TextUtils.isEmpty(labaUrl)) {
            return;
        }
        LiveMainHandler.removeCallbacks(playLabaRunable);
        if (mAudioPlayerManager != null) {
            mAudioPlayerManager.stop();
            mAudioPlayerManager.setDataSource("");
        }
        if (mAudioPlayerManager == null) {
            mAudioPlayerManager = AudioPlayerManager.get(ContextManager.getApplication());
        }
        mAudioPlayerManager.start(Uri.parse(labaUrl), new PlayerCallback() {
            @Override
            public void onCompletion(Object dataSource, AudioPlayerManager manager) {
                addLogToFile("onCompletion labaUrl = " + labaUrl);
                if (recordPager != null) {
                    recordPager.showPlayOrStopLaba(false);
                }
            }

            @Override
            public void onError(String errorMsg, Object dataSource, AudioPlayerManager manager) {
                addLogToFile("onError labaUrl = " + labaUrl);
                if (recordPager != null) {
                    recordPager.showPlayOrStopLaba(false);
                }
            }

            @Override
            public void onPreparing(Object dataSource, AudioPlayerManager manager) {
                super.onPreparing(dataSource, manager);
                addLogToFile("onPreparing labaUrl = " + labaUrl);
            }

            @Override
            public void onPlaying(Object dataSource, AudioPlayerManager manager) {
                addLogToFile("onPlaying labaUrl = " + labaUrl);
                if (recordPager != null) {
                    recordPager.showPlayOrStopLaba(true);
                }
            }

            @Override
            public void onProgress(int newProgress, Object dataSource, AudioPlayerManager manager) {
                super.onProgress(newProgress, dataSource, manager);
            }
        });
    }

    @Override
    public void stopPlayLab() {
        if (mAudioPlayerManager != null) {
            mAudioPlayerManager.release();
            mAudioPlayerManager = null;
        }
        if (recordPager != null) {
            recordPager.showPlayOrStopLaba(false);
        }
    }

    @Override
    public void submitAudio() {
        if (saveAudioFile != null && saveAudioFile.exists()) {
            // Only a fresh recording (submitType 0) is logged. A retry after a successful upload
            // is not logged again.
            if (submitType == 0) {
                PointRecordLog.sno100_3(mILiveLogger, firstSubmitAudio ? 1 : 2);
                firstSubmitAudio = false;
            }
            if (recordPager != null) {
                recordPager.showHideLoading(true);
            }
            stopPlayAudio();
            if (submitType == 1 && !TextUtils.isEmpty(submitAliPath)) {
                reportUploadAudio(submitAliPath);
            } else {
                pointRecordHttp.uploadRecordAudio(mContext, saveAudioFile.getAbsolutePath(), new XesStsUploadListener() {
                    @Override
                    public void onSuccess(XesCloudResult result) {
                        // Remembering the uploaded path lets a failed report be retried without
                        // uploading the file again.
                        submitType = 1;
                        submitAliPath = result.getHttpPath();
                        addLogToFile(result.getHttpPath());
                        reportUploadAudio(result.getHttpPath());
                    }

                    @Override
                    public void onError(XesCloudResult result) {
                        addLogToFile("uploadRecordAudio---onError:" + result.getErrorMsg());
                        if (recordPager != null) {
                            recordPager.showHideLoading(false);
                        }
                    }

                    @Override
                    public void onProgress(XesCloudResult result, int progress) {

                    }
                });
            }
        }
    }

    /**
     * Sends the uploaded path with the recorded length, user and plan ids, and the chapter and
     * section ids read in the constructor. A class or subject id of zero or less is sent as 1; for
     * example, a course id of 0 is reported as subject 1.
     */
    private void reportUploadAudio(String result) {
        int classId = mDataStorage.getPlanInfo().getStuCouIdInt();
        int subjectId = mDataStorage.getCourseInfo().getCourseId();
        if (classId <= 0) {
            classId = 1;
        }
        if (subjectId <= 0) {
            subjectId = 1;
        }
        pointRecordHttp.reportResourceUpload(result, recordRellTime, Integer.valueOf(mDataStorage.getUserInfo().getId()), mDataStorage.getPlanInfo().getBizId(), Integer.valueOf(mDataStorage.getPlanInfo().getId()),
                chapterId, classId, subjectId, mDataStorage.getPlanInfo().getBatchId(), mDataStorage.getPlanInfo().getUnitId(),
                chapterLogicId, sectionId, sectionLogicId, dramaId, mInteractId, new HttpCallBack() {
                    @Override
                    public void onPmSuccess(ResponseEntity responseEntity) throws Exception {
                        // submitType 2 marks the audio as held on the server. The local file is
                        // deleted, so replay and submit do nothing until a new recording is made.
                        submitType = 2;
                        if (recordPager != null) {
                            recordPager.showHideLoading(false);
                        }
                        if (saveAudioFile != null && saveAudioFile.exists()) {
                            saveAudioFile.delete();
                            saveAudioFile = null;
                        }
                        JSONObject jsonObject = (JSONObject) responseEntity.getJsonObject();
                        // A response with a panel field goes to the result view, followed by the
                        // encouragement sound and a log. Without that field, the sections bridge
                        // is called with argument 2 instead.
                        if (jsonObject != null && jsonObject.has("panel")) {
                            NewRecordResultViewBridge.onResultData(PointRecordBll.class, jsonObject.toString(), mInteractId, false, 0);
                            playTipsAudio(com.evrirex.parentsmeeting.modules.liverecord.R.raw.live_business_record_guli_good_tips);
                            PointRecordLog.sno100_4(mILiveLogger);
                        } else {
                            SectionsBridge.skipToNextOrPrevious(PointRecordBll.class, 2);
                        }
                    }

                    @Override
                    public void onPmFailure(Throwable error, String msg) {
                        // A failed report only hides the loading view. submitType stays 1, so the
                        // next submit retries just the report.
                        super.onPmFailure(error, msg);
                        if (recordPager != null) {
                            recordPager.showHideLoading(false);
                        }
                    }

                    @Override
                    public void onPmError(ResponseEntity responseEntity) {
                        // Same as a failure: submitType and submitAliPath are kept for a retry of
                        // the report alone.
                        super.onPmError(responseEntity);
                        if (recordPager != null) {
                            recordPager.showHideLoading(false);
                        }
                    }
                });
    }

    /**
     * Removes the permission popup, deletes any earlier recording and resets the submit state, so
     * every recording starts at submitType 0. The file name joins mInteractId and sectionId; for
     * example, id 7 and section 12 give record_712.mp3 in the openrecord cache dir.
     */
    private void startLocalRecord() {
        if (audioPopupWindow != null) {
            if (audioPopupWindow.isShowing()) {
                audioPopupWindow.forceDismiss();
            }
            audioPopupWindow = null;
        }
        if (saveAudioFile != null) {
            if (saveAudioFile.exists()) {
                saveAudioFile.delete();
            }
            saveAudioFile = null;
        }
        submitType = 0;
        submitAliPath = "";
        File cacheFile = LiveCacheFile.getCacheDir(mContext, "openrecord");
        if (!cacheFile.exists()) {
            cacheFile.mkdir();
        }
        saveAudioFile = new File(cacheFile, "record_" + mInteractId + sectionId + ".mp3");
        // The recognizer is kept across recordings and built only when absent, that is on first
        // use or after onError released it.
        if (speechRecoginzer == null) {
            speechRecoginzer = new SpeechHttpRecognitionUtil();
        }
        SpeechOnlineParamEntity speechOnlineParamEntity = new SpeechOnlineParamEntity();
        speechOnlineParamEntity.setLocalSavePath(saveAudioFile.getAbsolutePath());
        speechOnlineParamEntity.setRecordTime(recordMaxTime);
        speechRecoginzer.setOnlyRecord(true);
        isRecording = true;
        speechRecoginzer.startRecord(speechOnlineParamEntity, new SpeechRecordListener() {
            @Override
            public void onError(ResultOnlineEntity mResultEntity) {
                addLogToFile("startLocalRecord---onError：errorNo=" + mResultEntity.getErrorNo());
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
            public void onVolumeUpdate(int volume) {
                if (volume > 0) {
                    LiveMainHandler.removeCallbacks(threeTipRunable);
                    LiveMainHandler.removeCallbacks(tenTipRunable);
                    if (recordPager != null) {
                        recordPager.onVolumeUpdate(volume);
                    }
                }
            }

            @Override
            public void recordTime(int time) {
                addLogToFile("time=" + time);
                recordRellTime = time;
                isRecording = true;
                if (recordPager != null) {
                    recordPager.recordTimeCallback(time);
                }
            }

            @Override
            public void recordComplete() {
                addLogToFile("startLocalRecord---recordComplete");
                if (isRecording) {
                    recordRellTime = recordMaxTime;
                }
                isRecording = false;
                if (recordPager != null) {
                    recordPager.showPlayAndSubmitView();
                }
            }
        });
        if (recordPager != null) {
            recordPager.showRecordingView();
        }
        // Hints that show only while the student stays silent; onVolumeUpdate, a stop, an error or
        // a call cancels them.
        LiveMainHandler.postDelayed(threeTipRunable, 3000);
        LiveMainHandler.postDelayed(tenTipRunable, 10000);
    }

    /**
     * Each tip runnable is a single field instance, so removeCallbacks can cancel the exact
     * callback that was posted.
     */
    private Runnable threeTipRunable = new Runnable() {
        @Override
        public void run() {
            if (recordPager != null) {
                recordPager.showRecordCenterTip("大声说出你的想法吧");
            }
        }
    };
    private Runnable tenTipRunable = new Runnable() {
        @Override
        public void run() {
            if (recordPager != null) {
                recordPager.showRecordCenterTip("说错也没关系 勇敢尝试吧！");
            }
        }
    };
    /**
     * A single instance lets showRecordPager schedule the prompt, and lets startRecord,
     * startPlayLaba and onDestroy cancel it.
     */
    private Runnable playLabaRunable = new Runnable() {
        @Override
        public void run() {
            startPlayLaba();
        }
    };

    /**
     * Builds an android.resource uri from the package name and the raw resource id. The shared
     * player is released when the sound completes.
     */
    private void playTipsAudio(int rawRes) {
        if (mAudioPlayerManager == null) {
            mAudioPlayerManager = AudioPlayerManager.get(ContextManager.getApplication());
        }
        mAudioPlayerManager.start(Uri.parse("android.resource://" + ContextManager.getApplication().getPackageName() + "/" + rawRes), new PlayerCallback() {
            @Override
            public void onCompletion(Object dataSource, AudioPlayerManager manager) {
                if (mAudioPlayerManager != null) {
                    mAudioPlayerManager.release();
                    mAudioPlayerManager = null;
                }
            }

            @Override
            public void onError(String errorMsg, Object dataSource, AudioPlayerManager manager) {

            }
        });
    }

    /**
     * On ringing or off-hook, a running recording is stopped the way stopRecord does, and the
     * audio recorded so far is kept for replay or submit. The idle state, and calls while nothing
     * is recording, change nothing.
     */
    private PhoneStateListener mPhoneListener = new PhoneStateListener() {
        @Override
        public void onCallStateChanged(int state, String incomingNumber) {
            switch (state) {
                /** 电话通话状态 */
                case TelephonyManager.CALL_STATE_RINGING:
                case TelephonyManager.CALL_STATE_OFFHOOK: {
                    if (isRecording) {
                        isRecording = false;
                        LiveMainHandler.removeCallbacks(threeTipRunable);
                        LiveMainHandler.removeCallbacks(tenTipRunable);
                        if (speechRecoginzer != null) {
                            speechRecoginzer.stop();
                        }
                        if (recordPager != null) {
                            recordPager.showPlayAndSubmitView();
                        }
                    }
                    break;
                }
            }
        }
    };

    /**
     * Writes to the debug logger and, in debug builds, also to logcat at error level.
     */
    private void addLogToFile(String content) {
        if (mLogtf != null) {
            mLogtf.d(content);
        }
        if (AppConfig.DEBUG) {
            Log.e(TAG, content);
        }
    }

    /**
     * Covers permission granted outside the popup, for example in system settings. While
     * firstShowPermiss is true and permission 202 is now granted, it enables the record layout and
     * removes the popup, as the popup's own callback does.
     */
    public void onResume() {
        addLogToFile("onResume firstShowPermiss = " + firstShowPermiss);
        if (firstShowPermiss) {
            boolean resAudio = XesPermission.checkPermissionHave(mContext, 202);
            addLogToFile("onResume audio = " + resAudio);
            if (resAudio) {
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

    /**
     * Unregisters the event observer and the phone listener, cancels all pending runnables, and
     * frees the recognizer and player. The pager and popup are removed in posts to the main
     * handler, and the local recording is deleted.
     */
    public void onDestroy() {
        PluginEventBus.unregister("sections_event", chaptersSectionsEvent);
        LiveMainHandler.removeCallbacks(playLabaRunable);
        LiveMainHandler.removeCallbacks(threeTipRunable);
        LiveMainHandler.removeCallbacks(tenTipRunable);
        if (speechRecoginzer != null) {
            speechRecoginzer.release();
        }
        if (mAudioPlayerManager != null) {
            mAudioPlayerManager.release();
            mAudioPlayerManager = null;
        }
        if (mTelephonyManager != null) {
            mTelephonyManager.listen(mPhoneListener, PhoneStateListener.LISTEN_NONE);
        }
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
                if (audioPopupWindow != null) {
                    if (audioPopupWindow.isShowing()) {
                        audioPopupWindow.forceDismiss();
                    }
                    audioPopupWindow = null;
                }
            }
        });
        if (saveAudioFile != null && saveAudioFile.exists()) {
            saveAudioFile.delete();
            saveAudioFile = null;
        }
    }

    /**
     * On the skip-next click it logs and removes the permission popup on the main thread. All
     * other operations are ignored.
     */
    private class ChaptersSectionsEvent implements Observer<PluginEventData> {

        @Override
        public void onChanged(PluginEventData pluginEventData) {
            if (TextUtils.equals(pluginEventData.getOperation(), "click_skip_next_icon")) {
                PointRecordLog.sno100_7(mILiveLogger);
                LiveMainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (audioPopupWindow != null) {
                            if (audioPopupWindow.isShowing()) {
                                audioPopupWindow.forceDismiss();
                            }
                            audioPopupWindow = null;
                        }
                    }
                });
            }
        }
    }

}
