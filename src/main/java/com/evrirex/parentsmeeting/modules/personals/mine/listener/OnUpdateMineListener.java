package com.evrirex.parentsmeeting.modules.personals.mine.listener;

import com.evrirex.common.redpoint.entity.ObserverData;

/**
 * 我的页数据回调：页面数据更新，消息红点更新（依次为普通消息、系统消息、红点）
 */
public interface OnUpdateMineListener {

    void onUpdate();

    void onMsgRedPoint(ObserverData... msgData);
}
