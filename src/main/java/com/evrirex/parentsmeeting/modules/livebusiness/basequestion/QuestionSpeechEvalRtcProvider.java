/*
 * Forwards captured microphone audio from the live room's RTC bridge to the speech recognizer
 * while forwarding is switched on. The constructor registers a capture listener that hands each
 * buffer to an RTCDatePreprocessor. The preprocessor calls back onDatePrepare, which passes the
 * prepared bytes to SpeechManager2. setTransferSpeech toggles the transferDataAudio flag that the
 * listener checks, and destroy clears that flag and releases the preprocessor. In playback, or
 * when isAudioOccupy() reports false, the constructor stops early and creates neither preprocessor
 * nor listener.
 */
package com.evrirex.parentsmeeting.modules.livebusiness.basequestion;

import android.content.Context;
import android.os.RemoteException;

import com.midatec.omni.RTCEngine;
import com.garrora.speechonline.recognizer2.SpeechManager2;
import com.evrirex.base.live.framework.interfaces.ILiveRoomProvider;
import com.evrirex.base.live.rtc.data.RTCDatePreprocessor;
import com.evrirex.base.live.rtc.listener.PreprocessorListener;

/**
 * Description: 语音测评 音频处理Provider
 */
public class QuestionSpeechEvalRtcProvider implements PreprocessorListener {

    /**
     * Taken once from the live room's weak reference at construction; it is later used to reach
     * the application context for SpeechManager2.
     */
    private Context mContext;
    /**
     * Stays null when the constructor returns early, which is why destroy checks it before
     * release.
     */
    private RTCDatePreprocessor mRTCDatePreprocessor;

    /**
     * Gate read by the capture listener for every buffer. It starts false, so nothing is forwarded
     * until setTransferSpeech(true, ...) is called.
     */
    private boolean transferDataAudio = false;
    private boolean isUseNewAi = false;

    public QuestionSpeechEvalRtcProvider(final ILiveRoomProvider liveRoomProvider) {

        mContext = liveRoomProvider.getWeakRefContext().get();

        // Returning here leaves the provider inert: no preprocessor is created and no audio
        // listener is registered.
        if (liveRoomProvider.getDataStorage().isPlayback()) {
            return;
        }
        if (!liveRoomProvider.getRtcBridge().isAudioOccupy()) {
            return;
        }
        mRTCDatePreprocessor = new RTCDatePreprocessor(mContext, this);

        // Registered only when both checks above pass. Each captured buffer is checked against the
        // flag and then handed to the preprocessor with its own length.
        liveRoomProvider.getRtcBridge().addMediaAudioProcessListener(new RTCEngine.IRTCMediaAudioProcess() {
            @Override
            public void didCapturedAuidoData(RTCEngine.RTCAudioData rtcAudioData) {
                if (!transferDataAudio) {
                    return;
                }
                mRTCDatePreprocessor.handleData(rtcAudioData.buffer, rtcAudioData.bufferLength);
            }

            @Override
            public void didRenderAudioData(long uid,RTCEngine.RTCAudioData rtcAudioData) {

            }
        });
    }


    @Override
    public void onDatePrepare(byte[] data, int size) {
        try {
            SpeechManager2.getInstance(mContext.getApplicationContext()).transferData(data, size);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * 音频数据转发使能开关。
     */
    public void setTransferSpeech(boolean open, boolean isUseNewAi) {
        this.isUseNewAi = isUseNewAi;
        if (transferDataAudio != open) {
            transferDataAudio = open;
        }
    }


    /**
     * 结束数据转发
     */
    public void destroy() {
        transferDataAudio = false;
        if (mRTCDatePreprocessor != null) {
            mRTCDatePreprocessor.release();
        }
    }
}
