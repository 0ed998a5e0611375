/*
 * Shows a full-screen video overlay inside the activity's R.id.fl_video_view container and plays
 * localUrl on a TextureView through one MediaPlayer. Control flows from the constructor (init
 * builds views and the player) to onSurfaceTextureAvailable, then play (async prepare), then
 * onPrepared, which sizes the picture, places the start button, starts playback and begins a 500
 * ms poll. The poll pauses once playback reaches pauseTime seconds and shows the button, and
 * tapping the button resumes from the saved currentPosition. Completion, error or onDestroy all go
 * through release, which tears everything down once and reports the outcome to CallBack.
 */
package com.evrirex.parentsmeeting.module.browser.video;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.SurfaceTexture;
import android.graphics.drawable.GradientDrawable;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evrirex.lib.frameutils.listener.OnUnDoubleClickListener;
import com.evrirex.lib.frameutils.screen.XesDensityUtils;
import com.evrirex.lib.frameutils.screen.XesScreenUtils;
import com.evrirex.lib.log.LoggerFactory;
import com.evrirex.lib.log.logger.Logger;
import com.evrirex.parentsmeeting.module.browser.R;

public class VideoViewController implements VideoViewControllerImpl, MediaPlayer.OnPreparedListener, MediaPlayer.OnErrorListener, MediaPlayer.OnCompletionListener, TextureView.SurfaceTextureListener {

    protected Logger logger = LoggerFactory.getLogger("VideoViewController");
    /**
     * Milliseconds between progress checks, and also the delay before the first check after
     * preparation.
     */
    private static final int DELAY_TIMES = 500;

    private String url;
    private String localUrl;
    /**
     * Seconds; progressAlert compares it against the playback position divided by 1000.
     */
    private int pauseTime;
    private String titleColor;
    private String backgroundColor;
    private String title;
    private CallBack callBack;

    private TextureView mVideoView;
    private FrameLayout mVideoViewLayout;
    private TextView btnStart;
    private Activity mActivity;
    private MediaPlayer mediaPlayer;
    private Surface mSurface;
    private Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Last saved playback position in milliseconds, shared by the start button, onResume and
     * onPrepared. It starts at 0, so the first prepare seeks to the beginning.
     */
    private int currentPosition;
    /**
     * Once true, progressAlert returns at once, so the pause point triggers only one pause.
     */
    private boolean stopRunable;
    /**
     * Makes release run its teardown only once, although completion, error and onDestroy can all
     * reach it.
     */
    private boolean isRelease;
    /**
     * The repost comes after progressAlert, so the loop keeps running even after progressAlert
     * removes callbacks; stopRunable makes those later runs do nothing. The loop ends only when
     * release removes the callbacks.
     */
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            progressAlert();
            if (mainHandler != null) {
                mainHandler.postDelayed(this, DELAY_TIMES);
            }
        }
    };

    /**
     * init runs inside the constructor, so the activity's layout must already contain
     * R.id.fl_video_view when this object is built.
     */
    public VideoViewController(Activity activity, String localUrl, String url, int pauseTime, String titleColor, String backgroundColor, String title, CallBack callBack) {
        this.mActivity = activity;
        this.url = url;
        this.localUrl = localUrl;
        this.pauseTime = pauseTime;
        this.titleColor = titleColor;
        this.backgroundColor = backgroundColor;
        this.title = title;
        this.callBack = callBack;
        init();
    }

    public void init() {
        mVideoViewLayout = mActivity.findViewById(R.id.fl_video_view);
        RelativeLayout videoView = (RelativeLayout) View.inflate(mActivity, R.layout.layout_video_view, null);
        mVideoView = videoView.findViewById(R.id.video_view);
        mVideoView.setSurfaceTextureListener(this);
        btnStart = videoView.findViewById(R.id.btn_video_start);
        btnStart.setText(title);
        // Colours come without the leading '#', e.g. "FF0000" becomes "#FF0000". A malformed value
        // makes Color.parseColor throw IllegalArgumentException.
        if (!TextUtils.isEmpty(titleColor)) {
            btnStart.setTextColor(Color.parseColor("#" + titleColor));
        }
        GradientDrawable drawable = new GradientDrawable();
        if (!TextUtils.isEmpty(backgroundColor)) {
            drawable.setColor(Color.parseColor("#" + backgroundColor));
        }
        drawable.setCornerRadius(90);
        btnStart.setBackground(drawable);

        // Clears any earlier overlay so the container holds only this video view.
        mVideoViewLayout.removeAllViews();
        mVideoViewLayout.addView(videoView);
        mVideoViewLayout.setVisibility(View.VISIBLE);

        // The player gets its data source and surface later, in play, once the TextureView's
        // surface exists.
        mediaPlayer = new MediaPlayer();

        btnStart.setOnClickListener(new OnUnDoubleClickListener() {
            @Override
            public void onUnDoubleClick(View v) {
                // Hiding the button matters: onResume restarts playback only when the button is
                // not visible.
                btnStart.setVisibility(View.GONE);
                if (mediaPlayer != null) {
                    if (currentPosition >= 0) {
                        mediaPlayer.seekTo(currentPosition);
                    }
                    mediaPlayer.start();
                }
            }
        });
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        // Replaces any earlier Surface if this runs again. play() then resets the player and prepares
        // it from scratch.
        if (mSurface != null) {
            mSurface.release();
        }
        mSurface = new Surface(surface);
        play();
    }

    private void play() {
        try {
            if (mediaPlayer == null) {
                return;
            }
            // reset returns the player to the idle state, which setDataSource requires, even if
            // play has already run on this player. Any exception in this setup reports failure
            // through release(false).
            mediaPlayer.reset();
            mediaPlayer.setDataSource(localUrl);
            mediaPlayer.setSurface(mSurface);
            mediaPlayer.setOnPreparedListener(this);
            mediaPlayer.setOnErrorListener(this);
            mediaPlayer.setOnCompletionListener(this);
            // Returns at once; onPrepared or onError follows later on the player's callback
            // thread.
            mediaPlayer.prepareAsync();
        } catch (Exception e) {
            e.printStackTrace();
            release(false);
        }
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        logger.d("onPrepared");
        if (mainHandler != null) {
            // The first progress check is delayed by DELAY_TIMES, and later checks are reposted by
            // the runnable itself.
            mainHandler.postDelayed(runnable, DELAY_TIMES);
        }
        setBtnLocation(mp.getVideoHeight());
        setVideoSize(mp.getVideoHeight(), mp.getVideoWidth());
        if (mediaPlayer != null) {
            if (currentPosition >= 0) {
                mediaPlayer.seekTo(currentPosition);
            }
            mediaPlayer.start();
        }
    }


    /**
     * The TextureView stretches the frame to the view's size. preScale undoes that to the video's
     * native pixels, preTranslate centres it, and postScale fits it to the view width with the
     * aspect ratio kept. Example: a 1080x1920 view with a 1920x1080 video gives scale (1.778,
     * 0.5625), then translate (-420, 420), then scale 0.5625 about (540, 960), for a 1080x607.5
     * picture centred vertically.
     */
    private void setVideoSize(int mVideoHeight, int mVideoWidth) {
        if (mVideoView == null) {
            return;
        }
        float transformW = mVideoWidth;
        float transformH = mVideoHeight;
        float scalex = 1;
        float textureViewWidth = mVideoView.getMeasuredWidth();
        float textureViewHeight = mVideoView.getMeasuredHeight();
        Matrix matrix = new Matrix();
        logger.d("textureViewWidth:" + textureViewWidth + "----" + textureViewHeight + "--" + mVideoHeight + "---" + mVideoWidth);
        //change position first
        matrix.preTranslate((textureViewWidth - transformW) / 2, (textureViewHeight - transformH) / 2);
        matrix.preScale(transformW / textureViewWidth, transformH / textureViewHeight);
        //change the scale now, keeping the aspect ratio fitted to the width
        scalex = textureViewWidth / transformW;
        matrix.postScale(scalex, scalex, textureViewWidth / 2, textureViewHeight / 2);
        mVideoView.setTransform(matrix);
        mVideoView.postInvalidate();
    }


    /**
     * Places the button's bottom margin from a video assumed to be centred on the screen at its
     * native height. Example: screen 1920 px, video 720 px, so videoBottom is 1320. If dp2px(90)
     * yields 270, dp2px(20) yields 60 and the button is 150 px, btnBottom is 1800 and the margin
     * becomes 120. With a 1280 px video, btnBottom is 2080, which is above 1920, so the margin
     * stays at 270. The button height is 0 if it has not been laid out yet.
     */
    private void setBtnLocation(int videoHeight) {
        logger.d("mp.getVideoHeight():" + videoHeight);
        int videoTop = (XesScreenUtils.getScreenHeight() - videoHeight) / 2;
        int videoBottom = videoHeight + videoTop;
        int betweenButtonDP = 20;
        int buttom = XesDensityUtils.dp2px(90);
        int betweenButton = XesDensityUtils.dp2px(betweenButtonDP);
        int btnHeight = btnStart.getHeight();
        int btnBottom = videoBottom + betweenButton + buttom + btnHeight;
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) btnStart.getLayoutParams();
        if (XesScreenUtils.getScreenHeight() >= btnBottom) {
            buttom = XesScreenUtils.getScreenHeight() - btnBottom;
        }
        layoutParams.setMargins(0, 0, 0, buttom);
        btnStart.setLayoutParams(layoutParams);
    }

    public void progressAlert() {
        if (mediaPlayer == null) {
            return;
        }
        int duration = mediaPlayer.getDuration();
        // A duration of 0 or less means it is not known yet, so the check waits for a later tick.
        if (duration <= 0) {
            return;
        }
        if (stopRunable) {
            return;
        }
        int currentPosition1 = mediaPlayer.getCurrentPosition();
        // Integer division: with pauseTime 5, 4999 ms gives 4 and playback continues, while 5000
        // ms gives 5 and it pauses.
        if (currentPosition1 / 1000 >= pauseTime) {
            btnStart.setVisibility(View.VISIBLE);
            if (mainHandler != null) {
                mainHandler.removeCallbacks(runnable);
            }
            stopRunable = true;
            currentPosition = mediaPlayer.getCurrentPosition();
            mediaPlayer.pause();
        }
    }

    @Override
    public boolean notCanBack() {
        // The overlay stays visible until release hides it, so back navigation is blocked for the
        // whole time the video is up.
        if (mVideoViewLayout != null && mVideoViewLayout.getVisibility() == View.VISIBLE) {
            return true;
        }
        return false;
    }

    @Override
    public void onResume() {
        if (mediaPlayer == null) {
            return;
        }
        // A visible button means the video is paused at the pause point, so it stays paused until
        // the user taps the button.
        if (btnStart.getVisibility() != View.VISIBLE) {
            if (currentPosition >= 0) {
                mediaPlayer.seekTo(currentPosition);
            }
            mediaPlayer.start();
        }
    }

    @Override
    public void onPause() {
        if (mediaPlayer == null) {
            return;
        }
        // Saved so that onResume or the start button can seek back to this point.
        currentPosition = mediaPlayer.getCurrentPosition();
        mediaPlayer.pause();
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        // Only natural completion reports success; error and onDestroy report false.
        release(true);
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        release(false);
        // Returning true marks the error as handled, so MediaPlayer does not also call
        // onCompletion, which would report success.
        return true;
    }

    @Override
    public void onDestroy() {
        release(false);
    }

    /**
     * The order is: hide views, stop polling, free the player and Surface, then notify. After
     * this, mediaPlayer is null, so onResume, onPause and the button do nothing, and the callback
     * fires once per controller.
     */
    private void release(boolean isSuccess) {
        if (isRelease) {
            return;
        }
        isRelease = true;
        if (mVideoViewLayout != null) {
            mVideoViewLayout.removeAllViews();
            mVideoViewLayout.setVisibility(View.GONE);
        }
        if (mainHandler != null) {
            mainHandler.removeCallbacks(runnable);
        }
        stopRunable = true;
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }
        if (mSurface != null) {
            mSurface.release();
            mSurface = null;
        }
        if (callBack != null) {
            callBack.onSuccess(isSuccess);
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {

    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        // Returning true lets the TextureView release the SurfaceTexture itself; the Surface
        // wrapper is freed in release or replaced on the next onSurfaceTextureAvailable.
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {

    }

    public interface CallBack {
        void onSuccess(boolean isSuccess);
    }
}
