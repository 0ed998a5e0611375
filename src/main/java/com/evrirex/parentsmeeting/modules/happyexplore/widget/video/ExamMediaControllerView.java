/*
 * Media controller view that shows the title and file name only in landscape and turns share
 * clicks into no-ops. Both constructors and onConfigurationChanged call hideTitle with the inverse
 * of the landscape check. setFileName applies the name through the parent class, then sets its
 * visibility by the same check. Every orientation test reads the current resources configuration.
 */
package com.evrirex.parentsmeeting.modules.happyexplore.widget.video;

import android.content.Context;
import android.content.res.Configuration;
import android.view.View;

import com.evrirex.lib.log.LoggerFactory;
import com.evrirex.lib.log.logger.Logger;
import com.evrirex.lib.share.entity.ShareEntity;
import com.evrirex.parentsmeeting.module.play.ui.cont.NewCtMediaControllerView;
import com.evrirex.parentsmeeting.module.play.ui.widget.BasePlayVideoView;

public class ExamMediaControllerView extends NewCtMediaControllerView {
    /**
     * Method logging is turned off in each constructor, so only the explicit d calls below write
     * log lines.
     */
    private Logger logger = LoggerFactory.getLogger("StudyCenterExamMediaControllerView");

    public ExamMediaControllerView(Context context, BasePlayVideoView playVideoView) {
        super(context, playVideoView);
        logger.setLogMethod(false);
        // In portrait the argument is true, so the title starts hidden; in landscape it is false
        // and the title shows.
        hideTitle(!(getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE));
        // Hint and text are both cleared, so nothing is shown in the file-name view until
        // setFileName supplies a name.
        mFileName.setHint("");
        mFileName.setText("");
    }

    public ExamMediaControllerView(Context context, BasePlayVideoView playVideoView, boolean isDrawHeight) {
        super(context, playVideoView, isDrawHeight);
        logger.setLogMethod(false);
        hideTitle(!(getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE));
        mFileName.setHint("");
        mFileName.setText("");
    }


    @Override
    protected void handleClickShare(ShareEntity content, int index) {

    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        boolean mIsLand;
        // Orientation is read from getResources() rather than from newConfig, after the parent has
        // handled the change.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            mIsLand = true;
        } else {
            mIsLand = false;
        }
        logger.d("onConfigurationChanged:mIsLand=" + mIsLand);
        hideTitle(!mIsLand);
        // The null check guards against a file-name view that was never set; when present it is
        // visible only in landscape, matching the title.
        if (mFileName != null) {
            if (mIsLand) {
                mFileName.setVisibility(View.VISIBLE);
            } else {
                mFileName.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void setFileName(String filename) {
        super.setFileName(filename);
        // The hint is cleared again after the parent call, and visibility is then chosen from the
        // current orientation, so a name set while in portrait stays hidden until the device turns
        // to landscape.
        mFileName.setHint("");
        boolean mIsLand;
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            mIsLand = true;
        } else {
            mIsLand = false;
        }
        logger.d("setFileName:mIsLand=" + mIsLand + ",name=" + filename);
        if (mIsLand) {
            mFileName.setVisibility(View.VISIBLE);
        } else {
            mFileName.setVisibility(View.GONE);
        }
    }

    @Override
    protected void handleClickShare() {

    }
}
