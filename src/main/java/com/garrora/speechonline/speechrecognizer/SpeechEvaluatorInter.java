package com.garrora.speechonline.speechrecognizer;

import java.io.IOException;

/**
 * 评测引擎接口（TalSpeech 实现，SpeechEvaluatorBase 调用）
 */
public interface SpeechEvaluatorInter {

    void setParameter(String key, String value);

    void clearParameter();

    void start(EvaluatorOnlineListener listener) throws IOException;

    void stop();

    void cancel();

    void reSubmit();

    /**
     * 由调用方传入音频
     */
    void transferData(byte[] data, int length);
}
