/*
 * Carries a like or unlike action, as the LIKE or UN_LIKE constant, with the id of the object it
 * targets; the type is fixed when the event is constructed.
 */
package com.evrirex.parentsmeeting.modules.contentcenter.community.event;

public class CommunityLikeEvent {
    private int likeType = 0;
    public static final int LIKE = 1;
    public static final int UN_LIKE = 2;
    private String objectId;
    public CommunityLikeEvent(int likeType) {
        this.likeType = likeType;
    }

    public int getLikeType() {
        return likeType;
    }

    public void setObjectId(String objectId) {
        this.objectId = objectId;
    }

    public String getObjectId() {
        return objectId;
    }
}
