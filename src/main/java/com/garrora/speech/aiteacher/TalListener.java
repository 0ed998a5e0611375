/*
 * Callbacks through which a speech session reports start success or failure, recording stop,
 * incoming AiTeacher messages, socket open and error events, and volume level.
 */
package com.garrora.speech.aiteacher;

import com.garrora.speech.aiteacher.entity.AiTeacherDOT;

public interface TalListener {
    /**
     * 启动错误
     *
     */
    void onAiTalStartError();
    /**
     * 启动成功
     *
     */
    void onAiTalStarted();

    /**
     * 结束录音
     *
     */
    void onAiTalStop();

    /**
     * 接收到AiTeacher 消息
     *
     * @param recog 消息文本内容
     */
    void onAiTalMessage(final AiTeacherDOT recog);

    /**
     * socket 错误
     */
    void onSocketError();

    void onSocketOpened();

    void onUpdateVoolume(int voolum);
}
