/*
 * Distinct int message types, in the form RedNumManager takes as msgType.
 */
package com.garrora.publish.common.core.msgnum;

public interface RedNumMsgType {

    /**
     * 错题提醒
     */
    int MSG_COURSE_BOOK_WRONG_RECORD = 1;

    /**
     * 消息
     */
    int MSG_MINE_MAIL = 2;

    /**
     * 拍搜首页
     */
    int MSG_MINE_ICON = 3;

}
