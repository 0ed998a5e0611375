/*
 * Wires the creator follow card into a live class by owning a LiveFollowBllDelegate and forwarding
 * lifecycle and reply callbacks to it. Unlike playback, it starts the creator fetch as soon as
 * onCreate runs, and the mode is never set here, so the card keeps the non-light look. initView
 * re-places the card on each video size change, and the IFollowAction replies go straight to the
 * delegate.
 */
package com.evrirex.parentsmeeting.modules.livepublic.business.follow;

import android.app.Activity;

import com.evrirex.parentsmeeting.modules.livevideo.business.LiveBaseBll;
import com.evrirex.parentsmeeting.modules.livevideo.core.LiveBll2;
import com.evrirex.parentsmeeting.modules.livepublic.entity.CreatorInfoEntity;
import com.evrirex.parentsmeeting.modules.livepublic.entity.FollowInfoLight;
import com.evrirex.parentsmeeting.modules.livevideo.entity.LiveVideoPoint;

import java.util.HashMap;

public class LiveFollowBll extends LiveBaseBll implements IFollowAction {

    private BllDelegate mDelegate;

    public LiveFollowBll(Activity activity, LiveBll2 liveBll) {
        super(activity, liveBll);
        mDelegate = new LiveFollowBllDelegate(activity, this, liveBll, getSourceId());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mDelegate.onDestroy();
    }

    @Override
    public void onCreate(HashMap<String, Object> extras) {
        super.onCreate(extras);
        // mGetInfo supplies the creator id, and the fetch starts at once without waiting for
        // playback.
        mDelegate.onCreate(mGetInfo);
    }

    @Override
    public void initView() {
        super.initView();
        LiveVideoPoint.getInstance().addVideoSizeChangeAndCall(mContext, new LiveVideoPoint.VideoSizeChange() {
            @Override
            public void videoSizeChange(LiveVideoPoint liveVideoPoint) {
                mDelegate.onVideoSizeChange(liveVideoPoint, getLiveViewAction());
            }
        });
    }

    @Override
    public void onCreatorInfoInit(CreatorInfoEntity creatorInfo) {
        mDelegate.onCreatorInfoInit(creatorInfo);
    }

    @Override
    public void onFollowStateInit(FollowInfoLight result) {
        mDelegate.onFollowStateInit(result);
    }

    @Override
    public void setSourceId(String sourceId) {
        super.setSourceId(sourceId);
        // The null check covers calls made before the delegate is created.
        if (mDelegate != null) {
            mDelegate.sourceId = sourceId;
        }
    }
}
