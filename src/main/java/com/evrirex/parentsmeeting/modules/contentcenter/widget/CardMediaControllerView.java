/*
 * Adapts the shared video media controller for content-card playback. It shows the title and file
 * name only in landscape, or when a pad-adapted activity reports pad full screen. Share clicks go
 * to the hosting context when that context implements ShareClick. The first constructor and
 * onConfigurationChanged use the pad rule, while the second constructor and setFileName use only
 * the device orientation.
 */
package com.evrirex.parentsmeeting.modules.contentcenter.widget;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.evrirex.common.pad.PadAdaptionPage;
import com.evrirex.common.pad.WindowAdaptionUtil;
import com.evrirex.lib.log.LoggerFactory;
import com.evrirex.lib.log.logger.Logger;
import com.evrirex.lib.share.entity.ShareEntity;
import com.evrirex.parentsmeeting.module.play.ui.cont.NewCtMediaControllerView;
import com.evrirex.parentsmeeting.module.play.ui.widget.BasePlayVideoView;
import com.evrirex.parentsmeeting.modules.contentcenter.R;

public class CardMediaControllerView extends NewCtMediaControllerView {
    private Logger logger = LoggerFactory.getLogger("MallMediaControllerView");

    public CardMediaControllerView(Context context, BasePlayVideoView videoView) {
        super(context, videoView);
        // Per-method logging is turned off for this controller's logger.
        logger.setLogMethod(false);
        //横屏状态
        boolean mIsLand = getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            // On pad-supported activities the full-screen flag replaces the orientation test, and
            // the activity must implement PadAdaptionPage or the cast throws.
            if (WindowAdaptionUtil.getPadAdapterRules().isSupportPad(activity)) {
                mIsLand = ((PadAdaptionPage) activity).isPadFullScreen();
            }
        }
        // The title is hidden in portrait, so it only appears when the player fills the screen.
        hideTitle(!mIsLand);
        ((RelativeLayout.LayoutParams) ((ViewGroup) findViewById(R.id.ll_video_mediacontroller_controls)).getLayoutParams()).height = -2;
    }

    public CardMediaControllerView(Context context, BasePlayVideoView videoView, boolean isDrawHeight) {
        super(context, videoView, isDrawHeight);
        logger.setLogMethod(false);
        // This variant skips the pad check and leaves the controls height as the superclass set
        // it.
        boolean mIsLand = getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
        hideTitle(!mIsLand);
    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // The orientation is read from the current resources rather than from newConfig, then
        // overridden by the pad full-screen flag when applicable.
        boolean mIsLand = getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
        if (getContext() instanceof Activity) {
            Activity context = (Activity) getContext();
            if (WindowAdaptionUtil.getPadAdapterRules().isSupportPad(context)) {
                mIsLand = ((PadAdaptionPage) context).isPadFullScreen();
            }
        }
        logger.d("onConfigurationChanged:mIsLand=" + mIsLand);
        hideTitle(!mIsLand);
        // The file name follows the same rule as the title: visible in landscape, gone otherwise.
        if (mFileName != null) {
            if (mIsLand) {
                mFileName.setVisibility(View.VISIBLE);
            } else {
                mFileName.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void setFileName(String name) {
        super.setFileName(name);
        // Only the device orientation is checked here, so on a pad this can differ from the choice
        // made in onConfigurationChanged until the next configuration change.
        boolean mIsLand = getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
        logger.d("setFileName:mIsLand=" + mIsLand + ",name=" + name);
        if (mIsLand) {
            mFileName.setVisibility(View.VISIBLE);
        } else {
            mFileName.setVisibility(View.GONE);
        }
    }

    @Override
    protected void handleClickShare() {
        // If the host context does not implement ShareClick, the click does nothing.
        if (getContext() instanceof ShareClick) {
            ((ShareClick) getContext()).showShare();
        }
    }

    @Override
    protected void handleClickShare(ShareEntity shareEntity, int packageType) {
        // The host's share helper receives the context cast to Activity, so a ShareClick context
        // is also expected to be an Activity.
        if (getContext() instanceof ShareClick) {
            ((ShareClick) getContext()).getXesMallShare().share((Activity) getContext(), shareEntity, packageType);
        }
    }
}
