package com.garrora.speechonline.recognizer2;

import com.garrora.speechonline.speechrecognizer.EvaluatorOnlineListener;

import java.io.IOException;

/**
 * 评测/识别引擎接口：在线（Speech）与离线（SpeechOffline）实现
 */
public interface SpeechEvaluatorInter {

    void setParameter(String key, String value);

    void clearParameter();

    void setPcmMakeProvider();

    void start(EvaluatorOnlineListener listener) throws IOException;

    void stop();

    void cancel();

    void reSubmit();

    void pause(boolean isPause);

    void release();

    /**
     * 由调用方传入音频（不录音时）
     */
    void transferData(byte[] data, int size);

    void transferData(short[] data, int size);
}
