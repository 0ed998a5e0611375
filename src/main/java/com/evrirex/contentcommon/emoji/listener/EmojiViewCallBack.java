package com.evrirex.contentcommon.emoji.listener;

import com.evrirex.contentcommon.entity.EmojiBean;

/**
 * 表情面板回调
 */
public interface EmojiViewCallBack {

    /** 选中一个表情 */
    void pasterEmoji(EmojiBean emoji);

    /** 切换表情页签 */
    void onEmojiTabClick(boolean emojiTab, int tabIndex);
}
