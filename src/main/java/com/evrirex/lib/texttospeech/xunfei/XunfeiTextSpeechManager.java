package com.evrirex.lib.texttospeech.xunfei;

import android.os.Handler;
import android.os.Looper;

import com.evrirex.lib.texttospeech.xunfei.callback.XunfeiTtsListener;

/**
 * Text to speech through the cloud speech engine. The engine is remote and this build has no
 * client for it, so it answers as the engine does when it cannot start: playing text reports an
 * init failure (ERROR_ENGINE_UNAVAILABLE) through the listener, and no audio is written. The
 * parameters given are kept.
 */
public class XunfeiTextSpeechManager {

    /** 引擎不可用（离线、未接入） */
    public static final int ERROR_ENGINE_UNAVAILABLE = -1;

    private static volatile XunfeiTextSpeechManager sInstance;

    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private XunfeiTtsListener mListener;
    private String mVoiceName;
    private String mSpeed;
    private String mPitch;
    private String mVolume;
    private String mAudioPath;
    private String mText;
    private boolean mSpeaking;

    public static XunfeiTextSpeechManager getInstance() {
        if (sInstance == null) {
            synchronized (XunfeiTextSpeechManager.class) {
                if (sInstance == null) {
                    sInstance = new XunfeiTextSpeechManager();
                }
            }
        }
        return sInstance;
    }

    private XunfeiTextSpeechManager() {
    }

    /**
     * @param vcnName   发音人
     * @param speed     语速
     * @param pitch     音调
     * @param volume    音量
     * @param audioPath 合成音频保存路径
     */
    public void setParam(String vcnName, String speed, String pitch, String volume, String audioPath) {
        mVoiceName = vcnName;
        mSpeed = speed;
        mPitch = pitch;
        mVolume = volume;
        mAudioPath = audioPath;
    }

    public void setListener(XunfeiTtsListener listener) {
        mListener = listener;
    }

    /**
     * Starts speaking text. The outcome reaches the listener on the main thread afterwards, so a
     * listener set right after this call still hears it.
     */
    public void startPlay(String text) {
        mText = text;
        mSpeaking = true;
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (!mSpeaking) {
                    return;
                }
                mSpeaking = false;
                XunfeiTtsListener listener = mListener;
                if (listener != null) {
                    listener.onInitFail(ERROR_ENGINE_UNAVAILABLE);
                }
            }
        });
    }

    /** 停止播放 */
    public void stopSpeaking() {
        mSpeaking = false;
    }

    /** 暂停播放；没有在播时什么也不做 */
    public void pauseSpeaking() {
        if (mSpeaking) {
            mSpeaking = false;
            XunfeiTtsListener listener = mListener;
            if (listener != null) {
                listener.onSpeakPaused();
            }
        }
    }

    public String getAudioPath() {
        return mAudioPath;
    }
}
