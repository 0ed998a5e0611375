/*
 * Runs live speech-to-text through SpeechManager2 without letting the recognizer record. The
 * caller must push PCM audio through transPCMData while a session runs. startRecogSpeech gets the
 * manager lazily and reapplies one fixed set of recognition parameters on every start. Results
 * reach the registered OnSpeechToTextListener only when their status is 1 and the text is
 * non-empty. stop and cancel end the session, while release also drops the manager so the next
 * start obtains it again.
 */
package com.evrirex.parentsmeeting.modules.livebusiness.utils;

import android.content.Context;
import android.media.MediaRecorder;
import android.text.TextUtils;

import com.garrora.speechonline.recognizer2.SpeechManager2;
import com.garrora.speechonline.speechrecognizer.EvaluatorOnlineListener;
import com.garrora.speechonline.speechrecognizer.ResultOnlineEntity;
import com.garrora.speechonline.speechrecognizer.SpeechOnlineParamEntity;
import com.evrirex.common.base.XrsCrashReport;

public class XesLocalLdcSpeechToTextProvider {
    private Context mContext;
    private SpeechManager2 mSpeechManager;
    boolean isRecording = false;
    OnSpeechToTextListener listener;
    SpeechOnlineParamEntity paramEntity;

    public XesLocalLdcSpeechToTextProvider(Context context) {
        mContext = context;
    }

    public void startRecogSpeech() {
        startSpeech();
    }

    private void startSpeech() {
        isRecording = true;
        // Uses the application context, so the provider does not keep the passed context alive
        // through the manager.
        if (mSpeechManager == null) {
            mSpeechManager = SpeechManager2.getInstance(mContext.getApplicationContext());
        }
        // The parameter entity is reused across starts, and every setter below runs again on each
        // start, so values are identical each session.
        if (paramEntity == null) {
            paramEntity = new SpeechOnlineParamEntity();
        }
        paramEntity.setRecogType(33);
        paramEntity.setEventType("VoiceBarrage");
        paramEntity.setVad_max_sec("-1");
        paramEntity.setVad_pause_sec("-1");
        paramEntity.setVad_st_sil_sec("-1");
        paramEntity.setSuffix_penal_quick("-1");
        paramEntity.setStrEvaluator("语音实时识别");
        //设置不录音
        paramEntity.setEnglish(false);
        // Recording is off, so without transPCMData calls the recognizer receives no audio.
        paramEntity.setIsNeedRecord(0);
        paramEntity.setAudioSource(MediaRecorder.AudioSource.VOICE_COMMUNICATION);
        mSpeechManager.startRecog(paramEntity, evaluatorOnlineListener);
    }


    public interface OnSpeechToTextListener {
        void onBeginOfSpeech();

        void onSpeechToText(int status, String text);

        void onVolumeUpdate(int volume);
    }

    /**
     * Converts recognizer callbacks into OnSpeechToTextListener calls; each one is dropped while
     * no listener is set.
     */
    private EvaluatorOnlineListener evaluatorOnlineListener = new EvaluatorOnlineListener() {
        @Override
        public void onBeginOfSpeech() {
            if (listener != null) {
                listener.onBeginOfSpeech();
            }
        }

        @Override
        public void onResult(final ResultOnlineEntity result) {
            // Status -100 is ignored outright, status 1 is forwarded only with non-empty text, and
            // every other status is discarded.
            if (result.getStatus() != -100) {
                if (result.getStatus() == 1) {
                    if (!TextUtils.isEmpty(result.getRecogString())) {
                        if (listener != null) {
                            listener.onSpeechToText(result.getStatus(),result.getRecogString());
                        }
                    }
                } else {
                    //错误
                    result.getStatus();
                }
            }
        }

        @Override
        public void onVolumeUpdate(int volume) {
            if (listener != null) {
                listener.onVolumeUpdate(volume);
            }
        }
    };

    /**
     * Does nothing before the first start or after release, when the manager is null; exceptions
     * are reported to the crash reporter instead of being thrown to the audio source.
     */
    public void transPCMData(byte[] buffer, int size) {
        try {
            if (mSpeechManager != null) {
                mSpeechManager.transferData(buffer, size);
            }
        } catch (Exception e) {
            XrsCrashReport.postCatchedException(e);
        }
    }

    public void stop() {
        isRecording = false;
        if (mSpeechManager != null) {
            mSpeechManager.stop();
        }
    }

    public void cancel() {
        isRecording = false;
        if (mSpeechManager != null) {
            mSpeechManager.cancel();
        }
    }

    public void release() {
        isRecording = false;
        if (mSpeechManager != null) {
            mSpeechManager.release();
            // Clearing the reference makes the next startSpeech call SpeechManager2.getInstance
            // again.
            mSpeechManager = null;
        }
    }

    /**
     * Can be called at any time; passing null silences all callbacks without stopping recognition.
     */
    public void setOnSpeechToTextListener(OnSpeechToTextListener listener) {
        this.listener = listener;
    }
}
