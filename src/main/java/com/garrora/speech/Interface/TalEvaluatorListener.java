package com.garrora.speech.Interface;

/**
 * 语音评测回调
 */
public interface TalEvaluatorListener {

    /**
     * 引擎就绪，开始录音/评测
     */
    void onAssessInitialLocalEngine();

    /**
     * 中间结果（JSON）
     */
    void onAssessPartialResults(String result);

    /**
     * 最终结果（JSON）
     */
    void onAssessResults(String result);

    void onVolumeUpdate(int volume);

    void onAssessError(int code, String desc);

    void onStopListening();
}
