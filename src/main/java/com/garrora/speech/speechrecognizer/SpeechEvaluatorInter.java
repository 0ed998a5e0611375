package com.garrora.speech.speechrecognizer;

import java.io.IOException;

/**
 * 离线评测/识别引擎接口（TalOfflineSpeech、CheckCPUPerformance 实现）
 */
public interface SpeechEvaluatorInter {

    void setParameter(String key, String value);

    void clearParameter();

    void start(EvaluatorListener listener) throws IOException;

    /**
     * 由调用方传入音频（不录音时）
     */
    void transferData(byte[] data, int size);

    void stop();

    void cancel();

    void reSubmit();
}
