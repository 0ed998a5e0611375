package com.evrirex.parentsmeeting.modules.personals.msg.biz.collect.item;

/**
 * 会话列表条目上的操作：进入会话（已读）、全部已读、开通知、置顶/取消置顶、删除会话、关闭通知提示
 */
public interface OnMsgCollectReadListener {

    void onRead(String sid, int pos);

    void onClearAllMsg();

    void openNotifyPermission();

    void onPinned(String sId, int position);

    void onPinCancel(String sId, int position);

    void onDeleteGroup(String id, int position, boolean isCommunity);

    void closeNotifyTrip();

    /**
     * 会话页加载出消息后发出，会话列表据此把刚进入的会话未读数清零
     */
    class ReadEvent {
    }
}
