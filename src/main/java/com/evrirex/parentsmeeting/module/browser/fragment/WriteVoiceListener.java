package com.evrirex.parentsmeeting.module.browser.fragment;

/**
 * 评论输入框里语音输入的开始、退出，以及输入框关闭。
 */
public interface WriteVoiceListener {
    void onVoiceStart();

    void onVoiceQuite();

    void onDismiss();
}
