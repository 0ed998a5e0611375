package com.evrirex.parentsmeeting.share.business.comment;

/**
 * Like state change of one content item, posted on the EventBus so every list or detail page
 * showing the same item can update its like flag and like count.
 */
public class LikeEvent {

    private final String itemId;
    private final boolean isLiked;
    private final String likedNum;

    public LikeEvent(String itemId, boolean isLiked, String likedNum) {
        this.itemId = itemId;
        this.isLiked = isLiked;
        this.likedNum = likedNum;
    }

    public String getItemId() {
        return itemId;
    }

    public boolean isLiked() {
        return isLiked;
    }

    public String getLikedNum() {
        return likedNum;
    }
}
