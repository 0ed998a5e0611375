package com.evrirex.lib.texttospeech.xunfei.callback;

import android.os.Bundle;

/**
 * Callbacks for one speech session: init result, buffering and playback progress, pause and
 * resume, completion, and raw session events.
 */
public interface XunfeiTtsListener {
    /**
     * 初始化成功回调
     */
    void onInitSuccess();
    /**
     * Init failure callback, the counterpart of onInitSuccess; code carries the failure code.
     */
    void onInitFail(int code);
    /**
     * 完成回调
     * <p>
     * errorMsg 错误信息
     */
    void onCompleted(int code, String errorMsg);

    /**
     * 缓冲进度回调
     *
     * @param percent     缓冲进度
     * @param beginPos    合成音频流中的开始位置
     * @param endPos      合成音频流中的结束位置
     * @param description 对应的文本段落信息
     */
    void onBufferProgress(int percent, int beginPos, int endPos,
                          String description);

    /**
     * 开始播放回调
     */
    void onSpeakBegin();

    /**
     * 暂停播放回调
     */
    void onSpeakPaused();

    /**
     * 恢复播放回调
     */
    void onSpeakResumed();

    /**
     * 播放进度回调
     *
     * @param percent  播放进度
     * @param beginPos 合成音频流中开始位置
     * @param endPos   合成音频流中结束位置
     */
    void onSpeakProgress(int percent, int beginPos, int endPos);

    /**
     * 会话事件回调接口
     */
    void onEvent(int eventType, int arg1, int arg2, Bundle obj);
}
