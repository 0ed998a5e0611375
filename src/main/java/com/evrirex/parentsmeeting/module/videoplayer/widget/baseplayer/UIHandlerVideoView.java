/*
 * Bridges player callbacks to the UI: open, buffer, playing, seek, size and completion events are
 * posted to the main looper, handled by a package-private ui* hook and, for open, buffer and
 * completion events, also forwarded to the IPlayerCoverView overlay when one is set. createPlayer
 * attaches that overlay as a full-size child right after the base player is created. Subclasses
 * override the ui* hooks, most of which are empty here, and onPlayOpenStart and onPlayOpenSuccess
 * report to playerListener when it is set.
 */
package com.evrirex.parentsmeeting.module.videoplayer.widget.baseplayer;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleObserver;

import com.evrirex.parentsmeeting.module.play.ui.widget.BaseTransformVideoView;
import com.evrirex.parentsmeeting.module.videoplayer.ps.MediaErrorInfo;

public abstract class UIHandlerVideoView extends BaseTransformVideoView {
    protected IPlayerCoverView playerCoverView;
    /**
     * Bound to the main looper, so callbacks arriving on any thread run their UI work on the main
     * thread in posting order.
     */
    protected Handler mHandler = new Handler(Looper.getMainLooper());

    public UIHandlerVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public UIHandlerVideoView(Context context, IPlayerCoverView coverView) {
        super(context);
        this.playerCoverView = coverView;
    }

    public UIHandlerVideoView(Context context) {
        // The cast selects the cover-view constructor over the AttributeSet one, leaving the view
        // with no overlay.
        this(context, (IPlayerCoverView) null);
    }

    /**
     * Removing the overlay first when it is already this view's child lets the method run again
     * without adding a child that already has a parent, which addView rejects. A lifecycle-aware
     * overlay is registered on the host, so the context must then be a FragmentActivity.
     */
    public void attachMediaController() {

        if (playerCoverView != null && playerCoverView.getView().getParent() == this) {
            removeView(playerCoverView.getView());
        }
        if (playerCoverView != null && playerCoverView instanceof LifecycleObserver) {
            ((FragmentActivity) getContext()).getLifecycle().addObserver((LifecycleObserver) playerCoverView);
        }
        if (playerCoverView != null) {
            addView(playerCoverView.getView(), new ViewGroup.LayoutParams(-1, -1));
        }
    }

    @Override
    protected void createPlayer() {
        super.createPlayer();
        attachMediaController();
    }

    /**
     * 开始打开视频,UI操作切到主线程
     */
    @Override
    protected void openStart() {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                uiOpenStart();
                if (playerCoverView != null) {
                    playerCoverView.uiOpenStart();
                }
            }
        });
    }

    /**
     * 视频打开成功,UI操作切到主线程
     */
    @Override
    protected void openSuccess() {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                // The view may be torn down between posting and running; in that case the player
                // is stopped instead of updated.
                if (videoView == null) {
                    if (vPlayer != null) {
                        stopPlayer();
                    }
                    return;
                }
                uiOpenSuccess();
                if (playerCoverView != null) {
                    playerCoverView.uiOpenSuccess();
                }
            }
        });
    }

    public void showLockTips() {
        if (playerCoverView != null) {
            playerCoverView.showLockTips();
        }
    }

    @Override
    protected void playComplete() {
        super.playComplete();
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                uiPlayComplete();
                if (playerCoverView != null) {
                    playerCoverView.uiPlayComplete(new IPlayerCoverView.ClickListener() {
                        @Override
                        public void click(View view) {
                        }
                    });
                }
            }
        });
    }

    /**
     * 播放打开失败,一般为视频源有问题
     */
    @Override
    protected void openFailed(final MediaErrorInfo errorInfo, final int position, final int what) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                uiOpenFailed(errorInfo, position, what);
                if (playerCoverView != null) {
                    // The overlay's retry action replays through playOldVideo.
                    playerCoverView.uiOpenFailed(new IPlayerCoverView.ClickListener() {
                        @Override
                        public void click(View view) {
                            playOldVideo();
                        }
                    });
                }
            }
        });
    }

    @Override
    protected void bufferComplete() {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                uiBufferComplete();
                if (playerCoverView != null) {
                    // The overlay gets 0 when buffering starts and 1 when it ends.
                    playerCoverView.uiBuffering(1);
                }
            }
        });
    }

    @Override
    protected void bufferStart() {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                uiBufferStart();
                if (playerCoverView != null) {
                    playerCoverView.uiBuffering(0);
                }
            }
        });
    }

    @Override
    protected void onPlaying(final long currentPosition, final long duration) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                uiOnPlaying(currentPosition, duration);
            }
        });
    }

    @Override
    protected void seekComplete() {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                uiSeekComplete();
            }
        });
    }

    @Override
    protected void videoSizeChange(final int width, final int height) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                uiVideoSizeChange(width, height);
            }
        });
    }

    /**
     * 开始打开视频,在主线程
     */
    void uiOpenStart() {
        logger.d("OPEN_START");
        // onPlayOpenStart 是判断全局有无监听打开视频是否开始
        onPlayOpenStart();
    }

    /**
     * 视频打开成功,在主线程
     */
    void uiOpenSuccess() {
        // Preferences and layout are applied before playback; a user pause turns the start into a
        // seek only, and a disabled player does neither.
        loadVPlayerPrefs();
        setVideoLayout();
        if (mIsPlayerEnable) {
            if (!isUserPause) {
                logger.d("OPEN_SUCCESS startPlayer()");
                startPlayer();
            } else {
                logger.d("OPEN_SUCCESS  seekToPlayer()");
                seekToPlayer();
            }
        } else {
            logger.d("OPEN_SUCCESS 空");
        }

        // Reapplies a non-default speed to the newly opened player.
        if (mySpeed != 1.0f) {
            vPlayer.setSpeed(mySpeed);
        }
        //  onPlayOpenSuccess 是判断全局有无监听打开视频是否成功
        onPlayOpenSuccess();
    }

    protected void onPlayOpenSuccess() {
        if (playerListener != null) {
            playerListener.onPlayOpenSuccess();
        }
    }

    void uiOpenFailed(final MediaErrorInfo errorInfo, final int position, final int what) {
    }

    void uiPlayComplete() {

    }

    void uiBufferComplete() {

    }

    void uiBufferStart() {

    }

    void uiSeekComplete() {

    }

    void uiVideoSizeChange(final int width, final int height) {
        if (videoView == null) {
            return;
        }
        setVideoLayout();
    }

    void uiOnPlaying(final long currentPosition, final long duration) {
        playingPosition(currentPosition, duration);
    }

    @Override
    protected void dispatchSuccess(int vcount, int index, boolean singleSurface) {
        // Uses the view's own post rather than mHandler; it still runs on the UI thread, deferred
        // until attachment if the view is not attached yet.
        post(new Runnable() {
            @Override
            public void run() {
                uiDispatchSuccess();
            }
        });
    }

    void uiDispatchSuccess() {

    }

    /**
     * status is not used; the overlay receives only the click listener.
     */
    public void needBuy(int status, IPlayerCoverView.ClickListener clickListener) {
        if (playerCoverView != null) {
            playerCoverView.needBuy(clickListener);
        }
    }

    /**
     * 开始打开视频时在这里调用
     */
    protected void onPlayOpenStart() {
        if (playerListener != null) {
            playerListener.onPlayOpenStart();
        }
    }
}
