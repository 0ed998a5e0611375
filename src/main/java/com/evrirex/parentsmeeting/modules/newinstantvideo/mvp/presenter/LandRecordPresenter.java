/*
 * Drives a landscape recording screen that captures either a composed video, fed with periodic
 * snapshots of the courseware WebView, or the device screen through a MediaProjection. It counts
 * elapsed time and streams microphone samples into an online speech evaluator. When a submission
 * is requested it hands the finished file to a preview page. attachView must run before any record
 * call, because it creates mRecordOption and the speech manager. mPreviewParams is built in
 * recordCompleted and consumed by the recorder's completion callback. The isScreenRecord flag
 * chooses which capture path startRecord and the snapshot methods follow. Host lifecycle events
 * stop the recording on pause and release speech evaluation on destroy.
 */
package com.evrirex.parentsmeeting.modules.newinstantvideo.mvp.presenter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.media.projection.MediaProjection;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.Surface;
import android.view.View;
import android.view.WindowManager;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;

import com.garrora.screencast.opengl.encoder.MediaAudioEncoder;
import com.garrora.screencast.sdk.ScreenRecorder;
import com.garrora.screencast.sdk.record.OnRecordListener;
import com.garrora.screencast.sdk.record.RecordRequest;
import com.garrora.screencast.sdk.record.options.RecordOption;
import com.garrora.speechonline.recognizer2.SpeechManager2;
import com.garrora.speechonline.speechrecognizer.EvaluatorOnlineListener;
import com.garrora.speechonline.speechrecognizer.ResultOnlineEntity;
import com.garrora.speechonline.speechrecognizer.SpeechOnlineParamEntity;
import com.tencent.smtt.export.external.extension.interfaces.IX5WebViewExtension;
import com.tencent.smtt.sdk.WebView;
import com.evrirex.lib.analytics.umsagent.UmsAgentManager;
import com.evrirex.lib.frameutils.image.XesImageUtils;
import com.evrirex.lib.frameutils.screen.XesBarUtils;
import com.evrirex.lib.frameutils.toast.XesToastUtils;
import com.evrirex.lib.framework.utils.JsonUtil;
import com.evrirex.lib.log.Loger;
import com.evrirex.lib.log.XesLog;
import com.evrirex.parentsmeeting.modules.newinstantvideo.R;
import com.evrirex.parentsmeeting.modules.newinstantvideo.entity.AIOralSpeechEval;
import com.evrirex.parentsmeeting.modules.newinstantvideo.entity.OrationPlanEntity;
import com.evrirex.parentsmeeting.modules.newinstantvideo.entity.OrationTopic;
import com.evrirex.parentsmeeting.modules.newinstantvideo.entity.event.AiOralSpeechEvalEvent;
import com.evrirex.parentsmeeting.modules.newinstantvideo.mvp.contract.LandRecordContract;
import com.evrirex.parentsmeeting.modules.newinstantvideo.mvp.paramentity.OratorParams;
import com.evrirex.parentsmeeting.modules.newinstantvideo.mvp.paramentity.PreviewParams;
import com.evrirex.parentsmeeting.modules.happyexplore.record.utils.BitmapUtils;

import java.io.File;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * Registers itself as a lifecycle observer in the constructor, so the owner's ON_PAUSE and
 * ON_DESTROY events reach the annotated methods below without further wiring.
 */
public class LandRecordPresenter extends OratorPresenter<LandRecordContract.View> implements LandRecordContract.Presenter, LifecycleObserver {

    private static final String TAG = "LandRecordPresenter";
    /**
     * 视频录制时长（毫秒）
     */
    private static final int RECORD_MAX_TIME = 180000;

    /**
     * 最少录制时长
     */
    private static final int RECORD_LEAST_TIME = 15000;

    /**
     * Event tag passed to every UmsAgentManager.systemLog call in this presenter, so start, stop,
     * pause, completion and error logs share one channel.
     */
    private final String BURY_TAG = "screenRecordTAG_land";

    /**
     * 录制用用Option
     */
    private RecordOption mRecordOption;

    /**
     * 录制进位（毫秒）
     */
    private long mRecordCurTime = 0;
    /**
     * 当前录制时长（秒）
     */
    private int mTimerSec;
    /**
     * 时间定时器
     */
    private Subscription mTimerTask;
    /**
     * 快照定时器
     */
    private Subscription mSnapshotTask;

    /**
     * 录制页面信息
     */
    private final OratorParams mOratorParams;

    /**
     * Set only by setPlanInfo; recordCompleted dereferences it without a null check once the 15 s
     * threshold passes, so a plan must be supplied before a submission.
     */
    private OrationPlanEntity mPlanInfo;
    /**
     * Non-null only between recordCompleted and the recorder's onCompleted callback; its presence
     * is what tells onCompleted to open the preview rather than silently finishing.
     */
    private PreviewParams mPreviewParams;
    /**
     * Absolute path of the last completed recording, written in onCompleted and copied into the
     * preview params.
     */
    private String mFilePath;

    /**
     * Created lazily and reused across startSpeechOralEval calls, so fields set for one language
     * stay on the instance when a later call does not overwrite them.
     */
    private SpeechOnlineParamEntity mSpeechOnlineParamEntity;

    /**
     * Cached from the view in initRecorder; used for logging, and cast to Activity in
     * getScreenAngle.
     */
    private Context context;

    /**
     * Obtained once in initSpeechManager; it receives raw PCM samples from the recorder's audio
     * callback and is cancelled and released on destroy.
     */
    private SpeechManager2 speechManager;
    /**
     * Selects the MediaProjection path over the WebView snapshot path; the host sets it through
     * setIsScreenRecord.
     */
    private AtomicBoolean isScreenRecord = new AtomicBoolean(false);

    /**
     * Registering here means the lifecycle callbacks may fire before attachView, when
     * mRecordOption is still null.
     */
    public LandRecordPresenter(LifecycleOwner owner, OratorParams mOratorParams) {
        owner.getLifecycle().addObserver(this);
        this.mOratorParams = mOratorParams;
    }

    /**
     * Intentionally empty; setup happens in attachView instead, because it needs the attached
     * view.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    public void onCreate() {
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy() {
        // cancel is called before release so any running evaluation is abandoned before the
        // instance's resources go.
        if (speechManager != null) {
            //销毁语音测评
            speechManager.cancel();
            speechManager.release();
        }
    }

    /**
     * Pausing the host stops the recording rather than pausing it, so returning to the screen
     * starts from zero. Unless recordCompleted ran just before, no preview opens.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    public void onPause() {
        //停止录制
        stopRecord();
    }

    @Override
    public void attachView(LandRecordContract.View view) {
        // Must come first: initRecorder and initSpeechManager both call getView, which would
        // otherwise return the no-op proxy.
        super.attachView(view);

        initRecorder();
        initSpeechManager();

        // Puts the controls in their idle state and shows 0 of the 180000 ms limit.
        getView().setDefaultControlState();
        getView().setRecordTime(0, RECORD_MAX_TIME);
    }

    /**
     * 初始化录制工具
     */
    private void initRecorder() {
        View controlView = getView().getRecordControlView();
        // Records at 1280x720, with the control view anchored top-end and offset by the given
        // fractional ratios.
        ScreenRecorder.RatioLayoutParams params = ScreenRecorder.layoutOf(1280, 720)
                .gravity(Gravity.TOP | Gravity.END)
                .ratio(0.013f, 0.166f);

        context = getView().getContext();
        mRecordOption = ScreenRecorder.makeRecord(context, controlView, params);

        //监听音频
        mRecordOption.onAudioDecibel(new MediaAudioEncoder.OnAudioRecordListener() {
            @Override
            public void onAudioDecibel(double decibel) {
                XesLog.dt(TAG, "--> 分贝：" + decibel);
                // Maps decibels linearly so 52 dB gives 0 and 80 dB gives 1; for example 66 dB
                // gives (66-52)/28 = 0.5. Values below 52 become negative and are passed on
                // unclamped.
                float dec = (float) ((decibel - 52) / 28);
                getView().setVolume(dec);
            }

            @Override
            public void recordOfShort(short[] shorts, int length) {
                // Forwards every captured audio buffer to the evaluator; a RemoteException is
                // printed and the buffer dropped, while recording continues.
                if (speechManager != null) {
                    try {
                        speechManager.transferData(shorts, length);
                    } catch (RemoteException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
        //视频录制完成监听
        mRecordOption.onCompleted(new OnRecordListener() {
            @Override
            public void onCompleted(File file) {

                Map<String, String> logMap = new HashMap<>();
                logMap.put("type", "record_onCompleted");
                UmsAgentManager.systemLog(context, BURY_TAG, logMap);

                // A plain stop, such as one triggered by onPause or the timer without a prior
                // recordCompleted, still produces a file but opens no preview because
                // mPreviewParams is null.
                if (mPreviewParams != null) {
                    XesLog.dt(TAG, file.getAbsolutePath());
                    mFilePath = file.getAbsolutePath();
                    Log.d(TAG, "录制完成：" + mFilePath);
                    mPreviewParams.setVideoUrl(mFilePath);
                    mPreviewParams.setScreenOrientation("1");

                    // Copies the plan's sync and comment info onto the shared params so the
                    // preview page receives them together with the video.
                    if (mPlanInfo != null) {
                        //获取同步音频信息
                        mOratorParams.setSyncInfo(mPlanInfo.getSyncInfo());
                        //获取评语信息
                        mOratorParams.setCommentInfo(mPlanInfo.getCommentInfo());
                    }
                    getView().openPreviewPage(mOratorParams, mPreviewParams);
                    // Cleared after use so a later completion cannot reopen the preview with stale
                    // data.
                    mPreviewParams = null;
                }
            }

            @Override
            public void onError(String errorMsg) {
                // Errors are only logged; controls and counters are left unchanged here.
                Map<String, String> logMap = new HashMap<>();
                logMap.put("type", "record_onError");
                logMap.put("msg", errorMsg);
                UmsAgentManager.systemLog(context, BURY_TAG, logMap);
            }
        });
    }

    /**
     * Guarded so repeated attachView calls reuse the existing instance.
     */
    public void initSpeechManager() {
        if (speechManager == null) {
            //配置语音测评
            speechManager = SpeechManager2.getInstance(getView().getContext());
        }
    }

    @Override
    public void setPlanInfo(OrationPlanEntity planEntity) {
        // A null plan is ignored; a plan without task info still shows the WebView, passing a null
        // courseware URL.
        if (planEntity != null) {

            //课件链接
            mPlanInfo = planEntity;
            OrationTopic orationTopic = planEntity.getTaskInfo();
            String courseWareUrl = null;
            if (orationTopic != null) {
                courseWareUrl = orationTopic.getGameUrl();
            }
            getView().showCoursewareWebView(courseWareUrl);
            getView().setStudentName(planEntity.getStuName());
        }
    }

    @Override
    public void startRecord() {
        // Three paths: a paused recorder resumes, keeping its elapsed time; in screen-record mode
        // the view's startSendRecordIntent is called and the recorder is started later from
        // startScreenRecord; otherwise a fresh composed recording starts. Speech evaluation is
        // started only on the fresh path, not on resume.
        if (mRecordOption.isPause()) {

            setStartRecordLog();
            startSnapshotTask();
            startRecordTimerTask();

            mRecordOption.resume();
            setStartRecordView();

            Loger.d(TAG, "开始录制，暂停状态，恢复录制视频");
        } else {
            if (isScreenRecord()) {
                getView().startSendRecordIntent();
            } else {
                setStartRecordLog();
                // The background is decoded at 720x1280 and set as the foreground bitmap before
                // start, so it is in place for the first frame.
                Bitmap bg = BitmapUtils.decodeBitmap(getView().getContext(), R.drawable.orator_bg_land_video, 720, 1280);
                startSnapshotTask();
                startRecordTimerTask();
                mRecordOption.setForegroundBitmap(bg);
                mRecordOption.start();
                setStartRecordView();
                Loger.d(TAG, "暂停录制视频");
                startSpeechOralEval();
            }
        }
    }

    private void setStartRecordLog() {
        Map<String, String> logMap = new HashMap<>();
        logMap.put("type", "record_start");
        UmsAgentManager.systemLog(context, BURY_TAG, logMap);
    }

    /**
     * Reuses mRecordCurTime so a resumed recording shows its accumulated time, and re-enables
     * preview if more than 15 s were already recorded.
     */
    private void setStartRecordView() {
        getView().setStartRecordStatus();
        getView().setRecordingControlState((int) mRecordCurTime);
        if (mRecordCurTime > RECORD_LEAST_TIME) {
            getView().setPreviewControlState();
        }
    }

    /**
     * Returns one of the Surface.ROTATION_* constants, falling back to 0 (ROTATION_0) if no
     * WindowManager is available; context must be an Activity.
     */
    private int getScreenAngle() {
        WindowManager windowManager = (WindowManager) ((Activity) context).getSystemService(Context.WINDOW_SERVICE);
        if (windowManager != null) {
            return windowManager.getDefaultDisplay().getRotation();
        }
        return 0;
    }

    /**
     * Screen-mode counterpart of the fresh path in startRecord: it configures the watermark, notch
     * compensation, capture size and projection before start, and runs no snapshot task. Nothing
     * happens if initRecorder has not run.
     */
    public void startScreenRecord(MediaProjection mMediaProjection, int videoWidth, int videoHeight, View waterView) {
        if (mRecordOption != null) {
            setStartRecordLog();
            startRecordTimerTask();

            // The water view is rendered to a bitmap; if that fails, recording proceeds without a
            // watermark.
            Bitmap waterBit = XesImageUtils.view2Bitmap(waterView);
            if (null != waterBit) {
                float viedoWidth = videoWidth;
                float viedoHeight = videoHeight;
                // waterRatioX, waterRatioY and the offsets are assigned through the class name, so
                // they are static and shared by every Config rather than belonging to this
                // instance.
                RecordRequest.Config config = new RecordRequest.Config();
                /**
                 * 【视频宽度】越宽，计算结果越小
                 * 计算规则：摄像头控件的宽/当前视频总宽度 * (尺寸比例 / 视频宽度）
                 */
                RecordRequest.Config.waterRatioX = waterBit.getWidth() / viedoWidth;
                /**
                 * 【视频大小】尺寸越大，计算结果越小
                 * 计算规则: 根据视频宽高倍率来设定，视频宽高等比例大小时使用一倍的视频高度计算、竖版视频则使用4/3倍的视频高度计算
                 */
                float videoScale = viedoWidth / viedoHeight;
                // Watermark height as a fraction of video height, for example 180 / 720 = 0.25.
                float videoHeightRatio = waterBit.getHeight() / viedoHeight;
                // The threshold sits just under 16:9 (1.777…). A 1280x720 capture takes the else
                // branch, so a 180 px bitmap gives 0.25 × 0.75 = 0.1875, while 1024x768 (1.33)
                // keeps 0.25.
                if (videoScale < 1.77d) {
                    RecordRequest.Config.waterRatioY = videoHeightRatio;
                } else {
                    RecordRequest.Config.waterRatioY = videoHeightRatio * 0.75f;
                }

                /**
                 * 【画中画视频位置偏移量】（正数则将视频向下或向右偏移指定距离,负数则反向偏移）
                 * X向右偏移：2  X向左偏移：-2
                 * Y向上偏移：0  Y向下偏移：-3
                 */
                RecordRequest.Config.waterOffsetX = 2.27f;
                // X offset is fixed; Y offset is -3.6 for frames narrower than 1.77 and -2.5 for
                // wider ones, using the same aspect split as the height ratio.
                if (videoScale < 1.77d) {
                    RecordRequest.Config.waterOffsetY = -3.6f;
                } else {
                    RecordRequest.Config.waterOffsetY = -2.5f;
                }
                mRecordOption.setWaterSign(waterBit, config);
            }
            int screenAngle = getScreenAngle();
            // Adds status-bar height on the side matching the rotation: the first argument for
            // 90°, the second for 270°; 0° and 180° set no notch size.
            switch (screenAngle) {
                case Surface.ROTATION_0:
                    Loger.d(TAG, "Rotation_0");
                    break;
                case Surface.ROTATION_90:
                    Loger.d(TAG, "ROTATION_90");
                    mRecordOption.setNotchSize(XesBarUtils.getStatusBarHeight(context), 0);
                    break;
                case Surface.ROTATION_180:
                    Loger.d(TAG, "ROTATION_180");
                    break;
                case Surface.ROTATION_270:
                    Loger.d(TAG, "ROTATION_270");
                    mRecordOption.setNotchSize(0, XesBarUtils.getStatusBarHeight(context));
                    break;
                default:
                    Loger.d(TAG, "Default Rotation!");
                    break;
            }
            // These settings are applied before start so the recorder begins in screen-capture
            // mode at the requested size.
            mRecordOption.setIsUseScreenRecord(true);
            mRecordOption.setScreenViewSize(videoWidth, videoHeight);
            mRecordOption.setMediaProjection(mMediaProjection);
            mRecordOption.start();
            setStartRecordView();
            Loger.d(TAG, "开始录制 屏幕视频");
            // Evaluation starts after the recorder so the audio callback is already feeding
            // samples.
            startSpeechOralEval();
        }

    }

    @Override
    public void stopRecord() {

        // The stop event is logged on every call, even when nothing is recording.
        Map<String, String> logMap = new HashMap<>();
        logMap.put("type", "record_stop");
        UmsAgentManager.systemLog(context, BURY_TAG, logMap);

        Loger.d(TAG, "停止录制视频");
        // Timers are stopped before the recorder so no tick advances the counter or pushes a
        // snapshot during stop; resetControlState then zeroes the counters, after which the
        // evaluator is stopped.
        if (mRecordOption.isRecord()) {
            stopSnapshotTask();
            stopRecordTimerTask();
            mRecordOption.stop();
            resetControlState();
            if (speechManager != null) {
                speechManager.stop();
            }
        }
    }

    @Override
    public void pauseRecord() {

        Map<String, String> logMap = new HashMap<>();
        logMap.put("type", "record_pause");
        UmsAgentManager.systemLog(context, BURY_TAG, logMap);

        Loger.d(TAG, "暂停录制视频");
        // mTimerSec is kept, so resuming continues the count; the view is told whether enough time
        // has passed to allow preview.
        if (mRecordOption.isRecord()) {
            stopSnapshotTask();
            stopRecordTimerTask();
            mRecordOption.pause();
            getView().setPauseControlState(mRecordCurTime > RECORD_LEAST_TIME);
        }
    }

    @Override
    public void resumeRecord() {
        Loger.d(TAG, "恢复录制视频");

        // Unlike the paused path in startRecord, this neither logs nor refreshes the view's
        // control state.
        if (mRecordOption.isPause()) {
            startSnapshotTask();
            startRecordTimerTask();
            mRecordOption.resume();
        }
    }

    @Override
    public void resetRecord() {
        // mPreviewParams is cleared whether or not a recording was active, so a later completion
        // never opens the preview for an abandoned take.
        if (mRecordOption.isRecord()) {
            stopSnapshotTask();
            stopRecordTimerTask();
            mRecordOption.reset();
            mPreviewParams = null;
            resetControlState();
        }
        mPreviewParams = null;
    }

    /**
     * 开启语音测评
     */
    private void startSpeechOralEval() {
        //开启语音测评相关评分
        AIOralSpeechEval orationEntity = mOratorParams.getAiOralSpeechEval();
        // Without evaluation settings the evaluator is not started, although the audio callback
        // still forwards samples to it.
        if (orationEntity == null) {
            return;
        }
        // Model type "2" selects English: recognition type 5 and English score fields; anything
        // else uses type 4, adds subject and type, and reads Chinese probability fields.
        final boolean isEnglish = TextUtils.equals(orationEntity.getModelType(), "2");
        if (mSpeechOnlineParamEntity == null) {
            mSpeechOnlineParamEntity = new SpeechOnlineParamEntity();
        }
        //是否需要录音：0 不需要录音；1 需要录音。
        mSpeechOnlineParamEntity.setIsNeedRecord(1);
        //识别类型：中文4，英文5
        mSpeechOnlineParamEntity.setRecogType(isEnglish ? 5 : 4);
        if (!isEnglish) {
            mSpeechOnlineParamEntity.setOral_eval_subject(orationEntity.getSubject());
            mSpeechOnlineParamEntity.setOral_eval_type(orationEntity.getType());
        }
        //年级
        mSpeechOnlineParamEntity.setOral_eval_grade(orationEntity.getGrade());
        mSpeechOnlineParamEntity.setOral_eval_question(orationEntity.getQuestion());
        mSpeechOnlineParamEntity.setOral_eval_keyword(orationEntity.getKeyword());
        mSpeechOnlineParamEntity.setEnglish(isEnglish);
        mSpeechOnlineParamEntity.setEventType("SmallSpeaker");
        if (speechManager != null) {
            // Status 0 packs the three language-specific scores into JSON and posts it sticky on
            // EventBus, so a subscriber that registers later still receives the last result.
            // Status -100 is reported as a debug event, other statuses are ignored, and any
            // exception is logged.
            speechManager.startRecog(mSpeechOnlineParamEntity, new EvaluatorOnlineListener() {
                @Override
                public void onResult(ResultOnlineEntity entity) {
                    String status = JsonUtil.toJson(entity);
                    try {
                        if (entity.getStatus() == 0) {
                            Loger.d("横版演说家 测评信息：" + status);
                            JSONObject jsonObject = new JSONObject();
                            if (isEnglish) {
                                String fluentScore = entity.getFluentScore();
                                String pronounceScore = entity.getPronounceScore();
                                String englishTheme = entity.getThemeScore();
                                jsonObject.put("FluentScore", fluentScore);
                                jsonObject.put("PronounceScore", pronounceScore);
                                jsonObject.put("ThemeScore", englishTheme);
                            } else {
                                String ContentProbability = entity.getContentProbability();
                                String LogicProbability = entity.getLogicProbability();
                                String FluentProbability = entity.getFluentProbabilit();
                                jsonObject.put("ContentProbability", ContentProbability);
                                jsonObject.put("LogicProbability", LogicProbability);
                                jsonObject.put("FluentProbability", FluentProbability);
                            }
                            EventBus.getDefault().postSticky(new AiOralSpeechEvalEvent(jsonObject.toString()));

                        } else if (entity.getStatus() == -100) {
                            Loger.d("竖版演说家 测评失败 测评信息：" + status);
                            UmsAgentManager.umsAgentDebug(getView().getContext(), "speech-eva-error", "result json: " + status);
                        }
                    } catch (Exception e) {
                        Loger.e("获取测评数据失败：" + e.getMessage());
                    }
                }

                @Override
                public void onBeginOfSpeech() {
                }

                @Override
                public void onVolumeUpdate(int volume) {
                }
            });
        }
    }

    /**
     * Shared by stop and reset; zeroes both counters and redraws the controls at 0 of the maximum.
     */
    private void resetControlState() {
        mTimerSec = 0;
        mRecordCurTime = 0;
        getView().setDefaultControlState();
        getView().setRecordTime(mRecordCurTime, RECORD_MAX_TIME);
    }

    @Override
    public void recordCompleted() {
        // The threshold is strict: exactly 15000 ms shows the toast. Otherwise preview params are
        // built from the oration params and plan, and stopRecord then triggers onCompleted, which
        // uses them.
        if (mRecordCurTime > RECORD_LEAST_TIME) {
            mPreviewParams = new PreviewParams();
            mPreviewParams.setStuCourseId(mOratorParams.getStuCouId());
            mPreviewParams.setCourseId(mOratorParams.getCourseId());

            mPreviewParams.setClassId(mOratorParams.getClassId());
            mPreviewParams.setPlanId(mOratorParams.getOriginPlanId());
            mPreviewParams.setTaskId(mOratorParams.getMid());
            // Plan sort order is converted to a string by concatenation; activity id and name are
            // set empty.
            mPreviewParams.setPlanSortId(mPlanInfo.getPlanSort() + "");
            mPreviewParams.setPlanName(mPlanInfo.getPlanName());
            mPreviewParams.setActivityId("");
            mPreviewParams.setActivityName("");
            stopRecord();
        } else {
            XesToastUtils.showToast("至少录制15s才可以提交");
        }
    }

    /**
     * 开启录制时间统计
     */
    private void startRecordTimerTask() {
        // A new interval is created only when none is active, so repeated starts do not double the
        // count. The first tick comes after 700 ms, then one every second, delivered on the main
        // thread so view calls and recordCompleted run there.
        if (mTimerTask == null || mTimerTask.isUnsubscribed()) {
            mTimerTask = Observable
                    .interval(700, 1000, TimeUnit.MILLISECONDS)
                    .onBackpressureDrop()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<Long>() {
                        @Override
                        public void call(Long aLong) {
                            mTimerSec++;
                            // Each tick adds one whole second regardless of real elapsed time;
                            // tick 16 gives 16000 ms.
                            mRecordCurTime = mTimerSec * 1000;

                            getView().setRecordTime(mRecordCurTime, RECORD_MAX_TIME);
                            // Past the maximum, recordCompleted stops the recording, which
                            // unsubscribes this timer; the 15 s check inside it has already
                            // passed.
                            if (mRecordCurTime > RECORD_MAX_TIME) {
                                recordCompleted();
                            } else if (mRecordCurTime > RECORD_LEAST_TIME) {
                                getView().setPreviewControlState();
                            }
                        }
                    });
        }
    }

    /**
     * 关闭录制时间统计
     */
    private void stopRecordTimerTask() {
        // The subscription stays assigned after unsubscribe; startRecordTimerTask checks
        // isUnsubscribed for that reason.
        if (mTimerTask != null) {
            mTimerTask.unsubscribe();
        }
    }

    /**
     * 开启webgl渲染快照
     */
    private void startSnapshotTask() {
        // Screen mode captures frames from the projection, so no WebView snapshots are taken.
        if (isScreenRecord()) {
            return;
        }
        // WebView and extension are captured once when the task starts and reused on every tick.
        final WebView webView = getView().getCoursewareWebView();
        final IX5WebViewExtension extension = webView.getX5WebViewExtension();
        if (mSnapshotTask == null || mSnapshotTask.isUnsubscribed()) {
            // Snapshots are taken at half size every 125 ms (8 per second) on the io scheduler; a
            // 1920x1080 WebView yields 960x540 bitmaps.
            final float screenScale = 0.5f;
            mSnapshotTask = Observable
                    .interval(0, 125, TimeUnit.MILLISECONDS)
                    .onBackpressureDrop()
                    .subscribeOn(Schedulers.io())
                    .observeOn(Schedulers.io())
                    .subscribe(new Action1<Long>() {
                        @Override
                        public void call(Long aLong) {

                            int VIDEO_WIDTH = 1280;
                            int VIDEO_HEIGHT = 720;

                            final int oldWidth = webView.getView().getWidth();
                            final int oldHeight = webView.getView().getHeight();

                            int width = Math.max(VIDEO_WIDTH, oldWidth);
                            int height = Math.max(VIDEO_HEIGHT, oldHeight);

                            XesLog.dt(TAG, "width: " + oldWidth + ", height: " + oldHeight + ", scale: " + screenScale);
                            XesLog.dt(TAG, "W: " + (oldWidth * screenScale) + ", H: " + (oldHeight * screenScale));

                            // A fresh bitmap is allocated on each tick and handed to the recorder
                            // once the snapshot callback runs.
                            final Bitmap bitmap = Bitmap.createBitmap((int) (oldWidth * screenScale), (int) (oldHeight * screenScale), Bitmap.Config.ARGB_8888);
                            if (extension != null) {
                                extension.snapshotVisible(bitmap, true, true, false, true, screenScale, screenScale, new Runnable() {
                                    @Override
                                    public void run() {
                                        mRecordOption.setSnapshotBitmap(bitmap);
                                    }
                                });
                            } else {
                                // Without the X5 extension no frames are produced, and the toast
                                // repeats on every tick.
                                XesToastUtils.showToast("X5内核加载失败！");
                            }
                        }
                    });
        }
    }

    /**
     * 停止webgl渲染快照
     */
    private void stopSnapshotTask() {
        // Screen mode never started the snapshot task, so there is nothing to unsubscribe.
        if (isScreenRecord()) {
            return;
        }
        if (mSnapshotTask != null) {
            mSnapshotTask.unsubscribe();
        }
    }

    @Override
    protected LandRecordContract.View getView() {
        // When the view is detached, a dynamic proxy is returned whose methods all return null, so
        // calls such as setVolume from late callbacks do nothing instead of reaching a null view.
        if (super.getView() != null) {
            return super.getView();
        } else {
            return (LandRecordContract.View) Proxy.newProxyInstance(this.getClass().getClassLoader(),
                    new Class[]{LandRecordContract.View.class}, new InvocationHandler() {
                        public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
                            return null;
                        }
                    });
        }
    }

    /**
     * Must be set before startRecord, because the flag decides both the start path and whether
     * snapshot tasks run.
     */
    public void setIsScreenRecord(boolean isScreenRecord) {
        this.isScreenRecord.set(isScreenRecord);
    }

    public boolean isScreenRecord() {
        return isScreenRecord.get();
    }
}
