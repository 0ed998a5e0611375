package com.evrirex.parentsmeeting.share.business.comment;

/**
 * Comment count change of one content item, posted on the EventBus so every list showing the
 * same item can update its comment count.
 */
public class CommentSucEvent {

    private final String itemId;
    private final int commNum;

    public CommentSucEvent(String itemId, int commNum) {
        this.itemId = itemId;
        this.commNum = commNum;
    }

    public String getItemId() {
        return itemId;
    }

    public int getCommNum() {
        return commNum;
    }
}
