package com.evrirex.parentsmeeting.modules.livebusiness.business.lecoperationh5;

/**
 * 用户直播间h5事件标示
 *
 */
public interface H5EventType {
    /**
     * 聊天区域偏移
     */
    int TYPE_CHAT_RECT_OFFSET = 1;
    /**
     * 键盘显示或隐藏
     */
    int TYPE_KEYBOARD_SHOW = 2;
}
