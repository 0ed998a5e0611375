package com.garrora.speechonline.language;

/**
 * 整段录音上传识别后的结果回调
 */
public interface SpeechHttpRecognitionListener {

    void onRecognitionResult(ResultOnlineRecogEntity recognitionEntity);
}
