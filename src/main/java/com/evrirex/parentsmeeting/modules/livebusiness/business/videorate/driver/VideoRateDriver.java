/*
 * Shows the video rate switch control once a live session starts with a main-teacher SD stream.
 * onLiveInited checks the session info and calls setVedioRateVisbility, which looks up the top
 * media controller, sets the view's visibility and asks VideoRateBll to refresh its mode display.
 */
package com.evrirex.parentsmeeting.modules.livebusiness.business.videorate.driver;

import android.app.Activity;
import android.view.View;

import com.evrirex.parentsmeeting.modules.livebusiness.R;
import com.evrirex.parentsmeeting.modules.livebusiness.framework.mediacontroller.VideoRateBll;
import com.evrirex.parentsmeeting.modules.livevideo.business.LiveBaseBll;
import com.evrirex.parentsmeeting.modules.livevideo.core.LiveBll2;
import com.evrirex.parentsmeeting.modules.livevideo.entity.LiveGetInfo;
import com.evrirex.parentsmeeting.modules.livevideo.util.ProxUtil;
import com.evrirex.parentsmeeting.modules.livevideo.widget.BaseLiveMediaControllerTop;

import java.util.HashMap;

public class VideoRateDriver extends LiveBaseBll {
    /**
     * Cached after the first successful getInstance lookup. While it is still null, every call
     * looks it up again.
     */
    protected BaseLiveMediaControllerTop baseLiveMediaControllerTop;

    public VideoRateDriver(Activity context, LiveBll2 liveBll) {
        super(context, liveBll);
    }

    @Override
    public void onCreate(HashMap<String, Object> data) {
        super.onCreate(data);
    }

    @Override
    public void onLiveInited(LiveGetInfo getInfo) {
        super.onLiveInited(getInfo);
        // With null info or no main-teacher SD stream, nothing is changed.
        if (getInfo != null && getInfo.getMainTeacherVideoSD() != null) {
            setVedioRateVisbility(View.VISIBLE);
        }
    }

    private void setVedioRateVisbility(int visibility) {
        if (baseLiveMediaControllerTop == null)
            baseLiveMediaControllerTop = getInstance(BaseLiveMediaControllerTop.class);
        if (baseLiveMediaControllerTop != null) {
            View view = baseLiveMediaControllerTop.findViewById(R.id.live_business_tv_sw_flow);
            if (view != null) {
                view.setVisibility(visibility);
            }
            // Fetched through ProxUtil for this context on every call, and skipped when none is
            // returned.
            VideoRateBll videoRateBll = ProxUtil.getProxUtil().get(mContext, VideoRateBll.class);
            if (videoRateBll != null) {
                videoRateBll.showModeChange();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
