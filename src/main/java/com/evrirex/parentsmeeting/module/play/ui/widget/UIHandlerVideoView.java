/*
 * Moves playback events from BasePlayVideoView onto the main thread and fans them out to a cover
 * view that shows status over the video. Each event override posts to mHandler (dispatchSuccess
 * posts to the view's own queue instead). It then calls an overridable ui* hook before the
 * matching method of playerCoverView, which is skipped while the cover is null. createPlayer
 * attaches the cover through addCover, and a tap on the failure cover repeats that before
 * replaying the old video. uiOpenSuccess decides whether playback starts, seeks or stays idle,
 * then notifies playerListener.
 */
package com.evrirex.parentsmeeting.module.play.ui.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleObserver;

import com.evrirex.parentsmeeting.module.play.entity.EventMessage;
import com.evrirex.parentsmeeting.module.play.entity.NetConstant;
import com.evrirex.parentsmeeting.module.videoplayer.ps.MediaErrorInfo;

public abstract class UIHandlerVideoView extends BasePlayVideoView {
    /**
     * Bound to the main looper, so callbacks arriving on any thread do their UI work on the main
     * thread.
     */
    protected Handler mHandler = new Handler(Looper.getMainLooper());
    protected IPlayerCoverView playerCoverView;

    public UIHandlerVideoView(Context context) {
        super(context);
    }

    public UIHandlerVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * An existing cover is detached and re-added at full size (-1 is MATCH_PARENT). This avoids
     * the error addView raises for a child that already has this parent, and it moves the cover
     * above the other children. A new cover is created, registered and positioned. Lifecycle
     * registration happens only on creation, so repeated calls never add a second observer.
     */
    protected void addCover() {
        if (playerCoverView != null) {
            removeView(playerCoverView.getView());
            addView(playerCoverView.getView(), new ViewGroup.LayoutParams(-1, -1));
            if (isVerticalVideo) {
                playerCoverView.setVerticalVideo();
            }
            return;
        }
        createCover();
        // If createCover leaves the field null, nothing is attached and no listener is set up.
        if (playerCoverView == null) {
            return;
        }
        // The context must be a FragmentActivity and the cover must implement LifecycleObserver;
        // otherwise these casts throw ClassCastException.
        FragmentActivity activity = (FragmentActivity) getContext();
        activity.getLifecycle().addObserver((LifecycleObserver) playerCoverView);
        if (playerCoverView.getView() != null) {
            addView(playerCoverView.getView(), new ViewGroup.LayoutParams(-1, -1));
        }
        if (onVideoChange == null) {
            // Created once and kept. It moves the cover only while the cover is still a direct
            // child of this view, so a cover attached elsewhere is left alone.
            onVideoChange = new OnVideoChange() {
                @Override
                public void onChange(int videomode, int gap) {
                    if (playerCoverView.getView() != null) {
                        ViewParent parent = playerCoverView.getView().getParent();
                        if (parent == UIHandlerVideoView.this) {
                            playerCoverView.setLeftMargin(gap);
                        }
                    }
                }
            };
        }
        // The gap returned by getGap becomes the cover's initial left margin; later gaps are
        // applied through onVideoChange.onChange.
        int gap = getGap(onVideoChange);
        if (playerCoverView.getView() != null) {
            playerCoverView.setLeftMargin(gap);
        }
        if (isVerticalVideo) {
            playerCoverView.setVerticalVideo();
        }
    }

    protected void createCover() {
        playerCoverView = new PlayerCoverStatusPager(getContext(), this);
    }


    /**
     * Unlike addCover, this switches the cover to vertical mode on every height change without
     * checking isVerticalVideo.
     */
    @Override
    public void setHeight(int height, int max) {
        super.setHeight(height, max);
        if (null != playerCoverView) {
            playerCoverView.setVerticalVideo();
        }
    }

    public void attachMediaController() {
        addCover();
    }

    @Override
    protected void createPlayer() {
        super.createPlayer();
        attachMediaController();
    }

    public void detachedMediaController() {
    }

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

    @Override
    protected void openSuccess() {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                uiOpenSuccess();
                if (playerCoverView != null) {
                    playerCoverView.uiOpenSuccess();
                }
            }
        });
    }

    @Override
    public void showLockTips(boolean show) {
        if (playerCoverView != null) {
            playerCoverView.showLockTips(show);
        }
    }

    @Override
    protected void playComplete() {
        // super.playComplete runs on the calling thread; only the UI hooks are posted.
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

    @Override
    protected void openFailed(final MediaErrorInfo errorInfo, final int arg1, final int arg2) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                // The event is posted before the hooks run; the cover's retry listener leads to
                // onFailClick.
                EventMessage.post(activity, 4876);
                uiOpenFailed(arg1, arg2);
                if (playerCoverView != null) {
                    playerCoverView.uiOpenFailed(errorInfo, arg1, arg2, new IPlayerCoverView.ClickListener() {
                        @Override
                        public void click(View view) {
                            UIHandlerVideoView.this.onFailClick();
                        }
                    });
                }

            }
        });
    }

    protected void onFailClick() {
        // Re-attaching first puts the cover back on top before the old video is replayed.
        attachMediaController();
        playOldVideo();
    }

    @Override
    protected void bufferComplete() {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                uiBufferComplete();
                if (playerCoverView != null) {
                    playerCoverView.uiBuffering(NetConstant.VIDEO_PLAYER_BUFFER_END);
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
                    playerCoverView.uiBuffering(NetConstant.VIDEO_PLAYER_BUFFER_START);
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
     * The width and height are not used; the layout is recomputed, and only once videoView exists.
     */
    void uiVideoSizeChange(int width, int height) {
        if (null != videoView) {
            setVideoLayout();
        }
    }

    protected void uiOnPlaying(long currentPosition, long duration) {
        playingPosition(currentPosition, duration);
    }

    void uiSeekComplete() {
    }

    protected void uiOpenFailed(int arg1, int arg2) {

    }

    void uiBufferStart() {

    }

    void uiBufferComplete() {

    }

    void uiPlayComplete() {

    }

    @Override
    protected void dispatchSuccess(int currentIndex, int duration, boolean hasNext) {
        // Uses View.post rather than mHandler, so if the view is not yet attached the hook waits
        // until it is.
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
     * Preferences are loaded and the layout set before playback starts. With the player enabled, a
     * user pause leads to seekToPlayer instead of startPlayer; with it disabled, nothing starts. A
     * speed other than 1 is applied again on each successful open, and playerListener is told
     * last.
     */
    protected void uiOpenSuccess() {
        loadVPlayerPrefs();
        setVideoLayout();
        if (mIsPlayerEnable) {
            if (!isUserPause()) {
                logger.d("OPEN_SUCCESS startPlayer()");
                startPlayer();
            } else {
                logger.d("OPEN_SUCCESS  seekToPlayer()");
                seekToPlayer();
            }
        } else {
            logger.d("OPEN_SUCCESS 空");
        }
        if (mySpeed != 1) {
            vPlayer.setSpeed(mySpeed);
        }
        onPlayOpenSuccess();
    }

    protected void onPlayOpenSuccess() {
        if (playerListener != null) {
            playerListener.onPlayOpenSuccess();
        }
    }

    protected void uiOpenStart() {
        logger.d("OPEN_START");
        onPlayOpenStart();
    }

    protected void onPlayOpenStart() {
        if (playerListener != null) {
            playerListener.onPlayOpenStart();
        }
    }

    /**
     * Created by addCover on first use and passed to getGap.
     */
    OnVideoChange onVideoChange;

}
