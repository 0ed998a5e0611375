/*
 * Runs the portrait live class screen on top of the vertical base fragment. initView sets
 * bottomContent and liveViewAction before calling the base initView, because the base passes
 * liveViewAction to the debug view and PageManager and later hands bottomContent to the media
 * controller. It also supplies the vertical loading controller and the vertical live media
 * controller.
 */
package com.evrirex.parentsmeeting.modules.livebusiness.enter;

import android.view.View;
import android.widget.RelativeLayout;

import com.evrirex.common.base.BaseActivity;
import com.evrirex.parentsmeeting.module.videoplayer.media.LiveMediaController;
import com.evrirex.parentsmeeting.modules.livebusiness.R;
import com.evrirex.parentsmeeting.modules.livebusiness.framework.loadingcontroller.LiveVideoVerticalLoadingCtr;
import com.evrirex.parentsmeeting.modules.livebusiness.framework.mediacontroller.LiveMediaVerticalCtr;
import com.evrirex.parentsmeeting.modules.livevideo.business.LiveViewActionIml;
import com.evrirex.parentsmeeting.modules.livevideo.widget.LivePlayerFragment;

public class VerticalLiveFragment extends VerticalLiveBaseFragment {

    public VerticalLiveFragment() {
        mLayoutVideo = R.layout.live_business_vertical_live_root_layout;

    }

    @Override
    protected void initView() {
        // The view with this id must exist, since its visibility is set without a null check.
        bottomContent = (RelativeLayout) mContentView.findViewById(R.id.rl_vertical_video_content);
        bottomContent.setVisibility(View.VISIBLE);
        // liveViewAction wraps the content view and bottomContent, and it must exist before
        // super.initView uses it.
        liveViewAction = new LiveViewActionIml(activity, mContentView, bottomContent);
        // The layout must contain iv_course_video_back, since hideOldView has no null check.
        hideOldView();
        super.initView();
    }

    @Override
    public void setFullScreenState() {
        super.setFullScreenState();
    }

    private void hideOldView() {
        mContentView.findViewById(R.id.iv_course_video_back).setVisibility(View.GONE);
    }

    @Override
    public void createLiveVideoAction() {
        // Built with the current mLiveBll, so that field has to be set before this runs.
        liveVideoAction = new LiveVideoVerticalLoadingCtr(activity, mLiveBll, mContentView);
    }

    @Override
    protected LiveMediaController creatLiveMediaCtr(BaseActivity activity, LivePlayerFragment livePlayerFragment) {
        return new LiveMediaVerticalCtr(activity,livePlayerFragment);
    }
}
