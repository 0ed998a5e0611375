/*
 * Extends NetVideoView with an attachable media controller and a replaceable end-of-playback view.
 * Only one of the two is active in the layout at a time. Adding an end view detaches the
 * controller (except for vertical video) and disables playback. Removing it, calling next(), or
 * starting a new open removes the end view and restores the controller. The resume position comes
 * from an error position or from a stored per-URI value. In landscape, the controller is given
 * left and right margins equal to the gap reported for the video. Back presses first undo
 * auto-rotated landscape before they reach the player listener.
 */
package com.evrirex.parentsmeeting.module.play.ui.widget;

import android.content.Context;
import android.content.res.Configuration;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evrirex.common.pad.PadAdaptionPage;
import com.evrirex.common.pad.WindowAdaptionUtil;
import com.evrirex.common.sharedata.ShareDataManager;
import com.evrirex.lib.frameutils.file.XesFileUtils;
import com.evrirex.parentsmeeting.module.play.ui.cont.IMediaControllerBottom;
import com.evrirex.parentsmeeting.module.play.ui.cont.NewCtMediaControllerView;
import com.evrirex.parentsmeeting.module.player.R;

public class PlayVideoView extends NetVideoView {
    /**
     * At most one end view is held; while it is set, playback is disabled through
     * setIsCanPlay(false).
     */
    protected View endView;
    /**
     * Null after detachedMediaController(), so every use is null-checked.
     */
    protected NewCtMediaControllerView mMediaController;
    /**
     * These two are captured from the controller just before it is released, so they survive its
     * removal.
     */
    protected boolean tempVideoLock;
    public boolean isTempLarge;
    /**
     * Created on the first landscape addController call and reused afterwards, with its view
     * retargeted to the newest controller.
     */
    ViewOnVideoChange onVideoChange;

    public PlayVideoView(Context context) {
        super(context);
    }

    public PlayVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected long getStartPosition() {
        if (mFromStart) {
            return 0;
        } else if (mErrPosition > 0) {
            logger.d("getStartPosition:mUri=" + mUri + ".last" + ",mErrPosition=" + mErrPosition);
            return mErrPosition;
        } else {
            try {
                long start = ShareDataManager.getInstance().getLong(mUri + ".last", 0, 1);
                logger.d("getStartPosition:mUri=" + mUri + ".last" + ",start=" + start);
                return start;
            } catch (Exception e) {
                e.printStackTrace();
                return 0;
            }
        }
    }

    @Override
    protected void setControllerFileName() {
        // getFileName() fills mDisplayName from the URI if it is still empty, so it must run
        // before the name is pushed to the controller.
        if (getFileName() != null){
            if (mMediaController != null) {
                mMediaController.setFileName(mDisplayName);
            }
        }
    }

    public void setControllerFileName(String name) {
        // Setting mDisplayName first makes getFileName() keep this name instead of the one from
        // the URI.
        mDisplayName = name;
        setControllerFileName();
    }

    @Override
    public void pause() {
        super.pause();
    }

    @Override
    protected void onPlayOpenSuccess() {
        super.onPlayOpenSuccess();
    }

    @Override
    public void start() {
        super.start();
    }

    @Override
    protected void playComplete() {
        super.playComplete();
    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Only logs the new orientation; any layout change for rotation is left to the superclass.
        boolean isLand = getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
        logger.d("onConfigurationChanged:mIsLand=" + isLand);
    }

    public void addController(View view, ViewGroup.LayoutParams layoutParams) {
        if (playerCoverView != null) {
            // Inserting at the cover view's index places the controller just before the cover in
            // child order, so the cover is drawn on top of it.
            addView(view, indexOfChild(playerCoverView.getView()), layoutParams);
        } else {
            addView(view, layoutParams);
        }

        // On a supported pad, pad full screen replaces the real orientation as the landscape test;
        // activity must then be a PadAdaptionPage.
        boolean isLand = getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
        if (WindowAdaptionUtil.getPadAdapterRules().isSupportPad(activity)) {
            isLand = ((PadAdaptionPage) activity).isPadFullScreen();
        }
        logger.d("addController:mIsLand=" + isLand);
        if (isLand) {//如果当前是横屏，用该方法设置中间controller留黑
            if (onVideoChange == null) {
                onVideoChange = new ViewOnVideoChange(view) {

                    @Override
                    public void onChange(int videoWidth, int gap) {
                        // Later gap callbacks are ignored once the view has been removed from this
                        // player, and margins are only rewritten when they actually differ, which
                        // avoids needless relayouts.
                        if (view.getParent() == PlayVideoView.this) {
                            if (gap >= 0) {
                                ViewGroup.MarginLayoutParams marginLayoutParams = (MarginLayoutParams) view.getLayoutParams();
                                if (marginLayoutParams.leftMargin != gap || marginLayoutParams.rightMargin != gap) {
                                    logger.d("view gap" + gap);
                                    marginLayoutParams.leftMargin = gap;
                                    marginLayoutParams.rightMargin = gap;
                                    view.setLayoutParams(marginLayoutParams);
                                }
                            }
                        }
                    }
                };
            } else {
                onVideoChange.view = view;
            }
            // Applies the current gap right away, so the margins are correct without waiting for
            // the next change callback. The view's layout params must be MarginLayoutParams or the
            // cast throws.
            int gap = getGap(onVideoChange);
            if (gap >= 0) {
                ViewGroup.MarginLayoutParams marginLayoutParams = (MarginLayoutParams) view.getLayoutParams();
                if (marginLayoutParams.leftMargin != gap || marginLayoutParams.rightMargin != gap) {
                    logger.d("child gap" + gap);
                    marginLayoutParams.leftMargin = gap;
                    marginLayoutParams.rightMargin = gap;
                    view.setLayoutParams(marginLayoutParams);
                }
            }
        }
    }

    /**
     * Derives a display name from mUri only when none is set. Local files (no scheme or "file") go
     * through XesFileUtils, and other URIs use their last path segment, for example video.mp4. A
     * null result becomes the literal text "null". With a null mUri, whatever mDisplayName holds
     * is returned, possibly null.
     */
    protected String getFileName() {
        if (mUri != null) {
            String fileUrl;
            if ((mUri.getScheme() == null) || mUri.getScheme().equals("file")) {
                fileUrl = XesFileUtils.getFileName(mUri);
            } else {
                fileUrl = mUri.getLastPathSegment();
            }
            if (fileUrl == null) {
                fileUrl = "null";
            }
            if (mDisplayName == null) {
                mDisplayName = fileUrl;
            }
        }
        return mDisplayName;
    }

    @Override
    public void next() {
        if (endView != null) {
            removeView(endView);
            endView = null;
            setIsCanPlay(true);
            if (mMediaController != null) {
                mMediaController.setCanTouch(true);
            }
        }
    }


    public void setCanVer(boolean canVer) {
        if (mMediaController != null) {
            mMediaController.setCanVer(canVer);
        }
    }

    @Override
    public final void onBackPressed() {
        if (mIsLand) {
            if (mIsAutoOrientation) {
                changeLOrP();
            } else {
                onUserBackPressed();
            }
        } else {
            onUserBackPressed();
        }
    }

    protected void onUserBackPressed() {
        if (playerListener != null) {
            playerListener.onUserBackPressed();
        }
    }

    protected void setAutoOrientation(boolean autoOrientation) {
        this.mIsAutoOrientation = autoOrientation;
    }

    public NewCtMediaControllerView getmMediaController() {
        return mMediaController;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mMediaController != null) {
            mMediaController.release();
        }
    }

    @Override
    protected void uiOpenFailed(int what, int extra) {
        detachedMediaController();
    }

    @Override
    public void detachedMediaController() {
        if (mMediaController != null) {
            tempVideoLock = mMediaController.isLock();
            IMediaControllerBottom controllerBottom = mMediaController.getControllerBottom();
            if (controllerBottom != null) {
                isTempLarge = controllerBottom.isLarge();
            }
            mMediaController.release();
            removeView(mMediaController);
            mMediaController = null;
        }
    }

    @Override
    protected void uiOpenStart() {
        super.uiOpenStart();
        if (endView != null) {
            removeView(endView);
            endView = null;
            setIsCanPlay(true);
            if (mMediaController != null) {
                mMediaController.setCanTouch(true);
            } else {
                try {
                    attachMediaController();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    protected void uiOnPlaying(long currentPosition, long duration) {
        super.uiOnPlaying(currentPosition, duration);
        if (mMediaController != null) {
            mMediaController.uiPlaying(currentPosition, duration);
        }
    }

    protected void showLongMediaController() {
        // Only acts while playing: portrait uses showLong(), landscape the normal show().
        if (!mIsLand) {
            if (vPlayer.isPlaying()) {
                if (mMediaController != null) {
                    mMediaController.showLong();
                }
            }
        } else {
            if (vPlayer.isPlaying()) {
                if (mMediaController != null) {
                    mMediaController.show();
                }
            }
        }
    }

    /**
     * 使用默认标题的结束页
     *
     * @param layoutId
     * @return
     */
    public View inflaterView(int layoutId, boolean mIsCenterVideo) {
        // The empty title makes the end view use getFileName(); the boolean is passed on as the
        // share-button flag.
        return inflaterView(layoutId, "", mIsCenterVideo);
    }

    /**
     * 结束页，mIsShare 控制是否显示分享按钮
     *
     * @return
     */
    public View inflaterView(final int layoutId, String title, boolean mIsShare) {
        // The content layout is inflated without attaching and then inserted as the second child
        // of the shared end-page layout.
        View cenView = LayoutInflater.from(getContext()).inflate(layoutId, this, false);
        VideoEndView view = (VideoEndView) LayoutInflater.from(getContext()).inflate(R.layout.ct_layout_video_end, this, false);
        view.addView(cenView, 1);
        View mIvVideoEndBack = view.findViewById(R.id.player_iv_video_end_back);
        // Vertical video hides the back button; otherwise it routes through onBackPressed(), so
        // landscape rotation rules still apply.
        if (isVerticalVideo) {
            mIvVideoEndBack.setVisibility(View.GONE);
        } else {
            mIvVideoEndBack.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (isVerticalVideo) {
                        onBackPressed();
                    } else {
                        onBackPressed();
                    }
                }
            });
        }
        // A null or empty title falls back to the file name.
        if (TextUtils.isEmpty(title)) {
            view.setTitle(getFileName());
        } else {
            view.setTitle(title);
        }
        view.setShare(mIsShare);
        return view;
    }

    public View getEndView() {
        return endView;
    }

    public void addEndView(View view) {
        // Replaces any existing end view. The controller is detached first except for vertical
        // video, where it stays attached.
        if (endView != null) {
            removeView(endView);
            endView = null;
        }
        endView = view;
        if (mMediaController != null && !isVerticalVideo) {
            detachedMediaController();
        }
        addView(endView);
        setIsCanPlay(false);
    }

    public void removeEndView(View enderView) {
        // Removes the given view and clears endView whatever it held, then re-enables touch and
        // playback and reattaches the controller.
        removeView(enderView);
        endView = null;
        if (mMediaController != null) {
            mMediaController.setCanTouch(true);
        }
        setIsCanPlay(true);
        attachMediaController();
    }
}
