/*
 * Player controller view whose title and file name follow screen orientation: both show only in
 * landscape. Orientation is read again from resources at construction, on every configuration
 * change and on every setFileName call, so the shown state does not depend on the order of those
 * calls. Both share click handlers are overridden with empty bodies, so share taps do nothing.
 */
package com.evrirex.parentsmeeting.modules.chinesepreview.widget.video;

import android.content.Context;
import android.content.res.Configuration;
import android.view.View;

import com.evrirex.lib.log.LoggerFactory;
import com.evrirex.lib.log.logger.Logger;
import com.evrirex.lib.share.entity.ShareEntity;
import com.evrirex.parentsmeeting.module.play.ui.cont.NewCtMediaControllerView;
import com.evrirex.parentsmeeting.module.play.ui.widget.BasePlayVideoView;

public class JuniorMediaControllerView extends NewCtMediaControllerView {
    private Logger logger = LoggerFactory.getLogger("MallMediaControllerView");

    public JuniorMediaControllerView(Context context, BasePlayVideoView videoView) {
        super(context, videoView);
        logger.setLogMethod(false);
        // The title is hidden unless the device is in landscape.
        hideTitle(getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE);
    }


    public JuniorMediaControllerView(Context context, BasePlayVideoView videoView, boolean isDrawHeight) {
        super(context, videoView, isDrawHeight);
        logger.setLogMethod(false);
        hideTitle(getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE);
    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        boolean mIsLand = getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
        logger.d("onConfigurationChanged:mIsLand=" + mIsLand);
        hideTitle(!mIsLand);
        // mFileName may still be null here, so it is checked before its visibility is changed.
        if (mFileName != null) {
            if (mIsLand) {
                mFileName.setVisibility(View.VISIBLE);
            } else {
                mFileName.setVisibility(View.GONE);
            }
        }


    }

    @Override
    public void setFileName(String fileName) {
        super.setFileName(fileName);
        // Orientation is read again so the name set by the parent is hidden straight away in
        // portrait.
        boolean mIsLand = getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
        logger.d("setFileName:mIsLand=" + mIsLand + ",name=" + fileName);
        if (mIsLand) {
            mFileName.setVisibility(View.VISIBLE);
        } else {
            mFileName.setVisibility(View.GONE);
        }
    }

    @Override
    protected void handleClickShare() {
    }

    @Override
    protected void handleClickShare(ShareEntity shareEntity, int mini_program_type) {
    }
}
