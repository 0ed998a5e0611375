package com.evrirex.parentsmeeting.modules.livebusiness.business.superspeech.recognizer.listener;

/**
 * 录音音量大小（停止时为 0）。
 */
public interface RecordSoundSizeListener {

    void onSoundSize(int soundSize);
}
