/*
 * Fronts speech evaluation as one process-wide instance: it initialises the SpeechManager3 engine
 * in online or offline mode, routes each start request to MicrosoftAsrWrapper, StEvalWrapper or
 * SpeechManager3, and fans audio, stop, cancel and release calls out to them. The static atomic
 * flags hold language, debug mode, the online/offline choice and an error counter; initialisation,
 * recognition-type selection and both fallback paths read them. Callers are expected to initialise
 * first and then call startSpeechLib. A SpeechManager3 start made before initialisation succeeds
 * is held in a one-slot queue and run from the init success callback. A failed offline init falls
 * back to online, and repeated online error 1401 switches back to offline.
 */
package com.garrora.speech.delegate;

import android.content.Context;
import android.os.RemoteException;
import android.text.TextUtils;

import com.garrora.speech.speechrecognizer.PhoneScore;
import com.garrora.speech.speechrecognizer.SpeechParamEntity;
import com.garrora.speechonline.offline.OnFileSuccess;
import com.garrora.speechonline.recognizer2.SpeechManager3;
import com.garrora.speechonline.recognizer2.microsoft.MicrosoftAsrWrapper;
import com.garrora.speechonline.recognizer2.shengtong.StEvalWrapper;
import com.garrora.speechonline.speechrecognizer.EvaluatorOnlineListener;
import com.garrora.speechonline.speechrecognizer.ResultOnlineEntity;
import com.garrora.speechonline.speechrecognizer.SpeechOnlineParamEntity;
import com.garrora.speechonline.utils.SpeechUmsAgent;
import com.evrirex.lib.frameutils.toast.XesToastUtils;
import com.evrirex.lib.framework.utils.JsonUtil;
import com.evrirex.lib.log.Loger;
import com.evrirex.lib.log.LoggerFactory;
import com.evrirex.lib.log.logger.Logger;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 语音代理
 */
public class SpeechManagerDelegate {

    /**
     * Volatile so the double-checked locking in getInstance never hands out a partly constructed
     * instance.
     */
    private static volatile SpeechManagerDelegate instance;
    private String currTag = null;
    private Logger logger = LoggerFactory.getLogger(getClass().getSimpleName());

    protected SpeechParamEntity mParam;

    private Context mContext;
    private SpeechManager3 speechManager;
    /**
     * These flags are static and are rewritten by initSpeechAssess on every init. The init
     * callbacks, the fallbacks and getRecogTypeNew read them later, so they reflect the most
     * recent init call.
     */
    private static AtomicBoolean isEnglishAtomic = new AtomicBoolean(false);
    private static AtomicBoolean isUseNewEvalConfigAtomic = new AtomicBoolean(true);


    private static AtomicBoolean isDebugAtomic = new AtomicBoolean(false);
    private static AtomicBoolean isUseOnlineRecognizer = new AtomicBoolean(true);
    /**
     * Counts online results with error 1401. Nothing in this class resets it, so once it passes 1,
     * every later 1401 error triggers an offline re-init.
     */
    private static AtomicInteger switchOfflineSpeechEvaluator = new AtomicInteger(0);
    private SpeechOnlineParamEntity mSpeechOnlineParam;       // 测评参数

    /**
     * Only the Context from the first call is kept. A later call with a different Context gets the
     * existing instance unchanged.
     */
    public static SpeechManagerDelegate getInstance(Context context) {
        if (instance == null) {
            synchronized (SpeechManagerDelegate.class) {
                if (instance == null) {
                    instance = new SpeechManagerDelegate(context);
                }
            }
        }
        return instance;
    }

    /**
     * The SpeechManager3 instance is not created here; initSpeechAssessNew obtains it on first use
     * from this context's application context.
     */
    private SpeechManagerDelegate(Context context) {
        this.mContext = context;
    }


    /**
     * Returns a constant true, whatever any flag holds.
     */
    public boolean isUseNewEval() {
        return true;
    }

    /**
     * The argument only appears in the log; the stored flag is set to true in every case.
     */
    public void setUseNewSpeech(boolean isUseNewSpeech) {
        logger.d("初始化测评服务 isUseNewEval：" + isUseNewSpeech);
        isUseNewEvalConfigAtomic.set(true);
    }

    /**
     * Stored for callers only; no method in this class reads currTag.
     */
    public void setCurrTag(String currTag) {
        this.currTag = currTag;
    }

    public String getCurrTag() {
        return currTag;
    }

    /**
     * Decides whether a SpeechManager3 start runs at once or is queued. initSpeechAssess clears
     * it, onFileSuccess sets it and onFileFail clears it.
     */
    private AtomicBoolean speechInitSuccess = new AtomicBoolean(false);

    /**
     * Lazily binds SpeechManager3 with the application context; if there is no manager and no
     * context it returns without calling the callback. The language code passed is 1 for English
     * and 0 otherwise, always with the "VoiceEvaluation" business type.
     */
    private void initSpeechAssessNew(boolean isEnglish, boolean isUseOnline, final boolean isDebug, final OnFileSuccessDelegate callBack) {
        if (speechManager == null) {
            if (mContext != null) {
                speechManager = SpeechManager3.getInstance(mContext.getApplicationContext());
            } else {
                return;
            }
        }
        logger.d("初始化新测评服务 isEnglish：" + isEnglish);

        speechManager.initSpeech(isEnglish ? 1 : 0, "VoiceEvaluation", isUseOnline, isDebug, new OnFileSuccess() {
            @Override
            public void onFileSuccess() {
                // The caller's callback runs before the success flag is set. A start issued from
                // inside that callback is therefore still queued, and it is drained immediately
                // below.
                if (callBack != null) {
                    callBack.onFileSuccess();
                }

                speechInitSuccess.set(true);

                // At most one entry is queued: the most recent start, which runs here with the
                // listener stored with it.
                if (!speechParamList.isEmpty()) {
                    logger.d("测评 初始化成功，获取到缓存数据，开始测评");
                    // setRecogType leaves any positive type in place, so an entry typed when it
                    // was queued keeps that type. The entry becomes mSpeechOnlineParam because
                    // startNewEval reads the field rather than a parameter.
                    SpeechOnlineParamEntity remove = speechParamList.remove(0);
                    setRecogType(remove);
                    mSpeechOnlineParam = remove;
                    startNewEval(evaluatorDelegateListener);
                }
            }

            @Override
            public void onFileFail() {
                // The offline-to-online retry happens only when the failed init was offline.
                // Example: offline init fails, the flag flips to true and online init runs; if
                // that fails too, the flag is already true, so there is no further retry.
                if (callBack != null) {
                    callBack.onFileFail();
                }
                speechInitSuccess.set(false);
                if (!isUseOnlineRecognizer.get()) {
                    isUseOnlineRecognizer.set(true);
                    Loger.d("离线测评库 初始化失败，转在线测评");
                    // 初始化在线测评库
                    initSpeechAssessNew(isEnglishAtomic.get(), isUseOnlineRecognizer.get(), isDebugAtomic.get(), callBack);
                }
            }
        });
    }

    /**
     * A positive caller-supplied type is kept. Zero or negative is replaced by getRecogTypeNew,
     * e.g. English while the online flag is true gives 2, and offline Chinese gives 4.
     */
    private void setRecogType(SpeechOnlineParamEntity entity) {
        if (entity.getRecogType() > 0) {
            entity.setRecogType(entity.getRecogType());
        } else {
            entity.setRecogType(getRecogTypeNew(isEnglishAtomic.get()));
        }
    }

    /**
     * 初始化离线测评
     *
     * @param speechInitParam
     * @param callBack
     */
    public void initSpeechAssessOffline(SpeechInitParam speechInitParam, final OnFileSuccessDelegate callBack) {
        // Offline init always passes useNewEval true and isUseOnline false, so SpeechManager3 is
        // initialised in offline mode.
        initSpeechAssess(true, speechInitParam.isEnglish(), speechInitParam.isDebug(), false, callBack);
    }

    /**
     * 初始化 在线测评
     *
     * @param speechInitParam
     * @param callBack
     */
    public void initSpeechAssessOnline(SpeechInitParam speechInitParam, final OnFileSuccessDelegate callBack) {
        // A null parameter returns quietly, and the callback is never invoked.
        if (speechInitParam == null) {
            return;
        }


        // Online mode is used only when the parameter forces it; otherwise it is false and passed
        // as isUseOnline.
        boolean isForceOnline = false;
        if (speechInitParam.isForceOnline()) {
            isForceOnline = speechInitParam.isForceOnline();
        }


        // useNewEval only selects the log label in initSpeechAssess. Both branches end in
        // initSpeechAssessNew.
        boolean useNewEval = isUseNewEvalConfigAtomic.get();

        if (!useNewEval) {
            useNewEval = !isSupportUseOldEval(speechInitParam.getBusinessType(), speechInitParam.isEnglish());
        }

        initSpeechAssess(useNewEval, speechInitParam.isEnglish(), speechInitParam.isDebug(), isForceOnline, callBack);
    }

    /**
     * Looks up a static no-argument method by reflection and returns its Boolean result. For a
     * static method the invoke target is ignored. Any failure (class or method absent, a
     * non-Boolean or null result) is caught and yields false.
     */
    private static boolean isUseOnline() {
        Class<?> aClass = null;
        try {
            aClass = Class.forName("com.evrirex.common.util.AiSpeechEvalUtil");
            Method method = aClass.getDeclaredMethod("isUseNewOnlineSpeechEval");
            return (Boolean) method.invoke("");
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * 初始化测评库
     *
     * @param useNewEval    是否使用 新版本测评
     * @param isEnglish     是否英语
     * @param isDebug       是否是debug
     * @param isUseOnline   是否使用在线测评库
     * @param speechAssess2 回调
     */
    private void initSpeechAssess(boolean useNewEval, boolean isEnglish, boolean isDebug, boolean isUseOnline, OnFileSuccessDelegate speechAssess2) {

        // The flags are stored before init starts because the asynchronous callbacks and later
        // recognition-type choices read them. Clearing the success flag makes any start issued
        // during this init go to the queue.
        isDebugAtomic.set(isDebug);
        isEnglishAtomic.set(isEnglish);
        isUseOnlineRecognizer.set(isUseOnline);
        speechInitSuccess.set(false);

        // Only a log label; it has no effect on which engine is initialised.
        String string = "旧离线";
        if (useNewEval) {
            string = isUseOnline ? "新在线" : "新离线";
        }

        logger.d("使用：" + string);

        initSpeechAssessNew(isEnglish, isUseOnline, isDebug, speechAssess2);
    }

    /**
     * Logs the request as JSON, then builds and dispatches it through startSpeechAssessNew.
     */
    public void startSpeechLib(SpeechParam mSpeechEvalEntity, EvaluatorDelegateListener evaluatorDelegateListener) {
        logger.d("开始测评：" + JsonUtil.toJson(mSpeechEvalEntity));
        startSpeechAssessNew(mSpeechEvalEntity, evaluatorDelegateListener);
    }

    /**
     * Cancels all three engines whichever one was started; SpeechManager3 is skipped if it was
     * never bound or has been released.
     */
    public void cancel() {
        Loger.d("取消测评");
        if (speechManager != null) {
            speechManager.cancel();
        }
        MicrosoftAsrWrapper.getInstance().cancel();
        StEvalWrapper.getInstance().cancelRecord();
    }

    /**
     * Same fan-out as cancel, but asks each engine to stop instead of discarding.
     */
    public void stop() {
        Loger.d("停止测评");
        if (speechManager != null) {
            speechManager.stop();
        }
        MicrosoftAsrWrapper.getInstance().stop();
        StEvalWrapper.getInstance().stopRecord();
    }


    /**
     * Pause reaches only SpeechManager3; the two wrappers are not paused.
     */
    public void pause(boolean pause) {
        if (speechManager != null) {
            speechManager.setPause(pause);
        }
    }

    /**
     * Holds at most one pending request: startSpeechAssessNew clears it before adding, and
     * onFileSuccess removes index 0.
     */
    private List<SpeechOnlineParamEntity> speechParamList = new ArrayList<>(1);

    /**
     * 开始新测评 反馈
     *
     * @param mSpeechEvalEntity            参数
     * @param evaluatorDelegateListener 监听
     */
    private void startSpeechAssessNew(SpeechParam mSpeechEvalEntity, final EvaluatorDelegateListener evaluatorDelegateListener) {
        logger.d("startSpeechAssessNew");
        // Replaced on every start. startNewEval and transferData read this field; a drained queue
        // entry is put back into it before it starts.
        mSpeechOnlineParam = new SpeechOnlineParamEntity();

        // Copies the caller's request field by field into a fresh engine parameter object.
        boolean useMicrosoft = mSpeechEvalEntity.isUseMicrosoft();
        mSpeechOnlineParam.setUseMicrosoft(useMicrosoft);
        boolean useStEval = mSpeechEvalEntity.isUseStEval();
        mSpeechOnlineParam.setUseStEval(useStEval);

        String businessType = mSpeechEvalEntity.getBusinessType();

        boolean isNeedRecord = mSpeechEvalEntity.isNeedRecord();
        // The mapping is inverted: a request that needs recording stores 0, one that does not
        // stores 1.
        mSpeechOnlineParam.setIsNeedRecord(isNeedRecord ? 0 : 1);

        mSpeechOnlineParam.setRecogType(mSpeechEvalEntity.getRecogType());

        boolean isEnglish = mSpeechEvalEntity.isEnglish();

        // Example: the caller passes recognition type 0 for English while the online flag is true,
        // so setRecogType stores 2.
        setRecogType(mSpeechOnlineParam);

        mSpeechOnlineParam.setAudioBase64(mSpeechEvalEntity.getAudioBase64());
        mSpeechOnlineParam.setMime_type(mSpeechEvalEntity.getMimeType());
        mSpeechOnlineParam.setLocalSavePath(mSpeechEvalEntity.getLocalPath());
        mSpeechOnlineParam.setStrEvaluator(mSpeechEvalEntity.getStrEvaluator());
        mSpeechOnlineParam.setEnglish(isEnglish);
        mSpeechOnlineParam.setLiveId(mSpeechEvalEntity.getLiveId());
        mSpeechOnlineParam.setStuid(mSpeechEvalEntity.getStuId());
        mSpeechOnlineParam.setEventType(businessType);
        mSpeechOnlineParam.setPinYin(mSpeechEvalEntity.isPinYin());

        mSpeechOnlineParam.setEvaluatorCoreType(mSpeechEvalEntity.getEvaluator_core_type());
        mSpeechOnlineParam.setSuffix_penal_quick(mSpeechEvalEntity.getSuffix_penal_quick());
        mSpeechOnlineParam.setVad_pause_sec(mSpeechEvalEntity.getVad_pause_sec());
        mSpeechOnlineParam.setVad_st_sil_sec(mSpeechEvalEntity.getVad_st_sil_sec());
        mSpeechOnlineParam.setGrade_tight(mSpeechEvalEntity.getGrade_tight());
        mSpeechOnlineParam.setEarly_return_sec(mSpeechEvalEntity.getEarly_return_sec());
        mSpeechOnlineParam.setEarly_return_score(mSpeechEvalEntity.getEarly_return_score());

        //高低分阈值
        mSpeechOnlineParam.setHighScoreThreshold(mSpeechEvalEntity.getHighScoreThreshold());
        mSpeechOnlineParam.setHighStopLowThreshold(mSpeechEvalEntity.getHighStopLowThreshold());
        //是否支持重读
        mSpeechOnlineParam.setSupportRepeat(mSpeechEvalEntity.isSupportRepeat() ? "true" : "false");
        mSpeechOnlineParam.setRealtime(mSpeechEvalEntity.getRealtime());
        // The maximum VAD duration is copied only when one of the two wrapper engines will run.
        if (useMicrosoft || useStEval) {
            mSpeechOnlineParam.setVad_max_sec(mSpeechEvalEntity.getVad_max_sec());
        }

        logger.d("新测评参数：" + JsonUtil.toJson(mSpeechOnlineParam));

        // MicrosoftAsrWrapper takes precedence over StEvalWrapper. Neither wrapper waits for
        // SpeechManager3 initialisation; only the last branch checks speechInitSuccess.
        if (useMicrosoft) {
            startMicrosoftEval(mSpeechOnlineParam, evaluatorDelegateListener);
        } else if (useStEval) {
            startStEval(mSpeechOnlineParam, evaluatorDelegateListener);
        } else {
            if (speechInitSuccess.get()) {
                logger.d("测评初始化成功，开始测评");
                startNewEval(evaluatorDelegateListener);
            } else {
                logger.d("测评 未 初始化成功，添加到缓存，等待初始化成功后，开始测评");
                // Replaces any earlier queued request and its listener.
                this.evaluatorDelegateListener = evaluatorDelegateListener;
                speechParamList.clear();
                speechParamList.add(mSpeechOnlineParam);
            }
        }

    }

    private EvaluatorDelegateListener evaluatorDelegateListener;

    /**
     * 启动微软测评
     *
     * @param mSpeechOnlineParam
     * @param evaluatorDelegateListener
     */
    private void startMicrosoftEval(SpeechOnlineParamEntity mSpeechOnlineParam, final EvaluatorDelegateListener evaluatorDelegateListener) {
        // Wraps the caller's listener: results are converted to a JSON string before forwarding,
        // and a null listener is tolerated.
        MicrosoftAsrWrapper.getInstance().startRecogonize(mSpeechOnlineParam, new EvaluatorOnlineListener() {
            @Override
            public void onBeginOfSpeech() {
                if (evaluatorDelegateListener != null) {
                    evaluatorDelegateListener.onBeginOfSpeech();
                }
            }

            @Override
            public void onResult(ResultOnlineEntity entity) {
                String result = JsonUtil.GsonString(entity);
                if (evaluatorDelegateListener != null) {
                    evaluatorDelegateListener.onResult(result);
                }
            }

            @Override
            public void onVolumeUpdate(int volume) {
                if (evaluatorDelegateListener != null) {
                    evaluatorDelegateListener.onVolumeUpdate(volume);
                }
            }
        });
    }

    /**
     * 启动声通测评
     *
     * @param mSpeechOnlineParam
     * @param evaluatorDelegateListener
     */
    private void startStEval(SpeechOnlineParamEntity mSpeechOnlineParam, final EvaluatorDelegateListener evaluatorDelegateListener) {
        // Same adaptation as startMicrosoftEval, applied to StEvalWrapper's recording session.
        StEvalWrapper.getInstance().startRecord(mSpeechOnlineParam, new EvaluatorOnlineListener() {
            @Override
            public void onBeginOfSpeech() {
                if (evaluatorDelegateListener != null) {
                    evaluatorDelegateListener.onBeginOfSpeech();
                }
            }

            @Override
            public void onResult(ResultOnlineEntity entity) {
                String result = JsonUtil.GsonString(entity);
                if (evaluatorDelegateListener != null) {
                    evaluatorDelegateListener.onResult(result);
                }
            }

            @Override
            public void onVolumeUpdate(int i) {
                if (evaluatorDelegateListener != null) {
                    evaluatorDelegateListener.onVolumeUpdate(i);
                }
            }
        });
    }

    /**
     * 启动新测评
     *
     * @param evaluatorDelegateListener
     */

    private void startNewEval(final EvaluatorDelegateListener evaluatorDelegateListener) {
        // Uses the current mSpeechOnlineParam field. The listener is called without a null check,
        // so callers must pass a non-null one.
        if (speechManager != null) {
            speechManager.startRecog(mSpeechOnlineParam, new EvaluatorOnlineListener() {
                @Override
                public void onBeginOfSpeech() {
                    Loger.d("SpeechManagerDelegate", "onBeginOfSpeech new start eval");
                    evaluatorDelegateListener.onBeginOfSpeech();
                }

                @Override
                public void onResult(ResultOnlineEntity entity) {
                    String result = JsonUtil.GsonString(entity);
                    // Status -100 is reported as an error. Example for error 1401: the first makes
                    // the counter 1 and is only logged; the second makes it 2, above 1, so the
                    // online flag is cleared and offline init starts.
                    if (entity.getStatus() == -100) {
                        Map<String, String> stringStringMap = new HashMap<>();
                        stringStringMap.put("SpeechOralResultError: ", result);
                        SpeechUmsAgent.umsAgentDebugOnline(stringStringMap, "SpeechManagerDelegate");
                        int errorNo = entity.getErrorNo();
                        if (errorNo ==1401) {
                            int incrementAndGet = switchOfflineSpeechEvaluator.incrementAndGet();
                            if (incrementAndGet > 1) {
                                if (isDebugAtomic.get()) {
                                    XesToastUtils.showToastLong("好吧，失败次数太多了需要降级处理了");
                                }
                                logger.d("失败两次了，转为离线测评吧");


                                isUseOnlineRecognizer.set(false);

                                // Calls initSpeechAssessNew directly, not initSpeechAssess, so
                                // speechInitSuccess stays as it was and starts during this re-init
                                // go straight to SpeechManager3. The null callback means nobody is
                                // told the outcome.
                                initSpeechAssessNew(isEnglishAtomic.get(), isUseOnlineRecognizer.get(), isDebugAtomic.get(), null);
                            } else {
                                logger.d("测评失败，记录 失败次数");
                            }
                        }
                    }
                    // Status 0 is reported as a success, and in debug mode the score is shown as a
                    // toast.
                    if (entity.getStatus() == 0) {
                        Map<String, String> stringStringMap = new HashMap<>();
                        stringStringMap.put("SpeechOralResultSuccess: ", result);
                        SpeechUmsAgent.umsAgentDebugOnline(stringStringMap, "SpeechManagerDelegate");
                        if (isDebugAtomic.get()) {
                            XesToastUtils.showToast("测评分数：" + entity.getScore());
                        }
                    }
                    // A SimpleEvaluatorDelegateListener receives the status code along with the
                    // JSON; other listeners receive only the JSON.
                    if (evaluatorDelegateListener instanceof SimpleEvaluatorDelegateListener) {
                        ((SimpleEvaluatorDelegateListener) evaluatorDelegateListener).onSpeechResult(entity.getStatus(), result);
                    } else {
                        evaluatorDelegateListener.onResult(result);
                    }
                }


                @Override
                public void onVolumeUpdate(int i) {
                    evaluatorDelegateListener.onVolumeUpdate(i);
                }
            });
        } else {

            // Without a manager the listener is never called; the request is only reported.
            Map<String, String> stringStringMap = new HashMap<>();
            stringStringMap.put("logtype", "startNewEval");
            stringStringMap.put("msg", "speechManager=null");
            SpeechUmsAgent.umsAgentDebugOnline(stringStringMap, "SpeechManagerDelegate");
        }
    }

    /**
     * Makes sure the missing-manager report in transferData is sent at most once, since nothing
     * clears it.
     */
    private boolean report = false;

    /**
     * Each buffer goes to SpeechManager3 when it is bound, and also to one wrapper chosen from the
     * current request. MicrosoftAsrWrapper gets it if useMicrosoft is set, otherwise
     * StEvalWrapper. Before the first start mSpeechOnlineParam is null, so no wrapper gets audio.
     * A RemoteException is printed and that buffer is dropped.
     */
    public void transferData(byte[] buffer, int readSize) {
        try {
            if (speechManager != null) {
                speechManager.transferData(buffer, readSize);
            } else {
                logger.e("speechManager 对象为空");
                if (!report) {
                    report = true;
                    Map<String, String> stringStringMap = new HashMap<>();
                    stringStringMap.put("logtype", "transferData");
                    stringStringMap.put("msg", "speechManager=null");
                    SpeechUmsAgent.umsAgentDebugOnline(stringStringMap, "SpeechManagerDelegate");
                }
            }
            if (mSpeechOnlineParam != null) {
                if (mSpeechOnlineParam.isUseMicrosoft()) {
                    MicrosoftAsrWrapper.getInstance().transferData(buffer, readSize);
                } else {
                    StEvalWrapper.getInstance().transferData(buffer, readSize);
                }
            }
            
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }


    /**
     * Nulling the manager makes the next init obtain it again through SpeechManager3.getInstance.
     * The wrappers are only cancelled. The flags and speechInitSuccess are left unchanged, so a
     * start after release without re-init reaches startNewEval's null-manager report.
     */
    public void release() {
        if (speechManager != null) {
            Map<String, String> stringStringMap = new HashMap<>();
            stringStringMap.put("logtype", "release");
            SpeechUmsAgent.umsAgentDebugOnline(stringStringMap, "SpeechManagerDelegate");
            speechManager.release();
            speechManager = null;
        }
        MicrosoftAsrWrapper.getInstance().cancel();
        StEvalWrapper.getInstance().cancelRecord();
    }

    /**
     * Maps a business type to a fixed recognition type. Example: "Roleplay" gives 3 for English
     * and 16 otherwise; "AnswerTestHelper" gives 15 with recording and 11 without. Any unlisted
     * type gives 0. The single | evaluates both comparisons but gives the same result as ||.
     */
    private int getRecogTypeOld(String businessType, boolean isEnglish, boolean isNeedRecord) {
        int recogType;
        if ("VoiceAnswer".equals(businessType) || "Picture_book".equals(businessType) || "VoiceTestTopicPager".equals(businessType)
                || "PraRecPager".equals(businessType) || "EnMorReadPageNew".equals(businessType)) {
            recogType = 3;
        } else if ("QuestionRecitalTopic".equals(businessType) || "ChineseRecite".equals(businessType)) {
            recogType = 8;
        } else if ("Roleplay".equals(businessType)) {
            if (isEnglish) {
                recogType = 3;
            } else {
                recogType = 16;
            }
        } else if ("VoiceEvaluation".equals(businessType)) {
            recogType = 15;
        } else if ("H5Game".equals(businessType)) {
            recogType = 15;
        } else if ("CleaningUpPager".equals(businessType)
                || "HotAirBalloonPager".equals(businessType)
                || ("VoiceCannonPager".equals(businessType) | "MultiCleaningUpPager".equals(businessType))
                || "MultiVoiceCannonPager".equals(businessType)) {
            recogType = 9;
        } else if ("AQiuPractice".equals(businessType)
                || "BaseInteractionNativePager".equals(businessType)
                || "Group3V3GamePager".equals(businessType)) {
            recogType = 15;
        } else if ("AnswerTestHelper".equals(businessType)) {
            if (isNeedRecord) {
                recogType = 15;
            } else {
                recogType = 11;
            }
        } else if ("RTCVideoPager".equals(businessType)) {
            recogType = 11;
        } else if ("EnMorRctMain".equals(businessType)) {
            recogType = 2;
        } else {
            recogType = 0;
        }
        return recogType;

    }

    /**
     * Returns 1 for English and 0 otherwise, except that "VoiceAnswer" always returns 0.
     */
    private int getSpeechOldLanguage(String businessType, boolean isEnglish) {
        int isChinese = isEnglish ? 1 : 0;
        //语音试题 VoiceAnswer 按照中文处理
        if ("VoiceAnswer".equals(businessType)) {
            isChinese = 0;
        }
        return isChinese;
    }


    /**
     * Returns the first index whose score equals exactly 1, or -1 for an empty list or no match.
     * Example: scores [0, 1, 1] give 1.
     */
    private static int getRightIndex(List<PhoneScore> list) {
        int index = -1;
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getScore() == 1 && index == -1) {
                index = i;
            }
        }
        return index;
    }

    /**
     * Returns scores[rightIndex] when that index is within the array, otherwise 0. Example: {40,
     * 90} with index 1 gives 90; index -1 gives 0.
     */
    private static int getTotalScore(int[] scores, int rightIndex) {
        int totalScore = 0;
        for (int i = 0; i < scores.length; i++) {
            if (i == rightIndex) {
                totalScore = scores[i];
            }
        }
        return totalScore;
    }

    /**
     * Returns online codes 2 (English) and 1 (otherwise), or offline codes 5 and 4, depending on
     * the current online flag.
     */
    private int getRecogTypeNew(boolean isEnglish) {

        if (isUseOnlineRecognizer.get()) {
            return isEnglish ? 2 : 1;
        } else {
            return isEnglish ? 5 : 4;
        }
    }

    /**
     * Returns false for Chinese "VoiceAnswer" and for "H5PinYin", and true for everything else.
     * TextUtils.equals accepts null, so a null business type also gives true.
     */
    private boolean isSupportUseOldEval(String businessType, boolean isEnglish) {
        boolean isUse = true;
        if (TextUtils.equals("VoiceAnswer", businessType)) {
            if (!isEnglish) {
                isUse = false;
            }
        } else if (TextUtils.equals("H5PinYin", businessType)) {
            isUse = false;
        }
        return isUse;
    }
}
