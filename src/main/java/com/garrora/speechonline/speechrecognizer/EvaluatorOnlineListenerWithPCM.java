package com.garrora.speechonline.speechrecognizer;

/**
 * 同时需要录音PCM数据的评测回调
 */
public interface EvaluatorOnlineListenerWithPCM extends EvaluatorOnlineListener {

    void onRecordPCMData(short[] pcm, int size);
}
