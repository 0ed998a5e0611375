/*
 * Live counterpart of the playback driver. Once the live info is ready, it builds one FollowBll in
 * live mode (flag false) and registers it under IFollowAction for this context. onDestroy releases
 * that object. Unlike the playback driver, it does not track video size changes.
 */
package com.evrirex.parentsmeeting.modules.livebusiness.business.follow.driver;

import android.app.Activity;

import com.evrirex.parentsmeeting.modules.livebusiness.business.follow.bll.FollowBll;
import com.evrirex.parentsmeeting.modules.livebusiness.business.follow.bll.IFollowAction;
import com.evrirex.parentsmeeting.modules.livevideo.business.LiveBaseBll;
import com.evrirex.parentsmeeting.modules.livevideo.core.LiveBll2;
import com.evrirex.parentsmeeting.modules.livevideo.entity.LiveGetInfo;
import com.evrirex.parentsmeeting.modules.livevideo.util.ProxUtil;

/**
 * 关注热播 业务模块驱动器
 */
public class LiveFollowDriver extends LiveBaseBll {

    private IFollowAction mFollowAction;

    public LiveFollowDriver(Activity context, LiveBll2 mLiveBll) {
        super(context, mLiveBll);
    }

    @Override
    public void onLiveInited(LiveGetInfo liveGetInfo) {
        super.onLiveInited(liveGetInfo);
        // Creation waits for onLiveInited rather than construction, because FollowBll needs the
        // live info.
        initBll();
    }

    private void initBll() {
        // The guard prevents a repeated onLiveInited from creating a second instance and replacing
        // the registration.
        if (mFollowAction == null) {
            // Reads the inherited mGetInfo, not the liveGetInfo argument of onLiveInited.
            mFollowAction = new FollowBll(mContext, getLiveViewAction(), mGetInfo, getLiveHttpAction(), false,getSourceId());
            ProxUtil.getProxUtil().put(mContext, IFollowAction.class, mFollowAction);
        }
    }

    @Override
    public void onDestroy() {
        if (mFollowAction != null) {
            // Release happens before super.onDestroy, while the base state is still intact.
            mFollowAction.onOutActivityDestory();
            mFollowAction = null;
        }
        super.onDestroy();
    }
}
