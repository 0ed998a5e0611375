/*
 * Sends the playback card's creator and follow requests through LiveBackBll, using the creator id
 * from the stored live info.
 */
package com.evrirex.parentsmeeting.modules.livepublic.business.follow;

import android.content.Context;

import com.evrirex.parentsmeeting.modules.livevideo.business.LiveBackBll;

public class LiveBackFollowBllDelegate extends BllDelegate {

    private LiveBackBll mLiveBll;

    public LiveBackFollowBllDelegate(Context context, IFollowAction action, LiveBackBll liveBackBll, String sourceId) {
        super(context, action, sourceId);
        mLiveBll = liveBackBll;
    }

    @Override
    void requestCreatorInfo(IFollowAction viewAction) {
        mLiveBll.getCreatorInfo(getCreatorId(), viewAction);
    }

    @Override
    void requestFollow(boolean isFollowed, IFollowAction viewAction) {
        // A true request maps to TYPE_FOLLOW (1) and false to TYPE_FOLLOW_CANCEL (2).
        mLiveBll.setFollow(getCreatorId(), isFollowed ? BllDelegate.TYPE_FOLLOW : BllDelegate.TYPE_FOLLOW_CANCEL, viewAction);
    }
}
