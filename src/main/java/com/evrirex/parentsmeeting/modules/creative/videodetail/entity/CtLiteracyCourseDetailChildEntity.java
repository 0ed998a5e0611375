package com.evrirex.parentsmeeting.modules.creative.videodetail.entity;

import com.evrirex.parentsmeeting.modules.creative.common.entity.CtJumpMessage;

/**
 * One recommended course: its data and its jump.
 */
public class CtLiteracyCourseDetailChildEntity {
    private CtLiteracyCourseMsgEntity itemMsg;
    private CtJumpMessage itemJumpMsg;

    public CtLiteracyCourseMsgEntity getItemMsg() {
        return itemMsg;
    }

    public void setItemMsg(CtLiteracyCourseMsgEntity itemMsg) {
        this.itemMsg = itemMsg;
    }

    public CtJumpMessage getItemJumpMsg() {
        return itemJumpMsg;
    }

    public void setItemJumpMsg(CtJumpMessage itemJumpMsg) {
        this.itemJumpMsg = itemJumpMsg;
    }
}
