/*
 * Adjusts a shared video controller for the mall so that the title and file name show only in
 * landscape and are hidden in portrait. Both constructors apply this rule once from the current
 * configuration. onConfigurationChanged and setFileName reapply it whenever the orientation or the
 * name changes. Share clicks are routed to the hosting context when it implements ShareClick;
 * otherwise they do nothing.
 */
package com.evrirex.parentsmeeting.modules.xesmall.widget;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.view.View;

import com.evrirex.lib.log.LoggerFactory;
import com.evrirex.lib.log.logger.Logger;
import com.evrirex.lib.share.entity.ShareEntity;
import com.evrirex.parentsmeeting.module.play.ui.cont.NewCtMediaControllerView;
import com.evrirex.parentsmeeting.module.play.ui.widget.BasePlayVideoView;
import com.evrirex.parentsmeeting.modules.xesmall.business.interfaces.ShareClick;

/**
 * @description 横屏视频播放逻辑
 */
public class MallMediaControllerView extends NewCtMediaControllerView {

    private Logger logger = LoggerFactory.getLogger("MallMediaControllerView");

    public MallMediaControllerView(Context context, BasePlayVideoView basePlayVideoView) {
        super(context, basePlayVideoView);
        //关闭打印堆栈
        logger.setLogMethod(false);
        // Orientation is read at construction, so a controller created in portrait starts with its
        // title hidden.
        int oriention = getResources().getConfiguration().orientation;
        boolean isLand = oriention == Configuration.ORIENTATION_LANDSCAPE;
        //非横屏下隐藏标题
        this.hideTitle(!isLand);
    }

    public MallMediaControllerView(Context context, BasePlayVideoView
            basePlayVideoView, boolean isDrawHeight) {
        super(context, basePlayVideoView, isDrawHeight);
        //关闭打印堆栈
        logger.setLogMethod(false);
        int oriention = getResources().getConfiguration().orientation;
        boolean isLand = oriention == Configuration.ORIENTATION_LANDSCAPE;
        //非横屏下隐藏标题
        this.hideTitle(!isLand);
    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Orientation is read from the current resources, not from newConfig.
        boolean isLand = getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
        logger.d("onConfigurationChanged:mIsLand=" + isLand);
        this.hideTitle(!isLand);
        // The file name view is toggled only when it exists.
        if (mFileName != null) {
            if (isLand) {
                mFileName.setVisibility(View.VISIBLE);
            } else {
                mFileName.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void setFileName(String name) {
        // The base class sets the name first, and then the orientation rule decides whether it is
        // visible.
        super.setFileName(name);
        boolean isLand = getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
        logger.d("setFileName:mIsLand=" + isLand + ",name=" + name);
        if (isLand) {
            mFileName.setVisibility(View.VISIBLE);
        } else {
            mFileName.setVisibility(View.GONE);
        }
    }

    @Override
    protected void handleClickShare() {
        // Share handling belongs to the host context. A context that is not a ShareClick makes
        // this call do nothing.
        if (getContext() instanceof ShareClick) {
            ((ShareClick) getContext()).showShare();
        }
    }

    @Override
    protected void handleClickShare(ShareEntity shareEntity, int shareType) {
        // The context is cast to Activity for sharing, so a ShareClick host reaching this call
        // must also be an Activity.
        if (getContext() instanceof ShareClick) {
            ((ShareClick) getContext()).getXesMallShare().share((Activity) getContext(), shareEntity, shareType);
        }
    }
}
