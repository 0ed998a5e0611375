package com.garrora.speech.speechrecognizer;

/**
 * 评测回调，另外把录到的 PCM 数据交给调用方
 */
public interface EvaluatorListenerWithPCM extends EvaluatorListener {

    void onRecordPCMData(short[] pcm, int size);
}
