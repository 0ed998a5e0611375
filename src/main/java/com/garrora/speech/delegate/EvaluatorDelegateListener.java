package com.garrora.speech.delegate;

/**
 * SpeechManagerDelegate 的评测回调：结果以 JSON 字符串（ResultEntityDelegate）返回
 */
public interface EvaluatorDelegateListener {

    void onBeginOfSpeech();

    void onResult(String result);

    void onVolumeUpdate(int volume);
}
