/*
 * Integer codes for UI events: the 10x codes concern messages and 201 closes a dialog.
 */
package com.evrirex.parentsmeeting.modules.comment.manager;

public class EventMgr {
    public static final int REFRESH_MESSAGE_COUNT = 101;//刷新留言数量
    public static final int REFRESH_SEND_MESSAGE_SUCCESS = 102;//发送留言成功

    public static final int REFRESH_DIALOG_DISMISS = 201;//关闭弹窗
}
