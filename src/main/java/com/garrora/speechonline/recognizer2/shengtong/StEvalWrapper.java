/*
 * Wraps a native speech-evaluation engine (SkEgnManager) as one shared instance that initialises
 * the engine, starts a recording evaluation built from a SpeechOnlineParamEntity, feeds it audio
 * and turns the engine's JSON score into ResultOnlineEntity objects for an
 * EvaluatorOnlineListener. The flags isStopRecognizing, isStopAndClose, isInitEngineSuccess,
 * isStartEval and hasHandleResult are shared between the public calls and the engine callbacks,
 * and they decide which step may run next. A session runs startRecord (which initialises the
 * engine first if needed, then startSetToRecord), then transferData, then stopRecord or
 * cancelRecord, and finally recycle. After a stop, a delayed fallback forces handleResult if no
 * final score arrives. Two seconds after a final result is delivered, the listener is dropped.
 */
package com.garrora.speechonline.recognizer2.shengtong;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;

import com.stkouyu.SkEgnManager;
import com.stkouyu.listener.OnInitEngineListener;
import com.stkouyu.listener.OnRecorderListener;
import com.stkouyu.setting.EngineSetting;
import com.stkouyu.setting.RecordSetting;
import com.garrora.speechonline.speechrecognizer.EvaluatorOnlineListener;
import com.garrora.speechonline.speechrecognizer.ResultOnlineEntity;
import com.garrora.speechonline.speechrecognizer.SpeechOnlineParamEntity;
import com.garrora.speechonline.speechrecognizer.SyllableScoreEntity;
import com.evrirex.lib.analytics.umsagent.UmsAgentManager;
import com.evrirex.lib.frameutils.os.XesCrashReport;
import com.evrirex.lib.framework.are.ContextManager;
import com.evrirex.lib.framework.utils.ThreadPoolExecutorUtil;
import com.evrirex.lib.xespermission.XesPermission;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class StEvalWrapper {

    private static final String TAG = "StEvalWrapper";

    /**
     * Created lazily by getInstance under a class-level lock, so every caller shares one set of
     * session flags and one listener.
     */
    private static StEvalWrapper instance;

    private Context mContext;


    /**
     * Both are passed to initNativeEngine, in initStEngine and in startRecord.
     */
    String appKey = "YOUR_APP_KEY";// 申请时的应用appKey
    String secretKey = "YOUR_SECRET_KEY";// 申请时的应用secretKey

    /**
     * Recomputed on each start in startSetToRecord: 90000 when vad_max_sec is empty or not
     * positive, otherwise (seconds + 2) * 1000. It is passed to RecordSetting.setDuration.
     */
    private int recognizerMaxTime = 90000;// 识别超时时间

    private EvaluatorOnlineListener mEvalListener;

    /**
     * Main-thread handler: onBeginOfSpeech, onResult, the result fallback and the listener drop
     * all run through it. The volume callback does not.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * Starts true, so transferData feeds nothing until startRecord clears it. It is set back to
     * true by stopRecord, cancelRecord, onRecordEnd and the failure callbacks.
     */
    private boolean isStopRecognizing = true;//标识是否已经停止识别
    private boolean isStopAndClose = true;//标识是否已经停止并关闭识别
    private boolean isInitEngineSuccess = false;//标识是否初始化引擎成功
    private boolean isStartEval = false;//标识是否已回调onStart

    /**
     * Starts true, so handleResult does nothing outside a session. startRecord clears it, and
     * handleResult sets it again once a final result has been handled.
     */
    private boolean hasHandleResult = true;//是否处理结果
    /**
     * Holds the latest payload from onScore. startRecord empties it, and an empty value makes
     * handleResult report error 1135.
     */
    private String resultJson;//测评结果Json数据
    /**
     * Holds the elapsedRealtime at which recording started, not a length. handleResult subtracts
     * it to get whole seconds.
     */
    private long speechDuration;//识别时长
    private double pronScore;
    private double accuracyScore;
    private double fluencyScore;
    private double prosodyScore = 0;
    private double completenessScore;//完整度得分

    /**
     * Delay before resultCallbackTimeOutRunnable runs after stopRecord. It is reset to 3000 ms at
     * each startRecord and raised to 8000 ms when recording starts within 10 s of the last engine
     * init.
     */
    private long CLOSE_DELAY_CALLBACK_TIME = 3000L;//识别结束时 超过3秒如果没有回调 则使用最后的结果值

    /**
     * Wall-clock start of init, used only to log how long init callbacks took.
     */
    private long initEngineTime = 0;//初始化引擎的时间
    /**
     * elapsedRealtime stamp for the 10-second window in startSetToRecord. It is set at init start,
     * on init success and in recycle, so the window counts from the latest of these.
     */
    private long initEngineSuccessTime = 0;//初始化引擎成功的时间

    /**
     * Set to 1 only when param.getRealtime() is "1". In that mode onScore and handleResult also
     * process intermediate results.
     */
    private int realtimeFeedback = 0;//0：关 1：开

    private StEvalWrapper(Context context) {
    }


    public static StEvalWrapper getInstance() {
        if (instance == null) {
            synchronized (StEvalWrapper.class) {
                if (instance == null) {
                    instance = new StEvalWrapper(ContextManager.getContext());
                }
            }
        }
        return instance;
    }

    /**
     * Pre-initialises the engine on a background thread, only while getCurrentEngineType() is
     * null. Its init listener only updates flags and timestamps and never starts a recording. If
     * an engine already exists, it just marks init as successful.
     */
    public void initStEngine(final String uid) {
        // 使用前需要先初始化引擎
        if (SkEgnManager.getInstance(ContextManager.getContext()).getCurrentEngineType() == null) {
            ThreadPoolExecutorUtil.getLightThreadPoolExecutor().execute(new Runnable() {
                @Override
                public void run() {
                    try {
                        //1、构造EngineSetting
                        EngineSetting mEngineSet = EngineSetting.getInstance(ContextManager.getContext());
                        mEngineSet.setVADEnabled(true);// 设置是否开启VAD
                        mEngineSet.setSDKLogEnabled(false);//设置是否开启SDK原始日志

                        //2、设置初始化回调
                        mEngineSet.setOnInitEngineListener(new OnInitEngineListener() {
                            @Override
                            public void onStartInitEngine() {
                                addLog("开始初始化引擎 " + (System.currentTimeMillis() - initEngineTime) + "ms");
                            }

                            @Override
                            public void onInitEngineSuccess() {
                                addLog("初始化引擎成功 " + (System.currentTimeMillis() - initEngineTime) + "ms");
                                isInitEngineSuccess = true;
                                initEngineSuccessTime = SystemClock.elapsedRealtime();
                            }

                            @Override
                            public void onInitEngineFailed(String msg) {
                                addLog("初始化引擎失败 " + (System.currentTimeMillis() - initEngineTime) + "ms, " + msg);
                                isInitEngineSuccess = false;
                            }
                        });
                        // Both timestamps are taken before initNativeEngine, so the elapsed times
                        // logged by the listener count from here.
                        initEngineTime = System.currentTimeMillis();
                        initEngineSuccessTime = SystemClock.elapsedRealtime();
                        // uid 为空时使用默认标识
                        String tmpUid = uid;
                        // An empty or null uid falls back to a fixed default identifier.
                        if (TextUtils.isEmpty(tmpUid)) {
                            tmpUid = "xes_shengtong";
                        }
                        addLog("开始初始化引擎 initNativeEngine");
                        SkEgnManager.getInstance(ContextManager.getContext())
                                .initNativeEngine(appKey, secretKey, tmpUid, mEngineSet);
                    } catch (Exception e) {
                        // Failures are only reported. isInitEngineSuccess keeps its previous
                        // value.
                        XesCrashReport.postCatchedException(e);
                    }
                }
            });
        } else {
            isInitEngineSuccess = true;
        }
    }


    /**
     * 开始识别
     *
     * @param param    开始识别相关参数
     * @param listener 回调
     */
    public void startRecord(final SpeechOnlineParamEntity param, final EvaluatorOnlineListener listener) {

        // Missing param or empty evaluation text: the listener gets status -100 with error 1106 at
        // once on the calling thread, and no session state changes.
        if (param == null || TextUtils.isEmpty(param.getStrEvaluator())) {
            if (listener != null) {//参数异常 回调给业务层
                ResultOnlineEntity entity = new ResultOnlineEntity();
                entity.setStatus(-100);
                entity.setErrorNo(1106);
                listener.onResult(entity);//业务层初始化失败
            }
            return;
        }

        // Missing permissions are only logged; the evaluation still proceeds.
        boolean hasMic = XesPermission.hasSelfPermission(ContextManager.getContext(), "android.permission.RECORD_AUDIO");
        boolean hasStorage = XesPermission.hasSelfPermission(ContextManager.getContext(), "android.permission.WRITE_EXTERNAL_STORAGE");
        if (!hasMic || !hasStorage) {//没有麦克风权限 或者 没有存储权限 仅记录日志
            addLog("没有麦克风权限或存储权限 hasMic = " + hasMic + " ,hasStorage = " + hasStorage);
        }

        // Resets per-session state. Removing rsetSpeechListener stops a drop scheduled by the
        // previous session from nulling the listener set just below.
        CLOSE_DELAY_CALLBACK_TIME = 3000;
        isStartEval = false;
        mHandler.removeCallbacks(rsetSpeechListener);
        accuracyScore = 0;
        resultJson = "";
        this.mEvalListener = listener;
        // Clearing these flags allows exactly one final result for this session and lets
        // transferData feed audio once the engine calls onStart.
        hasHandleResult = false;
        isStopRecognizing = false;
        isStopAndClose = false;
        realtimeFeedback = 0;
        // Without an engine, init runs here and the success callback continues the start. With an
        // engine already present, recording starts directly in the else branch.
        if (SkEgnManager.getInstance(ContextManager.getContext()).getCurrentEngineType() == null) {
            try {
                //1、构造EngineSetting
                EngineSetting mEngineSet = EngineSetting.getInstance(ContextManager.getContext());
                mEngineSet.setVADEnabled(true);// 设置是否开启VAD
                mEngineSet.setSDKLogEnabled(false);//设置是否开启SDK原始日志

                //2、设置初始化回调
                mEngineSet.setOnInitEngineListener(new OnInitEngineListener() {
                    @Override
                    public void onStartInitEngine() {
                        addLog("开始初始化引擎 " + (System.currentTimeMillis() - initEngineTime) + "ms");
                    }

                    @Override
                    public void onInitEngineSuccess() {
                        addLog("初始化引擎成功 " + (System.currentTimeMillis() - initEngineTime) + "ms");
                        isInitEngineSuccess = true;
                        initEngineSuccessTime = SystemClock.elapsedRealtime();
                        // If stopRecord or cancelRecord ran during init, isStopRecognizing is
                        // true. handleResult then sees the emptied resultJson and posts status
                        // -100 with error 1135 instead of starting to record.
                        if (isStopRecognizing) {
                            handleResult();
                        } else {
                            startSetToRecord(param, listener);
                        }
                    }

                    @Override
                    public void onInitEngineFailed(String msg) {
                        addLog("初始化引擎失败 " + (System.currentTimeMillis() - initEngineTime) + "ms, " + msg);
                        // Marks the session as stopped so handleResult can deliver a final result.
                        // Because resultJson is empty, that result is status -100 with error 1135.
                        isInitEngineSuccess = false;
                        isStopRecognizing = true;
                        isStopAndClose = true;
                        handleResult();
                    }
                });
                // An empty stuid falls back to the same default identifier as initStEngine.
                String stuid = param.getStuid();
                if (TextUtils.isEmpty(stuid)) {
                    stuid = "xes_shengtong";
                }
                initEngineTime = System.currentTimeMillis();
                initEngineSuccessTime = SystemClock.elapsedRealtime();
                addLog("开始初始化引擎 initNativeEngine");
                SkEgnManager.getInstance(ContextManager.getContext())
                        .initNativeEngine(appKey, secretKey, stuid, mEngineSet);
            } catch (Exception e) {
                XesCrashReport.postCatchedException(e);
                // An exception thrown while setting up init is reported directly on the calling
                // thread as status -100 with error 1108, carrying the exception message.
                if (listener != null) {//业务层初始化失败
                    ResultOnlineEntity entity = new ResultOnlineEntity();
                    entity.setStatus(-100);
                    entity.setErrorNo(1108);
                    entity.setCurString(e.getMessage());
                    listener.onResult(entity);//业务层初始化失败
                }
            }
        } else {
            isInitEngineSuccess = true;
            startSetToRecord(param, listener);
        }
    }

    /**
     * 开始设置测评参数
     *
     * @param param
     * @param listener
     */
    private void startSetToRecord(final SpeechOnlineParamEntity param, final EvaluatorOnlineListener listener) {
        try {
            // Example: init succeeds at t and recording starts at t + 4 s. That is at most 10000
            // ms, so the stop fallback waits 8000 ms instead of 3000 ms.
            if (SystemClock.elapsedRealtime() - initEngineSuccessTime <= 10000) {
                //如果引擎初始化成功后10秒内 开始录音则延长超时回调时间
                CLOSE_DELAY_CALLBACK_TIME = 8000;
            }

            // Core type is "sent.eval" for English and "sent.eval.cn" otherwise. The param's own
            // core type overrides this only when it is exactly "word.eval" or "word.eval.cn"; any
            // other value is ignored.
            String strCoreType = "sent.eval";
            if (param.isEnglish()) {
                strCoreType = "sent.eval";
            } else {
                strCoreType = "sent.eval.cn";
            }
            if (!TextUtils.isEmpty(param.getEvaluatorCoreType())
                    && (TextUtils.equals(param.getEvaluatorCoreType(), "word.eval")
                    || TextUtils.equals(param.getEvaluatorCoreType(), "word.eval.cn"))
            ) {
                strCoreType = param.getEvaluatorCoreType();
            }

            //1、构造RecordSetting
            RecordSetting mRecordSet = new RecordSetting(strCoreType, param.getStrEvaluator());
            //2、设置指定引擎类型
            mRecordSet.setCoreProvideType("native");
            //3、设置音标格式
            mRecordSet.setDict_type("IPA88");

            //设置超时
            float vadPauseSecTimeoutMs = 0;
            // A value with a '.' is parsed as float, any other as int. Examples: "5" gives 7000
            // ms, "2.5" gives 4500 ms, and "0" or empty gives 90000 ms. Non-numeric text throws
            // and ends in the 1108 callback below.
            String tmpVad_max_sec = param.getVad_max_sec();
            if (!TextUtils.isEmpty(tmpVad_max_sec)) {
                if (tmpVad_max_sec.contains(".")) {
                    vadPauseSecTimeoutMs = Float.parseFloat(tmpVad_max_sec);
                } else {
                    vadPauseSecTimeoutMs = Integer.parseInt(tmpVad_max_sec);
                }
            }

            if (vadPauseSecTimeoutMs <= 0) {
                recognizerMaxTime = 90000;
            } else {
                recognizerMaxTime = (int) ((vadPauseSecTimeoutMs + 2) * 1000);
            }
            mRecordSet.setDuration(recognizerMaxTime);

            // Only used in the log line below.
            int endSilenceTimeoutMs = recognizerMaxTime;


            // Splits localSavePath into directory and file name at the last '/'. Example:
            // "/sdcard/a/b.wav" gives dir "/sdcard/a" and name "b.wav". With no '/' past index 0,
            // "rec.mp3" gives dir "rec" and name "rec.mp3", while "rec" gives dir "rec" and name
            // "rec.mp3".
            if (!TextUtils.isEmpty(param.getLocalSavePath())) {
                String fileDir = "";
                String pcmFilePath = "";
                int indexOfDivider = param.getLocalSavePath().lastIndexOf("/");
                if (indexOfDivider <= 0) {
                    if (param.getLocalSavePath().contains(".")) {
                        int indexOfPoint = param.getLocalSavePath().lastIndexOf(".");
                        fileDir = param.getLocalSavePath().substring(0, indexOfPoint);
                        pcmFilePath = param.getLocalSavePath();
                    } else {
                        fileDir = param.getLocalSavePath();
                        pcmFilePath = param.getLocalSavePath() + ".mp3";
                    }
                } else {
                    fileDir = param.getLocalSavePath().substring(0, indexOfDivider);
                    pcmFilePath = param.getLocalSavePath().substring(indexOfDivider + 1);
                }
                mRecordSet.setRecordFilePath(fileDir);
                mRecordSet.setRecordName(pcmFilePath);
            }

            //设置按字实时反馈
            if (!TextUtils.isEmpty(param.getRealtime()) && param.getRealtime().equals("1")) {
                mRecordSet.setRealtime_feedback(1);
                mRecordSet.setMax_ogg_delay(9600);
                realtimeFeedback = 1;
            }

            // 设置开启录音
            if (param.getIsNeedRecord() == 1) {
                mRecordSet.setIsStream(true);
                mRecordSet.setAudioType("wav");
            }

            //4、调用SkEgnManager 开始识别
            SkEgnManager.getInstance(ContextManager.getContext()).startRecord(mRecordSet, mOnRecorderListener);
            // Taken right after startRecord, so the fallback duration in handleResult counts from
            // here.
            speechDuration = SystemClock.elapsedRealtime();
            addLog("开始测评，开始测评参数，mCoreType = " + strCoreType + " ,endSilenceTimeoutMs = " + endSilenceTimeoutMs +
                    " ,vadPauseSecTimeoutMs = " + endSilenceTimeoutMs + " ,realtimeFeedback = " + realtimeFeedback +
                    " ,localSavePath = " + param.getLocalSavePath() + " ,NeedRecord = " + param.getIsNeedRecord());
        } catch (Exception e) {
            XesCrashReport.postCatchedException(e);
            // Any failure while building settings or starting (including a bad vad_max_sec) is
            // sent to the listener on the calling thread as status -100 with error 1108.
            if (listener != null) {//异常时 回调给业务层 并结束
                ResultOnlineEntity entity = new ResultOnlineEntity();
                entity.setStatus(-100);
                entity.setErrorNo(1108);
                entity.setCurString(e.getMessage());
                listener.onResult(entity);//业务层初始化失败
            }
        }
    }

    /**
     * Matches one Unicode punctuation or symbol character. handleResult uses it to strip a single
     * trailing character from each word.
     */
    private static final Pattern PUNCTUATION_PATTERN = Pattern.compile("[\\p{P}\\p{S}]");


    /**
     * 处理结果
     */
    private void handleResult() {
        // Once a final result is handled, later calls do nothing. This covers a late onScore and
        // the timeout fallback.
        if (hasHandleResult) {
            return;
        }

        // Cancels the stop fallback so this result is not followed by a second handling.
        mHandler.removeCallbacks(resultCallbackTimeOutRunnable);

        // Whole seconds by integer division; for example, 4700 ms gives 4.
        long mSpeechDuration = (SystemClock.elapsedRealtime() - speechDuration) / 1000;//识别时长 单位秒
        // In real-time mode, while recording is still running, the flag stays false, so later
        // intermediate and final scores are still processed.
        if (realtimeFeedback == 0 || isStopRecognizing) {//实时反馈模式下 如果已经结束则标识结果已经处理
            hasHandleResult = true;
        }
        if (!TextUtils.isEmpty(resultJson)) {
            addLog("handleResult 处理结果数据: " + resultJson);
            try {
                if (mEvalListener != null) {
                    JSONObject jsonObject = new JSONObject(resultJson);
                    // eof defaults to 1 here when absent. onScore, by contrast, treats an absent
                    // eof as 0.
                    int eof = jsonObject.optInt("eof", 1);//按字实时反馈 只有返回结果且eof=1 才标识识别结束
                    JSONObject resultJsonObj = jsonObject.optJSONObject("result");
                    // A payload without a "result" object becomes status -100 with error 1135, and
                    // parsing stops.
                    if (resultJsonObj == null) {
                        addLog("测评返回数据异常：没有结果得分数据");
                        if (mEvalListener != null) {
                            ResultOnlineEntity entity = new ResultOnlineEntity();
                            entity.setStatus(-100);
                            entity.setErrorNo(1135);
                            postResult(entity);
                        }
                        return;
                    }
                    // optInt yields 0 for missing keys. Fluency, prosody and completeness copy the
                    // pronunciation score, and fluency and completeness are replaced only when
                    // "fluency" or "integrity" is present.
                    pronScore = resultJsonObj.optInt("overall");
                    accuracyScore = resultJsonObj.optInt("pronunciation");
                    fluencyScore = accuracyScore;
                    prosodyScore = accuracyScore;
                    completenessScore = accuracyScore;
                    if (resultJsonObj.has("fluency")) {
                        fluencyScore = resultJsonObj.optInt("fluency");
                    }
                    if (resultJsonObj.has("integrity")) {
                        completenessScore = resultJsonObj.optInt("integrity");
                    }

                    ResultOnlineEntity entity = new ResultOnlineEntity();
                    // Status 0 marks a final result and 1 an intermediate one. Final means
                    // recording has stopped, or real-time mode returned eof 1.
                    if (isStopRecognizing) {//标识识别结束
                        entity.setStatus(0);
                    } else if (realtimeFeedback == 1) {//标识中间结果
                        if (eof == 1) {//eof 为1时 是最后一帧 结束
                            entity.setStatus(0);
                        } else {
                            entity.setStatus(1);
                        }
                    }

                    // For a final result, a non-empty "oov" value is sent to the analytics log.
                    if (entity.getStatus() == 0) {
                        String oov = resultJsonObj.optString("oov");
                        if (!TextUtils.isEmpty(oov)) {
                            HashMap<String, String> map = new HashMap<>();
                            map.put("logtype", "oovWord");
                            map.put("enginetype", "shengtong");
                            map.put("xes_msg", oov);
                            UmsAgentManager.systemLog(ContextManager.getApplication().getApplicationContext(),
                                    "ai_voiceeval", map);
                        }
                    }
                    entity.setScore((int) pronScore);
                    entity.setFluencyScore((int) fluencyScore);
                    entity.setPronScore((int) accuracyScore);
                    entity.setFluentScore(String.valueOf((int)fluencyScore));
                    entity.setPronounceScore(String.valueOf((int)prosodyScore));
                    entity.setIntegrity((float) completenessScore);
                    entity.setCurString(resultJson);
                    String duration = resultJsonObj.optString("duration");//识别时长
                    // Uses the engine's "duration" when present, parsed as a double and truncated.
                    // Otherwise it uses the locally measured seconds. A non-numeric value throws
                    // into the catch below.
                    entity.setSpeechDuration(TextUtils.isEmpty(duration) ? mSpeechDuration : (long) Double.parseDouble(duration));

                    // Builds one entry per word (word text, pronunciation score and overall
                    // score). Inside each word it adds one entry per phonics item (spell,
                    // truncated overall score and the non-empty phoneme strings).
                    JSONArray wordsJsonArray = resultJsonObj.optJSONArray("words");//音节详细得分数据
                    if (wordsJsonArray != null && wordsJsonArray.length() > 0) {
                        List<SyllableScoreEntity> wordsScoreList = new ArrayList<>();
                        for (int i = 0; i < wordsJsonArray.length(); i++) {
                            JSONObject wordsJsonObj = wordsJsonArray.optJSONObject(i);
                            if (wordsJsonObj != null) {
                                SyllableScoreEntity wordsScoreItem = new SyllableScoreEntity();
                                String word = wordsJsonObj.optString("word");
                                // Example: "hello," becomes "hello". Only the last character is
                                // removed, so "hi!?" becomes "hi!".
                                if (!TextUtils.isEmpty(word)
                                        && PUNCTUATION_PATTERN.matcher(word.substring(word.length() - 1)).matches()) {// 去除末尾标点符号
                                    word = word.substring(0, word.length() - 1);
                                }
                                wordsScoreItem.setWord(word);//音节

                                JSONObject wordsScoreJsonObj = wordsJsonObj.optJSONObject("scores");
                                if (wordsScoreJsonObj != null) {
                                    wordsScoreItem.setScore(wordsScoreJsonObj.optInt("pronunciation"));
                                    wordsScoreItem.setTotalScore(wordsScoreJsonObj.optInt("overall"));
                                }
                                JSONArray phonicsJsonArray = wordsJsonObj.optJSONArray("phonics");
                                if (phonicsJsonArray != null && phonicsJsonArray.length() > 0) {
                                    List<SyllableScoreEntity> syllableScoreList = new ArrayList<>();
                                    for (int j = 0; j < phonicsJsonArray.length(); j++) {
                                        JSONObject phonicsJSONObject = phonicsJsonArray.optJSONObject(j);
                                        if (phonicsJSONObject != null) {
                                            SyllableScoreEntity syllableScoreItem = new SyllableScoreEntity();
                                            syllableScoreItem.setWord(phonicsJSONObject.optString("spell"));
                                            syllableScoreItem.setScore((int) phonicsJSONObject.optDouble("overall"));

                                            JSONArray phonemeJsonArray = phonicsJSONObject.optJSONArray("phoneme");
                                            if (phonemeJsonArray != null && phonemeJsonArray.length() > 0) {
                                                List<String> phonemeList = new ArrayList<>();
                                                for (int k = 0; k < phonemeJsonArray.length(); k++) {
                                                    String phonemeItem = phonemeJsonArray.optString(k);
                                                    if (!TextUtils.isEmpty(phonemeItem)) {
                                                        phonemeList.add(phonemeItem);
                                                    }
                                                }
                                                syllableScoreItem.setPhonemeList(phonemeList);//音素
                                            }
                                            syllableScoreList.add(syllableScoreItem);
                                        }
                                    }
                                    wordsScoreItem.setSyllableScoreList(syllableScoreList);//音节详细得分数据
                                }
                                wordsScoreList.add(wordsScoreItem);
                            }
                        }
                        entity.setSyllableScoreEntity(wordsScoreList);//音节详细得分数据
                    } else {
                        // With no words, the entity keeps the parsed scores and raw JSON, but its
                        // status is overwritten to -100 with error 1135.
                        addLog("解析数据异常：没有单词得分数据");
                        entity.setStatus(-100);
                        entity.setErrorNo(1135);
                    }
                    postResult(entity);
                }
            } catch (Exception e) {
                // Unparsable JSON or a bad number ends here as status -100 with error 1135,
                // carrying the raw payload.
                e.printStackTrace();
                addLog("handleResult 解析结果数据异常： " + e.getMessage());
                if (mEvalListener != null) {
                    ResultOnlineEntity entity = new ResultOnlineEntity();
                    entity.setStatus(-100);
                    entity.setErrorNo(1135);
                    entity.setCurString(resultJson);
                    postResult(entity);
                }
            }
        } else {
            // No payload arrived (for example, init or start failed, or stop came before any
            // score), so status -100 with error 1135 is posted.
            addLog("handleResult: 识别结果为空");
            if (mEvalListener != null) {//识别出错 回调给业务层
                ResultOnlineEntity entity = new ResultOnlineEntity();
                entity.setStatus(-100);
                entity.setErrorNo(1135);
                postResult(entity);
            }
        }
    }


    /**
     * Drops the listener so no later callback reaches it. It is scheduled 2 s after a result is
     * delivered once stopped, and startRecord cancels it.
     */
    private Runnable rsetSpeechListener = new Runnable() {//延时释放数据
        @Override
        public void run() {
            mEvalListener = null;
        }
    };

    // 语音录制监听
    private OnRecorderListener mOnRecorderListener = new OnRecorderListener() {

        @Override
        public void onTick(long ms, double vol) {
        }

        @Override
        public void onStartRecordFail(String msg) {//测评引擎 开始录音失败
            addLog("开始测评失败回调 " + msg);
            isStopRecognizing = true;
            isStopAndClose = true;
            handleResult();
        }

        @Override
        public void onStart() {//测评引擎 开始回调
            addLog("开始测评回调");
            // Only after this does transferData pass audio to the engine.
            isStartEval = true;
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (mEvalListener != null) {
                        mEvalListener.onBeginOfSpeech();//识别开始
                    }
                }
            });
        }

        @Override
        public void onRecording(int i, int volume) {//音量回调
            // Called directly on the engine's callback thread, not posted through mHandler.
            if (mEvalListener != null) {
                mEvalListener.onVolumeUpdate(volume);//更新音量
            }
        }

        @Override
        public void onPause() {//测评引擎 录音暂停回调
            addLog("暂停录音回调");

        }

        @Override
        public void onRecordEnd() {//测评引擎 录音结束回调

            addLog("结束录音回调");
            // Marks the end and stops audio feeding, but does not call handleResult. The final
            // score comes from onScore or from the stop fallback.
            isStopRecognizing = true;
            isStartEval = false;
        }

        @Override
        public void onScore(String results) {//测评引擎 结束出结果回调
            if (isStopRecognizing) {
                addLog("声通测评结果回调：" + results);
            }

            // Each payload replaces the previous one, so the fallback can reuse the latest score.
            resultJson = results;
            if (isStopRecognizing || realtimeFeedback == 1) {//识别结束或者实时反馈模式下 处理结果
                // In real-time mode after stopping, only a payload with a non-zero eof is treated
                // as final. An unparsable or eof-less payload is skipped and left to the fallback.
                if (realtimeFeedback == 1 && isStopRecognizing) {//实时反馈模式下 识别结束判断eof
                    int eof = 0;
                    if (!TextUtils.isEmpty(results)) {
                        try {
                            JSONObject jsonObject = new JSONObject(results);
                            eof = jsonObject.optInt("eof", 0);
                        } catch (JSONException e) {
                            e.printStackTrace();
                            addLog("测评结果解析eof异常：" + e.getMessage());
                        }
                    }
                    if (eof == 0) {//未收到最后一帧 暂不处理此结果
                        return;
                    }
                }
                handleResult();
            }

        }
    };

    /**
     * Runs CLOSE_DELAY_CALLBACK_TIME after stopRecord. In real-time mode it writes eof 1 into the
     * latest payload so that payload is handled as final, then calls handleResult, which does
     * nothing if a result was already handled.
     */
    private Runnable resultCallbackTimeOutRunnable = new Runnable() {
        @Override
        public void run() {
            //结束识别后 超时没有收到结果返回 使用最后的结果
            if (realtimeFeedback == 1 && !TextUtils.isEmpty(resultJson)) {
                try {
                    JSONObject jsonObject = new JSONObject(resultJson);
                    jsonObject.put("eof", 1);
                    resultJson = jsonObject.toString();
                } catch (JSONException e) {
                    e.printStackTrace();
                    addLog("兜底结果重置异常：" + e.getMessage());
                }
            }
            handleResult();
        }
    };

    /**
     * 结束识别
     */
    public void stopRecord() {
        // The fallback is scheduled only when recording was still running and an engine exists. If
        // onRecordEnd already set isStopRecognizing, no fallback is scheduled. The flag is set
        // afterwards in every case, so transferData stops feeding.
        try {
            mHandler.removeCallbacks(resultCallbackTimeOutRunnable);
            if (!isStopRecognizing) {
                if (SkEgnManager.getInstance(ContextManager.getContext()).getCurrentEngineType() != null) {
                    addLog("停止测评 isStopRecognizing = " + isStopRecognizing + " hasHandleResult = " + hasHandleResult);
                    // Scheduled before the engine stop so the fallback is in place before any
                    // final callback the stop may trigger.
                    mHandler.postDelayed(resultCallbackTimeOutRunnable, CLOSE_DELAY_CALLBACK_TIME);
                    //结束语音识别
                    SkEgnManager.getInstance(ContextManager.getContext()).stopRecord();
                }
            }
        } catch (Exception e) {
            XesCrashReport.postCatchedException(e);
        }
        isStopRecognizing = true;
    }

    /**
     * 取消识别
     */
    public void cancelRecord() {
        // Removes any pending fallback and cancels the engine if it exists and the session is not
        // yet closed. Nothing here calls handleResult or delivers a result.
        try {
            mHandler.removeCallbacks(resultCallbackTimeOutRunnable);
            if (!isStopAndClose) {
                if (SkEgnManager.getInstance(ContextManager.getContext()).getCurrentEngineType() != null) {
                    addLog("取消测评 isStopAndClose = " + isStopAndClose + " hasHandleResult = " + hasHandleResult);
                    SkEgnManager.getInstance(ContextManager.getContext()).cancel();
                }
            }
        } catch (Exception e) {
            XesCrashReport.postCatchedException(e);
        }
        isStopAndClose = true;
        isStopRecognizing = true;
    }


    /**
     * 销毁SDK 引擎已初始化时才调用销毁
     */
    public void recycle() {
        // Destroys the engine only if one exists. Resetting isInitEngineSuccess stops
        // transferData, and the timestamp resets the 10-second window.
        try {
            addLog("销毁评测SDK");
            if (SkEgnManager.getInstance(ContextManager.getContext()).getCurrentEngineType() != null) {
                SkEgnManager.getInstance(ContextManager.getContext()).recycle();
            }
        } catch (Exception e) {
            XesCrashReport.postCatchedException(e);
        }
        initEngineSuccessTime = SystemClock.elapsedRealtime();
        isInitEngineSuccess = false;
    }

    /**
     * Audio reaches the engine only when recording has not stopped, init succeeded and the engine
     * has called onStart. The whole data array is passed to feed. Errors are only printed.
     */
    public void transferData(byte[] data, int len) {
        try {
            if (!isStopRecognizing) {
                if (isInitEngineSuccess) {
                    if (isStartEval) {
                        SkEgnManager.getInstance(ContextManager.getContext()).feed(data);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Delivers the result on the main thread. isStopRecognizing is read when the runnable runs: if
     * it is true then, the listener drop is rescheduled for 2 s later, so only the latest result's
     * delay counts.
     */
    private void postResult(final ResultOnlineEntity entity) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mEvalListener != null) {
                    mEvalListener.onResult(entity);
                }
                if (isStopRecognizing) {
                    mHandler.removeCallbacks(rsetSpeechListener);
                    mHandler.postDelayed(rsetSpeechListener, 2000);
                }
            }
        });
    }

    /**
     * Sends msg as a debug analytics event under TAG with the single key "msg".
     */
    private void addLog(String msg) {
        Map<String, String> log = new HashMap<>();
        log.put("msg", msg);
        UmsAgentManager.umsAgentDebug(ContextManager.getContext(), TAG, log);
    }
}
