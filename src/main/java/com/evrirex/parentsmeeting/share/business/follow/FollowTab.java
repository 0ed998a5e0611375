package com.evrirex.parentsmeeting.share.business.follow;

/**
 * A fragment in a home tab that follows the clicks on its bottom item.
 */
public interface FollowTab {
    void onTabClick();
}
