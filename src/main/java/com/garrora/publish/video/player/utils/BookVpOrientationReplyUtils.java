/*
 * Computes two player sizes once from the screen and, when updatePlayerViewMode runs, applies the
 * pair that matches the activity's current orientation to the player's layout params. Portrait
 * uses the short side as width and a 16:9 height; landscape uses the long side by the short side.
 * Rotation events go to a BookVpOrientationUtils that starts disabled until
 * setOrientationEventListenerEnable turns it on. onRelease drops the activity and player, so later
 * updates return early.
 */
package com.garrora.publish.video.player.utils;

import android.app.Activity;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.view.ViewGroup;

import com.garrora.publish.framework.logger.BookLogger;
import com.garrora.publish.framework.utils.ScreenUtil;
import com.garrora.publish.video.player.ui.BookVpPlayerManager;

/**
 * Desc: 视频横竖屏切换管理类(包含横竖屏代码逻辑)
 */
public class BookVpOrientationReplyUtils {
    private final String TAG = this.getClass().getSimpleName();
    public Activity activity;
    private BookVpPlayerManager videoPlayer;
    private int verticalLayoutParamsHeight;
    private int verticalLayoutParamsWidth;
    private BookVpOrientationUtils orientationUtils;
    private int horizontalLayoutParamsHeight;
    private int horizontalLayoutParamsWidth;

    /**
     * On a 1080 by 2340 screen, portrait becomes 1080 by 607 (1080 / 16 * 9 = 607.5, truncated)
     * and landscape becomes 2340 by 1080.
     */
    public BookVpOrientationReplyUtils(Activity activity, BookVpPlayerManager videoPlayer) {
        this.activity = activity;
        this.videoPlayer = videoPlayer;
        orientationUtils = new BookVpOrientationUtils(activity);
        orientationUtils.setEnable(false);
        int screenWidth = ScreenUtil.getScreenMax(activity);
        int screenWidthNew = ScreenUtil.getScreenMin(activity);
        BookLogger.d(TAG, "screenMax== " + screenWidth);
        BookLogger.d(TAG, "screenMin== " + screenWidthNew);
        verticalLayoutParamsWidth = screenWidthNew;
        verticalLayoutParamsHeight = (int) (verticalLayoutParamsWidth / 16f * 9f);
        horizontalLayoutParamsWidth = screenWidth;
        horizontalLayoutParamsHeight = verticalLayoutParamsWidth;
    }

    private int getNavigationBarHeight() {
        Resources resources = activity.getResources();
        // getIdentifier returns 0 when the name is absent, and getDimensionPixelSize then throws
        // Resources.NotFoundException.
        int resourceId = resources.getIdentifier("navigation_bar_height", "dimen", "android");
        return resources.getDimensionPixelSize(resourceId);
    }

    /**
     * 设置旋转开关
     *
     * @param enable 是否开启旋转
     */
    public void setOrientationEventListenerEnable(boolean enable) {
        orientationUtils.setEnable(enable);
    }

    /**
     * 点击事件按钮，更改横竖屏显示效果
     */
    public void resolveByClick() {
        // This is null after onRelease, so clicks after release are ignored.
        if (orientationUtils != null) {
            orientationUtils.resolveByClick();
        }
    }

    /**
     * 删除活动中使用的监听器，旋转并释放资源。
     */
    public void onRelease() {
        this.activity = null;
        this.videoPlayer = null;
        if (orientationUtils != null) {
            orientationUtils.releaseListener();
            orientationUtils = null;
        }
    }


    /**
     * 更新播放器的样式（尺寸）
     */
    public void updatePlayerViewMode() {
        // Returns after release or while finishing; an orientation that is neither landscape nor
        // portrait leaves the size unchanged.
        if (videoPlayer == null || activity == null || activity.isFinishing()) {
            return;
        }
        Configuration configuration = activity.getResources().getConfiguration();
        int ori = configuration.orientation; // 获取屏幕方向
        if (ori == Configuration.ORIENTATION_LANDSCAPE) {// 横屏
            setViewSize(horizontalLayoutParamsWidth, horizontalLayoutParamsHeight);
        } else if (ori == Configuration.ORIENTATION_PORTRAIT) {// 竖屏
            setViewSize(verticalLayoutParamsWidth, verticalLayoutParamsHeight);
        }
    }

    private void setViewSize(int _width, int _height) {
        try {
            // A player that has no layout params yet throws here, and the catch leaves its size
            // unchanged.
            ViewGroup.LayoutParams linearParams = videoPlayer.getLayoutParams();
            linearParams.height = _height;
            linearParams.width = _width;
            videoPlayer.setLayoutParams(linearParams);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * These getters return the sizes fixed in the constructor; later screen changes do not update
     * them.
     */
    public int getHorizontalLayoutParamsHeight() {
        return horizontalLayoutParamsHeight;
    }

    public int getHorizontalLayoutParamsWidth() {
        return horizontalLayoutParamsWidth;
    }

    public int getVerticalLayoutParamsHeight() {
        return verticalLayoutParamsHeight;
    }

    public int getVerticalLayoutParamsWidth() {
        return verticalLayoutParamsWidth;
    }
}
