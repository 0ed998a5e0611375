package com.evrirex.lib.texttospeech.microsoft;

import android.os.Handler;
import android.os.Looper;

import com.evrirex.lib.texttospeech.microsoft.callback.MicrosoftTtsListener;

/**
 * Text to speech through the cloud synthesis service. The service is remote and this build has no
 * client for it, so it answers as the service does when it cannot be reached: a started
 * synthesis reports a lost connection and a cancel through the listener, and writes no audio.
 * The parameters given are kept.
 */
public class MicrosoftTextSpeechManager {

    private static volatile MicrosoftTextSpeechManager sInstance;

    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private MicrosoftTtsListener mListener;
    private String mVoiceName;
    private String mSpeed;
    private String mPitch;
    private String mVolume;
    private String mAudioPath;
    private String mText;
    private boolean mSynthesizing;

    public static MicrosoftTextSpeechManager getInstance() {
        if (sInstance == null) {
            synchronized (MicrosoftTextSpeechManager.class) {
                if (sInstance == null) {
                    sInstance = new MicrosoftTextSpeechManager();
                }
            }
        }
        return sInstance;
    }

    private MicrosoftTextSpeechManager() {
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

    public void setListener(MicrosoftTtsListener listener) {
        mListener = listener;
    }

    /**
     * Starts synthesizing text. The outcome reaches the listener on the main thread afterwards, so
     * a listener set right after this call still hears it.
     */
    public void startVoice(String text) {
        mText = text;
        mSynthesizing = true;
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (!mSynthesizing) {
                    return;
                }
                mSynthesizing = false;
                MicrosoftTtsListener listener = mListener;
                if (listener != null) {
                    listener.disconnected();
                    listener.onSynthesisCanceled();
                }
            }
        });
    }

    /** 停止合成；已停止时什么也不做 */
    public void stopSynthesizing() {
        if (!mSynthesizing) {
            return;
        }
        mSynthesizing = false;
        MicrosoftTtsListener listener = mListener;
        if (listener != null) {
            listener.onSynthesisCanceled();
        }
    }

    public String getAudioPath() {
        return mAudioPath;
    }

    public String getVoiceName() {
        return mVoiceName;
    }
}
