/*
 * End-of-playback overlay that may hold a share pop-up and dismisses it whenever the screen
 * orientation changes or a touch lands outside the pop-up's list. The share setter only logs its
 * argument.
 */
package com.evrirex.parentsmeeting.module.play.ui.widget;

import android.content.Context;
import android.content.res.Configuration;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evrirex.lib.frameutils.view.XesViewUtils;
import com.evrirex.lib.log.LoggerFactory;
import com.evrirex.lib.log.logger.Logger;

public class VideoEndView extends RelativeLayout {
    TextView tv_video_mediacontroller_filename;
    NewCtSharePopWindowView sharePopWindowView;
    Logger logger = LoggerFactory.getLogger("VideoEndView");

    public VideoEndView(Context context) {
        super(context);
    }

    public VideoEndView(Context context, AttributeSet attrs) {
        super(context, attrs);
        logger.setLogMethod(false);
        logger.d("VideoEndView:this="+hashCode());
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
    }

    public void setShare(boolean showShare) {
        logger.d("setShare:showShare=" + showShare);

    }

    public void setTitle(String filename) {
    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        boolean isLandScape = newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE;
        logger.d("onConfigurationChanged:isLandScape=" + isLandScape);
        // Only hides the pop-up here; the view and the reference stay in place, unlike the touch
        // path, which removes both.
        if (sharePopWindowView != null) {
            sharePopWindowView.hide();
        }
    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // 触摸点不在分享列表内时，隐藏并移除分享窗口
        if (sharePopWindowView != null && sharePopWindowView.getRecyclerView() != null) {
            if (!XesViewUtils.isTouchPointInView(sharePopWindowView.getRecyclerView(), event.getX(), event.getY())) {
                sharePopWindowView.hide();
                removeView(sharePopWindowView.getmView());
                // Clearing the reference makes later touches and configuration changes skip the
                // pop-up until a new one is assigned.
                sharePopWindowView = null;
            }
        }

        // The event still goes to the normal RelativeLayout handling whether or not the pop-up was
        // dismissed.
        return super.onTouchEvent(event);
    }

}
