package com.evrirex.parentsmeeting.modules.livebusiness.business.follow.bll;

import com.evrirex.parentsmeeting.modules.livevideo.entity.LiveVideoPoint;

/**
 * The follow entry of a playback, which also follows the video's size.
 */
public interface IBackFollowAction extends IFollowAction {
    void onVideoSizeChange(LiveVideoPoint videoPoint);
}
