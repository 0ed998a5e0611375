package com.garrora.speechonline.language;

/**
 * 编码线程的回调：编码结束，以及录音文件转成 Base64 之后
 */
public interface SpeechHttpRecognitionCallback {

    void encodeComplete();

    void fileToBase64Complete(String base64String);
}
