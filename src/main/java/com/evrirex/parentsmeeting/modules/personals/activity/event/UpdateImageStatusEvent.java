/*
 * Reports an image status change identified by statusType, normally STATUS_UPLOAD (1) or
 * STATUS_VERIFY (2). The type is fixed at construction; the local message id and message item are
 * optional, set afterwards, and stay null unless a sender sets them.
 */
package com.evrirex.parentsmeeting.modules.personals.activity.event;

import com.evrirex.common.base.BaseEvent;
import com.evrirex.parentsmeeting.modules.personals.entity.msg.MsgItemEntity;

public class UpdateImageStatusEvent extends BaseEvent {
    public static int STATUS_UPLOAD =1;
    public static int STATUS_VERIFY =2;
    private int statusType;
    private String localMsgId;
    private MsgItemEntity mMsgItemEntity;

    public int getStatusType() {
        return statusType;
    }

    public UpdateImageStatusEvent(int statusType) {
        this.statusType = statusType;
    }

    public String getLocalMsgId() {
        return localMsgId;
    }

    public void setLocalMsgId(String localMsgId) {
        this.localMsgId = localMsgId;
    }

    public MsgItemEntity getMsgItemEntity() {
        return mMsgItemEntity;
    }

    public void setMsgItemEntity(MsgItemEntity msgItemEntity) {
        mMsgItemEntity = msgItemEntity;
    }
}
