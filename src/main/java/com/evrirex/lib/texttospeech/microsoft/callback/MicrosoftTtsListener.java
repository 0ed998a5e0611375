package com.evrirex.lib.texttospeech.microsoft.callback;

/**
 * Callbacks of one cloud speech synthesis: connection, start, progress, cancel and completion.
 * Every method does nothing by default; override the ones needed.
 */
public abstract class MicrosoftTtsListener {

    /** 已连上合成服务 */
    public void connected() {
    }

    /** 与合成服务的连接断开（或没能连上） */
    public void disconnected() {
    }

    /** 开始合成 */
    public void onSynthesisStarted() {
    }

    /** 合成中，收到音频 */
    public void synthesizing() {
    }

    /** 合成被取消或失败 */
    public void onSynthesisCanceled() {
    }

    /** 合成完成，音频已写到文件 */
    public void onSynthesisCompleted() {
    }
}
