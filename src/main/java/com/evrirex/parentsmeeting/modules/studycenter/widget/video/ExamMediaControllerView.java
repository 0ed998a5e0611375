/*
 * Media controller view for exam playback that shows the file name only in landscape and hides the
 * title in any other orientation. It applies that rule at construction, on each configuration
 * change and on each setFileName call. Both constructors clear the file name's hint and text, and
 * both share handlers are empty, so share clicks do nothing.
 */
package com.evrirex.parentsmeeting.modules.studycenter.widget.video;

import android.content.Context;
import android.content.res.Configuration;

import com.evrirex.lib.log.LoggerFactory;
import com.evrirex.lib.log.logger.Logger;
import com.evrirex.lib.share.entity.ShareEntity;
import com.evrirex.parentsmeeting.module.play.ui.cont.NewCtMediaControllerView;
import com.evrirex.parentsmeeting.module.play.ui.widget.BasePlayVideoView;

public class ExamMediaControllerView extends NewCtMediaControllerView {


    /**
     * Method logging is switched off for this logger in both constructors.
     */
    private Logger logger = LoggerFactory.getLogger("StudyCenterExamMediaControllerView");

    public ExamMediaControllerView(Context context, BasePlayVideoView playVideoView) {
        super(context, playVideoView);
        logger.setLogMethod(false);
        // Passes true, hiding the title, for portrait and for any orientation that is not
        // landscape.
        hideTitle(!(getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE));
        mFileName.setHint("");
        mFileName.setText("");
    }

    public ExamMediaControllerView(Context context, BasePlayVideoView playVideoView, boolean isHalfController) {
        super(context, playVideoView, isHalfController);
        logger.setLogMethod(false);
        hideTitle(!(getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE));
        mFileName.setHint("");
        mFileName.setText("");
    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Reads the orientation from the current resources rather than from newConfig.
        boolean land = getResources().getConfiguration().orientation
                == Configuration.ORIENTATION_LANDSCAPE;
        logger.d("onConfigurationChanged:mIsLand=" + land);
        hideTitle(!land);
        if (mFileName != null) {
            if (land) {
                mFileName.setVisibility(VISIBLE);
            } else {
                mFileName.setVisibility(GONE);
            }
        }
    }

    @Override
    public void setFileName(String name) {
        super.setFileName(name);
        // The hint is cleared after the parent's setFileName, so any hint the parent set does not
        // stay.
        mFileName.setHint("");
        boolean land = getResources().getConfiguration().orientation
                == Configuration.ORIENTATION_LANDSCAPE;
        logger.d("setFileName:mIsLand=" + land + ",name=" + name);
        // Visibility follows the same landscape rule used in onConfigurationChanged, so a name set
        // in portrait stays hidden until rotation.
        if (land) {
            mFileName.setVisibility(VISIBLE);
        } else {
            mFileName.setVisibility(GONE);
        }
    }

    @Override
    protected void handleClickShare() {

    }

    @Override
    protected void handleClickShare(ShareEntity shareEntity, int sharetype) {

    }

}
