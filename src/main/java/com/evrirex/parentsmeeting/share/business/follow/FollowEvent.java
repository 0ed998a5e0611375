/*
 * Carries a creator's follow state plus an optional fan count, where fansNum stays -1 until
 * setFansNum is called.
 */
package com.evrirex.parentsmeeting.share.business.follow;

public class FollowEvent {
    public boolean isFollowed;//当前关注状态
    public String creatorId;
    private int fansNum = -1;

    public FollowEvent(boolean isFollowed, String creatorId) {
        this.isFollowed = isFollowed;
        this.creatorId = creatorId;
    }

    public int getFansNum() {
        return fansNum;
    }

    public void setFansNum(int fansNum) {
        this.fansNum = fansNum;
    }
}
