/*
 * Keeps one shared client that binds to SpeechService through Android IPC and forwards model
 * setup, recognition control and audio to the remote ISpeechRecogInterface. initSpeech binds on
 * first use and passes its arguments through SpeechServiceConnection, which runs the setup once
 * connected. If the interface already exists, initSpeech runs the setup directly. Setup results
 * come back through iOnFileSuccess and recognition events through iRecogCallback, and both post to
 * the main looper before calling the stored callback or listener. startRecog depends on a
 * connection made by an earlier initSpeech.
 */
package com.garrora.speechonline.recognizer2;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.RemoteException;

import com.garrora.speechonline.offline.OnFileSuccess;
import com.garrora.speechonline.service.SpeechService;
import com.garrora.speechonline.speechrecognizer.EvaluatorOnlineListener;
import com.garrora.speechonline.speechrecognizer.IOnFileSuccess;
import com.garrora.speechonline.speechrecognizer.IRecogCallback;
import com.garrora.speechonline.speechrecognizer.ISpeechRecogInterface;
import com.garrora.speechonline.speechrecognizer.ResultOnlineEntity;
import com.garrora.speechonline.speechrecognizer.SpeechOnlineParamEntity;
import com.evrirex.lib.log.Loger;
import com.evrirex.lib.log.LoggerFactory;
import com.evrirex.lib.log.logger.Logger;

/**
 * 语音测评主类
 */

public class SpeechManager3 {
    private static final String TAG = "SpeechManager3";
    private EvaluatorOnlineListener mListener;
    /**
     * Static, set in onServiceConnected and cleared in onServiceDisconnected. Once it is cleared,
     * the next initSpeech binds again.
     */
    static ISpeechRecogInterface mSpeechRecogInter;
    private OnFileSuccess mCallBack;
    private Context mContext;
    /**
     * Starts false and is only read here, so startRecog turns off any hardware-engine request.
     */
    private static boolean allowUseHwAsr = false;
    protected Logger logger;
    private static volatile SpeechManager3 speechManager3 = null;
    private Handler mHandler = new Handler(Looper.getMainLooper());
    private Intent intent;
    private SpeechServiceConnection speechServiceConnection = new SpeechServiceConnection();
    private SpeechOnlineParamEntity currentParam;
    /**
     * Makes concurrent initSpeech calls take turns deciding between binding and direct setup.
     */
    private Object initLock = new Object();

    private SpeechManager3(Context activity) {
        // Keeps the application context, so the activity passed to the first getInstance is not
        // held.
        mContext = activity.getApplicationContext();
        logger = LoggerFactory.getLogger("SpeechManager3");
    }

    /**
     * Uses double-checked locking. Only the first call's Context is used.
     */
    public static SpeechManager3 getInstance(Context activity) {
        if (speechManager3 == null) {
            synchronized (SpeechManager3.class) {
                if (speechManager3 == null) {
                    speechManager3 = new SpeechManager3(activity);
                }
            }
        }
        return speechManager3;
    }

    /**
     * A null interface makes this a no-op. A RemoteException is logged and reported through the
     * file callback.
     */
    private void initLanguageImpl(ISpeechRecogInterface mSpeechRecogInter, int language, String serialNum, String businessId, boolean isUseOnline, boolean isDebug, IOnFileSuccess callback) {
        try {
            logger.d(" initLanguage start... language：" + language);
            if (mSpeechRecogInter != null) {
                // Both callers pass "method" as serialNum. The remote side reports back through
                // the given IOnFileSuccess, normally iOnFileSuccess.
                mSpeechRecogInter.initSpeech(language, serialNum, businessId, isUseOnline, isDebug, callback);
            }
            logger.d(" initLanguage end...");
        } catch (RemoteException e) {
            e.printStackTrace();
            logger.w(" initLanguage occur error. " + e.getMessage());
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (mCallBack != null) {
                        mCallBack.onFileFail();
                    }
                }
            });
        }
    }

    /**
     * The connection fields are set before bindService because onServiceConnected reads them later
     * to run setup. Since one connection object is reused, a later call overwrites the stored
     * arguments.
     */
    private void bindSpeechService(int language, String businessId, boolean isUseOnline, boolean isDebug) {
        intent = new Intent(mContext, SpeechService.class);
        intent.setAction("START_SPEECH_RECOG_SERVICE");
        speechServiceConnection.setUseOnline(isUseOnline);
        speechServiceConnection.setLang(language);
        speechServiceConnection.setBusinessId(businessId);
        speechServiceConnection.setDebug(isDebug);
        // BIND_AUTO_CREATE creates the service if it is not running. The binder then arrives
        // asynchronously in onServiceConnected.
        mContext.getApplicationContext().bindService(intent, speechServiceConnection, Context.BIND_AUTO_CREATE);
    }

    public void initSpeech(int language, String businessId, boolean isUseOnline, boolean isDebug, OnFileSuccess callBack) {
        synchronized (initLock) {
            // Replaced on every call, so the result of any pending setup goes to the most recent
            // callback.
            mCallBack = callBack;
            if (mSpeechRecogInter == null) {     // 如果为空，则进行绑定，否则直接初始化
                Loger.d(TAG, "开始绑定服务 初始化模型：" + language);
                bindSpeechService(language, businessId, isUseOnline, isDebug);
            } else {
                initLanguageImpl(mSpeechRecogInter, language, "method", businessId, isUseOnline, isDebug, iOnFileSuccess);
            }
        }
    }

    /**
     * If no connection exists yet, the call on mSpeechRecogInter throws. The catch only prints it,
     * so the listener gets no event.
     */
    public void startRecog(final SpeechOnlineParamEntity param, final EvaluatorOnlineListener listener) {
        logger.d("startRecog");
        currentParam = param;
        try {
            mListener = listener;
            // The param can only lower the setting. With the flag false, true becomes false and
            // false stays false.
            if (param.isAllowUseHwAsr() && !allowUseHwAsr) { // 参数要求使用硬件引擎但不允许使用时，关闭硬件引擎
                param.setAllowUseHwAsr(false);
            }
            mSpeechRecogInter.startRecog(param, iRecogCallback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void cancel() {
        logger.d("cancel");
        try {
            if (mSpeechRecogInter != null) {
                mSpeechRecogInter.cancel();
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    public void stop() {
        logger.d("stop");
        try {
            if (mSpeechRecogInter != null) {
                mSpeechRecogInter.stop();
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    public void setPause(boolean isPause) {
        try {
            if (mSpeechRecogInter != null) {
                mSpeechRecogInter.setPause(isPause);
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * Unlike cancel, stop and setPause, this passes RemoteException to the caller and does nothing
     * while unbound.
     */
    public void transferData(byte[] bytes, int len) throws RemoteException {
        if (mSpeechRecogInter != null) {
            mSpeechRecogInter.transferData(bytes, len);
        }
    }


    /**
     * Runs on a binder thread when the service calls back, which is why every event is posted to
     * mHandler.
     */
    IRecogCallback.Stub iRecogCallback = new IRecogCallback.Stub() {
        private long lastPostTimestamp = 0L;

        @Override
        public void onBeginOfSpeech() throws RemoteException {
            mHandler.post(new Runnable() {  // 注意主线程
                @Override
                public void run() {
                    if (mListener != null) {
                        mListener.onBeginOfSpeech();
                    }
                }
            });
        }

        @Override
        public void onResult(final ResultOnlineEntity resultEntity) throws RemoteException {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (mListener != null) {
                        mListener.onResult(resultEntity);
                    }
                }
            });
        }

        @Override
        public void onVolumeUpdate(final int volume) throws RemoteException {
            long curTimestamp = System.currentTimeMillis();
            // Events less than 150 ms after the last post are dropped. The first event always
            // passes because lastPostTimestamp starts at 0.
            if (curTimestamp - lastPostTimestamp > 150) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (mListener != null) {
                            mListener.onVolumeUpdate(volume);
                        }
                    }
                });
                lastPostTimestamp = System.currentTimeMillis();
            }
        }
    };

    IOnFileSuccess.Stub iOnFileSuccess = new IOnFileSuccess.Stub() {
        @Override
        public void onFileSuccess() throws RemoteException {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (mCallBack != null) {
                        mCallBack.onFileSuccess();
                    }
                }
            });
        }

        @Override
        public void onFileFail(int i) throws RemoteException {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (mCallBack != null) {
                        mCallBack.onFileFail();
                    }
                }
            });
        }
    };


    public void release() {

    }


    private class SpeechServiceConnection implements ServiceConnection {

        /**
         * These hold the arguments from the last bindSpeechService and are used only when the
         * connection is made.
         */
        boolean isUseOnline;
        int lang;
        String businessId;
        boolean isDebug;
        EvaluatorOnlineListener listener;
        SpeechOnlineParamEntity param;


        public void setBusinessId(String businessId) {
            this.businessId = businessId;
        }

        public void setLang(int lang) {
            this.lang = lang;
        }

        public void setUseOnline(boolean useOnline) {
            isUseOnline = useOnline;
        }

        public void setListener(EvaluatorOnlineListener listener) {
            this.listener = listener;
        }

        public void setParam(SpeechOnlineParamEntity param) {
            this.param = param;
        }

        public void setDebug(boolean debug) {
            isDebug = debug;
        }

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // asInterface wraps the IBinder for IPC. The static field is set before setup so that
            // later initSpeech calls take the direct path.
            mSpeechRecogInter = ISpeechRecogInterface.Stub.asInterface(service);
            Loger.d(TAG, "绑定服务成功 初始化测评库");
            // This setup runs on the main thread without taking initLock.
            initLanguageImpl(mSpeechRecogInter, lang, "method", businessId, isUseOnline, isDebug, iOnFileSuccess);
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            // The next initSpeech sees null and binds again, while control calls skip their
            // null-guarded remote calls.
            mSpeechRecogInter = null;
        }
    }


}
