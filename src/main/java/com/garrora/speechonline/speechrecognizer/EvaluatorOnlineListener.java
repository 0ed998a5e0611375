package com.garrora.speechonline.speechrecognizer;

/**
 * 在线/离线评测、识别的回调
 */
public interface EvaluatorOnlineListener {

    /**
     * 开始录音（可以说话了）
     */
    void onBeginOfSpeech();

    /**
     * 评测/识别结果：中间结果和最终结果，出错时也通过结果的状态返回
     */
    void onResult(ResultOnlineEntity result);

    void onVolumeUpdate(int volume);
}
