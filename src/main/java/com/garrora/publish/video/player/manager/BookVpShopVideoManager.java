/*
 * Enum singleton that owns one shop video player and places it in a host container. Callers run
 * init to store the container and the non-Wi-Fi flags, then createVideoPlayer to build or reuse
 * the player and wire its listeners, then playVideoPlayer to load a source, and resumeVideoPlayer
 * to start it when the network rules allow. release destroys the player and drops the container;
 * it also runs on completion, so each finished video needs init and createVideoPlayer again.
 */
package com.garrora.publish.video.player.manager;

import android.content.Context;
import android.view.ViewGroup;

import com.garrora.publish.framework.logger.BookLogger;
import com.garrora.publish.framework.utils.NetWatchdog;
import com.garrora.publish.video.player.bean.BookVpDataSource;
import com.garrora.publish.video.player.bean.BookVpMediaInfo;
import com.garrora.publish.video.player.listener.BookVpCompletionListener;
import com.garrora.publish.video.player.listener.BookVpPreparedListener;
import com.garrora.publish.video.player.listener.BookVpRenderingStartListener;
import com.garrora.publish.video.player.mode.BookVpScaleMode;
import com.garrora.publish.video.player.shop.BookVpShopVideoPlayer;

public enum BookVpShopVideoManager {
    //单例管理类
    getInstance;

    private final String TAG = getClass().getSimpleName();
    private BookVpShopVideoPlayer shopVideoPlayer;
    private ViewGroup mViewGroup;
    //是否非Wi-Fi网络下播放
    private boolean isVideoNoWifiPlay = false;
    /**
     * When true, the first rendered frame switches isVideoNoWifiPlay on, so one successful start
     * permits later resumes on mobile data.
     */
    private boolean isVideoNoWifiPlayForOne = true;
    /**
     * The caller's prepared listener; it takes over from the internal one on the first prepare
     * after it is set.
     */
    protected BookVpPreparedListener mOutPreparedListener = null;

    public void init(ViewGroup mViewGroup, boolean isVideoNoWifiPlay, boolean isVideoNoWifiPlayForOne) {
        this.isVideoNoWifiPlay = isVideoNoWifiPlay;
        this.isVideoNoWifiPlayForOne = isVideoNoWifiPlayForOne;
        this.mViewGroup = mViewGroup;
    }

    /**
     * True while a non-null container passed to init has not been cleared by release.
     */
    private boolean isHasWindowData() {
        BookLogger.d(TAG, "isHasWindowData--mViewGroup== " + mViewGroup);
        if (mViewGroup == null) {
            return false;
        }
        return true;
    }

    public void release() {
        if (mViewGroup != null) {
            mViewGroup = null;
        }
        if (shopVideoPlayer != null) {
            shopVideoPlayer.onDestroy();
            shopVideoPlayer = null;
        }
    }

    public void createVideoPlayer(final Context context) {
        // Without a container the player is neither created nor attached, so init must come first.
        if (!isHasWindowData()) {
            BookLogger.d(TAG, "createVideoPlayer--data is null");
            return;
        }
        if (shopVideoPlayer == null) {
            shopVideoPlayer = new BookVpShopVideoPlayer(context);
        }
        // -1 is MATCH_PARENT for width and height. An existing player is reused here, so it is
        // first detached from any parent it already has.
        if (shopVideoPlayer.getParent() instanceof ViewGroup) {
            ((ViewGroup) shopVideoPlayer.getParent()).removeView(shopVideoPlayer);
        }
        mViewGroup.addView(shopVideoPlayer, new ViewGroup.LayoutParams(-1, -1));
        //准备好监听
        shopVideoPlayer.setOnPreparedListener(new BookVpPreparedListener() {
            @Override
            public void onPrepared(BookVpMediaInfo mediaInfo) {
                // On prepare the cover view is shown and the outer listener, if any, replaces this
                // one, so later prepares skip the cover step and go straight to the outer
                // listener.
                if (shopVideoPlayer != null) {
                    shopVideoPlayer.setScreenClickViewIsShow(true);//默认需要显示封面
                    if (mOutPreparedListener != null) {
                        shopVideoPlayer.setOnPreparedListener(mOutPreparedListener);
                        mOutPreparedListener.onPrepared(mediaInfo);
                    }
                }
            }
        });
        //视频真正开始播放的监听
        shopVideoPlayer.setOnFirstFrameStartListener(new BookVpRenderingStartListener() {
            @Override
            public void onRenderingStart() {
                // Example: init(group, false, true) followed by a first frame makes
                // isVideoNoWifiPlay true, so resumeVideoPlayer later plays even off Wi-Fi.
                if (isVideoNoWifiPlayForOne) {
                    isVideoNoWifiPlay = true;
                }
                BookLogger.d(TAG, "FirstFrame--isVideoNoWifiPlayForOne==    " + isVideoNoWifiPlayForOne);
                BookLogger.d(TAG, "FirstFrame--isVideoNoWifiPlay==          " + isVideoNoWifiPlay);
            }
        });
        //播放完成的监听
        shopVideoPlayer.setOnCompletionListener(new BookVpCompletionListener() {
            @Override
            public void onCompletion(long currTime, long durationTime, int httpCode, int httpErrorCode) {
                // Completion destroys the player and clears the container, so later play, pause
                // and resume calls just log and return until createVideoPlayer runs again.
                release();
            }
        });
        shopVideoPlayer.init("1");
        //显示wifi 切换流量的时候Toast
        shopVideoPlayer.setNet4GToastType(1);
        //设置不自动播放
        shopVideoPlayer.setAutoPlay(false);
        //设置视频的缩放模式
        shopVideoPlayer.setVideoScalingMode(BookVpScaleMode.SCALE_TO_FILL);
        //音视频不分离
        shopVideoPlayer.switchPlayerAudioState(true);
    }

    /**
     * Only loads the source without starting it; a missing container is logged but does not stop
     * the call.
     */
    public void playVideoPlayer(final Context context, String fid, String cover) {
        BookLogger.d(TAG, "playVideoPlayer");
        if (shopVideoPlayer == null) {
            BookLogger.d(TAG, "playVideoPlayer--videoPlayer is null");
            return;
        }
        if (!isHasWindowData()) {
            BookLogger.d(TAG, "playVideoPlayer--data is null");
        }
        //先隐藏封面传的cover可以为空
        shopVideoPlayer.setScreenClickViewIsShow(false);
        shopVideoPlayer.setCoverUri(cover);
        //停止播放
        shopVideoPlayer.videoStop();
        //设置不自动播放
        shopVideoPlayer.setAutoPlay(false);
        // The source is built from the file id; playback then starts only through
        // resumeVideoPlayer, which turns autoplay on.
        BookVpDataSource bookVpDataSource = new BookVpDataSource(context, fid, 1);
        shopVideoPlayer.setLocalSource(bookVpDataSource);
    }

    public void pauseVideoPlayer() {
        BookLogger.d(TAG, "pauseVideoPlayer");
        if (shopVideoPlayer == null) {
            BookLogger.d(TAG, "pauseVideoPlayer--videoPlayer is null");
            return;
        }
        // Autoplay is reset to false so that only resumeVideoPlayer turns it back on.
        shopVideoPlayer.setAutoPlay(false);
        shopVideoPlayer.onPause();
    }

    public void resumeVideoPlayer(final Context context) {
        BookLogger.d(TAG, "resumeVideoPlayer");
        if (shopVideoPlayer == null) {
            BookLogger.d(TAG, "resumeVideoPlayer--videoPlayer is null");
            return;
        }
        boolean wifiNoSwitch = NetWatchdog.isWifi(context);
        BookLogger.d(TAG, "resumeVideoPlayer--is wifi== " + wifiNoSwitch);
        BookLogger.d(TAG, "resumeVideoPlayer--isVideoNoWifiPlay== " + isVideoNoWifiPlay);
        // Example: on mobile data with isVideoNoWifiPlay false, nothing happens and the player
        // stays paused; on Wi-Fi, or once the flag is true, autoplay is enabled and the player
        // resumes.
        if (wifiNoSwitch || isVideoNoWifiPlay) {
            shopVideoPlayer.setAutoPlay(true);
            shopVideoPlayer.onResume();
        } else {
            BookLogger.d(TAG, "resumeVideoPlayer--is not wifi && no videoNoWifiPlay");
        }
    }

    /**
     * Picked up at the next prepare by the internal prepared listener that createVideoPlayer
     * installs.
     */
    public void setOnPreparedListener(BookVpPreparedListener preparedListener) {
        mOutPreparedListener = preparedListener;
    }
}
