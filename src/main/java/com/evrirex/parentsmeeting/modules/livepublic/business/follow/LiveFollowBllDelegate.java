/*
 * Live-class version of the request hooks, which calls LiveBll2 with the creator id from the
 * stored live info.
 */
package com.evrirex.parentsmeeting.modules.livepublic.business.follow;

import android.content.Context;

import com.evrirex.parentsmeeting.modules.livevideo.core.LiveBll2;
import com.evrirex.parentsmeeting.modules.livevideo.utils.LivePublicBuryLog;

public class LiveFollowBllDelegate extends BllDelegate {

    private LiveBll2 mLiveBll;

    public LiveFollowBllDelegate(Context context, IFollowAction action, LiveBll2 liveBll, String sourceId) {
        super(context, action, sourceId);
        mLiveBll = liveBll;
    }

    @Override
    void requestCreatorInfo(IFollowAction viewAction) {
        mLiveBll.getCreatorInfo(getCreatorId(), viewAction);
    }

    @Override
    void requestFollow(boolean isFollowed, IFollowAction viewAction) {
        // A true request maps to TYPE_FOLLOW (1) and false to TYPE_FOLLOW_CANCEL (2).
        mLiveBll.setFollow(getCreatorId(), isFollowed ? BllDelegate.TYPE_FOLLOW : BllDelegate.TYPE_FOLLOW_CANCEL, viewAction);
        // Also logs the click with the fixed action value "1" on each request, alongside the
        // card's own click logs.
        LivePublicBuryLog.getDefault(mContext).click_08_12_001(getCreatorId() + "", "1", sourceId);
    }
}
