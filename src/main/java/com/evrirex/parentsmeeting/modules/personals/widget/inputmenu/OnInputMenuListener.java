package com.evrirex.parentsmeeting.modules.personals.widget.inputmenu;

import com.evrirex.contentcommon.entity.EmojiBean;

/**
 * 输入栏对外的回调：发文字、发语音、发大表情、展开收起
 */
public interface OnInputMenuListener {

    void onInputLayoutChange();

    void onTxtSendClick(String txt);

    void switchVoice(boolean isEnglish);

    void onVoiceStart();

    void onVoiceSend(String voiceSavePath, int time, String volume);

    void onVoiceCancel();

    void onVoiceComplete(String voiceSavePath);

    void onBigEmojiSend(EmojiBean emojiBean);

    void onInputExpand(boolean isExpand);
}
