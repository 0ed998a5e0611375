package com.garrora.speechonline.recognizer2;

import com.garrora.speechonline.speechrecognizer.EvaluatorOnlineListener;

/**
 * Source of the PCM sent to the online evaluation: the device microphone (RecordSocketManager) or
 * audio handed over from an RTC session (RTCPcmTransformManager).
 */
public interface PcmMakeProvider {

    void start(EvaluatorOnlineListener listener);

    void stop();

    void cancel();

    void error();

    void pause(boolean isPause);

    void release();
}
