/*
 * Hooks the creator follow card into a playback session by owning a LiveBackFollowBllDelegate and
 * forwarding lifecycle and reply callbacks to it. onCreate copies the creator id from the playback
 * entity into the shared info, the creator fetch starts only once playback succeeds, and initView
 * ties the card's placement to video size changes. As the IFollowAction it receives creator and
 * follow replies and passes them to the delegate.
 */
package com.evrirex.parentsmeeting.modules.livepublic.business.follow;

import android.app.Activity;

import com.evrirex.parentsmeeting.module.videoplayer.entity.VideoLivePlayBackEntity;
import com.evrirex.parentsmeeting.modules.livevideo.business.LiveBackBaseBll;
import com.evrirex.parentsmeeting.modules.livevideo.business.LiveBackBll;
import com.evrirex.parentsmeeting.modules.livepublic.entity.CreatorInfoEntity;
import com.evrirex.parentsmeeting.modules.livepublic.entity.FollowInfoLight;
import com.evrirex.parentsmeeting.modules.livevideo.entity.LiveGetInfo;
import com.evrirex.parentsmeeting.modules.livevideo.entity.LiveVideoPoint;

import java.util.HashMap;

public class LiveBackFollowBll extends LiveBackBaseBll implements IFollowAction {

    private BllDelegate mDelegate;

    public LiveBackFollowBll(Activity mContext, LiveBackBll liveBackBll) {
        super(mContext, liveBackBll);
        mDelegate = new LiveBackFollowBllDelegate(mContext, this, liveBackBll, getSourceId());
        // The mode is fixed when the delegate is built; subclasses choose it by overriding
        // isLight, which is called here from the constructor.
        mDelegate.setIsLight(isLight());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mDelegate.onDestroy();
    }

    @Override
    public void onCreate(VideoLivePlayBackEntity liveHistory, LiveGetInfo getInfo, HashMap<String, Object> extras) {
        super.onCreate(liveHistory, getInfo, extras);
        // Without a playback entity, the creator id already in getInfo is kept.
        if (liveHistory != null) {
            getInfo.setCreatorId(liveHistory.getCreatorId());
        }
    }

    @Override
    public void onPlaySuccess() {
        super.onPlaySuccess();
        // The creator fetch waits until playback has succeeded.
        mDelegate.onCreate(liveGetInfo);
    }

    @Override
    public void initView() {
        super.initView();
        // Each reported size change rebuilds the card's placement for the current orientation.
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

    /**
     * Playback uses the non-light card look unless a subclass overrides this.
     */
    protected boolean isLight() {
        return false;
    }
}
