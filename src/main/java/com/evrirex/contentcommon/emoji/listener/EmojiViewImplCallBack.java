/*
 * Abstract `EmojiViewCallBack` with empty `pasterEmoji` and `onEmojiTabClick` bodies, so
 * subclasses override only what they need.
 */
package com.evrirex.contentcommon.emoji.listener;

import com.evrirex.contentcommon.entity.EmojiBean;

public abstract class EmojiViewImplCallBack implements EmojiViewCallBack {
    @Override
    public void pasterEmoji(EmojiBean emoji) {

    }

    @Override
    public void onEmojiTabClick(boolean emojiTab, int tabIndex) {

    }

}
