/*
 * Drives the follow feature during playback. onCreate copies the creator id from the playback
 * entity into liveGetInfo, runs the base setup, then builds one FollowBll in playback mode and
 * registers it under IFollowAction for this context. initView subscribes to video size changes.
 * Changes are forwarded when the business object exists; otherwise the latest one is cached.
 * initBll replays the cached change, and onDestroy releases the object and clears the reference.
 */
package com.evrirex.parentsmeeting.modules.livebusiness.business.follow.driver;

import android.app.Activity;

import com.evrirex.parentsmeeting.module.videoplayer.entity.VideoLivePlayBackEntity;
import com.evrirex.parentsmeeting.modules.livebusiness.business.follow.bll.FollowBll;
import com.evrirex.parentsmeeting.modules.livebusiness.business.follow.bll.IBackFollowAction;
import com.evrirex.parentsmeeting.modules.livebusiness.business.follow.bll.IFollowAction;
import com.evrirex.parentsmeeting.modules.livevideo.business.LiveBackBaseBll;
import com.evrirex.parentsmeeting.modules.livevideo.business.LiveBackBll;
import com.evrirex.parentsmeeting.modules.livevideo.entity.LiveGetInfo;
import com.evrirex.parentsmeeting.modules.livevideo.entity.LiveVideoPoint;
import com.evrirex.parentsmeeting.modules.livevideo.util.ProxUtil;

import java.util.HashMap;

/**
 * 关注热播 业务模块驱动器 回看
 */
public class LiveBackFollowDriver extends LiveBackBaseBll {

    /**
     * Null before initBll and again after onDestroy; the size callback checks it to decide whether
     * to forward or cache.
     */
    private IBackFollowAction mFollowAction;
    /**
     * Set only when a size change arrives while mFollowAction is null, and cleared once initBll
     * replays it.
     */
    private boolean mVideoSizeChange;
    /**
     * Each uncached change overwrites this, so only the most recent size is replayed.
     */
    private LiveVideoPoint mLiveVideoPoint;

    public LiveBackFollowDriver(Activity context, LiveBackBll liveBackBll) {
        super(context, liveBackBll);
    }

    @Override
    public void onCreate(VideoLivePlayBackEntity info, LiveGetInfo liveGetInfo, HashMap<String, Object> extraData) {
        // Copied before anything else so liveGetInfo already carries the creator id when initBll
        // passes it to FollowBll.
        liveGetInfo.setCreatorId(info.getCreatorId());
        super.onCreate(info, liveGetInfo, extraData);
        initBll();
    }

    @Override
    public void initView() {
        super.initView();
        LiveVideoPoint liveVideoPoint = LiveVideoPoint.getInstance();
        liveVideoPoint.addVideoSizeChangeAndCall(mContext, new LiveVideoPoint.VideoSizeChange() {
            @Override
            public void videoSizeChange(LiveVideoPoint liveVideoPoint) {
                if (mFollowAction != null) {
                    mFollowAction.onVideoSizeChange(liveVideoPoint);
                }else{
                    // 业务尚未创建，先缓存尺寸变化，创建后再下发
                    mVideoSizeChange = true;
                    // Keeps the latest point; the change is only replayed if initBll runs after
                    // this.
                    mLiveVideoPoint = liveVideoPoint;
                }
            }
        });
    }

    private void initBll() {
        if (mFollowAction == null) {
            // Passes true here, where the live driver passes false, so FollowBll knows it is in
            // playback.
            mFollowAction = new FollowBll(mContext, getLiveViewAction(), liveGetInfo, getLiveHttpAction(), true, getSourceId());
            // Registered under the shared IFollowAction key, so other code can look it up for this
            // context.
            ProxUtil.getProxUtil().put(mContext, IFollowAction.class, mFollowAction);
        }
        // Both checks are needed: the flag marks a pending change and the point supplies its
        // value.
        if(mVideoSizeChange && mLiveVideoPoint != null){
            mFollowAction.onVideoSizeChange(mLiveVideoPoint);
            mVideoSizeChange = false;
            mLiveVideoPoint = null;
        }
    }

    @Override
    public void onDestroy() {
        if (mFollowAction != null) {
            mFollowAction.onOutActivityDestory();
            // After nulling, later size changes are cached instead of reaching a destroyed object.
            mFollowAction = null;
        }
        super.onDestroy();

    }
}
