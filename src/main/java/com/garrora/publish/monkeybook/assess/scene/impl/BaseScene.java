/*
 * Runs one speech-evaluation session for a scene and reports it. startEval builds SDK parameters
 * from mSceneParameters and the start request, then starts SpeechAssess with a callback that
 * records timings, blank and out-of-vocabulary flags, and forwards results to subclasses and to
 * mNewAiDataListen. Stopping goes through stopEvalAndNotify, which normally runs on the scene's
 * own HandlerThread and uses mIsStop so that notifyResult fires at most once per start. Every read
 * or write of the listener is synchronized on the scene instance, and cancel clears the listener,
 * so callbacks arriving later find nobody to call. mSceneParameters must be set before startEval,
 * because building the parameters dereferences it directly.
 */
package com.garrora.publish.monkeybook.assess.scene.impl;

import android.os.CountDownTimer;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.text.TextUtils;

import com.garrora.imonkey.mkai.assess.AssessConfig;
import com.garrora.imonkey.mkai.assess.AssessConstants;
import com.garrora.imonkey.mkai.assess.AssessParameters;
import com.garrora.imonkey.mkai.assess.bean.AssessResult;
import com.garrora.publish.common.cache.BookUserManager;
import com.garrora.publish.framework.base.AppConfig;
import com.garrora.publish.framework.logger.BookLogger;
import com.garrora.publish.framework.utils.GsonUtil;
import com.garrora.publish.framework.utils.ObjectUtils;
import com.garrora.publish.framework.utils.ThreadUtils;
import com.garrora.publish.framework.utils.ToastUtils;
import com.garrora.publish.framework.utils.UUIDUtil;
import com.garrora.publish.monkeybook.assess.AiVolume;
import com.garrora.publish.monkeybook.assess.SceneTrack;
import com.garrora.publish.monkeybook.assess.SpeechAssess;
import com.garrora.publish.monkeybook.assess.SpeechAssessCallbackImpl;
import com.garrora.publish.monkeybook.assess.scene.AiDomain;
import com.garrora.publish.monkeybook.assess.scene.NewAiDataListen;
import com.garrora.publish.monkeybook.assess.scene.bean.EvalSceneConfigBean;
import com.garrora.publish.monkeybook.assess.scene.bean.NewEvalContext;
import com.garrora.publish.monkeybook.assess.scene.bean.ProcessDataBean;
import com.garrora.publish.monkeybook.assess.scene.bean.ReportResult;
import com.garrora.publish.monkeybook.assess.scene.bean.SceneResult;
import com.garrora.publish.monkeybook.assess.scene.bean.SceneStartParameter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONArray;

/**
 * Subclasses supply the scene's assessment JSON (getAssessmentResult), the final notification
 * (notifyResult), and handling of each SDK result (onAssessingCall), and may add SDK parameters in
 * customParams.
 */
abstract class BaseScene implements EvalScene {
    private static final String TAG = "评测相关_BaseScene";
    /**
     * The value is in milliseconds. stopWithTime ignores a stop request that arrives less than
     * this long after mStartTime.
     */
    private static final int RECORD_MIN_TIME = 2000;
    /**
     * handler
     */
    protected HandlerThread handlerThread;
    /**
     * Bound to handlerThread's looper, so the work posted here runs serially on that thread and
     * not on the caller's or the SDK's thread.
     */
    protected Handler handler = null;
    /**
     * The message code that tags the delayed runnable from postNotify. removeMessages(notifyWhat)
     * drops a pending notify once a result has already been delivered, or before a newer one is
     * queued.
     */
    protected int notifyWhat = 100001;
    /**
     * Cancelled and nulled at the start of every stopEvalAndNotify call, so a pending countdown
     * cannot fire after the stop.
     */
    protected CountDownTimer countDownTimer;

    /**
     * 是否为迪斯尼学院
     */
    protected boolean mIsDisney = false;

    /**
     * 取消评测
     */
    protected AtomicBoolean mIsCancel = new AtomicBoolean(false);


    /**
     * sdk评测结果
     */
    protected AssessResult mResult = null;

    /**
     * 业务数据
     */
    protected NewEvalContext mNewEvalContext;


    /**
     * 业务数据算法处理结果（Json结构）
     */
    protected SceneResult mSceneResult;

    /**
     * 回调
     */
    protected NewAiDataListen mNewAiDataListen;

    /**
     * 工具
     */
    protected ProcessDataBean processDataBean;

    /**
     * 请求Id
     */
    protected String mRequestId;

    /**
     * 是否支持重复
     */
    protected boolean mSupportRepeat;

    /**
     * 空白音频
     */
    protected boolean isBlank = false;

    /**
     * 是否是在线
     */
    protected boolean isOnline;

    /**
     * 评测开始
     */
    protected long mStartTime = System.currentTimeMillis();

    /**
     * 评测开始时间
     */
    protected long mEvalStartTime = System.currentTimeMillis();

    /**
     * 评测唯一id
     */
    protected String mUuid;

    /**
     * 评测参数
     */
    protected EvalSceneConfigBean mSceneParameters;

    /**
     * 评测初始化时间
     */
    private long mInitTime = System.currentTimeMillis();
    /**
     * 首次获得评测结果的标识
     */
    private boolean mIsFirstResultCome = false;


    /**
     * The times are in seconds. mPeriodMicInit is the SDK's init time in milliseconds divided by
     * 1000. For example, 850 ms gives 0.85.
     */
    protected float mPeriodMicInit;
    /**
     * Seconds from mInitTime to the first data packet.
     */
    protected float mPeriodFirstResult;
    /**
     * Seconds from mStartTime to the first onAssessing callback. It is set once per instance,
     * because mIsFirstResultCome is never cleared.
     */
    protected float mPeriodFirstValidResult;

    /**
     * stopEvalAndNotify measures this from mEvalStartTime, while the error callbacks measure it
     * from mStartTime.
     */
    protected float mPeriodEvalOff;
    /**
     * Seconds from mStartTime to the stop. Because onFirstDataCome moves mStartTime, this counts
     * from the first data packet once one has arrived.
     */
    protected float mPeriodAudio;

    /**
     * 自动提交时间
     */
    protected long STOP_TIMEOUT_TIME = 60 * 1000;

    /**
     * 是否超时
     */
    protected AtomicBoolean mIsTimeout = new AtomicBoolean(false);

//  配置数据

    /**
     * 评测配置起点
     */
    private String mLessonId;
    private String mSectionId;

    /**
     * 过程记录
     */
    protected JSONArray mProcessList = new JSONArray();

    /**
     * Counts updates with a negative volume. When the count passes 10, the mute event is tracked
     * once, and the value -1 then acts as a sentinel that stops further counting.
     */
    private long mMuteCount = 0;

    /**
     * Ensures the listener's onStart is sent only once, whether the first data packet or
     * onNullData triggers it.
     */
    private AtomicBoolean mIsCallbackFirstData = new AtomicBoolean(false);

    /**
     * Computed by calculateTextLength and reported as sceneTextLen. It also selects mHitScore.
     */
    protected int sceneTextLength = 0;


    /**
     * 是否包含集外词
     */
    private int hasOov = 0;

    /**
     * Reported as isUserStop. stop and stopWithTime set it to 1, and nothing here sets it back to
     * 0.
     */
    private int isUserStop = 0;

    /**
     * Reported as timeoutFromCourse (1 when true). It is not set in this class.
     */
    protected boolean isCourseConfigTimeout = false;

    /**
     * 是否支持跟读
     */
    protected Boolean supportRepeat;

    /**
     * 命中最低分
     */
    protected int mHitScore = 60;

    /**
     * Set once the result has been notified, or when stopping before any result exists. It is
     * cleared only in startEval. While set, it blocks a second notify and a timeout stop.
     */
    protected AtomicBoolean mIsStop = new AtomicBoolean(false);

    /**
     * 场景日志上报数表量
     */
    protected AtomicInteger reportSuccessLogCount = new AtomicInteger(0);
    protected AtomicInteger reportLogCount = new AtomicInteger(0);

    protected AtomicInteger lastTotalScore = new AtomicInteger(0);


    /**
     * Each scene starts its own HandlerThread so that stop work is serialized away from the
     * caller.
     */
    public BaseScene() {
        handlerThread = new HandlerThread("scene");
        handlerThread.start();

        handler = new Handler(handlerThread.getLooper());
    }

    @Override
    public void setListen(NewAiDataListen newAiDataListen) {
        // The lock matches the synchronized(this) and synchronized(BaseScene.this) blocks used by
        // the SDK callbacks and the handler tasks.
        synchronized (this) {
            this.mNewAiDataListen = newAiDataListen;
        }
    }

    @Override
    public void stop() {
        BookLogger.e(TAG, "停止评测");
        // The whole stop runs on the handler thread. stopEvalAndNotify posts its own runnable onto
        // this same queue, so onStopCall below is delivered first, carrying mSceneResult and
        // mPeriodAudio as they were before that runnable updates them.
        handler.post(() -> {
            SpeechAssess.get().readyStop();

            isUserStop = 1;
            stopEvalAndNotify();

            synchronized (this) {
                if (this.mNewAiDataListen != null) {
                    this.mNewAiDataListen.onStopCall(mSceneResult, mPeriodAudio, false);
                }
            }
        });
    }

    @Override
    public void stopWithTime() {
        BookLogger.e(TAG, "停止评测");

        // Example: a stop request 1500 ms after mStartTime returns here without stopping, and one
        // at 2000 ms or later proceeds.
        if (lessMinDuration()) {
            BookLogger.e(TAG, "录音时间小于规定时间，不停止评测");
            return;
        }
        handler.post(() -> {
            SpeechAssess.get().readyStop();

            isUserStop = 1;

            stopEvalAndNotify();
            synchronized (this) {
                if (this.mNewAiDataListen != null) {
                    this.mNewAiDataListen.onStopCall(mSceneResult, mPeriodAudio, false);
                }
            }
        });
    }

    private boolean lessMinDuration() {
        return System.currentTimeMillis() - mStartTime < RECORD_MIN_TIME;
    }


    /**
     * Forwards only the final AI result, and only when both the result and its final part are
     * non-empty. Otherwise the listener gets nothing for this packet.
     */
    private void callbackOnProcess(AssessResult result) {
        BookLogger.i(TAG, "原始中间结果回调："+ GsonUtil.getInstance().objToJson(result));
        BookLogger.i(TAG, "原始中间结果回调getFinalAIResult()："+ GsonUtil.getInstance().objToJson(result.getFinalAIResult()));

        synchronized (this) {
            if (this.mNewAiDataListen != null) {
                if (ObjectUtils.isNotEmpty(result) && ObjectUtils.isNotEmpty(result.getFinalAIResult()))
                    this.mNewAiDataListen.onProcessBase(result.getFinalAIResult());
            }
        }
    }

    @Override
    public void setIsDisney(Boolean isDisney) {
        this.mIsDisney = isDisney;
    }

    @Override
    public void cancel() {
        BookLogger.e(TAG, "取消评测");
        // The flag must be set before stopEvalAndNotify. With it set, the stop runnable runs
        // inline on this thread, so it finishes before onCancelCall is sent and the listener is
        // cleared.
        mIsCancel.set(true);
        stopEvalAndNotify();
        synchronized (this) {
            if (this.mNewAiDataListen != null) {
                this.mNewAiDataListen.onCancelCall();
            }
            // With the listener null, later SDK callbacks such as volume, record file or errors
            // skip their listener calls.
            this.mNewAiDataListen = null;
        }
    }


    /**
     * Placed in the report by getResult as assessmentResult.
     */
    protected abstract String getAssessmentResult();

    /**
     * Called by stopEvalAndNotify or postNotify, only when a result exists and mIsStop is still
     * false, and only when no isAutoSubmit value was passed.
     */
    protected abstract void notifyResult();

    /**
     * The variant used when an isAutoSubmit value is passed. The base version does nothing.
     */
    protected void notifyResult(Boolean isAutoSubmit) {
    }

    /**
     * sdk评测结果回调
     *
     * @param result
     */
    protected abstract void onAssessingCall(AssessResult result);

    /**
     * Fixed values are set first, then the values for this type and this scene. customParams runs
     * last, before the user info is added, so a subclass can override any of the earlier settings.
     */
    private AssessParameters createAssessParameters(String strSaveFilePath, String subjectType, AssessConstants.EvalType evalType, String grade) {
        AssessParameters assessParameters = new AssessParameters();
        assessParameters.setVadMaxSec(-1);
        assessParameters.setVadPauseSec(-1);
        assessParameters.setVadStSilSec(-1);
        assessParameters.setSuffixPenalQuick(-1);
        assessParameters.setVoicelessPenal(0);
        assessParameters.setCoreType(evalType);
        assessParameters.setExtra(subjectType);
        assessParameters.setSaveFilePath(strSaveFilePath);
        assessParameters.setSupportRepeat(supportRepeat);
        assessParameters.setGradeTight(mSceneParameters.getGrade_tight());

        // Phonics is configured only for word and sentence evaluation, and is on when the scene
        // config's support_phonics equals 1.
        if (evalType == AssessConstants.EvalType.WORD || evalType == AssessConstants.EvalType.SENTENCE) {
            assessParameters.setSupportPhonics(mSceneParameters.getSupport_phonics() == 1);
        }
        customParams(assessParameters);

        String setUserInfo = generateUserInfo(mSceneParameters.getScenes_id(), grade);
        BookLogger.e(TAG, "评测业务数据：" + setUserInfo);
        assessParameters.setUserInfo(setUserInfo);

        return assessParameters;
    }

    /**
     * 生成评测业务数据（user_info、scene_info、device_info、note）的Json
     */
    private String generateUserInfo(String sceneId, String grade) {
        // Produces JSON of the form
        // {"user_info":{"type":"1","user_id":…,"login":…,"age":grade},"scene_info":{"scene_id":…},"device_info":{"type":"3","id":…},"note":{}}.
        // The note object is always empty.
        Map<String, Object> mapAll = new HashMap<>();
        Map<String, Object> mapUserInfo = new HashMap<>();
        mapAll.put("user_info", mapUserInfo);
        mapUserInfo.put("type", "1");
        mapUserInfo.put("user_id", BookUserManager.getInstance().getCurrentUserInfo().getUserid());
        mapUserInfo.put("login", BookUserManager.getInstance().isLogin());
        mapUserInfo.put("age", grade);

        Map<String, Object> scene_info = new HashMap<>();
        mapAll.put("scene_info", scene_info);
        scene_info.put("scene_id", sceneId);

        Map<String, Object> device_info = new HashMap<>();
        mapAll.put("device_info", device_info);
        device_info.put("type", "3");
        device_info.put("id", BookUserManager.getInstance().getDevicesId());

        Map<String, Object> note = new HashMap<>();
        mapAll.put("note", note);

        return GsonUtil.getInstance().objToJson(mapAll);
    }


    /**
     * 启动评测
     *
     * @param sceneStartParameter 传入参数
     * @param evalType            评测点类型，例如单词，句子
     */
    protected void startEval(SceneStartParameter sceneStartParameter, AssessConstants.EvalType evalType) {
        BookLogger.e(TAG, "是否命中云控灰度：" + !mSceneParameters.isFrom_local_config());
        // Only the stop and timeout flags are reset for a new start. The cancel flag, first-result
        // flags, isBlank and hasOov keep their earlier values.
        mIsStop.set(false);
        mIsTimeout.set(false);

        String content = sceneStartParameter.getContent();//评测文本
        String strSaveFilePath = sceneStartParameter.getMp3filePath();//保存文件
        String subjectType = sceneStartParameter.getSubjectType();//学科类型
        String lessonId = sceneStartParameter.getLessonId();//课程关卡Id
        String sectionId = sceneStartParameter.getSectionId();//sceneId
        String grade = sceneStartParameter.getGrade();//年级

        sceneStartParameter.getSceneTimeout();

        mLessonId = lessonId;
        mSectionId = sectionId;

        // Each start gets a new uuid for the report, and mEvalStartTime becomes the basis for
        // mPeriodEvalOff.
        mUuid = UUIDUtil.getUUID();
        mEvalStartTime = System.currentTimeMillis();

        // Runs before the parameters are built, and sets both sceneTextLength and mHitScore from
        // the original text, including its newlines.
        calculateTextLength(content);

        AssessParameters assessParameters = createAssessParameters(strSaveFilePath, subjectType, evalType, grade);
        assessParameters.setSupportPhninfo(sceneStartParameter.isSupportPhninfo());
        assessParameters.setEvalChannel(sceneStartParameter.getEvalChannel());
        assessParameters.setRateScale(1.2);
        // Pinyin is enabled only when the scene config's eval_type equals 12.
        assessParameters.setPinyin(mSceneParameters.getEval_type() == 12);

        BookLogger.e(TAG, "评测配置参数：" + content + " " + GsonUtil.getInstance().objToJson(assessParameters));

        // The SDK receives the text with each newline turned into a space. For example,
        // "Hello\nworld" becomes "Hello world", while the length computed above still saw the
        // newline.
        String replace = content.replace("\n", " ");
        BookLogger.e(TAG, "评测配置参数-转换后：" + replace + " " + GsonUtil.getInstance().objToJson(assessParameters));

        SpeechAssess.get().start(replace, assessParameters, new SpeechAssessCallbackImpl() {

            @Override
            public void onStart() {
            }

            @Override
            public void onRecorderStart() {
                BookLogger.e(TAG, "录音线程开始");
                // This is the reference time for the minimum-duration check, the timeout and
                // mPeriodAudio, until the first data packet moves it.
                mStartTime = System.currentTimeMillis();
            }

            @Override
            public void onInitTime(long time) {
                // mInitTime is the start point for mPeriodFirstResult.
                mInitTime = System.currentTimeMillis();
                mPeriodMicInit = time / 1000F;
            }

            @Override
            public void onRecordFileFinish(String file) {
                // After a cancel, the recorded file is not passed to the listener.
                if (mIsCancel.get()) {
                    BookLogger.e(TAG, "onRecordFileFinish 已经取消了评测");
                    return;
                }
                synchronized (BaseScene.this) {
                    if (mNewAiDataListen != null) {
                        mNewAiDataListen.onRecordFile(file, mNewEvalContext, mSceneResult);
                    }
                }
            }

            @Override
            public void onFirstDataCome() {
                // mStartTime moves to the arrival of the first data packet, so the timeout, the
                // 2-second minimum and the audio period all count from here afterwards.
                long mStartTimeTemp = System.currentTimeMillis();
                long diff = mStartTimeTemp - mStartTime;
                BookLogger.e(TAG, "onFirstDataCome diff = " + diff);
                mStartTime = mStartTimeTemp;
                callBackFirstData();
                mPeriodFirstResult = (System.currentTimeMillis() - mInitTime) / 1000F;
            }

            @Override
            public void onNullData() {
                // Two checks use the time since mStartTime. After more than 1000 ms without the
                // first-data callback, onStart is forced once. At STOP_TIMEOUT_TIME or later, the
                // session stops as a timeout.
                long duration = System.currentTimeMillis() - mStartTime;
                if (!mIsCallbackFirstData.get() && duration > 1000) {
                    callBackFirstData();
                }
                // 超过自动提交时间，按超时停止评测
                if (duration >= STOP_TIMEOUT_TIME) {
                    BookLogger.e(TAG, "onNullData 触发超时了");
                    if (mIsStop.get()) {
                        BookLogger.e(TAG, "onNullData 已经停止了评测");
                        return;
                    }
                    if (mIsCancel.get()) {
                        BookLogger.e(TAG, "onNullData 已经取消了评测");
                        return;
                    }
                    // The timeout flag is set before stopping, so onStopCall reports true.
                    // Example: with the default 60000 ms, a null packet at 60000 ms triggers this
                    // path unless the session was already stopped or cancelled.
                    mIsTimeout.set(true);
                    stopEvalAndNotify();
                    synchronized (BaseScene.this) {
                        if (mNewAiDataListen != null) {
                            mNewAiDataListen.onStopCall(mSceneResult, mPeriodAudio, mIsTimeout.get());
                        }
                    }
                }
            }


            @Override
            public void onResult(AssessResult result) {

            }

            @Override
            public void onError(int code) {
                // The listener receives a fresh SceneResult carrying the current report. Code 1
                // maps to a file error and code 2 to an init error. Any other code sends nothing,
                // but the session is still stopped below.
                synchronized (BaseScene.this) {
                    if (mNewAiDataListen != null) {
                        mPeriodEvalOff = (System.currentTimeMillis() - mStartTime) / 1000F;
                        SceneResult sceneResult = new SceneResult();
                        sceneResult.setReportResult(getResult());
                        if (code == 1) {
                            mNewAiDataListen.onError(sceneResult, AiDomain.AUDIO_FILE_ERROR);
                        } else if (code == 2) {
                            mNewAiDataListen.onError(sceneResult, AiDomain.AUDIO_INIT_ERROR);
                        }
                    }
                }
                stopEvalAndNotify();
            }

            @Override
            public void onAssessing(AssessResult assessResult) {
                if (!mIsFirstResultCome) {
                    mIsFirstResultCome = true;
                    mPeriodFirstValidResult = (System.currentTimeMillis() - mStartTime) / 1000F;
                }
                mRequestId = assessResult.getRequestId();
                mSupportRepeat = assessResult.getSupportRepeat();
                // Once any result is invalid, isBlank stays true. For example, a sequence of
                // valid, invalid, valid results ends with isBlank true.
                if (!isBlank) {
                    isBlank = !assessResult.isValid();
                }
                // The order is: record any out-of-vocabulary flag, let the subclass process the
                // result, then forward the final result to the listener.
                checkOov(assessResult);
                onAssessingCall(assessResult);
                callbackOnProcess(assessResult);
            }

            @Override
            public void onSpeechVolumeUpdate(double speechVolume) {
                if (mIsCancel.get()) {
                    BookLogger.e(TAG, "onSpeechVolumeUpdate 已经取消了评测");
                    return;
                }

                synchronized (BaseScene.this) {
                    if (mNewAiDataListen != null) {
                        mNewAiDataListen.onVolumeUpdate(AiVolume.calculateHighVolume(speechVolume));
                    }
                }
                // Trace: the 11th negative update makes the count 11, which is above 10, so it
                // becomes -1 and the mute event is tracked. The -1 check then stops all further
                // counting.
                if (speechVolume < 0 && mMuteCount != -1) {
                    mMuteCount += 1;
                }
                if (mMuteCount > 10) {
                    mMuteCount = -1;
                    SceneTrack.hmkMuteCount();
                }
            }

            @Override
            public void onError(int errorCode, String msg) {
                synchronized (BaseScene.this) {
                    if (mNewAiDataListen != null) {
                        AssessConfig assessConfig = SpeechAssess.get().getAssessConfig();
                        // This one SDK and error-code combination marks the audio as blank before
                        // the report is built, so the error report carries blank=1. This error
                        // path does not stop the evaluation.
                        if (assessConfig != null && assessConfig.getImplClient() == AssessConstants.ImplClient.AILAB2 && errorCode == 4009) {
                            isBlank = true;
                        }
                        mPeriodEvalOff = (System.currentTimeMillis() - mStartTime) / 1000F;
                        SceneResult sceneResult = new SceneResult();
                        if (ObjectUtils.isNotEmpty(sceneResult)) {
                            sceneResult.setReportResult(getResult());
                            mNewAiDataListen.onError(sceneResult, AiDomain.createSdkError(errorCode, msg));
                        }
                    }
                }
            }
        });
    }

    /**
     * 获取报告的参数
     *
     * @return
     */
    protected ReportResult getResult() {
        // Builds a snapshot of the session for reporting. Booleans become 1 or 0, and
        // useSceneConfig is 1 when the config did not come from local configuration. The process
        // list is the same JSONArray object that the scene keeps appending to. mSceneParameters
        // must be non-null.
        ReportResult reportResult = new ReportResult();
        reportResult.assessmentResult = getAssessmentResult();
        reportResult.uuid = mUuid;
        reportResult.requestId = mRequestId;
        reportResult.supportRepeat = mSupportRepeat ? 1 : 0;
        reportResult.online = isOnline ? 1 : 0;
        reportResult.blank = isBlank ? 1 : 0;
        reportResult.assessmentAiProcess = mProcessList;
        reportResult.sceneType = mSceneParameters.getScenes_type();
        reportResult.useSceneConfig = mSceneParameters.isFrom_local_config() ? 0 : 1;
        reportResult.sceneConfigJson = GsonUtil.getInstance().objToJson(mSceneParameters);
        reportResult.periodMicInit = mPeriodMicInit;
        reportResult.periodFirstResult = mPeriodFirstResult;
        reportResult.periodFirstValidResult = mPeriodFirstValidResult;
        reportResult.periodEvalOff = mPeriodEvalOff;
        reportResult.periodAudio = mPeriodAudio;
        reportResult.sceneTextLen = sceneTextLength;
        reportResult.isEvalOov = hasOov;
        reportResult.isUserStop = isUserStop;
        reportResult.timeoutFromCourse = isCourseConfigTimeout ? 1 : 0;
        reportResult.configTimeout = STOP_TIMEOUT_TIME;
        reportResult.scenes_id = mSceneParameters.getScenes_id();

        return reportResult;
    }

    /**
     * 检查是否包含集外词
     */
    private void checkOov(AssessResult result) {
        // Stops at the first out-of-vocabulary word. hasOov only ever moves from 0 to 1 and is not
        // reset per start.
        if (result == null) return;
        if (result.getWords() == null) return;
        List<AssessResult.WordData> words = result.getWords();
        for (AssessResult.WordData word : words) {
            if (word.isOov()) {
                hasOov = 1;
                return;
            }
        }
    }

    /**
     * 停止评测
     */
    protected void stopEvalAndNotify() {
        stopEvalAndNotify(null);
    }

    /**
     * 停止评测
     */
    protected void stopEvalAndNotify(Boolean isAutoSubmit) {
        // The timer is cancelled synchronously on the caller's thread, even when the rest of the
        // stop is posted to the handler.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        Runnable runnable = () -> {
            try {
                // When no SDK result exists yet, the session is marked stopped and the SDK is
                // stopped without notifyResult and without onEvalStop.
                if (mResult == null) {
                    mIsStop.set(true);
                    SpeechAssess.get().stop();

                    return;
                }

                // An incomplete result is normally not notified. After a cancel, readyStop is
                // skipped and the result is treated as finished, so notifyResult can still run.
                boolean isNormalFinished = mResult.getCompleteResult();

                if (mIsCancel.get()) {
                    // 已取消时不需要调用SDK的readyStop
                    isNormalFinished = true;
                } else {
                    SpeechAssess.get().readyStop();
                }

                mPeriodEvalOff = (System.currentTimeMillis() - mEvalStartTime) / 1000F;
                mPeriodAudio = (System.currentTimeMillis() - mStartTime) / 1000F;

                // The notify happens only once per start. Removing notifyWhat also drops any
                // delayed notify queued by postNotify.
                if (isNormalFinished && !mIsStop.get()) {
                    if (isAutoSubmit == null) {
                        notifyResult();
                    } else {
                        notifyResult(isAutoSubmit);
                    }
                    BookLogger.e(TAG, "notify stopEvalAndNotify");
                    mIsStop.set(true);
                    handler.removeMessages(notifyWhat);
                }
                // The SDK is stopped and onEvalStop is sent whether or not a notify happened in
                // this call.
                SpeechAssess.get().stop();
                synchronized (this) {
                    if (mNewAiDataListen != null) {
                        mNewAiDataListen.onEvalStop();
                    }
                }
            } catch (Exception e) {
                BookLogger.e(TAG, "stopEvalAndNotify: " + e.toString());
            }
        };
        // A cancel must complete before cancel() clears the listener, so the runnable runs on the
        // calling thread. Otherwise it is queued behind earlier handler work.
        if (mIsCancel.get()) {
            //立即执行
            runnable.run();
        } else {
            handler.post(runnable);
        }
    }

    /**
     * 停止评测
     */
    private void postNotify(Boolean isAutoSubmit, long delayMillis) {
        // A delayed variant of the stop notify. It notifies only when a result exists and mIsStop
        // is false, then always stops the SDK and sends onEvalStop. Exceptions are swallowed.
        Runnable runnable = () -> {
            try {
                if (mResult != null) {
                    if (!mIsStop.get()) {
                        if (isAutoSubmit == null) {
                            notifyResult();
                        } else {
                            notifyResult(isAutoSubmit);
                        }
                        mIsStop.set(true);
                        handler.removeMessages(notifyWhat);
                    }
                }
                BookLogger.e(TAG, "notify postNotify");
                SpeechAssess.get().stop();
                synchronized (this) {
                    if (mNewAiDataListen != null) {
                        mNewAiDataListen.onEvalStop();
                    }
                }
            } catch (Exception e) {
            }
        };
        // Tagging the message with notifyWhat and removing earlier ones first means that only the
        // latest scheduled notify stays pending.
        Message message = Message.obtain(handler, runnable);
        message.what = notifyWhat;
        handler.removeMessages(notifyWhat);
        handler.sendMessageDelayed(message, delayMillis);
    }

    /**
     * 根据内容计算评测点长度
     */
    protected void calculateTextLength(String content) {
        // An empty text or a missing SDK config returns early, leaving sceneTextLength and
        // mHitScore at their previous values.
        if (TextUtils.isEmpty(content)) return;
        AssessConfig assessConfig = SpeechAssess.get().getAssessConfig();
        if (assessConfig == null) return;
        if (assessConfig.getLanguageType() == AssessConstants.LanguageType.CHINESE) {
            sceneTextLength = content.replaceAll(" ", "").length();
        } else {
            sceneTextLength = content.split(" ").length;
        }

        int size = 0;
        if (ObjectUtils.isNotEmpty(mSceneParameters) && ObjectUtils.isNotEmpty(mSceneParameters.getHit_min_score_list())) {
            size = mSceneParameters.getHit_min_score_list().size();
        }

        // Every entry whose word_number is at least the text length overwrites mHitScore, so the
        // last matching entry in list order wins. Example: with entries (5, 70) and (10, 65), a
        // length of 4 gives 65 and a length of 7 gives 65. A length of 12 matches neither and
        // keeps the default of 60.
        for (int i = 0; i < size; i++) {
            if (ObjectUtils.isNotEmpty(mSceneParameters.getHit_min_score_list().get(i))) {
                if (sceneTextLength <= mSceneParameters.getHit_min_score_list().get(i).getWord_number()) {
                    mHitScore = mSceneParameters.getHit_min_score_list().get(i).getWord_hit_score();
                }
            }
        }
    }


    /**
     * 进行第一包的回调提醒
     */
    private void callBackFirstData() {
        // Sends the listener onStart with the auto-submit timeout at most once per instance,
        // because the flag is never reset.
        if (mIsCallbackFirstData.get()) {
            BookLogger.e(TAG, "已经回调了第一包数据");
            return;
        }
        mIsCallbackFirstData.set(true);
        synchronized (this) {
            if (mNewAiDataListen != null) {
                mNewAiDataListen.onStart(STOP_TIMEOUT_TIME);
            }
        }
    }

    /**
     * debug, toast
     *
     * @param tip
     */
    protected void debugToastShow(String tip) {
        // This runs only in debug builds. It posts a toast to the UI thread with the scene's id,
        // name and the tip.
        if (!AppConfig.isDebug()) return;
        ThreadUtils.runOnUiThreadDelayed(() -> ToastUtils.show(
                String.format(
                        "场景 %s %s\n%s",
                        mSceneParameters.getScenes_id(),
                        mSceneParameters.getScenes_name(),
                        tip
                )
        ), 0);
    }

    /**
     * 在该方法中补充其他业务参数
     *
     * @param assessParameters
     */
    protected void customParams(AssessParameters assessParameters) {

    }
}
