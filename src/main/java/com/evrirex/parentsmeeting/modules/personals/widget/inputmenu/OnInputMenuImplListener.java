/*
 * Gives empty bodies for the OnInputMenuListener callbacks shown here, so a subclass overrides
 * only the ones it needs. The class is abstract, and any interface method without a body here must
 * still be implemented by the subclass.
 */
package com.evrirex.parentsmeeting.modules.personals.widget.inputmenu;

import com.evrirex.contentcommon.entity.EmojiBean;

public abstract class OnInputMenuImplListener  implements OnInputMenuListener{
    @Override
    public void onInputLayoutChange() {

    }

    @Override
    public void onTxtSendClick(String txt) {

    }

    @Override
    public void switchVoice(boolean isEnglish) {

    }

    @Override
    public void onVoiceStart() {

    }

    @Override
    public void onVoiceSend(String voiceSavePath, int time, String volume) {

    }

    @Override
    public void onVoiceCancel() {

    }

    @Override
    public void onVoiceComplete(String voiceSavePath) {

    }

    @Override
    public void onBigEmojiSend(EmojiBean emojiBean) {

    }

    @Override
    public void onInputExpand(boolean isExpand) {

    }
}
