/*
 * Moves a VideoView out of its layout into a floating window run by FloatWindowManager, then puts
 * it back. createRealVideo asks FloatWindowManager to open the window, and only if that succeeds
 * does it save the view's parent and layout params, detach the view, set isShow and call the
 * callback. The listener from getPlayListener forwards playback events to FloatWindowManager only
 * while isShow is true. onResume and onDestroy hide the window and, if it was shown, reattach the
 * view and clear isShow, so a repeated call only hides.
 */
package com.evrirex.common.floatwindow;

import android.content.Context;
import android.view.ViewGroup;

import com.evrirex.lib.frameutils.os.floatpermission.FloatPermissionManager;
import com.evrirex.lib.log.LoggerFactory;
import com.evrirex.lib.log.logger.Logger;
import com.evrirex.parentsmeeting.module.videoplayer.media.VPlayerCallBack;
import com.evrirex.parentsmeeting.module.videoplayer.media.VideoView;

/**
 * 生成悬浮view
 */

public class VideoPopView {

    private Context activity;
    private OnWinClick onWinClick;
    private Logger logger = LoggerFactory.getLogger(getClass().getSimpleName());
    private VideoView videoView;
    /**
     * Parent that held the view before it went to the float window; stays null if the view had no
     * parent at that moment.
     */
    private ViewGroup mParent;
    /**
     * Layout params saved with mParent so the view goes back with its original size rules.
     */
    private ViewGroup.LayoutParams mLayoutParams;
    /**
     * Set true only after applyFloatWindow succeeds and cleared on restore; it gates both event
     * forwarding and the restore path.
     */
    private Boolean isShow = false;
    /**
     * Each override keeps the base behaviour through super first, then relays to
     * FloatWindowManager only while the float window is shown, so events from in-layout playback
     * are not relayed.
     */
    private VPlayerCallBack.VPlayerListener mPlayListener =
            new VPlayerCallBack.SimpleVPlayerListener() {

                @Override
                public void onOpenStart() {
                    super.onOpenStart();
                    if (isShow) {
                        FloatWindowManager.onOpenStart();
                    }
                }

                @Override
                public void onOpenSuccess() {
                    super.onOpenSuccess();
                    if (isShow) {
                        FloatWindowManager.onOpenSuccess();
                    }
                }

                @Override
                public void onOpenFailed(int errorFrom, int errorCode) {
                    super.onOpenFailed(errorFrom, errorCode);
                    if (isShow) {
                        FloatWindowManager.onOpenFailed();
                    }
                }

                @Override
                public void onPlaybackComplete() {
                    super.onPlaybackComplete();
                    if (isShow) {
                        FloatWindowManager.onPlaybackComplete();
                    }
                }

                @Override
                public void onPlaying(long currentPosition, long duration) {
                    super.onPlaying(currentPosition, duration);
                    if (isShow) {
                        FloatWindowManager.onPlaying(currentPosition, duration);
                    }
                }
            };

    public VPlayerCallBack.VPlayerListener getPlayListener() {
        return mPlayListener;
    }

    public VideoPopView(Context activity, VideoView videoView, OnWinClick onWinClick) {
        this.activity = activity;
        this.videoView = videoView;
        this.onWinClick = onWinClick;
    }

    /**
     * 只显示横屏
     */
    public void createRealVideo(boolean isLock, boolean isClosePlayOnClosed,
                                FloatPermissionManager.OnBusinessConfirmResult callback) {
        // Defaults isLand to true, matching the note that only landscape is shown.
        createRealVideo(isLock, isClosePlayOnClosed, true, callback);
    }

    public void createRealVideo(boolean isLock, boolean isClosePlayOnClosed, boolean isLand,
                                FloatPermissionManager.OnBusinessConfirmResult callback) {
        // If this returns false nothing is detached, isShow stays false and the callback is never
        // called.
        boolean create = FloatWindowManager.applyFloatWindow(activity, videoView, onWinClick, isLock, isClosePlayOnClosed,
                isLand, callback);

        if (create) {

            // 记住原父布局和布局参数，以便恢复时放回
            if (videoView.getParent() != null) {
                // Android allows a view only one parent, so the view is removed here, after its
                // parent and params are kept for onResume and onDestroy.
                mParent = (ViewGroup) videoView.getParent();
                mLayoutParams = videoView.getLayoutParams();
                if (mParent != null) {
                    mParent.removeView(videoView);
                }
            }
            isShow = true;
            // Called only on success, so callback must be non-null whenever the window opens.
            callback.confirmResult();
        } else {
            logger.i("没有权限并且系统大于等于24");
        }

    }

    public void onResume() {
        // Hide runs on every call, even when the window was never shown.
        FloatWindowManager.hide();
        if (isShow) {
            // Whatever currently holds the view is detached first; without a parent the reattach
            // is skipped but the window is still closed below.
            ViewGroup parent = (ViewGroup) videoView.getParent();
            if (parent != null) {
                logger.i("移出原来的浮窗videoView");
                parent.removeView(videoView);
                // With no saved parent the view is left detached rather than added anywhere.
                if (mParent == null) {
                    logger.i("no original parent");
                } else if (mLayoutParams != null) {
                    mParent.addView(videoView, mLayoutParams);
                } else {
                    // Fallback when no params were saved: fill the original parent in both
                    // directions.
                    mParent.addView(videoView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.MATCH_PARENT));
                }
                logger.i("恢复原状");
            }

            // Runs even if the view had no parent, so the window state and isShow are always reset
            // together.
            FloatWindowManager.onCloseWin();
            isShow = false;
        }
    }

    /**
     * Same restore as onResume, so the view returns to its layout even if onResume never ran.
     */
    public void onDestroy() {
        FloatWindowManager.hide();
        if (isShow) {
            ViewGroup parent = (ViewGroup) videoView.getParent();
            if (parent != null) {
                logger.i("移出原来的浮窗videoView");
                parent.removeView(videoView);
                if (mParent == null) {
                    logger.i("no original parent");
                } else if (mLayoutParams != null) {
                    mParent.addView(videoView, mLayoutParams);
                } else {
                    mParent.addView(videoView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.MATCH_PARENT));
                }
                logger.i("恢复原状");
            }

            FloatWindowManager.onCloseWin();
            isShow = false;
        }
    }
}
