package com.evrirex.parentsmeeting.modules.creative.videodetail.entity;

/**
 * Comment module link ("commentInfo.itemJumpMsg").
 */
public class CommenUrltInfo {
    private String itemJumpMsg;

    public String getItemJumpMsg() {
        return itemJumpMsg;
    }

    public void setItemJumpMsg(String itemJumpMsg) {
        this.itemJumpMsg = itemJumpMsg;
    }
}
