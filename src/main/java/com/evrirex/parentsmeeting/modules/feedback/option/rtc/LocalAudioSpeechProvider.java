/*
 * Feeds audio into one of two speech-evaluation engines, a SpeechManagerDelegate or a
 * SpeechManager2, chosen when the object is built. Each start call wraps the caller's listener in
 * one that null-checks it and forwards begin, result and volume events. Audio reaches an engine
 * through transferData, or through the RTC capture hook for the delegate only. Both routes are
 * gated by the transferDataAudio flag. Stop, cancel and release act on whichever engine is
 * present. After onRelease nulls both engines, the start and transfer calls return without effect.
 */
package com.evrirex.parentsmeeting.modules.feedback.option.rtc;

import android.content.Context;
import android.os.RemoteException;

import com.midatec.omni.RTCEngine;
import com.garrora.speech.delegate.EvaluatorDelegateListener;
import com.garrora.speech.delegate.OnFileSuccessDelegate;
import com.garrora.speech.delegate.SpeechInitParam;
import com.garrora.speech.delegate.SpeechManagerDelegate;
import com.garrora.speech.delegate.SpeechParam;
import com.garrora.speechonline.recognizer2.SpeechManager2;
import com.garrora.speechonline.speechrecognizer.EvaluatorOnlineListener;
import com.garrora.speechonline.speechrecognizer.ResultOnlineEntity;
import com.garrora.speechonline.speechrecognizer.SpeechOnlineParamEntity;

public class LocalAudioSpeechProvider {
    private Context mContext;
    protected SpeechManager2 speechManager;
    private SpeechManagerDelegate speechManagerDelegate;
    /**
     * This flag defaults to true, so audio is forwarded until setTransferSpeech(false) is called.
     */
    private boolean transferDataAudio = true;
    boolean isNeedRtcTransfer = false;

    /**
     * This constructor supplies only the delegate, so every SpeechManager2 branch is skipped for
     * this instance.
     */
    public LocalAudioSpeechProvider(SpeechManagerDelegate speechManagerDelegate) {
        this.speechManagerDelegate = speechManagerDelegate;
    }

    /**
     * Exactly one engine is created here and the other stays null. The start, transfer and query
     * methods use that null to pick their target.
     */
    public LocalAudioSpeechProvider(Context context, boolean isUseNewEval) {
        mContext = context;
        if (isUseNewEval) {
            if (speechManagerDelegate == null) {
                speechManagerDelegate = SpeechManagerDelegate.getInstance(context);
            }
        } else {
            if (speechManager == null) {
                speechManager = SpeechManager2.getInstance(context.getApplicationContext());
            }
        }
    }

    /**
     * This works only on the delegate engine. With SpeechManager2 it does nothing and no callback
     * fires.
     */
    public void initSpeechManager(boolean isOnLineeval, SpeechInitParam initParam, OnFileSuccessDelegate callBack) {
        if (speechManagerDelegate != null) {
            if (isOnLineeval) {
                speechManagerDelegate.initSpeechAssessOnline(initParam, callBack);
            } else {
                speechManagerDelegate.initSpeechAssessOffline(initParam, callBack);
            }
        }
    }

    public void startSpeechLib(final SpeechParam sp, final EvaluatorDelegateListener localListener) {
        if (speechManagerDelegate == null) {
            return;
        }
        isNeedRtcTransfer = true;
        // The caller's SpeechParam object is changed in place before the engine starts.
        sp.setNeedRecord(false);
        speechManagerDelegate.startSpeechLib(sp, new EvaluatorDelegateListener() {

            @Override
            public void onBeginOfSpeech() {
                if (localListener != null) {
                    localListener.onBeginOfSpeech();
                }
            }

            @Override
            public void onResult(String result) {
                if (localListener != null) {
                    localListener.onResult(result);
                }
            }

            @Override
            public void onVolumeUpdate(int volume) {
                if (localListener != null) {
                    localListener.onVolumeUpdate(volume);
                }
            }
        });
    }

    public void startSpeechLib(final SpeechOnlineParamEntity sp, final EvaluatorOnlineListener localListener) {
        if (speechManager == null) {
            return;
        }
        isNeedRtcTransfer = true;
        // The flag is static on SpeechManager2, so each start overwrites it for the whole process
        // with the value from this parameter.
        if (sp.isAllowUseHwAsr()) {
            SpeechManager2.setAllowUseHwAsr(true);
        } else {
            SpeechManager2.setAllowUseHwAsr(false);
        }
        speechManager.startRecog(sp, new EvaluatorOnlineListener() {

            @Override
            public void onBeginOfSpeech() {
                if (localListener != null) {
                    localListener.onBeginOfSpeech();
                }
            }

            @Override
            public void onResult(ResultOnlineEntity result) {
                if (localListener != null) {
                    localListener.onResult(result);
                }
            }

            @Override
            public void onVolumeUpdate(int volume) {
                if (localListener != null) {
                    localListener.onVolumeUpdate(volume);
                }
            }
        });
    }

    public void setTransferSpeech(boolean isTransferDataAudio) {
        transferDataAudio = isTransferDataAudio;
    }

    /**
     * When both engines are present, SpeechManager2 wins. A RemoteException from the engine is
     * printed, not rethrown.
     */
    public void transferData(byte[] buffer, int bufferLength) {
        if (!transferDataAudio) {
            return;
        }
        try {
            if (speechManager != null) {
                speechManager.transferData(buffer, bufferLength);
            } else if (speechManagerDelegate != null) {
                speechManagerDelegate.transferData(buffer, bufferLength);
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * For SpeechManager2 this calls stop and ignores isPause. Only the delegate receives the pause
     * flag.
     */
    public void pauseSpeech(boolean isPause) {
        if (speechManager != null) {
            speechManager.stop();
        }
        if (speechManagerDelegate != null) {
            speechManagerDelegate.pause(isPause);
        }
    }

    public void stopSpeech() {
        if (speechManager != null) {
            speechManager.stop();
        }
        if (speechManagerDelegate != null) {
            speechManagerDelegate.stop();
        }
    }

    public void cancelSpeech() {
        if (speechManager != null) {
            speechManager.cancel();
        }
        if (speechManagerDelegate != null) {
            speechManagerDelegate.cancel();
        }
    }

    public void setUseNewSpeech(boolean isUseNewEval) {
        if (speechManagerDelegate != null) {
            speechManagerDelegate.setUseNewSpeech(isUseNewEval);
        }
    }

    /**
     * Returns false whenever no delegate exists, for example when SpeechManager2 is in use or
     * after onRelease.
     */
    public boolean isUseNewEval() {
        if (speechManagerDelegate != null) {
            return speechManagerDelegate.isUseNewEval();
        }
        return false;
    }

    /**
     * Each engine is cancelled before it is released, and the reference is then nulled so later
     * calls skip it.
     */
    public void onRelease() {
        if (speechManager != null) {
            speechManager.cancel();
            speechManager.release();
            speechManager = null;
        }
        if (speechManagerDelegate != null) {
            speechManagerDelegate.cancel();
            speechManagerDelegate.release();
            speechManagerDelegate = null;
        }
    }

    /**
     * RTC audio hook: rendered audio from remote users is ignored. Locally captured audio goes
     * only to the delegate, under the same transferDataAudio gate, and any exception is caught
     * here so it does not reach the RTC engine's caller.
     */
    private RTCEngine.IRTCMediaAudioProcess irtcMediaAudioProcess = new RTCEngine.IRTCMediaAudioProcess() {
        @Override
        public void didRenderAudioData(long uid, RTCEngine.RTCAudioData audioData) {

        }

        @Override
        public void didCapturedAuidoData(RTCEngine.RTCAudioData audioData) {
            try {
                if (speechManagerDelegate != null && transferDataAudio) {
                    speechManagerDelegate.transferData(audioData.buffer, audioData.bufferLength);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

}
