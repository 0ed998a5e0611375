/*
 * Playback counterpart of the live casting logic: showPager opens the same "/common/lebo" route,
 * passing the recorded video's path under the same "leboUrl" key.
 */
package com.evrirex.parentsmeeting.modules.livepublic.miracast;

import android.app.Activity;
import android.os.Bundle;
import android.view.ViewGroup;

import com.evrirex.common.route.EvriRexRouter;
import com.evrirex.parentsmeeting.module.videoplayer.entity.VideoLivePlayBackEntity;
import com.evrirex.parentsmeeting.modules.livevideo.business.LiveBackBaseBll;
import com.evrirex.parentsmeeting.modules.livevideo.business.LiveBackBll;
import com.evrirex.parentsmeeting.modules.livevideo.entity.LiveGetInfo;

import java.util.HashMap;

public class MiracastLivebackBll extends LiveBackBaseBll {

    public MiracastLivebackBll(Activity context, LiveBackBll liveBackBll) {
        super(context, liveBackBll);
    }

    @Override
    public void initView() {
        super.initView();

    }

    @Override
    public void onCreate(VideoLivePlayBackEntity videoEntity, LiveGetInfo getInfo, HashMap<String, Object> map) {
        super.onCreate(videoEntity, getInfo, map);
        logger.i("hpplay MiracastLivebackBll onCreate");
    }

    public void showPager(ViewGroup bottomContent) {
        Bundle bundle = new Bundle();
        // The path is read from mVideoEntity when showPager runs, so the playback entity must
        // already be set at that point.
        bundle.putString("leboUrl", mVideoEntity.getVideoPath());
        EvriRexRouter.startModule(mContext, "/common/lebo", bundle);
    }
}
