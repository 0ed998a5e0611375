package com.evrirex.parentsmeeting.modules.contentcenter.widget;

import com.evrirex.ui.widget.button.follow.FollowClickListener;

/**
 * Click callback of the content-center FollowButton: onClick(creatorId, isFollowed), the same
 * call as the shared follow button's FollowClickListener.
 */
public interface FollowClick extends FollowClickListener {
}
