/*
 * Serves an AIDL interface that lets a remote client load speech models, start recognition or
 * evaluation, feed audio and receive results. initSpeech does nothing for online use. Otherwise it
 * authorizes once and then loads an offline model for the requested language, reusing a loaded
 * engine when the language matches and releasing it when it does not. startRecog stores the client
 * callback and queues a SpeechRunnable on a single worker thread, which picks online evaluation,
 * online recognition or offline evaluation by recognition type. BaseListener forwards engine
 * events to whichever callback was stored last. setPause goes through the same queue, while
 * cancel, stop and transferData act directly on the caller's thread.
 */
package com.garrora.speechonline.recognizer2;

import android.os.RemoteException;

import com.garrora.speech.Interface.TalAuthCallback;
import com.garrora.speech.Interface.TalInitLocalCallback;
import com.garrora.speech.asr.TalSpeechLog;
import com.garrora.speech.client.TalAssessClient;
import com.garrora.speech.client.TalAuthClient;
import com.garrora.speech.entity.TalEvalEduType;
import com.garrora.speech.entity.TalLanguageType;
import com.garrora.speech.entity.TalSdkParams;
import com.garrora.speechonline.speechrecognizer.EvaluatorOnlineListener;
import com.garrora.speechonline.speechrecognizer.IOnFileDownloadProgress;
import com.garrora.speechonline.speechrecognizer.IOnFileSuccess;
import com.garrora.speechonline.speechrecognizer.IRecogCallback;
import com.garrora.speechonline.speechrecognizer.ISpeechRecogInterface;
import com.garrora.speechonline.speechrecognizer.ResultOnlineEntity;
import com.garrora.speechonline.speechrecognizer.SpeechOnlineParamEntity;
import com.garrora.speechonline.utils.AiSpeechModelUtil;
import com.garrora.speechonline.utils.SpeechUmsAgent;
import com.evrirex.lib.framework.are.ContextManager;
import com.evrirex.lib.framework.config.APPInfoConfig;
import com.evrirex.lib.framework.config.AppSpeechInfo;
import com.evrirex.lib.framework.config.SDKInfo;
import com.evrirex.lib.log.Loger;
import com.evrirex.lib.log.LoggerFactory;
import com.evrirex.lib.log.logger.Logger;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicBoolean;

public class SpeechRecogBinder extends ISpeechRecogInterface.Stub {
	 /*初始化变量*/
	private AtomicBoolean isAssInitAtomic = new AtomicBoolean(false);
	private final static 	String TAG="SpeechTalRecogBinder";
    private boolean 	hasFree; // 是否在切换模型文件前释放
	/**
	 * Static, so it is shared by every binder instance; -1 means no model has been selected yet,
	 * and reuse also requires isAssInitAtomic, so the first load always runs.
	 */
	public static int	language=-1;// 当前所使用的语言
	/*功能相关变量*/
    private IRecogCallback mListener;
    private SpeechOnlineParamEntity mParam;
    /*授权相关变量*/
    private boolean mAuthStatus;


    /**
     * Static, so model checks and releases are serialized across all instances, matching the
     * static language field.
     */
    private static final Object lock=new Object();
    /**
     * A single thread runs queued starts and pauses one at a time, in the order they were
     * submitted.
     */
    ExecutorService  workThread= Executors.newSingleThreadExecutor();
    /**
     * One forwarding listener is reused for every run instead of passing the client callback to
     * the engine directly.
     */
    private EvaluatorOnlineListener evaluatorListener=new BaseListener();

    /**日志log*/
    protected Logger logger = LoggerFactory.getLogger(TAG);

    private TalAssessClient talAssessClient;
    private SpeechEvaluatorOnline2 speechEvaluatorOnline;

    public SpeechRecogBinder() {
        // The client comes from the SDK's getInstance, and the same client is passed to the
        // evaluator, so offline model loading here and evaluation there act on one engine.
        talAssessClient = TalAssessClient.getInstance();
        if (speechEvaluatorOnline == null) {
            speechEvaluatorOnline = new SpeechEvaluatorOnline2(ContextManager.getApplication(), talAssessClient);
        }

        Loger.d(TAG, "初始化 SpeechRecogBinder");
        // Routes the SDK's internal logging to android.util.Log at the matching levels.
        TalSpeechLog.setOutLog(new TalSpeechLog.OutLog() {
            @Override
            public void d(String tag, String msg) {
                android.util.Log.d(tag, msg);
            }

            @Override
            public void i(String tag, String msg) {
                android.util.Log.i(tag, msg);
            }

            @Override
            public void e(String tag, String msg, Exception e) {
                android.util.Log.e(tag, msg, e);
            }
        });
    }

    /**
     * 初始化
     *
     * @param language     语言类型
     * @param modelPath    模型路径，当前未使用
     * @param businessType 业务类型，通过该参数识别对应的AccessKey
     * @param isDebug      是否为Debug版本，通过该参数切换发布/测试环境
     * @param callback     完成初始化回调，AIDL必须调用该接口
     * @throws RemoteException
     */
    @Override
    public void initSpeech(int language, String modelPath, String businessType, boolean isUseOnline, boolean isDebug, IOnFileSuccess callback) throws RemoteException {
        // Online use needs no local model, so the client is told of success at once, without
        // authorization or loading.
        if (isUseOnline) {
            callback.onFileSuccess();
            Loger.d(TAG, "在线测评，不加载离线模型文件");
            return;
        }

        Loger.d(TAG, "检查是否授权：" + mAuthStatus + " ,language: " + language);
        // A failed authorization leaves mAuthStatus false, so the next initSpeech tries to
        // authorize again.
        if (mAuthStatus) {
            initModel(language, modelPath, callback);
        } else {
            authSpeechRecog(language, modelPath, businessType, isDebug, callback);
        }
    }

    private void authSpeechRecog(int language, String modelPath, String businessType, boolean isDebug, IOnFileSuccess callback) {
        String appId;
        // The debug flag chooses which app id is used, and so which environment is authorized
        // against.
        if (isDebug) {
            appId = AppSpeechInfo.getDebugId();
        } else {
            appId = AppSpeechInfo.getReleaseId();
        }

        String accessKeyId = SignatureSDK.getAccessKeyId(businessType);
        String accessKeySecret = SignatureSDK.getAccessKeySecret(businessType);
        TalSdkParams addr = new TalSdkParams(appId, "", accessKeyId, accessKeySecret);
        // The evaluation type follows the business line: SUBJECT when it equals the subject app
        // id, QUALITY otherwise.
        if (APPInfoConfig.SUBJECT_APPID.equals(SDKInfo.businessLineId)) {
            addr.setEvalEduType(TalEvalEduType.SUBJECT);
        } else {
            addr.setEvalEduType(TalEvalEduType.QUALITY);
        }
        Loger.d(TAG, "startAuthPaas:businessLineId=" + SDKInfo.businessLineId);
        TalAuthClient.getInstance().startAuthPaas(addr, new TalAuthCallback() {
            @Override
            public void onSuccess() {
                Loger.d(TAG, "startAuthPaas success end");
                // Recorded before loading, so a later initSpeech skips authorization even if this
                // model load fails.
                mAuthStatus = true;

                try {
                    // Runs inside the SDK callback; a RemoteException from the client callback is
                    // only printed, because this callback cannot throw it further.
                    initModel(language, modelPath, callback);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFail(int errorCode, String message) {
                Loger.e(TAG, "startAuthPaas fail end : " + errorCode + " msg: " + message);
                mAuthStatus = false;
                try {
                    // The SDK's error code goes to the client unchanged, and no model load is
                    // tried.
                    callback.onFileFail(errorCode);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
	 * 加载模型文件
	 * @param lang 语言类型
	 * @param modelPath 模型路径，当前未使用
	 * @param callback 加载完成后通知加载结果
	 * @throws RemoteException
	 */
	public void initModel(final int lang, String modelPath, final IOnFileSuccess callback)
			throws RemoteException {
		// The lock covers the reuse check, the release of the old engine and the start of loading;
		// completion is reported through TalInitLocalCallback.
		synchronized (lock) {
			hasFree=false;	
			logger.d("初始化模型文件：lang："+lang+" ,language: " + language+" ,isAssInit: "+isAssInitAtomic.get());
			// Example: with language 1 loaded, initModel(1) answers success at once; initModel(0)
			// releases the engine, sets language to 0 and loads the Chinese model.
			if(lang==language&&isAssInitAtomic.get()){
				logger.d("model had successed");
				callback.onFileSuccess();
			}else{
				// The engine is released only if one is loaded, so a first load or a retry after
				// failure goes straight to loading.
				if(isAssInitAtomic.get()){
					long freeTime=System.currentTimeMillis();
					if(null!=talAssessClient){
						talAssessClient.assessRelease();
					}
					isAssInitAtomic.set(false);
					logger.d("new speech AssessFree:time="+(System.currentTimeMillis()-freeTime));
					hasFree=true;
				}
				// The language is recorded before loading, so after a failed load it already names
				// the new language; isAssInitAtomic stays false, so the next call with that
				// language loads again.
				language=lang;
                Loger.d(TAG, "获取语言 language：" + language);
				String file = AiSpeechModelUtil.getInstance(ContextManager.getContext()).getAiSpeechModelFile(lang);
                Loger.d(TAG, "获取 Ai测评模型文件路径：" + file);
                File s_assess = new File(file);
                // If the model file for this language is missing, the client gets -1 and no engine
                // is created.
                if (s_assess.exists()) {
                    Loger.d(TAG, "获取 Ai测评模型文件 成功，去加载模型");
                    Map<String, String> map = new HashMap<>();
                    map.put("path", file);
                    SpeechUmsAgent.umsAgentDebugOnline(map, "SpeechRecogBinder");
                    initOfflineSpeech(s_assess, lang, false, callback);
                } else {
                    Loger.e(TAG, "获取Ai测评模型文件 失败，无法加载模型");
                    callback.onFileFail(-1);
                }
			}
		}
	}
	
	/**
	 * 加载模型文件
	 * @param lang 语言类型
	 * @param callback 加载完成后通知加载结果
	 */
	private void initOfflineSpeech(final File s_assess,final int lang,final boolean oldfile, final IOnFileSuccess callback) {
        // The start time is captured before the asynchronous call, so the duration reported in
        // either callback covers the whole engine load.
        final long starttime=System.currentTimeMillis();
        Loger.d(TAG, "初始化离线引擎");
        talAssessClient.createLocalEngine(s_assess.getPath(), getTalLanguageType(lang), new TalInitLocalCallback() {
            @Override
            public void onSuccess() {
                // The ready flag is set before the client is told, so a call made from inside
                // onFileSuccess already sees the engine as loaded.
                isAssInitAtomic.set(true);
                long loadOfflineTime=System.currentTimeMillis()-starttime;
                logger.d("初始化离线引擎成功，用时: "+loadOfflineTime);
                Map<String, String> map = new HashMap<>();
                map.put("lang", String.valueOf(lang));
                map.put("loadOfflineTime", String.valueOf(loadOfflineTime));
                map.put("result", "success");
                SpeechUmsAgent.umsAgentDebugOnline(map, "SpeechRecogBinder");
                if (callback != null) {
                    try {
                        callback.onFileSuccess();
                    }catch (RemoteException e){
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFail(int code, String msg) {
                long loadOfflineTime = System.currentTimeMillis() - starttime;
                logger.d("初始化离线引擎失败，用时: "+loadOfflineTime+" ,code: "+code+" ,msg: "+msg);
                isAssInitAtomic.set(false);
                Map<String, String> map = new HashMap<>();
                map.put("lang", String.valueOf(lang));
                map.put("loadOfflineTime", String.valueOf(loadOfflineTime));
                map.put("result", "fail");
                map.put("code", String.valueOf(code));
                map.put("msg", msg);
                SpeechUmsAgent.umsAgentDebugOnline(map, "SpeechRecogBinder");
                if (null != callback) {
                    try {
                        callback.onFileFail(code);
                    } catch (RemoteException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
	}

    /**
     * Only 1 maps to English; every other value, including -1, loads the Chinese engine.
     */
    private TalLanguageType getTalLanguageType(int lang) {
        if (lang == 1) {
            return TalLanguageType.LANG_TYPE_EN;
        }
        return TalLanguageType.LANG_TYPE_ZH;
    }

    /**
	 * 开始识别
	 * @param param
	 * @param listener
	 * @throws RemoteException
	 */
	@Override
	public void startRecog(SpeechOnlineParamEntity param,IRecogCallback listener) throws RemoteException {
        Loger.d(TAG, "startRecog");
		this.mParam=param;
		this.mListener = listener;
        // The call returns at once; the run starts after any work already queued on the worker
        // thread.
        workThread.execute(new SpeechRunnable(param,evaluatorListener));
	}

	/**
	 * 取消识别
	 * @throws RemoteException
	 */
	@Override
	public void cancel() throws RemoteException {
        // cancel and stop skip the queue, so they can reach the evaluator before a start that is
        // still waiting on the worker thread.
        speechEvaluatorOnline.cancel();
	}

	/**
	 * 停止识别
	 * @throws RemoteException
	 */
	@Override
	public void stop() throws RemoteException {
        speechEvaluatorOnline.stop();
	}


    /**
     * 设置暂停
     * @param pause
     * @throws RemoteException
     */
    @Override
    public void setPause(final boolean pause) throws RemoteException {
        logger.d("setIsPause："+pause);
        if (speechEvaluatorOnline != null) {
            // Queued so that a pause is applied after any start submitted before it.
            workThread.execute(new Runnable() {
                @Override
                public void run() {
                    speechEvaluatorOnline.setPause(pause);
                }
            });
        }
    }

	/**
	 * 数据喂入
	 * @param pcmdata
	 * @param readSize
	 * @throws RemoteException
	 */
	@Override
	public void transferData(byte[] pcmdata, int readSize) throws RemoteException {
        if(speechEvaluatorOnline!=null){
            // Audio is passed through on the caller's thread rather than queued, so chunks arrive
            // in the order the client sends them.
            speechEvaluatorOnline.transferData(pcmdata, readSize);
        }
	}

    @Override
    public boolean isOfflineSuccess() throws RemoteException {
        // These status queries return fixed false values and do not read isAssInitAtomic.
        return false;
    }

    @Override
    public boolean isOfflineFail() throws RemoteException {
        return false;
    }

    @Override
    public boolean isRecogOfflineSuccess() throws RemoteException {
        return false;
    }

    @Override
    public void reSubmit() throws RemoteException {

    }

    @Override
    public void setProgressListener(IOnFileDownloadProgress listener) throws RemoteException {

    }
    /**
     * Captures the parameters and listener at submit time, so a later startRecog cannot change a
     * run that is already queued.
     */
    class SpeechRunnable implements Runnable{
		
		  SpeechOnlineParamEntity param;
		  EvaluatorOnlineListener listener;
		 public SpeechRunnable(SpeechOnlineParamEntity param, EvaluatorOnlineListener listener) {
			 this.param = param;
			 this.listener = listener;
		 }
		 
		@Override
		public void run() {
            Map<String, String> map = new HashMap<>();
            map.put("logtype", "startRecog");
            map.put("param", "" + param.jsonString());
            // The language logged is the static model language, not one taken from param.
            map.put("lang", "" + language);
            map.put("type", "" + param.getRecogType());
            SpeechUmsAgent.umsAgentDebugOnline(map, "SpeechTalRecogBinder");
            // Types 1, 2 and 7 start online evaluation, 3 starts online recognition, and 4 and 5
            // use the offline engine; any other type does nothing and sends no callback.
            switch (param.getRecogType()) {
                case 1:
                case 2:
                case 7:
                    // 在线评测
                    speechEvaluatorOnline.startEvaluatorOnline(param, listener);
                    break;
                case 3:
                    // 在线识别
                    speechEvaluatorOnline.startRecognitionOnline(param, listener);
                    break;

                case 4:
                case 5:
                    //离线引擎
                    speechEvaluatorOnline.startEvaluatorOffline(param, listener);
                    break;

                default:
                    break;
            }
        }
	 }

    /**
     * 从引擎返回的识别结果
     *
     */
    private class BaseListener implements EvaluatorOnlineListener{

        /**
         * Each forwarding method prints and drops a RemoteException from the client, so a failed
         * client call does not break the engine's callback thread.
         */
        @Override
        public void onBeginOfSpeech() {
            try {
                mListener.onBeginOfSpeech();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onResult(ResultOnlineEntity entity) {
            try {
                mListener.onResult(entity);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onVolumeUpdate(int volume) {
            try {
                mListener.onVolumeUpdate(volume);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

}
