package com.evrirex.parentsmeeting.module.browser.Utils.rtc;

/**
 * Only the first bufferSize bytes of mp3buf are valid.
 */
public interface EncodeListener {
    /**
     * 方法描述：mp3编码完成回调
     *
     * @param mp3buf     资源
     * @param bufferSize 返回资源的长度
     */
    void onEncode(byte[] mp3buf, int bufferSize);

}
