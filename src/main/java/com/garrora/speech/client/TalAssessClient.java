package com.garrora.speech.client;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.garrora.speech.Interface.TalEvaluatorListener;
import com.garrora.speech.Interface.TalInitLocalCallback;
import com.garrora.speech.entity.TalEvalParams;
import com.garrora.speech.entity.TalLanguageType;

/**
 * 语音评测客户端。此构建不带评测引擎（本地和云端都没有）：创建本地引擎回调失败，
 * 开始评测时通过注册的监听回调 onAssessError，不会有评测结果。
 */
public class TalAssessClient {

    /**
     * 评测引擎不可用
     */
    public static final int ERROR_ENGINE_UNAVAILABLE = -1;
    private static final String MSG_ENGINE_UNAVAILABLE = "评测引擎不可用";

    private static volatile TalAssessClient sInstance;

    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private Context mContext;
    private volatile TalEvaluatorListener mListener;
    private TalEvalParams mEvalParams;
    private String mModelPath;
    private TalLanguageType mLanguageType;

    private TalAssessClient() {
    }

    public static TalAssessClient getInstance() {
        if (sInstance == null) {
            synchronized (TalAssessClient.class) {
                if (sInstance == null) {
                    sInstance = new TalAssessClient();
                }
            }
        }
        return sInstance;
    }

    public void init(Context context) {
        mContext = context.getApplicationContext();
    }

    /**
     * 创建本地评测引擎：没有引擎，回调失败
     */
    public void createLocalEngine(String modelPath, TalLanguageType languageType, TalInitLocalCallback callback) {
        mModelPath = modelPath;
        mLanguageType = languageType;
        if (callback != null) {
            callback.onFail(ERROR_ENGINE_UNAVAILABLE, MSG_ENGINE_UNAVAILABLE);
        }
    }

    public void setAssessListener(TalEvaluatorListener listener) {
        mListener = listener;
    }

    public void unRegisterAssessListener() {
        mListener = null;
    }

    /**
     * 设置评测参数，参数为空时返回false
     */
    public boolean assessSetParam(TalEvalParams params) {
        if (params == null) {
            return false;
        }
        mEvalParams = params;
        return true;
    }

    /**
     * 由客户端录音并评测
     */
    public void assessStartListening(String content) {
        reportEngineError();
    }

    /**
     * 由调用方传入音频（assessDecodeWithCustom）并评测
     */
    public void assessStartWithCustom(String content) {
        reportEngineError();
    }

    /**
     * 传入音频数据：没有进行中的评测，数据被丢弃
     */
    public void assessDecodeWithCustom(byte[] data, int size) {
    }

    public void assessStopListening() {
    }

    /**
     * 取消评测：未发出的回调不再发出
     */
    public void assessCancel() {
        mMainHandler.removeCallbacksAndMessages(null);
    }

    public void assessRelease() {
        mMainHandler.removeCallbacksAndMessages(null);
        mEvalParams = null;
        mModelPath = null;
        mLanguageType = null;
    }

    /**
     * 与真实引擎一样异步回调（主线程）
     */
    private void reportEngineError() {
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                TalEvaluatorListener listener = mListener;
                if (listener != null) {
                    listener.onAssessError(ERROR_ENGINE_UNAVAILABLE, MSG_ENGINE_UNAVAILABLE);
                }
            }
        });
    }
}
