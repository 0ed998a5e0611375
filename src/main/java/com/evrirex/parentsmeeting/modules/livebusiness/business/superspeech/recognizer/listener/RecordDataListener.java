package com.evrirex.parentsmeeting.modules.livebusiness.business.superspeech.recognizer.listener;

/**
 * 录到的音频：开始前先收到一次 wav 头，之后是一段段音频数据。
 */
public interface RecordDataListener {

    void onRecordPreData(byte[] header);

    void onData(byte[] data);
}
