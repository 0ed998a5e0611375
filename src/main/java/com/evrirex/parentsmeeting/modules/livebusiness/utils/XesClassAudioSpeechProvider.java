/*
 * Wraps a speech-assessment delegate for live classes and can feed it microphone audio captured by
 * the live room's RTC engine. The live-room constructor gets the shared delegate only outside
 * playback and while the weak context is still alive; otherwise the delegate stays null and every
 * method does nothing. startSpeechLib checks whether RTC holds the microphone. If it does, it
 * turns off the delegate's own recording and, once speech begins, registers irtcMediaAudioProcess
 * so captured frames go to transferData while transferDataAudio is true. onRelease unregisters
 * that listener, then cancels, releases and drops the delegate, so later calls do nothing.
 */
package com.evrirex.parentsmeeting.modules.livebusiness.utils;

import android.content.Context;

import com.midatec.omni.RTCEngine;
import com.garrora.speech.delegate.EvaluatorDelegateListener;
import com.garrora.speech.delegate.OnFileSuccessDelegate;
import com.garrora.speech.delegate.SpeechInitParam;
import com.garrora.speech.delegate.SpeechManagerDelegate;
import com.garrora.speech.delegate.SpeechParam;
import com.evrirex.base.live.framework.interfaces.ILiveRoomProvider;

public class XesClassAudioSpeechProvider {
    private SpeechManagerDelegate speechManagerDelegate;
    private ILiveRoomProvider mLiveRoomProvider;
    private Context mContext;
    /**
     * Gates forwarding of RTC-captured frames to the delegate; defaults to true and is changed
     * only by setTransferSpeech, so it can mute the feed without unregistering the listener.
     */
    private boolean transferDataAudio = true;
    /**
     * Recomputed on every startSpeechLib call and read later in onBeginOfSpeech, so a second start
     * before the first begins overwrites the earlier decision.
     */
    boolean isNeedRtcTransfer = false;

    /**
     * mLiveRoomProvider stays null here, so the RTC transfer path is never taken and the delegate
     * must record for itself.
     */
    public XesClassAudioSpeechProvider(SpeechManagerDelegate speechManagerDelegate) {
        this.speechManagerDelegate = speechManagerDelegate;
    }

    public XesClassAudioSpeechProvider(ILiveRoomProvider liveRoomProvider) {
        mContext = liveRoomProvider.getWeakRefContext().get();
        mLiveRoomProvider = liveRoomProvider;
        if (!mLiveRoomProvider.getDataStorage().isPlayback()) {
            if (mContext != null && speechManagerDelegate == null) {
                speechManagerDelegate = SpeechManagerDelegate.getInstance(mContext);
            }
        }
    }

    public void initSpeechManager(boolean isUseOnlineEval, SpeechInitParam speechInitParam, OnFileSuccessDelegate successDelegate) {
        if (speechManagerDelegate != null) {
            if (isUseOnlineEval) {
                speechManagerDelegate.initSpeechAssessOnline(speechInitParam, successDelegate);
            } else {
                speechManagerDelegate.initSpeechAssessOffline(speechInitParam, successDelegate);
            }
        }
    }

    /**
     * The caller's listener may be null; each callback checks it before forwarding.
     */
    public void startSpeechLib(SpeechParam speechParam, EvaluatorDelegateListener evaluatorDelegateListener) {
        if (speechManagerDelegate == null) {
            return;
        }
        //判断如果直播连麦麦上需要transferData
        isNeedRtcTransfer = false;
        if (mLiveRoomProvider != null && !mLiveRoomProvider.getDataStorage().isPlayback() && mLiveRoomProvider.getRtcBridge() != null) {
            if (mLiveRoomProvider.getRtcBridge().isAudioOccupy()) {
                // RTC already owns the microphone, so the library is told not to record and
                // receives audio through transferData instead.
                speechParam.setNeedRecord(false);
                isNeedRtcTransfer = true;//说明录音 需要RTC去回调
            }
        }
        speechManagerDelegate.startSpeechLib(speechParam, new EvaluatorDelegateListener() {
            @Override
            public void onBeginOfSpeech() {
                //连麦的transferData
                if (mLiveRoomProvider != null && isNeedRtcTransfer) {
                    // Removing before adding keeps one registration across repeated starts, so
                    // each captured frame is transferred once rather than once per start.
                    mLiveRoomProvider.getRtcBridge().removeMediaAudioProcessListener(irtcMediaAudioProcess);
                    mLiveRoomProvider.getRtcBridge().addMediaAudioProcessListener(irtcMediaAudioProcess);
                }
                if (evaluatorDelegateListener != null) {
                    evaluatorDelegateListener.onBeginOfSpeech();
                }
            }

            @Override
            public void onResult(String result) {
                if (evaluatorDelegateListener != null) {
                    evaluatorDelegateListener.onResult(result);
                }
            }

            @Override
            public void onVolumeUpdate(int volume) {
                if (evaluatorDelegateListener != null) {
                    evaluatorDelegateListener.onVolumeUpdate(volume);
                }
            }
        });
    }

    public void setTransferSpeech(boolean b) {
        this.transferDataAudio = b;
    }

    public void pauseSpeech(boolean isPause) {
        if (speechManagerDelegate != null) {
            speechManagerDelegate.pause(isPause);
        }
    }

    public void stopSpeech() {
        if (speechManagerDelegate != null) {
            speechManagerDelegate.stop();
        }
    }

    public void cancelSpeech() {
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
     * Returns false whenever the delegate is null, such as in playback or after onRelease.
     */
    public boolean isUseNewEval() {
        if (speechManagerDelegate != null) {
            return speechManagerDelegate.isUseNewEval();
        }
        return false;
    }

    /**
     * The RTC listener is removed here whenever the RTC bridge is available at release time.
     */
    public void onRelease() {
        // Everything here requires a live delegate, so a second onRelease call does nothing. The
        // RTC listener is removed only outside playback and when the bridge is non-null.
        if (speechManagerDelegate != null) {
            //移除transfer录音监听
            if (mLiveRoomProvider != null && !mLiveRoomProvider.getDataStorage().isPlayback() &&
                    mLiveRoomProvider.getRtcBridge() != null)
                mLiveRoomProvider.getRtcBridge().removeMediaAudioProcessListener(irtcMediaAudioProcess);
            // Any running session is cancelled before the delegate is released and the reference
            // is cleared.
            speechManagerDelegate.cancel();
            speechManagerDelegate.release();
            speechManagerDelegate = null;
        }
    }


    private RTCEngine.IRTCMediaAudioProcess irtcMediaAudioProcess = new RTCEngine.IRTCMediaAudioProcess() {
        @Override
        public void didCapturedAuidoData(RTCEngine.RTCAudioData data) {
            try {
                // Frames are dropped while the delegate is null or transferDataAudio is false.
                if (speechManagerDelegate != null && transferDataAudio) {
                    speechManagerDelegate.transferData(data.buffer, data.bufferLength);
                }

            } catch (Exception e) {
                // Exceptions from transferData are printed and swallowed so the RTC capture
                // callback keeps running.
                e.printStackTrace();
            }
        }

        @Override
        public void didRenderAudioData(long targetId, RTCEngine.RTCAudioData data) {

        }
    };
}
