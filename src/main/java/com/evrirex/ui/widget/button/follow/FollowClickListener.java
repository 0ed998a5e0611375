package com.evrirex.ui.widget.button.follow;

/**
 * 点击关注按钮
 */
public interface FollowClickListener {

    /**
     * @param creatorId  被关注的创作者
     * @param isFollowed 点击前是否已关注
     */
    void onClick(String creatorId, boolean isFollowed);
}
