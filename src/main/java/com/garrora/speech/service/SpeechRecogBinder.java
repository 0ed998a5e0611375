/*
 * Implements the service side of the speech recognition binder. Clients call initLanguage to load
 * an offline model through InitSpeechModel, then call startRecog with a parameter entity whose
 * recognition type picks offline or online evaluation or recognition and fixes pid and compress
 * settings. Every evaluator start, cancel, stop, pause and resubmit is queued on one single-thread
 * executor, so they run in the order they were requested. Evaluator callbacks go to BaseListener
 * or PcmListener, which forward them to the client's IRecogCallback, switch to online evaluation
 * on offline error 1111 in offline-first modes, and send timing and result logs through
 * SpeechUmsAgent. The loaded language, the current parameters, the listener and the active
 * evaluator are held in fields shared by the binder thread and the worker thread.
 */
package com.garrora.speech.service;

import android.os.RemoteException;
import android.util.Log;

import com.garrora.speech.asr.SpeechLog;
import com.garrora.speech.offline.InitSpeechModel;
import com.garrora.speech.offline.ModelInitCallback;
import com.garrora.speech.offline.SpeechEvaluatorOffline;
import com.garrora.speech.online.SpeechEvaluatorOnline;
import com.garrora.speech.speechrecognizer.EvaluatorListener;
import com.garrora.speech.speechrecognizer.EvaluatorListenerWithPCM;
import com.garrora.speech.speechrecognizer.IOnFileDownloadProgress;
import com.garrora.speech.speechrecognizer.IOnFileSuccess;
import com.garrora.speech.speechrecognizer.IRecogCallback;
import com.garrora.speech.speechrecognizer.ISpeechRecogInterface;
import com.garrora.speech.speechrecognizer.ResultEntity;
import com.garrora.speech.speechrecognizer.SpeechEvaluatorBase;
import com.garrora.speech.speechrecognizer.SpeechParamEntity;
import com.garrora.speech.speechrecognizer.SpeechUmsAgent;
import com.garrora.speechonline.speechrecognizer.TimeSpeechOut;
import com.evrirex.common.base.XrsCrashReport;
import com.evrirex.common.config.AppConfig;
import com.evrirex.common.sharedata.ShareDataManager;
import com.evrirex.lib.framework.are.ContextManager;
import com.evrirex.lib.log.LoggerFactory;
import com.evrirex.lib.log.logger.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONArray;
import org.json.JSONObject;

public class SpeechRecogBinder extends ISpeechRecogInterface.Stub {
    String TAG = "SpeechRecogBinder";
    /**
     * Single worker thread. A cancel, stop or reSubmit queued after startRecog runs only after
     * that start task has run.
     */
    ExecutorService workThread;
    /**
     * Language passed to the last init. startRecog compares it with the fixed values 0 and 1, or
     * with the request's lang, to decide whether the offline evaluator may be used.
     */
    private int language;
    protected Logger logger;
    /**
     * Evaluator that transferData, cancel, stop and reSubmit act on. It is set when a path picks
     * offline or online, and it is null until the first start, so those calls do nothing before
     * then.
     */
    private SpeechEvaluatorBase speechEvaluator;
    /**
     * Parameters and client callback of the latest startRecog. The listeners and fallback tasks
     * read these fields rather than a captured copy, so a newer startRecog or
     * checkRecogCPUPerformance redirects them.
     */
    private SpeechParamEntity mParam;
    private IRecogCallback mListener;

    /**
     * Lets checkCPUPerformance run its benchmark at most once per binder instance.
     */
    private boolean isFirstInit = true;
    /**
     * Static, so it is shared by all binder instances. setProgressListener sets it and every model
     * callback below clears it.
     */
    public static IOnFileDownloadProgress progressListener;
    /**
     * Creates the worker thread, the logger and the online evaluator that every online path uses.
     * In debug builds it also routes SpeechLog output to Android's Log.
     */
    public SpeechRecogBinder() {
        workThread = Executors.newSingleThreadExecutor();
        logger = LoggerFactory.getLogger(TAG);
        if (speechEvaluatorOnline == null) {
            speechEvaluatorOnline = new SpeechEvaluatorOnline(ContextManager.getApplication());
        }
        if(AppConfig.DEBUG) {
            SpeechLog.outLog = new SpeechLog.OutLog() {
                @Override
                public void d(String tag, String content) {
                    android.util.Log.d(tag, content);
                }

                @Override
                public void i(String tag, String content) {
                    android.util.Log.i(tag, content);
                }

                @Override
                public void e(String tag, String content, Exception e) {
                    android.util.Log.e(tag, content, e);
                }
            };
        }
    }

    @Override
    public void initLanguage(int language, String from, final IOnFileSuccess callback) throws RemoteException {
        // Serialises concurrent initLanguage calls from binder threads on this instance.
        synchronized (this) {
            init(language, from, callback);
        }
    }

    @Override
    public void setProgressListener(IOnFileDownloadProgress listener) throws RemoteException {
        progressListener = listener;
    }

    InitSpeechModel initSpeechModel;

    /**
     * Records the requested language and asks the shared InitSpeechModel to load it. Progress,
     * success and failure come back through the ModelInitCallback and are relayed to the client's
     * IOnFileSuccess. RemoteExceptions from that client are only printed.
     */
    private void init(final int language, String from, final IOnFileSuccess callback) {
        logger.d("new speech init:language=" + language);
        this.language = language;
        initSpeechModel = InitSpeechModel.getInstance();
        initSpeechModel.initModel(language, from, new ModelInitCallback() {
            @Override
            public void modelInit(int type, int per) {
                logger.d("new speech initing lang=" + type + ",code " + per);
                progressListener = null;
                // At 100 percent the success flag is reset and the offline evaluator is dropped,
                // so a later modelSuccess creates a fresh SpeechEvaluatorOffline for this language
                // instead of reusing the old one.
                if (100 == per) {
                    isInitSuccess = false;
                    speechEvaluatorOffline = null;
                }
                if (callback != null) {
                    try {
                        callback.onFileInit(per);
                    } catch (RemoteException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void modelSuccess() {
                logger.d("new speech init success");
                progressListener = null;
                // Marks the offline model as ready; isOfflineSuccess and isOfflineFail both report
                // this flag.
                isInitSuccess = true;
                // Reuses an existing offline evaluator by switching its language, otherwise
                // creates one for the requested language.
                if (speechEvaluatorOffline == null) {
                    speechEvaluatorOffline = new SpeechEvaluatorOffline(language, ContextManager.getApplication());
                } else {
                    speechEvaluatorOffline.setLanguage(language);
                }
                logger.d("modelSuccess speechEvaluatorOffline=" + speechEvaluatorOffline);
                // The CPU benchmark is queued on the worker thread only when the language is 1.
                if (speechEvaluatorOffline != null && language == 1) {
                    workThread.execute(new Runnable() {
                        @Override
                        public void run() {
                            checkCPUPerformance();
                        }
                    });
                }
                logger.d("load lang=" + InitSpeechModel.language + "   cur lang=" + language);
                // If the model InitSpeechModel actually holds differs from the language requested,
                // the static is reset to -1 and init runs again with the held language, tagged
                // selfreinit. onFileSuccess then waits for that second run. Example: a request for
                // 1 while InitSpeechModel.language is 0 calls init(0), and this.language becomes
                // 0.
                if (InitSpeechModel.language != language) {
                    int temp = InitSpeechModel.language;
                    InitSpeechModel.language = -1;
                    init(temp, "selfreinit", callback);
                } else {
                    if (callback != null) {
                        try {
                            callback.onFileSuccess();
                        } catch (RemoteException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }

            @Override
            public void modelFail(int errorNo) {
                // Failure leaves isInitSuccess and the offline evaluator unchanged and only tells
                // the client through onFileFail.
                progressListener = null;
                logger.d("new speech init fail:code=" + errorNo);
                if (callback != null) {
                    try {
                        callback.onFileFail();
                    } catch (RemoteException e) {
                        e.printStackTrace();
                    }
                }

            }
        });
    }

    /**
     * Null until a model load succeeds; every offline branch checks it first.
     */
    private SpeechEvaluatorOffline speechEvaluatorOffline;

    /**
     * Chooses a path from the request's recognition type and queues a SpeechRunable. Only the
     * failRequest replies run on the calling thread. isOnlineAndOffline is cleared first, so only
     * the offline-first types set it again and allow an offline error 1111 to switch to online.
     */
    @Override
    public void startRecog(SpeechParamEntity param, IRecogCallback listener) throws RemoteException {
        isOnlineAndOffline = false;
        mParam = param;
        mListener = listener;
        // PCM-enabled requests get the listener that also forwards raw audio samples.
        mEvaCallback = mParam.isPcm() ? evaluatorListenerWithPCM : evaluatorListener;
        switch (mParam.getRecogType()) {
            case 1://英语语音识别loc
                logger.d("new speech SPEECH_RECOGNITIYON_OFFINE");
                // Offline recognition needs a loaded evaluator, otherwise error 1112, and language
                // 1, otherwise 1113.
                if (speechEvaluatorOffline == null) {
                    logger.d("new speech SPEECH_RECOGNITIYON_OFFINE fail");
                    failRequest(listener, 1112);
                    return;
                }
                if (1 != language) {
                    logger.d("new speech SPEECH_RECOGNITIYON_OFFINE fail lang");
                    failRequest(listener, 1113);
                    return;
                }
                workThread.execute(new SpeechRunable(RECOGNITION_OFFLINE, mParam, mEvaCallback));
                break;
            case 2:
                logger.d("new speech SPEECH_ENGLISH_EVALUATOR");
                // Type 2 sets long speech and then, having no break, continues into type 3's
                // offline-first evaluation.
                mParam.setLongSpeech("1");
            case 3://英语离线优先
                logger.d("new speech SPEECH_ENGLISH_EVALUATOR_OFFLINE");
                isOnlineAndOffline = true;
                // The pid depends on whether there are multiple references. Compress is always
                // overwritten to 2 on this path.
                if (mParam.isMultRef()) {
                    mParam.setPid("1103804");
                } else {
                    mParam.setPid("1103801");
                }
                mParam.setCompress("2");
                // Offline is used only when the loaded model is language 1. Otherwise the switch
                // to online is logged and online evaluation is queued.
                if (speechEvaluatorOffline != null && 1 == language) {
                    logger.d("new speech SPEECH_ENGLISH_EVALUATOR_OFFLINE : offline language:" + language + ",spee=" + (speechEvaluatorOffline == null));
                    workThread.execute(new SpeechRunable(EVALUATE_OFFLINE, mParam, mEvaCallback));
                } else {
                    logger.d("new speech SPEECH_ENGLISH_EVALUATOR_OFFLINE : online language:" + language + ",spee=" + (speechEvaluatorOffline == null));
                    changeOnlineLog(mParam);
                    workThread.execute(new SpeechRunable(EVALUATE_ONLINE, mParam, mEvaCallback));
                }
                break;
            case 4://识别
                logger.d("new speech SPEECH_RECOGNIZE_ONLINE");
                // Types 4 and 5 both queue online recognition and differ only in the pid they set.
                mParam.setPid("1300307");
                workThread.execute(new SpeechRunable(RECOGNITION_ONLINE, mParam, mEvaCallback));
                break;
            case 5://弹幕
                logger.d("new speech SPEECH_BULLET_RECOGNIZE_ONLINE");
                mParam.setPid("1103813");
                workThread.execute(new SpeechRunable(RECOGNITION_ONLINE, mParam, mEvaCallback));
                break;
            case 6:
                logger.d("new speech SPEECH_ENGLISH_EVALUATOR_ONLINE");
                // The pid is chosen from isEnglish and isMultRef. Unlike type 3, a compress value
                // from the caller is kept, and it defaults to 2 only when null.
                if (mParam.isEnglish()) {
                    if (mParam.isMultRef()) {
                        mParam.setPid("1103804");
                    } else {
                        mParam.setPid("1103801");
                    }
                } else {
                    mParam.setPid("1103803");
                }
                if (mParam.getCompress() == null) {
                    mParam.setCompress("2");
                }
                workThread.execute(new SpeechRunable(EVALUATE_ONLINE, mParam, mEvaCallback));
                break;
            case 7:
                logger.d("new speech SPEECH_CHINESE_EVALUATOR_ONLINE");
                mParam.setPid("1103803");
                // Chinese online evaluation defaults compress to 4 when the caller gave none.
                if (mParam.getCompress() == null) {
                    mParam.setCompress("4");
                }
                workThread.execute(new SpeechRunable(EVALUATE_ONLINE, mParam, mEvaCallback));
                break;
            case 8:
                logger.d("new speech SPEECH_CHINESE_EVALUATOR_OFFLINE");
                // Type 8 requires language 0. It also sets speechEvaluator immediately rather than
                // waiting for the queued task, so transferData calls that arrive before the task
                // runs already reach the offline evaluator.
                mParam.setLongSpeech("1");
                if (speechEvaluatorOffline == null) {
                    logger.d("new speech SPEECH_CHINESE_EVALUATOR_OFFLINE fail");
                    failRequest(mListener, 1112);
                    return;
                }
                if (0 != language) {
                    logger.d("new speech SPEECH_CHINESE_EVALUATOR_OFFLINE fail lang");
                    failRequest(listener, 1113);
                    return;
                }
                speechEvaluator = speechEvaluatorOffline;
                workThread.execute(new SpeechRunable(EVALUATE_OFFLINE, mParam, mEvaCallback));
                break;
            case 9:
                logger.d("new speech SPEECH_GROUP_GAME_EVALUATOR_OFFLINE");
                // Mult is set before the checks, so the parameter entity is changed even when the
                // request then fails.
                mParam.setMult("1");
                if (speechEvaluatorOffline == null) {
                    failRequest(mListener, 1112);
                    return;
                }
                if (1 != language) {
                    failRequest(mListener, 1113);
                    return;
                }
                workThread.execute(new SpeechRunable(EVALUATE_OFFLINE, mParam, mEvaCallback));
                break;

            case 10:
                logger.d("new speech SPEECH_CHINESE_EVALUATOR_OFFLINE_ONLINE");
                // No evaluator or language check is made here. The offline-first flag makes
                // SpeechRunable queue online evaluation itself when no offline evaluator exists.
                isOnlineAndOffline = true;
                mParam.setPid("1103802");
                mParam.setVoiceless("1");
                mParam.setCompress("2");
                workThread.execute(new SpeechRunable(EVALUATE_OFFLINE, mParam, mEvaCallback));
                break;
            case 11:
                logger.d("new speech SPEECH_DEFAULT_EVALUATOR_OFFLINE");
                if (speechEvaluatorOffline == null) {
                    failRequest(mListener, 1112);
                    return;
                }
                // Types 11 and 13 compare the request's own lang with the loaded language instead
                // of a fixed value.
                if (language != mParam.getLang()) {
                    failRequest(mListener, 1113);
                    return;
                }
                workThread.execute(new SpeechRunable(EVALUATE_OFFLINE, mParam, mEvaCallback));
                break;
            case 12:
                logger.d("new speech SPEECH_DEFAULT_EVALUATOR_ONLINE");
                // Types 12 and 14 go straight online and leave the caller's pid and compress
                // unchanged.
                workThread.execute(new SpeechRunable(EVALUATE_ONLINE, mParam, mEvaCallback));
                break;
            case 13:
                logger.d("new speech SPEECH_DEFAULT_RECOGNIZE_OFFLINE");
                if (speechEvaluatorOffline == null) {
                    failRequest(mListener, 1112);
                    return;
                }
                if (mParam.getLang() != language) {
                    failRequest(mListener, 1113);
                    return;
                }
                workThread.execute(new SpeechRunable(RECOGNITION_OFFLINE, mParam, mEvaCallback));
                break;
            case 14:
                logger.d("new speech SPEECH_DEFAULT_EVALUATOR_ONLINE");
                workThread.execute(new SpeechRunable(RECOGNITION_ONLINE, mParam, mEvaCallback));
                break;
            case 15:          //要么离线，要么在线
                logger.d("new speech SPEECH_DEFAULT_EVALUATOR_OFFLINE_ONLINE");
                isOnlineAndOffline = true;
                // Offline is used only when an evaluator exists and the request's lang matches.
                // Otherwise the request goes online from the start. The flag still allows a
                // fallback on error 1111 during an offline run.
                if (speechEvaluatorOffline == null || mParam.getLang() != language) {
                    changeOnlineLog(mParam);
                    workThread.execute(new SpeechRunable(EVALUATE_ONLINE, mParam, mEvaCallback));
                } else {
                    workThread.execute(new SpeechRunable(EVALUATE_OFFLINE, mParam, mEvaCallback));
                }
                break;
            case 16:          //先离线，再在线
                isOnlineAndOffline = true;
                mParam.setPid("1103802");
                // Same choice as type 15, but with a fixed pid and a fixed required language of 0.
                if (speechEvaluatorOffline == null || 0 != language) {
                    logger.d("new speech SPEECH_CHINESE_EVALUATOR_OFFLINE_ONLINE_2 : online language:" + language + ",spee=" + (speechEvaluatorOffline == null));
                    changeOnlineLog(mParam);
                    workThread.execute(new SpeechRunable(EVALUATE_ONLINE, mParam, mEvaCallback));
                } else {
                    logger.d("new speech SPEECH_CHINESE_EVALUATOR_OFFLINE_ONLINE_2 : offline language:" + language + ",spee=" + (speechEvaluatorOffline == null));
                    workThread.execute(new SpeechRunable(EVALUATE_OFFLINE, mParam, mEvaCallback));
                }
                break;
        }
    }

    /**
     * Audio pushed by the client goes straight to the active evaluator on the binder thread, not
     * through the worker. It is dropped while no evaluator has been chosen.
     */
    @Override
    public void transferData(byte[] data, int len) {
        if (speechEvaluator != null) {
            speechEvaluator.transferData(data, len);
        }
    }

    /**
     * Builds a status -100 result carrying the error number and empty text and hands it to an
     * in-process listener, then logs recogfail1 using the current mParam. Logging errors go to the
     * crash reporter instead of being thrown. When the listener is BaseListener, the offline-first
     * flag is set and the error is 1111, this triggers the online fallback instead of reaching the
     * client.
     */
    private void failRequest(EvaluatorListener listener, int errorNo) {
        ResultEntity entity = new ResultEntity();
        entity.setStatus(-100);
        entity.setErrorNo(errorNo);
        entity.setCurString("");
        listener.onResult(entity);
        try {
            Map<String, String> umsparam = new HashMap<>();
            umsparam.put("logtype", "recogfail1");
            umsparam.put("errorno", "" + errorNo);
            umsparam.put("type", mParam.getRecogType() + "");
            JSONObject extraJson = mParam.getExtraJson();
            if (extraJson != null) {
                umsparam.put("extra", extraJson + "");
            }
            SpeechUmsAgent.umsAgentDebugOffline(umsparam, TAG);
        } catch (Exception e) {
            XrsCrashReport.postCatchedException(e);
        }
    }

    /**
     * Sends the same failure result to the client callback directly. call records whether the
     * binder call went through, and the log still runs if it threw. The log reads mParam, which
     * startRecog assigns before any failure path.
     */
    private void failRequest(IRecogCallback listener, int errorNo) {
        boolean call = false;
        try {
            ResultEntity entity = new ResultEntity();
            entity.setStatus(-100);
            entity.setErrorNo(errorNo);
            entity.setCurString("");
            listener.onResult(entity);
            call = true;
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        try {
            Map<String, String> umsparam = new HashMap<>();
            umsparam.put("logtype", "recogfail2");
            umsparam.put("errorno", "" + errorNo);
            umsparam.put("call", "" + call);
            umsparam.put("type", "" + mParam.getRecogType());
            JSONObject extraJson = mParam.getExtraJson();
            if (extraJson != null) {
                umsparam.put("extra", "" + extraJson);
            }
            SpeechUmsAgent.umsAgentDebugOffline(umsparam, TAG);
        } catch (Exception e) {
            XrsCrashReport.postCatchedException(e);
        }
    }


    /**
     * Queued behind any pending start, so it acts on the evaluator that start chose.
     * speechEvaluator is read when the task runs, not when cancel is called.
     */
    @Override
    public void cancel() throws RemoteException {
        logger.d("cancel");
        if (speechEvaluator != null) {
            workThread.execute(new Runnable() {
                @Override
                public void run() {
                    speechEvaluator.cancel();
                }
            });
        }
    }

    /**
     * Queued like cancel, so it reaches the evaluator chosen by the most recent queued start.
     */
    @Override
    public void stop() throws RemoteException {
        logger.d("stop");
        if (speechEvaluator != null) {
            workThread.execute(new Runnable() {
                @Override
                public void run() {
                    speechEvaluator.stop();
                }
            });
        }
    }

    /**
     * Delegates to the shared model loader and returns false before any initLanguage call.
     */
    @Override
    public boolean isRecogOfflineSuccess() throws RemoteException {
        logger.d("isRecogOfflineSuccess");
        if (initSpeechModel != null) {
            return initSpeechModel.isRecogInit();
        }
        return false;
    }

    /**
     * Plain negation of isInitSuccess. For example, a fresh binder reports isOfflineFail true and
     * isOfflineSuccess false.
     */
    @Override
    public boolean isOfflineFail() throws RemoteException {
        logger.d("isOfflineFail");
        return !isInitSuccess;
    }

    @Override
    public boolean isOfflineSuccess() throws RemoteException {
        logger.d("isOfflineSuccess");
        return isInitSuccess;
    }

    /**
     * Pausing applies only to the offline evaluator, whichever evaluator is currently active.
     */
    @Override
    public void setPause(final boolean pause) throws RemoteException {
        logger.d("setIsPause");
        if (speechEvaluatorOffline != null) {
            workThread.execute(new Runnable() {
                @Override
                public void run() {
                    speechEvaluatorOffline.setPause(pause);
                }
            });
        }
    }

    /**
     * Resubmission is queued on the worker thread and goes to the active evaluator when the task
     * runs.
     */
    @Override
    public void reSubmit() throws RemoteException {
        logger.d("reSubmit");
        if (speechEvaluator != null) {
            workThread.execute(new Runnable() {
                @Override
                public void run() {
                    speechEvaluator.reSubmit();
                }
            });
        }
    }


    /**
     * Task kinds for SpeechRunable; the chosen value is also logged as type in the startRecog log.
     */
    private final int EVALUATE_OFFLINE = 0;
    private final int EVALUATE_ONLINE = 1;
    private final int RECOGNITION_OFFLINE = 2;
    private final int RECOGNITION_ONLINE = 3;
    /**
     * True for the offline-first types 2, 3, 10, 15 and 16. It enables the online fallback in
     * SpeechRunable and in BaseListener.onResult.
     */
    private boolean isOnlineAndOffline;
    private EvaluatorListener mEvaCallback;
    private SpeechEvaluatorOnline speechEvaluatorOnline;
    /**
     * One listener pair per binder, reused for every session; both forward to whatever mListener
     * currently holds.
     */
    private EvaluatorListener evaluatorListener = new BaseListener();
    private EvaluatorListenerWithPCM evaluatorListenerWithPCM = new PcmListener();

    /**
     * Runs the offline evaluator's benchmark with the client as listener. Without an offline
     * evaluator nothing is queued and the client gets no callback.
     */
    @Override
    public void checkRecogCPUPerformance(IRecogCallback listener) throws RemoteException {
        mListener = listener;
        mEvaCallback = evaluatorListener;
        if (speechEvaluatorOffline != null) {
            workThread.execute(new Runnable() {
                @Override
                public void run() {
                    speechEvaluatorOffline.checkRecogCPUPerformance(mEvaCallback);
                }
            });
        }
    }

    private boolean isInitSuccess;

    private boolean isInitSuccess(int mLang) {
        if (mLang != language) {
            return false;
        }
        return isInitSuccess;
    }

    /**
     * One queued start. It logs the request, sets speechEvaluator to the evaluator it uses, then
     * starts that evaluator with this task's param and listener.
     */
    class SpeechRunable implements Runnable {
        int type;
        SpeechParamEntity param;
        EvaluatorListener listener;

        public SpeechRunable(int type, SpeechParamEntity param, EvaluatorListener listener) {
            this.type = type;
            this.param = param;
            this.listener = listener;
        }

        @Override
        public void run() {
            Map<String, String> umsparam = new HashMap<>();
            umsparam.put("logtype", "startRecog");
            umsparam.put("param", "" + param.jsonString());
            umsparam.put("lang", "" + language);
            umsparam.put("type", "" + type);
            SpeechUmsAgent.umsAgentDebugOffline(umsparam, TAG);
            switch (type) {
                case EVALUATE_OFFLINE:
                    // When no offline evaluator exists, offline-first requests are requeued as
                    // online using the binder's current mParam and mEvaCallback. Other requests
                    // get onBeginOfSpeech followed by error 1111, so the client sees a begin
                    // before the failure.
                    if (speechEvaluatorOffline != null) {
                        speechEvaluator = speechEvaluatorOffline;
                        speechEvaluatorOffline.startEvaluatorOffline(param, listener);
                    } else {
                        if (isOnlineAndOffline) {
                            speechEvaluator = speechEvaluatorOnline;
                            workThread.execute(new SpeechRunable(EVALUATE_ONLINE, mParam, mEvaCallback));
                        } else {
                            listener.onBeginOfSpeech();
                            failRequest(listener, 1111);
                        }
                    }
                    break;
                case EVALUATE_ONLINE:
                    speechEvaluator = speechEvaluatorOnline;
                    speechEvaluatorOnline.startEvaluatorOnline(param, listener);
                    break;
                case RECOGNITION_OFFLINE:
                    if (speechEvaluatorOffline != null) {
                        speechEvaluator = speechEvaluatorOffline;
                        speechEvaluatorOffline.startEnglishRecognitionOffline(param, listener);
                    } else {
                        // Same fallback rule as offline evaluation, but the requeued task does
                        // online recognition.
                        if (isOnlineAndOffline) {
                            speechEvaluator = speechEvaluatorOnline;
                            workThread.execute(new SpeechRunable(RECOGNITION_ONLINE, mParam, mEvaCallback));
                        } else {
                            listener.onBeginOfSpeech();
                            failRequest(listener, 1111);
                        }
                    }
                    break;
                case RECOGNITION_ONLINE:
                    speechEvaluator = speechEvaluatorOnline;
                    speechEvaluatorOnline.startRecognitionOnline(param, listener);
                    break;
                default:
                    logger.d("error");
                    break;
            }
        }
    }

    /**
     * Bridges evaluator callbacks to the client's IRecogCallback on whichever thread the evaluator
     * calls from, and logs the start and end of each session. before holds the start time used for
     * the durations logged at the end.
     */
    private class BaseListener implements EvaluatorListener {
        long before;

        @Override
        public void onBeginOfSpeech() {
            boolean call = false;
            try {
                mListener.onBeginOfSpeech();
                call = true;
            } catch (RemoteException e) {
                e.printStackTrace();
            }
            Map<String, String> umsparam = new HashMap<>();
            umsparam.put("logtype", "recogstart");
            // The start time is taken after the client call. spendtime and lastOutTime below are
            // measured from it.
            before = System.currentTimeMillis();
            umsparam.put("startTime", before + "");
            umsparam.put("call", "" + call);
            umsparam.put("type", "" + mParam.getRecogType());
            JSONObject extraJson = mParam.getExtraJson();
            if (extraJson != null) {
                umsparam.put("extra", "" + extraJson);
            }
            SpeechUmsAgent.umsAgentDebugOffline(umsparam, TAG);
        }

        /**
         * Fallback hook that queues online evaluation on the worker thread; PcmListener overrides
         * it.
         */
        protected void execute() {
            workThread.execute(new SpeechRunable(EVALUATE_ONLINE, mParam, mEvaCallback));
        }

        @Override
        public void onResult(ResultEntity resultEntity) {
            boolean call = false;
            boolean event = false;
            try {
                // Statuses -100 and 0 are the ones that produce the recogend log.
                if (resultEntity.getStatus() == -100 || resultEntity.getStatus() == 0) {
                    event = true;
                }
                // In offline-first mode an offline error 1111 is not forwarded, so the client sees
                // only the online session's results. call is still set true in that branch.
                if (isOnlineAndOffline && resultEntity.getStatus() == -100 && resultEntity.getErrorNo() == 1111) {
                    speechEvaluator = speechEvaluatorOnline;
                    execute();
                } else {
                    mListener.onResult(resultEntity);
                }
                call = true;
            } catch (RemoteException e) {
                e.printStackTrace();
            }
            if (event) {
                Map<String, String> umsparam = new HashMap<>();
                umsparam.put("logtype", "recogend");
                umsparam.put("endTime", System.currentTimeMillis() + "");
                // spendtime is the current time minus before. For example, a begin at 10000 ms and
                // an end at 12500 ms gives 2500.
                umsparam.put("spendtime", "" + (System.currentTimeMillis() - before));
                umsparam.put("status", resultEntity.getStatus() + "");
                umsparam.put("call", "" + call);
                // Failures log errorNo and the socket details, either the exception's stack trace
                // or its code, reason and remote. Other end statuses log the full result JSON.
                if (resultEntity.getStatus() == -100) {
                    umsparam.put("errorNo", "" + resultEntity.getErrorNo());
                    ResultEntity.SoketErrorExtra soketErrorExtra = resultEntity.getSoketErrorExtra();
                    if (soketErrorExtra != null) {
                        if (soketErrorExtra.e != null) {
                            umsparam.put("soketexce", "" + android.util.Log.getStackTraceString(soketErrorExtra.e));
                        } else {
                            umsparam.put("soketcode", "" + soketErrorExtra.code);
                            umsparam.put("soketreason", "" + soketErrorExtra.reason);
                            umsparam.put("soketremote", "" + soketErrorExtra.remote);
                        }
                    }
                } else {
                    umsparam.put("result", resultEntity.jsonString());
                }
                try {
                    // Each timed output is logged with its time relative to before. JSON errors go
                    // to the crash reporter, and the log is still sent.
                    ArrayList<TimeSpeechOut> lastOut = resultEntity.getLastOut();
                    if (lastOut != null) {
                        JSONArray jsonArray = new JSONArray();
                        for (int i = 0; i < lastOut.size(); i++) {
                            TimeSpeechOut tout = lastOut.get(i);
                            JSONObject timeOut = new JSONObject();
                            timeOut.put("lastOutTime", tout.lastOutTime - before);
                            timeOut.put("out", tout.out);
                            jsonArray.put(timeOut);
                        }
                        umsparam.put("last", jsonArray + "");
                    }
                    JSONObject extraJson = mParam.getExtraJson();
                    if (extraJson != null) {
                        umsparam.put("extra", extraJson + "");
                    }
                } catch (Exception e) {
                    XrsCrashReport.postCatchedException(e);
                }

                SpeechUmsAgent.umsAgentDebugOffline(umsparam, TAG);
            }
        }

        /**
         * Volume updates are forwarded as they are; RemoteExceptions are only printed.
         */
        @Override
        public void onVolumeUpdate(int i) {
            try {
                mListener.onVolumeUpdate(i);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Widens each sample to int and keeps its sign, so -2 stays -2, because the client callback
     * takes an int array. The result has the input array's full length, regardless of len.
     */
    private int[] toIntArray(short[] shorts) {
        int[] ints = new int[shorts.length];
        for (int i = 0; i < shorts.length; i++) {
            ints[i] = (int) shorts[i];
        }
        return ints;
    }

    /**
     * Adds raw PCM forwarding and overrides the online fallback.
     */
    class PcmListener extends BaseListener implements EvaluatorListenerWithPCM {

        @Override
        public void onRecordPCMData(short[] data, int len) {
            try {
                mListener.onRecordPCMData(toIntArray(data), len);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        /**
         * Starts online evaluation directly on the current thread instead of queuing it. onResult
         * has already set speechEvaluator to the online evaluator before calling this.
         */
        @Override
        protected void execute() {
            //转为在线评测
            speechEvaluatorOnline.startEvaluatorOnline(mParam, mEvaCallback);
        }
    }

    /**
     * Shared-preference keys for the benchmark's pass flag and its duration.
     */
    public static String RECOG_RESULT = "check_cpu_recog_result";
    public static String RECOG_TIME = "check_cpu_recog_time";

    /**
     * Runs on the worker thread after a language 1 model loads. It is skipped once a passing
     * result is stored or for other languages, and it runs at most once per binder. It cancels any
     * offline session, then times the benchmark from onBeginOfSpeech to the status 1 result. On
     * status 0 it logs the time and stores a pass if the time is under 3000 ms. Example: a begin
     * at 1000 and status 1 at 3400 gives 2400, which is stored as true, so later loads skip the
     * check. A 3500 ms run stores false, so the check runs again on a later binder.
     */
    private void checkCPUPerformance() {
        final ShareDataManager intance = ShareDataManager.getInstance();
        boolean recog_result = intance.getBoolean(RECOG_RESULT, false, ShareDataManager.SHAREDATA_USER);
        if (recog_result || language != 1) {
            return;
        }
        if (isFirstInit) {
            isFirstInit = false;
            speechEvaluatorOffline.cancel();
            speechEvaluatorOffline.checkRecogCPUPerformance(new EvaluatorListener() {
                long checkBeginTime;
                long checkEndTime;

                @Override
                public void onBeginOfSpeech() {
                    logger.d("checkCPU start:" + System.currentTimeMillis());
                    checkBeginTime = System.currentTimeMillis();
                }

                @Override
                public void onVolumeUpdate(int i) {

                }

                @Override
                public void onResult(ResultEntity resultEntity) {
                    Map<String, String> umsparam = new HashMap<>();
                    logger.d("checkCPU end: status:" + resultEntity.getStatus() + " str: "
                            + resultEntity.getCurString() + " time:" + System.currentTimeMillis());
                    if (resultEntity.getStatus() == 1) {
                        checkEndTime = System.currentTimeMillis();
                    }
                    if (resultEntity.getStatus() == 0) {
                        long recogTime = checkEndTime - checkBeginTime;
                        umsparam.put("logtype", "checkCPU");
                        umsparam.put("recogTime", recogTime + "");
                        SpeechUmsAgent.umsAgentDebugOffline(umsparam, TAG);
                        boolean result = recogTime < 3000;
                        intance.put(RECOG_RESULT, result, ShareDataManager.SHAREDATA_USER, true);
                        intance.put(RECOG_TIME, recogTime, ShareDataManager.SHAREDATA_USER);
                    }
                }
            });
        }
    }

    /**
     * Logs that a request is going online rather than offline, with its type, its pid and the
     * loaded language. The parameter shadows the mParam field.
     */
    private void changeOnlineLog(SpeechParamEntity mParam) {
        Map<String, String> umsparam = new HashMap<>();
        umsparam.put("logtype", "changeOnline");
        umsparam.put("type", mParam.getRecogType() + "");
        umsparam.put("pid", mParam.getPid());
        umsparam.put("lang", language + "");
        SpeechUmsAgent.umsAgentDebugOffline(umsparam, TAG);
    }

}
