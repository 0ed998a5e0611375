package com.evrirex.parentsmeeting.modules.feedback.option.rtc;

/**
 * mp3编码完成回调
 */
public interface EncodeListener {

    /**
     * 编码完成回调
     *
     * @param encodeData
     * @param encodeDataSize
     */
    void onEncode(byte[] encodeData, int encodeDataSize);
}
