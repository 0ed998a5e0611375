package com.garrora.speech.speechrecognizer;

/**
 * 评测/识别回调：开始说话、结果（中间结果、最终结果与错误都通过 ResultEntity 的状态返回）、音量
 */
public interface EvaluatorListener {

    void onBeginOfSpeech();

    void onResult(ResultEntity result);

    void onVolumeUpdate(int volume);
}
