/*
 * Runs one interactive section in which a teacher question video plays, the student answers on
 * camera or microphone, and the recording is reported and uploaded before a result panel is shown.
 * startShowRealPager reads the section's keywords and feedback videos, then the transition,
 * permission popups, question video, startRecord and stopRecord move an integer state through the
 * STATE_* values in order. Several asynchronous callbacks (video recorder completion, speech
 * recognition result, audio-only completion, timeout) all call startServiceToUploadVideo, which
 * runs once per recording. It then posts the report through reportResourceUpload and chooses a
 * teacher feedback video. onPause, onResume and onDestroy stop capture, restart the flow, or
 * delete unsent files based on the same shared flags.
 */
package com.evrirex.parentsmeeting.modules.liverecord.plugin.realpersonvideo.bll;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.opengl.GLSurfaceView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;

import androidx.lifecycle.Observer;

import com.garrora.recording.TalRecordingManager;
import com.garrora.recording.audio.IAudioDataListener;
import com.garrora.recording.audio.XesAudioRecorderConfig;
import com.garrora.recording.camera.CameraRequest;
import com.garrora.recording.video.SharedVideoRecorder;
import com.garrora.recording.video.XesVideoRecorderConfig;
import com.garrora.recording.view.AspectRatio;
import com.garrora.speechonline.language.SpeechHttpRecognitionUtil;
import com.garrora.speechonline.language.SpeechRecordListener;
import com.garrora.speechonline.speechrecognizer.EvaluatorOnlineListener;
import com.garrora.speechonline.speechrecognizer.ResultOnlineEntity;
import com.garrora.speechonline.speechrecognizer.SpeechOnlineParamEntity;
import com.evrirex.base.live.framework.event.PluginEventBus;
import com.evrirex.base.live.framework.event.PluginEventData;
import com.evrirex.base.live.framework.interfaces.ILiveRoomProvider;
import com.evrirex.base.live.framework.live.bean.LiveViewRegion;
import com.evrirex.base.live.framework.live.datastorage.ChaptersSectionsData;
import com.evrirex.base.live.framework.live.datastorage.DataStorage;
import com.evrirex.base.live.framework.live.entity.SectionResourceEntity;
import com.evrirex.base.live.framework.live.entity.SectionsEntity;
import com.evrirex.base.live.framework.live.entity.VideoIdsEntry;
import com.evrirex.base.live.framework.livelogger.DLLoggerToDebug;
import com.evrirex.base.live.framework.plugin.BaseLivePluginDriver;
import com.evrirex.base.live.framework.pluginaction.IPluginAction;
import com.evrirex.base.live.framework.pluginaction.PluginActionData;
import com.evrirex.base.live.framework.utils.LiveMainHandler;
import com.evrirex.base.live.framework.utils.LivePluginConfigUtil;
import com.evrirex.common.config.AppConfig;
import com.evrirex.common.http.HttpCallBack;
import com.evrirex.common.http.ResponseEntity;
import com.evrirex.lib.frameutils.listener.OnUnDoubleClickListener;
import com.evrirex.lib.frameutils.screen.XesDensityUtils;
import com.evrirex.lib.frameutils.string.XesStringUtils;
import com.evrirex.lib.framework.are.ContextManager;
import com.evrirex.lib.xespermission.PermissionItem;
import com.evrirex.lib.xespermission.XesPermission;
import com.evrirex.parentsmeeting.modules.livebusiness.config.BusinessHttpConfig;
import com.evrirex.parentsmeeting.modules.livebusiness.eventkeys.newrecordresultview.NewRecordResultViewBridge;
import com.evrirex.parentsmeeting.modules.livebusiness.eventkeys.recordframe.RecordFrameBridge;
import com.evrirex.parentsmeeting.modules.livebusiness.eventkeys.sections.SectionsBridge;
import com.evrirex.parentsmeeting.modules.livebusiness.util.LiveActivityPermissionCallback;
import com.evrirex.parentsmeeting.modules.livebusiness.util.LiveSoundPool;
import com.evrirex.parentsmeeting.modules.livebusiness.utils.XesLocalSpeechRecProvider;
import com.evrirex.parentsmeeting.modules.livebusiness.widget.BigLiveToast;
import com.evrirex.parentsmeeting.modules.livevideo.util.LiveCacheFile;
import com.evrirex.parentsmeeting.modules.liverecord.R;
import com.evrirex.parentsmeeting.modules.liverecord.plugin.pointrecord.bll.PointRecordBll;
import com.evrirex.parentsmeeting.modules.liverecord.plugin.realpersonvideo.entity.VideoUploadEntity;
import com.evrirex.parentsmeeting.modules.liverecord.plugin.realpersonvideo.http.RealPersonHttp;
import com.evrirex.parentsmeeting.modules.liverecord.plugin.realpersonvideo.log.RealPersonLog;
import com.evrirex.parentsmeeting.modules.liverecord.plugin.realpersonvideo.pager.RealPersonVideoPager;
import com.evrirex.parentsmeeting.modules.liverecord.plugin.realpersonvideo.service.VideoUploadService;
import com.evrirex.parentsmeeting.modules.liverecord.plugin.realpersonvideo.view.CameraPermissionTipsPop;
import com.evrirex.parentsmeeting.modules.liverecord.plugin.realpersonvideo.view.PermissionPopupWindow;

import java.io.File;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RealPersonVideoBll implements RealPersonVideoAction, IPluginAction {

    /**
     * Tag used both for the DL logger wrapper and for debug logcat output in addLogToFile.
     */
    private static final String TAG = "RealPersonVideoBll";

    /**
     * Flow states in the order they are reached; onPause relies on this numeric order, treating
     * only values strictly between STATE_SHOW_PERMISSION and STATE_RECORD_COMPLETE (question video
     * and recording) as interruptible.
     */
    private static final int STATE_INIT = 0;
    private static final int STATE_SHOW_PERMISSION = 1;
    private static final int STATE_PLAY_QUES_VIDEO = 2;
    private static final int STATE_VIDEO_RECORDING = 3;
    private static final int STATE_RECORD_COMPLETE = 4;
    private static final int STATE_PLAY_FEEDBACK_VIDEO = 5;
    private static final int STATE_SHOW_RESULT_VIEW = 6;
    protected ILiveRoomProvider mLiveRoomProvider;
    private Context mContext;
    RealPersonVideoPager realPersonVideoPager;
    protected BaseLivePluginDriver pluginDriver;
    protected LiveSoundPool liveSoundPool;
    protected DLLoggerToDebug mLogtf;

    /**
     * Field initializers such as dir = null and hasDestroy run before this body, so dir is always
     * created here; the section event observer registered at the end is removed again in
     * onDestroy.
     */
    public RealPersonVideoBll(ILiveRoomProvider liveRoomProvider, BaseLivePluginDriver pluginDriver) {
        // The context comes from a weak reference and is later cast to Activity for popups, so it
        // must be an Activity while this object lives.
        this.mContext = liveRoomProvider.getWeakRefContext().get();
        this.pluginDriver = pluginDriver;
        mLiveRoomProvider = liveRoomProvider;
        dataStorage = liveRoomProvider.getDataStorage();
        mLogtf = new DLLoggerToDebug(liveRoomProvider.getDLLogger(), TAG);
        // The init module JSON is passed to the HTTP helper and also read again later for
        // businessType and the upload URL.
        realPersonHttp = new RealPersonHttp(liveRoomProvider.getHttpManager(), pluginDriver.getInitModuleJsonStr());
        hasDestroy.set(false);
        mState = STATE_INIT;
        // Recordings are written into a "realPersonVideo" cache folder, created if missing, with
        // file names keyed by the record start time.
        if (dir == null) {
            dir = LiveCacheFile.getCacheDir(mContext, "realPersonVideo");
        }
        if (!dir.exists()) {
            dir.mkdirs();
        }
        // The observer waits for the chapter animation state so a deferred transition can be shown
        // on first entry.
        chaptersSectionsEvent = new ChaptersSectionsEvent();
        PluginEventBus.register(pluginDriver, "sections_event", chaptersSectionsEvent);
    }

    /**
     * Walks section data to the question video, stopping silently on any null link or an empty
     * fid. It must run after createRealPersonVideoPager, since the pager receives the section
     * begin time and the load request.
     */
    private void initTeacherQuesVideo() {
        ChaptersSectionsData chaptersSectionsData = mLiveRoomProvider.getDataStorage().getChaptersSectionsData();
        if (chaptersSectionsData != null) {
            SectionsEntity sectionsEntity = chaptersSectionsData.getSectionsEntity();
            if (sectionsEntity != null) {
                SectionResourceEntity sectionResourceEntity = sectionsEntity.getResourceEntity();
                if (sectionResourceEntity != null) {
                    VideoIdsEntry videoIds = sectionResourceEntity.getVideoIds();
                    if (videoIds != null) {
                        VideoIdsEntry.QuesVideo quesVideo = videoIds.getQuesVideo();
                        if (quesVideo != null) {
                            String fid = quesVideo.getFid();
                            int protocol = quesVideo.getProtocol();
                            // A protocol of zero or less falls back to 6, the same default used
                            // for feedback videos.
                            if (protocol <= 0) {
                                protocol = 6;
                            }
                            if (!XesStringUtils.isEmpty(fid)) {
                                if (realPersonVideoPager != null) {
                                    realPersonVideoPager.setStartRecordPointTime(sectionResourceEntity.getBeginTime());
                                    realPersonVideoPager.startLoadTeacherQuesVideo(fid, protocol);
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    private RealPersonHttp realPersonHttp;
    /**
     * 互动id
     */
    String interactId;
    private String[] keyWords;
    private String localSavePath;
    /**
     * 老师反馈视频
     */
    VideoIdsEntry videoIds;
    /**
     * Becomes true only when the section has keywords and all three feedback videos (correct,
     * wrong, no answer) have an fid; it decides whether speech recognition runs and whether a
     * feedback video is played.
     */
    private boolean isSupportAi = false;
    /**
     * Volume threshold compared against recognizer volumes in initSpeechManager2; the audio-only
     * and local-PCM paths use zero instead.
     */
    public static int SPEECH_MIN_VOLUME;
    /**
     * Set when a recognition result arrives; together with isVideoComplete it gates the upload in
     * video mode so whichever callback finishes second starts it.
     */
    private boolean isAiCallback = false;
    private boolean isVideoComplete = false;
    /**
     * RECORD_TYPE_VIDEO_AUDIO when the camera permission check passes, otherwise
     * RECORD_TYPE_AUDIO; also sent as the resource type of the upload.
     */
    private int mRecordType = RECORD_TYPE_AUDIO;
    private SharedVideoRecorder mVideoRecorder;
    private XesLocalSpeechRecProvider mSpeechManager;
    private SpeechHttpRecognitionUtil speechRecoginzer;
    /**
     * Atomic flag so that onDestroy releases resources only on its first call.
     */
    private AtomicBoolean hasDestroy = new AtomicBoolean(false);
    protected DataStorage dataStorage;
    /**
     * True while no speech has begun; onBeginOfSpeech clears it, and only then are recorder PCM
     * bytes forwarded to the speech manager or stop() called on it.
     */
    private boolean speechManagerStop = true;
    private boolean isStartPlayTeacherVideo = false;
    boolean isRecording = false;
    int mState = STATE_INIT;

    /**
     * False while the screen is paused during question video or recording; completion callbacks
     * that see false delete the recorded file instead of uploading it.
     */
    boolean isOnResume = true;
    private PermissionPopupWindow permissionPopupWindow;
    /**
     * Set while the camera permission request started from the tips popup is pending, and cleared
     * on grant, deny, or when nothing was left to request.
     */
    boolean clickCameraPop = false;
    /**
     * 说话的时间(s)
     */
    private long speechTime = 0L;
    /**
     * 录制视频时长(s)
     */
    private long recordTime = 0L;
    /**
     * 开始录制的时间戳(ms)
     */
    private long startRecordTime = 0L;
    /**
     * Becomes true once any recognized keyword entry reports a hit count above zero; it picks the
     * correct or wrong feedback video.
     */
    private boolean isHitKeyWord = false;
    /**
     * Report array of {count, content} objects built from the recognition result, sent as the hit
     * keyword string when it has entries.
     */
    private JSONArray hitKeyWord;
    CameraPermissionTipsPop cameraPermissionTipsPop;
    ChaptersSectionsEvent chaptersSectionsEvent;
    /**
     * True when the section change count is below 2; the transition then waits for the chapter
     * animation event instead of showing immediately.
     */
    boolean isFirstEnterSection = false;
    /**
     * Re-runs speech setup for the current record type; stopRecord and onPause remove it from the
     * main handler so a pending run cannot start recognition after capture ends.
     */
    private Runnable initSpeechManagerRunnable = new Runnable() {
        @Override
        public void run() {
            initSpeechManager2(mRecordType);
        }
    };

    /**
     * Entry point for one interaction: stores the id and maximum record time, resets to
     * STATE_INIT, loads keywords and feedback videos, then builds the pager and shows the
     * transition.
     */
    public void startShowRealPager(String interactId, int recordMaxTime) {
        this.interactId = interactId;
        this.recordMaxTime = recordMaxTime;
        mState = STATE_INIT;
        RealPersonLog.sno100_1(mLiveRoomProvider.getDLLogger(), interactId);
        if (dataStorage != null && dataStorage.getChaptersSectionsData() != null) {
            SectionsEntity sectionsEntity = dataStorage.getChaptersSectionsData().getSectionsEntity();
            if (sectionsEntity != null) {
                SectionResourceEntity sectionResourceEntity = sectionsEntity.getResourceEntity();
                if (sectionResourceEntity != null) {
                    this.keyWords = sectionResourceEntity.getWords();
                    videoIds = sectionResourceEntity.getVideoIds();
                }
            }
            // Example: two keywords with correct and wrong videos but an empty no-answer fid leave
            // isSupportAi unchanged, so no recognition runs for this section.
            if (keyWords != null && keyWords.length > 0 && videoIds != null) {
                boolean isExist = videoIds.getCorrectVideo() != null && !TextUtils.isEmpty(videoIds.getCorrectVideo().getFid());
                boolean isWrong = videoIds.getWrongVideo() != null && !TextUtils.isEmpty(videoIds.getWrongVideo().getFid());
                boolean noAns = videoIds.getNoAnsVideo() != null && !TextUtils.isEmpty(videoIds.getNoAnsVideo().getFid());
                if (isExist && isWrong && noAns) {
                    isSupportAi = true;
                }
            }
        }
        // Reset so onAction reports false until the question video actually starts.
        isStartPlayTeacherVideo = false;
        showTransitionView();
    }

    private void createRealPersonVideoPager() {
        realPersonVideoPager = new RealPersonVideoPager(mContext, mLiveRoomProvider, mLogtf, this);
        // The pager is placed in the "live_video" region, the same anchor used to position the
        // camera tips popup.
        mLiveRoomProvider.addView(this.pluginDriver, realPersonVideoPager, "person_view", new LiveViewRegion(
                "live_video"));
    }

    /**
     * Creates the pager, starts loading the question video, and either shows the transition now or
     * defers it to ChaptersSectionsEvent.
     */
    private void showTransitionView() {
        addLogToFile("showTransitionView isSupportAi = " + isSupportAi);
        createRealPersonVideoPager();
        initTeacherQuesVideo();
        isFirstEnterSection = false;
        PluginActionData actionData = SectionsBridge.getChaptersSectionsActionData(mLiveRoomProvider, "sections_change_count_state");
        if (actionData != null) {
            int sectionsChangeCount = actionData.getInt("sections_change_count");
            // Example: a change count of 0 or 1 means the first section entry, so the transition
            // is skipped here and shown when the animation reports pag_state 1.
            if (sectionsChangeCount < 2) {
                isFirstEnterSection = true;
            }
        }
        if (!isFirstEnterSection) {
            if (realPersonVideoPager != null) {
                realPersonVideoPager.showTransitionView();
            }
        }
        // Tells the record frame that this plugin finished loading, whether or not the transition
        // was shown.
        RecordFrameBridge.onLoadEnd(getClass());
    }

    @Override
    public void transitionStart() {
        // The pager is initialized 500 ms later with the current camera permission, while the
        // transition sound starts right away.
        LiveMainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                boolean hasCamera = XesPermission.checkPermissionHave(mContext, 201);
                if (realPersonVideoPager != null) {
                    realPersonVideoPager.initRealPersonPager(hasCamera);
                }
            }
        }, 500);
        playVoice(R.raw.live_record_real_person_transition_voice, 1, false);
    }

    @Override
    public void transitionEnd() {
        showPermissionTips();
    }

    /**
     * Shows a permission popup whose text and buttons depend on which permission is missing; when
     * both are granted and no earlier popup exists it goes straight to the question video.
     */
    public void showPermissionTips() {
        mState = STATE_SHOW_PERMISSION;
        boolean hasMic = XesPermission.checkPermissionHave(mContext, 202);
        boolean hasCamera = XesPermission.checkPermissionHave(mContext, 201);
        // Any earlier popup is force-dismissed and replaced so only one is ever showing.
        if (!hasMic || !hasCamera) {
            if (permissionPopupWindow != null && permissionPopupWindow.isShowing()) {
                permissionPopupWindow.forceDismiss();
            }
            permissionPopupWindow = new PermissionPopupWindow(mContext);
            permissionPopupWindow.setClickListener(new PermissionPopupWindow.OnButtonClickListener() {
                @Override
                public void onConfirm() {
                    checkPermission();
                    if (permissionPopupWindow != null) {
                        permissionPopupWindow.forceDismiss();
                    }
                }

                // Cancel continues without the missing permission; it is reachable only in the
                // two-button variant, which is used when just the camera is missing.
                @Override
                public void onCancel() {
                    startPlayTeacherQuesVideo();
                }
            });
        }
        if (!hasMic && !hasCamera) {
            permissionPopupWindow.setTitle("麦克风/摄像头没权限");
            permissionPopupWindow.setContent("开启麦克风和摄像头才可以参与互动哦");
            // A single button is used when the microphone is missing, since the interaction cannot
            // continue without it.
            permissionPopupWindow.setSingleButton(true);
        } else if (!hasMic) {
            permissionPopupWindow.setTitle("麦克风没权限");
            permissionPopupWindow.setContent("开启麦克风，才可以参与互动哦");
            permissionPopupWindow.setSingleButton(true);
        } else if (!hasCamera) {
            permissionPopupWindow.setTitle("摄像头没权限");
            permissionPopupWindow.setContent("开启摄像头，参与互动吧");
            // Two buttons let the student skip the camera and answer by audio only.
            permissionPopupWindow.setSingleButton(false);
        }
        if (permissionPopupWindow != null) {
            permissionPopupWindow.showAtLocation(((Activity) mContext).getWindow().getDecorView(), Gravity.CENTER, 0, 0);
        } else {
            startPlayTeacherQuesVideo();
        }
    }

    /**
     * Requests ids 202 and 201 and starts the question video once nothing remains or id 202, which
     * the code treats as the microphone, is granted.
     */
    private void checkPermission() {
        List<PermissionItem> unList = new ArrayList<>();
        unList.addAll(XesPermission.checkPermissionUnPerList(mContext, new LiveActivityPermissionCallback() {

            @Override
            public void onFinish() {
            }

            @Override
            public void onDeny(String permission, int position) {
                addLogToFile("checkPermissionList onDeny , permission = " + permission);
            }

            @Override
            public void onGuarantee(String permission, int position) {
                // Each grant removes one pending entry. Example: with both missing the list has 2
                // items; after the first grant it has 1, and playback starts only if that grant
                // already made id 202 available.
                if (unList.size() > 0) {
                    unList.remove(0);
                }
                if (unList.isEmpty() || XesPermission.checkPermissionHave(mContext, 202)) {
                    //赋权成功
                    startPlayTeacherQuesVideo();
                }
            }

        }, new int[]{202, 201}));
        // Everything was already granted, so no callback will come and playback starts directly.
        if (unList.isEmpty()) {
            //授权成功
            startPlayTeacherQuesVideo();
        }
    }

    public static final int RECORD_TYPE_VIDEO_AUDIO = 1;
    public static final int RECORD_TYPE_AUDIO = 2;
    int recordMaxTime;

    /**
     * Moves to STATE_PLAY_QUES_VIDEO even when paused, so onResume can call this again; the record
     * type is chosen here from the current camera permission.
     */
    public void startPlayTeacherQuesVideo() {
        mState = STATE_PLAY_QUES_VIDEO;
        if (permissionPopupWindow != null && permissionPopupWindow.isShowing()) {
            permissionPopupWindow.forceDismiss();
        }
        // While paused nothing is started; onResume re-enters this method for the permission,
        // question video and recording states.
        if (!isOnResume) {
            return;
        }
        isStartPlayTeacherVideo = true;
        if (realPersonVideoPager != null) {
            realPersonVideoPager.setPlayTeacherQuesVideoFlag(true);
        }
        boolean hasCamera = XesPermission.checkPermissionHave(mContext, 201);
        if (hasCamera) {
            mRecordType = RECORD_TYPE_VIDEO_AUDIO;
            if (realPersonVideoPager != null) {
                realPersonVideoPager.setStuSurfaceViewState(true);
            }
        } else {
            // Without camera the session records audio only and shows a tip offering to enable the
            // camera.
            mRecordType = RECORD_TYPE_AUDIO;
            showOpenCameraTips();
        }
    }

    /**
     * Lazily builds the camera tip popup whose click requests the camera permission, then shows it
     * over the live video area if not already visible.
     */
    private void showOpenCameraTips() {
        if (cameraPermissionTipsPop == null) {
            cameraPermissionTipsPop = new CameraPermissionTipsPop(mContext);
            cameraPermissionTipsPop.setOnClickListener(new OnUnDoubleClickListener() {
                @Override
                public void onUnDoubleClick(View v) {
                    clickCameraPop = true;
                    List<PermissionItem> list = XesPermission.checkPermissionUnPerList(mContext, new LiveActivityPermissionCallback() {

                        @Override
                        public void onFinish() {

                        }

                        @Override
                        public void onDeny(String permission, int position) {
                            addLogToFile("checkPermissionList onDeny , permission = " + permission);
                            clickCameraPop = false;
                        }

                        @Override
                        public void onGuarantee(String permission, int position) {
                            clickCameraPop = false;
                            boolean hasCamera = XesPermission.checkPermissionHave(mContext, 201);
                            // On grant the tip closes and the student preview is turned on;
                            // mRecordType is not changed here.
                            if (hasCamera) {
                                if (cameraPermissionTipsPop != null && cameraPermissionTipsPop.isShowing()) {
                                    cameraPermissionTipsPop.forceDismiss();
                                }
                                if (realPersonVideoPager != null) {
                                    realPersonVideoPager.setStuSurfaceViewState(true);
                                }
                            }
                        }

                    }, new int[]{201});
                    // An empty list means the camera was already granted, so no callback will
                    // clear the pending flag.
                    if (list != null && list.size() <= 0) {
                        clickCameraPop = false;
                    }
                }
            });
        }
        if (!cameraPermissionTipsPop.isShowing()) {
            String msg = "摄像头已关闭，";
            cameraPermissionTipsPop.initData(msg);
            Rect rect = mLiveRoomProvider.getAnchorPointViewRect("live_video");
            // Example: a rect from x 100 to 900 with popup width 300 gives x = 100 + (800 - 300) /
            // 2 = 350, and y places the popup 12 dp above the rect bottom.
            if (rect.right > rect.left && rect.bottom > rect.top) {
                int x = rect.left + (rect.right - rect.left - cameraPermissionTipsPop.getContentView().getMeasuredWidth()) / 2;
                int y = rect.bottom - cameraPermissionTipsPop.getContentView().getMeasuredHeight() - XesDensityUtils.dp2px(12);
                cameraPermissionTipsPop.showAtLocation(((Activity) mContext).getWindow().getDecorView(), Gravity.NO_GRAVITY, x, y);
            } else {
                cameraPermissionTipsPop.showAtLocation(((Activity) mContext).getWindow().getDecorView(),
                        Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, XesDensityUtils.dp2px(12));
            }
        }
    }

    @Override
    public void startPreCamera(boolean useBackCamera, int width, int height, GLSurfaceView previewView) {
        CameraRequest build = new CameraRequest.Builder()
                .setSurfaceView(previewView)
                .setFacing(useBackCamera ? 1 : 0)
                .setPreviewRatio(AspectRatio.of(4, 3))
                .setTargetHeight(height)
                .setTargetWidth(width)
                .build();
        TalRecordingManager.getInstance(mContext).requestCamera(build);
        // requestCamera configures the request first; openCamera is called afterward on the
        // application-context instance.
        TalRecordingManager.getInstance(mContext.getApplicationContext()).openCamera();
    }

    /**
     * Guard that lets startServiceToUploadVideo run once per recording; startRecord resets it, and
     * onDestroy deletes the local file only while it is still false.
     */
    boolean hasUplaodToService = false;
    /**
     * Kept in a field so stopRecord, onPause and onDestroy can cancel the delayed capture start.
     */
    private Runnable startCaptureRunnable;

    @Override
    public void startRecord() {
        mState = STATE_VIDEO_RECORDING;
        if (!isOnResume) {
            return;
        }
        hasUplaodToService = false;
        showResultViewFlag = false;
        isRecording = true;
        speechTime = 0L;
        if (realPersonVideoPager != null) {
            realPersonVideoPager.showMicLayout(recordMaxTime);
        }
        playVoice(R.raw.live_record_real_person_mic_appear_voice, 1f, false);
        startCaptureRunnable = new Runnable() {
            @Override
            public void run() {
                // recordTime and startRecordTime both take the capture start in milliseconds;
                // startRecordTime also names the output file and is sent as s_t.
                recordTime = System.currentTimeMillis();
                startRecordTime = recordTime;
                RealPersonLog.sno100_2(mLiveRoomProvider.getDLLogger(), interactId);
                switch (mRecordType) {
                    case RECORD_TYPE_VIDEO_AUDIO:
                        startRecordVideo();
                        break;
                    case RECORD_TYPE_AUDIO:
                        startRecordAudio();
                        break;
                    default:
                        break;
                }
            }
        };
        LiveMainHandler.postDelayed(startCaptureRunnable, 1000);
    }

    /**
     * Records video plus audio to an mp4 named after the start time; the recorder's audio callback
     * either feeds recognition or computes a local volume.
     */
    public void startRecordVideo() {
        addLogToFile("startRecordVideo isSupportAi = " + isSupportAi);
        // With AI support, recognition runs alongside the video recorder and receives PCM from the
        // audio callback below.
        if (isSupportAi) {
            initSpeechManager2(RECORD_TYPE_VIDEO_AUDIO);
        }
        localSavePath = new File(dir, "video_" + startRecordTime + ".mp4").getAbsolutePath();
        // The recorder is created only when absent; stopRecord, onPause and onDestroy null it, so
        // each recording gets a new one with a listener bound to the current state.
        if (mVideoRecorder == null) {
            mVideoRecorder = TalRecordingManager.getInstance(mContext.getApplicationContext()).createSharedVideoRecorder(new SharedVideoRecorder.IOnVideoRecorderCompleteListener() {
                @Override
                public void onComplete() {
                    if (!isOnResume) {
                        //在后台的情况不处理回调
                        File saveFile = new File(localSavePath);
                        if (saveFile.exists()) {
                            saveFile.delete();
                        }
                        addLogToFile("startRecordVideo onComplete isOnResume= " + isOnResume);
                        return;
                    }
                    addLogToFile("startRecordVideo onComplete isSupportAi= " + isSupportAi + " ,isAiCallback = " + isAiCallback);
                    // In AI mode the upload waits until both the video file and the recognition
                    // result are done; whichever finishes last triggers it.
                    isVideoComplete = true;
                    if (isSupportAi) {
                        if (isAiCallback) {
                            startServiceToUploadVideo(localSavePath);
                        }
                    } else {
                        startServiceToUploadVideo(localSavePath);
                    }
                }
            });
        }
        XesVideoRecorderConfig config = new XesVideoRecorderConfig();
        // 1.5 Mbit/s, 15 frames per second, and an I-frame interval of 10.
        config.setBitrate(1500000);
        config.setFrameRate(15);
        config.setIFrameInterval(10);
        XesAudioRecorderConfig mAudioRecorderConfig = new XesAudioRecorderConfig(new IAudioDataListener() {
            @Override
            public void onAudioDataCallback(byte[] audioData, int size) {
                // Audio arriving after stopRecord clears isRecording is ignored.
                if (isRecording) {
                    // Bytes go to recognition only after speech has begun; before that, or without
                    // AI, the local volume path runs.
                    if (isSupportAi && mSpeechManager != null && !speechManagerStop) {
                        try {
                            mSpeechManager.transferData(audioData, size);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        if (audioData != null) {
                            // The buffer is treated as 16-bit PCM, so the sample count is half the
                            // byte length.
                            int volume = calculateRealVolume(audioData, audioData.length / 2);
                            if (speechTime == 0 && volume > 0) {
                                speechTime = System.currentTimeMillis();
                            }
                            if (volume > 0) {
                                if (realPersonVideoPager != null) {
                                    realPersonVideoPager.onVolumeUpdate(volume);
                                }
                            }
                        }
                    }
                }
            }
        });
        mVideoRecorder.startRecorder(mAudioRecorderConfig, config, localSavePath);
    }

    /**
     * Converts little-endian 16-bit PCM into a 0 to 30 level from the root mean square of the
     * samples. Example: samples all at 1000 give RMS 1000 and 1000 * 30 / 10000 = 3; samples at
     * 20000 give 60, capped to 30.
     */
    private int calculateRealVolume(byte[] buffer, int readSize) {
        if (buffer == null) {
            return 0;
        }
        short[] shorts = new short[readSize];
        ByteBuffer.wrap(buffer).order(ByteOrder.LITTLE_ENDIAN).asShortBuffer().get(shorts);
        double sum = 0;
        for (int i = 0; i < readSize; i++) {
            // Each square is at most 32768 squared, which still fits in an int before being added
            // to the double sum.
            sum += shorts[i] * shorts[i];
        }
        // Zero samples return 0 instead of dividing by zero.
        if (readSize > 0) {
            double amplitude = sum / readSize;
            int mVolume = (int) Math.sqrt(amplitude);
            int dbVolume = mVolume * 30 / 10000;
            if (dbVolume > 30) {
                dbVolume = 30;
            }
            return dbVolume;
        }
        return 0;
    }

    /**
     * Audio-only capture: with AI the speech manager records to the mp3 itself, otherwise a
     * record-only recognizer writes the file and reports volume.
     */
    public void startRecordAudio() {
        addLogToFile("startRecordAudio isSupportAi = " + isSupportAi);
        if (isSupportAi) {
            initSpeechManager2(RECORD_TYPE_AUDIO);
        } else {
            localSavePath = new File(dir, "audio_" + startRecordTime + ".mp3").getAbsolutePath();
            if (speechRecoginzer == null) {
                speechRecoginzer = new SpeechHttpRecognitionUtil();
            }
            SpeechOnlineParamEntity paramEntity = new SpeechOnlineParamEntity();
            paramEntity.setLocalSavePath(localSavePath);
            // Record time limit of 60 passed to the recognizer, independent of recordMaxTime.
            paramEntity.setRecordTime(60);
            speechRecoginzer.setOnlyRecord(true);
            speechRecoginzer.startRecord(paramEntity, new SpeechRecordListener() {
                @Override
                public void recordTime(int time) {

                }

                @Override
                public void recordComplete() {
                    if (!isOnResume) {
                        //在后台的情况不处理回调
                        File saveFile = new File(localSavePath);
                        if (saveFile.exists()) {
                            saveFile.delete();
                        }
                        addLogToFile("startRecordAudio recordComplete isOnResume= " + isOnResume);
                        return;
                    }
                    addLogToFile("startRecordAudio recordComplete");
                    // Without AI no result is waited for, so completion uploads directly.
                    startServiceToUploadVideo(localSavePath);
                }

                @Override
                public void onVolumeUpdate(int volume) {
                    if (speechTime == 0 && volume > 0) {
                        speechTime = System.currentTimeMillis();
                    }
                    if (volume > 0) {
                        if (realPersonVideoPager != null) {
                            realPersonVideoPager.onVolumeUpdate(volume);
                        }
                    }
                }

                @Override
                public void onError(ResultOnlineEntity result) {
                    // The recognizer is released and a retry toast shown; no upload is triggered
                    // on this path.
                    speechRecoginzer.release();
                    BigLiveToast.showTopToast("录音初始化失败，请重试", true);
                }
            });
        }
    }

    /**
     * Sets up keyword recognition: reuses an existing manager after cancel, sets recognizer
     * parameters and keywords, and in audio mode has it save the mp3. A status 0 result triggers
     * the upload.
     */
    public void initSpeechManager2(int recordType) {
        if (mSpeechManager == null) {
            mSpeechManager = new XesLocalSpeechRecProvider(mLiveRoomProvider);
        } else {
            mSpeechManager.cancel();
        }
        SpeechOnlineParamEntity paramEntity = new SpeechOnlineParamEntity();
        paramEntity.setRecogType(6);
        paramEntity.setVad_max_sec("-1");
        paramEntity.setVad_pause_sec("-1");
        paramEntity.setVad_st_sil_sec("-1");
        // Keywords are passed for hit counting and logged joined with "、".
        if (keyWords != null && keyWords.length > 0) {
            paramEntity.setScience(keyWords);
            StringBuffer buffer = new StringBuffer();
            buffer.append("keyWords : ");
            for (String key : keyWords) {
                buffer.append(key + "、");
            }
            addLogToFile(buffer.toString());
        }
        paramEntity.setEnglish(false);
        paramEntity.setEventType("AIMateFeedback");
        // In audio mode the manager receives the save path; in video mode it only gets recorder
        // bytes via transferData.
        if (recordType == RECORD_TYPE_AUDIO) {
            localSavePath = new File(dir, "audio_" + startRecordTime + ".mp3").getAbsolutePath();
            paramEntity.setIsNeedRecord(0);
            paramEntity.setLocalSavePath(localSavePath);
        } else {
            paramEntity.setIsNeedRecord(1);
        }
        mSpeechManager.startRecog(paramEntity, new EvaluatorOnlineListener() {
            @Override
            public void onBeginOfSpeech() {
                speechManagerStop = false;
            }

            @Override
            public void onResult(ResultOnlineEntity result) {
                // Only status 0 results are handled; other statuses leave the upload to the
                // showResultView timeout.
                if (result.getStatus() == 0) {
                    if (!isOnResume) {
                        //在后台的情况不处理回调
                        File saveFile = new File(localSavePath);
                        if (saveFile.exists()) {
                            saveFile.delete();
                        }
                        addLogToFile("SpeechManager result isOnResume =  " + isOnResume);
                        return;
                    }
                    addLogToFile("SpeechManager result : " + result.getCurString());
                    analysisHitWords(result);
                    isAiCallback = true;
                    // Cleared after a result so the next recording creates a new manager.
                    mSpeechManager = null;
                    addLogToFile("SpeechManager result : recordType = " + recordType + " ,isVideoComplete = " + isVideoComplete);
                    if (recordType == RECORD_TYPE_AUDIO) {
                        startServiceToUploadVideo(localSavePath);
                    } else {
                        // In video mode the upload waits until the recorder's onComplete has also
                        // set isVideoComplete.
                        if (isVideoComplete) {
                            startServiceToUploadVideo(localSavePath);
                        }
                    }
                }
            }

            // Parses the result JSON: an empty "text" resets speechTime to 0, and each entry in
            // result.science becomes a {count, content} report item. Example: one entry with
            // hit_count 2 adds {"count":2,...} and sets isHitKeyWord.
            private void analysisHitWords(ResultOnlineEntity result) {
                hitKeyWord = new JSONArray();
                String curString = result.getCurString();
                if (!TextUtils.isEmpty(curString)) {
                    try {
                        JSONObject jsonObject = new JSONObject(curString);
                        String text = jsonObject.optString("text");
                        if (TextUtils.isEmpty(text)) {
                            // Because stopRecord has already converted speechTime, resetting it
                            // here makes the upload select the no-answer feedback video.
                            speechTime = 0;
                        }
                        JSONObject resultJson = jsonObject.optJSONObject("result");
                        if (resultJson != null) {
                            String[] analysisKey = new String[]{"science"};
                            for (int index = 0; index < analysisKey.length; ++index) {
                                JSONArray analysis4Science = resultJson.optJSONArray(analysisKey[index]);
                                if (analysis4Science != null && analysis4Science.length() > 0) {
                                    int length = analysis4Science.length();
                                    JSONObject keyJson = null;
                                    for (int i = 0; i < length; i++) {
                                        keyJson = (JSONObject) analysis4Science.get(i);
                                        if (keyJson != null) {
                                            int hint_count = keyJson.optInt("hit_count");
                                            String hint_word = keyJson.optString("hit_word");
                                            if (!isHitKeyWord) {
                                                if (hint_count > 0) {
                                                    isHitKeyWord = true;
                                                }
                                            }
                                            JSONObject reportJson = new JSONObject();
                                            reportJson.put("count", hint_count);
                                            reportJson.put("content", hint_word);
                                            hitKeyWord.put(reportJson);
                                        }
                                    }
                                }
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onVolumeUpdate(int volume) {
                if (speechTime == 0 && volume > SPEECH_MIN_VOLUME) {
                    speechTime = System.currentTimeMillis();
                }
                if (volume > SPEECH_MIN_VOLUME) {
                    if (realPersonVideoPager != null) {
                        realPersonVideoPager.onVolumeUpdate(volume);
                    }
                }
            }
        });
    }

    /**
     * Timeout fallback posted 5 s after stopRecord and 10 s after feedback loading starts; it is
     * removed when the upload begins, when the teacher video opens, or in showResultView.
     */
    private Runnable showResultViewRunnable = new Runnable() {
        @Override
        public void run() {
            addLogToFile("showResultViewRunnable 检查超时了");
            showResultView();
        }
    };

    /**
     * Built by startServiceToUploadVideo and read by reportResourceUpload and the upload service,
     * so reportResourceUpload needs it to exist first.
     */
    VideoUploadEntity videoUploadEntity;

    /**
     * Posts to the main handler so callbacks from recorder and recognizer threads all converge
     * there; the guard makes only the first call per recording build the entity, pick feedback and
     * report.
     */
    public void startServiceToUploadVideo(String localPath) {
        LiveMainHandler.post(new Runnable() {
            @Override
            public void run() {
                addLogToFile("startServiceToUploadVideo hasUplaodToService = " + hasUplaodToService + " ,startRecordTime = " + startRecordTime);
                if (hasUplaodToService) {
                    return;
                }
                hasUplaodToService = true;
                // Upload has begun, so the pending result timeout is cancelled.
                LiveMainHandler.removeCallbacks(showResultViewRunnable);
                videoUploadEntity = new VideoUploadEntity();
                if (hitKeyWord != null) {
                    if (hitKeyWord.length() > 0) {
                        videoUploadEntity.setHitKeyWord(hitKeyWord.toString());
                    }
                }
                videoUploadEntity.setVideoPath(localPath);
                // speechTime and recordTime are seconds here because stopRecord converted them
                // from timestamps.
                videoUploadEntity.setVideoTime((int) speechTime);
                videoUploadEntity.setResourceType(mRecordType);
                videoUploadEntity.setTs((int) recordTime);
                // Business type comes from the init config, defaulting to "28"; a non-numeric
                // value throws from Integer.valueOf.
                int businessType = Integer.valueOf(LivePluginConfigUtil.getStringValue(pluginDriver.getInitModuleJsonStr(),
                        "businessType", "28"));
                videoUploadEntity.setBusinessType(businessType);
                if (dataStorage != null) {
                    int stuCouId = dataStorage.getPlanInfo().getStuCouIdInt();
                    int courseId = dataStorage.getCourseInfo().getCourseId();
                    // Non-positive student course and course ids are replaced by 1 before
                    // reporting.
                    if (stuCouId <= 0) {
                        stuCouId = 1;
                    }
                    if (courseId <= 0) {
                        courseId = 1;
                    }
                    videoUploadEntity.setStuCouId(stuCouId);
                    videoUploadEntity.setBizId(dataStorage.getPlanInfo().getBizId());
                    videoUploadEntity.setStuId(Integer.valueOf(dataStorage.getUserInfo().getId()));
                    videoUploadEntity.setPlanId(Integer.valueOf(dataStorage.getPlanInfo().getId()));
                    videoUploadEntity.setUnitId(dataStorage.getPlanInfo().getUnitId());
                    videoUploadEntity.setCourseId(courseId);
                    videoUploadEntity.setBatchId(dataStorage.getPlanInfo().getBatchId());
                    videoUploadEntity.setClassId(dataStorage.getCourseInfo().getClassId());
                    videoUploadEntity.setInteractionId(interactId);
                    ChaptersSectionsData chaptersSectionsData = dataStorage.getChaptersSectionsData();
                    if (chaptersSectionsData != null) {
                        videoUploadEntity.setDramaId(chaptersSectionsData.getDramaId());
                        if (chaptersSectionsData.getChaptersEntity() != null) {
                            videoUploadEntity.setChapterId(chaptersSectionsData.getChaptersEntity().getChapterId());
                            videoUploadEntity.setChapterLogicId(chaptersSectionsData.getChaptersEntity().getChapterLogicId());
                        }
                        if (chaptersSectionsData.getSectionsEntity() != null) {
                            videoUploadEntity.setSectionId(chaptersSectionsData.getSectionsEntity().getSectionId());
                            videoUploadEntity.setSectionLogicId(chaptersSectionsData.getSectionsEntity().getSectionLogicId());
                        }
                    }
                }
                String reportUrl = LivePluginConfigUtil.getStringValue(pluginDriver.getInitModuleJsonStr(),
                        "resourceUploadURL");
                // Without a configured URL the default host path is used.
                if (TextUtils.isEmpty(reportUrl)) {
                    reportUrl = BusinessHttpConfig.HOST + "/v1/student/agg/resource/upload";
                }
                videoUploadEntity.setReportUrl(reportUrl);
                videoUploadEntity.setS_t(startRecordTime);
                String fidStr = "";
                int protocol = -1;
                // A feedback video is chosen only when the result view is not already due, AI is
                // supported and video ids exist: voice with a hit gives correct, voice without a
                // hit gives wrong, no voice gives no answer.
                if (!showResultViewFlag && isSupportAi && videoIds != null) {
                    if (speechTime > 0) {
                        if (isHitKeyWord) {
                            RealPersonLog.sno100_4(mLiveRoomProvider.getDLLogger(), interactId, 1);
                            if (videoIds.getCorrectVideo() != null && !TextUtils.isEmpty(videoIds.getCorrectVideo().getFid())) {
                                fidStr = videoIds.getCorrectVideo().getFid();
                                protocol = videoIds.getCorrectVideo().getProtocol();
                            }
                        } else {
                            RealPersonLog.sno100_4(mLiveRoomProvider.getDLLogger(), interactId, 2);
                            if (videoIds.getWrongVideo() != null && !TextUtils.isEmpty(videoIds.getWrongVideo().getFid())) {
                                fidStr = videoIds.getWrongVideo().getFid();
                                protocol = videoIds.getWrongVideo().getProtocol();
                            }
                        }
                    } else {
                        RealPersonLog.sno100_4(mLiveRoomProvider.getDLLogger(), interactId, 3);
                        if (videoIds.getNoAnsVideo() != null && !TextUtils.isEmpty(videoIds.getNoAnsVideo().getFid())) {
                            fidStr = videoIds.getNoAnsVideo().getFid();
                            protocol = videoIds.getNoAnsVideo().getProtocol();
                        }
                    }
                }
                if (!TextUtils.isEmpty(fidStr) && realPersonVideoPager != null) {
                    // While the feedback video loads, a 10 s timeout falls back to the result
                    // view; onTeacherVideoOpenSuccess cancels it once the video opens.
                    mState = STATE_PLAY_FEEDBACK_VIDEO;
                    LiveMainHandler.postDelayed(showResultViewRunnable, 10000);
                    if (protocol <= 0) {
                        protocol = 6;
                    }
                    realPersonVideoPager.startLoadTeacherFeedbackVideo(fidStr, protocol);
                    if (isHitKeyWord) {
                        realPersonVideoPager.playJiLiPag();
                        //命中老师的反馈
                        playVoice(R.raw.live_record_real_person_feedback_voice, 1, false);
                    } else {
                        //未命中老师的反馈
                        playVoice(R.raw.live_record_real_person_feedback_wrong_voice, 1, false);
                    }
                } else {
                    // No feedback will play, so a successful report shows the result panel
                    // immediately.
                    showResultViewFlag = true;
                }
                // The report is sent in every case; the actual file upload service starts only
                // when it succeeds.
                reportResourceUpload();
            }
        });
    }

    @Override
    public void stopRecord(int type) {
        addLogToFile("stopRecord");
        isRecording = false;
        mState = STATE_RECORD_COMPLETE;
        LiveMainHandler.removeCallbacks(initSpeechManagerRunnable);
        LiveMainHandler.removeCallbacks(startCaptureRunnable);
        // Example: first voice at 2000 ms and stop at 7000 ms after the same origin gives
        // speechTime 5; with no voice it stays 0.
        speechTime = speechTime > 0 ? (System.currentTimeMillis() - speechTime) / 1000 : 0L;
        recordTime = (System.currentTimeMillis() - recordTime) / 1000;
        // If no upload has started within 5 s, showResultView is called, which may start the
        // upload itself.
        LiveMainHandler.postDelayed(showResultViewRunnable, 5000);
        RealPersonLog.sno100_3(mLiveRoomProvider.getDLLogger(), interactId, type, recordTime);
        if (mVideoRecorder != null) {
            mVideoRecorder.stopRecorder();
            mVideoRecorder = null;
        }
        if (isSupportAi) {
            // The manager is stopped only if speech began; otherwise recognition is left to be
            // cancelled by the next setup or onDestroy.
            if (mSpeechManager != null && !speechManagerStop) {
                speechManagerStop = true;
                mSpeechManager.stop();
            }
        }
        if (speechRecoginzer != null) {
            speechRecoginzer.stop();
        }
        if (realPersonVideoPager != null) {
            realPersonVideoPager.hideMicLayout();
        }
    }


    @Override
    public void onTeacherVideoOpenSuccess() {
        LiveMainHandler.removeCallbacks(showResultViewRunnable);
    }

    /**
     * Retries the report with the entity built earlier, for example after a network error.
     */
    @Override
    public void refreshRequestData() {
        reportResourceUpload();
    }

    /**
     * True once results should be shown directly: set when no feedback video is chosen or when
     * showResultView runs; startRecord clears it.
     */
    boolean showResultViewFlag = false;

    @Override
    public void showResultView() {
        addLogToFile("showResultView getResultDataFail = " + getResultDataFail + " ,isRequestingResultData = " + isRequestingResultData);
        showResultViewFlag = true;
        LiveMainHandler.removeCallbacks(showResultViewRunnable);
        if (resultJsonObject != null) {
            addLogToFile("showResultView resultJsonObject != null");
            mState = STATE_SHOW_RESULT_VIEW;
            if (cameraPermissionTipsPop != null && cameraPermissionTipsPop.isShowing()) {
                cameraPermissionTipsPop.forceDismiss();
            }
            // A response with "panel" opens the record result view; otherwise the section is
            // marked finished directly.
            if (resultJsonObject.has("panel")) {
                RealPersonLog.sno100_5(mLiveRoomProvider.getDLLogger(), interactId);
                NewRecordResultViewBridge.onResultData(PointRecordBll.class, resultJsonObject.toString(), interactId, false, 0);
            } else {
                SectionsBridge.uploadSectionsFinish(PointRecordBll.class, 7719,
                        true);
            }
        } else if (getResultDataFail) {
            if (realPersonVideoPager != null) {
                realPersonVideoPager.showHideLoading(true, "网络异常，请重试");
            }
        } else if (!isRequestingResultData) {
            startServiceToUploadVideo(localSavePath);
        }
    }

    /**
     * Latest report response; kept so showResultView can present it after feedback playback
     * finishes.
     */
    JSONObject resultJsonObject;
    boolean getResultDataFail = false;
    boolean isRequestingResultData = false;

    /**
     * Sends the collected entity fields to the report endpoint; on success it starts
     * VideoUploadService, stores the response, and shows the result now if no feedback video is
     * pending.
     */
    public void reportResourceUpload() {
        getResultDataFail = false;
        isRequestingResultData = true;
        realPersonHttp.reportResourceUpload(videoUploadEntity.getBusinessType(),
                videoUploadEntity.getResourceType(),
                videoUploadEntity.getTs(),
                videoUploadEntity.getVideoTime(),
                videoUploadEntity.getStuId(),
                videoUploadEntity.getBizId(),
                videoUploadEntity.getPlanId(),
                videoUploadEntity.getChapterId(),
                videoUploadEntity.getStuCouId(),
                videoUploadEntity.getCourseId(),
                videoUploadEntity.getBatchId(),
                videoUploadEntity.getUnitId(),
                videoUploadEntity.getChapterLogicId(),
                videoUploadEntity.getSectionId(),
                videoUploadEntity.getSectionLogicId(),
                videoUploadEntity.getDramaId(),
                videoUploadEntity.getInteractionId(),
                videoUploadEntity.getClassId(),
                videoUploadEntity.getHitKeyWord(),
                new HttpCallBack(false) {
                    @Override
                    public void onPmSuccess(ResponseEntity responseEntity) throws Exception {
                        isRequestingResultData = false;
                        VideoUploadService.startServiceToUploadVideo(mContext, videoUploadEntity);
                        resultJsonObject = (JSONObject) responseEntity.getJsonObject();
                        // Without AI no feedback video plays, so results are shown as soon as they
                        // arrive.
                        if (showResultViewFlag || !isSupportAi) {
                            mState = STATE_SHOW_RESULT_VIEW;
                            if (cameraPermissionTipsPop != null && cameraPermissionTipsPop.isShowing()) {
                                cameraPermissionTipsPop.forceDismiss();
                            }
                            if (resultJsonObject != null && resultJsonObject.has("panel")) {
                                RealPersonLog.sno100_5(mLiveRoomProvider.getDLLogger(), interactId);
                                NewRecordResultViewBridge.onResultData(PointRecordBll.class, resultJsonObject.toString(), interactId, false, 0);
                            } else {
                                SectionsBridge.uploadSectionsFinish(PointRecordBll.class, 7719,
                                        true);
                            }
                        }
                    }

                    @Override
                    public void onPmError(ResponseEntity responseEntity) {
                        super.onPmError(responseEntity);
                        // Failure marks the data as failed so a later showResultView shows the
                        // retry message instead of waiting.
                        getResultDataFail = true;
                        isRequestingResultData = false;
                        if (showResultViewFlag) {
                            if (realPersonVideoPager != null) {
                                realPersonVideoPager.showHideLoading(true, "网络异常，请重试");
                            }
                        }
                    }

                    @Override
                    public void onPmFailure(Throwable error, String msg) {
                        super.onPmFailure(error, msg);
                        getResultDataFail = true;
                        isRequestingResultData = false;
                        if (showResultViewFlag) {
                            if (realPersonVideoPager != null) {
                                realPersonVideoPager.showHideLoading(true, "网络异常，请重试");
                            }
                        }
                    }
                });
    }

    /**
     * On return, re-shows the permission popup if still missing in that state, turns on the camera
     * preview when allowed, and restarts the question video for the permission, question video and
     * recording states.
     */
    public void onResume() {
        isOnResume = true;
        boolean hasCamera = XesPermission.checkPermissionHave(mContext, 201);
        boolean hasMic = XesPermission.checkPermissionHave(mContext, 202);
        addLogToFile("onResume hasCamera=" + hasCamera + " ,hasMic=" + hasMic + " ,isStartPlayTeacherVideo = " +
                isStartPlayTeacherVideo);
        if (!hasMic || !hasCamera) {
            if (mState == STATE_SHOW_PERMISSION) {
                showPermissionTips();
                return;
            }
        } else {
            if (permissionPopupWindow != null && permissionPopupWindow.isShowing()) {
                permissionPopupWindow.forceDismiss();
            }
        }
        if (hasCamera) {
            if (cameraPermissionTipsPop != null && cameraPermissionTipsPop.isShowing()) {
                cameraPermissionTipsPop.forceDismiss();
            }
            if (realPersonVideoPager != null) {
                realPersonVideoPager.setStuSurfaceViewState(true);
            }
        }
        // An interrupted recording is not resumed; the flow goes back to replaying the question
        // video.
        if (mState == STATE_SHOW_PERMISSION || mState == STATE_PLAY_QUES_VIDEO
                || mState == STATE_VIDEO_RECORDING) {
            startPlayTeacherQuesVideo();
        }
    }

    /**
     * Only pausing during the question video or recording stops capture and marks the session as
     * backgrounded; later states keep isOnResume true so results are still handled.
     */
    public void onPause() {
        if (mState > STATE_SHOW_PERMISSION && mState < STATE_RECORD_COMPLETE) {
            //说话、录音中、播放视视频，进入后台，不再处理结果、文件上传
            isOnResume = false;
            //清理录音中的数据
            LiveMainHandler.removeCallbacks(initSpeechManagerRunnable);
            LiveMainHandler.removeCallbacks(startCaptureRunnable);
            if (mVideoRecorder != null) {
                mVideoRecorder.stopRecorder();
                mVideoRecorder = null;
            }
            if (isSupportAi) {
                if (mSpeechManager != null && !speechManagerStop) {
                    speechManagerStop = true;
                    mSpeechManager.stop();
                }
            }
            if (speechRecoginzer != null) {
                speechRecoginzer.stop();
            }
            if (realPersonVideoPager != null) {
                realPersonVideoPager.onPauseQuesVideo();
                realPersonVideoPager.hideMicLayout();
            }
        } else {
            isOnResume = true;
        }
    }

    /**
     * Creates the sound pool on first use and keeps the last task so onDestroy can stop it.
     */
    public void playVoice(int resId, float v, boolean isLooping) {
        if (liveSoundPool == null) {
            liveSoundPool = LiveSoundPool.createSoundPool();
        }
        soundGoldPlayTask = new LiveSoundPool.SoundPlayTask(resId, v, isLooping);
        LiveSoundPool.play(ContextManager.getContext(), liveSoundPool, soundGoldPlayTask);
    }

    private LiveSoundPool.SoundPlayTask soundGoldPlayTask;

    @Override
    public String getActionName() {
        return "real_person_video";
    }

    @Override
    public PluginActionData onAction(PluginActionData params) {
        params.putBoolean("record_play_state_action", isStartPlayTeacherVideo);
        return params;
    }


    private File dir;

    /**
     * Writes to the DL logger, and also to logcat at error level in debug builds.
     */
    private void addLogToFile(String msg) {
        if (mLogtf != null) {
            mLogtf.d(msg);
        }
        if (AppConfig.DEBUG) {
            Log.e(TAG, msg);
        }
    }

    /**
     * Releases everything once: cancels capture, recognition and recorders, closes the camera,
     * unregisters the event observer, frees sounds, dismisses popups and removes the pager. It
     * deletes the local file if no upload was started.
     */
    public void onDestroy() {
        if (hasDestroy.get()) {
            return;
        }
        hasDestroy.set(true);
        LiveMainHandler.removeCallbacks(startCaptureRunnable);
        if (mSpeechManager != null) {
            mSpeechManager.cancel();
            mSpeechManager = null;
        }
        if (mVideoRecorder != null) {
            mVideoRecorder.stopRecorder();
            mVideoRecorder = null;
        }
        if (speechRecoginzer != null) {
            speechRecoginzer.release();
            speechRecoginzer = null;
        }
        TalRecordingManager.getInstance(mContext.getApplicationContext()).closeCamera();
        PluginEventBus.unregister("sections_event", chaptersSectionsEvent);
        if (liveSoundPool != null) {
            if (soundGoldPlayTask != null) {
                liveSoundPool.stop(soundGoldPlayTask);
            }
            liveSoundPool.release();
            liveSoundPool = null;
        }
        if (cameraPermissionTipsPop != null && cameraPermissionTipsPop.isShowing()) {
            cameraPermissionTipsPop.forceDismiss();
        }
        if (permissionPopupWindow != null && permissionPopupWindow.isShowing()) {
            permissionPopupWindow.forceDismiss();
        }
        if (realPersonVideoPager != null) {
            realPersonVideoPager.onDestroy();
            // The pager is removed from the room only if it is still attached.
            if (realPersonVideoPager.getParent() != null) {
                mLiveRoomProvider.removeView(realPersonVideoPager);
            }
            realPersonVideoPager = null;
        }
        if (!hasUplaodToService) {
            if (!TextUtils.isEmpty(localSavePath)) {
                File file = new File(localSavePath);
                if (file.exists()) {
                    file.delete();
                }
            }
        }
    }

    /**
     * Waits for the chapter animation state; on first section entry, pag_state 1 shows the
     * deferred transition once and clears the first-entry flag.
     */
    private class ChaptersSectionsEvent implements Observer<PluginEventData> {

        @Override
        public void onChanged(PluginEventData pluginEventData) {
            if (TextUtils.equals("chapters_pag_state", pluginEventData.getOperation())) {
                int pagState = pluginEventData.optInt("pag_state", 0);
                if (isFirstEnterSection) {
                    if (pagState == 1) {
                        isFirstEnterSection = false;
                        if (realPersonVideoPager != null) {
                            realPersonVideoPager.showTransitionView();
                        }
                    }
                }
            }
        }
    }
}
