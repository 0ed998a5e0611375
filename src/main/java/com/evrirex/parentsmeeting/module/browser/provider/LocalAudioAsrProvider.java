/*
 * Wraps the shared SpeechManager2 instance to run online speech recognition. startSpeechLib
 * applies the hardware-ASR switch and forwards the recogniser's callbacks to the caller's
 * listener. transferData feeds audio only while the transfer flag is on. After onRelease the
 * manager is null and every call returns without effect.
 */
package com.evrirex.parentsmeeting.module.browser.provider;

import android.content.Context;
import android.os.RemoteException;

import com.garrora.speechonline.recognizer2.SpeechManager2;
import com.garrora.speechonline.speechrecognizer.EvaluatorOnlineListener;
import com.garrora.speechonline.speechrecognizer.ResultOnlineEntity;
import com.garrora.speechonline.speechrecognizer.SpeechOnlineParamEntity;

public class LocalAudioAsrProvider {
    private Context mContext;
    protected SpeechManager2 speechManager;
    private boolean transferDataAudio = true;

    public LocalAudioAsrProvider(Context context) {
        mContext = context;
        // The field is unset at this point, so the shared instance is fetched with the application
        // context rather than the passed context.
        if (speechManager == null) {
            speechManager = SpeechManager2.getInstance(context.getApplicationContext());
        }
    }

    /**
     * 启动语音识别
     *
     * @param evaluatorOnlineListener 识别回调
     */
    public void startSpeechLib(SpeechOnlineParamEntity speechParam, EvaluatorOnlineListener evaluatorOnlineListener) {
        if (speechManager == null) {
            return;
        }
        // 设置是否允许使用HwAsr
        if (speechParam.isAllowUseHwAsr()) {
            // A static setting on SpeechManager2, so it affects the shared recogniser rather than
            // just this provider.
            SpeechManager2.setAllowUseHwAsr(true);
        } else {
            SpeechManager2.setAllowUseHwAsr(false);
        }
        // Wrapping the listener means a null caller listener is tolerated. Only begin-of-speech,
        // result and volume events are forwarded.
        speechManager.startRecog(speechParam, new EvaluatorOnlineListener() {
            @Override
            public void onBeginOfSpeech() {
                if (evaluatorOnlineListener != null) {
                    evaluatorOnlineListener.onBeginOfSpeech();
                }
            }

            @Override
            public void onResult(final ResultOnlineEntity result) {
                if (evaluatorOnlineListener != null) {
                    evaluatorOnlineListener.onResult(result);
                }
            }

            @Override
            public void onVolumeUpdate(int volume) {
                if (evaluatorOnlineListener != null) {
                    evaluatorOnlineListener.onVolumeUpdate(volume);
                }
            }
        });
    }

    public void setTransferSpeech(boolean canTransferData) {
        this.transferDataAudio = canTransferData;
    }

    public void transferData(byte[] data, int length) {
        // While transfer is off, audio chunks are dropped without any error.
        if (!transferDataAudio) {
            return;
        }
        try {
            if (speechManager != null) {
                // A RemoteException is only logged, so that chunk is lost.
                speechManager.transferData(data, length);
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * needFinishLastWords is not read, so this behaves exactly like stopSpeech.
     */
    public void pauseSpeech(boolean needFinishLastWords) {
        if (speechManager != null) {
            speechManager.stop();
        }
    }

    public void stopSpeech() {
        if (speechManager != null) {
            speechManager.stop();
        }
    }

    public void cancelSpeech() {
        if (speechManager != null) {
            speechManager.cancel();
        }
    }

    /**
     * Cancels before releasing. The manager is then nulled, so later calls return early and a new
     * provider is needed to recognise again.
     */
    public void onRelease() {
        if (speechManager != null) {
            speechManager.cancel();
            speechManager.release();
            speechManager = null;
        }
    }
}
