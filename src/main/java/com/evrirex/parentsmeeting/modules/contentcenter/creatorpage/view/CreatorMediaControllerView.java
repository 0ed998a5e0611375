package com.evrirex.parentsmeeting.modules.contentcenter.creatorpage.view;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.view.View;

import com.evrirex.lib.log.LoggerFactory;
import com.evrirex.lib.log.logger.Logger;
import com.evrirex.lib.share.entity.ShareEntity;
import com.evrirex.parentsmeeting.module.play.ui.cont.NewCtMediaControllerView;
import com.evrirex.parentsmeeting.module.play.ui.widget.BasePlayVideoView;
import com.evrirex.parentsmeeting.modules.contentcenter.widget.ShareClick;

/**
 * Media controller for the creator page player. It shows the title and file name only in landscape
 * and re-checks the orientation at construction, on configuration change and whenever a file name
 * is set. Share clicks go to the hosting context only if that context implements ShareClick;
 * otherwise they are ignored. Pause/resume toggles reach the base class first and are then
 * reported to an optional listener.
 */
public class CreatorMediaControllerView extends NewCtMediaControllerView {

    private Logger logger = LoggerFactory.getLogger("MallMediaControllerView");

    private OnControllerEventListener mListener;


    public CreatorMediaControllerView(Context context, BasePlayVideoView mVideoView) {
        super(context, mVideoView);
        logger.setLogMethod(false);
        boolean isLand = getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
        // hideTitle(true) in portrait, so the title is visible only in landscape.
        hideTitle(!isLand);
    }

    public CreatorMediaControllerView(Context context, BasePlayVideoView mVideoView, boolean drawHeight) {
        super(context, mVideoView, drawHeight);
        logger.setLogMethod(false);
        boolean isLand = getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
        hideTitle(!isLand);
    }


    @Override
    protected void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
        boolean isLand = getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
        logger.d("onConfigurationChanged:mIsLand=" + isLand);
        hideTitle(!isLand);
        // The null check keeps rotation safe before a file-name view exists.
        if (mFileName != null) {
            if (isLand) {
                mFileName.setVisibility(View.VISIBLE);
            } else {
                mFileName.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void setFileName(String fileName) {
        super.setFileName(fileName);
        // Visibility is set after the super call, so the orientation rule decides it whatever the
        // base class did.
        boolean isLand = getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
        logger.d("setFileName:mIsLand=" + isLand + ",name=" + fileName);
        if (isLand) {
            mFileName.setVisibility(View.VISIBLE);
        } else {
            mFileName.setVisibility(View.GONE);
        }
    }


    @Override
    protected void handleClickShare() {
        // If the context does not implement ShareClick, the click does nothing.
        if (getContext() instanceof ShareClick) {
            ((ShareClick)getContext()).showShare();
        }

    }

    @Override
    protected void handleClickShare(ShareEntity entity, int type) {
        // The context is cast to Activity, so a ShareClick host must also be an Activity.
        if (getContext() instanceof ShareClick) {
            ((ShareClick)getContext()).getXesMallShare().share((Activity) getContext(), entity, type);
        }

    }

    @Override
    public void doPauseResume(boolean isPlaying) {
        // The base class toggles playback first. The listener then receives the same isPlaying
        // flag.
        super.doPauseResume(isPlaying);
        if (mListener != null) {
            mListener.onPauseResumeClick(isPlaying);
        }
    }


    public interface OnControllerEventListener {
        void onPauseResumeClick(boolean isPlaying);
    }


    /**
     * Only one listener is kept. Each call replaces it, and passing null stops the callbacks.
     */
    public void setOnEventListener(OnControllerEventListener listener) {
        mListener = listener;
    }
}
