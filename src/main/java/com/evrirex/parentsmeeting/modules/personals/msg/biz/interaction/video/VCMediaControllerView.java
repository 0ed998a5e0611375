/*
 * Controller overlay for the card video player that ties the title and file-name visibility to
 * screen orientation and turns sharing into a no-op. Both constructors set the title from the
 * current orientation and blank the file-name hint and text. Later rotations and name updates show
 * the file name only in landscape.
 */
package com.evrirex.parentsmeeting.modules.personals.msg.biz.interaction.video;

import android.content.Context;
import android.content.res.Configuration;

import com.evrirex.lib.log.LoggerFactory;
import com.evrirex.lib.log.logger.Logger;
import com.evrirex.lib.share.entity.ShareEntity;
import com.evrirex.parentsmeeting.module.play.ui.cont.NewCtMediaControllerView;
import com.evrirex.parentsmeeting.module.play.ui.widget.BasePlayVideoView;

public class VCMediaControllerView extends NewCtMediaControllerView {

    private Logger logger = LoggerFactory.getLogger("StudyCenterExamMediaControllerView");

    public VCMediaControllerView(Context context, BasePlayVideoView videoView) {
        super(context, videoView);
        logger.setLogMethod(false);
        // hideTitle receives true in portrait and false in landscape; the same expression is
        // repeated in the other constructor and on rotation.
        hideTitle(!(getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE));
        mFileName.setHint("");
        mFileName.setText("");
    }

    public VCMediaControllerView(Context context, BasePlayVideoView videoView, boolean isHeightDrawToBar) {
        super(context, videoView, isHeightDrawToBar);
        logger.setLogMethod(false);
        hideTitle(!(getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE));
        mFileName.setHint("");
        mFileName.setText("");
    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // The orientation is read from the view's resources after super has run, not from
        // newConfig.
        boolean mIsLand = getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
        logger.d("onConfigurationChanged:mIsLand=" + mIsLand);
        hideTitle(!mIsLand);
        if (mFileName != null) {
            if (mIsLand) {
                mFileName.setVisibility(VISIBLE);
            } else {
                mFileName.setVisibility(GONE);
            }
        }
    }

    @Override
    public void setFileName(String name) {
        // The hint is cleared again after super handles the name, so an empty name leaves the
        // field blank. Visibility then follows orientation, so a non-empty name is still hidden in
        // portrait.
        super.setFileName(name);
        mFileName.setHint("");
        boolean mIsLand = getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
        logger.d("setFileName:mIsLand=" + mIsLand + ",name=" + name);
        if (mIsLand) {
            mFileName.setVisibility(VISIBLE);
        } else {
            mFileName.setVisibility(GONE);
        }
    }


    /**
     * Both share handlers are overridden with empty bodies, so share clicks on this controller do
     * nothing.
     */
    @Override
    protected void handleClickShare(ShareEntity entity, int factId) {
    }

    @Override
    protected void handleClickShare() {
    }
}
